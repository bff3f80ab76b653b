/*
 * Lists questions that are still waiting for an answer, with pull-to-refresh and cursor-based
 * load-more. loadNotAnswers asks the presenter for the first page, onLoadMore for the page after
 * the last item, and getNotAnswerSuccess or getNotAnswerFail update the adapter, set hasMoreData
 * and post a NotAnswerRedEvent with the item count. Tapping an item shows a loading dialog and
 * asks the presenter to check a lock; getIsLockSuccess opens the detail screen only for an
 * unlocked question and otherwise shows a dialog whose dismissal reloads. A committed answer or
 * one type of IM message reloads the list after a delay.
 */
package com.zaldenex.questionanswer.mvp.view.fragment;

import android.os.Bundle;
import android.os.Handler;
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
import com.calsalia.baseproject.bean.MyMsgBean;
import com.calsalia.baseproject.view.TipDialog.TipDialog;
import com.calsalia.baseproject.view.TipDialog.callback.DismissListener;
import com.calsalia.baseproject.view.recyclerview.CommonAdapter;
import com.calsalia.easydev.other.LogUtil;
import com.zaldenex.baseservicemodel.buseventbean.CommitAnswerEvent;
import com.zaldenex.baseservicemodel.buseventbean.NotAnswerRedEvent;
import com.zaldenex.baseservicemodel.questionanswer.bean.IsLockBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionItemBean;
import com.zaldenex.questionanswer.di.component.fragment.DaggerNotAnswerFragmentComponent;
import com.zaldenex.questionanswer.di.module.fragment.NotAnswerModule;
import com.zaldenex.questionanswer.mvp.presenter.NotAnswerPresenter;
import com.zaldenex.questionanswer.mvp.view.activity.MyQuestionDetailActivity;
import com.zaldenex.questionanswer.mvp.view.iview.INotAnswerView;

import com.zaldenex.questionanswer.R;
import com.calsalia.easydev.EasyDev;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未答题
 */
public class NotAnswerFragment extends BaseFragment<NotAnswerPresenter> implements INotAnswerView, CommonAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener, DismissListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;


    private boolean hasMoreData = false;

    private NotAnswerAdapter adapter;
    /**
     * Set when the detail screen is opened; onReload reads it once to skip one reload and then
     * clears it.
     */
    private boolean openingDetail;

    private void finishRefreshAndLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void initAdapter() {
        List<QuestionItemBean> dataList = new ArrayList<>();
        adapter = new NotAnswerAdapter(getContext(), dataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }


    /**
     * Takes no cursor and no filter, so each call reloads from the first page; only onLoadMore
     * sends a cursor.
     */
    private void loadNotAnswers() {
        if (mPresenter != null) {
            mPresenter.loadNotAnswerList(this);
        }
    }

    @Override
    public void getIsLockSuccess(IsLockBean isLockBean, String questionId) {
        if (isLockBean != null) {
            String isLock = isLockBean.getIsLock();
            if (!TextUtils.isEmpty(isLock) && "N".equals(isLock)) {
                Bundle bundle = new Bundle();
                bundle.putInt(MyQuestionDetailActivity.PARAM_TYPE_KEY, MyQuestionDetailActivity.TYPE_ALL);
                bundle.putString(MyQuestionDetailActivity.DETAIL_QUESTION_ID, questionId);
                navigate(MyQuestionDetailActivity.class, bundle);
                openingDetail = true;
            } else {
                TipDialog tipDialog = showTipDialog("", "该问题正在由其他老师回答，请刷新后重试", "刷新", null);
                if (tipDialog != null) {
                    // Dismissing the dialog calls onTipDialogDismiss, which reloads the list.
                    tipDialog.setDismissListener(this);
                }
            }
        }
    }

    @Override
    public void getNotAnswerFail(boolean isRefresh) {
        finishRefreshAndLoad();
        if (adapter.getItemCount() == 0) {
            showNoNetView(recyclerView);
        }
    }

    @Override
    public void getNotAnswerSuccess(ArrayList<QuestionItemBean> dataList, boolean isRefresh) {
        finishRefreshAndLoad();
        if (isRefresh) {
            adapter.getDataList().clear();
            if (dataList.isEmpty()) {
                hasMoreData = false;
                showNoDataView(recyclerView);
                LogUtil.info("NotAnswer 接收到消息CommitAnswerEvent刷新 请求结果为空");
            } else {
                hasMoreData = true;
                refreshLayout.setEnableLoadMore(true);
                showContentView(recyclerView);
                adapter.getDataList().addAll(dataList);
                LogUtil.info("NotAnswer 接收到消息CommitAnswerEvent刷新 请求结果" + dataList.size());
            }
        } else {
            if (dataList.isEmpty()) {
                hasMoreData = false;
                showToast("没有更多数据了");
            } else {
                hasMoreData = true;
                adapter.getDataList().addAll(dataList);
            }
        }
        adapter.notifyDataSetChanged();
        // The count is the total now loaded, not the page size: a first page of 20 and a second of
        // 10 give 30.
        NotAnswerRedEvent notAnswerRedEvent = new NotAnswerRedEvent();
        notAnswerRedEvent.setRedCount(adapter.getItemCount());
        EasyDev.busManager().postEvent(notAnswerRedEvent);
    }

    @Override
    protected void initView() {
        DaggerNotAnswerFragmentComponent.builder()
                .setModule(new NotAnswerModule(this))
                .build().inject(this);

        refreshLayout = rootView.findViewById(R.id.not_answer_refresh_layout);
        recyclerView = rootView.findViewById(R.id.not_answer_recycler_view);

        initAdapter();

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_not_answer;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommitAnswerEvent(CommitAnswerEvent event) {
        LogUtil.info("NotAnswer 接收到消息CommitAnswerEvent刷新");

        // Reloads from the first page 1000 ms after the event, on the thread that delivered it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNotAnswers();
            }
        }, 1000);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMMsgEvent(MyMsgBean myMsgBean) {
        if (myMsgBean == null) return;
        String msgType = myMsgBean.getMsgType();
        if (TextUtils.isEmpty(msgType)) return;
        // Only messages of type "12" cause a reload; all others, and null or empty types, are
        // ignored.
        if ("12".equals(msgType)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadNotAnswers();
                }
            }, 1000);
        }
    }


    @Override
    protected void initData() {
        loadNotAnswers();
    }

    @Override
    protected void initListener() {

    }


    @Override
    public void onItemClickListener(View view, int position) {
        // A position past the list end is ignored, so a click on a row that is gone does nothing.
        if (position >= adapter.getDataList().size()) return;
        QuestionItemBean questionItemBean = adapter.getDataList().get(position);
        String id = questionItemBean.getId();
        // With an empty id or no presenter, the click does nothing and no loading dialog is shown.
        if (TextUtils.isEmpty(id) || mPresenter == null) return;
        showLoadingDialog(getContext());
        mPresenter.checkQuestionLock(this, id);


    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // With no more data, both indicators are stopped here at once, since no callback will
        // come.
        if (!hasMoreData) {
            finishRefreshAndLoad();
            showToast("没有更多数据了");
            return;
        }
        int itemCount = adapter.getItemCount();
        String lastItemId = null;
        // The cursor is the id of the last loaded item; an empty list or no presenter just stops
        // the indicators.
        if (itemCount > 0 && mPresenter != null) {
            lastItemId = adapter.getDataList().get(itemCount - 1).getId();
            mPresenter.loadNotAnswerListMore(this, lastItemId);
        } else {
            finishRefreshAndLoad();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadNotAnswers();
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void onReload() {
        super.onReload();
        if (!openingDetail) {
            loadNotAnswers();
        }
        openingDetail = false;
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public void onTipDialogDismiss() {
        showLoadingDialog(getContext());
        loadNotAnswers();
    }


}
