package com.jaldenex.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.jaldenex.android.binding.BaseScreenBinding;
import com.jaldenex.android.ui.fragments.ProductFragment;
import com.jaldenex.android.util.FragmentNavigator;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.Backend;

/** Shared plumbing of the tests: the backend replacement, waiting on the main looper, reading the screen. */
public final class TestSupport {

    private static Backend backend;

    private TestSupport() {
    }

    /**
     * Starts the backend replacement once, points the app's jaldenex.backend setting at it, and makes
     * Retrofit take the host's platform (Dalvik: callbacks on the main looper), as on a device.
     */
    public static synchronized Backend backend() throws Exception {
        if (backend == null) {
            backend = Backend.start(0);
            System.setProperty("jaldenex.backend", backend.baseUrl());
        }
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        return backend;
    }

    /**
     * Runs the main looper, its clock following real time, until the condition holds (network replies
     * arrive on other threads).
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets the requests a test started finish (OkHttp names a thread after the call it runs) and delivers
     * their replies, until three rounds in a row find none running, so that none lands in the next test's app.
     */
    public static void settle() {
        int[] quietRounds = {0};
        waitUntil("requests in flight", () -> {
            boolean running = Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(thread -> thread.getName().startsWith("OkHttp http"));
            quietRounds[0] = running ? 0 : quietRounds[0] + 1;
            return quietRounds[0] >= 3;
        });
    }

    /**
     * A request to the backend replacement, with the bearer token when one is given; a reply other
     * than 2xx fails with its status and text.
     */
    public static String http(String method, String path, String type, String body, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (status >= 300) {
                throw new IOException(method + " " + path + ": " + status + " " + text);
            }
            return text;
        }
    }

    /** Opens the product screen on the store tab, as a product tap does, and waits for its details. */
    public static BaseScreenBinding openProduct(FragmentActivity activity, String id) {
        ProductFragment fragment = new ProductFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productId", id);
        bundle.putInt("menu_id", R.id.menu_store);
        fragment.setArguments(bundle);
        new FragmentNavigator(activity.getSupportFragmentManager()).selectTab(R.id.menu_store, fragment);
        waitUntil("product " + id, () -> fragment.getView() != null
                && ((BaseScreenBinding) DataBindingUtil.getBinding(fragment.getView())).headerLayout.getVisibility() == View.VISIBLE
                && ((BaseScreenBinding) DataBindingUtil.getBinding(fragment.getView())).headerText.getText().length() > 0);
        return DataBindingUtil.getBinding(fragment.getView());
    }

    /** The texts of the visible TextViews under root, in tree order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
