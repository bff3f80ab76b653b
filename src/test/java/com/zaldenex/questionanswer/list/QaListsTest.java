package com.zaldenex.questionanswer.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalia.baseproject.utils.PreferenceStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zaldenex.menu.MainPagerActivityTest;
import com.zaldenex.menu.mvp.view.activity.MainPagerActivity;
import com.zaldenex.questionanswer.R;
import com.zaldenex.questionanswer.mvp.view.activity.MyQuestionDetailActivity;
import com.zaldenex.questionanswer.mvp.view.activity.QuestionFilterActivity;
import com.zaldenex.questionanswer.mvp.view.fragment.CommentListFragment;
import com.zaldenex.questionanswer.mvp.view.fragment.MyAnswerFragment;
import com.zaldenex.questionanswer.mvp.view.fragment.NotAnswerFragment;
import com.zaldenex.questionanswer.mvp.view.fragment.QuestionAnswerFragment;
import com.zaldenex.questionanswer.mvp.view.fragment.ScoreFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The Q&A hall (as the main screen's tab shows it) and its four lists, and the answer filter,
 * against the backend stand-in with one row a page (the pending list: two, of seven), signed in as 王老师 (token T1001,
 * user type A).
 * A fresh stand-in for each test, so each starts from the data file's red dots and locks.
 */
@RunWith(RobolectricTestRunner.class)
public class QaListsTest {

    /**
     * The file every restart in freshServer reloads.
     */
    private static Path data;
    /**
     * Kept so each restart binds the same port, since app.baseUrl is set only once.
     */
    private static int port;
    private static BackendServer server;
    /**
     * Set by openHall and torn down after the test; JUnit makes a new instance per test, so it
     * stays null in tests that host the hall elsewhere.
     */
    private ActivityController<FragmentActivity> host;

    /** The data file with this page size and, beside its own, a pending question for each id given. */
    private static Path dataFile(int pageSize, String... pendingIds) throws Exception {
        // Edits the parsed JSON, so the page size is set whatever the spacing in the file.
        JsonObject db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        db.addProperty("pageSize", pageSize);
        for (String id : pendingIds) {
            db.getAsJsonArray("questions").add(JsonParser.parseString("{\"id\": \"" + id
                    + "\", \"zt\": \"0\", \"stId\": \"5001\", \"ms\": \"问题" + id + "\", \"xsNc\": \"小明\"}"));
        }
        // A temp file because BackendServer.start takes a path to read.
        Path file = Files.createTempFile("qa-lists", ".json");
        Files.write(file, db.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @BeforeClass
    public static void startServer() throws Exception {
        data = dataFile(1);
        server = BackendServer.start(0, data);
        port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
        System.setProperty("app.baseUrl", server.baseUrl());
    }

    @Before
    public void freshServer() throws Exception {
        // Stopping and starting on the same port drops all in-memory changes, such as cleared dots
        // and taken locks, and restarts data-file locks with fresh expiries.
        server.stop();
        server = BackendServer.start(port, data);
        PreferenceStore.getInstance().putString("token", "T1001");
        // User type "A" goes into the same store the app reads from; every test here runs with it.
        PreferenceStore.getInstance().putString("user_type", "A");
    }

    @After
    public void closeHost() {
        if (host != null) {
            // Takes the hosting activity through its end so its fragments don't keep polling into
            // the next test.
            host.pause().stop().destroy();
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void hallClearsRatingAndCommentDotsOnServer() throws Exception {
        // The data file starts with one unseen rating and two unseen comments, read straight from
        // the server before any screen opens.
        assertEquals("1/2", redInfo());
        QuestionAnswerFragment hall = openHall();
        // Tabs 2 and 3 are ratings and comments; their dots show once the hall has fetched the
        // counts.
        waitUntil(() -> dot(hall, 2).getVisibility() == View.VISIBLE && dot(hall, 3).getVisibility() == View.VISIBLE);
        tab(hall, 2).performClick();
        // Opening the ratings tab clears the rating flags on the server (1/2 becomes 0/2) and
        // hides that tab's dot, while the pending tab's dot stays.
        waitUntil(() -> redInfo().equals("0/2") && dot(hall, 2).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, dot(hall, 0).getVisibility());
        tab(hall, 3).performClick();
        waitUntil(() -> redInfo().equals("0/0") && dot(hall, 3).getVisibility() == View.GONE);
    }

    /** From the main pager's 问答 tab, two rows a page and 7 pending: 2, 4, 6, 7 rows, no more, then a pull down reloads. */
    @Test
    public void pendingListPagesAndLockDecidesDetailOrTip() throws Exception {
        // A restart with two rows a page and three extra pending questions, so seven are pending
        // in all.
        server.stop();
        server = BackendServer.start(port, dataFile(2, "2007", "2008", "2009"));
        MainPagerActivity main = MainPagerActivityTest.openHome("T1001");
        ((ViewGroup) main.findViewById(com.zaldenex.menu.R.id.mu_main_menubar)).getChildAt(1).performClick();
        // After the menubar click, the main pager's second fragment is the hall; its pending page
        // is found inside it.
        NotAnswerFragment pending = page((QuestionAnswerFragment) main.getSupportFragmentManager().getFragments().get(1),
                NotAnswerFragment.class);
        RecyclerView list = shows(pending, R.id.not_answer_recycler_view, 2);
        SmartRefreshLayout layout = pending.getView().findViewById(R.id.not_answer_refresh_layout);
        // Each drag adds one page: 2 + 2 = 4, 6, then 7, since the last page holds the single
        // remaining row.
        for (int rows : new int[]{4, 6, 7}) {
            dragUp(layout);
            waitUntil(() -> list.getAdapter().getItemCount() == rows);
        }
        ShadowToast.reset();
        // The page after the seventh row is empty, which the list answers with its no-more-data
        // toast and no new rows.
        dragUp(layout);
        waitUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(7, list.getAdapter().getItemCount());
        List<String> rows = rows(list);
        // Rows 0 to 2 are the added 2009, 2008, 2007; rows 3 to 6 are the data file's own pending
        // questions in descending id order.
        assertTrue(rows.get(3), rows.get(3).contains("首项和公差怎么求？"));
        assertTrue(rows.get(4), rows.get(4).contains("求导以后怎么判断？"));
        assertTrue(rows.get(5), rows.get(5).contains("第二问的公式怎么来的？"));
        // Row 5 is question 2002, which opens the detail screen with type 0.
        Intent detail = tap(list, 5);
        assertEquals(MyQuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(0, detail.getIntExtra("param_type_key", -1));
        assertEquals("2002", detail.getStringExtra("detail_question_id"));

        // Row 4 is a question another teacher holds in the data file, so the click ends in the tip
        // dialog instead of a screen.
        list.getChildAt(4).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该问题正在由其他老师回答，请刷新后重试"));

        // The refresh is only started once the layout is at rest, since it may refuse otherwise.
        waitUntil(() -> layout.getState() == RefreshState.None);
        layout.autoRefresh();
        // The pull-down reload drops the loaded pages and shows the first page again, newest
        // (2009) on top.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(rows(list).get(0).contains("问题2009"));
    }

    @Test
    public void myAnswersPageAndOpenDetail() throws Exception {
        QuestionAnswerFragment hall = openHall();
        // Page 1 of the hall is the teacher's own answers.
        hall.selectPage(1);
        MyAnswerFragment mine = page(hall, MyAnswerFragment.class);
        // One row a page: the first load shows one answer, the drag brings the second.
        RecyclerView list = shows(mine, R.id.my_question_recycler_view, 1);
        loadMore(mine, R.id.my_question_refresh_layout);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        List<String> rows = rows(list);
        assertTrue(rows.get(0), rows.get(0).contains("导数小于零说明什么？"));
        assertTrue(rows.get(1), rows.get(1).contains("首项和公差怎么求？"));
        Intent detail = tap(list, 1);
        // Type 1 is what the answered lists open the detail with, unlike the pending list's 0.
        assertEquals(1, detail.getIntExtra("param_type_key", -1));
        assertEquals("2004", detail.getStringExtra("detail_question_id"));
    }

    @Test
    public void ratingsShowTagsAndPage() throws Exception {
        QuestionAnswerFragment hall = openHall();
        hall.selectPage(2);
        ScoreFragment ratings = page(hall, ScoreFragment.class);
        // Ratings are sorted by their rating time, newest first.
        RecyclerView list = shows(ratings, R.id.score_recycler_view, 1);
        loadMore(ratings, R.id.score_refresh_layout);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        List<String> rows = rows(list);
        assertTrue(rows.get(0), rows.get(0).contains("还想再问一下") && rows.get(0).contains("讲解清楚"));
        assertTrue(rows.get(1), rows.get(1).contains("谢谢老师"));
        // The second row's tag flow, read child by child to check both tags are shown.
        ViewGroup tags = list.getChildAt(1).findViewById(R.id.item_score_tag_flow);
        assertTrue(texts(tags).contains("讲解清楚") && texts(tags).contains("很有耐心"));
        // The second rating belongs to question 2005.
        assertEquals("2005", tap(list, 1).getStringExtra("detail_question_id"));
    }

    @Test
    public void commentsPageAndOpenTheirQuestion() throws Exception {
        QuestionAnswerFragment hall = openHall();
        hall.selectPage(3);
        // Page 3 lists comments on this teacher's answers, newest id first.
        CommentListFragment comments = page(hall, CommentListFragment.class);
        RecyclerView list = shows(comments, R.id.comment_recycler_view, 1);
        loadMore(comments, R.id.comment_refresh_layout);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        List<String> rows = rows(list);
        assertTrue(rows.get(0), rows.get(0).contains("小华") && rows.get(0).contains("我也有同样的问题"));
        assertTrue(rows.get(1), rows.get(1).contains("明白了，谢谢"));
        // Tapping a comment opens the question it was made on, as an answered question (type 1).
        Intent detail = tap(list, 0);
        assertEquals(1, detail.getIntExtra("param_type_key", -1));
        assertEquals("2004", detail.getStringExtra("detail_question_id"));
    }

    /** Score 4 and 2025.08.17-2025.08.19 leave only question 2004; a half range is refused. */
    @Test
    public void filterByScoreAndDateRangeShowsOnlyMatchingAnswers() throws Exception {
        QuestionAnswerFragment hall = openHall();
        hall.selectPage(1);
        MyAnswerFragment mine = page(hall, MyAnswerFragment.class);
        RecyclerView list = shows(mine, R.id.my_question_recycler_view, 1);

        // The filter screen is built from the very intent the click started, as the system would.
        Intent open = click(mine.rootView.findViewById(R.id.my_question_ll_filter_container));
        Activity filter = Robolectric.buildActivity(QuestionFilterActivity.class, open).setup().get();
        ViewGroup teachers = filter.findViewById(R.id.filter_teacher_tag_flow);
        // The teacher list comes from the server, so it is awaited before reading its two names.
        waitUntil(() -> teachers.getChildCount() == 2);
        assertTrue(texts(teachers).contains("王老师") && texts(teachers).contains("李老师"));
        ((ViewGroup) filter.findViewById(R.id.filter_score_tag_flow)).getChildAt(3).performClick();
        // The score tag clicked just before is the fourth one, which the label below shows as a 4
        // score.
        pickDate(filter, R.id.filter_ll_start_time_container, 2025, 8, 17);
        assertEquals("2025.08.17", ((TextView) filter.findViewById(R.id.filter_tv_start_time)).getText().toString());
        filter.findViewById(R.id.filter_tv_ok).performClick();
        // With only a start date the OK button is refused with a toast and the filter screen stays
        // open.
        assertEquals("请选择截止时间", ShadowToast.getTextOfLatestToast());
        assertFalse(filter.isFinishing());
        pickDate(filter, R.id.filter_ll_end_time_container, 2025, 8, 19);
        filter.findViewById(R.id.filter_tv_ok).performClick();
        assertTrue(filter.isFinishing());

        // Finishing the filter reloads the answers with the chosen score and dates; only question
        // 2004 matches.
        waitUntil(() -> rows(list).toString().contains("首项和公差怎么求？"));
        assertEquals("4分  2025.08.17~2025.08.19",
                ((TextView) mine.rootView.findViewById(R.id.my_question_tv_filter_data)).getText().toString());
        ShadowToast.reset();
        // One row a page and one match, so the next page is empty and the list reports no more
        // data.
        loadMore(mine, R.id.my_question_refresh_layout);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());

        // a further pull asks nothing, says so again and lets the footer come back to rest
        ShadowToast.reset();
        loadMore(mine, R.id.my_question_refresh_layout);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        SmartRefreshLayout layout = mine.getView().findViewById(R.id.my_question_refresh_layout);
        waitUntil(() -> layout.getState() == RefreshState.None);
    }

    /** The hall as the main screen's pager shows it: added to an activity and visible. */
    private QuestionAnswerFragment openHall() {
        // A plain FragmentActivity stands in for the main pager as the hall's host.
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        QuestionAnswerFragment hall = new QuestionAnswerFragment();
        // Marked visible before it is added, so the hall acts as the pager's shown page from its
        // first callbacks.
        hall.setUserVisibleHint(true);
        // commitNow adds the fragment synchronously; the idle after it runs the work the hall
        // posts while starting.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, hall).commitNow();
        idle(100);
        return hall;
    }

    /** The hall's page of that type, once the pager has made it. */
    private static <T extends Fragment> T page(QuestionAnswerFragment hall, Class<T> type) throws Exception {
        // A list serves as a holder because the lambda can't assign a local; the isEmpty check
        // keeps the first match only.
        List<T> found = new ArrayList<>();
        waitUntil(() -> {
            for (Fragment f : hall.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && found.isEmpty()) {
                    found.add(type.cast(f));
                }
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    private static ViewGroup tab(QuestionAnswerFragment hall, int i) {
        // The tab layout's first child holds the tab views, so child i of it is tab i.
        ViewGroup tabLayout = hall.rootView.findViewById(R.id.question_tablayout);
        return (ViewGroup) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
    }

    /** The red dot on the hall's tab i. */
    private static View dot(QuestionAnswerFragment hall, int i) {
        // Child 1 of a tab view is its dot; child 0 is taken as the title.
        return tab(hall, i).getChildAt(1);
    }

    /** The page's list once it shows `rows` rows. */
    private static RecyclerView shows(Fragment page, int listId, int rows) throws Exception {
        // getView is null until the page is created and the adapter is null until set, so both are
        // checked before counting rows.
        waitUntil(() -> page.getView() != null && ((RecyclerView) page.getView().findViewById(listId)).getAdapter() != null
                && ((RecyclerView) page.getView().findViewById(listId)).getAdapter().getItemCount() == rows);
        return page.getView().findViewById(listId);
    }

    /** The user pulls the list up at its end. */
    private static void loadMore(Fragment page, int refreshId) throws Exception {
        dragUp(page.getView().findViewById(refreshId));
    }

    /**
     * A drag up at the list's end, once the layout is back at rest and a first-page reload that the tab
     * switch started beside the page's own first load has landed: the layout's own load-more.
     */
    private static void dragUp(SmartRefreshLayout layout) throws Exception {
        // Waits for rest, then sleeps in real time so a network reply in flight can land, and
        // idles so the main looper delivers it; only then is the drag made.
        waitUntil(() -> layout.getState() == RefreshState.None);
        Thread.sleep(300);
        idle(300);
        // False here means the layout refused the drag, which would otherwise show up later as a
        // missing page.
        assertTrue(layout.autoLoadMore());
    }

    private static Intent tap(RecyclerView list, int row) throws Exception {
        // Forces a layout so the row's child view exists before it is clicked.
        rows(list);
        return click(list.getChildAt(row));
    }

    /** Clicks and returns the screen that the click started. */
    private static Intent click(View view) throws Exception {
        // Cleared first so the peek below can only see the screen this click started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        view.performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the date picker, turns its wheels as the user would and confirms. */
    private static void pickDate(Activity filter, int containerId, int year, int month, int day) {
        filter.findViewById(containerId).performClick();
        int[][] wheels = {{com.bigkoo.pickerview.R.id.year, year}, {com.bigkoo.pickerview.R.id.month, month},
                {com.bigkoo.pickerview.R.id.day, day}};
        for (int[] w : wheels) {
            NumberPicker wheel = filter.findViewById(w[0]);
            // NumberPicker.setValue does not call the change listener, so the listener is called
            // by hand with the old and new values, as a turned wheel would.
            int old = wheel.getValue();
            wheel.setValue(w[1]);
            NumberPicker.OnValueChangeListener turned = shadowOf(wheel).getOnValueChangeListener();
            // A wheel with no listener set gets only the value.
            if (turned != null) {
                turned.onValueChange(wheel, old, w[1]);
            }
        }
        filter.findViewById(com.bigkoo.pickerview.R.id.btnSubmit).performClick();
    }

    /** Each row's texts, after laying the list out on a phone-sized screen. */
    private static List<String> rows(RecyclerView list) {
        // Measured and laid out at a fixed 1080 by 5000 so the RecyclerView creates its child
        // views; without a layout getChildCount stays at 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            // Each text ends with "|" so the row string keeps texts apart; unlike a visibility
            // check, hidden views are counted too.
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** "score/pl": the stand-in's red-dot counts for 王老师. */
    private static String redInfo() throws Exception {
        // A POST with no body, sent as teacher T1001.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "apz/wd/getQuesZsIsRed").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("token", "T1001");
        JsonObject d = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data");
        // Gives "score/pl", for example "1/2" for one unseen rating and two unseen comments.
        return d.get("score").getAsInt() + "/" + d.get("pl").getAsInt();
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward, running each task that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Unlike BooleanSupplier, a check may throw, as redInfo does.
     */
    interface Check {
        boolean ok() throws Exception;
    }

    private static void waitUntil(Check done) throws Exception {
        // At most 300 rounds of a 20 ms sleep and a 20 ms idle, about 6 s of real waiting.
        for (int i = 0; i < 300 && !done.ok(); i++) {
            Thread.sleep(20);
            idle(20);
        }
        // A last check after the loop, so a condition met on the final round still passes.
        assertTrue("timed out", done.ok());
    }
}
