/*
 * Lists the saved kundali records and hands a chosen record back to the hosting
 * RajyogMainActivity. onViewCreated loads the records from the activity's helper, newest first,
 * into an OpenKundaliAdapter, and a search box filters that adapter. The adapter calls
 * viewKundaliData or editKundaliData through KundaliInterface. Each splits the stored
 * slash-delimited string into a SingleKundaliModel, copies the location into
 * SingleKundliSingleton, sends the model to the activity and sets two preference flags. apiCall
 * posts birth details to the GetKundliInfo service and fills shared singletons from the reply. The
 * ad callbacks then open the result activity and dismiss the progress dialog.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.BaseActivity;
import com.evvoto.horoscope.astrology.activity.NewKundaliResultActivity;
import com.evvoto.horoscope.astrology.activity.RajyogMainActivity;
import com.evvoto.horoscope.astrology.adapter.OpenKundaliAdapter;
import com.evvoto.horoscope.astrology.intface.KundaliInterface;
import com.evvoto.horoscope.astrology.intface.OnFBAdListener;
import com.evvoto.horoscope.astrology.model.GetKundliInfoResult;
import com.evvoto.horoscope.astrology.model.Planets;
import com.evvoto.horoscope.astrology.model.RV;
import com.evvoto.horoscope.astrology.model.SQLData;
import com.evvoto.horoscope.astrology.model.SingleKundaliModel;
import com.evvoto.horoscope.astrology.model.SingleKundliSingleton;
import com.evvoto.horoscope.astrology.model.SingletonForKundliUrl;
import com.evvoto.horoscope.astrology.model.UserInformationClass;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.Jwt;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenRajyogFragment extends Fragment implements KundaliInterface, OnFBAdListener {
    Context context;
    RecyclerView recyclerView;
    EditText searchView;
    /**
     * Set in onAttach to the host activity, so the host must implement
     * OpenKundaliFragment.ForSingleKundaliInterface; it receives parsed models and the tab index.
     */
    OpenKundaliFragment.ForSingleKundaliInterface anInterface;
    RajyogMainActivity rajyogMainActivity;
    SharedPrefUtil prefUtil;
    /**
     * Written by apiCall just before the request body is built, so they hold the values of the
     * most recent call.
     */
    String hour, minute, second;
    OpenKundaliAdapter kundaliAdapter;
    ImageView clear_cancel;
    /**
     * Created only inside getHeaders, and only when the cached header token is null or empty.
     */
    private Jwt jwt;


    /**
     * The date must be day-month-year joined by '-' and the time hour:minute:second joined by ':';
     * fewer parts throw ArrayIndexOutOfBoundsException before any request is built. Example:
     * "05-11-1990" gives day "05", month "11", year "1990".
     */
    private void apiCall(final String name, String date, String time, final String GeoId, final String latitude, final String longitude) {
        ((BaseActivity) getActivity()).showProgressDialog();
        String[] partsofDate = date.split("-");
        String day = partsofDate[0];
        String month = partsofDate[1];
        String year = partsofDate[2];
        String[] timepart = time.split(":");


        // Only the exact "00:00:00" time is rewritten to "0","0","0"; any other time keeps its raw
        // strings, so "07:05:00" sends "07","05","00".
        if (timepart[0].equalsIgnoreCase("00") && timepart[1].equalsIgnoreCase("00") && timepart[2].equalsIgnoreCase("00")) {
            hour = "0";
            minute = "0";
            second = "0";

        } else {
            hour = timepart[0];
            minute = timepart[1];
            second = timepart[2];
        }
        JSONObject jsonObjectGetAPIUrL = null;
        try {
            jsonObjectGetAPIUrL = new JSONObject();
            jsonObjectGetAPIUrL.put("Name", name);
            jsonObjectGetAPIUrL.put("Year", year);
            jsonObjectGetAPIUrL.put("Month", month);
            jsonObjectGetAPIUrL.put("Day", day);
            jsonObjectGetAPIUrL.put("Hour", hour);
            jsonObjectGetAPIUrL.put("Minute", minute);
            jsonObjectGetAPIUrL.put("Second", second);
            jsonObjectGetAPIUrL.put("GeoId", GeoId);
            jsonObjectGetAPIUrL.put("Latitude", latitude);
            jsonObjectGetAPIUrL.put("Longitude", longitude);
            jsonObjectGetAPIUrL.put("Ayanamsa", 1);
            jsonObjectGetAPIUrL.put("ChartStyle", "Lahiri");
            jsonObjectGetAPIUrL.put("VedicChartsReportRequied", true);


            // The request body is saved as a string in the process-wide singleton together with
            // the GeoId, before the request is queued.
            SingletonForKundliUrl singletonForKundliUrl = SingletonForKundliUrl.getSingletonForKundliUrl();
            singletonForKundliUrl.setApiUrl(jsonObjectGetAPIUrL.toString());
            singletonForKundliUrl.setSingleKundaliGeoId(GeoId);
        } catch (JSONException e) {
            ((BaseActivity) getActivity()).cancelProgressDialog();
            e.printStackTrace();
        }

        // The body is the JSON object built above; the reply is parsed under the
        // "GetKundliInfoResult" key, and the "RV" object under it carries the chart data.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(JsonObjectRequest.Method.POST,
                Constant.Live_URL_AP + "GetKundliInfo", jsonObjectGetAPIUrL,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // The result holder is a shared instance, so each successful reply
                            // overwrites the previous one field by field.
                            GetKundliInfoResult getKundliInfoResult = GetKundliInfoResult.getKundliInfoResult();

                            JSONObject jsonObjectKundliRes = response.getJSONObject("GetKundliInfoResult");
                            getKundliInfoResult.setIsex(jsonObjectKundliRes.getBoolean("ISEX"));

                            //For get RV
                            JSONObject jsonObjectRV = jsonObjectKundliRes.getJSONObject("RV");
                            // The same TransactionId is written to two static fields,
                            // Constant.TransacationNew and Util.TransactionId.
                            Constant.TransacationNew = jsonObjectRV.getInt("TransactionId");
                            Util.TransactionId = jsonObjectRV.getInt("TransactionId");

                            RV rv = new RV();
                            rv.setKarakamsaascendent(jsonObjectRV.getString("KarakamsaAscendent"));
                            //For Kundli
                            ArrayList<String> kundlis = new ArrayList<>();
                            ArrayList<Planets> planetses = new ArrayList<>();
                            // The lists are attached to rv while still empty; the loops below add
                            // to these same list objects, so rv sees every entry.
                            rv.setKundlis(kundlis);
                            rv.setPlanetses(planetses);
                            getKundliInfoResult.setRv(rv);

                            // Each Kundlis element is stored by its toString, so nested JSON
                            // values are kept as JSON text.
                            int lenthKundli = jsonObjectRV.getJSONArray("Kundlis").length();
                            for (int i = 0; i < lenthKundli; i++) {
                                String kundli = jsonObjectRV.getJSONArray("Kundlis").get(i).toString();
                                kundlis.add(kundli);
                            }


                            //For Planet Array
                            int lengthPlanet = jsonObjectRV.getJSONArray("Planets").length();
                            // Every planet object must have all six keys read below, with the
                            // matching types; a missing or mistyped key throws and is caught
                            // below.
                            for (int i = 0; i < lengthPlanet; i++) {
                                Planets planets = new Planets();
                                JSONObject jsonObjectPlanet = jsonObjectRV.getJSONArray("Planets").getJSONObject(i);
                                planets.setId(jsonObjectPlanet.getInt("Id"));
                                planets.setIscombusted(jsonObjectPlanet.getBoolean("IsCombusted"));
                                planets.setIsretrograde(jsonObjectPlanet.getBoolean("IsRetrograde"));
                                planets.setLongitude(jsonObjectPlanet.getDouble("Longitude"));
                                planets.setNakshtraId(jsonObjectPlanet.getInt("NakshtraId"));
                                planets.setPada(jsonObjectPlanet.getInt("Pada"));
                                planetses.add(planets);

                            }

                            //Location Info
                            UserInformationClass userInformationClass = UserInformationClass.getUserInformationInstance();
                            JSONObject jsonObjectLoc = jsonObjectRV.getJSONObject("LocationInfo");
                            String city = jsonObjectLoc.getString("City");
                            String state = jsonObjectLoc.getString("State");
                            String country = jsonObjectLoc.getString("Country");
                            // Example: City "Pune", State "Maharashtra", Country "India" give
                            // "Pune, Maharashtra, India".
                            String UserCity = city + ", " + state + ", " + country;
                            userInformationClass.setUserCity(UserCity);
                            // Name, date and time come from the caller's arguments, not the reply;
                            // only the city text and GeoId are taken from LocationInfo.
                            userInformationClass.setUserName(name);
                            userInformationClass.setUserDOB(date);
                            userInformationClass.setUserDOBTime(time);
                            userInformationClass.setScreenNo(0);
                            userInformationClass.setUserGeoId(jsonObjectLoc.getInt("GeoId"));

                            // A new SharedPrefUtil is built here, not the field obtained through
                            // getSharedPrefUtil in onViewCreated.
                            SharedPrefUtil prefUtil = new SharedPrefUtil(context);
                            prefUtil.saveLocationString("come_from", "K");

                            Util.sendFirebaseEventTracking("Kundali_Result_Open");

                            Constant.WHERE_TO_COME_AD = 2;

                        } catch (Exception e) {
                            ((BaseActivity) getActivity()).cancelProgressDialog();
                            e.printStackTrace();
                            e.getMessage();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((BaseActivity) getActivity()).cancelProgressDialog();
                if (Util.isConnectingToInternet(context)) {
                    if (error instanceof com.android.volley.NoConnectionError || error instanceof NetworkError)
                        showAlert();
                } else {
                    showAlert();
                }

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> header = new HashMap<String, String>();
                // The token from Jwt.getHash is cached in the static Constant.HashkeyHeader, so
                // later requests reuse it until that field is cleared.
                if (Constant.HashkeyHeader == null || Constant.HashkeyHeader.isEmpty()) {
                    jwt = new Jwt();
                    Constant.HashkeyHeader = jwt.getHash();
                }

                header.put("AstroAuthToken", Constant.HashkeyHeader + "");
                return header;
            }
        };

        // Timeout, retry count and backoff multiplier all come from Constant, so changing them
        // there affects this request.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT,
                Constant.MAX_RETRIES,
                Constant.BACKOFF_MULT));
        // A new request queue is created on each call rather than reusing one.
        Volley.newRequestQueue(context).add(jsonObjectRequest);

    }

    /**
     * Typing lowercases the text and passes it to the adapter's filter. The right-hand icon
     * becomes a close icon while text is present and a search icon when empty.
     */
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
                kundaliAdapter.getFilter().filter(text);
                if (s.length() != 0) {
                    clear_cancel.setImageDrawable(context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel));
                } else {
                    clear_cancel.setImageDrawable(context.getResources().getDrawable(android.R.drawable.ic_menu_search));
                }
            }
        });
        // Clearing the text fires afterTextChanged again with "", which refilters with an empty
        // query and restores the search icon.
        clear_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.setText("");
            }
        });

    }

    private void showAlert() {
        Toast.makeText(context, context.getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
    }

    /**
     * The context must be a RajyogMainActivity; any other host throws ClassCastException here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        rajyogMainActivity = (RajyogMainActivity) context;
        anInterface = rajyogMainActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_open_rajyog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A static flag, set each time this view is created.
        Constant.RAJYOG_View_OPEN_VIEW = true;
        prefUtil = SharedPrefUtil.getSharedPrefUtil(context);
        TextView no_datafound_tv;
        no_datafound_tv = view.findViewById(R.id.no_datafound_tv);
        recyclerView = view.findViewById(R.id.openKund_recyvlerVeiw);
        searchView = view.findViewById(R.id.searchView);
        clear_cancel = view.findViewById(R.id.clear_img);

        // The cast assumes getAllList returns an ArrayList; reversing puts the last entry of that
        // list at the top of the screen.
        ArrayList<SQLData> dataArrayList = (ArrayList<SQLData>) rajyogMainActivity.helper.getAllList("kundali");
        Collections.reverse(dataArrayList);
        // Only the empty case changes visibility here; the adapter also receives the no-data view.
        if (dataArrayList.size() == 0) {
            no_datafound_tv.setVisibility(View.VISIBLE);
        }
        kundaliAdapter = new OpenKundaliAdapter(getActivity(), dataArrayList, OpenRajyogFragment.this, recyclerView, no_datafound_tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(kundaliAdapter);
        kundaliAdapter.notifyDataSetChanged();
        // Called after kundaliAdapter is assigned, because the text watcher filters through that
        // field.
        setSearch(searchView);


    }

    @Override
    public void viewKundaliData(SQLData kundaliData) {
        // The stored string is expected to hold nine '/'-separated fields: name, date, time,
        // geoId, latitude, longitude, city, state, country. Fewer than nine parts throws
        // ArrayIndexOutOfBoundsException, and a non-numeric latitude or longitude throws
        // NumberFormatException.
        String get = kundaliData.getKundaliData();

        // The -1 limit keeps trailing empty fields, so an empty country gives an empty part[8].
        // A '/' inside any field shifts every later field.
        String[] part = get.split("/", -1);
        // Static field on NewKundaliFragment, taken from the record's kundalitype.
        NewKundaliFragment.oldUserId = kundaliData.getKundalitype();

        SingleKundaliModel singleKundaliModel = new SingleKundaliModel();

        singleKundaliModel.setSName(part[0]);
        singleKundaliModel.setSDate(part[1]);
        singleKundaliModel.setSTime(part[2]);
        singleKundaliModel.setSGeoid(part[3]);
        singleKundaliModel.setSLati(Double.valueOf(part[4]));
        singleKundaliModel.setSLongi(Double.valueOf(part[5]));
        singleKundaliModel.setSCity(part[6]);
        singleKundaliModel.setSState(part[7]);
        singleKundaliModel.setSCountry(part[8]);


        SingleKundliSingleton singleKundiliton = SingleKundliSingleton.getSingleKundliSingleton();
        // SKFlag is reset to 0, then the record's geoId, city, state, country and coordinates are
        // copied into the singleton.
        singleKundiliton.setSKFlag(0);
        singleKundiliton = SingleKundliSingleton.getSingleKundliSingleton();
        singleKundiliton.setSKgeoId(singleKundaliModel.getSGeoid());
        singleKundiliton.setSKCountry(singleKundaliModel.getSCountry());
        singleKundiliton.setSKcityName(singleKundaliModel.getSCity());
        singleKundiliton.setSKState(singleKundaliModel.getSState());
        singleKundiliton.setSKLat(singleKundaliModel.getSLati());
        singleKundiliton.setSKLogi(singleKundaliModel.getSLongi());

        // The model goes to the activity first, then the activity is told to use tab position 1.
        anInterface.sendDataToFragment(singleKundaliModel);
        anInterface.sendTabPosition(1);

        // Both preference flags are set to true on every view.
        prefUtil.saveLoginBoolen("edit_db_record", true);
        prefUtil.saveLoginBoolen("from_adapter", true);

        // An empty name selects tab 1 and swaps in the activity's newRajyogFragment. A non-empty
        // name does nothing more here beyond showing the offline toast when there is no
        // connection.
        if (part[0].equalsIgnoreCase("")) {
            RajyogMainActivity.tabLayout.getTabAt(1).select();
            ((RajyogMainActivity) context).replaceFragment(rajyogMainActivity.newRajyogFragment, false);


        } else {
            if (!Util.isConnectingToInternet(context)) {
                showAlert();
            }
        }
    }

    /**
     * Parses the record exactly as viewKundaliData does, and also sets EditFlag to 1. It does not
     * call sendTabPosition, and always switches to tab 1 and newRajyogFragment, whatever the name.
     */
    @Override
    public void editKundaliData(SQLData kundliData) {
        String get = kundliData.getKundaliData();

        NewKundaliFragment.oldUserId = kundliData.getKundalitype();
        String[] part = get.split("/", -1);

        SingleKundaliModel singleKundaliModel = new SingleKundaliModel();

        singleKundaliModel.setSName(part[0]);
        singleKundaliModel.setSDate(part[1]);
        singleKundaliModel.setSTime(part[2]);
        singleKundaliModel.setSGeoid(part[3]);
        singleKundaliModel.setSLati(Double.valueOf(part[4]));
        singleKundaliModel.setSLongi(Double.valueOf(part[5]));
        singleKundaliModel.setSCity(part[6]);
        singleKundaliModel.setSState(part[7]);
        singleKundaliModel.setSCountry(part[8]);
        singleKundaliModel.setEditFlag(1);

        SingleKundliSingleton singleKundiliton = SingleKundliSingleton.getSingleKundliSingleton();
        singleKundiliton.setSKFlag(0);
        singleKundiliton = SingleKundliSingleton.getSingleKundliSingleton();
        singleKundiliton.setSKgeoId(singleKundaliModel.getSGeoid());
        singleKundiliton.setSKCountry(singleKundaliModel.getSCountry());
        singleKundiliton.setSKcityName(singleKundaliModel.getSCity());
        singleKundiliton.setSKState(singleKundaliModel.getSState());
        singleKundiliton.setSKLat(singleKundaliModel.getSLati());
        singleKundiliton.setSKLogi(singleKundaliModel.getSLongi());

        anInterface.sendDataToFragment(singleKundaliModel);

        prefUtil.saveLoginBoolen("edit_db_record", true);
        prefUtil.saveLoginBoolen("from_adapter", true);

        RajyogMainActivity.tabLayout.getTabAt(1).select();
        ((RajyogMainActivity) context).replaceFragment(rajyogMainActivity.newRajyogFragment, false);

    }

    @Override
    public void onFBADError() {
        kundaliResultShow();
    }

    @Override
    public void onFBADClose() {
        kundaliResultShow();
    }

    /**
     * getActivity() must be a BaseActivity for the dialog to be dismissed; the new activity is
     * started first.
     */
    public void kundaliResultShow() {
        startActivity(new Intent(context, NewKundaliResultActivity.class));
        ((BaseActivity) getActivity()).cancelProgressDialog();
    }

    //For Passing Data to Rajyog Fragment
    public interface ForSingleKundaliInterface {
        /**
         * Receives the model parsed from a saved record.
         */
        void sendDataToFragment(SingleKundaliModel kundaliValue);

        /**
         * Receives the tab index; the code here passes 1.
         */
        void sendTabPosition(int value);

    }
}
