/*
 * Runs the exam-point detail screen and the exercises bank tab against a local backend server. The
 * server is started once for the class from stubs/server/data.json, and its address is passed in
 * the app.baseUrl system property. The data is edited before the start: pages hold one item, and a
 * copy of the first exam without its right answer is added as 5002. Each detail test opens the
 * screen through the router as a logged-in user, then polls with waitUntil until the server's
 * replies reach the views.
 */
package com.zaldenex.exercisesbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalia.baseproject.utils.PreferenceStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zaldenex.exercisesbank.mvp.view.activity.FragExercisesAdapter;
import com.zaldenex.exercisesbank.mvp.view.activity.TestDetailActivity;
import com.zaldenex.exercisesbank.mvp.view.fragment.ExercisesBankFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.navigation.RouterManager;
import backend.BackendServer;

/**
 * The exam-point detail (the stand-in's exam point 5001 with its two comments, one per page) and the
 * exercises bank tab.
 */
@RunWith(RobolectricTestRunner.class)
public class TestDetailTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        JsonObject data = JsonParser.parseString(new String(
                Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        // With one item per page, exam 5001's two comments arrive on two separate pages, which the
        // load-more check depends on.
        data.addProperty("pageSize", 1);
        // deepCopy keeps the added exam from sharing objects with the first, so removing zqDa
        // leaves 5001 intact.
        JsonObject noRightAnswer = data.getAsJsonArray("exams").get(0).getAsJsonObject().deepCopy();
        noRightAnswer.addProperty("stId", "5002");
        noRightAnswer.remove("zqDa");
        data.getAsJsonArray("exams").add(noRightAnswer);
        Path file = Files.createTempFile("exercises", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        server = BackendServer.start(0, file);
        // Set before any screen is built so the app's requests go to this server.
        System.setProperty("app.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void examPointShowsStemOptionsAnalysisAndPagesComments() throws Exception {
        TestDetailActivity screen = open("5001");
        // The stem view is also checked for null because it may not exist until the content has
        // loaded.
        waitUntil(() -> screen.findViewById(R.id.tv_question_stem) != null && text(screen, R.id.tv_question_stem).length() > 0);
        assertEquals("【单选题】\t函数 f(x)=x³-3x 在区间(-1,1)上", text(screen, R.id.tv_question_stem));
        assertEquals(4, ((ListView) screen.findViewById(R.id.listView_question_options)).getAdapter().getCount());
        assertTrue(text(screen, R.id.test_tv_analysis).startsWith("f'(x)=3x²-3"));
        assertEquals("B", text(screen, R.id.tv_right_answer));

        FragExercisesAdapter comments = (FragExercisesAdapter) ((RecyclerView) screen.findViewById(R.id.test_detail_recycler_view)).getAdapter();
        // The first page holds one comment because pageSize is 1.
        waitUntil(() -> comments.getData().size() == 1);
        assertEquals("这题要先求导", comments.getData().get(0).getCommentContent());
        // Load-more fetches page two, which raises the count to 2.
        pullUpToLoadMore(screen.findViewById(R.id.test_detail_refresh_layout));
        waitUntil(() -> comments.getData().size() == 2);
        assertEquals("选B没错", comments.getData().get(1).getCommentContent());
    }

    @Test
    public void examPointWithoutRightAnswerStillShowsItsOptions() throws Exception {
        TestDetailActivity screen = open("5002");
        waitUntil(() -> screen.findViewById(R.id.tv_question_stem) != null && text(screen, R.id.tv_question_stem).length() > 0);
        assertEquals(4, ((ListView) screen.findViewById(R.id.listView_question_options)).getAdapter().getCount());
        // Without zqDa the right-answer text is empty while the options still show.
        assertEquals("", text(screen, R.id.tv_right_answer));
    }

    @Test
    public void unknownExamPointShowsFailure() throws Exception {
        TestDetailActivity screen = open("9999");
        // Toasts were cleared in open, so a toast here comes from this screen.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("试题不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("网络不给力，下拉刷新试试", text(screen, R.id.base_tv_no_data_desc));
        // On failure the content container is hidden, leaving the empty-state text visible.
        assertEquals(View.GONE, screen.findViewById(R.id.test_detail_content_container).getVisibility());
    }

    @Test
    public void exercisesBankTabShowsItsPage() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        ExercisesBankFragment tab = new ExercisesBankFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The tab loads only once it is marked visible; right afterwards its loading message is
        // shown.
        tab.setUserVisibleHint(true);
        assertEquals("数据加载中...", text(tab.getView(), R.id.base_tv_no_data_desc));
    }

    /** Logged in, follows the route to the exam point. */
    private static TestDetailActivity open(String testId) {
        // A stored token makes the screen open as a logged-in user.
        PreferenceStore.getInstance().putString("token", "T1001");
        ShadowToast.reset();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        RouterManager.navigateToTestDetail(testId, "31");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Checks that the route resolved to the detail screen before building it from the intent.
        assertEquals(TestDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TestDetailActivity.class, intent).setup().get();
    }

    /** The pull-up a user makes: the layout's own load-more through its footer. */
    private static void pullUpToLoadMore(SmartRefreshLayout layout) {
        // autoLoadMore returns false when the layout did not start loading, and that fails the
        // test here.
        assertTrue(layout.autoLoadMore());
    }

    private static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        }
        // A final idle delivers anything posted after the last round before the condition is
        // asserted.
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }
}
