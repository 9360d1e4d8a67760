/*
 * Shows yearly vrat dates for the tab the host activity selects, loading each list from a local
 * database cache or, when nothing is cached, from a web API through Volley. swipeCallapi turns a
 * tab position into an endpoint name, request parameters and a cache key. checkForDBValues looks
 * the key up off the main thread, purnimaVratAPi fetches and stores the raw response when the key
 * is missing, and parseJsonData turns the JSON into classOfApi before callAdapter fills the
 * RecyclerView. For position 1 a second tab strip switches between the plain list and an amanta
 * list built by setDataForAmanta and listManipulation. The chosen year, the location id and
 * amantaList are shared state, so changing the year or returning from the location screen clears
 * amantaList and reloads.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.BaseActivity;
import com.evvoto.horoscope.astrology.activity.DataBaseHelperActivity;
import com.evvoto.horoscope.astrology.activity.VratAndUpavasActivity;
import com.evvoto.horoscope.astrology.adapter.VratUpvasAdpter;
import com.evvoto.horoscope.astrology.adapter.VratUpvasAmantaAdpter;
import com.evvoto.horoscope.astrology.model.SQLData;
import com.evvoto.horoscope.astrology.model.vratandupavas.FestivalsVratUpvas;
import com.evvoto.horoscope.astrology.model.vratandupavas.RootClassOfApi;
import com.evvoto.horoscope.astrology.model.vratandupavas.RvForVratUpvas;
import com.evvoto.horoscope.astrology.model.vratandupavas.TithiForOtherDatesVratUpvas;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that loads and displays vrat dates for the tab chosen in its host activity, and opens a
 * year picker when the activity's year label is clicked; most widgets it drives live in the
 * activity's layout, not its own.
 */
public class AmavasyaDatesFragment extends Fragment implements View.OnClickListener {
    RecyclerView recyclerView;
    /**
     * Tag used for request and response logging.
     */
    private String TAG = "Vrat screen";
    private TextView selected_year;
    Button retry;
    /**
     * Tab position copied from the activity's tab_index by apicallForAll.
     */
    private int tab_position;
    TextView title;
    /**
     * Location id read from shared preferences; sent as GeoId and used as the last part of the
     * cache key.
     */
    int vrat_geoId;
    /**
     * Amanta list for position 1; setDataForAmanta rebuilds it only while it is empty, so it must
     * be cleared whenever the year or location changes.
     */
    ArrayList<TithiForOtherDatesVratUpvas> amantaList;
    /**
     * Most recent parsed response; both adapters and the amanta tab listener read its tithi list,
     * so it must be set before either tab strip shows data.
     */
    RootClassOfApi classOfApi;
    DataBaseHelperActivity dbHelper;
    /**
     * Year sent in requests and cache keys; starts as the current calendar year and is changed
     * only by the year dialog.
     */
    int yearsel = Calendar.getInstance().get(Calendar.YEAR);
    SharedPrefUtil sharedPrefUtil;
    /**
     * Network panel holding the retry button and waiting view, shown in place of the list when
     * loading cannot finish.
     */
    RelativeLayout nerLayout;
    /**
     * Default EventBus instance; registered in onViewCreated and unregistered in onDestroy, so
     * onEvent receives posts only between those calls.
     */
    org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
    /**
     * Counts consecutive timeouts; the third timeout resets it to 0 and shows the retry panel.
     */
    int retryFlag = 0;
    RelativeLayout waiting_layout;
    Context context;
    TabLayout tabLayout, vratuptabLayout;
    /**
     * When true, a main-tab selection only records the position without loading; the listener
     * resets it to false after every selection.
     */
    boolean isSwipeDetect = false;
    VratAndUpavasActivity vratAndUpavasActivity;
    /**
     * Volley queue created by the first request and stopped in onDestroy.
     */
    RequestQueue requestQueue;

    /**
     * Copies the activity's tab_index into both swipeCount and tab_position and loads that tab, so
     * first view creation, the year dialog and onResume all reload whichever tab the activity
     * currently shows.
     */
    private void apicallForAll() {
        VratAndUpavasActivity.swipeCount = tab_position = VratAndUpavasActivity.tab_index;

        swipeCallapi(VratAndUpavasActivity.swipeCount);
    }

    /**
     * Fills the list from classOfApi. Only position 1 has the amanta switch: when the second tab
     * strip is on any tab other than 0 the amanta adapter is used; otherwise the plain adapter
     * receives the label and the satyn_puja marker passed through from swipeCallapi. Each branch
     * dismisses the progress dialog shown by purnimaVratAPi.
     */
    private void callAdapter(String vrat_names, String satyn_puja) {

        if (VratAndUpavasActivity.swipeCount == 1) {

            if (vratuptabLayout.getSelectedTabPosition() != 0) {
                setDataForAmanta();
            } else {
                VratUpvasAdpter adpter = new VratUpvasAdpter(getActivity(), classOfApi.getRvForVratUpvas().getTithiForOtherDatesVratUpvases(), vrat_names, satyn_puja);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(adpter);
                adpter.notifyDataSetChanged();
                ((BaseActivity) getActivity()).cancelProgressDialog();
            }

        } else {
            VratUpvasAdpter adpter = new VratUpvasAdpter(getActivity(), classOfApi.getRvForVratUpvas().getTithiForOtherDatesVratUpvases(), vrat_names, satyn_puja);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adpter);
            adpter.notifyDataSetChanged();
            ((BaseActivity) getActivity()).cancelProgressDialog();
        }
    }


    /**
     * Loads data for one tab, preferring the database. The cache key joins festName, yearsel and
     * the location id, e.g. "AmavasyaVrat", year Y and geo id 7 give "AmavasyaVrat/Y/7", so each
     * festival, year and location is cached separately inside the table chosen by getTableName.
     */
    private void checkForDBValues(final String apiCallName, final int hinduId, final String paksh, final String vrat_names, final String satyn_puja, final int tabPosition, final String festName) {

        // Reread on every load so a location change since the last call reaches both the key and
        // the request body.
        vrat_geoId = sharedPrefUtil.getLocationInt("GEO_CODE");

        final String keyPair = festName + "/" + yearsel + "/" + vrat_geoId;


        final String table_name = getTableName(tabPosition, sharedPrefUtil.getSatedLanguage());
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            // Runs on a background thread: returns the stored JSON of the first row whose type
            // matches the key ignoring case, or null when no row matches or the lookup throws.
            @Override
            protected String doInBackground(String... params) {
                String vartUpvasData1 = null;
                try {
                    ArrayList<SQLData> elements = (ArrayList<SQLData>) dbHelper.getVartUpvasData(table_name, keyPair);
                    if (elements.size() > 0) {
                        for (int i = 0; i < elements.size(); i++) {
                            if (elements.get(i).getPurType().equalsIgnoreCase(keyPair)) {
                                vartUpvasData1 = elements.get(i).getPurData();
                                return vartUpvasData1;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return vartUpvasData1;
            }

            // Runs on the main thread. Cached JSON is parsed exactly like a fresh response because
            // purnimaVratAPi stores the whole response string.
            @Override
            protected void onPostExecute(String vartUpvasData1) {
                if (vartUpvasData1 != null) {
                    try {
                        parseJsonData(vartUpvasData1, apiCallName, vrat_names, satyn_puja);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    //make api call and save to db
                    if (Util.isConnectingToInternet(context))
                        purnimaVratAPi(apiCallName, hinduId, paksh, vrat_names, satyn_puja, tabPosition, festName);
                    else {
                        // Offline with nothing cached: the waiting view shows without a retry
                        // button; onEvent reloads when a "vratupvas" event arrives while this
                        // panel is visible.
                        nerLayout.setVisibility(View.VISIBLE);
                        retry.setVisibility(View.GONE);
                        waiting_layout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }

            }
        }.execute();
    }

    /**
     * Maps a tab position 0 to 7 to its cache table; when the saved language is 2 the name gets a
     * "Hindi" suffix, e.g. position 1 gives "amvtableHindi", so each language keeps its own cached
     * responses. Positions outside 0 to 7 match no case and leave the name unset.
     */
    private String getTableName(int tab_position, int SatedLanguage) {
        String tab_name = null;
        switch (tab_position) {
            case 0:
                tab_name = "purtable";
                break;
            case 1:
                tab_name = "amvtable";
                break;
            case 2:
                tab_name = "ekadashitable";
                break;
            case 3:
                tab_name = "pradoshtable";
                break;
            case 4:
                tab_name = "sankashtitable";
                break;
            case 5:
                tab_name = "vinayaktable";
                break;
            case 6:
                tab_name = "sakrantitable";
                break;
            case 7:
                tab_name = "satnarayntable";
                break;


        }
        if (SatedLanguage == 2)
            tab_name = tab_name + "Hindi";
        return tab_name;
    }


    /**
     * Builds the amanta list by shifting tithi names one place down while dates, times and
     * festivals stay with their entries. Names are collected in order, the last is moved to the
     * front, and entry i then takes name i of the shifted list: for names A, B, C the entries get
     * C, A, B. The result replaces the contents of amantaList. The caller passes copies, so names
     * in classOfApi stay unchanged.
     */
    private void listManipulation(ArrayList<TithiForOtherDatesVratUpvas> tithList) {
        Iterator<TithiForOtherDatesVratUpvas> iterator = tithList.iterator();

        ArrayList<TithiForOtherDatesVratUpvas> alist = new ArrayList<>();
        ArrayList<String> dateList = new ArrayList<>();

        while (iterator.hasNext()) {
            TithiForOtherDatesVratUpvas object = iterator.next();
            alist.add(object);
            dateList.add(object.getTithiName());
        }
        // rotate tithi names by one: the last name moves to the front
        String tithName = dateList.remove(dateList.size() - 1);
        dateList.add(0, tithName);


        for (int i = 0; i < alist.size(); i++) {
            TithiForOtherDatesVratUpvas tithiObject = alist.get(i);

            String dateName = dateList.get(i);

            tithiObject.setTithiName(dateName);
            alist.set(i, tithiObject);
        }


        amantaList.clear();
        for (TithiForOtherDatesVratUpvas tithiObject : alist) {
            amantaList.add(tithiObject);
        }


        classOfApi.getRvForVratUpvas().getTithiForOtherDatesVratUpvases();
        for (int i = 0; i < amantaList.size(); i++) {
        }
    }

    /**
     * Parses a response into a new RootClassOfApi that replaces classOfApi, then calls
     * callAdapter. Expected shape: an object named apiCallName plus "Result" holding EC, ISEX and
     * RV; RV holds GeoId, Location and a TithiForOtherDates array whose entries carry date, end
     * time, tithi name and an optional Festivals array. Only JSONException is caught, and then the
     * progress dialog is dismissed.
     */
    private void parseJsonData(String response, String apiCallName, String vrat_names, String satyn_puja) {

        try {
            classOfApi = new RootClassOfApi();
            RvForVratUpvas rvForVratUpvas = new RvForVratUpvas();

            ArrayList<TithiForOtherDatesVratUpvas> tithiForOtherDatesVratUpvasArrayList1 = new ArrayList<TithiForOtherDatesVratUpvas>();
            JSONObject jsonObject = new JSONObject(response);
            JSONObject rootObject = jsonObject.getJSONObject(apiCallName + "Result");

            classOfApi.setEc(rootObject.getInt("EC"));
            classOfApi.setIsex(rootObject.getBoolean("ISEX"));
            classOfApi.setRvForVratUpvas(rvForVratUpvas);
            JSONObject walkObjectv = rootObject.getJSONObject("RV");
            rvForVratUpvas.setGeoId(walkObjectv.getInt("GeoId"));
            rvForVratUpvas.setLocation(walkObjectv.getString("Location"));
            rvForVratUpvas.setTithiForOtherDatesVratUpvases(tithiForOtherDatesVratUpvasArrayList1);
            JSONArray walkobjArray = walkObjectv.getJSONArray("TithiForOtherDates");
            // Each object is added to its list before its fields are set; the list holds the
            // reference, so the adapters see the filled object.
            for (int i = 0; i < walkobjArray.length(); i++) {
                TithiForOtherDatesVratUpvas tiObject = new TithiForOtherDatesVratUpvas();
                tithiForOtherDatesVratUpvasArrayList1.add(tiObject);
                JSONObject object = walkobjArray.getJSONObject(i);
                tiObject.setDateString(object.getString("DateString"));
                tiObject.setTithiDate(object.getString("TithiDate"));
                tiObject.setTithiEndTime(object.getString("TithiEndTime"));
                tiObject.setTithiName(object.getString("TithiName"));
                ArrayList<FestivalsVratUpvas> festivalsVratUpvasArrayList1 = new ArrayList<FestivalsVratUpvas>();
                tiObject.setFestivalsVratUpvasArrayList(festivalsVratUpvasArrayList1);
                // A JSON null for Festivals reads back as the string "null", so such entries keep
                // an empty festival list instead of failing at getJSONArray.
                if (!object.getString("Festivals").equalsIgnoreCase("null")) {
                    JSONArray frr = object.getJSONArray("Festivals");
                    for (int j = 0; j < frr.length(); j++) {
                        JSONObject jobj = frr.getJSONObject(j);
                        FestivalsVratUpvas festivalsVratUpvas = new FestivalsVratUpvas();
                        festivalsVratUpvasArrayList1.add(festivalsVratUpvas);
                        festivalsVratUpvas.setDay(jobj.getInt("Day"));
                        festivalsVratUpvas.setId(jobj.getInt("Id"));
                        festivalsVratUpvas.setName(jobj.getString("Name"));
                    }
                }

            }
            callAdapter(vrat_names, satyn_puja);
        } catch (JSONException e) {
            e.printStackTrace();
            ((BaseActivity) getActivity()).cancelProgressDialog();
        }

    }

    /**
     * Fetches one tab's data by POST to Constant.Live_URL_AP plus the endpoint name, with year,
     * day id, paksha and location id in the body. A response whose EC is 200 is written to the
     * cache and then parsed; any other code shows a toast. Failures are sorted in the error
     * listener. The progress dialog shown here is dismissed by callAdapter, the non-200 branch or
     * callApiWhenFailed.
     */
    private void purnimaVratAPi(final String api_name, final int hindId, final String paksha, final String vrat_names, final String satyn_puja, final int tabPosition, final String festivName) {
        ((BaseActivity) getActivity()).showProgressDialog();
        final String tableName = getTableName(tabPosition, sharedPrefUtil.getSatedLanguage());

        JSONObject jsonobject = null;
        try {
            jsonobject = new JSONObject();
            jsonobject.put("Year", yearsel);
            jsonobject.put("HinduDayId", hindId);
            jsonobject.put("IPAddress", "");
            jsonobject.put("GeoId", vrat_geoId);
            if (paksha.length() == 0) {
                jsonobject.put("Paksha", "");
            } else
                jsonobject.put("Paksha", paksha);
        } catch (JSONException e) {
            e.printStackTrace();
            e.getMessage();
        }
        Log.i(TAG, "Request strobj > " + jsonobject);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP + api_name, jsonobject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            // Same key form checkForDBValues reads, built from yearsel and
                            // vrat_geoId as they are when the response arrives.
                            String keyPair = festivName + "/" + yearsel + "/" + vrat_geoId;
                            Log.i(TAG, "onResponse > " + response);
                            int responseCode = response.getJSONObject(api_name + "Result").getInt("EC");
                            if (responseCode == 200) {

                                // Stored before parsing, so the raw response is cached even if
                                // parsing later fails.
                                dbHelper.saveVartUpvasData(tableName, keyPair, response.toString());
                                parseJsonData(response.toString(), api_name, vrat_names, satyn_puja);
                            } else {
                                ((BaseActivity) getActivity()).cancelProgressDialog();
                                Toast.makeText(context, context.getString(R.string.went_wrong), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The fragment may be detached by the time the error arrives; without an activity
                // the widgets and progress dialog cannot be reached.
                if (getActivity() == null) {
                    return;
                }

                if (Util.isConnectingToInternet(context)) {

                    // While online, every error type except a timeout shows the retry panel at
                    // once.
                    if (error instanceof com.android.volley.NoConnectionError || error instanceof NetworkError) {
                        callApiWhenFailed(api_name, hindId, paksha, vrat_names, satyn_puja, tabPosition, festivName);
                    } else if (error instanceof ServerError) {
                        callApiWhenFailed(api_name, hindId, paksha, vrat_names, satyn_puja, tabPosition, festivName);
                    } else {
                        if (error instanceof ParseError) {
                            callApiWhenFailed(api_name, hindId, paksha, vrat_names, satyn_puja, tabPosition, festivName);
                        } else if (error instanceof TimeoutError) {
                            // Timeouts resend the same request: the first and second raise the
                            // counter to 1 and 2 and call purnimaVratAPi again, the third reaches
                            // 3, resets the counter and shows the retry panel.
                            retryFlag++;
                            if (retryFlag != 3) {
                                purnimaVratAPi(api_name, hindId, paksha, vrat_names, satyn_puja, tabPosition, festivName);
                            } else {
                                retryFlag = 0;
                                callApiWhenFailed(api_name, hindId, paksha, vrat_names, satyn_puja, tabPosition, festivName);
                            }
                        } else {
                            callApiWhenFailed(api_name, hindId, paksha, vrat_names, satyn_puja, tabPosition, festivName);
                        }
                    }
                } else {

                    // Offline: waiting view without a retry button, as in the no-cache case of
                    // checkForDBValues.
                    nerLayout.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.GONE);
                    waiting_layout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        }) {

            // Headers sent with every request: culture is "hi-IN" when the saved language is 2 and
            // "en" otherwise, plus the auth token from Constant.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                int SatedLanguage = sharedPrefUtil.getSatedLanguage();
                String value = "en";
                switch (SatedLanguage) {
                    case 1:
                        value = "en";
                        break;
                    case 2:
                        value = "hi-IN";
                        break;
                }
                params.put("culture", value);
                params.put("AstroAuthToken", "" + Constant.HashkeyHeader);

                return params;
            }
        };
        // Timeout, retry count and backoff come from Constant; Volley's own retries run before the
        // error listener sees a TimeoutError, so each counted timeout already includes them.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        // add it to the RequestQueue
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(jsonRequest);
    }

    /**
     * Shows the amanta list for position 1. An empty amantaList is rebuilt from classOfApi by
     * copying each entry into a new object, so listManipulation renames the copies without
     * touching the plain list, while festival lists stay shared with the originals. A non-empty
     * amantaList is shown as is, and nothing happens when it is null.
     */
    private void setDataForAmanta() {

        if (amantaList != null) {
            if (amantaList.size() == 0) {
                ArrayList<TithiForOtherDatesVratUpvas> tithListAmanta = new ArrayList<TithiForOtherDatesVratUpvas>();
                tithListAmanta.clear();
                for (TithiForOtherDatesVratUpvas tithiForOtherDatesVratUpvas : classOfApi.getRvForVratUpvas().getTithiForOtherDatesVratUpvases()) {
                    TithiForOtherDatesVratUpvas tiObject = new TithiForOtherDatesVratUpvas();
                    tiObject.setTithiName(tithiForOtherDatesVratUpvas.getTithiName());
                    tiObject.setDateString(tithiForOtherDatesVratUpvas.getDateString());
                    tiObject.setTithiDate(tithiForOtherDatesVratUpvas.getTithiDate());
                    tiObject.setTithiEndTime(tithiForOtherDatesVratUpvas.getTithiEndTime());
                    tiObject.setFestivalsVratUpvasArrayList(tithiForOtherDatesVratUpvas.getFestivalsVratUpvasArrayList());
                    tithListAmanta.add(tiObject);

                }

                listManipulation(tithListAmanta);

                VratUpvasAmantaAdpter adpter = new VratUpvasAmantaAdpter(getActivity(), amantaList);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(adpter);
                adpter.notifyDataSetChanged();
                ((BaseActivity) getActivity()).cancelProgressDialog();

            } else {


                VratUpvasAmantaAdpter adpter = new VratUpvasAmantaAdpter(getActivity(), amantaList);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(adpter);
                adpter.notifyDataSetChanged();
                ((BaseActivity) getActivity()).cancelProgressDialog();
            }

        }
    }

    /**
     * Maps a tab position to its request: endpoint name, day id, paksha, display label, satyn_puja
     * marker and cache prefix, plus title text and a tracking event name, then starts the load
     * through checkForDBValues. Selecting the matching tab keeps the strip in step when the load
     * starts from the activity or a reload. Positions outside 0 to 7 only reset the panel and list
     * visibility.
     */
    private void swipeCallapi(final int position) {
        nerLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        switch (position) {
            case 0:
                tabLayout.getTabAt(0).select();
                title.setText(getString(R.string.IDS_Menu_Purnima_Vrat));
                Util.sendFirebaseEventTracking("Vrat_Upavas_Purnima");
                checkForDBValues("GetVratDatesInYear", 15, "", "" + context.getString(R.string.purnima), "", position, "PurnimaVrat");
                break;
            case 1:
                tabLayout.getTabAt(1).select();
                title.setText(getString(R.string.IDS_Menu_Vrat_Upavas_Amavasya_Dates));
                Util.sendFirebaseEventTracking("Vrat_Upavas_Amavasya");
                checkForDBValues("GetAmavasyaDatesInForYear", 30, "", "" + context.getString(R.string.amavasya), "", position, "AmavasyaVrat");

                break;
            case 2:
                tabLayout.getTabAt(2).select();
                title.setText(getString(R.string.IDS_Menu_Ekadashi));
                Util.sendFirebaseEventTracking("Vrat_Upavas_Ekasashi");
                checkForDBValues("GetAllRequestedTithiInBothPaksha", 11, "", "", "", position, "EkadashiVrat");

                break;
            case 3:
                tabLayout.getTabAt(3).select();
                title.setText(getString(R.string.IDS_Menu_Fest_Name_100));
                Util.sendFirebaseEventTracking("Vrat_Upavas_Pradosh");
                checkForDBValues("GetAllRequestedTithiInBothPaksha", 13, "", "", "", position, "PradoshVrat");

                break;
            case 4:
                tabLayout.getTabAt(4).select();
                title.setText(getString(R.string.IDS_Menu_Fest_Name_112));
                Util.sendFirebaseEventTracking("Vrat_Upavas_Sankashti_Chaturthi");
                // Positions 4 and 5 are the only ones that send a paksha value.
                checkForDBValues("GetVratDatesInYear", 19, "K", "", "", position, "SankashtiChaturthi");

                break;
            case 5:
                tabLayout.getTabAt(5).select();
                title.setText(getString(R.string.IDS_Menu_Vrat_Upavas_Vinayak_Chaturthi));
                Util.sendFirebaseEventTracking("Vrat_Upavas_Vinayak");
                checkForDBValues("GetVratDatesInYear", 4, "S", "", "", position, "VinayakChaturthi");

                break;
            case 6:
                tabLayout.getTabAt(6).select();
                title.setText(getString(R.string.IDS_Menu_Vrat_Upavas_Sankranti_Dates));
                Util.sendFirebaseEventTracking("Vrat_Upavas_Sankranti");
                checkForDBValues("GetSunSankrantiDatesInYear", 0, "", "", "", position, "SankrantiDates");

                break;

            case 7:
                tabLayout.getTabAt(7).select();
                title.setText(getString(R.string.IDS_Menu_SatyaN));
                Util.sendFirebaseEventTracking("Vrat_Upavas_satyanarayan_Puja");
                // Uses the same endpoint and day id as position 0; it differs in the satyn_puja
                // marker passed to the adapter and in its own table and cache prefix.
                checkForDBValues("GetVratDatesInYear", 15, "", "", "satyn_puja", position, "SatyanarayanPuja");
                break;


        }

    }

    /**
     * Dismisses the progress dialog and shows the retry panel. The retry button gets a new
     * listener capturing this request's arguments, replacing any earlier one, so a click resends
     * exactly the failed request when online and otherwise shows a toast.
     */
    public void callApiWhenFailed(final String api_name, final int hindId, final String paksha, final String vrat_names, final String satyn_puja, final int tabPosition, final String festivalName) {
        ((BaseActivity) getActivity()).cancelProgressDialog();
        nerLayout.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        waiting_layout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isConnectingToInternet(getActivity())) {
                    nerLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    purnimaVratAPi(api_name, hindId, paksha, vrat_names, satyn_puja, tabPosition, festivalName);

                } else {
                    Toast.makeText(context, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * The host must be a VratAndUpavasActivity; any other context fails the cast with a
     * ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.vratAndUpavasActivity = (VratAndUpavasActivity) context;
    }

    @Override
    public void onClick(View v) {
        // Only the year label registers this fragment as its click listener, in onViewCreated.
        if (v.getId() == R.id.v_year_tv) {
            showYearDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the list and the preference helper are bound here; sharedPrefUtil must exist before
        // onViewCreated starts the first load.
        View view = inflater.inflate(R.layout.basic_vrat_upvas, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.vrat_recyclerView);
        sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(getActivity());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        // Stopping and dropping the queue ends pending requests; a later request would build a new
        // queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }

    }

    /**
     * Receives string events posted on the default bus. A "vratupvas" event reloads the current
     * tab only while the network panel is showing and the device is online.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(String result) {
        if (result.equalsIgnoreCase("vratupvas") && nerLayout.getVisibility() == View.VISIBLE)
            if (Util.isConnectingToInternet(getActivity())) {
                recyclerView.setVisibility(View.VISIBLE);
                nerLayout.setVisibility(View.GONE);
                swipeCallapi((VratAndUpavasActivity.swipeCount));
            }

    }

    /**
     * Returning with isGotoLocationVratUpavas set means the location may have changed: the
     * location id is reread, amantaList is cleared, and the current tab is reloaded when online.
     * The flag is reset so later resumes skip this.
     */
    @Override
    public void onResume() {
        super.onResume();
        Util.setLanguage(getActivity());
        vrat_geoId = sharedPrefUtil.getLocationInt("GEO_CODE");
        if (VratAndUpavasActivity.isGotoLocationVratUpavas) {
            if (amantaList != null) {
                amantaList.clear();
            }
            if (Util.isConnectingToInternet(getActivity())) {
                nerLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                apicallForAll();
            } else {
                nerLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                // Offline: the panel shows without a retry button.
                retry.setVisibility(View.GONE);
            }
            VratAndUpavasActivity.isGotoLocationVratUpavas = false;
        }

    }

    /**
     * Registers for events, creates the database helper and an empty amantaList, finds the shared
     * widgets in the activity's layout, loads the activity's current tab, then attaches listeners
     * to both tab strips. Util.activityname gets the same "vratupvas" string that onEvent checks.
     */
    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Util.activityname = "vratupvas";
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }

        dbHelper = new DataBaseHelperActivity(getActivity());
        amantaList = new ArrayList<>();

        title = (TextView) getActivity().findViewById(R.id.v_title_center_tv);


        selected_year = (TextView) getActivity().findViewById(R.id.v_year_tv);
        selected_year.setOnClickListener(this);
        nerLayout = (RelativeLayout) getActivity().findViewById(R.id.net_layout);
        retry = (Button) getActivity().findViewById(R.id.retry_net);
        waiting_layout = (RelativeLayout) getActivity().findViewById(R.id.waiting_net);
        tabLayout = (TabLayout) getActivity().findViewById(R.id.vrat_tabs);
        vratuptabLayout = (TabLayout) getActivity().findViewById(R.id.vrat_tabs_amavsa);
        nerLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The first load runs before the tab listeners are added, so the tab selection inside
        // swipeCallapi here does not start a second load.
        apicallForAll();

        // Amanta switch: tab 0 shows the plain list labelled as amavasya, any other tab the amanta
        // list. Both read classOfApi, so a load must have completed first.
        vratuptabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {


                if (tab.getPosition() == 0) {
                    VratUpvasAdpter adpter = new VratUpvasAdpter(getActivity(), classOfApi.getRvForVratUpvas().getTithiForOtherDatesVratUpvases(), context.getString(R.string.amavasya), "");
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(adpter);
                    adpter.notifyDataSetChanged();
                    ((BaseActivity) getActivity()).cancelProgressDialog();
                } else {

                    setDataForAmanta();


                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Main tab strip: stores the position in the activity's swipeCount and loads it unless
        // isSwipeDetect is set.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                VratAndUpavasActivity.swipeCount = tab.getPosition();

                if (!isSwipeDetect) {
                    swipeCallapi(VratAndUpavasActivity.swipeCount);
                }
                isSwipeDetect = false;

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Year picker from 1900 to 2267 starting at yearsel, with today's weekday, month and day shown
     * at the top. Done stores the picked year, clears amantaList so the amanta view is rebuilt,
     * and reloads the activity's current tab; cancel only closes the dialog.
     */
    public void showYearDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.yeardialog);

        Button btndone = (Button) dialog.findViewById(R.id.button1);
        Button btncancel = (Button) dialog.findViewById(R.id.button2);
        TextView year_top = (TextView) dialog.findViewById(R.id.year_top);
        TextView center_txView = (TextView) dialog.findViewById(R.id.center_txView);
        final NumberPicker nopicker = (NumberPicker) dialog.findViewById(R.id.numberPicker1);
        nopicker.setMinValue(1900);
        nopicker.setDisplayedValues(null);
        nopicker.setMaxValue(2267);

        nopicker.setValue(yearsel);
        nopicker.setWrapSelectorWheel(false);
        year_top.setText(yearsel + "");
        SimpleDateFormat dt = new SimpleDateFormat("EEE, dd MMMM yyyy");
        dt.setTimeZone(TimeZone.getDefault());
        String dateinString = dt.format(new Date());
        // Worked example: "Mon, 05 March" plus the year splits into "Mon,", "05", "March"; taking
        // three letters drops the comma and the regex strips leading zeros, giving "Mon  March
        // 5". The lookahead keeps a lone "0".
        String[] strwords = dateinString.split("\\s");
        String weekDay = strwords[0].substring(0, 3);
        String day = strwords[1];
        String month = strwords[2];
        day = day.replaceFirst("^0+(?!$)", "");
        dateinString = weekDay + "  " + month + "  " + day;
        center_txView.setText(dateinString);
        // Keeps focus off the picker's text field, so the value changes only through the wheel.
        nopicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        btndone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                yearsel = nopicker.getValue();
                if (amantaList != null) {
                    amantaList.clear();
                }
                apicallForAll();
                dialog.dismiss();
            }
        });
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

}
