/*
 * Scroll listener that shows or hides a floating title view based on the first visible position of
 * a LinearLayoutManager list.
 */
package com.calsalia.baseproject.view.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 吸顶标题：列表滚到标题行（或更后）时显示悬浮的标题栏，标题行回到可见区域下方时隐藏；未设置标题行（-1）时一直隐藏
 */
public class StickyTitleScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    private final View stickyView;
    /**
     * -1 means no title row; any negative value behaves the same.
     */
    private int titlePosition = -1;

    public StickyTitleScrollListener(LinearLayoutManager layoutManager, View stickyView) {
        this.layoutManager = layoutManager;
        this.stickyView = stickyView;
    }

    public void setTitlePosition(int titlePosition) {
        this.titlePosition = titlePosition;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int first = layoutManager.findFirstVisibleItemPosition();
        // Runs only on scroll, so a new title position takes effect at the next scroll. With
        // titlePosition 5, first visible 5 shows the view and 4 hides it; an empty list gives -1
        // here and hides it.
        boolean show = titlePosition >= 0 && first >= titlePosition;
        stickyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
