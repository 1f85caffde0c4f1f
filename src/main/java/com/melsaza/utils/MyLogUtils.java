/*
 * Writes error, debug and info messages to logcat under one fixed tag, so they can be filtered
 * together.
 */
package com.melsaza.utils;

import android.util.Log;

public class MyLogUtils {
    /***
     * 自定义log打印过滤器名称
     * *****/
    private static final String FILTER_NAME = "MyLogUtils";

    public static void error(String msg) {
        Log.e(FILTER_NAME, msg);
    }

    public static void degug(String msg) {
        Log.d(FILTER_NAME, msg);
    }

    public static void info(String msg) {
        Log.i(FILTER_NAME, msg);
    }

}
