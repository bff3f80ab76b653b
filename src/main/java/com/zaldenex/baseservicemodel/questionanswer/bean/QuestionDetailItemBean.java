/*
 * Wraps one entry of the question-detail screen as an int type code, a follow-up flag and an
 * untyped payload. Callers set the type from the ten constants 0 through 9 and store whatever
 * object belongs to that kind of entry.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

public class QuestionDetailItemBean {
    //类型
    public static final int TYPE_TIP = 0;
    public static final int TYPE_STU_ASK = 1;
    public static final int TYPE_STU_TEST = 2;
    public static final int TYPE_STU_PIC = 3;
    public static final int TYPE_TEACHER_ANSWER = 4;
    public static final int TYPE_TEACHER_AUDIO = 5;
    public static final int TYPE_TEACHER_PIC = 6;
    public static final int TYPE_COMMENT_TITLE = 7;
    public static final int TYPE_COMMENT = 8;
    public static final int TYPE_COMMIT_SCORE = 9;

    //是否是扩展问
    private boolean isContinueAsk;

    /**
     * A new instance has type 0, which equals TYPE_TIP, until setType is called. An unset item is
     * therefore indistinguishable from a tip entry.
     */
    private int type;
    //内容
    private Object itemData;

    /**
     * The payload is an Object with no link to type enforced. Readers must cast it to match the
     * type code, and a mismatch throws ClassCastException at the cast.
     */
    public Object getItemData() {
        return itemData;
    }

    public int getType() {
        return type;
    }

    public boolean isContinueAsk() {
        return isContinueAsk;
    }

    public void setContinueAsk(boolean continueAsk) {
        isContinueAsk = continueAsk;
    }

    public void setItemData(Object itemData) {
        this.itemData = itemData;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "QuestionDetailItemBean{" +
                "isContinueAsk=" + isContinueAsk +
                ", type=" + type +
                ", itemData=" + itemData +
                '}';
    }
}
