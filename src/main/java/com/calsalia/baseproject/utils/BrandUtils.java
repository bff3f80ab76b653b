/*
 * Reads the device brand and manufacturer strings from Build once, caches them in static fields,
 * and compares them case-insensitively against fixed lowercase literals in the is* checks.
 * getBrandId runs those checks in a fixed order and caches the first match as a numeric ID. The
 * cached strings and the ID are shared by every caller in the process.
 */
package com.calsalia.baseproject.utils;

import android.os.Build;
import android.util.Log;

public class BrandUtils {

    private static final String TAG = "MyBrandUtils";
    /**
     * An empty string means the value has not been read yet. The getters test for empty rather
     * than only null, so a device whose Build value is empty is read again on every call.
     */
    private static String brand = "";
    private static String manufacturer = "";

    /**
     * This field is public and can be changed, and 0 means no brand has matched. A device that
     * matches none of the checks therefore runs them all again on every getBrandId call.
     */
    public static int brandId = 0;

    public final static int ID_XIAOMI = 2000;
    public final static int ID_HUAWEI = 2001;
    public final static int ID_LENOVO = 2003;
    public final static int ID_OPPO = 2004;
    public final static int ID_VIVO = 2005;
    public final static int ID_HONOR = 2006;
    public final static int ID_SAMSUNG = 2007;


    public static String getBrand() {
        if (brand == null || brand.isEmpty()) {
            // The second check inside the class lock stops two racing threads from both reading
            // and logging the value.
            synchronized (BrandUtils.class) {
                if (brand == null || brand.isEmpty()) {
                    brand = Build.BRAND;
                    Log.i(TAG, "get BRAND by Build.BRAND :" + brand);
                }
            }
        }
        return brand;
    }

    //获取品牌名称
    public static String getBrandName() {
        return BrandUtils.getBrand();
    }

    //获取厂商名
    public static String getManufacturerName() {
        return BrandUtils.getManufacturer();
    }

    public static int getBrandId() {
        if (brandId != 0) {
            return brandId;
        }
        // Order matters here. Any device that passes isHonor also passes the third clause of the
        // check after it, so isHonor must run first to get its own ID. A device whose brand alone
        // matches that literal falls through and gets the following ID.
        if (isXiaomi()) {
            brandId = ID_XIAOMI;
        } else if (isHonor()) {
            brandId = ID_HONOR;
        } else if (isHuawei()) {
            brandId = ID_HUAWEI;
        } else if (isOppo()) {
            brandId = ID_OPPO;
        } else if (isVivo()) {
            brandId = ID_VIVO;
        } else if (isSamsung()) {
            brandId = ID_SAMSUNG;
        }

        return brandId;
    }

    public static String getManufacturer() {
        if (manufacturer == null || manufacturer.isEmpty()) {
            synchronized (BrandUtils.class) {
                if (manufacturer == null || manufacturer.isEmpty()) {
                    manufacturer = Build.MANUFACTURER;
                    Log.i(TAG, "get MANUFACTURER by Build.MANUFACTURER :" + manufacturer);
                }
            }
        }
        return manufacturer;
    }

    //判断是否为荣耀手机
    public static boolean isHonor() {
         return "honor".equalsIgnoreCase(getBrandName()) &&
                "honor".equalsIgnoreCase(getManufacturerName());
    }

    //判断是否为华为手机
    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(getBrandName()) ||
                "huawei".equalsIgnoreCase(getManufacturerName()) ||
                "honor".equalsIgnoreCase(getBrandName());
    }

    //判断是否为OPPO手机
    public static boolean isOppo() {
        // Calling equalsIgnoreCase on the literal means a null brand or manufacturer returns false
        // instead of throwing. Case is ignored, so an upper-case Build value still matches its
        // lowercase literal.
        return "oppo".equalsIgnoreCase(getBrandName()) ||
                "realme".equalsIgnoreCase(getBrandName()) ||
                "oneplus".equalsIgnoreCase(getBrandName()) ||

                "oppo".equalsIgnoreCase(getManufacturerName()) ||
                "realme".equalsIgnoreCase(getManufacturerName()) ||
                "oneplus".equalsIgnoreCase(getManufacturerName())
                ;
    }

    //判断是否为三星手机
    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(getBrandName()) ||
                "samsung".equalsIgnoreCase(getManufacturerName());
    }

    //判断是否为VIVO手机
    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(getBrandName()) ||
                "vivo".equalsIgnoreCase(getManufacturerName());
    }

    //判断是否为小米手机
    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(getBrandName()) ||
                "xiaomi".equalsIgnoreCase(getManufacturerName());
    }

    //判断是否为联想手机
    public static boolean isLenovo() {
        return "lenovo".equalsIgnoreCase(getBrandName()) ||
                "lenovo".equalsIgnoreCase(getManufacturerName());
    }


}
