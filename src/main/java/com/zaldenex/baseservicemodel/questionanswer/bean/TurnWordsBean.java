/*
 * Reply bean holding the text field Gson reads from the text key; getText returns null if the key
 * was absent.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 录音转文字的结果
 */
public class TurnWordsBean {
    //转换后的文字
    @Expose
    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }
}
