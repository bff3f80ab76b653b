/*
 * Plays audio through a single MediaPlayer held by a process-wide singleton, reporting to one
 * shared Callback. play stores the URL and callback, stops the current player (reporting onStop),
 * then posts startPlayer 30 ms later to the calling thread's Looper, where a new player is
 * prepared synchronously and started. While a player exists, an RxJava interval reads its position
 * every 600 ms and reports it on the main thread. A natural end, a failed start and an explicit
 * stop all go through stopInternal, which releases the player. play needs a Looper on the calling
 * thread, because it builds a Handler there.
 */
package com.calsalia.baseproject.view.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;

import com.calsalia.easydev.other.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AudioPlayer {
    private static final String TAG="AudioPlayer";
    /**
     * Built eagerly when the class loads; getInstance returns this same object every time.
     */
    private static AudioPlayer INSTANCE = new AudioPlayer();

    private MediaPlayer mediaPlayer;
    private Callback callback;
    private String audioUrl;
    /**
     * One interval serves every track: it is created on the first start, disposed only by release,
     * and reports only while a player is playing.
     */
    private Disposable progressSubscription;

    /**
     * True from just before prepare() until onPrepared or stopInternal clears it; play() is
     * ignored while it is true.
     */
    private boolean preparing = false;
    private static int MIN_DURATION = 1 * 1000;    //最小播放时间 (毫秒)
    private static int DURATION_PADDING = 500;    //MediaPlayer播放时 ，延长时间(毫秒)

    private AudioPlayer() {
    }

    /**
     * 开始播放
     *
     * @param url 音频地址
     */
    private void startPlayer(final String url) {
        try {
            stopInternal();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopInternal();
                    notifyCompletion(true);
                }
            });
            // synchronous player
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    LogUtil.i(TAG,"onPrepared()");
                    preparing = false;
                    notifyPrepared();
                }
            });
            preparing = true;
            mediaPlayer.prepare();
            mediaPlayer.start();
            startProgressUpdates();
            notifyStart();
            LogUtil.i(TAG,"startPlay()");
        } catch (Exception e) {
            LogUtil.i(TAG,"startPlay failed", e);
            stopInternal();
            notifyCompletion(false);
        }
    }

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    /**
     * 播放完毕
     */
    private void notifyCompletion(boolean completion) {
        LogUtil.i(TAG,"onPlayCompleted()");
        if (callback != null) {
            callback.onCompletion(completion);
        }
    }
    /**
     * 准备播放
     */
    private void notifyPrepared() {
        if (callback != null) {
            callback.onPrepared();
        }
    }
    /**
     * 开始播放
     */
    private void notifyStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    /**
     * 播放停止
     */
    private void notifyStop() {
        LogUtil.i(TAG,"onPlayStop()");
        if (callback != null) {
            callback.onStop();
        }
    }
    /**
     * 更新播放进度
     */
    private void startProgressUpdates() {
        if (progressSubscription == null) {
            progressSubscription = Observable.interval(0, 600, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Reads mediaPlayer from the main thread, so a tick where the player
                            // is null or has stopped reports nothing.
                            if (null != mediaPlayer && mediaPlayer.isPlaying() && null != callback) {
                                int currentPosition = mediaPlayer.getCurrentPosition();
                                callback.onProgress(currentPosition);
                            }
                        }
                    });
        }
    }
    /**
     * 内部停止播放 核心方法
     */
    private void stopInternal() {
        LogUtil.i(TAG,"stopInternalPlay()");
        preparing = false;
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.stop();
            LogUtil.i(TAG,"mPlayer.stop()");
        }
        mediaPlayer.release();
        mediaPlayer = null;
    }

    private void cancelProgressUpdates() {
        if (progressSubscription != null) {
            progressSubscription.dispose();
            progressSubscription = null;
        }
    }

    /**
     * Prepares a separate temporary player on audioUrl synchronously, blocking the caller.
     * Example: 800 ms gives 0, 3000 ms gives 3500; the temporary player is released in finally.
     */
    public int getDuration() {
        int durationTemp = 0; // 默认为0，不显示
        if (TextUtils.isEmpty(audioUrl)) {
            return 0;
        }
        MediaPlayer mediaPlayerTemp = null;
        try {
            mediaPlayerTemp = new MediaPlayer();
            mediaPlayerTemp.setDataSource(audioUrl);
            mediaPlayerTemp.prepare();
            durationTemp = mediaPlayerTemp.getDuration();
            if (durationTemp < MIN_DURATION) {
                durationTemp = 0;
            } else {
                durationTemp += DURATION_PADDING;
            }
        } catch (Exception e) {
            LogUtil.i(TAG,"getDuration failed", e);
        } finally {
            if (mediaPlayerTemp != null) {
                mediaPlayerTemp.release();
            }
        }
        return durationTemp;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }
        return mediaPlayer.isPlaying();
    }
    /**
     * 是否正在prepare
     */
    public boolean isPreparing() {
        return preparing;
    }

    /**
     * Leaves callback and audioUrl as they are, so the singleton stays usable; the next start
     * creates a new progress subscription.
     */
    public void release() {
        stopInternal();
        cancelProgressUpdates();
    }
    /**
     * 拖动
     * 请先判断 是否播放 isPlaying ()==true
     * @param position 播放位置
     */
    public void seekTo(int position){
        if (mediaPlayer != null && !TextUtils.isEmpty(audioUrl)) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.seekTo(position);
            }
        }
    }
    /**
     * 判断是否在播放，
     * 如果不是就播放。
     * 如果是：
     * 1.当前的音频相同就拖动
     * 2.当前的音频不同就播放
     * @param position 播放位置
     * @param url 播放地址
     */
    public void playOrSeek(final String url, int position, Callback callback){
        if (mediaPlayer != null && !TextUtils.isEmpty(audioUrl) && mediaPlayer.isPlaying()&&url.equals(audioUrl)){
            mediaPlayer.seekTo(position);
        }else{
            play(url, callback);
        }
    }


    /**
     * 播放
     * @param url 音频地址
     * @param callback 播放界面的回调
     */
    public void play(final String url, Callback callback) {
        if(preparing){
            return;
        }
        audioUrl = url;
        // The new callback is set before stopPlay, so it gets the onStop for the previous track.
        this.callback = callback;
        try {
            stopPlay();
            final String tempUrl = url;
            // new Handler() binds to the calling thread's Looper, so startPlayer runs 30 ms later
            // on that thread, after the old player has been released.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startPlayer(tempUrl);
                }
            }, 30);

        } catch (Exception e) {
            LogUtil.i(TAG,"startPlay failed", e);
            stopInternal();
            notifyCompletion(false);
        }
    }


    /**
     * 主动调用手动停止
     */
    public void stopPlay() {
        LogUtil.i(TAG,"stopPlay()");
        stopInternal();
        notifyStop();
    }

    /**
     * onProgress receives MediaPlayer.getCurrentPosition in milliseconds; onCompletion is true for
     * a natural end and false for a failed start.
     */
    public interface Callback {
        void onStart();

        void onStop();

        void onPrepared();

        void onCompletion(Boolean success);

        void onProgress(int currentTime);

    }

}
