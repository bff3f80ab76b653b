/*
 * Opens the camera as soon as the activity starts and reports the result to a listener held in a
 * static field. start stores the listener and launches the activity, and initView fires a capture
 * intent whose output target is a JPEG file in the app's picture folder, named by timestamp.
 * onActivityResult ends with that file's path on success and with null on any other result.
 * Because finish itself reports null, finishWithPhoto calls super.finish directly, so the listener
 * hears once per close.
 */
package com.calsalia.baseproject.view;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.calsalia.baseproject.R;
import com.calsalia.baseproject.StorageUtils;
import com.calsalia.baseproject.base.BaseActivity;

import java.io.File;

public class TakePhotoLunchActivity extends BaseActivity {

    private File photoFile = null;
    /**
     * Marks the capture result so onActivityResult can tell it apart from other results.
     */
    public static final int REQUEST_CODE = 0x0ea2;
    /**
     * Static so start can pass it in before the activity exists; it stays set after the activity
     * closes until the next start replaces it.
     */
    private static TakePhotoListener listener;

    public interface TakePhotoListener {
        public void onTakePhoto(String path);
    }

    public static void start(Activity activity, TakePhotoListener takePhotoListener) {
        TakePhotoLunchActivity.listener = takePhotoListener;
        activity.startActivity(new Intent(activity, TakePhotoLunchActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_photo_lunch;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //直接拉起相机
        takePhoto();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void finish() {
        if (listener != null)
            listener.onTakePhoto(null);
        super.finish();
    }

    public void finishWithPhoto(String path) {
        if (listener != null)
            listener.onTakePhoto(path);
        super.finish();
    }

    /**
     * 拍照并得到照片.
     */
    public void takePhoto() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoFile = new File(StorageUtils.getPicDir(getApplicationContext()) + File.separator + System.currentTimeMillis() + ".jpg");
        if (currentapiVersion < 24) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
            Uri uri = FileProvider.getUriForFile(this, "com.zaldenex.hukaohelper.fileprovider", photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  结果码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The path is the file chosen in takePhoto, where the camera was asked to write the
            // image.
            finishWithPhoto(photoFile.getPath());
        } else if (requestCode == REQUEST_CODE) {
            finish();
        }
    }

}
