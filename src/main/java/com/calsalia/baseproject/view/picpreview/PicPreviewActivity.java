/*
 * Shows a full-screen gallery for a list of image URLs and a start position passed in Intent
 * extras. start packs the list and position into a Bundle, and initData reads them back. initData
 * turns each URL into a GalleryPhoto, loads the start image into a transition ImageView with
 * Glide, and 300 ms later hands the list, position and that view to GalleryView. A tap on an image
 * or on the back button finishes the activity, and activities started from here use fade
 * transitions.
 */
package com.calsalia.baseproject.view.picpreview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calsalia.baseproject.R;
import com.calsalia.baseproject.base.BaseActivity;
import com.calsalia.baseproject.view.picpreview.view.GalleryView;
import com.calsalia.easydev.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import com.calsalia.baseproject.view.picpreview.model.GalleryPhoto;

/**
 * 图片浏览activity
 *
 */
public class PicPreviewActivity extends BaseActivity implements GalleryView.OnImageClickListener {
    private GalleryView galleryView; // 用来展示图片的 view
    private ImageView transitionImageView;
    private FrameLayout backButton;
    public static final String URL_LIST_KEY = "intent_url_key";
    public static final String POSITION_KEY = "intent_position_key";

    public static void start(Context context, int position, ArrayList<String> urls) {
        Intent intent = new Intent(context, PicPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION_KEY, position);
        bundle.putStringArrayList(URL_LIST_KEY, urls);
        // NEW_TASK lets start be called with a Context that is not an Activity, such as an
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        final Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        // Bundle.getInt returns 0 when the key is absent, so a missing position opens the first
        // image.
        final int position = extras.getInt(POSITION_KEY);
        final List<String> urls = extras.getStringArrayList(URL_LIST_KEY);
        if (urls == null || urls.size() < 1) {
            return;
        }

        final List<GalleryPhoto> photoList = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            photoList.add(new GalleryPhoto(urls.get(i)));
        }

        // An out-of-range position skips the Glide preload, but the same position is still passed
        // to showPhotoList below.
        if (position >= 0 && position < urls.size()) {
            Glide.with(this).load(urls.get(position)).into(transitionImageView);
        }

        // Handler() posts to the looper of the calling thread, so showPhotoList runs there 300 ms
        // after initData returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                galleryView.showPhotoList(position, photoList, transitionImageView);
            }
        }, 300);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_preview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The status bar gets black with 0x33 alpha.
        StatusBarHelper.create()
                .setColor(Color.parseColor("#33000000"))
                .setMode(5)
                .setActivity(this)
                .apply();
        galleryView = this.findViewById(R.id.photo_gallery_view);
        transitionImageView = this.findViewById(R.id.gallery_image_view);
        backButton = findViewById(R.id.base_ff_back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        galleryView.setOnImageClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onImageClick() {
        finish();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The fade transition is applied only after the start request, and only for intents that
        // name an explicit component.
        if (intent == null) {
            return;
        }
        if (intent.getComponent() == null) {
            return;
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
