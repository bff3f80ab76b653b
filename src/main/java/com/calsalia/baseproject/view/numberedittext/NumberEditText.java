/*
 * Replaces the system keyboard with a digit pad shown in a dialog. init turns off the soft
 * keyboard on focus and installs a touch listener whose finger-up event calls showSoftInputDialog.
 * That call does nothing until setActivity has supplied a host activity. The pad is created on
 * first show and then reused, and it reports each key back through onSoftInput, which appends a
 * digit or removes the last character and then moves the cursor to the end. The optional
 * SoftInputShowCallback fires on every show request, even while the pad is already visible.
 */
package com.calsalia.baseproject.view.numberedittext;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.calsalia.easydev.other.LogUtil;

/**
 * 此EditText使用后可以避免弹出系统键盘
 *
 */
public class NumberEditText extends AppCompatEditText implements NumberSoftInputDialog.SoftInputCallback {

    /**
     * 软键盘弹出触发
     */
    public interface SoftInputShowCallback{
        /**
         * Called from showSoftInputDialog before the already-showing check, so it fires on every
         * finger-up once an activity is set, not only when the pad first appears.
         */
        void onSoftInputShow();
    }

    /** 数字键盘对象 */
    private NumberSoftInputDialog softInputDialog;

    /**
     * Does nothing if the pad was never created; the instance stays cached, so a later show reuses
     * it.
     */
    public void dismissSoftInputDialog() {
        if(softInputDialog != null){
            softInputDialog.dismiss();
        }
    }

    /** 宿主Activity */
    private Activity activity;

    /** 软键盘弹出触发 */
    private SoftInputShowCallback softInputShowCallback;

    /**
     * Every constructor ends with init, so the pad replaces the system keyboard however the view
     * is created.
     */
    public NumberEditText(Context context) {
        super(context);
        init();
    }

    public NumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /** 初始化 */
    private void init() {
        // 隐藏系统默认键盘
        setShowSoftInputOnFocus(false);
        // 点击输入框显示自定义键盘
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up event opens the pad, so one tap triggers one show attempt
                // rather than one per move event.
                if (event.getAction() == MotionEvent.ACTION_UP)
                    // 显示自定义键盘
                    showSoftInputDialog();
                // Returning false leaves the event unconsumed, so the edit text still handles the
                // touch itself, for example taking focus.
                return false;
            }
        });
    }

    /** 显示自定义软键盘 */
    public void showSoftInputDialog() {
        // Without a host activity the pad is never created or shown.
        if(activity == null) return;

        // 软键盘弹出触发
        if(softInputShowCallback != null){
            softInputShowCallback.onSoftInputShow();
        }

        // A repeat tap while the pad is visible stops here, after the show callback has already
        // fired.
        if(softInputDialog != null && softInputDialog.isShowing()) return;

        // 数字键盘实例
        if (softInputDialog == null) {
            softInputDialog = new NumberSoftInputDialog(activity, this);
        }

        // Hides any system keyboard already open on this window; a failure is only logged, so the
        // pad is still shown.
        try {
            // 隐藏Activity默认键盘
            ((InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getWindowToken(), 0);
        }catch (Exception e){
            LogUtil.logError("\u81ea\u5b9a\u4e49\u8f6f\u952e\u76d8\u9690\u85cf\u8f6f\u952e\u76d8\uff1a" + e.getMessage());
        }

        // 可取消dialog
        softInputDialog.setCancelable(true);

        // 设置窗口位置，宽度，背景
        softInputDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Places the pad at the bottom at full width, with no dimming behind it.
        WindowManager.LayoutParams layoutParams = softInputDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.dimAmount = 0f;// 背景透明度
        // Assigning the flag replaces all other window flags; FLAG_NOT_TOUCH_MODAL lets touches
        // outside the pad reach the activity behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        softInputDialog.getWindow().setAttributes(layoutParams);

        // 显示dialog
        softInputDialog.show();

    }

    /**
     * 软键盘回调监听
     *
     * @param str 输入的数字，执行删除时为""
     * @param delete true => 删除，false => 输入
     */
    @Override
    public void onSoftInput(String str, boolean delete) {
        // On delete the str argument is ignored, and empty text returns before the cursor move;
        // for example "123" becomes "12".
        if (delete) {
            String string = getText().toString();
            if (TextUtils.isEmpty(string))
                return;

            // 将所填编辑框中除最后一个字符外的字符重新构成一个字符串，并重新填进editText中
            string = string.substring(0, string.length() - 1);
            setText(string);

        } else {
            // An empty digit is ignored; otherwise the digit is always appended at the end,
            // whatever the cursor position, so "12" plus "3" gives "123".
            if (TextUtils.isEmpty(str))
                return;

            // 填入输入的字符
            setText(getText().toString() + str);
        }

        // 默认移动光标位置到最后
        try{
            // setText resets the cursor, so it is moved to the end after each change; any
            // exception from setSelection is swallowed.
            setSelection(getText().toString().length());
        }catch (Exception e){}
    }

    /** 设置宿主Activity */
    public void setActivity(Activity activity) {
        // Must be called before the pad can appear; the activity becomes the dialog's context only
        // when the dialog is first created.
        this.activity = activity;
    }

    /**
     * 软键盘弹出触发
     */
    public void setSoftInputShowCallback(SoftInputShowCallback softInputShowCallback) {
        this.softInputShowCallback = softInputShowCallback;
    }
}
