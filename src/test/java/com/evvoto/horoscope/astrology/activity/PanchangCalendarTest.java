/*
 * Robolectric tests of the month grid, the day-tapped popup, the day panchang and the festival
 * list, all run against Mumbai as the current place. The month and festival screens must leave one
 * cached row keyed by month, year and geo id; later tests switch the service base address off, so
 * passing then proves the screens read that cache. Shared helpers drive the screens as a user
 * would: real touch events on the grid, the calendar button's date dialog, and parsing of the
 * shown HH:mm times.
 */
package com.evvoto.horoscope.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.Places;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.uiview.DayPanchangFragment;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.CAL;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

/** Month panchang, day panchang, festival calendar, and the SQLite month cache they share. */
@RunWith(RobolectricTestRunner.class)
public class PanchangCalendarTest {
    private Application app;

    @Before
    public void host() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        // Each test starts from Mumbai as the saved current place, which is what monthKey and the
        // "Mumbai, India" checks expect.
        Places.currentInMumbai(app);
        // a place picked on the location screen in an earlier test would make these screens load twice
        HomeActivity.isGotoLocationHomeActivity = false;
        DayPanchangFragment.isLocationChnageOnDayPanchag = false;
    }

    /**
     * Cache key of the current month for Mumbai; Calendar.MONTH is 0-based, so in March 2025 this
     * gives "3/2025/" followed by the Mumbai geo id.
     */
    private static String monthKey() {
        Calendar now = Calendar.getInstance();
        return (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.YEAR) + "/" + Places.MUMBAI;
    }

    /**
     * Points the service base address at a local port where no server answers, so from here on a
     * screen can only fill from the cache; it is not restored within the test.
     */
    private static void serverDown() {
        Constant.Live_URL_AP = "http://127.0.0.1:9/Service/Core.svc/";
    }

    private HomeActivity openMonth() {
        HomeActivity month = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GridView grid = month.findViewById(R.id.recyerView);
        AppHost.waitFor(() -> grid.getAdapter() != null);
        return month;
    }

    /** A finger tap on the grid cell at position; the grid itself then performs the item click. */
    private static void tap(GridView grid, int position) {
        // getChildAt counts only visible children, so the adapter position is shifted by the first
        // visible one: position 20 with first visible 7 is child 13.
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the cell's centre 40 ms apart make a tap, so the grid's own click
        // handling, not performItemClick, picks the cell.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        // The grid posts its item click rather than running it inside the UP event; idling the
        // looper 500 ms lets that posted click run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Picks a date in the screen's date dialog, opened by its calendar button. */
    private static void pick(Activity screen, int year, int month, int day) {
        screen.findViewById(R.id.caleadar_button).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The helper takes a 1-based month while DatePickerDialog wants 0-based, so pick(…, 2025,
        // 12, 17) sets December.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog's positive button posted, so the screen has started loading the
        // picked month when pick returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sunrise and sunset (views ids[0], ids[1]) show times of day within 5 minutes of rise and set (minutes after midnight), Rahu kaal (ids[2], ids[3]) between them. */
    private static void assertTimes(Activity screen, int[] ids, int rise, int set) {
        int[] m = new int[4];
        for (int i = 0; i < 4; i++) {
            String t = ((TextView) screen.findViewById(ids[i])).getText().toString();
            // The shown text must be a 24-hour HH:mm, for example "07:05"; anything else fails
            // with the text as the message.
            assertTrue(t, t.matches("([01]\\d|2[0-3]):[0-5]\\d"));
            // Turns HH:mm into minutes after midnight: "18:05" gives 18 * 60 + 5 = 1085.
            m[i] = Integer.parseInt(t.substring(0, 2)) * 60 + Integer.parseInt(t.substring(3));
        }
        // Rise and set may be up to 5 minutes off the expected values, and Rahu kaal must start no
        // earlier than sunrise and end, after its start, no later than sunset.
        assertTrue(Arrays.toString(m), Math.abs(m[0] - rise) <= 5 && Math.abs(m[1] - set) <= 5 && m[0] <= m[2] && m[2] < m[3] && m[3] <= m[1]);
    }

    /** The month grid fills from the server, is saved, and a tapped day of a picked month opens its panchang with Mumbai's times. */
    @Test
    public void monthPanchangOpensTappedDay() {
        HomeActivity month = openMonth();
        int cells = ((GridView) month.findViewById(R.id.recyerView)).getAdapter().getCount();
        // The grid holds whole weeks of seven cells, so four, five or six rows give 28, 35 or 42.
        assertTrue("" + cells, cells == 28 || cells == 35 || cells == 42);
        // Opening the month must have saved exactly one cache row for this month and Mumbai.
        assertEquals(1, new DataBaseHelperActivity(app).getPnachangData(monthKey(), "calenderdata").size());
        assertEquals("Mumbai, India", ((TextView) month.findViewById(R.id.location_tv)).getText().toString());

        pick(month, 2025, 12, 17);
        // Waits until cell 15 is in the picked month: Date.getYear counts from 1900, so 125 is
        // 2025, and getMonth is 0-based, so 11 is December.
        AppHost.waitFor(() -> Util.ticksToDate(month.clander_data.get(15).getGregDate()).getYear() == 125
                && Util.ticksToDate(month.clander_data.get(15).getGregDate()).getMonth() == 11);
        int position = 0;
        while (Util.ticksToDate(month.clander_data.get(position).getGregDate()).getDate() != 17) position++;
        CAL day = month.clander_data.get(position);
        // Taps the cell, so the test also covers how the grid maps a touch to a position.
        tap(month.findViewById(R.id.recyerView), position);

        // getNextStartedActivity takes the intent the tap started; building the popup from it
        // passes the tapped day's extras on.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PopUplistAcativity.class.getName(), next.getComponent().getClassName());
        PopUplistAcativity popup = Robolectric.buildActivity(PopUplistAcativity.class, next).setup().get();
        String tithi = ((TextView) popup.findViewById(R.id.poppakhsha_tv)).getText().toString();
        assertTrue(tithi, tithi.endsWith(", " + day.getTithiName()));
        int[] times = {R.id.psunrise_tv, R.id.pSunset_tv, R.id.Rahu_KalamST_tv, R.id.Rahu_KalamET_tv};
        // 7 * 60 + 5 and 18 * 60 + 5 are 07:05 and 18:05, each checked within 5 minutes.
        assertTimes(popup, times, 7 * 60 + 5, 18 * 60 + 5);

        // On a device set far west of Mumbai, the day's times are still Mumbai's times of that day.
        TimeZone device = TimeZone.getDefault();
        // The same intent is opened again with the JVM default zone moved, so the shown times must
        // not depend on the device's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            popup = Robolectric.buildActivity(PopUplistAcativity.class, next).setup().get();
            assertTimes(popup, times, 7 * 60 + 5, 18 * 60 + 5);
        } finally {
            // The default zone is restored even when the assertion fails, so later tests in the
            // same JVM are not shifted.
            TimeZone.setDefault(device);
        }
    }

    /** Swiping the grid to the left turns the page to the next month. */
    @Test
    public void monthPanchangTurnsToNextMonth() {
        HomeActivity month = openMonth();
        GridView grid = month.findViewById(R.id.recyerView);
        // A fast move from x 600 to x 100 across the grid's middle, within 40 ms, is a leftward
        // swipe.
        float y = grid.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 350, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, y, 0));

        Calendar next = Calendar.getInstance();
        // Moves to the 1st before adding a month, so the next month is found the same way on any
        // day; in December this also rolls the year, which the key below picks up.
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        String key = (next.get(Calendar.MONTH) + 1) + "/" + next.get(Calendar.YEAR) + "/" + Places.MUMBAI;
        DataBaseHelperActivity db = new DataBaseHelperActivity(app);
        // Waits for the next month's cache row, a non-empty grid, and cell 15 in the next month,
        // so the title is read only after the new month has loaded.
        AppHost.waitFor(() -> db.getPnachangData(key, "calenderdata").size() == 1 && !month.clander_data.isEmpty()
                && Util.ticksToDate(month.clander_data.get(15).getGregDate()).getMonth() == next.get(Calendar.MONTH));
        String title = ((TextView) month.findViewById(R.id.center_titleTV)).getText().toString();
        // The title is the full month name, from its 1-based number, followed by the panchang menu
        // label.
        assertEquals(Util.fullmonth(month, next.get(Calendar.MONTH) + 1) + " " + month.getString(R.string.IDS_Menu_Panchang), title);
    }

    /** Cache: a second open of the same month reads the saved month without the server. */
    @Test
    public void monthPanchangSecondOpenReadsCache() {
        // The first open fills the cache; the second, with the server unreachable, must show the
        // same number of cells.
        int days = openMonth().clander_data.size();
        serverDown();
        assertEquals(days, openMonth().clander_data.size());
    }

    /** The day panchang shows today's tithi from the server for the saved place. */
    @Test
    public void dayPanchangShowsToday() {
        DayPanchangActivity day = Robolectric.buildActivity(DayPanchangActivity.class).setup().get();
        View content = day.findViewById(R.id.day_panch_sv);
        AppHost.waitFor(() -> content.getVisibility() == View.VISIBLE);
        String tithi = ((TextView) day.findViewById(R.id.poppakhsha_tv_d)).getText().toString();
        // The tithi line is "<shukla or krishna label>, " followed by a tithi name that starts
        // with a non-space.
        assertTrue(tithi, tithi.matches("(" + day.getString(R.string.shukla) + "|" + day.getString(R.string.krishna) + "), \\S.*"));
        assertEquals("Mumbai, India", ((TextView) day.findViewById(R.id.popuplocation_tv_d)).getText().toString());
    }

    /** A picked date shows the place's own sunrise, sunset and Rahu kaal: London in winter and in summer time, Mumbai. */
    @Test
    public void dayPanchangShowsPlaceTimes() {
        DayPanchangActivity day = Robolectric.buildActivity(DayPanchangActivity.class).setup().get();
        AppHost.waitFor(() -> day.findViewById(R.id.day_panch_sv).getVisibility() == View.VISIBLE);
        // geo id, date, sunrise and sunset in minutes after midnight
        for (int[] d : new int[][]{{2643743, 2026, 12, 17, 8 * 60 + 3, 15 * 60 + 53}, {2643743, 2027, 6, 21, 4 * 60 + 43, 21 * 60 + 21},
                {Places.MUMBAI, 2027, 2, 14, 7 * 60 + 10, 18 * 60 + 38}}) {
            // The day screen reads the place from GEO_CODE, so each row sets it before picking its
            // date.
            SharedPrefUtil.getSharedPrefUtil(app).saveLocationInt("GEO_CODE", d[0]);
            pick(day, d[1], d[2], d[3]);
            AppHost.waitFor(() -> day.findViewById(R.id.day_panch_sv).getVisibility() == View.VISIBLE);
            // Each row's expected rise and set go to assertTimes; the first two rows use one geo
            // id in December and in June, so both sides of a summer-time change are checked.
            assertTimes(day, new int[]{R.id.psunrise_tv_d, R.id.pSunset_tv_d, R.id.Rahu_KalamST_tv_d, R.id.Rahu_KalamET_tv_d}, d[4], d[5]);
        }
    }

    /** Cache: with the month saved by the month panchang, the day panchang needs no server. */
    @Test
    public void dayPanchangReadsSavedMonth() {
        HomeActivity month = openMonth();
        Calendar now = Calendar.getInstance();
        CAL cal = null;
        // Finds today's cell in the month just loaded, whose tithi the day screen must show once
        // the server is down.
        for (CAL c : month.clander_data) {
            java.util.Date d = Util.ticksToDate(c.getGregDate());
            if (d.getDate() == now.get(Calendar.DAY_OF_MONTH) && d.getMonth() == now.get(Calendar.MONTH)) cal = c;
        }
        // From here the day screen can only use the month row that openMonth saved.
        serverDown();
        DayPanchangActivity day = Robolectric.buildActivity(DayPanchangActivity.class).setup().get();
        View content = day.findViewById(R.id.day_panch_sv);
        AppHost.waitFor(() -> content.getVisibility() == View.VISIBLE);
        String tithi = ((TextView) day.findViewById(R.id.poppakhsha_tv_d)).getText().toString();
        assertTrue(tithi, tithi.endsWith(", " + cal.getTithiName()));
    }

    /** This month's festivals are listed and saved; a festival opens its description, which is saved too. */
    @Test
    public void festivalMonthOpensDescription() {
        FestivalMonthData fest = Robolectric.buildActivity(FestivalMonthData.class).setup().get();
        RecyclerView list = fest.findViewById(R.id.festrecyclerList);
        // Waits for both the adapter and a first laid-out row, since the row is read and clicked
        // below.
        AppHost.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(1, new DataBaseHelperActivity(app).getPnachangData(monthKey(), "calenderdata").size());

        // The click listener sits on the row's inner layout, so that view is clicked rather than
        // the row itself.
        View row = list.getChildAt(0).findViewById(R.id.parent_click_rl);
        String name = ((TextView) list.getChildAt(0).findViewById(R.id.fname_Tv)).getText().toString();
        row.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FestDescription.class.getName(), next.getComponent().getClassName());

        FestDescription desc = Robolectric.buildActivity(FestDescription.class, next).setup().get();
        assertEquals(name, ((TextView) desc.findViewById(R.id.festival_name)).getText().toString());
        DataBaseHelperActivity db = new DataBaseHelperActivity(app);
        // Polls until the description row, keyed by the screen's keyPair, has been written.
        AppHost.waitFor(() -> db.getfestDescRow(desc.keyPair, "festdescription"));
        String saved = db.getFestDescByKey("festdescription", desc.keyPair);
        assertTrue(saved, saved.length() > 0);

        serverDown();
        // Opened again with the same intent and no server, the WebView must be loaded with the
        // saved description.
        FestDescription again = Robolectric.buildActivity(FestDescription.class, next).setup().get();
        String shown = shadowOf((WebView) again.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(shown.contains(saved));
    }
}
