/*
 * Holds one edit submission as three string fields that Gson maps to and from the JSON keys len,
 * lx and nr, plus three string constants "1", "2" and "3" named for text, image and audio. The
 * class has no logic of its own beyond accessors and a debug toString.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 编辑提交问题BEAN
 */

public class EditCommitBean {
    //JSON数据保持不变
    public static final String TYPE_TXT = "1";
    /**
     * The codes are Strings, so compare them with equals. Using == tests identity and can be false
     * for a value parsed from JSON at runtime, even when its text is "2".
     */
    public static final String TYPE_IMG = "2";
    public static final String TYPE_AUDIO = "3";

    //提交问题JSON数据
    @Expose
    @SerializedName("len")
    private String len;
    @Expose
    @SerializedName("lx")
    private String lx;
    @Expose
    @SerializedName("nr")
    private String nr;

    public String getLen() {
        return len;
    }

    public String getLx() {
        return lx;
    }

    public String getNr() {
        return nr;
    }

    public void setLen(String len) {
        this.len = len;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    @Override
    public String toString() {
        return "EditCommitBean{" +
                "len='" + len + '\'' +
                ", lx='" + lx + '\'' +
                ", nr='" + nr + '\'' +
                '}';
    }
}
