/*
 * Checks the festival date screens against the live service. Each test builds a screen, waits for
 * its list, and checks both what is shown and the row saved in the DataBaseHelperActivity cache.
 * The cache key is hashed from the current year, the festival kind, Mumbai and the language.
 * Buttons on a row start further screens, and those screens are built from the intent the tap
 * started, so they receive the same extras.
 */
package com.evvoto.horoscope.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.Places;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;

/** Chaitra Navratri, Shardiya Navratri and Diwali dates, with their SQLite caches. */
@RunWith(RobolectricTestRunner.class)
public class FestivalDatesTest {
    private Application app;

    @Before
    public void host() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        // The screens key their cache on the current place, and saved() hashes Places.MUMBAI, so
        // both must name the same city for the lookups to match.
        Places.currentInMumbai(app);
        // a place picked on the location screen in an earlier test would make these screens load twice
        HomeActivity.isGotoLocationHomeActivity = false;
    }

    /**
     * Waits for an adapter and at least one laid-out row, because getChildAt on an empty list
     * gives null and the row helpers would fail.
     */
    private static RecyclerView listOf(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.dw_recycler);
        AppHost.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /**
     * Reads the text of a laid-out row, so row must be below the list's child count.
     */
    private static String festivals(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.dynamic_tv)).getText().toString();
    }

    /**
     * For kind "diwali" the hashed text is the current year, then "/diwali/", then Places.MUMBAI,
     * then "en"; the result stays null until the screen has written that row.
     */
    private String saved(String table, String kind) {
        String key = Util.md5(Calendar.getInstance().get(Calendar.YEAR) + "/" + kind + "/" + Places.MUMBAI + "en");
        return new DataBaseHelperActivity(app).getLyricsData(key, table, "types");
    }

    /** The Chaitra Navratri days are listed and saved; a day's panchang button opens that month's panchang. */
    @Test
    public void chaitraNavratriOpensMonthPanchang() {
        ChaitraNavratriActivity chaitra = Robolectric.buildActivity(ChaitraNavratriActivity.class).setup().get();
        RecyclerView list = listOf(chaitra);
        assertTrue(festivals(list, 0), festivals(list, 0).contains("Puja"));
        // Passes only after the screen has saved the fetched days to the chaitraNavratri table.
        assertNotNull(saved("chaitraNavratri", "navratri"));

        list.getChildAt(0).findViewById(R.id.nv_row_panchang).performClick();
        // The panchang button starts HomeActivity and passes the day in a "date" extra.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        String date = next.getStringExtra("date");
        HomeActivity month = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        GridView grid = month.findViewById(R.id.recyerView);
        AppHost.waitFor(() -> grid.getAdapter() != null);
        // The month grid may start with cells before the 1st, so this walks forward to the first
        // cell whose day of month is 1; that cell fixes which month opened.
        int position = 0;
        while (Util.ticksToDate(month.clander_data.get(position).getGregDate()).getDate() != 1) position++;
        Date first = Util.ticksToDate(month.clander_data.get(position).getGregDate());
        // Parts 0 and 2 of the "date" extra are the month and the year. A first cell of 1 April
        // gives getMonth() 3, printed as "04", and getYear() plus 1900 gives the full year.
        assertEquals(date.split("-")[0] + "-" + date.split("-")[2],
                String.format("%02d-%d", first.getMonth() + 1, first.getYear() + 1900));
    }

    /** The Shardiya Navratri days are listed; the second open reads the saved list; a day opens its muhurat. */
    @Test
    public void shardiyaNavratriFromCacheOpensMuhurat() {
        RecyclerView list = listOf(Robolectric.buildActivity(NavratraActivity.class).setup().get());
        // The count and the first row are kept so the second open, served from the cache, can be
        // compared with them.
        int days = list.getAdapter().getItemCount();
        String first = festivals(list, 0);
        assertNotNull(saved("navratri", "navratri"));

        // Points the service base at a local address, so the second open cannot fetch and has to
        // draw the saved list.
        Constant.Live_URL_AP = "http://127.0.0.1:9/Service/Core.svc/";
        RecyclerView again = listOf(Robolectric.buildActivity(NavratraActivity.class).setup().get());
        assertEquals(days, again.getAdapter().getItemCount());
        assertEquals(first, festivals(again, 0));

        again.getChildAt(0).findViewById(R.id.nv_row_muhurar).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ShubhaMuhuratActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFromNavRatri", false));
        Date date = (Date) next.getSerializableExtra("date");
        AppHost.start();
        ShubhaMuhuratActivity muhurat = Robolectric.buildActivity(ShubhaMuhuratActivity.class, next).setup().get();
        TextView choghadiya = muhurat.findViewById(R.id.tvDayCMuhuratOneNew);
        AppHost.waitFor(() -> choghadiya.getText().length() > 0);
        String day = ((TextView) muhurat.findViewById(R.id.mid_date_only)).getText().toString();
        // The check accepts any suffix after the day number: a date on the 3rd builds
        // "3(st|nd|rd|th)", which matches "3rd".
        assertTrue(day, day.matches(date.getDate() + "(st|nd|rd|th)"));
    }

    private static String muhurat(Activity diwali) {
        return ((TextView) diwali.findViewById(R.id.muhurat_tv)).getText().toString();
    }

    private static void assertDiwaliDateIn(Activity diwali, int year) {
        String date = ((TextView) diwali.findViewById(R.id.diwali_date_tv)).getText().toString();
        // The date must have a two-digit day and a month of October or November, for example "05
        // November, " followed by the year.
        assertTrue(date, date.matches("\\d\\d (October|November), " + year));
    }

    /**
     * The year's Diwali days and Lakshmi Puja muhurat are fetched for the saved place, saved,
     * shown again from the save on the second open, and the next year's come from the year picker.
     */
    @Test
    public void diwaliDaysAndMuhuratOnEachOpenAndYear() {
        // Matches any label followed by a time range, such as "Lakshmi Puja = 18:10 to 20:05".
        String time = ".* = \\d\\d:\\d\\d to \\d\\d:\\d\\d";
        Robolectric.buildActivity(DiwaliAcivity.class).setup();
        // The first screen is not kept; the test only waits until its fetch has been written to
        // the diwali table.
        AppHost.waitFor(() -> saved("diwali", "diwali") != null);
        assertTrue(saved("diwali", "diwali").contains("Lakshmi Puja"));
        // The second open draws the saved days.
        DiwaliAcivity diwali = Robolectric.buildActivity(DiwaliAcivity.class).setup().get();
        RecyclerView list = listOf(diwali);
        String thisYear = muhurat(diwali);
        assertTrue(thisYear, thisYear.matches(time));
        int now = Calendar.getInstance().get(Calendar.YEAR);
        assertDiwaliDateIn(diwali, now);
        // Expects at least five laid-out rows, each with an icon drawn.
        for (int row = 0; row < 5; row++)
            assertNotNull("row " + row, ((ImageView) list.getChildAt(row).findViewById(R.id.festival_icon_img)).getDrawable());

        diwali.findViewById(R.id.year_tv).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = picker.findViewById(R.id.numberPicker1);
        // The highest picker value is taken to be next year, as the date check after the change
        // shows.
        year.setValue(year.getMaxValue());
        picker.findViewById(R.id.button1).performClick();
        // Waits until the muhurat text differs from this year's, which shows the new year's fetch
        // has been drawn.
        AppHost.waitFor(() -> !muhurat(diwali).equals(thisYear));
        assertTrue(muhurat(diwali), muhurat(diwali).matches(time));
        assertDiwaliDateIn(diwali, now + 1);
    }
}
