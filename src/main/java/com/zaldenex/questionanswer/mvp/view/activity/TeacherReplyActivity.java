/*
 * Screen where a teacher writes a reply in a rich text editor and can insert pictures taken with
 * the camera or picked from the gallery. Both picture routes follow the same chain: the picker
 * crops the image, the cropped file is compressed into the app's picture directory, and the
 * compressed file's path is inserted into the editor. Clicks from all seven buttons reach a single
 * onClick that dispatches by view id. Leaving, whether by the cancel button or the back key, goes
 * through a confirmation dialog instead of closing directly.
 */
package com.zaldenex.questionanswer.mvp.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.calsalia.baseproject.StorageUtils;
import com.calsalia.baseproject.base.BaseActivity;
import com.calsalia.baseproject.base.DialogBtnClickListener;
import com.calsalia.baseproject.utils.permission.PermissionEnum;
import com.calsalia.baseproject.utils.permission.PermissionGrantedCallback;
import com.calsalia.baseproject.utils.permission.PermissionManager;
import com.calsalia.baseproject.view.RichEditText.RichEditText;
import com.calsalia.baseproject.view.pictureselector.ImageCropEngine;
import com.calsalia.baseproject.view.pictureselector.ImageLoaderEngine;
import com.calsalia.baseproject.view.pictureselector.SelectorStyle;
import com.calsalia.easydev.other.LogUtil;
import com.zaldenex.questionanswer.mvp.presenter.TeacherReplyPresenter;
import com.zaldenex.questionanswer.mvp.view.iview.ITeacherReplyView;

import com.luck.picture.lib.config.SelectMimeType;

import java.io.File;
import java.util.ArrayList;

import me.shouheng.compress.Compress;
import me.shouheng.compress.listener.CompressListener;
import me.shouheng.compress.naming.CacheNameFactory;
import me.shouheng.compress.strategy.Strategies;

import org.jetbrains.annotations.NotNull;

import com.zaldenex.questionanswer.R;

public class TeacherReplyActivity extends BaseActivity<TeacherReplyPresenter> implements ITeacherReplyView,
    View.OnClickListener {

  /**
   * Tag used when logging picker and compression paths.
   */
  private static final String TAG = "TeacherReplyActivity";

  @Override
  protected int getLayoutId() {
    return R.layout.activity_teacher_reply;
  }

  private TextView cancelBtn;
  private TextView askText;
  private LinearLayout testPicContainer;
  private TextView testText;
  private LinearLayout picContainer;
  private ImageView picOne;
  private ImageView picTwo;
  private ImageView picThree;
  private LinearLayout expandContainer;
  private TextView expandText;
  private ImageView expandIcon;
  private RichEditText richEdit;
  private ImageView photoBtn;
  private ImageView cameraBtn;
  private ImageView recordBtn;
  private TextView previewBtn;
  private TextView commitBtn;

  @Override
  protected void initView(Bundle savedInstanceState) {
    cancelBtn = findViewById(R.id.reply_tv_cancel_btn);
    askText = findViewById(R.id.reply_tv_ask_txt);
    testPicContainer = findViewById(R.id.reply_ll_test_pic_container);
    testText = findViewById(R.id.reply_tv_test_txt);
    picContainer = findViewById(R.id.reply_ll_pic_container);
    picOne = findViewById(R.id.reply_img_pic_one);
    picTwo = findViewById(R.id.reply_img_pic_two);
    picThree = findViewById(R.id.reply_img_pic_three);
    expandContainer = findViewById(R.id.reply_ll_expand_container);
    expandText = findViewById(R.id.reply_tv_expand_txt);
    expandIcon = findViewById(R.id.reply_img_expand_icon);

    richEdit = findViewById(R.id.reply_rich_edit);

    photoBtn = findViewById(R.id.reply_img_photo_btn);
    cameraBtn = findViewById(R.id.reply_img_camera_btn);
    recordBtn = findViewById(R.id.reply_img_record_btn);
    previewBtn = findViewById(R.id.reply_tv_preview_btn);
    commitBtn = findViewById(R.id.reply_tv_commit_btn);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {

  }

  @Override
  protected void initListener() {
    // Every clickable view shares this activity as its listener, and onClick tells them apart by
    // id.
    cancelBtn.setOnClickListener(this);
    expandContainer.setOnClickListener(this);
    photoBtn.setOnClickListener(this);
    cameraBtn.setOnClickListener(this);
    recordBtn.setOnClickListener(this);
    previewBtn.setOnClickListener(this);
    commitBtn.setOnClickListener(this);
  }

  @Override
  public void onBackPressed() {
    showCancelDialog();
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.reply_tv_cancel_btn) {
      showCancelDialog();
    } else if (v.getId() == R.id.reply_ll_expand_container) {
      toggleTestPic();
    } else if (v.getId() == R.id.reply_img_photo_btn) {
      selectPhoto();
    } else if (v.getId() == R.id.reply_img_camera_btn) {
      takePhoto();
    } else if (v.getId() == R.id.reply_img_record_btn) {
      insertAudio("test.mp3");
    } else if (v.getId() == R.id.reply_tv_preview_btn) {
      launchActivity(QuestionPreviewActivity.class);
    } else if (v.getId() == R.id.reply_tv_commit_btn) {

    }
  }

  private void showCancelDialog() {
    // Of the two buttons, only the second, for leaving temporarily, calls finish.
    showTipDialogWithTwoButtons("取消回答",
        "暂时离开，可为您锁定该问题10分钟， 超时可能会被其他老师抢答！",
        "确认取消", new DialogBtnClickListener() {
          @Override
          public void onDialogBtnClick() {

          }
        },
        "暂时离开", new DialogBtnClickListener() {
          @Override
          public void onDialogBtnClick() {
            finish();
          }
        });
  }

  private void toggleTestPic() {
    // The container's visibility is the only toggle state; the label and arrow icon are switched
    // to match it on each tap.
    if (testPicContainer.getVisibility() == View.VISIBLE) {
      testPicContainer.setVisibility(View.GONE);
      expandText.setText("展开问题详情");
      expandIcon.setImageResource(R.mipmap.question_icon_expand);
    } else {
      testPicContainer.setVisibility(View.VISIBLE);
      expandText.setText("收起问题详情");
      expandIcon.setImageResource(R.mipmap.question_icon_unexpand);
    }
  }

  private void compressImage(File file) {
    // The loading dialog stays up until the compression listener reports success or error, and
    // both paths hide it.
    showLoadingDialog(this);
    File cacheDir = new File(StorageUtils.getPicDir(getApplicationContext()));
    // Creates the picture directory if needed so the compressed output has somewhere to be
    // written.
    if (!cacheDir.exists()) {
      cacheDir.mkdirs();
    }

    Compress
        .Companion
        .with(this, file)
        .setCompressListener(new CompressListener() {
          @Override
          public void onStart() {

          }

          @Override
          public void onSuccess(File file) {
            hideLoadingView();

            LogUtil.i(TAG, "Compress:" + file.getAbsolutePath());

            // The path inserted here is the compressed output in the picture directory, not the
            // cropped input.
            insertImage(file.getAbsolutePath());
          }

          @Override
          public void onError(Throwable e) {
            hideLoadingView();

            // On failure the user is asked by toast to try again, and nothing is inserted into the
            // editor.
            showToastText("图片压缩失败，请重新裁剪识别！");

            LogUtil.e("take photo compress error:" + e.getMessage());
          }
        })
        .setCacheNameFactory(new CacheNameFactory() {
          @NotNull
          @Override
          public String getFileName(@NotNull Bitmap.CompressFormat compressFormat) {
            // Names each output by the current time in milliseconds plus ".jpeg"; for example,
            // 1234 ms gives "1234.jpeg".
            return String.valueOf(System.currentTimeMillis() + ".jpeg");
          }
        })
        .setTargetDir(cacheDir.getAbsolutePath())
        .setQuality(90)
        .strategy(Strategies.INSTANCE.luban())
        .setIgnoreSize(200, true)
        .launch();
  }

  private void insertImage(String url) {
    richEdit.insertImage(url);
  }

  private void insertAudio(String url) {
    richEdit.insertAudio(url);
  }

  private void selectPhoto() {
    // Opens the gallery for a single image, which is returned as soon as it is picked and then
    // passed through the crop engine. The crop path is what gets compressed.
    PictureSelector.create(this)
        .openGallery(SelectMimeType.ofImage())
        .setImageEngine(ImageLoaderEngine.create())
        .isPageStrategy(true)
        .setSelectionMode(1)
        .isDirectReturnSingle(true)
        .setCropEngine(new ImageCropEngine())
        .setSelectorUIStyle(SelectorStyle.create(getApplicationContext()))
        .forResult(new OnResultCallbackListener<LocalMedia>() {
          @Override
          public void onResult(ArrayList<LocalMedia> result) {
            // A missing result, missing item or missing crop path all show the same
            // selection-failure toast; cancelling shows nothing.
            if (result != null && result.size() > 0) {
              LocalMedia localMedia = result.get(0);
              if (localMedia != null && !TextUtils.isEmpty(localMedia.getCutPath())) {
                LogUtil.i(TAG, "select:" + localMedia.getCutPath());
                compressImage(new File(localMedia.getCutPath()));
              } else {
                showToastText("图片选择失败！");
              }
            } else {
              showToastText("图片选择失败！");
            }
          }

          @Override
          public void onCancel() {

          }
        });
  }

  private void takePhoto() {
    // The camera is opened only from the granted callback of the camera permission request.
    PermissionManager.getInstance().requestPermission(this, new PermissionGrantedCallback() {
      @Override
      public void onGranted() {
        PictureSelector.create(TeacherReplyActivity.this)
            .openCamera(SelectMimeType.ofImage())
            .setCropEngine(new ImageCropEngine())
            .forResult(new OnResultCallbackListener<LocalMedia>() {
              @Override
              public void onResult(ArrayList<LocalMedia> result) {
                // Same checks as the gallery result, with a photo-failure toast instead.
                if (result != null && result.size() > 0) {
                  LocalMedia localMedia = result.get(0);
                  if (localMedia != null && !TextUtils.isEmpty(localMedia.getCutPath())) {
                    LogUtil.i(TAG, "select:" + localMedia.getCutPath());
                    compressImage(new File(localMedia.getCutPath()));
                  } else {
                    showToastText("拍照失败！");
                  }
                } else {
                  showToastText("拍照失败！");
                }
              }

              @Override
              public void onCancel() {

              }
            });
      }
    }, PermissionEnum.CAMERA);
  }
}
