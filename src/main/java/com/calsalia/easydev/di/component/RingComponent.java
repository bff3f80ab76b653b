/*
 * Dagger singleton component that builds the framework's objects from NetworkModule, LifeModule,
 * CoreModule and constructor injection. It exposes each shared object through a provision method
 * and fills EasyDev's injected fields through inject. The Builder takes the Application as a bound
 * instance, so anything in the graph can depend on Application.
 */
package com.calsalia.easydev.di.component;

import android.app.Application;

import androidx.collection.SimpleArrayMap;

import com.calsalia.easydev.EasyDev;
import com.calsalia.easydev.base.activity.ActivityLifeCallback;
import com.calsalia.easydev.base.fragment.FragmentLifeCallback;
import com.calsalia.easydev.bus.BusConfig;
import com.calsalia.easydev.bus.support.IBusManager;
import com.calsalia.easydev.cache.CacheConfig;
import com.calsalia.easydev.cache.CacheManager;
import com.calsalia.easydev.db.support.ITableManger;
import com.calsalia.easydev.di.module.CoreModule;
import com.calsalia.easydev.di.module.LifeModule;
import com.calsalia.easydev.di.module.NetworkModule;
import com.calsalia.easydev.http.HttpConfig;
import com.calsalia.easydev.http.HttpManager;
import com.calsalia.easydev.image.support.IImageManager;
import com.calsalia.easydev.image.support.ImageConfig;
import com.calsalia.easydev.other.ActivityListManager;
import com.calsalia.easydev.other.OtherConfig;
import com.calsalia.easydev.other.CrashDiary;
import com.calsalia.easydev.other.PermissionManager;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

/**
 * 框架的单例组件, 由 DaggerRingComponent 实现。
 */
@Singleton
@Component(modules = {NetworkModule.class, LifeModule.class, CoreModule.class})
public interface RingComponent {

    ActivityLifeCallback activityLifeCallback();

    ActivityListManager activityListManager();

    Application application();

    BusConfig busConfig();

    IBusManager busManager();

    CacheConfig cacheConfig();

    CacheManager cacheManager();

    CrashDiary crashDiary();

    FragmentLifeCallback fragmentLifeCallback();

    HttpConfig httpConfig();

    HttpManager httpManager();

    ImageConfig imageConfig();

    IImageManager imageManager();

    // Members injection: sets EasyDev's @Inject fields from this graph.
    void inject(EasyDev easyDev);

    // Per ITableManger's contract, maps each table object to the ITableManger that handles it.
    SimpleArrayMap<Object, ITableManger> mapTableManager();

    OkHttpClient okHttpClient();

    OtherConfig otherConfig();

    PermissionManager permissionManager();

    @Component.Builder
    interface Builder {
        /**
         * A required bound instance: Dagger's build() throws IllegalStateException if
         * application(...) was not called first.
         */
        @BindsInstance
        Builder application(Application application);

        RingComponent build();
    }
}
