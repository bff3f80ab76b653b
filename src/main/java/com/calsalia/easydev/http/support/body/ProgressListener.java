package com.calsalia.easydev.http.support.body;

/**
 * 上传/下载进度监听。
 */
public interface ProgressListener {
    /**
     * 进度更新
     */
    void onProgress(ProgressInfo progressInfo);

    /**
     * 读写过程异常
     *
     * @param bytesWritten 出错前已读写的字节数
     */
    void onProgressError(long bytesWritten, Exception e);
}
