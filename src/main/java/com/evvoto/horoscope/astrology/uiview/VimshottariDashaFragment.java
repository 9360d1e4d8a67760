/*
 * Shows a Vimshottari dasha table for the current chart and lets the user drill into sub-periods
 * and climb back out. The first request posts the stored chart JSON. Each returned .NET tick value
 * becomes a day-level date, and each row is labelled with one of nine lord names taken in a fixed
 * cyclic order. Tapping a row reaches callApi through the adapter's callback, which posts that
 * row's lord chain and start tick to fetch the next level down. Each parsed level is pushed on a
 * static stack whose top is mirrored in dashaResultTop, and the level-up button walks back through
 * that stack. Failures switch between the list and a no-network layout with a retry button, and
 * EventBus string events can start either request again.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.DashaActivity;
import com.evvoto.horoscope.astrology.activity.NativeFBAds;
import com.evvoto.horoscope.astrology.adapter.VimshottariDashaAdapter;
import com.evvoto.horoscope.astrology.intface.VimsotariInterface;
import com.evvoto.horoscope.astrology.model.SingletonForKundliUrl;
import com.evvoto.horoscope.astrology.model.UserInformationClass;
import com.evvoto.horoscope.astrology.model.dasha.VimshottariDashaResult;
import com.evvoto.horoscope.astrology.model.dasha.VimshottariRowdata;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.Util;
import com.facebook.ads.NativeAdLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Stack;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment hosted by DashaActivity. The class itself is the adapter's row callback and the
 * level-up click listener, so the fragment and the adapter share one stack of dasha levels.
 */
@SuppressWarnings("ALL")
public class VimshottariDashaFragment extends FragmentBaseView implements View.OnClickListener, VimsotariInterface {
    /**
     * Level currently shown. setText, setTextAgain and callApi read from it, and each successful
     * response replaces it.
     */
    public static VimshottariDashaResult dashaResultTop;
    /**
     * Static history of fetched levels, with the root result at the bottom. Because it is static
     * it outlives the fragment instance, so onViewCreated empties it before the first request.
     */
    public static Stack<VimshottariDashaResult> dashaResultStack;
    /**
     * Static, so the last created view's list is the one every response writes into.
     */
    static ListView listView;
    @SuppressWarnings("unused")
    DashaActivity dashaActivity;
    VimsotariInterface vimsotariInterface = this;
    /**
     * Milliseconds from the .NET epoch (year 1) to the Unix epoch. Adding it to Unix milliseconds
     * and multiplying by TICKS_PER_MILLISECOND gives .NET ticks.
     */
    private static final long BCL_MILLISECONDS_AT_UNIX_EPOCH = 62135596800000L;
    /**
     * A .NET tick is 100 ns, so 10000 ticks make one millisecond.
     */
    private static final long TICKS_PER_MILLISECOND = 10000;
    /**
     * Equals BCL_MILLISECONDS_AT_UNIX_EPOCH × 10000 (62135596800000 × 10000), the tick count at
     * the Unix epoch.
     */
    private static final long TICKS_AT_EPOCH = 621355968000000000L;
    /**
     * Set to 0 once the top-level dasha has been parsed and shown.
     */
    public static int api_no = -1;
    /**
     * Guard for onEvent. While it is true, further events are ignored; onResume, the retry screens
     * and the offline branches reset it to false.
     */
    private boolean isEventFuncalled;
    @SuppressWarnings("unused")
    private boolean isFirstTimeApiCalled;
    Context context;
    private RelativeLayout netLayout;
    private RelativeLayout waitingProgress;
    ProgressBar waitpro;
    TextView waittext;
    TextView sorrytext;
    Button retry;
    TextView palnet_name_vs_dasha, day_diff_vs_dasha, blance_vs_dasha;
    ScrollView vimsho_scroll;
    Button level_Up;
    String plnet_name;
    /**
     * start is the lord index of the first sub-dasha row. retryFlag counts consecutive timeouts
     * and is shared by both requests.
     */
    int start, retryFlag = 0;
    Long start_time;
    /**
     * Lord positions, as strings, of the tapped row's hyphen-separated chain. The sub-dasha
     * request sends it as "Lords".
     */
    ArrayList<String> list;
    /**
     * Lord names in the same order as the VimshottariDashaLord arrays, so an index here matches an
     * index there.
     */
    ArrayList<String> lordlist;
    EventBus bus = EventBus.getDefault();

    NativeAdLayout nativeAdLayout;
    RelativeLayout rectangleAdContainer;

    ProgressDialog progressBar;


    public VimshottariDashaFragment() {
        // Required empty public constructor
    }


    /**
     * The context is cast to DashaActivity, so hosting this fragment in any other activity throws
     * a ClassCastException. The stack is created only once because it is static.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        this.context = context;
        dashaActivity = (DashaActivity) context;
        if (dashaResultStack == null) {
            dashaResultStack = new Stack<>();
        }
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vimshottaridasha_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the top-level state. onEvent reacts to the same two strings,
        // "vimashodashafragmentA" and "vimashodashafragmentB".
        Util.activityname = "vimashodashafragmentA";

        progressBar = new ProgressDialog(context);
        // Registration is checked first because a second register call on the same subscriber
        // makes EventBus throw.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }

        customeventnativeFL = (FrameLayout) view.findViewById(R.id.customeventnativeFL);

        // The native ad container is shown only when the shared preference "ad_free_version" is
        // false.
        if (!sharedPrefUtil.getBoolean("ad_free_version")) {

            customeventnativeFL.setVisibility(View.VISIBLE);


        }
        vimsho_scroll = view.findViewById(R.id.vimsho_scroll);

        netLayout = view.findViewById(R.id.net_layout);
        waitingProgress = view.findViewById(R.id.waiting_net);
        waitpro = view.findViewById(R.id.waitpro);
        waittext = view.findViewById(R.id.waittext);
        sorrytext = view.findViewById(R.id.sorry);
        retry = view.findViewById(R.id.retry_net);
        netLayout.setVisibility(View.GONE);

        listView = view.findViewById(R.id.list_vims_dasha);
        palnet_name_vs_dasha = view.findViewById(R.id.palnet_name_vs_dasha);
        day_diff_vs_dasha = view.findViewById(R.id.day_diff_vs_dasha);
        level_Up = view.findViewById(R.id.level_up_btn);
        level_Up.setVisibility(View.GONE);
        blance_vs_dasha = view.findViewById(R.id.blance_vs_dasha);

        level_Up.setOnClickListener(this);

        // Old levels from an earlier instance would otherwise sit under the new root and break the
        // size checks in onClick.
        if (dashaResultStack != null) {
            dashaResultStack.clear();
            dashaResultTop = null;
        }
        initializeArrayListOfPlanets();
        ArrayAdapter adapter = (ArrayAdapter) listView.getAdapter();
        // When online, the list is shown and the top-level request starts. When offline, the
        // no-network layout is shown without its retry button.
        if (Util.isConnectingToInternet(context)) {
            netLayout.setVisibility(View.GONE);
            vimsho_scroll.setVisibility(View.VISIBLE);

            apiCallVimshottariDasha();
        } else {
            vimsho_scroll.setVisibility(View.GONE);
            netLayout.setVisibility(View.VISIBLE);
            retry.setVisibility(View.GONE);
            waitpro.setVisibility(View.VISIBLE);
            waittext.setVisibility(View.VISIBLE);
            sorrytext.setVisibility(View.VISIBLE);
        }

        // Empties any adapter already on the list. The request is asynchronous, so its result is
        // set on the list later, in setText.
        if (adapter != null) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Level-up handler. With more than one entry it pops the top entry and shows it. With exactly
     * one it only peeks, so the root stays on the stack, and the button is hidden.
     */
    @Override
    public void onClick(View view) {
        if (dashaResultStack != null && dashaResultStack.size() > 0) {
            // The static flag is cleared here, and while it was set one extra entry is popped
            // before the normal step.
            if (VimshottariDashaResult.is_first_time) {
                VimshottariDashaResult.is_first_time = false;
                dashaResultStack.pop();
            }
            try {
                VimshottariDashaResult dr;
                if (dashaResultStack.size() == 1) {
                    dr = dashaResultStack.peek();
                    dashaResultTop = dr;
                    level_Up.setVisibility(View.GONE);
                } else {
                    dr = dashaResultStack.pop();
                    dashaResultTop = dr;
                }
                VimshottariDashaAdapter adapter = new VimshottariDashaAdapter(context, dr.getEndTimes(), vimsotariInterface);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Method to fetch sub dasha of the selected row
     *
     * @param level position of the selected row
     */
    @Override
    public void callApi(int level) {
        // Marks the sub-dasha state, which onEvent matches as "vimashodashafragmentB".
        Util.activityname = "vimashodashafragmentB";
        VimshottariDashaResult dr = dashaResultTop;
        // contains() prevents pushing the shown level twice. A level pushed by a response is
        // already on the stack, so normally nothing is added here.
        if (!(dashaResultStack.contains(dr))) {
            dashaResultStack.push(dashaResultTop);
        }
        @SuppressWarnings("unused")
        String plant = dr.getEndTimes().get(level).getPlanetName();
        this.plnet_name = plant;
        String p;
        // Sub-dasha rows are named "outer-inner", so when each lord name is two characters long,
        // the last two characters give the innermost lord. Names of two characters or fewer are
        // used whole.
        if (plant.length() > 2) {
            p = plant.substring(plant.length() - 2);
        } else {
            p = plnet_name;
        }

        // A name not found in lordlist yields position 0 (see findPosition), so the sub-dasha
        // would start from the first lord.
        start = getPositoin(p);
        // A row's period starts where the previous row ended. Row 0 starts at the level's own
        // start time. Example: tapping row 3 uses the tick stored as row 2's end.
        if (level == 0) {
            start_time = dr.getStartTime();
        } else {
            start_time = dr.getEndTimeList().get(level - 1);
        }

        // adding API CALL LOGIC
        list = new ArrayList<>();
        // Example: a name "A-B" splits into "A" and "B", and the positions of both are sent,
        // outermost first.
        String[] lord = plnet_name.split("-");
        for (int j = 0; j < lord.length; j++) {
            String lords = lord[j];
            list.add(getPositoin(lords) + "");
        }

        // The arguments are also kept in the fields plnet_name, list, start_time and start, which
        // the retry paths and onEvent reuse to repeat this request.
        apiCallVimshottariSubDasha(plnet_name, list, start_time, start);

    }

    @Override
    public void apdateAdapter(int level) {

    }

    /**
     * Returns -1 when the stack has never been created, so callers can tell that case from an
     * empty stack.
     */
    @Override
    public int sizeOfStack() {
        if (dashaResultStack != null) {
            return dashaResultStack.size();
        }
        return -1;
    }

    /**
     * Call Vimshottari Dasha API!
     */
    private void apiCallVimshottariDasha() {
        // The dialog is dismissed by setText on success, or by cancelDialog in the error and
        // parse-failure paths.
        showDialog();
        isFirstTimeApiCalled = true;
        JsonObjectRequest request;
        // The index order of this array is the protocol: the server's "Start" value and each
        // wrapped counter index into it.
        final String[] VimshottariDashaLord = new String[]{context.getString(R.string.IDS_ke), context.getString(R.string.IDS_ve),
                context.getString(R.string.IDS_Su), context.getString(R.string.IDS_mo), context.getString(R.string.IDS_ma), context.getString(R.string.IDS_ra), context.getString(R.string.IDS_ju),
                context.getString(R.string.IDS_sa), context.getString(R.string.IDS_me)};
        JSONObject object = null;
        try {
            SingletonForKundliUrl singleton = SingletonForKundliUrl.getSingletonForKundliUrl();
            String apiUrl = singleton.getApiUrl();
            // The stored API URL value is parsed as the JSON request body. If it does not parse,
            // object stays null.
            object = new JSONObject(apiUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        request = new JsonObjectRequest(com.android.volley.Request.Method.POST, Constant.Live_URL_AP + "GetVimshottariDasha", object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Short month/day format for the row labels. fromDotNetTicks has already cut the
                // value to a whole day.
                SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy");
                try {
                    JSONObject dasha_result = response.getJSONObject("GetVimshottariDashaResult");

                    VimshottariDashaResult dr = new VimshottariDashaResult();
                    // Pushed before parsing finishes, so a JSON error later in this block leaves a
                    // partly filled result on the stack and in dashaResultTop.
                    dashaResultStack.push(dr);
                    dashaResultTop = dr;

                    dr.setEc(dasha_result.getInt("EC"));
                    dr.setIsex(dasha_result.getBoolean("ISEX"));
                    JSONObject rv = dasha_result.getJSONObject("RV");
                    // Lord index of the first row. It advances by one per row and wraps from 8
                    // back to 0.
                    int start = rv.getInt("Start");
                    dr.setStart(start);
                    dr.setStartTime(rv.getLong("StartTime"));
                    JSONArray endtimes = rv.getJSONArray("EndTimes");

                    ArrayList<VimshottariRowdata> endtimelist = new ArrayList<VimshottariRowdata>();
                    dr.setEndTimes(endtimelist);
                    ArrayList<Long> list = new ArrayList<Long>();
                    dr.setEndTimeList(list);
                    // One row per end time. Both branches label and store the row the same way;
                    // only row 0 also computes the birth-to-first-end difference and the top
                    // planet name.
                    for (int i = 0; i < endtimes.length(); i++) {
                        if (i == 0) {
                            long ticks = endtimes.getLong(i);
                            list.add(ticks);
                            Date date = fromDotNetTicks(ticks);
                            String date1 = dateFormat.format(date);
                            Date date2 = new Date();
                            UserInformationClass shareObject = UserInformationClass.getUserInformationInstance();
                            if (shareObject.getUserDOB() != null) {
                                String dob = String.valueOf(shareObject.getUserDOB());

                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                                // The DOB is parsed as dd-MM-yyyy in UTC, so that day does not
                                // shift with the device time zone.
                                Date dt = sdf.parse(dob);
                                long a = dt.getTime();
                                // Round trip through ticks: a + 62135596800000 gives milliseconds
                                // since year 1, ×10000 gives ticks, and fromDotNetTicks subtracts
                                // 621355968000000000 and divides by 10000, giving a back. The net
                                // effect is the birth date cut to a whole day.
                                long c = BCL_MILLISECONDS_AT_UNIX_EPOCH + a;
                                long d = c * TICKS_PER_MILLISECOND;
                                Date date3 = fromDotNetTicks(d);
                                // The span from birth to the end of the first period. setText
                                // shows it as the balance of dasha.
                                String diff = getDateDifference2(date3, date);
                                dr.setDifference(diff);
                            }

                            String differ = getDateDifference2(date2, date);

                            // The first row's lord names the whole table in the header.
                            dr.setTopPlanetName(VimshottariDashaLord[start]);

                            VimshottariRowdata rowdata = new VimshottariRowdata();
                            rowdata.setDate(date1);
                            rowdata.setPlanetName(VimshottariDashaLord[start]);
                            endtimelist.add(rowdata);
                            // Wrap after the ninth lord. Example: start = 7 with nine end times
                            // labels the rows with indexes 7, 8, 0, 1, 2, 3, 4, 5, 6.
                            if (start == 8) {
                                start = 0;
                                continue;
                            }
                            start += 1;

                        } else {
                            long ticks = endtimes.getLong(i);
                            list.add(ticks);
                            Date date = fromDotNetTicks(ticks);
                            String date1 = dateFormat.format(date);
                            VimshottariRowdata rowdata = new VimshottariRowdata();
                            rowdata.setPlanetName(VimshottariDashaLord[start]);
                            rowdata.setDate(date1);
                            endtimelist.add(rowdata);
                            if (start == 8) {
                                start = 0;
                                continue;
                            }
                            start += 1;

                        }
                    }

                    // setText puts the table on screen and closes the dialog. Only then is the
                    // flag set and the Yogini dasha fragment's request started, so that request
                    // follows a successful parse only.
                    setText();
                    api_no=0;
                    dashaActivity.yoginiDashaFragment.apiCallYoginiDasha();

                } catch (Exception e) {
                    cancelDialog();
                    e.printStackTrace();
                    e.getMessage();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only while the device reports a connection are error types told apart. Otherwise
                // the offline layout is shown without a retry button.
                if (Util.isConnectingToInternet(context)) {
                    // API CALL
                    if (!(error instanceof NoConnectionError) && !(error instanceof NetworkError)) {
                        if (error instanceof ServerError) {
                            netLayout.setVisibility(View.GONE);
                            vimsho_scroll.setVisibility(View.VISIBLE);
                        } else {
                            if (error instanceof ParseError) {
                                retryApiCall();
                            }
                            // The request is repeated on a timeout without user action. retryFlag
                            // goes 1, then 2 (both re-sent), and on the third timeout reaches 3,
                            // is reset to 0 and falls through to the retry screen.
                            if (error instanceof TimeoutError) {
                                retryFlag++;
                                if (retryFlag != 3) {
                                    apiCallVimshottariDasha();
                                    return;
                                }
                                retryFlag = 0;
                            }
                        }
                    }
                    // Reached for connection, network, server and parse errors, for any other
                    // error type, and on a third consecutive timeout.
                    retryApiCall();
                } else {
                    isFirstTimeApiCalled = false;
                    isEventFuncalled = false;
                    cancelDialog();
                    netLayout.setVisibility(View.VISIBLE);
                    waitingProgress.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.GONE);
                    sorrytext.setVisibility(View.VISIBLE);
                    vimsho_scroll.setVisibility(View.GONE);
                }
            }
        }) {
            // Every request carries the shared auth token header.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return headers;
            }
        };
        // Sent through the app's one request queue.
        RequestQueue queue = Util.getRequestQueue(context);
        // Volley applies its own timeout, retry count and backoff before this error listener sees
        // a TimeoutError, so each of the listener's repeats is a full Volley retry cycle.
        request.setRetryPolicy(new DefaultRetryPolicy(
                Constant.API_TIMEOUT,
                Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        queue.add(request);
    }

    /**
     * Method to call API SUB DASHA
     *
     * @param lord      Level up text
     * @param lordlist  Level down lord positions
     * @param datetime  Start time of the sub dasha
     * @param start     Start position of Level down
     */
    private void apiCallVimshottariSubDasha(final String lord, ArrayList<String> lordlist, long datetime, final int start) {
        // Once any sub-level has been requested, the level-up button lets the user go back.
        level_Up.setVisibility(View.VISIBLE);
        showDialog();
        netLayout.setVisibility(View.GONE);
        vimsho_scroll.setVisibility(View.VISIBLE);

        JsonObjectRequest request;
        final String[] VimshottariDashaLord = new String[]{context.getString(R.string.IDS_ke), context.getString(R.string.IDS_ve),
                context.getString(R.string.IDS_Su), context.getString(R.string.IDS_mo), context.getString(R.string.IDS_ma), context.getString(R.string.IDS_ra), context.getString(R.string.IDS_ju),
                context.getString(R.string.IDS_sa), context.getString(R.string.IDS_me)};
        String json = "";
        JSONObject object = null;
        try {
            SingletonForKundliUrl singleton = SingletonForKundliUrl.getSingletonForKundliUrl();
            String geoId = singleton.getSingleKundaliGeoId();

            // The body holds the chart's geo id, the lord-position chain and the start tick of the
            // tapped period. It is serialised and parsed again into a new JSONObject.
            JSONObject jb = new JSONObject();
            jb.put("GeoId", geoId);
            JSONArray array = new JSONArray(lordlist);
            jb.put("Lords", array);
            jb.put("StartTime", datetime);
            json = jb.toString();
            object = new JSONObject(json);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        request = new JsonObjectRequest(com.android.volley.Request.Method.POST, Constant.Live_URL_AP + "GetVimshottariSubDasha", object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                SimpleDateFormat dateformat = new SimpleDateFormat("M/d/yyyy");
                try {
                    JSONObject subdasdagetResult = response.getJSONObject("GetVimshottariSubDashaResult");

                    VimshottariDashaResult dr = new VimshottariDashaResult();
                    dashaResultStack.push(dr);
                    dashaResultTop = dr;

                    dr.setEc(subdasdagetResult.getInt("EC"));
                    dr.setIsex(subdasdagetResult.getBoolean("ISEX"));
                    // Starts from the tapped row's lord, so the first sub-period belongs to that
                    // lord, and then cycles through all nine.
                    int position = start;
                    JSONArray rv = subdasdagetResult.getJSONArray("RV");
                    ArrayList<VimshottariRowdata> endtimelist = new ArrayList<VimshottariRowdata>();
                    dr.setEndTimes(endtimelist);
                    ArrayList<Long> arrayList = new ArrayList<Long>();
                    dr.setEndTimeList(arrayList);

                    for (int i = 0; i < rv.length(); i++) {
                        long ticks = rv.getLong(i);

                        arrayList.add(ticks);

                        Date date = fromDotNetTicks(ticks);
                        String date1 = dateformat.format(date);
                        VimshottariRowdata rowdata = new VimshottariRowdata();
                        rowdata.setDate(date1);
                        // The row name is the parent chain plus the new lord, for example "A"
                        // becomes "A-B". callApi later splits this name on "-".
                        rowdata.setPlanetName(lord + "-" + VimshottariDashaLord[position]);
                        endtimelist.add(rowdata);
                        // Same wrap as the top level. Example: position 8 becomes 0, then 1 on the
                        // next row.
                        if (position == 8) {
                            position = 0;
                        } else {
                            position += 1;
                        }
                    }
                    // Only the list is replaced; the header texts from setText stay as they are.
                    setTextAgain();
                    cancelDialog();
                } catch (Exception e) {
                    cancelDialog();
                    e.printStackTrace();
                    e.getMessage();
                }
            }
        }, new Response.ErrorListener() {
            // Same branching as the top-level handler, but the repeat uses the fields saved by
            // callApi and the failure screen's retry button re-sends the sub-dasha request.
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Util.isConnectingToInternet(context)) {

                    if (!(error instanceof NoConnectionError) && !(error instanceof NetworkError)) {
                        if (error instanceof ServerError) {
                            netLayout.setVisibility(View.GONE);
                            vimsho_scroll.setVisibility(View.VISIBLE);
                        } else {
                            if (error instanceof ParseError) {
                                retryApiCall1();
                            }
                            if (error instanceof TimeoutError) {
                                retryFlag++;
                                if (retryFlag != 3) {
                                    // VimshottariDashaFragment.this.start is used because the
                                    // parameter start shadows the field.
                                    apiCallVimshottariSubDasha(plnet_name, list, start_time, VimshottariDashaFragment.this.start);
                                    return;
                                }
                                retryFlag = 0;
                            }
                        }
                    }
                    retryApiCall1();
                } else {
                    isEventFuncalled = false;
                    cancelDialog();
                    netLayout.setVisibility(View.VISIBLE);
                    waitingProgress.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.GONE);
                    sorrytext.setVisibility(View.VISIBLE);
                    vimsho_scroll.setVisibility(View.GONE);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return headers;
            }
        };
        RequestQueue queue = Util.getRequestQueue(context);
        request.setRetryPolicy(new DefaultRetryPolicy(
                Constant.API_TIMEOUT,
                Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        queue.add(request);
    }

    /**
     * To get position of planet as in array list
     *
     * @param lord planet name
     */
    private int getPositoin(String lord) {
        // The list is rebuilt if it is missing or empty, so lookups never run against an empty
        // list.
        if (!(lordlist != null && lordlist.size() > 0)) {

            initializeArrayListOfPlanets();
        }
        int pos = findPosition(lord);
        return pos;
    }

    /**
     * To get position of planet in array list
     *
     * @param planet planet details
     */
    private int findPosition(String planet) {
        // An unknown name falls back to 0 instead of -1, so the lord arrays are never indexed with
        // -1.
        int ret = 0;
        if (lordlist.contains(planet)) {
            int idx = lordlist.indexOf(planet);
            ret = idx;
        }
        return ret;
    }

    /**
     * To initialize global planet list with default value!
     */
    private void initializeArrayListOfPlanets() {
        // Rebuilt from string resources, so the names follow the current locale like the
        // VimshottariDashaLord arrays.
        lordlist = new ArrayList<String>();
        lordlist.add(context.getString(R.string.IDS_ke));
        lordlist.add(context.getString(R.string.IDS_ve));
        lordlist.add(context.getString(R.string.IDS_Su));
        lordlist.add(context.getString(R.string.IDS_mo));
        lordlist.add(context.getString(R.string.IDS_ma));
        lordlist.add(context.getString(R.string.IDS_ra));
        lordlist.add(context.getString(R.string.IDS_ju));
        lordlist.add(context.getString(R.string.IDS_sa));
        lordlist.add(context.getString(R.string.IDS_me));
    }

    /**
     * Method to show retry first call failed!
     */
    private void retryApiCall() {
        // Shows the retry button for the top-level request. Each call sets a new click listener
        // that replaces the previous one, so the button always repeats the request that failed
        // last.
        isFirstTimeApiCalled = false;
        isEventFuncalled = false;
        cancelDialog();
        netLayout.setVisibility(View.VISIBLE);
        waitingProgress.setVisibility(View.GONE);
        vimsho_scroll.setVisibility(View.GONE);
        retry.setVisibility(View.VISIBLE);
        // On click, the request is sent again only if the device reports a connection; otherwise a
        // toast is shown and the retry screen stays.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isConnectingToInternet(context)) {
                    showDialog();
                    netLayout.setVisibility(View.GONE);
                    vimsho_scroll.setVisibility(View.VISIBLE);
                    apiCallVimshottariDasha();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Method to show retry when sub dasha failed
     */
    private void retryApiCall1() {

        // Same screen as retryApiCall, but the button repeats the sub-dasha request using the
        // fields saved by callApi.
        isEventFuncalled = false;
        cancelDialog();
        netLayout.setVisibility(View.VISIBLE);
        waitingProgress.setVisibility(View.GONE);
        vimsho_scroll.setVisibility(View.GONE);
        retry.setVisibility(View.VISIBLE);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isConnectingToInternet(context)) {
                    showDialog();
                    netLayout.setVisibility(View.GONE);
                    vimsho_scroll.setVisibility(View.VISIBLE);

                    apiCallVimshottariSubDasha(plnet_name, list, start_time, start);
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Method to set details
     */
    private void setText() {
        // Fills the header from the root result and shows its rows. It must run after
        // dashaResultTop is set, because it reads that field.
        netLayout.setVisibility(View.GONE);
        vimsho_scroll.setVisibility(View.VISIBLE);
        VimshottariDashaResult dr = dashaResultTop;
        palnet_name_vs_dasha.setText(dr.getTopPlanetName());
        day_diff_vs_dasha.setText(dr.getDifference());
        blance_vs_dasha.setText(context.getString(R.string.balance_of_dasha_txt) + " : ");
        VimshottariDashaAdapter adapter = new VimshottariDashaAdapter(context, dr.getEndTimes(), vimsotariInterface);
        listView.setAdapter(adapter);
        cancelDialog();
    }

    private void setTextAgain() {

        // Shows the rows of the level now on top. Unlike setText, it leaves the header and dialog
        // alone.
        VimshottariDashaResult dr = dashaResultTop;
        VimshottariDashaAdapter adapter = new VimshottariDashaAdapter(context, dr.getEndTimes(), vimsotariInterface);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated. Unregistering here stops EventBus from
        // delivering to a destroyed fragment.
        bus.unregister(this);
    }

    /**
     * Method to call sub dasha method from event bus
     *
     * @param message Text value for Proper action
     */
    @Subscribe
    public void onEvent(String message) {
        // Only the first event is handled until isEventFuncalled is reset. "A" re-runs the
        // top-level request unless one is already marked as started; "B" repeats the last
        // sub-dasha request.
        if (!isEventFuncalled) {
            isEventFuncalled = true;
            if (message.equalsIgnoreCase("vimashodashafragmentA")) {
                if (Util.isConnectingToInternet(context)) {
                    netLayout.setVisibility(View.GONE);
                    vimsho_scroll.setVisibility(View.VISIBLE);
                    if (!isFirstTimeApiCalled) {
                        apiCallVimshottariDasha();
                    }
                }
            } else if (message.equalsIgnoreCase("vimashodashafragmentB")) {
                if (Util.isConnectingToInternet(context)) {
                    netLayout.setVisibility(View.GONE);
                    vimsho_scroll.setVisibility(View.VISIBLE);
                    // Uses whatever callApi stored last. The fields are still empty if no row has
                    // been tapped yet.
                    apiCallVimshottariSubDasha(plnet_name, list, start_time, start);
                }
            }
        }
    }

    /**
     * Call method to convert timestamp to date format
     *
     * @param ticks TimeStamp value
     * @return date of the given ticks, truncated to the day
     */
    public Date fromDotNetTicks(long ticks) {
        // Example: ticks = 621355968000000000 + 864000000000 gives 864000000000 / 10000 = 86400000
        // ms, which is 1970-01-02 in UTC.
        long javaTicks = (ticks - TICKS_AT_EPOCH) / TICKS_PER_MILLISECOND;

        SimpleDateFormat dfm = new SimpleDateFormat("MM/dd/yyyy");
        dfm.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date now = new Date(javaTicks);
        String date = dfm.format(now);
        // The deprecated Date(String) parser reads "MM/dd/yyyy" in the default time zone. The
        // result is local midnight of the UTC calendar day, with the time of day dropped.
        Date back_date = new Date(date);
        return back_date;
    }

    /**
     * Method to logic of Vimshottary Dasha date difference
     *
     * @param start Start date
     * @param end   End date
     * @return Difference date text
     */
    public String getDateDifference2(Date start, Date end) {
        // Both dates become Joda DateTimes in the default zone. The Period between them is split
        // into years, months, weeks and days, and any time-of-day part is not printed.
        DateTime start_date = new DateTime(start);
        DateTime end_date = new DateTime(end);
        Period diff = new Period(start_date, end_date);

        PeriodFormatter formatter = new PeriodFormatterBuilder()
                .appendYears()
                .appendSuffix(" year ", "Y ")
                .appendMonths()
                .appendSuffix(" month ", "M ")
                .printZeroNever()
                .toFormatter();
        String ret = formatter.print(diff);
        // Weeks are folded into days because the Period keeps them separate. Example: 2000-01-01
        // to 2002-02-11 gives 2 years, 1 month, 1 week and 3 days, printed as "2Y 1 month 10D ".
        int days = diff.getDays() + diff.getWeeks() * 7;
        if (days > 0) {
            ret += days + (days == 1 ? " day " : "D ");
        }
        // Only when years, months and days are all zero does the whole text become "0 days".
        if (diff.getYears() == 0 && diff.getMonths() == 0 && days == 0) {
            ret = "0 days";
        }
        return ret;
    }

    @Override
    public void onResume() {
        // Reapplies the app language, and reopens the onEvent guard so the next event is handled.
        super.onResume();
        Util.setLanguage(getActivity());
        isEventFuncalled = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Each time the page becomes visible, an ad load is scheduled on the main thread through a
        // new Handler.
        if (isVisibleToUser) {

            Log.i("////////////", "Lagan > ");
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (Astromux.unifiedNativeLoaded) {
                            ((NativeFBAds) Objects.requireNonNull(getActivity())).newNativeCustom(customeventnativeFL);

                        } else {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        ((NativeFBAds) Objects.requireNonNull(getActivity())).newNativeCustom(customeventnativeFL);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 1500);

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // Waits 120 ms. If the native ad has not loaded by then, it waits another 1500 ms and
            // tries anyway. Failures, such as a screen left in the meantime, are only logged.
            handler.postDelayed(runnable, 120);
        }


    }

    /**
     * The dialog is created lazily and cannot be dismissed by the user. It is not shown while the
     * activity is finishing, and any failure is only printed.
     */
    public void showDialog() {
        try {
            if (progressBar == null) {
                progressBar = new ProgressDialog(context);

            }
            progressBar.setCancelable(false);
            progressBar.setProgressStyle(com.evvoto.horoscope.astrology.R.style.CustomProgressBarHorizontal);
            progressBar.setMessage(context.getString(com.evvoto.horoscope.astrology.R.string.please_wait));
            if (!((Activity) context).isFinishing()) {
                progressBar.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call repeatedly or before any dialog exists. Exceptions are swallowed, so closing
     * the dialog never interrupts the caller.
     */
    public void cancelDialog() {
        try {
            if (progressBar != null) {
                progressBar.cancel();
            }
        } catch (Exception e) {

        }
    }
}
