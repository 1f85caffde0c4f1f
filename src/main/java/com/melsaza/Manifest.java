package com.melsaza;

/**
 * Permission definitions go here.
 */
// Aapt 的 package 产出之物
public final class Manifest {

    // 跟资源相关的数据类型
    public static final class permission {

        // 数据类型下的各分量
        public static final String JPUSH_MESSAGE = "com.melsaza.permission.JPUSH_MESSAGE";
    }
}
