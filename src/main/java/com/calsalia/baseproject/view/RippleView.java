/*
 * Draws concentric rings that grow from the view's centre and can fade out, redrawing itself
 * continuously. The constructor reads the colour, speed, spawn spacing, fill and fade flags, and a
 * start radius from attributes. init prepares the paint, the first ring and the spacing in pixels.
 * Each onDraw passes to drawRippleCircles, which advances or drops every RippleCircle in the list,
 * draws them, adds a ring when the newest has spread far enough, and calls invalidate so another
 * frame follows.
 */
package com.calsalia.baseproject.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.calsalia.baseproject.R;

import java.util.ArrayList;
import java.util.List;

public class RippleView extends View {

    private static final String TAG = "RippleView";

    /**
     * Set in onMeasure; the rings are centred at half of each value.
     */
    private float viewWidth;
    private float viewHeight;

    /**
     * Written only by drawRippleRadius, as half the view's diagonal.
     */
    private int maxRadius;
    private int startRadius;
    private int speed;
    private int color;
    /**
     * Read from attributes in dp, then held in pixels after init.
     */
    private int density;
    private boolean isFill;
    private boolean isAlpha;

    private Paint paint;
    private List<RippleCircle> ripples;
    private Context context;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults when an attribute is absent: blue, speed 1, spacing 10dp, stroke style, no
        // fading, start radius 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.mRippleView);
        this.color = typedArray.getColor(R.styleable.mRippleView_cColor, Color.BLUE);
        this.speed = typedArray.getInt(R.styleable.mRippleView_cSpeed, 1);
        this.density = typedArray.getInt(R.styleable.mRippleView_cDensity, 10);
        this.isFill = typedArray.getBoolean(R.styleable.mRippleView_cIsFill, false);
        this.isAlpha = typedArray.getBoolean(R.styleable.mRippleView_cIsAlpha, false);
        this.startRadius = typedArray.getInt(R.styleable.mRippleView_cStartRadius, 0);
        typedArray.recycle();
        init();
    }

    /**
     * One ring: its radius in pixels and its paint alpha from 0 to 255.
     */
    class RippleCircle {

        int radius;
        int alpha;

        RippleCircle(int radius, int alpha) {
            this.radius = radius;
            this.alpha = alpha;
        }
    }

    private void init() {
        context = getContext();
        paint = new Paint();
        paint.setColor(color);
        // A one-dp stroke; drawn radii are reduced by this width.
        paint.setStrokeWidth(dpToPx(context, 1));
        if (this.isFill) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);

        ripples = new ArrayList<>();
        // The list starts with one opaque ring at radius 0, so the first frame has a ring to grow.
        RippleCircle rippleCircle = new RippleCircle(0, 255);
        ripples.add(rippleCircle);
        // density becomes pixels here, and drawRippleCircles uses it as the spawn gap in pixels.
        density = dpToPx(context, density);
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Adding 0.5 before the cast rounds positive values to the nearest pixel: 10dp at a scale of
     * 3.0 gives 30, and at 2.625 it gives 26.75, cut to 26.
     */
    public int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRippleCircles(canvas);
    }

    /**
     * An exact spec is used as given; AT_MOST and UNSPECIFIED both fall back to 120dp on that
     * axis.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthType = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightType = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthType == MeasureSpec.EXACTLY) {
            viewWidth = widthSize;
        } else {
            viewWidth = dpToPx(context, 120);
        }

        if (heightType == MeasureSpec.EXACTLY) {
            viewHeight = heightSize;
        } else {
            viewHeight = dpToPx(context, 120);
        }

        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }

    /**
     * Each pass moves every ring out by speed pixels. With fading on, alpha falls linearly with
     * radius: in a 120-pixel-wide view a ring of radius 30 gets 255 − 30/60 × 255 = 127. A ring
     * whose radius is beyond half the width is removed from the list instead of growing.
     */
    private void drawRippleCircles(Canvas canvas) {
        canvas.save();
        for (int i = 0; i < ripples.size(); i++) {
            RippleCircle rippleCircle = ripples.get(i);
            Log.e(TAG, "mWidth->" + viewWidth);
            Log.e(TAG, "width->" + rippleCircle.radius);
            if (rippleCircle.radius > viewWidth / 2) {
                ripples.remove(i);
            } else {
                if (isAlpha) {
                    rippleCircle.alpha = (int) (255 - rippleCircle.radius / (viewWidth / 2) * 255);
                }
                rippleCircle.radius += speed;
            }
            Log.e(TAG, "width->" + rippleCircle.radius);
            // The circle is inset by the stroke width.
            float radius = rippleCircle.radius - paint.getStrokeWidth();
            Log.e(TAG, "radius->" + radius);
            Log.e(TAG, "alpha->" + rippleCircle.alpha);
            paint.setAlpha(rippleCircle.alpha);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, paint);
        }

        // Start a new ripple once the newest one has spread far enough
        if (ripples.size() > 0) {
            // With speed 1 and a 30-pixel spacing, a ring is added once the newest passes radius
            // 30, so one starts about every 31 frames.
            if (ripples.get(ripples.size() - 1).radius > density) {
                ripples.add(new RippleCircle(0, 255));
            }
        }
        // Invalidating during drawing schedules the next frame, which keeps the rings moving.
        invalidate();
        canvas.restore();
    }

    /**
     * Alternative pass that fades rings against half the diagonal and grows each by one pixel per
     * frame. For a 120×160 view the diagonal is 200, so maxRadius is 100, and a ring of radius 50
     * gets alpha 255 − 50 × 2.55 = 127.
     */
    private void drawRippleRadius(Canvas canvas) {
        canvas.save();
        maxRadius = (int) (Math.sqrt(viewWidth * viewWidth + viewHeight * viewHeight) / 2);
        for (int i = 0; i < ripples.size(); i++) {
            RippleCircle rippleCircle = ripples.get(i);
            paint.setAlpha(rippleCircle.alpha);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, rippleCircle.radius - paint.getStrokeWidth(), paint);
            if (rippleCircle.radius > maxRadius) {
                ripples.remove(i);
            } else {
                rippleCircle.alpha = (int) (255 - (rippleCircle.radius * (255.0 / maxRadius)));
                rippleCircle.radius += 1;
            }
        }

        if (ripples.size() > 0) {
            // A ring starting at startRadius, converted from dp, is added only when the newest
            // ring's radius is exactly 50.
            if (ripples.get(ripples.size() - 1).radius == 50) {
                ripples.add(new RippleCircle(dpToPx(context, startRadius), 255));
            }
        }
        invalidate();
        canvas.restore();
    }
}
