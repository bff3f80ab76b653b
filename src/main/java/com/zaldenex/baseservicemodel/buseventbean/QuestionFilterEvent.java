/*
 * Wraps one QuestionFilterDataBean so a chosen filter can travel as an event. The field starts
 * null until set, and toString prints the bean through its own toString, or "null".
 */
package com.zaldenex.baseservicemodel.buseventbean;

import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionFilterDataBean;

/**
 * 答疑页面筛选事件
 **/
public class QuestionFilterEvent {

    private QuestionFilterDataBean questionFilterData;

    public QuestionFilterDataBean getQuestionFilterData() {
        return questionFilterData;
    }

    public void setQuestionFilterData(QuestionFilterDataBean questionFilterData) {
        this.questionFilterData = questionFilterData;
    }

    @Override
    public String toString() {
        return "QuestionFilterEvent{" +
                "questionFilterData=" + questionFilterData +
                '}';
    }
}
