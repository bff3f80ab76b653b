/*
 * Maps one comment from JSON into seven string fields: the comment's own id, the question id
 * quesId, the student fields xsUrl, xsNc and xsId, the time dt and the text nr. It shares the keys
 * id, xsNc, xsUrl, xsId, dt and nr with QuestionDetailCommentBean. It adds quesId and has no like
 * fields.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionCommentBean {
    //-----问题和答案页面评论列表和评论详情页获取JSON数据保持不变
    //评论Id
    @Expose
    @SerializedName("id")
    private String id;
    //问题Id
    @Expose
    @SerializedName("quesId")
    private String quesId;
    //评论头像
    @Expose
    @SerializedName("xsUrl")
    private String userPhoto;
    //评论学生昵称
    @Expose
    @SerializedName("xsNc")
    private String userName;
    //评论学生id
    @Expose
    @SerializedName("xsId")
    private String userId;
    //时间
    @Expose
    @SerializedName("dt")
    private String time;
    //问题和答案页面评论列表----评论详情里 文本
    @Expose
    @SerializedName("nr")
    private String commentTxt;

    /**
     * Holds the nr value. Gson fills it only when that key is present, so it can be null for a
     * comment without text.
     */
    public String getCommentTxt() {
        return commentTxt;
    }

    public String getId() {
        return id;
    }

    /**
     * This is the owning question's id. It is kept apart from getId, which returns the comment's
     * own id.
     */
    public String getQuesId() {
        return quesId;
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

    /**
     * Returns the xsUrl value unchanged. The class does not check whether it is an absolute or
     * relative path.
     */
    public String getUserPhoto() {
        return userPhoto;
    }

    public void setCommentTxt(String commentTxt) {
        this.commentTxt = commentTxt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuesId(String quesId) {
        this.quesId = quesId;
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
        // The fields print in a different order from their declaration, with commentTxt first.
        // This affects only log output.
        return "QuestionCommentBean{" +
                "commentTxt='" + commentTxt + '\'' +
                ", id='" + id + '\'' +
                ", quesId='" + quesId + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
