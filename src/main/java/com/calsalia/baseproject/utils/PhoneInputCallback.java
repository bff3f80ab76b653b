package com.calsalia.baseproject.utils;

/**
 * 手机号输入变化回调
 */
public interface PhoneInputCallback {

    /**
     * @param formattedPhone 去掉分隔符后的手机号
     * @param isValid        是否为11位数字
     */
    void onPhoneChanged(String formattedPhone, boolean isValid);
}
