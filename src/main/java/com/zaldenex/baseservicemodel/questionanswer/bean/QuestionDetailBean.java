/*
 * Holds the full question-detail response: lock and follow-up flags, a server time, the question
 * info, the answer list, and follow-up question, answerer and answer-list objects. Gson fills it
 * from JSON through the @SerializedName keys. It also implements Parcelable so the whole tree can
 * be passed through an Android Parcel. writeToParcel and the protected Parcel constructor must
 * handle the same eight fields in the same order, because a Parcel stores values by position and
 * not by name.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuestionDetailBean implements Parcelable {
    //-----题目详情JSON数据保持不变
    //答案列表
    @Expose
    @SerializedName("hdList")
    private ArrayList<AnswerItemBean> answerList;
    //是否加锁
    @Expose
    @SerializedName("isLock")
    private String isLock;
    //是否有追问权限
    @Expose
    @SerializedName("openQt")
    private String isExtendAnswer;
    //系统时间
    @Expose
    @SerializedName("sysTime")
    private String sysTime;
    //题目详情JSON数据
    @Expose
    @SerializedName("quesInfo")
    private QuestionInfoBean QuestionInfo;
    //追问详情JSON数据
    @Expose
    @SerializedName("zwInfo")
    private ContinueQuestionInfoBean continueQuestionInfo;
    //追问详情答主信息
    @Expose
    @SerializedName("zhUserInfo")
    private ContinueTeacherInfoBean continueTeacherInfo;
    //追问详情答案列表
    @Expose
    @SerializedName("zwHdList")
    private ArrayList<AnswerItemBean> continueAnswerList;


    /**
     * Reads fields in exactly the order writeToParcel wrote them. If one side is reordered, or a
     * field is added to only one side, later values are read into the wrong fields.
     */
    protected QuestionDetailBean(Parcel in) {
        isLock = in.readString();
        isExtendAnswer = in.readString();
        sysTime = in.readString();
        // readParcelable gives null when a null object was written. A parceled bean therefore
        // keeps null members null.
        QuestionInfo = in.readParcelable(QuestionInfoBean.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given a null list, and it
        // rebuilds each element through AnswerItemBean's CREATOR.
        answerList = in.createTypedArrayList(AnswerItemBean.CREATOR);
        continueQuestionInfo = in.readParcelable(ContinueQuestionInfoBean.class.getClassLoader());
        continueTeacherInfo = in.readParcelable(ContinueTeacherInfoBean.class.getClassLoader());
        continueAnswerList = in.createTypedArrayList(AnswerItemBean.CREATOR);
    }

    public ArrayList<AnswerItemBean> getAnswerList() {
        return answerList;
    }

    public ArrayList<AnswerItemBean> getContinueAnswerList() {
        return continueAnswerList;
    }

    public ContinueQuestionInfoBean getContinueQuestionInfo() {
        return continueQuestionInfo;
    }

    public ContinueTeacherInfoBean getContinueTeacherInfo() {
        return continueTeacherInfo;
    }

    public String getIsExtendAnswer() {
        return isExtendAnswer;
    }

    public String getIsLock() {
        return isLock;
    }

    /**
     * The field is named QuestionInfo with a capital letter, which is why its setter assigns
     * without using this.
     */
    public QuestionInfoBean getQuestionInfo() {
        return QuestionInfo;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setAnswerList(ArrayList<AnswerItemBean> answerList) {
        this.answerList = answerList;
    }

    public void setContinueAnswerList(ArrayList<AnswerItemBean> continueAnswerList) {
        this.continueAnswerList = continueAnswerList;
    }

    public void setContinueQuestionInfo(ContinueQuestionInfoBean continueQuestionInfo) {
        this.continueQuestionInfo = continueQuestionInfo;
    }

    public void setContinueTeacherInfo(ContinueTeacherInfoBean continueTeacherInfo) {
        this.continueTeacherInfo = continueTeacherInfo;
    }

    public void setIsExtendAnswer(String isExtendAnswer) {
        this.isExtendAnswer = isExtendAnswer;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public void setQuestionInfo(QuestionInfoBean questionInfo) {
        QuestionInfo = questionInfo;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    @Override
    public String toString() {
        return "QuestionDetailBean{" +
                "answerList=" + answerList +
                ", isLock='" + isLock + '\'' +
                ", isExtendAnswer='" + isExtendAnswer + '\'' +
                ", sysTime='" + sysTime + '\'' +
                ", QuestionInfo=" + QuestionInfo +
                ", continueQuestionInfo=" + continueQuestionInfo +
                ", continueTeacherInfo=" + continueTeacherInfo +
                ", continueAnswerList=" + continueAnswerList +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parceled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is isLock, isExtendAnswer, sysTime, QuestionInfo, answerList,
        // continueQuestionInfo, continueTeacherInfo and continueAnswerList. It must match the
        // constructor above.
        dest.writeString(isLock);
        dest.writeString(isExtendAnswer);
        dest.writeString(sysTime);
        dest.writeParcelable(QuestionInfo, flags);
        // Both answer lists go through writeTypedList, so their elements must be AnswerItemBean
        // instances. The reader uses that class's CREATOR for both lists.
        dest.writeTypedList(answerList);
        dest.writeParcelable(continueQuestionInfo, flags);
        dest.writeParcelable(continueTeacherInfo, flags);
        dest.writeTypedList(continueAnswerList);
    }

    /**
     * Android finds this creator by the field name CREATOR when it unparcels the class, so the
     * name and the static modifier must stay.
     */
    public static final Creator<QuestionDetailBean> CREATOR = new Creator<QuestionDetailBean>() {
        @Override
        public QuestionDetailBean createFromParcel(Parcel in) {
            return new QuestionDetailBean(in);
        }

        @Override
        public QuestionDetailBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null. The caller fills the
            // slots.
            return new QuestionDetailBean[size];
        }
    };
}
