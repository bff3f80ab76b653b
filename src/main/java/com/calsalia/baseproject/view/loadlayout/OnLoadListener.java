/*
 * Callback interface with a single no-argument onLoad hook.
 */
package com.calsalia.baseproject.view.loadlayout;

/**
 * 加载回调监听器
 */
public interface OnLoadListener {
    void onLoad();
}
