package com.calsalia.baseproject.view.audio;

/**
 * Every method is native and backed by the "mp3lame" library, which the static block loads when
 * the class is first used. If that load fails, the class cannot be used at all.
 */
public class Mp3Lame {
    static { System.loadLibrary("mp3lame"); }
    /**
     * 初始化Mp3Lame
     *
     * @param inSamplerate  输入的音频采样率
     * @param inChannelNum  通道数
     * @param outSamplerate 输出的音频采样率
     * @param outBitrate    输出的码率
     * @param quality       编码质量
     */
    public static native void initEncoder(int inSamplerate, int inChannelNum,
                                   int outSamplerate, int outBitrate, int quality);
    /**
     * 销毁Mp3Lame
     */
    public static native void destroyEncoder();
    /**
     * 编码一段音频数据
     */
    public static native int encodeBuffer(byte[] buffer_l, int buffer_r, byte[] samples, int read);
}
