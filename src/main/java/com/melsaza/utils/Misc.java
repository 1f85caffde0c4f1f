/*
 * Input validation, where the empty check also keeps a null password from reaching matches and
 * throwing.
 */
package com.melsaza.utils;

import android.text.TextUtils;

/**
 * 输入校验
 */
public class Misc {

    /**
     * 密码：6-20位，不含空白字符
     */
    public static boolean isPwd(String pwd) {
        return !TextUtils.isEmpty(pwd) && pwd.matches("\\S{6,20}");
    }
}
