/*
 * Carries a single red-dot count for the unanswered page; the count stays 0 until setRedCount is
 * called.
 */
package com.zaldenex.baseservicemodel.buseventbean;

/**
 * 待回答页面红点计数事件
 **/
public class NotAnswerRedEvent {

    private int redCount;

    public int getRedCount() {
        return redCount;
    }

    public void setRedCount(int redCount) {
        this.redCount = redCount;
    }

    @Override
    public String toString() {
        return "NotAnswerRedEvent{" +
                "redCount=" + redCount +
                '}';
    }
}
