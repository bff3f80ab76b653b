/*
 * Horizontal tab strip kept in step with a ViewPager. setViewPager builds one tab per title and
 * registers as the pager's page change listener. onPageScrolled stores the page and offset that
 * onDraw uses to slide the indicator, and onPageSelected recolours the titles. Each tab is a
 * FrameLayout whose child 0 is the title and child 1 the dot; the colour and dot methods rely on
 * that order.
 */
package com.calsalia.baseproject.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * 与 ViewPager 联动的标签栏：标签平分宽度，选中标签文字变色并在下方画指示条，点击标签切页；
 * 每个标签右上角有可显示/隐藏的红点。
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = 0xFFFF7F02;
    private static final int UNSELECTED_COLOR = 0xFF666666;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    /**
     * Page to the left of the current scroll position as reported by onPageScrolled; the tab the
     * indicator starts from.
     */
    private int currentTab;
    /**
     * Fraction from 0 to 1 of the way from currentTab to the next tab.
     */
    private float currentPositionOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches the container to the view's width so the weighted tabs share it equally.
        setFillViewport(true);
        // ViewGroups skip onDraw by default, and the indicator is drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    /**
     * 关联 ViewPager，titles 为各页标题
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        this.viewPager = vp;
        // Removing first keeps repeated calls from registering this listener twice.
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            addTab(i, titles[i]);
        }
        currentTab = vp.getCurrentItem();
        updateTabSelection(currentTab);
    }

    private void addTab(final int position, String title) {
        FrameLayout tabView = new FrameLayout(getContext());
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setGravity(Gravity.CENTER);
        tabView.addView(titleView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int dotSize = dp(6);
        View dotView = new View(getContext());
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        dotView.setBackground(dot);
        dotView.setVisibility(GONE);
        // A 6dp red circle pinned to the top-end corner, inset 8dp from the top and 12dp from the
        // right.
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.END);
        dotParams.topMargin = dp(8);
        dotParams.rightMargin = dp(12);
        tabView.addView(dotView, dotParams);

        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    // position is captured per tab, so a click jumps straight to that page.
                    viewPager.setCurrentItem(position);
                }
            }
        });
        // Zero width with weight 1 gives every tab an equal share.
        tabsContainer.addView(tabView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    /**
     * 显示第 position 个标签的红点
     */
    public void showDot(int position) {
        setDotVisibility(position, VISIBLE);
    }

    /**
     * 隐藏第 position 个标签的红点
     */
    public void hideDot(int position) {
        setDotVisibility(position, GONE);
    }

    private void setDotVisibility(int position, int visibility) {
        // position must be an existing tab index; getChildAt returns null otherwise, and the next
        // call then fails.
        FrameLayout tabView = (FrameLayout) tabsContainer.getChildAt(position);
        tabView.getChildAt(1).setVisibility(visibility);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            FrameLayout tabView = (FrameLayout) tabsContainer.getChildAt(i);
            TextView titleView = (TextView) tabView.getChildAt(0);
            // Only the text colour changes here; the indicator is positioned separately in onDraw.
            titleView.setTextColor(i == position ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        currentPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Also skips drawing when the pager has more pages than tabs and the current page has no
        // tab.
        if (tabsContainer.getChildCount() == 0 || currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (currentPositionOffset > 0 && currentTab < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentTab + 1);
            // Moves toward the next tab: with tabs at 0–200 and 200–400 px and offset 0.25, left
            // becomes 50 and right becomes 250.
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        // A quarter of the width is trimmed from each side, so the bar covers the middle half:
        // 50–250 becomes 100–200.
        float inset = (right - left) / 4f;
        int height = getHeight();
        // The bar is 2dp tall along the bottom edge of the view.
        canvas.drawRect(left + inset, height - dp(2), right - inset, height, indicatorPaint);
    }

    private int dp(float value) {
        // Adding 0.5 before truncation rounds to nearest: 6dp at density 2.75 is 16.5, giving
        // 17px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
