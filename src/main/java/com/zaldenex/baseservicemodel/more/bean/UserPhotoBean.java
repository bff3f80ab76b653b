/*
 * Reply bean whose single field Gson fills from the userPhoto key of the upload response.
 */
package com.zaldenex.baseservicemodel.more.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 上传头像的返回: 新头像的地址
 */
public class UserPhotoBean {
    @Expose
    @SerializedName("userPhoto")
    private String userPhoto;

    /**
     * Returns null when the reply had no userPhoto key.
     */
    public String getUserPhoto() {
        return userPhoto;
    }
}
