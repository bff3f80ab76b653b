/*
 * Wraps the JSON key quesList as a list of QuestionItemBean, so Gson can parse a whole response
 * body into one object.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MyAnswerListBean {
    //JSON数据保持不变
    @Expose
    @SerializedName("quesList")
    private ArrayList<QuestionItemBean> questionItemList;

    /**
     * Returns null, not an empty list, when the parsed JSON had no quesList key, because the field
     * has no initializer. An empty JSON array gives an empty list.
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
