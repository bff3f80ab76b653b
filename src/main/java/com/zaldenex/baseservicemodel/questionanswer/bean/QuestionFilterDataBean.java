/*
 * Holds a question filter (teacher tags, score tags and a start/end date pair) and passes it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must use
 * the same order: teacher list, score list, start date, end date. CREATOR rebuilds the bean from
 * that stream.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 问答筛选条件：教师、分数、日期区间
 */

public class QuestionFilterDataBean implements Parcelable {
    /**
     * Stored exactly as set, with no format check. Start and end are never compared, so an end
     * before the start is kept as given.
     */
    private String endDateStr;//日期--结束

    public String getEndDateStr() {
        return endDateStr;
    }

    public List<ScoreTagBean> getScoreList() {
        return scoreList;
    }

    public String getStartDateStr() {
        return startDateStr;
    }

    public List<TeacherTagBean> getTeacherList() {
        return teacherList;
    }

    public void setEndDateStr(String endDateStr) {
        this.endDateStr = endDateStr;
    }

    public void setScoreList(List<ScoreTagBean> scoreList) {
        this.scoreList = scoreList;
    }

    public void setStartDateStr(String startDateStr) {
        this.startDateStr = startDateStr;
    }

    public void setTeacherList(List<TeacherTagBean> teacherList) {
        this.teacherList = teacherList;
    }

    private List<TeacherTagBean> teacherList;//老师
    private List<ScoreTagBean> scoreList;//分数

    @Override
    public String toString() {
        return "QuestionFilterDataBean{" +
                "endDateStr='" + endDateStr + '\'' +
                ", teacherList=" + teacherList +
                ", scoreList=" + scoreList +
                ", startDateStr='" + startDateStr + '\'' +
                '}';
    }

    public static final Creator<QuestionFilterDataBean> CREATOR = new Creator<QuestionFilterDataBean>() {
        @Override
        public QuestionFilterDataBean createFromParcel(Parcel source) {
            return new QuestionFilterDataBean(source);
        }

        @Override
        public QuestionFilterDataBean[] newArray(int size) {
            return new QuestionFilterDataBean[size];
        }
    };
    private String startDateStr;//日期--开始


    public QuestionFilterDataBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each list is written through its elements' own writeToParcel, so TeacherTagBean and
        // ScoreTagBean must stay Parcelable. A null list goes in as a marker and comes back as
        // null, not as an empty list.
        dest.writeTypedList(this.teacherList);
        dest.writeTypedList(this.scoreList);
        dest.writeString(this.startDateStr);
        dest.writeString(this.endDateStr);
    }

    protected QuestionFilterDataBean(Parcel in) {
        // Reads in the written order. Each list comes back as a new ArrayList, whatever List type
        // was set before writing.
        this.teacherList = in.createTypedArrayList(TeacherTagBean.CREATOR);
        this.scoreList = in.createTypedArrayList(ScoreTagBean.CREATOR);
        this.startDateStr = in.readString();
        this.endDateStr = in.readString();
    }

}
