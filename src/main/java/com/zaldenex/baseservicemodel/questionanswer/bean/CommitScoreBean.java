/*
 * Maps a score record to the string JSON keys ms, quesId, xsUrl, xsNc, xsId, dt and nr plus the
 * int key score, with plain getters and setters and no other logic.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommitScoreBean {

    @SerializedName(value = "ms")
    @Expose
    private String commentTxt;

    @SerializedName(value = "quesId")
    @Expose
    private String questId;


    @SerializedName(value = "xsUrl")
    @Expose
    private String userPhoto;


    @SerializedName(value = "xsNc")
    @Expose
    private String userName;


    @SerializedName(value = "xsId")
    @Expose
    private String userId;

    /**
     * dt is kept as a raw string; no date parsing or format check happens in this class.
     */
    @SerializedName(value = "dt")
    @Expose
    private String date;


    /**
     * score is a primitive int, so an absent key leaves scoreLevel at 0, which cannot be told
     * apart from an explicit 0.
     */
    @SerializedName(value = "score")
    @Expose
    private int scoreLevel;

    /**
     * The nr key maps to tagStr here, whereas AnswerItemBean maps the same key to answerContent,
     * so what nr holds depends on which bean parses it.
     */
    @SerializedName(value = "nr")
    @Expose
    private String tagStr;


    /**
     * Gives Gson a no-arg constructor to create the object before it sets each mapped field.
     */
    public CommitScoreBean() {
    }

    public String getCommentTxt() {
        return commentTxt;
    }

    public String getDate() {
        return date;
    }

    public String getQuestId() {
        return questId;
    }

    public int getScoreLevel() {
        return scoreLevel;
    }

    public String getTagStr() {
        return tagStr;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setCommentTxt(String commentTxt) {
        this.commentTxt = commentTxt;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setQuestId(String questId) {
        this.questId = questId;
    }

    public void setScoreLevel(int scoreLevel) {
        this.scoreLevel = scoreLevel;
    }

    public void setTagStr(String tagStr) {
        this.tagStr = tagStr;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    @Override
    public String toString() {
        return "CommitScoreBean{" +
                "commentTxt='" + commentTxt + '\'' +
                ", questId='" + questId + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                ", date='" + date + '\'' +
                ", scoreLevel=" + scoreLevel +
                ", tagStr='" + tagStr + '\'' +
                '}';
    }
}
