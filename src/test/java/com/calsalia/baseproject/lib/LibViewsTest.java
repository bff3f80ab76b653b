/*
 * Tests in this class build each custom view of the library under Robolectric and check what it
 * shows or reports. A view is made either from an attribute set built as XML inflation would give
 * it, or with the code constructor, and is then driven with taps, touches, text or layout
 * callbacks. A fresh Host activity is built before each test and is shared by the helpers. show
 * makes a view the page content and measures and lays it out at exact sizes, touch sends one
 * MotionEvent, and idle runs two seconds of the main looper's pending work so that animations and
 * posted tasks finish. Dialogs, popups, toasts and notifications are read back through Robolectric
 * shadows.
 */
package com.calsalia.baseproject.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.calsalia.baseproject.R;
import com.calsalia.baseproject.base.BaseActivity;
import com.calsalia.baseproject.utils.NotificationUtils;
import com.calsalia.baseproject.utils.OpenNotificationDialog;
import com.calsalia.baseproject.view.AttachButton;
import com.calsalia.baseproject.view.AutoSplitTextView;
import com.calsalia.baseproject.view.EndBtnTextView;
import com.calsalia.baseproject.view.ExpandTextView;
import com.calsalia.baseproject.view.InputCommentManager;
import com.calsalia.baseproject.view.PriceTextView;
import com.calsalia.baseproject.view.RichEditText.RichEditText;
import com.calsalia.baseproject.view.RichEditText.RichEditView;
import com.calsalia.baseproject.view.RippleView;
import com.calsalia.baseproject.view.ScaleProgressBar;
import com.calsalia.baseproject.view.ScrollToRightTextView;
import com.calsalia.baseproject.view.audio.RecordAudioBtn;
import com.calsalia.baseproject.view.loadlayout.LoadLayout;
import com.calsalia.baseproject.view.loadlayout.State;
import com.calsalia.baseproject.view.numberedittext.NumberEditText;
import com.calsalia.baseproject.view.paletteview.SignPaletteView;
import com.calsalia.baseproject.view.picpreview.PicPreview;
import com.calsalia.baseproject.view.signdate.AdapterDate;
import com.calsalia.baseproject.view.signdate.SignDate;
import com.calsalia.baseproject.view.signdate.SignDayBean;
import com.calsalia.baseproject.view.timepicker.TimeRangePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The library's custom views, each built from its XML attributes (as inflation gives them) or its own
 * layout, and driven once.
 */
@RunWith(RobolectricTestRunner.class)
public class LibViewsTest {

    /** A plain page for the views that need an activity. */
    public static class Host extends BaseActivity {
        @Override
        protected int getLayoutId() {
            return 0;
        }

        /**
         * The lifecycle hooks are left empty, so Host adds no views or listeners beyond those each
         * test sets.
         */
        @Override
        protected void initView(Bundle savedInstanceState) {
        }

        @Override
        protected void initData(Bundle savedInstanceState) {
        }

        @Override
        protected void initListener() {
        }
    }

    /**
     * The activity each test uses as context and page; setUp replaces it before every test.
     */
    private Host host;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the views placed on it
        // have a window.
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    /**
     * Arguments are read in pairs, attribute id then string value, as XML would give them; for
     * example attrs(R.attr.showLines, "2") adds one attribute. An odd count or a wrong type
     * throws.
     */
    private static AttributeSet attrs(Object... pairs) {
        org.robolectric.android.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        for (int i = 0; i < pairs.length; i += 2) {
            builder.addAttribute((Integer) pairs[i], (String) pairs[i + 1]);
        }
        return builder.build();
    }

    /** Puts the view on the page at the given size and lays it out. */
    private <V extends View> V show(V view, int width, int height) {
        host.setContentView(view, new ViewGroup.LayoutParams(width, height));
        // Measure and layout are called directly, so the view has its width and height before the
        // test reads them, without waiting for a traversal.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same instant and meta state is 0. Coordinates are in
        // the view's own frame, and the event enters through dispatchTouchEvent as a screen touch
        // would.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void idle() {
        // idleFor moves the paused main looper's clock on by 2 s, running the animation frames and
        // delayed posts that fall due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void attributeViewsDrawWhatTheirAttributesSay() {
        // maxValue 60 caps the bar, so setValue(90) ends at 60 once idle has let the 300 ms
        // animation run.
        ScaleProgressBar bar = new ScaleProgressBar(host, attrs(R.attr.maxValue, "60", R.attr.unit, "分", R.attr.animTime, "300"));
        bar.setValue(90);
        idle();
        assertEquals("分", bar.getUnit().toString());
        assertEquals(60f, bar.getValue(), 0.01f);

        // "￥12.5" is split into three child text views. The third holds the decimals padded to two
        // digits, "50", in the attribute color #ff0000, read back as ARGB 0xffff0000.
        PriceTextView price = new PriceTextView(host, attrs(R.attr.textColor, "#ff0000", R.attr.isBold, "true"));
        price.setText("￥12.5");
        assertEquals(3, price.getChildCount());
        TextView decimals = (TextView) price.getChildAt(2);
        assertEquals("50", decimals.getText().toString());
        assertEquals(0xffff0000, decimals.getCurrentTextColor());

        ScrollToRightTextView scroll = new ScrollToRightTextView(host, attrs(R.attr.scrollToRightTextColor, "#00ff00",
                R.attr.scrollToRightTextSize, "20px"));
        // At 100×40 px the text is far wider than the view. dispatchOnGlobalLayout runs the view's
        // layout listener by hand, since nothing else triggers it here.
        show(scroll, 100, 40);
        scroll.setText("一段比显示区域长得多的文字");
        scroll.getViewTreeObserver().dispatchOnGlobalLayout();
        TextView text = (TextView) scroll.getChildAt(0);
        assertEquals(0xff00ff00, text.getCurrentTextColor());
        // "20px" is a pixel size, so the child text size is 20 at any density.
        assertEquals(20f, text.getTextSize(), 0.01f);
        assertEquals("一段比显示区域长得多的文字", text.getText().toString());

        RippleView ripple = new RippleView(host, attrs(R.attr.cColor, "#0000ff", R.attr.cIsFill, "true"));
        // With UNSPECIFIED in both directions the ripple takes its default size of 120 dp, which
        // is 120 × density px.
        ripple.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals(Math.round(120 * host.getResources().getDisplayMetrics().density), ripple.getMeasuredWidth());
    }

    @Test
    public void endAndExpandButtonsShowOnlyForLongTextAndDragFollowsItsAttribute() {
        // endBtnShowLines 1 limits the content to one line. The three lines made by <br> exceed
        // it, so the button container shows after the pre-draw pass, where the lines are counted.
        EndBtnTextView endBtn = show(new EndBtnTextView(host, attrs(R.attr.endBtnShowLines, "1", R.attr.endBtnTxt, "全文")), 600, 300);
        endBtn.setContentText("第一行<br>第二行<br>第三行");
        endBtn.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(View.VISIBLE, endBtn.findViewById(R.id.endBtn_container).getVisibility());
        assertEquals("全文", ((TextView) endBtn.findViewById(R.id.endBtn)).getText().toString());
        endBtn.setContentText("一行");
        endBtn.getViewTreeObserver().dispatchOnPreDraw();
        // One line fits, so the container goes to GONE and takes no space.
        assertEquals(View.GONE, endBtn.findViewById(R.id.endBtn_container).getVisibility());

        // showLines 2 against three lines shows the toggle with its collapsed label. A click
        // expands the content to all 3 lines.
        ExpandTextView expand = show(new ExpandTextView(host, attrs(R.attr.showLines, "2")), 600, 300);
        expand.setText("第一行<br>第二行<br>第三行");
        expand.getViewTreeObserver().dispatchOnPreDraw();
        TextView expandButton = expand.findViewById(R.id.textPlus);
        assertEquals(View.VISIBLE, expandButton.getVisibility());
        assertEquals("展开", expandButton.getText().toString());
        expandButton.performClick();
        assertEquals(3, ((TextView) expand.findViewById(R.id.contentText)).getLineCount());

        FrameLayout parent = new FrameLayout(host);
        // customIsDrag false makes this button ignore the drag, so it stays at x 0. The free one
        // only snaps to the right side.
        AttachButton fixed = new AttachButton(host, attrs(R.attr.customIsDrag, "false"));
        AttachButton free = new AttachButton(host, attrs(R.attr.customIsOnlyRight, "true"));
        for (AttachButton button : Arrays.asList(fixed, free)) {
            parent.addView(button, new FrameLayout.LayoutParams(50, 50));
        }
        show(parent, 600, 600);
        for (AttachButton button : Arrays.asList(fixed, free)) {
            // Touch points are in the button's frame: (10,10) to (110,60) is a drag of 100 right
            // and 50 down.
            touch(button, MotionEvent.ACTION_DOWN, 10, 10);
            touch(button, MotionEvent.ACTION_MOVE, 110, 60);
            touch(button, MotionEvent.ACTION_UP, 110, 60);
        }
        // idle lets the snap animation finish before the positions are read; 600 − 50 gives the
        // 550 on the right edge.
        idle();
        assertEquals(0f, fixed.getX(), 0.01f);
        // dragged down by 50, then snapped to the right edge (customIsOnlyRight)
        assertEquals(550f, free.getX(), 0.5f);
        assertEquals(50f, free.getY(), 0.01f);
    }

    /** On an xxhdpi screen, where pixels and sp differ. */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void richEditorsTextSizeAndAPictureThatFailsToLoad() throws Exception {
        // On xxhdpi the scaledDensity is 3 at the default font scale, so "16sp" is 48 px.
        // Comparing against 16 × scaledDensity shows that the attribute is read as sp, not as raw
        // px.
        RichEditView editor = new RichEditView(host, attrs(R.attr.edtTextSize, "16sp"));
        EditText box = editor.findViewById(R.id.rich_edit_txt);
        assertEquals(16 * host.getResources().getDisplayMetrics().scaledDensity, box.getTextSize(), 0.5f);

        RichEditText rich = show(new RichEditText(host), 600, 300);
        rich.insertImage("http://127.0.0.1:9/a.jpg");
        // The toast comes only after the load attempt has failed, which takes real time. The loop
        // sleeps 20 ms at most 250 times, about 5 s, and runs the main looper each time so that
        // the posted toast can appear. It stops at the first toast.
        for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("加载图片失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void richEditTextCropsAPictureWithoutRecyclingWhatItReturns() {
        // A 400×300 bitmap cropped to 100 gives a 100×100 square that is still usable, so callers
        // can draw it.
        Bitmap square = new RichEditText(host).cropToSquare(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888), 100);
        assertFalse(square.isRecycled());
        assertEquals(100, square.getWidth());
        assertEquals(100, square.getHeight());
    }

    @Test
    public void richEditTextUndoesTypingAndRedoesIt() {
        RichEditText rich = show(new RichEditText(host), 600, 300);
        // Text appended through getText is one edit in the history: undo empties the field and
        // redo brings the whole word back.
        rich.getText().append("讲得清楚");
        rich.undo();
        assertEquals("", rich.getText().toString());
        rich.redo();
        assertEquals("讲得清楚", rich.getText().toString());
    }

    /** A hidden view has no width: each character then takes a line of its own. */
    @Test
    public void autoSplitTextViewWrapsEvenWithoutWidth() {
        AutoSplitTextView split = show(new AutoSplitTextView(host), 0, 40);
        split.setAdaptiveText("一二三");
        // Wrapping happens in the global-layout listener, so "一二三" becomes three lines joined by
        // \n.
        split.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals("一\n二\n三", split.getText().toString());
    }

    @Test
    public void signDateAndTimeRangePicker() {
        SignDate signDate = new SignDate(host);
        GridView dates = signDate.findViewById(R.id.gvDate);
        AdapterDate adapter = (AdapterDate) dates.getAdapter();
        List<SignDayBean> days = signDate.getData();
        int first = 0;
        // The loop skips the cells before the one whose day is 1, so first is the index of the
        // month's first day.
        while (days.get(first).getDay() != 1) {
            first++;
        }
        final String[] result = new String[1];
        signDate.setOnSignedCallback(new AdapterDate.OnSignedCallback() {
            @Override
            public void onSignedSuccess() {
                result[0] = "signed";
            }

            @Override
            public void onSignedFail() {
                result[0] = "already";
            }
        });
        // getView builds a cell with its click handler. The first click marks the day and calls
        // onSignedSuccess. Passing the same cell back as convertView and clicking again calls
        // onSignedFail, and the status icon is then visible.
        View cell = adapter.getView(first, null, dates);
        cell.performClick();
        assertEquals("signed", result[0]);
        assertTrue(days.get(first).isStatus());
        adapter.getView(first, cell, dates).performClick();
        assertEquals("already", result[0]);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.ivStatus).getVisibility());
        // another month replaces the calendar, under its own header
        signDate.initWithYearMonth(2024, 2);
        // A child count of 1 shows that the old calendar was removed, not stacked under the new
        // one.
        assertEquals(1, signDate.getChildCount());
        assertEquals("2024年2月", ((TextView) signDate.findViewById(R.id.tvYear)).getText().toString());

        TimeRangePicker picker = new TimeRangePicker(host, null);
        // 2020 is a leap year, so 29 February is kept, and the month is 1-based, as the "02" in
        // the result shows.
        picker.setStartTime(2020, 2, 29);
        picker.setEndTime(2023, 2, 31);
        assertEquals("2020-02-29", picker.getStartTime());
        // 2023 has no 31 February: the day wheel stops at the month's last day
        assertEquals("2023-02-28", picker.getEndTime());
    }

    @Test
    public void numberKeyboardCommentPopupAndSignPad() {
        NumberEditText field = show(new NumberEditText(host), 400, 80);
        field.setActivity(host);
        field.showSoftInputDialog();
        Dialog keyboard = ShadowDialog.getLatestDialog();
        // The keys 1 and 2, then delete, which removes the 2, then 0 give "10". The hide key
        // dismisses the keyboard dialog.
        keyboard.findViewById(R.id.soft_input_tv_one).performClick();
        keyboard.findViewById(R.id.soft_input_tv_two).performClick();
        keyboard.findViewById(R.id.soft_input_rl_delete).performClick();
        keyboard.findViewById(R.id.soft_input_tv_zero).performClick();
        assertEquals("10", field.getText().toString());
        keyboard.findViewById(R.id.soft_input_rl_hidden).performClick();
        assertFalse(keyboard.isShowing());

        final String[] sent = new String[1];
        InputCommentManager comment = new InputCommentManager(host, new InputCommentManager.OnTextSendListener() {
            @Override
            public void onTextSend(String msg, boolean isComment) {
                // The chosen type is appended so that one string records both the message and the
                // radio choice.
                sent[0] = msg + (isComment ? " 点评" : " 备注");
            }

            @Override
            public void onTextChanged(String msg) {
            }
        });
        comment.show();
        // show opens a PopupWindow, found through the application's shadow as its latest popup.
        android.widget.PopupWindow popup = shadowOf(host.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ((TextView) content.findViewById(R.id.et_input_message)).setText("  讲得清楚 ");
        content.findViewById(R.id.radio_note).performClick();
        // The note radio sends isComment false. The typed text loses its leading and trailing
        // spaces before it is sent, and sending closes the popup.
        content.findViewById(R.id.confrim_btn).performClick();
        assertEquals("讲得清楚 备注", sent[0]);
        assertFalse(popup.isShowing());

        SignPaletteView pad = show(new SignPaletteView(host), 200, 200);
        final int[] changes = new int[1];
        pad.setCallback(() -> changes[0]++);
        // Down, move and up draw one stroke, which makes undo possible. By the end of the stroke
        // and the undo, the callback has run twice, and redo is possible.
        touch(pad, MotionEvent.ACTION_DOWN, 20, 20);
        touch(pad, MotionEvent.ACTION_MOVE, 120, 80);
        touch(pad, MotionEvent.ACTION_UP, 150, 150);
        assertTrue(pad.canUndo());
        pad.undo();
        assertFalse(pad.canUndo());
        assertTrue(pad.canRedo());
        assertEquals(2, changes[0]);
        // The pad's bitmap matches the view's 200 px width.
        assertEquals(200, pad.getBitmap().getWidth());
    }

    @Test
    public void loadLayoutRecordButtonNoticesAndPicturePreview() {
        LoadLayout load = show(new LoadLayout(host), 300, 300);
        load.setLayoutState(State.STATE_FAILED);
        // STATE_FAILED shows the failed view.
        assertEquals(View.VISIBLE, load.getFailedView().getVisibility());
        // a tap on the failed page asks again: the loading page shows
        load.getFailedView().performClick();
        assertEquals(View.GONE, load.getFailedView().getVisibility());
        assertEquals(View.VISIBLE, load.getLoadingView().getVisibility());

        final StringBuilder calls = new StringBuilder();
        RecordAudioBtn record = show(new RecordAudioBtn(host), 200, 60);
        record.setOnVoiceButtonCallBack(new RecordAudioBtn.OnVoiceButtonCallBack() {
            public void onStartRecord() { calls.append("start "); }
            public void onWillCancelRecord() { calls.append("cancel? "); }
            public void onContinueRecord() { calls.append("go-on "); }
            public void onStopRecord() { calls.append("stop"); }
            public boolean isPermissionAudio() { return true; }
            public void requestPermission() { calls.append("ask "); }
        });
        // The callback grants permission, so no request is made and the press starts recording at
        // once.
        touch(record, MotionEvent.ACTION_DOWN, 100, 30);
        // above the button by more than 40 px: about to cancel
        touch(record, MotionEvent.ACTION_MOVE, 100, -50);
        // y −50 is 50 px above the top edge. Releasing there still ends with stop, after the
        // warning about cancelling.
        touch(record, MotionEvent.ACTION_UP, 100, -50);
        assertEquals("start cancel? stop", calls.toString());

        // The dialog shows the given tip. Its open button runs the callback and closes the dialog.
        new OpenNotificationDialog(host, "打开通知", () -> calls.append(" open")).show();
        Dialog notify = ShadowDialog.getLatestDialog();
        assertEquals("打开通知", ((TextView) notify.findViewById(R.id.notify_tv_tip)).getText().toString());
        notify.findViewById(R.id.notify_tv_open_btn).performClick();
        assertTrue(calls.toString().endsWith(" open"));
        assertFalse(notify.isShowing());
        // The notification is posted under id 7 and read back from the manager's shadow by that
        // id, with its title in the extras.
        NotificationUtils.sendNotification(host, null, "新提问", "有学生向您提问", 7);
        Notification sent = shadowOf((NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        assertEquals("新提问", sent.extras.getString(Notification.EXTRA_TITLE));

        // setCurrentPosition returns the preview, so show can be chained. The pager holds both
        // URLs and opens at index 1, whether or not the pictures load.
        new PicPreview(host, Arrays.asList("http://127.0.0.1:9/a.jpg", "http://127.0.0.1:9/b.jpg")).setCurrentPosition(1).show();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        ViewPager2 pager = preview.findViewById(R.id.preview_view_page);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
    }
}
