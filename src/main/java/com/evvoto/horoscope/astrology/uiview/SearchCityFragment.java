/*
 * Lets the user search for a place by name and stores the chosen place in one of several targets.
 * The target is picked by the flag in GirlBoyLocationSingleton: boy, girl, single kundli, location
 * preferences or the birth profile. After the view is created, typing three or more characters
 * sends a GET to the GetGeoLocations endpoint through one Volley queue. The parsed places fill
 * locList, which is shown in the list; an empty field shows the shared recent-places list in Util
 * instead. When the network is lost or a request fails, the search layout is swapped for the host
 * activity's no-network layout, and its retry button resends the last query. Picking a row saves
 * the place, adds it to the recent list and finishes the activity.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.adapter.LocationAdapter;
import com.evvoto.horoscope.astrology.model.GirlBoyLocationSingleton;
import com.evvoto.horoscope.astrology.model.LocationModel;
import com.evvoto.horoscope.astrology.model.SingleKundliSingleton;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is used to get search locations for boy, girl or single kundli.
 */
public class SearchCityFragment extends Fragment {

    /**
     * Default EventBus; the fragment registers in onViewCreated and unregisters in onDestroy so it
     * receives the String events handled by onEvent.
     */
    EventBus bus = EventBus.getDefault();
    Activity activity;
    RelativeLayout netLayout;
    RelativeLayout locationlayout;
    ProgressBar pro_loc, waitpro;
    AutoCompleteTextView loc_fetch;
   ListView listLocation;
    ImageView search_loc;
    TextView locerror, waittext, sorrytext;
    Button retry;
    /**
     * Results of the latest search only; it is cleared on every text change and refilled by the
     * response handler.
     */
    ArrayList<LocationModel> locList;
    LocationAdapter locationAdapter;
    /**
     * Counts back-to-back timeouts for the current query; it is reset to 0 once the third timeout
     * shows the retry screen.
     */
    private int retryCount;
    /**
     * Created lazily on the first request and reused; onDestroy stops it and sets it to null.
     */
    private RequestQueue requestQueue;
    /**
     * locstr keeps the full field text after each change so onEvent can resend the query when
     * connectivity returns.
     */
    String locstr, str;
    Astromux astromux;

    public SearchCityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.kundli_search_city, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
         // Marks this screen as active in the shared Util state.
         Util.activityname = "SearchLocation";
        // The guard avoids registering twice when the view is recreated while the fragment
        // instance survives.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        hideSofttKeyPad();
        // Views must be bound before setListner and the item-click setup, because both use the
        // fields assigned here.
        getViewPositonZero(view);
        setListner();

        // A null shared list means no recent places are loaded yet, so an empty one is created;
        // otherwise up to five recent places are shown before the user types.
        if(Util.locationModelArrayList == null){
            Util.locationModelArrayList = new ArrayList<LocationModel>();
            LocationCall();
        }else {
            if(Util.locationModelArrayList.size() > 0){
                listLocation.setVisibility(View.VISIBLE);
                locationAdapter = new LocationAdapter(activity, Util.locationModelArrayList); // Here passing two parameter (activity and arraylistLocation)
                listLocation.setAdapter(locationAdapter);
                locationAdapter.notifyDataSetChanged();
            }
        }
        // Row clicks are wired for both the recent list and search results, since both use the
        // same ListView.
        getLocationOnClick();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            // Cancels any lookup tagged with this fragment so its callbacks do not touch views of
            // a destroyed fragment.
            requestQueue.cancelAll(this);
            requestQueue.stop();
            requestQueue = null;
        }
        bus.unregister(this);
        hideSofttKeyPad();
    }

    /**
     * Reacts only to the "SearchLocation" event; if the device is online and the no-network layout
     * is showing, it restores the search layout and resends the last query when it had at least
     * three characters.
     */
    @Subscribe public void onEvent(String event){
        if (event.equalsIgnoreCase("SearchLocation")){
            if(Util.isConnectingToInternet(activity)){
                if(netLayout.getVisibility() == View.VISIBLE){
                    locationlayout.setVisibility(View.VISIBLE);
                    netLayout.setVisibility(View.GONE);
                    if(locstr != null && locstr.length() >= 3)
                        locApiRequest(locstr);
                }
            }
        }
    }

    //Restricts the location input to letters and spaces and clears the list while the input is too short
    private void LocationCall() {
        // Caps the field at 50 characters and adds a filter on each inserted chunk: a chunk made
        // only of ASCII letters and spaces is kept, and any other chunk is rejected whole by
        // returning an empty replacement, so pasting "Pune1" inserts nothing.
        InputFilter[] inputFilter = new InputFilter[]{new InputFilter.LengthFilter(50),
                new InputFilter() {
                    public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
                        if (src.equals(""))
                            return src;
                        if (src.toString().matches("[a-zA-Z ]+"))
                            return src;
                        for (int i = start; i < end; i++) {
                            int type = Character.getType(src.charAt(i));
                            if (type == Character.SURROGATE) {
                                break;
                            }

                            if (type == Character.OTHER_SYMBOL) {
                                break;
                            }
                        }
                        return "";
                    }
                }
        };

        loc_fetch.setFilters(inputFilter);
        // Returns early when the field already holds three or more characters; with fewer, stale
        // results and the error text are cleared and the list is hidden.
        if (!(loc_fetch.getText().toString().length() == 0) && !(loc_fetch.getText().toString().length() < 3)) {
            return;
        }
        locList.clear();
        locerror.setVisibility(View.GONE);
        listLocation.setVisibility(View.GONE);
    }

    //On location select
    private void getLocationOnClick() {
        listLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, long l) {
                //noinspection ConstantConditions
                LocationModel locationModel = (LocationModel) view.getTag();
                GirlBoyLocationSingleton gbs = GirlBoyLocationSingleton.getSingleton();
                // Flag 1 stores the place for the boy.
                if (gbs.getFlag() == 1) {
                    gbs.setBoycityName(locationModel.getLO());
                    gbs.setBoyCountry(locationModel.getCO());
                    gbs.setBoyState(locationModel.getST());
                    gbs.setBoyGeoId(locationModel.getGID() + "");
                    gbs.setBoyLatitude(locationModel.getLAT());
                    gbs.setBoyLongitutde(locationModel.getLON());
                }else if (gbs.getFlag() == 3){
                    gbs.setGirlcityName(locationModel.getLO());
                    gbs.setGirlCountry(locationModel.getCO());
                    gbs.setGirlState(locationModel.getST());
                    gbs.setGirlGeoId(locationModel.getGID() + "");
                    gbs.setGirlLatitude(locationModel.getLAT());
                    gbs.setGirLongitutde(locationModel.getLON());
                }  // if for single kundli
                else if (GirlBoyLocationSingleton.getSingleton().getFlag() == 2) {
                    SingleKundliSingleton sks = SingleKundliSingleton.getSingleKundliSingleton();
                    sks.setSKcityName(locationModel.getLO());
                    sks.setSKState(locationModel.getST());
                    sks.setSKCountry(locationModel.getCO());
                    sks.setSKgeoId(locationModel.getGID() + "");
                    sks.setSKLat(locationModel.getLAT());
                    sks.setSKLogi(locationModel.getLON());
                }
                else if (GirlBoyLocationSingleton.getSingleton().getFlag() == 4 || GirlBoyLocationSingleton.getSingleton().getFlag() == 6) {
                    SharedPrefUtil sharedPrefUtil= new SharedPrefUtil(activity);
                    sharedPrefUtil.saveLocationString("L_CITY", locationModel.getLO());
                    sharedPrefUtil.saveLocationString("L_COUNTRY", locationModel.getCO());
                    sharedPrefUtil.saveLocationString("L_STATE", locationModel.getST());
                    }
                else if (GirlBoyLocationSingleton.getSingleton().getFlag() == 5) {
                    SingleKundliSingleton sks = SingleKundliSingleton.getSingleKundliSingleton();
                    sks.setSKcityName(locationModel.getLO());
                    sks.setSKState(locationModel.getST());
                    sks.setSKCountry(locationModel.getCO());
                    sks.setSKgeoId(locationModel.getGID() + "");
                    sks.setSKLat(locationModel.getLAT());
                    sks.setSKLogi(locationModel.getLON());
                }
                else {
                    SharedPrefUtil sharedPrefUtil = new SharedPrefUtil(activity);
                    sharedPrefUtil.saveUserProfileString("PROFILE_BIRTH_CITY", locationModel.getLO());
                    sharedPrefUtil.saveUserProfileString("PROFILE_BIRTH_COUNTRY", locationModel.getCO());
                    sharedPrefUtil.saveUserProfileString("PROFILE_BIRTH_GID", String.valueOf(locationModel.getGID()));
                    sharedPrefUtil.saveUserProfileString("PROFILE_BIRTH_LAT", String.valueOf(locationModel.getLAT()));
                    sharedPrefUtil.saveUserProfileString("PROFILE_BIRTH_LONG", String.valueOf(locationModel.getLON()));
                    sharedPrefUtil.saveUserProfileString("PROFILE_BIRTH_STATE", locationModel.getST());
                }

                // Every branch ends here: the place goes into the recent list, then the host
                // activity closes with a slide transition.
                saveLacation(locationModel);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
                hideSofttKeyPad();
            }
        });
    }

    //Initialzation
    private void getViewPositonZero(View view) {

        // The application object is cast to Astromux, so the app must declare that class as its
        // Application.
        astromux = (Astromux) getActivity().getApplicationContext();
        // Several views are looked up in the host activity rather than in this fragment's layout,
        // so the activity layout must contain net_layout, pro_loc, waitpro, waittext, sorry,
        // retry_net, search_loc and locerror.
        netLayout = (RelativeLayout) getActivity().findViewById(R.id.net_layout);
        search_loc = (ImageView) getActivity().findViewById(R.id.search_loc);
        listLocation = (ListView) view.findViewById(R.id.lication_list);
        pro_loc = (ProgressBar) getActivity().findViewById(R.id.pro_loc);
        waitpro = (ProgressBar) getActivity().findViewById(R.id.waitpro);
        waittext = (TextView) getActivity().findViewById(R.id.waittext);
        sorrytext = (TextView) getActivity().findViewById(R.id.sorry);
        retry = (Button) getActivity().findViewById(R.id.retry_net);
        loc_fetch = (AutoCompleteTextView) view.findViewById(R.id.fetch_loc);
        loc_fetch.requestFocus();
        // The keyboard is forced open only when the field accepts focus.
        if (loc_fetch.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        locerror = (TextView) getActivity().findViewById(R.id.locerror);
        locationlayout = (RelativeLayout) view.findViewById(R.id.kundli_location_layout);
        locList = new ArrayList<LocationModel>();
         // The dropdown threshold of 3 matches the three-character minimum used before a search is
         // sent.
         loc_fetch.setThreshold(3);
        pro_loc.setVisibility(View.GONE);

             // The starting layout depends on connectivity; when offline, the no-network layout
             // shows the waiting indicator and message without a retry button.
             if(Util.isConnectingToInternet(getActivity())){
                 locerror.setVisibility(View.GONE);
                 pro_loc.setVisibility(View.GONE);
                 netLayout.setVisibility(View.GONE);
                 locationlayout.setVisibility(View.VISIBLE);
             }else{
                 hideSofttKeyPad();
                 locationlayout.setVisibility(View.GONE);
                 netLayout.setVisibility(View.VISIBLE);
                 pro_loc.setVisibility(View.GONE);
                 locerror.setVisibility(View.GONE);
                 waitpro.setVisibility(View.VISIBLE);
                 waittext.setVisibility(View.VISIBLE);
                 retry.setVisibility(View.GONE);
                 sorrytext.setVisibility(View.VISIBLE);
             }
          // Input filters are installed and the result list is reset to match the current text.
          LocationCall();
    }

    //Call location API
    private void locApiRequest(final String text) {
        pro_loc.setVisibility(View.VISIBLE);
        // The query goes into the URL path encoded; the input filter limits it to letters and spaces.
        String url = Constant.Live_URL_AP + "GetGeoLocations/" + Uri.encode(text);
        // GET request with no body; its response and error handlers run on the main thread, so
        // they update views directly.
        JsonObjectRequest jsonObReq = new JsonObjectRequest(Request.Method.GET,
                url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Each successful response is appended to a log file with a timestamp.
                        Util.appendLog("Search location susc "
                                + new SimpleDateFormat("EEE MMM d hh:mm:ss").format(new Date(System.currentTimeMillis()))
                                + "\n\n" + response.toString(), "HoroscopAndAstrology.txt");
                        try {
                            JSONObject jObj = response.getJSONObject("GetGeoLocationsResult");
                            // The payload sits under GetGeoLocationsResult; an EC value other than
                            // 200 is treated like an empty result and shows the error text.
                            int responseCode = jObj.getInt("EC");
                            if (responseCode == 200) {
                                JSONArray locationArray = jObj.getJSONArray(Constant.OBJECT_HAS_DATA);
                                // Clearing first makes each response replace earlier results
                                // rather than add to them.
                                locList.clear();
                                for (int j = 0; j < locationArray.length(); j++) {
                                    JSONObject locationObject = locationArray.getJSONObject(j);
                                    LocationModel locationModel = new LocationModel();
                                    //Save Country.
                                    if (locationObject.has("CO")) {
                                        locationModel.setCO(locationObject.getString("CO"));
                                    }
                                    //Save City.
                                    if (locationObject.has("LO")) {
                                        locationModel.setLO(locationObject.getString("LO"));
                                    }
                                    //Save State.
                                    if (locationObject.has("ST")) {
                                        locationModel.setST(locationObject.getString("ST"));
                                    }
                                    if (locationObject.has("LAT")) {
                                        locationModel.setLAT(locationObject.getDouble("LAT"));
                                    }
                                    if (locationObject.has("LON")) {
                                        locationModel.setLON(locationObject.getDouble("LON"));
                                    }
                                    if (locationObject.has("TZH")) {
                                        locationModel.setTIMEZONE_DOUBLE(locationObject.getDouble("TZH"));
                                    } else {
                                        // A place without TZH gets a timezone offset of 0.
                                        locationModel.setTIMEZONE_DOUBLE(0);
                                    }
                                    if (locationObject.has("GID")) {
                                        // GID arrives as a string and is parsed to an int.
                                        locationModel.setGID(Integer.parseInt(locationObject.getString("GID")));
                                    }
                                    locList.add(locationModel);
                                }

                                // A 200 response with an empty array shows the "not found" text
                                // instead of the list.
                                if (locationArray.length() == 0) {
                                    locerror.setVisibility(View.VISIBLE);
                                    pro_loc.setVisibility(View.GONE);
                                    listLocation.setVisibility(View.GONE);
                                } else {
                                    locerror.setVisibility(View.GONE);
                                    pro_loc.setVisibility(View.VISIBLE);
                                    listLocation.setVisibility(View.VISIBLE);
                                }
                            } else {
                                locerror.setVisibility(View.VISIBLE);
                                pro_loc.setVisibility(View.GONE);
                                listLocation.setVisibility(View.GONE);
                            }

                            // A new adapter is built over locList each time, so the list always
                            // shows the latest parse.
                            locationAdapter = new LocationAdapter(getActivity(), locList);
                            locationAdapter.notifyDataSetChanged();
                            listLocation.invalidateViews();
                            listLocation.setAdapter(locationAdapter);
                            // The progress bar is hidden after every handled response, whichever
                            // branch ran above.
                            pro_loc.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed payload leads to the retry screen for the same query.
                            retryFunction(text);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
               Util.appendLog("Search location error. "
                        + new SimpleDateFormat("hh:mm:ss").format(new Date(System.currentTimeMillis()))
                        + "\n "
                        + " errorResponse " + error, "HoroscopAndAstrology.txt");
                // Being offline takes priority over the error type: the no-network layout is shown
                // without a retry button and handling stops.
                if(!Util.isConnectingToInternet(activity)){
                    locationlayout.setVisibility(View.GONE);
                    netLayout.setVisibility(View.VISIBLE);
                    pro_loc.setVisibility(View.GONE);
                    locerror.setVisibility(View.GONE);
                    waitpro.setVisibility(View.VISIBLE);
                    waittext.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.GONE);
                    sorrytext.setVisibility(View.VISIBLE);
                    return;
                }

                // Connection, network and server errors skip this block and go straight to the
                // retry screen.
                if (!(error instanceof NoConnectionError) && !(error instanceof NetworkError) && !(error instanceof ServerError)) {
                    if (error instanceof ParseError) {
                        retryFunction(text);
                    }
                    // Tracing three timeouts: the first sets the count to 1 and resends, the
                    // second sets it to 2 and resends, and the third sets it to 3, resets it to 0
                    // and falls through to the retry screen.
                    if (error instanceof TimeoutError) {
                        // Silently repeat a timed out request until the third timeout
                        retryCount++;
                        if (retryCount != 3) {
                            locApiRequest(text);
                            return;
                        }
                        retryCount = 0;
                    }
                }
                retryFunction(text);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=utf-8");
                params.put("AstroAuthToken", Constant.HashkeyHeader + "");
                return params;
            }
        };

        // One request queue is kept and reused; a new lookup cancels the one before it.
        int socketTimeout = Constant.API_TIMEOUT;
        // Socket timeout, retry count and backoff multiplier all come from Constant, so they are
        // shared with other requests that use the same constants.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, Constant.MAX_RETRIES,
                Constant.BACKOFF_MULT);
        jsonObReq.setRetryPolicy(policy);
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
        }
        // The tag has to be set before cancelAll so that only this fragment's earlier lookups are
        // cancelled, not the new request.
        jsonObReq.setTag(this);
        requestQueue.cancelAll(this);
        requestQueue.add(jsonObReq);
    }

    //Retry function is used to retry the request which was previously failed.
    private void retryFunction(final String text) {
        waitpro.setVisibility(View.GONE);
        waittext.setVisibility(View.GONE);
        locationlayout.setVisibility(View.GONE);
        netLayout.setVisibility(View.VISIBLE);
        pro_loc.setVisibility(View.GONE);
        locerror.setVisibility(View.GONE);
        retry.setVisibility(View.VISIBLE);
        // Each call replaces the button's listener, so a click always resends the query from the
        // most recent failure.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search layout is restored before the request so its progress bar and results
                // are visible.
                netLayout.setVisibility(View.GONE);
                locationlayout.setVisibility(View.VISIBLE);
                locApiRequest(text);

            }
        });
    }

    //Save selected location in sharedPrefrences
    private void saveLacation(LocationModel locationModel) {
        try {
            // A place the list already contains, judged by LocationModel's equals, leaves both the
            // list and the saved JSON unchanged.
            if (!(Util.locationModelArrayList.contains(locationModel))) {
                // Removing the oldest entry before inserting keeps the size at five: with A, B, C,
                // D, E stored, picking F gives F, A, B, C, D.
                if (Util.locationModelArrayList.size() >= 5) {
                    Util.locationModelArrayList.remove(Util.locationModelArrayList.size() - 1);
                }

                Util.locationModelArrayList.add(0, locationModel);
                SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                Gson gson = new Gson();
                String json = gson.toJson(Util.locationModelArrayList);
                prefsEditor.putString("SAVE_LOCATION", json);
                // commit writes synchronously, so the preference is stored before the activity
                // finishes.
                prefsEditor.commit();
            }

        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    //for search location
    private void setListner() {
        // Every change that leaves 3 or more characters sends its own request, with no delay; the
        // new request cancels the previous one.
        loc_fetch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Results are cleared on every change; stale entries are gone before the request
                // for the new text goes out.
                locList.clear();
                locerror.setVisibility(View.GONE);
                // str keeps the trimmed text; the request itself is sent with the untrimmed text
                // from afterTextChanged.
                str = loc_fetch.getText().toString().trim();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                locerror.setVisibility(View.GONE);
                locList.clear();
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any non-empty text shows the clear icon and hides the list until new results
                // arrive.
                if (s.toString().length() >= 1) {
                    locList.clear();
                    listLocation.setVisibility(View.GONE);
                    search_loc.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
                    search_loc.setVisibility(View.VISIBLE);
                    search_loc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            locList.clear();
                            locerror.setVisibility(View.GONE);
                            listLocation.setVisibility(View.GONE);
                            // Setting empty text also runs afterTextChanged again with an empty
                            // string, which shows the recent list as well.
                            loc_fetch.setText("");

                            if (Util.locationModelArrayList.size() > 0) {
                                listLocation.setVisibility(View.VISIBLE);
                                locationAdapter = new LocationAdapter(activity, Util.locationModelArrayList);
                                listLocation.setAdapter(locationAdapter);
                                locationAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
                // Three or more characters start a search: "Del" sends a request, while "De" only
                // hides the list.
                if (s.toString().length() >= 3) {
                    pro_loc.setVisibility(View.VISIBLE);
                    if (Util.isConnectingToInternet(activity)) {
                        //Fire request only when have network connection.
                        locationlayout.setVisibility(View.VISIBLE);
                        netLayout.setVisibility(View.GONE);
                        pro_loc.setVisibility(View.GONE);
                        locerror.setVisibility(View.GONE);
                        locList.clear();
                        // The untrimmed text is sent, so spaces around the name are part of the
                        // query.
                        locApiRequest(s.toString());
                    } else {
                        //Show no connection UI.
                        locationlayout.setVisibility(View.GONE);
                        netLayout.setVisibility(View.VISIBLE);
                        waittext.setVisibility(View.VISIBLE);
                        sorrytext.setVisibility(View.VISIBLE);
                        retry.setVisibility(View.GONE);
                    }
                } else {
                    try {
                        // An empty field brings back the recent places, if there are any, in place
                        // of search results.
                        if (s.toString().length() == 0) {
                            locList.clear();
                            search_loc.setVisibility(View.GONE);
                            listLocation.setVisibility(View.GONE);
                            locerror.setVisibility(View.GONE);
                            pro_loc.setVisibility(View.GONE);
                            loc_fetch.setVisibility(View.VISIBLE);

                            if (Util.locationModelArrayList.size() > 0) {
                                listLocation.setVisibility(View.VISIBLE);
                                locationAdapter = new LocationAdapter(activity, Util.locationModelArrayList);
                                listLocation.setAdapter(locationAdapter);
                                locationAdapter.notifyDataSetChanged();
                            }
                        } else {
                            locList.clear();
                            loc_fetch.setVisibility(View.VISIBLE);
                            locerror.setVisibility(View.GONE);
                            listLocation.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Saved after every change, including short text; onEvent resends it only when it
                // has at least three characters.
                locstr = loc_fetch.getText().toString();

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        // The context is kept as the Activity so callbacks can use it for adapters, preferences,
        // connectivity checks and the keyboard.
        activity = (Activity) context;
        super.onAttach(context);
    }

    /**
     * Hides the keyboard for whichever view currently has focus in the activity; nothing happens
     * when no view is focused.
     */
    public void hideSofttKeyPad() {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
