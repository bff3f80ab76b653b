/*
 * Declares posting of normal and sticky events, and registering and unregistering subscribers, on
 * an event bus.
 */
package com.calsalia.easydev.bus.support;

/**
 * 事件总线
 */
public interface IBusManager {
    void postEvent(Object object);

    void postStickyEvent(Object object);

    void register(Object subscriber);

    void unregister(Object subscriber);
}
