/*
 * Opens VratAndUpavasActivity for the current year, with the current place set to Mumbai, and
 * reads the fast dates its list shows. listOf waits until the list has more than one row and its
 * first row name ends with the tab's suffix, which is how each test knows a tab's data arrived.
 * The Purnima dates are saved in "purtable" under a tab/year/place key. The last test points the
 * server URL at a local address on a second open, so an equal row count there must come from that
 * saved copy.
 */
package com.evvoto.horoscope.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.Places;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.util.Constant;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** Vrat and upavas dates, with their SQLite cache. */
@RunWith(RobolectricTestRunner.class)
public class VratAndUpavasActivityTest {
    /**
     * The application used for strings and the database helper.
     */
    private Application app;

    @Before
    public void host() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        // Sets the current place to Mumbai, whose key Places.MUMBAI is part of the cache key
        // checked below.
        Places.currentInMumbai(app);
        // a place picked on the location screen in an earlier test would make these screens load twice
        VratAndUpavasActivity.isGotoLocationVratUpavas = false;
    }

    private static RecyclerView listOf(VratAndUpavasActivity vrat, String suffix) {
        RecyclerView list = vrat.findViewById(R.id.vrat_recyclerView);
        // Waits for more than one row and a first name ending in the tab's suffix, such as " "
        // plus the Purnima string, so rows left over from another tab do not count.
        AppHost.waitFor(() -> list.getChildCount() > 1 && rowName(list, 0).endsWith(suffix));
        return list;
    }

    private static String rowName(RecyclerView list, int row) {
        // Reads the month-and-vrat name shown in the given row.
        return ((TextView) list.getChildAt(row).findViewById(R.id.LuniSolarMonthName)).getText().toString();
    }

    /** The year's Purnima dates are listed and saved; the Ekadashi tab lists both pakshas. */
    @Test
    public void purnimaAndEkadashiDates() {
        VratAndUpavasActivity vrat = Robolectric.buildActivity(VratAndUpavasActivity.class).setup().get();
        RecyclerView list = listOf(vrat, " " + vrat.getString(R.string.purnima));
        assertEquals(vrat.getString(R.string.label_year), ((TextView) vrat.findViewById(R.id.v_year_tv)).getText().toString());
        int purnimas = list.getAdapter().getItemCount();
        // A calendar year holds 12 or 13 full moons, so the list must have 12 or 13 rows.
        assertTrue("" + purnimas, purnimas >= 12 && purnimas <= 13);
        String key = "PurnimaVrat/" + Calendar.getInstance().get(Calendar.YEAR) + "/" + Places.MUMBAI;
        // Exactly one cache row must exist for "PurnimaVrat/<year>/<Mumbai key>" after the first
        // load.
        assertEquals(1, new DataBaseHelperActivity(app).getVartUpvasData("purtable", key).size());

        ((TabLayout) vrat.findViewById(R.id.vrat_tabs)).getTabAt(2).select();
        // Tab 2 lists Ekadashi in both pakshas, so about two a month: 24 to 26 rows.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() >= 24 && list.getAdapter().getItemCount() <= 26);
        assertEquals(vrat.getString(R.string.IDS_Menu_Ekadashi), ((TextView) vrat.findViewById(R.id.v_title_center_tv)).getText().toString());
    }

    /** Amanta shows each Amavasya under the month name of the entry before it (Purnimanta). */
    @Test
    public void amavasyaAmantaShiftsMonthNames() {
        VratAndUpavasActivity vrat = Robolectric.buildActivity(VratAndUpavasActivity.class).setup().get();
        String purnima = " " + vrat.getString(R.string.purnima);
        listOf(vrat, purnima);
        ((TabLayout) vrat.findViewById(R.id.vrat_tabs)).getTabAt(1).select();
        String amavasya = " " + vrat.getString(R.string.amavasya);
        RecyclerView list = listOf(vrat, amavasya);
        // Row 0 of the default Purnimanta view, kept to compare against the Amanta view.
        String purnimanta = rowName(list, 0);

        ((TabLayout) vrat.findViewById(R.id.vrat_tabs_amavsa)).getTabAt(1).select();
        // In Amanta, row 1 must carry the name that row 0 had in Purnimanta, a shift of one entry.
        AppHost.waitFor(() -> list.getChildCount() > 1 && rowName(list, 1).equals(purnimanta));
    }

    /** Cache: a second open of the same tab and year reads the saved dates without the server. */
    @Test
    public void secondOpenReadsCache() {
        String purnima = " " + app.getString(R.string.purnima);
        int count = listOf(Robolectric.buildActivity(VratAndUpavasActivity.class).setup().get(), purnima).getAdapter().getItemCount();
        // The second open talks to a local address instead of the live server.
        Constant.Live_URL_AP = "http://127.0.0.1:9/Service/Core.svc/";
        RecyclerView again = listOf(Robolectric.buildActivity(VratAndUpavasActivity.class).setup().get(), purnima);
        // The count matches only if the second open read the dates saved by the first.
        assertEquals(count, again.getAdapter().getItemCount());
    }
}
