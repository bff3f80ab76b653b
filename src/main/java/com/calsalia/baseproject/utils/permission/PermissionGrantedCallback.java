/*
 * One-method callback interface; onGranted takes no arguments and returns nothing.
 */
package com.calsalia.baseproject.utils.permission;

/**
 * 权限已全部授予时回调
 */
public interface PermissionGrantedCallback {
    void onGranted();
}
