/*
 * Creates its five star ImageViews in the constructor and recolors them in setStar by swapping
 * each child's drawable; children are never added or removed after that.
 */
package com.calsalia.baseproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calsalia.baseproject.R;

/**
 * 五颗星的评分条：setStar(n) 点亮前 n 颗（四舍五入到整颗）
 */
public class CustomRatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // Converts 14dp and 3dp to px by truncation: at density 2.625 the star is 36 px (from
        // 36.75) and the margin 7 px (from 7.875).
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setImageResource(R.drawable.base_star_unselect);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = margin;
            addView(star, params);
        }
    }

    public void setStar(float star) {
        // Math.round rounds half up: 3.5 lights four stars and 3.4 lights three, values of 5 or
        // more light all five, and values below 0.5 light none.
        int count = Math.round(star);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView starView = (ImageView) getChildAt(i);
            starView.setImageResource(i < count ? R.drawable.base_star_select : R.drawable.base_star_unselect);
        }
    }
}
