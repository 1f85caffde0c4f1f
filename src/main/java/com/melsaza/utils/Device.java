/*
 * Copies the OS version, brand and model into static fields that the getters return. When
 * phone-state permission is granted, it also copies the telephony device id. init must run before
 * the getters, which otherwise return null. dump writes all four values to the debug log.
 */
package com.melsaza.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * 设备信息工具类
 */
public class Device {

    private static String DEVICE_ID;
    private static String SYSTEM_VERSION;
    private static String BRAND;
    private static String MODEL;

    private static boolean sHasInit = false;

    public static void init(Context ctx) {
        if (!sHasInit) {
            SYSTEM_VERSION = Build.VERSION.RELEASE;
            BRAND = Build.BRAND;
            MODEL = Build.MODEL;

            // Without READ_PHONE_STATE the device id is not read. DEVICE_ID then stays null, or
            // keeps a value from an earlier call, while the other three fields are still set.
            if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) ==
                    PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telManager = (TelephonyManager) ctx.getSystemService(Context
                        .TELEPHONY_SERVICE);
                DEVICE_ID = telManager.getDeviceId();
            }
        }

    }

    public static void dump() {
        Log.d("Device", "Device Info: device_id = " + DEVICE_ID
                +", system_version = " + SYSTEM_VERSION
                +", brand = " + BRAND
                +", model = " + MODEL);
    }

    public static String getDeviceId() {
        return DEVICE_ID;
    }

    /**
     * Unlike the other getters, this returns a constant and needs no init.
     */
    public static String getPlatform() {
        return "android";
    }

    public static String getSystemVersion() {
        return SYSTEM_VERSION;
    }

    public static String getBrand() {
        return BRAND;
    }

    public static String getModel() {
        return MODEL;
    }
}
