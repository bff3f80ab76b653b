package com.calsalia.easydev.base.activity;

/**
 * 公共配置, 每个Activity可开启或关闭一些独特的功能
 */
public interface IBaseActivity {
    /**
     * 是否使用EventBus
     */
    boolean isUseEventBus();

    /**
     * 是否使用框架内置的fragment管理逻辑
     */
    boolean isUseFragment();
}
