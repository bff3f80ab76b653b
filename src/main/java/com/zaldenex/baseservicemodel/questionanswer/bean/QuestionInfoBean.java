/*
 * Holds the full detail of one question as Gson maps it from JSON: question text and picture,
 * student, teacher, answer and score times, and like, view and comment counts. Every field is a
 * String, so numbers and flags come through as raw text. The bean is also Parcelable, so a detail
 * can be handed to another component. writeToParcel writes all 25 fields in a fixed order and the
 * Parcel constructor reads them back in that same order. That order differs from the declaration
 * order, and it is the write order alone that the reader must follow.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionInfoBean implements Parcelable {

    /**
     * Declared first but written eighth by writeToParcel. Only the Parcel order has to match the
     * constructor.
     */
    @Expose
    @SerializedName("hdDt") //回答时间
    private String answerTime;
    @Expose
    @SerializedName("id") //提问id
    private String id;
    @Expose
    @SerializedName("zt") //状态
    private String status;
    /**
     * The score and the counts below are kept as JSON text. Callers must parse them and handle
     * null or non-numeric values themselves.
     */
    @Expose
    @SerializedName("score") //分数
    private String score;
    @Expose
    @SerializedName("scoreNr") //评分原因
    private String scoreTxt;
    @Expose
    @SerializedName("scoreMs") //给学生建议
    private String scoreSuggestion;
    @Expose
    @SerializedName("scoreDt") //时间
    private String scoreTime;
    @Expose
    @SerializedName("dt") //提问时间
    private String questTime;
    @Expose
    @SerializedName("zhDt") //继续回答时间
    private String continueAnswerTime;
    @Expose
    @SerializedName("stId") //题目id
    private String testId;
    @Expose
    @SerializedName("zyId") //专业id
    private String majorId;
    @Expose
    @SerializedName("stNr") //提问desc
    private String testDesc;
    @Expose
    @SerializedName("ms") //问题描述
    private String stuDesc;
    /**
     * imgMin, imgMax and imgPath are three independent strings. Nothing here keeps them
     * consistent, so any of them may be null while the others are set.
     */
    @Expose
    @SerializedName("imgMin") //图片缩略图
    private String stuPic;
    @Expose
    @SerializedName("imgMax") //图片
    private String stuPicBig;
    @Expose
    @SerializedName("imgPath") //图片文件路径
    private String stuPicPath;
    @Expose
    @SerializedName("xsNc") //学生name
    private String stuName;
    @Expose
    @SerializedName("xsUrl") //学生头像
    private String stuPhoto;
    @Expose
    @SerializedName("xsId") //学生id
    private String stuId;
    @Expose
    @SerializedName("userUrl") //user头像
    private String teacherPhoto;
    @Expose
    @SerializedName("teacherNc") //教师name
    private String teacherName;
    /**
     * The count is text, and setLikeCount does not touch isGiveLike. After a like, the caller must
     * update both fields.
     */
    @Expose
    @SerializedName("dzCns") //赞数量
    private String likeCount;
    @Expose
    @SerializedName("disCns") //浏览量
    private String lookCount;
    @Expose
    @SerializedName("plCns") //评论数量
    private String commentCount;
    /**
     * A flag stored as a string. Its possible values come from the server and are not checked
     * here.
     */
    @Expose
    @SerializedName("isDz") //是否给该条问题点赞过
    private String isGiveLike;

    /**
     * Getters and setters store and return references as they are, with no validation or defaults.
     * A key missing from the JSON reads back as null.
     */
    public String getAnswerTime() {
        return answerTime;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getId() {
        return id;
    }

    public String getIsGiveLike() {
        return isGiveLike;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getLookCount() {
        return lookCount;
    }

    public String getMajorId() {
        return majorId;
    }

    public String getQuestTime() {
        return questTime;
    }

    public String getScore() {
        return score;
    }

    public String getScoreSuggestion() {
        return scoreSuggestion;
    }

    public String getScoreTime() {
        return scoreTime;
    }

    public String getScoreTxt() {
        return scoreTxt;
    }

    public String getStatus() {
        return status;
    }

    public String getStuDesc() {
        return stuDesc;
    }

    public String getStuId() {
        return stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public String getStuPhoto() {
        return stuPhoto;
    }

    public String getStuPic() {
        return stuPic;
    }

    public String getStuPicBig() {
        return stuPicBig;
    }

    public String getStuPicPath() {
        return stuPicPath;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherPhoto() {
        return teacherPhoto;
    }

    public String getTestDesc() {
        return testDesc;
    }

    public String getTestId() {
        return testId;
    }


    public String getContinueAnswerTime() {
        return continueAnswerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setContinueAnswerTime(String continueAnswerTime) {
        this.continueAnswerTime = continueAnswerTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsGiveLike(String isGiveLike) {
        this.isGiveLike = isGiveLike;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setLookCount(String lookCount) {
        this.lookCount = lookCount;
    }

    public void setMajorId(String majorId) {
        this.majorId = majorId;
    }

    public void setQuestTime(String questTime) {
        this.questTime = questTime;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setScoreSuggestion(String scoreSuggestion) {
        this.scoreSuggestion = scoreSuggestion;
    }

    public void setScoreTime(String scoreTime) {
        this.scoreTime = scoreTime;
    }

    public void setScoreTxt(String scoreTxt) {
        this.scoreTxt = scoreTxt;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStuDesc(String stuDesc) {
        this.stuDesc = stuDesc;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public void setStuPhoto(String stuPhoto) {
        this.stuPhoto = stuPhoto;
    }

    public void setStuPic(String stuPic) {
        this.stuPic = stuPic;
    }

    public void setStuPicBig(String stuPicBig) {
        this.stuPicBig = stuPicBig;
    }

    public void setStuPicPath(String stuPicPath) {
        this.stuPicPath = stuPicPath;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeacherPhoto(String teacherPhoto) {
        this.teacherPhoto = teacherPhoto;
    }

    public void setTestDesc(String testDesc) {
        this.testDesc = testDesc;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }


    /**
     * Prints all 25 fields for logging, including student name, id and picture links.
     */
    @Override
    public String toString() {
        return "QuestionInfoBean{" +
                "answerTime='" + answerTime + '\'' +
                ", id='" + id + '\'' +
                ", status='" + status + '\'' +
                ", score='" + score + '\'' +
                ", scoreTxt='" + scoreTxt + '\'' +
                ", scoreSuggestion='" + scoreSuggestion + '\'' +
                ", scoreTime='" + scoreTime + '\'' +
                ", questTime='" + questTime + '\'' +
                ", continueAnswerTime='" + continueAnswerTime + '\'' +
                ", testId='" + testId + '\'' +
                ", majorId='" + majorId + '\'' +
                ", testDesc='" + testDesc + '\'' +
                ", stuDesc='" + stuDesc + '\'' +
                ", stuPic='" + stuPic + '\'' +
                ", stuPicBig='" + stuPicBig + '\'' +
                ", stuPicPath='" + stuPicPath + '\'' +
                ", stuName='" + stuName + '\'' +
                ", stuPhoto='" + stuPhoto + '\'' +
                ", stuId='" + stuId + '\'' +
                ", teacherPhoto='" + teacherPhoto + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", likeCount='" + likeCount + '\'' +
                ", lookCount='" + lookCount + '\'' +
                ", commentCount='" + commentCount + '\'' +
                ", isGiveLike='" + isGiveLike + '\'' +
                '}';
    }

    /**
     * Must have this exact name to meet the Parcelable contract. createFromParcel delegates to the
     * protected Parcel constructor. newArray only allocates an array of the requested size.
     */
    public static final Creator<QuestionInfoBean> CREATOR = new Creator<QuestionInfoBean>() {
        @Override
        public QuestionInfoBean createFromParcel(Parcel source) {
            return new QuestionInfoBean(source);
        }

        @Override
        public QuestionInfoBean[] newArray(int size) {
            return new QuestionInfoBean[size];
        }
    };

    /**
     * Leaves every field null. Gson can use this no-arg constructor when it builds the bean from
     * JSON.
     */
    public QuestionInfoBean() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 25 strings in a fixed order. A new field must go at the same position here and in
        // the Parcel constructor, or every later field would be read into the wrong slot.
        dest.writeString(this.id);
        dest.writeString(this.status);
        dest.writeString(this.score);
        dest.writeString(this.scoreTxt);
        dest.writeString(this.scoreSuggestion);
        dest.writeString(this.scoreTime);
        dest.writeString(this.questTime);
        dest.writeString(this.answerTime);
        dest.writeString(this.continueAnswerTime);
        dest.writeString(this.testId);
        dest.writeString(this.majorId);
        dest.writeString(this.testDesc);
        dest.writeString(this.stuDesc);
        dest.writeString(this.stuPic);
        dest.writeString(this.stuPicBig);
        dest.writeString(this.stuPicPath);
        dest.writeString(this.stuName);
        dest.writeString(this.stuPhoto);
        dest.writeString(this.stuId);
        dest.writeString(this.teacherPhoto);
        dest.writeString(this.teacherName);
        dest.writeString(this.likeCount);
        dest.writeString(this.lookCount);
        dest.writeString(this.commentCount);
        dest.writeString(this.isGiveLike);
    }

    protected QuestionInfoBean(Parcel in) {
        // Reads in exactly the write order. For example, the eighth string read is answerTime,
        // because writeToParcel writes answerTime eighth, right after questTime.
        this.id = in.readString();
        this.status = in.readString();
        this.score = in.readString();
        this.scoreTxt = in.readString();
        this.scoreSuggestion = in.readString();
        this.scoreTime = in.readString();
        this.questTime = in.readString();
        this.answerTime = in.readString();
        this.continueAnswerTime = in.readString();
        this.testId = in.readString();
        this.majorId = in.readString();
        this.testDesc = in.readString();
        this.stuDesc = in.readString();
        this.stuPic = in.readString();
        this.stuPicBig = in.readString();
        this.stuPicPath = in.readString();
        this.stuName = in.readString();
        this.stuPhoto = in.readString();
        this.stuId = in.readString();
        this.teacherPhoto = in.readString();
        this.teacherName = in.readString();
        this.likeCount = in.readString();
        this.lookCount = in.readString();
        this.commentCount = in.readString();
        this.isGiveLike = in.readString();
    }


}
