/*
 * Holds one discussion comment on an exercise as Gson maps it from JSON, with every field kept as
 * a string under a short server key. Its accessors only read and write fields, and toString prints
 * every field. Unlike ExercisesBean, it has no Parcelable support.
 */
package com.zaldenex.baseservicemodel.exercises.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 试题讨论Bean
 */

public class TestCommentBean {
    @Expose
    @SerializedName(value = "id")
    private String commentId;
    /**
     * Holds the question id from the key stid. No check in this class ties it to an existing
     * ExercisesBean.
     */
    @Expose
    @SerializedName(value = "stid")
    private String testId;
    @Expose
    @SerializedName(value = "nr")
    private String commentContent;
    /**
     * The time is kept as the raw string from the key dt, with no parsing or time zone handling
     * here.
     */
    @Expose
    @SerializedName(value = "dt")
    private String commentTime;
    /**
     * The like count stays a string as received. A caller doing arithmetic has to parse it and
     * handle null or non-numeric values itself.
     */
    @Expose
    @SerializedName(value = "dzCns")
    private String giveLikeCount;
    @Expose
    @SerializedName(value = "xsId")
    private String stuId;
    @Expose
    @SerializedName(value = "nc")
    private String stuName;
    @Expose
    @SerializedName(value = "url")
    private String stuPhoto;
    /**
     * A raw flag string from the key isZd. This class never converts it to a boolean, so callers
     * compare the string value themselves.
     */
    @Expose
    @SerializedName(value = "isZd")
    private String isTop;

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getGiveLikeCount() {
        return giveLikeCount;
    }

    public String getIsTop() {
        return isTop;
    }

    public String getStuId() {
        return stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public String getStuPhoto() {
        return stuPhoto;
    }

    public String getTestId() {
        return testId;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setGiveLikeCount(String giveLikeCount) {
        this.giveLikeCount = giveLikeCount;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public void setStuPhoto(String stuPhoto) {
        this.stuPhoto = stuPhoto;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    @Override
    public String toString() {
        return "TestCommentBean{" +
                "commentId='" + commentId + '\'' +
                ", testId='" + testId + '\'' +
                ", commentContent='" + commentContent + '\'' +
                ", commentTime='" + commentTime + '\'' +
                ", giveLikeCount='" + giveLikeCount + '\'' +
                ", stuId='" + stuId + '\'' +
                ", stuName='" + stuName + '\'' +
                ", stuPhoto='" + stuPhoto + '\'' +
                ", isTop='" + isTop + '\'' +
                '}';
    }
}
