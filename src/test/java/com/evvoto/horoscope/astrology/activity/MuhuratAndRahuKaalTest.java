/*
 * Robolectric tests for the Rahu Kaal screen and the Rahu Kaal and Choghadiya tabs of the Shubha
 * Muhurat screen. Before each test the host is started with Mumbai as the current place, and the
 * static flags and result caches these screens keep between launches are cleared, so each screen
 * loads from the server again. The helper rahuKaalMinutes waits until the period text reads hh:mm
 * to hh:mm, checks that it falls in daylight and returns its length. The tests use that length as
 * a load signal, compare it with the duration field, or check that a second visit shows the same
 * value. Failure cases point the service base URL at a local port where no server answers.
 */
package com.evvoto.horoscope.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.Places;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.uiview.RahuKalamFragment;
import com.evvoto.horoscope.astrology.util.Constant;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Rahu Kaal screen, Shubha Muhurat tabs (Choghadiya and its Rahu Kaal tab). */
@RunWith(RobolectricTestRunner.class)
public class MuhuratAndRahuKaalTest {
    /**
     * Captures start hour, start minute, end hour and end minute; find is used rather than
     * matches, so a label such as "Rahu Kaal :" may come before the times.
     */
    private static final Pattern PERIOD = Pattern.compile("(\\d\\d):(\\d\\d)\\s+to\\s+(\\d\\d):(\\d\\d)");

    @Before
    public void host() {
        AppHost.start();
        Places.currentInMumbai(RuntimeEnvironment.getApplication());
        // a place picked on the location screen in an earlier test would make these screens load twice
        RahukalamActivity.isGogoLoacationRahucallActivty = false;
        RahuKalamFragment.isGotoLocationRahufrag = false;
        // Nulling the cached results makes both screens fetch instead of reusing an earlier test's
        // data; the date-picker test also needs the map to start empty so it can count entries.
        RahukalamActivity.hashMap = null;
        ShubhaMuhuratActivity.choghadiyaResultHashMap = null;
    }

    /** Waits for "Rahu Kaal : hh:mm to hh:mm" and returns its length in minutes. */
    private static int rahuKaalMinutes(Activity screen) {
        // The view is looked up inside the condition because it may be missing or hidden until the
        // load finishes.
        AppHost.waitFor(() -> {
            TextView shown = screen.findViewById(R.id.tv_rahu_start_time);
            return shown != null && shown.isShown() && PERIOD.matcher(shown.getText()).find();
        });
        TextView period = screen.findViewById(R.id.tv_rahu_start_time);
        // A fresh matcher needs its own find before groups can be read; the wait above guarantees
        // a match.
        Matcher m = PERIOD.matcher(period.getText());
        m.find();
        // Times become minutes since midnight, so "10:45 to 12:15" gives 645 and 735 and the
        // method returns 90.
        int start = Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2));
        int end = Integer.parseInt(m.group(3)) * 60 + Integer.parseInt(m.group(4));
        // A daylight bound of 06:00 to 19:00; on failure the message is the shown text.
        assertTrue(period.getText().toString(), start >= 6 * 60 && end <= 19 * 60);
        return end - start;
    }

    /** Today's Rahu Kaal is shown for the saved place with its duration. */
    @Test
    public void rahuKaalShowsTodaysPeriod() {
        RahukalamActivity rahu = Robolectric.buildActivity(RahukalamActivity.class).setup().get();
        int minutes = rahuKaalMinutes(rahu);
        // A range of 60 to 110 minutes is wide enough for any day length at Mumbai's latitude.
        assertTrue(minutes + " min", minutes > 60 && minutes < 110);
        String duration = ((TextView) rahu.findViewById(R.id.tv_rahu_duration)).getText().toString();
        // The duration field must end with the same length as hh:mm; 90 minutes gives "01:30".
        assertTrue(duration, duration.endsWith(String.format("%02d:%02d", minutes / 60, minutes % 60)));
        assertEquals("Mumbai, India", ((TextView) rahu.findViewById(R.id.tv_rahu_city)).getText().toString());
    }

    /** When the server cannot be reached the retry button shows, and retrying loads the period. */
    @Test
    public void rahuKaalRetriesAfterFailure() {
        // No server answers on this local port, so the first load fails and the retry view
        // appears.
        Constant.Live_URL_AP = "http://127.0.0.1:9/Service/Core.svc/";
        RahukalamActivity rahu = Robolectric.buildActivity(RahukalamActivity.class).setup().get();
        View retry = rahu.findViewById(R.id.retry_net);
        AppHost.waitFor(() -> retry.getVisibility() == View.VISIBLE && retry.isShown());
        // The host is started again before the tap, and the retried load is then expected to show
        // a period.
        AppHost.start();
        retry.performClick();
        rahuKaalMinutes(rahu);
    }

    /** A date picked in the calendar is shown with its own weekday, whatever the device zone. */
    @Test
    public void rahuKaalPickedDateShowsItsWeekday() {
        RahukalamActivity rahu = Robolectric.buildActivity(RahukalamActivity.class).setup().get();
        int[][] days = {{1990, 5, 15}, {2024, 2, 5}};
        String[] shown = {"1990 (Friday)", "2024 (Tuesday)"};
        // Waiting for today's period first puts the first entry in the map before any date is
        // picked.
        rahuKaalMinutes(rahu);
        for (int i = 0; i < days.length; i++) {
            rahu.findViewById(R.id.caleadar_button).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePickerDialog months count from 0, so these are 15 June 1990 and 5 March 2024.
            picker.updateDate(days[i][0], days[i][1], days[i][2]);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling runs the work the OK button queued before the label is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown[i], ((TextView) rahu.findViewById(R.id.tv_rahu_month_year)).getText().toString());
            // Each picked date is expected to add one entry after today's: 2 after the first pick,
            // 3 after the second. Waiting for that size lets one load finish before the next pick
            // starts.
            int loaded = i + 2;
            AppHost.waitFor(() -> RahukalamActivity.hashMap.size() == loaded);
        }
    }

    /** Choghadiya lists the day's eight periods; the Rahu Kaal tab shows the period, and again from memory. */
    @Test
    public void muhuratChoghadiyaAndRahuKaalTabs() {
        ShubhaMuhuratActivity muhurat = Robolectric.buildActivity(ShubhaMuhuratActivity.class).setup().get();
        TextView first = muhurat.findViewById(R.id.tvDayCMuhuratOneNew);
        AppHost.waitFor(() -> first.getText().length() > 0);
        // Any Choghadiya name is accepted, because which one comes first depends on the day.
        assertTrue(first.getText().toString(), Arrays.asList("Udveg", "Char", "Labh", "Amrit", "Kaal", "Shubh", "Rog")
                .contains(first.getText().toString()));
        String firstTime = ((TextView) muhurat.findViewById(R.id.tvMuhuratDayTimeOneNew)).getText().toString();
        assertTrue(firstTime, firstTime.matches("\\d\\d:\\d\\d - \\d\\d:\\d\\d"));

        TabLayout tabs = muhurat.findViewById(R.id.sm_tabs);
        // Tab index 3 is the Rahu Kaal tab, which writes its period into the view id the helper
        // reads.
        tabs.getTabAt(3).select();
        int minutes = rahuKaalMinutes(muhurat);

        // The service is made unreachable after the first load, so a second visit to tab 3 can
        // only show a kept value; an equal length shows it was reused.
        Constant.Live_URL_AP = "http://127.0.0.1:9/Service/Core.svc/";
        tabs.getTabAt(0).select();
        AppHost.waitFor(() -> {
            // The view is looked up again because switching tabs may rebuild it.
            TextView again = muhurat.findViewById(R.id.tvDayCMuhuratOneNew);
            return again != null && again.getText().length() > 0;
        });
        tabs.getTabAt(3).select();
        assertEquals(minutes, rahuKaalMinutes(muhurat));
    }

    /** Leaving while the Rahu Kaal tab still waits for the server is safe when the answer comes. */
    @Test
    public void leavingWhileRahuKaalLoadsIsSafe() {
        ActivityController<ShubhaMuhuratActivity> screen = Robolectric.buildActivity(ShubhaMuhuratActivity.class).setup();
        ((TabLayout) screen.get().findViewById(R.id.sm_tabs)).getTabAt(3).select();
        screen.pause().stop().destroy();
        // Two seconds of wall-clock time give the pending answer a chance to arrive after destroy;
        // the test passes if nothing throws in that time.
        long end = System.currentTimeMillis() + 2000;
        AppHost.waitFor(() -> System.currentTimeMillis() > end);
    }
}
