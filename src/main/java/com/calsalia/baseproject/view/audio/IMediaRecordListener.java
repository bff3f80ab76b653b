/*
 * Callbacks a recorder reports through: recording start, level updates, the finished recording's
 * Uri and time, and tip-view changes.
 */
package com.calsalia.baseproject.view.audio;

import android.net.Uri;

public interface IMediaRecordListener {
    void onStartRecord();

    void onAudioDBChanged(int mDB);

    void onFinish(Uri audioPath, int recordTime);

    void setTimeoutTipView(int counter);

    void setRecordingTipView();

    void setCancelTipView();

    void setAudioShortTipView();

    void initTipView();

    void destroyTipView();
}
