/*
 * Creates a separate PhoneNumberFormatter for each caller and provides stateless helpers that
 * strip a phone string down to digits and check that it has exactly eleven digits.
 */
package com.calsalia.baseproject.utils;

import java.util.regex.Pattern;

/**
 * 手机号格式化器的提供者，以及手机号的规整与校验
 */
public class PhoneFormatterProvider {

    /**
     * 每次返回新的格式化器，各输入框互不影响
     */
    public static PhoneNumberFormatter getFormatter() {
        return new PhoneNumberFormatter();
    }

    /**
     * 去掉格式化时加入的分隔符和空白，只留数字，即发给服务器的形式；null 返回空串
     */
    public static String normalize(String phone) {
        if (phone == null) {
            return "";
        }
        // For example, "138 1234 5678" becomes "13812345678".
        return phone.replaceAll("[^0-9]", "");
    }

    /**
     * 恰为11位数字时有效
     */
    public static boolean isValid(String phone) {
        return phone != null && Pattern.matches("\\d{11}", phone);
    }
}
