/*
 * Pairs the comment list from plList with the sysTime string from the same response. Gson fills
 * both through their @SerializedName keys.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuestionDetailCommentListBean {
    //-----题目详情JSON数据保持不变
    //系统时间
    @Expose
    @SerializedName("sysTime")
    private String sysTime;
    //评论列表
    @Expose
    @SerializedName("plList")
    private ArrayList<QuestionDetailCommentBean> commentList;

    public ArrayList<QuestionDetailCommentBean> getCommentList() {
        return commentList;
    }

    /**
     * The value is the raw JSON text and is never parsed here. It shares the sysTime key with
     * QuestionDetailBean.
     */
    public String getSysTime() {
        return sysTime;
    }

    public void setCommentList(ArrayList<QuestionDetailCommentBean> commentList) {
        this.commentList = commentList;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    @Override
    public String toString() {
        return "QuestionDetailCommentListBean{" +
                "commentList=" + commentList +
                ", sysTime='" + sysTime + '\'' +
                '}';
    }
}
