/*
 * Abstract adapter that holds a tag list, builds one view per position through getView, and
 * forwards notifyDataChanged to a single registered listener so the layout can rebuild.
 */
package com.calsalia.baseproject.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * TagFlowLayout 的数据适配器；数据改动后调用 notifyDataChanged 让布局重建标签
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    /**
     * Only one listener is kept, and setting another replaces it; notifyDataChanged does nothing
     * until one is set.
     */
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        this.mTagDatas = datas;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    public int getCount() {
        // A null list counts as empty.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public List<T> getDataList() {
        // Returns the held list itself, so edits made through it only show after
        // notifyDataChanged.
        return mTagDatas;
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
