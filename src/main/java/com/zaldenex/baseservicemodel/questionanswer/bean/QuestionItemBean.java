/*
 * Holds the list-level shape of a question as Gson maps it from JSON, and is used as the element
 * type of SimilarQuestionRetBean's list. It shares many JSON keys with QuestionInfoBean but drops
 * the answer, teacher and student fields. It adds a member-status value and a major short name.
 * Unlike QuestionInfoBean, it is not Parcelable, so it cannot be put in an Intent or Bundle
 * directly.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionItemBean {

    @Expose
    @SerializedName("plCns") //评论数量
    private String commentCount;

    @Expose
    @SerializedName("id") //主键
    private String id;

    /**
     * QuestionInfoBean has no field for vipZt or zyJc. These two values exist only at list level.
     */
    @Expose
    @SerializedName("vipZt") //会员状态
    private String vipType;

    /**
     * Uses the same JSON key as the status in QuestionInfoBean. It is kept as a raw string, and
     * its values are not checked here.
     */
    @Expose
    @SerializedName("zt") //状态
    private String status;

    /**
     * Score and the counts below arrive as strings. They need parsing before any arithmetic, and a
     * missing key gives null.
     */
    @Expose
    @SerializedName("score") //分数
    private String score;

    @Expose
    @SerializedName("dt") //提问时间
    private String questTime;

    @Expose
    @SerializedName("stId") //题目id
    private String testId;

    @Expose
    @SerializedName("zyId") //专业id
    private String majorId;

    @Expose
    @SerializedName("zyJc") //专业简称
    private String majorName;

    @Expose
    @SerializedName("stNr") //提问描述
    private String testDesc;

    @Expose
    @SerializedName("ms") //问题描述
    private String stuDesc;

    @Expose
    @SerializedName("imgMin") //图片缩略图
    private String stuPic;

    @Expose
    @SerializedName("imgMax") //图片
    private String stuPicBig;

    @Expose
    @SerializedName("imgPath") //图片文件路径
    private String stuPicPath;

    /**
     * Kept as text. Incrementing it locally means parsing it, adding one, and storing the result
     * back as a string.
     */
    @Expose
    @SerializedName("dzCns") //赞数量
    private String likeCount;

    @Expose
    @SerializedName("disCns") //浏览量
    private String lookCount;

    /**
     * Holds the server's raw flag value. isGiveLike and likeCount are set independently, so a
     * caller changing one must update the other.
     */
    @Expose
    @SerializedName("isDz") //是否赞过
    private String isGiveLike;

    /**
     * Accessors do no conversion or validation, and they return the stored reference.
     */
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

    public String getMajorName() {
        return majorName;
    }

    public String getQuestTime() {
        return questTime;
    }

    public String getScore() {
        return score;
    }

    public String getStatus() {
        return status;
    }

    public String getStuDesc() {
        return stuDesc;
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

    public String getTestDesc() {
        return testDesc;
    }

    public String getTestId() {
        return testId;
    }

    public String getVipType() {
        return vipType;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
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

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setQuestTime(String questTime) {
        this.questTime = questTime;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStuDesc(String stuDesc) {
        this.stuDesc = stuDesc;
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

    public void setTestDesc(String testDesc) {
        this.testDesc = testDesc;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    /**
     * Prints all 17 fields for logging.
     */
    @Override
    public String toString() {
        return "QuestionItemBean{" +
                "commentCount='" + commentCount + '\'' +
                ", id='" + id + '\'' +
                ", vipType='" + vipType + '\'' +
                ", status='" + status + '\'' +
                ", score='" + score + '\'' +
                ", questTime='" + questTime + '\'' +
                ", testId='" + testId + '\'' +
                ", majorId='" + majorId + '\'' +
                ", majorName='" + majorName + '\'' +
                ", testDesc='" + testDesc + '\'' +
                ", stuDesc='" + stuDesc + '\'' +
                ", stuPic='" + stuPic + '\'' +
                ", stuPicBig='" + stuPicBig + '\'' +
                ", stuPicPath='" + stuPicPath + '\'' +
                ", likeCount='" + likeCount + '\'' +
                ", lookCount='" + lookCount + '\'' +
                ", isGiveLike='" + isGiveLike + '\'' +
                '}';
    }
}
