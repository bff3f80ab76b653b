/*
 * Runs a runtime permission request for one PermissionEnum kind (audio, camera, or storage/media)
 * through the EasyDev permission manager. requestPermission picks the permission list and the
 * texts for that kind and Android version. If the permissions are already held, it calls back at
 * once. Otherwise it shows a PermissionPopupDialog with the usage explanation while the request
 * runs. PermissionRequestListener receives the outcome and dismisses that popup; on a permanent
 * denial it offers an AlertDialog whose positive button calls openAppSettings.
 */
package com.calsalia.baseproject.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.calsalia.easydev.other.permission.PermissionListener;

import com.calsalia.easydev.EasyDev;

public class PermissionManager {

    private final String TAG = "PermissionPageManager";
    /**
     * Lazily created single instance; getInstance is synchronized so concurrent first calls still
     * build only one.
     */
    private static PermissionManager instance;
    public static final String READ_WRITE_KEY = "sp_read_write";
    public static final String CAMERA_KEY = "sp_camera";

    private PermissionManager() {
    }
    public static synchronized PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }
    /**
     * Returns silently, with no callback, when any argument is null. callback.onGranted runs
     * either synchronously here when the permissions are already held, or later from the listener;
     * a denial never reaches callback.
     */
    public void requestPermission(final Activity activity, final PermissionGrantedCallback callback, PermissionEnum pe) {
        if (activity == null || pe == null || callback == null) {
            return;
        }

        String rule;
        String dialogTitle;
        String dialogMessage;
        String jumpTitle;
        String[] permissions = {};
        boolean isGranted = false;

        if (pe == PermissionEnum.AUDIO) {
            permissions = getAudioPermissions();
            rule = "麦克风权限使用说明";
            jumpTitle = "麦克风权限未开启";
            isGranted = EasyDev.permissionManager().hasAudioPermission(activity);
            dialogMessage = "麦克风权限用于录制音频。";
            dialogTitle = "为了正常使用此功能，请开启麦克风使用权限！";

        } else if (pe == PermissionEnum.CAMERA) {
            permissions = getCameraPermissions();
            rule = "相机和存储权限使用说明";
            jumpTitle = "相机和存储权限未开启";
            isGranted = EasyDev.permissionManager().hasCameraPermission(activity);
            dialogTitle = "为了正常使用此功能，请开启相机和存储使用权限！";
            dialogMessage = "相机和存储权限用于拍摄图片并存储、使用扫一扫、进行人脸识别。";
        } else {
            rule = "存储权限使用说明";
            dialogMessage = "存储权限用于添加、制作、上传、发布、分享、下载、截图、识别图片等场景中写入相册和文件内容。";
            // READ_WRITE and the remaining kinds end up with identical texts and permissions on
            // each API level; READ_WRITE just routes them through local variables.
            if (pe == PermissionEnum.READ_WRITE) {
                String storageRule;
                String storageDialogTitle;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    storageRule = "照片和视频权限使用说明";
                    jumpTitle = "照片和视频权限未开启";
                    storageDialogTitle = "为了正常使用此功能，请开启照片和视频使用权限！";
                    dialogMessage = "照片和视频权限用于添加、制作、上传、发布、分享、下载、截图、识别图片等场景中写入相册和文件内容。";
                } else {
                    storageRule = "存储权限使用说明";
                    jumpTitle = "存储权限未开启";
                    storageDialogTitle = "为了正常使用此功能，请开启存储使用权限！";
                }
                permissions = getStoragePermissions();
                dialogTitle = storageDialogTitle;
                rule = storageRule;
                isGranted = EasyDev.permissionManager().hasStoragePermission(activity);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                rule = "照片和视频权限使用说明";
                jumpTitle = "照片和视频权限未开启";
                dialogTitle = "为了正常使用此功能，请开启照片和视频使用权限！";
                dialogMessage = "照片和视频权限用于添加、制作、上传、发布、分享、下载、截图、识别图片等场景中写入相册和文件内容。";
                permissions = getStoragePermissions();
                isGranted = EasyDev.permissionManager().hasStoragePermission(activity);
            } else {

                permissions = getStoragePermissions();
                isGranted = EasyDev.permissionManager().hasStoragePermission(activity);
                dialogTitle = "为了正常使用此功能，请开启存储使用权限！";
                jumpTitle = "存储权限未开启";
            }
        }
        // Already granted: no popup and no request, so the caller proceeds immediately.
        if (isGranted) {
            callback.onGranted();
            return;
        }
        // Shown before the request so the explanation stays visible while the system prompt is up;
        // only the listener dismisses it.
        final PermissionPopupDialog mPermissionDialog = new PermissionPopupDialog(activity,rule,dialogMessage);
        mPermissionDialog.show();

        final String finalJumpTitle = jumpTitle;
        final String finalDialogMessage = dialogMessage;
        final String finalDialogTitle = dialogTitle;
        // Argument order matters: jumpTitle becomes the listener's title, dialogMessage its
        // usageMessage, and dialogTitle its deniedMessage. The never-ask dialog joins the last two
        // as usageMessage + deniedMessage.
        EasyDev.permissionManager().requestPermissions(activity, new PermissionRequestListener(this, callback, mPermissionDialog, activity, finalJumpTitle, finalDialogMessage, finalDialogTitle), permissions);
    }
    /**
     * Carries everything the never-ask dialog and the settings jump need, since it is used after
     * requestPermission has returned.
     */
    class PermissionRequestListener implements PermissionListener {
        final PermissionManager manager;
        final PermissionGrantedCallback callback;
         final PermissionPopupDialog dialog;
         final Activity activity;
         final String title;
         final String usageMessage;
         final String deniedMessage;


        PermissionRequestListener(final PermissionManager manager, final PermissionGrantedCallback callback, final PermissionPopupDialog dialog, final Activity activity, final String title, final String usageMessage, final String deniedMessage) {
            this.manager = manager;
            this.callback = callback;
            this.dialog = dialog;
            this.activity = activity;
            this.title = title;
            this.usageMessage = usageMessage;
            this.deniedMessage = deniedMessage;
        }

        /**
         * Invokes the caller's callback before closing the explanation popup; the permission name
         * is not used.
         */
        @Override
        public void onGranted(String permission) {
            if (callback != null) {
                callback.onGranted();
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        /**
         * A plain denial only closes the popup; the caller's callback is not told.
         */
        @Override
        public void onDenied(String name) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        /**
         * Permanent denial: the user gets a dialog whose positive button opens this app's settings
         * page and whose negative button just closes it.
         */
        @Override
        public void onDeniedWithNeverAsk(String name) {
            if (dialog != null) {
                dialog.dismiss();
            }
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(usageMessage + deniedMessage)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("去开启", new SettingsClickListener(this))
                    .create()
                    .show();
        }
        class SettingsClickListener implements DialogInterface.OnClickListener {
            final PermissionRequestListener requestListener;

            SettingsClickListener(final PermissionRequestListener requestListener) {
                this.requestListener = requestListener;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestListener.manager.openAppSettings(requestListener.activity);
            }

        }

    }

    /**
     * Storage permission names by API level: 33 and up asks only READ_MEDIA_IMAGES, 29 to 32 only
     * READ_EXTERNAL_STORAGE, and below 29 both read and write external storage. For example, API
     * 30 gives one entry.
     */
    public String[] getStoragePermissions() {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }
        return permissions;
    }

    /**
     * Same API split as getStoragePermissions with CAMERA always first, giving two entries on API
     * 29 and above and three below.
     */
    public String[] getCameraPermissions() {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            permissions = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }
        return permissions;
    }


    public String[] getAudioPermissions() {
        String[] permissions;
        permissions = new String[]{
                Manifest.permission.RECORD_AUDIO,
        };

        return permissions;
    }
    /**
     * A package: URI for the activity's own package makes this open its system app-info page; a
     * failure to start it is printed and otherwise ignored.
     */
    public void openAppSettings(final Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
