/*
 * Models one message record read by Gson, mapping short JSON keys such as bt, nr, dt, lx and lxVal
 * onto readable fields. The @Expose marks only take effect when Gson is built to require them.
 * isRead has neither annotation, so under such a Gson it is skipped and must be filled through
 * setIsRead.
 */
package com.calsalia.baseproject.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyMsgBean {
    /**展示的消息类型（“0”代表普通消息，“12”代表学生点击继续提问）**/

    //普通消息
    public static final String MSG_TYPE_COMMON = "0";

    //学生点击继续提问
    public static final String MSG_TYPE_STU_CONTINUE_ASK = "12";

    @Expose
    @SerializedName("id")
    private long msgId;

    @Expose
    @SerializedName("bt")
    private String msgTitle;

    @Expose
    @SerializedName("nr")
    private String msgContent;

    /**
     * Kept as the raw string from JSON; no date parsing happens in this class.
     */
    @Expose
    @SerializedName("dt")
    private String msgTime;

    //消息是否已读
    private String isRead;

    //消息类型
    @Expose
    @SerializedName("lx")
    private String msgType;

    @Expose
    @SerializedName("lxVal")
    private String msgTypeValue;

    public String getIsRead() {
        return isRead;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    /**
     * Compare the result to MSG_TYPE_COMMON or MSG_TYPE_STU_CONTINUE_ASK with equals, because the
     * type is a string such as "0" or "12" and == tests identity.
     */
    public String getMsgType() {
        return msgType;
    }

    public String getMsgTypeValue() {
        return msgTypeValue;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setMsgTypeValue(String msgTypeValue) {
        this.msgTypeValue = msgTypeValue;
    }

    @Override
    public String toString() {
        return "MyMsgBean{" +
                "msgId=" + msgId +
                ", msgTitle='" + msgTitle + '\'' +
                ", msgContent='" + msgContent + '\'' +
                ", msgTime='" + msgTime + '\'' +
                ", isRead='" + isRead + '\'' +
                ", msgType='" + msgType + '\'' +
                ", msgTypeValue='" + msgTypeValue + '\'' +
                '}';
    }
}
