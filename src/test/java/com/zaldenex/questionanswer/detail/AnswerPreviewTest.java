/*
 * Shows QuestionPreviewActivity for question 2002 with a draft written straight into
 * PreferenceStore, in the JSON form the editor saves: an array of items, each with a type and a
 * txt. The test waits until both the draft answer and the question text appear in the recycler,
 * then submits. It then builds the MyQuestionDetailActivity that was started and waits for the
 * answer to appear there, which can only come from what the server stored. The tall screen set by
 * the qualifiers lets the list lay out more rows at once.
 */
package com.zaldenex.questionanswer.detail;

import static com.zaldenex.questionanswer.detail.QaScreens.openStarted;
import static com.zaldenex.questionanswer.detail.QaScreens.shown;
import static com.zaldenex.questionanswer.detail.QaScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.calsalia.baseproject.utils.PreferenceStore;
import com.zaldenex.questionanswer.R;
import com.zaldenex.questionanswer.mvp.view.activity.MyQuestionDetailActivity;
import com.zaldenex.questionanswer.mvp.view.activity.QuestionPreviewActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The answer preview: the draft the editor saved under "<quesId><isContinueAsk>" is shown under
 * question 2002 and submitted; the question's detail then shows the answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class AnswerPreviewTest {

    private static final String ANSWER = "第二问用等差数列求和公式推导即可";

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class through QaScreens, which also provides the login run before
        // each test.
        server = QaScreens.startServer(10);
    }

    @Before
    public void setUp() throws Exception {
        QaScreens.login();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void draftShownUnderQuestionIsSubmitted() throws Exception {
        // One type-0 item holding the answer text, stored under the key for question 2002 with
        // isContinueAsk false.
        PreferenceStore.getInstance().putString("2002false", "[{\"type\":0,\"txt\":\"" + ANSWER + "\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionPreviewActivity.class)
                .putExtra(QuestionPreviewActivity.extraQuestionId, "2002")
                .putExtra(QuestionPreviewActivity.extraIsContinueAsk, false);
        QuestionPreviewActivity preview = Robolectric.buildActivity(QuestionPreviewActivity.class, intent).setup().get();
        View list = preview.findViewById(R.id.question_detail_recycler_view);
        // The draft text is waited for first, since the list fills only after the server replies;
        // the question text is then expected in the same list.
        waitUntil(() -> shown(list).contains(ANSWER));
        assertTrue(shown(list).contains("第二问的公式怎么来的？"));

        preview.findViewById(R.id.question_detail_tv_commit_answer_btn).performClick();
        // peekNextStartedActivity does not consume the intent, so openStarted can still take it
        // below.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("提交完成", ShadowToast.getTextOfLatestToast());
        // A successful submit removes the draft key.
        assertTrue(TextUtils.isEmpty(PreferenceStore.getInstance().getString("2002false")));

        MyQuestionDetailActivity detail = openStarted(MyQuestionDetailActivity.class);
        View answered = detail.findViewById(R.id.question_detail_recycler_view);
        // The detail screen loads from the server, so finding the answer text there shows the
        // submit was stored.
        waitUntil(() -> shown(answered).contains(ANSWER));
    }
}
