package com.calsalia.easydev.other.permission;

/**
 * 权限申请结果
 */
public interface PermissionListener {
    /**
     * 全部授予
     */
    void onGranted(String permission);

    /**
     * 被拒绝, 下次还可以再申请
     */
    void onDenied(String name);

    /**
     * 被拒绝并勾选了不再询问, 只能到系统设置中开启
     */
    void onDeniedWithNeverAsk(String name);
}
