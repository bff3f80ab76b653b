package com.calsalia.baseproject.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The login sends md5(password): the backend compares it with the stored digest. */
public class Md5UtilsTest {

    @Test
    public void digestIsLowerCaseHexAndNullHashesAsEmpty() {
        // 32 lower-case hex digits; an upper-case digest would not equal this string.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Utils.md5("123456"));
        // null is hashed as if it were the empty string, not rejected.
        assertEquals(Md5Utils.md5(""), Md5Utils.md5(null));
    }
}
