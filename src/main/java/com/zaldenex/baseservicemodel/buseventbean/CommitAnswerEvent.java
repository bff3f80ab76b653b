/*
 * Describes a submitted answer by its question id and a flag that tells a follow-up answer apart
 * from a first answer. The flag starts false and the id starts null until the setters run.
 */
package com.zaldenex.baseservicemodel.buseventbean;

/**
 * 问题回答事件
 **/
public class CommitAnswerEvent {

    //true：追问  false：首次回答
    private boolean isContinueAsk;
    //问题id
    private String quesId;

    public String getQuesId() {
        return quesId;
    }

    public boolean isContinueAsk() {
        return isContinueAsk;
    }

    public void setContinueAsk(boolean continueAsk) {
        isContinueAsk = continueAsk;
    }

    public void setQuesId(String quesId) {
        this.quesId = quesId;
    }

    @Override
    public String toString() {
        return "CommitAnswerEvent{" +
                "isContinueAsk=" + isContinueAsk +
                ", quesId='" + quesId + '\'' +
                '}';
    }
}
