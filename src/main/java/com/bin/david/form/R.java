package com.bin.david.form;

// Aapt 的 package 产出之物
public final class R {

    // 跟资源相关的数据类型
    public static final class string {

        // 数据类型下的各分量
        public static final int app_name = 2131755078;
    }
}
