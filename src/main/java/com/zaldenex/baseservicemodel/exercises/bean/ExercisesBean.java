/*
 * Holds one exercise question as delivered in JSON and as passed between Android components. Gson
 * fills the annotated fields from the server's short keys. The unannotated fields hold local
 * answering state: the user's picks, the answer status, and flags for selection, collection and
 * notes, which callers set through the setters. The nested TestOptionBean describes one answer
 * choice with its own display status. Both types implement Parcelable by writing fields in a fixed
 * order that their Parcel constructors read back in that same order, so each write sequence and
 * its read sequence must be edited together.
 */
package com.zaldenex.baseservicemodel.exercises.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The base type and media type codes are strings, matching the string fields baseType and
 * testMediaType. Both sets reuse "1" and "2", so a code means something only next to the field it
 * is checked against. The answer status codes are ints stored in userAnswerStatus, which starts at
 * USER_ANSWER_STATUS_NULL (0).
 */
public class ExercisesBean implements Parcelable {
    /**
     * 单选
     */
    public static final String TEST_BASE_TYPE_SINGLE = "1";
    /**
     * 不定项
     */
    public static final String TEST_BASE_TYPE_MULTIIPLE = "2";
    /**
     * 判断
     */
    public static final String TEST_BASE_TYPE_JUDGE = "3";
    /**
     * 流媒体题目类型 - 图片
     */
    public static final String TEST_MEDIA_TYPE_PHOTO = "1";
    /**
     * 流媒体题目类型 - 视频
     */
    public static final String TEST_MEDIA_TYPE_VIDEO = "2";
    /**
     * 用户答案状态 - 初始化空
     */
    public static final int USER_ANSWER_STATUS_NULL = 0;
    /**
     * 用户答案状态 - 正确
     */
    public static final int USER_ANSWER_STATUS_RIGHT = 1;
    /**
     * 用户答案状态 - 错误
     */
    public static final int USER_ANSWER_STATUS_ERROR = 2;

    /**
     * 收藏状态
     */
    @Expose
    @SerializedName(value = "isCollect")
    private String isCollect;

    /**
     * Read from the JSON key isJx and kept as a raw string, like the other flag-like string fields
     * here. Nothing in this class turns it into a boolean, and it is parceled like any other
     * string field.
     */
    @Expose
    @SerializedName(value = "isJx")
    private String isJx;

    /**
     * 攻略id
     */
    @Expose
    @SerializedName(value = "clId")
    private String strategyId;

    /**
     * 试题id
     */
    @Expose
    @SerializedName(value = "stId")
    private String testId;

    /**
     * 试题所属专业id
     */
    @Expose
    @SerializedName(value = "zyId")
    private String majorId;

    /**
     * 试题所属专业name
     */
    @Expose
    @SerializedName(value = "zyMc")
    private String majorName;

    /**
     * 试题分值
     */
    @Expose
    @SerializedName(value = "fz")
    private String testScore;

    /**
     * 试题序号
     */
    @Expose
    @SerializedName(value = "xh")
    private String testIndex;

    /**
     * 试题基础题型 1 单选 2 不定项 3 判断
     */
    @Expose
    @SerializedName(value = "tx")
    private String baseType;

    /**
     * 试题大类型
     */
    @Expose
    @SerializedName(value = "txMc")
    private String testType;

    /**
     * 试题难度
     */
    @Expose
    @SerializedName(value = "nd")
    private String testDifficulty;

    /**
     * 统计次数 考过该试题的同学数
     */
    @Expose
    @SerializedName(value = "tjs")
    private String statisticsCount;

    /**
     * 试题内容
     */
    @Expose
    @SerializedName(value = "nr")
    private String testTxt;

    /**
     * 流媒体类型 1 图片  2 视频
     */
    @Expose
    @SerializedName(value = "dmtLx")
    private String testMediaType;

    /**
     * 流媒体地址 1 图片地址  2 视频地址
     */
    @Expose
    @SerializedName(value = "dmtUrl")
    private String testMediaUrl;

    /**
     * 试题解析
     */
    @Expose
    @SerializedName(value = "stJx")
    private String testAnalysis;

    /**
     * 正确答案
     */
    @Expose
    @SerializedName(value = "zqDa")
    private String testRightAnswer;

    /**
     * 组合题 内容
     */
    @Expose
    @SerializedName(value = "zhtNr")
    private String testGroupTxt;

    /**
     * 组合题 流媒体类型 1图片 2 视频
     */
    @Expose
    @SerializedName(value = "zhtDmtLx")
    private String testGroupMediaType;

    /**
     * 组合题 流媒体地址 1图片地址 2 视频地址
     */
    @Expose
    @SerializedName(value = "zhtDmtUrl")
    private String testGroupMediaUrl;

    /**
     * 组合题 子题序号
     */
    @Expose
    @SerializedName(value = "zhtXh")
    private String testSonIndex;

    /**
     * 选项内容字符串
     */
    @Expose
    @SerializedName(value = "xmStr")
    private String testOption;

    /**
     * 是否提交异议
     */
    @Expose
    @SerializedName(value = "isDp")
    private String isDispute;

    /**
     * 教材name
     */
    @Expose
    @SerializedName(value = "bookMc")
    private String bookName;

    /**
     * 学校name
     */
    @Expose
    @SerializedName(value = "schMc")
    private String schoolName;
    /**
     * 自己作答次数
     */
    private String selfAnswerCount;
    /**
     * 考点还原列表
     */
    @Expose
    @SerializedName(value = "exam")
    private ArrayList<ExamSiteRestoration> examSiteRestorationList;
    /**
     * 试题是否被选中
     */
    private boolean isSelected = false;
    /**
     * 是否收藏
     */
    private boolean isCollected = false;
    /**
     * 是否有笔记存在
     */
    private boolean isHaveNote = false;

    /**
     * 用户作答状态
     */
    private int userAnswerStatus = USER_ANSWER_STATUS_NULL;

    /**
     * 选项列表
     */
    private ArrayList<TestOptionBean> testOptionBeanList;

    /**
     * 用户选择的答案列表
     */
    private ArrayList<String> userSelectedOptionList;

    /**
     * A plain boolean with no JSON annotations, changed only through setRight or a parcel. It is
     * stored apart from userAnswerStatus, and nothing in this class keeps the two in agreement.
     */
    private boolean isRight;

    public String getBaseType() {
        return baseType;
    }

    public String getBookName() {
        return bookName;
    }

    /**
     * Returns the held list itself, not a copy, so changes made by the caller show up in this
     * bean. It is null when the JSON carried no exam key.
     */
    public ArrayList<ExamSiteRestoration> getExamSiteRestorationList() {
        return examSiteRestorationList;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getIsDispute() {
        return isDispute;
    }

    public String getIsJx() {
        return isJx;
    }

    public String getMajorId() {
        return majorId;
    }

    public String getMajorName() {
        return majorName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSelfAnswerCount() {
        return selfAnswerCount;
    }

    public String getStatisticsCount() {
        return statisticsCount;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public String getTestAnalysis() {
        return testAnalysis;
    }

    public String getTestDifficulty() {
        return testDifficulty;
    }

    public String getTestGroupMediaType() {
        return testGroupMediaType;
    }

    public String getTestGroupMediaUrl() {
        return testGroupMediaUrl;
    }

    public String getTestGroupTxt() {
        return testGroupTxt;
    }

    public String getTestId() {
        return testId;
    }

    public String getTestIndex() {
        return testIndex;
    }

    public String getTestMediaType() {
        return testMediaType;
    }

    public String getTestMediaUrl() {
        return testMediaUrl;
    }

    /**
     * The raw option string from the JSON key xmStr. The structured choices live separately in
     * testOptionBeanList, and nothing in this class derives one from the other.
     */
    public String getTestOption() {
        return testOption;
    }

    /**
     * Returns the stored list itself. The list has no JSON annotations, so it is null until
     * setTestOptionBeanList is called or a parcel restores it.
     */
    public ArrayList<TestOptionBean> getTestOptionBeanList() {
        return testOptionBeanList;
    }

    public String getTestRightAnswer() {
        return testRightAnswer;
    }

    public String getTestScore() {
        return testScore;
    }

    public String getTestSonIndex() {
        return testSonIndex;
    }

    public String getTestTxt() {
        return testTxt;
    }

    public String getTestType() {
        return testType;
    }

    /**
     * Holds one of the USER_ANSWER_STATUS_* codes by convention. The setter accepts any int, so a
     * value outside 0 to 2 passes through unchanged.
     */
    public int getUserAnswerStatus() {
        return userAnswerStatus;
    }

    /**
     * Returns the live list. A caller adding picks to it changes what writeToParcel later writes.
     */
    public ArrayList<String> getUserSelectedOptionList() {
        return userSelectedOptionList;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public boolean isHaveNote() {
        return isHaveNote;
    }

    public boolean isRight() {
        return isRight;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBaseType(String baseType) {
        this.baseType = baseType;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    /**
     * Sets only the local boolean. The isCollect string read from JSON is left as it is, so the
     * two can disagree.
     */
    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    /**
     * Stores the caller's list reference directly, so later edits to that list affect this bean.
     */
    public void setExamSiteRestorationList(ArrayList<ExamSiteRestoration> examSiteRestorationList) {
        this.examSiteRestorationList = examSiteRestorationList;
    }

    public void setHaveNote(boolean haveNote) {
        isHaveNote = haveNote;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsDispute(String isDispute) {
        this.isDispute = isDispute;
    }

    public void setIsJx(String isJx) {
        this.isJx = isJx;
    }

    public void setMajorId(String majorId) {
        this.majorId = majorId;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSelfAnswerCount(String selfAnswerCount) {
        this.selfAnswerCount = selfAnswerCount;
    }

    public void setStatisticsCount(String statisticsCount) {
        this.statisticsCount = statisticsCount;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public void setTestAnalysis(String testAnalysis) {
        this.testAnalysis = testAnalysis;
    }

    public void setTestDifficulty(String testDifficulty) {
        this.testDifficulty = testDifficulty;
    }

    public void setTestGroupMediaType(String testGroupMediaType) {
        this.testGroupMediaType = testGroupMediaType;
    }

    public void setTestGroupMediaUrl(String testGroupMediaUrl) {
        this.testGroupMediaUrl = testGroupMediaUrl;
    }

    public void setTestGroupTxt(String testGroupTxt) {
        this.testGroupTxt = testGroupTxt;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public void setTestIndex(String testIndex) {
        this.testIndex = testIndex;
    }

    public void setTestMediaType(String testMediaType) {
        this.testMediaType = testMediaType;
    }

    public void setTestMediaUrl(String testMediaUrl) {
        this.testMediaUrl = testMediaUrl;
    }

    public void setTestOption(String testOption) {
        this.testOption = testOption;
    }

    /**
     * Keeps the caller's list reference, so options changed later through that list, such as a new
     * status, are seen by this bean and by writeToParcel.
     */
    public void setTestOptionBeanList(ArrayList<TestOptionBean> testOptionBeanList) {
        this.testOptionBeanList = testOptionBeanList;
    }

    public void setTestRightAnswer(String testRightAnswer) {
        this.testRightAnswer = testRightAnswer;
    }

    public void setTestScore(String testScore) {
        this.testScore = testScore;
    }

    public void setTestSonIndex(String testSonIndex) {
        this.testSonIndex = testSonIndex;
    }

    public void setTestTxt(String testTxt) {
        this.testTxt = testTxt;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    public void setUserAnswerStatus(int userAnswerStatus) {
        this.userAnswerStatus = userAnswerStatus;
    }

    /**
     * Stores the reference as given. A null here is written to a parcel as a null list and read
     * back as null.
     */
    public void setUserSelectedOptionList(ArrayList<String> userSelectedOptionList) {
        this.userSelectedOptionList = userSelectedOptionList;
    }

    /**
     * Prints both lists through their own toString, so each option appears in its TestOptionBean
     * form. String values are wrapped in single quotes, and null fields print as null.
     */
    @Override
    public String toString() {
        return "ExercisesBean{" +
                "isCollect='" + isCollect + '\'' +
                ", isJx='" + isJx + '\'' +
                ", strategyId='" + strategyId + '\'' +
                ", testId='" + testId + '\'' +
                ", majorId='" + majorId + '\'' +
                ", majorName='" + majorName + '\'' +
                ", testScore='" + testScore + '\'' +
                ", testIndex='" + testIndex + '\'' +
                ", baseType='" + baseType + '\'' +
                ", testType='" + testType + '\'' +
                ", testDifficulty='" + testDifficulty + '\'' +
                ", statisticsCount='" + statisticsCount + '\'' +
                ", testTxt='" + testTxt + '\'' +
                ", testMediaType='" + testMediaType + '\'' +
                ", testMediaUrl='" + testMediaUrl + '\'' +
                ", testAnalysis='" + testAnalysis + '\'' +
                ", testRightAnswer='" + testRightAnswer + '\'' +
                ", testGroupTxt='" + testGroupTxt + '\'' +
                ", testGroupMediaType='" + testGroupMediaType + '\'' +
                ", testGroupMediaUrl='" + testGroupMediaUrl + '\'' +
                ", testSonIndex='" + testSonIndex + '\'' +
                ", testOption='" + testOption + '\'' +
                ", isDispute='" + isDispute + '\'' +
                ", bookName='" + bookName + '\'' +
                ", schoolName='" + schoolName + '\'' +
                ", examSiteRestorationList=" + examSiteRestorationList +
                ", selfAnswerCount='" + selfAnswerCount + '\'' +
                ", isSelected=" + isSelected +
                ", isCollected=" + isCollected +
                ", isHaveNote=" + isHaveNote +
                ", userAnswerStatus=" + userAnswerStatus +
                ", testOptionBeanList=" + testOptionBeanList +
                ", userSelectedOptionList=" + userSelectedOptionList +
                ", isRight=" + isRight +
                '}';
    }

    /**
     * Gson uses a no-argument constructor when one is present. Because this one exists, the field
     * initializers (false flags and USER_ANSWER_STATUS_NULL) also apply to beans parsed from JSON.
     */
    public ExercisesBean() {
    }

    @Override
    public int describeContents() {
        // Zero because no written value is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters here, because the Parcel constructor reads values back by position. Each
        // write must match the read at the same step there. A null string is written so that
        // readString later returns null.
        dest.writeString(this.isCollect);
        dest.writeString(this.isJx);
        dest.writeString(this.strategyId);
        dest.writeString(this.testId);
        dest.writeString(this.majorId);
        dest.writeString(this.majorName);
        dest.writeString(this.testScore);
        dest.writeString(this.testIndex);
        dest.writeString(this.baseType);
        dest.writeString(this.testType);
        dest.writeString(this.testDifficulty);
        dest.writeString(this.statisticsCount);
        dest.writeString(this.testTxt);
        dest.writeString(this.testMediaType);
        dest.writeString(this.testMediaUrl);
        dest.writeString(this.testAnalysis);
        dest.writeString(this.testRightAnswer);
        dest.writeString(this.testGroupTxt);
        dest.writeString(this.testGroupMediaType);
        dest.writeString(this.testGroupMediaUrl);
        dest.writeString(this.testSonIndex);
        dest.writeString(this.testOption);
        dest.writeString(this.isDispute);
        dest.writeString(this.bookName);
        dest.writeString(this.schoolName);
        dest.writeString(this.selfAnswerCount);
        // Each boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCollected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHaveNote ? (byte) 1 : (byte) 0);
        // Written as a full int, so any status code, not only 0 to 2, survives the round trip.
        dest.writeInt(this.userAnswerStatus);
        // Each option is flattened through TestOptionBean.writeToParcel. A null list is written as
        // a length of -1, which createTypedArrayList turns back into null.
        dest.writeTypedList(this.testOptionBeanList);
        // A null list comes back as null through createStringArrayList, and an empty list comes
        // back as an empty ArrayList.
        dest.writeStringList(this.userSelectedOptionList);
        // This flag is written last, so the constructor must also read it last.
        dest.writeByte(this.isRight ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds a bean in exactly the write order of writeToParcel. If a field is added to one
     * sequence but not the other, every later value shifts into the wrong field. For example, one
     * missing readString would put isJx's value into isCollect's successor slot and so on down the
     * line.
     */
    protected ExercisesBean(Parcel in) {
        this.isCollect = in.readString();
        this.isJx = in.readString();
        this.strategyId = in.readString();
        this.testId = in.readString();
        this.majorId = in.readString();
        this.majorName = in.readString();
        this.testScore = in.readString();
        this.testIndex = in.readString();
        this.baseType = in.readString();
        this.testType = in.readString();
        this.testDifficulty = in.readString();
        this.statisticsCount = in.readString();
        this.testTxt = in.readString();
        this.testMediaType = in.readString();
        this.testMediaUrl = in.readString();
        this.testAnalysis = in.readString();
        this.testRightAnswer = in.readString();
        this.testGroupTxt = in.readString();
        this.testGroupMediaType = in.readString();
        this.testGroupMediaUrl = in.readString();
        this.testSonIndex = in.readString();
        this.testOption = in.readString();
        this.isDispute = in.readString();
        this.bookName = in.readString();
        this.schoolName = in.readString();
        this.selfAnswerCount = in.readString();
        // Any nonzero byte reads as true, mirroring the 1 or 0 written for each flag.
        this.isSelected = in.readByte() != 0;
        this.isCollected = in.readByte() != 0;
        this.isHaveNote = in.readByte() != 0;
        this.userAnswerStatus = in.readInt();
        // Needs TestOptionBean.CREATOR to rebuild each option, and returns null when a null list
        // was written.
        this.testOptionBeanList = in.createTypedArrayList(TestOptionBean.CREATOR);
        this.userSelectedOptionList = in.createStringArrayList();
        this.isRight = in.readByte() != 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild beans from a parcel. newArray
     * lets it allocate typed arrays when beans are parceled as an array.
     */
    public static final Creator<ExercisesBean> CREATOR = new Creator<ExercisesBean>() {
        @Override
        public ExercisesBean createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which holds the only read-side copy
            // of the field layout.
            return new ExercisesBean(source);
        }

        @Override
        public ExercisesBean[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, for the caller to
            // populate.
            return new ExercisesBean[size];
        }
    };

    /**
     * 选项内容Bean
     */
    public static class TestOptionBean implements Parcelable {
        /**
         * These are the display states for one choice. status starts at OPTION_STATUS_NULL and has
         * no JSON key, so only setStatus or a parcel changes it. setStatus accepts values outside
         * 0 to 4 unchanged.
         */
        public static final int OPTION_STATUS_NULL = 0;
        public static final int OPTION_STATUS_RIGHT = 1;
        public static final int OPTION_STATUS_ERROR = 2;
        public static final int OPTION_STATUS_SELECTED = 3;
        public static final int OPTION_STATUS_RIGHT_NO_SELECTED = 4;
        /**
         * 选项内容
         */
        @Expose
        @SerializedName(value = "nr")
        private String optionTxt;
        /**
         * 选项索引 A B C D
         */
        @Expose
        @SerializedName(value = "xm")
        private String optionIndex;
        /**
         * 选项图片
         */
        @Expose
        @SerializedName(value = "url")
        private String optionImgUrl;
        /**
         * 当前选项的状态
         */
        private int status = OPTION_STATUS_NULL;

        public String getOptionImgUrl() {
            return optionImgUrl;
        }

        public String getOptionIndex() {
            return optionIndex;
        }

        public String getOptionTxt() {
            return optionTxt;
        }

        public int getStatus() {
            return status;
        }

        public void setOptionImgUrl(String optionImgUrl) {
            this.optionImgUrl = optionImgUrl;
        }

        public void setOptionIndex(String optionIndex) {
            this.optionIndex = optionIndex;
        }

        public void setOptionTxt(String optionTxt) {
            this.optionTxt = optionTxt;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return "TestOptionBean{" +
                    "optionTxt='" + optionTxt + '\'' +
                    ", optionIndex='" + optionIndex + '\'' +
                    ", optionImgUrl='" + optionImgUrl + '\'' +
                    ", status=" + status +
                    '}';
        }

        /**
         * Gson uses this no-argument constructor, so status starts at OPTION_STATUS_NULL for
         * parsed options.
         */
        public TestOptionBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes four values in fixed order: three strings, then the status int. The Parcel
            // constructor below reads them in the same order. ExercisesBean relies on this pair
            // through writeTypedList and createTypedArrayList, so changing the layout here changes
            // the layout of every parceled exercise.
            dest.writeString(this.optionTxt);
            dest.writeString(this.optionIndex);
            dest.writeString(this.optionImgUrl);
            dest.writeInt(this.status);
        }

        protected TestOptionBean(Parcel in) {
            this.optionTxt = in.readString();
            this.optionIndex = in.readString();
            this.optionImgUrl = in.readString();
            // The status is parceled even though JSON never sets it, so a choice marked during
            // answering keeps that mark across the round trip.
            this.status = in.readInt();
        }

        /**
         * Referenced by ExercisesBean's Parcel constructor to rebuild its option list.
         */
        public static final Creator<TestOptionBean> CREATOR = new Creator<TestOptionBean>() {
            @Override
            public TestOptionBean createFromParcel(Parcel source) {
                return new TestOptionBean(source);
            }

            @Override
            public TestOptionBean[] newArray(int size) {
                return new TestOptionBean[size];
            }
        };
    }
}
