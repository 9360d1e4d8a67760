/*
 * Lists the birth records that NakshatraActivity's database helper returns for "kundali", lets the
 * user filter them by typed text, and acts on a tapped record. Viewing and editing both split the
 * record's "/"-separated text into nine fields and fill a SingleKundaliModel and the
 * SingleKundliSingleton location fields. They also set two preference flags and pass the model to
 * the host through ForSingleKundaliInterface. Viewing also posts a "GetNakshtraSign" request,
 * whose reply onTaskComplete stores under "nakshatraData". It then starts NakshatraResultActivity
 * either directly or after a full-screen ad closes, via onFBADClose. The context and host
 * references set in onAttach are needed by every later call.
 */
package com.evvoto.horoscope.astrology.uiview;

import com.android.volley.Request;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.NakshatraActivity;
import com.evvoto.horoscope.astrology.activity.NakshatraResultActivity;
import com.evvoto.horoscope.astrology.adapter.SaveNakshatraSignAdapter;
import com.evvoto.horoscope.astrology.intface.AsyncCompleteListener;
import com.evvoto.horoscope.astrology.intface.KundaliInterface;
import com.evvoto.horoscope.astrology.intface.OnFBAdListener;
import com.evvoto.horoscope.astrology.model.SQLData;
import com.evvoto.horoscope.astrology.model.SingleKundaliModel;
import com.evvoto.horoscope.astrology.model.SingleKundliSingleton;
import com.evvoto.horoscope.astrology.util.BaseFragment;
import com.evvoto.horoscope.astrology.util.CommonResponseHandler;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

/**
 * Extends BaseFragment and requires a host that is a NakshatraActivity implementing
 * ForSingleKundaliInterface. Of the ad callbacks, only onFBADClose does anything.
 */
public class NewNakshatraSaveFragment extends BaseFragment implements AsyncCompleteListener, KundaliInterface , OnFBAdListener {

    RecyclerView recyclerView;
    EditText searchView;
    SaveNakshatraSignAdapter saveNakshatraSignAdapter;
    ImageView clear_cancel;
    Context context;
    /**
     * Set by apiCall from the split date and time; they stay strings and keep the values of the
     * last request.
     */
    String year, month, day, hour, minute, second;
    /**
     * Last nakshatra reply; onTaskComplete resets it to an empty object before checking the API
     * name.
     */
    private JSONObject resp;
    NakshatraActivity nakshatraActivity;
    /**
     * The attached context cast to the callback type, used to push the parsed model and the tab
     * index to the host.
     */
    ForSingleKundaliInterface anInterface;
    private SharedPrefUtil prefUtil;
    /**
     * Passed with retry_btn to CommonResponseHandler on every request. They are null until
     * onViewCreated finds them.
     */
    RelativeLayout netLayout, waiting_network, main_container;
    Button retry_btn;
    private CommonResponseHandler responseHandler;


    /**
     * Callbacks the host activity implements; onAttach casts the context to this type.
     */
    public interface ForSingleKundaliInterface {

        void sendTabPosition(int position);

        void sendDataToFragment(SingleKundaliModel singleKundaliModel);
    }


    /**
     * Builds the request body from a record's date and time. The date splits on "-" into day,
     * month and year, and the time splits on ":" into hour, minute and second, so "h:m:s" fills
     * Hour with h, Minute with m and Second with s. A date or time with fewer than three parts
     * throws ArrayIndexOutOfBoundsException before the try, so the catch does not cover it.
     */
    private void apiCall(String kName, String kDate, String kTime, String kGeoId, String kLatitude, String kLongitude, String kCity, String kState, String kCountry) {

        String[] arrOfDate = kDate.split("-");
        day = arrOfDate[0];
        month = arrOfDate[1];
        year = arrOfDate[2];
        String[] time = kTime.split(":");
        hour = time[0];
        minute = time[1];
        second = time[2];

        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("Name", kName);
            jsonObject.put("Year", year);
            jsonObject.put("Month", month);
            jsonObject.put("Day", day);
            jsonObject.put("Hour", hour);
            jsonObject.put("Minute", minute);
            jsonObject.put("Second", second);
            jsonObject.put("GeoId", kGeoId);
            jsonObject.put("Latitude", kLatitude);
            jsonObject.put("Longitude", kLongitude);
            // The planet name, ayanamsa 1 and chart style are constant, so only the birth data and
            // location vary between requests.
            jsonObject.put("PlanetName", "MOON");
            jsonObject.put("Ayanamsa", 1);
            jsonObject.put("ChartStyle", "Lahiri");

            // One handler per request, with this fragment as listener; its reply reaches
            // onTaskComplete under "GetNakshtraSign".
            responseHandler = new CommonResponseHandler(this);
            responseHandler.getJsonResponse(Request.Method.POST,
                    "GetNakshtraSign", jsonObject, context, netLayout, waiting_network, retry_btn, main_container);

        } catch (Exception e) {
            // A failure while building or sending the request is only printed; no result is stored
            // and the caller carries on.
            e.printStackTrace();

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Attaching to any other activity type, or to a host without the callback interface,
        // throws ClassCastException here.
        nakshatraActivity = (NakshatraActivity) context;
        anInterface = (ForSingleKundaliInterface) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same saved-records layout as the Moon-sign list. The IDs read in onViewCreated
        // must be present in it.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_saved_kaal_sarp, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed later by viewKundaliData and editKundaliData for their flag writes.
        prefUtil = SharedPrefUtil.getSharedPrefUtil(context);
        // Shown when there are no rows, and also handed to the adapter.
        TextView tv = view.findViewById(R.id.no_datafound_tv);

        recyclerView = view.findViewById(R.id.kaalsarp_recycler);
        searchView = view.findViewById(R.id.searchView);
        clear_cancel = view.findViewById(R.id.clear_img);

        netLayout = view.findViewById(R.id.net_layout);
        main_container = view.findViewById(R.id.container_layout);
        waiting_network = view.findViewById(R.id.waiting_net);
        retry_btn = view.findViewById(R.id.retry_net);

        // Loads every saved row through the activity's static helper. The cast fails at runtime
        // unless the helper returns an ArrayList.
        ArrayList<SQLData> getAllList = (ArrayList<SQLData>) NakshatraActivity.helper.getAllList("kundali");
        // Reversing in place shows the rows in the opposite order to the helper's.
        Collections.reverse(getAllList);


        // Only an empty list makes the message visible; nothing in this method hides it again.
        if (getAllList.size() == 0) {
            tv.setVisibility(View.VISIBLE);
        }

        saveNakshatraSignAdapter = new SaveNakshatraSignAdapter(getActivity(), getAllList, this, recyclerView, tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(saveNakshatraSignAdapter);
        saveNakshatraSignAdapter.notifyDataSetChanged();
        // Must follow the adapter and clear_cancel setup, since the listeners use both.
        setSearch(searchView);
    }

    private void setSearch(EditText e) {
        e.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Called after every change to the search box. It lowercases the text and passes it to
            // the adapter's filter, then shows a close icon while text is present or a search icon
            // when the box is empty. Typing "Ash" filters on "ash"; emptying the box filters on ""
            // and brings the search icon back.
            @Override
            public void afterTextChanged(Editable s) {
                final String input = s.toString().toLowerCase();
                saveNakshatraSignAdapter.getFilter().filter(input);
                if (s.length() != 0) {
                    clear_cancel.setImageDrawable(getActivity().getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel));
                } else {
                    clear_cancel.setImageDrawable(getActivity().getResources().getDrawable(android.R.drawable.ic_menu_search));
                }
            }
        });
        clear_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text to empty triggers afterTextChanged, which clears the filter and
                // swaps the icon back.
                e.setText("");
            }
        });
    }


    /**
     * Acts only on a reply named "GetNakshtraSign". It logs an analytics event, saves the JSON
     * text under "nakshatraData" in shared preferences and sets the global user-data flag.
     */
    @Override
    public void onTaskComplete(JSONObject result, String apiName) {
        resp = new JSONObject();
        if (apiName.equalsIgnoreCase("GetNakshtraSign")) {
            resp = result;

            Util.sendFirebaseEventTracking("Nakshatra_Result_Open");
            SharedPrefUtil.getSharedPrefUtil(context).saveString("nakshatraData", resp.toString());
            Constant.IS_SET_USER_DATA = true;
        }
    }


    /**
     * Shows the nakshatra result for a saved record whose text holds nine "/"-separated fields:
     * name, date, time, geo id, latitude, longitude, city, state, country. Too few fields throw
     * ArrayIndexOutOfBoundsException, and a latitude or longitude that is not a number throws
     * NumberFormatException.
     */
    @Override
    public void viewKundaliData(SQLData sqlData) {
        String data = sqlData.getKundaliData();
        // The row's kundali type is put in NewNakshatraSignFragment's static oldUserId before the
        // model goes to the host.
        NewNakshatraSignFragment.oldUserId = sqlData.getKundalitype();
        String[] arrOfStr = data.split("/");
        SingleKundaliModel singleKundaliModel = new SingleKundaliModel();
        singleKundaliModel.setSName(arrOfStr[0]);
        singleKundaliModel.setSDate(arrOfStr[1]);
        singleKundaliModel.setSTime(arrOfStr[2]);
        singleKundaliModel.setSGeoid(arrOfStr[3]);
        singleKundaliModel.setSLati(Double.valueOf(arrOfStr[4]));
        singleKundaliModel.setSLongi(Double.valueOf(arrOfStr[5]));
        singleKundaliModel.setSCity(arrOfStr[6]);
        singleKundaliModel.setSState(arrOfStr[7]);
        singleKundaliModel.setSCountry(arrOfStr[8]);

        // The singleton receives only the geo id, place names and coordinates; the name, date and
        // time reach the host through the model.
        SingleKundliSingleton singleKundliSingleton = SingleKundliSingleton.getSingleKundliSingleton();

        singleKundliSingleton.setSKgeoId(singleKundaliModel.getSGeoid());
        singleKundliSingleton.setSKCountry(singleKundaliModel.getSCountry());
        singleKundliSingleton.setSKcityName(singleKundaliModel.getSCity());
        singleKundliSingleton.setSKState(singleKundaliModel.getSState());
        singleKundliSingleton.setSKLat(singleKundaliModel.getSLati());
        singleKundliSingleton.setSKLogi(singleKundaliModel.getSLongi());
        // The edit path writes the same two flags with the same value.
        prefUtil.saveLoginBoolen("edit_db_record", true);
        prefUtil.saveLoginBoolen("from_adapter", true);

        // The model and the tab-1 request reach the host before connectivity is checked, so they
        // happen even without a connection.
        anInterface.sendDataToFragment(singleKundaliModel);
        anInterface.sendTabPosition(1);

        // Without a connection, the method only shows a toast: no request is sent and no result
        // screen opens.
        if (Util.isConnectingToInternet(context)) {

            // The result screen opens right after this returns, without waiting for
            // onTaskComplete.
            apiCall(arrOfStr[0], arrOfStr[1], arrOfStr[2], arrOfStr[3], arrOfStr[4], arrOfStr[5], arrOfStr[6], arrOfStr[7], arrOfStr[8]);

            // When the "ad_free_version" preference is false and Astromux.gFullAd is loaded, the
            // activity shows the ad and onFBADClose opens the result. In every other case the
            // result opens here directly.
            if(!SharedPrefUtil.getSharedPrefUtil(context).getBoolean("ad_free_version")) {

                if(Astromux.gFullAd != null) {
                    // The shared constant is set to 2 before the activity's ad is shown.
                    Constant.WHERE_TO_COME_AD = 2;
                    ((NakshatraActivity) context).callFBFULLADView();
                }
                else
                    callNakshatraResult();
            }
            else
                callNakshatraResult();
        } else {
            Toast.makeText(context, context.getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Launches NakshatraResultActivity without any extras.
     */
    public void callNakshatraResult() {
        Intent intent = new Intent(getActivity(), NakshatraResultActivity.class);
        startActivity(intent);
    }


    /**
     * Readies a saved record for editing with the same parsing and shared-state writes as
     * viewKundaliData, plus an edit flag of 1 on the model, and makes no network call. It then
     * selects tab 1 on the activity's static tabLayout and replaces the content with
     * nakshatraActivity.nakshatraSignFragment.
     */
    @Override
    public void editKundaliData(SQLData sqlData) {

        String data = sqlData.getKundaliData();
        NewNakshatraSignFragment.oldUserId = sqlData.getKundalitype();
        String[] arrOfStr = data.split("/");
        SingleKundaliModel singleKundaliModel = new SingleKundaliModel();
        singleKundaliModel.setSName(arrOfStr[0]);
        singleKundaliModel.setSDate(arrOfStr[1]);
        singleKundaliModel.setSTime(arrOfStr[2]);
        singleKundaliModel.setSGeoid(arrOfStr[3]);
        singleKundaliModel.setSLati(Double.valueOf(arrOfStr[4]));
        singleKundaliModel.setSLongi(Double.valueOf(arrOfStr[5]));
        singleKundaliModel.setSCity(arrOfStr[6]);
        singleKundaliModel.setSState(arrOfStr[7]);
        singleKundaliModel.setSCountry(arrOfStr[8]);
        singleKundaliModel.setEditFlag(1);

        SingleKundliSingleton singleKundliSingleton = SingleKundliSingleton.getSingleKundliSingleton();

        singleKundliSingleton.setSKgeoId(singleKundaliModel.getSGeoid());
        singleKundliSingleton.setSKCountry(singleKundaliModel.getSCountry());
        singleKundliSingleton.setSKcityName(singleKundaliModel.getSCity());
        singleKundliSingleton.setSKState(singleKundaliModel.getSState());
        singleKundliSingleton.setSKLat(singleKundaliModel.getSLati());
        singleKundliSingleton.setSKLogi(singleKundaliModel.getSLongi());
        prefUtil.saveLoginBoolen("edit_db_record", true);
        prefUtil.saveLoginBoolen("from_adapter", true);
        anInterface.sendDataToFragment(singleKundaliModel);

        // With fewer than two tabs, getTabAt returns null and this select call throws.
        NakshatraActivity.tabLayout.getTabAt(1).select();// selecting required tab
        ((NakshatraActivity) context).replaceFragment(nakshatraActivity.nakshatraSignFragment, false);
    }

    @Override
    public void onError() {
        //do nothing
    }

    /**
     * This and onLoadAgain leave the result screen unopened; onFBADClose is the only ad callback
     * that opens it.
     */
    @Override
    public void onFBADError() {

    }

    @Override
    public void onLoadAgain() {

    }

    /**
     * On the ad path, the result screen is started once the full-screen ad is closed.
     */
    @Override
    public void onFBADClose() {
        callNakshatraResult();
    }
}
