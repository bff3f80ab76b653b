/*
 * Process-wide entry point. init builds the Dagger RingComponent from the Application and
 * initialises the image manager with the component's image config. The static accessors then fetch
 * each manager from that component on every call.
 */
package com.calsalia.easydev;

import android.app.Application;

import com.calsalia.easydev.bus.support.IBusManager;
import com.calsalia.easydev.di.component.DaggerRingComponent;
import com.calsalia.easydev.di.component.RingComponent;
import com.calsalia.easydev.http.HttpConfig;
import com.calsalia.easydev.http.HttpManager;
import com.calsalia.easydev.image.support.IImageManager;
import com.calsalia.easydev.image.support.ImageConfig;
import com.calsalia.easydev.other.ActivityListManager;
import com.calsalia.easydev.other.PermissionManager;

/**
 * 框架入口: 持有 RingComponent, 并对外提供网络、图片、事件总线、Activity 栈、权限等管理类。
 * 使用前须在 Application 中调用 {@link #init(Application)}。
 */
public class EasyDev {

    /**
     * Created eagerly when the class loads; the private constructor makes it the only instance.
     */
    private static final EasyDev INSTANCE = new EasyDev();

    /**
     * Null until init runs; every accessor reads it, so calling one first fails with a
     * NullPointerException.
     */
    private RingComponent mRingComponent;

    private EasyDev() {
    }

    /**
     * 创建 RingComponent; 每次调用都会重新创建, 之前交出的管理类不再使用。
     */
    public static void init(Application application) {
        INSTANCE.mRingComponent = DaggerRingComponent.builder().application(application).build();
        INSTANCE.mRingComponent.inject(INSTANCE);
        // Runs after the component exists, since both the image manager and its config come from
        // it.
        INSTANCE.mRingComponent.imageManager().init(application, INSTANCE.mRingComponent.imageConfig());
    }

    public static EasyDev getInstance() {
        return INSTANCE;
    }

    public static RingComponent getRingComponent() {
        return INSTANCE.mRingComponent;
    }

    public static HttpManager httpManager() {
        // Nothing is cached here; what each call returns depends on how the component binds the
        // type.
        return INSTANCE.mRingComponent.httpManager();
    }

    public static HttpConfig httpConfig() {
        return INSTANCE.mRingComponent.httpConfig();
    }

    public static IImageManager imageManager() {
        return INSTANCE.mRingComponent.imageManager();
    }

    public static IBusManager busManager() {
        return INSTANCE.mRingComponent.busManager();
    }

    public static ActivityListManager activityListManager() {
        return INSTANCE.mRingComponent.activityListManager();
    }

    public static PermissionManager permissionManager() {
        return INSTANCE.mRingComponent.permissionManager();
    }

    public ImageConfig imageConfig() {
        return mRingComponent.imageConfig();
    }
}
