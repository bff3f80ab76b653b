/*
 * Supplies the loading, failed and no-data views for BaseLoadLayout, each inflated from a
 * replaceable layout id. Clicking the failed or no-data view switches the layout back to
 * STATE_LOADING, and the loading view swallows every touch. The create methods read the id fields
 * when they run, so an id setter only affects views created after the call.
 */
package com.calsalia.baseproject.view.loadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.calsalia.baseproject.R;

public class LoadLayout extends BaseLoadLayout {
    private int loadingViewId = R.layout.base_layout_load_loading_view;
    private int failedViewId = R.layout.base_layout_load_failed_view;
    private int noDataViewId = R.layout.base_layout_load_no_data_view;

    public LoadLayout(Context context) {
        super(context);
    }

    @Override
    protected View createFailedView() {
        // With a null parent, the layout_* attributes on the inflated root are not applied; the
        // result is stored in the inherited field.
        failedView = LayoutInflater.from(getContext()).inflate(failedViewId, null);
        failedView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                /**
                 * 点击回调
                 */

                // 重新请求
                setLayoutState(State.STATE_LOADING);

            }
        });

        return failedView;
    }

    @Override
    protected View createLoadingView() {
        loadingView = LayoutInflater.from(getContext()).inflate(loadingViewId, null);
        loadingView.setOnTouchListener(new OnTouchListener() {

            // Returning true consumes every touch, so views beneath cannot be clicked while
            // loading.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                /**
                 * 加载中的时候，设置不可点击
                 */
                return true;
            }
        });


        return loadingView;
    }

    @Override
    protected View createNoDataView() {
        noDataView = LayoutInflater.from(getContext()).inflate(noDataViewId, null);
        noDataView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // 重新请求
                setLayoutState(State.STATE_LOADING);
            }
        });

        return noDataView;
    }

    /**
     * Each getter returns whatever its create method last stored in the inherited field.
     */
    public View getFailedView() {
        return failedView;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public View getNoDataView() {
        return noDataView;
    }

    /**
     * 设置 加载失败界面
     *
     * @param failedViewId
     */
    public void setFailedViewId(int failedViewId) {
        // The new id is read only by later calls to createFailedView.
        this.failedViewId = failedViewId;
    }

    /**
     * 设置 加载中的布局界面
     *
     * @param loadingViewId
     */
    public void setLoadingViewId(int loadingViewId) {
        this.loadingViewId = loadingViewId;
    }

    /**
     * 设置 加载完成，但无数据的布局界面
     *
     * @param noDataViewId
     */
    public void setNoDataViewId(int noDataViewId) {
        this.noDataViewId = noDataViewId;
    }

    public LoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LoadLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
