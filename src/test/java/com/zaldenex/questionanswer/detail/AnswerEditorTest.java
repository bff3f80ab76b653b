/*
 * Drives TeacherEditAnswerActivity, built directly from an EditAnswerParam that holds the question
 * id, against the server that QaScreens starts; setUp logs in again before each test. The editor's
 * RichEditView items are read back as type codes: in these tests text shows as 0, a picture as 1
 * and a voice recording as 2. The first test fills all three, closes with the lock kept, reopens
 * to find the draft restored, submits, and then reads the stored answer and the waiting list back
 * from the server through QaScreens.post. The other two check the minimum-length refusal, that the
 * draft key is written and then removed as the text changes, and that one backspace beside a voice
 * item asks once and removes it.
 */
package com.zaldenex.questionanswer.detail;

import static com.zaldenex.questionanswer.detail.QaScreens.post;
import static com.zaldenex.questionanswer.detail.QaScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.calsalia.baseproject.bean.RichTxtItemBean;
import com.calsalia.baseproject.utils.PreferenceStore;
import com.calsalia.baseproject.view.RichEditText.RichEditView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.zaldenex.baseservicemodel.questionanswer.bean.EditAnswerParam;
import com.zaldenex.questionanswer.R;
import com.zaldenex.questionanswer.mvp.view.activity.TeacherEditAnswerActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * The answer editor: on question 2001, locked by this teacher as the detail's 'answer' does, text, a
 * picture and a voice recording go out as one multipart submit and the draft under "2001false"
 * survives closing the editor; on 2002 short text is refused and an emptied editor leaves no draft.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerEditorTest {

    private static final String TEXT = "先求导再判断导数的正负";

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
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
    public void textPictureAndVoiceSubmitTogetherAfterTheDraftIsRestored() throws Exception {
        // The lock is taken straight on the server with this teacher's token before the editor
        // opens, so the editor sees question 2001 as held by this teacher.
        post(server, "apz/wd/quesLock", "T1001", "quesId", "2001", "lockLx", "1");
        TeacherEditAnswerActivity editor = openEditor("2001");
        ((EditText) editor.findViewById(R.id.reply_rich_edit).findViewById(R.id.rich_edit_txt)).setText(TEXT);

        // a picture from the gallery, handed back the way PictureSelector returns it (its buttons
        // ignore taps in the first 600 ms after boot)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The tap prepares the picker; the chosen picture then comes in through the config's
        // listener below.
        editor.findViewById(R.id.reply_img_photo_btn).performClick();
        File picked = new File(editor.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        // Only the cut path is set here; a 64×48 JPEG is enough for the upload.
        media.setCutPath(picked.getAbsolutePath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                .onResult(new ArrayList<>(Collections.singletonList(media)));
        // Waits until a type-1 item is in the editor, which shows the listener's result was
        // inserted.
        waitUntil(() -> types(editor).contains(1));

        recordThreeSeconds(editor);
        // Index 2 is the voice item: it follows the text at 0 and the picture at 1. Its duration
        // of 3 matches the 3 s the looper was advanced while the button was held.
        RichTxtItemBean voice = items(editor).get(2);
        assertEquals(3, voice.getDuration());
        // Robolectric's MediaRecorder writes no sound: put the bytes the microphone would have given
        Files.write(new File(voice.getUrl()).toPath(), new byte[]{1, 2, 3, 4});

        // 'leave for now' keeps the lock and closes; opening again restores the three items
        editor.findViewById(R.id.reply_tv_cancel_btn).performClick();
        // The left button is the one that closes and keeps the lock.
        ShadowDialog.getLatestDialog().findViewById(R.id.win_tip_tv_left_btn).performClick();
        waitUntil(editor::isFinishing);
        TeacherEditAnswerActivity again = openEditor("2001");
        // A fresh activity restores the draft saved under 2001false, so all three items come back
        // in their original order.
        assertEquals(List.of(0, 1, 2), types(again));

        again.findViewById(R.id.reply_tv_commit_btn).performClick();
        waitUntil(() -> "提交完成".equals(ShadowToast.getTextOfLatestToast()));
        // A successful submit shows the completion toast and removes the draft key.
        assertTrue(TextUtils.isEmpty(PreferenceStore.getInstance().getString("2001false")));

        JsonArray stored = post(server, "apz/wd/getQuesInfo", "T1001", "quesId", "2001")
                .getAsJsonObject("data").getAsJsonArray("hdList");
        // The server holds three answer parts in the editor's order. The picture is stored as lx
        // "2" and the voice as lx "3", so the editor's types 1 and 2 come out one higher. Both
        // have an nr pointing under /files/, and the voice carries len "3", its recorded seconds.
        assertEquals(3, stored.size());
        assertEquals(TEXT, field(stored, 0, "nr"));
        assertEquals("2", field(stored, 1, "lx"));
        assertTrue(field(stored, 1, "nr").contains("/files/"));
        assertEquals("3", field(stored, 2, "lx"));
        assertTrue(field(stored, 2, "nr").contains("/files/"));
        assertEquals("3", field(stored, 2, "len"));
        // Once answered, 2001 must no longer appear in the teacher's waiting list.
        for (JsonElement q : post(server, "apz/wd/getWaitHdList", "T1001").getAsJsonObject("data").getAsJsonArray("quesList")) {
            assertFalse("2001".equals(q.getAsJsonObject().get("id").getAsString()));
        }
    }

    @Test
    public void shortTextIsRefusedAndAnEmptiedEditorLeavesNoDraft() throws Exception {
        // No lock is taken on 2002; the editor is opened directly.
        TeacherEditAnswerActivity editor = openEditor("2002");
        EditText box = editor.findViewById(R.id.reply_rich_edit).findViewById(R.id.rich_edit_txt);
        box.setText("导数 小于 零");
        // The draft is checked straight after setText with no looper idle, so it is written as the
        // text changes.
        assertFalse(TextUtils.isEmpty(PreferenceStore.getInstance().getString("2002false")));

        editor.findViewById(R.id.reply_tv_commit_btn).performClick();
        // The text typed is 7 characters, counting its two spaces, which is under the minimum of
        // 10, so the submit is refused with that toast.
        assertEquals("请输入至少10个字符", ShadowToast.getTextOfLatestToast());

        box.setText("");
        // Emptying the box removes the draft key, and the server still holds no answer parts for
        // 2002.
        assertTrue(TextUtils.isEmpty(PreferenceStore.getInstance().getString("2002false")));
        assertEquals(0, post(server, "apz/wd/getQuesInfo", "T1001", "quesId", "2002")
                .getAsJsonObject("data").getAsJsonArray("hdList").size());
    }

    @Test
    public void oneBackspaceBesideAVoiceAsksOnceAndItsYesRemovesIt() throws Exception {
        TeacherEditAnswerActivity editor = openEditor("2002");
        ((EditText) editor.findViewById(R.id.reply_rich_edit).findViewById(R.id.rich_edit_txt)).setText(TEXT);
        recordThreeSeconds(editor);
        // With no picture added, the voice follows the text directly, giving types 0 and 2.
        assertEquals(List.of(0, 2), types(editor));

        // a tap on the voice puts the cursor beside it; the key goes down there and, a moment later, up
        editor.findViewById(R.id.rich_edit_audio).performClick();
        View besideVoice = editor.findViewById(R.id.rich_edit_audio_edit_text);
        assertTrue(besideVoice.hasFocus());
        // Dialogs are counted first, so the check below requires exactly one new dialog from a
        // single backspace.
        int dialogs = ShadowDialog.getShownDialogs().size();
        besideVoice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        Thread.sleep(150);
        besideVoice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(0), types(editor));
    }

    /** Holds the record button for 3 s. */
    private static void recordThreeSeconds(Activity editor) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Clicking the record icon first switches to the hold-to-record button used below.
        editor.findViewById(R.id.reply_img_record_btn).performClick();
        View hold = editor.findViewById(R.id.reply_tv_record_btn);
        // Both touch events use event and down times of 0. Only the looper's advance by 3 s, while
        // the button is held, sets the recorded length.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static TeacherEditAnswerActivity openEditor(String questionId) {
        EditAnswerParam param = new EditAnswerParam();
        // Only the question id is set; the param reaches the activity through EXTRA_EDIT_PARAM.
        param.setQuestionId(questionId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherEditAnswerActivity.class)
                .putExtra(TeacherEditAnswerActivity.EXTRA_EDIT_PARAM, param);
        return Robolectric.buildActivity(TeacherEditAnswerActivity.class, intent).setup().get();
    }

    private static List<RichTxtItemBean> items(Activity editor) {
        // Returns the editor's own item list, so each call sees the current items.
        return ((RichEditView) editor.findViewById(R.id.reply_rich_edit)).getEditItemList();
    }

    private static List<Integer> types(Activity editor) {
        List<Integer> types = new ArrayList<>();
        for (RichTxtItemBean item : items(editor)) {
            types.add(item.getType());
        }
        return types;
    }

    private static String field(JsonArray items, int index, String name) {
        // Each value is read as a string, so numeric fields such as lx and len are compared as
        // "2", "3" and so on.
        return items.get(index).getAsJsonObject().get(name).getAsString();
    }
}
