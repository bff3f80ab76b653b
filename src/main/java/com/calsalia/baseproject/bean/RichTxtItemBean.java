/*
 * Holds one item of rich content as a type code, one of the TYPE_ constants 0 to 3, together with
 * duration, url and text values. Nothing here checks that the type matches which fields are
 * filled.
 */
package com.calsalia.baseproject.bean;

public class RichTxtItemBean {
    public static final int TYPE_TXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_VIDEO = 3;
    /**
     * Defaults to 0 when unset; this class fixes no unit for it.
     */
    private int duration;
    /**
     * Defaults to 0, which equals TYPE_TXT, if setType is never called.
     */
    private int type;
    private String url;
    private String txt;

    public int getDuration() {
        return duration;
    }

    public String getTxt() {
        return txt;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "RichTxtItemBean{" +
                "duration=" + duration +
                ", type=" + type +
                ", url='" + url + '\'' +
                ", txt='" + txt + '\'' +
                '}';
    }
}
