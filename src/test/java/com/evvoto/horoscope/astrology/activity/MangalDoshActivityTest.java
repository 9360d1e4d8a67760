/*
 * Robolectric tests of the mangal dosha check. A name is submitted with or without saving. The
 * test waits for the stored answer and the started intent, then builds the result screen and
 * compares its verdict with one derived from the stored JSON. The same flow goes on to the
 * result's kundali button and to the saved list. A one-letter name checks the refusal path. The
 * form's helper and tab layout are static and are reached through the class.
 */
package com.evvoto.horoscope.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.Places;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Mangal dosha check, from the form to the verdict, the saved tab and the kundali. */
@RunWith(RobolectricTestRunner.class)
public class MangalDoshActivityTest {

    @Before
    public void host() {
        AppHost.start();
        // The city the location screen (flag 2) leaves for a single person.
        Places.birthInDelhi();
    }

    /**
     * Builds the form, types the name, sets the save box, submits and idles. The birth place comes
     * from the setup in host.
     */
    private static MangalDoshActivity submit(String name, boolean save) {
        MangalDoshActivity a = Robolectric.buildActivity(MangalDoshActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.ed_kname)).setText(name);
        ((CheckBox) a.findViewById(R.id.save_chek_box)).setChecked(save);
        a.findViewById(R.id.submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void checkShowsVerdictSavesAndOpensKundali() throws JSONException {
        MangalDoshActivity a = submit("Rahul", true);
        // Uses peek rather than get, so the intent is still there for getNextStartedActivity
        // below.
        AppHost.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The result screen opens once the answer it reads is stored.
        assertNotNull(SharedPrefUtil.getSharedPrefUtil(a).getMangalDosha("MANGAL_DOSHA_DATA_MODEL"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MangalDoshResultActivity.class.getName(), next.getComponent().getClassName());
        AppHost.waitFor(() -> Constant.IS_SET_USER_DATA);

        // Reads the level from the stored answer at GetMangaldoshResponseResult, then RV, then
        // Mangaldosh.
        int level = new JSONObject(SharedPrefUtil.getSharedPrefUtil(a).getMangalDosha("MANGAL_DOSHA_DATA_MODEL"))
                .getJSONObject("GetMangaldoshResponseResult").getJSONObject("RV").getInt("Mangaldosh");
        // The level indexes this array, so level 0 expects IDS_no_mangal_dosha and level 2 expects
        // kuja_mangal_dosha. The screen shows the chosen text wrapped in double quotes.
        int[] verdicts = {R.string.IDS_no_mangal_dosha, R.string.mangal_dosha, R.string.kuja_mangal_dosha, R.string.IDS_high_mangal_dosha};
        String expected = "\"" + a.getString(verdicts[level]) + "\"";

        MangalDoshResultActivity result = Robolectric.buildActivity(MangalDoshResultActivity.class, next).setup().get();
        TextView verdict = result.findViewById(R.id.dosha_tv);
        AppHost.waitFor(() -> expected.equals(verdict.getText().toString()));

        // The kundali button fetches the chart and opens the kundali result.
        result.findViewById(R.id.btn_next).performClick();
        // Fetching the chart happens in the background, so the test waits and peeks before reading
        // the started intent.
        AppHost.waitFor(() -> shadowOf(result).peekNextStartedActivity() != null);
        assertEquals(NewKundaliResultActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        // Saved tab lists the person.
        AppHost.waitFor(() -> MangalDoshActivity.helper.getAllList("kundali").size() == 1);
        // Tab 0 is the saved list, which should hold the one person saved above.
        MangalDoshActivity.tabLayout.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = a.findViewById(R.id.kaalsarp_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void shortNameIsRefused() {
        // With save off and a one-letter name, the form refuses: no intent is recorded and the
        // name message shows.
        MangalDoshActivity a = submit("R", false);
        assertNull(shadowOf(a).getNextStartedActivity());
        TextView bar = a.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(a.getString(R.string.IDS_Menu_Kundali_3), bar.getText().toString());
    }
}
