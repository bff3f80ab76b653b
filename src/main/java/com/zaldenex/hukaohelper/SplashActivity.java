/*
 * Launch screen that decides where to go and then finishes itself. A stored boolean under
 * PrefKeys.IS_SHOW_PRIVACY_POLICY records that the user agreed; without it a dialog that cannot be
 * dismissed asks first, and agreeing stores the flag before moving on. goOn then routes by the
 * stored token: empty goes to phone login, anything else to home.
 */
package com.zaldenex.hukaohelper;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calsalia.baseproject.PrefKeys;
import com.calsalia.baseproject.utils.PreferenceStore;
import com.calsalia.baseproject.view.TipDialog.TipDialog;

import app.navigation.RouteConstants;
import app.navigation.RouterManager;

/**
 * 启动页：未同意隐私政策时先请用户同意（不同意则退出）；之后已登录（存有 token）进首页，否则进手机登录页
 */
@Route(path = RouteConstants.SPLASH_PATH)
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Transition options are set up before any navigation happens from this activity.
        RouterManager.initTransitionOptions(this);
        // A true flag means the user agreed on an earlier launch, so the dialog is skipped.
        if (PreferenceStore.getInstance().getBoolean(PrefKeys.IS_SHOW_PRIVACY_POLICY)) {
            goOn();
            return;
        }
        // Back and outside touches cannot close the dialog, so the user must pick one of the two
        // buttons.
        new TipDialog.Builder(this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle("用户服务协议和隐私政策")
                .setMessage("请您阅读《用户服务协议》和《用户隐私政策》，同意后开始使用。")
                .setPositiveButton("同意", v -> {
                    // The flag is saved before navigating so the dialog does not show again on the
                    // next launch.
                    PreferenceStore.getInstance().putBoolean(PrefKeys.IS_SHOW_PRIVACY_POLICY, true);
                    goOn();
                })
                .setNegativeButton("不同意", v -> finish())
                .build()
                .show();
    }

    private void goOn() {
        // TextUtils.isEmpty treats both null and "" as no token, sending the user to phone login.
        if (TextUtils.isEmpty(PreferenceStore.getInstance().getString(PrefKeys.TOKEN))) {
            RouterManager.navigateToPhoneLogin();
        } else {
            RouterManager.navigateToHome();
        }
        // Finishing after navigation keeps the launch screen off the back stack, so Back from the
        // next screen does not return here.
        finish();
    }
}
