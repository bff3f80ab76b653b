/*
 * Draws a single ring whose outer and inner radii are fractions of half the view's smaller side.
 * Each setter stores a progress value and schedules a redraw. onDraw turns the two values into one
 * stroked circle, and draws nothing when the inner radius reaches or passes the outer.
 */
package com.calsalia.baseproject.view.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Like后面的圆环View：外圈圆随 outerCircleRadiusProgress 放大，内圈随 innerCircleRadiusProgress 放大把圆掏空成环，
 * 两者都到1时圆环消失。ObjectAnimator 按属性名调用两个 setter。
 */
public class CircleView extends View {

    private static final int CIRCLE_COLOR = 0xFFFF7F02;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float outerCircleRadiusProgress = 0f;
    private float innerCircleRadiusProgress = 0f;

    public CircleView(Context context) {
        super(context);
        init();
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(CIRCLE_COLOR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        float outer = outerCircleRadiusProgress * maxRadius;
        float inner = innerCircleRadiusProgress * maxRadius;
        // A stroke is centered on its path, so the ring width becomes the stroke width and the
        // circle is drawn at the midpoint radius; e.g. max 100, outer 0.8 and inner 0.3 give a 50
        // px stroke on a 55 px circle, covering radii 30..80.
        float ringWidth = outer - inner;
        // Also covers the starting state where both values are 0, so nothing shows until the outer
        // progress grows.
        if (ringWidth <= 0) {
            return;
        }
        circlePaint.setStrokeWidth(ringWidth);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, inner + ringWidth / 2f, circlePaint);
    }

    public void setInnerCircleRadiusProgress(float innerCircleRadiusProgress) {
        this.innerCircleRadiusProgress = innerCircleRadiusProgress;
        // postInvalidate lets these setters be called from a thread other than the UI thread.
        postInvalidate();
    }

    public void setOuterCircleRadiusProgress(float outerCircleRadiusProgress) {
        this.outerCircleRadiusProgress = outerCircleRadiusProgress;
        postInvalidate();
    }
}
