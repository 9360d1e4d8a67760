/*
 * Shows the festivals of one month of a chosen year as a list, loading the month panchang from a
 * local database first and from a web request when nothing is cached. fetchData builds a
 * "month/year/geoID" key and starts a background database read. databaseFeatingComplete either
 * parses the cached JSON or, when the device is online, calls festivalApiCall, whose reply reaches
 * onTaskComplete and is parsed and saved under the same key. parseJson keeps only the days that
 * carry festival names and binds them to the RecyclerView. The month comes from the activity's
 * selected tab and the year and location from shared preferences; the year picker or an EventBus
 * connectivity message starts a fresh fetch.
 */
package com.evvoto.horoscope.astrology.uiview;

import com.android.volley.Request;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.DataBaseHelperActivity;
import com.evvoto.horoscope.astrology.activity.FestivalMonthData;
import com.evvoto.horoscope.astrology.adapter.FestivalListAdapter;
import com.evvoto.horoscope.astrology.intface.AsyncCompleteListener;
import com.evvoto.horoscope.astrology.model.CalDataModel;
import com.evvoto.horoscope.astrology.model.DataBaseFeatchingAsynckTask;
import com.evvoto.horoscope.astrology.model.DataBaseFeatchingProcess;
import com.evvoto.horoscope.astrology.model.MonthPanchnagFactory;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.CAL;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.GetMonthPanchangFromEphemeriesResult;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.MonthPanchangPojo;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.RV;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.util.CommonResponseHandler;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the year label, as the callback for the network handler
 * (AsyncCompleteListener) and as the callback for the database task (DataBaseFeatchingProcess).
 */
public class PlaceholderFragment extends Fragment implements View.OnClickListener, AsyncCompleteListener, DataBaseFeatchingProcess {

    private RecyclerView festReView;
    private Context ctx;
    /**
     * Days of the current month that have at least one festival name; the list is cleared and
     * refilled on every parse and handed directly to the adapter.
     */
    public ArrayList<CAL> festivals;
    private View rootView;
    private TextView yearTop, yearSelect, noFestval, year_center;
    private Button retry;
    private static final String POSITION = "section_number";
    /**
     * yearsel follows the saved FEST_YEAR preference, selectyear is the year last picked, month is
     * 1 to 12 from the tab, and geoID is the saved location code sent with requests and used in
     * cache keys.
     */
    private int yearsel, selectyear, month, geoID;
    private Calendar cCalendar = new GregorianCalendar();
    private ProgressDialog progressBar;
    /**
     * key holds the cache key of the last web request, so onTaskComplete can store the reply under
     * it.
     */
    private String timeZone, key;
    private CommonResponseHandler responseHandler;
    /**
     * Flipped by each first-of-month day while parsing, so that only one calendar month of the
     * returned days is collected.
     */
    boolean startAdding = false;
    int defaultYear = Calendar.getInstance().get(Calendar.YEAR);

    org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
    SharedPrefUtil sharedPrefUtil;
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    DataBaseHelperActivity dbHelper;
    /**
     * Stores the tab position under the section_number argument; firstCall takes the month from
     * FestivalMonthData.positiontab instead.
     */
    public static PlaceholderFragment newInstance(int position) {
        PlaceholderFragment f = new PlaceholderFragment();
        Bundle b = new Bundle();
        b.putInt(POSITION, position);
        f.setArguments(b);
        return f;
    }

    public PlaceholderFragment() {
    }

    ArrayList<CalDataModel> festList;
    RelativeLayout netLayout, waiting_network;


    /**
     * Keeps the attaching activity as the context for dialogs, the database helper and string
     * lookups; showDialog casts it back to Activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.ctx = activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_placeholder,
                container, false);
        return rootView;
    }


    //init
    private void init() {
        // Runs after onCreateView has inflated rootView; the year label is looked up in the
        // hosting activity's layout rather than in this fragment's, and its clicks are routed to
        // onClick here.
        festList = new ArrayList<>();
        dbHelper = new DataBaseHelperActivity(ctx);
        noFestval = (TextView) rootView.findViewById(R.id.no_festval_tv);
        festReView = (RecyclerView) rootView.findViewById(R.id.festrecyclerList);
        netLayout = (RelativeLayout) rootView.findViewById(R.id.net_layout);
        yearSelect = (TextView) getActivity().findViewById(R.id.year_tv);
        retry = (Button) rootView.findViewById(R.id.retry_net);
        waiting_network = (RelativeLayout) rootView.findViewById(R.id.waiting_net);
        yearSelect.setOnClickListener(this);
    }

    /**
     * Swallows any error from cancelling, so every callback can call this whether or not the
     * dialog is still showing.
     */
    public void cancelDialog() {
        try {
            if (progressBar != null) {
                progressBar.cancel();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Reuses a single ProgressDialog and skips showing it while the activity is finishing.
     */
    public void showDialog() {
        try {
            if (progressBar == null)
                progressBar = new ProgressDialog(ctx);
            progressBar.setCancelable(false);
            progressBar.setProgressStyle(R.style.CustomProgressBarHorizontal);
            progressBar.setMessage(ctx.getString(R.string.please_wait));
            if (!((Activity) ctx).isFinishing()) {
                progressBar.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The picker runs from 1900 to 2267 and starts at yearsel. Confirming saves the year to
     * FEST_YEAR, updates the activity's year label and refetches the current month for that year;
     * the second button only closes the dialog.
     */
    public void showYearDialog() {
        final Dialog dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.yeardialog);

        Button button1 = (Button) dialog.findViewById(R.id.button1);
        Button button2 = (Button) dialog.findViewById(R.id.button2);

        final NumberPicker np = (NumberPicker) dialog.findViewById(R.id.numberPicker1);


        np.setMaxValue(2267);
        np.setDisplayedValues(null);
        np.setMinValue(1900);
        np.setValue(yearsel);
        np.setWrapSelectorWheel(false);

        yearTop = (TextView) dialog.findViewById(R.id.year_top);
        year_center = (TextView) dialog.findViewById(R.id.center_txView);

        yearTop.setText("" + yearsel);
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMMM yyyy");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String currentDateandTime = sdf.format(new Date());
        // Rearranges the GMT+05:30 date into the weekday's first three letters, the month name and
        // the day without leading zeros, so a day field "07" becomes "7"; the lookahead keeps a
        // lone "0" from being removed entirely.
        String cdate = currentDateandTime.split("\\s")[0].substring(0, 3) + "  " + currentDateandTime.split("\\s")[2] + "  " + currentDateandTime.split("\\s")[1].replaceFirst("^0+(?!$)", "");
        year_center.setText(cdate);

        np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                selectyear = np.getValue();
                yearSelect.setText("" + selectyear);
                // Saves the year first and then reads it back, so yearsel always matches the
                // stored preference.
                sharedPrefUtil.saveyearInt("FEST_YEAR", np.getValue());
                yearsel = sharedPrefUtil.getyearInt("FEST_YEAR");
                dialog.dismiss();
                fetchData(month, selectyear, geoID);

            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    //on view created
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order matters: flags for the calendar state, the connectivity receiver on Android N
        // and later, EventBus registration guarded against a double register, preference reads,
        // then init. init must run before setText because yearSelect is only assigned there, and
        // the first fetch comes last.
        super.onViewCreated(view, savedInstanceState);
        Astromux.isCalendar = false;
        progressBar = new ProgressDialog(ctx);
        Util.activityname = "festmonth";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ctx.registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        if (!bus.isRegistered(this))
            bus.register(this);
        sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(getActivity());
        geoID = sharedPrefUtil.getLocationInt("GEO_CODE");
        yearsel = sharedPrefUtil.getyearInt("FEST_YEAR");
        selectyear = yearsel;
        init();
        yearSelect.setText("" + yearsel);
        firstCall();
    }

    //firstcall
    private void firstCall() {
        // Tab positions 0 to 11 map to months 1 to 12, so position 4 gives month 5; any other
        // position returns without fetching.
        switch (FestivalMonthData.positiontab) {
            case 0:
                month = 1;
                break;
            case 1:
                month = 2;
                break;
            case 2:
                month = 3;
                break;
            case 3:
                month = 4;
                break;
            case 4:
                month = 5;
                break;
            case 5:
                month = 6;
                break;
            case 6:
                month = 7;
                break;
            case 7:
                month = 8;
                break;
            case 8:
                month = 9;
                break;
            case 9:
                month = 10;
                break;
            case 10:
                month = 11;
                break;
            case 11:
                month = 12;
                break;
            default:
                return;
        }

        fetchData(month, yearsel, geoID);
    }

    /**
     * Unregisters through getActivity() the receiver that onViewCreated registered on ctx; both
     * refer to the host activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getActivity().unregisterReceiver(myReceiver);
        }
        bus.unregister(this);
    }

    /**
     * Handles string events from the EventBus; "festmonth" retries the fetch only while the
     * no-network layout is showing and a connection is now available.
     */
    @Subscribe
    public void onEvent(String message) {
        if (message.equalsIgnoreCase("festmonth")) {
            if (netLayout.getVisibility() == View.VISIBLE) {
                if (Util.isConnectingToInternet(FestivalMonthData.getInstance())) {
                    netLayout.setVisibility(View.GONE);
                    festReView.setVisibility(View.VISIBLE);
                    fetchData(month, selectyear, geoID);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Reloads yearsel from preferences so the picker opens at the stored year, even if another
        // instance of this fragment saved a different one.
        if (v == yearSelect) {
            yearsel = sharedPrefUtil.getyearInt("FEST_YEAR");
            showYearDialog();
        }
    }

    /**
     * Callback from the network handler; it reopens the progress dialog.
     */
    @Override
    public void onLoadAgain() {
        showDialog();
    }

    @Override
    public void databaseFeatingComplete(String response, String key) {
        // The key is "month/year/geoID", so parts 0 and 1 give the month and year for a web call.
        // Cached JSON is parsed with callFromApi false, so it is not written back.
        String[] value = key.split("/");
        int intmonth = Integer.parseInt(value[0]);
        int intyear = Integer.parseInt(value[1]);
        if (response != null) {
            try {
                parseJson(response, key, false);
            } catch (Exception e) {
                e.printStackTrace();
                cancelDialog();
            }
        } else {
            // A null response means nothing is cached. Without a connection, the waiting layout
            // replaces the list and the retry button stays hidden.
            if ((Util.isConnectingToInternet(getActivity()))) {
                festivalApiCall(intmonth, intyear);
                netLayout.setVisibility(View.GONE);
                festReView.setVisibility(View.VISIBLE);

            } else {
                cancelDialog();
                netLayout.setVisibility(View.VISIBLE);
                festReView.setVisibility(View.GONE);
                waiting_network.setVisibility(View.VISIBLE);
                retry.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError() {
        cancelDialog();
    }

    /**
     * Parses with the key field set in festivalApiCall rather than the argument, and with
     * callFromApi true so the reply is saved to the database.
     */
    @Override
    public void onTaskComplete(JSONObject response, String key) {
        if (response == null) {
            cancelDialog();
        } else {
            parseJson(response.toString(), this.key, true);
        }
    }

    //festival api call
    private void festivalApiCall(int isMonth, int year) {
        // Posts the month, year and geoID as JSON to GetMonthPanchangFromEphemeries; the handler
        // is given the network and list views, and replies come back to onTaskComplete.
        try {
            JSONObject festivalJson = new JSONObject();
            festivalJson.put("Month", isMonth);
            festivalJson.put("MonthId", 1);
            festivalJson.put("Year", year);
            festivalJson.put("CalcMethod", 0);
            festivalJson.put("IPAdress", "");
            festivalJson.put("GeoId", geoID);
            responseHandler = new CommonResponseHandler(this);
            responseHandler.getJsonResponse(Request.Method.POST, "GetMonthPanchangFromEphemeries", festivalJson, getActivity(), netLayout, waiting_network, retry, festReView);
            // Records the cache key that onTaskComplete uses to store the reply.
            key = "" + isMonth + "/" + year + "/" + geoID;
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    private void fetchData(int intmonth, int year, int geoID) {
        // Shows the progress dialog, then reads the cached JSON for this key from the table named
        // in preferences on a background task; the result arrives in databaseFeatingComplete.
        String key = "" + intmonth + "/" + year + "/" + geoID;

        try {
            showDialog();
            DataBaseFeatchingAsynckTask getDatafromLocal = new DataBaseFeatchingAsynckTask(getActivity(), key, sharedPrefUtil.getTableName(), dbHelper);
            getDatafromLocal.dataBaseFeatchingProcess = this;
            getDatafromLocal.execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void parseJson(String responseJson, String key, boolean callFromApi) {


        // Clears the previous days and notifies the adapter first, so old rows do not remain on
        // screen while the new month is parsed.
        startAdding = false;
        if (festivals != null) {
            festivals.clear();
            if (festReView.getAdapter() != null) {
                festReView.getAdapter().notifyDataSetChanged();
            }
        } else {
            festivals = new ArrayList<>();
        }

        try {
            Gson gson = new Gson();
            MonthPanchangPojo panchangPojo = gson.fromJson(responseJson, MonthPanchangPojo.class);
            // The parsed pojo is also stored in the shared MonthPanchnagFactory instance.
            MonthPanchnagFactory.getMonthPanchnag().setMonthPanchangPojo(panchangPojo);
            GetMonthPanchangFromEphemeriesResult eriesResult = panchangPojo.getGetMonthPanchangResult();
            Integer code = eriesResult.getEC();
            eriesResult.getISEX();
            // Only result code 200 is displayed; any other code just closes the dialog and leaves
            // the list empty.
            if (code == 200) {
                try {
                    // Stores API replies only, in the Hindi table or the default one according to
                    // the chosen language; a failed save is logged and display continues.
                    if (callFromApi) {
                        if (sharedPrefUtil.getSatedLanguage() == Util.HINDI) {
                            dbHelper.addContactHindi(responseJson, key);
                        } else {
                            dbHelper.addContact(responseJson, key);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                RV calendarResult = eriesResult.getRV();
                timeZone = calendarResult.getTimeZone();

                // only days from the first of the month onward are collected
                for (CAL one : calendarResult.getcAL()) {
                    // The returned days can begin in the previous month. The first day-1 entry
                    // turns collection on and the next one turns it off, so days 29, 30, 1, 2 …
                    // 31, 1, 2 keep only 1 through 31.
                    int date = Util.ticksToDate(one.getGregDate()).getDate();
                    if (date <= 1) {
                        if (startAdding) {
                            startAdding = false;
                        } else {
                            startAdding = true;
                        }
                    }

                    if (startAdding) {
                        // Days without festival names are skipped, even inside the month.
                        if (one.getFestivalNames().size() > 0) {
                            festivals.add(one);

                        }
                    }
                }


                // An empty month shows a message instead of the list; otherwise a new adapter is
                // built on each parse with the month and the picked year.
                if (festivals.size() == 0) {
                    cancelDialog();
                    noFestval.setVisibility(View.VISIBLE);
                    noFestval.setText(ctx.getString(R.string.no_festivals_this_month));
                } else {
                    noFestval.setVisibility(View.GONE);
                    FestivalListAdapter adapter = new FestivalListAdapter(ctx, month, selectyear, festivals);
                    festReView.setLayoutManager(new LinearLayoutManager(ctx));
                    festReView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    cancelDialog();
                }
            } else {
                cancelDialog();
            }

        } catch (Exception e) {
            e.printStackTrace();
            cancelDialog();
        }
    }
}
