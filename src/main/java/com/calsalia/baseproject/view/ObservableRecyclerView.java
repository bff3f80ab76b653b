/*
 * Extends a RecyclerView so a listener hears about vertical scrolling and, after a pause, about
 * the scroll stopping. Each vertical onScrolled call reports onScrolling and restarts a 300 ms
 * delayed message. When that message arrives while no finger is down, the handler reports
 * onScrollStop. Lifting the finger after a scroll posts another stop message, so a stop dropped
 * during the touch is still delivered.
 */
package com.calsalia.baseproject.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class ObservableRecyclerView extends RecyclerView {

    private OnScrollStatusListener scrollListener;
    /**
     * Holds the view only through a weak reference, so a queued stop message does not keep a
     * detached view alive.
     */
    private RecyclerViewHandler handler = new RecyclerViewHandler(this);
    private boolean touching = false;

    /**
     * Set by a vertical scroll and cleared on ACTION_UP; it tells the touch handler whether a stop
     * message must be posted when the finger lifts.
     */
    private boolean scrollPending = false;

    private int scrollCounter = 0;
    public static final int SCROLL_STOP_WHAT = 95332;

    private static class RecyclerViewHandler extends Handler {

        private WeakReference<ObservableRecyclerView> viewRef;

        public RecyclerViewHandler(ObservableRecyclerView recyclerView) {
            viewRef = new WeakReference<>(recyclerView);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            ObservableRecyclerView recyclerView = viewRef.get();
            if (recyclerView != null) {
                recyclerView.handleScrollStop(msg);
            }
        }
    }

    private void handleScrollStop(Message msg) {
        // A stop message that arrives while a finger is down is dropped; the later ACTION_UP posts
        // a new one if scrollPending is set.
        if (msg.what == SCROLL_STOP_WHAT && scrollListener != null && !touching) {
            scrollListener.onScrollStop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Drops any queued stop message so that no callback runs after the view has left the
        // window.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (scrollListener != null && handler != null) {
            // Only vertical movement counts, so a purely horizontal scroll neither reports nor
            // schedules a stop. Without a listener nothing happens here, and scrollPending stays
            // false.
            if (dy != 0) {
                scrollPending = true;
                scrollListener.onScrolling();

                //先将所有的消息移除，重新发送，这样就能保证300毫秒后只执行一次
                handler.removeCallbacksAndMessages(null);
                // Example: scroll callbacks at 0, 100 and 250 ms each replace the queued message,
                // so onScrollStop fires once, near 550 ms.
                handler.sendEmptyMessageDelayed(SCROLL_STOP_WHAT, 300);
            }
        }
    }

    public interface OnScrollStatusListener {
        void onScrolling();
        void onScrollStop();
    }

    public void setOnScrollStatusListener(OnScrollStatusListener listener) {
        this.scrollListener = listener;
    }

    public ObservableRecyclerView(Context context) {
        super(context);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
                touching = false;

                if (handler != null && scrollPending) {
                    handler.sendEmptyMessageDelayed(SCROLL_STOP_WHAT, 300);
                    scrollPending = false;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

}
