package com.calsalia.baseproject.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.calsalia.baseproject.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal bottom menu built in code: each tab is a column of an icon with a message badge over
 * it and a title below, and tabViews and tabItems stay index-aligned so position i means the same
 * tab in both.
 */
public class MenuBar extends LinearLayout implements View.OnClickListener {
    /**
     * 选中变量，如果只是点击事件不需要change，就需要改变选中变量
     */
    private OnTabCheckListener onTabCheckListener;
    /**
     * 图标id
     */
    private final int iconId = 0x00000021;
    /**
     * 右上角消息id
     */
    private final int msgId = 0x00000022;
    /**
     * 标题id
     */
    private final int titleId = 0x00000023;
    /**
     * 选中标题的颜色
     */
    private int selectTxtColor;
    /**
     * 没选中标题的颜色
     */
    private int normalTxtColor;
    /**
     * 标题的list
     */
    private List<TabItem> tabItems;
    /**
     * 子view的list
     */
    private List<View> tabViews;
    /**
     * 未读数字的宽高
     */
    private final int msgWidth = dpToPx(getContext(), 18);
    /**
     * Badge size when it shows a count; setTabMessage with a count restores this size after the
     * dot variant shrank it.
     */
    private final int msgHeight = dpToPx(getContext(), 18);
    /**
     * 未读小红点的宽高
     */
    private final int dotWidth = dpToPx(getContext(), 10);
    /**
     * Smaller badge size used when only a dot is shown, with no number.
     */
    private final int dotHeight = dpToPx(getContext(), 10);
    /**
     * 子View的间隔
     */
    private final int margin = dpToPx(getContext(), 8);
    /**
     * Text距上方的间隔
     */
    private final int textTopMargin = dpToPx(getContext(), 4);
    /**
     * 未读数文字为三个字（99+）时的字体大小
     */
    private int smallMsgTextSize = 8;
    /**
     * 未读数文字的大小
     */
    private int msgTextSize = 10;
    /**
     * 文字的大小
     */
    private int titleTextSize = 13;
    /**
     * 图标的大小
     */
    private int iconSize = 22;

    /**
     * Every constructor sets the default colors before init, so tabs added later start with gray
     * titles and turn black when selected.
     */
    public MenuBar(Context context) {
        super(context);
        normalTxtColor = getResources().getColor(android.R.color.darker_gray);
        selectTxtColor = getResources().getColor(android.R.color.black);
        init();
    }

    public MenuBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        normalTxtColor = getResources().getColor(android.R.color.darker_gray);
        selectTxtColor = getResources().getColor(android.R.color.black);
        init();
    }

    public MenuBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalTxtColor = getResources().getColor(android.R.color.darker_gray);
        selectTxtColor = getResources().getColor(android.R.color.black);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MenuBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        normalTxtColor = getResources().getColor(android.R.color.darker_gray);
        selectTxtColor = getResources().getColor(android.R.color.black);
        init();
    }

    /**
     * dip转为px
     */
    public static int dpToPx(Context context, float dipValue) {
        // Rounds to the nearest pixel: 18dp at density 2.75 gives 49.5 + 0.5 = 50px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    private void init() {
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        tabViews = new ArrayList<>();
        tabItems = new ArrayList<>();
    }

    /**
     * Repaints every tab's icon and title color, so exactly one tab shows the selected state. A
     * position outside the list leaves all tabs in the normal state.
     */
    private void refreshTabs(int position) {
        int size = tabViews.size();
        for (int i = 0; i < size; i++) {
            View itemView = tabViews.get(i);
            if (itemView == null) {
                continue;
            }
            // These lookups rely on the fixed ids set in getTabView, which are unique within one
            // tab view.
            TextView tv = itemView.findViewById(titleId);
            ImageView iv = itemView.findViewById(iconId);
            if (i == position) {
                //the select tab
                iv.setImageResource(tabItems.get(i).getIconSelected());
                tv.setTextColor(selectTxtColor);
            } else {
                iv.setImageResource(tabItems.get(i).getIconNormal());
                tv.setTextColor(normalTxtColor);
            }
        }
    }

    /**
     * Builds the views for one tab. The ids given here are the only way other methods find the
     * icon, badge and title again.
     */
    private View getTabView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        LinearLayout itemView = new LinearLayout(getContext());
        itemView.setLayoutParams(layoutParams);
        itemView.setGravity(Gravity.CENTER_VERTICAL);
        itemView.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemLp.gravity = Gravity.CENTER_HORIZONTAL;
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setLayoutParams(itemLp);
        FrameLayout.LayoutParams imgLp = new FrameLayout.LayoutParams(
                dpToPx(getContext(), iconSize),
                dpToPx(getContext(), iconSize));
        // The top margin of 6 is raw pixels, not dp, unlike the side margins.
        imgLp.setMargins(margin, 6, margin, 0);
        ImageView iv = new ImageView(getContext());
        iv.setId(iconId);
        iv.setLayoutParams(imgLp);
        frameLayout.addView(iv);

        FrameLayout.LayoutParams msgLp = new FrameLayout.LayoutParams(msgWidth, msgHeight);
        // The badge sits at the top-right corner of the FrameLayout, overlapping the icon, which
        // the side margins leave room beside.
        msgLp.gravity = Gravity.RIGHT | Gravity.TOP;
        TextView tvMsg = new TextView(getContext());
        tvMsg.setLayoutParams(msgLp);
        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, msgTextSize);
        tvMsg.setTextColor(Color.parseColor("#ffffff"));
        tvMsg.setBackgroundResource(R.drawable.menubar_msg_bg);
        tvMsg.setGravity(Gravity.CENTER);
        tvMsg.setId(msgId);
        frameLayout.addView(tvMsg);

        itemView.addView(frameLayout);


        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textLp.setMargins(margin, textTopMargin, margin, 0);
        textLp.gravity = Gravity.CENTER_HORIZONTAL;
        TextView tvTitle = new TextView(getContext());
        tvTitle.setLayoutParams(textLp);
        tvTitle.setId(titleId);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
        tvTitle.setLayoutParams(textLp);
        itemView.addView(tvTitle);

        return itemView;
    }

    /**
     * Appends a tab at the end. Its index is the current list size, which is stored as the view
     * tag and later read back in onClick.
     */
    public void addTab(String title, int icon_nor, int icon_sel) {
        TabItem TabItem = new TabItem(title, icon_nor, icon_sel);
        View itemView = getTabView();
        ImageView iv = itemView.findViewById(iconId);
        TextView tvMsg = itemView.findViewById(msgId);
        TextView tvTitle = itemView.findViewById(titleId);
        iv.setImageResource(TabItem.getIconNormal());
        tvTitle.setText(TabItem.getTitle());
        tvTitle.setTextColor(normalTxtColor);

        // The badge starts hidden but keeps its space because it is INVISIBLE, not GONE.
        tvMsg.setVisibility(INVISIBLE);
        // Must run before tabViews.add so the tag equals this tab's index.
        itemView.setTag(tabViews.size());
        itemView.setOnClickListener(this);
        tabViews.add(itemView);
        tabItems.add(TabItem);
        addView(itemView);
    }

    /**
     * Gives each tab an equal share of the screen width, not of this view's width. For example,
     * 1080px across 4 tabs gives 270px each. Tabs added after attach keep the layout params from
     * getTabView.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        int len = tabViews.size();
        for (int i = 0; i < len; i++) {
            View itemView = tabViews.get(i);
            LinearLayout.LayoutParams lp = new LayoutParams(getResources().getDisplayMetrics().widthPixels / tabItems.size(), ViewGroup.LayoutParams.MATCH_PARENT);
            itemView.setLayoutParams(lp);
        }
    }

    @Override
    public void onClick(View view) {
        // The tag is the Integer set in addTab. Any other view wired to this listener would fail
        // this cast.
        int position = (int) view.getTag();
        if (onTabCheckListener != null) {
            // The listener can veto the selection by returning false. The click still reaches it,
            // but the highlight stays where it was.
            boolean enable = onTabCheckListener.onTabSelected(view, position);
            if (enable) {
                refreshTabs(position);
            }
        } else {
            //just click
            refreshTabs(position);
        }
    }

    /**
     * Clears both lists but leaves the child views in place. After a reattach, clicks still report
     * old positions while refreshTabs and the setters see no tabs.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(tabViews != null){
            tabViews.clear();
        }
        if(tabItems != null){
            tabItems.clear();
        }
    }

    /**
     * An out-of-range position falls back to the first tab. The performClick also goes through
     * onClick and the listener, so the listener is told about a programmatic selection.
     */
    public void setCurrentItem(int position) {
        if (position >= tabItems.size() || position < 0) {
            position = 0;
        }
        if (tabViews == null) {
            return;
        }
        if (tabViews.size() == 0) {
            return;
        }
        if (position >= tabViews.size()) {
            return;
        }
        tabViews.get(position).performClick();
        refreshTabs(position);
    }

    /**
     * Empty or null titles and bad positions are ignored without any error.
     */
    public void setMenuTitle(int position, String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        if (tabViews == null) {
            return;
        }
        if (tabViews.size() == 0) {
            return;
        }
        if (position < 0 || position >= tabViews.size()) {
            return;
        }
        View view = tabViews.get(position);
        if (view == null) {
            return;
        }
        TextView tv = view.findViewById(titleId);
        tv.setText(title);
    }

    /**
     * 设置默认状态标题颜色
     */
    public void setNormalTxtColor(int normalTxtColor) {
        // Only affects later repaints. Titles already drawn keep their color until the next
        // refreshTabs.
        this.normalTxtColor = normalTxtColor;
    }

    /**
     * tab切换监听
     */
    public void setOnTabCheckListener(OnTabCheckListener onTabCheckListener) {
        this.onTabCheckListener = onTabCheckListener;
    }

    /**
     * 设置当前状态标题的颜色
     */
    public void setSelectTxtColor(int selectTxtColor) {
        this.selectTxtColor = selectTxtColor;
    }

    /**
     * @param position 底部菜单的索引，以0开始
     * @param msgCount 消息数量
     * @param show     是否显示
     */
    public void setTabMessage(int position, int msgCount, boolean show) {
        // Only the upper bound is checked, so a negative position throws from the list.
        if (position >= tabViews.size()) {
            return;
        }
        View view = tabViews.get(position);
        if (view == null) {
            return;
        }
        TextView tv = view.findViewById(msgId);
        if (tv == null) {
            return;
        }
        // Resets the badge to full size because the dot variant may have shrunk it. Counts of 100
        // and over show "99+" in the smaller font so three characters fit in 18dp.
        if (msgCount > 0 && show) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(msgWidth, msgHeight);
            lp.gravity = Gravity.RIGHT | Gravity.TOP;
            tv.setLayoutParams(lp);
            tv.setVisibility(View.VISIBLE);
            String displayText = String.valueOf(msgCount);
            if (msgCount < 10) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, msgTextSize);
            } else if (msgCount < 100) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, msgTextSize);
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallMsgTextSize);
                displayText = "99+";
            }
            tv.setText(displayText);
        } else {
            tv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Dot variant: it resizes the badge to 10dp and leaves any earlier count text in place.
     */
    public void setTabMessage(int position, boolean visible) {
        if (position >= tabViews.size()) {
            return;
        }
        View view = tabViews.get(position);
        if (view == null) {
            return;
        }
        TextView tv = view.findViewById(msgId);
        if (tv == null) {
            return;
        }
        if (visible) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dotWidth, dotHeight);
            lp.gravity = Gravity.RIGHT | Gravity.TOP;
            tv.setLayoutParams(lp);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.INVISIBLE);
        }
    }

    public interface OnTabCheckListener {
        boolean onTabSelected(View view, int position);
    }

    public static class TabItem {
        /**
         * 默认状态图标
         */
        private int iconNormal;
        /**
         * 选中状态图标
         */
        private int iconSelected;
        /**
         * 标题
         */
        private String title;

        public TabItem() {

        }

        public TabItem(String title, int iconNormal, int iconSelected) {
            this.iconNormal = iconNormal;
            this.iconSelected = iconSelected;
            this.title = title;
        }

        public int getIconNormal() {
            return iconNormal;
        }

        public void setIconNormal(int iconNormal) {
            this.iconNormal = iconNormal;
        }

        public int getIconSelected() {
            return iconSelected;
        }

        public void setIconSelected(int iconSelected) {
            this.iconSelected = iconSelected;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
