// Stand-in for the Baidu OCR ui module's CameraNativeHelper (native quality-control model, not
// available): the stand-in camera needs no model, so init loads nothing and reports no error.
package com.baidu.ocr.ui.camera;

import android.content.Context;

public class CameraNativeHelper {

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String token, CameraNativeInitCallback callback) {
    }

    public static void release() {
    }
}
