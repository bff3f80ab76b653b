/*
 * Draws a 270-degree arc whose start angle a ValueAnimator turns from 0 to 360 degrees once per
 * second. The animator is created only on attach when autoStartAnim is set; each update stores
 * angle and requests a redraw, and onDraw reads angle. stopAnimation, also called on detach,
 * cancels the animator and drops it so a later attach can start a new one.
 */
package com.calsalia.baseproject.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 加载动画：一段圆弧绕中心匀速旋转
 */
public class OWLoadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private ValueAnimator animator;
    private boolean autoStartAnim;
    private float angle;

    public OWLoadingView(Context context) {
        super(context);
        init();
    }

    public OWLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OWLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * 为 true 时挂到窗口上即开始转动
     */
    public void setAutoStartAnim(boolean autoStartAnim) {
        // Must be set before the view is attached; a change made afterwards takes effect only at
        // the next attach.
        this.autoStartAnim = autoStartAnim;
    }

    private void startRotate() {
        // Returns early while an animator exists, so repeated calls never stack animators.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Linear interpolation keeps the rotation speed constant; the default interpolator would
        // speed up and slow down within each turn.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoStartAnim) {
            startRotate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Works inside the largest centered square: a 100x60 view gives size 60, stroke 6 and an
        // arc box from (26,6) to (74,54); insetting by a full stroke keeps the stroke inside the
        // square.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10f;
        paint.setStrokeWidth(stroke);
        float left = (getWidth() - size) / 2f + stroke;
        float top = (getHeight() - size) / 2f + stroke;
        arcRect.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        canvas.drawArc(arcRect, angle, 270f, false, paint);
    }
}
