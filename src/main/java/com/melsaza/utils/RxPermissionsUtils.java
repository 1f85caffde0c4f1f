/*
 * Checks the read-external-storage permission. When it is granted, onRequestLater runs at once.
 * Otherwise the permission is requested with code 1025 if the context is an Activity, and
 * onRequestBefore runs straight away, before the user answers.
 */
package com.melsaza.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 读取存储卡权限：已授权时onRequestLater，否则申请权限并onRequestBefore
 */
public class RxPermissionsUtils {

    private static final int REQUEST_CODE = 1025;

    public static void requestReadExternalStorage(Context context, onRequestPermissionsListener listener) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            listener.onRequestLater();
            return;
        }
        // A non-Activity context cannot request permissions, so only onRequestBefore is called.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE);
        }
        listener.onRequestBefore();
    }
}
