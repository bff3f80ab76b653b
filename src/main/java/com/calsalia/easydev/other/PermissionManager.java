/*
 * Checks camera, audio and storage permissions according to the running Android version, and
 * requests any set of permissions through the Activity Result API. Each request registers a
 * one-off launcher under a unique key and launches it. When the result arrives, the launcher is
 * unregistered and the answers for each permission are folded into a single listener call:
 * granted, denied, or denied with never-ask.
 */
package com.calsalia.easydev.other;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calsalia.easydev.other.permission.PermissionListener;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 权限管理: 检查相机、录音、存储权限, 申请权限并把结果合并成一次回调。
 */
public class PermissionManager {

    /**
     * Makes each registration key unique, for example easydev_permission_1 and then
     * easydev_permission_2, so overlapping requests do not replace each other's callbacks.
     */
    private final AtomicInteger mRequestCount = new AtomicInteger();

    public boolean hasCameraPermission(Activity activity) {
        // Camera permission also requires storage permission here, so a granted camera permission
        // on its own still returns false.
        return isGranted(activity, Manifest.permission.CAMERA) && hasStoragePermission(activity);
    }

    public boolean hasAudioPermission(Activity activity) {
        return isGranted(activity, Manifest.permission.RECORD_AUDIO);
    }

    public boolean hasStoragePermission(Activity activity) {
        // Android 13 and later check READ_MEDIA_IMAGES; Android 10 to 12 check read access only;
        // older versions require both read and write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return isGranted(activity, Manifest.permission.READ_MEDIA_IMAGES);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return isGranted(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return isGranted(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                && isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 申请权限, activity 须是 ActivityResultRegistryOwner(如 AppCompatActivity)。
     * 全部授予回调 onGranted; 有被拒绝的且还可再申请回调 onDenied; 否则回调 onDeniedWithNeverAsk。
     * 回调参数是这次申请的权限名, 以逗号分隔。
     */
    public void requestPermissions(final Activity activity, final PermissionListener listener, final String... permissions) {
        // The names are joined with a comma and no space, and this string goes to whichever
        // listener method fires.
        final String names = TextUtils.join(",", permissions);
        // A one-element array lets the result lambda refer to the launcher that this same
        // statement creates.
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // The cast fails with ClassCastException when activity is not an
        // ActivityResultRegistryOwner. This register overload takes no LifecycleOwner, so nothing
        // unregisters the launcher automatically; the result callback does it.
        launcher[0] = ((ActivityResultRegistryOwner) activity).getActivityResultRegistry().register(
                "easydev_permission_" + mRequestCount.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    // Unregistering before notifying the listener releases the registry entry even
                    // if the listener throws.
                    launcher[0].unregister();
                    onResult(activity, listener, names, result);
                });
        launcher[0].launch(permissions);
    }

    private void onResult(Activity activity, PermissionListener listener, String names, Map<String, Boolean> result) {
        boolean canAskAgain = false;
        boolean allGranted = true;
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            // Boolean.TRUE.equals counts a null value as denied.
            if (!Boolean.TRUE.equals(entry.getValue())) {
                allGranted = false;
                // For a denied permission, rationale true means the user can still be asked; false
                // is treated as never-ask. A single askable denial makes the whole result
                // onDenied.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, entry.getKey())) {
                    canAskAgain = true;
                }
            }
        }
        // When the result map is empty, nothing is marked denied, so allGranted stays true and
        // onGranted fires.
        if (allGranted) {
            listener.onGranted(names);
        } else if (canAskAgain) {
            listener.onDenied(names);
        } else {
            listener.onDeniedWithNeverAsk(names);
        }
    }

    private boolean isGranted(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
