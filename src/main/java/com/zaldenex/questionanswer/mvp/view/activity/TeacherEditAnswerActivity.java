/*
 * Lets the user write an answer, or an answer to a student's follow-up, as a rich list of text,
 * image and voice items, shown below a collapsible view of the question text and up to three
 * pictures. initData checks the EditAnswerParam extra, fills the question area, sets up the shared
 * AudioRecordManager and restores any draft stored under the question id plus the follow-up flag.
 * For first answers it also starts a timer that re-locks the question through the presenter every
 * 60 seconds. Each edit or delete rewrites the draft in PreferenceStore. commitAnswer turns the
 * items into a JSON list of typed entries plus the files to upload and hands both to
 * TeacherEditAnswerPresenter; the success callback clears the draft, posts a CommitAnswerEvent and
 * opens the detail page. The static listener classes hold the activity only weakly, so a callback
 * that arrives after the activity is gone does nothing.
 */
package com.zaldenex.questionanswer.mvp.view.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.ormosia.audio.AudioRecordManager;
import com.ormosia.audio.IAudioRecordListener;
import com.calsalia.baseproject.base.BaseActivity;
import com.calsalia.baseproject.bean.RichTxtItemBean;
import com.calsalia.baseproject.utils.KeyboardUtils;
import com.calsalia.baseproject.utils.PreferenceStore;
import com.calsalia.baseproject.utils.permission.PermissionEnum;
import com.calsalia.baseproject.utils.permission.PermissionGrantedCallback;
import com.calsalia.baseproject.utils.permission.PermissionManager;
import com.calsalia.baseproject.StorageUtils;
import com.calsalia.baseproject.view.ObservableScrollView;
import com.calsalia.baseproject.view.RichEditText.RichEditView;
import com.calsalia.baseproject.view.audio.RecordView;
import com.calsalia.baseproject.view.picpreview.PicPreviewManager;
import com.calsalia.baseproject.view.pictureselector.ImageCropEngine;
import com.calsalia.baseproject.view.pictureselector.ImageLoaderEngine;
import com.calsalia.baseproject.view.pictureselector.SelectorStyle;
import com.calsalia.easydev.other.LogUtil;
import com.zaldenex.baseservicemodel.buseventbean.CommitAnswerEvent;
import com.zaldenex.baseservicemodel.questionanswer.bean.EditAnswerParam;
import com.zaldenex.baseservicemodel.questionanswer.bean.EditCommitBean;
import com.zaldenex.questionanswer.di.component.activity.DaggerTeacherEditAnswerActivityComponent;
import com.zaldenex.questionanswer.di.module.activity.TeacherEditAnswerModule;
import com.zaldenex.questionanswer.mvp.presenter.TeacherEditAnswerPresenter;
import com.zaldenex.questionanswer.mvp.view.iview.ITeacherEditAnswerView;

import com.zaldenex.questionanswer.R;
import com.calsalia.easydev.EasyDev;
import app.navigation.RouterManager;
import com.luck.picture.lib.config.SelectMimeType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.shouheng.compress.Compress;
import me.shouheng.compress.listener.CompressListener;
import me.shouheng.compress.naming.CacheNameFactory;
import me.shouheng.compress.strategy.Strategies;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 回答问题
 */
public class TeacherEditAnswerActivity extends BaseActivity<TeacherEditAnswerPresenter> implements ITeacherEditAnswerView,
        View.OnClickListener, ObservableScrollView.OnHeightChangedListener {

    private static final String TAG = "TeacherReplyActivity";

    /**
     * Key under which the caller must put a Parcelable EditAnswerParam; initData closes the screen
     * with an error toast when it is missing.
     */
    public static final String EXTRA_EDIT_PARAM = "edit_param";

    /**
     * 5 * 60 = 300 seconds, handed to setMaxVoiceDuration as the cap on a single voice clip.
     */
    public static final int MAX_RECORD_SECONDS = 5 * 60; //最多5分钟

    //问题区域
    private TextView cancelBtn;
    /**
     * Wraps the question area; once onHeightChanged sees content taller than collapsedHeight, this
     * view is pinned to that height so the question can be scrolled inside it.
     */
    private ObservableScrollView scrollView;
    private TextView askTxt;
    /**
     * Its visibility doubles as the expanded or collapsed state: toggleQuestionExpand reads it to
     * decide which way to switch.
     */
    private LinearLayout testPicContainer;
    private TextView testTxt;
    /**
     * Holds up to three cards of student pictures; cards beyond the number of picture names are
     * hidden.
     */
    private LinearLayout picContainer;
    private ImageView picOne;
    private ImageView picTwo;
    private ImageView picThree;
    private CardView cardPicOne;
    private CardView cardPicTwo;
    private CardView cardPicThree;
    private TextView continueAskTxt;
    private LinearLayout continuePicContainer;
    private ImageView continuePicOne;
    private ImageView continuePicTwo;
    private ImageView continuePicThree;
    private CardView continueCardPicOne;
    private CardView continueCardPicTwo;
    private CardView continueCardPicThree;
    /**
     * A click here toggles the question between its collapsed and expanded layouts.
     */
    private LinearLayout expandContainer;
    private TextView expandTxt;
    private ImageView expandIcon;
    //回答区域
    private RichEditView richEditView;
    private ImageView photoBtn;
    private ImageView cameraBtn;
    private ImageView recordBtn;
    private TextView previewBtn;
    private TextView commitBtn;
    //录音区域
    private LinearLayout recordContainer;
    private ImageView recordIcon;
    private ImageView recordVolumeIcon;
    /**
     * Press-and-hold target: RecordTouchListener starts recording on press and stops it on release
     * or cancel.
     */
    private TextView recordBtnText;
    private RecordView recordView;

    /**
     * App-wide recorder from AudioRecordManager.getInstance; onDestroy calls destroyRecord on it.
     */
    private AudioRecordManager audioRecordManager;
    /**
     * Required: an empty id closes the screen in initData, and saveEditContentLocal refuses to
     * store a draft without it.
     */
    private String questionId;
    /**
     * Set by showRecordingState and cleared by resetRecordState; onEditorFocused reads it to
     * decide whether the keyboard or the record panel gives way.
     */
    private boolean isRecording = false;
    /**
     * True when answering a follow-up. It becomes part of the draft key, skips the lock timer and
     * the cancel dialog, and is sent with the commit and the CommitAnswerEvent.
     */
    private boolean isContinueAsk = false;
    /**
     * Pixel height of the dp_320 dimension, read in fillQuestionInfo before the height listener is
     * registered.
     */
    private int collapsedHeight;//折叠时高度
    /**
     * Latched to true the first time the question content outgrows collapsedHeight; expanding then
     * restores the fixed height instead of wrap_content.
     */
    private boolean isOverHeight = false;
    /**
     * Non-null while the periodic lock timer runs; the null checks make startLockTask and
     * stopLockTask safe to call more than once.
     */
    private Disposable lockDisposable;
    /**
     * Created on first use in showCancelDialog and reused afterwards; onDestroy dismisses it and
     * drops the reference.
     */
    private CustomTipDialog tipDialog;
    /**
     * questionId joined with the boolean flag, e.g. "q42" + false gives "q42false", so drafts for
     * a first answer and for a follow-up on the same question are kept apart.
     */
    private String draftKey;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_edit_answer;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each missing input (extras, parcel, question id) shows a toast, finishes and returns at
        // once, so no later step runs with incomplete data.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            showToastText("参数错误");
            finish();
            return;
        }

        EditAnswerParam editAnswerParam = bundle.getParcelable(EXTRA_EDIT_PARAM);
        if (editAnswerParam == null) {
            showToastText("参数错误");
            finish();
            return;
        }
        //1.是否追问
        isContinueAsk = editAnswerParam.isContinueAsk();
        //2.问题ID
        questionId = editAnswerParam.getQuestionId();
        // The id must be non-empty because it keys the draft, the lock calls, the commit and the
        // event.
        if (TextUtils.isEmpty(questionId)) {
            showToastText("参数错误");
            finish();
            return;
        }
        //3.问题信息
        fillQuestionInfo(editAnswerParam);
        //4.录制器初始化
        initAudioRecorder();
        //5.检查草稿【提交后清除】
        draftKey = questionId + isContinueAsk;
        // The draft is a JSON array of RichTxtItemBean written by saveEditContentLocal under the
        // same key.
        String cacheContent = PreferenceStore.getInstance().getString(draftKey);
        if (!TextUtils.isEmpty(cacheContent)) {
            LogUtil.debug("恢复上次编辑内容->" + cacheContent);
            try {
                // The anonymous TypeToken subclass carries the generic list type, so Gson can
                // rebuild RichTxtItemBean elements.
                ArrayList<RichTxtItemBean> temp = new Gson().fromJson(cacheContent,
                        new TypeToken<ArrayList<RichTxtItemBean>>() {
                        }.getType());
                //检查缓存的是否存在
                ArrayList<RichTxtItemBean> contentItems = new ArrayList<>();
                for (RichTxtItemBean item : temp) {
                    //跳过文件已不存在的条目
                    if (item.getType() != RichTxtItemBean.TYPE_TXT) {
                        String url = item.getUrl();
                        if (TextUtils.isEmpty(url)) {
                            continue;
                        }

                        if (!url.startsWith("http")) { //本地文件
                            if (!new File(url).exists()) {
                                continue;
                            }
                        }
                    }
                    contentItems.add(item);
                }
                // Only the filtered list reaches the editor; malformed JSON throws into the empty
                // catch and the editor keeps its starting state.
                richEditView.loadItems(contentItems);
            } catch (Exception e) {

            }
        }

        //6.启动锁定任务
        if (!isContinueAsk) {
            // Only first answers hold a lock; follow-ups never start the timer.
            startLockTask();
        }
    }

    @Override
    protected void initListener() {
        cancelBtn.setOnClickListener(this);
        expandContainer.setOnClickListener(this);
        photoBtn.setOnClickListener(this);
        cameraBtn.setOnClickListener(this);
        recordBtn.setOnClickListener(this);
        previewBtn.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        //录音按钮
        recordBtnText.setOnTouchListener(new RecordTouchListener(this));
        richEditView.setRichEditCallback(new RichEditListener(this));
    }


    /**
     * Forwards editor callbacks to the activity through a weak reference; every call is dropped
     * once the activity has been collected.
     */
    public static class RichEditListener implements RichEditView.RichEditCallback {
        private WeakReference<TeacherEditAnswerActivity> activityRef;

        public RichEditListener(TeacherEditAnswerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onTextChange() {
            TeacherEditAnswerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onContentChanged();
            }
        }

        @Override
        public void onGetFocus() {
            TeacherEditAnswerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onEditorFocused();
            }
        }

        @Override
        public void onDeleteItem() {
            TeacherEditAnswerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onContentDeleted();
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Dagger injection with a module bound to this view runs before any view lookup.
        DaggerTeacherEditAnswerActivityComponent.builder()
                .activityModule(new TeacherEditAnswerModule(this))
                .build()
                .inject(this);

        cancelBtn = findViewById(R.id.reply_tv_cancel_btn);
        askTxt = findViewById(R.id.reply_tv_ask_txt);
        testPicContainer = findViewById(R.id.reply_ll_test_pic_container);
        testTxt = findViewById(R.id.reply_tv_test_txt);
        picContainer = findViewById(R.id.reply_ll_pic_container);
        picOne = findViewById(R.id.reply_img_pic_one);
        picTwo = findViewById(R.id.reply_img_pic_two);
        picThree = findViewById(R.id.reply_img_pic_three);
        cardPicOne = findViewById(R.id.reply_cv_pic_one);
        cardPicTwo = findViewById(R.id.reply_cv_pic_two);
        cardPicThree = findViewById(R.id.reply_cv_pic_three);
        continueAskTxt = findViewById(R.id.reply_tv_continue_ask_txt);
        continuePicContainer = findViewById(R.id.reply_ll_continue_pic_container);
        continuePicOne = findViewById(R.id.reply_continue_img_pic_one);
        continuePicTwo = findViewById(R.id.reply_continue_img_pic_two);
        continuePicThree = findViewById(R.id.reply_continue_img_pic_three);
        continueCardPicOne = findViewById(R.id.reply_cv_continue_pic_one);
        continueCardPicTwo = findViewById(R.id.reply_cv_continue_pic_two);
        continueCardPicThree = findViewById(R.id.reply_cv_continue_pic_three);
        scrollView = findViewById(R.id.reply_scroll_view);
        expandContainer = findViewById(R.id.reply_ll_expand_container);
        expandTxt = findViewById(R.id.reply_tv_expand_txt);
        expandIcon = findViewById(R.id.reply_img_expand_icon);
        richEditView = findViewById(R.id.reply_rich_edit);
        photoBtn = findViewById(R.id.reply_img_photo_btn);
        cameraBtn = findViewById(R.id.reply_img_camera_btn);
        recordBtn = findViewById(R.id.reply_img_record_btn);
        previewBtn = findViewById(R.id.reply_tv_preview_btn);
        commitBtn = findViewById(R.id.reply_tv_commit_btn);

        recordContainer = findViewById(R.id.reply_ll_record_container);
        recordIcon = findViewById(R.id.reply_img_record_icon);
        recordVolumeIcon = findViewById(R.id.reply_img_record_volume);
        recordBtnText = findViewById(R.id.reply_tv_record_btn);
        recordView = findViewById(R.id.reply_recordView);
    }

    /**
     * 内容删除
     */
    public void onContentDeleted() {
        // Rewrites the draft so that deleted items do not come back when the screen is reopened.
        saveEditContentLocal();
    }

    /**
     * 获得焦点
     */
    public void onEditorFocused() {
        // While recording, the keyboard is hidden so the record panel stays usable; otherwise the
        // panel is hidden so the keyboard and editor get the room.
        if (isRecording) {
            KeyboardUtils.hideKeyboard(this);
        } else {
            recordContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 文本改变监听
     */
    public void onContentChanged() {
        //实时保存最后一次编辑的内容到本地
        saveEditContentLocal();
    }

    /**
     * 本地存储编辑内容
     */
    private void saveEditContentLocal() {
        //问题ID为空时不保存
        if (TextUtils.isEmpty(questionId)) {
            return;
        }

        // An empty editor removes the draft instead of storing an empty array, so clearing
        // everything also discards the saved copy.
        ArrayList<RichTxtItemBean> editItemList = richEditView.getEditItemList();
        if (editItemList == null || editItemList.isEmpty()) {
            LogUtil.debug("saveEditContentLocal()->清空");
            PreferenceStore.getInstance().remove(draftKey);
            return;
        }
        // The whole item list is serialized on every change, overwriting the previous draft under
        // draftKey.
        String temp = new Gson().toJson(editItemList);
        PreferenceStore.getInstance().putString(draftKey, temp);
    }


    /**
     * 填充问题信息
     *
     * @param editAnswerParam
     */
    private void fillQuestionInfo(EditAnswerParam editAnswerParam) {
        // Must be read before the listener below is registered, because onHeightChanged compares
        // against it.
        collapsedHeight = (int) getResources().getDimension(R.dimen.dp_320);
        scrollView.setOnHeightChangedListener(this);

        //学生问题描述
        String stuDesc = editAnswerParam.getStuDesc();
        if (TextUtils.isEmpty(stuDesc)) {
            askTxt.setVisibility(View.GONE);
        } else {
            // Newlines become spaces so the description reads as one run of text, which the
            // collapsed two-line limit in toggleQuestionExpand then cuts.
            stuDesc = stuDesc.replace("\n", " ");
            askTxt.setVisibility(View.VISIBLE);
            askTxt.setText(stuDesc);
        }
        //相关试卷描述
        String testDesc = editAnswerParam.getTestDesc();
        if (TextUtils.isEmpty(testDesc)) {
            testTxt.setVisibility(View.GONE);
        } else {
            testDesc = testDesc.replace("\n", " ");
            // HTML line breaks are replaced before Html.fromHtml, so breaks in the test
            // description also show as spaces.
            testDesc = testDesc.replace("<br/>", " ");
            testDesc = testDesc.replace("<br>", " ");
            testTxt.setVisibility(View.VISIBLE);
            testTxt.setText(Html.fromHtml(testDesc));
            testTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String testId = editAnswerParam.getTestId();
                    String majorId = editAnswerParam.getMajorId();
                    // Navigation happens only when both the test id and the major id are present;
                    // otherwise the tap does nothing.
                    if (!TextUtils.isEmpty(testId) && !TextUtils.isEmpty(majorId)) {
                        RouterManager.navigateToTestDetail(testId, majorId);
                    }
                }
            });
        }
        String stuPicBig = editAnswerParam.getStuPicBig();
        String stuPicPath = editAnswerParam.getStuPicPath();
        // Pictures show only when both the comma-separated names and their common base path are
        // present.
        if (TextUtils.isEmpty(stuPicBig) || TextUtils.isEmpty(stuPicPath)) {
            picContainer.setVisibility(View.GONE);
        } else {
            // Names are joined to the base path: with path P, "a.jpg,b.jpg" shows P+"a.jpg" and
            // P+"b.jpg" and hides the third card; four or more names show only the first three;
            // "," splits into zero items and hides the container.
            String[] items = stuPicBig.split(",");
            if (items.length > 2) {
                picContainer.setVisibility(View.VISIBLE);
                bindPicItem(stuPicPath + items[0], cardPicOne, picOne);
                bindPicItem(stuPicPath + items[1], cardPicTwo, picTwo);
                bindPicItem(stuPicPath + items[2], cardPicThree, picThree);
            } else if (items.length > 1) {
                picContainer.setVisibility(View.VISIBLE);
                bindPicItem(stuPicPath + items[0], cardPicOne, picOne);
                bindPicItem(stuPicPath + items[1], cardPicTwo, picTwo);
                cardPicThree.setVisibility(View.GONE);
            } else if (items.length > 0) {
                picContainer.setVisibility(View.VISIBLE);
                bindPicItem(stuPicPath + items[0], cardPicOne, picOne);

                cardPicTwo.setVisibility(View.GONE);
                cardPicThree.setVisibility(View.GONE);
            } else {
                picContainer.setVisibility(View.GONE);
            }
        }

        //追问
        String stuContinueDesc = editAnswerParam.getStuContinueDesc();
        if (TextUtils.isEmpty(stuContinueDesc)) {
            continueAskTxt.setVisibility(View.GONE);
        } else {
            stuContinueDesc = stuContinueDesc.replace("\n", " ");
            continueAskTxt.setVisibility(View.VISIBLE);
            continueAskTxt.setText(stuContinueDesc);
        }

        String stuContinuePicBig = editAnswerParam.getStuContinuePicBig();
        String stuContinuePicPath = editAnswerParam.getStuContinuePicPath();
        // Same rules as the student pictures above, applied to the follow-up's pictures and cards.
        if (TextUtils.isEmpty(stuContinuePicBig) || TextUtils.isEmpty(stuContinuePicPath)) {
            continuePicContainer.setVisibility(View.GONE);
        } else {
            String[] items = stuContinuePicBig.split(",");
            if (items.length > 2) {
                continuePicContainer.setVisibility(View.VISIBLE);
                bindPicItem(stuContinuePicPath + items[0], continueCardPicOne, continuePicOne);
                bindPicItem(stuContinuePicPath + items[1], continueCardPicTwo, continuePicTwo);
                bindPicItem(stuContinuePicPath + items[2], continueCardPicThree, continuePicThree);
            } else if (items.length > 1) {
                continuePicContainer.setVisibility(View.VISIBLE);
                bindPicItem(stuContinuePicPath + items[0], continueCardPicOne, continuePicOne);
                bindPicItem(stuContinuePicPath + items[1], continueCardPicTwo, continuePicTwo);
                continueCardPicThree.setVisibility(View.GONE);
            } else if (items.length > 0) {
                continuePicContainer.setVisibility(View.VISIBLE);
                bindPicItem(stuContinuePicPath + items[0], continueCardPicOne, continuePicOne);

                continueCardPicTwo.setVisibility(View.GONE);
                continueCardPicThree.setVisibility(View.GONE);
            } else {
                continuePicContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示图片，点击查看大图
     */
    private void bindPicItem(String url, CardView cardView, ImageView imageView) {
        // The card is made visible here because other branches may have hidden it; a click opens
        // the full-size preview for the same URL.
        cardView.setVisibility(View.VISIBLE);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBigImage(url);
            }
        });
        EasyDev.imageManager().loadNet(url, imageView);
    }

    /**
     * 查看大图
     */
    private void showBigImage(String url) {
        PicPreviewManager.getInstance().showImage(this, url);
    }


    private void resetRecordState() {
        // Returns the record panel to idle: "press to talk" label, orange background, lowest
        // volume icon, isRecording cleared and the RecordView animation stopped.
        recordBtnText.setText("按住 说话");
        recordBtnText.setBackgroundResource(R.drawable.base_bg_half_round_gradual_orange_btn);
        recordVolumeIcon.setImageResource(R.mipmap.base_record_volume_01);

        isRecording = false;
        recordView.stop();
    }

    @Override
    public void onClick(View v) {
        // Dispatches all buttons registered in initListener by view id.
        if (v.getId() == R.id.reply_tv_cancel_btn) {
            handleBack();
        } else if (v.getId() == R.id.reply_ll_expand_container) {
            toggleQuestionExpand();
        } else if (v.getId() == R.id.reply_img_photo_btn) {
            pickPhotoFromGallery();
        } else if (v.getId() == R.id.reply_img_camera_btn) {
            takePhoto();
        } else if (v.getId() == R.id.reply_img_record_btn) {
            // The record panel needs the audio permission; the recorder is prepared once and later
            // clicks skip that step.
            PermissionManager.getInstance().requestPermission(this, new PermissionGrantedCallback() {
                @Override
                public void onGranted() {
                    if (audioRecordManager != null && !audioRecordManager.isPrepared()) {
                        audioRecordManager.prepare();
                    }

                    // Toggles the panel; showing it takes focus and hides the keyboard so the
                    // panel is not covered.
                    if (recordContainer.getVisibility() == View.VISIBLE) {
                        recordContainer.setVisibility(View.GONE);
                    } else {
                        recordContainer.setVisibility(View.VISIBLE);
                        recordContainer.requestFocus();
                        KeyboardUtils.hideKeyboard(TeacherEditAnswerActivity.this);
                    }
                }
            }, PermissionEnum.AUDIO);
        } else if (v.getId() == R.id.reply_tv_preview_btn) {
            // The preview screen receives only the question id and the follow-up flag, not the
            // editor items.
            if (!TextUtils.isEmpty(questionId)) {
                //跳转到预览界面
                Bundle bundle = new Bundle();
                bundle.putString(QuestionPreviewActivity.extraQuestionId, questionId);
                bundle.putBoolean(QuestionPreviewActivity.extraIsContinueAsk, isContinueAsk);
                launchActivityWithBundle(QuestionPreviewActivity.class, bundle);
            }
        } else if (v.getId() == R.id.reply_tv_commit_btn) {
            commitAnswer();
        }
    }

    /**
     * 调用图库
     */
    private void pickPhotoFromGallery() {
        // Single selection that returns at once, with a crop step, so the result carries a cropped
        // copy in getCutPath.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageLoaderEngine.create())
                .isPageStrategy(true)
                .setSelectionMode(1)
                .isDirectReturnSingle(true)
                .setCropEngine(new ImageCropEngine())
                .setSelectorUIStyle(SelectorStyle.create(this.getApplicationContext()))
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // An empty result or a missing cropped path counts as failure; only the
                        // cropped file is ever used.
                        if (result == null || result.size() <= 0) {
                            showToastText("图片选择失败！");
                            return;
                        }

                        LocalMedia localMedia = result.get(0);
                        if (localMedia == null || TextUtils.isEmpty(localMedia.getCutPath())) {
                            showToastText("图片选择失败！");
                            return;
                        }
                        LogUtil.info(TAG, "select:" + localMedia.getCutPath());

                        compressAndSendImage(new File(localMedia.getCutPath()));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 调用相机拍照
     */
    private void takePhoto() {
        // Camera use needs its permission first; the photo is written to the app's picture
        // directory and then cropped.
        PermissionManager.getInstance().requestPermission(this, new PermissionGrantedCallback() {
            @Override
            public void onGranted() {
                PictureSelector.create(TeacherEditAnswerActivity.this)
                        .openCamera(SelectMimeType.ofImage())
                        .setOutputCameraDir(StorageUtils.getPicDir(getApplicationContext())) //目标文件夹
                        .setCropEngine(new ImageCropEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                if (result == null || result.size() <= 0) {
                                    showToastText("拍照失败！");
                                    return;
                                }

                                LocalMedia localMedia = result.get(0);
                                if (localMedia == null || TextUtils.isEmpty(localMedia.getCutPath())) {
                                    showToastText("拍照失败！");
                                    return;
                                }
                                // The uncropped camera original is deleted so only the cropped
                                // copy stays on disk.
                                String originPath = localMedia.getPath();
                                if (!TextUtils.isEmpty(originPath)) {
                                    File originFile = new File(originPath);
                                    if (originFile.exists()) {
                                        originFile.delete();
                                    }
                                }

                                LogUtil.info(TAG, "select:" + localMedia.getCutPath());

                                compressAndSendImage(new File(localMedia.getCutPath()));
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        }, PermissionEnum.CAMERA);
    }


    /**
     * 压缩图片并发送
     *
     * @param imgFile
     */
    private void compressAndSendImage(File imgFile) {
        // The loading dialog shown here is hidden in both onSuccess and onError.
        showLoadingDialog(TeacherEditAnswerActivity.this);

        // Makes sure the output directory exists before the compressor writes into it.
        File cacheDir = new File(StorageUtils.getPicDir(getApplicationContext()));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        Compress.Companion.with(TeacherEditAnswerActivity.this, imgFile)
                .setCompressListener(new CompressListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        hideLoadingView();
                        //删除原始图
                        if (imgFile.exists()) {
                            imgFile.delete();
                        }
                        LogUtil.info(TAG, "Compress:" + file.getAbsolutePath());

                        insertImage(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingView();
                        //删除原始图
                        if (imgFile.exists()) {
                            imgFile.delete();
                        }
                        showToastText("图片压缩失败，请重新拍照！");
                        LogUtil.debug("take photo compress error:" + e.getMessage());
                    }
                })
                .setCacheNameFactory(new CacheNameFactory() {
                    @NotNull
                    @Override
                    public String getFileName(@NotNull Bitmap.CompressFormat format) {
                        // Names the output after the current time in milliseconds, e.g. 123456
                        // gives "123456.jpeg".
                        return String.valueOf(System.currentTimeMillis() + ".jpeg");
                    }
                })
                .setTargetDir(cacheDir.getAbsolutePath())
                .setQuality(70)
                .strategy(Strategies.INSTANCE.luban())
                .setIgnoreSize(200, true)
                .launch();
    }

    /**
     * 插入图片
     *
     * @param path
     */
    private void insertImage(String path) {
        // The compressed image's absolute local path goes into the editor, which then sends its
        // own change callbacks.
        richEditView.addImage(path);
    }

    /**
     * 插入录音文件
     *
     * @param audioPath
     * @param duration
     */
    private void insertAudio(Uri audioPath, int duration) {
        // Only the URI's path string is stored, which is what the draft restore and commitAnswer
        // later check on disk.
        richEditView.addAudio(audioPath.getPath(), duration);
    }


    /**
     * 提交回答
     */
    private void commitAnswer() {
        // An editor with no items is refused before any file checks are made.
        ArrayList<RichTxtItemBean> editItemList = richEditView.getEditItemList();
        if (editItemList == null) {
            showToastText("回答内容不能为空");
            return;
        }
        if (editItemList.isEmpty()) {
            showToastText("回答内容不能为空");
            return;
        }
        //上传时候用的参数
        ArrayList<EditCommitBean> commitBeans = new ArrayList<>();
        // Files to upload, in item order, one for each image or voice entry in commitBeans.
        List<File> mFiles = new ArrayList<>();

        //检查文字字数
        StringBuilder textBuilder = new StringBuilder();
        for (RichTxtItemBean item : editItemList) {
            int type = item.getType();
            // Text becomes an entry of type "1" whose content is the text unchanged.
            if (type == RichTxtItemBean.TYPE_TXT) { //文字
                String txt = item.getTxt();
                if (!TextUtils.isEmpty(txt)) {
                    EditCommitBean e = new EditCommitBean();
                    e.setLx("1");
                    e.setNr(txt);
                    commitBeans.add(e);

                    //去除空格
                    String temp = txt.trim().replace(" ", "");
                    if (!TextUtils.isEmpty(temp)) {
                        textBuilder.append(temp);
                    }
                }
            } else if (type == RichTxtItemBean.TYPE_IMAGE) { //图片
                String url = item.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    // A local path that no longer exists cancels the whole commit with a toast;
                    // "http" URLs skip the check.
                    if (!url.startsWith("http")) {
                        if (!new File(url).exists()) {
                            showToastText("有图片文件已不存在");
                            return;
                        }
                    }

                    File audioFile = new File(url);
                    EditCommitBean e = new EditCommitBean();
                    // Images are type "2" with the file name as content; the file itself goes into
                    // mFiles.
                    e.setLx("2");
                    e.setNr(audioFile.getName());

                    commitBeans.add(e);
                    mFiles.add(audioFile);
                }
            } else if (type == RichTxtItemBean.TYPE_AUDIO) { //录音文件
                String url = item.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    if (!url.startsWith("http")) {
                        if (!new File(url).exists()) {
                            showToastText("有录音文件已不存在");
                            return;
                        }
                    }

                    File audioFile = new File(url);
                    EditCommitBean e = new EditCommitBean();
                    // Voice clips are type "3" with the file name and the duration from the item
                    // as len.
                    e.setLx("3");
                    e.setNr(audioFile.getName());
                    e.setLen(String.valueOf(item.getDuration()));//录音时长
                    commitBeans.add(e);
                    mFiles.add(audioFile);
                }
            }
        }
        // At least 10 non-space characters are needed across all text items: "ab c" plus "defg
        // hij" gives "abc" + "defghij", 10 characters, which passes; image-only or voice-only
        // answers are refused.
        String contentText = textBuilder.toString();
        if (TextUtils.isEmpty(contentText)) {
            showToastText("请输入至少10个字符");
            return;
        }
        if (contentText.length() < 10) {
            showToastText("请输入至少10个字符");
            return;
        }

        // After the text check at least one text entry exists, so this list is never empty at this
        // point.
        if (commitBeans.size() > 0) {
            //bean转json
            Gson gson = new Gson();
            String contentJson = gson.toJson(commitBeans);
            if (presenter != null) {
                showLoadingDialogWithMessage(this, "提交中...");

                // The presenter receives the follow-up flag, the id, the JSON entry list and the
                // files to upload.
                presenter.commitAnswer(this, isContinueAsk, questionId, contentJson, mFiles);
            }
        }
    }

    @Override
    public void commitAnswerSuccess() {
        // Runs when the presenter reports success: toast, event, draft removal, then navigation.
        showToastText("提交完成");

        LogUtil.debug("回答 提交成功发送消息");
        //通知其他页面
        CommitAnswerEvent commitAnswerEvent = new CommitAnswerEvent();
        commitAnswerEvent.setQuesId(questionId);
        commitAnswerEvent.setContinueAsk(isContinueAsk);
        // The event carries the id and the flag; onCommitAnswerEvent in this class finishes on any
        // such event.
        EasyDev.busManager().postEvent(commitAnswerEvent);

        //清除草稿
        PreferenceStore.getInstance().remove(draftKey);

        //跳转到详情界面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After a 40 ms delay, opens the detail screen in answer-only mode for this
                // question and then finishes.
                Bundle args = new Bundle();
                args.putInt(MyQuestionDetailActivity.PARAM_TYPE_KEY, MyQuestionDetailActivity.TYPE_ANSWER_ONLY);
                args.putString(MyQuestionDetailActivity.DETAIL_QUESTION_ID, questionId);
                launchActivityWithBundle(MyQuestionDetailActivity.class, args);
                finish();
            }
        }, 40);
    }


    /**
     * 退出
     */
    private void handleBack() {
        //1.文字暂存
        saveEditContentLocal();

        //2.弹窗提示问题(非追问)
        if (isContinueAsk) { //如果是追问，直接退出，不用提示
            // Follow-ups leave at once, without the dialog or any lock or unlock call.
            finish();
        } else {
            showCancelDialog();
        }
    }


    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the cancel button, so the draft is saved
        // either way.
        handleBack();
    }

    /**
     * 弹窗，取消回答
     */
    private void showCancelDialog() {
        // Built once; both buttons show the loading dialog and call the presenter only when it
        // exists.
        if (tipDialog == null) {
            tipDialog = new CustomTipDialog(TeacherEditAnswerActivity.this, "取消回答", "暂时离开，可为您锁定该问题10分钟， 超时可能会被其他老师抢答！", "暂时离开",
                    new CustomTipDialog.CustomTipBtnListener() {
                        @Override
                        public void onBtnClick() {
                            //锁定问题, 然后退出
                            if (presenter != null) {
                                // "Leave for now" locks with the flag set to true;
                                // questionLockSuccess finishes the screen only when its flag is
                                // true, while the periodic lock passes false.
                                showLoadingDialog(TeacherEditAnswerActivity.this);
                                presenter.lockQuestion(TeacherEditAnswerActivity.this, questionId, true);
                            }
                        }
                    }, "确认取消",
                    new CustomTipDialog.CustomTipBtnListener() {
                        @Override
                        public void onBtnClick() {
                            if (presenter != null) {
                                showLoadingDialog(TeacherEditAnswerActivity.this);
                                // "Confirm cancel" asks the presenter to release the lock on this
                                // question.
                                presenter.unlockQuestion(TeacherEditAnswerActivity.this, questionId);
                            }
                        }
                    });
        }

        // A second back press while the dialog is open does nothing.
        if (tipDialog.isShowing()) {
            return;
        }
        tipDialog.show();
    }


    @Override
    protected void onDestroy() {
        // The recorder is released and the lock timer stopped before super.onDestroy; the dialog
        // is dismissed afterwards so its window does not outlive the activity.
        if (audioRecordManager != null) {
            audioRecordManager.destroyRecord();
        }

        stopLockTask();

        super.onDestroy();

        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommitAnswerEvent(CommitAnswerEvent commitAnswerEvent) {
        // Finishes on any CommitAnswerEvent, whatever question id or flag it carries.
        finish();
    }

    /**
     * 录音完成
     *
     * @param uri      录音文件uri
     * @param duration 录音时长
     */
    public void onRecordFinish(Uri uri, int duration) {
        // Reached through RecordListener.onFinish: the clip goes into the editor first, then the
        // panel returns to idle.
        showToastText("录制完成！");

        LogUtil.debug("录音完成->" + uri.getPath());
        LogUtil.debug("录音完成-> duration：" + duration);
        //1.插入录音列表
        insertAudio(uri, duration);
        //2.关闭录音界面
        resetRecordState();
    }


    /******************************************************* 录音相关请求回调【开始】 ***********************************************************/


    /**
     * 更新音量大小
     *
     * @param db 音量db
     */
    private void updateVolumeIcon(int db) {
        recordView.setVolume(db);
        // Integer steps map decibels to six icons: 20 gives (5/2)/5 = 0, icon 01; 45 gives
        // (30/2)/5 = 3, icon 03; 75 gives (60/2)/5 = 6, the default icon 06.
        int volumeIndex = (db - 15) / 2 / 5;
        switch (volumeIndex) {
            case 0:
            case 1:
                recordVolumeIcon.setImageResource(R.mipmap.base_record_volume_01);
                break;
            case 2:
                recordVolumeIcon.setImageResource(R.mipmap.base_record_volume_02);
                break;
            case 3:
                recordVolumeIcon.setImageResource(R.mipmap.base_record_volume_03);
                break;
            case 4:
                recordVolumeIcon.setImageResource(R.mipmap.base_record_volume_04);
                break;
            case 5:
                recordVolumeIcon.setImageResource(R.mipmap.base_record_volume_05);
                break;
            default:
                recordVolumeIcon.setImageResource(R.mipmap.base_record_volume_06);
                break;
        }
    }

    /**
     * 录音超时
     *
     * @param seconds 时长/秒
     */
    private void onRecordTimeout(int seconds) {
        // The recorder reports the seconds left; only reaching zero shows a toast.
        if (seconds == 0) { //时间结束
            showToastText("录制时间结束");
        }
    }

    /**
     * 开始录音
     */
    private void startRecording() {
        // The recording-state UI changes only when a recorder exists.
        if (audioRecordManager != null) {
            //开始录音
            audioRecordManager.startRecord();

            showRecordingState();
        }
    }

    /**
     * 停止录音
     */
    private void stopRecording() {
        // Resets the UI right after stopping; onRecordFinish and onRecordTooShort reset it again
        // when the recorder reports back.
        if (audioRecordManager != null) {
            //停止录音
            audioRecordManager.stopRecord();

            resetRecordState();
        }
    }

    /**
     * 录音时间过短
     */
    private void onRecordTooShort() {
        // Reported through RecordListener.setAudioShortTipView; no item is inserted.
        showToastText("录制时间太短！");
        resetRecordState();
    }

    /**
     * 显示录音状态
     */
    private void showRecordingState() {
        // Marks recording so onEditorFocused keeps the keyboard hidden, and starts the RecordView
        // animation.
        isRecording = true;
        recordBtnText.setText("录音中");
        recordBtnText.setBackgroundResource(R.drawable.base_bg_half_round_green_btn);
        recordView.start();
    }

    /******************************************************* 录音相关请求回调【结束】 ***********************************************************/


    /**
     * 问题描述展开收起
     */
    private void toggleQuestionExpand() {
        // Collapsing hides the test area and limits the question to two lines.
        if (testPicContainer.getVisibility() == View.VISIBLE) {//展开时，点击收起
            testPicContainer.setVisibility(View.GONE);
            askTxt.setMaxLines(2);
            expandTxt.setText("展开问题详情");
            expandIcon.setImageResource(R.mipmap.question_icon_expand);

            // Collapsed, the scroll view wraps its now shorter content.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            scrollView.setLayoutParams(linearParams);

        } else { //收起时点击展开
            testPicContainer.setVisibility(View.VISIBLE);
            expandTxt.setText("收起问题详情");
            askTxt.setMaxLines(100);
            expandIcon.setImageResource(R.mipmap.question_icon_unexpand);

            // Expanding hides the keyboard so the longer question has room.
            KeyboardUtils.hideKeyboard(this);

            //动态改变折叠高度
            LinearLayout.LayoutParams linearParams;
            // If the content was once taller than collapsedHeight, the fixed height comes back so
            // it scrolls inside; otherwise wrap_content.
            if (isOverHeight) { //之前超过最大高度
                linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, collapsedHeight);
            } else {
                linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            scrollView.setLayoutParams(linearParams);
        }
    }


    /**************** 录音相关 ***/

    /**
     * 录音初始化
     */
    private void initAudioRecorder() {
        // The recorder is a shared instance built with the application context; the save
        // directory, the 300-second cap and the weak listener are set on each creation of this
        // screen.
        audioRecordManager = AudioRecordManager.getInstance(getApplicationContext());
        //录音文件保存的目录
        audioRecordManager.setAudioSavePath(StorageUtils.getVoiceRecordDir(getBaseContext()));
        //录音的最大时间
        audioRecordManager.setMaxVoiceDuration(MAX_RECORD_SECONDS);
        //设置录音状态回调监听器
        audioRecordManager.setAudioRecordListener(new RecordListener(this));
    }

    private void initRecordTipView() {

    }


    /**
     * 录制过程中的回调监听
     */
    public static class RecordListener implements IAudioRecordListener {
        /**
         * Weak, so the shared recorder holding this listener does not keep the activity alive;
         * forwarding callbacks skip when it is gone.
         */
        private WeakReference<TeacherEditAnswerActivity> activityRef;

        public RecordListener(TeacherEditAnswerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * 初始化 界面
         */
        @Override
        public void initTipView() {
            TeacherEditAnswerActivity activity = activityRef.get();
            if (activity != null) {
                activity.initRecordTipView();
            }
        }

        /**
         * 开始录音
         */
        @Override
        public void onStartRecord() {
            TeacherEditAnswerActivity activity = activityRef.get();
        }

        /**
         * 正在录制，音量变化
         */
        @Override
        public void onAudioDBChanged(int db) {
            TeacherEditAnswerActivity activity = activityRef.get();
            if (activity != null) {
                // Each decibel reading updates both the RecordView and the volume icon.
                activity.updateVolumeIcon(db);
            }
        }

        /**
         * 录制中
         */
        @Override
        public void setRecordingTipView() {
            TeacherEditAnswerActivity activity = activityRef.get();
        }

        /**
         * 取消录制
         */
        @Override
        public void setCancelTipView() {
            TeacherEditAnswerActivity activity = activityRef.get();
        }

        /**
         * 时间太短
         */
        @Override
        public void setAudioShortTipView() {
            TeacherEditAnswerActivity activity = activityRef.get();
            if (activity != null) {
                // Forwards the recorder's "too short" signal to onRecordTooShort.
                activity.onRecordTooShort();
            }
        }

        /**
         * 销毁 界面
         */
        @Override
        public void destroyTipView() {
            TeacherEditAnswerActivity activity = activityRef.get();
        }

        /**
         * 倒计时
         *
         * @param second 倒计时秒数
         */
        @Override
        public void setTimeoutTipView(int second) {
            TeacherEditAnswerActivity activity = activityRef.get();
            if (activity != null) {
                // Forwards the countdown; only zero produces a visible effect.
                activity.onRecordTimeout(second);
            }
        }

        /**
         * 录制完成
         *
         * @param audioPath 录音地址
         * @param duration  录音时长
         */
        @Override
        public void onFinish(Uri audioPath, int duration) {
            TeacherEditAnswerActivity activity = activityRef.get();
            if (activity != null) {
                // Hands the finished clip's URI and duration to onRecordFinish.
                activity.onRecordFinish(audioPath, duration);
            }
        }
    }


    /**
     * 录音按钮
     */
    public static class RecordTouchListener implements View.OnTouchListener {
        /**
         * Weak reference as in the other listeners; the button's touch events are the only input.
         */
        private WeakReference<TeacherEditAnswerActivity> activityRef;

        public RecordTouchListener(TeacherEditAnswerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            TeacherEditAnswerActivity activity = activityRef.get();
            // Once the activity is gone the gesture is still consumed but nothing happens.
            if (activity == null) {
                return true;
            }
            // Press starts and release or cancel stops; move is consumed so the same gesture keeps
            // delivering events up to its release; any other action returns false.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    activity.startRecording();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    activity.stopRecording();
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                default:
                    return false;
            }
            return true;
        }
    }


    @Override
    public void onHeightChanged(int currentHeight) {
        // Content taller than the dp_320 size in pixels (640 px at density 2) pins the view to
        // that height, sets isOverHeight and removes the listener so this happens once; shorter
        // content keeps wrap_content and the listener.
        if (currentHeight > collapsedHeight) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, collapsedHeight);
            scrollView.setLayoutParams(linearParams);

            isOverHeight = true;
            scrollView.setOnHeightChangedListener(null); //确保只改变一次
        } else {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            scrollView.setLayoutParams(linearParams);
        }
    }

    @Override
    public void questionLockSuccess(boolean isViewExit) {
        // Only a lock requested while leaving, with the flag true, closes the screen; periodic
        // re-locks leave it open.
        if (isViewExit) {
            finish();
        }
    }


    @Override
    public void startLockTask() {
        // This replaces Activity's own startLockTask, so here it only starts the timer: the first
        // lockQuestion fires after 60 seconds and then every 60 seconds, ticking on an io thread
        // and calling the presenter on the main thread with the flag false.
        if (lockDisposable == null) {
            lockDisposable = Observable.interval(60, 60, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (presenter != null) {
                                presenter.lockQuestion(TeacherEditAnswerActivity.this, questionId, false);
                            }
                        }
                    });
        }
    }

    @Override
    public void stopLockTask() {
        // Disposing the timer stops further lock calls; nulling the field lets startLockTask start
        // a new one.
        if (lockDisposable != null) {
            lockDisposable.dispose();
            lockDisposable = null;
        }
    }

}
