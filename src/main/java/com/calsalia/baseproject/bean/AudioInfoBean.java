/*
 * Holds an audio URL and a seek position so they can be passed between Android components as a
 * Parcelable. The Parcel constructor reads the fields in the same order that writeToParcel writes
 * them, a string and then an int. CREATOR hands that constructor to the framework when it
 * unmarshals.
 */
package com.calsalia.baseproject.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioInfoBean implements Parcelable {
    private String audioUrl;//音频地址
    private int seekPosition;

    public AudioInfoBean() {

    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getSeekPosition() {
        return seekPosition;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setSeekPosition(int seekPosition) {
        this.seekPosition = seekPosition;
    }

    /**
     * Reads the string before the int, in the same order as writeToParcel; changing the order on
     * one side only would give back the wrong values.
     */
    protected AudioInfoBean(Parcel in) {
        audioUrl = in.readString();
        seekPosition = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(audioUrl);
        dest.writeInt(seekPosition);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public static final Creator<AudioInfoBean> CREATOR = new Creator<AudioInfoBean>() {
        @Override
        public AudioInfoBean createFromParcel(Parcel in) {
            return new AudioInfoBean(in);
        }

        @Override
        public AudioInfoBean[] newArray(int size) {
            return new AudioInfoBean[size];
        }
    };

    @Override
    public String toString() {
        return "AudioInfoBean{" +
                "audioUrl='" + audioUrl + '\'' +
                ", seekPosition=" + seekPosition +
                '}';
    }
}
