package com.zaldenex.hukaohelper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/**
 * README's start command (not a test of the suite): starts the backend stand-in, runs the launcher under
 * Robolectric, prints the consent prompt's texts and agrees, follows the splash to the screen it reaches and
 * prints that screen's visible texts. With
 * -Dstart.login=phone/password it logs in there first and prints the screen the login leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port. The base URL property must be set before any
        // activity runs, since the app reads its server address from it.
        server = BackendServer.start(0);
        System.setProperty(App.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The prompt shows only until consent is stored, so a run that finds consent already given
        // goes straight on.
        if (prompt != null && prompt.isShowing()) {
            print("SplashActivity: consent prompt", prompt.getWindow().getDecorView());
            prompt.findViewById(com.calsalia.baseproject.R.id.base_tip_tv_positive_btn).performClick();
        }
        Activity screen = follow(splash);
        String login = System.getProperty("start.login");
        if (login != null) {
            // The limit of 2 keeps any further '/' inside the password. A value without '/' has no
            // second part and fails at index 1.
            String[] phoneAndPassword = login.split("/", 2);
            ((EditText) screen.findViewById(com.zaldenex.login.R.id.pwd_login_edt_phone)).setText(phoneAndPassword[0]);
            ((EditText) screen.findViewById(com.zaldenex.login.R.id.pwd_login_edt_pwd)).setText(phoneAndPassword[1]);
            screen.findViewById(com.zaldenex.login.R.id.pwd_login_btn_login).performClick();
            screen = follow(screen);
        }
        print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
    }

    private static void print(String title, View root) {
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("=== " + title + " ===\n" + texts);
    }

    /** Waits for the screen to start the next one (if it does) and opens that one with its intent. */
    private static Activity follow(Activity from) throws Exception {
        Intent next = null;
        // Up to 200 rounds of 25 ms, about 5 s, for background callbacks to post the next start. A
        // screen that starts nothing is returned as it is.
        for (int i = 0; i < 200 && next == null; i++) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(25);
            }
        }
        if (next == null) {
            return from;
        }
        Activity screen = Robolectric.buildActivity(StartApp.class.getClassLoader()
                .loadClass(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // About 1 s of settling, so the new screen's own requests can fill its views before they
        // are printed.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return screen;
    }

    /** Texts of the views shown, leaving out what lies wholly above or below its parent (a refresh header or footer at rest). */
    private static void collectTexts(View view, StringBuilder out) {
        // A view with its bottom at 0 or less, or its top at or past the parent's height, is
        // skipped together with all its children.
        if (!view.isShown() || view.getParent() instanceof View
                && (view.getBottom() <= 0 || view.getTop() >= ((View) view.getParent()).getHeight())) {
            return;
        }
        if (view instanceof TextView) {
            // Empty text falls back to the hint, so empty input fields still print what they ask
            // for.
            CharSequence text = ((TextView) view).getText().length() > 0 ? ((TextView) view).getText() : ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
