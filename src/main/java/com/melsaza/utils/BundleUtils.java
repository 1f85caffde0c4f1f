/*
 * Turns a Bundle into a log string with one "key:…, value:…" line per entry, each starting with a
 * newline; a null Bundle gives an empty string.
 */
package com.melsaza.utils;

import android.os.Bundle;

/**
 * Bundle内容转文字（日志用）
 */
public class BundleUtils {

    public static String printBundle(Bundle bundle) {
        if (bundle == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append("\nkey:").append(key).append(", value:").append(bundle.get(key));
        }
        return sb.toString();
    }
}
