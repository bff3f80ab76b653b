/*
 * Shows one exercise read-only, with its answer and analysis, above a paged list of comments. The
 * routed "test_id" and "major_id" extras fill testId and majorId, and initData asks the presenter
 * for the question and for the first comment page, using cursor "0". getTestDetailSuccess stores
 * the ExercisesBean and parses its option JSON, then renders in a fixed order: showQuestion, then
 * setupOptions, then showTestDetail. The comment callbacks fill commentList and the adapter, and
 * set hasMoreComments, which setupLoadMore's listener reads. The question views sit in a header
 * inflated from layout_test_detail_top, attached to the comment adapter rather than to the
 * activity layout.
 */
package com.zaldenex.exercisesbank.mvp.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.calsalia.baseproject.base.BaseActivity;
import com.calsalia.baseproject.view.CustomRatingBar;
import com.calsalia.baseproject.view.ExpandTextView;
import com.calsalia.baseproject.view.GlowShimmerView;
import com.calsalia.baseproject.view.NoScrollListView;
import com.calsalia.baseproject.view.ResourceImageSpan;
import com.calsalia.baseproject.view.picpreview.PicPreviewManager;
import com.zaldenex.baseservicemodel.exercises.bean.ExamSiteRestoration;
import com.zaldenex.baseservicemodel.exercises.bean.ExercisesBean;
import com.zaldenex.baseservicemodel.exercises.bean.TestCommentBean;
import com.zaldenex.exercisesbank.di.component.activity.DaggerTestDetailActivityComponent;
import com.zaldenex.exercisesbank.di.module.activity.TestDetailModule;
import com.zaldenex.exercisesbank.mvp.presenter.TestDetailPresenter;
import com.zaldenex.exercisesbank.mvp.view.iview.ITestDetailView;

import com.calsalia.easydev.EasyDev;
import com.zaldenex.exercisesbank.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/hukaohelper_moduleexercises/test_detail")
public class TestDetailActivity extends BaseActivity<TestDetailPresenter> implements ITestDetailView, FragExercisesAdapter.FragExercisesAdapterListener, View.OnClickListener {

    private static final String TAG2 = "TestDetailActivity";
    /**
     * Filled from the "major_id" extra before initData runs. It is passed, together with testId,
     * to both presenter loads.
     */
    @Autowired(name = "major_id")
    public String majorId;
    /**
     * Filled from the "test_id" extra. If it is empty, initData shows an error toast and closes
     * the screen.
     */
    @Autowired(name = "test_id")
    public String testId;
    protected FrameLayout backButton;
    protected TextView titleView;
    protected ImageView titleImage;
    private LinearLayout rootView;
    private LinearLayout contentContainer;
    private LinearLayout groupStemContainer;
    private ExpandTextView groupStemText;
    private ImageView groupPicView;
    private FrameLayout groupVideoView;
    private LinearLayout bottomContainer;
    private TextView questionStem;
    private ImageView questionPic;
    private FrameLayout questionVideo;
    private NoScrollListView optionsListView;
    private GlowShimmerView disputeIcon;
    private TextView commitBtn;
    private LinearLayout analysisContainer;
    private TextView analysisTitle;
    private TextView analysisText;
    private LinearLayout analysisTitleContainer;
    private TextView commentTitle;

    private LinearLayout answerContainer;
    private TextView rightAnswerTitle;
    private TextView rightAnswer;
    private ImageView rightAnswerBg;

    private TextView userAnswerTitle;
    private TextView userAnswer;
    private LinearLayout subjectiveAnswerContainer;
    private TextView subjectiveAnswerTitle;

    private TextView tvExtra;
    private LinearLayout siteRestorationContainer;
    private TextView siteRestorationTitle;
    private TextView siteRestoration;


    private LinearLayoutManager layoutManager;
    private FragExercisesAdapter commentAdapter;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Stays null until getTestDetailSuccess receives a bean with non-empty stem text. Every render
     * method and the load-more listener return early while it is null.
     */
    private ExercisesBean testBean;
    /**
     * A copy of all comments received so far. showTestDetail uses it to refill the adapter when
     * the question arrives after the comments.
     */
    private List<TestCommentBean> commentList;
    /**
     * Becomes false once a first page or a load-more page comes back empty. Nothing sets it back
     * to true, so from then on load-more only shows the "no more data" toast.
     */
    private boolean hasMoreComments = true;


    /**
     * Created only by setupOptions. showTestDetail's unanswered branch needs it to mark the right
     * options, and returns early while it is null.
     */
    private TestOptionAdapter optionAdapter;
    private TextView subjectiveAnswer;

    private CustomRatingBar difficultyRatingBar;
    private TextView statisticsCount;
    private ImageView watermark;

    public static final String TEST_ID_KEY = "test_id";

    /**
     * Every view looked up here lives in the header layout, not in the activity layout. That is
     * why they are bound against headerView instead of through the activity's findViewById.
     */
    private void bindViews(View headerView) {
        groupStemContainer = headerView.findViewById(R.id.ll_group_quest_stem_container);
        groupStemText = headerView.findViewById(R.id.tv_group_question_stem);
        groupPicView = headerView.findViewById(R.id.img_group_question_pic);
        groupVideoView = headerView.findViewById(R.id.fl_group_question_video);

        bottomContainer = headerView.findViewById(R.id.ll_bottom_container);
        questionStem = headerView.findViewById(R.id.tv_question_stem);
        questionPic = headerView.findViewById(R.id.img_question_pic);
        questionVideo = headerView.findViewById(R.id.fl_question_video);

        optionsListView = headerView.findViewById(R.id.listView_question_options);

        disputeIcon = headerView.findViewById(R.id.img_dispute_icon);

        commitBtn = headerView.findViewById(R.id.tv_commit_btn);

        subjectiveAnswerContainer = headerView.findViewById(R.id.ll_subjective_answer_container);
        subjectiveAnswer = headerView.findViewById(R.id.tv_subjective_answer);
        subjectiveAnswerTitle = headerView.findViewById(R.id.tv_subjective_answer_title);

        answerContainer = headerView.findViewById(R.id.ll_answer_container);
        rightAnswer = headerView.findViewById(R.id.tv_right_answer);
        rightAnswerTitle = headerView.findViewById(R.id.tv_right_answer_title);

        rightAnswerBg = headerView.findViewById(R.id.img_bg_right_answer);

        userAnswer = headerView.findViewById(R.id.tv_user_answer);
        userAnswerTitle = headerView.findViewById(R.id.tv_user_answer_title);

        analysisTitleContainer = headerView.findViewById(R.id.tv_analysis_title_container);
        analysisTitle = headerView.findViewById(R.id.tv_analysis_title);
        analysisText = headerView.findViewById(R.id.test_tv_analysis);
        commentTitle = headerView.findViewById(R.id.test_tv_comment_title);


        siteRestorationContainer = headerView.findViewById(R.id.tv_site_restoration_title_container);
        siteRestorationTitle = headerView.findViewById(R.id.tv_site_restoration_title);
        siteRestoration = headerView.findViewById(R.id.test_tv_site_restoration);

        analysisContainer = headerView.findViewById(R.id.ll_analysis_container);

        difficultyRatingBar = headerView.findViewById(R.id.rating_bar_difficulty);
        statisticsCount = headerView.findViewById(R.id.tv_statistics_count);

        watermark = headerView.findViewById(R.id.img_watermark);

        // Starts the GIF in the right-answer badge once here. showTestDetail hides the badge by
        // default and reloads the GIF only for a correct answer.
        EasyDev.imageManager().loadGifRes(R.mipmap.icon_answer_right, rightAnswerBg);
    }

    /**
     * 显示题干
     */
    private void showQuestionStem() {
        if (questionStem == null) return;
        if (testBean == null) return;
        String testTxt = testBean.getTestTxt();
        if (TextUtils.isEmpty(testTxt)) {
            questionStem.setVisibility(View.GONE);
        } else {
            questionStem.setVisibility(View.VISIBLE);
            // When a group stem exists, showGroupQuestion already shows the "【type】" label on it,
            // so the label is not repeated here.
            boolean hasGroup = !TextUtils.isEmpty(testBean.getTestGroupTxt());
            String type = testBean.getTestType();
            if (TextUtils.isEmpty(type)) {
                type = "";
            }

            Spanned stem = Html.fromHtml(testTxt);

            if (!hasGroup) {
                StringBuffer questType = new StringBuffer();
                questType.append("【").append(type).append("】").append("\t");
                // The coloured span covers both brackets plus the type text but not the trailing
                // tab. For type "abc" the prefix "【abc】\t" has 6 chars, so the span covers indices
                // 0–4.
                int typeTextLength = 2 + type.length();
                SpannableString typeSpan = new SpannableString(questType.toString());
                typeSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7f02")), 0, typeTextLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(typeSpan).append(stem);
                questionStem.setText(builder);
            } else {
                questionStem.setText(stem);
            }
        }
    }

    /**
     * 显示站点还原
     */
    private void showSiteRestoration() {

        if (testBean == null) return;
        if (siteRestoration == null) return;

        // Each entry adds up to three parts to one builder, in this order: its page in textBlue, a
        // one-character clickable image placeholder for its URL, and its desc in themeTxrDay.
        // Entries that are null are skipped, and so are empty parts.
        ArrayList<ExamSiteRestoration> examSiteRestorationList = testBean.getExamSiteRestorationList();
        if (examSiteRestorationList != null && examSiteRestorationList.size() > 0) {
            siteRestorationContainer.setVisibility(View.VISIBLE);
            siteRestoration.setVisibility(View.VISIBLE);

            String url;
            String page;
            String desc;

            SpannableStringBuilder ssb = new SpannableStringBuilder();

            for (int i = 0; i < examSiteRestorationList.size(); i++) {
                ExamSiteRestoration bean = examSiteRestorationList.get(i);

                if (bean == null) continue;

                page = bean.getPage();
                if (!TextUtils.isEmpty(page)) {
                    ForegroundColorSpan style = new ForegroundColorSpan(getResources().getColor(R.color.textBlue));
                    SpannableString ss = new SpannableString(page);
                    ss.setSpan(style, 0, page.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ssb.append(ss);
                }

                url = bean.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    // Copied into a final local because the anonymous ClickableSpan captures it.
                    // Each placeholder keeps its own entry's URL.
                    final String imageUrl = url;
                    SpannableString ss = new SpannableString(" ");
                    // The single space carries two spans on the same character: one draws the
                    // placeholder icon, and one opens a preview of the URL on tap.
                    ss.setSpan(new ResourceImageSpan(this, R.mipmap.icon_answer_pic_holder), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); //占位
                    ss.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    PicPreviewManager manager = PicPreviewManager.getInstance();
                                    manager.showImage(TestDetailActivity.this, imageUrl);
                                }
                            });
                        }
                    }, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ssb.append(ss);
                }

                desc = bean.getDesc();
                if (!TextUtils.isEmpty(desc)) {
                    ForegroundColorSpan style = new ForegroundColorSpan(getResources().getColor(R.color.themeTxrDay));
                    SpannableString ss = new SpannableString(desc);
                    ss.setSpan(style, 0, desc.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ssb.append(ss);
                }

                // LinkMovementMethod is what routes touches to ClickableSpan. Without it, tapping
                // the placeholder icons would do nothing.
                siteRestoration.setMovementMethod(LinkMovementMethod.getInstance());
                siteRestoration.setText(ssb);
            }
        } else {
            siteRestorationContainer.setVisibility(View.GONE);
            siteRestoration.setVisibility(View.GONE);
        }
    }

    /**
     * Turns load-more on and installs a listener that pages comments by cursor. Every early exit
     * calls finishLoadMore so the footer does not stay spinning.
     */
    private void setupLoadMore() {

        if (refreshLayout == null) return;

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                if (testBean == null) {
                    TestDetailActivity.this.refreshLayout.finishLoadMore();
                    return;
                }

                if (commentAdapter == null) {
                    TestDetailActivity.this.refreshLayout.finishLoadMore();
                    return;
                }

                if (commentAdapter.getData() == null) {
                    TestDetailActivity.this.refreshLayout.finishLoadMore();
                    return;
                }

                // The cursor is the id of the last comment the adapter holds, or "0" when the list
                // is empty, which is the same value initData uses for the first page. For example,
                // if the last loaded comment has id "57", the next request asks for comments after
                // "57".
                String lastId = "0";
                if (commentAdapter.getData().size() > 0) {
                    TestCommentBean bean = commentAdapter.getData().get(commentAdapter.getData().size() - 1);
                    if (bean != null) {
                        lastId = bean.getCommentId();
                    }
                }

                if (hasMoreComments) {
                    if (presenter != null) {
                        ((TestDetailPresenter) presenter).loadComments(TestDetailActivity.this, testBean.getTestId(), testBean.getMajorId(), lastId);
                    }
                } else {
                    TestDetailActivity.this.refreshLayout.finishLoadMore();
                    showToastText("没有更多数据了");
                }
            }
        });
    }

    @Override
    protected boolean isArouterEnabled() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Neither load starts without a test id, because finish closes the screen straight after
        // the toast.
        if (TextUtils.isEmpty(testId)) {
            showToastText("数据错误");
            finish();
        } else {
            if (presenter != null) {
                //加载试题
                ((TestDetailPresenter) presenter).loadTestDetail(this, testId, majorId);
                //加载评论
                presenter.loadComments(this, testId, majorId, "0");
            }
        }
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Dagger injection must run before initData, because that is where the presenter field is
        // used.
        DaggerTestDetailActivityComponent.newBuilder().setModule(new TestDetailModule(this)).build().inject(this);

        backButton = findViewById(R.id.base_ff_back_btn);

        titleView = findViewById(R.id.base_tv_title);
        titleView.setText("试题详情");

        rootView = findViewById(R.id.test_detail_ll_root_view);

        contentContainer = findViewById(R.id.test_detail_content_container);

        recyclerView = findViewById(R.id.test_detail_recycler_view);
        refreshLayout = findViewById(R.id.test_detail_refresh_layout);
        // Refresh is always off, and load-more stays off until a question loads successfully and
        // setupLoadMore turns it on.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        // The header is inflated with no parent. setupCommentList then adds it to the comment
        // adapter, so it scrolls with the comments.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_test_detail_top, null);
        bindViews(headerView);

        setupCommentList(headerView);
    }

    /**
     * The adapter starts from its own empty list, separate from commentList. The two lists are
     * kept in step by copying, not by sharing.
     */
    private void setupCommentList(View headerView) {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        ArrayList<TestCommentBean> initList = new ArrayList<>();
        commentList = new ArrayList<>();
        commentAdapter = new FragExercisesAdapter(this, initList);
        commentAdapter.setGiveLikeListener(this);
        if (commentAdapter != null) {
            commentAdapter.removeAllHeaderView();
        }
        // A View can have only one parent, and adding one that already has a parent throws
        // IllegalStateException. So the header is detached first.
        ViewParent headerContent = headerView.getParent();
        if (headerContent != null && headerContent instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) headerContent;
            container.removeView(headerView);
        }
        commentAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(commentAdapter);
    }

    /**
     * If the list is null or empty, no option adapter is created and the options list view keeps
     * whatever it had.
     */
    private void setupOptions(ArrayList<ExercisesBean.TestOptionBean> testOptionBeanList, String firstType) {

        if (testOptionBeanList == null) return;
        if (testOptionBeanList.size() == 0) return;

        optionAdapter = new TestOptionAdapter(this, testOptionBeanList, firstType);
        optionsListView.setAdapter(optionAdapter);
    }

    /**
     * Stops any load-more spinner and replaces the content area with the no-network view.
     */
    @Override
    public void getTestDetailFail() {
        finishLoading();
        showNoNetView(contentContainer);
    }

    @Override
    public void getTestDetailSuccess(ExercisesBean testBean) {

        finishLoading();

        // A missing bean and a bean with empty stem text are both treated as "no data". testBean
        // stays null in both cases, so load-more and rendering stay inactive.
        if (testBean == null) {
            showNoDataView(contentContainer);
            return;
        }

        String questionStem = testBean.getTestTxt();
        if (TextUtils.isEmpty(questionStem)) {
            showNoDataView(contentContainer);
            return;
        }

        showPageContent(contentContainer);

        this.testBean = testBean;
        // The routed id overwrites the one in the bean. Later load-more requests read it back
        // through getTestId.
        testBean.setTestId(testId);

        ArrayList<ExercisesBean.TestOptionBean> optionBeanList = null;

        String option = testBean.getTestOption();

        // getTestOption holds a JSON array of options. If it is empty, the option list from the
        // bean is left untouched.
        if (!TextUtils.isEmpty(option)) {
            try {
                Type type = new TypeToken<ArrayList<ExercisesBean.TestOptionBean>>() {
                }.getType();
                Gson gson = new Gson();
                optionBeanList = gson.fromJson(option, type);
            } catch (Exception ignored) {
                // On a parse failure the list stays null and becomes empty below, so the question
                // still shows with no options.
            }
            // Gson may also return null for JSON that is blank or "null".
            if (optionBeanList == null) {
                optionBeanList = new ArrayList<>();
            }

            for (int i = 0; i < optionBeanList.size(); i++) {
                ExercisesBean.TestOptionBean bean = optionBeanList.get(i);
                if (bean == null) {
                    continue;
                }
                if (bean.getOptionIndex() == null) {
                    continue;
                }
                // Only an exact match is marked here. With right answer "B", option "B" gets
                // status 1. With "AC", no single option equals it, so the unanswered branch of
                // showTestDetail marks A and C later, by substring.
                if (bean.getOptionIndex().equals(this.testBean.getTestRightAnswer())) {
                    optionBeanList.get(i).setStatus(1);
                }
            }
            this.testBean.setTestOptionBeanList(optionBeanList);
        }

        // Only logged-in users get the collected flag, and only when the bean's isCollect is
        // exactly "1".
        if (isLogin()) {
            String isCollect = this.testBean.getIsCollect();
            if (!TextUtils.isEmpty(isCollect)) {
                if (isCollect.equals("1")) {
                    this.testBean.setIsCollect("1");
                    this.testBean.setCollected(true);
                }
            }
        }

        // The order matters: setupOptions creates optionAdapter, and showTestDetail's unanswered
        // branch needs it to highlight the right options.
        setupLoadMore();
        //显示题目
        showQuestion();
        //显示选项
        setupOptions(this.testBean.getTestOptionBeanList(), this.testBean.getBaseType());
        //显示分析
        showTestDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_detail;
    }

    /**
     * A non-empty first page replaces both commentList and the adapter data. An empty or null page
     * sets hasMoreComments to false, hides the comment title, and turns paging off.
     */
    @Override
    public void questFirstPageComment(List<TestCommentBean> comments) {
        finishLoading();
        if (comments != null && comments.size() > 0) {
            if (commentList != null) {
                commentList.clear();
                commentList.addAll(comments);
            }
            commentAdapter.getData().clear();
            commentAdapter.getData().addAll(comments);
            commentAdapter.notifyDataSetChanged();
            commentTitle.setVisibility(View.VISIBLE);
        } else {
            // Turning load-more off here may be undone when showTestDetail runs later. It calls
            // disableLoadMore again because hasMoreComments is false.
            hasMoreComments = false;
            commentTitle.setVisibility(View.GONE);
            disableLoadMore();
        }
    }

    /**
     * A page is appended only when it is non-empty and both testBean and commentList exist. Any
     * other outcome sets hasMoreComments to false, so the next load-more shows the "no more data"
     * toast.
     */
    @Override
    public void questLoadMoreComment(List<TestCommentBean> comments) {
        finishLoading();
        if (comments != null && comments.size() > 0) {
            if (testBean != null) {
                if (commentList != null) {
                    commentList.addAll(comments);
                    commentAdapter.getData().addAll(comments);
                    commentAdapter.notifyDataSetChanged();
                    commentTitle.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
        hasMoreComments = false;
    }

    /**
     * Clears the listener along with the flag, so no page request can start until setupLoadMore
     * installs a new one.
     */
    private void disableLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setOnLoadMoreListener(null);
        }
    }

    /**
     * Only stops the load-more spinner. Every presenter callback calls it, whether the load
     * succeeded or failed.
     */
    private void finishLoading() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void questMoreCommentFail() {
        finishLoading();
    }

    /**
     * Renders the group stem with the same "【type】" prefix as showQuestionStem. It also renders
     * the group media, where mediaType "1" is a picture and "2" is a video.
     */
    private void showGroupQuestion() {
        if (testBean == null) return;
        //1.题目是大题 文字部分
        String bigTop = testBean.getTestGroupTxt();

        if (TextUtils.isEmpty(bigTop)) {
            //无大题
            groupStemText.setVisibility(View.GONE);
        } else {
            groupStemText.setVisibility(View.VISIBLE);
            Spanned stem = Html.fromHtml(bigTop);
            String type = testBean.getTestType();
            if (TextUtils.isEmpty(type)) {
                type = "";
            }
            StringBuffer questType = new StringBuffer();
            questType.append("【").append(type).append("】").append("\t");
            int typeTextLength = 2 + type.length();
            SpannableString typeSpan = new SpannableString(questType.toString());
            typeSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7f02")), 0, typeTextLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(typeSpan).append(stem);

            groupStemText.setText(builder);
        }

        //2.题目是大题 配图和视频部分
        String mediaType = testBean.getTestGroupMediaType();
        if (TextUtils.isEmpty(mediaType)) {
            groupPicView.setVisibility(View.GONE);
            groupVideoView.setVisibility(View.GONE);
        } else {
            final String mediaUrl = testBean.getTestGroupMediaUrl();

            if ("1".equals(mediaType)) {//1 图片
                if (TextUtils.isEmpty(mediaUrl)) {
                    groupPicView.setVisibility(View.GONE);
                } else {
                    groupPicView.setVisibility(View.VISIBLE);
                    // new Handler() here is bound to the main thread's looper, so the network
                    // image loads on the UI thread about 200 ms after this call.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EasyDev.imageManager().loadNet(mediaUrl, groupPicView);
                        }
                    }, 200);
                    // A tap opens the preview from the tapped view, using the same URL the
                    // thumbnail loads.
                    groupPicView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PicPreviewManager manager = PicPreviewManager.getInstance();
                            manager.showImageFrom(TestDetailActivity.this, mediaUrl, groupPicView);
                        }
                    });
                }
            } else if ("2".equals(mediaType)) { // 2 视频
                if (TextUtils.isEmpty(mediaUrl)) {
                    groupVideoView.setVisibility(View.GONE);
                } else {
                    groupVideoView.setVisibility(View.VISIBLE);
                    groupVideoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onVideoClick(mediaUrl);
                        }
                    });
                }

            } else {
                groupVideoView.setVisibility(View.GONE);
                groupPicView.setVisibility(View.GONE);
            }
        }
    }

    private void onVideoClick(String mediaUrl) {
        if (TextUtils.isEmpty(mediaUrl)) {
            return;
        }
    }

    /**
     * Always hides the commit button. It then draws the group part, the question stem and the site
     * restoration, followed by the dispute mark and the question's own media.
     */
    private void showQuestion() {

        if (testBean == null) return;
        commitBtn.setVisibility(View.GONE);

        showGroupQuestion();
        showQuestionStem();
        showSiteRestoration();

        //显示争议标记
        String isDispute = testBean.getIsDispute();
        // Only the value "1" shows the glowing dispute mark. Any other value, including empty,
        // hides the icon.
        if (!TextUtils.isEmpty(isDispute) && "1".equals(isDispute)) {
            disputeIcon.startGlow(600);
        } else {
            disputeIcon.setVisibility(View.GONE);
        }

        // Uses the same media codes as the group media ("1" picture, "2" video). Any other
        // non-empty code hides both views.
        String mediaType = testBean.getTestMediaType();
        if (TextUtils.isEmpty(mediaType)) { // 未知
            questionPic.setVisibility(View.GONE);
            questionVideo.setVisibility(View.GONE);
        } else {
            final String mediaUrl = testBean.getTestMediaUrl();

            if ("1".equals(mediaType)) {
                if (TextUtils.isEmpty(mediaUrl)) {
                    questionPic.setVisibility(View.GONE);
                } else {
                    questionPic.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EasyDev.imageManager().loadNet(mediaUrl, questionPic);
                        }
                    }, 200);
                    questionPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PicPreviewManager manager = PicPreviewManager.getInstance();
                            manager.showImageFrom(TestDetailActivity.this, mediaUrl, questionPic);
                        }
                    });
                }
            } else if ("2".equals(mediaType)) {
                if (TextUtils.isEmpty(mediaUrl)) {
                    questionVideo.setVisibility(View.GONE);
                } else {
                    questionVideo.setVisibility(View.VISIBLE);
                    questionVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onVideoClick(mediaUrl);
                        }
                    });
                }
            } else {
                questionVideo.setVisibility(View.GONE);
                questionPic.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the answer area. Base types "1", "2" and "3" (an empty type counts as "1") get the
     * objective layout: difficulty, attempt count, analysis, right answer, and either the user's
     * choice or highlighted correct options. Any other type shows only the HTML model answer. The
     * objective layout is also used when the subjective container is missing.
     */
    public void showTestDetail() {

        if (testBean == null) return;

        prepareAnswerViews();

        // commentList is created in initView, so this block runs on every call. It restores
        // whatever comments arrived before the question and sets the paging state to match
        // hasMoreComments.
        if (commentList != null) {
            if (commentList.size() > 0) {
                commentAdapter.getData().clear();
                commentAdapter.getData().addAll(commentList);
                commentAdapter.notifyDataSetChanged();
                commentTitle.setVisibility(View.VISIBLE);
            } else {
                commentTitle.setVisibility(View.GONE);
            }
            if (hasMoreComments) {
                //有评论数据
                setupLoadMore();
            } else {
                disableLoadMore();
            }
        }

        String firstType = testBean.getBaseType();
        if (TextUtils.isEmpty(firstType)) firstType = "1";

        //客观题 选项 解析 答案
        if (subjectiveAnswerContainer == null
                || "1".equals(firstType) || "3".equals(firstType) || "2".equals(firstType)) {

            if (analysisContainer != null) {
                analysisContainer.setVisibility(View.VISIBLE);
            }
            //设置难度
            if (difficultyRatingBar != null) {
                String difficultyLevel = testBean.getTestDifficulty();
                // The level defaults to 1 when the difficulty string is null or not a number,
                // because parseInt throws in both cases. For example, "3" shows 3 stars and "hard"
                // shows 1.
                int level = 1;
                try {
                    level = Integer.parseInt(difficultyLevel);
                } catch (Exception ignored) {
                }
                difficultyRatingBar.setClickable(false);
                difficultyRatingBar.setStar(level);
            }

            //需要显示多少次统计
            if (statisticsCount != null && watermark != null) {
                String count = testBean.getStatisticsCount();
                // An empty count or "0" hides both the count and the watermark. A count of "120"
                // shows "共120次作答".
                if (TextUtils.isEmpty(count) || "0".equals(count)) {
                    statisticsCount.setVisibility(View.GONE);
                    watermark.setVisibility(View.GONE);
                } else {
                    statisticsCount.setVisibility(View.VISIBLE);
                    watermark.setVisibility(View.VISIBLE);
                    statisticsCount.setText("共" + count + "次作答");
                }
            }

            //分析
            String objectiveTestAnalysis = testBean.getTestAnalysis();
            if (TextUtils.isEmpty(objectiveTestAnalysis)) {
                analysisText.setVisibility(View.GONE);
                analysisTitleContainer.setVisibility(View.GONE);
            } else {
                analysisTitleContainer.setVisibility(View.VISIBLE);
                analysisText.setVisibility(View.VISIBLE);
                Spanned analysis = Html.fromHtml(objectiveTestAnalysis);
                analysisText.setText(analysis);
            }
            //正确答案
            String right = testBean.getTestRightAnswer();
            if (!TextUtils.isEmpty(right)) {
                if (rightAnswer != null) {
                    rightAnswer.setText(testBean.getTestRightAnswer());
                }
            }
            //用户选择

            if (userAnswer == null || userAnswerTitle == null) return;

            // The right-answer badge stays hidden unless the user answered and isRight is true.
            rightAnswerBg.setVisibility(View.GONE);

            ArrayList<String> selectOptions = testBean.getUserSelectedOptionList();
            // This path runs only when the bean is marked as answered and has at least one
            // selected option. Otherwise the options are highlighted instead.
            if (testBean.isSelected() && selectOptions != null && selectOptions.size() > 0) {

                ArrayList<ExercisesBean.TestOptionBean> optionBeanList = testBean.getTestOptionBeanList();

                StringBuffer userAnswerBuffer = new StringBuffer();

                if (optionBeanList != null && optionBeanList.size() > 0) {
                    // Indexes are appended in option order, not in selection order. With options
                    // A–D and selection ["C","A"], the text becomes "AC".
                    for (int i = 0; i < optionBeanList.size(); i++) {
                        ExercisesBean.TestOptionBean optionBean = optionBeanList.get(i);
                        String optionIndex = optionBean.getOptionIndex();
                        if (selectOptions.contains(optionIndex)) {
                            userAnswerBuffer.append(optionIndex);
                        }
                    }
                }
                userAnswer.setVisibility(View.VISIBLE);
                userAnswerTitle.setVisibility(View.VISIBLE);

                // A correct answer shows only the title and the badge, and clears the answer text.
                // A wrong one shows the user's letters in dark gray.
                if (testBean.isRight()) {
                    userAnswer.setText("");
                    userAnswerTitle.setText("回答正确");
                    userAnswerTitle.setTextColor(getResources().getColor(R.color.testOptionTxtRight));
                    rightAnswerBg.setVisibility(View.VISIBLE);
                    //更新gif图片显示
                    EasyDev.imageManager().loadGifRes(R.mipmap.icon_answer_right, rightAnswerBg);
                } else {
                    userAnswerTitle.setText("您选择");
                    userAnswer.setText(userAnswerBuffer.toString());
                    userAnswerTitle.setTextColor(getResources().getColor(R.color.textDarkGray));
                }
            } else {
                userAnswer.setVisibility(View.VISIBLE);
                userAnswer.setText("");
                userAnswerTitle.setVisibility(View.GONE);

                // Without an option adapter, or with a null item list, nothing is highlighted and
                // the method ends here.
                if (optionAdapter == null) return;

                List<ExercisesBean.TestOptionBean> optionBeanList = optionAdapter.getItems();
                if (optionBeanList == null) return;

                // Uses substring matching, so every option whose index appears in the right answer
                // gets status 1. With right answer "AC", A and C get 1 and B and D get 0. This
                // also resets any marks left from earlier.
                for (int i = 0; i < optionBeanList.size(); i++) {
                    ExercisesBean.TestOptionBean bean = optionAdapter.getItems().get(i);
                    String currentIndex = bean.getOptionIndex();
                    if (currentIndex != null && testBean.getTestRightAnswer() != null
                            && testBean.getTestRightAnswer().contains(currentIndex)) {
                        optionAdapter.getItems().get(i).setStatus(1);
                    } else {
                        optionAdapter.getItems().get(i).setStatus(0);
                    }
                }
                optionAdapter.notifyDataSetChanged();
            }
        } else {
            //主观题
            if (subjectiveAnswerContainer != null) {
                // The objective analysis block is hidden and the model answer is rendered from
                // HTML. Nothing is written when the answer is empty.
                subjectiveAnswerContainer.setVisibility(View.VISIBLE);
            }
            if (analysisContainer != null) {
                analysisContainer.setVisibility(View.GONE);
            }
            //显示主观题正确答案
            String subjectiveAnswerStr = testBean.getTestRightAnswer();
            if (!TextUtils.isEmpty(subjectiveAnswerStr)) {
                if (subjectiveAnswer != null) {
                    subjectiveAnswer.setText(Html.fromHtml(subjectiveAnswerStr));
                }
            }
        }
    }

    /**
     * Puts the screen in read-only mode: the bottom and analysis areas are shown, and the commit
     * button and options list are disabled. showTestDetail calls it first, before choosing between
     * the objective and subjective layouts.
     */
    public void prepareAnswerViews() {
        //显示答案区域，禁用提交按钮和选项
        if (bottomContainer != null) {
            bottomContainer.setVisibility(View.VISIBLE);
        }
        if (analysisContainer != null) {
            analysisContainer.setVisibility(View.VISIBLE);
        }
        if (commitBtn != null) {
            commitBtn.setEnabled(false);
            commitBtn.setClickable(false);
            commitBtn.setVisibility(View.GONE);
        }
        if (optionsListView != null) {
            optionsListView.setEnabled(false);
            optionsListView.setClickable(false);
        }
    }

    @Override
    public void onGiveLike(int currentIndex) {

    }

    /**
     * Only the back button registers this listener, in initListener. A tap on it closes the
     * activity.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.base_ff_back_btn) {
            finish();
        }
    }
}
