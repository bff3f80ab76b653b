/*
 * Playback events, each tied to the audio's Uri, plus a progress value.
 */
package com.calsalia.baseproject.view.audio;

import android.net.Uri;

public interface  IAudioPlayListener {
    void onStart(Uri uri);

    void onProgress(int progress);

    void onComplete(Uri uri);

    void onStop(Uri uri);
}
