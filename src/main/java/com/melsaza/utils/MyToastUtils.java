/*
 * Shows a short toast using the application context of the context passed in, and does nothing
 * when that context is null.
 */
package com.melsaza.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class MyToastUtils {

    public static void showShortToast(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
