package com.evvoto.horoscope.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.GirlBoyLocationSingleton;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J14: kundali matching, from the form to the result screen and the saved-matches tab. */
@RunWith(RobolectricTestRunner.class)
public class KundliMatchActivityTest {

    @Before
    public void host() {
        AppHost.start();
    }

    /** The cities the location screen (flags 1 and 3) leaves for the boy and the girl. */
    private static void pickCities() {
        GirlBoyLocationSingleton s = GirlBoyLocationSingleton.getSingleton();
        s.setBoycityName("Mumbai");
        s.setBoyState("Maharashtra");
        s.setBoyCountry("India");
        s.setBoyGeoId("1275339");
        s.setBoyLatitude(19.076);
        s.setBoyLongitutde(72.8777);
        s.setGirlcityName("Delhi");
        s.setGirlState("Delhi");
        s.setGirlCountry("India");
        s.setGirlGeoId("1273294");
        s.setGirlLatitude(28.6519);
        s.setGirLongitutde(77.2315);
    }

    private static KundliMatchActivity form(String boy, String girl) {
        KundliMatchActivity a = Robolectric.buildActivity(KundliMatchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.ed_bname)).setText(boy);
        ((EditText) a.findViewById(R.id.ed_gname)).setText(girl);
        return a;
    }

    @Test
    public void matchShowsKutasAndSavesThePair() {
        pickCities();
        KundliMatchActivity a = form("Rahul", "Priya");
        ((CheckBox) a.findViewById(R.id.check_box)).setChecked(true);
        a.findViewById(R.id.btn_show_match).performClick();

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewKMResultActivity.class.getName(), next.getComponent().getClassName());
        AppHost.waitFor(() -> Constant.IS_SET_USER_DATA);

        // Result screen, details tab: the eight kutas from the answer, in the screen's order.
        NewKMResultActivity result = Robolectric.buildActivity(NewKMResultActivity.class, next).setup().get();
        ((androidx.viewpager.widget.ViewPager) result.findViewById(R.id.varga_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        String total = SharedPrefUtil.getSharedPrefUtil(a).getKMHoroTotalCurrentData("KM_HORO_MATCH_TOTAL");
        try {
            JSONArray kutas = new JSONArray(total);
            assertEquals(8, kutas.length());
            String nadi = "" + kutas.getJSONObject(6).getDouble("kMatchedpoints");
            AppHost.waitFor(() -> nadi.equals(((TextView) result.findViewById(R.id.ho_nadi)).getText().toString()));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }

        // Saved tab: both people are stored and listed.
        AppHost.waitFor(() -> a.helper.getAllList("kundali").size() == 2);
        KundliMatchActivity.kundalimatch_tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = a.findViewById(R.id.km_recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());

        // Editing the boy of a saved row puts him back into the form.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertNotNull(row);
        row.findViewById(R.id.forBoy_relative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((EditText) a.findViewById(R.id.ed_bname)).getText().length() > 0);
    }

    @Test
    public void invalidFormIsRefused() {
        pickCities();
        KundliMatchActivity a = form("Rahul", "P");
        a.findViewById(R.id.btn_show_match).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        TextView bar = a.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(a.getString(R.string.IDS_Menu_Kundali_3), bar.getText().toString());
    }
}
