/*
 * FlowLayout whose children come from a TagAdapter. setAdapter registers this layout as the
 * adapter's change listener and builds the tags. Every later onChanged discards all children and
 * rebuilds them from the adapter. Each tag view gets a click listener that reports its view and
 * position to the current OnTagClickListener.
 */
package com.calsalia.baseproject.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 由 TagAdapter 提供标签的流式布局；点击标签回调 OnTagClickListener
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter<?> mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        mTagAdapter = adapter;
        // The adapter must be non-null; once registered, its notifyDataChanged triggers a full
        // rebuild here.
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    private <T> void addTags(TagAdapter<T> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            // Captured per iteration, so each click reports its own index.
            final int position = i;
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            // Replaces any click listener the adapter put on the view; the boolean the tag
            // listener returns is not used.
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so a listener set after the tags were built still
                    // receives clicks.
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    private void changeAdapter() {
        // Views built from the previous data are thrown away, not reused.
        removeAllViews();
        addTags(mTagAdapter);
    }
}
