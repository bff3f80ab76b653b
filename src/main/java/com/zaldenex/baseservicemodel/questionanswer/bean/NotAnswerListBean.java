/*
 * Wraps the JSON key quesList as a list of QuestionItemBean for Gson, with the same key and
 * element type as MyAnswerListBean.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotAnswerListBean {
    //JSON数据保持不变
    @Expose
    @SerializedName("quesList")
    private ArrayList<QuestionItemBean> questionItemList;

    /**
     * Returns null if the response lacked quesList, so check for null before iterating.
     */
    public ArrayList<QuestionItemBean> getQuestionItemList() {
        return questionItemList;
    }

    public void setQuestionItemList(ArrayList<QuestionItemBean> questionItemList) {
        this.questionItemList = questionItemList;
    }

    @Override
    public String toString() {
        return "NotAnswerListBean{" +
                "questionItemList=" + questionItemList +
                '}';
    }
}
