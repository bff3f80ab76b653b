/*
 * Opens screens directly from hand-built or captured intents under Robolectric and checks each
 * one's visible effect: the reply editor inserting a compressed picture, the rich-text show
 * screen, the PDF viewer and its share, the picture gallery, the camera launcher and the question
 * detail adapter. Pictures are real JPEG files that picture writes to the cache folder. Results
 * that arrive later are awaited by waitUntil, which polls while advancing the main looper. The
 * @Before step empties FileProvider's static cache so each test's own folders are used.
 */
package com.zaldenex.deadscreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalia.baseproject.StorageUtils;
import com.calsalia.baseproject.view.PdfWebActivity;
import com.calsalia.baseproject.view.TakePhotoLunchActivity;
import com.calsalia.baseproject.view.picpreview.PicPreviewActivity;
import com.calsalia.baseproject.view.picpreview.view.GalleryView;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailItemBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailTipBean;
import com.zaldenex.menu.mvp.view.activity.RichEditTestActivity;
import com.zaldenex.menu.mvp.view.activity.RichTextShowActivity;
import com.zaldenex.questionanswer.mvp.view.activity.QuestionDetailAdapter;
import com.zaldenex.questionanswer.mvp.view.activity.TeacherReplyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The screens no caller opens, each started from its own intent.
 */
@RunWith(RobolectricTestRunner.class)
public class DeadScreensTest {

    /** FileProvider keeps its roots in a static map, but Robolectric gives each test new folders. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Reflection on FileProvider's private static field; once the map is empty the next lookup
        // for an authority reads its roots again.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void replyEditorInsertsThePickedPictureAfterCompressingIt() throws Exception {
        TeacherReplyActivity reply = Robolectric.buildActivity(TeacherReplyActivity.class).setup().get();
        // Advances the clock one second so tasks the screen posts with a delay have run before the
        // photo button is pressed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The click comes first because it configures the selector whose onResultCallListener is
        // read below.
        reply.findViewById(com.zaldenex.questionanswer.R.id.reply_img_photo_btn).performClick();
        LocalMedia media = new LocalMedia();
        // Only the cut path is set, so the editor has to take the picture from the cropped file.
        media.setCutPath(picture(reply, "cut.jpg").getAbsolutePath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                .onResult(new ArrayList<>(Collections.singletonList(media)));

        TextView edit = reply.findViewById(com.zaldenex.questionanswer.R.id.reply_rich_edit);
        // The inserted image shows up in the editor text as JSON containing "type":1; waitUntil
        // allows roughly ten seconds for it.
        waitUntil(() -> edit.getText().toString().contains("\"type\":1"));
        // Takes the first "url" value from that JSON; for example "url":"/c/pic/1.jpeg" yields
        // /c/pic/1.jpeg.
        Matcher url = Pattern.compile("\"url\":\"([^\"]+)\"").matcher(edit.getText());
        assertTrue(url.find());
        File compressed = new File(url.group(1));
        // The url must lie in the app's picture folder, end in .jpeg and exist, so it is a new
        // compressed file rather than the cut.jpg that was given.
        assertEquals(new File(StorageUtils.getPicDir(reply)), compressed.getParentFile());
        assertTrue(compressed.getName().endsWith(".jpeg") && compressed.isFile());
    }

    @Test
    public void showScreenRendersWhatTheEditorPassed() throws Exception {
        RichEditTestActivity editor = Robolectric.buildActivity(RichEditTestActivity.class).setup().get();
        // Inserting audio first gives the editor content; the next button starts the show screen
        // with it.
        editor.findViewById(com.zaldenex.menu.R.id.btnInsertAudio).performClick();
        editor.findViewById(com.zaldenex.menu.R.id.btnRichTextShow).performClick();

        // getNextStartedActivity pops the intent the editor started, which is reused unchanged to
        // build the show screen.
        Intent intent = shadowOf(editor).getNextStartedActivity();
        String passed = intent.getStringExtra(RichTextShowActivity.RICH_TEXT_KEY);
        assertTrue(passed, passed.contains("test.mp3"));
        RichTextShowActivity show = Robolectric.buildActivity(RichTextShowActivity.class, intent).setup().get();
        TextView shown = show.findViewById(com.zaldenex.menu.R.id.richText);
        waitUntil(() -> shown.getText().length() > 0);
        // The show screen's text equals the passed string with its surrounding whitespace removed.
        assertEquals(passed.trim(), shown.getText().toString());
    }

    @Test
    public void pdfScreenLoadsTheViewerAndSharesTheFile() throws Exception {
        // An empty file is enough because only its path is handed to the share.
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.pdf");
        new FileOutputStream(pdf).close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfWebActivity.class)
                .putExtra(PdfWebActivity.PDF_TITLE_KEY, "真题解析")
                .putExtra(PdfWebActivity.PDF_URL_KEY, "https://files.example/doc/a.pdf")
                .putExtra(PdfWebActivity.SHARE_FILE_KEY, pdf.getAbsolutePath());
        PdfWebActivity pdfScreen = Robolectric.buildActivity(PdfWebActivity.class, intent).setup().get();

        assertEquals("真题解析", ((TextView) pdfScreen.findViewById(com.calsalia.baseproject.R.id.base_tv_title)).getText().toString());
        // The viewer page gets the document address percent-encoded as its file parameter; per
        // this assertion the host in that address is the viewer's, not the one passed in.
        assertEquals("https://viewer.example/pdfjs/web/viewer.html?file=https%3A%2F%2Fviewer.example%2Fdoc%2Fa.pdf",
                shadowOf((android.webkit.WebView) pdfScreen.findViewById(com.calsalia.baseproject.R.id.pdf_webView)).getLastLoadedUrl());
        pdfScreen.findViewById(com.calsalia.baseproject.R.id.pdf_img_share_btn).performClick();
        // The share button starts a chooser, and the actual send intent sits inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(pdfScreen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
    }

    @Test
    public void galleryOpensAtThePictureGivenAndPages() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> urls = new ArrayList<>();
        for (String name : Arrays.asList("p0.jpg", "p1.jpg", "p2.jpg")) {
            urls.add(picture(host, name).getAbsolutePath());
        }
        // Opens at index 1 of the three paths, so the pager must start on the middle picture.
        PicPreviewActivity.start(host, 1, urls);
        PicPreviewActivity gallery = Robolectric.buildActivity(PicPreviewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Runs 300 ms of main-looper time so the opening has settled before the pager is
        // inspected.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        GalleryView pager = gallery.findViewById(com.calsalia.baseproject.R.id.photo_gallery_view);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // While the pager is shown, the separate single image view stays hidden.
        assertEquals(View.GONE, gallery.findViewById(com.calsalia.baseproject.R.id.gallery_image_view).getVisibility());
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2, pager.getCurrentItem());
        // Tapping a page view closes the gallery.
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void cameraScreenSendsTheCaptureAndHandsBackTheFile() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array lets the lambda store the path, and the second half can see whether the
        // callback overwrote it.
        String[] taken = new String[1];
        TakePhotoLunchActivity.start(host, path -> taken[0] = path);
        TakePhotoLunchActivity camera = Robolectric.buildActivity(TakePhotoLunchActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertTrue(capture.intent.hasExtra(MediaStore.EXTRA_OUTPUT));
        // The result data is null, so the screen must find the picture through the EXTRA_OUTPUT it
        // chose, not through the result.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertTrue(camera.isFinishing());
        // The handed-back path lies in the picture folder and ends in .jpg.
        assertTrue(taken[0], taken[0].startsWith(StorageUtils.getPicDir(camera)) && taken[0].endsWith(".jpg"));

        // a cancelled camera closes the screen and hands back no file
        TakePhotoLunchActivity.start(host, path -> taken[0] = path);
        TakePhotoLunchActivity cancelled = Robolectric.buildActivity(TakePhotoLunchActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
        // taken[0] still held the first capture's path, so null here shows that the cancel path
        // calls back with null.
        assertNull(taken[0]);
    }

    @Test
    public void oldDetailAdapterShowsTheCountdownTheAskAndTheAnswer() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QuestionDetailTipBean tip = new QuestionDetailTipBean();
        tip.setType(QuestionDetailTipBean.TYPE_TIMER);
        // 3725 s is 1 h 2 min 5 s (3600 + 120 + 5), which appears as 01, 02 and 05 in the tip text
        // checked below.
        tip.setTime(3725);
        QuestionDetailAdapter adapter = new QuestionDetailAdapter(host, Arrays.asList(
                item(QuestionDetailItemBean.TYPE_TIP, tip),
                item(QuestionDetailItemBean.TYPE_STU_ASK, "导数怎么求"),
                item(QuestionDetailItemBean.TYPE_TEACHER_ANSWER, "先求导")));
        // Only the second and fifth arguments are set: the asking student's name and the teacher's
        // name, which row 2 shows wrapped in fixed text.
        adapter.setUserInfo(null, "小林", null, null, "王");
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        // The 1080x1920 size lets all three rows lay out, so a row index equals a child index in
        // text.
        host.setContentView(list, new FrameLayout.LayoutParams(1080, 1920));
        ShadowLooper.idleMainLooper();

        assertTrue(text(list, 0, com.zaldenex.questionanswer.R.id.item_tip_tv_txt).startsWith("本次问答将在01小时02分05秒后自动结束"));
        assertEquals("小林", text(list, 1, com.zaldenex.questionanswer.R.id.item_ask_tv_stu_name));
        assertEquals("导数怎么求", text(list, 1, com.zaldenex.questionanswer.R.id.item_ask_tv_stu_ask));
        assertEquals("学苑王老师", text(list, 2, com.zaldenex.questionanswer.R.id.item_answer_tv_teacher_name));
        assertEquals("先求导", text(list, 2, com.zaldenex.questionanswer.R.id.item_answer_tv_teacher_answer));
    }

    /**
     * Wraps data with a row type; the adapter expects data matching the type, e.g. a
     * QuestionDetailTipBean for TYPE_TIP.
     */
    private static QuestionDetailItemBean item(int type, Object data) {
        QuestionDetailItemBean bean = new QuestionDetailItemBean();
        bean.setType(type);
        bean.setItemData(data);
        return bean;
    }

    /**
     * Reads by child index, which matches the adapter position only while the list sits at its top
     * with every row laid out.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Writes a real 64x48 JPEG at quality 90 so decoders and compressors get a valid image; an
     * existing file of that name is overwritten.
     */
    private static File picture(Activity context, String name) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Polls up to 400 times, sleeping 25 ms and advancing the main looper 20 ms each round, about
     * ten seconds of real time in all; the final check fails the test if the condition never held.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Sleeping lets real threads progress, and idling delivers whatever they posted to the
            // main looper.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }
}
