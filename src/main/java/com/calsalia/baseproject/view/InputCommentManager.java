/*
 * Runs a bottom popup in which the user types a short text and marks it as a comment or a note.
 * Every edit is forwarded to the listener's onTextChanged. The confirm button or the keyboard's
 * send key passes the text and the isComment flag to onTextSend, clears the field and closes the
 * popup. The constructor wires all views once, and show() lazily builds the popup and opens the
 * keyboard. A layout listener compares the window's visible frame with the root height and closes
 * the popup when the keyboard goes away, using keyboardHeight and minHeightDiff across passes.
 */
package com.calsalia.baseproject.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.baseproject.R;
import com.calsalia.baseproject.base.BaseActivity;
import com.calsalia.baseproject.utils.KeyboardUtils;
import com.calsalia.baseproject.utils.ToastUtils;

public class InputCommentManager {
    private RelativeLayout outsideView;
    private SendEditText inputEditText;
    private TextView confirmButton;
    private TextView cancelButton;
    private LinearLayout commentRadio;
    private LinearLayout noteRadio;
    private TextView commentText;
    private TextView noteText;
    private ImageView commentIcon;
    private ImageView noteIcon;

    private CommonPopupWindow popupWindow;
    private final View contentView;
    private OnTextSendListener listener;
    private Activity activity;
    /**
     * Keyboard gap from the previous layout pass, after the baseline is subtracted; a positive
     * value means the keyboard was open then.
     */
    private int keyboardHeight = 0;
    /**
     * Smallest raw gap seen so far, used as the closed-keyboard baseline; starting at MAX_VALUE
     * makes the first measurement become the baseline.
     */
    private int minHeightDiff = Integer.MAX_VALUE;
    /**
     * Mode sent along with every message: true for comment, false for note; show() resets it to
     * true.
     */
    private boolean isComment = true;

    /**
     * Inflates the layout with no parent, so the views exist before any popup is built; the send
     * paths call the listener without a null check, so it must be non-null.
     */
    public InputCommentManager(BaseActivity context, OnTextSendListener listener) {
        this.listener = listener;
        this.activity = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.popupwin_input_comment_text, null);
        inputEditText = contentView.findViewById(R.id.et_input_message);
        confirmButton = contentView.findViewById(R.id.confrim_btn);
        cancelButton = contentView.findViewById(R.id.cancel_btn);

        commentRadio = contentView.findViewById(R.id.radio_comment);
        commentIcon = contentView.findViewById(R.id.radio_comment_icon);
        commentText = contentView.findViewById(R.id.radio_comment_txt);
        noteRadio = contentView.findViewById(R.id.radio_note);
        noteIcon = contentView.findViewById(R.id.radio_note_icon);
        noteText = contentView.findViewById(R.id.radio_note_txt);

        // The two rows act as a pair: each click writes isComment and repaints both rows, so only
        // one looks selected.
        commentRadio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                isComment = true;
                updateRadioState(isComment);
            }
        });

        noteRadio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                isComment = false;
                updateRadioState(isComment);
            }
        });

        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before the emptiness check, so spaces-only input shows the toast, and
                // the trimmed text is what gets sent.
                String string = inputEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(string)) {
                    InputCommentManager.this.listener.onTextSend(string, isComment);
                    inputEditText.setText("");
                    dismiss();
                } else {
                    // Empty input keeps the popup open and only shows a toast.
                    ToastUtils.showToast("\u8f93\u5165\u6587\u672c\u4e0d\u80fd\u4e3a\u7a7a!");
                }
                // Runs on both branches, so the field is emptied even when the send was rejected.
                inputEditText.setText(null);
            }
        });
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                inputEditText.setText("");
                dismiss();
            }
        });
        // 回车键 发送键
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Handles the keyboard's send action and a hardware Enter key; returning true
                // consumes the event, so no newline or default action follows.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Not trimmed here, unlike the confirm button, so input of only spaces counts
                    // as non-empty and is sent.
                    String string = inputEditText.getText().toString();
                    if (string.length() > 0) {
                        InputCommentManager.this.listener.onTextSend(string, isComment);
                        inputEditText.setText("");
                        dismiss();
                    } else {
                        ToastUtils.showToast("\u8f93\u5165\u6587\u672c\u4e0d\u80fd\u4e3a\u7a7a!");
                    }
                    return true;
                }
                return false;
            }
        });
        // 按键监听
        inputEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only logs; returning false leaves every key to the default handling.
                Log.d("My test","onKey " + event.getCharacters());
                return false;
            }
        });
        // 输入框内容发生变化监听
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // setText also fires this watcher, so the clears done after sending reach
                // onTextChanged as well.
                if (InputCommentManager.this.listener != null)
                    InputCommentManager.this.listener.onTextChanged(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 外部布局点击事件
        outsideView = contentView.findViewById(R.id.rl_outside_view);
        outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() != R.id.rl_inputdlg_view) {
                    dismiss();
                }
            }
        });
        // 监听键盘高度变化
        LinearLayout linearLayout = contentView.findViewById(R.id.rl_inputdlg_view);
        // Treats the keyboard as closed when the gap below the decor view's visible frame falls
        // back to the smallest gap seen, such as a navigation bar. Dismissal happens only on the transition from a positive stored
        // height to zero or less, so the first layout pass, with keyboardHeight still 0, never
        // dismisses. Example: root height 2000 and visible bottom 1200 store 800; a later bottom
        // of 2000 gives 0 and closes the popup.
        linearLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect bounds = new Rect();
                InputCommentManager.this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(bounds);
                View rootView = InputCommentManager.this.activity.getWindow().getDecorView().getRootView();
                int heightDiff = rootView.getHeight() - bounds.bottom;
                minHeightDiff = Math.min(minHeightDiff, heightDiff);
                // Subtracting the baseline leaves only the keyboard's share, e.g. a raw gap of 900
                // with a baseline of 100 gives 800.
                heightDiff -= minHeightDiff;
				/*
					heightDiff > 0  说明键盘为弹出状态
					keyboardHeight > 0 说明键盘已经弹出
				*/
                if (heightDiff <= 0 && keyboardHeight > 0) {//说明键盘退出
                    dismiss();
                }
                // Stored after the check so the next pass compares against this one.
                keyboardHeight = heightDiff;
            }
        });
        // Clicks on the inner dialog area close the popup as well.
        linearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Repaints both rows from the given flag; the guard skips repainting when the comment row was
     * not found.
     */
    private void updateRadioState(boolean isComment) {
        if(commentRadio == null)
            return;
        if (isComment) {
            commentIcon.setImageResource(R.drawable.base_icon_selected_orange);
            commentText.setTextColor(activity.getResources().getColor(R.color.textOrange));

            noteIcon.setImageResource(R.drawable.base_icon_unselect_gray);
            noteText.setTextColor(activity.getResources().getColor(R.color.textGray));
        } else {
            noteIcon.setImageResource(R.drawable.base_icon_selected_blue);
            noteText.setTextColor(Color.parseColor("#007afc"));

            commentIcon.setImageResource(R.drawable.base_icon_unselect_gray);
            commentText.setTextColor(activity.getResources().getColor(R.color.textGray));
        }
    }


    /*
    取消显示
     */
    public void dismiss() {
        // Hides the keyboard first; the null check lets this run before show() has ever built the
        // popup, since the buttons and layout listener can call it.
        KeyboardUtils.hideKeyboard(activity);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /*
    显示dialog
     */
    public void show() {
        // Built on the first show and reused afterwards, so the animation and soft input mode are
        // set a single time.
        if (popupWindow == null) {
            popupWindow = new CommonPopupWindow.PopupBuilder(this.activity)
                    .setContentView(contentView)       //外部布局
                    .setOutsideTouchable(true)         //设置是否点击背景消失
                    .setBackgroundAlpha(0.3f)          //设置背景透明度
                    .create();
            popupWindow.setAnimationStyle(R.style.comment_popupwin_anim_style);
            // With ADJUST_RESIZE the popup window resizes as the keyboard opens and closes, which
            // produces the layout changes the constructor's listener measures.
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Each opening starts in comment mode, whatever was picked last time.
        isComment = true;
        updateRadioState(isComment);

        View rootView = this.activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Anchored at the bottom of the activity's content view with no offset.
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        // 加延迟,弹出键盘
        new Handler().postDelayed(new Runnable() {
            // Runs 200 ms later so the popup is attached before focus is requested; new Handler()
            // binds to the calling thread's looper, so show() should run on the main thread.
            @Override
            public void run() {
                //设置可以获得焦点
                inputEditText.setFocusable(true);
                inputEditText.setFocusableInTouchMode(true);
                //请求获得焦点
                inputEditText.findFocus();
                inputEditText.requestFocus();

                //调用系统输入法
                InputMethodManager inputManager = (InputMethodManager) InputCommentManager.this.activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flag 0 passes no extra options when asking for the keyboard on the focused
                // field.
                inputManager.showSoftInput(inputEditText, 0);
            }
        }, 200);
    }

    /**
     * Host callbacks: onTextSend receives the final text and mode, onTextChanged every
     * intermediate edit.
     */
    public interface OnTextSendListener {
        // isComment为true代表是点评,否则备注
        public void onTextSend(String msg, boolean isComment);

        public void onTextChanged(String msg);
    }
}
