/*
 * FrameLayout that lays state pages over its content. When the field for the requested state is
 * still null, setLayoutState asks the subclass factory for a page and adds it full-size on top of
 * the earlier children. It then sets each stored page VISIBLE or GONE to match the state. Any
 * state other than the three page states hides all of them.
 */
package com.calsalia.baseproject.view.loadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 按状态（State）在内容、加载中、加载失败、无数据之间切换的布局；三种状态页由子类创建，首次需要时才创建并盖在内容之上
 */
public abstract class BaseLoadLayout extends FrameLayout {

    /**
     * setLayoutState checks and toggles only these fields, never the views it adds. A page is
     * therefore created once and then shown and hidden only if its create method also stores it
     * here.
     */
    protected View failedView;
    protected View loadingView;
    protected View noDataView;

    public BaseLoadLayout(Context context) {
        super(context);
    }

    public BaseLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseLoadLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    protected abstract View createFailedView();

    protected abstract View createLoadingView();

    protected abstract View createNoDataView();

    /**
     * 切换状态，取值见 State；STATE_CONTENT 时只显示内容
     */
    public void setLayoutState(int state) {
        // At most one page is created per call, and only for the requested state.
        if (state == State.STATE_LOADING && loadingView == null) {
            addStateView(createLoadingView());
        } else if (state == State.STATE_FAILED && failedView == null) {
            addStateView(createFailedView());
        } else if (state == State.STATE_NO_DATA && noDataView == null) {
            addStateView(createNoDataView());
        }
        // All three fields are updated on every call, so switching states hides the previous page;
        // null fields are skipped.
        setStateVisible(loadingView, state == State.STATE_LOADING);
        setStateVisible(failedView, state == State.STATE_FAILED);
        setStateVisible(noDataView, state == State.STATE_NO_DATA);
    }

    private void addStateView(View view) {
        // Added last, so it fills the layout and draws above the content children.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void setStateVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
