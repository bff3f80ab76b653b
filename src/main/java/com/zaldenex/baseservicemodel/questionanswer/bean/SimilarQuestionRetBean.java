/*
 * Wraps a similar-questions response. Gson maps the quesList JSON array to a list of
 * QuestionItemBean, the list-level question shape.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 相似题返回数据
 */

public class SimilarQuestionRetBean {
    /**
     * Null, not empty, when quesList is missing from the JSON. Callers should check before use.
     */
    @Expose
    @SerializedName("quesList") //相似题目列表
    private ArrayList<QuestionItemBean> questionItemList;

    public ArrayList<QuestionItemBean> getQuestionItemList() {
        return questionItemList;
    }

    public void setQuestionItemList(ArrayList<QuestionItemBean> questionItemList) {
        this.questionItemList = questionItemList;
    }

    @Override
    public String toString() {
        return "SimilarQuestionRetBean{" +
                "questionItemList=" + questionItemList +
                '}';
    }

}
