/*
 * Shows the user's question comments as a pull-to-refresh list that loads more pages on demand,
 * and opens the related question when a row is tapped. A refresh asks the presenter with cursor
 * "0", and a load-more passes the id of the last row shown. The presenter answers through
 * getCommentListSuccess or getCommentListFail with the refresh flag, which decides whether rows
 * are replaced or appended. The hasMore flag records whether the last page had rows and gates
 * further load-more requests, and load-more stays disabled until a refresh returns rows.
 */
package com.zaldenex.questionanswer.mvp.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calsalia.baseproject.base.BaseFragment;
import com.calsalia.baseproject.view.recyclerview.CommonAdapter;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionCommentBean;
import com.zaldenex.questionanswer.di.component.fragment.DaggerCommentFragmentComponent;
import com.zaldenex.questionanswer.di.module.fragment.CommentModule;
import com.zaldenex.questionanswer.mvp.presenter.CommentPresenter;
import com.zaldenex.questionanswer.mvp.view.activity.MyQuestionDetailActivity;
import com.zaldenex.questionanswer.mvp.view.iview.ICommentView;

import com.zaldenex.questionanswer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 描    述：用户评论列表界面
 * ================================================
 */
public class CommentListFragment extends BaseFragment<CommentPresenter> implements ICommentView,
        OnRefreshListener,
        OnLoadMoreListener,
        CommonAdapter.OnItemClickListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private QuestionCommentAdapter adapter;
    /**
     * Starts false and only a non-empty page sets it true, so a load-more before any data arrives
     * just stops the spinner and shows a toast.
     */
    private boolean hasMore = false;//是否还有更多数据

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initView() {
        DaggerCommentFragmentComponent.builder()
                .setModule(new CommentModule(this))
                .build().inject(this);

        refreshLayout = rootView.findViewById(R.id.comment_refresh_layout);
        recyclerView = rootView.findViewById(R.id.comment_recycler_view);
        initRecyclerView();

        //默认不可加载更多
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        requestComments(true);
    }

    /**
     * Builds the paging cursor: "0" for a refresh, otherwise the id of the last adapter row; a
     * load-more on an empty list also sends "0". When the presenter is null no request is made.
     */
    private void requestComments(boolean isRefresh) {
        String id = "0";
        if (!isRefresh) {
            int size = adapter.getItemCount();
            if (size > 0) {
                List<QuestionCommentBean> list = adapter.getDataList();
                QuestionCommentBean bean = list.get(size - 1);
                id = bean.getId();
            }
        }
        if (mPresenter != null) {
            mPresenter.loadCommentList(this, id, isRefresh);
        }
    }

    @Override
    public void onReload() {
        super.onReload();

        requestComments(true);
    }

    private void initRecyclerView() {
        ArrayList<QuestionCommentBean> data = new ArrayList<>();
        adapter = new QuestionCommentAdapter(getContext(), data);
        adapter.setOnItemClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Both branches change the adapter's own list in place, so the one notifyDataSetChanged at the
     * end redraws whatever changed. An empty refresh clears the rows and shows the empty view but
     * does not disable load-more again; setting hasMore to false is what stops later load-more
     * requests.
     */
    @Override
    public void getCommentListSuccess(ArrayList<QuestionCommentBean> data, boolean isRefresh) {
        finishLoading();
        if (isRefresh) {
            adapter.getDataList().clear();
            if (data.isEmpty()) {
                hasMore = false;
                this.showNoDataView(recyclerView);
            } else {
                hasMore = true;
                this.showContentView(recyclerView);
                refreshLayout.setEnableLoadMore(true);
                adapter.getDataList().addAll(data);
            }
        } else {
            if (data.isEmpty()) {
                hasMore = false;
                showToast("没有更多数据了");
            } else {
                hasMore = true;
                adapter.getDataList().addAll(data);
            }
        }

        adapter.notifyDataSetChanged();//数据发生变化的时候需要调用刷新UI
    }

    /**
     * Only a failed refresh swaps in the no-network view; a failed load-more keeps the rows
     * already shown and just stops the spinner.
     */
    @Override
    public void getCommentListFail(boolean isRefresh) {
        finishLoading();
        if (isRefresh) {
            this.showNoNetView(recyclerView);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestComments(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (hasMore) {
            requestComments(false);
        } else {
            finishLoading();
            showToast("没有更多数据了");
        }
    }

    /**
     * Ends both animations, so every callback can call it without knowing which gesture started
     * the request.
     */
    private void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onItemClickListener(View view, int position) {
        // Positions at or past the end of the data list are ignored, so get() below cannot throw.
        if (position >= adapter.getDataList().size()) {//当前位置
            return;
        }
        String questionId = adapter.getDataList().get(position).getQuesId();
        // Rows without a question id do nothing on tap; otherwise the detail screen opens in
        // answer-only mode for that id.
        if (!TextUtils.isEmpty(questionId)) {//跳转到问题详情界面，通过问题ID进行查询
            Bundle bundle = new Bundle();
            bundle.putInt(MyQuestionDetailActivity.PARAM_TYPE_KEY, MyQuestionDetailActivity.TYPE_ANSWER_ONLY);
            bundle.putString(MyQuestionDetailActivity.DETAIL_QUESTION_ID, questionId);
            navigate(MyQuestionDetailActivity.class, bundle);
        }
    }
}
