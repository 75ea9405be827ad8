/*
 * Tests MyFirebaseMessagingService under Robolectric by calling onMessageReceived and onNewToken
 * on a created service, as the platform would. The first two tests check what the notification
 * manager then holds. The third checks what the next app launch sends to the server. setUp clears
 * the shared SessionStore fields so no session header or earlier LiveData carries over, and
 * tearDown points jaldenex.backend back at the backend and stops whatever the test started. For
 * the token test, recordInits puts a local HttpServer between the app and the backend that
 * forwards every request and keeps each init request's form body.
 */
package com.jaldenex.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.messaging.RemoteMessage;
import com.jaldenex.android.TestSupport;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.view.activities.MainActivity;
import com.jaldenex.android.view.activities.SplashScreenActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.Backend;

/** The push service's own methods, called as the host calls them. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    /**
     * Shared backend from TestSupport, whose baseUrl tearDown restores as the app's target.
     */
    private Backend backend;
    /**
     * Set only by recordInits, so it stays null in the other tests and tearDown must check it.
     */
    private HttpServer recorder;
    /**
     * Held in a field so tearDown can pause, stop and destroy the splash even when an assertion
     * failed.
     */
    private ActivityController<SplashScreenActivity> splash;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        // A null header means the launch runs as a guest.
        SessionStore.authorizationHeader = null;
        SessionStore.orderLiveDataHolder = null;
        SessionStore.errorsLiveData = new MutableLiveData<>();
        SessionStore.reviewedState = new MutableLiveData<>();
    }

    @After
    public void tearDown() {
        // recordInits repoints this property at the recorder, so restoring it here keeps later
        // tests talking to the backend directly.
        System.setProperty("jaldenex.backend", backend.baseUrl());
        if (recorder != null) {
            recorder.stop(0);
        }
        if (splash != null) {
            splash.pause().stop().destroy();
        }
    }

    @Test
    public void messageWithNotificationIsPostedOnItsChannelOpeningMainScreen() {
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        // RemoteMessage reads these keys as the notification's title and body.
        data.putString("gcm.n.title", "New book");
        data.putString("gcm.n.body", "Poems of the Garden is out");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("New book", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Poems of the Garden is out", notification.extras.getString(Notification.EXTRA_TEXT));
        // The service must both post on JALDENEX_SENDER and have created that channel.
        assertEquals("JALDENEX_SENDER", notification.getChannelId());
        assertNotNull(manager.getNotificationChannel("JALDENEX_SENDER"));
        // The PendingIntent's saved Intent shows which screen a tap on the notification opens.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void messageWithDataOnlyPostsNothing() {
        Bundle data = new Bundle();
        // Only a data key and no title or body keys, so no notification should be posted.
        data.putString("product_id", "1001");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void newTokenIsSentByTheNextInit() throws Exception {
        // The token is delivered before any launch, so the init request the splash sends next must
        // carry it.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("fcm-token-40");
        // Must run before the splash is built so its requests already go to the recorder.
        List<String> inits = recordInits();

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jaldenex.android");
        splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup();
        Activity screen = splash.get();
        // Waiting for the splash to finish gives its init request time to pass through the
        // recorder.
        TestSupport.waitUntil("splash to finish", screen::isFinishing);
        // Exactly one init per launch; a second would mean the token triggered its own request.
        assertEquals(1, inits.size());
        assertTrue(inits.get(0), inits.get(0).contains("cloud_token=fcm-token-40"));
    }

    /** Points the app at a pass-through to the backend that keeps the form of every init request. */
    private List<String> recordInits() throws Exception {
        // The server thread adds while the test thread reads, so a copy-on-write list avoids
        // concurrent modification.
        List<String> inits = new CopyOnWriteArrayList<>();
        // Port 0 lets the system choose a free loopback port, read back when building the URL.
        recorder = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        recorder.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            // Only init bodies are recorded; every other request is just forwarded.
            if (exchange.getRequestURI().getPath().endsWith("/v2/init")) {
                inits.add(new String(body, StandardCharsets.UTF_8));
            }
            // The request URI keeps path and query, so the backend sees the same target.
            HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + exchange.getRequestURI()).openConnection();
            c.setRequestMethod(exchange.getRequestMethod());
            // Only these three headers are copied; the app needs no others for the backend to
            // answer the same way.
            for (String header : new String[] {"Authorization", "Content-Type", "Accept"}) {
                if (exchange.getRequestHeaders().getFirst(header) != null) {
                    c.setRequestProperty(header, exchange.getRequestHeaders().getFirst(header));
                }
            }
            // A body is written only when the app sent one, so body-less requests reach the
            // backend unchanged.
            if (body.length > 0) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = c.getResponseCode();
            // For status 400 and up getInputStream throws, so the error stream is read; it can be
            // null when there is no body, giving an empty reply.
            InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
            byte[] reply = in == null ? new byte[0] : in.readAllBytes();
            if (c.getContentType() != null) {
                exchange.getResponseHeaders().set("Content-Type", c.getContentType());
            }
            // For HttpServer a length of -1 means no body, whereas 0 would mean a chunked body of
            // unknown length.
            exchange.sendResponseHeaders(code, reply.length == 0 ? -1 : reply.length);
            if (reply.length > 0) {
                exchange.getResponseBody().write(reply);
            }
            exchange.close();
        });
        recorder.start();
        System.setProperty("jaldenex.backend", "http://127.0.0.1:" + recorder.getAddress().getPort());
        return inits;
    }
}
