/*
 * Launches the app as a launcher would, under Robolectric. It resolves the manifest's launch
 * intent, builds that activity, waits for it to finish, and builds the activity it started,
 * printing each screen's visible texts. It then lets about three seconds of real time pass so that
 * late replies arrive, and prints the final screen. When native graphics are on, it also draws
 * that screen into a PNG file.
 */
package com.jaldenex.android;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The start (README "Start"), not a test: launches the app as its host would, against the backend
 * replacement, prints what each screen shows and saves the final screen to target/start-screen.png.
 * The normal test run excludes it; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("[start] backend replacement at " + TestSupport.backend().baseUrl());
        System.out.println("[start] application created: " + RuntimeEnvironment.getApplication().getClass().getName());

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        // setup() takes the activity through create, start and resume before its texts are read.
        Activity screen = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        show("launcher activity", screen);

        Activity splash = screen;
        // Expects the launched activity to finish by itself; waitUntil fails after 15 seconds if
        // it doesn't.
        TestSupport.waitUntil("the splash to hand over", splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        show("opened by the splash", screen);

        // Lets the screen's own requests (store banners, images) arrive before the final picture.
        settle(3000);
        show("final screen", screen);
        save(screen.getWindow().getDecorView(), new File("target/start-screen.png"));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // The cast is unchecked; a class that is not an Activity would only fail once it is used.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void show(String step, Activity screen) {
        // Delivers pending main-looper work first, so the printed texts reflect posted updates.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("[start] " + step + ": " + screen.getClass().getSimpleName());
        List<String> texts = TestSupport.visibleTexts(screen.getWindow().getDecorView());
        if (texts.isEmpty()) {
            System.out.println("[start]     (no text shown)");
        }
        for (String text : texts) {
            System.out.println("[start]     " + text);
        }
    }

    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // While waiting, waitUntil keeps idling the looper in 20 ms steps, so replies are
        // delivered during the pause; a final 100 ms of looper time follows.
        TestSupport.waitUntil("time to pass", () -> System.currentTimeMillis() >= end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void save(View root, File png) throws Exception {
        // Without native graphics mode nothing is drawn and no file is written.
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            System.out.println("[start] no screenshot: Robolectric has no native graphics on this machine");
            return;
        }
        // The bitmap takes the laid-out root's size; the 100 quality argument has no effect for
        // PNG, which is lossless.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the target folder if it is missing before the file is opened.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot of the final screen saved to " + png.getPath()
                + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
