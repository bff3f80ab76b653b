/*
 * Shows one question's detail as a single RecyclerView list: the student's question, the teacher
 * answers, an optional follow-up question with its answers, an optional score, and then a hot or
 * new comment section whose header can stay pinned at the top. initData reads the question id and
 * view type from the intent and asks the presenter for the detail. getQuestionDetailSuccess then
 * requests the first comment page, and each comment success callback rebuilds the detail rows
 * through showDetail before it appends the comments. Hot and new pages are cached in hotList and
 * newList, whose items also sit in the adapter's data list, so switching tabs removes one cached
 * list and appends the other. Answering first sends a lock request, and its result either opens
 * TeacherEditAnswerActivity, warns that someone else is answering, or points to a question the
 * user has already locked.
 */
package com.zaldenex.questionanswer.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calsalia.baseproject.base.BaseActivity;
import com.calsalia.baseproject.base.NoNetRefreshListener;
import com.calsalia.baseproject.utils.TimeUtils;
import com.calsalia.baseproject.view.TipDialog.TipDialog;
import com.calsalia.baseproject.view.TipDialog.callback.DismissListener;
import com.calsalia.baseproject.view.audio.AudioPlayerManager;
import com.calsalia.baseproject.view.picpreview.PicPreviewManager;
import com.calsalia.baseproject.view.recyclerview.StickyTitleScrollListener;
import com.calsalia.easydev.other.LogUtil;
import com.zaldenex.baseservicemodel.buseventbean.CommitAnswerEvent;
import com.zaldenex.baseservicemodel.questionanswer.bean.AnswerItemBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.ContinueQuestionInfoBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.ContinueTeacherInfoBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.EditAnswerParam;
import com.zaldenex.baseservicemodel.questionanswer.bean.IsLockBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailCommentBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailCommentListBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailItemBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailScoreBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailTeacherAudioBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailTipBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionInfoBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionItemBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.TurnWordsBean;
import com.zaldenex.questionanswer.di.component.activity.DaggerMyQuestionDetailActivityComponent;
import com.zaldenex.questionanswer.di.module.activity.MyQuestionDetailModule;
import com.zaldenex.questionanswer.mvp.presenter.MyQuestionDetailPresenter;
import com.zaldenex.questionanswer.mvp.view.iview.IMyQuestionDetailView;

import app.navigation.RouterManager;
import com.calsalia.easydev.util.StatusBarUtil;
import com.zaldenex.questionanswer.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view of MyQuestionDetailPresenter and as the callback target for the adapter, the
 * similar-question dialog, the no-network retry view and the refresh layout, so most of its public
 * methods are called by those collaborators rather than from inside this class.
 */
public class MyQuestionDetailActivity extends BaseActivity<MyQuestionDetailPresenter> implements IMyQuestionDetailView, View.OnClickListener, SimilarQuestionDialog.SimilarQuestionDialogCallback, NoNetRefreshListener, MyQuestionDetailAdapter.QuestionDetailAdapterCallback, OnLoadMoreListener, OnRefreshListener {
    /**
     * 参数 类型 key
     */
    public final static String PARAM_TYPE_KEY = "param_type_key";
    /**
     * 详情类型(全部)
     */
    public final static int TYPE_ALL = 0;
    /**
     * 详情类型(仅传入问答)
     */
    public final static int TYPE_ANSWER_ONLY = 1;
    /**
     * 详情类型(仅传入问题)
     */
    public final static int TYPE_QUESTION_ONLY = 2;
    /**
     * 问题id key
     */
    public static final String DETAIL_QUESTION_ID = "detail_question_id";
    /**
     * 点击返回按钮
     */
    private FrameLayout backButton;
    /**
     * 顶部标题
     */
    private TextView titleView;
    /**
     * 整个内容区域的布局
     */
    private LinearLayout rootView;
    /**
     * 问题列表
     */
    private RecyclerView recyclerView;
    /**
     * 适配器
     */
    private MyQuestionDetailAdapter adapter;
    /**
     * 布局管理器
     */
    private LinearLayoutManager layoutManager;
    /**
     * 问题id
     */
    private String questionId;
    /**
     * 最热按钮
     */
    private TextView hotButton;
    /**
     * 最新按钮
     */
    private TextView newButton;
    /**
     * 滚动监听
     */
    private StickyTitleScrollListener scrollListener;
    // -------------------------------------------------------------------加载更多------------------------------------------------------------------------
    /**
     * 下拉刷新布局 与 加载更多
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * 头部布局(最热、最新)和title布局的容器
     */
    private ConstraintLayout titleContainer;
    /**
     * 评论tab(最热、最新)和评论List钉在顶部
     */
    private LinearLayout commentTitleContainer;
    /**
     * 最热评论数据
     */
    private ArrayList<QuestionDetailItemBean> hotList;
    /**
     * 最新评论数据
     */
    private ArrayList<QuestionDetailItemBean> newList;
    // --------------------------------------------------------------类型-----------------------------------------------------------------------------
    /**
     * 传入类型参数
     */
    private int paramType;
    /**
     * 底部区域布局容器
     */
    private LinearLayout answerContainer;
    /**
     * 查看相似题按钮
     */
    private TextView similarAnswerButton;
    /**
     * 回答按钮
     */
    private TextView answerButton;
    // --------------------------------------------------------------回答-----------------------------------------------------------------------------
    /**
     * 查看的问题有没有数据
     */
    private QuestionDetailBean questionDetail;
    /**
     * 相似题对话框
     */
    private SimilarQuestionDialog similarQuestionDialog;
    /**
     * 评论是否还有下一页的标识 最热
     */
    private boolean hasMoreHot = true;
    /**
     * 评论是否还有下一页的标识 最新
     */
    private boolean hasMoreNew = true;
    /**
     * 问题已锁定Dialog
     */
    private CustomTipDialog tipDialog;

    /**
     * 读取传入参数
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extras bundle and an empty question id both close the screen right after a
        // toast, because every later request is keyed by questionId.
        Intent intent = getIntent();
        Bundle data = intent.getExtras();
        if (data == null) {
            showToastText("参数错误");
            finish();
            return;
        }
        // 读取问题id
        questionId = data.getString(DETAIL_QUESTION_ID);
        if (TextUtils.isEmpty(questionId)) {
            showToastText("参数错误");
            finish();
            return;
        }
        // 读取查看类型
        paramType = data.getInt(PARAM_TYPE_KEY, TYPE_ANSWER_ONLY);
        // A missing type key falls back to TYPE_ANSWER_ONLY, and TYPE_QUESTION_ONLY hides the
        // whole bottom area. This block relies on initView having already bound answerContainer
        // and answerButton. getQuestionDetailSuccess later overrides the answer button's
        // visibility from the question status.
        if (paramType == TYPE_ALL) {
            // 显示底部区域
            answerContainer.setVisibility(View.VISIBLE);
            // 总体查看 显示查看相似题、回答
            answerButton.setVisibility(View.VISIBLE);
        } else if (paramType == TYPE_ANSWER_ONLY) {
            // 显示底部区域
            answerContainer.setVisibility(View.VISIBLE);
            // 主动推荐 隐藏回答按钮 仅有查看相似题
            answerButton.setVisibility(View.GONE);
        } else if (paramType == TYPE_QUESTION_ONLY) {
            // 隐藏底部区域
            answerContainer.setVisibility(View.GONE);
        }
        // This detail request starts the whole load chain; its result arrives in
        // getQuestionDetailSuccess or getQuestionDetailFail.
        if (presenter != null) {
            presenter.loadQuestionDetail(this, questionId);
        }
    }

    /**
     * All five clickable views route to onClick, which tells them apart by view id.
     */
    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        similarAnswerButton.setOnClickListener(this);
        answerButton.setOnClickListener(this);
        hotButton.setOnClickListener(this);
        newButton.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Injection runs before any view lookup, so presenter is available to the later calls that
        // start requests.
        DaggerMyQuestionDetailActivityComponent.builder().activityModule(new MyQuestionDetailModule(this)).build().inject(this);
        // 标题容器
        titleContainer = findViewById(R.id.base_title_container);
        // 返回按钮
        backButton = findViewById(R.id.base_ff_back_btn);
        // 标题
        titleView = findViewById(R.id.base_tv_title);
        titleView.setText("问答详情");
        // 内容区域的根布局
        rootView = findViewById(R.id.question_detail_ll_root_view);
        // 问题列表
        recyclerView = findViewById(R.id.question_detail_recycler_view);
        // 下拉刷新与加载更多
        refreshLayout = findViewById(R.id.question_detail_refresh_layout);
        // 最热最新和滚动容器
        commentTitleContainer = findViewById(R.id.item_ll_comment_title_container);
        // The pinned comment header starts hidden. initRecycler hands this container to
        // StickyTitleScrollListener, so it must be looked up before initRecycler runs.
        commentTitleContainer.setVisibility(View.GONE);
        hotButton = commentTitleContainer.findViewById(R.id.item_title_tv_hot_btn);
        newButton = commentTitleContainer.findViewById(R.id.item_title_tv_new_btn);
        // 底部区域容器
        answerContainer = findViewById(R.id.question_detail_ll_answer_container);
        // 查看相似题按钮
        similarAnswerButton = findViewById(R.id.question_detail_tv_similar_answer_btn);
        // 回答按钮
        answerButton = findViewById(R.id.question_detail_tv_answer_btn);
        initRecycler();
        // 设置分页属性
        refreshLayout.setEnableLoadMore(false);
        // Load-more stays disabled until a comment page with at least one item arrives; this
        // activity handles both the refresh callback and the load-more callback.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * 初始化列表
     */
    private void initRecycler() {
        // The adapter starts with an empty list; all rows are later added straight into
        // adapter.getDataList(), each time followed by a notify call.
        ArrayList<QuestionDetailItemBean> newList = new ArrayList<>();
        adapter = new MyQuestionDetailAdapter(this, newList);
        adapter.setCallback(this);
        // 布局管理器
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // 适配器
        recyclerView.setAdapter(adapter);
        // With item animations off, the frequent notifyDataSetChanged and notifyItemChanged calls
        // redraw rows without change animations.
        recyclerView.setItemAnimator(null);

        // The scroll listener receives the layout manager and the pinned header; appendItems later
        // tells it the row index of the comment title.
        scrollListener = new StickyTitleScrollListener(layoutManager, commentTitleContainer);
        recyclerView.addOnScrollListener(scrollListener);


    }

    /**
     * Answers the similar-question request started from onClick or refreshData. An empty result
     * closes any open dialog and shows a toast instead of an empty dialog; otherwise the dialog is
     * created or reused and given the new list.
     */
    @Override
    public void getSimilarListSuccess(ArrayList<QuestionItemBean> data) {
        if (data.isEmpty()) {
            if (similarQuestionDialog != null) {
                similarQuestionDialog.dismiss();
            }
            showToastText("没有搜索到相似题");
            return;
        }
        showSimilarDialog();
        similarQuestionDialog.updateList(data);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Back finishes the screen. The similar button reuses an existing dialog with its last
        // list, so only the first press fetches. The answer button either opens the editor or asks
        // for a lock first. Each tab button switches only when the other tab is active, so
        // pressing the active tab does nothing.
        if (v.getId() == R.id.base_ff_back_btn) {
            // 点击返回
            finish();
        } else if (v.getId() == R.id.question_detail_tv_similar_answer_btn) {
            // 相似题
            if (similarQuestionDialog != null) {
                showSimilarDialog();
            } else {
                if (presenter != null) {
                    showLoadingDialog(this);
                    presenter.loadSimilarQuestions(this, questionId);
                }
            }
        } else if (v.getId() == R.id.question_detail_tv_answer_btn) {
            // 点击回答按钮
            if (questionDetail == null) {
                return;
            }
            // Status "3" marks a follow-up question, which opens the editor without a lock
            // request; any other status goes through lockQuestion, whose result arrives in
            // questionLockSuccess.
            String questionStatus = questionDetail.getQuestionInfo().getStatus();
            if (!TextUtils.isEmpty(questionStatus) && "3".equals(questionStatus)) {
                // 用户继续提问后的回答
                openEditAnswer();
            } else {
                // 用户主动推荐的回答
                if (presenter != null) {
                    if (!TextUtils.isEmpty(questionId)) {
                        showLoadingDialog(this);
                        presenter.lockQuestion(this, questionId);
                    }
                }
            }
        } else if (v.getId() == R.id.item_title_tv_hot_btn) {
            // 点击最热按钮
            if (!adapter.isCommentHot()) {
                // 最新 变成 最热
                switchComments(true);
            }
        } else if (v.getId() == R.id.item_title_tv_new_btn) {
            // 点击最新按钮
            if (adapter.isCommentHot()) {
                // 最热 变成 最新
                switchComments(false);
            }
        }
    }


    @Override
    public void getQuestionDetailSuccess(QuestionDetailBean data) {
        // questionDetail is stored before the null check, so a null result also resets it to null;
        // onClick, openEditAnswer and the comment callbacks all read this field.
        questionDetail = data;
        if (data == null) {
            // 没有数据
            showNoDataView(rootView);
        } else {
            QuestionInfoBean questionInfoBean = data.getQuestionInfo();
            if (questionInfoBean != null) {
                // Only status "3" or "0" shows the answer button. An empty status or any other
                // value hides it, overriding what initData chose for the view type.
                String status = questionInfoBean.getStatus();
                if (TextUtils.isEmpty(status)) {
                    answerButton.setVisibility(View.GONE);
                } else {
                    if ("3".equals(status) || "0".equals(status)) {
                        answerButton.setVisibility(View.VISIBLE);
                    } else {
                        answerButton.setVisibility(View.GONE);
                    }
                }
            }
            // The detail rows are not drawn here. The first comment page for the active tab is
            // requested with cursor "0" and isRefresh true, and that callback calls showDetail
            // before appending the comments.
            if (adapter.isCommentHot()) {
                // 最热选中
                if (presenter != null) {
                    presenter.loadHotCommentList(MyQuestionDetailActivity.this, questionId, "0", true);
                }
            } else {
                if (presenter != null) {
                    presenter.loadNewCommentList(MyQuestionDetailActivity.this, questionId, "0", true);
                }
            }
        }
    }

    @Override
    public void getQuestionDetailFail() {
        // A failure after an earlier successful load keeps the old content on screen; the retry
        // view appears only when nothing has been loaded yet.
        finishRefreshing();
        if (questionDetail == null) {
            showNoNetRetryView(rootView, this);
        }
    }

    @Override
    public void questionLockSuccess(IsLockBean data) {
        // A null lock result is treated like a lock granted to this user and opens the editor.
        if (data == null) {
            // 没有传回data 也视作锁了问题
            openEditAnswer();
        } else {
            String isLock = data.getIsLock();
            // Lock flag "Y" means the question is held by someone else; dismissing the tip dialog
            // finishes this screen, so the user goes back to a list that can be refreshed.
            if (!TextUtils.isEmpty(isLock) && "Y".equals(isLock)) {
                // 该问题已经被锁定
                TipDialog tip = showTipDialogWithButton("", "该问题正在由其他老师回答，请刷新后重试", "刷新", null);
                if (tip != null) {
                    tip.setDismissListener(new DismissListener() {
                        @Override
                        public void onTipDialogDismiss() {
                            finish();
                        }
                    });
                }
            } else {
                // 该问题没有其他老师在回答 可正常操作
                String lockQuesId = data.getLockQuesId();
                // A non-empty lockQuesId names a question this user has already locked and must
                // deal with first, so the dialog offers to open that question instead of the
                // editor.
                if (!TextUtils.isEmpty(lockQuesId)) {
                    // 用户已有锁定的题目
                    showLockedDialog(lockQuesId);
                } else {
                    // 用户没有已经锁定的题目 可正常回答
                    openEditAnswer();
                }
            }
        }
    }

    /**
     * 显示已经锁定的问题的Dialog
     */
    private void showLockedDialog(String lockQuesId) {
        // The button opens a fresh detail screen for the locked question in TYPE_ANSWER_ONLY mode
        // and finishes this one, so the blocked question does not stay on the back stack.
        tipDialog = new CustomTipDialog(this, "提示", "请先回答或取消回答已锁定的问题", "查看已锁定的问题", new CustomTipDialog.CustomTipBtnListener() {
            @Override
            public void onBtnClick() {
                // 打开锁定的题
                if (!TextUtils.isEmpty(lockQuesId)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(PARAM_TYPE_KEY, TYPE_ANSWER_ONLY);
                    bundle.putString(DETAIL_QUESTION_ID, lockQuesId);
                    launchActivityWithBundle(MyQuestionDetailActivity.class, bundle);
                    finish();
                }
            }
        });
        tipDialog.show();
    }

    /**
     * 打开编辑回答
     */
    private void openEditAnswer() {
        // Without a loaded detail there is nothing to put into the editor's parameters, so the
        // screen closes instead.
        if (questionDetail == null) {
            // 没有问题详情 不能回答
            finish();
            return;
        }
        // 封装编辑回答参数
        EditAnswerParam editAnswerParam = new EditAnswerParam();
        // Each value is copied only when it is non-empty and is left unset otherwise.
        if (!TextUtils.isEmpty(questionId)) {
            editAnswerParam.setQuestionId(questionId);
        }
        QuestionInfoBean baseQuestionInfo = questionDetail.getQuestionInfo();
        if (baseQuestionInfo != null) {
            String questionStatus = baseQuestionInfo.getStatus();
            if (!TextUtils.isEmpty(questionStatus) && "3".equals(questionStatus)) {
                // 继续提问
                editAnswerParam.setContinueAsk(true);
            }
            // 主文字的学生问题描述
            String stuDesc = baseQuestionInfo.getStuDesc();
            if (!TextUtils.isEmpty(stuDesc)) {
                editAnswerParam.setStuDesc(stuDesc);
            }
            // 父考点文字描述
            String testDesc = baseQuestionInfo.getTestDesc();
            if (!TextUtils.isEmpty(testDesc)) {
                editAnswerParam.setTestDesc(testDesc);
                // The test and major ids are copied only together with a non-empty test
                // description, so an editor that gets no description also gets no ids.
                editAnswerParam.setTestId(baseQuestionInfo.getTestId());
                editAnswerParam.setMajorId(baseQuestionInfo.getMajorId());
            }


            // 主问题的图片
            String stuPicBig = baseQuestionInfo.getStuPicBig();
            // 主问题的图片地址
            String stuPicPath = baseQuestionInfo.getStuPicPath();
            // Picture names and their base path are copied only as a pair, the same pairing
            // addQuestionItems uses when it joins them into picture addresses.
            if (!TextUtils.isEmpty(stuPicBig) && !TextUtils.isEmpty(stuPicPath)) {
                editAnswerParam.setStuPicBig(stuPicBig);
                editAnswerParam.setStuPicPath(stuPicPath);
            }
        }
        ContinueQuestionInfoBean baseContinueQuestionInfo = questionDetail.getContinueQuestionInfo();
        if (baseContinueQuestionInfo != null) {
            // 如果有继续提问内容
            String continueStuDesc = baseContinueQuestionInfo.getStuDesc();
            if (!TextUtils.isEmpty(continueStuDesc)) {
                editAnswerParam.setStuContinueDesc(continueStuDesc);
            }
            String continuePicBig = baseContinueQuestionInfo.getStuPicBig();
            String continuePicPath = baseContinueQuestionInfo.getStuPicPath();
            if (!TextUtils.isEmpty(continuePicBig) && !TextUtils.isEmpty(continuePicPath)) {
                editAnswerParam.setStuContinuePicBig(continuePicBig);
                editAnswerParam.setStuContinuePicPath(continuePicPath);
            }
        }
        LogUtil.log("put editAnswerParam->" + editAnswerParam.toString());
        Bundle data = new Bundle();
        // The parameters travel as a Parcelable in the Bundle under TeacherEditAnswerActivity's
        // key. This screen stays open underneath and closes itself when CommitAnswerEvent arrives.
        data.putParcelable(TeacherEditAnswerActivity.EXTRA_EDIT_PARAM, editAnswerParam);
        launchActivityWithBundle(TeacherEditAnswerActivity.class, data);
    }

    /**
     * Handles a page of hot comments. When isRefresh is true and a detail is loaded, showDetail
     * clears the adapter, rebuilds the detail rows and resets the title position, so appendItems
     * adds the comment title again. The removeAll calls then strip any cached comments still
     * present before hotList is replaced. A non-empty page enables load-more; an empty page only
     * marks the hot tab as exhausted.
     */
    @Override
    public void getHotCommentSuccess(QuestionDetailCommentListBean data, boolean isRefresh) {
        // 结束刷新
        finishRefreshing();
        if (isRefresh) {
            showDetail(questionDetail);
            // 刷新最热评论
        }
        if (hotList == null) {
            hotList = new ArrayList<>();
        }
        // 封装列表
        ArrayList<QuestionDetailItemBean> list = buildCommentItems(data);
        if (!list.isEmpty()) {
            // 有数据
            hasMoreHot = true;
            refreshLayout.setEnableLoadMore(true);
            if (isRefresh) {
                // 刷新
                if (newList != null && newList.size() > 0) {
                    // 清除最新数据
                    adapter.getDataList().removeAll(newList);
                }
                adapter.getDataList().removeAll(hotList);
                hotList.clear();

            }
            // hotList mirrors the hot rows held in the adapter, so switchComments and the next
            // refresh can remove exactly these items.
            hotList.addAll(list);
            appendItems(list);
        } else {
            hasMoreHot = false;
        }
    }


    /**
     * Follows the same flow as getHotCommentSuccess but for the new tab, using newList and
     * hasMoreNew. On a refresh both caches are removed from the adapter, so only the new page
     * remains after the detail rows.
     */
    @Override
    public void getNewCommentSuccess(QuestionDetailCommentListBean data, boolean isRefresh) {
        // 结束刷新
        finishRefreshing();
        if (isRefresh) {
            showDetail(questionDetail);
            // 刷新最新评论
        }
        if (newList == null) {
            newList = new ArrayList<>();
        }
        // 封装列表
        ArrayList<QuestionDetailItemBean> dataList = buildCommentItems(data);

        if (!dataList.isEmpty()) {
            // 有数据
            hasMoreNew = true;
            refreshLayout.setEnableLoadMore(true);
            if (isRefresh) {
                adapter.getDataList().removeAll(newList);
                if (hotList != null && hotList.size() > 0) {

                    adapter.getDataList().removeAll(hotList);
                }
                newList.clear();
            }
            newList.addAll(dataList);

            appendItems(dataList);
        } else {
            hasMoreNew = false;
        }
    }

    /**
     * 添加评论列表 没有评论标题时先添加标题
     */
    private void appendItems(ArrayList<QuestionDetailItemBean> list) {
        // The title row is added once, before the first batch of comments. A title position of -1
        // means no title exists yet, which is also the case right after showDetail calls
        // clearTitlePosition.
        if (adapter.getTitlePosition() == -1) {
            // 评论标题
            QuestionDetailItemBean titleBean = new QuestionDetailItemBean();
            titleBean.setType(QuestionDetailItemBean.TYPE_COMMENT_TITLE);
            adapter.getDataList().add(titleBean);
            // If the adapter still reports -1, the new title's index is taken as the last index.
            // For example, with five detail rows the title lands at index 5, the size becomes 6
            // and titlePosition is 5; the scroll listener receives this index for the pinned
            // header.
            int titlePosition = adapter.getTitlePosition();
            if (titlePosition == -1) {
                int size = adapter.getDataList().size();
                if (size > 0) {
                    titlePosition = size - 1;
                }
            }
            if (scrollListener != null) {
                scrollListener.setTitlePosition(titlePosition);
            }
        }
        // Comments are appended after the title. A full notify is used because rows may have been
        // removed just before.
        adapter.getDataList().addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * 切换评论展示
     */
    private void switchComments(boolean showHot) {
        // The selected tab's text turns orange and the other tab's text turns gray. A cached list
        // is swapped in by removing the other tab's rows and appending this tab's rows after the
        // title. With no cache, the first page is requested with cursor "0" and isRefresh true,
        // which rebuilds the detail and adds the comments through the success callback.
        if (showHot) {
            // 最热评论被选中
            hotButton.setTextColor(getResources().getColor(R.color.textOrange));
            newButton.setTextColor(getResources().getColor(R.color.textGray));
            adapter.setCommentHot(true);
            if (hotList != null && hotList.size() > 0) {
                // 有缓存数据 直接显示
                LogUtil.log("切换到最热->" + hotList.size());
                if (newList != null) {
                    adapter.getDataList().removeAll(newList);
                }
                adapter.getDataList().addAll(hotList);
                adapter.notifyDataSetChanged();
            } else {
                LogUtil.log("切换到最热 请求->");
                // 无缓存数据 重新请求
                presenter.loadHotCommentList(MyQuestionDetailActivity.this, questionId, "0", true);
            }
        } else {
            newButton.setTextColor(getResources().getColor(R.color.textOrange));
            hotButton.setTextColor(getResources().getColor(R.color.textGray));
            adapter.setCommentHot(false);
            if (newList != null && newList.size() > 0) {
                // 有缓存数据 直接显示
                LogUtil.log("切换到最新->" + newList.size());
                if (hotList != null) {
                    adapter.getDataList().removeAll(hotList);
                }
                adapter.getDataList().addAll(newList);
                adapter.notifyDataSetChanged();
            } else {
                LogUtil.log("切换到最新 请求->");
                // 无缓存数据 重新请求
                presenter.loadNewCommentList(MyQuestionDetailActivity.this, questionId, "0", true);
            }
        }
    }

    /**
     * 封装对象列表
     */
    private ArrayList<QuestionDetailItemBean> buildCommentItems(QuestionDetailCommentListBean data) {
        // Always returns a new list, which is empty for a null response or a null or empty comment
        // list; each comment becomes one TYPE_COMMENT row that carries the original bean.
        ArrayList<QuestionDetailItemBean> list = new ArrayList<>();
        if (data == null) {
            return list;
        }

        ArrayList<QuestionDetailCommentBean> dataList = data.getCommentList();
        if (dataList == null || dataList.isEmpty()) {
            return list;
        }
        for (QuestionDetailCommentBean bean : dataList) {
            QuestionDetailItemBean itemBean = new QuestionDetailItemBean();
            // 评论内容
            itemBean.setType(QuestionDetailItemBean.TYPE_COMMENT);
            itemBean.setItemData(bean);
            list.add(itemBean);
        }
        return list;
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // 上拉加载
        int size = adapter.getDataList().size();
        // Paging uses the id of the last comment row as the cursor: if the list ends with comment
        // id "57", the next request passes "57" with isRefresh false. An empty list, or a last row
        // that is not a comment, ends the load-more animation without sending a request.
        if (size == 0) {
            // 没有数据
            finishRefreshing();
        } else {
            QuestionDetailItemBean itemBean = adapter.getDataList().get(size - 1);
            if (itemBean.getType() != QuestionDetailItemBean.TYPE_COMMENT) {
                // 最后一条不是评论数据
                finishRefreshing();
            } else {
                QuestionDetailCommentBean bean = (QuestionDetailCommentBean) itemBean.getItemData();
                // The hot flag selects which list is paged; when that list has no more, the
                // no-more toast shows once and loading ends.
                if (adapter.isCommentHot() && hasMoreHot) {
                    // 加载更多最热评论
                    presenter.loadHotCommentList(MyQuestionDetailActivity.this, questionId, bean.getId(), false);
                } else if (!adapter.isCommentHot() && hasMoreNew) {
                    // 加载更多最新评论
                    presenter.loadNewCommentList(MyQuestionDetailActivity.this, questionId, bean.getId(), false);
                } else {
                    showToastText("没有更多评论了");
                    finishRefreshing();
                }
            }
        }
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the detail, which runs the chain again down to the first comment
        // page; without a presenter the spinner is stopped at once.
        if (presenter != null) {
            presenter.loadQuestionDetail(MyQuestionDetailActivity.this, questionId);
        } else {
            finishRefreshing();
        }
    }

    /**
     * A failed comment page only stops the spinners; the rows and the hasMore flags stay
     * unchanged.
     */
    @Override
    public void getCommentFail(boolean isRefresh) {
        // 结束刷新
        finishRefreshing();
    }

    @Override
    public void onNoNetClickRefresh() {
        // The retry view's button shows the loading placeholder and sends the detail request
        // again.
        if (presenter != null) {
            // 重新触发请求
            showLoadingPlaceholder();
            presenter.loadQuestionDetail(this, questionId);
        }
    }

    /**
     * listView顶部展示数据
     */
    private void showDetail(QuestionDetailBean data) {
        // Both null checks return before anything is cleared, so a null detail keeps the current
        // rows and only shows a toast.
        if (data == null) {
            showToastText("数据为空");
            return;
        }
        QuestionInfoBean questionInfo = data.getQuestionInfo();
        if (questionInfo == null) {
            showToastText("数据为空");
            return;
        }

        // The whole adapter list is rebuilt here, comments included, so both callers append their
        // comments afterwards. Clearing the title position lets appendItems add a fresh title row.
        adapter.getDataList().clear();
        adapter.clearTitlePosition();
        // The student's and teacher's photos and names are handed to the adapter; the follow-up
        // teacher is set only when that info is present.
        adapter.setUserInfo(questionInfo.getStuPhoto(), questionInfo.getStuName(), questionInfo.getStuId(), questionInfo.getTeacherPhoto(), questionInfo.getTeacherName());
        ContinueTeacherInfoBean continueTeacherInfo = data.getContinueTeacherInfo();
        if (continueTeacherInfo != null) {
            adapter.setContinueTeacher(continueTeacherInfo.getTeacherPhoto(), continueTeacherInfo.getTeacherName());
        }
        // 封装并添加问题列表
        addQuestionItems(questionInfo);
        // 添加回答列表
        addAnswerItems(data);
        adapter.notifyDataSetChanged();
        // 隐藏刷新占位图
        StatusBarUtil.setStatusBar(this, true, R.color.questionDetailActBg);
        titleContainer.setBackgroundColor(getResources().getColor(R.color.questionDetailActBg));
        showPageContent(rootView);
    }


    /**
     * 封装并添加问题列表
     */
    private void addQuestionItems(QuestionInfoBean baseQuestionInfo) {
        if (baseQuestionInfo == null) {
            return;
        }
        String status = baseQuestionInfo.getStatus();
        String score = baseQuestionInfo.getScore();
        if (!TextUtils.isEmpty(score)) {
            if ("0".equals(score)) {
                // 这个状态不展示评分
            }

        }

        // 提问时间
        String questionTime = baseQuestionInfo.getQuestTime();
        // Question rows are added in this order: time tip, question text, test description, then
        // one row for each picture name.
        if (!TextUtils.isEmpty(questionTime)) {
            // 讲字符串时间转为毫秒值
            long dateTime = TimeUtils.parseTime(questionTime);
            addTimeTip(TimeUtils.formatTime(dateTime, "yyyy年MM月dd号 HH:mm"));
        }
        // 主文字的学生问题描述
        String stuDesc = baseQuestionInfo.getStuDesc();
        if (!TextUtils.isEmpty(stuDesc)) {
            QuestionDetailItemBean itemBean = new QuestionDetailItemBean();
            itemBean.setType(QuestionDetailItemBean.TYPE_STU_ASK);
            itemBean.setItemData(stuDesc);
            adapter.getDataList().add(itemBean);
        }
        // 父考点文字描述
        String testDesc = baseQuestionInfo.getTestDesc();
        if (!TextUtils.isEmpty(testDesc)) {
            QuestionDetailItemBean itemBean = new QuestionDetailItemBean();
            itemBean.setType(QuestionDetailItemBean.TYPE_STU_TEST);
            itemBean.setItemData(testDesc);
            adapter.getDataList().add(itemBean);
        }
        // 主问题的图片
        String stuPicBig = baseQuestionInfo.getStuPicBig();
        // 主问题的图片地址
        String stuPicPath = baseQuestionInfo.getStuPicPath();
        if (!TextUtils.isEmpty(stuPicBig) && !TextUtils.isEmpty(stuPicPath)) {
            // stuPicBig holds comma-separated names, and each one is joined to the base path: path
            // "p/" with "a.jpg,b.jpg" gives the rows "p/a.jpg" and "p/b.jpg".
            String[] picBigArr = stuPicBig.split(",");
            for (String s : picBigArr) {
                QuestionDetailItemBean itemBean = new QuestionDetailItemBean();
                itemBean.setType(QuestionDetailItemBean.TYPE_STU_PIC);
                itemBean.setItemData(stuPicPath + s);
                adapter.getDataList().add(itemBean);
            }
        }
    }

    /**
     * 添加问题时间
     */
    private void addTimeTip(String timeString) {
        // A time tip is a TYPE_TIP row that wraps a QuestionDetailTipBean; this one helper marks
        // the question, answer, follow-up and follow-up answer times.
        QuestionDetailItemBean bean = new QuestionDetailItemBean();
        bean.setType(QuestionDetailItemBean.TYPE_TIP);
        QuestionDetailTipBean tipBean = new QuestionDetailTipBean();
        tipBean.setTxt(timeString);
        tipBean.setType(QuestionDetailTipBean.TYPE_TIP);
        bean.setItemData(tipBean);
        adapter.getDataList().add(bean);
    }

    /**
     * 添加答案
     */
    private void addAnswers(ArrayList<AnswerItemBean> answerList, boolean isContinueAsk) {
        // Each answer is added in list order, and each is flagged with whether it belongs to the
        // follow-up round.
        for (AnswerItemBean bean : answerList) {
            addAnswerItem(bean, isContinueAsk);
        }
    }

    /**
     * 封装并添加回答列表
     */
    private void addAnswerItems(QuestionDetailBean data) {

        // Builds the answer part in a fixed order: the first-answer time and answers, a possible
        // score, the follow-up question, another possible score, the follow-up answer time and
        // answers, and a last possible score. addScoreIfLater runs at each of the three stages and
        // adds the score only where its time falls after that stage.
        QuestionInfoBean baseQuestionInfo = data.getQuestionInfo();
        if (baseQuestionInfo == null) {
            return;
        }
        String status = baseQuestionInfo.getStatus();
        ArrayList<AnswerItemBean> answerList = data.getAnswerList();
        if (answerList != null && !answerList.isEmpty()) {
            // 第一次回答时间
            String answerTime = baseQuestionInfo.getAnswerTime();
            // The first answers and their score appear only when the first answer time is present;
            // answers without a time are not shown.
            if (!TextUtils.isEmpty(answerTime)) {
                // 讲字符串时间转为毫秒值
                long dateTime = TimeUtils.parseTime(answerTime);
                addTimeTip(TimeUtils.formatTime(dateTime, "yyyy年MM月dd号 HH:mm"));
                addAnswers(answerList, false);
                addScoreIfLater(data.getQuestionInfo(), data.getContinueQuestionInfo(), 1);
            }
        }

        ContinueQuestionInfoBean baseContinueQuestionInfo = data.getContinueQuestionInfo();
        // The follow-up question is shown whenever its info exists, even when no follow-up answers
        // exist.
        if (baseContinueQuestionInfo != null) {
            // 添加继续提问内容
            addContinueQuestion(baseContinueQuestionInfo);
            addScoreIfLater(data.getQuestionInfo(), data.getContinueQuestionInfo(), 2);
        }
        ArrayList<AnswerItemBean> continueAnswerList = data.getContinueAnswerList();
        // 第二次回答
        if (continueAnswerList != null && continueAnswerList.size() > 0) {
            // 第二次回答时间
            String continueAnswerTime = baseQuestionInfo.getContinueAnswerTime();
            // As in the first round, the follow-up answers and their score are added only when the
            // follow-up answer time is present.
            if (!TextUtils.isEmpty(continueAnswerTime)) {
                // 讲字符串时间转为毫秒值
                long dateTime = TimeUtils.parseTime(continueAnswerTime);
                addTimeTip(TimeUtils.formatTime(dateTime, "yyyy年MM月dd号 HH:mm"));
                addAnswers(continueAnswerList, true);
                addScoreIfLater(data.getQuestionInfo(), data.getContinueQuestionInfo(), 3);
            }

        }


    }

    /**
     * 根据评分时间 把评分添加到对应的位置
     * stage: 1 第一次回答后 2 继续提问后 3 继续回答后
     */
    private void addScoreIfLater(QuestionInfoBean questionInfo, ContinueQuestionInfoBean continueQuestionInfo, int stage) {
        // Any missing time becomes -1, and a missing score time returns early, so no score row
        // appears. Example with answer 10:00, follow-up 11:00 and score 10:30: stage 1 passes
        // because 10:30 is after 10:00 and before 11:00, and stage 2 fails because 10:30 is not
        // after 11:00. With score 12:00 and follow-up answer 13:00, only stage 2 passes.
        if (questionInfo == null) {
            return;
        }
        String score = questionInfo.getScore();
        if (TextUtils.isEmpty(score) || "0".equals(score)) {
            // 没有评分
            return;
        }
        String scoreTimeString = questionInfo.getScoreTime();
        String answerTimeString = questionInfo.getAnswerTime();
        String continueAnswerTimeString = questionInfo.getContinueAnswerTime();
        long scoreTime;
        if (!TextUtils.isEmpty(scoreTimeString)) {
            scoreTime = TimeUtils.parseTime(scoreTimeString);
        } else {
            scoreTime = -1L;
        }
        long answerTime;
        if (!TextUtils.isEmpty(answerTimeString)) {
            answerTime = TimeUtils.parseTime(answerTimeString);
        } else {
            answerTime = -1L;
        }
        long continueAnswerTime;
        if (!TextUtils.isEmpty(continueAnswerTimeString)) {
            continueAnswerTime = TimeUtils.parseTime(continueAnswerTimeString);
        } else {
            continueAnswerTime = -1L;
        }
        long continueTime;
        if (continueQuestionInfo != null) {
            continueTime = TimeUtils.parseTime(continueQuestionInfo.getContinueTime());
        } else {
            continueTime = -1L;
        }
        if (scoreTime == -1L) {
            return;
        }
        // The stage argument decides which branch may add the score. All comparisons are strict,
        // so a score time equal to a boundary time adds nothing at any stage.
        if (continueAnswerTime != -1L && scoreTime > continueAnswerTime && stage == 3) {
            LogUtil.log("添加到继续回答:" + stage);
            addScore(questionInfo);
        } else if (continueTime != -1L && scoreTime > continueTime && stage == 2) {
            LogUtil.log("添加到继续提问:" + stage);
            if (continueAnswerTime == -1L) {
                addScore(questionInfo);
            } else if (scoreTime < continueAnswerTime) {
                addScore(questionInfo);
            }
        } else if (answerTime != -1L && scoreTime > answerTime && stage == 1) {
            if (continueTime == -1L) {
                addScore(questionInfo);
            } else if (scoreTime < continueTime) {
                addScore(questionInfo);
            }
        }
    }

    /**
     * 添加评分
     */
    private void addScore(QuestionInfoBean questionInfo) {
        // The score string must parse as an integer level, and a non-numeric score drops the whole
        // row silently. scoreTxt is split on commas, so "a,b" becomes two tags.
        try {
            int scoreLevel = Integer.parseInt(questionInfo.getScore());
            QuestionDetailItemBean itemBean = new QuestionDetailItemBean();
            itemBean.setType(QuestionDetailItemBean.TYPE_COMMIT_SCORE);
            QuestionDetailScoreBean scoreBean = new QuestionDetailScoreBean();
            scoreBean.setSelectScoreLevel(scoreLevel);
            scoreBean.setCommentTxt(questionInfo.getScoreSuggestion());
            String scoreTxt = questionInfo.getScoreTxt();
            if (!TextUtils.isEmpty(scoreTxt)) {
                scoreBean.setTagList(Arrays.asList(scoreTxt.split(",")));
            }
            itemBean.setItemData(scoreBean);
            adapter.getDataList().add(itemBean);
        } catch (Exception ignored) {

        }
    }


    /**
     * Builds the follow-up question the same way addQuestionItems builds the main question: time
     * tip, text row, and comma-separated picture names joined to their base path, but with no test
     * description row.
     */
    private void addContinueQuestion(ContinueQuestionInfoBean baseContinueQuestionInfo) {
        // 继续提问的时间
        String continueTime = baseContinueQuestionInfo.getContinueTime();
        if (!TextUtils.isEmpty(continueTime)) {
            // 讲字符串时间转为毫秒值
            long dateTime = TimeUtils.parseTime(continueTime);
            addTimeTip(TimeUtils.formatTime(dateTime, "yyyy年MM月dd号 HH:mm"));
        }
        // 继续提问的文字学生问题描述
        String continueStuDesc = baseContinueQuestionInfo.getStuDesc();
        if (!TextUtils.isEmpty(continueStuDesc)) {
            QuestionDetailItemBean itemBean = new QuestionDetailItemBean();
            itemBean.setType(QuestionDetailItemBean.TYPE_STU_ASK);
            itemBean.setItemData(continueStuDesc);
            adapter.getDataList().add(itemBean);
        }
        // 继续提问的图片
        String contStoPicBig = baseContinueQuestionInfo.getStuPicBig();
        // 继续提问的图片名
        String contStuPicPath = baseContinueQuestionInfo.getStuPicPath();


        if (!TextUtils.isEmpty(contStoPicBig) && !TextUtils.isEmpty(contStuPicPath)) {
            String[] picBigArr = contStoPicBig.split(",");
            for (String s : picBigArr) {
                QuestionDetailItemBean itemBean = new QuestionDetailItemBean();
                itemBean.setType(QuestionDetailItemBean.TYPE_STU_PIC);
                itemBean.setItemData(contStuPicPath + s);
                adapter.getDataList().add(itemBean);
            }
        }
    }


    private void addAnswerItem(AnswerItemBean bean, boolean isContinueAsk) {
        // A null bean, an empty type or empty content is skipped, as is any type other than "1",
        // "2" or "3".
        if (bean == null) {
            return;
        }
        String type = bean.getType();
        String answerContent = bean.getAnswerContent();
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(answerContent)) {
            return;
        }
        // Type "1" becomes a text row, "2" a picture row and "3" an audio row; each row carries
        // the follow-up flag it was given.
        if ("1".equals(type)) {
            // 文字回答
            QuestionDetailItemBean itemBean = new QuestionDetailItemBean();
            itemBean.setContinueAsk(isContinueAsk);
            itemBean.setType(QuestionDetailItemBean.TYPE_TEACHER_ANSWER);
            itemBean.setItemData(answerContent);
            adapter.getDataList().add(itemBean);
        } else if ("2".equals(type)) {
            // 答案图片
            QuestionDetailItemBean itemBean = new QuestionDetailItemBean();
            itemBean.setContinueAsk(isContinueAsk);
            itemBean.setType(QuestionDetailItemBean.TYPE_TEACHER_PIC);
            itemBean.setItemData(answerContent);
            adapter.getDataList().add(itemBean);
        } else if ("3".equals(type)) {
            // 语音回答
            QuestionDetailItemBean itemBean = new QuestionDetailItemBean();
            itemBean.setContinueAsk(isContinueAsk);
            itemBean.setType(QuestionDetailItemBean.TYPE_TEACHER_AUDIO);
            QuestionDetailTeacherAudioBean audioBean = new QuestionDetailTeacherAudioBean();
            audioBean.setAudioUrl(answerContent);
            audioBean.setAudioId(bean.getId());
            audioBean.setContinueAsk(isContinueAsk);
            // A missing or non-numeric media length leaves the audio duration unset instead of
            // dropping the row.
            try {
                int length = Integer.parseInt(bean.getMediaLength());
                audioBean.setDuration(length);
            } catch (Exception ignored) {

            }
            itemBean.setItemData(audioBean);
            adapter.getDataList().add(itemBean);
        }
    }

    private void finishRefreshing() {
        // Ends both the pull-refresh and the load-more animation, so any result path can call it
        // without knowing which gesture started the request.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * 展示相似题Dialog
     */
    private void showSimilarDialog() {
        // The dialog is created once and reused, keeping its list between openings, and a dialog
        // that is already showing is left alone. It opens at the bottom and can be closed with
        // back or a touch outside it.
        if (similarQuestionDialog == null) {
            similarQuestionDialog = new SimilarQuestionDialog(this);
            similarQuestionDialog.setCallback(this);
        }
        if (similarQuestionDialog.isShowing()) {
            return;
        }
        similarQuestionDialog.setCancelable(true);
        similarQuestionDialog.setCanceledOnTouchOutside(true);
        similarQuestionDialog.getWindow().setGravity(Gravity.BOTTOM);
        similarQuestionDialog.show();
    }

    /**
     * 相似题Dialog 点击item后跳转问答详情页
     */
    @Override
    public void onItemClick(int position, QuestionItemBean item) {
        // 点击了相似题
        String itemId = item.getId();
        // A similar question opens in TYPE_QUESTION_ONLY mode, which hides the bottom answer area;
        // this screen stays underneath it.
        Bundle params = new Bundle();
        params.putInt(PARAM_TYPE_KEY, TYPE_QUESTION_ONLY);
        params.putString(DETAIL_QUESTION_ID, itemId);
        launchActivityWithBundle(MyQuestionDetailActivity.class, params);
    }

    /**
     * 相似题Dialog 刷题按钮
     */
    @Override
    public void refreshData() {
        // The dialog's refresh asks for the similar list again, and the result comes back through
        // getSimilarListSuccess.
        if (presenter != null) {
            presenter.loadSimilarQuestions(this, questionId);
        }
    }

    @Override
    public boolean isUseEventBus() {
        // Returning true opts this screen into event-bus use, which the CommitAnswerEvent
        // subscription below relies on.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_question_detail;
    }

    @Override
    protected void onDestroy() {
        // The shared audio player is released before the base teardown, and the similar dialog is
        // dismissed so it is not left attached to a destroyed window.
        AudioPlayerManager.getInstance().release();
        super.onDestroy();
        if (similarQuestionDialog != null) {
            // 释放
            similarQuestionDialog.dismiss();
            similarQuestionDialog = null;
        }
    }

    /**
     * 答题完成的通知 关闭当前界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommitAnswerEvent(CommitAnswerEvent event) {
        // Any committed answer arrives on the main thread and closes this screen, which stayed
        // open underneath the editor.
        finish();
    }

    /**
     * The test detail opens only when both the test id and the major id are present on the loaded
     * question.
     */
    @Override
    public void onTestDetail(int position) {
        // 查看父考点 清除的是父考点的数据
        String testId = questionDetail.getQuestionInfo().getTestId();
        String majorId = questionDetail.getQuestionInfo().getMajorId();
        if (!TextUtils.isEmpty(testId) && !TextUtils.isEmpty(majorId)) {
            RouterManager.navigateToTestDetail(testId, majorId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops any playing answer audio through the adapter.
        if (adapter != null) {
            adapter.stopAudio();
        }
    }

    @Override
    public void updateIsCommentHot(boolean isHot) {
        // Tab changes reported by the adapter go through the same switchComments path as the
        // buttons in the pinned header.
        switchComments(isHot);
    }

    @Override
    public void onPicPreview(int position, String url, ImageView image) {
        // Picture rows pass their address and image view to the shared preview manager.
        PicPreviewManager.getInstance().showImageFrom(this, url, image);
    }

    @Override
    public void onGiveLike(int position) {
    }

    @Override
    public void onTurnAudio(int position, QuestionDetailTeacherAudioBean audioBean) {
        if (audioBean == null) {
            return;
        }
        // The item is flagged as turning and its row is redrawn before the request. The position
        // and bean are passed along, so the result callbacks update that same row.
        audioBean.setTurning(true);
        adapter.notifyItemChanged(position);
        if (presenter != null) {
            presenter.turnAudioToWords(this, position, audioBean);
        }
    }


    @Override
    public void audioTurnWordsSuccess(TurnWordsBean data, int position, QuestionDetailTeacherAudioBean item) {
        // The turning flag is cleared on every outcome. A missing or empty text stores the literal
        // "null" as the turned text, and the row still expands.
        item.setTurning(false);
        if (data != null) {
            String text = data.getText();
            if (!TextUtils.isEmpty(text)) {
                // 有返回文字
                item.setTurnTxt(text);
            } else {
                // 没有返回文字
                item.setTurnTxt("null");
            }
        } else {
            item.setTurnTxt("null");
        }
        item.setExpand(true);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void audioTurnWordsFail(int position, QuestionDetailTeacherAudioBean item) {
        // A failure clears the turning flag and collapses the row.
        item.setTurning(false);
        // 默认不展开
        item.setExpand(false);
        adapter.notifyItemChanged(position);
    }


}
