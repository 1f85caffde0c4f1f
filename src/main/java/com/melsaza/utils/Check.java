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
}
