/*
 * A text view that works as a hold-to-record button by turning one touch gesture into callback
 * events. With no callback set it acts as a plain text view. Without audio permission, a press
 * only asks for permission. Otherwise a press starts recording and swaps the background, each move
 * reports cancel or continue by finger position, and release or cancel stops recording and
 * restores the background.
 */
package com.calsalia.baseproject.view.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.calsalia.baseproject.R;

/**
 * 录音按钮:按住录音,松开停止,移动到按钮范围外取消录音
 *
 */
public class RecordAudioBtn extends AppCompatTextView {
    /**
     * While this is null, every touch goes to the default handling and no recording callback
     * fires.
     */
    private OnVoiceButtonCallBack callBack;

    public RecordAudioBtn(Context context) {
        super(context);
    }

    public RecordAudioBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordAudioBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isOutsideView(View view, MotionEvent event) {// 判断手指是否移出view的范围（上方留40像素余量），用于判断是否取消录音
        boolean isOutside = false;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Example: for a view at screen x 100 and width 200, x from 100 to 300 counts as inside. Y
        // is checked only against the top edge, so dragging below the view never counts as
        // outside.
        if (event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth() || event.getRawY() < (location[1] - 40)) {
            isOutside = true;
        }
        return isOutside;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (callBack == null) {
            return super.onTouchEvent(event);
        }
        // 没有录音的权限,先去请求录音权限
        if (!callBack.isPermissionAudio()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Asking only on ACTION_DOWN gives one permission request per gesture instead of
                // one per event.
                callBack.requestPermission();
            }
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (callBack != null) {
                    callBack.onStartRecord();
                }
                setBackgroundResource(R.drawable.base_record_btn_say);
                // Returning true claims the gesture, so the later MOVE and UP events reach this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // This runs on every move event, so onWillCancelRecord or onContinueRecord fires
                // many times per gesture.
                if (isOutsideView(RecordAudioBtn.this, event)) {
                    if (callBack != null) {
                        callBack.onWillCancelRecord();
                    }
                } else {
                    if (callBack != null) {
                        callBack.onContinueRecord();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            // ACTION_CANCEL gets the same handling as release, so recording still stops and the
            // background is restored when a parent takes the gesture.
            case MotionEvent.ACTION_CANCEL:
                if (callBack != null) {
                    callBack.onStopRecord();
                }
                setBackgroundResource(R.drawable.base_record_btn_normal);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 录音按钮的回调接口
     */
    public interface OnVoiceButtonCallBack {
        /**
         * 开始录音
         */
        void onStartRecord();

        /**
         * 手指移出范围,将要取消录音
         */
        void onWillCancelRecord();

        /**
         * 继续录音
         */
        void onContinueRecord();

        /**
         * 结束录音
         */
        void onStopRecord();

        /**
         * 是否有录音权限
         */
        boolean isPermissionAudio();

        /**
         * 请求录音权限
         */
        void requestPermission();
    }

    public void setOnVoiceButtonCallBack(OnVoiceButtonCallBack callBack) {
        this.callBack = callBack;
    }
}
