package com.zaldenex.questionanswer.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.baseproject.utils.PreferenceStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * What the Q&A detail tests share: the backend stand-in, logged in as teacher 1001 (token T1001),
 * and small steps a user takes on the screens.
 */
final class QaScreens {

    private QaScreens() {
    }

    /** The stand-in on the data file with the page size given (1: the two comments of 2005 make two pages). */
    static BackendServer startServer(int pageSize) throws Exception {
        // The page size is set by a plain text replace on the exact pattern "pageSize": 10. If the
        // file's spacing or default changes, nothing is replaced and the file's own size stays in
        // force.
        String data = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
        // The edited copy goes to a temp file, so the data file on disk is never changed.
        Path file = Files.createTempFile("qa-data", ".json");
        Files.write(file, data.replace("\"pageSize\": 10", "\"pageSize\": " + pageSize).getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the server take any free port. The real address is published through
        // app.baseUrl before any screen is built.
        BackendServer server = BackendServer.start(0, file);
        System.setProperty("app.baseUrl", server.baseUrl());
        return server;
    }

    static void login() {
        PreferenceStore.getInstance().putString("token", "T1001");
    }

    /** Creates the activity the last navigation started, checking which screen it is. */
    static <T extends Activity> T openStarted(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets the main looper and the network run until done holds (fails after about 10 s). */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Each round gives up to 400 rounds of 25 ms real sleep, so about 10 s. The sleep gives
        // the network thread real time, and the idle then runs the main-thread work that was
        // posted.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // A last idle runs work posted by the final callback. The assert fails the test if done
        // never held.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertTrue(done.getAsBoolean());
    }

    /** All text the views under root show, one line each. */
    static String shown(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // A hidden or gone view is skipped with all its children, so text in a collapsed part does
        // not count as shown.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** A form POST straight to the stand-in, as another client would send it. */
    static JsonObject post(BackendServer server, String path, String token, String... form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The token header picks the user. A token other than the logged-in one acts as another
        // teacher.
        c.setRequestProperty("token", token);
        StringBuilder body = new StringBuilder();
        // form is read as name, value pairs, and an odd trailing name is dropped. Only values are
        // URL-encoded; names are sent as they are.
        for (int i = 0; i + 1 < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so a failed request fails the test
        // instead of returning data.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
