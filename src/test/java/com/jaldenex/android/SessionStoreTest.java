/*
 * Tests SessionStore against the backend replacement. One test stores a preference in encrypted
 * form and reads it back. The other posts a real login form to the backend, maps the JSON reply
 * into LoginResponse and passes it to saveLoginResponse. It then checks the token, user, credit,
 * folders and purchased products that land in SessionStore's static fields.
 */
package com.jaldenex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldenex.android.model.api.Folder;
import com.jaldenex.android.model.api.LoginResponse;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.util.SessionStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import retrofit2.Response;

/** The session store keeps encrypted settings and the state of a login reply. */
@RunWith(RobolectricTestRunner.class)
public class SessionStoreTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        // Starts the shared backend on the first call and reuses it later, so baseUrl is ready
        // before any test posts to it.
        TestSupport.backend();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void encryptedPreferenceReadsBack() {
        SessionStore.saveEncryptedPref("theme", "green", context);

        // The raw value under "theme" in the "shared" file differs from the plain text, while
        // decryptPref returns the original.
        assertNotEquals("green", context.getSharedPreferences("shared", Context.MODE_PRIVATE).getString("theme", ""));
        assertEquals("green", SessionStore.decryptPref("theme", context));
    }

    @Test
    public void loginReplyFillsSession() throws Exception {
        // Seeds the account with three products and credit before the login, so the reply carries
        // them.
        for (String id : new String[] {"1001", "1003", "1006"}) TestSupport.backend().giveProduct("09120000001", id);
        TestSupport.backend().giveCredit("09120000001", 150000);
        String reply = post(TestSupport.backend().baseUrl() + "/api/v2/login",
                "username=09120000001&password=secret123");
        // The reply is read twice: the raw JSON gives the expected token and credit straight from
        // the server, independent of Gson's mapping into LoginResponse.
        JsonObject raw = JsonParser.parseString(reply).getAsJsonObject();
        LoginResponse login = new Gson().fromJson(reply, LoginResponse.class);

        SessionStore.saveLoginResponse(Response.success(login), context);
        // Runs whatever is queued on the main looper, so values set through it are in place before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Bearer " + raw.get("token").getAsString(), SessionStore.authorizationHeader);
        assertEquals("1", SessionStore.getUserLiveData().get().getId());
        assertEquals("Sara Test", SessionStore.getUserLiveData().get().getName());
        assertEquals(raw.get("credit").getAsDouble(), SessionStore.creditObservable.get(), 0.001);
        List<String> folders = new ArrayList<>();
        for (Folder folder : SessionStore.foldersLiveData.getValue()) {
            folders.add(folder.getId());
        }
        // containsAll allows extra folders; the message prints the full list when one is missing.
        assertTrue(folders.toString(), folders.containsAll(Arrays.asList("1", "2", "3", "11")));
        // The purchased ids come back comma-separated; a set makes their order irrelevant.
        assertTrue(new HashSet<>(Arrays.asList(SessionStore.getPurchasedProducts().split(",")))
                .containsAll(Arrays.asList("1001", "1003", "1006")));
        // The trial already used is in the reviewed list that gates a second trial.
        Product reviewed = new Product();
        reviewed.setId("1002");
        // The Product carries only its id, so isViewed has to answer from state stored by the
        // login.
        assertTrue(reviewed.isViewed());
    }

    private static String post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails here, before the body is read.
        assertEquals(200, connection.getResponseCode());
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
