/*
 * Stand-in for the com.ormosia.audio recorder's callback (not on Maven Central): the recorder
 * tells the screen when to show its tips, the volume while recording, the seconds left near the
 * maximum, and the finished file with its length in seconds.
 */
package com.ormosia.audio;

import android.net.Uri;

public interface IAudioRecordListener {

    void initTipView();

    void setTimeoutTipView(int counter);

    void setRecordingTipView();

    void setAudioShortTipView();

    void setCancelTipView();

    void destroyTipView();

    void onStartRecord();

    void onFinish(Uri audioPath, int duration);

    void onAudioDBChanged(int db);
}
