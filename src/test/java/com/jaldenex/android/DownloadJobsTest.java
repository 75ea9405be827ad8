package com.jaldenex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.api.account.SessionRepository;
import com.jaldenex.android.binding.BaseScreenBinding;
import com.jaldenex.android.binding.DownloadFilesBinding;
import com.jaldenex.android.model.api.File;
import com.jaldenex.android.ui.fragments.VideoFileListFragment;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.view.activities.AudioPlayActivity;
import com.jaldenex.android.view.activities.EpubViewerActivity;
import com.jaldenex.android.view.activities.MainActivity;
import com.jaldenex.android.view.activities.PdfViewerActivity;
import com.jaldenex.android.view.activities.VideoPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.Backend;

/**
 * From the product screen: the timed trial, downloads of bought files, the EPUB reader, and
 * the PDF, audio and video players up to the file key they need from the native library "keys".
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        // the seeded logins own nothing: the test gives them the products they open
        for (String id : new String[] {"1001", "1003"}) backend.giveProduct("09120000001", id);
        for (String id : new String[] {"1002", "1004", "1005"}) backend.giveProduct("09120000003", id);
        SessionStore.setOffline(false);
        SessionStore.authorizationHeader = null;
        SessionStore.userLiveData.set(null);
        SessionStore.orderLiveData.set(null);
    }

    @After
    public void tearDown() {
        TestSupport.settle();
    }

    /** One timed review of a product not bought; the file goes when the time is up; no second one. */
    @Test
    public void trialOpensForItsTimeThenIsDeletedAndNotOfferedAgain() throws Exception {
        String mobile = registerFreshUser();
        signIn(mobile, "trial123");
        // storage access was granted earlier on this device
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaseScreenBinding screen = openProduct(main, "1008", "Poems of the Garden (EPUB)");
        assertEquals(View.GONE, screen.secondaryButton.getVisibility());

        screen.favoriteButton.performClick();
        AlertDialog offer = latestAlert();
        assertTrue(messageOf(offer), messageOf(offer).contains("مدت 10 دقیقه"));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent viewer = nextStarted(main);
        assertEquals(EpubViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(10, viewer.getIntExtra("reviewTime", 0));
        java.io.File book = (java.io.File) viewer.getSerializableExtra("file");
        assertEquals("5014.epub", book.getName());
        assertTrue(book.length() > 200);

        Activity reader = Robolectric.buildActivity(EpubViewerActivity.class, viewer).setup().get();
        assertEquals(book.getPath(), shadowOf(reader).getNextStartedActivity().getData().getPath());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        assertTrue(book.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(book.exists());
        assertTrue(reader.isFinishing());

        // The next session lists the product as reviewed: the trial is refused without a download.
        signIn(mobile, "trial123");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        openProduct(again, "1008", "Poems of the Garden (EPUB)").favoriteButton.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.onlyOneTimeReview),
                messageOf(latestAlert()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(again).getNextStartedActivity());
        assertFalse(book.exists());
    }

    /** A bought file is fetched with the session's token, stored under its id and opened by type. */
    @Test
    public void boughtFileIsStoredAndOpensTheViewerForItsType() throws Exception {
        Object[][] cases = {
                {"09120000001", "secret123", "1001", "5001.pdf", PdfViewerActivity.class, "%PDF", "Poems of the Garden"},
                {"09120000001", "secret123", "1003", "5003.mp3", AudioPlayActivity.class, null, "Poems of the Garden (audio)"},
                {"09120000003", "secret789", "1002", "5002.epub", EpubViewerActivity.class, "PK", "The Long River"},
                {"09120000003", "secret789", "1004", "5006.mp4", VideoPlayerActivity.class, null, "Java for Beginners"},
                // a ZIP package is unpacked: its PDF is stored under the file's id
                {"09120000003", "secret789", "1005", "5008.pdf", PdfViewerActivity.class, "%PDF", "Illustrated Alphabet"},
        };
        for (Object[] c : cases) {
            signIn((String) c[0], (String) c[1]);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            BaseScreenBinding screen = openProduct(main, (String) c[2], (String) c[6]);
            TestSupport.waitUntil("read button of " + c[2], () -> screen.secondaryButton.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, screen.favoriteButton.getVisibility());
            screen.secondaryButton.performClick();

            Intent viewer = nextStarted(main);
            assertEquals(c[2].toString(), ((Class<?>) c[4]).getName(), viewer.getComponent().getClassName());
            assertEquals(-1, viewer.getIntExtra("reviewTime", 0));
            java.io.File stored = (java.io.File) viewer.getSerializableExtra("file");
            assertEquals(RuntimeEnvironment.getApplication().getFilesDir(), stored.getParentFile());
            assertEquals(c[3], stored.getName());
            assertTrue(stored.length() > 200);
            if (c[5] != null) {
                assertTrue(c[3] + " content", new String(Files.readAllBytes(stored.toPath()), StandardCharsets.ISO_8859_1)
                        .startsWith((String) c[5]));
            }
            assertFalse(new java.io.File(stored.getPath() + ".tmp").exists());
            assertTrue(stored.getName().startsWith(((File) viewer.getSerializableExtra("filep")).getId() + "."));
        }
    }

    /** The EPUB is stored as a plain book and handed to the reader without decryption. */
    @Test
    public void boughtEpubOpensInTheReader() throws Exception {
        signIn("09120000003", "secret789");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaseScreenBinding screen = openProduct(main, "1002", "The Long River");
        TestSupport.waitUntil("read button", () -> screen.secondaryButton.getVisibility() == View.VISIBLE);
        screen.secondaryButton.performClick();
        Intent viewer = nextStarted(main);
        java.io.File book = (java.io.File) viewer.getSerializableExtra("file");
        assertTrue(new String(Files.readAllBytes(book.toPath()), StandardCharsets.ISO_8859_1).contains("application/epub+zip"));

        Activity reader = Robolectric.buildActivity(EpubViewerActivity.class, viewer).setup().get();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("application/epub+zip", opened.getType());
        assertEquals(book.getPath(), opened.getData().getPath());
        assertFalse(reader.isFinishing());
        assertTrue(book.exists());
    }

    /**
     * The PDF reader takes the bought file and stops where it needs the file key from the native
     * library "keys", which the stand-in does not hold: loadPdf ends in its own catch, the reader stays
     * open and no page count is shown.
     */
    @Test
    public void pdfReaderStopsAtTheMissingNativeKey() throws Exception {
        signIn("09120000001", "secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaseScreenBinding screen = openProduct(main, "1001", "Poems of the Garden");
        TestSupport.waitUntil("read button", () -> screen.secondaryButton.getVisibility() == View.VISIBLE);
        screen.secondaryButton.performClick();
        Intent viewer = nextStarted(main);

        PdfViewerActivity reader = openWithoutKey(Robolectric.buildActivity(PdfViewerActivity.class, viewer));
        assertFalse(reader.isFinishing());
        assertEquals("", ((TextView) reader.findViewById(R.id.totalPage)).getText().toString());
        assertTrue(((java.io.File) viewer.getSerializableExtra("file")).exists());
    }

    /**
     * The audio player stops where it needs the native key to decrypt the track, before the
     * playback service is started: it says the file cannot run on this device, deletes it and closes.
     */
    @Test
    public void audioPlayerStopsAtTheMissingNativeKey() throws Exception {
        signIn("09120000001", "secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaseScreenBinding screen = openProduct(main, "1003", "Poems of the Garden (audio)");
        TestSupport.waitUntil("read button", () -> screen.secondaryButton.getVisibility() == View.VISIBLE);
        screen.secondaryButton.performClick();
        Intent viewer = nextStarted(main);

        AudioPlayActivity player = openWithoutKey(Robolectric.buildActivity(AudioPlayActivity.class, viewer));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cannot_run_on_device), ShadowToast.getTextOfLatestToast());
        assertFalse(((java.io.File) viewer.getSerializableExtra("file")).exists());
        assertTrue(player.isFinishing());
    }

    /** In a timed review the audio player stops the same way and closes without a crash. */
    @Test
    public void audioReviewStopsAtTheMissingNativeKeyAndCloses() throws Exception {
        signIn(registerFreshUser(), "trial123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openProduct(main, "1003", "Poems of the Garden (audio)").favoriteButton.performClick();
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent viewer = nextStarted(main);
        assertEquals(5, viewer.getIntExtra("reviewTime", 0));

        ActivityController<AudioPlayActivity> player = Robolectric.buildActivity(AudioPlayActivity.class, viewer);
        assertTrue(openWithoutKey(player).isFinishing());
        player.pause().stop().destroy();
    }

    /**
     * A bought course lists its parts; a part is downloaded and handed to the video player, which
     * stops where it needs the native key and stays open without a player, then closes without a crash.
     */
    @Test
    public void videoPartOpensThePlayerWhichStopsAtTheMissingNativeKey() throws Exception {
        signIn("09120000003", "secret789");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaseScreenBinding screen = openProduct(main, "1004", "Java for Beginners");
        TestSupport.waitUntil("parts button", () -> screen.tertiaryButton.getVisibility() == View.VISIBLE);
        screen.tertiaryButton.performClick();
        TestSupport.waitUntil("parts list", () -> visibleParts(main) != null);
        DownloadFilesBinding parts = DataBindingUtil.getBinding(visibleParts(main).getView());
        assertEquals("2بخش", parts.filesCountText.getText().toString());
        TestSupport.waitUntil("part rows", () -> parts.fileRecycler.getChildCount() == 2);
        View second = parts.fileRecycler.getChildAt(1);
        assertEquals("Lesson 2 - Variables", ((TextView) second.findViewById(R.id.nameFile)).getText().toString());
        second.findViewById(R.id.root).performClick();

        Intent viewer = nextStarted(main);
        assertEquals(VideoPlayerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(-1, viewer.getIntExtra("reviewTime", 0));
        assertEquals("5007", ((File) viewer.getSerializableExtra("filep")).getId());
        assertEquals("5007.mp4", ((java.io.File) viewer.getSerializableExtra("file")).getName());

        ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, viewer);
        assertFalse(openWithoutKey(player).isFinishing());
        player.pause().stop().destroy();
    }

    // ---- helpers ----------------------------------------------------------------------------

    /**
     * Creates the viewer, whose getNativeKey() throws (the stand-in holds no key), so decryption fails
     * inside the viewer's own error handling; the window was already made secure.
     */
    private static <A extends Activity> A openWithoutKey(ActivityController<A> viewer) {
        viewer.setup();
        assertTrue((viewer.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        return viewer.get();
    }

    private static VideoFileListFragment visibleParts(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VideoFileListFragment && fragment.isVisible()) {
                return (VideoFileListFragment) fragment;
            }
        }
        return null;
    }

    private static void signIn(String user, String password) {
        MutableLiveData<Boolean> success = new MutableLiveData<>();
        MutableLiveData<Boolean> completed = new MutableLiveData<>();
        new SessionRepository().loginWithCredentials(user, password, null, success, completed,
                RuntimeEnvironment.getApplication());
        TestSupport.waitUntil("login of " + user, () -> completed.getValue() != null);
        assertEquals(Boolean.TRUE, success.getValue());
    }

    /** Opens the product screen on the store tab, as a product tap does, and waits for its name. */
    private static BaseScreenBinding openProduct(MainActivity main, String id, String name) {
        BaseScreenBinding screen = TestSupport.openProduct(main, id);
        TestSupport.waitUntil("product " + name, () -> TestSupport.visibleTexts(screen.getRoot()).contains(name));
        return screen;
    }

    private static Intent nextStarted(Activity activity) {
        TestSupport.waitUntil("a viewer to start", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static AlertDialog latestAlert() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof AlertDialog && dialog.isShowing());
        return (AlertDialog) dialog;
    }

    private static String messageOf(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Registers and verifies a new account through the backend's API; returns its mobile. */
    private String registerFreshUser() throws Exception {
        String mobile = "0935" + (1000000 + (System.nanoTime() / 1000) % 9000000);
        TestSupport.http("POST", "/api/v1/users", "application/vnd.api+json",
                "{\"data\":{\"type\":\"users\",\"attributes\":{\"name\":\"Trial " + mobile + "\",\"mobile\":\""
                        + mobile + "\",\"password\":\"trial123\"}}}", null);
        TestSupport.http("POST", "/api/v2/users/verify", "application/x-www-form-urlencoded",
                "username=" + mobile + "&sms_token=" + backend.lastCode(mobile), null);
        return mobile;
    }
}
