/*
 * Shows a paged list of ratings with pull-to-refresh and load-more. loadScores builds a cursor and
 * asks the presenter for a page. The presenter answers through getScoreListSuccess or
 * getScoreListFail, which replace or append the adapter's data and stop both indicators. hasMore,
 * set from whether the last page was empty, decides whether a load-more gesture sends a request.
 * Tapping a row opens the question detail in answer-only mode.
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
import com.zaldenex.baseservicemodel.questionanswer.bean.CommitScoreBean;
import com.zaldenex.questionanswer.di.component.fragment.DaggerScoreFragmentComponent;
import com.zaldenex.questionanswer.di.module.fragment.ScoreModule;
import com.zaldenex.questionanswer.mvp.presenter.ScorePresenter;
import com.zaldenex.questionanswer.mvp.view.activity.MyQuestionDetailActivity;
import com.zaldenex.questionanswer.mvp.view.iview.IScoreView;

import java.util.ArrayList;
import java.util.List;

import com.zaldenex.questionanswer.R;

public class ScoreFragment extends BaseFragment<ScorePresenter>
        implements IScoreView, OnRefreshListener, OnLoadMoreListener, CommonAdapter.OnItemClickListener {


    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private ScoreAdapter scoreAdapter;

    /**
     * True after a non-empty page and false after an empty one; it starts false, so load-more
     * sends nothing until data arrives.
     */
    private boolean hasMore = false;

    @Override
    protected void initView() {
        // Dagger injection runs before any view setup; loadScores sends nothing while mPresenter
        // is null.
        DaggerScoreFragmentComponent.builder()
                .setModule(new ScoreModule(this))
                .build()
                .inject(this);
        refreshLayout = rootView.findViewById(R.id.score_refresh_layout);
        recyclerView = rootView.findViewById(R.id.score_recycler_view);
        setupRecyclerView();
        // Load-more stays off until a refresh returns at least one item, which turns it on in
        // getScoreListSuccess.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }


    @Override
    protected void initData() {
        loadScores(true);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_score;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void onReload() {
        // A reload always restarts from the first page.
        super.onReload();
        loadScores(true);
    }

    private void setupRecyclerView(){
        List<CommitScoreBean> mList = new ArrayList<>();
        scoreAdapter = new ScoreAdapter(getContext(), mList);
        scoreAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(scoreAdapter);
    }

    /**
     * A refresh sends questId "0" and an empty commitTime. A load-more sends the questId and date
     * of the last loaded row as the cursor; with 10 rows, the cursor comes from index 9.
     */
    private void loadScores(boolean isRefresh){
        String questId = "0";
        String commitTime = "";
        int listSize = scoreAdapter.getItemCount();
        if(!isRefresh && listSize > 0){
            CommitScoreBean bean = scoreAdapter.getDataList().get(listSize - 1);
            questId = bean.getQuestId();
            commitTime = bean.getDate();
        }
        if(mPresenter != null){
            mPresenter.loadScoreList(this,questId, commitTime, isRefresh);
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refresh) {
        loadScores(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refresh) {
        // Without more data the gesture is ended here, because no presenter callback will arrive
        // to stop the indicator.
        if(hasMore){
            loadScores(false);
        }else{
            finishRefreshing();
            showToast("没有更多数据了");
        }
    }

    @Override
    public void onItemClickListener(View view, int position) {
        // Positions at or beyond the data size are ignored, so a click never indexes past the
        // list.
        if(position >= scoreAdapter.getDataList().size()){
            return;
        }
        CommitScoreBean scoreBean = scoreAdapter.getDataList().get(position);
        String questionId = scoreBean.getQuestId();
        // Rows without a question id do nothing when tapped.
        if(!TextUtils.isEmpty(questionId)){
            Bundle bundle = new Bundle();
            bundle.putInt(MyQuestionDetailActivity.PARAM_TYPE_KEY, MyQuestionDetailActivity.TYPE_ANSWER_ONLY);
            bundle.putString(MyQuestionDetailActivity.DETAIL_QUESTION_ID, questionId);
            navigate(MyQuestionDetailActivity.class,bundle);
        }
    }

    @Override
    public void getScoreListSuccess(ArrayList<CommitScoreBean> beanArrayList, boolean isRefresh) {
        // Both indicators stop first, since this may answer either a refresh or a load-more.
        finishRefreshing();
        if(isRefresh){
            // A refresh replaces the list. Old rows are cleared even when the new page is empty,
            // and that case then shows the no-data view.
            scoreAdapter.getDataList().clear();
            if(beanArrayList.isEmpty()){
                hasMore = false;
                showNoDataView(recyclerView);
            }else{
                hasMore = true;
                showContentView(recyclerView);
                refreshLayout.setEnableLoadMore(true);
                scoreAdapter.getDataList().addAll(beanArrayList);
            }
        }else{
            // An empty appended page ends paging and keeps the existing rows.
            if(beanArrayList.isEmpty()){
                hasMore = false;
                showToast("没有更多数据了");
            }else{
                hasMore = true;
                scoreAdapter.getDataList().addAll(beanArrayList);
            }
        }
        // One full notify covers every branch, including the cleared list.
        scoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void getScoreListFail(boolean isRefresh) {
        finishRefreshing();
        // Only a failed refresh swaps in the no-network view. A failed load-more keeps the rows
        // and hasMore, so the user can try again.
        if(isRefresh){
            showNoNetView(recyclerView);
        }
    }

    private void finishRefreshing(){
        // Both indicators are stopped because the caller may be answering either gesture.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
