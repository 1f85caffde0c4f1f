package com.melsaza.utils;

import java.util.List;

/**
 * 检测工具类
 */
public class Check {

    /**
     * True for null as well as for an empty list, so callers need no separate null check.
     */
    public static boolean isListNullOrEmpty(List list){
        return list == null || list.isEmpty();
    }

    /**
     * True when the text parses as a float, so Float.valueOf can be called on it.
     */
    public static boolean isNumber(String s) {
        try {
            Float.valueOf(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
