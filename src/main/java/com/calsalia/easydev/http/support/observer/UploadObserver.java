/*
 * Upload callback that combines NetRequestCallback and ProgressListener and holds an upload URL
 * and an optional qualifier for callers to read back. A read or write error during progress
 * tracking is reported through onFailed with code "-1".
 */
package com.calsalia.easydev.http.support.observer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsalia.easydev.http.support.body.ProgressListener;

public abstract class UploadObserver<T> implements NetRequestCallback<T> , ProgressListener {

    private String mUploadUrl;
    private String mQualifier;

    public String getQualifier() {
        return mQualifier;
    }
    public String getUploadUrl() {
        return mUploadUrl;
    }

    /**
     * Leaves both the URL and the qualifier null.
     */
    public UploadObserver() {
    }

    public UploadObserver(@NonNull String uploadUrl) {
        this.mUploadUrl=uploadUrl;
    }

    public UploadObserver(@NonNull String uploadUrl,@Nullable String qualifier) {
        this.mUploadUrl=uploadUrl;
        this.mQualifier=qualifier;
    }

    /**
     * 上传进度读写过程异常
     *
     * @param bytesWritten 写入的字节数
     */
    @Override
    public void onProgressError(long bytesWritten, Exception e) {
       onFailed("-1","上传读写过程异常");
    }
}
