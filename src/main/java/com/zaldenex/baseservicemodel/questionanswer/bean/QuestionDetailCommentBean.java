/*
 * Maps one comment shown on the question-detail page from JSON into eight string fields, including
 * like state and like count. Like flags and counts stay as text, so callers must parse them before
 * doing arithmetic or comparisons.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionDetailCommentBean {
    //-----题目详情JSON数据保持不变
    //评论Id
    @Expose
    @SerializedName("id")
    private String id;
    //评论学生昵称
    @Expose
    @SerializedName("xsNc")
    private String userName;
    //评论头像
    @Expose
    @SerializedName("xsUrl")
    private String userPhoto;
    //评论学生id
    @Expose
    @SerializedName("xsId")
    private String userId;
    //评论时间
    @Expose
    @SerializedName("dt")
    private String time;
    //评论文本
    @Expose
    @SerializedName("nr")
    private String commentTxt;
    //是否点赞过 0 无   1 有
    @Expose
    @SerializedName("isDz")
    private String isGiveLike;
    //点赞数量
    @Expose
    @SerializedName("dzCns")
    private String likeCount;

    public String getCommentTxt() {
        return commentTxt;
    }

    public String getId() {
        return id;
    }

    /**
     * The flag is text, so test it with "1".equals(value). A null value, from a missing key, then
     * counts as not liked and does not throw.
     */
    public String getIsGiveLike() {
        return isGiveLike;
    }

    /**
     * To show a like being added, parse the count first: Integer.parseInt("12") + 1 gives 13.
     * Concatenating the string instead gives "121".
     */
    public String getLikeCount() {
        return likeCount;
    }

    public String getTime() {
        return time;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setIsGiveLike(String isGiveLike) {
        this.isGiveLike = isGiveLike;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setTime(String time) {
        this.time = time;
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
        // The fields print as commentTxt, id, userId, userName, userPhoto, time, isGiveLike and
        // likeCount, which is a different order from the field declarations.
        return "QuestionDetailCommentBean{" +
                "commentTxt='" + commentTxt + '\'' +
                ", id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", time='" + time + '\'' +
                ", isGiveLike='" + isGiveLike + '\'' +
                ", likeCount='" + likeCount + '\'' +
                '}';
    }
}
