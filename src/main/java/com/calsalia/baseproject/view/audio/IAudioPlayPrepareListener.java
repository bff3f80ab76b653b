/*
 * Single callback for when audio is ready to play.
 */
package com.calsalia.baseproject.view.audio;

public interface IAudioPlayPrepareListener {
    void onPrepared();
}
