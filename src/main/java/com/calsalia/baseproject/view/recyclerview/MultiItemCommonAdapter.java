/*
 * Lets each position have its own layout. getItemViewType asks the MultiItemTypeSupport for a type
 * from the position and item, and RecyclerView passes that type back through getItemLayoutId to
 * pick the layout to inflate.
 */
package com.calsalia.baseproject.view.recyclerview;

import android.content.Context;

import java.util.List;

/**
 * 多种条目布局的通用适配器：条目类型和每种类型的布局由 MultiItemTypeSupport 给出
 */
public abstract class MultiItemCommonAdapter<T> extends CommonAdapter<T> {

    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public MultiItemCommonAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> multiItemTypeSupport) {
        // The -1 layout is never read, since getItemLayoutId is overridden.
        super(context, -1, datas);
        this.mMultiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        return mMultiItemTypeSupport.getItemViewType(position, mDatas.get(position));
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return mMultiItemTypeSupport.getLayoutId(viewType);
    }

    public interface MultiItemTypeSupport<T> {
        int getLayoutId(int itemType);

        int getItemViewType(int position, T t);
    }
}
