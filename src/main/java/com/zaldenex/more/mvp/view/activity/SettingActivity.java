/*
 * Renders the system settings screen: links to the agreement and privacy pages, entry to the
 * permission settings screen, a linked label, and a dialog that revokes privacy-policy consent.
 * Clicks on the back button and the four rows all go to onClick, which dispatches by view id.
 * Confirming the revoke dialog runs these steps in order: it clears the consent flag, cancels
 * pending HTTP requests, routes to the splash screen, clears user info and closes this activity.
 */
package com.zaldenex.more.mvp.view.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.baseproject.base.BaseActivity;
import com.calsalia.baseproject.base.DialogBtnClickListener;
import com.calsalia.baseproject.utils.PreferenceStore;
import com.zaldenex.more.mvp.presenter.SettingPresenter;
import com.zaldenex.more.mvp.view.iview.ISettingView;

import app.navigation.RouterManager;
import com.zaldenex.more.R;
import com.calsalia.easydev.EasyDev;

public class SettingActivity extends BaseActivity<SettingPresenter> implements ISettingView, View.OnClickListener {
    private FrameLayout backButton;
    private TextView titleView;
    private LinearLayout agreementLayout, privacyLayout,permissionSettingLayout,deleteAgreeLayout;
    private TextView icpText;

    @Override
    protected boolean isArouterEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        backButton = findViewById(R.id.base_ff_back_btn);
        titleView = findViewById(R.id.base_tv_title);
        titleView.setText("系统设置");

        agreementLayout = findViewById(R.id.setting_ll_agreement);
        privacyLayout = findViewById(R.id.setting_ll_private);
        permissionSettingLayout=findViewById(R.id.setting_ll_permission_setting_container);
        deleteAgreeLayout=findViewById(R.id.setting_ll_delete_agree_privacy_policy);

        icpText = findViewById(R.id.setting_tv_ICP_number);
        // The span runs from index 0 to 18, the full length of this 18-character text, so the
        // whole label is one link. If the text were shorter than 18 characters, setSpan would
        // throw. LinkMovementMethod is what lets the URLSpan respond to taps.
        SpannableString ss = new SpannableString("京ICP备13023668号-15A");
        ss.setSpan(new URLSpan("https://beian.miit.gov.cn"), 0, 18,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        icpText.setMovementMethod(LinkMovementMethod.getInstance());
        icpText.setText(ss);
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        permissionSettingLayout.setOnClickListener(this);
        deleteAgreeLayout.setOnClickListener(this);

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
        if (v.getId() == R.id.base_ff_back_btn) {
            finish();
        } else if (v.getId() == R.id.setting_ll_agreement) {
            //跳转服务协议webview
            RouterManager.navigateToWebPage("https://docs.example/ys/reg_teacher.html", "老师助手会员协议");

        } else if (v.getId() == R.id.setting_ll_private) {
            //跳转到隐私条款webview
            RouterManager.navigateToWebPage("https://docs.example/ys/ys_teacher.html", "老师助手隐私条款");

        }else if (v.getId() == R.id.setting_ll_permission_setting_container) {
            //进入权限设置
            launchActivity(PermissionSettingActivity.class);

        }else if (v.getId() == R.id.setting_ll_delete_agree_privacy_policy) {
            //收回同意隐私政策对话框
            showRevokeDialog();
        }
    }

    /**
     * Only the confirm button gets a listener. The cancel button is passed null.
     */
    private void showRevokeDialog() {
        showTipDialogWithTwoButtons("撤回隐私政策同意", "您确定要撤回隐私政策同意?", "确定", new DialogBtnClickListener() {
            @Override
            public void onDialogBtnClick() {
                //撤回隐私政策同意
                PreferenceStore.getInstance().putBoolean("is_show_privacy_policy",false);
                // The consent flag is already false at this point. cancelAll then drops in-flight
                // requests before the app navigates to splash.
                EasyDev.httpManager().cancelAll();
                RouterManager.navigateToSplash();
                exitAfterRevoke();
            }
        }, "取消", null);
    }

    /**
     * Clears stored user info through the application context, not this activity, and then
     * finishes the activity.
     */
    private void exitAfterRevoke(){
        clearUserInfo(getApplicationContext());
        finish();
    }

}
