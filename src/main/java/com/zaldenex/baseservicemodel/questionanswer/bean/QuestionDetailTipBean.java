/*
 * Describes a tip entry as a type, an int time and a text. Its TYPE_TIMER is 1 and TYPE_TIP is 2,
 * unlike QuestionDetailItemBean.TYPE_TIP, which is 0, so the two sets of codes must not be mixed.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

public class QuestionDetailTipBean {
    public static final int TYPE_TIMER = 1;
    public static final int TYPE_TIP = 2;

    /**
     * A new instance has type 0, which matches neither constant, until setType is called.
     */
    private int type;
    private int time;
    private String txt;

    public int getTime() {
        return time;
    }

    public String getTxt() {
        return txt;
    }

    public int getType() {
        return type;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "QuestionDetailTipBean{" +
                "type=" + type +
                ", time=" + time +
                ", txt='" + txt + '\'' +
                '}';
    }
}
