/*
 * A clickable View the user can drag inside its parent; when released after a drag, it bounces to
 * the parent's left or right edge. Three XML attributes read at construction switch dragging, edge
 * snapping and right-edge-only snapping. onTouchEvent moves the view with setX/setY, bounded by
 * the parent size captured on each down event. Taps that never became drags fall through to View's
 * own click handling.
 */
package com.calsalia.baseproject.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import androidx.annotation.Nullable;

import com.calsalia.baseproject.R;

/**
 * 可拖动、可置边的自定义控件
 */
public class AttachButton extends View {

    private final String TAG = "AttachButton";
    private boolean attachEnabled;  // 是否吸边
    private boolean dragEnabled;    // 是否自由拖动
    private boolean onlyRight; // 是否贴在右边
    private boolean dragging = false;// 是否在拖动中
    private float lastX, lastY;
    private int parentWidth = 0, parentHeight = 0, parentTop = 0;

    public AttachButton(Context context) {
        this(context, null);
    }

    public AttachButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clickable so the non-drag path through super.onTouchEvent produces clicks.
        setClickable(true);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Defaults when an attribute is absent: attach true, drag true, onlyRight false.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AttachButton);
        attachEnabled = ta.getBoolean(R.styleable.AttachButton_customIsAttach, true);
        dragEnabled = ta.getBoolean(R.styleable.AttachButton_customIsDrag, true);
        onlyRight = ta.getBoolean(R.styleable.AttachButton_customIsOnlyRight, false);
        ta.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true keeps this view receiving the rest of the gesture even when onTouchEvent
        // declines an event.
        super.dispatchTouchEvent(event);
        //始终返回true,消费全部触摸事件
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragEnabled) {
            float rawX = event.getRawX();
            float rawY = event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dragging = false;
                    lastX = rawX;
                    lastY = rawY;
                    // Parent size and window top are refreshed on every down; with no parent, the
                    // values from the last gesture (initially 0) stay.
                    ViewGroup parent = (ViewGroup) getParent();
                    if (parent != null) {
                        int[] location = new int[2];
                        parent.getLocationInWindow(location);
                        parentHeight = parent.getMeasuredHeight();
                        parentWidth = parent.getMeasuredWidth();
                        parentTop = location[1];
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    //超出父布局范围时不移动
                    if (rawX < 0 || rawX > parentWidth || rawY < parentTop || rawY > parentTop + parentHeight) {
                        break;
                    }

                    float dx = rawX - lastX;
                    float dy = rawY - lastY;
                    // Once a single move step reaches 2 px the gesture counts as a drag until the
                    // next down; smaller steps still move the view but leave it a click candidate.
                    if (!dragging) { // 不是拖动，是点击事件，保留点击响应
                        if (Math.sqrt(dx * dx + dy * dy) < 2) {
                            dragging = false;
                        } else {
                            dragging = true;
                        }
                    }

                    float x = getX();
                    float y = getY();
                    x += dx;
                    y += dy;

                    // Clamps into the parent: with a 1080 px wide parent and a 150 px view, an x
                    // of 1000 becomes 930 and -20 becomes 0.
                    float maxX = parentWidth - getWidth();
                    float maxY = parentHeight - getHeight();
                    if (x < 0) {
                        x = 0;
                    } else if (x > maxX) {
                        x = maxX;
                    }

                    if (y < 0) {
                        y = 0;
                    } else if (y > maxY) {
                        y = maxY;
                    }
                    setX(x);
                    setY(y);
                    lastX = rawX;
                    lastY = rawY;
                    break;
                case MotionEvent.ACTION_UP:
                    // Snapping compares the last in-bounds raw X with half the parent width, and
                    // onlyRight sends every release to the right edge. Either way x animates over
                    // 500 ms with a bounce.
                    if (attachEnabled && dragging) {
                        int halfParentWidth = parentWidth / 2;
                        if (lastX <= halfParentWidth && !onlyRight) { // 如果在左边，向左靠拢
                            animate().setInterpolator(new BounceInterpolator())
                                    .setDuration(500).
                                    x(0).
                                    start();
                        } else {  // 如果在右边，向右靠拢
                            animate().setInterpolator(new BounceInterpolator())
                                    .setDuration(500).
                                    x(parentWidth - getWidth()).
                                    start();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // A drag consumes the event here so no click fires; otherwise, including whenever dragging
        // is disabled, View handles it as a normal press.
        return dragging ? dragging : super.onTouchEvent(event);
    }

}
