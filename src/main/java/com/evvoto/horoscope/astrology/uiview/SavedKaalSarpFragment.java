/*
 * Lists the birth records saved in the helper's "kundali" table, with a live text filter, and lets
 * the user either edit a record or fetch its Kaal Sarp result. Both paths split the stored
 * slash-separated record into nine fields, copy them into a SingleKundaliModel and the
 * SingleKundliSingleton, and hand the model to the host activity through
 * ForSingleKundaliInterface. Viewing also posts the fields to the "GetKaalSarpDoshResponse"
 * service through CommonResponseHandler, whose reply arrives in onTaskComplete and is stored under
 * "kaalData" in shared preferences. The result activity then starts either directly or after a
 * full-screen ad closes or fails.
 */
package com.evvoto.horoscope.astrology.uiview;

import com.android.volley.Request;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.KaalSarpDoshaActivity;
import com.evvoto.horoscope.astrology.activity.KaalSarpResultActivity;
import com.evvoto.horoscope.astrology.adapter.OpenKaalSarpAdapter;
import com.evvoto.horoscope.astrology.intface.AsyncCompleteListener;
import com.evvoto.horoscope.astrology.intface.KundaliInterface;
import com.evvoto.horoscope.astrology.intface.OnFBAdListener;
import com.evvoto.horoscope.astrology.model.SQLData;
import com.evvoto.horoscope.astrology.model.SingleKundaliModel;
import com.evvoto.horoscope.astrology.model.SingleKundliSingleton;
import com.evvoto.horoscope.astrology.model.common.BasicModel;
import com.evvoto.horoscope.astrology.util.CommonResponseHandler;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

/**
 * The adapter calls back through KundaliInterface, CommonResponseHandler through
 * AsyncCompleteListener, and the ad flow through OnFBAdListener.
 */
public class SavedKaalSarpFragment extends Fragment implements AsyncCompleteListener, KundaliInterface, OnFBAdListener {

    KaalSarpDoshaActivity kaalSarpActivity;
    Context context;
    /**
     * Strings filled by apiCall and sent as-is in the request body; they become "0" when the
     * stored time is "00:00:00".
     */
    String hour, minute, second;
    private SharedPrefUtil prefUtil;
    /**
     * Reset to an empty object on every onTaskComplete call, and replaced by the reply only for
     * the matching request tag.
     */
    JSONObject resp;
    ProgressDialog progressBar;
    RecyclerView recyclerView;
    OpenKaalSarpAdapter kaalSarpAdapter;
    EditText searchView;
    ImageView clear_cancel;
    RelativeLayout netLayout, main_container, waiting_network;
    Button retry_btn;
    /**
     * The host activity, set in onAttach; it must implement this interface.
     */
    ForSingleKundaliInterface anInterface;
    BasicModel basicModel;

    /**
     * Carries the parsed record and a tab index back to the host; the view path sends index 1.
     */
    public interface ForSingleKundaliInterface {
        void sendDataToFragment(SingleKundaliModel model);
        void sendTabPosition(int pos);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Throws ClassCastException unless the fragment is hosted by KaalSarpDoshaActivity, which
        // must also implement ForSingleKundaliInterface for the next line.
        kaalSarpActivity = (KaalSarpDoshaActivity) context;
        anInterface = kaalSarpActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_saved_kaal_sarp, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Uses the context stored in onAttach, which runs before onViewCreated.
        prefUtil = SharedPrefUtil.getSharedPrefUtil(context);
        TextView no_data = (TextView) view.findViewById(R.id.no_datafound_tv);

        progressBar = new ProgressDialog(getActivity());

        recyclerView = (RecyclerView) view.findViewById(R.id.kaalsarp_recycler);
        searchView = (EditText) view.findViewById(R.id.searchView);
        clear_cancel = (ImageView) view.findViewById(R.id.clear_img);

        netLayout = (RelativeLayout) view.findViewById(R.id.net_layout);
        main_container = (RelativeLayout) view.findViewById(R.id.container_layout);
        waiting_network = (RelativeLayout) view.findViewById(R.id.waiting_net);
        retry_btn = (Button) view.findViewById(R.id.retry_net);

        // Saved records, newest first
        ArrayList<SQLData> places = (ArrayList) KaalSarpDoshaActivity.helper.getAllList("kundali");
        // Reverses the list in place, so the adapter receives the reversed order.
        Collections.reverse(places);

        // Only checked once, at creation. The same no_data view is also handed to the adapter.
        if (places.size() == 0) {
            no_data.setVisibility(View.VISIBLE);
        }

        kaalSarpAdapter = new OpenKaalSarpAdapter(getActivity(), places, this, recyclerView, no_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(kaalSarpAdapter);
        kaalSarpAdapter.notifyDataSetChanged();
        setSearch(searchView);
    }

    private void setSearch(EditText searchView) {
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().toLowerCase();
                kaalSarpAdapter.getFilter().filter(text);

                // The icon shows search while the box is empty and clear otherwise. Clicking clear
                // sets the text to "", which fires this watcher again, resetting both the filter
                // and the icon.
                if (s.length() == 0) {
                    clear_cancel.setImageDrawable(getActivity().getResources().getDrawable(android.R.drawable.ic_menu_search));
                } else {
                    clear_cancel.setImageDrawable(getActivity().getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel));
                }
            }
        });

        clear_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.setText("");
            }
        });
    }

    @Override
    public void onTaskComplete(JSONObject resp, String colorCode) {
        // A reply with any other tag leaves resp as an empty object rather than the previous
        // reply.
        this.resp = new JSONObject();

        if (colorCode.equalsIgnoreCase("GetKaalSarpDoshResponse")) {
            this.resp = resp;

            SharedPrefUtil pref = SharedPrefUtil.getSharedPrefUtil(context);
            // The raw reply is kept under "kaalData", and Constant.IS_SET_USER_DATA is raised
            // after it is saved.
            pref.saveString("kaalData", resp.toString());
            Constant.IS_SET_USER_DATA = true;
        }
    }

    /**
     * Nothing is stored on failure, so "kaalData" keeps whatever value it had before.
     */
    @Override
    public void onError() {

    }

    @Override
    public void viewKundaliData(SQLData data) {
        String dataSt = data.getKundaliData();
        // Kept in a static field so NewKaalSarpFragment can see which stored record is being
        // opened.
        NewKaalSarpFragment.oldUserId = data.getKundalitype();

        // Expects nine fields: name/date/time/geoid/lat/long/city/state/country, e.g.
        // "Name/12-05-1990/09:30:00/1234/28.6/77.2/City/State/Country". split drops trailing empty
        // strings, so an empty country leaves fewer than nine entries. Fewer than nine entries
        // throws ArrayIndexOutOfBoundsException, and non-numeric lat/long makes Double.valueOf
        // throw.
        String[] dataArr = dataSt.split("/");

        SingleKundaliModel model = new SingleKundaliModel();
        model.setSName(dataArr[0]);
        model.setSDate(dataArr[1]);
        model.setSTime(dataArr[2]);
        model.setSGeoid(dataArr[3]);
        model.setSLati(Double.valueOf(dataArr[4]));
        model.setSLongi(Double.valueOf(dataArr[5]));
        model.setSCity(dataArr[6]);
        model.setSState(dataArr[7]);
        model.setSCountry(dataArr[8]);

        // Only the location fields go into the shared singleton; name, date and time travel in the
        // model.
        SingleKundliSingleton singleKundliSingleton = SingleKundliSingleton.getSingleKundliSingleton();
        singleKundliSingleton.setSKgeoId(model.getSGeoid());
        singleKundliSingleton.setSKCountry(model.getSCountry());
        singleKundliSingleton.setSKcityName(model.getSCity());
        singleKundliSingleton.setSKState(model.getSState());
        singleKundliSingleton.setSKLat(model.getSLati());
        singleKundliSingleton.setSKLogi(model.getSLongi());

        anInterface.sendDataToFragment(model);
        anInterface.sendTabPosition(1);
        // Both flags are set before the branch below, so they stay true even when the device is
        // offline.
        prefUtil.saveLoginBoolen("edit_db_record", true);
        prefUtil.saveLoginBoolen("from_adapter", true);

        // A record with an empty name is not sent to the service. The user is moved to the entry
        // tab instead.
        if (dataArr[0].equalsIgnoreCase("")) {
            KaalSarpDoshaActivity.tabLayout.getTabAt(1).select();
            ((KaalSarpDoshaActivity) context).replaceFragment(kaalSarpActivity.newKaalSarpFragment, false);

        } else if (Util.isConnectingToInternet(context)) {
            // The request runs through CommonResponseHandler. Whether the result screen opens
            // right away does not depend on its reply.
            apiCall(dataArr[0], dataArr[1], dataArr[2], dataArr[3], dataArr[4], dataArr[5], dataArr[6], dataArr[7], dataArr[8]);

            // Opens the result directly for ad-free users or when no full-screen ad object exists.
            if (SharedPrefUtil.getSharedPrefUtil(context).getBoolean("ad_free_version") || Astromux.gFullAd == null) {
                callKaalResult();

            } else {
                // The result screen opens from onFBADClose once the ad is dismissed or fails to
                // show; onFBADError opens it too.
                Constant.WHERE_TO_COME_AD = 2;
                ((KaalSarpDoshaActivity) context).callFBFULLADView();
            }
        } else {
            // Offline: only a toast is shown, although the model has already been sent to the host
            // and tab 1 requested.
            Toast.makeText(context, context.getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts KaalSarpResultActivity with no extras.
     */
    public void callKaalResult(){
        startActivity(new Intent(getActivity(), KaalSarpResultActivity.class));
    }

    @Override
    public void onFBADClose() {
        callKaalResult();
    }

    @Override
    public void onFBADError() {
        // An ad failure opens the result the same way a closed ad does.
        callKaalResult();
    }

    @Override
    public void editKundaliData(SQLData data) {
        String dataSt = data.getKundaliData();
        NewKaalSarpFragment.oldUserId = data.getKundalitype();

        String[] dataArr = dataSt.split("/");

        SingleKundaliModel model = new SingleKundaliModel();
        model.setSName(dataArr[0]);
        model.setSDate(dataArr[1]);
        model.setSTime(dataArr[2]);
        model.setSGeoid(dataArr[3]);
        model.setSLati(Double.valueOf(dataArr[4]));
        model.setSLongi(Double.valueOf(dataArr[5]));
        model.setSCity(dataArr[6]);
        model.setSState(dataArr[7]);
        model.setSCountry(dataArr[8]);
        // The edit flag is set to 1, unlike the view path. No tab position is sent, and the entry
        // tab is always selected, with no network call.
        model.setEditFlag(1);

        SingleKundliSingleton singleKundliSingleton = SingleKundliSingleton.getSingleKundliSingleton();
        singleKundliSingleton.setSKgeoId(model.getSGeoid());
        singleKundliSingleton.setSKCountry(model.getSCountry());
        singleKundliSingleton.setSKcityName(model.getSCity());
        singleKundliSingleton.setSKState(model.getSState());
        singleKundliSingleton.setSKLat(model.getSLati());
        singleKundliSingleton.setSKLogi(model.getSLongi());

        anInterface.sendDataToFragment(model);
        prefUtil.saveLoginBoolen("edit_db_record", true);
        prefUtil.saveLoginBoolen("from_adapter", true);

        // Switches to tab 1 and shows the host's newKaalSarpFragment in its place.
        KaalSarpDoshaActivity.tabLayout.getTabAt(1).select();
        ((KaalSarpDoshaActivity) context).replaceFragment(kaalSarpActivity.newKaalSarpFragment, false);
    }

    /**
     * Fills the shared BasicModel with parsed numbers while the JSON body keeps the original
     * strings.
     */
    private void apiCall(String name, String birthDate, String birthTime, String gioid, String lati, String logi, String city, String state, String country) {
        // Date must be day-month-year with dashes. For example, "12-05-1990" gives day "12", month
        // "05" and year "1990". BasicModel gets month 5, but the body sends "05".
        String[] kundaliDate = birthDate.split("-");
        String day = kundaliDate[0];
        String month = kundaliDate[1];
        String year = kundaliDate[2];

        String[] kundaliTime = birthTime.split(":");
        basicModel = BasicModel.getBasicModel();

        // "00:00:00" becomes "0" in each field. Any other time is kept as typed, so "09:30:00"
        // sends hour "09" while BasicModel gets 9. Fewer than three parts throws
        // ArrayIndexOutOfBoundsException.
        if (kundaliTime[0].equalsIgnoreCase("00") && kundaliTime[1].equalsIgnoreCase("00") && kundaliTime[2].equalsIgnoreCase("00")) {
            hour = "0";
            minute = "0";
            second = "0";

            basicModel.setHour(0);
            basicModel.setMinute(0);
            basicModel.setSecond(0);
        } else {
            hour = kundaliTime[0];
            minute = kundaliTime[1];
            second = kundaliTime[2];

            basicModel.setHour(Integer.parseInt(hour));
            basicModel.setMinute(Integer.parseInt(minute));
            basicModel.setSecond(Integer.parseInt(second));
        }
        basicModel.setName(name);
        // Integer.parseInt throws NumberFormatException on a non-numeric geoid, date or time part.
        basicModel.setGeoid(Integer.parseInt(gioid));
        basicModel.setYear(Integer.parseInt(year));
        basicModel.setMonth(Integer.parseInt(month));
        basicModel.setDay(Integer.parseInt(day));
        basicModel.setLattitude(Double.parseDouble(lati));
        basicModel.setLongitude(Double.parseDouble(logi));

        basicModel.setCity(city);
        basicModel.setState(state);
        basicModel.setCountry(country);

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("Name", name);
            jsonObject.put("Year", year);
            jsonObject.put("Month", month);
            jsonObject.put("Day", day);
            jsonObject.put("Hour", hour);
            jsonObject.put("Minute", minute);
            jsonObject.put("Second", second);
            jsonObject.put("GeoId", gioid);
            // Latitude and longitude go out as the stored strings, not the parsed doubles.
            jsonObject.put("Latitude", lati);
            jsonObject.put("Longitude", logi);
            jsonObject.put("Email", "");
            // Ayanamsa and chart style are fixed for every request.
            jsonObject.put("Ayanamsa", 1);
            jsonObject.put("ChartStyle", "Lahiri");
        } catch (Exception e) {
            e.printStackTrace();
        }

        CommonResponseHandler commonResponseHandler = new CommonResponseHandler(this);
        // The tag passed here is the one onTaskComplete compares against. The four layouts let the
        // handler switch between content, waiting and retry views.
        commonResponseHandler.getJsonResponse(Request.Method.POST, "GetKaalSarpDoshResponse", jsonObject, context, netLayout, waiting_network, retry_btn, main_container);
    }

    @Override
    public void onLoadAgain() {

    }
}
