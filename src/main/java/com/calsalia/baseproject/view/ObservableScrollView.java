/*
 * Extends a NestedScrollView to report scrolling, a debounced scroll stop, and changes in the
 * view's own height. Every change of scroll offset marks a scroll as pending, reports onScrolling
 * and restarts a 200 ms delayed message. The handler turns that message into onScrollStop only
 * when no finger is down. ACTION_DOWN and ACTION_UP set and clear the touching state, and lifting
 * the finger after a scroll posts a fresh stop message. Each new height from layout is compared
 * with the last height seen and passed on only when it differs.
 */
package com.calsalia.baseproject.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import java.lang.ref.WeakReference;

public class ObservableScrollView extends NestedScrollView {

    // 正在滚动代表要执行的消息，我们这里表示滚动已经停止
    public static final int SCROLL_STOP_WHAT = 9537;
    /**
     * Holds the view only through a weak reference, so queued messages do not keep a detached view
     * alive.
     */
    private ScrollViewHandler handler = new ScrollViewHandler(this);
    // 用于监听控件的高度或是大小的变化
    private OnHeightChangedListener heightListener;
    //上一次高度
    private int lastHeight;

    private OnScrollStatusListener scrollListener;
    /**
     * Set only by ACTION_DOWN and cleared only by ACTION_UP; move events leave it unchanged.
     */
    private boolean touching = false;

    private boolean scrollPending = false;

    private static class ScrollViewHandler extends Handler {

        private WeakReference<ObservableScrollView> viewRef;

        public ScrollViewHandler(ObservableScrollView scrollView) {
            viewRef = new WeakReference<>(scrollView);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            ObservableScrollView scrollView = viewRef.get();
            if (scrollView != null) {
                scrollView.handleScrollStop(msg);
            }
        }
    }

    private void handleScrollStop(Message msg) {
        // Stop messages that arrive during a touch are dropped; ACTION_UP posts a new one when
        // scrollPending is set.
        if (msg.what == SCROLL_STOP_WHAT && scrollListener != null && !touching) {
            scrollListener.onScrollStop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Set even when no listener is attached. A later ACTION_UP may then post a stop message,
        // which handleScrollStop ignores because it checks for the listener.
        scrollPending = true;
        if (scrollListener != null && handler != null) {

            scrollListener.onScrolling();
            //先将所有的消息移除，重新发送，这样就能保证200毫秒后只执行一次
            handler.removeCallbacksAndMessages(null);
            // Example: offset changes at 0, 80 and 150 ms each replace the queued message, so
            // onScrollStop fires once, near 350 ms.
            handler.sendEmptyMessageDelayed(SCROLL_STOP_WHAT, 200);
        }
    }

    /**
     * 控件大小发生变化的时候反映当前大小
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Changes to width alone are ignored. Example: heights of 300, 300 and then 450 after
        // creation report 300 and 450, and the repeated 300 is skipped.
        if (h != lastHeight) {
            lastHeight = h;
            if (heightListener != null) {
                heightListener.onHeightChanged(h);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
                touching = false;

                if (handler != null && scrollPending) {
                    // Scheduled after the finger lifts. If a fling keeps the content moving,
                    // onScrollChanged clears this message and sets a new one.
                    handler.sendEmptyMessageDelayed(SCROLL_STOP_WHAT, 200);
                    scrollPending = false;
                }

                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setOnHeightChangedListener(OnHeightChangedListener listener) {
        this.heightListener = listener;
    }

    public void setOnScrollStatusListener(OnScrollStatusListener listener) {
        this.scrollListener = listener;
    }

    /**
     * 里面的方法只有高度发生变化的时候才会被调用，用于监听ScrollView的高度变化，从而获取ScrollView中View的高度
     */
    public interface OnHeightChangedListener {
        void onHeightChanged(int h);
    }

    /**
     * 滚动中与滚动停止的回调
     */
    public interface OnScrollStatusListener {
        void onScrolling();
        void onScrollStop();
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
