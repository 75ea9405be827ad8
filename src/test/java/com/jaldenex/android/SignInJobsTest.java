/*
 * Drives the sign-in screens end to end under Robolectric against the backend replacement. Each
 * test reaches AuthenticationActivity through the guest gate on MainActivity's profile tab. It
 * fills fragment forms through their data bindings, clicks the submitting views, and waits on the
 * main looper until a fragment, dialog or finishing activity appears. Accounts are made with
 * direct HTTP posts, and codes are read back with backend.lastCode. setUp clears SessionStore's
 * static state and tearDown waits for in-flight OkHttp calls, because both outlive a single test.
 * Random mobiles and emails keep accounts of different tests apart on the shared backend.
 */
package com.jaldenex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldenex.android.auth.fragments.ForgotPasswordCodeFragment;
import com.jaldenex.android.auth.fragments.ForgotPasswordFragment;
import com.jaldenex.android.auth.fragments.LoginFragment;
import com.jaldenex.android.auth.fragments.NewPasswordFragment;
import com.jaldenex.android.auth.fragments.RegisterFragment;
import com.jaldenex.android.auth.fragments.RegisterVerifySmsTokenFragment;
import com.jaldenex.android.auth.fragments.UnAuthenticatedFragment;
import com.jaldenex.android.binding.AbstractLoginBinding;
import com.jaldenex.android.binding.BaseEditBinding;
import com.jaldenex.android.binding.EditProfileBinding;
import com.jaldenex.android.binding.LoginCodeBinding;
import com.jaldenex.android.binding.LoginFormBinding2;
import com.jaldenex.android.binding.LoginMobileBinding;
import com.jaldenex.android.binding.PasswordFormBinding;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.view.activities.AuthenticationActivity;
import com.jaldenex.android.view.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.concurrent.ThreadLocalRandom;

import stubserver.Backend;

/** Guest gate, login, Google sign-in, registration, verification code, forgot password. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        // SessionStore's fields are static and persist across tests in one JVM; clearing them
        // starts each test signed out, and the later checks then see only this test's login.
        SessionStore.authorizationHeader = null;
        SessionStore.userLiveData.set(null);
        SessionStore.orderLiveData.set(null);
        SessionStore.errorsLiveData.setValue(null);
    }

    @After
    public void tearDown() {
        // Without this, replies to this test's requests could be delivered into the next test's
        // activities.
        TestSupport.settle();
    }

    @Test
    public void guestGateOpensLoginOrRegistration() {
        // true follows the gate's login button and false its register button.
        AuthenticationActivity login = openFromGate(true);
        assertTrue(fragment(login, LoginFragment.class).isVisible());

        AuthenticationActivity register = openFromGate(false);
        assertTrue(fragment(register, RegisterFragment.class).isVisible());
    }

    @Test
    public void loginWithEmailOpensMainScreen() throws Exception {
        // unique() appends seven random digits, so repeated runs on the same backend don't reuse
        // an existing email.
        String email = "login" + unique() + "@example.com";
        newAccount("Login Tester", "email", email, "pass1234");
        AuthenticationActivity auth = openFromGate(true);
        LoginFormBinding2 form = binding(fragment(auth, LoginFragment.class));

        type(form.mMobileInput, email);
        type(form.mPasswordInput, "pass1234");
        // The form is submitted by a click on mMobileContainer.
        form.mMobileContainer.performClick();

        // The auth activity finishing marks a completed login; the intent it started must then
        // target MainActivity.
        TestSupport.waitUntil("login", auth::isFinishing);
        assertStarted(auth, MainActivity.class);
        assertEquals("Login Tester", SessionStore.userLiveData.get().getName());
        assertNotNull(SessionStore.authorizationHeader);
    }

    @Test
    public void loginRefusesEmptyFieldAndShowsServerErrorForWrongPassword() {
        AuthenticationActivity auth = openFromGate(true);
        LoginFormBinding2 form = binding(fragment(auth, LoginFragment.class));

        // Submitting with the username empty must put R.string.emptyField on the field; the test
        // waits because the error may arrive after the click.
        form.mMobileContainer.performClick();
        TestSupport.waitUntil("field check", () -> form.mMobileInput.getError() != null);
        assertEquals(auth.getString(R.string.emptyField), form.mMobileInput.getError().toString());

        type(form.mMobileInput, "09120000002");
        type(form.mPasswordInput, "wrong-password");
        form.mMobileContainer.performClick();

        // The server refuses the wrong password; its message appears in a dialog, found among the
        // dialog's visible texts.
        TestSupport.waitUntil("error dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(TestSupport.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("The username or password is wrong."));
        // No activity was started, so the user stays on the login screen.
        assertNull(shadowOf(auth).getNextStartedActivity());
    }

    @Test
    public void googleSignInOfUnknownAccountOpensPrefilledRegistration() throws Exception {
        AuthenticationActivity auth = openFromGate(true);
        // The type argument is given explicitly because binding infers T from an assignment
        // target, and there is none here.
        SignInJobsTest.<LoginFormBinding2>binding(fragment(auth, LoginFragment.class)).mGoogleLoginText.performClick();

        // The Google text starts SignInHubActivity for a result; the test then answers in its
        // place.
        ShadowActivity.IntentForResult started = shadowOf(auth).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
                started.intent.getComponent().getClassName());
        Intent result = new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa(
                "g-1", "id-token-1", "reza@example.com", "Reza Google", "Reza", "Google", null,
                Long.MAX_VALUE / 1000, "g-1", new HashSet<>()));
        // Delivers the built account as that activity's RESULT_OK reply, under the extra key
        // "googleSignInAccount".
        shadowOf(auth).receiveResult(started.intent, Activity.RESULT_OK, result);

        // The backend has no such account, so the app switches to registration with the Google
        // display name and email filled in.
        TestSupport.waitUntil("registration", () -> fragment(auth, RegisterFragment.class) != null
                && fragment(auth, RegisterFragment.class).isVisible());
        EditProfileBinding form = binding(fragment(auth, RegisterFragment.class));
        assertEquals("Reza Google", form.firstInput.getText().toString());
        assertEquals("reza@example.com", form.secondInput.getText().toString());
    }

    @Test
    public void registrationSendsTheFormAndOpensCodeScreen() {
        // "0935" plus seven digits gives an eleven-digit mobile such as "09351234567".
        String mobile = "0935" + unique();
        AuthenticationActivity auth = register("Nima Reg", mobile, "pass1234", "REF123");

        assertTrue(fragment(auth, RegisterVerifySmsTokenFragment.class).isVisible());
        // A code recorded for this mobile shows that the registration request reached the backend.
        assertNotNull(backend.lastCode(mobile));
    }

    @Test
    public void verificationCodeSignsInTheNewUser() {
        String mobile = "0936" + unique();
        AuthenticationActivity auth = register("Mina Verify", mobile, "pass1234", "REF123");
        LoginCodeBinding form = binding(fragment(auth, RegisterVerifySmsTokenFragment.class));

        // Enters the code the backend issued at registration, as the user would from the SMS.
        type(form.codeInput, backend.lastCode(mobile));
        form.sendButton.performClick();

        TestSupport.waitUntil("signed in", auth::isFinishing);
        assertStarted(auth, MainActivity.class);
        assertEquals("Mina Verify", SessionStore.userLiveData.get().getName());
        // The referral code typed in the registration form must end up on the signed-in user.
        assertEquals("REF123", SessionStore.userLiveData.get().getRef_by());
    }

    @Test
    public void forgotPasswordInFourStepsSetsNewPassword() throws Exception {
        String mobile = "0937" + unique();
        newAccount("Forgetful", "mobile", mobile, "old-pass1");
        AuthenticationActivity auth = openFromGate(true);
        // Step 1 opens from the login form's forgot-password text.
        SignInJobsTest.<LoginFormBinding2>binding(fragment(auth, LoginFragment.class)).mForgotPasswordText.performClick();
        TestSupport.waitUntil("step 1", () -> fragment(auth, ForgotPasswordFragment.class) != null);

        BaseEditBinding step1 = binding(fragment(auth, ForgotPasswordFragment.class));
        type(step1.textInput, mobile);
        step1.sendButton.performClick();
        // Step 2 is a confirmation AlertDialog; its positive button moves on to the code screen.
        TestSupport.waitUntil("confirm dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TestSupport.waitUntil("step 3", () -> fragment(auth, ForgotPasswordCodeFragment.class) != null);
        LoginMobileBinding step3 = binding(fragment(auth, ForgotPasswordCodeFragment.class));
        // In this binding the code field is named mobileInput.
        type(step3.mobileInput, backend.lastCode(mobile));
        step3.submitButton.performClick();

        TestSupport.waitUntil("step 4", () -> fragment(auth, NewPasswordFragment.class) != null);
        PasswordFormBinding step4 = binding(fragment(auth, NewPasswordFragment.class));
        type(step4.password, "new-pass2");
        type(step4.repeatPassword, "new-pass2");
        // Step 4 is submitted by a click on the form's container.
        step4.container.performClick();

        TestSupport.waitUntil("signed in", auth::isFinishing);
        assertStarted(auth, MainActivity.class);
        // The new password is checked directly against the backend: it logs in with 200, and the
        // old one is refused with 422.
        assertEquals(200, post("v2/login", "username=" + mobile + "&password=new-pass2"));
        assertEquals(422, post("v2/login", "username=" + mobile + "&password=old-pass1"));
    }

    // ---- helpers ----

    /** Guest main screen -> profile tab (UnAuthenticatedFragment) -> button -> AuthenticationActivity. */
    private AuthenticationActivity openFromGate(boolean login) {
        // setup() takes MainActivity through create, start and resume; then the profile tab is
        // tapped as a guest would tap it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menu_profile).performClick();
        TestSupport.waitUntil("guest gate", () -> fragment(main, UnAuthenticatedFragment.class) != null
                && fragment(main, UnAuthenticatedFragment.class).isVisible());
        AbstractLoginBinding gate = binding(fragment(main, UnAuthenticatedFragment.class));
        (login ? gate.loginButton : gate.registerButton).performClick();
        // Under Robolectric the gate's click only records the intent, so the test builds
        // AuthenticationActivity itself from that same intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), intent.getComponent().getClassName());
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
        // Returns once the fragment manager holds at least one fragment.
        TestSupport.waitUntil("auth screen", () -> auth.getSupportFragmentManager().getFragments().size() > 0);
        return auth;
    }

    /** Fills the registration form from the gate's register button and submits it. */
    private AuthenticationActivity register(String name, String username, String password, String refCode) {
        AuthenticationActivity auth = openFromGate(false);
        EditProfileBinding form = binding(fragment(auth, RegisterFragment.class));
        type(form.firstInput, name);
        type(form.secondInput, username);
        // The password field has no field of its own in the binding, so it is found through its
        // TextInputLayout's id.
        type(((TextInputLayout) form.getRoot().findViewById(R.id.password_container)).getEditText(), password);
        type(form.thirdInput, refCode);
        // A click on formLayout submits the registration.
        form.formLayout.performClick();
        TestSupport.waitUntil("code screen", () -> fragment(auth, RegisterVerifySmsTokenFragment.class) != null
                && fragment(auth, RegisterVerifySmsTokenFragment.class).isVisible());
        return auth;
    }

    /** The shown fragment of that type (the last one added when none is shown). */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        T found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A match replaces found while found is null or hidden, so the first visible match is
            // kept. With no visible match the last match wins, e.g. [A hidden, B visible, C
            // hidden] gives B, and [A hidden, C hidden] gives C. The result is null when no
            // fragment matches.
            if (type.isInstance(f) && (found == null || !found.isVisible())) {
                found = type.cast(f);
            }
        }
        return found;
    }

    private static <T extends ViewDataBinding> T binding(Fragment fragment) {
        // requireView throws if the fragment has no view yet; T is taken from the caller's target
        // type without a check.
        return DataBindingUtil.getBinding(fragment.requireView());
    }

    private static void type(EditText field, String text) {
        // Focusing first mirrors a user tapping into the field before typing.
        field.requestFocus();
        field.setText(text);
    }

    private static void assertStarted(Activity from, Class<?> next) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(next.getName(), intent.getComponent().getClassName());
    }

    private static String unique() {
        // nextInt(10000000) gives 0 to 9999999, padded to seven digits, e.g. 42 gives "0000042".
        return String.format("%07d", ThreadLocalRandom.current().nextInt(10000000));
    }

    /** A verified account made through the backend's own registration endpoints. */
    private void newAccount(String name, String field, String username, String password) throws IOException {
        // The JSON is built by concatenation, so the name, username and password must not contain
        // quotes or backslashes; field names the attribute, "email" or "mobile".
        String body = "{\"data\":{\"type\":\"users\",\"attributes\":{\"name\":\"" + name + "\",\"" + field + "\":\""
                + username + "\",\"password\":\"" + password + "\"}}}";
        assertEquals(201, request("v1/users", "application/vnd.api+json", body));
        // Verifies with the code the backend just issued, so the account can log in; only the
        // username is URL-encoded, which keeps an email's "@" intact in the form.
        assertEquals(200, post("v2/users/verify", "username=" + URLEncoder.encode(username, StandardCharsets.UTF_8)
                + "&sms_token=" + backend.lastCode(username)));
    }

    private int post(String path, String form) throws IOException {
        return request(path, "application/x-www-form-urlencoded", form);
    }

    private int request(String path, String type, String body) throws IOException {
        // The path is relative to "/api/", e.g. "v2/login".
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode returns 4xx codes without throwing, so callers can assert 422; the reply
        // body is never read.
        int code = c.getResponseCode();
        c.disconnect();
        return code;
    }
}
