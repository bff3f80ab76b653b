/*
 * Holds the state of one recorded audio answer for display. It keeps the file id, URL and
 * duration, plus play, speech-to-text and expand state that the screen updates as the user
 * interacts. It has no Gson annotations and starts with false flags, zero numbers and null
 * strings.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

public class QuestionDetailTeacherAudioBean {
    //是否为追问的答案
    private boolean isContinueAsk;
    //文件id
    private String audioId;
    /**
     * The URL and duration are set by the caller. The class itself neither fetches nor measures
     * the audio.
     */
    private String audioUrl;
    private int duration;
    //当前是否播放
    private boolean isPlaying;
    //播放进度
    private int playProgress;
    //文字
    private String turnTxt;
    //转换开关
    private boolean isTurning;
    private boolean isExpand;

    public String getAudioId() {
        return audioId;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Progress is stored as an int and shares no fixed unit with duration. Code that compares the
     * two must use the same unit for both.
     */
    public int getPlayProgress() {
        return playProgress;
    }

    public String getTurnTxt() {
        return turnTxt;
    }

    public boolean isContinueAsk() {
        return isContinueAsk;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * This flag is separate from turnTxt. A bean can be turning with turnTxt still null until text
     * is set.
     */
    public boolean isTurning() {
        return isTurning;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setContinueAsk(boolean continueAsk) {
        isContinueAsk = continueAsk;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }

    /**
     * isPlaying and playProgress change independently, so stopping playback does not reset
     * progress unless the caller also sets it.
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setTurnTxt(String turnTxt) {
        this.turnTxt = turnTxt;
    }

    public void setTurning(boolean turning) {
        isTurning = turning;
    }

    @Override
    public String toString() {
        return "QuestionDetailTeacherAudioBean{" +
                "audioId='" + audioId + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", duration=" + duration +
                ", isPlaying=" + isPlaying +
                ", playProgress=" + playProgress +
                ", turnTxt='" + turnTxt + '\'' +
                ", isTurning=" + isTurning +
                ", isContinueAsk=" + isContinueAsk +
                ", isExpand=" + isExpand +
                '}';
    }
}
