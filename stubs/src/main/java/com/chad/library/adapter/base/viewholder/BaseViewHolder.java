/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3.x's BaseViewHolder (com.github.CymChad, served only
 * from JitPack, not Maven Central): a RecyclerView holder that finds a row's child views by id and
 * keeps them for the next bind.
 */
package com.chad.library.adapter.base.viewholder;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    /**
     * An id not found gives null here; the library throws.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
