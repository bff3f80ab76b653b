/*
 * Carries the home summary returned by HomeService.getHomeData: four count and score values kept
 * as strings as the server sends them, plus the nested version record that Gson builds as an
 * AppVersionBean from the lastVersion object. Unlike that nested bean, this class is not
 * Parcelable, so only its AppVersionBean can be put into a Bundle directly.
 */
package com.zaldenex.baseservicemodel.home.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeDataBean {
    @Expose
    @SerializedName("dayCns")
    private String answerCount;
    @Expose
    @SerializedName("avgScore")
    private String score;
    @Expose
    @SerializedName("sumCns")
    private String scoreCount;
    @Expose
    @SerializedName("monCns")
    private String monthAnswerCount;
    /**
     * Stays null when the response has no lastVersion object, so callers must check it before
     * reading any version field.
     */
    @Expose
    @SerializedName("lastVersion")
    private AppVersionBean appVerSion;

    public String getAnswerCount() {
        return answerCount;
    }

    public AppVersionBean getAppVerSion() {
        return appVerSion;
    }

    public String getMonthAnswerCount() {
        return monthAnswerCount;
    }

    public String getScore() {
        return score;
    }

    public String getScoreCount() {
        return scoreCount;
    }

    public void setAnswerCount(String answerCount) {
        this.answerCount = answerCount;
    }

    public void setAppVerSion(AppVersionBean appVerSion) {
        this.appVerSion = appVerSion;
    }

    public void setMonthAnswerCount(String monthAnswerCount) {
        this.monthAnswerCount = monthAnswerCount;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setScoreCount(String scoreCount) {
        this.scoreCount = scoreCount;
    }

    @Override
    public String toString() {
        return "HomeDataBean{" +
                "answerCount='" + answerCount + '\'' +
                ", score='" + score + '\'' +
                ", scoreCount='" + scoreCount + '\'' +
                ", monthAnswerCount='" + monthAnswerCount + '\'' +
                ", appVerSion=" + appVerSion +
                '}';
    }
}
