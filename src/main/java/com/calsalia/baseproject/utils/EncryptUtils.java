/*
 * Encrypts in a single call: it builds the key spec, gets a fresh Cipher, encrypts the UTF-8 bytes
 * of json in one doFinal and Base64-encodes the result, keeping no Cipher between calls.
 */
package com.calsalia.baseproject.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求签名加密：AES/ECB/PKCS5Padding，密钥为 key 的 UTF-8 字节（16位），结果为不换行的 Base64 文本（放在请求头里）
 */
public class EncryptUtils {

    public static String encrypt(String key, String json) throws GeneralSecurityException {
        // A key whose UTF-8 length is not 16, 24 or 32 bytes makes init throw InvalidKeyException;
        // non-ASCII characters count as several bytes.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        byte[] encrypted = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
