/*
 * Runs MainPagerActivity under Robolectric against a BackendServer whose address is put in the
 * app.baseUrl property. openHome seeds PreferenceStore with a token and the user fields, follows
 * the home route and builds the pager from the intent it started. The home figures are compared
 * with sumInfo, which sends the same request straight to the server, so the test checks the screen
 * against the server's own answer rather than fixed numbers. openHome, startedLogin, waitUntil and
 * text are static, and openHome, startedLogin and waitUntil are also used by MoreScreensTest.
 */
package com.zaldenex.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calsalia.baseproject.utils.PreferenceStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldenex.login.mvp.view.activity.PhoneLoginActivity;
import com.zaldenex.menu.mvp.view.activity.MainPagerActivity;
import com.zaldenex.questionanswer.mvp.view.fragment.QuestionAnswerFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.navigation.RouterManager;
import backend.BackendServer;

/**
 * The main pager and its home tab, from the home route against the backend stand-in, logged in as
 * teacher 13800000001 (token T1001).
 */
@RunWith(RobolectricTestRunner.class)
public class MainPagerActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started once for the whole class and stopped in stopServer.
        server = BackendServer.start(0);
        System.setProperty("app.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void homeShowsTheServersFigures() throws Exception {
        MainPagerActivity main = openHome("T1001");
        JsonObject sum = sumInfo();
        TextView score = main.findViewById(R.id.home_tv_score);
        // A non-empty score is taken as the sign that the home data has arrived. The other fields
        // are read straight after it, on the assumption that they are filled from the same reply.
        waitUntil(() -> score.getText().length() > 0);
        assertEquals(sum.get("avgScore").getAsString(), score.getText().toString());
        // The count is shown with a suffix appended; a sumCns of 12, for example, must show as 12
        // followed by that suffix.
        assertEquals(sum.get("sumCns").getAsString() + "条评分", text(main, R.id.home_tv_score_count));
        assertEquals(sum.get("dayCns").getAsString(), text(main, R.id.home_tv_answer_count));
        assertEquals(sum.get("monCns").getAsString(), text(main, R.id.home_tv_total_answer_count));
    }

    @Test
    public void tabsShowQuestionsAndMore() throws Exception {
        MainPagerActivity main = openHome("T1001");
        ViewGroup menuBar = main.findViewById(R.id.mu_main_menubar);
        ViewPager pager = main.findViewById(R.id.vp_main_viewpager);
        // Tab 1 is the questions tab. After the looper is drained, the fragment at index 1 in the
        // fragment manager must be the QuestionAnswerFragment that the pager has made visible.
        menuBar.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        Fragment questions = main.getSupportFragmentManager().getFragments().get(1);
        assertTrue(questions instanceof QuestionAnswerFragment && questions.getUserVisibleHint());
        // Tab 2 is the more tab. The wait ends when its phone field is filled; the pager must then
        // be on page 2 and show the same phone and name that openHome stored.
        menuBar.getChildAt(2).performClick();
        waitUntil(() -> text(main, R.id.more_tv_user_phone).length() > 0);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("13800000001", text(main, R.id.more_tv_user_phone));
        assertEquals("王老师", text(main, R.id.more_tv_user_name));
    }

    @Test
    public void invalidTokenLogsOutToLogin() throws Exception {
        // The server rejects this token. The pager must then close, show the re-login toast, clear
        // token and user_name to empty strings, and start the phone login.
        MainPagerActivity main = openHome("T-expired");
        waitUntil(main::isFinishing);
        assertEquals("登录失效，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertEquals("", PreferenceStore.getInstance().getString("token"));
        assertEquals("", PreferenceStore.getInstance().getString("user_name"));
        assertTrue(startedLogin());
    }

    /** Logged in with this token, follows the home route and shows the main pager. */
    public static MainPagerActivity openHome(String token) {
        // All three values are written before the navigation, so the pager finds them when it is
        // created.
        PreferenceStore.getInstance().putString("token", token);
        PreferenceStore.getInstance().putString("user_tel", "13800000001");
        PreferenceStore.getInstance().putString("user_name", "王老师");
        // Clearing first makes the intent read below the one that navigateToHome started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        RouterManager.navigateToHome();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainPagerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainPagerActivity.class, intent).setup().get();
    }

    /** Whether any activity started since the last look is the phone login. */
    public static boolean startedLogin() {
        // Reading the queue consumes it. The loop stops at the first login intent, so intents
        // started after it stay queued, and a later call only sees what is left or what has been
        // started since.
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (PhoneLoginActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** The stand-in's own answer to the home request for T1001. */
    private static JsonObject sumInfo() throws Exception {
        // The path is appended to baseUrl() directly, so the base URL is expected to end with a
        // slash. The token header is always T1001, so this matches only what a pager opened with
        // that token shows.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "apz/index/getSumInfo").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("token", "T1001");
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            // Only the reply's data object is returned; the test reads avgScore, sumCns, dayCns
            // and monCns from it.
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data");
        }
    }

    static String text(MainPagerActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Same polling as in LoginScreensTest: up to 400 rounds of 25 ms. It returns without failing
     * on a timeout and drains the looper once more at the end.
     */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }
}
