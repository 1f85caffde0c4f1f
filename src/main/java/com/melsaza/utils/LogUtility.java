package com.melsaza.utils;

import android.util.Log;

/**
 * Tags are prefixed with "ITMS"; for example, tag "Net" is logged as "ITMS:Net".
 */
public class LogUtility {

    private static final String TAG = "ITMS";

    /**
     * 用户日志
     * @param msg
     */
    public static void log(String msg) {
        log(TAG, msg);
    }

    /**
     * 用户日志
     * @param tag
     * @param msg
     */
    public static void log(String tag, String msg) {
        // User logs are written at warn level, so they appear among the warnings.
        w(tag, msg);
    }

    /**
     * 测试日志
     * @param msg
     */
    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * 测试日志
     * @param tag
     * @param msg
     */
    public static void d(String tag, String msg) {
        Log.d(TAG + ":" + tag, msg);
    }


    /**
     * 错误日志
     * @param msg
     */
    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    /**
     * 错误日志
     * @param tag
     * @param msg
     */
    public static void w(String tag, String msg) {
        Log.w(TAG + ":" + tag, msg);
    }

    /**
     * 异常日志
     * @param msg
     */
    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * 异常日志
     * @param tag
     * @param msg
     */
    public static void e(String tag, String msg) {
        Log.e(TAG + ":" + tag, msg);
    }
}
