/*
 * Fetches Prastharashtak and Ashtak varga tables from a remote POST endpoint with Volley and shows
 * the per-entry tables in an expandable list, one group per entry, with every group expanded. Both
 * onViewCreated and setUserVisibleHint make the same choice: bind the shared VargaApiData list if
 * it exists, otherwise call apiAshtakvarga when online, or show the offline panel. Failed calls go
 * to retryFunction, which shows a retry button. Timeouts are re-issued silently twice first. The
 * context comes from onAttach and the views from onViewCreated, so both must run before any
 * request callback fires.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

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
import com.evvoto.horoscope.astrology.adapter.PrastharasVargaExapanAdptr;
import com.evvoto.horoscope.astrology.model.SingletonForKundliUrl;
import com.evvoto.horoscope.astrology.model.dasha.VargaApiData;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrastharashtakvargasFragment extends Fragment {
    /**
     * The default EventBus is registered in apiAshtakvarga. It is unregistered in onDestroy, and
     * also when cached data is shown while Util.activityname is still "prasthavarga".
     */
    org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
    public ExpandableListView expandableListView;
    /**
     * Static, so one count is shared by every instance of this fragment and carries over between
     * calls. Only TimeoutError responses change it.
     */
    private static int retryCount = 0;
    private RelativeLayout netLayout;
    /**
     * Created lazily from the application context on the first request. onDestroy stops it and
     * sets it back to null.
     */
    private RequestQueue requestQueue;
    /**
     * Built in onViewCreated, or lazily in showDialog if it is still null.
     */
    ProgressDialog progressBar;
    /**
     * Set in onAttach. It is used for dialogs, toasts, string lookups, connectivity checks and the
     * adapter.
     */
    Context context;
    ProgressBar waitpro;
    TextView waittext;
    TextView sorrytext;
    Button retry;


    /**
     * Shows the wait dialog and posts the stored request JSON. On success it parses both arrays
     * and binds the Prastharashtakvargas tables to the list. Every outcome ends in cancelDialog, a
     * toast, retryFunction, the offline panel, or a silent re-issue of this same method.
     */
    private void apiAshtakvarga() {

        // The cached-data branches in onViewCreated and setUserVisibleHint compare against this
        // value before unregistering from the bus.
        Util.activityname = "prasthavarga";
        // greenrobot EventBus throws if the same subscriber registers twice, and this method runs
        // again on every retry.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        showDialog();
        JSONObject jsonObject = null;
        try {
            SingletonForKundliUrl singletonForOrientation = SingletonForKundliUrl.getSingletonForKundliUrl();
            // The body is parsed from the singleton's stored string. If parsing fails, jsonObject
            // stays null, but the request below is still built and sent.
            jsonObject = new JSONObject(singletonForOrientation.getApiUrl());
        } catch (JSONException e) {
            cancelDialog();
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP + "GetPrastharashtakAndAshtakVargas", jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            JSONObject jsonRootObject = response.getJSONObject("GetPrastharashtakAndAshtakVargasResult");
                            // The value is discarded, but getBoolean still throws if the key is
                            // missing or not a boolean. That sends the response to retryFunction
                            // through the catch below.
                            jsonRootObject.getBoolean("ISEX");
                            long errCode = jsonRootObject.getLong("EC");
                            // Only 200 counts as success. Any other code cancels the dialog and
                            // shows a toast but leaves the views as they were.
                            if (errCode == 200) {


                                JSONObject vargaJsonObject = jsonRootObject.getJSONObject("RV");
                                JSONArray ashtakarArray = vargaJsonObject.getJSONArray("Ashtakvarga");
                                ArrayList<ArrayList<Integer>> ashtakArrayList = new ArrayList<>();

                                // Each element is itself an array of ints. It is copied, in order,
                                // into its own inner list.
                                for (int count = 0; count < ashtakarArray.length(); count++) {

                                    JSONArray jsonz = ashtakarArray.getJSONArray(count);

                                    ArrayList<Integer> ashtakArrayList1 = new ArrayList<>();
                                    ashtakArrayList.add(ashtakArrayList1);
                                    for (int count1 = 0; count1 < jsonz.length(); count1++) {
                                        ashtakArrayList1.add(jsonz.getInt(count1));
                                    }
                                }

                                // Each element is an object holding Planet and Vargas, and Vargas
                                // is an array of int arrays. The result is three levels deep:
                                // entry, then row, then value.
                                JSONArray prastharArray = vargaJsonObject.getJSONArray("Prastharashtakvargas");

                                ArrayList<ArrayList<ArrayList<Integer>>> prastharArrayList = new ArrayList<>();

                                for (int count = 0; count < prastharArray.length(); count++) {

                                    JSONObject jsonObject1 = prastharArray.getJSONObject(count);
                                    // Read and discarded. A missing Planet key still throws and
                                    // routes to retryFunction.
                                    jsonObject1.getInt("Planet");
                                    JSONArray jsonz = jsonObject1.getJSONArray("Vargas");

                                    ArrayList<ArrayList<Integer>> arrayList = new ArrayList<>();
                                    // The list is added before it is filled. The same reference is
                                    // then filled, so entries keep the order they have in the
                                    // response.
                                    prastharArrayList.add(arrayList);
                                    for (int count1 = 0; count1 < jsonz.length(); count1++) {

                                        JSONArray jsonObject2 = jsonz.getJSONArray(count1);
                                        ArrayList<Integer> ashtakArrayList1 = new ArrayList<>();
                                        arrayList.add(ashtakArrayList1);
                                        for (int count22 = 0; count22 < jsonObject2.length(); count22++) {
                                            ashtakArrayList1.add(jsonObject2.getInt(count22));
                                        }

                                    }
                                }
                                // Views switch only after all parsing succeeds. An exception
                                // partway through leaves the list untouched.
                                netLayout.setVisibility(View.GONE);
                                expandableListView.setVisibility(View.VISIBLE);
                                PrastharasVargaExapanAdptr adapter = new PrastharasVargaExapanAdptr(context, prastharArrayList);
                                expandableListView.setAdapter(adapter);
                                // Expands every group. For example, with 3 entries i takes the
                                // values 0, 1 and 2.
                                for (int i = 0; i <= prastharArrayList.size()-1; i++) {
                                    expandableListView.expandGroup(i);
                                }

                                cancelDialog();

                            }else {
                                cancelDialog();
                                Toast.makeText(context,context.getString(R.string.went_wrong),Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            // Any exception lands here, whether it is a missing key, a wrong type,
                            // or a failure while binding the views.
                            retryFunction();
                            e.printStackTrace();
                            e.getMessage();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Connectivity is checked first. When offline, the panel is shown without
                        // a retry button and reloading waits for onEvent.
                        if (Util.isConnectingToInternet(context)) {

                            // All error types except TimeoutError go straight to the retry screen.
                            if (error instanceof com.android.volley.NoConnectionError) {
                                retryFunction();
                            } else if (error instanceof NetworkError) {
                                retryFunction();
                            } else if (error instanceof ServerError) {
                                retryFunction();
                            } else if (error instanceof ParseError) {
                                retryFunction();
                            } else if (error instanceof TimeoutError) {
                                // For a TimeoutError, the first two in a row re-issue the
                                // request silently. The third resets the count and shows the retry
                                // button.
                                retryCount++;
                                // Trace: the first timeout makes the count 1 and re-issues, and
                                // the second makes it 2 and re-issues. The third makes it 3,
                                // resets it to 0 and shows the retry button. A later timeout
                                // starts again from 1.
                                if (retryCount != 3) {
                                    apiAshtakvarga();
                                } else {
                                    retryCount = 0;
                                    retryFunction();
                                }
                            } else {
                                retryFunction();
                            }
                        } else {
                            // This is the same offline panel as in onViewCreated: the spinner,
                            // wait text and sorry text are shown and the retry button is hidden.
                            cancelDialog();
                            expandableListView.setVisibility(View.GONE);
                            netLayout.setVisibility(View.VISIBLE);
                            waitpro.setVisibility(View.VISIBLE);
                            waittext.setVisibility(View.VISIBLE);
                            retry.setVisibility(View.GONE);
                            sorrytext.setVisibility(View.VISIBLE);
                        }
                    }
                })
        {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<>();
                // Concatenating with "" turns the constant into text. A null constant would be
                // sent as the string "null".
                params.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return params;
            }
        };
        // Volley's DefaultRetryPolicy first retries on its own, up to MAX_RETRIES times, with the
        // timeout growing by BACKOFF_MULT. Only then does the error listener see a TimeoutError,
        // so each step of retryCount stands for a fully spent policy.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        // After onDestroy clears the queue, a later call builds a fresh one.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Hides the wait spinner and text, and shows the panel with the retry button. Clicking it puts
     * the list back and calls apiAshtakvarga again. Each call replaces the click listener.
     */
    private void retryFunction() {
        cancelDialog();
        waittext.setVisibility(View.GONE);
        waitpro.setVisibility(View.GONE);
        netLayout.setVisibility(View.VISIBLE);
        expandableListView.setVisibility(View.GONE);
        retry.setVisibility(View.VISIBLE);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                netLayout.setVisibility(View.GONE);
                expandableListView.setVisibility(View.VISIBLE);
                apiAshtakvarga();
            }
        });
    }

    /**
     * Any exception from cancel is swallowed, so callers can call this in every outcome path
     * without guarding it.
     */
    public void cancelDialog() {
        try {
            if (progressBar != null) {
                progressBar.cancel();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this instance, and so its fields and queue, across configuration changes. The
        // views are still rebuilt through onCreateView and onViewCreated.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means layout params from the XML root are not resolved
        // against the container.
        return inflater.inflate(R.layout.prastharashtak_vargas_fragement, null);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        if (requestQueue != null) {
            // Stops the queue's dispatch threads and drops the reference so that the next request
            // builds a new queue.
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * Receives any String posted to the default bus, and the payload is ignored. It reloads only
     * while the network panel is showing and the device is online.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(String s) {

        if (netLayout.getVisibility() == View.VISIBLE && Util.isConnectingToInternet(context)) {
            netLayout.setVisibility(View.GONE);
            expandableListView.setVisibility(View.VISIBLE);
            apiAshtakvarga();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        expandableListView = (ExpandableListView) view.findViewById(R.id.prastharashtak_expendlist);
        netLayout = (RelativeLayout) view.findViewById(R.id.net_layout);
        waitpro = (ProgressBar) view.findViewById(R.id.waitpro);
        waittext = (TextView) view.findViewById(R.id.waittext);
        sorrytext = (TextView) view.findViewById(R.id.sorry);
        retry = (Button) view.findViewById(R.id.retry_net);
        netLayout.setVisibility(View.GONE);

        // Depends on onAttach having already set context.
        progressBar = new ProgressDialog(context);

        try {

            // A non-null shared list means the data is bound directly and no request is sent.
            if (VargaApiData.prastharashtakVargaDataList == null) {
                if (Util.isConnectingToInternet(context)) {
                    netLayout.setVisibility(View.GONE);
                    expandableListView.setVisibility(View.VISIBLE);
                    apiAshtakvarga();
                } else {
                    cancelDialog();
                    expandableListView.setVisibility(View.GONE);
                    netLayout.setVisibility(View.VISIBLE);
                    waitpro.setVisibility(View.VISIBLE);
                    waittext.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.GONE);
                    sorrytext.setVisibility(View.VISIBLE);
                }
            } else {

                // Unregisters only while the last value written to Util.activityname is still this
                // fragment's "prasthavarga".
                if (Util.activityname.equalsIgnoreCase("prasthavarga")) {
                    if (bus.isRegistered(this)) {
                        bus.unregister(this);
                    }
                }


                netLayout.setVisibility(View.GONE);
                expandableListView.setVisibility(View.VISIBLE);
                PrastharasVargaExapanAdptr adapter = new PrastharasVargaExapanAdptr(context, VargaApiData.prastharashtakVargaDataList);
                expandableListView.setAdapter(adapter);
                // Same full expansion as after a fetch, but over the shared list.
                for (int i = 0; i <= VargaApiData.prastharashtakVargaDataList.size()-1; i++) {
                    expandableListView.expandGroup(i);
                }
                cancelDialog();


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {

        try {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isVisibleToUser) {

                        // This repeats onViewCreated's choice, except that the online path calls
                        // apiAshtakvarga without first resetting the panel and list visibility.
                        if (VargaApiData.prastharashtakVargaDataList == null) {
                            if (Util.isConnectingToInternet(context)) {
                                apiAshtakvarga();
                            } else {
                                cancelDialog();
                                expandableListView.setVisibility(View.GONE);
                                netLayout.setVisibility(View.VISIBLE);
                                waitpro.setVisibility(View.VISIBLE);
                                waittext.setVisibility(View.VISIBLE);
                                retry.setVisibility(View.GONE);
                                sorrytext.setVisibility(View.VISIBLE);
                            }
                        } else {

                            if (Util.activityname.equalsIgnoreCase("prasthavarga")) {
                                if (bus.isRegistered(PrastharashtakvargasFragment.this)) {
                                    bus.unregister(PrastharashtakvargasFragment.this);
                                }
                            }
                            netLayout.setVisibility(View.GONE);
                            expandableListView.setVisibility(View.VISIBLE);
                            PrastharasVargaExapanAdptr adapter = new PrastharasVargaExapanAdptr(context, VargaApiData.prastharashtakVargaDataList);
                            expandableListView.setAdapter(adapter);
                            for (int i = 0; i <= VargaApiData.prastharashtakVargaDataList.size()-1; i++) {
                                expandableListView.expandGroup(i);
                            }
                            cancelDialog();


                        }
                    } else {
                        // When the page is hidden, it leaves the bus so that String events no
                        // longer trigger reloads for it.
                        if (Util.activityname.equalsIgnoreCase("prasthavarga")) {
                            if (bus.isRegistered(PrastharashtakvargasFragment.this)) {
                                bus.unregister(PrastharashtakvargasFragment.this);
                            }
                        }
                    }


                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs immediately, not after the 200 ms delay.
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Builds the dialog if needed, makes it non-cancelable and shows it only while the activity is
     * not finishing. A context that is not an Activity throws on the cast, and the catch handles
     * it.
     */
    public void showDialog() {
        try {
            if (progressBar == null) {
                progressBar = new ProgressDialog(context);
            }
            progressBar.setCancelable(false);
            progressBar.setProgressStyle(R.style.CustomProgressBarHorizontal);
            progressBar.setMessage(context.getString(R.string.please_wait));
                if(!((Activity) context).isFinishing())
                {
                    //show dialog
                    progressBar.show();
                }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
