package com.zaldenex.hukaohelper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.utils.DoubleUtils;

import java.lang.reflect.Field;

/**
 * The app's Application for tests: Robolectric makes a new Application for each test but keeps ARouter's
 * statics, so ARouter is reset before the app starts it again, and so is PictureSelector's double-click
 * guard (it keeps the last pick's clock time, while each test's clock starts anew).
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        try {
            // destroy throws InitException when ARouter was never started, as in the first test of
            // a run.
            ARouter.getInstance().destroy();
        } catch (InitException e) {
            // not started yet
        }
        LogisticsCenter.suspend();
        try {
            Field lastClickTime = DoubleUtils.class.getDeclaredField("lastClickTime");
            lastClickTime.setAccessible(true);
            // Puts the last click far in the past, so the first pick of a test is never dropped.
            // Half the minimum keeps a subtraction from the current clock from overflowing.
            lastClickTime.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
