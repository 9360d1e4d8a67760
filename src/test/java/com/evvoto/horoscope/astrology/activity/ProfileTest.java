/*
 * Robolectric tests of the profile view, profile edit form and password change against a freshly
 * registered e-mail account. signedIn registers that account and writes the same preference keys
 * the login screen leaves, so each screen starts signed in. Tests then corrupt tokens or the old
 * password to see the screen refresh its token, sign out to login, or show the server's error.
 * Results are read from preferences, toasts and the next started activity.
 */
package com.evvoto.horoscope.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.TestAccounts;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** View and edit the profile, change the password, refresh a stale access token. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private SharedPrefUtil prefs;

    @Before
    public void host() {
        AppHost.start();
        prefs = new SharedPrefUtil(RuntimeEnvironment.getApplication());
    }

    /** Signed in with an e-mail account, as the login screen leaves the preferences. */
    private JSONObject signedIn() throws Exception {
        // A new e-mail per call, so each test has its own account with the password "secret1".
        JSONObject rv = TestAccounts.register(TestAccounts.newEmail(), "secret1");
        prefs.saveLoginBoolen("LOGIN_STAT", true);
        // Login type 1 goes with the e-mail account; a sign-out is checked by this value going
        // back to 0.
        prefs.saveLoginTypeInt("login_type", 1);
        prefs.saveLoginString("login_pass", "secret1");
        prefs.saveUserProfileString("PROFILE_ACCESS_TOKEN", rv.getString("AccessToken"));
        prefs.saveUserProfileString("PROFILE_REFRESH_TOKEN", rv.getString("RefreshToken"));
        prefs.saveUserProfileString("PROFILE_LOGIN_USER_ID", String.valueOf(rv.getInt("UserId")));
        prefs.saveUserProfileBoolean("PROFILE_HAS_LOCAL_ACC", true);
        // Callers only need the preferences; the registration answer is returned for any that want
        // its ids.
        return rv;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void staleTokenIsRefreshedAndTheProfileShown() throws Exception {
        signedIn();
        // Replaces the valid access token with one the server does not know, while the refresh
        // token stays good.
        prefs.saveUserProfileString("PROFILE_ACCESS_TOKEN", "at-stale");

        ViewProfileActivity view = Robolectric.buildActivity(ViewProfileActivity.class).setup().get();
        TextView name = view.findViewById(R.id.vp_userName_tv);
        AppHost.waitFor(() -> name.getText().toString().equals("Asha Rao"));
        // A new token was stored, so the screen got its data by refreshing, not with the stale
        // one.
        assertNotEquals("at-stale", prefs.getUserProfileString("PROFILE_ACCESS_TOKEN"));
    }

    @Test
    public void endedSessionSendsTheUserToLogin() throws Exception {
        signedIn();
        prefs.saveUserProfileString("PROFILE_ACCESS_TOKEN", "at-stale");
        // With the refresh token also unknown, the session cannot be renewed and the screen must
        // sign out.
        prefs.saveUserProfileString("PROFILE_REFRESH_TOKEN", "rt-revoked");

        Robolectric.buildActivity(ViewProfileActivity.class).setup();
        TestAccounts.awaitStarted(LoginActivityNew.class);
        assertFalse(prefs.getLoginBoolean("LOGIN_STAT"));
        // Signing out clears both the login flag and the login type.
        assertEquals(0, prefs.getLoginTypeInt("login_type"));
    }

    @Test
    public void editedNameIsSaved() throws Exception {
        signedIn();
        ViewProfileActivity view = Robolectric.buildActivity(ViewProfileActivity.class).setup().get();
        TextView name = view.findViewById(R.id.vp_userName_tv);
        AppHost.waitFor(() -> name.getText().toString().equals("Asha Rao"));
        view.findViewById(R.id.edit_icon_img).performClick();

        // The edit icon starts the form; its intent is built into the form below.
        Intent edit = TestAccounts.awaitStarted(UserProfileActivity.class);
        // The account has no birth place yet: the one the city picker (KundliLocationActivity,
        // flag 7) stores.
        prefs.saveUserProfileString("PROFILE_BIRTH_GID", "1275339");
        prefs.saveUserProfileString("PROFILE_BIRTH_CITY", "Mumbai");
        prefs.saveUserProfileString("PROFILE_BIRTH_COUNTRY", "India");
        prefs.saveUserProfileString("PROFILE_BIRTH_LAT", "19.07");
        prefs.saveUserProfileString("PROFILE_BIRTH_LONG", "72.88");
        UserProfileActivity form = Robolectric.buildActivity(UserProfileActivity.class, edit).setup().get();
        type(form, R.id.profile_fname_edt, "Asha");
        type(form, R.id.profile_lname_edt, "Iyer");
        form.findViewById(R.id.profile_continue_btn).performClick();
        // The form finishes once the server accepted the update, so the toast and the saved name
        // are checked after that.
        AppHost.waitFor(form::isFinishing);
        assertEquals(string(R.string.IDS_update_profile), ShadowToast.getTextOfLatestToast());
        // The stored full name is first and last name joined by a space.
        assertEquals("Asha Iyer", prefs.getUserProfileString("PROFILE_FULL_NAME"));
    }

    /** The profile form as sign-up opens it, with no profile yet, takes the user's gender and marital status. */
    @Test
    public void profileFormAfterSignUpTakesGender() {
        // The extra marks the form as opened right after sign-up.
        Intent afterSignUp = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("comeFromprofile", true);
        UserProfileActivity form = Robolectric.buildActivity(UserProfileActivity.class, afterSignUp).setup().get();
        ((Spinner) form.findViewById(R.id.spinner_gender)).setSelection(1);
        ((Spinner) form.findViewById(R.id.spinner_marital_status)).setSelection(1);
        // Spinner selections reach their listeners through the main looper; idling lets the form
        // react before the spouse section is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, form.findViewById(R.id.spouse_layout).getVisibility());
    }

    @Test
    public void changedPasswordSignsOutToLogin() throws Exception {
        signedIn();
        ChangePassActivity change = Robolectric.buildActivity(ChangePassActivity.class).setup().get();
        type(change, R.id.old_pass_edt, "secret1");
        type(change, R.id.new_pass_edt, "secret2");
        type(change, R.id.confirm_pass_edt, "secret2");
        change.findViewById(R.id.change_pass_continue_btn).performClick();

        // A successful change ends the session and starts the login screen.
        TestAccounts.awaitStarted(LoginActivityNew.class);
        assertEquals(string(R.string.IDS_pass_change), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getLoginBoolean("LOGIN_STAT"));
    }

    @Test
    public void wrongOldPasswordShowsTheServersErrorAndStaysSignedIn() throws Exception {
        signedIn();
        ChangePassActivity change = Robolectric.buildActivity(ChangePassActivity.class).setup().get();
        type(change, R.id.old_pass_edt, "not-my-password");
        type(change, R.id.new_pass_edt, "secret2");
        type(change, R.id.confirm_pass_edt, "secret2");
        change.findViewById(R.id.change_pass_continue_btn).performClick();

        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The expected toast is the general error text formatted with 2, and the user stays signed
        // in on the open form.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.aec_general, 2), ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getLoginBoolean("LOGIN_STAT"));
        assertFalse(change.isFinishing());
    }
}
