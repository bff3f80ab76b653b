package com.calsalia.baseproject.utils.permission;

/**
 * PermissionManager.requestPermission 可申请的权限组
 */
public enum PermissionEnum {
    /** 相机和存储 */
    CAMERA,
    /** 麦克风 */
    AUDIO,
    /** 存储（API 33 起为照片和视频） */
    READ_WRITE
}
