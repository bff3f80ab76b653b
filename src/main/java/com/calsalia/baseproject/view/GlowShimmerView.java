/*
 * Keeps at most one alpha ObjectAnimator on this ImageView: startGlow cancels and replaces any
 * previous one, and detaching from the window cancels it.
 */
package com.calsalia.baseproject.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 闪烁提示图标：startGlow 后透明度在 1 与 0.3 之间往复
 */
public class GlowShimmerView extends ImageView {

    private ObjectAnimator glowAnimator;

    public GlowShimmerView(Context context) {
        super(context);
    }

    public GlowShimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlowShimmerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param duration 一次变暗（或变亮）的时长，毫秒
     */
    public void startGlow(int duration) {
        if (glowAnimator != null) {
            // Cancelling first stops the old animator, so two animators never write alpha at the
            // same time.
            glowAnimator.cancel();
        }
        glowAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.3f);
        glowAnimator.setDuration(duration);
        glowAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE with INFINITE repeats runs from 1 to 0.3 and back forever, so a full pulse takes
        // twice the duration, for example 600 ms gives 1.2 s.
        glowAnimator.setRepeatMode(ValueAnimator.REVERSE);
        glowAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (glowAnimator != null) {
            glowAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
