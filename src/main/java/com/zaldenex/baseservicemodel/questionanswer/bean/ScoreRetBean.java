/*
 * Wraps a score list response. Gson fills scoreList from the JSON key "list" with CommitScoreBean
 * elements.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 分数列表返回数据
 */

public class ScoreRetBean {

    @Override
    public String toString() {
        return "ScoreRetBean{" +
                "scoreList=" + scoreList +
                '}';
    }

    /**
     * Left null when the key is absent, so check it before iterating.
     */
    @Expose
    @SerializedName("list") //list data
    private ArrayList<CommitScoreBean> scoreList;

    public ArrayList<CommitScoreBean> getScoreList() {
        return scoreList;
    }

    public void setScoreList(ArrayList<CommitScoreBean> scoreList) {
        this.scoreList = scoreList;
    }
}
