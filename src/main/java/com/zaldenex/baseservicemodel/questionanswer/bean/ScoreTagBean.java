/*
 * A selectable score tag: an int score plus a selection flag. It is Parcelable so lists of it can
 * travel inside QuestionFilterDataBean. The Parcel order is score, then the flag.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Tag数据
 * 分数
 */

public class ScoreTagBean implements Parcelable {
    /**
     * UI selection state, false by default. It is written to the Parcel, so a selection survives
     * when the filter is passed along.
     */
    private boolean isSelect = false;
    /**
     * There is no equals override. Two tags with the same score stay distinct in list lookups such
     * as contains or indexOf.
     */
    private int score;

    public ScoreTagBean() {
    }

    public ScoreTagBean(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        return "ScoreTagBean{" +
                "isSelect=" + isSelect +
                ", score=" + score +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.score);
        // The flag is stored as one byte, 1 for true and 0 for false. Reading treats any non-zero
        // byte as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected ScoreTagBean(Parcel in) {
        this.score = in.readInt();
        this.isSelect = in.readByte() != 0;
    }

    public static final Creator<ScoreTagBean> CREATOR = new Creator<ScoreTagBean>() {
        @Override
        public ScoreTagBean createFromParcel(Parcel source) {
            return new ScoreTagBean(source);
        }

        @Override
        public ScoreTagBean[] newArray(int size) {
            return new ScoreTagBean[size];
        }
    };
}
