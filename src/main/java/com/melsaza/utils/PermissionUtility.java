/*
 * Wraps runtime permission requests. requestPermissionsNoNegativeButton asks the system for
 * permissions, first showing an explanation dialog when the system says one is due.
 * onRequestPermissionsResult, to which the Activity must forward its own callback, sorts the
 * outcome into granted and denied lists for a PermissionListener. Both sides share request code
 * 1024, and results with any other code are ignored, so other requests in the same Activity pass
 * through.
 */
package com.melsaza.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请，结果经PermissionListener回调
 */
public class PermissionUtility {

    private static final int REQUEST_CODE = 1024;

    public interface PermissionListener {
        void onAllPermissionGranted();

        void onPermissionsGranted(List<String> perms);

        void onPermissionsDenied(List<String> perms);

        /**
         * 用户关闭了权限说明框，未申请
         */
        void onPermissionRequestRejected();
    }

    /**
     * Returns true only if every listed permission is granted; with no permissions passed it
     * returns true.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限；之前被拒过时先显示说明（只有确定按钮，返回键关闭则算拒绝申请）
     */
    public static void requestPermissionsNoNegativeButton(final Activity activity, final PermissionListener listener,
                                                          String rationale, int positiveBtnResId, final String... perms) {
        // One permission needing a rationale is enough to show the dialog for the whole set.
        boolean showRationale = false;
        for (String perm : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                showRationale = true;
            }
        }
        if (!showRationale) {
            ActivityCompat.requestPermissions(activity, perms, REQUEST_CODE);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setPositiveButton(positiveBtnResId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, perms, REQUEST_CODE);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismissing the dialog without pressing the button, for example with the
                        // back key, reports a rejection and makes no request.
                        listener.onPermissionRequestRejected();
                    }
                })
                .show();
    }

    /**
     * 在Activity的onRequestPermissionsResult中调用
     */
    public static void onRequestPermissionsResult(Activity activity, PermissionListener listener, int requestCode,
                                                  String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // With two permissions, one granted and one denied, onPermissionsGranted gets the first
        // and onPermissionsDenied the second, and onAllPermissionGranted is not called; it follows
        // only when nothing was denied. Empty arrays, which the system gives when a request is
        // interrupted, trigger no callback.
        if (!granted.isEmpty()) {
            listener.onPermissionsGranted(granted);
        }
        if (!denied.isEmpty()) {
            listener.onPermissionsDenied(denied);
        } else if (!granted.isEmpty()) {
            listener.onAllPermissionGranted();
        }
    }
}
