/*
 * Shows a permission settings screen with camera, storage and audio rows and a back button that
 * closes the screen. Each of the three rows opens this app's page in the system settings. initView
 * finds the views and sets the title, and initListener then registers the activity as the click
 * handler for all four views. initListener relies on the fields initView sets, so it needs
 * initView to have run first.
 */
package com.zaldenex.more.mvp.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.baseproject.base.BaseActivity;
import com.zaldenex.more.mvp.presenter.PermissionSettingPresenter;
import com.zaldenex.more.mvp.view.iview.IPermissionSettingView;

import com.zaldenex.more.R;

public class PermissionSettingActivity extends BaseActivity<PermissionSettingPresenter> implements IPermissionSettingView, View.OnClickListener {
    private FrameLayout backButton;
    private TextView titleView;
    private LinearLayout cameraLayout, storageLayout, audioLayout;

    @Override
    protected boolean isArouterEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permission_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        backButton = findViewById(R.id.base_ff_back_btn);
        titleView = findViewById(R.id.base_tv_title);
        titleView.setText("隐私权限设置");

        cameraLayout = findViewById(R.id.setting_ll_camera);
        storageLayout = findViewById(R.id.setting_ll_storage);
        audioLayout = findViewById(R.id.setting_ll_audio);
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        storageLayout.setOnClickListener(this);
        audioLayout.setOnClickListener(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id. The three permission rows all lead to the same settings page.
        if (v.getId() == R.id.base_ff_back_btn) {
            finish();
        } else if (v.getId() == R.id.setting_ll_camera) {
            openAppSettings();
        } else if (v.getId() == R.id.setting_ll_storage) {
            openAppSettings();
        } else if (v.getId() == R.id.setting_ll_audio) {
            openAppSettings();
        }
    }

    /**
     * Builds an ACTION_APPLICATION_DETAILS_SETTINGS intent whose data is a package URI for this
     * app, such as package:<this package name>. If startActivity throws, for example when no
     * activity handles the intent, a toast is shown and the app does not crash.
     */
    private void openAppSettings() {
        try {
            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            showToastText("跳转失败");
        }
    }

}
