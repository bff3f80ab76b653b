/*
 * Immutable snapshot of transfer progress, for example 512 of 2048 bytes gives 512 * 100 / 2048 =
 * 25 percent when contentLength is above 0.
 */
package com.calsalia.easydev.http.support.body;

/**
 * 一次进度: 已读写的字节数和总长度(未知时为 -1)。
 */
public class ProgressInfo {

    private final long currentBytes;
    private final long contentLength;

    public ProgressInfo(long currentBytes, long contentLength) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getContentLength() {
        return contentLength;
    }
}
