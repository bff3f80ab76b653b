/*
 * Hashes a string with MD5 and writes the 16-byte digest as 32 lowercase hex characters, treating
 * null input as an empty string.
 */
package com.calsalia.baseproject.utils;

import java.security.MessageDigest;

/**
 * MD5 摘要工具类
 */
public class Md5Utils {

    /**
     * 计算字符串的 MD5 值，返回小写十六进制字符串
     */
    public static final String md5(String string) {
        if (string == null) {
            string = "";
        }
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] bytes = string.getBytes();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            bytes = messageDigest.digest();
            int j = bytes.length;
            char[] chars = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte b = bytes[i];
                // Java sign-extends b to an int before the shift, so the mask is needed. For 0xA5,
                // b >>> 4 gives 0x0FFFFFFA, and & 0xf leaves 0xA; with the next line this writes
                // "a5".
                chars[k++] = hexDigits[b >>> 4 & 0xf];
                chars[k++] = hexDigits[b & 0xf];
            }
            return new String(chars);
        } catch (Exception e) {
            return null;
        }
    }

}
