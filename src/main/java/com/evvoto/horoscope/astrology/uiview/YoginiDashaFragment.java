/*
 * Requests yogini dasha periods from the server and shows them in an expandable list, with main
 * periods as groups and sub-periods as children. The parsed result lives in the static
 * YoginiDashaResult singleton. onViewCreated either shows it through setText or issues the
 * request, whose success handler fills the singleton and calls setText. Failures end on the retry
 * screen from retryApiCall, except the first two timeouts, which are re-requested quietly. String
 * events on the default EventBus trigger a fresh request.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.DashaActivity;
import com.evvoto.horoscope.astrology.adapter.DashaExapandableAdpater;
import com.evvoto.horoscope.astrology.model.SingletonForKundliUrl;
import com.evvoto.horoscope.astrology.model.dasha.VimshottariRowdata;
import com.evvoto.horoscope.astrology.model.dasha.YoginiDashaResult;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YoginiDashaFragment extends Fragment {

    /**
     * A .NET tick is 100 ns, so 10,000 ticks make one millisecond.
     */
    private static final long TICKS_PER_MILLISECOND = 10000L;
    /**
     * Tick count at the Unix epoch measured from the .NET tick origin; subtracting it rebases
     * ticks onto Java's epoch.
     */
    private static final long TICKS_AT_EPOCH = 621355968000000000L;
    private ExpandableListView expandableListView;
    ProgressDialog progressBar;
    private RelativeLayout netLayout, waitingProgress;
    TextView waittext, sorrytext;
    ProgressBar waitpro;
    Button retry;
    /**
     * Used by onEvent to reach the activity's Vimshottari fragment.
     */
    DashaActivity dashaActivity;
    /**
     * Host context from onAttach, used for strings, dialogs, connectivity checks and the request
     * queue.
     */
    Context context;
    /**
     * Counts consecutive TimeoutErrors. After the third, it is reset to 0 and the retry screen
     * is shown.
     */
    int retryFlag = 0;
    /**
     * Registered in onViewCreated only when not already registered and unregistered in onDestroy,
     * so a recreated view does not register twice.
     */
    org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();

    /**
     * Switches to the retry screen: the dialog is closed, the waiting spinner and list are hidden
     * and the retry button is shown. Each call replaces the button's listener. A click while
     * online reopens the dialog and requests again, while a click offline only shows a toast.
     */
    private void retryApiCall() {
        cancelDialog();
        netLayout.setVisibility(View.VISIBLE);
        waitingProgress.setVisibility(View.GONE);
        expandableListView.setVisibility(View.GONE);
        retry.setVisibility(View.VISIBLE);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isConnectingToInternet(context)) {
                    showDialog();
                    netLayout.setVisibility(View.GONE);
                    expandableListView.setVisibility(View.VISIBLE);
                    apiCallYoginiDasha();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Rebuilds the adapter from whatever lists the singleton holds and expands groups so all
     * sub-periods are visible at once. The number of groups expanded is the size of the child
     * list.
     */
    private void setText() {
        cancelDialog();
        netLayout.setVisibility(View.GONE);
        expandableListView.setVisibility(View.VISIBLE);
        YoginiDashaResult yoginiDashaResult = YoginiDashaResult.getYoginiDashaResult();
        DashaExapandableAdpater vimshottariDashaExapandableAdpater = new DashaExapandableAdpater(context, yoginiDashaResult.getHeadingDataList(), yoginiDashaResult.getChildDataList());
        expandableListView.setAdapter(vimshottariDashaExapandableAdpater);
        vimshottariDashaExapandableAdpater.notifyDataSetChanged();
        for (int i = 0; i <= yoginiDashaResult.getChildDataList().size() - 1; i++) {
            expandableListView.expandGroup(i);
        }
    }

    /**
     * Reuses the existing dialog when there is one. The context is cast to Activity so that
     * showing is skipped while the activity is finishing. Any exception, a failed cast included,
     * is printed and ignored.
     */
    public void showDialog() {
        try {
            if (progressBar == null) {
                progressBar = new ProgressDialog(context);
            }
            progressBar.setCancelable(false);
            progressBar.setProgressStyle(R.style.CustomProgressBarHorizontal);
            progressBar.setMessage(context.getString(R.string.please_wait));
            if (!((Activity) context).isFinishing()) {
                progressBar.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions from cancel are swallowed, so callers may invoke this on any path, even when the
     * dialog was never shown.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so nothing is attached here and no parent layout params are
        // applied during inflation.
        return inflater.inflate(R.layout.yoginidasha_fragment, null);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException unless the host is a DashaActivity, which this
        // fragment therefore requires.
        this.dashaActivity = (DashaActivity) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only when the fragment itself is destroyed, not when its view is.
        bus.unregister(this);
    }

    /**
     * Receives every String posted on the default bus, whatever its content. When
     * VimshottariDashaFragment.api_no is -1, it forwards a fixed string to the activity's
     * Vimshottari fragment. Otherwise it makes a fresh request, but only while online; offline,
     * nothing happens.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(String event) {
        if (VimshottariDashaFragment.api_no == -1) {
            dashaActivity.vimshottariDashaFragment.onEvent("vimashodashafragmentA");
        } else {
            if (Util.isConnectingToInternet(context)) {
                netLayout.setVisibility(View.GONE);
                expandableListView.setVisibility(View.VISIBLE);
                apiCallYoginiDasha();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Records this screen's name in the shared Util field.
        Util.activityname = "yoginidashafragment";
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        // A new dialog replaces any one kept from an earlier view.
        progressBar = new ProgressDialog(context);
        netLayout = (RelativeLayout) view.findViewById(R.id.net_layout);
        waitingProgress = (RelativeLayout) view.findViewById(R.id.waiting_net);
        waitpro = (ProgressBar) view.findViewById(R.id.waitpro);
        waittext = (TextView) view.findViewById(R.id.waittext);
        sorrytext = (TextView) view.findViewById(R.id.sorry);
        retry = (Button) view.findViewById(R.id.retry_net);
        netLayout.setVisibility(View.GONE);
        expandableListView = (ExpandableListView) view.findViewById(R.id.yogini_dasha_expendlist);
        // A null singleton means no parsed result is cached; a failed parse also resets it to
        // null.
        if (YoginiDashaResult.yoginiDashaResult == null) {
            if (Util.isConnectingToInternet(context)) {
                netLayout.setVisibility(View.GONE);
                expandableListView.setVisibility(View.VISIBLE);
                apiCallYoginiDasha();
            } else {
                netLayout.setVisibility(View.VISIBLE);
                expandableListView.setVisibility(View.GONE);
                waitpro.setVisibility(View.VISIBLE);
                waittext.setVisibility(View.VISIBLE);
                sorrytext.setVisibility(View.VISIBLE);
                retry.setVisibility(View.GONE);
            }
            // Whether fetching or showing the cache, the Vimshottari fragment's static stack, top
            // entry and list contents are cleared, provided its list exists and has an adapter.
            ArrayAdapter arrayAdapter = VimshottariDashaFragment.listView == null ? null : (ArrayAdapter) VimshottariDashaFragment.listView.getAdapter();
            if (arrayAdapter != null) {
                VimshottariDashaFragment.dashaResultStack.clear();
                VimshottariDashaFragment.dashaResultTop = null;
                arrayAdapter.clear();
                arrayAdapter.notifyDataSetChanged();
            }
        } else {
            ArrayAdapter arrayAdapter = VimshottariDashaFragment.listView == null ? null : (ArrayAdapter) VimshottariDashaFragment.listView.getAdapter();
            if (arrayAdapter != null) {
                VimshottariDashaFragment.dashaResultStack.clear();
                VimshottariDashaFragment.dashaResultTop = null;
                arrayAdapter.clear();
                arrayAdapter.notifyDataSetChanged();
            }
            setText();
        }
    }

    public void apiCallYoginiDasha() {
        // Lord names indexed 0 to 7; both parsing loops walk this array cyclically, wrapping from
        // 7 back to 0.
        String[] yogini_dasha_lord = {context.getString(R.string.rahu),
                context.getString(R.string.IDS_Menu_Shubhhora_5),
                context.getString(R.string.IDS_Menu_Shubhhora_2),
                context.getString(R.string.IDS_Menu_Shubhhora_7),
                context.getString(R.string.IDS_Menu_Shubhhora_1),
                context.getString(R.string.IDS_Menu_Shubhhora_4),
                context.getString(R.string.IDS_Menu_Shubhhora_6),
                context.getString(R.string.IDS_Menu_Shubhhora_3)};

        // If the stored string is not valid JSON, the exception is printed, kundaliJson stays
        // null, and that null is passed as the request body.
        JSONObject kundaliJson = null;
        try {

            SingletonForKundliUrl singletonForKundliUrl = SingletonForKundliUrl.getSingletonForKundliUrl();
            kundaliJson = new JSONObject(singletonForKundliUrl.getApiUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // POST to the GetYoginiDasha endpoint; the success handler parses the nested
        // GetYoginiDashaResult object and its RV payload.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP + "GetYoginiDasha", kundaliJson, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Prints month and day without zero padding; a group's two dates are joined
                    // with a hyphen.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M/d/yyyy");

                    // The singleton is filled in place, and its lists are attached before they are
                    // filled. A parse error part way through therefore leaves partial lists until
                    // the catch block drops the singleton.
                    YoginiDashaResult yoginiDashaResult = YoginiDashaResult.getYoginiDashaResult();
                    JSONObject jsonObject = response;
                    JSONObject response_object = jsonObject.getJSONObject("GetYoginiDashaResult");
                    yoginiDashaResult.setEc(response_object.getInt("EC"));
                    yoginiDashaResult.setIsex(response_object.getBoolean("ISEX"));
                    JSONObject innerJsonObject = response_object.getJSONObject("RV");
                    int start_arg = innerJsonObject.getInt("Start");
                    // Start is stored before start_arg is advanced by the sub-period loop, so the
                    // stored value keeps the original lord index.
                    yoginiDashaResult.setStart(start_arg);
                    long start_time_arg = innerJsonObject.getLong("StartTime");
                    yoginiDashaResult.setStartTime(start_time_arg);
                    ArrayList<VimshottariRowdata> headerdatalist = new ArrayList<>();
                    yoginiDashaResult.setHeadingDataList(headerdatalist);
                    // Row 0 spans StartTime to EndTimes[0]. Row j spans EndTimes[j-1] to
                    // EndTimes[j]. The lord index starts at Start and wraps, e.g. Start=6 gives 6,
                    // 7, 0, 1 and so on. A Start outside 0..7 throws, and the retry screen is
                    // shown.
                    for (int i = start_arg, j = 0; j < innerJsonObject.getJSONArray("EndTimes").length(); j++) {
                        if (j == 0) {
                            Date start = fromDotNetTicks(start_time_arg);
                            long end_time_long = innerJsonObject.getJSONArray("EndTimes").getLong(j);
                            Date end_time = fromDotNetTicks(end_time_long);
                            String strDate = simpleDateFormat.format(start) + "-" + simpleDateFormat.format(end_time);

                            VimshottariRowdata vimshottariRowdata = new VimshottariRowdata();
                            vimshottariRowdata.setDate(strDate);
                            vimshottariRowdata.setPlanetName(yogini_dasha_lord[i]);
                            headerdatalist.add(vimshottariRowdata);
                            if (i == 7) {
                                i = 0;
                            } else {
                                i++;
                            }
                        } else {
                            long start_time = innerJsonObject.getJSONArray("EndTimes").getLong(j - 1);
                            long end_time = innerJsonObject.getJSONArray("EndTimes").getLong(j);
                            Date start = fromDotNetTicks(start_time);
                            Date end_date = fromDotNetTicks(end_time);
                            String strDate = simpleDateFormat.format(start) + "-" + simpleDateFormat.format(end_date);
                            VimshottariRowdata vimshottariRowdata = new VimshottariRowdata();
                            vimshottariRowdata.setDate(strDate);
                            vimshottariRowdata.setPlanetName(yogini_dasha_lord[i]);
                            headerdatalist.add(vimshottariRowdata);
                            if (i == 7) {
                                i = 0;
                            } else {
                                i++;
                            }
                        }
                    }
                    ArrayList<ArrayList<VimshottariRowdata>> childDatalist = new ArrayList<>();
                    yoginiDashaResult.setChildDataList(childDatalist);
                    // Holds one array of end times per group.
                    JSONArray jsonArray = innerJsonObject.getJSONArray("SubPeriodEndTimes");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                        ArrayList<VimshottariRowdata> arrayList = new ArrayList<>();
                        childDatalist.add(arrayList);
                        // Each group's sub-period lords begin with that group's own lord, because
                        // start_arg advances once per group. With Start=6, group 0's children run
                        // 6, 7, 0 and so on, and group 1's run 7, 0, 1 and so on.
                        for (int j = start_arg, k = 0; k < jsonArray1.length(); k++) {
                            long start_t = jsonArray1.getLong(k);
                            Date start = fromDotNetTicks(start_t);
                            // Each child row carries a single date taken from SubPeriodEndTimes,
                            // not a range.
                            String strDate = simpleDateFormat.format(start);
                            VimshottariRowdata vimah = new VimshottariRowdata();
                            vimah.setDate(strDate);
                            vimah.setPlanetName(yogini_dasha_lord[j]);
                            arrayList.add(vimah);
                            if (j == 7) {
                                j = 0;
                            } else {
                                j++;
                            }
                        }
                        if (start_arg == 7) {
                            start_arg = 0;
                        } else {
                            start_arg++;
                        }
                    }
                    // Reached only when the whole response parses. On an exception, the cached
                    // result is dropped and the retry screen is shown.
                    setText();
                } catch (Exception e) {
                    e.printStackTrace();
                    String exceptionMsg = e.getMessage();
                    // Dropping the cached result makes the next onViewCreated request again
                    // instead of showing partial data.
                    YoginiDashaResult.yoginiDashaResult = null;
                    retryApiCall();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // When connected, every path except the early re-request for a TimeoutError ends
                // in retryApiCall.
                if (Util.isConnectingToInternet(context)) {
                    // NoConnectionError and NetworkError skip these checks and go straight to
                    // retryApiCall below.
                    if (!(error instanceof com.android.volley.NoConnectionError) && !(error instanceof NetworkError)) {
                        // A ServerError restores the list view, and retryApiCall below then hides
                        // it again.
                        if (error instanceof ServerError) {
                            netLayout.setVisibility(View.GONE);
                            expandableListView.setVisibility(View.VISIBLE);
                        } else {
                            if (error instanceof ParseError) {
                                retryApiCall();
                            }
                            if (error instanceof TimeoutError) {
                                retryFlag++;

                                // A TimeoutError is silently requested again twice. With retryFlag
                                // at 1 and 2 the request is reissued; at 3 the counter resets and
                                // the retry screen shows.
                                if (retryFlag != 3) {
                                    apiCallYoginiDasha();
                                    return;
                                }
                                retryFlag = 0;
                            }
                        }
                    }
                    retryApiCall();
                } else {
                    // Offline, the waiting message shows without a retry button; a later request
                    // then comes from onEvent or from a new view.
                    cancelDialog();
                    netLayout.setVisibility(View.VISIBLE);
                    waitingProgress.setVisibility(View.VISIBLE);
                    sorrytext.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.GONE);
                    expandableListView.setVisibility(View.GONE);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                // Concatenating with the empty string turns HashkeyHeader into a String for the
                // header map.
                headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return headers;
            }
        };

        // Volley retries according to this policy before the error listener runs. Each
        // TimeoutError counted by retryFlag therefore already includes those retries.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        Util.getRequestQueue(context).add(jsonObjectRequest);
    }

    // Converts .NET ticks to a Date, truncated to the UTC calendar day
    public Date fromDotNetTicks(long ticks) {
        // Subtracting the epoch ticks and dividing by 10,000 gives Unix milliseconds; ticks equal
        // to TICKS_AT_EPOCH give 0.
        long javaTicks = (ticks - TICKS_AT_EPOCH) / TICKS_PER_MILLISECOND;
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        java.util.Date utcDate = new java.util.Date(ticks / 10000);
        // Date(String) parses the formatted UTC date in the local time zone, so the result is
        // local midnight of that UTC day. For ticks equal to TICKS_AT_EPOCH, that is local
        // midnight of the epoch's UTC day.
        java.util.Date strDate = new java.util.Date(sdf.format(new java.util.Date(javaTicks)));
        return strDate;
    }
}
