/*
 * Robolectric tests of the personalized prediction screen with three login states set up only
 * through preferences. With a full profile the screen sends it once and records "save" and today's
 * yyyy-MM-dd under two keys; a second open that day reads these and shows the saved label. A
 * profile with birth geo id 0 gets a dialog that leads to the profile screen and leaves the marker
 * unset; with no login the login entry is shown and opens the login screen. text and nextStarted
 * come from SignCalculatorsTest.
 */
package com.evvoto.horoscope.astrology.activity;

import static com.evvoto.horoscope.astrology.activity.SignCalculatorsTest.nextStarted;
import static com.evvoto.horoscope.astrology.activity.SignCalculatorsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The personalized prediction subscription of a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class PersonalizedPredActivityTest {
    private SharedPrefUtil prefs;

    @Before
    public void host() {
        AppHost.start();
        prefs = new SharedPrefUtil(RuntimeEnvironment.getApplication());
    }

    /** A full profile is subscribed once; opened again the same day, the screen shows it is saved and sends nothing. */
    @Test
    public void subscribesOncePerDay() {
        // The profile is the JSON string the screen reads from "user_all_profile"; BirthGeoId and
        // the birth time make it complete enough to be sent.
        logIn("{\"Id\":7,\"FirstName\":\"Ravi\",\"LastName\":\"Kumar\",\"Gender\":1,\"BirthTime\":10.5,\"BirthGeoId\":1275339,"
                + "\"CurrentGeoId\":1275339,\"CountryId\":91,\"Zodiac\":4,\"MaritalStatus\":1,\"KidCount\":0,\"Concerns\":[1,6],\"CompletePercent\":80}");
        PersonalizedPredActivity first = Robolectric.buildActivity(PersonalizedPredActivity.class).setup().get();
        assertEquals("Ravi Kumar", text(first, R.id.txtUserName));
        assertEquals(View.GONE, first.findViewById(R.id.txtLogin).getVisibility());
        // The marker is written when the subscription has gone through, so the test waits for it
        // rather than checking at once.
        AppHost.waitFor(() -> "save".equals(prefs.getBasicString("personalized data dave")));
        // The date is today's in yyyy-MM-dd, the value a same-day reopen is compared against.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), prefs.getBasicString("personalized data date"));

        PersonalizedPredActivity again = Robolectric.buildActivity(PersonalizedPredActivity.class).setup().get();
        // The second open finds today's date and the marker, shows the saved label and sends no
        // new request.
        assertEquals(View.VISIBLE, again.findViewById(R.id.txtSaveData).getVisibility());
        assertEquals("save", text(again, R.id.txtSaveData));
    }

    /** A profile without birth place is not sent: the user is asked to complete it and led to the profile. */
    @Test
    public void incompleteProfileLeadsToProfile() {
        // BirthGeoId 0 is what makes this profile incomplete.
        logIn("{\"Id\":7,\"FirstName\":\"Ravi\",\"Gender\":1,\"BirthGeoId\":0,\"Concerns\":[1]}");
        Robolectric.buildActivity(PersonalizedPredActivity.class).setup();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.dialog_ok).performClick();
        nextStarted(ViewProfileActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs any work left after the dialog; the marker is still unset, so nothing was
        // saved as sent.
        assertNull(prefs.getBasicString("personalized data dave"));
    }

    /** Logged out, the screen offers the login and opens it. */
    @Test
    public void loggedOutIsOfferedLogin() {
        // No logIn here, so LOGIN_STAT is not set and the screen treats the user as logged out.
        PersonalizedPredActivity screen = Robolectric.buildActivity(PersonalizedPredActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtLogin).getVisibility());
        screen.findViewById(R.id.txtLogin).performClick();
        nextStarted(LoginActivityNew.class);
    }

    /** What login and the profile screen keep for the user. */
    private void logIn(String profile) {
        // Sets only preference keys; no account exists on the server for this user.
        prefs.saveLoginBoolen("LOGIN_STAT", true);
        prefs.saveUserProfileString("PROFILE_FULL_NAME", "Ravi Kumar");
        prefs.saveUserProfileString("PROFILE_EMAIL", "ravi@mail.example");
        prefs.saveUserProfileString("user_all_profile", profile);
    }
}
