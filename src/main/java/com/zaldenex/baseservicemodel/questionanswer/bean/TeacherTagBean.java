/*
 * A selectable teacher tag mapped from JSON (id, xm and isEnable) plus a local selection flag. It
 * is Parcelable so lists of it fit in QuestionFilterDataBean. Identity is the id alone. equals and
 * hashCode ignore name, isEnable and isSelect, so list contains or remove matches a tag by id
 * whatever its selection state.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Tag数据
 * 老师
 */

public class TeacherTagBean implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * Has no Gson annotations, unlike the other fields. It is still written to the Parcel, so the
     * selection travels with the tag.
     */
    private boolean isSelect;

    @Expose
    @SerializedName("xm")
    private String name;

    /**
     * Kept as the server's raw string. Its values are not checked here.
     */
    @Expose
    @SerializedName("isEnable")
    private String isEnable;

    public TeacherTagBean() {
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // A tag with a null id equals only itself. Two distinct tags that both lack an id are
        // unequal, even though both hash to 0.
        if (id==null){
            return false;
        }
        TeacherTagBean teacherTagBean = (TeacherTagBean) obj;
        // For example, two tags with id "5" but different names, or one selected and one not,
        // compare equal.
        return id.equals(teacherTagBean.id);
    }

    public String getId() {
        return id;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Hashes only the id, which matches equals. HashSet and HashMap therefore treat tags with
        // the same id as one key.
        return id != null ? id.hashCode() : 0;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        return "TeacherTagBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", isEnable='" + isEnable + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }

    public static final Creator<TeacherTagBean> CREATOR = new Creator<TeacherTagBean>() {
        @Override
        public TeacherTagBean createFromParcel(Parcel source) {
            return new TeacherTagBean(source);
        }

        @Override
        public TeacherTagBean[] newArray(int size) {
            return new TeacherTagBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.isEnable);
        // Writes id, name, isEnable, then the flag as a byte, 1 or 0. The Parcel constructor must
        // read in the same order.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected TeacherTagBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.isEnable = in.readString();
        this.isSelect = in.readByte() != 0;
    }
}
