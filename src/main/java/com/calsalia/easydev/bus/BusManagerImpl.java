/*
 * Wraps the process-wide default EventBus behind IBusManager. Every method calls
 * EventBus.getDefault(), so all instances post to and register on one shared bus. Because register
 * skips subscribers that are already registered and only logs EventBusException, it can be called
 * repeatedly for any object.
 */
package com.calsalia.easydev.bus;

import com.calsalia.easydev.bus.support.IBusManager;
import com.calsalia.easydev.other.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 基于 EventBus 的事件总线。
 * 页面基类对每个页面都会调用 register, 所以已注册的对象和没有 @Subscribe 方法的对象在这里跳过。
 */
@Singleton
public class BusManagerImpl implements IBusManager {

    private static final String TAG = "BusManagerImpl";

    @Inject
    public BusManagerImpl() {
    }

    @Override
    public void postEvent(Object object) {
        EventBus.getDefault().post(object);
    }

    @Override
    public void postStickyEvent(Object object) {
        // A sticky post also keeps the latest event of its type on the bus, so subscribers that
        // register later still receive it.
        EventBus.getDefault().postSticky(object);
    }

    @Override
    public void register(Object subscriber) {
        // EventBus throws on a second register of the same object, so repeated calls return here
        // instead.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            return;
        }
        try {
            EventBus.getDefault().register(subscriber);
        } catch (EventBusException e) {
            // 没有 @Subscribe 方法的对象不用注册
            LogUtil.i(TAG, e.getMessage());
        }
    }

    @Override
    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
