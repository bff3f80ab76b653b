package com.calsalia.easydev.base.fragment;

import android.os.Bundle;

/**
 * 公共配置, 每个Fragment可开启或关闭一些独特的功能
 */
public interface IBaseFragment {
    /**
     * 是否使用EventBus
     */
    boolean isUseEventBus();

    /**
     * 保存状态, 在 onSaveInstanceState 时调用
     */
    void onSaveState(Bundle outState);

    /**
     * 恢复状态, 视图重建且有保存的状态时调用
     */
    void onRestoreState(Bundle savedInstanceState);
}
