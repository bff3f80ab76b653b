/*
 * Holds fixed app constants (base URL, version, package name, file provider authority) and static
 * helpers that map the device brand to a short ROM tag, create private folders under the app's
 * files directory, and read the saved server-to-device time difference from PreferenceStore. None
 * of the helpers keep state of their own.
 */
package com.calsalia.baseproject;

import android.content.Context;

import com.calsalia.baseproject.utils.BrandUtils;
import com.calsalia.baseproject.utils.PreferenceStore;

import java.io.File;

public class StorageUtils {


    public final static String BASE_URL="https://t.app-server.example/jthk/";//基础链接

    public final static int SOURCE_ID = 8;//后台对应的版本区分值
    public static final String ENCRYPT_KEY = "YOUR_ENCRYPT_KEY"; //加密字符串

    public static final String VERSION_NAME = "1.0.9";
    public static final long VERSION_CODE = 2025082215;

    public static final String PACKAGE_NAME = "com.zaldenex.hukaohelper";

    public static final String CHANNEL = "1";     // 渠道

    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Resolves to "com.zaldenex.hukaohelper.fileprovider"; it must match the FileProvider authority
     * declared in the manifest.
     */
    public static final String FILE_PROVIDER_AUTHORITY = PACKAGE_NAME + ".fileprovider";

    /**
     * Brands are checked in a fixed order and the first match wins, so a device for which both
     * isHonor and isHuawei are true reports "honor". When no check matches the result is "", never
     * null.
     */
    public static String getRomName() {
        if (BrandUtils.isXiaomi()){
            return "mi";
        } else if (BrandUtils.isHonor()){
            return "honor";
        } else if (BrandUtils.isHuawei()){
            return "huawei";
        } else if (BrandUtils.isOppo()){
            return "oppo";
        } else if (BrandUtils.isVivo()){
            return "vivo";
        } else if (BrandUtils.isSamsung()){
            return "samsung";
        } else if (BrandUtils.isLenovo()){
            return "lenovo";
        }
        return "";
    }

    /**
     * A null context gives null. mkdir creates only the last folder. The returned path has no
     * trailing separator, unlike getVoiceRecordDir.
     */
    public static String getPicDir(Context context) {
        if (context == null)
            return null;
        String dir = context.getFilesDir().getAbsolutePath()
                + File.separator + "boao_pic";
        File file = new File(dir);
        if (!file.exists())
            file.mkdir();
        return dir;
    }

    /**
     * 获取录音文件目录路径，
     * 结尾已经带了"/"，无需重复添加
     */
    public static String getVoiceRecordDir(Context context) {
        // Unlike getPicDir this uses mkdirs, so any missing parent folders are created as well.
        if (context == null)
            return null;
        String filename = context.getFilesDir().getAbsolutePath()
                + File.separator + "boao_record_voice" + File.separator;
        File file = new File(filename);
        if (!file.exists())
            file.mkdirs();
        return filename;
    }

    /**
     * 服务器时间与本机时间的差值（毫秒，字符串），由 BaseFragment/BaseActivity.saveTimeDifference 保存
     */
    public static String getTimeDifference() {
        // The value is kept as a string, so callers parse it themselves and must handle whatever
        // the store returns for a key that was never saved.
        return PreferenceStore.getInstance().getString(PrefKeys.SYSTEM_PHONE_TIME_DIFFERENCE);
    }

}
