/*
 * Runs MediaPlayer playback on its own Looper thread: run() prepares a Looper, creates a
 * ThreadHandler and loops, so commands posted to that handler execute here rather than on the
 * sender's thread. ThreadHandler hands each Message to dispatchMessage, which maps CMD_PLAY,
 * CMD_PLAY_OR_SEEK, CMD_STOP and CMD_RELEASE onto play, playOrSeek or seekTo, stopPlay and
 * release. Results go back as MSG_* messages through the handler given to the constructor. The
 * mediaPlayer, audioUrl and preparing fields are shared by these commands and by the query
 * methods, which can be called from outside the playback thread. getThreadHandler returns null
 * until run() has created the handler.
 */
package com.calsalia.baseproject.view.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.calsalia.baseproject.bean.AudioInfoBean;
import com.calsalia.easydev.other.LogUtil;

import java.lang.ref.WeakReference;

public class AudioPlayThread extends Thread {
    private static final String TAG="AudioPlayThread";

    /**
     * Receives the MSG_* replies; release sets it to null, after which sendMessage and
     * scheduleProgress drop every reply.
     */
    private Handler messageHandler ;
    /**
     * Created inside run(), so it is null before the thread starts and again after release.
     */
    private ThreadHandler threadHandler;
    private MediaPlayer mediaPlayer;
    private String audioUrl;

    /**
     * True from just before prepare() until onPrepared or stopInternal clears it; while true,
     * play() returns at once and getCurrentPosition reports 0.
     */
    private boolean preparing = false;
    private static final int MIN_DURATION =  1*1000;    //最小播放时间 (毫秒)
    private static final int DURATION_PADDING =  500;    //MediaPlayer播放时 ，延长时间(毫秒)
    /**
     * These reply codes carry the same values as AudioPlayerManager's MSG_COMPLETE to
     * MSG_PREPARED, which the manager's dispatchMessage switches on; progress uses the manager's
     * MSG_PROGRESS (5).
     */
    public static final int MSG_COMPLETE=1;
    public static final int MSG_START=2;
    public static final int MSG_STOP=3;
    public static final int MSG_PREPARED=4;
    // The commands AudioPlayerManager sends to this thread
    public static final int CMD_PLAY=1;
    public static final int CMD_STOP=2;
    public static final int CMD_PLAY_OR_SEEK=3;
    public static final int CMD_RELEASE=4;

    /**
     * The handler is kept only for posting replies; the thread must be started before any command
     * can reach it.
     */
    public AudioPlayThread(Handler handler){
        super();
        messageHandler=handler;
    }
    /**
     * Built inside run(), so super() binds it to this thread's Looper; it reaches the thread
     * through a WeakReference and drops the message if that has been cleared.
     */
    public static class ThreadHandler extends Handler{
        private WeakReference<AudioPlayThread> playerRef ;
        public ThreadHandler(AudioPlayThread player){
            super();
            playerRef = new WeakReference<>(player) ;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            AudioPlayThread player = playerRef.get();
            if(player!=null){
                player.dispatchMessage(msg);
            }
        }
    }
    /**
     * Handles the commands AudioPlayerManager sends.
     */
    private  void dispatchMessage(@NonNull Message msg){
        Log.e(TAG,"Thread  handleMessage() msg.what->"+msg.what);
        AudioInfoBean beanTemp = null;
        Object objTemp = msg.obj;
        switch (msg.what){
            case CMD_STOP://停止播放
                stopPlay();
                break;
            // A bean with a URL starts or seeks; a bean without one, as AudioPlayerManager.seekTo
            // sends, only seeks. Example: url null, seekPosition 5000 gives seekTo(5000), which
            // acts only while playing.
            case CMD_PLAY_OR_SEEK://播放 或者拖动进度_路线1
                if(objTemp instanceof AudioInfoBean){
                    beanTemp = (AudioInfoBean)objTemp;
                    final String url=beanTemp.getAudioUrl();
                    int seekPosition=beanTemp.getSeekPosition();
                    if(!TextUtils.isEmpty(url)){
                        playOrSeek(url,seekPosition);
                    }else{
                        seekTo(seekPosition);
                    }
                }
                break;
            // No command uses value 5, so a stray progress message is ignored here.
            case AudioPlayerManager.MSG_PROGRESS://播放进度
                break;
            case CMD_RELEASE://释放资源
                release();
                break;
            case CMD_PLAY://开始播放
                if(objTemp instanceof AudioInfoBean){
                    beanTemp = (AudioInfoBean)objTemp;
                    final String url=beanTemp.getAudioUrl();
                    // An empty URL makes CMD_PLAY do nothing and send no reply.
                    if(!TextUtils.isEmpty(url)){
                        play(url);
                    }
                }
                break;
        }
    }
    /**
     * 判断当前线程是否为主线程
     */
    private boolean isMainThread() {
        Looper looper = Looper.myLooper();
        return (Looper.getMainLooper() == looper);
    }
    private void sendMessage(int msgId){
        sendMessage(msgId,null);
    }
    /**
     * Takes a pooled Message; when messageHandler is null the reply is dropped with no error.
     */
    private void sendMessage(int msgId,Object data){
        if(messageHandler!=null){
            Message message=Message.obtain();
            message.what=msgId;
            if(data!=null){
                message.obj=data;
            }
            messageHandler.sendMessage(message);
        }
    }
    /**
     * Sends the first MSG_PROGRESS; the manager answers each one by calling scheduleProgress,
     * which keeps the 600 ms progress loop going.
     */
    private void sendProgressMessage(){
        sendMessage(AudioPlayerManager.MSG_PROGRESS);
    }

    /**
     * 内部停止播放 核心方法
     */
    private void stopInternal() {
        LogUtil.i(TAG,"stopInternalPlay()");
        try {
            preparing = false;
            if (mediaPlayer == null) {
                return ;
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mediaPlayer.stop();
                LogUtil.i(TAG,"mPlayer.stop()");
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }catch (Exception e){
            Log.e(TAG,"stopInternalPlay() error->"+e.getMessage());
        }
    }

    /**
     * Returns 0 when there is no player, it is not playing, it is still preparing, or a call
     * throws.
     */
    public int getCurrentPosition() {
        int currentPositionTemp = 0;
        try {
            if (null != mediaPlayer && mediaPlayer.isPlaying()) {
                if (preparing) {
                    return currentPositionTemp;
                }
                currentPositionTemp = mediaPlayer.getCurrentPosition();
            }
        }catch (Exception e){
            Log.e(TAG,"getCurrentPosition() error->"+e.getMessage());
        }
        return currentPositionTemp;
    }
    /**
     * Opens a second, temporary MediaPlayer on audioUrl and prepares it synchronously on the
     * calling thread, which blocks until the source is loaded. Example: 800 ms is under
     * MIN_DURATION and gives 0; 3000 ms gives 3500. The temporary player is released in finally,
     * also on failure.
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
                durationTemp = 0; // 小于最小播放时间，显示0
            }else{
                durationTemp += DURATION_PADDING; // 加上延长时间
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

    /**
     * Null before run() has created the handler and after release; AudioPlayerManager retries its
     * send while this is null.
     */
    public ThreadHandler getThreadHandler() {
        return threadHandler;
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        boolean isPlaying=false;
        try{
            if(mediaPlayer!=null){
                isPlaying= mediaPlayer.isPlaying();
            }
        }catch (Exception ex){

        }
        return isPlaying;
    }

    /**
     * 是否正在prepare
     */
    public boolean isPreparing() {
        return preparing;
    }

    /**
     * Clears both handlers, so no reply reaches the manager after this. interrupt() does not end
     * Looper.loop(), so the thread's Looper is quit as well to let the thread finish.
     */
    public void release() {
        // The player is stopped and released before the handlers are cleared, so a reply it
        // triggers can still be posted.
        stopInternal();
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
        if (threadHandler != null) {
            threadHandler.removeCallbacksAndMessages(null);
            threadHandler.getLooper().quit();
            threadHandler = null;
        }
        interrupt();
    }

    /**
     * 拖动
     * 请先判断 是否播放 isPlaying ()==true
     * @param position 播放位置
     */
    public void seekTo(int position) {
        try {
            if (mediaPlayer != null && !TextUtils.isEmpty(audioUrl)) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(position);
                }
            }
        }catch (Exception e){
            Log.e(TAG,"seekToPlay() error->"+e.getMessage());
        }

    }
    /**
     * 判断是否在播放，
     * 如果不是就播放。
     * 如果是：
     * 1.当前的音频相同就拖动
     * 2.当前的音频不同就播放
     * @param position 播放位置
     * @param url        播放地址
     */
    public void playOrSeek(final String url, int position) {
        try {
            if (mediaPlayer != null && !TextUtils.isEmpty(audioUrl)) {
                if (mediaPlayer.isPlaying()&&url.equals(audioUrl)){
                    mediaPlayer.seekTo(position);
                }else{
                    play(url);
                }
            }else{
                play(url);
            }
        }catch (Exception e){
            Log.e(TAG,"seekToPlay() error->"+e.getMessage());
        }

    }

    /**
     * 播放
     * @param url 音频地址
     */
    private void startPlayback(final String url) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The player is released before the reply, so isPlaying is already false when
                    // the manager handles MSG_COMPLETE.
                    stopInternal();
                    sendMessage(MSG_COMPLETE);
                }
            });
            // synchronous player
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    LogUtil.i(TAG,"onPrepared()");
                    preparing = false;
                    sendMessage(MSG_PREPARED);
                }
            });
            // Set before prepare() so that play() requests arriving meanwhile are ignored.
            preparing = true;
            mediaPlayer.prepare();
            mediaPlayer.start();
            sendProgressMessage();
            sendMessage(MSG_START);
            LogUtil.i(TAG,"startPlay()");
        } catch (Exception e) {
            LogUtil.i(TAG,"startPlay failed", e);
            stopInternal();
            sendMessage(MSG_COMPLETE);
        }
    }

    /**
     * Posts MSG_PROGRESS to the manager 600 ms later; the manager calls this again on each one, so
     * the loop runs until messageHandler is cleared or the manager stops rescheduling.
     */
    public void scheduleProgress(){
        if (messageHandler != null) {
            Message message=Message.obtain();
            message.what=AudioPlayerManager.MSG_PROGRESS;
            messageHandler.sendMessageDelayed(message,600L);
        }
    }

    @Override
    public void run() {
        super.run();
        Looper.prepare();
        Log.e(TAG,"new ThreadHandler()");
        threadHandler=new ThreadHandler(this);
        Looper.loop();
    }

    /**
     * Ignored while preparing. audioUrl is stored before the old player is released, so
     * getDuration and playOrSeek already see the new source.
     */
    public void play(final String url){
        if(preparing){
            return;
        }
        audioUrl = url;
        try {
            stopInternal();
            startPlayback(url);
        } catch (Exception e) {
            LogUtil.i(TAG,"startPlay failed", e.getMessage());
            stopInternal();
            sendMessage(MSG_COMPLETE);
        }
    }

    /**
     * 主动调用手动停止
     */
    public void stopPlay() {
        LogUtil.i(TAG,"stopPlay()");
        sendMessage(MSG_STOP);
        stopInternal();
    }
}
