/*
 * Exercises the account screens end to end. Each test opens a real activity, types into its fields
 * and clicks its buttons, then waits for the asynchronous answer. It checks toasts, dialogs, the
 * next started activity, the stored login and token, and the partner record held by the test
 * server. The helpers find buttons by their text, wait for a result dialog or toast, read back the
 * serialized login, and log in straight through the API to see which password the server accepts.
 * Tests that need a session call loggedIn first.
 */
package com.teldevio.servicekarvendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.teldevio.servicekarvendor.apis.ApiClient;
import com.teldevio.servicekarvendor.apis.ApiInterface;
import com.teldevio.servicekarvendor.model.login.LoginResult;
import com.teldevio.servicekarvendor.ui.ChangePassActivity;
import com.teldevio.servicekarvendor.ui.DashboardActivity;
import com.teldevio.servicekarvendor.ui.ForgotPassActivity;
import com.teldevio.servicekarvendor.ui.LoginActivity;
import com.teldevio.servicekarvendor.ui.ProfileActivity;
import com.teldevio.servicekarvendor.ui.ProfileSubmitActivity;
import com.teldevio.servicekarvendor.ui.SignUpActivity;
import com.teldevio.servicekarvendor.ui.SplashActivity;
import com.teldevio.servicekarvendor.utils.MyPefDatabase;
import com.teldevio.servicekarvendor.utils.Preferences;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login, sign-up, password reset and change, and logout through the app's screens. */
public class AccountTest extends AppTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the first button in the screen's content that shows the given text. */
    private static void click(Activity a, String text) {
        // find returns null when no button matches, so a missing button fails the test with a
        // NullPointerException here.
        Button b = find(a.findViewById(android.R.id.content), text);
        b.performClick();
    }

    private static Button find(View v, String text) {
        // Searches the view tree depth-first, children in order; contentEquals compares the
        // button's CharSequence text with the plain string.
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = find(((ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    private static String dialogText(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Waits for the result dialog (a progress dialog may show first). */
    private static Dialog awaitDialog() {
        // Waits for a dialog that holds btn_succesfull, so a progress dialog shown earlier does
        // not end the wait.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_succesfull) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String awaitToast() {
        // Returns the newest toast; a toast from an earlier step of the same test would also end
        // the wait.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private LoginResult storedLogin() {
        try {
            // Any failure, including nothing stored under the key, gives null, which lets tests
            // assert that no login was saved.
            return Preferences.readObject(context, "loginresponse");
        } catch (Exception e) {
            return null;
        }
    }

    private boolean apiLogin(String email, String password) {
        // Calls the login endpoint directly with a dummy token, blocks for the first answer and
        // returns only its status, so tests can check which password the server accepts without a
        // screen.
        return ApiClient.getRetrofitClient(context).create(ApiInterface.class)
                .login(email, password, "x").blockingFirst().getStatus();
    }

    private LoginActivity submitLogin(String email, String password) {
        LoginActivity login = start(LoginActivity.class);
        // The login request sends the stored device token, so typing starts only after one has
        // been saved.
        waitUntil(() -> !MyPefDatabase.getFromDB(context, "device_tokenid").isEmpty());
        type(login, R.id.editText, email);
        type(login, R.id.editText2, password);
        login.findViewById(R.id.buttonLogin).performClick();
        return login;
    }

    // --- Login ---

    @Test
    public void loginSendsTokenStoresResultAndOpensProfileForm() {
        LoginActivity login = submitLogin(EMAIL, PASSWORD);
        // The login screen finishing marks the end of the asynchronous login; only then are the
        // next activity and the stored values checked.
        waitUntil(login::isFinishing);
        assertEquals(ProfileSubmitActivity.class.getName(), nextStarted(login));
        String token = MyPefDatabase.getFromDB(context, "device_tokenid");
        // The token saved on the device must match the one the server recorded for the partner.
        assertEquals(token, server.partnerByEmail(EMAIL).get("device_token"));
        LoginResult stored = storedLogin();
        assertEquals(EMAIL, stored.getFirstContactEmail());
        assertEquals(server.partnerByEmail(EMAIL).get("access_token"), stored.getAccessToken());
        assertTrue(Preferences.getisLogin(context, "is_login"));
    }

    @Test
    public void loginWithSubmittedProfileOpensDashboard() {
        // With the profile flagged as submitted, the same login leads to the dashboard instead of
        // the profile form.
        Preferences.saveBoolean(context, "isupdate", true);
        LoginActivity login = submitLogin(EMAIL, PASSWORD);
        waitUntil(login::isFinishing);
        assertEquals(DashboardActivity.class.getName(), nextStarted(login));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStoresNothing() {
        LoginActivity login = submitLogin(EMAIL, "wrong-pass");
        // A refused login reaches the toast through LoginViewModel's false-status branch, so
        // nothing is stored and the screen stays open.
        assertEquals("Invalid email or password", awaitToast());
        assertNull(storedLogin());
        assertFalse(Preferences.getisLogin(context, "is_login"));
        assertFalse(login.isFinishing());
        assertNull(nextStarted(login));
    }

    @Test
    public void badEmailShowsFirstCheckMessage() {
        LoginActivity login = submitLogin("partner@example", PASSWORD);
        // The email check fails before any request, so running the main looper's pending work is
        // enough before reading the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter valid EmailId", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(login));
    }

    @Test
    public void loginLinksOpenForgotPasswordAndSignUp() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.textForgot).performClick();
        // getNextStartedActivity takes this intent off the queue, so the sign-up intent is the
        // next one seen below.
        assertEquals(ForgotPassActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        login.findViewById(R.id.textSignup).performClick();
        assertEquals(SignUpActivity.class.getName(), nextStarted(login));
    }

    // --- Sign up ---

    private SignUpActivity submitSignup(String mobile) {
        // Every field but the mobile number is valid, so the mobile value alone decides whether
        // the request is sent.
        SignUpActivity signup = start(SignUpActivity.class);
        type(signup, R.id.editGaragename, "Quick Fix");
        type(signup, R.id.editEmail, "new@example.com");
        type(signup, R.id.editMobileno, mobile);
        type(signup, R.id.editPass, "pass789");
        type(signup, R.id.editConfpass, "pass789");
        signup.findViewById(R.id.buttonSignup).performClick();
        return signup;
    }

    @Test
    public void signUpCreatesPartnerThatCanLogInAndOpensLogin() {
        SignUpActivity signup = submitSignup("9000000001");
        waitUntil(() -> nextStarted(signup) != null);
        assertEquals(LoginActivity.class.getName(), nextStarted(signup));
        // The server record keeps the name and mobile exactly as typed.
        assertEquals("Quick Fix", server.partnerByEmail("new@example.com").get("service_center_name"));
        assertEquals("9000000001", server.partnerByEmail("new@example.com").get("first_contact_mobile"));
        // The new account is proved usable by logging in through the API with the chosen password.
        assertTrue(apiLogin("new@example.com", "pass789"));
    }

    @Test
    public void signUpRefusesNineDigitMobile() {
        // Nine digits fail the ten-digit check, so no request is sent: no screen opens and no
        // record appears.
        SignUpActivity signup = submitSignup("900000000");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter valid Mobile No", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(signup));
        assertNull(server.partnerByEmail("new@example.com"));
    }

    // --- Forgot password ---

    @Test
    public void forgotPasswordForKnownEmailConfirmsAndCloses() {
        ForgotPassActivity forgot = start(ForgotPassActivity.class);
        type(forgot, R.id.et_forgotEmail, EMAIL);
        click(forgot, "Submit");
        Dialog dialog = awaitDialog();
        assertEquals("New Password Send Your email.", dialogText(dialog, R.id.tv_textappoint));
        assertNotEquals("Oops! Somethings went wrong", dialogText(dialog, R.id.textView87));
        // The server must have replaced the partner's password.
        assertNotEquals(PASSWORD, server.partnerByEmail(EMAIL).get("password"));
        dialog.findViewById(R.id.btn_succesfull).performClick();
        // Confirming the success dialog closes the forgot-password screen.
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void forgotPasswordChecksEmailThenReportsUnknownAndStays() {
        ForgotPassActivity forgot = start(ForgotPassActivity.class);
        EditText field = forgot.findViewById(R.id.et_forgotEmail);
        field.setText("partner@example");
        click(forgot, "Submit");
        // A malformed address is flagged on the field itself, before any request.
        assertEquals("Enter valid EmailId", field.getError().toString());

        field.setText("nobody@example.com");
        click(forgot, "Submit");
        Dialog dialog = awaitDialog();
        assertEquals("Oops! Somethings went wrong", dialogText(dialog, R.id.textView87));
        assertEquals("Email not registered", dialogText(dialog, R.id.tv_textappoint));
        // only the second submission reached the server
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        dialog.findViewById(R.id.btn_succesfull).performClick();
        // After a failure the confirm button only closes the dialog; the screen stays open for
        // another try.
        assertFalse(forgot.isFinishing());
    }

    @Test
    public void forgotPasswordLeftBeforeTheAnswerShowsNoDialog() throws Exception {
        leaveBeforeAnswer(Robolectric.buildActivity(ForgotPassActivity.class), forgot -> {
            type(forgot, R.id.et_forgotEmail, EMAIL);
            click(forgot, "Submit");
        });
        assertNull(ShadowDialog.getLatestDialog());
    }

    // --- Change password ---

    private ChangePassActivity submitChange(String old, String neu, String conf) {
        ChangePassActivity change = start(ChangePassActivity.class);
        type(change, R.id.et_OldPassword, old);
        type(change, R.id.etNewPassword, neu);
        type(change, R.id.etConfirmPassword, conf);
        click(change, "Submit");
        return change;
    }

    @Test
    public void changePasswordMakesNewPasswordTheLogin() throws Exception {
        loggedIn();
        ChangePassActivity change = submitChange(PASSWORD, "fresh456", "fresh456");
        Dialog dialog = awaitDialog();
        assertEquals("Your Password Change Successful.", dialogText(dialog, R.id.tv_textappoint));
        dialog.findViewById(R.id.btn_succesfull).performClick();
        assertTrue(change.isFinishing());
        // The old password must stop working on the server and the new one must start.
        assertFalse(apiLogin(EMAIL, PASSWORD));
        assertTrue(apiLogin(EMAIL, "fresh456"));
    }

    @Test
    public void changePasswordFlagsFirstEmptyOrUnequalField() throws Exception {
        loggedIn();
        // The empty old password is reported first and validation stops there, so the mismatched
        // confirmation has no error yet.
        ChangePassActivity change = submitChange("", "fresh456", "other");
        assertEquals("Enter Old Password", ((EditText) change.findViewById(R.id.et_OldPassword)).getError().toString());
        assertNull(((EditText) change.findViewById(R.id.etConfirmPassword)).getError());

        // With the old password filled in, the next failing check is the mismatch between
        // "fresh456" and "other".
        type(change, R.id.et_OldPassword, PASSWORD);
        click(change, "Submit");
        assertEquals("Password Not matching",
                ((EditText) change.findViewById(R.id.etConfirmPassword)).getError().toString());
    }

    @Test
    public void changePasswordWithWrongOldShowsFailureAndStays() throws Exception {
        loggedIn();
        ChangePassActivity change = submitChange("not-mine", "fresh456", "fresh456");
        Dialog dialog = awaitDialog();
        assertEquals("Oops! Somethings went wrong", dialogText(dialog, R.id.textView87));
        assertEquals("Old password is incorrect", dialogText(dialog, R.id.tv_textappoint));
        dialog.findViewById(R.id.btn_succesfull).performClick();
        assertFalse(change.isFinishing());
        // A refused change leaves the original password valid.
        assertTrue(apiLogin(EMAIL, PASSWORD));
    }

    // --- Logout ---

    @Test
    public void logoutEndsSessionAndNextStartOpensLogin() throws Exception {
        loggedIn();
        ProfileActivity profile = start(ProfileActivity.class);
        NavigationView nav = profile.findViewById(R.id.navig);
        // Selecting logout asks for confirmation; the positive button carries it out.
        profile.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_logout));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(profile::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted(profile));
        // the login screen replaces every screen opened while logged in
        int flags = shadowOf(profile).peekNextStartedActivity().getFlags();
        // Masks out the other flags so only FLAG_ACTIVITY_CLEAR_TASK is compared.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, flags & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The server's access token is cleared to an empty string.
        assertEquals("", server.partnerByEmail(EMAIL).get("access_token"));

        SplashActivity splash = start(SplashActivity.class);
        // Advances the main looper by two seconds so the splash screen's pending work runs; with
        // the session ended it must go to login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), nextStarted(splash));
    }
}
