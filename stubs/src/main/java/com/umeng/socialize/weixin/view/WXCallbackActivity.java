/*
 * Stand-in for Umeng share's WeChat callback activity (com.umeng.socialize.weixin.view.WXCallbackActivity;
 * Umeng share is a share/sign-in service that no registry serves): the activity WeChat returns to after
 * a share or sign-in. Without the Umeng SDK there is no share handler to pass the result to, so it
 * closes again at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
