package com.evvoto.horoscope.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.Places;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Kaal Sarp dosha check, from the form to the verdict, the saved tab and the kundali. */
@RunWith(RobolectricTestRunner.class)
public class KaalSarpDoshaActivityTest {

    @Before
    public void host() {
        AppHost.start();
        // The city the location screen (flag 2) leaves for a single person.
        Places.birthInMumbai();
    }

    /** Fills the form as the user does: name, birth date from the picker, time unknown, e-mail. */
    private static KaalSarpDoshaActivity submit(String name, int year, int month, String email, boolean save) {
        KaalSarpDoshaActivity a = Robolectric.buildActivity(KaalSarpDoshaActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.ed_kname)).setText(name);
        a.findViewById(R.id.tv_kdob).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) a.findViewById(R.id.dont_know_chbox)).setChecked(true);
        ((EditText) a.findViewById(R.id.et_email)).setText(email);
        ((CheckBox) a.findViewById(R.id.save_chek_box)).setChecked(save);
        a.findViewById(R.id.submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static KaalSarpResultActivity result(KaalSarpDoshaActivity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(KaalSarpResultActivity.class.getName(), next.getComponent().getClassName());
        AppHost.waitFor(() -> Constant.IS_SET_USER_DATA);
        KaalSarpResultActivity result = Robolectric.buildActivity(KaalSarpResultActivity.class, next).setup().get();
        TextView verdict = result.findViewById(R.id.kaalsarp_dosha_pre_tv);
        AppHost.waitFor(() -> verdict.getText().length() > 0);
        // One table row per planet of the answer.
        assertEquals(12, ((LinearLayout) result.findViewById(R.id.dynamic_ll)).getChildCount());
        return result;
    }

    /** Born 10 Jan 1997 at midnight in Mumbai: every planet between Rahu (in the lagna) and Ketu. */
    @Test
    public void doshaIsNamedSavedAndOpensKundali() {
        KaalSarpDoshaActivity a = submit("Rahul", 1997, 0, "", true);
        KaalSarpResultActivity result = result(a);
        assertEquals(result.getString(R.string.has_ksarp_dosha),
                ((TextView) result.findViewById(R.id.kaalsarp_dosha_pre_tv)).getText().toString());
        assertEquals(View.VISIBLE, result.findViewById(R.id.dosha_ll).getVisibility());
        assertEquals(result.getString(R.string.anant),
                ((TextView) result.findViewById(R.id.kaalsarp_dosha_type_tv)).getText().toString());
        assertEquals(result.getString(R.string.IDS_Kaal_Sarp_Desc_Anant),
                ((TextView) result.findViewById(R.id.kaal_sarp_dosha_desc)).getText().toString());

        // The kundali button fetches the chart and opens the kundali result.
        result.findViewById(R.id.get_kreport_btn).performClick();
        AppHost.waitFor(() -> shadowOf(result).peekNextStartedActivity() != null);
        assertEquals(NewKundaliResultActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        // Saved tab lists the person.
        AppHost.waitFor(() -> KaalSarpDoshaActivity.helper.getAllList("kundali").size() == 1);
        KaalSarpDoshaActivity.tabLayout.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = a.findViewById(R.id.kaalsarp_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Born 10 Dec 1950 at midnight in Mumbai (chart 47798a85b5254): every planet between Ketu and
     * Rahu, while the lagna and Pluto, both left out of the check, share a sign.
     */
    @Test
    public void doshaIsNamedWhenLeftOutPointsShareASign() {
        KaalSarpResultActivity result = result(submit("Rahul", 1950, 11, "", false));
        assertEquals(View.VISIBLE, result.findViewById(R.id.dosha_ll).getVisibility());
        assertEquals(result.getString(R.string.karkotak),
                ((TextView) result.findViewById(R.id.kaalsarp_dosha_type_tv)).getText().toString());
    }

    /** Born 10 Jan 1990 at midnight in Mumbai: planets on both sides of the Rahu-Ketu axis. */
    @Test
    public void noDoshaIsSaid() {
        KaalSarpResultActivity result = result(submit("Rahul", 1990, 0, "", false));
        assertEquals(result.getString(R.string.no_ksarp_dosha),
                ((TextView) result.findViewById(R.id.kaalsarp_dosha_pre_tv)).getText().toString());
        assertEquals(View.GONE, result.findViewById(R.id.dosha_ll).getVisibility());
    }

    @Test
    public void badEmailIsRefused() {
        KaalSarpDoshaActivity a = submit("Rahul", 1997, 0, "rahul@", false);
        assertNull(shadowOf(a).getNextStartedActivity());
        TextView bar = a.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(a.getString(R.string.IDS_enter_valid_email_address), bar.getText().toString());
    }
}
