/*
 * Shows a computed kundali (birth chart) result screen with three sections (basic, dasha and
 * shodashvarga), a paid report button and a side drawer. onCreate binds the layout, reads screen
 * size and country, wires the tile listeners, then starts an async data check. Only when
 * isResponseDone reports true does setDesign run, which selects the basic section, resolves the
 * report price and fills the user header; setUserData builds the drawer last, so drawer stays null
 * until then. Each tile click stores an index in the static selectedTab before launching the
 * matching detail screen, and onResume sets it back to 0.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.asynccall.ApiResponseCheckAsyncTask;
import com.evvoto.horoscope.astrology.databinding.ActivityNewKundaliResultBinding;
import com.evvoto.horoscope.astrology.intface.ApiResponseListener;
import com.evvoto.horoscope.astrology.intface.OnAdLoaded;
import com.evvoto.horoscope.astrology.intface.PriceFetchRetry;
import com.evvoto.horoscope.astrology.model.ShareingClass;
import com.evvoto.horoscope.astrology.model.SingleKundliSingleton;
import com.evvoto.horoscope.astrology.model.UserInformationClass;
import com.evvoto.horoscope.astrology.uiview.VimshottariDashaFragment;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.navigation.NavigationView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements click handling for tiles and drawer rows, the async data callback, the ad-loaded
 * callback and the price-fetch callbacks, so this one object is handed as listener to each of
 * them.
 */
public class NewKundaliResultActivity extends BaseActivity implements View.OnClickListener, ApiResponseListener, OnAdLoaded, PriceFetchRetry, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Log tag, also used for the onCreate, setUserData and isResponseDone messages.
     */
    private String TAG = NewKundaliResultActivity.class.getSimpleName();
    /**
     * Copied from the user singleton in setUserData; 0 or 2 makes the drawer show the edit-data
     * label, any other value the back-to-match label.
     */
    private int screen_no;
    private Context context;
    private SharedPrefUtil sharedPrefUtil;
    private Util util;
    /**
     * Pixel sizes filled by getScreenSize and used in setUserData to scale the header text.
     */
    private int deviceHeight;
    private int deviceWidth;
    DisplayMetrics metrics;
    /**
     * Currency code plus price, rebuilt by setPriceView for the button text.
     */
    private String priceStr;
    /**
     * Price passed to GetReportActivity; set first in setDesign from preferences, then overwritten
     * by setPriceView.
     */
    String product_price;
    /**
     * Read from preferences in getPriceAndLocation; while it is null goToPayment does nothing.
     */
    String country_code;
    private boolean ishome;
    ShareingClass shareingClass;
    /**
     * Set true only by the edit drawer row, just before it calls onBackPressed.
     */
    private boolean isBack_to_edit;
    Toolbar toolbar;
    /**
     * Assigned in navigationViewSetup; null before the data check succeeds, which is why
     * closeDrawer checks it.
     */
    DrawerLayout drawer;
    /**
     * Optional amount forwarded to ReportOfKundaliActivity; when null, goToPayment hides the
     * report button instead.
     */
    private String k_amount;
    ActivityNewKundaliResultBinding binding;
    /**
     * Index of the tab the next detail screen is opened on; written right before each launch and
     * zeroed in onResume, so it only holds a meaningful value across one tap.
     */
    public static int selectedTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and sets it as content; every later binding access depends on this
        // running first.
        binding = (ActivityNewKundaliResultBinding) DataBindingUtil.setContentView(this, R.layout.activity_new_kundali_result);
        // Gives the layout a reference to this activity, which lets its binding expressions reach
        // the public open and report methods.
        binding.setActivity(NewKundaliResultActivity.this);
        // context must be set before getScreenSize, which asks it for the window manager.
        context = this;
        util = new Util(this);
        sharedPrefUtil = new SharedPrefUtil(this);
        // The metrics object must exist before getScreenSize fills it.
        metrics = new DisplayMetrics();
        shareingClass = new ShareingClass(context);
        getScreenSize();
        getCountryCode(context);
        // Clears the edit flag on every new screen; only the edit drawer row sets it back to true.
        Constant.IS_KUNDALI_EDIT = false;
        // Listeners are wired before the data check, but the views they open only make sense after
        // setDesign shows the sections.
        setLisnters();
        Log.i(TAG, "NewKundaliResultActivity onCreate > ");

        // The rest of the setup (design, price, user header, drawer) waits for isResponseDone.
        kundaliDataCheck();


    }

    /**
     * Highlights the shodashvarga header, greys the other two and shows only its feature panel;
     * the three open methods keep exactly one panel visible.
     */
    public void shodashvargaOpen() {
        binding.llBasicMain.setBackground(context.getResources().getDrawable(R.drawable.unselect_item));
        binding.llDashaMain.setBackground(context.getResources().getDrawable(R.drawable.unselect_item));
        binding.llShodashvargaMain.setBackground(context.getResources().getDrawable(R.drawable.select_item));

        //Init Firebase events
        Util.sendFirebaseEventTracking("Kundali_Shodashvarga");

        // Panels are toggled after the headers so the visible panel always matches the highlighted
        // header.
        binding.llBasicFeatures.setVisibility(View.GONE);
        binding.llDashaFeatures.setVisibility(View.GONE);
        binding.llShodashvargaFeatures.setVisibility(View.VISIBLE);
    }

    /**
     * Same header and panel toggle as the other open methods, with dasha as the selected section.
     */
    public void dashaOpen() {
        binding.llBasicMain.setBackground(context.getResources().getDrawable(R.drawable.unselect_item));
        binding.llDashaMain.setBackground(context.getResources().getDrawable(R.drawable.select_item));
        binding.llShodashvargaMain.setBackground(context.getResources().getDrawable(R.drawable.unselect_item));

        // Resets this static on the dasha fragment to -1 whenever the dasha section is opened; the
        // dasha drawer row does the same.
        VimshottariDashaFragment.api_no = -1;
        //Init Firebase events
        Util.sendFirebaseEventTracking("Kundali_Dasha");

        binding.llBasicFeatures.setVisibility(View.GONE);
        binding.llDashaFeatures.setVisibility(View.VISIBLE);
        binding.llShodashvargaFeatures.setVisibility(View.GONE);
    }

    /**
     * Restores the default state that setDesign also sets up, without sending a tracking event.
     */
    public void basicKundaliOpen() {
        binding.llBasicMain.setBackground(context.getResources().getDrawable(R.drawable.select_item));
        binding.llDashaMain.setBackground(context.getResources().getDrawable(R.drawable.unselect_item));
        binding.llShodashvargaMain.setBackground(context.getResources().getDrawable(R.drawable.unselect_item));

        binding.llBasicFeatures.setVisibility(View.VISIBLE);
        binding.llDashaFeatures.setVisibility(View.GONE);
        binding.llShodashvargaFeatures.setVisibility(View.GONE);
    }

    /**
     * Sends a tracking event, then runs the same payment flow as the report_layout click.
     */
    public void buyKundaliReport() {
        //Init Firebase events
        Util.sendFirebaseEventTracking("Kundali_Get_Report");
        goToPayment();
    }

    /**
     * Opens a fixed sample PDF in an external viewer, picking the English file only when the saved
     * language equals Util.ENGLISH and the other file for any other language.
     */
    public void checkSimpleReport() {
        if (Util.isConnectingToInternet(context)) {
            String urlStr;
            if (sharedPrefUtil.getSatedLanguage() == Util.ENGLISH) {
                urlStr = "https://cdn.reports.example/hor/pdf/Kundali-English.pdf";
            } else {
                urlStr = "https://cdn.reports.example/hor/pdf/Kundali-Hindi.pdf";
            }
            // ACTION_VIEW lets the system choose an app able to show the PDF link.
            Intent simplePdfIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
            context.startActivity(simplePdfIntent);

        } else {
            // Offline, nothing is launched and only a short toast appears.
            Toast.makeText(context, "" + context.getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Keeps the progress dialog on screen for one more second; the Handler is created on the
     * calling thread, which for click handlers is the UI thread.
     */
    public void dismissProgress() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelProgressDialog();
            }
        }, 1000);
    }


    /**
     * Guards against clicks that arrive before navigationViewSetup has assigned the drawer.
     */
    private void closeDrawer() {
        if (drawer != null)
            drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * Decides whether the report price must be fetched or can be shown from what is stored.
     */
    private void getPriceAndLocation() {
        sharedPrefUtil.getLocationInt("gid");
        // A null here means no country code has been saved to preferences.
        country_code = sharedPrefUtil.getLocationString("country_code");

        boolean isInternet = Util.isConnectingToInternet(context);
        // Fetches in-app prices only when all three hold: no country code, a connection, and no
        // cached kundali_price; otherwise the button is filled at once from stored or default
        // values.
        if (country_code == null && isInternet && sharedPrefUtil.getString("kundali_price") == null) {
            // Passes this activity as PriceFetchRetry; both onSucess and onFailed end in
            // setPriceView, so the button is filled either way.
            getInAppPriceList(this);
        } else {
            setPriceView();
        }
    }

    /**
     * Starts the background check with this activity as the ApiResponseListener; the outcome
     * arrives in isResponseDone.
     */
    private void kundaliDataCheck(){
        ApiResponseCheckAsyncTask kundaliDataCheckAsyncTask =
                new ApiResponseCheckAsyncTask(context,NewKundaliResultActivity.this);
        kundaliDataCheckAsyncTask.execute();
    }

    /**
     * Builds the drawer, toolbar toggle and header icons; called only from setUserData, after
     * screen_no has been read.
     */
    private void navigationViewSetup() {
        ImageView imageView = findViewById(R.id.kundali_menu);
        ImageView askImage = findViewById(R.id.ivAsk);
        ImageView infoImage = findViewById(R.id.ivInfo);

        askImage.setVisibility(View.VISIBLE);
        infoImage.setVisibility(View.VISIBLE);

        // The blinking animation draws attention to the ask icon, made visible just above.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.blink);
        askImage.startAnimation(animation);


        //Navigation drawer items
        LinearLayout lnrHome = findViewById(R.id._kundali_home_ll);
        LinearLayout lnrBasic = findViewById(R.id.kundali_basic_ll);
        LinearLayout lnrDasha = findViewById(R.id.kundali_dasha_ll);
        LinearLayout lnrShodashvarga = findViewById(R.id.kundali_shodashvarga_ll);
        LinearLayout lnrShareApp = findViewById(R.id.share_app);

        View rlEdit = findViewById(R.id.kundali_edit_ll);
        rlEdit.setOnClickListener(this);

        View _kundali_home_ll = findViewById(R.id._kundali_home_ll);
        _kundali_home_ll.setOnClickListener(this);

        TextView edit_kundali_text = findViewById(R.id.edit_kundali_text);

        ImageView kundali_varga_navi_icon = findViewById(R.id.kundali_varga_navi_icon);

        // screen_no decides whether the edit row goes back to data entry or back to kundali
        // matching; both paths go through the same click case.
        if (screen_no == 0 || screen_no == 2) {
            edit_kundali_text.setText(getResources().getString(R.string.edit_kundali_data));
        } else {
            edit_kundali_text.setText(getResources().getString(R.string.IDS_Back_to_kundali_match));
        }
        imageView.setOnClickListener(this);
        lnrHome.setOnClickListener(this);
        lnrBasic.setOnClickListener(this);
        lnrDasha.setOnClickListener(this);
        askImage.setOnClickListener(this);
        infoImage.setOnClickListener(this);
        lnrShareApp.setOnClickListener(this);
        imageView.setOnClickListener(this);
        lnrShodashvarga.setOnClickListener(this);


        //Link
        LinearLayout lnrRate = findViewById(R.id.kundali_rating_ll);
        ImageView facebook_link = findViewById(R.id.kundali_facebook_link);
        ImageView whatsapp_link = findViewById(R.id.kundali_whatsapp_link);
        ImageView message_link = findViewById(R.id.kundali_message_link);
        ImageView share_link = findViewById(R.id.kundali_share_link);

        lnrRate.setOnClickListener(this);
        facebook_link.setOnClickListener(this);
        whatsapp_link.setOnClickListener(this);
        message_link.setOnClickListener(this);
        share_link.setOnClickListener(this);

        drawer = findViewById(R.id.kundali_drawer);
        drawer.setScrimColor(getResources().getColor(android.R.color.transparent));
        toolbar = findViewById(R.id.kundali_custm_toolbar);
        // The toggle links drawer and toolbar; only the close callback does anything beyond the
        // default.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(NewKundaliResultActivity.this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {

                // After closing, the main scroll view returns to its top so the page is seen from
                // the header again.
                ScrollView sv = (ScrollView) findViewById(R.id.scrollview);

                // Any exception here, such as a missing scroll view, is printed and ignored so
                // closing the drawer never crashes the screen.
                try {
                    sv.scrollTo(0, sv.getTop());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }

        };
        // Registers the toggle so the drawer's open, close and slide events reach the callbacks
        // above.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        // A custom menu icon replaces the toggle's default indicator; opening is then handled by
        // the kundali_menu click calling openDrawer.
        toolbar.setNavigationIcon(R.drawable.menu);
        toggle.setDrawerIndicatorEnabled(false);

        NavigationView navigationView = (NavigationView) findViewById(R.id.kundali_nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps the drawer icons in their own colours.
        navigationView.setItemIconTintList(null);

    }

    /**
     * Toggles the drawer from the start edge; reached only through the kundali_menu listener,
     * which navigationViewSetup sets after assigning drawer.
     */
    private void openDrawer() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            drawer.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Routes every tile of the three sections to onClick, which tells them apart by view id.
     */
    private void setLisnters() {

        binding.rlPredictions.setOnClickListener(this);
        binding.rlLagan.setOnClickListener(this);
        binding.rlMoon.setOnClickListener(this);
        binding.rlNavamsha.setOnClickListener(this);
        binding.rlAshtakvarga.setOnClickListener(this);
        binding.rlPrastharashtakvarga.setOnClickListener(this);

        binding.rlDashaVimsho.setOnClickListener(this);
        binding.rlDashaYogini.setOnClickListener(this);

        // The shodashvarga tiles live in an included layout, reached through its own nested
        // binding.
        binding.includeShodashVarga.rlShodashLagna.setOnClickListener(this);
        binding.includeShodashVarga.rlShodashHoora.setOnClickListener(this);
        binding.includeShodashVarga.rlShodashDrekkana.setOnClickListener(this);
        binding.includeShodashVarga.rlShodashchatur.setOnClickListener(this);
        binding.includeShodashVarga.rlShodashsaptma.setOnClickListener(this);
        binding.includeShodashVarga.rlShodashnavamsha.setOnClickListener(this);
        binding.includeShodashVarga.rlShodashdashma.setOnClickListener(this);
        binding.includeShodashVarga.rlShodashdwadha.setOnClickListener(this);
        binding.includeShodashVarga.rlShodashshoda.setOnClickListener(this);
        binding.includeShodashVarga.rlShodashvimsha.setOnClickListener(this);
        binding.includeShodashVarga.rlShodashchaturvim.setOnClickListener(this);
        binding.includeShodashVarga.rlShodashsaptvim.setOnClickListener(this);
        binding.includeShodashVarga.rlShodashtrisham.setOnClickListener(this);
        binding.includeShodashVarga.rlShodashkhaveda.setOnClickListener(this);
        binding.includeShodashVarga.rlShodashakshv.setOnClickListener(this);
        binding.includeShodashVarga.rlShodashshashtiya.setOnClickListener(this);
        binding.includeShodashVarga.rlShodashtable.setOnClickListener(this);
    }

    /**
     * Shows the report button and fills the price text, using the stored price and currency when a
     * price is cached and the default constants otherwise.
     */
    private void setPriceView() {
        binding.reportBtn.setVisibility(View.VISIBLE);

        if (sharedPrefUtil.getString("kundali_price") != null) {
            // The price part is wrapped in bold HTML tags, so the label text stays regular and the
            // amount is bold.
            binding.reportBtn.setText(Html.fromHtml(getString(R.string.IDS_get_report1) + " <b>" + sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("kundali_price") + "</b>"));
            priceStr = sharedPrefUtil.getString("CURRENCY_CODE") +
                    " " + sharedPrefUtil.getString("kundali_price");
            product_price = sharedPrefUtil.getString("kundali_price");
        } else {
            // Fallback price and sign, so product_price is never left null once this method has
            // run.
            priceStr = Constant.DEFAULT_CURRECNY_SIGN + " " + Constant.DEFAULT_REPORT_PRICE;
            product_price = Constant.DEFAULT_REPORT_PRICE;
            binding.reportBtn.setText(getString(R.string.IDS_get_report1) + " " + priceStr);
        }
    }

    /**
     * Starts the report purchase flow only when online and a country code is known; otherwise it
     * returns quietly or shows the offline toast.
     */
    private void goToPayment() {
        if (Util.isConnectingToInternet(context)) {

            if (country_code == null)
                return;

            // One specific country code value goes to ReportOfKundaliActivity; every other code
            // goes to GetReportActivity.
            if (country_code.equalsIgnoreCase("1245878")) {
                Intent intent = new Intent(context, ReportOfKundaliActivity.class);

                if (k_amount != null) {
                    intent.putExtra("k_amount", k_amount);
                } else {
                    binding.reportBtn.setVisibility(View.GONE);
                }
                startActivity(intent);

            } else if (product_price != null) {

                // Two-second debounce on the inherited mLastClickTime; a second tap within 2000 ms
                // of the last one is ignored.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000L) {
                    return;
                } else {
                    mLastClickTime = SystemClock.elapsedRealtime();
                }

                // Refreshes the price before leaving, fetching it again if still not cached.
                if (sharedPrefUtil.getString("kundali_price") == null) {
                    getInAppPriceList(this);
                } else {
                    setPriceView();
                }
                // False here marks the report path, while the ask icon sets it true before opening
                // the same screen.
                Constant.isAskAlreadySelected = false;
                startActivity(new Intent(context, GetReportActivity.class)
                        .putExtra("product_sku", "janam_kundali")
                        .putExtra("product_price", "" + product_price));

                nextScreenAnim();

            }

        } else {
            Toast.makeText(context, "" + context.getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns a dd-MM-yyyy or dd/MM/yyyy date into a day, full month, year label; a parse failure
     * returns an empty string.
     */
    private String convertDateS(String tempString) {
        // Dashes become slashes so both separators match the single dd/MM/yyyy pattern.
        String tempUserDob = tempString.replaceAll("-", "/");
        String reqDateString = "";
        SimpleDateFormat formatterFrom = new SimpleDateFormat("dd/MM/yyyy");
        try {
            Date formattedTime = null;
            formattedTime = formatterFrom.parse(tempUserDob);

            // Date.toString gives day name, month abbreviation, day, time, zone and year separated
            // by spaces.
            String dateString = formattedTime.toString();
            String[] dateParts = dateString.split("\\s");
            // Example: 05-03-1990 parses to Mon Mar 05 00:00:00 <zone> 1990, so parts 2, 1 and 5
            // give 05, the full name for Mar, and 1990, joined as 05 <month>, 1990.
            reqDateString = dateParts[2] + " " + Util.monthToFullName(context, dateParts[1]) + ", " + dateParts[5];

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return reqDateString;

    }

    /**
     * Fills the header from the user singleton, scales its text to the screen, then builds the
     * drawer.
     */
    private void setUserData() {

        Log.i(TAG, "NewKundaliResultActivity setUserData > ");
        if (getIntent() != null) {

            TextView k_place_text = findViewById(R.id.k_place_text2);

            TextView k_user_name = findViewById(R.id.k_user_name);
            TextView k_dob_text = findViewById(R.id.k_dob_text2);

            if (getIntent() != null && getIntent().getExtras() != null) {
                // Reads the EXIT extra into ishome; a missing key yields false.
                ishome = getIntent().getExtras().getBoolean("EXIT");
            }
            UserInformationClass user = UserInformationClass.getUserInformationInstance();
            // With no user name, the header keeps its layout text and screen_no keeps its default
            // of 0.
            if (user.getUserName() != null) {
                screen_no = user.getScreenNo();

                k_user_name.setText(user.getUserName());
                // A null or malformed date of birth throws inside convertDateS and is caught here,
                // leaving the birth line unchanged.
                try {
                    k_dob_text.setText(convertDateS(user.getUserDOB()) + ", " + user.getUserDOBTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                k_place_text.setText("" + user.getUserCity());
            }

            // Screens at least 480 px wide and at most 800 px high get larger divisors'
            // counterparts: 800 / 25 gives 32 for the name and 800 / 29 gives 27 for the other
            // lines, using integer division.
            if (deviceWidth >= 480 && deviceHeight <= 800) {
                k_user_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(k_user_name.getTypeface(), deviceHeight / 25));
                k_dob_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(k_dob_text.getTypeface(), deviceHeight / 29));
                k_place_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(k_place_text.getTypeface(), deviceHeight / 29));

            } else {
                // On other screens the divisors are smaller relative to height; for 1920 px, 1920
                // / 28 gives 68 for the name and 1920 / 36 gives 53.
                k_user_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(k_user_name.getTypeface(), deviceHeight / 28));
                k_dob_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(k_dob_text.getTypeface(), deviceHeight / 36));
                k_place_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(k_place_text.getTypeface(), deviceHeight / 36));
            }

            // Runs last so screen_no, set above, is ready for the edit row label.
            navigationViewSetup();
        }
    }

    /**
     * Reads the default display's pixel size into metrics and the two device fields used by
     * setUserData.
     */
    public void getScreenSize() {
        //dimensions of the screen
        WindowManager mWinMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mWinMgr.getDefaultDisplay().getMetrics(metrics);
        deviceHeight = metrics.heightPixels;
        deviceWidth = metrics.widthPixels;
    }


    /**
     * Price fetch succeeded; the button is refreshed from whatever is now stored.
     */
    @Override
    public void onSucess() {
        setPriceView();
    }

    /**
     * On failure the same refresh runs, falling back to the default price when nothing is cached.
     */
    @Override
    public void onFailed() {
        setPriceView();
    }

    /**
     * Required by OnAdLoaded; no action is taken when an ad loads.
     */
    @Override
    public void onLoaded() {

    }


    /**
     * Callback from the async check: true builds the screen, false leaves it unbuilt and shows an
     * error.
     */
    @Override
    public void isResponseDone(Boolean isDataLoaded) {
        if(isDataLoaded){
            Log.i(TAG, "isResponseDone");
            // 12-hour clock with milliseconds and no year, used only to stamp the log line.
            DateFormat dsdf = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS");
            String dsdtime = dsdf.format(new Date(System.currentTimeMillis()));
            // Appends a timestamped line to loadsRequest.txt before building the screen.
            Util.appendLog(dsdtime + " < Kundali Response come with 5000 Delay Handler " +
                    "Constant.IS_SET_USER_DATA TRUE", "loadsRequest.txt");
            setDesign();
        }else {
            DateFormat dsdf = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS");
            String dsdtime = dsdf.format(new Date(System.currentTimeMillis()));
            Util.appendLog(dsdtime + " < Something went wrong Constant.IS_SET_USER_DATA = FALSE", "loadsRequest.txt");
            Log.i(TAG,"Something went wrong");
            Toast.makeText(context,"Something went wrong",Toast.LENGTH_SHORT).show();
            // Shows the data-not-loaded dialog; setDesign is never called on this path, so the
            // sections and drawer stay unset.
            util.dataNotLoadDailog();
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the loaded-data flag and the user singleton so the next kundali does not reuse
        // this user's data.
        Constant.IS_SET_USER_DATA = false;
        UserInformationClass.resetUserInformation();
        if (isBack_to_edit) {
            // Either way the edit_db_record flag ends up saved as true before the activity closes.
            sharedPrefUtil.saveLoginBoolen("edit_db_record", true);
        }
        finish();
        // Slide animation for the return to the previous screen.
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
        sharedPrefUtil.saveLoginBoolen("edit_db_record", true);
    }

    @Override
    public void onClick(View v) {
        Intent i;
        Handler handler;
        switch (v.getId()) {

            case R.id._kundali_home_ll:

                // Each drawer navigation row reapplies the saved language before opening its
                // screen.
                Util.setLanguage(context);


                Util.sendFirebaseEventTracking("Kundali_Navi_Home");

                i = new Intent(this, NewHomeActivity.class);
                // Reorder-to-front brings an existing home screen forward instead of stacking a
                // new one, and this screen then finishes.
                i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(i);
                finish();

                break;

            case R.id.kundali_basic_ll:

                Util.setLanguage(context);

                // The basic drawer row always opens VargaActivity on its first tab.
                selectedTab = 0;

                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Navi_Basic");

                i = new Intent(this, VargaActivity.class);
                startActivity(i);
                nextScreenAnim();
                break;


            case R.id.kundali_dasha_ll:

                Util.setLanguage(context);

                VimshottariDashaFragment.api_no = -1;

                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Navi_Dasha");

                i = new Intent(this, DashaActivity.class);
                startActivity(i);
                nextScreenAnim();

                break;

            case R.id.kundali_shodashvarga_ll:

                Util.setLanguage(context);

                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Navi_Shodashvarga");

                i = new Intent(this, KundliResultActivity.class);
                startActivity(i);
                nextScreenAnim();
                break;

            case R.id.kundali_edit_ll:
                Util.setLanguage(context);
                // Marks the singleton, saves edit_db_record and raises the edit flags, then leaves
                // through onBackPressed, which also clears the user data.
                SingleKundliSingleton.getSingleKundliSingleton().setSKFlag(1);
                sharedPrefUtil.saveLoginBoolen("edit_db_record", true);
                isBack_to_edit = true;
                Constant.IS_KUNDALI_EDIT = true;
                onBackPressed();
                break;


            //Link click
            case R.id.kundali_rating_ll:
                shareingClass.rate();
                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Navi_RateUs_App");
                return;

            case R.id.kundali_facebook_link:
                shareingClass.postOnFB();
                return;

            case R.id.kundali_whatsapp_link:
                shareingClass.send_whatsapp();
                return;

            case R.id.kundali_message_link:
                shareingClass.mail();
                return;

            case R.id.kundali_share_link:
                shareingClass.share();
                return;

            case R.id.share_app:
                shareingClass.share();
                break;

            case R.id.kundali_menu:
                // Plays the screen animation, then toggles the drawer open or closed.
                nextScreenAnim();
                openDrawer();
                return;

            case R.id.report_layout:
                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Get_Report");
                goToPayment();
                return;

            case R.id.ivAsk:
                // Same two-second debounce as goToPayment, sharing mLastClickTime, so a report tap
                // also blocks an ask tap for two seconds.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000L) {
                    return;
                } else {
                    mLastClickTime = SystemClock.elapsedRealtime();
                }
                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Ask_Get_Report");

                // Saves 0 under the where-to-ask-come key before opening the ask flow.
                sharedPrefUtil.saveWhereTOCome("where to ask come", 0);

                Constant.isAskAlreadySelected = true;

                i = new Intent(context, GetReportActivity.class)
                        .putExtra("product_sku", "janam_kundali")
                        .putExtra("product_price", "" + product_price);
                startActivity(i);

                nextScreenAnim();
                break;

            case R.id.ivInfo:

                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Info");

                startActivity(new Intent(context, InfoKundaliActivity.class));
                nextScreenAnim();

                return;

            case R.id.rlPredictions:
                // These index values match the order of the tiles in the basic section: 0
                // predictions up to 5 prastharashtakvarga.
                selectedTab = 0;
                showProgressDialog();
                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Basic_Predictions");

                handler = new Handler();
                // The launch waits 1200 ms with the progress dialog shown, and dismissProgress
                // then adds a further 1000 ms before closing it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        startActivity(new Intent(context, VargaActivity.class));
                        nextScreenAnim();

                        dismissProgress();
                    }
                }, 1200);
                break;

            case R.id.rlLagan:
                selectedTab = 1;
                showProgressDialog();

                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Basic_Lagan");

                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        startActivity(new Intent(context, VargaActivity.class));
                        nextScreenAnim();

                        dismissProgress();
                    }
                }, 1200);
                break;

            case R.id.rlMoon:
                // This tile launches at once; the progress dialog closes about a second after
                // starting the new screen.
                selectedTab = 2;

                showProgressDialog();

                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Basic_Moon");

                i = new Intent(this, VargaActivity.class);
                startActivity(i);

                nextScreenAnim();

                dismissProgress();

                break;

            case R.id.rlNavamsha:
                selectedTab = 3;

                showProgressDialog();

                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Basic_Navamsha");

                i = new Intent(this, VargaActivity.class);
                startActivity(i);

                nextScreenAnim();

                dismissProgress();

                break;


            case R.id.rlAshtakvarga:
                selectedTab = 4;

                // Dismissal is queued right away, so the dialog lasts about one second while the
                // screen starts.
                showProgressDialog();
                dismissProgress();


                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Basic_Ashtakvarga");

                i = new Intent(this, VargaActivity.class);
                startActivity(i);

                nextScreenAnim();
                break;

            case R.id.rlPrastharashtakvarga:
                selectedTab = 5;

                showProgressDialog();
                dismissProgress();



                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Basic_Prastharashtakvarga");

                i = new Intent(this, VargaActivity.class);
                startActivity(i);

                nextScreenAnim();
                break;

            //DASHA
            case R.id.rlDashaVimsho:
                // Dasha tiles use their own indices, 0 for vimshottari and 1 for yogini, opening
                // DashaActivity.
                selectedTab = 0;
                showProgressDialog();

                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Dasha_Vimsho");

                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        startActivity(new Intent(context, DashaActivity.class));
                        nextScreenAnim();

                        dismissProgress();

                    }
                }, 1200);
                break;

            case R.id.rlDashaYogini:
                selectedTab = 1;
                showProgressDialog();
                dismissProgress();

                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Dasha_Yogini");

                i = new Intent(this, DashaActivity.class);
                startActivity(i);
                nextScreenAnim();
                break;

            //Shodashvarga
            case R.id.rlShodashLagna:
                // Shodashvarga tiles use indices 0 to 16 in tile order, all opening
                // KundliResultActivity.
                selectedTab = 0;
                showProgressDialog();

                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Shodoash_Lagna");

                handler = new Handler();
                // Here the dismissal is queued before the launch, inside the same 1200 ms delay
                // used by the other first tiles.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();

                        startActivity(new Intent(context, KundliResultActivity.class));

                        nextScreenAnim();
                    }
                }, 1200);
                break;

            case R.id.rlShodashHoora:
                selectedTab = 1;
                showProgressDialog();
                dismissProgress();

                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Shodoash_Hoora");

                i = new Intent(this, KundliResultActivity.class);
                startActivity(i);
                nextScreenAnim();
                break;

            case R.id.rlShodashDrekkana:
                selectedTab = 2;
                showProgressDialog();
                dismissProgress();

                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Shodoash_Drekkana");

                i = new Intent(this, KundliResultActivity.class);
                startActivity(i);
                nextScreenAnim();
                break;

            case R.id.rlShodashchatur:
                selectedTab = 3;
                showProgressDialog();
                dismissProgress();

                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Shodoash_Chatur");

                i = new Intent(this, KundliResultActivity.class);
                startActivity(i);
                nextScreenAnim();
                break;

            case R.id.rlShodashsaptma:
                selectedTab = 4;
                showProgressDialog();
                dismissProgress();

                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Shodoash_Saptma");

                i = new Intent(this, KundliResultActivity.class);
                startActivity(i);
                nextScreenAnim();
                break;

            case R.id.rlShodashnavamsha:
                selectedTab = 5;
                showProgressDialog();
                dismissProgress();

                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Shodoash_Navamsha");

                i = new Intent(this, KundliResultActivity.class);
                startActivity(i);
                nextScreenAnim();
                break;

            case R.id.rlShodashdashma:
                selectedTab = 6;
                showProgressDialog();
                dismissProgress();

                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Shodoash_Dashma");

                i = new Intent(this, KundliResultActivity.class);
                startActivity(i);
                nextScreenAnim();
                break;

            case R.id.rlShodashdwadha:
                selectedTab = 7;
                showProgressDialog();
                dismissProgress();

                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Shodoash_Dwadha");

                i = new Intent(this, KundliResultActivity.class);
                startActivity(i);
                nextScreenAnim();
                break;

            case R.id.rlShodashshoda:
                selectedTab = 8;
                showProgressDialog();
                dismissProgress();

                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Shodoash_Shoda");

                i = new Intent(this, KundliResultActivity.class);
                startActivity(i);
                nextScreenAnim();
                break;

            case R.id.rlShodashvimsha:
                selectedTab = 9;
                showProgressDialog();
                dismissProgress();

                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Shodoash_Vimsha");

                i = new Intent(this, KundliResultActivity.class);
                startActivity(i);
                nextScreenAnim();
                break;

            case R.id.rlShodashchaturvim:
                selectedTab = 10;
                showProgressDialog();
                dismissProgress();

                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Shodoash_Chaturvim");

                i = new Intent(this, KundliResultActivity.class);
                startActivity(i);
                nextScreenAnim();
                break;

            case R.id.rlShodashsaptvim:
                selectedTab = 11;
                showProgressDialog();
                dismissProgress();

                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Shodoash_Saptvim");

                i = new Intent(this, KundliResultActivity.class);
                startActivity(i);
                nextScreenAnim();
                break;
            case R.id.rlShodashtrisham:
                selectedTab = 12;
                showProgressDialog();
                dismissProgress();

                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Shodoash_Trisham");

                i = new Intent(this, KundliResultActivity.class);
                startActivity(i);
                nextScreenAnim();
                break;

            case R.id.rlShodashkhaveda:
                selectedTab = 13;
                showProgressDialog();
                dismissProgress();

                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Shodoash_Khaveda");

                i = new Intent(this, KundliResultActivity.class);
                startActivity(i);
                nextScreenAnim();
                break;

            case R.id.rlShodashakshv:
                selectedTab = 14;
                showProgressDialog();
                dismissProgress();

                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Shodoash_Akshv");

                i = new Intent(this, KundliResultActivity.class);
                startActivity(i);
                nextScreenAnim();
                break;


            case R.id.rlShodashshashtiya:
                selectedTab = 15;
                showProgressDialog();
                dismissProgress();

                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Shodoash_Ashtiya");

                i = new Intent(this, KundliResultActivity.class);
                startActivity(i);
                nextScreenAnim();
                break;


            case R.id.rlShodashtable:
                selectedTab = 16;
                showProgressDialog();
                dismissProgress();

                //Init Firebase events
                Util.sendFirebaseEventTracking("Kundali_Shodoash_Table");

                i = new Intent(this, KundliResultActivity.class);
                startActivity(i);
                nextScreenAnim();
                break;

            default:
                // Unknown ids return without touching the drawer.
                return;

        }
        // Reached only by cases that break, closing the drawer so it is shut when the user comes
        // back.
        closeDrawer();
    }

    /**
     * Returning false leaves the menu item shown as not selected; drawer rows are handled by
     * onClick instead.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return false;
    }

    /**
     * Reapplies the saved language before the base resume, resets the tab index and then checks ad
     * state with this activity as the OnAdLoaded callback.
     */
    @Override
    protected void onResume() {
        Util.setLanguage(this);
        selectedTab = 0;
        super.onResume();
        checkGAdAlready(this);
    }

    /**
     * Builds the loaded screen: closes the progress dialog, selects the basic section, resolves
     * the price and fills the header and drawer, in that order.
     */
    public void setDesign() {

        // Skips all work if the binding was never created.
        if (binding != null) {
            cancelProgressDialog();
            binding.tvSimpleReport.setText(Html.fromHtml(getString(R.string.sample_report)));

            binding.llBasicMain.setBackground(getResources().getDrawable(R.drawable.select_item));

            binding.llBasicFeatures.setVisibility(View.VISIBLE);

            binding.llDashaFeatures.setVisibility(View.GONE);
            binding.llShodashvargaFeatures.setVisibility(View.GONE);


            // Seeds the price from stored basic data; getPriceAndLocation may replace it through
            // setPriceView.
            product_price = sharedPrefUtil.getBasicString("kundali_price");

            getPriceAndLocation();

            // Runs after the price steps, so the drawer only exists once the price view has been
            // handled.
            setUserData();
        }

    }

}
