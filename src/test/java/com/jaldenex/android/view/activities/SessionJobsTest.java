/*
 * Runs the app's launch flow end to end against the backend named by the jaldenex.backend
 * property. Each flow starts SplashScreenActivity from a launcher intent, waits for it to finish,
 * then starts the activity it asked for. The tests then check tabs, back navigation, badge counts,
 * dialogs and the session in SessionStore. Every controller made by start is kept in the static
 * started list and destroyed in tearDown, which also restores the backend URL and the minimum
 * version. login, post and request send form posts straight to the backend, outside the app, to
 * get a token or to check what the server still accepts.
 */
package com.jaldenex.android.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonParser;
import com.jaldenex.android.R;
import com.jaldenex.android.TestSupport;
import com.jaldenex.android.auth.fragments.UnAuthenticatedFragment;
import com.jaldenex.android.model.api.Order;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.ui.fragments.CategoryFragment;
import com.jaldenex.android.ui.fragments.MyProductFragment;
import com.jaldenex.android.ui.fragments.ProfileFragment;
import com.jaldenex.android.ui.fragments.SearchFragment;
import com.jaldenex.android.ui.fragments.StoreFragment2;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.viewmodel.CounterViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Backend;

/** Launch, main screen, TV main screen, logout, error and retry dialogs. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    /**
     * Static because the static helpers start and follow add to it; tearDown destroys these in
     * start order and then empties the list.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        // fresh shared state: screens of earlier tests are never destroyed and still observe it
        SessionStore.authorizationHeader = null;
        SessionStore.userLiveData = new ObservableField<>();
        SessionStore.orderLiveData = new ObservableField<>();
        SessionStore.errorState = new MutableLiveData<>();
        SessionStore.errorsLiveData = new MutableLiveData<>();
        SessionStore.connectionState = new MutableLiveData<>();
        SessionStore.downloadState = new MutableLiveData<>();
        SessionStore.reviewedState = new MutableLiveData<>();
        SessionStore.loadingState = new MutableLiveData<>();
    }

    @After
    public void tearDown() {
        TestSupport.settle();
        // Several tests repoint this property, at an unreachable port or elsewhere, so it is
        // restored for the next test.
        System.setProperty("jaldenex.backend", backend.baseUrl());
        // outdatedVersionShowsUpdateDialog raises this to 22; 20 is put back so later launches
        // pass the version check.
        backend.setMinVersion(20);
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        started.clear();
    }

    @Test
    public void guestLaunchReachesMainScreenWithGuestGates() {
        MainActivity main = (MainActivity) launch();

        // the component filled MainActivity's tab fragments
        assertNotNull(main.homeFragment);
        assertNotNull(main.categoryFragment);
        assertNotNull(main.profileFragment);
        assertNotNull(main.myProductsFragment);
        assertNotNull(main.cartFragment);
        assertNotNull(main.searchFragment);
        BottomNavigationView nav = main.findViewById(R.id.bottomNavigationBar);
        // Store, category, search, profile and my products make five tabs.
        assertEquals(5, nav.getMenu().size());
        // The store tab is selected on arrival, so its fragment is the one visible.
        assertEquals(R.id.menu_store, nav.getSelectedItemId());
        assertTrue(shown(main) instanceof StoreFragment2);
        // a guest's init answer (401) is no error to show
        assertNull(ShadowDialog.getLatestDialog());

        // A guest gets UnAuthenticatedFragment in place of profile and my products, while category
        // and search open directly.
        assertTrue(tap(main, R.id.menu_profile) instanceof UnAuthenticatedFragment);
        assertTrue(tap(main, R.id.menu_my_products) instanceof UnAuthenticatedFragment);
        assertTrue(tap(main, R.id.menu_category) instanceof CategoryFragment);
        assertTrue(tap(main, R.id.menu_search) instanceof SearchFragment);
        assertTrue(tap(main, R.id.menu_store) instanceof StoreFragment2);
    }

    @Test
    public void backReturnsToPreviousTabThenLeaves() {
        MainActivity main = (MainActivity) launch();
        tap(main, R.id.menu_category);
        assertTrue(tap(main, R.id.menu_search) instanceof SearchFragment);

        // Each back press goes to the previous tab: search, then category, then store; idling runs
        // the fragment transaction before the check.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof CategoryFragment);
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof StoreFragment2);
        // A back press from the first tab leaves; finishing is asserted right after the press,
        // with no idle between.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void signedInLaunchStartsSessionAndBadgeFollowsCart() throws Exception {
        // The token is saved before launch so the splash finds it and starts a signed-in session.
        storeToken(login("09120000002", "secret456"));
        MainActivity main = (MainActivity) launch();

        Fragment profile = tap(main, R.id.menu_profile);
        assertTrue(profile instanceof ProfileFragment);
        // The visible texts are the failure message, showing what the profile displayed in place
        // of the phone number.
        assertTrue(TestSupport.visibleTexts(profile.getView()).toString(),
                TestSupport.visibleTexts(profile.getView()).contains("09120000002"));
        assertTrue(tap(main, R.id.menu_my_products) instanceof MyProductFragment);

        // An activity-scoped provider returns the same CounterViewModel the main screen uses.
        CounterViewModel badge = new ViewModelProvider(main).get(CounterViewModel.class);
        Order cart = new Order();
        cart.setProducts(Arrays.asList(new Product(), new Product()));
        // Two products in the cart must drive the badge count to 2; waitUntil polls because the
        // count arrives asynchronously.
        SessionStore.orderLiveData.set(cart);
        TestSupport.waitUntil("badge", () -> Integer.valueOf(2).equals(badge.count.getValue()));
    }

    @Test
    public void outdatedVersionShowsUpdateDialog() {
        // A minimum above the app's version makes the init answer demand an update.
        backend.setMinVersion(22);
        Activity splash = start(SplashScreenActivity.class, launcherIntent());
        TestSupport.waitUntil("update dialog", () -> dialogWith(R.string.update_app) != null);
        AlertDialog update = (AlertDialog) dialogWith(R.string.update_app);
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The update button starts a view of the Play Store details page for this package.
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.jaldenex.android", store.getDataString());
    }

    @Test
    public void logoutEndsAsGuest() throws Exception {
        String token = login("09120000002", "secret456");
        storeToken(token);
        MainActivity main = (MainActivity) launch();
        ProfileFragment profile = (ProfileFragment) tap(main, R.id.menu_profile);
        // Logging out first asks for confirmation; the positive button confirms.
        profile.getView().findViewById(R.id.log_out).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The main screen hands logout to a new splash through this extra.
        Intent logout = shadowOf(main).getNextStartedActivity();
        assertEquals("logout", logout.getStringExtra("logout"));

        // The splash run with the logout extra ends the session and then opens the next screen.
        Activity next = follow(start(SplashScreenActivity.class, logout));
        assertNull(SessionStore.authorizationHeader);
        // The stored token is emptied, not only the in-memory header.
        assertEquals("", SessionStore.decryptPref(SessionStore.authTokenKey, next));
        // The backend now answers 401 to the old token, so the session ended on the server too.
        assertEquals(401, post("/api/v2/init", "app_version=21", token));
        assertTrue(tap((FragmentActivity) next, R.id.menu_profile) instanceof UnAuthenticatedFragment);
    }

    @Test
    public void refusedLogoutShowsServersErrorAndKeepsSession() throws Exception {
        // A token the backend does not know, so its logout request is refused.
        storeToken("no-such-token");
        Intent logout = launcherIntent().putExtra("logout", "logout");
        start(SplashScreenActivity.class, logout);
        TestSupport.waitUntil("error dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(TestSupport.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("A valid bearer token is required."));
        // Exactly one dialog: the server's message, with no second error dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // After the refusal the header built from the stored token is kept.
        assertEquals("Bearer no-such-token", SessionStore.authorizationHeader);
    }

    @Test
    public void unreachableBackendOffersRetryThatRunsOnRetry() {
        // Port 1 on loopback is expected to have no listener, so the init request fails to
        // connect.
        System.setProperty("jaldenex.backend", "http://127.0.0.1:1");
        Activity splash = start(SplashScreenActivity.class, launcherIntent());
        TestSupport.waitUntil("retry dialog", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        Button button = retry.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("تلاش مجدد", button.getText().toString());
        // The backend is restored before the tap so the retried request succeeds and the splash
        // hands over.
        System.setProperty("jaldenex.backend", backend.baseUrl());
        button.performClick();
        assertTrue(follow(splash) instanceof MainActivity);
    }

    @Test
    @Config(qualifiers = "television")
    public void televisionLaunchOpensTvMainScreenWithSameTabs() {
        // the qualifier sets the configuration; the host's UiModeManager reports the same mode
        UiModeManager uiMode = RuntimeEnvironment.getApplication().getSystemService(UiModeManager.class);
        shadowOf(uiMode).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        Intent tvLauncher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLeanbackLaunchIntentForPackage("com.jaldenex.android");
        // The cast checks that the splash chose MainTvActivity for a television.
        MainTvActivity main = (MainTvActivity) follow(start(SplashScreenActivity.class, tvLauncher));

        BottomNavigationView nav = main.findViewById(R.id.bottomNavigationBar);
        assertEquals(5, nav.getMenu().size());
        assertTrue(shown(main) instanceof StoreFragment2);
        assertTrue(tap(main, R.id.menu_profile) instanceof UnAuthenticatedFragment);
        assertTrue(tap(main, R.id.menu_my_products) instanceof UnAuthenticatedFragment);
        assertTrue(tap(main, R.id.menu_category) instanceof CategoryFragment);
        assertTrue(tap(main, R.id.menu_search) instanceof SearchFragment);
    }

    // ---- helpers ---------------------------------------------------------------------------

    private static Intent launcherIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jaldenex.android");
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume to the visible state.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Runs the launcher activity (the splash) and the screen it hands over to. */
    private static Activity launch() {
        return follow(start(SplashScreenActivity.class, launcherIntent()));
    }

    /** Waits for the splash to hand over and starts the activity it opened. */
    @SuppressWarnings("unchecked")
    private static Activity follow(Activity splash) {
        // The splash must finish before its started activity is final.
        TestSupport.waitUntil("splash to finish", splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        try {
            // The next activity's class is loaded from the intent's component name so follow can
            // start any screen the splash picks.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = start(type, next);
            // Idling runs work the new activity posted during setup, such as adding its first
            // fragment.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a bottom-navigation tab and returns the one fragment then shown. */
    private static Fragment tap(FragmentActivity activity, int tab) {
        // The tab's item view is found inside the navigation bar and clicked as a user would.
        activity.findViewById(R.id.bottomNavigationBar).findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shown(activity);
    }

    private static Fragment shown(FragmentActivity activity) {
        List<Fragment> visible = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                visible.add(f);
            }
        }
        // Exactly one visible fragment is required; the failure message lists all visible ones.
        assertEquals(visible.toString(), 1, visible.size());
        return visible.get(0);
    }

    /**
     * Returns a still-showing dialog whose visible texts include the title, or null so waitUntil
     * keeps polling.
     */
    private static Dialog dialogWith(int titleRes) {
        String title = RuntimeEnvironment.getApplication().getString(titleRes);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && TestSupport.visibleTexts(d.getWindow().getDecorView()).contains(title)) {
                return d;
            }
        }
        return null;
    }

    private static void storeToken(String token) {
        // Saved through SessionStore's encrypted preference under authTokenKey, where the splash
        // reads the token.
        SessionStore.saveEncryptedPref(SessionStore.authTokenKey, token, RuntimeEnvironment.getApplication());
    }

    private String login(String username, String password) throws Exception {
        HttpURLConnection c = request("/api/v2/login", "username=" + username + "&password=" + password, null);
        try (InputStream in = c.getInputStream()) {
            // getInputStream throws on an error status, so a failed login fails the test; on
            // success the token field of the JSON answer is returned.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("token").getAsString();
        }
    }

    private int post(String path, String form, String token) throws Exception {
        // Reading the response code sends the request and returns the backend's status, e.g. 401
        // for a token it refuses.
        return request(path, form, token).getResponseCode();
    }

    private HttpURLConnection request(String path, String form, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        // The form body is written before returning, so the caller only has to read the response.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }
}
