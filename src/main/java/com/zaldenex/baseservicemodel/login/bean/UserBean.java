/*
 * Holds a user record as returned by the login and password endpoints in LoginService, including a
 * token string. Gson fills it from the short JSON keys listed below. The Parcelable implementation
 * lets it travel between Android components, and the public no-argument constructor allows
 * building one by hand through the setters.
 */
package com.zaldenex.baseservicemodel.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserBean implements Parcelable {
    /**
     * id : 用户id
     * xm : 账号
     * tel : 手机号
     * userSig : im签名
     * token : 用户令牌
     * imId : im用户ID
     * img : 用户头像地址
     * userLx : 用户类型
     */

    @Expose
    @SerializedName("id")
    private String userId;
    @Expose
    @SerializedName("xm")
    private String name;
    @Expose
    @SerializedName("tel")
    private String tel;
    @Expose
    @SerializedName("userSig")
    private String userSig;
    @Expose
    @SerializedName("token")
    private String token;
    @Expose
    @SerializedName("imId")
    private String userImId;
    @Expose
    @SerializedName("img")
    private String userPhoto;
    @Expose
    @SerializedName("userLx")
    private String userType;


    public UserBean() {
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImId() {
        return userImId;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getUserSig() {
        return userSig;
    }

    public String getUserType() {
        return userType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserImId(String userImId) {
        this.userImId = userImId;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all eight strings in an order unrelated to the order the fields are declared in.
        // The Parcel constructor must read them in this same sequence. Because every value is a
        // String, a mismatch would not throw; it would silently swap values such as token and tel.
        dest.writeString(this.userId);
        dest.writeString(this.userImId);
        dest.writeString(this.token);
        dest.writeString(this.tel);
        dest.writeString(this.name);
        dest.writeString(this.userPhoto);
        dest.writeString(this.userType);
        dest.writeString(this.userSig);
    }

    /**
     * Mirrors writeToParcel read for read: userId, userImId, token, tel, name, userPhoto,
     * userType, userSig. A new field has to be added at the same position in both methods.
     */
    protected UserBean(Parcel in) {
        this.userId = in.readString();
        this.userImId = in.readString();
        this.token = in.readString();
        this.tel = in.readString();
        this.name = in.readString();
        this.userPhoto = in.readString();
        this.userType = in.readString();
        this.userSig = in.readString();
    }

    /**
     * Lets Android recreate a UserBean from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
}
