/*
 * Drives MyQuestionDetailActivity under Robolectric against one BackendServer started for the
 * whole class with one comment per page, so each list page holds a single comment. Every test
 * builds the detail screen from an intent carrying a question id and TYPE_ALL, then polls with
 * QaScreens.waitUntil, because replies come from the network while the main looper only moves when
 * idled. The first test walks comment paging and the audio-to-text button of question 2005. The
 * second follows the answer button on a free question, which ends in the editor and a server-side
 * lock, and on a held question, which ends in a tip dialog and no navigation.
 */
package com.zaldenex.questionanswer.detail;

import static com.zaldenex.questionanswer.detail.QaScreens.openStarted;
import static com.zaldenex.questionanswer.detail.QaScreens.post;
import static com.zaldenex.questionanswer.detail.QaScreens.shown;
import static com.zaldenex.questionanswer.detail.QaScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalia.baseproject.view.TipDialog.TipDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zaldenex.questionanswer.R;
import com.zaldenex.questionanswer.mvp.view.activity.MyQuestionDetailActivity;
import com.zaldenex.questionanswer.mvp.view.activity.TeacherEditAnswerActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The question detail against the backend stand-in (one comment per page): question 2005 with its
 * text and voice answers and two comments; 2001 is free to answer, 2003 is held by teacher 1002.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class QuestionDetailTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Page size 1 makes question 2005's two comments arrive one per page, which the paging
        // test counts on.
        server = QaScreens.startServer(1);
    }

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test is signed in as teacher 1001 whatever the previous
        // one left in the store.
        QaScreens.login();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void detailShowsAnswersCommentsNextPageAndAudioText() throws Exception {
        // The first page shows the question, its text answer and only one of the two comments.
        MyQuestionDetailActivity detail = open("2005");
        RecyclerView list = detail.findViewById(R.id.question_detail_recycler_view);
        waitUntil(() -> shown(list).contains("明白了，谢谢"));
        assertTrue(shown(list).contains("导数小于零说明什么？"));
        assertTrue(shown(list).contains("在(-1,1)上小于零，所以单调递减"));
        assertFalse(shown(list).contains("老师讲得很好"));

        SmartRefreshLayout layout = detail.findViewById(R.id.question_detail_refresh_layout);
        // Toast counts are read from here on, so earlier toasts can't break the counts below.
        ShadowToast.reset();
        // The first drag asks for the page after the shown comment and brings in the second one;
        // the first stays listed.
        dragUp(layout);
        assertTrue(shown(list).contains("老师讲得很好"));
        assertTrue(shown(list).contains("明白了，谢谢"));
        dragUp(layout);
        assertEquals(0, ShadowToast.shownToastCount());
        dragUp(layout);
        assertEquals("没有更多评论了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        // findViewById on the list gives the first matching view, so this taps the first audio
        // row's convert button, which fetches the recognised text.
        list.findViewById(R.id.item_audio_ll_turn_container).performClick();
        waitUntil(() -> shown(list).contains("导数小于零，函数就单调递减"));
        assertEquals("已转文字", ((TextView) list.findViewById(R.id.item_audio_tv_turn_btn)).getText().toString());
    }

    @Test
    public void answerLocksAndOpensEditorUnlessAnotherTeacherHoldsIt() throws Exception {
        MyQuestionDetailActivity detail = open("2001");
        waitUntil(() -> shown(detail.findViewById(R.id.question_detail_recycler_view)).contains("这道题为什么是单调递减？"));
        detail.findViewById(R.id.question_detail_tv_answer_btn).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        TeacherEditAnswerActivity editor = openStarted(TeacherEditAnswerActivity.class);
        assertEquals("这道题为什么是单调递减？", ((TextView) editor.findViewById(R.id.reply_tv_ask_txt)).getText().toString());
        assertEquals("Y", post(server, "apz/wd/getQuesIsLock", "T1002", "quesId", "2001")
                .getAsJsonObject("data").get("isLock").getAsString());

        MyQuestionDetailActivity locked = open("2003");
        waitUntil(() -> shown(locked.findViewById(R.id.question_detail_recycler_view)).contains("求导以后怎么判断？"));
        locked.findViewById(R.id.question_detail_tv_answer_btn).performClick();
        // Polls for a TipDialog in particular rather than any latest dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertTrue(shown(tip.getWindow().getDecorView()).contains("该问题正在由其他老师回答，请刷新后重试"));
        // The editor intent from the first half was taken off the queue by openStarted, so null
        // here means the held question started no screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /** The user drags the list up at its end; the layout loads more and comes back to rest. */
    private static void dragUp(SmartRefreshLayout layout) throws InterruptedException {
        // autoLoadMore gives false when the layout won't start a load, for example while not at
        // rest; asserting it stops a silently ignored drag.
        assertTrue(layout.autoLoadMore());
        // Waiting for the state to leave None first keeps the next wait from passing before the
        // load has begun.
        waitUntil(() -> layout.getState() != RefreshState.None);
        waitUntil(() -> layout.getState() == RefreshState.None);
    }

    private static MyQuestionDetailActivity open(String questionId) {
        // Both extras are read by the detail screen; TYPE_ALL is the mode every test here opens it
        // in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyQuestionDetailActivity.class)
                .putExtra(MyQuestionDetailActivity.DETAIL_QUESTION_ID, questionId)
                .putExtra(MyQuestionDetailActivity.PARAM_TYPE_KEY, MyQuestionDetailActivity.TYPE_ALL);
        return Robolectric.buildActivity(MyQuestionDetailActivity.class, intent).setup().get();
    }
}
