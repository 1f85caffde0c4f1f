/*
 * Converts pixels to dp by delegating to DensityUtil.px2dip, with the same rounding.
 */
package com.melsaza.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class SizeUtils {

    public static int px2dp(Context context, int pxValue) {
        return DensityUtil.px2dip(context, pxValue);
    }
}
