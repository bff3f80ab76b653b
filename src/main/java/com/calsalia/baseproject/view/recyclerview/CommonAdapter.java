/*
 * Base RecyclerView adapter over a list the caller owns. onCreateViewHolder inflates the layout
 * chosen by getItemLayoutId and wires the item click, onBindViewHolder hands the item at each
 * position to the subclass's convert, and ViewHolder caches child lookups. The list is held by
 * reference, so edits to it, including through getDataList, show only after the caller notifies
 * the adapter.
 */
package com.calsalia.baseproject.view.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 通用列表适配器：一种条目布局，子类在 convert 中绑定数据。点击条目时回调条目的布局位置
 * （getLayoutPosition，刷新清空数据后可能超出列表，回调方自行判断）。
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonAdapter.ViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    private OnItemClickListener onItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(context);
    }

    public abstract void convert(ViewHolder holder, T t, int position);

    /**
     * 该类型条目的布局
     */
    protected int getItemLayoutId(int viewType) {
        // Hook for subclasses; the base adapter ignores viewType and always uses the layout given
        // to the constructor.
        return mLayoutId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(getItemLayoutId(viewType), parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        // One listener per holder, set at creation; the position is read when the click happens,
        // so it follows the holder after moves.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(v, holder.getLayoutPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // RecyclerView binds only positions below getItemCount, so this get stays in range while
        // the list and the notifications agree.
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDataList() {
        return mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * 按id取条目内的控件，取过的缓存起来
         */
        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            // The first call for an id runs findViewById; later calls for the same id read the
            // SparseArray.
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            // The cast is unchecked, so asking for the wrong view type fails where the result is
            // assigned.
            return (V) view;
        }
    }
}
