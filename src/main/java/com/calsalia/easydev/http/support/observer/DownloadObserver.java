package com.calsalia.easydev.http.support.observer;

import com.calsalia.easydev.http.support.body.ProgressListener;
import com.calsalia.easydev.http.support.throwable.HttpThrowable;

/**
 * 下载回调: 进度按下载地址从 HttpProgressInterceptor 收到, 结果由 HttpManager.downloadRequest 给出。
 */
public abstract class DownloadObserver implements ProgressListener {

    private String mDownloadUrl;

    /**
     * downloadUrl is the key this observer is registered under for progress. It must match the
     * request URL exactly.
     */
    public DownloadObserver(String downloadUrl) {
        this.mDownloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    /**
     * 读写异常也会让请求本身失败, 在 onError 中统一回调, 这里不再重复。
     */
    @Override
    public void onProgressError(long bytesWritten, Exception e) {
    }

    /**
     * 下载失败
     *
     * @param writeLength 已写入文件的字节数
     */
    public abstract void onError(long writeLength, HttpThrowable throwable);

    /**
     * 下载结束
     *
     * @param isOk     文件是否写入成功
     * @param filePath 文件路径
     */
    public abstract void onResult(boolean isOk, String filePath);
}
