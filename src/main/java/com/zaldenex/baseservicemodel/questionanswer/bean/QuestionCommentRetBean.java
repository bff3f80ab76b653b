/*
 * Wraps the JSON key list as a list of QuestionCommentBean, so Gson can parse a comment-list
 * response in one step.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuestionCommentRetBean {
    //-----问题和答案页面评论列表和评论详情页获取JSON数据保持不变
    @Expose
    @SerializedName("list")
    private ArrayList<QuestionCommentBean> commentList;

    /**
     * This is null when the list key is absent, and empty when the key holds an empty array.
     */
    public ArrayList<QuestionCommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(ArrayList<QuestionCommentBean> commentList) {
        this.commentList = commentList;
    }

    @Override
    public String toString() {
        return "QuestionCommentRetBean{" +
                "commentList=" + commentList +
                '}';
    }
}
