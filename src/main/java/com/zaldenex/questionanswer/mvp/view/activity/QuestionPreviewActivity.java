/*
 * Shows a read-only preview of one question thread: the student's question, the teacher's answers,
 * any follow-up question and its answers, and after them the edited answer stored under draftKey.
 * initData reads the question id and follow-up flag from the intent, builds draftKey and asks the
 * presenter to load details; the presenter calls back getQuestionDetailSuccess or
 * getQuestionDetailFail. On success, renderDetail clears the adapter's list and refills it in
 * display order, then scrolls to the end. The commit button reads the same stored entry again,
 * turns it into EditCommitBean records plus a file list, requires at least ten text characters and
 * hands the result to the presenter. commitAnswerSuccess then posts a bus event, removes the
 * stored entry and opens the detail page.
 */
package com.zaldenex.questionanswer.mvp.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calsalia.baseproject.base.BaseActivity;
import com.calsalia.baseproject.base.NoNetRefreshListener;
import com.calsalia.baseproject.bean.RichTxtItemBean;
import com.calsalia.baseproject.utils.PreferenceStore;
import com.calsalia.baseproject.utils.TimeUtils;
import com.calsalia.baseproject.view.audio.AudioPlayerManager;
import com.calsalia.baseproject.view.picpreview.PicPreviewManager;
import com.calsalia.baseproject.view.shaowcardview.LlCardView;
import com.calsalia.easydev.other.LogUtil;
import com.zaldenex.baseservicemodel.buseventbean.CommitAnswerEvent;
import com.zaldenex.baseservicemodel.questionanswer.bean.AnswerItemBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.ContinueQuestionInfoBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.EditCommitBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailItemBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailTeacherAudioBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailTipBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionInfoBean;
import com.zaldenex.questionanswer.di.component.activity.DaggerQuestionPreviewActivityComponent;
import com.zaldenex.questionanswer.di.module.activity.QuestionPreviewModule;
import com.zaldenex.questionanswer.mvp.presenter.QuestionPreviewPresenter;
import com.zaldenex.questionanswer.mvp.view.iview.IQuestionPreviewView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.calsalia.easydev.EasyDev;
import app.navigation.RouterManager;
import com.zaldenex.questionanswer.R;
import com.calsalia.easydev.util.StatusBarUtil;

/**
 * 问答预览
 */
public class QuestionPreviewActivity extends BaseActivity<QuestionPreviewPresenter> implements IQuestionPreviewView,
        View.OnClickListener, NoNetRefreshListener, QuestionPreviewAdapter.QuestionDetailAdapterCallback {

    /**
     * Intent extra keys read in initData. The caller must put a non-empty question id string under
     * the first key, or the activity shows a toast and finishes. Bundle.getBoolean returns false
     * when the second key is absent.
     */
    public static final String extraQuestionId = "preview_question_id";
    public static final String extraIsContinueAsk = "preview_is_continue_ask";

    private ConstraintLayout titleContainer;
    private FrameLayout backButton;
    private TextView titleView;
    private LinearLayout rootView;
    private RecyclerView recyclerView;
    private QuestionPreviewAdapter adapter;
    private LlCardView answerContainer;
    private TextView commitButton;

    private String questionId;
    /**
     * Last loaded result. It stays null until getQuestionDetailSuccess runs, and
     * getQuestionDetailFail and onTestDetail read it.
     */
    private QuestionDetailBean questionDetail;
    /**
     * Preference key for the stored edited answer, set in initData as the question id followed by
     * the flag, e.g. "123" and true give "123true". A follow-up answer and a first answer to the
     * same question therefore use separate keys.
     */
    private String draftKey;
    private boolean isContinueAsk = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_preview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Builds the Dagger component with this view and injects the fields it provides, such as
        // presenter, which initData, the retry handler and the commit path call through.
        DaggerQuestionPreviewActivityComponent.builder().activityModule(new QuestionPreviewModule(this)).build().
                inject(QuestionPreviewActivity.this);
        titleContainer = findViewById(R.id.base_title_container);
        backButton = findViewById(R.id.base_ff_back_btn);
        titleView = findViewById(R.id.base_tv_title);
        titleView.setText("问答预览");
        rootView = findViewById(R.id.question_detail_ll_root_view);
        recyclerView = findViewById(R.id.question_detail_recycler_view);
        answerContainer = findViewById(R.id.question_detail_ll_answer_container);
        commitButton = findViewById(R.id.question_detail_tv_commit_answer_btn);

        // Needs recyclerView from the lookup above. It creates the adapter that renderDetail,
        // onPause and scrollToBottom later use.
        initRecyclerView();
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no extras, or with an empty id below, the activity shows a toast, finishes and
        // returns before any load starts.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            showToastText("参数错误");
            finish();
            return;
        }
        questionId = bundle.getString(extraQuestionId);
        isContinueAsk = bundle.getBoolean(extraIsContinueAsk);
        if (TextUtils.isEmpty(questionId)) {
            showToastText("参数错误");
            finish();
            return;
        }

        // Must be set before any load, because restoreEditedContent and the commit path both read
        // this key.
        draftKey=questionId+isContinueAsk;

        // The load runs only when injection supplied a presenter; the result comes back through
        // getQuestionDetailSuccess or getQuestionDetailFail.
        if(presenter!=null)
            presenter.loadQuestionDetail(QuestionPreviewActivity.this, questionId);
    }

    /**
     * 提交完成
     */
    @Override
    public void commitAnswerSuccess() {
        showToastText("提交完成");
        // The event carries the question id and follow-up flag, so bus subscribers can tell which
        // answer was committed.
        CommitAnswerEvent event=new CommitAnswerEvent();
        event.setQuesId(questionId);
        event.setContinueAsk(isContinueAsk);
        EasyDev.busManager().postEvent(event);
        //清除缓存
        PreferenceStore.getInstance().remove(draftKey);
        //跳转到问答详情页面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putInt(MyQuestionDetailActivity.PARAM_TYPE_KEY, MyQuestionDetailActivity.TYPE_ANSWER_ONLY);
                bundle.putString(MyQuestionDetailActivity.DETAIL_QUESTION_ID, questionId);
                launchActivityWithBundle(MyQuestionDetailActivity.class, bundle);
                finish();
            }
        }, 40);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback started from the list whenever the screen leaves the foreground.
        if(adapter!=null)
            adapter.stopAudio();
    }

    @Override
    public void getQuestionDetailFail() {
        // The retry view appears only if nothing has loaded yet; after an earlier success, a
        // failed reload keeps the content already on screen.
        if (questionDetail == null)
            showNoNetRetryView(rootView, this);
    }

    @Override
    public void getQuestionDetailSuccess(QuestionDetailBean questionDetailBean) {
        // Stored before the null check, so after a null success a later failure still shows the
        // retry view.
        questionDetail = questionDetailBean;
        if (questionDetailBean == null) {
            showNoDataView(rootView);
            return;
        }
        // Colors the status bar and the title bar with the same resource, but only once real
        // content is about to show.
        StatusBarUtil.setStatusBarColor(this, true, R.color.questionDetailActBg);
        titleContainer.setBackgroundColor(getResources().getColor(R.color.questionDetailActBg));
        //填充数据
        renderDetail(questionDetailBean);
        //显示页面内容
        showPageContent(rootView);
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id: back finishes, and the commit button starts the submit path.
        if (v.getId() == R.id.base_ff_back_btn) {
            finish();
        } else if (v.getId() == R.id.question_detail_tv_commit_answer_btn) {
            submitEditedAnswer();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the shared player singleton before the base class tears down.
        AudioPlayerManager.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void onNoNetClickRefresh() {
        // Retries the same question id that initData validated.
        if(presenter!=null)
            presenter.loadQuestionDetail(QuestionPreviewActivity.this, questionId);
    }


    private void initRecyclerView() {
        // The adapter starts empty; renderDetail later fills adapter.getDataList() in place and
        // then notifies once.
        ArrayList<QuestionDetailItemBean> dataList = new ArrayList<>();
        adapter = new QuestionPreviewAdapter(QuestionPreviewActivity.this, dataList);
        adapter.setCallback(this);
        LinearLayoutManager manager = new LinearLayoutManager(QuestionPreviewActivity.this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // With no item animator, rebuilding the list runs no item animations.
        recyclerView.setItemAnimator(null);
    }

    private void renderDetail(QuestionDetailBean questionDetailBean) {
        if (questionDetailBean == null) {
            showToastText("数据为空");
            return;
        }
        QuestionInfoBean questionInfo = questionDetailBean.getQuestionInfo();
        if (questionInfo == null) {
            showToastText("数据为空");
            return;
        }
        // Clearing first keeps a retry or reload from appending a second copy of every item.
        adapter.getDataList().clear();
        //设置用户信息
        adapter.setUserInfo(questionInfo.getStuPhoto(), questionInfo.getStuName(), questionInfo.getStuId(), questionInfo.getTeacherPhoto(), questionInfo.getTeacherName());
        //添加题目数据
        addQuestionItems(questionInfo);
        //添加答案
        addAnswerItems(questionDetailBean);
        //恢复编辑的内容
        restoreEditedContent();
        // One notify after all additions, since the helpers only add to the list and never notify.
        adapter.notifyDataSetChanged();
        // Brings the last item, the restored edit when one exists, into view.
        scrollToBottom();
    }

    /**
     * 添加题目数据
     */
    private void addQuestionItems(QuestionInfoBean questionInfo) {
        if (questionInfo == null)
            return;

        String status = questionInfo.getStatus();

        String scoreStr = questionInfo.getScore();
        boolean isScore = true;
        if (!TextUtils.isEmpty(scoreStr)) {
            isScore = !"0".equals(scoreStr);
        }

        // Each section opens with a time tip. The time string is parsed and reformatted with a
        // year, month, day, hour and minute pattern, and the tip is skipped when the time is
        // empty.
        String questTime = questionInfo.getQuestTime();
        if (!TextUtils.isEmpty(questTime))
            addTipItem(TimeUtils.formatTime(TimeUtils.parseTime(questTime), "yyyy年MM月dd号 HH:mm"));

        String stuDesc = questionInfo.getStuDesc();
        if (!TextUtils.isEmpty(stuDesc)) {
            QuestionDetailItemBean itemBean = new QuestionDetailItemBean();
            itemBean.setType(QuestionDetailItemBean.TYPE_STU_ASK);
            itemBean.setItemData(stuDesc);
            adapter.getDataList().add(itemBean);
        }

        String testDesc = questionInfo.getTestDesc();
        if (!TextUtils.isEmpty(testDesc)) {
            QuestionDetailItemBean itemBean = new QuestionDetailItemBean();
            itemBean.setType(QuestionDetailItemBean.TYPE_STU_TEST);
            itemBean.setItemData(testDesc);
            adapter.getDataList().add(itemBean);
        }

        String stuPicsStr = questionInfo.getStuPicBig();
        String stuPicPath = questionInfo.getStuPicPath();
        // Both the comma-separated names and the path prefix must be non-empty. Each name becomes
        // its own picture item, e.g. path "p/" and "a.jpg,b.jpg" give "p/a.jpg" and "p/b.jpg".
        if (!TextUtils.isEmpty(stuPicsStr) && !TextUtils.isEmpty(stuPicPath)) {
            String[] arr = stuPicsStr.split(",");
            for (int i = 0; i < arr.length; i++) {
                String itemStr = arr[i];
                QuestionDetailItemBean itemBean = new QuestionDetailItemBean();
                itemBean.setType(QuestionDetailItemBean.TYPE_STU_PIC);
                itemBean.setItemData(stuPicPath + itemStr);
                adapter.getDataList().add(itemBean);
            }
        }

    }

    /**
     * 添加老师答案
     */
    private void addAnswerItems(QuestionDetailBean questionDetailBean) {
        // renderDetail has already checked this bean for null; questionInfo is checked again
        // because the answer times below come from it.
        QuestionInfoBean questionInfo = questionDetailBean.getQuestionInfo();
        if (questionInfo == null)
            return;

        //1. 添加初始答案
        ArrayList<AnswerItemBean> answerList = questionDetailBean.getAnswerList();
        if (answerList != null && !answerList.isEmpty()) {
            String answerTime = questionInfo.getAnswerTime();
            // The answer list is added only when its time is also present; with an empty time the
            // tip and every answer in that list are skipped.
            if (!TextUtils.isEmpty(answerTime)) {
                addTipItem(TimeUtils.formatTime(TimeUtils.parseTime(answerTime), "yyyy年MM月dd号 HH:mm"));
                addAnswerList(answerList, false);
            }
        }

        //2. 添加继续提问内容
        ContinueQuestionInfoBean continueQuestionInfo = questionDetailBean.getContinueQuestionInfo();
        // Follow-up question items go between the first answers and the follow-up answers.
        if (continueQuestionInfo != null) {
            addContinueQuestionItems(continueQuestionInfo);
        }

        //3.添加继续提问的老师回复内容
        ArrayList<AnswerItemBean> continueAnswerList = questionDetailBean.getContinueAnswerList();
        if (continueAnswerList != null && !continueAnswerList.isEmpty()) {
            String continueAnswerTime = questionInfo.getContinueAnswerTime();
            // Same rule as the first answers, but the flag passed on is true, so audio items are
            // marked as follow-up replies.
            if (!TextUtils.isEmpty(continueAnswerTime)) {
                addTipItem(TimeUtils.formatTime(TimeUtils.parseTime(continueAnswerTime), "yyyy年MM月dd号 HH:mm"));
                addAnswerList(continueAnswerList, true);
            }
        }
    }

    /**
     * 添加继续提问的内容
     */
    private void addContinueQuestionItems(ContinueQuestionInfoBean continueQuestionInfoBean) {
        // Same steps as addQuestionItems but for the follow-up, with no test description item.
        String continueTime = continueQuestionInfoBean.getContinueTime();
        if (!TextUtils.isEmpty(continueTime))
            addTipItem(TimeUtils.formatTime(TimeUtils.parseTime(continueTime), "yyyy年MM月dd号 HH:mm"));

        String stuDesc = continueQuestionInfoBean.getStuDesc();
        if (!TextUtils.isEmpty(stuDesc)) {
            QuestionDetailItemBean itemBean = new QuestionDetailItemBean();
            itemBean.setType(QuestionDetailItemBean.TYPE_STU_ASK);
            itemBean.setItemData(stuDesc);
            adapter.getDataList().add(itemBean);
        }

        String stuPicsStr = continueQuestionInfoBean.getStuPicBig();
        String stuPicPath = continueQuestionInfoBean.getStuPicPath();
        if (!TextUtils.isEmpty(stuPicsStr) && !TextUtils.isEmpty(stuPicPath)) {
            String[] arr = stuPicsStr.split(",");
            for (int i = 0; i < arr.length; i++) {
                String itemStr = arr[i];
                QuestionDetailItemBean itemBean = new QuestionDetailItemBean();
                itemBean.setType(QuestionDetailItemBean.TYPE_STU_PIC);
                itemBean.setItemData(stuPicPath + itemStr);
                adapter.getDataList().add(itemBean);
            }
        }
    }

    /**
     * 添加提示时间item
     */
    private void addTipItem(String timeTxt) {
        // A tip row wraps a QuestionDetailTipBean holding the formatted time, so the adapter
        // receives a bean rather than a plain string.
        QuestionDetailItemBean itemBean = new QuestionDetailItemBean();
        itemBean.setType(QuestionDetailItemBean.TYPE_TIP);
        QuestionDetailTipBean questionDetailTipBean = new QuestionDetailTipBean();
        questionDetailTipBean.setTxt(timeTxt);
        questionDetailTipBean.setType(QuestionDetailTipBean.TYPE_TIP);
        itemBean.setItemData(questionDetailTipBean);

        adapter.getDataList().add(itemBean);
    }


    /**
     * 填充列表答案
     */
    private void addAnswerList(ArrayList<AnswerItemBean> list, boolean continueAsk) {
        // Callers pass only non-null, non-empty lists, so no null check is needed here.
        for (AnswerItemBean answerItemBean : list) {
            addAnswerItem(answerItemBean, continueAsk);
        }
    }

    /**
     * 添加答案
     */
    private void addAnswerItem(AnswerItemBean answerItemBean, boolean continueAsk) {
        //1为文字答案 2为图片答案 3为录音答案
        if (answerItemBean == null)
            return;

        String typeStr = answerItemBean.getType();
        String answerContent = answerItemBean.getAnswerContent();
        // Items with an empty type or content are dropped. A type other than "1", "2" or "3"
        // matches no branch and adds nothing.
        if (TextUtils.isEmpty(typeStr) || TextUtils.isEmpty(answerContent))
            return;

        if ("1".equals(typeStr)) {
            //文字老师普通文字答案
            QuestionDetailItemBean itemBean = new QuestionDetailItemBean();
            itemBean.setType(QuestionDetailItemBean.TYPE_TEACHER_ANSWER);
            itemBean.setItemData(answerContent);
            adapter.getDataList().add(itemBean);
        } else if ("2".equals(typeStr)) {
            //图片答案
            QuestionDetailItemBean itemBean = new QuestionDetailItemBean();
            itemBean.setType(QuestionDetailItemBean.TYPE_TEACHER_PIC);
            itemBean.setItemData(answerContent);
            adapter.getDataList().add(itemBean);
        } else if ("3".equals(typeStr)) {
            //老师语音答案
            QuestionDetailItemBean itemBean = new QuestionDetailItemBean();
            itemBean.setType(QuestionDetailItemBean.TYPE_TEACHER_AUDIO);
            QuestionDetailTeacherAudioBean questionDetailTeacherAudioBean = new QuestionDetailTeacherAudioBean();
            questionDetailTeacherAudioBean.setAudioUrl(answerContent);
            // The flag passed down from addAnswerItems is kept on the audio bean.
            questionDetailTeacherAudioBean.setContinueAsk(continueAsk);
            //时长，解析失败无所谓
            try {
                // If the media length is null or not a number, the exception is caught and the
                // duration stays at the bean's default.
                int durationInt = Integer.parseInt(answerItemBean.getMediaLength());
                questionDetailTeacherAudioBean.setDuration(durationInt);
            } catch (Exception e) {
            }
            itemBean.setItemData(questionDetailTeacherAudioBean);
            adapter.getDataList().add(itemBean);
        }
    }


    /**
     * 恢复编辑的内容
     */
    private void restoreEditedContent() {
        // An empty stored value means there is nothing to restore, and the list stays as built.
        String cacheStr = PreferenceStore.getInstance().getString(draftKey);
        if (!TextUtils.isEmpty(cacheStr)) {
            //恢复item
            LogUtil.log("恢复上次编辑内容->" + cacheStr);
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<RichTxtItemBean>>() {
                }.getType();
                // The JSON is parsed into a list of RichTxtItemBean. Any exception during the
                // parse or while adding items ends the restore, and items already added stay.
                ArrayList<RichTxtItemBean> list = gson.fromJson(cacheStr, type);
                addRichTxtItems(list);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 添加富文本内容item
     */
    private void addRichTxtItems(ArrayList<RichTxtItemBean> dataList) {
        // The null and empty checks cover a stored value that parses to nothing.
        if (dataList == null)
            return;
        if (dataList.isEmpty())
            return;

        for (RichTxtItemBean richTxtItemBean : dataList) {
            if (richTxtItemBean == null)
                continue;
            //type -> 0为文字 1为图片 2为语音
            if (richTxtItemBean.getType() == RichTxtItemBean.TYPE_TXT) {
                //文字
                if (!TextUtils.isEmpty(richTxtItemBean.getTxt())) {
                    QuestionDetailItemBean itemBean = new QuestionDetailItemBean();
                    itemBean.setType(QuestionDetailItemBean.TYPE_TEACHER_ANSWER);
                    itemBean.setItemData(richTxtItemBean.getTxt());
                    adapter.getDataList().add(itemBean);
                }
            } else if (richTxtItemBean.getType() == RichTxtItemBean.TYPE_IMAGE) {
                //图片
                if (!TextUtils.isEmpty(richTxtItemBean.getUrl())) {
                    QuestionDetailItemBean itemBean = new QuestionDetailItemBean();
                    itemBean.setType(QuestionDetailItemBean.TYPE_TEACHER_PIC);
                    itemBean.setItemData(richTxtItemBean.getUrl());
                    adapter.getDataList().add(itemBean);
                }
            } else if (richTxtItemBean.getType() == RichTxtItemBean.TYPE_AUDIO) {
                //录音
                String local = richTxtItemBean.getUrl();
                if (TextUtils.isEmpty(local))
                    continue;
                // Values starting with "http" are used as they are. Any other value is treated as
                // a local path that must exist; a missing file shows a toast and skips only that
                // item.
                if (local.startsWith("http")) {

                } else {
                    if (!new File(local).exists()) {
                        showToastText("录音文件不存在");
                        continue;
                    }
                }
                QuestionDetailItemBean itemBean = new QuestionDetailItemBean();
                itemBean.setType(QuestionDetailItemBean.TYPE_TEACHER_AUDIO);
                QuestionDetailTeacherAudioBean questionDetailTeacherAudioBean = new QuestionDetailTeacherAudioBean();
                questionDetailTeacherAudioBean.setAudioUrl(richTxtItemBean.getUrl());
                // The duration comes straight from the stored item. Unlike addAnswerItem, the
                // follow-up flag is not set on this audio bean.
                questionDetailTeacherAudioBean.setDuration(richTxtItemBean.getDuration());
                itemBean.setItemData(questionDetailTeacherAudioBean);
                adapter.getDataList().add(itemBean);
            }
        }
    }


    private void scrollToBottom() {
        // Scrolls to the last position, e.g. 12 items give position 11. An empty list is skipped
        // so position -1 is never requested.
        int itemCount = adapter.getItemCount();
        if (itemCount > 0)
            recyclerView.smoothScrollToPosition(itemCount - 1);
    }

    /**
     * 点击大图
     */
    @Override
    public void onPicPreview(int position, String url, ImageView imageView) {
        // Passes the tapped ImageView to PicPreviewManager along with the URL.
        PicPreviewManager.getInstance().showImageFrom(QuestionPreviewActivity.this, url, imageView);
    }

    @Override
    public void onTestDetail(int position) {
        // Reads the ids from the detail stored on load, and navigates only when both the test id
        // and the major id are non-empty.
        String testId = questionDetail.getQuestionInfo().getTestId();
        String majorId = questionDetail.getQuestionInfo().getMajorId();
        if (!TextUtils.isEmpty(testId) && !TextUtils.isEmpty(majorId))
            RouterManager.navigateToTestDetail(testId, majorId);
    }

    /**
     * 提交编辑的回答
     */
    private void submitEditedAnswer() {
        // The commit button reaches the cached version through this method.
        submitEditedAnswerCache();
    }

    private void submitEditedAnswerCache() {
        // Submits what is stored under draftKey, not the rows on screen. An empty stored value
        // returns without a toast.
        String cacheStr = PreferenceStore.getInstance().getString(draftKey);
        if (!TextUtils.isEmpty(cacheStr)) {
            LogUtil.log("恢复上次编辑内容->" + cacheStr);
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<RichTxtItemBean>>() {
                }.getType();
                ArrayList<RichTxtItemBean> list = gson.fromJson(cacheStr, type);

                // A stored value that parses to null or to an empty list shows the same toast and
                // stops.
                if (list == null) {
                    showToastText("回答内容不能为空");
                    return;
                }
                if (list.isEmpty()) {
                    showToastText("回答内容不能为空");
                    return;
                }

                //转化为待提交的数据
                ArrayList<EditCommitBean> resultList = new ArrayList<>();
                List<File> fileList = new ArrayList<>();
                StringBuilder checkBuilder = new StringBuilder();

                // Each item becomes one EditCommitBean: text with "1", image with "2" and audio
                // with "3". Image and audio files are collected in fileList in the same order.
                for (int i = 0; i < list.size(); i++) {
                    RichTxtItemBean richTxtItemBean = list.get(i);
                    //type -> 0为文字 1为图片 2为语音
                    if (richTxtItemBean.getType() == RichTxtItemBean.TYPE_TXT) {
                        //文字
                        String text = richTxtItemBean.getTxt();
                        if (!TextUtils.isEmpty(text)) {
                            EditCommitBean editCommitBean = new EditCommitBean();
                            editCommitBean.setLx("1");
                            editCommitBean.setNr(text);
                            resultList.add(editCommitBean);

                            // Only text counts toward the length check. Surrounding whitespace is
                            // trimmed and inner spaces removed, e.g. " a b c " adds "abc".
                            String trim = text.trim();
                            trim = trim.replace(" ", "");
                            if (!TextUtils.isEmpty(trim))
                                checkBuilder.append(trim);
                        }
                    } else if (richTxtItemBean.getType() == RichTxtItemBean.TYPE_IMAGE) {
                        //图片
                        String local = richTxtItemBean.getUrl();
                        if (TextUtils.isEmpty(local))
                            continue;
                        // Unlike the restore path, a missing local image or audio file stops the
                        // whole submission rather than skipping one item.
                        if (local.startsWith("http")) {

                        } else {
                            if (!new File(local).exists()) {
                                showToastText("有图片文件已不存在");
                                return;
                            }
                        }
                        // A File is built from http values as well. Nr holds only the last path
                        // segment, e.g. "/x/y/a.jpg" gives "a.jpg", and the File goes into
                        // fileList either way.
                        File file = new File(local);
                        EditCommitBean editCommitBean = new EditCommitBean();
                        editCommitBean.setLx("2");
                        editCommitBean.setNr(file.getName());
                        resultList.add(editCommitBean);

                        fileList.add(file);
                    } else if (richTxtItemBean.getType() == RichTxtItemBean.TYPE_AUDIO) {
                        //录音
                        String local = richTxtItemBean.getUrl();
                        if (TextUtils.isEmpty(local))
                            continue;
                        if (local.startsWith("http")) {

                        } else {
                            if (!new File(local).exists()) {
                                showToastText("有录音文件已不存在");
                                return;
                            }
                        }
                        File file = new File(local);
                        EditCommitBean editCommitBean = new EditCommitBean();
                        editCommitBean.setLx("3");
                        editCommitBean.setNr(file.getName());
                        // For audio, Len holds the stored duration as a string.
                        editCommitBean.setLen(String.valueOf(richTxtItemBean.getDuration()));
                        resultList.add(editCommitBean);

                        fileList.add(file);
                    }
                }

                // Only text characters count, so images or audio alone fail. For example, "hello
                // world" becomes "helloworld", 10 characters, and passes, while "hi there" becomes
                // "hithere", 7 characters, and fails.
                String checkContent = checkBuilder.toString();
                if (TextUtils.isEmpty(checkContent)) {
                    showToastText("请输入至少10个字符");
                    return;
                }
                if (checkContent.length() < 10) {
                    showToastText("请输入至少10个字符");
                    return;
                }

                String resultJson = "";
                // Passing the text check means at least one text entry exists, so this branch is
                // taken whenever the check succeeds.
                if (resultList.size() > 0) {
                    resultJson = gson.toJson(resultList);

                    //开始提交
                    if (presenter != null) {
                        // The loading dialog opens only when a presenter exists. The presenter
                        // gets the flag, id, JSON list and files, and success comes back through
                        // commitAnswerSuccess.
                        showLoadingDialogWithMessage(QuestionPreviewActivity.this, "提交中...");
                        presenter.commitAnswer(QuestionPreviewActivity.this, isContinueAsk, questionId, resultJson, fileList);
                    }
                }
            } catch (Exception e) {

            }
        }
    }
}
