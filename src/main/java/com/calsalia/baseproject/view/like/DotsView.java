/*
 * Draws eight filled orange dots spaced evenly around the view's centre, moving outward and
 * shrinking as a progress value goes from 0 to 1. onSizeChanged stores the centre, dot radius and
 * travel distance. setCurrentProgress turns progress into a current distance and radius through
 * updateDotState and schedules a redraw. onDraw only reads those cached values, so size must be
 * known before progress gives sensible positions.
 */
package com.calsalia.baseproject.view.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Like后面的圆点View
 * 一共有8个圆，通过new Paint()的方式来绘制圆点
 */
public class DotsView extends View {

    // 决定了我们放大效果展示到第几个百分比
    private float progress = 0.0f;

    private Paint circlePaint = new Paint();

    //圆心坐标
    private int centerX;
    private int centerY;

    /**
     * Eight dots at 45-degree steps cover exactly one full turn (8 × 45 = 360), with no dot
     * doubled at 360.
     */
    private static final int DOT_COUNT = 8;
    private static final int ANGLE_STEP = 45;//每次递增多少角度
    private static final int DOT_COLOR = 0xFFFF7F02;

    /**
     * currentDistance and currentDotRadius are written by updateDotState and read by drawDots;
     * both start at zero, so the first draw shows nothing.
     */
    private float currentDistance = 0.0f;//当前的圆点的移动距离
    private float currentDotRadius = 0.0f;

    /**
     * Set in onSizeChanged to centerX minus four dot radii; for a 200-pixel-wide view, 100 − 32 =
     * 68 pixels.
     */
    private float travelDistance;
    private float dotRadius;

    private Paint dotPaint = new Paint();

    public DotsView(Context context) {
        super(context);
        initPaint();
    }

    /**
     * 通过角度计算将要绘制的位置
     *
     * @param canvas
     */
    private void drawDots(Canvas canvas) {
        double radianAngle = 0;

        for (int i = 0; i < DOT_COUNT; i++) {
            //角度（degree）
            int angle = i * ANGLE_STEP;
            // Math.cos and Math.sin take radians, so the degrees are converted; i = 1 gives 45° =
            // π/4.
            radianAngle = angle * Math.PI / 180;

            // The cosine gives the x offset and the sine the y offset; because canvas y grows
            // downward, increasing angles run clockwise on screen. The int cast truncates to whole
            // pixels.
            int cx = (int) (centerX + currentDistance * Math.cos(radianAngle));
            int cy = (int) (centerY + currentDistance * Math.sin(radianAngle));
            canvas.drawCircle(cx, cy, currentDotRadius, dotPaint);
        }
    }

    private void initPaint() {
        //设置Style为Fill是实心，设置为Stroke是1个像素个宽度的边框
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(DOT_COLOR);
    }


    /**
     * 把value从[start, end]区间线性映射到[outStart, outEnd]区间
     *
     * @param value
     * @param start
     * @param end
     * @param outStart
     * @param outEnd
     * @return
     */
    public static double lerp(double value, double start, double end, double outStart, double outEnd) {
        //（中间状态的百分比）
        double deltaPercent = (value - start) / (end - start);
        // No clamping is done, so a value outside [start, end] extrapolates past the output range,
        // and start == end divides by zero. Example: lerp(0.15, 0, 0.3, 0, 80) = 0.5 × 80 = 40.
        return outStart + deltaPercent * (outEnd - outStart);
    }


    private void updateDotState() {
        //点的移动初始点
        double progressStartAt = 0;
        double progressEndAt = 1;
        //插值结果
        double interpolation = 0;
        // Progress below 0.3 covers 80% of the distance and the remaining 0.7 covers the last 20%,
        // so dots burst out fast and then drift. With travelDistance 68: progress 0.15 gives 27.2,
        // and 0.65 gives 54.4 + 0.5 × 13.6 = 61.2.
        if (progress < 0.3f) {
            // part 1
            progressStartAt = 0;
            progressEndAt = 0.3f;
            interpolation = lerp(progress, progressStartAt, progressEndAt, 0, travelDistance * 0.8f);
            currentDistance = (float) interpolation;
        } else {
            // part 2
            progressStartAt = 0.3f;
            progressEndAt = 1;
            interpolation = lerp(progress, progressStartAt, progressEndAt, 0.8f * travelDistance, travelDistance);
            currentDistance = (float) interpolation;
        }


        // The radius stays full until progress 0.7, then shrinks linearly to zero at 1. For
        // example, progress 0.85 gives 4 when dotRadius is 8.
        if (progress < 0.7) {
            currentDotRadius = dotRadius;
        } else {
            currentDotRadius = (float) lerp(progress, 0.7f, 1, dotRadius, 0);
        }

    }

    public DotsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DotsView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawDots(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //获取圆心的X点坐标
        centerX = w / 2;
        //获取圆心的Y点坐标
        centerY = h / 2;

        // A fixed 8-pixel radius, independent of the view's size.
        dotRadius = 8f;

        //travelDistance为圆点到圆心的距离
        travelDistance = centerX - dotRadius * 4;
    }

    /**
     * LikeAnimationView animates the "currentProgress" property by reflection, which needs this
     * exact setter name. postInvalidate can be called from any thread and makes onDraw run later
     * with the new state.
     */
    public void setCurrentProgress(float progress) {
        this.progress = progress;
        updateDotState();
        postInvalidate();
    }


}
