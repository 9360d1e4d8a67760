/*
 * Robolectric tests for the birth-place picker as the single-person birth form opens it. Each test
 * either types a name into the search field or switches to the coordinates tab and fills four
 * fields, then polls until the server's answer appears in a dialog or an error view. A submitted
 * place is read back from SingleKundliSingleton. Because that singleton and the static tab index
 * outlive one activity, the setup step resets them before every test so one test's place cannot
 * carry into the next.
 */
package com.evvoto.horoscope.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.GirlBoyLocationSingleton;
import com.evvoto.horoscope.astrology.model.SingleKundliSingleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Choose the birth place: search by name (see SingleKundliActivityTest) or by coordinates. */
@RunWith(RobolectricTestRunner.class)
public class KundliLocationActivityTest {

    /**
     * Runs before each test. The null city set here is the value unknownPlaceIsNotTaken later
     * checks has stayed untouched.
     */
    @Before
    public void host() {
        AppHost.start();
        // as the single-person birth form opens this screen
        GirlBoyLocationSingleton.getSingleton().setFlag(2);
        KundliLocationActivity.tabs_position = 0;
        SingleKundliSingleton.getSingleKundliSingleton().setSKcityName(null);
    }

    /** Latitude and longitude find the place on the server, and submitting hands it to the birth form. */
    @Test
    public void coordinatesFindPlaceForBirthForm() {
        KundliLocationActivity a = customTab();
        type(a, 19, 4, 72, 52);
        // The lookup runs in the background, so the test polls until a dialog exists and is
        // showing before reading from it.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog found = ShadowDialog.getLatestDialog();
        assertEquals("Mumbai, Maharashtra, India", ((TextView) found.findViewById(R.id.custom_city_txt)).getText().toString());
        // Accepts the found place in the dialog; only after this does the submit below have a
        // place to hand over.
        found.findViewById(R.id.custom_city_txt1).performClick();

        // Submitting finishes the screen and leaves the short city name and the geo id in the
        // singleton for the birth form to read.
        a.findViewById(R.id.custom_city_submit_btn).performClick();
        assertTrue(a.isFinishing());
        SingleKundliSingleton place = SingleKundliSingleton.getSingleKundliSingleton();
        assertEquals("Mumbai", place.getSKcityName());
        assertEquals("1275339", place.getSKgeoId());
    }

    /** The second field of each coordinate holds minutes: 28°39' N 77°14' E is Delhi, not New Delhi. */
    @Test
    public void minutesAreSixtiethsOfADegree() {
        KundliLocationActivity a = customTab();
        // 28°39' is 28.65 degrees and 77°14' is about 77.233 degrees. Read as decimals they would
        // be 28.39 and 77.14, a different point, so the expected city tells the two readings
        // apart.
        type(a, 28, 39, 77, 14);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Delhi, Delhi, India", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_city_txt)).getText().toString());
    }

    /** An unknown name finds nothing, and coordinates far from any place cannot be submitted. */
    @Test
    public void unknownPlaceIsNotTaken() {
        // Opens on the default first tab, where the place is searched by name.
        KundliLocationActivity a = Robolectric.buildActivity(KundliLocationActivity.class).setup().get();
        // Runs the queued main-looper work so the views are set up before text is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.fetch_loc)).setText("Qwzx");
        // Typing alone starts the search; the error view turns visible once the empty answer has
        // come back.
        AppHost.waitFor(() -> a.findViewById(R.id.locerror).getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.no_place_found), ((TextView) a.findViewById(R.id.locerror)).getText().toString());
        // With nothing found, the result list stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.lication_list).getVisibility());

        KundliLocationActivity c = customTab();
        // With every field empty, submit is refused with the message for the first missing field,
        // latitude degrees.
        c.findViewById(R.id.custom_city_submit_btn).performClick();
        assertEquals(c.getString(R.string.IDS_enter_latitude_degree), snackbar(c));
        // All zeros are valid numbers, so a lookup is still sent. Submit is retried only once the
        // error text shows that no place came back.
        type(c, 0, 0, 0, 0);
        AppHost.waitFor(() -> c.findViewById(R.id.custom_txt_error).getVisibility() == View.VISIBLE);
        c.findViewById(R.id.custom_city_submit_btn).performClick();
        assertEquals(c.getString(R.string.correct_lat_long), snackbar(c));
        // Unlike the successful submit, the screen stays open.
        assertFalse(c.isFinishing());
        // The city is still the null set in host, so nothing was handed over.
        assertNull(SingleKundliSingleton.getSingleKundliSingleton().getSKcityName());
    }

    /**
     * Builds the screen and selects the second tab, the coordinate entry. The idle runs the tab
     * switch so its fields are ready before a test types into them.
     */
    private static KundliLocationActivity customTab() {
        KundliLocationActivity a = Robolectric.buildActivity(KundliLocationActivity.class).setup().get();
        com.google.android.material.tabs.TabLayout tabs = a.findViewById(R.id.location_kundli_tabs);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Fills latitude degrees, latitude minutes, longitude degrees and longitude minutes in that
     * order. As the tests use it, setting the text is enough to start the lookup, with no button
     * press.
     */
    private static void type(KundliLocationActivity a, int latDeg, int latMin, int lonDeg, int lonMin) {
        ((EditText) a.findViewById(R.id.et_klat1)).setText(String.valueOf(latDeg));
        ((EditText) a.findViewById(R.id.et_klat2)).setText(String.valueOf(latMin));
        ((EditText) a.findViewById(R.id.et_klon1)).setText(String.valueOf(lonDeg));
        ((EditText) a.findViewById(R.id.et_klon2)).setText(String.valueOf(lonMin));
    }

    /**
     * Idles first so a pending snackbar is attached, then returns its text, or null when the
     * activity has no snackbar view.
     */
    private static String snackbar(KundliLocationActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView t = a.findViewById(com.google.android.material.R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }
}
