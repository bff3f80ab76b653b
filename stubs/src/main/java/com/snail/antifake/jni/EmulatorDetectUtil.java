/*
 * Stand-in for com.snail.antifake.jni.EmulatorDetectUtil (the native emulator check of the
 * "antifake" library, not served by Maven Central and native only): there is no device to probe
 * here, so the check answers "not an emulator".
 */
package com.snail.antifake.jni;

import android.content.Context;

public class EmulatorDetectUtil {

    /**
     * @return false: not an emulator
     */
    public static boolean isEmulator(Context context) {
        return false;
    }
}
