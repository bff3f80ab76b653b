/*
 * Holds the data a user enters when scoring an answer: free text, a selected level and chosen
 * tags. It has no Gson annotations, so it is a plain in-memory holder.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

import java.util.List;

public class QuestionDetailScoreBean {
    //评论内容
    private String commentTxt;
    //选中等级
    private int selectScoreLevel;
    //选中标签
    private List<String> tagList;

    public String getCommentTxt() {
        return commentTxt;
    }

    public int getSelectScoreLevel() {
        return selectScoreLevel;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it also change this
     * bean. The list stays null until setTagList is called.
     */
    public List<String> getTagList() {
        return tagList;
    }

    public void setCommentTxt(String commentTxt) {
        this.commentTxt = commentTxt;
    }

    public void setSelectScoreLevel(int selectScoreLevel) {
        this.selectScoreLevel = selectScoreLevel;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    @Override
    public String toString() {
        return "QuestionDetailScoreBean{" +
                "commentTxt='" + commentTxt + '\'' +
                ", selectScoreLevel=" + selectScoreLevel +
                ", tagList=" + tagList +
                '}';
    }
}
