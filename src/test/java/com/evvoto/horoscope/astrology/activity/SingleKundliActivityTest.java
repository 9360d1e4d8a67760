/*
 * Drives SingleKundliActivity under Robolectric: the birth form, the place search it hands off to
 * KundliLocationActivity, and the saved-profile tab. Each test checks which screen an action
 * starts, what snackbar text it shows, and what ends up in UserInformationClass and the "kundali"
 * table. host() resets static flags and singletons first, because they outlive each test in the
 * same process. Tests step the main looper with idle() so posted work runs before assertions. A
 * place picked on the location screen reaches the form only after a pause and resume of the form.
 */
package com.evvoto.horoscope.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.Places;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.SQLData;
import com.evvoto.horoscope.astrology.model.SingleKundliSingleton;
import com.evvoto.horoscope.astrology.model.UserInformationClass;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Create a Janam Kundali, saved birth profiles. */
@RunWith(RobolectricTestRunner.class)
public class SingleKundliActivityTest {
    /**
     * The application that started intents are read from and that the database helper and
     * preferences are opened with.
     */
    private Application app;

    @Before
    public void host() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        // Tests later wait for this flag to turn true as the sign that user data was filled, so it
        // must start false or the wait would pass at once.
        Constant.IS_SET_USER_DATA = false;
        // Clearing the singleton's city and flag means no place counts as picked until a test
        // picks one itself.
        SingleKundliSingleton.getSingleKundliSingleton().setSKcityName(null);
        SingleKundliSingleton.getSingleKundliSingleton().setSKFlag(0);
        UserInformationClass.resetUserInformation();
    }

    /** The birth place is searched on the server, the form is sent, the result opens and the profile is saved. */
    @Test
    public void birthFormWithSearchedPlaceMakesKundali() {
        // setup() takes the activity through create, start and resume, so its views can be
        // clicked.
        ActivityController<SingleKundliActivity> form = Robolectric.buildActivity(SingleKundliActivity.class).setup();
        SingleKundliActivity a = form.get();
        // Runs work that setup posted to the main looper before any click.
        idle();
        a.findViewById(R.id.tv_city_search).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so later reads see
        // only newer starts.
        Intent where = shadowOf(app).getNextStartedActivity();
        assertEquals(KundliLocationActivity.class.getName(), where.getComponent().getClassName());

        // The location screen is built from the very intent the form sent, so it gets the same
        // extras.
        KundliLocationActivity loc = Robolectric.buildActivity(KundliLocationActivity.class, where).setup().get();
        idle();
        ((EditText) loc.findViewById(R.id.fetch_loc)).setText("Mumb");
        ListView list = loc.findViewById(R.id.lication_list);
        // Typing starts a search whose results arrive later; the wait ends once the adapter holds
        // at least one row.
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The row is built straight from the adapter without a layout pass, which is enough to
        // read its text and click it.
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.one_lock)).getText().toString().startsWith("Mumbai"));
        // Picking a row is expected to close the location screen, as the next assertion checks.
        list.performItemClick(row, 0, 0);
        assertTrue(loc.isFinishing());

        // The form shows the picked place only after this resume, as the next assertion checks.
        form.pause().resume();
        idle();
        assertTrue(((TextView) a.findViewById(R.id.tv_city_search)).getText().toString().startsWith("Mumbai"));
        ((EditText) a.findViewById(R.id.ed_kname)).setText("Asha Rao");
        ((CheckBox) a.findViewById(R.id.save_chek_box)).setChecked(true);
        // With a name, a place and the save box checked, the click should both open the result and
        // store the profile.
        a.findViewById(R.id.btn_show_kundli).performClick();

        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(NewKundaliResultActivity.class.getName(), result.getComponent().getClassName());
        // The user data is filled in the background, so the test waits for the flag that host()
        // cleared.
        AppHost.waitFor(() -> Constant.IS_SET_USER_DATA);
        UserInformationClass user = UserInformationClass.getUserInformationInstance();
        assertEquals("Asha Rao", user.getUserName());
        // The stored city is the full "city, state, country" text, while the field only had to
        // start with "Mumbai".
        assertEquals("Mumbai, Maharashtra, India", user.getUserCity());
        DataBaseHelperActivity db = new DataBaseHelperActivity(app);
        AppHost.waitFor(() -> !db.getAllList("kundali").isEmpty());
        // The saved record is a "/"-separated string whose first field is the name.
        assertTrue(db.getAllList("kundali").get(0).getKundaliData().startsWith("Asha Rao/"));
    }

    /** A form without a name, without a place, or with a wrong e-mail, is refused and nothing is sent. */
    @Test
    public void birthFormRefusesMissingNamePlaceAndBadEmail() {
        ActivityController<SingleKundliActivity> form = Robolectric.buildActivity(SingleKundliActivity.class).setup();
        SingleKundliActivity a = form.get();
        idle();
        a.findViewById(R.id.btn_show_kundli).performClick();
        // An empty form fails on the name first; the checks then go name, place, e-mail, one
        // message per click.
        assertEquals(a.getString(R.string.IDS_Menu_Kundali_2), snackbar(a));

        ((EditText) a.findViewById(R.id.ed_kname)).setText("Asha Rao");
        a.findViewById(R.id.btn_show_kundli).performClick();
        assertEquals(a.getString(R.string.IDS_choose_birth_city), snackbar(a));

        // Sets the birth place without the location screen, so the next refusal can only come from
        // the e-mail.
        pickPlace();
        form.pause().resume();
        idle();
        ((EditText) a.findViewById(R.id.et_email)).setText("asha@mail");
        a.findViewById(R.id.btn_show_kundli).performClick();
        // "asha@mail" has no domain suffix and is expected to be refused.
        assertEquals(a.getString(R.string.IDS_enter_valid_email_address), snackbar(a));
        // None of the three refused clicks may have started a screen, so the queue must still be
        // empty.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A form prefilled by "edit details" whose place was not picked in this run asks for the place instead of crashing. */
    @Test
    public void editedFormWithoutPickedPlaceAsksForPlace() {
        SharedPrefUtil pref = SharedPrefUtil.getSharedPrefUtil(app);
        pref.saveBasicString("edit_user_name", "Asha Rao");
        pref.saveBasicString("edit_user_dob", "05-03-1990");
        pref.saveBasicString("edit_user_dobtime", "14:30:00");
        pref.saveBasicString("edit_user_city", "Mumbai, Maharashtra, India");
        // The flag makes the form read the edit_user_* values above when it is created.
        Constant.isUserDataEDit = true;
        SingleKundliActivity a = Robolectric.buildActivity(SingleKundliActivity.class).setup().get();
        idle();
        a.findViewById(R.id.btn_show_kundli).performClick();
        // The city text is prefilled, but host() cleared the picked place, so the form asks for
        // it.
        assertEquals(a.getString(R.string.IDS_choose_birth_city), snackbar(a));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A saved profile is listed on the saved tab, opens its kundali, and is deleted after confirmation. */
    @Test
    public void savedProfileIsListedOpenedAndDeleted() {
        DataBaseHelperActivity db = new DataBaseHelperActivity(app);
        // A "/"-separated profile whose first field is the name and whose later fields include
        // city, state and country.
        db.insertKundaliMatchSingleRecord("kundali", "kundalitype", "kundalidata", "k1",
                "Ravi Kumar/05-03-1990/14:30:00/1273294/28.6519/77.2315/Delhi/Delhi/India/0");
        SingleKundliActivity a = Robolectric.buildActivity(SingleKundliActivity.class).setup().get();
        // tabLayout is static on the activity; tab 0 is the saved-profile tab.
        SingleKundliActivity.tabLayout.getTabAt(0).select();
        idle();
        RecyclerView list = a.findViewById(R.id.openKund_recyvlerVeiw);
        list.measure(0, 0);
        // The RecyclerView gets no layout from Robolectric on its own, so measuring and laying it
        // out here makes getChildAt(0) return a row.
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Ravi Kumar", ((TextView) row.findViewById(R.id.k_name_tv)).getText().toString());
        // The list joins the place as "city state,country", which differs from the stored user
        // city checked below.
        assertEquals("Delhi Delhi,India", ((TextView) row.findViewById(R.id.k_location_tv)).getText().toString());

        row.findViewById(R.id.view_kundali).performClick();
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(NewKundaliResultActivity.class.getName(), result.getComponent().getClassName());
        AppHost.waitFor(() -> Constant.IS_SET_USER_DATA);
        // Opening the profile fills the user city as "city, state, country" with a comma and space
        // between parts.
        assertEquals("Delhi, Delhi, India", UserInformationClass.getUserInformationInstance().getUserCity());

        row.findViewById(0).performClick(); // the adapter gives the delete button its row position as id
        // The delete click shows a confirm dialog, and getLatestDialog returns it.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        List<SQLData> left = db.getAllList("kundali");
        assertTrue(left.isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
        // After deleting the only row, the table, the adapter and the screen must all show that
        // nothing is left.
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_datafound_tv).getVisibility());
    }

    private static void pickPlace() {
        Places.birthInMumbai();
    }

    private static String snackbar(SingleKundliActivity a) {
        // lets a shown bar finish leaving before the next one is read
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Reads the text of the Material snackbar on the screen; null means no snackbar is shown.
        TextView t = a.findViewById(com.google.android.material.R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
