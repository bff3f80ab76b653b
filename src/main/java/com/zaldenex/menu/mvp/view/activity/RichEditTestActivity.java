/*
 * Test screen for the rich text editor: buttons insert a remote image, an image picked from the
 * gallery, or an audio entry into a RichEditText, and another button sends the editor's text to
 * RichTextShowActivity for display. The listeners are set on buttons found in initView, so
 * initView must run before initListener. A gallery pick first asks PermissionManager for a
 * permission, then opens a one-image picker whose result is reduced to a non-empty real file path
 * before insertion.
 */
package com.zaldenex.menu.mvp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.calsalia.baseproject.base.BaseActivity;
import com.calsalia.baseproject.utils.permission.PermissionEnum;
import com.calsalia.baseproject.utils.permission.PermissionGrantedCallback;
import com.calsalia.baseproject.utils.permission.PermissionManager;
import com.calsalia.baseproject.view.RichEditText.RichEditText;
import com.calsalia.baseproject.view.pictureselector.SelectorStyle;
import com.calsalia.baseproject.view.pictureselector.ImageLoaderEngine;

import com.luck.picture.lib.config.SelectMimeType;
import com.zaldenex.menu.R;

import java.util.ArrayList;

public class RichEditTestActivity extends BaseActivity {

    RichEditText richEditText;
    TextView richTextView;

    Button insertImgButton;
    Button insertLocalImgButton;
    Button insertAudioButton;
    Button showRichTextButton;

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        insertImgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Always inserts the same remote image address, with no picker or permission step.
                richEditText.insertImage("https://media.example/sample/sample_image.jpeg");
            }
        });

        insertLocalImgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only from onGranted; if the request throws, a toast is shown
                // and nothing is inserted.
                try {
                    PermissionManager.getInstance().requestPermission(RichEditTestActivity.this, new PermissionGrantedCallback() {
                        @Override
                        public void onGranted() {
                            //获取相册图片
                            openImagePicker();
                        }
                    }, PermissionEnum.CAMERA);
                } catch (Exception e) {
                    showToastText("图片选择出现异常");
                }
            }
        });

        insertAudioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inserts a fixed file name, not a path chosen by the user.
                richEditText.insertAudio("test.mp3");
            }
        });

        showRichTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The editor's content travels as its string form in a Bundle under RICH_TEXT_KEY,
                // the key RichTextShowActivity reads back.
                String richTxt = richEditText.getText().toString();

                Bundle bundle = new Bundle();
                bundle.putString(RichTextShowActivity.RICH_TEXT_KEY, richTxt);
                launchActivityWithBundle(RichTextShowActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // These ids must exist in activity_rich_edit_test; a missing one leaves its field null,
        // and initListener then throws when it sets a listener on it.
        richEditText = findViewById(R.id.richEditText);
        richTextView = findViewById(R.id.richText);

        insertImgButton = findViewById(R.id.btnInsertImg);
        insertLocalImgButton = findViewById(R.id.btnInsertLocalImg);
        insertAudioButton = findViewById(R.id.btnInsertAudio);
        showRichTextButton = findViewById(R.id.btnRichTextShow);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rich_edit_test;
    }

    private void openImagePicker(){
        // Opens an image-only gallery limited to one selection, with paging and the max-selection
        // mask on; the choice arrives in onResult on the listener below.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageLoaderEngine.create())
                .setMaxSelectNum(1)
                .isPageStrategy(true)
                .isMaxSelectEnabledMask(true)
                .setSelectorUIStyle(SelectorStyle.create(getApplicationContext()))
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Example: for two entries, the first with an empty real path and the
                        // second with a path, only the second is kept; with the one-item limit at
                        // most one is expected, and only list.get(0) is inserted.
                        if (result == null)return;
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            LocalMedia localMedia = result.get(i);
                            if (localMedia == null) continue;
                            String imgPath = localMedia.getRealPath();
                            if (TextUtils.isEmpty(imgPath)) continue;
                            list.add(imgPath);
                        }
                        // With no usable path, nothing is inserted and no message is shown.
                        if (list.isEmpty()) return;

                        richEditText.insertImage(list.get(0));
                    }

                    // Cancelling leaves the editor unchanged.
                    @Override
                    public void onCancel() {

                    }
                });
    }
}
