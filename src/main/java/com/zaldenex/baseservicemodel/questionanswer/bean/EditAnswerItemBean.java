/*
 * Holds one editable answer item in memory, a type code with text, a path, a duration and playback
 * state, and has no JSON or Parcel mapping.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

public class EditAnswerItemBean {

    /**
     * Codes for the type field; since type defaults to 0, an item whose type was never set counts
     * as TYPE_TXT.
     */
    public static final int TYPE_TXT = 0;
    public static final int TYPE_PIC = 1;
    public static final int TYPE_RECORD = 2;

    /**
     * Nothing here checks type against the three codes or ties the other fields to it, so a text
     * item can still hold a path and a duration.
     */
    private int type;

    private String txtContent;

    private String path;

    private int duration;

    private boolean isPlaying;

    private int playProgress;

    public int getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }

    public int getPlayProgress() {
        return playProgress;
    }

    public String getTxtContent() {
        return txtContent;
    }

    public int getType() {
        return type;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setTxtContent(String txtContent) {
        this.txtContent = txtContent;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AnswerItemBean{" +
                "type=" + type +
                ", txtContent='" + txtContent + '\'' +
                ", path='" + path + '\'' +
                ", duration=" + duration +
                ", isPlaying=" + isPlaying +
                ", playProgress=" + playProgress +
                '}';
    }
}
