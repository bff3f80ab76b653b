/*
 * Retry callback that showNoNetView calls when the no-network placeholder is tapped.
 */
package com.calsalia.baseproject.base;

public interface NoNetRefreshListener {
    /**
     * noNet样式下 点击刷新接口回调
     */
    void onNoNetClickRefresh();
}
