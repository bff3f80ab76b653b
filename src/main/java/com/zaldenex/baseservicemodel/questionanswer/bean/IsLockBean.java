/*
 * Carries two string values that Gson reads from or writes to the JSON keys isLock and lockQuesId.
 * The class only stores them, so it does not interpret or check the flag's text.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IsLockBean {
    //-----题目详情JSON数据保持不变
    @Expose
    @SerializedName("isLock")
    private String isLock;
    //问题Id
    @Expose
    @SerializedName("lockQuesId")
    private String lockQuesId;

    public String getIsLock() {
        return isLock;
    }

    public String getLockQuesId() {
        return lockQuesId;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public void setLockQuesId(String lockQuesId) {
        this.lockQuesId = lockQuesId;
    }
}
