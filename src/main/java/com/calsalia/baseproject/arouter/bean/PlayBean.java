/*
 * Parcelable carrying what a player screen needs: user, room, video and record IDs, a local video
 * path, a user name and password, a local port and a play type. It is filled through setters and
 * sent whole across component boundaries. writeToParcel writes seven strings and then two ints,
 * and the Parcel constructor reads them back in the same order, so both must change together.
 */
package com.calsalia.baseproject.arouter.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 播放视频实体类
 */
public class PlayBean implements Parcelable {

    private String userId;
    private String roomId;
    private String videoId;
    private String recordId;
    private String localVideoPath;
    private String userName;//用户名
    private String userPwd;//用户密码
    /**
     * Both ints default to 0 when the empty constructor is used and no setter is called.
     */
    private int drmServerPort;//本地服务Port
    private int playType;//播放类型

    /**
     * setPlayType stores any int without checking it against these values, and the default 0
     * matches none of them.
     */
    public static int PLAY_TYPE_1 = 1;
    public static int PLAY_TYPE_2 = 2;
    public static int PLAY_TYPE_3 = 3;
    public static int PLAY_TYPE_4 = 4;



    public int getDrmServerPort() {
        return drmServerPort;
    }

    public String getLocalVideoPath() {
        return localVideoPath;
    }

    public int getPlayType() {
        return playType;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setDrmServerPort(int drmServerPort) {
        this.drmServerPort = drmServerPort;
    }

    public void setLocalVideoPath(String localVideoPath) {
        this.localVideoPath = localVideoPath;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public String toString() {
        return "PlayBean{" +
                "userId='" + userId + '\'' +
                ", roomId='" + roomId + '\'' +
                ", videoId='" + videoId + '\'' +
                ", recordId='" + recordId + '\'' +
                ", localVideoPath='" + localVideoPath + '\'' +
                ", userName='" + userName + '\'' +
                ", userPwd='" + userPwd + '\'' +
                ", drmServerPort=" + drmServerPort +
                ", playType=" + playType +
                '}';
    }

    public PlayBean(){}

    /**
     * The order is seven strings, then the port, then the play type; the constructor below depends
     * on this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(roomId);
        dest.writeString(videoId);
        dest.writeString(recordId);
        dest.writeString(localVideoPath);
        dest.writeString(userName);
        dest.writeString(userPwd);
        dest.writeInt(drmServerPort);
        dest.writeInt(playType);
    }

    /**
     * Mirrors writeToParcel field by field. Reading an int where a string was written would shift
     * every later field and corrupt the rebuilt bean.
     */
    protected PlayBean(Parcel in){
        userId = in.readString();
        roomId = in.readString();
        videoId = in.readString();
        recordId = in.readString();
        localVideoPath = in.readString();
        userName = in.readString();
        userPwd = in.readString();
        drmServerPort = in.readInt();
        playType = in.readInt();
    }



    /**
     * Android finds this field by the name CREATOR when it unparcels single beans or arrays.
     */
    public static final Creator<PlayBean> CREATOR = new Creator<PlayBean>() {
        @Override
        public PlayBean createFromParcel(Parcel in) {
            return new PlayBean(in);
        }

        @Override
        public PlayBean[] newArray(int size) {
            return new PlayBean[size];
        }
    };

    /**
     * Returns 0 because none of the fields are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
