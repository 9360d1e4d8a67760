package com.evvoto.horoscope.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.Places;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Rajyog report (paid): the order is placed, the report stays closed without a purchase. */
@RunWith(RobolectricTestRunner.class)
public class RajyogMainActivityTest {

    @Before
    public void host() {
        AppHost.start();
        // The city the location screen (flag 2) leaves for a single person.
        Places.birthInDelhi();
    }

    private static RajyogMainActivity submit(int language) {
        RajyogMainActivity a = Robolectric.buildActivity(RajyogMainActivity.class).setup().get();
        // A device has been up for a while: the billing double-tap guard (2 s) lets the tap through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ((EditText) a.findViewById(R.id.ed_kname)).setText("Rahul");
        ((EditText) a.findViewById(R.id.et_email)).setText("rahul@example.com");
        ((Spinner) a.findViewById(R.id.spinnerLanguage)).setSelection(language);
        ((CheckBox) a.findViewById(R.id.save_chek_box)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_show_kundli).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void orderIsPlacedButReportStaysUnpaid() {
        RajyogMainActivity a = submit(1);
        SharedPrefUtil prefs = SharedPrefUtil.getSharedPrefUtil(a);
        // InsertRajyog answered: the payment step was reached and the person saved.
        AppHost.waitFor(() -> "Rajyog".equals(prefs.getLocationString("come_from")));
        AppHost.waitFor(() -> a.helper.getAllList("kundali").size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // Billing answers unpaid: no purchase token, no thank-you screen.
        assertNull(prefs.getString("RAJYOG_LAST_TOKEN"));
        assertNull(shadowOf(a).getNextStartedActivity());

        // Saved tab lists the person.
        RajyogMainActivity.tabLayout.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = a.findViewById(R.id.openKund_recyvlerVeiw);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void reportLanguageMustBeChosen() {
        RajyogMainActivity a = submit(0);
        TextView bar = a.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(a.getString(R.string.report_language), bar.getText().toString());
    }
}
