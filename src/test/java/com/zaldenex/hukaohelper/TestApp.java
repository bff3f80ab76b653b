package com.zaldenex.hukaohelper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The app's Application for tests: Robolectric makes a new Application for each test but keeps ARouter's
 * statics, so ARouter is reset before the app starts it again.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        try {
            ARouter.getInstance().destroy();
        } catch (InitException e) {
            // not started yet
        }
        LogisticsCenter.suspend();
        super.onCreate();
    }
}
