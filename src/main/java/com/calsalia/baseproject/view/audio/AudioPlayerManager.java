/*
 * Singleton front end that forwards commands to an AudioPlayThread and turns its replies into
 * Callback calls. The constructor starts the thread with a ManagerHandler bound to the
 * constructing thread's Looper. play, playOrSeek, seekTo, stopPlay and release wrap their
 * arguments in an AudioInfoBean and post CMD_* messages, retrying every 30 ms until the thread's
 * handler exists. Replies return on ManagerHandler, and each MSG_PROGRESS is re-armed through
 * scheduleProgress. One callback field is shared by every call, while getDuration and isPlaying
 * query the thread directly.
 */
package com.calsalia.baseproject.view.audio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.calsalia.baseproject.bean.AudioInfoBean;

import java.lang.ref.WeakReference;

public class AudioPlayerManager {
    private static final String TAG="AudioPlayerManager";

    private AudioPlayThread playThread;
    private Callback callback;

    public static final int MSG_COMPLETE=1;
    public static final int MSG_START=2;
    public static final int MSG_STOP=3;
    public static final int MSG_PREPARED=4;
    public static final int MSG_PROGRESS=5;
    public static AudioPlayerManager INSTANCE;

    public static AudioPlayerManager getInstance(){
        if(INSTANCE==null){
            synchronized (AudioPlayerManager.class){
                if(INSTANCE==null){
                    INSTANCE = new AudioPlayerManager();
                }
            }
        }
        return INSTANCE ;
    }
    private AudioPlayerManager(){
        // ManagerHandler's super() binds to this thread's Looper, so the constructing thread must
        // have one and receives every reply.
        playThread=new AudioPlayThread(new ManagerHandler(this));
        playThread.start();
    }
    private void sendMessage(int msgId){
        sendMessage(msgId,null);
    }
    /**
     * When run() has not yet created the thread handler, the same send is posted again on the
     * caller's Looper in 30 ms. Example: a play issued right after construction may wait 30 or 60
     * ms before delivery.
     */
    private void sendMessage(final int msgId,final Object data){
        if(playThread==null){
            return;
        }
        if(playThread.getThreadHandler()==null){
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Log.e(TAG,"Mnanger delay sendMessage "+msgId);
                    sendMessage(msgId,data);
                }
            },30);
        }else{
            Message message=Message.obtain();
            message.what=msgId;
            if(data!=null){
                message.obj=data;
            }
            playThread.getThreadHandler().sendMessage(message);
        }
    }

    /**
     * 获取音频时长
     */
    public int getDuration() {
        if(playThread!=null){
            return playThread.getDuration();
        }
        return 0;
    }
    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        boolean isPlaying=false;
        if(playThread!=null){
            isPlaying= playThread.isPlaying();
        }
        return isPlaying;
    }
    /**
     * Gives the same result as isPlaying.
     */
    public boolean isPlayerActive() {
        boolean isPlaying = false;
        if (playThread != null) {
            isPlaying = playThread.isPlaying();
        }
        return isPlaying;
    }
    /**
     * Reaches the manager through a WeakReference and drops replies once it has been cleared.
     */
    public static class ManagerHandler extends Handler {
        private WeakReference<AudioPlayerManager> managerRef ;
        public ManagerHandler(AudioPlayerManager player){
            super();
            managerRef = new WeakReference<>(player) ;
        }
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            AudioPlayerManager player = managerRef.get();
            if(player!=null){
                player.dispatchMessage(msg);
            }
        }
    }
    /**
     * Does nothing while no callback is set. That includes MSG_PROGRESS, so the progress loop is
     * not re-armed and ends. MSG_COMPLETE reports true for both a normal end and a failed start.
     */
    public void dispatchMessage(@NonNull Message msg){
        if(callback==null){
            return;
        }
        switch (msg.what){
            case MSG_COMPLETE:
                Log.e(TAG,"Mnanger  mPlayCallback.onCompletion() ");
                callback.onCompletion(true);
                break;
            case MSG_START:
                Log.e(TAG,"Mnanger  mPlayCallback.onStart() ");
                callback.onStart();
                break;
            case MSG_STOP:
                Log.e(TAG,"Mnanger  mPlayCallback.onStop() ");
                callback.onStop();
                break;
            // Reports only while playing and not preparing, but reschedules either way; the loop
            // ends once playThread is null.
            case MSG_PROGRESS:
                //进度
                if(playThread!=null){
                    if(playThread.isPlaying()){
                        if(!playThread.isPreparing()){
                            int currentPosition=playThread.getCurrentPosition();
                            callback.onProgress(currentPosition);
                        }
                    }
                    playThread.scheduleProgress();
                }
                break;
            case MSG_PREPARED:
                callback.onPrepared();
                break;
        }
    }

    /**
     * 判断当前线程是否为主线程
     */
    boolean isMainThread() {
        Looper looper = Looper.myLooper();
        return (Looper.getMainLooper() == looper);
    }

    /**
     * 释放资源
     */
    public void release() {
        // Once playThread is null, later calls here do nothing, and the next getInstance builds a
        // new manager and thread.
        sendMessage(AudioPlayThread.CMD_RELEASE);
        playThread=null;
        INSTANCE=null;
    }

    /**
     * 拖动
     * 请先判断 是否播放 isPlaying ()==true
     * @param position 播放位置
     */
    public void seekTo(int position){
        playOrSeek(null,position,null);
    }
    /**
     * 判断是否在播放，
     * 如果不是就播放。
     * 如果是：
     * 1.当前的音频相同就拖动
     * 2.当前的音频不同就播放
     * @param position 播放位置
     * @param url 播放地址
     * @param callback 接口回调
     */
    public void playOrSeek(final String url, int position, Callback callback){
        if(callback!=null){
            this.callback=callback;
        }
        AudioInfoBean bean=new AudioInfoBean();
        if(!TextUtils.isEmpty(url)){
            bean.setAudioUrl(url);
        }
        bean.setSeekPosition(position);
        sendMessage(AudioPlayThread.CMD_PLAY_OR_SEEK,bean);
    }

    /**
     * 播放
     * @param url 音频地址
     * @param callback 播放界面的回调
     */
    public void play(final String url, Callback callback) {
        this.callback=callback;
        AudioInfoBean bean=new AudioInfoBean();

        if (!TextUtils.isEmpty(url)) {
            bean.setAudioUrl(url);
            Log.e(TAG,"Mnanger startPlay() ");
            sendMessage(AudioPlayThread.CMD_PLAY,bean);
        }
    }

    /**
     * 主动调用手动停止
     */
    public void stopPlay() {
        Log.e(TAG, "Mnanger stopPlay() ");
        sendMessage(AudioPlayThread.CMD_STOP);
    }

    /**
     * onProgress receives the player position in milliseconds.
     */
    public interface Callback {
        void onStart();

        void onStop();

        void onPrepared();

        void onCompletion(Boolean success);
        void onProgress(int currentTime);//当前播放到的进度

    }

}
