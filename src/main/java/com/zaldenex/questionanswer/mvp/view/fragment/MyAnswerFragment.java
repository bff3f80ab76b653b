/*
 * Shows the current user's answered questions in a pull-to-refresh list that pages by cursor and
 * can be narrowed by a filter of teachers, scores and a date range. loadAnswers turns the filter
 * into comma-joined strings and reformatted dates, takes a cursor from the adapter's last item,
 * and calls the presenter. The presenter answers through getMyAnswerSuccess or getMyAnswerFail,
 * which change the adapter's list in place and set the hasMoreData flag that onLoadMore checks. A
 * QuestionFilterEvent replaces the filter, redraws the filter bar and reloads from the first page.
 * The openingFilter and openingDetail flags let onReload skip one reload after this fragment opens
 * another screen.
 */
package com.zaldenex.questionanswer.mvp.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calsalia.baseproject.base.BaseFragment;
import com.calsalia.baseproject.utils.TimeUtils;
import com.calsalia.baseproject.view.recyclerview.CommonAdapter;
import com.calsalia.easydev.other.LogUtil;
import com.zaldenex.baseservicemodel.buseventbean.CommitAnswerEvent;
import com.zaldenex.baseservicemodel.buseventbean.QuestionFilterEvent;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionFilterDataBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionItemBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.ScoreTagBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.TeacherTagBean;
import com.zaldenex.questionanswer.di.component.fragment.DaggerMyAnswerFragmentComponent;
import com.zaldenex.questionanswer.di.module.fragment.MyAnswerModule;
import com.zaldenex.questionanswer.mvp.presenter.MyAnswerPresenter;
import com.zaldenex.questionanswer.mvp.view.activity.MyQuestionDetailActivity;
import com.zaldenex.questionanswer.mvp.view.activity.QuestionFilterActivity;
import com.zaldenex.questionanswer.mvp.view.iview.IMyAnswerView;

import com.zaldenex.questionanswer.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的答疑
 */
public class MyAnswerFragment extends BaseFragment<MyAnswerPresenter> implements IMyAnswerView, View.OnClickListener, CommonAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    private LinearLayout filterContainer;
    private TextView filterButton;
    private TextView filterDataText;
    /**
     * Stays null until a QuestionFilterEvent brings a non-null filter; while null, loadAnswers
     * sends empty filter strings and updateFilterButton shows the gray, empty state.
     */
    private QuestionFilterDataBean filterData;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;


    /**
     * Written only by getMyAnswerSuccess: true after a non-empty page, false after an empty one,
     * so onLoadMore stops asking once a page comes back empty.
     */
    private boolean hasMoreData = false;

    private MyAnswerAdapter adapter;

    /**
     * Both are stopped because the same presenter callbacks serve refresh and load-more, and
     * either indicator may be running.
     */
    private void finishRefreshAndLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void initAdapter() {
        List<QuestionItemBean> dataList = new ArrayList<>();
        // The adapter owns this list; the success callback clears it or appends to it through
        // getDataList() and then notifies, so no other list reference is kept.
        adapter = new MyAnswerAdapter(getContext(), dataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Builds the one-line filter summary and picks the button style. Example: teachers A and B
     * selected, score 5 selected, start S, end E gives "A,B " then "A,B 5分  " then "A,B 5分  S~E".
     */
    private void updateFilterButton() {
        if (filterData != null) {
            StringBuffer stringBuffer = new StringBuffer();
            List<TeacherTagBean> teacherTagBeanList = filterData.getTeacherList();
            for (int i = 0; i < teacherTagBeanList.size(); i++) {
                TeacherTagBean teacherTagBean = teacherTagBeanList.get(i);
                if (teacherTagBean.isSelect()) {
                    stringBuffer.append(teacherTagBean.getName());
                    stringBuffer.append(",");
                }
            }
            // No teacher is selected, so the teacher list in the shared filterData is emptied;
            // later loadAnswers calls then see an empty list and send no teacher ids.
            if (TextUtils.isEmpty(stringBuffer.toString())) {
                filterData.getTeacherList().clear();
            }
            //trim
            String teacherText = stringBuffer.toString();
            // The trailing comma is cut and one space added as a separator; with nothing selected
            // there is no comma, so nothing is added.
            if (teacherText.endsWith(",")) {
                teacherText = teacherText.substring(0, teacherText.length() - 1);
                stringBuffer = new StringBuffer(teacherText);
                stringBuffer.append(" ");
            }
            List<ScoreTagBean> scoreTagBeanList = filterData.getScoreList();
            for (int i = 0; i < scoreTagBeanList.size(); i++) {
                ScoreTagBean scoreTagBean = scoreTagBeanList.get(i);
                if (scoreTagBean.isSelect()) {
                    stringBuffer.append(scoreTagBean.getScore()).append("分");
                    stringBuffer.append(",");
                }
            }
            //trim
            String teacherScoreText = stringBuffer.toString();
            // Same trim for scores, followed by two spaces before the date part.
            if (teacherScoreText.endsWith(",")) {
                teacherScoreText = teacherScoreText.substring(0, teacherScoreText.length() - 1);
                stringBuffer = new StringBuffer(teacherScoreText);
                stringBuffer.append("  ");
            }
            String startDateStr = filterData.getStartDateStr();
            if (!TextUtils.isEmpty(startDateStr)) {
                // The "~" is added only with a start date, so an end date alone shows just that
                // date.
                stringBuffer.append(startDateStr).append("~");
            }
            String endDateStr = filterData.getEndDateStr();
            if (!TextUtils.isEmpty(endDateStr)) {
                stringBuffer.append(endDateStr);
            }
            // trim drops the separator spaces at the end, so a filter with only teachers A and B
            // shows "A,B".
            String dataString = stringBuffer.toString().trim();
            // An empty summary means no filter has any effect, so the button takes the gray look;
            // otherwise it turns orange and the summary is shown.
            if (TextUtils.isEmpty(dataString)) {
                filterButton.setBackgroundResource(R.drawable.base_bg_half_round_gray_btn);
                filterButton.setTextColor(getResources().getColor(R.color.textGray));
                filterDataText.setText("");
            } else {
                filterButton.setBackgroundResource(R.drawable.base_bg_half_round_light_orange_btn);
                filterButton.setTextColor(getResources().getColor(R.color.textOrange));
                filterDataText.setText(dataString);
            }
        } else {
            filterButton.setBackgroundResource(R.drawable.base_bg_half_round_gray_btn);
            filterButton.setTextColor(getResources().getColor(R.color.textGray));
            filterDataText.setText("");
        }
    }

    /**
     * With refresh true, asks for the first page with cursor "0"; with false, asks for the page
     * after the last loaded item. The refresh flag is passed on so the callback knows whether to
     * replace or append.
     */
    private void loadAnswers(boolean refresh) {
        String teacherIds = "";
        String scoreIds = "";
        String startDate = "";
        String endDate = "";
        if (filterData != null) {
            StringBuffer teacherBuffer = new StringBuffer();
            List<TeacherTagBean> teacherTagBeanList = filterData.getTeacherList();
            if (teacherTagBeanList != null) {
                for (int i = 0; i < teacherTagBeanList.size(); i++) {
                    TeacherTagBean teacherTagBean = teacherTagBeanList.get(i);
                    if (teacherTagBean.isSelect()) {
                        teacherBuffer.append(teacherTagBean.getId());
                        teacherBuffer.append(",");
                    }
                }
                //trim
                String joinedTeacherIds = teacherBuffer.toString();
                if (joinedTeacherIds.endsWith(",")) {
                    // Teachers with ids 3 and 7 give "3,7"; with none selected the string has no
                    // comma and teacherIds stays "".
                    teacherIds = joinedTeacherIds.substring(0, joinedTeacherIds.length() - 1);
                }
            }
            StringBuffer scoreBuffer = new StringBuffer();
            List<ScoreTagBean> scoreTagBeanList = filterData.getScoreList();
            if (scoreTagBeanList != null) {
                for (int i = 0; i < scoreTagBeanList.size(); i++) {
                    ScoreTagBean scoreTagBean = scoreTagBeanList.get(i);
                    if (scoreTagBean.isSelect()) {
                        // The score values themselves are joined and sent as scoreIds, e.g. scores
                        // 4 and 5 give "4,5".
                        scoreBuffer.append(scoreTagBean.getScore());
                        scoreBuffer.append(",");
                    }
                }
                //trim
                String joinedScores = scoreBuffer.toString();
                if (joinedScores.endsWith(",")) {
                    scoreIds = joinedScores.substring(0, joinedScores.length() - 1);
                }
            }
            String startDateStr = filterData.getStartDateStr();
            if (!TextUtils.isEmpty(startDateStr)) {
                // Dates are kept in the filter in the dotted pattern and sent in the dashed
                // pattern; an empty date stays "" and is sent that way.
                Date parsedStartDate = TimeUtils.parseDate(startDateStr, "yyyy.mm.dd");
                startDate = TimeUtils.formatDate(parsedStartDate, "yyyy-mm-dd");
            }
            String endDateStr = filterData.getEndDateStr();
            if (!TextUtils.isEmpty(endDateStr)) {
                Date parsedEndDate = TimeUtils.parseDate(endDateStr, "yyyy.mm.dd");
                endDate = TimeUtils.formatDate(parsedEndDate, "yyyy-mm-dd");
            }
        }

        // Cursor for paging: "0" on a refresh or an empty list; otherwise, with 20 items loaded,
        // the id of the item at index 19.
        String lastItemId = "0";
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            if (refresh || itemCount <= 0) {
                lastItemId = "0";
            } else {
                lastItemId = adapter.getDataList().get(itemCount - 1).getId();
            }
        }

        // mPresenter is injected in initView; if it is null, nothing is sent and any running
        // indicator keeps running.
        if (mPresenter != null) {
            mPresenter.loadMyAnswerList(this, lastItemId, teacherIds, scoreIds, startDate, endDate, refresh);
        }
    }

    @Override
    public void getMyAnswerFail(boolean isRefresh) {
        finishRefreshAndLoad();
        if (isRefresh) {
            finishRefreshAndLoad();
            showNoNetView(recyclerView);
        }
    }

    @Override
    public void getMyAnswerSuccess(ArrayList<QuestionItemBean> dataList, boolean isRefresh) {
        finishRefreshAndLoad();
        if (isRefresh) {
            adapter.getDataList().clear();
            if (dataList.isEmpty()) {
                hasMoreData = false;
                showNoDataView(recyclerView);
                LogUtil.info("MyAnswer 接收到消息CommitAnswerEvent刷新 请求结果为空");
            } else {
                hasMoreData = true;
                refreshLayout.setEnableLoadMore(true);
                showContentView(recyclerView);
                LogUtil.info("MyAnswer 接收到消息CommitAnswerEvent刷新 请求结果" + dataList.size());
                adapter.getDataList().addAll(dataList);
            }
        } else {
            if (dataList.isEmpty()) {
                hasMoreData = false;
                // An empty later page clears hasMoreData, so the next pull shows this toast
                // without a request.
                showToast("没有更多数据了");
            } else {
                hasMoreData = true;
                adapter.getDataList().addAll(dataList);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        // Injection must run first so that mPresenter is set before initData calls loadAnswers.
        DaggerMyAnswerFragmentComponent.builder()
                .setModule(new MyAnswerModule(this))
                .build().inject(this);

        refreshLayout = rootView.findViewById(R.id.my_question_refresh_layout);
        recyclerView = rootView.findViewById(R.id.my_question_recycler_view);
        filterContainer = rootView.findViewById(R.id.my_question_ll_filter_container);

        filterButton = rootView.findViewById(R.id.my_question_tv_filter_btn);
        filterDataText = rootView.findViewById(R.id.my_question_tv_filter_data);
        filterDataText.setSelected(true);

        initAdapter();

        // Load-more stays off until the first refresh returns items.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_answer;
    }

    /**
     * openingFilter is set when the filter screen is opened with no filter yet, and openingDetail
     * when a detail screen is opened; onReload reads both once and then clears them.
     */
    private boolean openingFilter = false;
    private boolean openingDetail;


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.my_question_ll_filter_container) {
            // An existing filter is handed to the filter screen as a Parcelable so it can start
            // from the current choices; only the other branch sets openingFilter.
            if (filterData != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(QuestionFilterActivity.FILTER_DATA, filterData);
                navigate(QuestionFilterActivity.class, bundle);
            } else {
                openingFilter = true;
                navigate(QuestionFilterActivity.class);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommitAnswerEvent(CommitAnswerEvent event) {
        LogUtil.info("MyAnswer 接收到消息CommitAnswerEvent刷新");
        if (adapter == null) return;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAnswers(true);
            }
        }, 1000);
    }


    @Override
    public void onItemClickListener(View view, int position) {
        QuestionItemBean questionItemBean = adapter.getDataList().get(position);
        Bundle bundle = new Bundle();
        bundle.putInt(MyQuestionDetailActivity.PARAM_TYPE_KEY, MyQuestionDetailActivity.TYPE_ANSWER_ONLY);
        bundle.putString(MyQuestionDetailActivity.DETAIL_QUESTION_ID, questionItemBean.getId());
        navigate(MyQuestionDetailActivity.class, bundle);
        openingDetail = true;
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (hasMoreData) {
            loadAnswers(false);
        } else {
            refreshLayout.finishLoadMore();
            showToast("没有更多数据了");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuestionFilterEvent(QuestionFilterEvent event) {
        if (event == null) return;
        QuestionFilterDataBean filterDataBean = event.getQuestionFilterData();
        if (filterDataBean == null) return;
        this.filterData = filterDataBean;
        updateFilterButton();
        loadAnswers(true);

    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadAnswers(true);
    }

    @Override
    protected void initData() {
        loadAnswers(true);
    }

    @Override
    protected void initListener() {
        filterContainer.setOnClickListener(this);
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void onReload() {
        super.onReload();
        if (!openingFilter) {
            if (!openingDetail) {
                loadAnswers(true);
            }
        }
        openingFilter = false;
        openingDetail = false;
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }


}
