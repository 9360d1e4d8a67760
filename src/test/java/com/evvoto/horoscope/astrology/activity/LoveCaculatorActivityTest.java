/*
 * Robolectric tests of the love calculator. The form is filled with two names and submitted, and
 * then either the result intent is followed into LoveCalculatorResult or the refusal snackbar is
 * checked. The expected percentage is not hard-coded. It is computed from the kutas the app stores
 * in SharedPrefUtil, in the same way the result screen is expected to compute it.
 */
package com.evvoto.horoscope.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.Places;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Love calculator, from the form to the percentage on the result screen. */
@RunWith(RobolectricTestRunner.class)
public class LoveCaculatorActivityTest {

    @Before
    public void host() {
        AppHost.start();
        // The cities the location screen (flags 1 and 3) leaves for the boy and the girl.
        Places.boyInMumbaiGirlInDelhi();
    }

    /**
     * Fills both names, presses the button and idles, so callers then see either a recorded intent
     * or a snackbar.
     */
    private static LoveCaculatorActivity form(String boy, String girl) {
        LoveCaculatorActivity a = Robolectric.buildActivity(LoveCaculatorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.ed_bname)).setText(boy);
        ((EditText) a.findViewById(R.id.ed_gname)).setText(girl);
        a.findViewById(R.id.btn_love_match).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void calculateShowsLovePercent() throws JSONException {
        LoveCaculatorActivity a = form("Rahul", "Priya");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoveCalculatorResult.class.getName(), next.getComponent().getClassName());
        // Waits for the static flag, so the stored kutas exist before they are read.
        AppHost.waitFor(() -> Constant.IS_SET_USER_DATA);

        JSONArray kutas = new JSONArray(SharedPrefUtil.getSharedPrefUtil(a).getKMHoroTotalCurrentData("KM_HORO_MATCH_TOTAL"));
        assertEquals(8, kutas.length());
        // Sums the matched points of all eight kutas and scales the total out of 36 to a
        // percentage. The int cast truncates: 18 points gives "50% " and 25.5 points gives 70.83,
        // shown as "70% ", followed by the label.
        double sum = 0;
        for (int i = 0; i < kutas.length(); i++) {
            sum += kutas.getJSONObject(i).getDouble("kMatchedpoints");
        }
        String expected = (int) (sum / 36 * 100) + "% " + a.getString(R.string.IDS_Love_Match);

        LoveCalculatorResult result = Robolectric.buildActivity(LoveCalculatorResult.class, next).setup().get();
        TextView percent = result.findViewById(R.id.love_match_goon);
        // The result text is filled in after setup, so the test polls for the exact string.
        AppHost.waitFor(() -> expected.equals(percent.getText().toString()));
        // Both names are joined with " & ".
        assertEquals("Rahul & Priya", ((TextView) result.findViewById(R.id.boy_name)).getText().toString());
    }

    @Test
    public void missingGirlNameIsRefused() {
        // An empty girl's name is refused: nothing is started and the girl-detail message shows.
        LoveCaculatorActivity a = form("Rahul", "");
        assertNull(shadowOf(a).getNextStartedActivity());
        TextView bar = a.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(a.getString(R.string.IDS_Menu_Girl_Detail_6), bar.getText().toString());
    }
}
