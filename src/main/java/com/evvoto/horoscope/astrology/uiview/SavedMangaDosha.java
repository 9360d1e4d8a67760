/*
 * Lists saved kundali records from the host activity's local store in a searchable RecyclerView
 * and acts on the adapter's view and edit callbacks. Viewing a record splits its slash-separated
 * data into a SingleKundaliModel, copies the location into a shared singleton and sets two
 * preference flags. It then hands the model to the host and, when online, posts a
 * GetMangaldoshResponse request before opening MangalDoshResultActivity directly or after a
 * full-screen ad. A successful response reaches onTaskComplete, which stores it in preferences and
 * a shared result singleton. Editing fills the same model with an edit flag and swaps the host to
 * its entry fragment without a request.
 */
package com.evvoto.horoscope.astrology.uiview;

import com.android.volley.Request;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
import com.evvoto.horoscope.astrology.activity.BaseActivity;
import com.evvoto.horoscope.astrology.activity.MangalDoshActivity;
import com.evvoto.horoscope.astrology.activity.MangalDoshResultActivity;
import com.evvoto.horoscope.astrology.adapter.MangalDoshaAdapter;
import com.evvoto.horoscope.astrology.intface.AsyncCompleteListener;
import com.evvoto.horoscope.astrology.intface.KundaliInterface;
import com.evvoto.horoscope.astrology.intface.OnFBAdListener;
import com.evvoto.horoscope.astrology.model.GetKundliInfoResult;
import com.evvoto.horoscope.astrology.model.RV;
import com.evvoto.horoscope.astrology.model.SQLData;
import com.evvoto.horoscope.astrology.model.SingleKundaliModel;
import com.evvoto.horoscope.astrology.model.SingleKundliSingleton;
import com.evvoto.horoscope.astrology.model.common.BasicModel;
import com.evvoto.horoscope.astrology.model.mangaldoshResponseResult.MangalDosh;
import com.evvoto.horoscope.astrology.util.CommonResponseHandler;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

public class SavedMangaDosha extends Fragment implements AsyncCompleteListener, KundaliInterface, OnFBAdListener {

    RecyclerView recyclerView;
    EditText searchView;
    ImageView clear_cancel;
    private CommonResponseHandler responseHandler;
    private BasicModel basicModel;
    MangalDosh mangalDosh;
    Context context;
    RelativeLayout main_container, waiting_network, netLayout;
    Button retry_btn;
    MangalDoshaAdapter mangal_dosha_adapter;
    private SharedPrefUtil prefUtil;

    /**
     * Filled by apiCall from the split date and time strings; the JSON body sends these strings
     * unparsed.
     */
    String day, month, year, hour, minute, second;
    ForSingleKundaliInterface anInterface;
    MangalDoshActivity mangaldosha_activity;

    /**
     * The host must be a MangalDoshActivity or the cast throws; anInterface and
     * mangaldosha_activity then point at the same object.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.anInterface = this.mangaldosha_activity = ((MangalDoshActivity) context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        return layoutInflater.inflate(R.layout.saved_mangal_dosha, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        prefUtil = SharedPrefUtil.getSharedPrefUtil(context);

        TextView no_data_tv = (TextView) view.findViewById(R.id.no_datafound_tv);
        recyclerView = (RecyclerView) view.findViewById(R.id.kaalsarp_recycler);
        searchView = (EditText) view.findViewById(R.id.searchView);
        clear_cancel = view.findViewById(R.id.clear_img);
        netLayout = (RelativeLayout) view.findViewById(R.id.net_layout);
        main_container = (RelativeLayout) view.findViewById(R.id.container_layout);
        waiting_network = (RelativeLayout) view.findViewById(R.id.waiting_net);
        retry_btn = view.findViewById(R.id.retry_net);

        // Saved kundalis, newest first
        ArrayList<SQLData> list = (ArrayList<SQLData>) MangalDoshActivity.helper.getAllList("kundali");
        // Reverses the returned list in place before the adapter receives it.
        Collections.reverse(list);
        // Only an empty list shows the no-data text here; the adapter also receives no_data_tv so
        // it can toggle it after filtering.
        if (list.size() == 0) {
            no_data_tv.setVisibility(View.VISIBLE);
        }
        mangal_dosha_adapter = new MangalDoshaAdapter(getActivity(), list, this, recyclerView, no_data_tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mangal_dosha_adapter);
        mangal_dosha_adapter.notifyDataSetChanged();

        setSearch(searchView);
    }

    /**
     * Adapter callback for opening a saved record; the parsing and singleton steps match
     * editKundaliData, but this path also requests a fresh result.
     */
    @Override
    public void viewKundaliData(SQLData sqlData) {
        String kundalitype = sqlData.getKundalitype();
        String kundaliData = sqlData.getKundaliData();
        // Stores the record's kundalitype in a static field of MangalDoshNew.
        MangalDoshNew.oldUserId = kundalitype;
        // Expects nine fields in order name/date/time/geoid/lat/long/city/state/country; fewer
        // than nine throws ArrayIndexOutOfBoundsException, and non-numeric lat or long throws
        // NumberFormatException.
        String[] kundaliDetails = kundaliData.split("/");
        SingleKundaliModel singleKundaliModel = new SingleKundaliModel();
        singleKundaliModel.setSName(kundaliDetails[0]);
        singleKundaliModel.setSDate(kundaliDetails[1]);
        singleKundaliModel.setSTime(kundaliDetails[2]);
        singleKundaliModel.setSGeoid(kundaliDetails[3]);
        singleKundaliModel.setSLati(Double.valueOf(kundaliDetails[4]));
        singleKundaliModel.setSLongi(Double.valueOf(kundaliDetails[5]));
        singleKundaliModel.setSCity(kundaliDetails[6]);
        singleKundaliModel.setSState(kundaliDetails[7]);
        singleKundaliModel.setSCountry(kundaliDetails[8]);

        // Only the location fields go into the shared singleton; name, date and time reach the
        // host through sendDataToFragment.
        SingleKundliSingleton mSingleKundliSingleton = SingleKundliSingleton.getSingleKundliSingleton();
        mSingleKundliSingleton.setSKgeoId(singleKundaliModel.getSGeoid());
        mSingleKundliSingleton.setSKCountry(singleKundaliModel.getSCountry());
        mSingleKundliSingleton.setSKcityName(singleKundaliModel.getSCity());
        mSingleKundliSingleton.setSKState(singleKundaliModel.getSState());
        mSingleKundliSingleton.setSKLat(singleKundaliModel.getSLati());
        mSingleKundliSingleton.setSKLogi(singleKundaliModel.getSLongi());

        prefUtil.saveLoginBoolen("edit_db_record", true);
        prefUtil.saveLoginBoolen("from_adapter", true);

        anInterface.sendDataToFragment(singleKundaliModel);
        // Asks the host to move to tab 1, where editKundaliData instead selects the tab itself.
        anInterface.sendTabPosition(1);

        // Offline, only a toast is shown, but the singleton, preference flags and host data set
        // above are left as updated.
        if (Util.isConnectingToInternet(context)) {
            apiCall(kundaliDetails[0], kundaliDetails[1], kundaliDetails[2], kundaliDetails[3], kundaliDetails[4], kundaliDetails[5], kundaliDetails[6], kundaliDetails[7], kundaliDetails[8]);

            // Ad-free users and sessions with no loaded full ad go straight to the result.
            // Otherwise the result opens from onFBADClose or onFBADError.
            if (SharedPrefUtil.getSharedPrefUtil(context).getBoolean("ad_free_version")) {
                callMangalResult();
            } else if (Astromux.gFullAd == null) {
                callMangalResult();
            } else {
                // The value 2 is stored in a shared static before the host shows the full-screen
                // ad.
                Constant.WHERE_TO_COME_AD = 2;
                MangalDoshActivity mangalDoshActivity = (MangalDoshActivity) context;
                mangalDoshActivity.callFBFULLADView();
            }
        } else {
            Toast.makeText(context, context.getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Progress callbacks from CommonResponseHandler; the host activity must extend BaseActivity
     * for these casts to work.
     */
    @Override
    public void onLoadAgain() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.showProgressDialog();
    }

    @Override
    public void onError() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.cancelProgressDialog();
    }

    /**
     * Only responses tagged GetMangaldoshResponse are handled; a null response or any other tag is
     * ignored.
     */
    @Override
    public void onTaskComplete(JSONObject response, String responseHandler) {
        if (response != null) {
            if (responseHandler.equalsIgnoreCase("GetMangaldoshResponse")) {
                mangalDosh = new Gson().fromJson(response.toString(), MangalDosh.class);
                // A result counts as successful only when errorCode is present and equals 200; any
                // other code leaves the stored data and flags unchanged.
                if (mangalDosh != null && mangalDosh.getGetMangaldoshResponseResult().getErrorCode() != null && (mangalDosh.getGetMangaldoshResponseResult().getErrorCode() == 200)) {
                    GetKundliInfoResult getKundliInfoResult = GetKundliInfoResult.getKundliInfoResult();
                    // Wraps the returned kundali list in a new RV and sets it on the shared
                    // GetKundliInfoResult instance, replacing its previous value.
                    RV kundliResultValue = new RV();
                    kundliResultValue.setKundlis(mangalDosh.getGetMangaldoshResponseResult().getMrV().getKundalis());
                    getKundliInfoResult.setRv(kundliResultValue);
                    Util.sendFirebaseEventTracking("Mangal_Dash_Result");
                    // The whole parsed object is saved under MANGAL_DOSHA_DATA_MODEL, and the
                    // IS_SET_USER_DATA static is set to true.
                    SharedPrefUtil.getSharedPrefUtil(context).setMangalDosha("MANGAL_DOSHA_DATA_MODEL", mangalDosh);
                    Constant.IS_SET_USER_DATA = true;
                }
            }
        }
    }

    /**
     * Builds the request from the nine record fields and fills the shared BasicModel with parsed
     * values.
     */
    private void apiCall(String name, String date, String time, String geoid, String lati, String longi, String city, String state, String country) {
        try {
            // Dates are day-month-year separated by dashes, so "12-05-1990" gives day "12", month
            // "05", year "1990"; times split on colons, so "10:30:00" gives 10, 30, 0.
            String[] parts = date.split("-");
            day = parts[0];
            month = parts[1];
            year = parts[2];

            String[] time_parts = time.split(":");
            hour = time_parts[0];
            minute = time_parts[1];
            second = time_parts[2];

            basicModel = BasicModel.getBasicModel();
            // An exact "00:00:00" sets zeros directly; any other time is parsed, so non-numeric
            // parts throw and end in the catch below.
            if (time_parts[0].equalsIgnoreCase("00") && time_parts[1].equalsIgnoreCase("00") && time_parts[2].equalsIgnoreCase("00")) {
                basicModel.setHour(0);
                basicModel.setMinute(0);
                basicModel.setSecond(0);
            } else {
                basicModel.setHour(Integer.parseInt(hour));
                basicModel.setMinute(Integer.parseInt(minute));
                basicModel.setSecond(Integer.parseInt(second));
            }
            basicModel.setName(name);
            basicModel.setGeoid(Integer.parseInt(geoid));
            basicModel.setYear(Integer.parseInt(year));
            basicModel.setMonth(Integer.parseInt(month));
            basicModel.setDay(Integer.parseInt(day));
            basicModel.setLattitude(Double.parseDouble(lati));
            basicModel.setLongitude(Double.parseDouble(longi));
            basicModel.setCity(city);
            basicModel.setState(state);
            basicModel.setCountry(country);

            // The body carries the original strings rather than the parsed numbers, with empty
            // Email and MobileNumber, birth time marked available, Ayanamsa 1 and ChartStyle
            // "Lahiri".
            JSONObject object = new JSONObject();
            object.put("Name", name);
            object.put("Year", year);
            object.put("Month", month);
            object.put("Day", day);
            object.put("Hour", hour);
            object.put("Minute", minute);
            object.put("Second", second);
            object.put("GeoId", geoid);
            object.put("Latitude", lati);
            object.put("Longitude", longi);
            object.put("Email", "");
            object.put("City", city);
            object.put("IsBirthTimeNotAvailable", false);
            object.put("MobileNumber", "");
            object.put("Ayanamsa", 1);
            object.put("ChartStyle", "Lahiri");

            // A new handler is created per call with this fragment as listener, so the reply
            // arrives in onTaskComplete; the four views let it switch between content, waiting and
            // retry layouts.
            responseHandler = new CommonResponseHandler(this);
            responseHandler.getJsonResponse(Request.Method.POST, "GetMangaldoshResponse", object, context, netLayout, waiting_network, retry_btn, main_container);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both ad outcomes lead to the same result screen, so the user reaches it whether the ad
     * closes or fails.
     */
    @Override
    public void onFBADClose() {
        callMangalResult();
    }

    @Override
    public void onFBADError() {
        callMangalResult();
    }

    /**
     * Starts the result activity without extras; it gets its data from the shared state set
     * elsewhere in this class.
     */
    public void callMangalResult() {
        Intent resultIntent = new Intent(getActivity(), MangalDoshResultActivity.class);
        startActivity(resultIntent);
    }

    private void setSearch(EditText searchView) {
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i1, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString().toLowerCase();
                mangal_dosha_adapter.getFilter().filter(text);
                if (editable.length() != 0) {
                    clear_cancel.setImageDrawable(getActivity().getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel));
                } else {
                    clear_cancel.setImageDrawable(getActivity().getResources().getDrawable(android.R.drawable.ic_menu_search));
                }
            }
        });
        // Clearing the text fires afterTextChanged with an empty string, which refilters with ""
        // and restores the search icon.
        clear_cancel.setOnClickListener((view) -> {
            searchView.setText("");
        });
    }

    /**
     * Same parsing as viewKundaliData, but marks the model with edit flag 1 and sends no request.
     */
    @Override
    public void editKundaliData(SQLData sqlData) {
        String kundalitype = sqlData.getKundalitype();
        String kundaliData = sqlData.getKundaliData();

        MangalDoshNew.oldUserId = kundalitype;
        String[] kundaliDetails = kundaliData.split("/");
        SingleKundaliModel singleKundaliModel = new SingleKundaliModel();
        singleKundaliModel.setSName(kundaliDetails[0]);
        singleKundaliModel.setSDate(kundaliDetails[1]);
        singleKundaliModel.setSTime(kundaliDetails[2]);
        singleKundaliModel.setSGeoid(kundaliDetails[3]);
        singleKundaliModel.setSLati(Double.valueOf(kundaliDetails[4]));
        singleKundaliModel.setSLongi(Double.valueOf(kundaliDetails[5]));
        singleKundaliModel.setSCity(kundaliDetails[6]);
        singleKundaliModel.setSState(kundaliDetails[7]);
        singleKundaliModel.setSCountry(kundaliDetails[8]);
        singleKundaliModel.setEditFlag(1);

        SingleKundliSingleton mSingleKundliSingleton = SingleKundliSingleton.getSingleKundliSingleton();
        mSingleKundliSingleton.setSKgeoId(singleKundaliModel.getSGeoid());
        mSingleKundliSingleton.setSKCountry(singleKundaliModel.getSCountry());
        mSingleKundliSingleton.setSKcityName(singleKundaliModel.getSCity());
        mSingleKundliSingleton.setSKState(singleKundaliModel.getSState());
        mSingleKundliSingleton.setSKLat(singleKundaliModel.getSLati());
        mSingleKundliSingleton.setSKLogi(singleKundaliModel.getSLongi());

        prefUtil.saveLoginBoolen("edit_db_record", true);
        prefUtil.saveLoginBoolen("from_adapter", true);

        anInterface.sendDataToFragment(singleKundaliModel);
        // Selects tab 1 through the host's static tabLayout; getTabAt returns null if that tab is
        // absent, which would throw here.
        MangalDoshActivity.tabLayout.getTabAt(1).select();

        MangalDoshActivity mangalDoshActivity = (MangalDoshActivity) context;
        // Swaps the host's container to its new_mangal_dosha fragment, which receives the model
        // sent just above.
        mangalDoshActivity.replaceFragment(mangaldosha_activity.new_mangal_dosha, false);
    }


    /**
     * Implemented by MangalDoshActivity, since onAttach assigns that activity to a field of this
     * type.
     */
    public interface ForSingleKundaliInterface {
        // Interface data sender for single kundali
        void sendDataToFragment(SingleKundaliModel singleKundaliModel);

        /**
         * Called with 1 by viewKundaliData to choose the host tab.
         */
        void sendTabPosition(int ch);
    }
}
