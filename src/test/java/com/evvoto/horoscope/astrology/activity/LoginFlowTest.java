/*
 * Robolectric tests of the e-mail account flows: registration through onboarding to home, sign-in
 * forwarding, login on both login screens, wrong passwords and password reset. Screens are driven
 * in the order a user meets them. Each started intent is captured with TestAccounts.awaitStarted,
 * and the next activity is built from it by hand. TestAccounts also provides fresh addresses and
 * pre-registered accounts. Outcomes are checked in the preference stores the app writes (login
 * flag, token, login type, kept password), in the latest toast, and in the snackbar for form
 * errors.
 */
package com.evvoto.horoscope.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.TestAccounts;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** E-mail registration with onboarding, e-mail login, wrong password, forgot password. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * Built fresh for each test from the application, so it reads the same preferences the screens
     * write.
     */
    private SharedPrefUtil prefs;

    @Before
    public void host() {
        AppHost.start();
        prefs = new SharedPrefUtil(RuntimeEnvironment.getApplication());
    }

    /**
     * Sets a field's text by view id on any activity.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Formats a string resource with arguments; the server error tests use it to build the
     * aec_general text with the error code.
     */
    private static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** The login screen, opened as its "continue with e-mail" button opens it. */
    private static BaseLoginActivity emailScreen() {
        // The continue button only records an intent. awaitStarted waits for it, and the e-mail
        // screen is then built from that intent.
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        login.findViewById(R.id.continue_btn).performClick();
        Intent next = TestAccounts.awaitStarted(BaseLoginActivity.class);
        return Robolectric.buildActivity(BaseLoginActivity.class, next).setup().get();
    }

    @Test
    public void registerThenOnboardingCreatesProfileAndOpensHome() {
        BaseLoginActivity base = emailScreen();
        // Tab 0 holds the registration form. The tab layout is static, so it is reached through
        // the class.
        BaseLoginActivity.tabLayout.getTabAt(0).select();
        idle();
        type(base, R.id.reg_fname_edt, "Asha");
        type(base, R.id.reg_lname_edt, "Rao");
        type(base, R.id.reg_email_edt, TestAccounts.newEmail());
        type(base, R.id.reg_pass_edt, "secret1");
        type(base, R.id.reg_cpass_edt, "secret1");
        base.findViewById(R.id.continue_register).performClick();

        // Registration alone logs the user in and stores a non-empty access token before
        // onboarding opens.
        Intent onboarding = TestAccounts.awaitStarted(KundaliOverViewActivity.class);
        assertTrue(prefs.getLoginBoolean("LOGIN_STAT"));
        assertFalse(prefs.getUserProfileString("PROFILE_ACCESS_TOKEN").isEmpty());

        // The birth place as the city picker (KundliLocationActivity, flag 7) stores it.
        prefs.saveUserProfileString("PROFILE_BIRTH_GID", "1275339");
        prefs.saveUserProfileString("PROFILE_BIRTH_CITY", "Mumbai");
        prefs.saveUserProfileString("PROFILE_BIRTH_COUNTRY", "India");
        // Onboarding is built only after the birth place is stored, so the screen can read it.
        KundaliOverViewActivity overview = Robolectric.buildActivity(KundaliOverViewActivity.class, onboarding).setup().get();
        // The first press does work that hides remove_layout_dynamic. Only once that view is gone
        // does the second press move on to the notifications screen.
        overview.findViewById(R.id.continue_btn).performClick();
        AppHost.waitFor(() -> overview.findViewById(R.id.remove_layout_dynamic).getVisibility() == View.GONE);
        overview.findViewById(R.id.continue_btn).performClick();

        Intent enable = TestAccounts.awaitStarted(NotificationEnableActivity.class);
        // The overview screen passes the daily horoscope on as a serializable extra.
        assertNotNull(enable.getSerializableExtra("dailyHoroscope"));
        NotificationEnableActivity concerns = Robolectric.buildActivity(NotificationEnableActivity.class, enable).setup().get();
        concerns.findViewById(R.id.continue_btn).performClick();

        // The last press creates the profile: it shows the create-profile toast, marks the profile
        // confirmed and stores a zodiac sign.
        TestAccounts.awaitStarted(NewHomeActivity.class);
        assertEquals(string(R.string.IDS_create_profile), ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getLoginBoolean("IS_PROFILE_CONFIRM"));
        assertNotNull(prefs.getLocationString("zodiac_sign"));
    }

    @Test
    public void signedInUserIsForwardedHome() {
        // With the login flag already set, the login screen forwards home and finishes without any
        // input.
        prefs.saveLoginBoolen("LOGIN_STAT", true);
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();

        TestAccounts.awaitStarted(NewHomeActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerRefusesPasswordsThatDontMatch() {
        // The confirmation differs from secret1 in its last character.
        registerIsRefused("secret2");
    }

    @Test
    public void registerRefusesPasswordsThatDifferInCase() {
        // The comparison is case-sensitive: Secret1 against secret1 is refused as well.
        registerIsRefused("Secret1");
    }

    /** Registers with the password "secret1" and the given confirmation; the form refuses it. */
    private void registerIsRefused(String confirm) {
        // Same steps as the successful registration, except for the confirmation value.
        BaseLoginActivity base = emailScreen();
        BaseLoginActivity.tabLayout.getTabAt(0).select();
        idle();
        type(base, R.id.reg_fname_edt, "Asha");
        type(base, R.id.reg_lname_edt, "Rao");
        type(base, R.id.reg_email_edt, TestAccounts.newEmail());
        type(base, R.id.reg_pass_edt, "secret1");
        type(base, R.id.reg_cpass_edt, confirm);
        base.findViewById(R.id.continue_register).performClick();
        idle();

        TextView shown = base.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(string(R.string.IDS_pass_dont_match), shown.getText().toString());
        // The login flag stays false, so no account was signed in.
        assertFalse(prefs.getLoginBoolean("LOGIN_STAT"));
    }

    @Test
    public void loginWithEmailOpensHome() throws Exception {
        String email = TestAccounts.newEmail();
        // Registers the account first so the login can succeed. The full name checked below is
        // never typed here, so it comes from the account as registered.
        TestAccounts.register(email, "secret1");
        BaseLoginActivity base = emailScreen();
        type(base, R.id.login_email_edt, email);
        type(base, R.id.login_pass_edt, "secret1");
        base.findViewById(R.id.continue_login).performClick();

        TestAccounts.awaitStarted(NewHomeActivity.class);
        assertEquals(string(R.string.IDS_login_confirm), ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getLoginBoolean("LOGIN_STAT"));
        // A successful e-mail login stores login type 1, the full name and the password.
        assertEquals(1, prefs.getLoginTypeInt("login_type"));
        assertEquals("Asha Rao", prefs.getUserProfileString("PROFILE_FULL_NAME"));
        assertEquals("secret1", prefs.getLoginString("login_pass"));
    }

    /** The older login screen keeps the e-mail and password only once the server has accepted them. */
    @Test
    public void loginScreenKeepsOnlyAnAcceptedPassword() throws Exception {
        String email = TestAccounts.newEmail();
        TestAccounts.register(email, "secret1");
        // The older screen is built directly, without an intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_email_edt, email);
        type(login, R.id.login_pass_edt, "wrong-password");
        login.findViewById(R.id.continue_btn).performClick();
        // Any toast means the server has answered, so only then is the kept password checked.
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // A rejected password leaves login_pass unset.
        assertNull(prefs.getLoginString("login_pass"));

        type(login, R.id.login_pass_edt, "secret1");
        login.findViewById(R.id.continue_btn).performClick();
        TestAccounts.awaitStarted(NewHomeActivity.class);
        // Retrying on the same screen with the right password keeps both the password and the
        // e-mail.
        assertEquals("secret1", prefs.getLoginString("login_pass"));
        assertEquals(email, prefs.getLoginString("login_email"));
    }

    @Test
    public void wrongPasswordShowsTheServersError() throws Exception {
        String email = TestAccounts.newEmail();
        TestAccounts.register(email, "secret1");
        BaseLoginActivity base = emailScreen();
        type(base, R.id.login_email_edt, email);
        type(base, R.id.login_pass_edt, "wrong-password");
        base.findViewById(R.id.continue_login).performClick();

        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The server answers AEC 2 (wrong password).
        assertEquals(string(R.string.aec_general, 2), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getLoginBoolean("LOGIN_STAT"));
        assertNull(prefs.getLoginString("login_pass"));
        // The application started nothing, so the user stays on the e-mail screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordSendsTheResetMail() throws Exception {
        String email = TestAccounts.newEmail();
        TestAccounts.register(email, "secret1");
        BaseLoginActivity base = emailScreen();
        base.findViewById(R.id.forgot_txt).performClick();
        // The forgot link records an intent, and the reset screen is built from it.
        Intent next = TestAccounts.awaitStarted(ForgotPassActivity.class);

        ForgotPassActivity forgot = Robolectric.buildActivity(ForgotPassActivity.class, next).setup().get();
        type(forgot, R.id.forgot_pass_email, email);
        forgot.findViewById(R.id.send_btn).performClick();

        // The screen finishes itself once the server confirms the mail, so finishing is the signal
        // to wait for.
        AppHost.waitFor(forgot::isFinishing);
        assertEquals(string(R.string.reset_pass_send_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordForAnUnknownAddressShowsTheServersError() {
        // Built without an intent. A fresh address from newEmail has no account behind it.
        ForgotPassActivity forgot = Robolectric.buildActivity(ForgotPassActivity.class).setup().get();
        type(forgot, R.id.forgot_pass_email, TestAccounts.newEmail());
        forgot.findViewById(R.id.send_btn).performClick();

        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The server answers AEC 1 (no account with this e-mail).
        assertEquals(string(R.string.aec_general, 1), ShadowToast.getTextOfLatestToast());
        // On the error, the screen stays open.
        assertFalse(forgot.isFinishing());
    }
}
