/*
 * Decides whether the app is running on an emulator by combining several device probes: Bluetooth
 * adapter name, light sensor, Build fields, CPU text from /proc/cpuinfo, emulator pipe files and
 * dial-intent resolution. isEmulator runs the probes in order and records each result in the
 * shared static reportLog before logging it. hasEmulatorBuildFeatures also writes into that
 * buffer, so reportLog must exist before it runs. isEmulatorByBuildInfo records the Build fields
 * but takes its verdict from the EmulatorDetectUtil library. The manufacturer and screen-size
 * helpers stand alone.
 */
package com.calsalia.baseproject.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.snail.antifake.jni.EmulatorDetectUtil;
import com.calsalia.easydev.other.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;

/**
 * Description: Emulator Detector
 */
public class EmulatorDetector {

    /**
     * Tag passed to LogUtil.info by the detection and helper methods.
     */
    private static final String LOG_TAG = "EmulatorJudgeUtil";

    /**
     * Report text for the latest run only, because isEmulator and isEmulatorByBuildInfo each
     * replace it with a new buffer; it stays null until one of them has been called.
     */
    public static StringBuffer reportLog;

    /**
     * Emulator Pipes
     */
    private static String[] emulatorPipePaths = {
            "/dev/socket/qemud",
            "/dev/qemu_pipe"
    };

    /**
     * is Emulator
     *
     * @param context context
     * @return true is,false no.
     */
    public static boolean isEmulator(Context context) {
        // Any exception thrown by a probe ends the run here: it is logged and the method answers
        // false.
        try {
            boolean noBluetooth;
            boolean noLightSensor;
            boolean emulatorBuildFeatures;
            boolean emulatorPipes;
            boolean noDialer;
            boolean x86Cpu;
            // Created before any probe runs because hasEmulatorBuildFeatures appends to this
            // buffer.
            reportLog = new StringBuffer();
            reportLog.append("\n===========").append(TimeUtils.formatDate(new Date())).append("===========\n");
            //无蓝牙
            noBluetooth = hasNoBluetooth();
            //无光传感器
            noLightSensor = hasNoLightSensor(context);
            //设备参数
            emulatorBuildFeatures = hasEmulatorBuildFeatures(context);
            //cpu
            x86Cpu = hasX86Cpu();
            //模拟器特有文件
            emulatorPipes = hasEmulatorPipes();
            //打电话
            noDialer = cannotDial(context);
            // Records all six probe results, including the dial check, so the logged report shows
            // every signal.
            reportLog.append("\n 蓝牙：notHasBlueTooth()->").append(noBluetooth)
                    .append("\n 光传感器：notHasLightSensorManager()->").append(noLightSensor)
                    .append("\n 设备参数：isFeatures()->").append(emulatorBuildFeatures)
                    .append("\n cpu：checkIsNotRealPhone()->").append(x86Cpu)
                    .append("\n 模拟器特有文件：checkPipes()->").append(emulatorPipes)
                    .append("\n 打电话：isJumpTel()->").append(noDialer);

            LogUtil.info(LOG_TAG, "isEmulatorLog->" + reportLog.toString());
            // A single true probe is enough; for example, a device with a named Bluetooth adapter
            // but no light sensor yields true.
            return noBluetooth || noLightSensor || emulatorBuildFeatures || x86Cpu || emulatorPipes;
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
        // Reached only after an exception.
        return false;
    }

    /**
     * Fills a fresh report with the Build fields, then returns whatever the library's
     * EmulatorDetectUtil.isEmulator decides.
     */
    public static boolean isEmulatorByBuildInfo(Context context) {
        try {
            reportLog = new StringBuffer();
            reportLog.append("\n===========").append(TimeUtils.formatDate(new Date())).append("===========\n");
            reportLog.append("\n=======================================\n")
                    .append("Build.FINGERPRINT->").append(Build.FINGERPRINT)
                    .append("\n Build.MODEL->").append(Build.MODEL)
                    .append("\n Build.SERIAL->").append(Build.SERIAL)
                    .append("\n Build.MANUFACTURER->").append(Build.MANUFACTURER)
                    .append("\n Build.BRAND->").append(Build.BRAND)
                    .append("\n Build.DEVICE->").append(Build.DEVICE)
                    .append("\n Build.PRODUCT->").append(Build.PRODUCT)
                    .append("\n===================================\n");
            return EmulatorDetectUtil.isEmulator(context);
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
            // On failure the exception message is added to the report, so readers can see why
            // false came back.
            reportLog.append("\n=======================================\n")
                    .append(e.getMessage())
                    .append("\n=======================================\n");
        }
        return false;
    }

    /**
     * 设备参数判断
     */
    public static boolean hasEmulatorBuildFeatures(Context context) {
        // Needs reportLog already created. Called before any detection run, this append throws
        // NullPointerException.
        reportLog.append("\n==========isFeatures()=========\n")
                .append("Build.FINGERPRINT->").append(Build.FINGERPRINT)
                .append("\n Build.MODEL->").append(Build.MODEL)
                .append("\n Build.SERIAL->").append(Build.SERIAL)
                .append("\n Build.MANUFACTURER->").append(Build.MANUFACTURER)
                .append("\n Build.BRAND->").append(Build.BRAND)
                .append("\n Build.DEVICE->").append(Build.DEVICE)
                .append("\n Build.PRODUCT->").append(Build.PRODUCT)
                .append("\n==========isFeatures()=========\n");
        // Checks differ in case handling: the first "generic" test and the MODEL, MANUFACTURER,
        // BRAND and PRODUCT tests are case-sensitive, while the vbox, test-keys and x86 tests
        // lowercase the fingerprint. A BRAND and DEVICE both starting with "generic" match
        // together, but either one alone does not.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.FINGERPRINT.toLowerCase().contains("x86")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /**
     * 是否能打电话
     */
    public static boolean cannotDial(Context context) {
        // Builds a dial intent for a tel: URI to ask whether any installed app can place a call.
        Intent intent = new Intent();
        intent.setData(Uri.parse("tel:" + "123456"));
        intent.setAction(Intent.ACTION_DIAL);
        // resolveActivity returns null when no activity handles the intent, which this method
        // reports as true.
        return intent.resolveActivity(context.getPackageManager()) == null;
    }

    /**
     * judge is Lenovo Device
     *
     * @return true is,false no.
     */
    public static boolean isLenovoDevice() {
        String manufacturer = Build.MANUFACTURER;
        LogUtil.info(LOG_TAG, "Build.MANUFACTURER->" + manufacturer);
        // Compared ignoring case, so any capitalisation of the name matches; a null manufacturer
        // gives false.
        if ("LENOVO".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }

    /**
     * judge is Xiaomi Device
     *
     * @return true is,false no.
     */
    public static boolean isXiaomiDevice() {
        String manufacturer = Build.MANUFACTURER;
        LogUtil.info(LOG_TAG, "Build.MANUFACTURER->" + manufacturer);
        // Same case-insensitive comparison as the check above, against a different manufacturer
        // name.
        if ("xiaomi".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }

    /**
     * judge is Pad
     *
     * @param context context
     * @return true is,false no.
     */
    public static boolean isPad(Context context) {
        // Masks out the size bits of screenLayout; large and xlarge screens count as a pad, small
        // and normal do not.
        boolean isPad = (context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        LogUtil.info(LOG_TAG, "isPad->" + isPad);
        return isPad;
    }

    /**
     * 是否可连接蓝牙
     */
    public static boolean hasNoBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null default adapter means the device has no Bluetooth hardware.
        if (bluetoothAdapter == null) {
            return true;
        } else {
            // 模拟器无蓝牙 getName() is null
            String name = bluetoothAdapter.getName();
            // A null or empty adapter name is also treated as having no Bluetooth.
            if (TextUtils.isEmpty(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * no Light Sensor
     */
    public static Boolean hasNoLightSensor(Context context) {
        // getDefaultSensor returns null when the device has no light sensor.
        Sensor lightSensor = ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE))
                .getDefaultSensor(Sensor.TYPE_LIGHT);
        return lightSensor == null ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * whether the cpu info names an intel or amd cpu
     *
     * @return true is,false no.
     */
    public static boolean hasX86Cpu() {
        // readCpuInfo returns lowercased text, or an empty string on failure, in which case this
        // method answers false.
        String cpuInfo = readCpuInfo();
        // Plain substring search over the whole text; for example, "GenuineIntel" becomes
        // "genuineintel", which contains "intel".
        if (cpuInfo.contains("intel") || cpuInfo.contains("amd")) {
            return true;
        }
        return false;
    }

    /**
     * is has Emulator Pipes
     *
     * @return true is ,false no
     */
    public static boolean hasEmulatorPipes() {
        // Stops at the first path that exists; the paths are checked in array order.
        for (String pipe : emulatorPipePaths) {
            File qemu_socket = new File(pipe);
            if (qemu_socket.exists()) {
                Log.v("Result:", "Find pipes!");
                return true;
            }
        }
        Log.i("Result:", "Not Find pipes!");
        return false;
    }

    /**
     * the cpu info
     *
     * @return the read info
     */
    public static String readCpuInfo() {
        String result = "";
        try {
            // Reads the file through a child cat process instead of opening it directly.
            String[] args = {"/system/bin/cat", "/proc/cpuinfo"};
            ProcessBuilder cmd = new ProcessBuilder(args);

            Process process = cmd.start();
            StringBuffer sb = new StringBuffer();
            String str;
            BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
            while ((str = br.readLine()) != null) {
                // Lines are joined with no separator, so text from adjacent lines runs together,
                // but substring checks still find each word.
                sb.append(str);
            }
            br.close();
            // Lowercased here so the lowercase needles in hasX86Cpu match regardless of how the
            // kernel spells them.
            result = sb.toString().toLowerCase();
        } catch (IOException ex) {
        }
        // An IOException is swallowed and leaves the result empty.
        return result;
    }

}
