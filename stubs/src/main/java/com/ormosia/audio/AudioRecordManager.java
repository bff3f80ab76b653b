/*
 * Stand-in for the com.ormosia.audio recorder (not on Maven Central): records the microphone with
 * android.media.MediaRecorder (AAC in an MPEG-4 file) into the folder given, reports the volume
 * in dB every 150 ms and the seconds left during the last 10 s, stops by itself at the maximum
 * duration, and reports the file and its length (seconds) when stopped; a recording shorter than
 * one second is deleted and reported as too short.
 */
package com.ormosia.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

public class AudioRecordManager {

    private static final long TICK_MILLIS = 150;
    private static final int MIN_SECONDS = 1;
    private static final int COUNTDOWN_SECONDS = 10;

    private static AudioRecordManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String savePath;
    private int maxVoiceDuration = 60;
    private IAudioRecordListener listener;
    private boolean prepared;
    private MediaRecorder recorder;
    private File audioFile;
    private long startTime;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            if (elapsed >= maxVoiceDuration * 1000L) {
                if (listener != null) {
                    listener.setTimeoutTipView(0);
                }
                stopRecord();
                return;
            }
            if (listener != null) {
                int amplitude = 0;
                try {
                    amplitude = recorder.getMaxAmplitude();
                } catch (RuntimeException ignored) {
                }
                listener.onAudioDBChanged(amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0);
                int left = (int) (maxVoiceDuration - elapsed / 1000);
                if (left <= COUNTDOWN_SECONDS) {
                    listener.setTimeoutTipView(left);
                }
            }
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    private AudioRecordManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AudioRecordManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecordManager(context);
        }
        return instance;
    }

    public void setAudioSavePath(String path) {
        this.savePath = path;
    }

    public void setMaxVoiceDuration(int seconds) {
        this.maxVoiceDuration = seconds;
    }

    public void setAudioRecordListener(IAudioRecordListener listener) {
        this.listener = listener;
    }

    public boolean isPrepared() {
        return prepared;
    }

    /**
     * Makes sure the save folder exists; recording needs the microphone permission granted first.
     */
    public void prepare() {
        File dir = new File(savePath != null ? savePath : context.getCacheDir().getAbsolutePath());
        prepared = dir.exists() || dir.mkdirs();
    }

    public void startRecord() {
        if (recorder != null) {
            return;
        }
        if (!prepared) {
            prepare();
        }
        File dir = new File(savePath != null ? savePath : context.getCacheDir().getAbsolutePath());
        audioFile = new File(dir, System.currentTimeMillis() + ".m4a");
        if (listener != null) {
            listener.initTipView();
        }
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(16000);
            recorder.setAudioEncodingBitRate(64000);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            releaseRecorder();
            audioFile.delete();
            if (listener != null) {
                listener.destroyTipView();
            }
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        if (listener != null) {
            listener.onStartRecord();
            listener.setRecordingTipView();
        }
        handler.postDelayed(ticker, TICK_MILLIS);
    }

    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        handler.removeCallbacks(ticker);
        int seconds = (int) Math.min((SystemClock.elapsedRealtime() - startTime) / 1000, maxVoiceDuration);
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded yet
            stopped = false;
        }
        releaseRecorder();
        if (listener != null) {
            listener.destroyTipView();
        }
        if (!stopped || seconds < MIN_SECONDS) {
            audioFile.delete();
            if (listener != null) {
                listener.setAudioShortTipView();
            }
            return;
        }
        if (listener != null) {
            listener.onFinish(Uri.fromFile(audioFile), seconds);
        }
    }

    /**
     * Ends any recording without reporting it and drops the listener.
     */
    public void destroyRecord() {
        handler.removeCallbacks(ticker);
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
            }
            releaseRecorder();
            if (audioFile != null) {
                audioFile.delete();
            }
        }
        listener = null;
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
