/*
 * Hosts a four-tab screen of daily time-period tables and swaps the content fragment below the
 * tabs, keeping the chosen date and tab in shared state. onCreate reads the launch extras, builds
 * the tab titles, and wires the views through findId. It then fills dateInfoForMuharatModule from
 * today or a passed-in date, and creates the static result maps once per process. Selecting a tab
 * records its position in the static globleTabPosition and replaces the fragment, while the
 * calendar button opens a managed date dialog whose pick is pushed to passDataToDailyFragement. A
 * connectivity receiver is registered on Android N and later and unregistered on destroy.
 */
package com.evvoto.horoscope.astrology.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.DateInfoForMuharatModule;
import com.evvoto.horoscope.astrology.model.GetChoghadiyaResult;
import com.evvoto.horoscope.astrology.model.GetGowriPanchangamResult;
import com.evvoto.horoscope.astrology.model.GetHoraResult;
import com.evvoto.horoscope.astrology.model.PassDataToDailyFragement;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.uiview.RahuKalamFragment;
import com.evvoto.horoscope.astrology.uiview.ShubhaMuhuratFragment;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class ShubhaMuhuratActivity extends BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    /**
     * Static, so it is shared by every instance and outlives this activity; onCreate resets it to
     * 0 and onTabSelected updates it before building the next fragment.
     */
    public static int globleTabPosition;
    RelativeLayout caleadar_button, location_button;
    /**
     * Date last chosen in the picker; day, month and year all 0 means nothing has been picked yet,
     * which openPickerDailog replaces with today.
     */
    int picDay, picMonth, picYear, picdayname;
    boolean isbaskStackNotification;
    public static TabLayout tabLayout;
    Context context;
    String[] monthtitle;
    /**
     * Static caches shared across instances; each is created only when null, so entries put in
     * earlier survive re-entering the screen, with separate _hi maps kept alongside the others.
     */
    public static HashMap<String, GetChoghadiyaResult> choghadiyaResultHashMap, choghadiyaResultHashMap_hi;
    public static HashMap<String, GetGowriPanchangamResult> gowriPanchangamResultHashMap, gowriPanchangamResultHashMap_hi;
    public static HashMap<String, GetHoraResult> horaResultResultHashMap, horaResultResultHashMap_hi;
    public PassDataToDailyFragement passDataToDailyFragement;
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    boolean isFromNavratriAdapter;
    Date date_from_adapter;
    public DateInfoForMuharatModule dateInfoForMuharatModule;
    RelativeLayout toolbar;
    private TextView title,txtAds;
    private SharedPrefUtil sharedPrefUtil;
    private Locale locale;
    Calendar calendar = Calendar.getInstance();
    private LinearLayout llFBbannerContainer, llMainAdView;
    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // The dialog reports a zero-based month, so it is stored one-based here, e.g. March
            // arrives as 2 and is kept as 3. passDataToDailyFragement is called without a check,
            // so it must be assigned before a date is picked.
            picYear = selectedYear;
            picDay = selectedDay;
            picMonth = selectedMonth + 1;
            passDataToDailyFragement.passDataToFragement(picYear, picMonth, picDay);
        }
    };


    /**
     * Reads monthtitle and sharedPrefUtil, so onCreate must set both before calling this.
     */
    private void findId() {
        txtAds = (TextView) findViewById(R.id.txtAds);
        llFBbannerContainer = (LinearLayout) findViewById(R.id.llFBbannerContainer);
        llMainAdView = (LinearLayout) findViewById(R.id.llMainAdView);
        toolbar = (RelativeLayout) findViewById(R.id.back_button);
        toolbar.setOnClickListener(this);

        title = (TextView) findViewById(R.id.center_titleTV);
        title.setText(R.string.IDS_Menu_Muhurat);


        tabLayout = (TabLayout) findViewById(R.id.sm_tabs);


        caleadar_button = (RelativeLayout) findViewById(R.id.caleadar_button);
        location_button = (RelativeLayout) findViewById(R.id.location_button);

        caleadar_button.setOnClickListener(this);
        location_button.setOnClickListener(this);


        // Adds exactly four tabs, one per title, so monthtitle must hold at least four entries.
        for (int i = 0; i <= 3; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(monthtitle[i]));
        }
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));

        // Tab 0 is selected before the listener is attached, so no onTabSelected call fires here
        // and the first fragment is added directly below instead.
        tabLayout.getTabAt(0).select();
        tabLayout.addOnTabSelectedListener(this);

        // For Hindi the tabs take fixed, equal widths filling the bar; the null check covers an
        // unset language.
        if(sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT")!=null && sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi")){
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        Fragment fragment;
        // Initial content matches tab 0; passing false keeps it off the back stack.
        fragment = new ShubhaMuhuratFragment();
        replaceFragment(fragment, false);


    }

    private void openPickerDailog() {
        calendar = Calendar.getInstance();
        // Seeds today's date only when nothing has been picked yet; after a pick the last chosen
        // values stay.
        if (picDay == 0 && picMonth == 0 && picYear == 0) {
            picYear = calendar.get(Calendar.YEAR);
            picMonth = calendar.get(Calendar.MONTH);
            picDay = calendar.get(Calendar.DAY_OF_MONTH);
            picdayname = calendar.get(Calendar.DAY_OF_WEEK);
        }
        // showDialog with id 1 reaches onCreateDialog only the first time and the managed dialog
        // is reused afterwards, so these seeded values matter only for its first opening.
        showDialog(1);
    }

    @Override
    public void onBackPressed() {
        // When launched from a notification with the backstack extra, every activity in the task
        // affinity is finished and the home screen starts in a new task with taptonotification
        // set, instead of returning to a previous screen.
        if (isbaskStackNotification) {
            finishAffinity();
            startActivity(new Intent(ShubhaMuhuratActivity.this, NewHomeActivity.class).putExtra("taptonotification", true)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            super.onBackPressed();
        }
        // The slide animation runs in both branches.
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;

            case R.id.caleadar_button:
                openPickerDailog();
                break;
            case R.id.location_button:
                startActivity(new Intent(context, LocationActivity.class));

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shubha_muhurat);

        context = ShubhaMuhuratActivity.this;
        // Missing extras leave both flags false and the date null, since getBoolean defaults to
        // false.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isbaskStackNotification = getIntent().getExtras().getBoolean("backstack");
            isFromNavratriAdapter = getIntent().getExtras().getBoolean("isFromNavRatri");
            date_from_adapter = (Date) getIntent().getExtras().getSerializable("date");
            if (isbaskStackNotification) {
                Util.sendFirebaseEventTracking(Constant.Notify_Mururat);
            }
        }

        sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(context);


        // Titles are in tab order; onTabSelected maps the same positions 0 to 3 to fragments.
        monthtitle = new String[]{getString(R.string.IDS_Menu_Choghadiya), getString(R.string.IDS_Menu_Gowri_Panchang),
                getString(R.string.IDS_Menu_Shubha_Hora), getString(R.string.IDS_Menu_Rahu_Kaal)};
        findId();

        // The static position from an earlier instance is cleared to match the tab selected in
        // findId.
        globleTabPosition = 0;

        // Registration is version-gated, and onDestroy uses the same check to unregister.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        if (choghadiyaResultHashMap == null)
            choghadiyaResultHashMap = new HashMap<>();

        if (gowriPanchangamResultHashMap == null)
            gowriPanchangamResultHashMap = new HashMap<>();

        if (horaResultResultHashMap == null)
            horaResultResultHashMap = new HashMap<>();

        if (choghadiyaResultHashMap_hi == null)
            choghadiyaResultHashMap_hi = new HashMap<>();

        if (gowriPanchangamResultHashMap_hi == null)
            gowriPanchangamResultHashMap_hi = new HashMap<>();

        if (horaResultResultHashMap_hi == null)
            horaResultResultHashMap_hi = new HashMap<>();


        dateInfoForMuharatModule = new DateInfoForMuharatModule();
        Date date = new Date();
        // The passed date replaces today only when isFromNavRatri was true; the date extra is then
        // formatted below, so it must be present.
        if (isFromNavratriAdapter)
            date = date_from_adapter;


        String lang = sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT");
        // Any language other than en_in or en falls back to Hindi.
        if (lang.equalsIgnoreCase("en_in")) {
            locale = new Locale("en");
        } else if (lang.equalsIgnoreCase("en")) {
            locale = new Locale("en");
        } else {
            locale = new Locale("hi");
        }

        SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM-dd-yyyy", locale);

        // The date is rendered as MM-dd-yyyy and split on the dashes; for the 15th of March the
        // string begins 03-15-, giving mm 3 and dd 15, with the month already one-based.
        String datee = dateFormat2.format(date.getTime());
        int mm = Integer.parseInt(datee.split("-")[0]);
        int dd = Integer.parseInt(datee.split("-")[1]);
        int yy = Integer.parseInt(datee.split("-")[2]);
        // Full month name, year and weekday name in the chosen locale, stored as the display
        // label.
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("MMMM yyyy EEEE", locale);
        String dateformate = dateFormat1.format(date.getTime());

        // The fragment's static date string gets the same MM-dd-yyyy text used for the numeric
        // parts.
        ShubhaMuhuratFragment.shubha_date_fragment = datee;
        dateInfoForMuharatModule.setDateformate(dateformate);
        dateInfoForMuharatModule.setDay(dd);
        dateInfoForMuharatModule.setMonth(mm);
        dateInfoForMuharatModule.setYear(yy);

        showAdd(context,txtAds,llFBbannerContainer,llMainAdView);


    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 1 is handled; any other id returns null.
        if (id == 1) {
            DatePickerDialog _date = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT,
                    pickerListener, picYear, picMonth, picDay);
            // Selectable range: 1 Jan 1900 to 31 Dec 2267
            Calendar min_date_c = Calendar.getInstance();
            // Only year, month and day are set, so both bounds keep the current time of day.
            min_date_c.set(Calendar.YEAR, 1900);
            min_date_c.set(Calendar.MONTH, Calendar.JANUARY);
            min_date_c.set(Calendar.DATE, 1);

            Calendar max_date_c = Calendar.getInstance();
            max_date_c.set(Calendar.YEAR, 2267);
            max_date_c.set(Calendar.MONTH, Calendar.DECEMBER);
            max_date_c.set(Calendar.DATE, 31);
            _date.getDatePicker().setMinDate(min_date_c.getTimeInMillis());
            _date.getDatePicker().setMaxDate(max_date_c.getTimeInMillis());
            // Hides the calendar view so only the spinners show.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                _date.getDatePicker().setCalendarViewShown(false);
            _date.getDatePicker().setVerticalScrollBarEnabled(true);
            return _date;

        }
        return null;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same version check as registration, so the receiver is only unregistered when
        // it was registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            unregisterReceiver(myReceiver);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including returning from LocationActivity, ahead of the superclass
        // call.
        Util.setLanguage(ShubhaMuhuratActivity.this);
        super.onResume();
    }


    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        Fragment fragment;
        // Stored before the fragment is created, so the static position already names the new tab
        // when that fragment is built.
        globleTabPosition = tab.getPosition();

        switch (globleTabPosition) {
            // Positions 0 to 2 all get a new ShubhaMuhuratFragment and differ only in the tracked
            // event and globleTabPosition; position 3 gets RahuKalamFragment.
            case 0:
                Util.sendFirebaseEventTracking("Shubha_Muhurat_Choghadiya");
                fragment = new ShubhaMuhuratFragment();
                break;
            case 1:
                Util.sendFirebaseEventTracking("Shubha_Muhurat_Gowri_Panchangam");
                fragment = new ShubhaMuhuratFragment();
                break;
            case 2:
                Util.sendFirebaseEventTracking("Shubha_Muhurat_Shubha Hora");
                fragment = new ShubhaMuhuratFragment();
                break;
            case 3:
                Util.sendFirebaseEventTracking("Shubha_Muhurat_Rahu_kaal");
                fragment = new RahuKalamFragment();
                break;
            default:
                // Any other position leaves the current fragment in place.
                return;
        }

        replaceFragment(fragment, false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Every caller here passes false, so tab switches never stack up and back is handled by
     * onBackPressed rather than by popping fragments.
     */
    public void replaceFragment(Fragment fragment, boolean istransition) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (istransition) {
            ft.addToBackStack(null);
        }
        ft.replace(R.id.sm_frame_container, fragment);
        // Flushes earlier committed transactions before this one is committed; commit itself still
        // runs asynchronously.
        getSupportFragmentManager().executePendingTransactions();
        ft.commit();
    }
}
