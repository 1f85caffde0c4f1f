// Stand-in for com.milo.base's log helper L (library not served): writes to android.util.Log.
package com.milo.base.util;

import android.util.Log;

public class L {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
