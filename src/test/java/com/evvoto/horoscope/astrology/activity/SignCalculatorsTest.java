/*
 * Robolectric tests of the sign calculators and numerology, each driven through its form the way a
 * user would. Calculations done on the device are checked against fixed results; for the
 * server-backed moon sign and nakshatra, the test reads the response the form saved in preferences
 * and compares the result screen with it. The package-level helpers here (pickDate,
 * openDatePicker, nextStarted, text, shows) are also used by other tests in this package.
 */
package com.evvoto.horoscope.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.Places;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.SingleKundliSingleton;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Moon sign, nakshatra, sun sign, zodiac facts, numerology, sign compatibility. */
@RunWith(RobolectricTestRunner.class)
public class SignCalculatorsTest {

    @Before
    public void host() {
        AppHost.start();
    }

    /** A name and a birth date give the four numbers on the result screen. */
    @Test
    public void numerologyShowsTheNumbersOfNameAndDate() {
        NumerologyActivity form = Robolectric.buildActivity(NumerologyActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.name_edt)).setText("Ravi");
        // pickDate's month is 0-based, so 11 is December: 15 December 1990.
        pickDate(form, R.id.tv_kdob, 1990, 11, 15);
        form.findViewById(R.id.proceed_btn).performClick();

        // nextStarted checks that the form started the result screen and hands over its intent,
        // extras and all.
        Activity result = Robolectric.buildActivity(NumerologyResultactivity.class, nextStarted(NumerologyResultactivity.class)).setup().get();
        // Ravi: 9+1+4+9 = 23 -> 5; 15-12-1990: 28 -> 1; maturity "51" -> 6; consonants "Rv": 13 -> 4.
        assertEquals("5", text(result, R.id.life_no_tv));
        assertEquals("1", text(result, R.id.destinty_tv));
        assertEquals("6", text(result, R.id.maturity_tv));
        assertEquals("4", text(result, R.id.personality_tv));
        // The point line ends with the life path number in single quotes.
        assertTrue(text(result, R.id.point_tv).endsWith("'5'"));
        // The life path tab shows the text written for 5, not a placeholder.
        assertTrue(text(result, R.id.description_top).startsWith("Life path 5 is the path of freedom."));
        // The first positive point is the one written for life path 5.
        assertEquals("Adventurous spirit", text(result, R.id.positive_point1));
    }

    /** A master number (11) is shown as itself and reads the text written for 11. */
    @Test
    public void numerologyKeepsMasterNumbers() {
        NumerologyActivity form = Robolectric.buildActivity(NumerologyActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.name_edt)).setText("Bi");
        pickDate(form, R.id.tv_kdob, 1990, 11, 15);
        form.findViewById(R.id.proceed_btn).performClick();

        Activity result = Robolectric.buildActivity(NumerologyResultactivity.class, nextStarted(NumerologyResultactivity.class)).setup().get();
        // Bi: 2+9 = 11, kept as a master number.
        assertEquals("11", text(result, R.id.life_no_tv));
        assertTrue(text(result, R.id.point_tv).endsWith("'11'"));
        // The description holds the number 11, so it was not reduced to 2.
        assertTrue(text(result, R.id.description_top).contains("11"));
    }

    /** A one-letter name is refused with its message and opens nothing. */
    @Test
    public void numerologyRefusesAOneLetterName() {
        NumerologyActivity form = Robolectric.buildActivity(NumerologyActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.name_edt)).setText("R");
        pickDate(form, R.id.tv_kdob, 1990, 11, 15);
        form.findViewById(R.id.proceed_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The refusal appears as text somewhere in the window, so shows searches the whole view
        // tree.
        assertTrue(shows(form, form.getString(R.string.IDS_Menu_Kundali_3)));
        // No activity was started, so nothing was computed for the short name.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A birth date in late July shows Leo; without a date the form asks for one. */
    @Test
    public void sunSignFromBirthDate() {
        SunSignActivity form = Robolectric.buildActivity(SunSignActivity.class).setup().get();
        // Pressed before any date is chosen.
        form.findViewById(R.id.proceed_btn_sun_sign).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(form, form.getString(R.string.IDS_Choose_birth_date)));
        assertEquals(View.GONE, form.findViewById(R.id.ms_sun_scrollview_result).getVisibility());

        // 0-based month 6 is July: 30 July 1992.
        pickDate(form, R.id.tv_kdob, 1992, 6, 30);
        form.findViewById(R.id.proceed_btn_sun_sign).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.ms_sun_scrollview_result).getVisibility());
        // The rashi text is the same string resource the zodiac facts screen shows for Leo.
        assertEquals(form.getString(R.string.IDS_Menu_newhome_42), text(form, R.id.text_rashi));
        assertEquals(form.getString(R.string.IDS_Menu_Sun_Sign), text(form, R.id.text_headline));
    }

    /** Name, date, time and birth city go to GetPlanetSign; the result shows the answered sign. */
    @Test
    public void moonSignFromServer() throws Exception {
        // Sets the birth place and clears the flag, so the wait below sees only this request's
        // answer.
        chooseBirthCity();
        MoonSignActivity form = Robolectric.buildActivity(MoonSignActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.ed_kname)).setText("Ravi");
        pickDate(form, R.id.tv_kdob, 1990, 11, 15);
        form.findViewById(R.id.submit_btn).performClick();
        // The result screen is started before the server answers; the flag shows when the answer
        // has been saved.
        Intent next = nextStarted(MoonSignResultActivity.class);
        AppHost.waitFor(() -> Constant.IS_SET_USER_DATA);

        // The saved response holds the sign under GetPlanetSignResult and then RV, the same values
        // the result screen shows.
        JSONObject rv = new JSONObject(SharedPrefUtil.getSharedPrefUtil(form).getString("moonData"))
                .getJSONObject("GetPlanetSignResult").getJSONObject("RV");
        Activity result = Robolectric.buildActivity(MoonSignResultActivity.class, next).setup().get();
        AppHost.waitFor(() -> text(result, R.id.text_rashi).length() > 0);
        // The result text starts with the sign name and also holds the rashi name from the same
        // answer.
        assertTrue(text(result, R.id.text_rashi).startsWith(rv.getString("SignValue"))); // English names
        assertTrue(text(result, R.id.text_rashi).contains(rv.getString("RashiValue")));
    }

    /** Without a birth city the form asks for one and sends nothing. */
    @Test
    public void moonSignAsksForBirthCity() {
        // Clears the city the birth-place picker would have left.
        SingleKundliSingleton.getSingleKundliSingleton().setSKcityName(null);
        MoonSignActivity form = Robolectric.buildActivity(MoonSignActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.ed_kname)).setText("Ravi");
        form.findViewById(R.id.submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(form, form.getString(R.string.IDS_choose_birth_city)));
        // Nothing is started without a city.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The same form asks GetNakshtraSign; the result shows the answered nakshatra. */
    @Test
    public void nakshatraFromServer() throws Exception {
        chooseBirthCity();
        NakshatraActivity form = Robolectric.buildActivity(NakshatraActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.ed_kname)).setText("Ravi");
        pickDate(form, R.id.tv_kdob, 1990, 11, 15);
        form.findViewById(R.id.submit_btn).performClick();
        Intent next = nextStarted(NakshatraResultActivity.class);
        AppHost.waitFor(() -> Constant.IS_SET_USER_DATA);

        // The answer is read from the nakshatraData preference, under GetNakshtraSignResult and
        // RV.
        String star = new JSONObject(SharedPrefUtil.getSharedPrefUtil(form).getString("nakshatraData"))
                .getJSONObject("GetNakshtraSignResult").getJSONObject("RV").getString("SignValue");
        Activity result = Robolectric.buildActivity(NakshatraResultActivity.class, next).setup().get();
        AppHost.waitFor(() -> text(result, R.id.text_rashi).length() > 0);
        assertEquals(star, text(result, R.id.text_rashi));
    }

    /** Tapping a sign fetches its facts and opens them titled with that sign. */
    @Test
    public void zodiacSignOpensFacts() {
        ZodiacSignActivity grid = Robolectric.buildActivity(ZodiacSignActivity.class).setup().get();
        grid.findViewById(R.id.tv_leo).performClick();
        // Facts are fetched before the screen opens, so the test waits for the start rather than
        // checking at once.
        AppHost.waitFor(() -> shadowOf(grid).peekNextStartedActivity() != null);
        Intent next = nextStarted(ZodiacSignResultActivity.class);
        // Leo is index 4 here, as in the compatibility test where positions 0 and 4 give "Aries
        // and Leo".
        assertEquals(4, next.getIntExtra("zodiac_no", -1));
        // The fetched facts travel in the intent and are shown from there in the WebView.
        assertTrue(next.getStringExtra("responese").contains("Leo"));

        Activity facts = Robolectric.buildActivity(ZodiacSignResultActivity.class, next).setup().get();
        assertEquals(grid.getString(R.string.IDS_Menu_newhome_42), text(facts, R.id.zodiac_sign_tv));
        assertTrue(shadowOf((WebView) facts.findViewById(R.id.webview_sign)).getLastLoadDataWithBaseURL().data.contains("Leo"));
    }

    /** Two chosen signs fetch and show the text of that pair. */
    @Test
    public void signCompatibilityShowsThePair() {
        SignCompatibilityActivity screen = Robolectric.buildActivity(SignCompatibilityActivity.class).setup().get();
        select(screen.findViewById(R.id.sign_spinner_one), 0);
        select(screen.findViewById(R.id.sign_spinner_two), 4);
        screen.findViewById(R.id.btn_love_compatibal).performClick();
        WebView web = screen.findViewById(R.id.webview_signs);
        // The compatibility text is loaded into the WebView only after the fetch ends, so the test
        // polls for it.
        AppHost.waitFor(() -> shadowOf(web).getLastLoadData() != null);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("Aries and Leo"));
    }

    // ------------------------------------------------------------------ the user's hands

    /** What the birth-place picker hands on when the user picks Mumbai. */
    private static void chooseBirthCity() {
        // The flag is static and outlives a test; clearing it makes the next wait depend on this
        // test's request.
        Constant.IS_SET_USER_DATA = false;
        Places.birthInMumbai();
    }

    /** Taps the date field and sets the date in the picker it opens (month 0-based). */
    static void pickDate(FragmentActivity activity, int field, int year, int month, int day) {
        DatePickerDialog dialog = openDatePicker(activity, field);
        // updateDate takes a 0-based month, which is why pickDate's month is 0-based too.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the OK button posted, so the form has its date when pickDate returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the date field and returns the picker dialog it opens. */
    static DatePickerDialog openDatePicker(FragmentActivity activity, int field) {
        activity.findViewById(field).performClick();
        // Idling commits the fragment transaction the tap started; before that, findFragmentByTag
        // finds nothing.
        shadowOf(Looper.getMainLooper()).idle();
        // The picker fragment is looked up by the screen's own tag, the IDS_Date_picker string.
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(activity.getString(R.string.IDS_Date_picker));
        return (DatePickerDialog) picker.getDialog();
    }

    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        // Calls the screen's listener directly with the position, so its selection handling runs
        // now instead of waiting for the spinner to report it.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, 0);
    }

    static Intent nextStarted(Class<?> screen) {
        // Takes the next intent from the application's queue of started activities, so successive
        // calls return successive starts.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** True when a view in the window shows this text (a snackbar message, for one). */
    static boolean shows(Activity activity, String message) {
        // Starts at the decor view, so dialog-free messages such as a snackbar inside the window
        // are found too.
        return find(activity.getWindow().getDecorView(), message);
    }

    private static boolean find(View v, String message) {
        // contentEquals compares characters with any CharSequence, so styled text on a TextView
        // matches as well as a plain String.
        if (v instanceof TextView && message.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            // Depth-first over all children; the first match ends the search.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (find(((ViewGroup) v).getChildAt(i), message)) return true;
            }
        }
        return false;
    }
}
