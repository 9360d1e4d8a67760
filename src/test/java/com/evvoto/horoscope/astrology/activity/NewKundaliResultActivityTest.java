/*
 * Robolectric tests for the kundali result hub and the screens it opens: basic charts, Vimshottari
 * and Yogini dashas, the Shodashvarga table and the sample report. All tests except
 * chartReaderGivesNothingBeforeAKundaliIsLoaded build their kundali with hub(). That helper fills
 * the birth form with a Mumbai place, a date picked in the dialog and a name, taps show, waits for
 * Constant.IS_SET_USER_DATA and builds the hub from the intent the form started. Each test then
 * taps a hub row, takes the started intent with next() and builds the target activity from it.
 * Setup clears the user-data flag and user information and stores country code IN for the report
 * button.
 */
package com.evvoto.horoscope.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.Places;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.FeatchDataClass;
import com.evvoto.horoscope.astrology.model.GetKundliInfoResult;
import com.evvoto.horoscope.astrology.model.SingleKundliSingleton;
import com.evvoto.horoscope.astrology.model.UserInformationClass;
import com.evvoto.horoscope.astrology.model.dasha.VargaApiData;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Result hub, basic charts, dashas, Shodashvarga, sample report: each starts
 * from a kundali made through the birth form, the way the user reaches these screens.
 */
@RunWith(RobolectricTestRunner.class)
public class NewKundaliResultActivityTest {
    /**
     * Started intents are read from this application's shadow queue.
     */
    private Application app;

    @Before
    public void host() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        // Cleared so that hub()'s wait can end only when this test's form submission sets the flag
        // again.
        Constant.IS_SET_USER_DATA = false;
        UserInformationClass.resetUserInformation();
        // the home screen stores the user's country before any report button is used
        new SharedPrefUtil(app).saveLocationString("country_code", "IN");
    }

    /** The hub shows who the kundali is for and opens each section and the report purchase. */
    @Test
    public void hubShowsBirthDetailsAndOpensSections() {
        NewKundaliResultActivity hub = hub();
        assertEquals("Asha Rao", text(hub, R.id.k_user_name));
        // The date picked as (1990, 2, 5) shows as 05 March, 1990 because picker months count from
        // 0; the time part is read from the stored user information, not fixed here.
        assertEquals("05 March, 1990, " + UserInformationClass.getUserInformationInstance().getUserDOBTime(), text(hub, R.id.k_dob_text2));
        assertEquals("Mumbai, Maharashtra, India", text(hub, R.id.k_place_text2));

        hub.findViewById(R.id.rlMoon).performClick();
        assertEquals(VargaActivity.class.getName(), next().getComponent().getClassName());
        // selectedTab is static state the hub sets before it starts the section: 2 for the Moon
        // row and 16 for the Shodashvarga table.
        assertEquals(2, NewKundaliResultActivity.selectedTab);
        hub.findViewById(R.id.rlDashaYogini).performClick();
        assertEquals(DashaActivity.class.getName(), next().getComponent().getClassName());
        hub.findViewById(R.id.rlShodashtable).performClick();
        assertEquals(KundliResultActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(16, NewKundaliResultActivity.selectedTab);
        hub.findViewById(R.id.ivInfo).performClick();
        assertEquals(InfoKundaliActivity.class.getName(), next().getComponent().getClassName());

        // The label must end with the default currency sign, a space and the default report price.
        assertTrue(text(hub, R.id.reportBtn).endsWith(Constant.DEFAULT_CURRECNY_SIGN + " " + Constant.DEFAULT_REPORT_PRICE));
        // the button ignores taps within 2 s of the last one (and of the clock's start)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        hub.findViewById(R.id.reportBtn).performClick();
        Intent buy = next();
        assertEquals(GetReportActivity.class.getName(), buy.getComponent().getClassName());
        // The purchase screen receives the product SKU and the same default price as extras.
        assertEquals("janam_kundali", buy.getStringExtra("product_sku"));
        assertEquals(Constant.DEFAULT_REPORT_PRICE, buy.getStringExtra("product_price"));
    }

    /** The Ashtakvarga tab opens on the row chosen in the hub and lists the server's values. */
    @Test
    public void basicChartsOpenChosenTabAndLoadAshtakvarga() {
        // With the cached Ashtakvarga list cleared, the tab must load it, and the adapter count is
        // then compared with the reloaded list.
        VargaApiData.ashtakVargaDataList = null;
        hub().findViewById(R.id.rlAshtakvarga).performClick();
        VargaActivity varga = Robolectric.buildActivity(VargaActivity.class, next()).setup().get();
        // A short idle lets the pager move to the chosen page after setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Item 4 is the Ashtakvarga page picked by the hub row.
        assertEquals(4, ((ViewPager) varga.findViewById(R.id.varga_pager)).getCurrentItem());
        ListView list = varga.findViewById(R.id.asta_varga_list);
        AppHost.waitFor(() -> list.getAdapter() != null);
        assertEquals(VargaApiData.ashtakVargaDataList.size(), list.getAdapter().getCount());
        assertTrue(list.getAdapter().getCount() > 0);
    }

    /** Vimshottari periods come from the server in lord order, a period opens its sub-periods, Yogini loads too. */
    @Test
    public void dashaListsPeriodsAndDrillsIntoSubPeriods() {
        hub().findViewById(R.id.rlDashaVimsho).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        DashaActivity dasha = Robolectric.buildActivity(DashaActivity.class, next()).setup().get();
        ListView periods = dasha.findViewById(R.id.list_vims_dasha);
        AppHost.waitFor(() -> periods.getAdapter() != null);
        // Vimshottari has nine lords, so the top level lists nine periods.
        assertEquals(9, periods.getAdapter().getCount());
        ExpandableListView yogini = dasha.findViewById(R.id.yogini_dasha_expendlist);
        AppHost.waitFor(() -> yogini.getExpandableListAdapter() != null);
        assertTrue(yogini.getExpandableListAdapter().getGroupCount() > 0);

        // Row 2 is built straight from the adapter without scrolling, and tapping its planet name
        // asks for that lord's sub-periods.
        View row = periods.getAdapter().getView(2, null, periods);
        String lord = ((TextView) row.findViewById(R.id.planet_name)).getText().toString();
        row.findViewById(R.id.planet_name).performClick();
        // Sub-period rows are named lord-sublord, and the wait ends once row 0 holds a dash. The
        // first sub-period of a period belongs to its own lord, so row 0 repeats the lord on both
        // sides of the dash.
        AppHost.waitFor(() -> ((TextView) periods.getAdapter().getView(0, null, periods).findViewById(R.id.planet_name))
                .getText().toString().contains("-"));
        assertEquals(9, periods.getAdapter().getCount());
        assertEquals(lord + "-" + lord, ((TextView) periods.getAdapter().getView(0, null, periods)
                .findViewById(R.id.planet_name)).getText().toString());
        // The level-up button shows once the list is one level down.
        assertEquals(View.VISIBLE, dasha.findViewById(R.id.level_up_btn).getVisibility());
    }

    /** A broken sub-period answer closes the wait dialog; leaving the tab before its ad shows doesn't crash. */
    @Test
    public void dashaSurvivesBrokenAnswerAndEarlyLeave() throws Exception {
        hub().findViewById(R.id.rlDashaVimsho).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        ActivityController<DashaActivity> controller = Robolectric.buildActivity(DashaActivity.class, next()).setup();
        ListView periods = controller.get().findViewById(R.id.list_vims_dasha);
        AppHost.waitFor(() -> periods.getAdapter() != null);
        // The next answers become a 200 with an empty JSON object, so the sub-period load gets a
        // reply with none of the expected fields.
        AppHost.serverAnswers(200, "{}");
        periods.getAdapter().getView(2, null, periods).findViewById(R.id.planet_name).performClick();
        // Passing depends on the latest dialog, the wait dialog, no longer showing after that
        // reply.
        AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // With no native ad loaded, the fragment is made visible and the activity is destroyed
        // within 200 ms of clock. Two more seconds then let any delayed work run against the
        // destroyed screen.
        Astromux.unifiedNativeLoaded = false;
        controller.get().vimshottariDashaFragment.setUserVisibleHint(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Before any kundali is loaded, the chart reader has no chart string to give. */
    @Test
    public void chartReaderGivesNothingBeforeAKundaliIsLoaded() {
        // With no stored result there is no chart to read, so getString(0) must return null rather
        // than throw.
        GetKundliInfoResult.getKundliInfoResult().setRv(null);
        assertNull(new FeatchDataClass().getString(0));
    }

    /** A Yogini load that fails offers retry; the retried load lists the periods and closes its wait dialog. */
    @Test
    public void yoginiRetryListsPeriodsAndClosesItsDialog() {
        hub().findViewById(R.id.rlDashaYogini).performClick();
        // The URL is broken after the hub is made but before the dasha screen is built, so only
        // the dasha screen's own loads fail.
        Constant.Live_URL_AP = "http://127.0.0.1:9/Service/Core.svc/";
        DashaActivity dasha = Robolectric.buildActivity(DashaActivity.class, next()).setup().get();
        // The retry view is looked up inside the Yogini fragment's view, because other parts of
        // the screen may use the same id.
        View retry = dasha.yoginiDashaFragment.getView().findViewById(R.id.retry_net);
        AppHost.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        AppHost.start();
        retry.performClick();
        ExpandableListView yogini = dasha.findViewById(R.id.yogini_dasha_expendlist);
        AppHost.waitFor(() -> yogini.getExpandableListAdapter() != null);
        assertTrue(yogini.getExpandableListAdapter().getGroupCount() > 0);
        // The retried load must also close the wait dialog it opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The planet table gives each planet the sign it holds in every divisional chart. */
    @Test
    public void shodashvargaTablePlacesPlanetsInTheirSigns() {
        hub().findViewById(R.id.rlShodashtable).performClick();
        KundliResultActivity result = Robolectric.buildActivity(KundliResultActivity.class, next()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Pager item 16 is the table page picked by the hub's Shodashvarga row.
        assertEquals(16, ((ViewPager) result.findViewById(R.id.shodah_vrga_pager)).getCurrentItem());
        ViewGroup table = result.findViewById(R.id.parent_layout);
        // There is one row per divisional chart, sixteen in all.
        assertEquals(16, table.getChildCount());
        for (int chart = 0; chart < 16; chart++) {
            String kundli = (String) GetKundliInfoResult.getKundliInfoResult().getRv().getKundlis().get(chart);
            ViewGroup cells = table.getChildAt(chart).findViewById(R.id.horizontal_planet_num);
            for (int planet = 1; planet <= 9; planet++) {
                // Each kundli string holds a planet's sign as one hex digit at that planet's
                // index, and the cell shows that digit plus one; an "a" at index 3 means the cell
                // for planet 3 reads "11".
                String sign = String.valueOf(Character.digit(kundli.charAt(planet), 16) + 1);
                assertEquals("chart " + chart + " planet " + planet, sign, ((TextView) cells.getChildAt(planet)).getText().toString());
            }
        }
    }

    /** The sample report opens the English sample PDF in a viewer. */
    @Test
    public void sampleReportOpensPdf() {
        hub().findViewById(R.id.ivInfo).performClick();
        InfoKundaliActivity info = Robolectric.buildActivity(InfoKundaliActivity.class, next()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fifth point's text identifies the list, and the sample link is the last child of the
        // same parent.
        assertEquals(info.getString(R.string.info_kundali_point_5), text(info, R.id.tvPointFive));
        ViewGroup points = (ViewGroup) info.findViewById(R.id.tvPointFive).getParent();
        points.getChildAt(points.getChildCount() - 1).performClick();
        Intent pdf = next();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        // The data uri must point at the English sample PDF.
        assertTrue(pdf.getDataString().endsWith("/Kundali-English.pdf"));
    }

    /** Makes a kundali through the birth form (place as the location screen leaves it) and opens the hub. */
    private NewKundaliResultActivity hub() {
        SingleKundliSingleton.getSingleKundliSingleton().setSKFlag(0);
        Places.birthInMumbai();
        SingleKundliActivity form = Robolectric.buildActivity(SingleKundliActivity.class).setup().get();
        // Idling lets the form finish its posted start-up work before the date field is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.tv_kdob).performClick();
        // Idling after the tap shows the date dialog so it can be taken as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 2 is March in DatePickerDialog's months counted from 0, so the date is 5 March
        // 1990.
        date.updateDate(1990, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) form.findViewById(R.id.ed_kname)).setText("Asha Rao");
        form.findViewById(R.id.btn_show_kundli).performClick();
        // The intent is taken at once, but the hub is built only after IS_SET_USER_DATA turns
        // true, because the hub reads the user information that the submission fills in.
        Intent open = next();
        AppHost.waitFor(() -> Constant.IS_SET_USER_DATA);
        NewKundaliResultActivity hub = Robolectric.buildActivity(NewKundaliResultActivity.class, open).setup().get();
        // The hub is returned only once it shows the name.
        AppHost.waitFor(() -> text(hub, R.id.k_user_name).length() > 0);
        return hub;
    }

    private Intent next() {
        // Takes the oldest started intent not yet read; each tap is followed by one call, so
        // intents pair up with taps.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
