/*
 * End-to-end Robolectric tests of kundali matching, from the form through the result screen to the
 * saved list. Each test sets the boy's and girl's cities through Places, types both names into
 * KundliMatchActivity and presses the match button. Robolectric only records the intent that
 * follows, so the tests build NewKMResultActivity from it themselves. Completion of the background
 * work is detected through the static flag Constant.IS_SET_USER_DATA. The kutas that
 * SharedPrefUtil stores are read back to work out what the screen should show. Failure paths check
 * that nothing is started and that a snackbar or the no-network layout appears instead.
 */
package com.evvoto.horoscope.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.Places;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.uiview.MatchResultFragment;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;

/** Kundali matching, from the form to the result screen and the saved-matches tab. */
@RunWith(RobolectricTestRunner.class)
public class KundliMatchActivityTest {

    @Before
    public void host() {
        // Only the host is started here; each test chooses its own cities with pickCities.
        AppHost.start();
    }

    /** The cities the location screen (flags 1 and 3) leaves for the boy and the girl. */
    private static void pickCities() {
        Places.boyInMumbaiGirlInDelhi();
    }

    /**
     * Builds the form and idles so its views are ready. It only fills the two names and leaves the
     * button press to the caller.
     */
    private static KundliMatchActivity form(String boy, String girl) {
        KundliMatchActivity a = Robolectric.buildActivity(KundliMatchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.ed_bname)).setText(boy);
        ((EditText) a.findViewById(R.id.ed_gname)).setText(girl);
        return a;
    }

    @Test
    public void matchShowsKutasAndSavesThePair() throws JSONException {
        pickCities();
        KundliMatchActivity a = form("Rahul", "Priya");
        assertTrue(((CheckBox) a.findViewById(R.id.check_box)).isChecked()); // saving is the default
        a.findViewById(R.id.btn_show_match).performClick();

        // The started activity is not launched; its intent is captured here, and the result screen
        // is built from it below.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewKMResultActivity.class.getName(), next.getComponent().getClassName());
        // Polls until the static flag reports user data set, so the stored kutas read below exist.
        AppHost.waitFor(() -> Constant.IS_SET_USER_DATA);

        // Result screen, details tab: the eight kutas from the answer, in the screen's order.
        NewKMResultActivity result = Robolectric.buildActivity(NewKMResultActivity.class, next).setup().get();
        ((ViewPager) result.findViewById(R.id.varga_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The stored total is a JSON array of kuta objects. The kuta at index 6 is compared with
        // the nadi view as the text of a double, so 8 points must show as "8.0".
        String total = SharedPrefUtil.getSharedPrefUtil(a).getKMHoroTotalCurrentData("KM_HORO_MATCH_TOTAL");
        JSONArray kutas = new JSONArray(total);
        assertEquals(8, kutas.length());
        String nadi = "" + kutas.getJSONObject(6).getDouble("kMatchedpoints");
        AppHost.waitFor(() -> nadi.equals(((TextView) result.findViewById(R.id.ho_nadi)).getText().toString()));

        // Saved tab: both people are stored and listed.
        AppHost.waitFor(() -> a.helper.getAllList("kundali").size() == 2);
        // Tab 0 is the saved list. The tab layout is static, so it is reached through the class
        // rather than the instance.
        KundliMatchActivity.kundalimatch_tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = a.findViewById(R.id.km_recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());

        // Choosing the saved boy as the girl puts him into the girl's fields of the form.
        list.measure(0, 0);
        // RecyclerView only creates its rows after a measure and layout pass, which the test runs
        // by hand, giving a box for both rows.
        list.layout(0, 0, 1000, 2000);
        // Row order is not relied on: the loop finds Rahul's row by its name and taps its girl
        // button.
        for (int i = 0; i < 2; i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            if ("Rahul".equals(((TextView) row.findViewById(R.id.k_name_tv)).getText().toString())) {
                row.findViewById(R.id.forGirl_relative).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Rahul", ((EditText) a.findViewById(R.id.ed_gname)).getText().toString());
        // The girl's city becomes Rahul's Mumbai, so the saved person's place moves into the form
        // along with his name.
        assertEquals("Mumbai, Maharashtra, India", ((TextView) a.findViewById(R.id.tv_gcity)).getText().toString());
    }

    /** A result screen left before the match is reported saved doesn't crash when the report comes. */
    @Test
    public void resultLeftEarlyTakesTheLateReport() {
        pickCities();
        KundliMatchActivity a = form("Rahul", "Priya");
        a.findViewById(R.id.btn_show_match).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        AppHost.waitFor(() -> Constant.IS_SET_USER_DATA);
        // The controller is kept, not just the activity, so the test can drive the lifecycle to
        // destroyed below.
        ActivityController<NewKMResultActivity> result = Robolectric.buildActivity(NewKMResultActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up while the activity is still alive, because the callback is
        // sent to it after teardown.
        MatchResultFragment tab = (MatchResultFragment) result.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MatchResultFragment).findFirst().get();
        // The screen is destroyed first and the late callback delivered afterwards. The test
        // passes if neither that call nor the idle after it throws.
        result.pause().stop().destroy();
        tab.isResponseDone(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Save unticked: the result is made ready all the same, and nobody is stored. */
    @Test
    public void unsavedMatchStillGetsItsResult() {
        pickCities();
        KundliMatchActivity a = form("Rahul", "Priya");
        ((CheckBox) a.findViewById(R.id.check_box)).setChecked(false);
        // The flag is static and may still be true from an earlier test, so it is cleared first;
        // the wait then means this match has finished.
        Constant.IS_SET_USER_DATA = false;
        a.findViewById(R.id.btn_show_match).performClick();
        AppHost.waitFor(() -> Constant.IS_SET_USER_DATA);
        // With the box unticked nobody is stored, compared with the two rows the saving test
        // finds.
        assertEquals(0, a.helper.getAllList("kundali").size());
    }

    @Test
    public void invalidFormIsRefused() {
        pickCities();
        // A one-letter girl's name fails validation: no intent is recorded, and the snackbar shows
        // the name message.
        KundliMatchActivity a = form("Rahul", "P");
        a.findViewById(R.id.btn_show_match).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        TextView bar = a.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(a.getString(R.string.IDS_Menu_Kundali_3), bar.getText().toString());
    }

    @Test
    public void offlineShowsNoNetworkScreen() {
        pickCities();
        KundliMatchActivity a = form("Rahul", "Priya");
        // Clears the networks, the active network info and the default-active flag together, so
        // the button's connectivity check finds no connection.
        ShadowConnectivityManager net = shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE));
        net.clearAllNetworks();
        net.setActiveNetworkInfo(null);
        net.setDefaultNetworkActive(false);
        a.findViewById(R.id.btn_show_match).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        // When offline, the no-network layout replaces the form's scroll view.
        assertEquals(View.VISIBLE, a.findViewById(R.id.net_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.mkundli_scrollview).getVisibility());
    }
}
