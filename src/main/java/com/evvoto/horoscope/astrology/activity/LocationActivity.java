/*
 * Lets the user search for a place by name and pick one as the app's current location. Typing
 * three or more letters sends a geolocation lookup through a Volley queue, and the parsed results
 * fill the list under the search box. Picking a row writes the place into static fields on other
 * screens and into preferences, and pushes it onto a recent-places list of at most five. When the
 * device is offline or a request fails, the search layout is replaced by a network panel. An
 * EventBus "location" event re-runs the last query once connectivity returns.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.adapter.LocationAdapter;
import com.evvoto.horoscope.astrology.model.LocationModel;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.uiview.DayPanchangFragment;
import com.evvoto.horoscope.astrology.uiview.RahuKalamFragment;
import com.evvoto.horoscope.astrology.uiview.ShubhaMuhuratFragment;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout toolbar;
    ListView listLocation;
    ProgressBar pro_loc, waitpro;
    ImageView search_loc;
    AutoCompleteTextView loc_fetch;
    /**
     * Results of the current query; every text change clears it, and each successful response
     * refills it.
     */
    ArrayList<LocationModel> locList;
    RelativeLayout locationlayout, netLayout;
    /**
     * Place picked most recently, kept static so it outlives this activity.
     */
    public static LocationModel locationGetSet;
    LocationAdapter locationAdapter;
    TextView locerror, activityTitle, waittext, sorrytext;
    /**
     * locstr holds the box text after each edit, so onEvent can repeat the same query.
     */
    String trimmedText, locstr;
    Astromux astromux;
    Context context;
    Button retry;
    SharedPrefUtil sharedPrefUtil;
    EventBus bus = EventBus.getDefault();
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    /**
     * Counts consecutive timeouts for locApiRequest; it returns to 0 after the third.
     */
    private int retryCount = 0;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        context = this;
        Util.activityname = "location";
        // The connectivity receiver is registered at runtime only from API 24 on, and onDestroy
        // checks the same condition so register and unregister stay paired.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        }
        if (!bus.isRegistered(this))
            bus.register(this);
        astromux = (Astromux) getApplicationContext();
        // Marks on the shared application object that this screen was opened.
        astromux.fromLocation = true;
        toolbar = (RelativeLayout) findViewById(R.id.back_button);
        toolbar.setOnClickListener(this);
        netLayout = (RelativeLayout) findViewById(R.id.net_layout);
        locationlayout = (RelativeLayout) findViewById(R.id.location_layout);
        search_loc = (ImageView) findViewById(R.id.search_loc);
        activityTitle = (TextView) findViewById(R.id.title_center_tv);
        activityTitle.setText(getString(R.string.search_location));
        listLocation = (ListView) findViewById(R.id.lication_list);
        pro_loc = (ProgressBar) findViewById(R.id.pro_loc);
        loc_fetch = (AutoCompleteTextView) findViewById(R.id.fetch_loc);
        locerror = (TextView) findViewById(R.id.locerror);
        locList = new ArrayList<>();
        // The suggestion dropdown waits for three characters, the same minimum at which a lookup
        // is sent.
        loc_fetch.setThreshold(3);
        sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(this);
        pro_loc.setVisibility(View.GONE);
        waitpro = (ProgressBar) findViewById(R.id.waitpro);
        waittext = (TextView) findViewById(R.id.waittext);
        sorrytext = (TextView) findViewById(R.id.sorry);
        retry = (Button) findViewById(R.id.retry_net);
        locerror.setVisibility(View.GONE);
        setListner();
        // A null recent list means none was loaded yet: it starts empty and nothing is shown.
        // Otherwise, any saved recent places appear before the user types.
        if (Util.locationModelArrayList == null) {
            Util.locationModelArrayList = new ArrayList<>();
            LocationCall();
        } else {
            if (Util.locationModelArrayList.size() > 0) {
                listLocation.setVisibility(View.VISIBLE);
                locationAdapter = new LocationAdapter(this, Util.locationModelArrayList);
                listLocation.setAdapter(locationAdapter);
                locationAdapter.notifyDataSetChanged();
            }
        }
        getLocationOnClick();

        // At most 50 characters can be entered; this filter runs before the character filter
        // below.
        InputFilter filter = new InputFilter.LengthFilter(50);
        InputFilter filter2 = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Deletions arrive as an empty source and always pass.
                if (source.equals("")) { // for backspace
                    return source;
                }
                // The whole inserted chunk must be letters and spaces. Pasting "New York" is kept,
                // but pasting "St. Louis" is dropped entirely because of the dot.
                if (source.toString().matches("[a-zA-Z ]+")) {
                    return source;
                }
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));

                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }
                // Whether or not the loop found an emoji or symbol, any source that failed the
                // pattern is replaced by nothing, so it never reaches the box.
                return "";
            }
        };

        loc_fetch.setFilters(new InputFilter[]{filter, filter2});
    }
    /**
     * Resets the list and error views when the box is empty or shorter than three characters; both
     * branches have the same effect.
     */
    private void LocationCall() {
        if (loc_fetch.getText().toString().length() == 0) {
            locList.clear();
            locerror.setVisibility(View.GONE);
            listLocation.setVisibility(View.GONE);
        } else if (loc_fetch.getText().toString().length() < 3) {
            locList.clear();
            locerror.setVisibility(View.GONE);
            listLocation.setVisibility(View.GONE);
        }
    }
    private void getLocationOnClick() {
        // Each row view must carry its LocationModel as its tag, because the click reads the place
        // from the view rather than from the list.
        listLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DayPanchangFragment.isLocationChnageOnDayPanchag = true;
                NewHomeActivity.isGotoLocatoinHome = true;
                HomeActivity.isGotoLocationHomeActivity = true;
                VratAndUpavasActivity.isGotoLocationVratUpavas = true;
                RahukalamActivity.isGogoLoacationRahucallActivty = true;
                RahuKalamFragment.isGotoLocationRahufrag = true;
                ShubhaMuhuratFragment.isGotoShubMrtFragment = true;

                locationGetSet = ((LocationModel) view.getTag());
                // Builds a display name in the order city, state, country, for example "Pune,
                // Maharashtra, India".
                AskAstrologerActivity.cityNameForAsk =
                        locationGetSet.getLO() + ", " + locationGetSet.getST() + ", " + locationGetSet.getCO();
                AskAstrologerActivity.cityNameForAskGIOCODE =
                        locationGetSet.getGID();
                YearlyHoroscopeActivity.countryNameForAsk = locationGetSet.getCO();

                HomeActivity.isGotoLocationHomeActivity = true;


                RajyogActivity.rajyogLat = String.valueOf(
                        locationGetSet.getLAT());
                RajyogActivity.rajyogLong = String.valueOf(
                        locationGetSet.getLON());


                // Saves the parts of the place under separate preference keys. The geocode id is
                // stored as an int and the time zone as a string.
                sharedPrefUtil.saveLocationString("city", locationGetSet.getLO());
                sharedPrefUtil.saveLocationString("country", locationGetSet.getCO());
                sharedPrefUtil.saveLocationString("state", locationGetSet.getST());
                sharedPrefUtil.saveLocationInt("GEO_CODE", locationGetSet.getGID());
                sharedPrefUtil.saveLocationString("TIMEZONE", locationGetSet.getTIMEZONE());
                // Adds the place to the recent list before the activity closes, so the next visit
                // shows it.
                saveLacation(locationGetSet);
                LocationActivity.this.finish();
                overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    private void hideSofttKeyPad() {
        View view = LocationActivity.this.getCurrentFocus();
        if (view != null) {
            // Hides the keyboard only when some view has focus, since the window token comes from
            // that view.
            InputMethodManager imm = (InputMethodManager) LocationActivity.this
                    .getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSofttKeyPad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideSofttKeyPad();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(myReceiver);
        }
        // Unregisters the subscriber that onCreate registered. Cancelling by this activity's tag
        // drops any query still in flight, so its callbacks cannot touch views after destroy.
        bus.unregister(this);
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
            requestQueue.stop();
        }
    }

    @Subscribe
    public void onEvent(String event) {
        // Only the "location" string matters here, and it acts only when a connection is present.
        // Other strings posted on the default bus are ignored.
        if (event.equalsIgnoreCase("location")) {
            if (Util.isConnectingToInternet(context)) {
                netLayout.setVisibility(View.GONE);
                locationlayout.setVisibility(View.VISIBLE);
                hideSofttKeyPad();
                // Re-sends the last typed query only if it reached the three-character minimum. A
                // box holding "Pu" is left alone.
                if (locstr != null) {
                    if (locstr.length() >= 3) {
                        locApiRequest(locstr);
                    }
                }
            }
        }

    }

    private void setListner() {
        loc_fetch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both pre- and on-change callbacks empty the result list, so stale results never
                // sit beside new text.
                locerror.setVisibility(View.GONE);
                locList.clear();
            }

            @Override
            public void onTextChanged(CharSequence data, int i, int i1, int i2) {
                locList.clear();
                locerror.setVisibility(View.GONE);
                trimmedText = loc_fetch.getText().toString().trim();

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text turns the search icon into a clear button. Its click sets the
                // text to empty, and the watcher then runs the zero-length branch, which hides the
                // list and the button.
                if (editable.toString().length() >= 1) {
                    locList.clear();
                    listLocation.setVisibility(View.GONE);
                    search_loc.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
                    search_loc.setVisibility(View.VISIBLE);
                    search_loc.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            locList.clear();
                            locerror.setVisibility(View.GONE);
                            listLocation.setVisibility(View.GONE);
                            loc_fetch.setText("");
                        }
                    });
                }
                // At three or more characters, each further keystroke starts a new request, and
                // locApiRequest cancels the previous one.
                if (editable.toString().length() >= 3) {
                    pro_loc.setVisibility(View.VISIBLE);
                    if (Util.isConnectingToInternet(context)) {
                        locationlayout.setVisibility(View.VISIBLE);
                        netLayout.setVisibility(View.GONE);
                        pro_loc.setVisibility(View.GONE);
                        locerror.setVisibility(View.GONE);
                        locList.clear();
                        locApiRequest(editable.toString());
                    } else {
                        // Offline: the search layout is swapped for the network panel with its
                        // sorry and waiting text, and no retry button is shown.
                        hideSofttKeyPad();
                        locationlayout.setVisibility(View.GONE);
                        netLayout.setVisibility(View.VISIBLE);
                        waittext.setVisibility(View.VISIBLE);
                        sorrytext.setVisibility(View.VISIBLE);
                        retry.setVisibility(View.GONE);
                    }
                } else {
                    try {
                        if (editable.toString().length() == 0) {
                            locList.clear();
                            search_loc.setVisibility(View.GONE);
                            listLocation.setVisibility(View.GONE);
                            locerror.setVisibility(View.GONE);
                            pro_loc.setVisibility(View.GONE);
                            loc_fetch.setVisibility(View.VISIBLE);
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
                // Recorded after every edit, including deletions, so onEvent always sees the
                // current box text.
                locstr = loc_fetch.getText().toString();
            }
        });
    }

    private void locApiRequest(final String loc) {
        pro_loc.setVisibility(View.VISIBLE);
        // The query is URL-encoded as a path segment, so "New York" is sent as
        // ".../GetGeoLocations/New%20York".
        String API_REQUEST_URL = Constant.Live_URL_AP + "GetGeoLocations/" + Uri.encode(loc);
        JsonObjectRequest jsObjectRequest = new JsonObjectRequest(JsonObjectRequest.Method.GET, API_REQUEST_URL, null, response -> {
            try {
                JSONObject jobjlocation = response.getJSONObject("GetGeoLocationsResult");
                // An EC of 200 inside GetGeoLocationsResult marks success. Any other code shows
                // the "no location" error instead of a list.
                if (jobjlocation.getInt("EC") == 200) {
                    JSONArray jsonArray = jobjlocation.getJSONArray(Constant.OBJECT_HAS_DATA);
                    locList.clear();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        final JSONObject jobj = jsonArray.getJSONObject(i);
                        final LocationModel locationModelgetsetJson = new LocationModel();
                        locationModelgetsetJson.setCO(jobj.getString("CO"));
                        locationModelgetsetJson.setLO(jobj.getString("LO"));
                        locationModelgetsetJson.setST(jobj.getString("ST"));
                        // GID comes back as a string and is parsed to int for the preference key
                        // GEO_CODE. TZH is read with optString so a missing time zone does not
                        // throw.
                        locationModelgetsetJson.setGID(Integer.parseInt(jobj.getString("GID")));
                        locationModelgetsetJson.setTIMEZONE(jobj.optString("TZH"));
                        locList.add(locationModelgetsetJson);

                    }

                    // An empty array under success still counts as "not found" and shows the error
                    // text.
                    if (jsonArray.length() != 0) {
                        locerror.setVisibility(View.GONE);
                        pro_loc.setVisibility(View.VISIBLE);
                        listLocation.setVisibility(View.VISIBLE);
                    } else {
                        locerror.setVisibility(View.VISIBLE);
                        pro_loc.setVisibility(View.GONE);
                        listLocation.setVisibility(View.GONE);
                    }
                } else {
                    locerror.setVisibility(View.VISIBLE);
                    pro_loc.setVisibility(View.GONE);
                    listLocation.setVisibility(View.GONE);
                }

                // A new adapter is built over locList on every response, including empty or failed
                // ones, so the list never shows the previous query's rows.
                locationAdapter = new LocationAdapter(LocationActivity.this, locList);
                listLocation.invalidateViews();

                listLocation.setAdapter(locationAdapter);

                locationAdapter.notifyDataSetChanged();

                pro_loc.setVisibility(View.GONE);

            } catch (JSONException e) {
                e.printStackTrace();
                retryFunction(loc);
            }
        }, volleyError -> {
            // Errors are sorted only while a connection is present. Without one, the waiting panel
            // is shown instead of a retry button.
            if (Util.isConnectingToInternet(context)) {
                if (volleyError instanceof com.android.volley.NoConnectionError) {
                    retryFunction(loc);

                } else if (volleyError instanceof NetworkError) {
                    retryFunction(loc);
                } else if (volleyError instanceof AuthFailureError) {
                    // An authorization failure does not show the retry panel; it calls
                    // getAuthToken instead.
                    getAuthToken();
                } else if (volleyError instanceof ServerError) {
                    retryFunction(loc);

                } else {
                    // A ParseError goes through retryFunction here and again after this block,
                    // which only re-sets the same views.
                    if (volleyError instanceof ParseError) {
                        retryFunction(loc);
                    }
                    if (volleyError instanceof TimeoutError) {
                        // resend the request until the third failure, then show the retry screen
                        retryCount = retryCount + 1;
                        // Worked case: the first timeout makes the count 1 and resends, the second
                        // makes it 2 and resends, and the third reaches 3, resets it to 0 and
                        // falls through to the retry panel.
                        if (retryCount != 3) {
                            locApiRequest(loc);
                            return;
                        }
                        retryCount = 0;
                    }
                    retryFunction(loc);
                }

            } else {
                locationlayout.setVisibility(View.GONE);
                netLayout.setVisibility(View.VISIBLE);
                pro_loc.setVisibility(View.GONE);
                locerror.setVisibility(View.GONE);
                waitpro.setVisibility(View.VISIBLE);
                waittext.setVisibility(View.VISIBLE);
                retry.setVisibility(View.GONE);
                sorrytext.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put("Content-Type", "application/json; charset=utf-8");
                // Every lookup sends a JSON content type and the AstroAuthToken header, read from
                // Constant as a string.
                headerMap.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return headerMap;
            }
        };
        // One request queue serves this activity; an earlier pending query is cancelled first.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.cancelAll(this);
        // The tag ties the request to this activity, so both cancelAll calls, here and in
        // onDestroy, match it.
        jsObjectRequest.setTag(this);
        requestQueue.add(jsObjectRequest);
        // Timeout, retry count and backoff for Volley come from Constant.
        jsObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
    }

    /**
     * Shows the network panel with a visible retry button. Clicking it brings back the search
     * layout and repeats the lookup with the same query text that failed.
     */
    private void retryFunction(final String loc) {
        waitpro.setVisibility(View.GONE);
        waittext.setVisibility(View.GONE);
        locationlayout.setVisibility(View.GONE);
        netLayout.setVisibility(View.VISIBLE);
        pro_loc.setVisibility(View.GONE);
        locerror.setVisibility(View.GONE);
        retry.setVisibility(View.VISIBLE);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netLayout.setVisibility(View.GONE);
                locationlayout.setVisibility(View.VISIBLE);
                locApiRequest(loc);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar back area is handled, using the same slide-out animation as the back
        // key.
        if (v == toolbar) {
            onBackPressed();
            hideSofttKeyPad();
            finish();
            overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
        }
    }

    /**
     * Keeps a most-recent-first list of up to five places in Util.locationModelArrayList and
     * mirrors it as Gson JSON under SAVE_LOCATION in the default preferences.
     */
    private void saveLacation(LocationModel ssaveLocationModel) {
        try {
            String strJSONAdd = null;
            SharedPreferences.Editor sharedPrefEdit = null;
            // The duplicate check relies on LocationModel's equals. A place already in the list
            // changes nothing, so it is neither moved to the front nor saved again.
            if (!Util.locationModelArrayList.contains(ssaveLocationModel)) {
                // With five places [A, B, C, D, E], picking F drops E and gives [F, A, B, C, D].
                if (Util.locationModelArrayList.size() >= 5) {
                    Util.locationModelArrayList.remove(Util.locationModelArrayList.size() - 1);
                }
                Util.locationModelArrayList.add(0, ssaveLocationModel);
                sharedPrefEdit = PreferenceManager.getDefaultSharedPreferences(context).edit();
                Gson gson = new Gson();
                strJSONAdd = gson.toJson(Util.locationModelArrayList);
                sharedPrefEdit.putString("SAVE_LOCATION", strJSONAdd);
                // commit writes the list synchronously, before the activity finishes.
                sharedPrefEdit.commit();
            }
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }
}
