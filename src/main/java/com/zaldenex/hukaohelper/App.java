/*
 * Sets up the process-wide services once in onCreate, before any activity starts: key-value
 * storage, toasts, the EasyDev framework with its HTTP base URL, activity lifecycle tracking,
 * default refresh header and footer, and ARouter. The base URL can be replaced at run time through
 * the app.baseUrl system property, which the tests use to point requests at a local server.
 */
package com.zaldenex.hukaohelper;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calsalia.baseproject.AppContextHolder;
import com.calsalia.baseproject.BuildConfig;
import com.calsalia.easydev.EasyDev;
import com.hjq.toast.Toaster;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.zaldenex.baseservicemodel.UrlContent;

/**
 * 应用入口：初始化存储、提示、框架（网络、图片、事件总线、Activity 栈）、刷新控件的默认头尾和路由
 */
public class App extends Application {

    /** 后台地址的设置项（系统属性），未设置时用 UrlContent.CLASS_BASE_URL */
    public static final String BASE_URL_PROPERTY = "app.baseUrl";

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers the application context first so code run later in this method and after it
        // can reach it.
        AppContextHolder.init(this);
        MMKV.initialize(this);
        Toaster.init(this);
        EasyDev.init(this);
        // The system property wins when set; otherwise UrlContent.CLASS_BASE_URL is used. This
        // runs after EasyDev.init so httpConfig is available.
        EasyDev.httpConfig().setBaseUrl(System.getProperty(BASE_URL_PROPERTY, UrlContent.CLASS_BASE_URL));
        // Hands the framework's lifecycle callback to the system so it is told about each activity
        // created and destroyed from here on.
        registerActivityLifecycleCallbacks(EasyDev.getRingComponent().activityLifeCallback());
        // Every SmartRefreshLayout that sets no header or footer of its own gets these classic
        // ones; set before any layout is built.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        // Uses the baseproject library's DEBUG flag; log and debug mode must be switched on before
        // ARouter.init for them to take effect.
        if (BuildConfig.DEBUG) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
    }
}
