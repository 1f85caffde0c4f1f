// Stand-in for com.milo.base's DisplayUtils (library not served): dp/sp to pixels.
package com.milo.base.util;

import android.content.Context;

public class DisplayUtils {

    public static int convertDpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
