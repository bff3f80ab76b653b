/*
 * Gives the scroll view an elastic edge. While the scroll position is at the top or bottom, finger
 * drags shift the first child by half their distance. On release, that shift is animated back to
 * zero with a bounce. pendingOffset carries the total shift from the move events to the release
 * animation. animating blocks touch handling until the animation ends, and scrollEnd is then
 * reported.
 */
package com.calsalia.baseproject.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ScrollView;

import androidx.annotation.RequiresApi;

public class FlowScrollView extends ScrollView {


    /**
     * 记录上次滑动的坐标
     */
    private float lastY;

    /**
     * Sum of every damped shift applied to contentView since the last rebound, where positive
     * means moved down. It is reset to 0 only when the rebound animation ends.
     */
    private float pendingOffset;

    /**
     * Halves the finger movement, so a 30 px drag moves the content 15 px.
     */
    private final float dampingFactor = 0.5F;

    private ObjectAnimator animator;

    private ScrollChangedListener scrollListener;

    private View contentView;

    /**
     * True from the start to the end of the rebound animation, so touches arriving while the
     * content moves back are ignored.
     */
    private boolean animating = false;

    public void setScrollChangedListener(ScrollChangedListener scrollChangedListener) {
        this.scrollListener = scrollChangedListener;
    }

    public interface ScrollChangedListener {
        void scrollEnd();
    }

    public FlowScrollView(Context context) {
        super(context);
    }

    public FlowScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FlowScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A child present at inflation is picked up here; a child added later is picked up by
        // the touch handling below.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false also skips ScrollView's own handling, so a gesture started during the
        // rebound is neither scrolled nor tracked.
        if (animating) {
            return false;
        }
        if (contentView == null && getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(pendingOffset) > 0) {
                    // setY moves translationY by the same amount, so translationY starts at the
                    // accumulated pendingOffset. Ending at 0 restores the laid-out position. Example:
                    // offset 60, top 0 runs 60 to 0 in 500 ms.
                    animator = ObjectAnimator.ofFloat(contentView, "translationY", pendingOffset, 0f);
                    animator.setInterpolator(new BounceInterpolator());
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            pendingOffset = 0;
                            animating = false;
                            if (scrollListener != null) {
                                scrollListener.scrollEnd();
                            }

                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            animating = true;
                        }
                    });
                    animator.setDuration(500);
                    animator.start();

                }
                break;
            case MotionEvent.ACTION_MOVE:
                float yOffset = event.getY() - lastY;
                // Movements of 10 px or less between two events are dropped, yet lastY still
                // advances below. A slow drag at an edge can therefore leave the content where it
                // is.
                if (Math.abs(yOffset) > 10) {
                    // True at the top, or when the bottom of the viewport meets the bottom of the
                    // child. At either edge the shift follows the finger in both directions.
                    if (getScrollY() == 0 || (getScrollY() + getHeight() == contentView.getHeight())) {
                        contentView.setY(contentView.getY() + yOffset * dampingFactor);
                        pendingOffset += yOffset * dampingFactor;
                    }
                }
                lastY = event.getY();
                break;
            default:
                break;
        }
        // The parent still receives every event, so normal scrolling and flinging continue
        // alongside the shift.
        return super.onTouchEvent(event);
    }
}
