package com.zaldenex.hukaohelper;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calsalia.baseproject.utils.PreferenceStore;

import app.navigation.RouteConstants;
import app.navigation.UserDataCleaner;

/**
 * 启动页：已登录（存有 token）进首页，否则进手机登录页
 */
@Route(path = RouteConstants.SPLASH_PATH)
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserDataCleaner.initTransitionOptions(this);
        if (TextUtils.isEmpty(PreferenceStore.getInstance().getString("token"))) {
            UserDataCleaner.navigateToPhoneLogin();
        } else {
            UserDataCleaner.navigateToHome();
        }
        finish();
    }
}
