/*
 * Maps the JSON keys score and pl to two int counters.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnswerRedInfo {

    /**
     * Both fields are primitive ints, so a response lacking score or pl leaves that counter at 0
     * rather than null.
     */
    @Expose
    @SerializedName("score")
    private int scoreRed;
    @Expose
    @SerializedName("pl")
    private int commentRed;


    public int getCommentRed() {
        return commentRed;
    }

    public int getScoreRed() {
        return scoreRed;
    }

    public void setCommentRed(int commentRed) {
        this.commentRed = commentRed;
    }

    public void setScoreRed(int scoreRed) {
        this.scoreRed = scoreRed;
    }

    @Override
    public String toString() {
        return "AnswerRedInfo{" +
                "commentRed=" + commentRed +
                ", scoreRed=" + scoreRed +
                '}';
    }
}
