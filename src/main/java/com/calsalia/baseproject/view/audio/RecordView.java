/*
 * Draws a scrolling bar chart of recent volume levels while recording. start() and stop() both
 * zero the history and redraw, and they set or clear the flag that gates setVolume(), so levels
 * only move between the two calls. Each accepted sample shifts the history one slot left and
 * writes its normalized value into the last slot. onDraw then renders one vertically centered bar
 * per slot.
 */
package com.calsalia.baseproject.view.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

/**
 * 录音波形：录音中每次 setVolume 把新的音量（分贝，按 0~100 计）推入最右侧竖条，旧的左移；停止后清空
 */
public class RecordView extends View {

    private static final int BAR_COUNT = 30;
    private static final int BAR_COLOR = 0xFFFF7F02;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Normalized 0..1 heights, oldest at index 0 and newest at BAR_COUNT - 1.
     */
    private final float[] levels = new float[BAR_COUNT];
    private boolean recording;

    public RecordView(Context context) {
        super(context);
        barPaint.setColor(BAR_COLOR);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(BAR_COLOR);
    }

    public RecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint.setColor(BAR_COLOR);
    }

    public void start() {
        recording = true;
        Arrays.fill(levels, 0f);
        invalidate();
    }

    public void stop() {
        recording = false;
        Arrays.fill(levels, 0f);
        invalidate();
    }

    public void setVolume(int db) {
        if (!recording) {
            return;
        }
        // Drops levels[0] and moves every other value one slot left, freeing the last slot for the
        // new sample.
        System.arraycopy(levels, 1, levels, 0, BAR_COUNT - 1);
        // Clamps db/100 to 0..1; for example 45 becomes 0.45 and 130 becomes 1, while negative
        // input becomes 0.
        levels[BAR_COUNT - 1] = Math.max(0f, Math.min(1f, db / 100f));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = getWidth() / (float) BAR_COUNT;
        // Each bar takes half its slot and is centered in it, leaving equal gaps; on a 300 px wide
        // view a slot is 10 px and a bar 5 px.
        float barWidth = slot / 2f;
        float centerY = getHeight() / 2f;
        float minHeight = barWidth;
        for (int i = 0; i < BAR_COUNT; i++) {
            // Bars never shrink below their own width, so silent slots still show as small
            // squares.
            float half = Math.max(minHeight, levels[i] * getHeight()) / 2f;
            float left = i * slot + (slot - barWidth) / 2f;
            canvas.drawRect(left, centerY - half, left + barWidth, centerY + half, barPaint);
        }
    }
}
