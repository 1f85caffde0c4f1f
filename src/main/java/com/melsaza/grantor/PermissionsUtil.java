/*
 * Requests runtime permissions and reports the outcome to a PermissionListener as granted or
 * denied. requestPermission answers at once when every permission is already held, or when the
 * context is not a FragmentActivity. Otherwise it adds a PermissionFragment that carries the
 * listener, the permissions and an optional TipInfo. That fragment asks the system in onCreate and
 * handles the answer in onRequestPermissionsResult. It may show a dialog offering the app's
 * settings page, and then removes itself.
 */
package com.melsaza.grantor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

/**
 * 权限申请：已有权限直接回调，否则申请，被拒时可提示用户去设置里打开
 */
public class PermissionsUtil {

    private static final String TAG_FRAGMENT = "grantor_permission";
    /**
     * Passed with the request and checked on the answer, so results for any other request code are
     * ignored.
     */
    private static final int REQUEST_CODE = 64;

    public static void requestPermission(Context context, PermissionListener listener, String[] permission,
                                         boolean isShowTip, TipInfo tip) {
        // An empty permission array counts as all granted; a null one throws in hasPermission.
        if (hasPermission(context, permission)) {
            listener.permissionGranted(permission);
            return;
        }
        // Without a FragmentActivity there is no support fragment manager to host the request, so
        // the caller simply hears denied.
        if (!(context instanceof FragmentActivity)) {
            listener.permissionDenied(permission);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.listener = listener;
        fragment.permission = permission;
        // The tip is kept only when isShowTip is true; a null tip later means a refusal goes
        // straight to the listener.
        fragment.tip = isShowTip ? tip : null;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG_FRAGMENT).commitAllowingStateLoss();
    }

    /**
     * Returns false at the first permission not granted, so all of them must be held.
     */
    private static boolean hasPermission(Context context, String[] permission) {
        for (String p : permission) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 被拒后提示框的文字
     */
    public static class TipInfo {
        String title;
        String content;
        String cancel;
        String ensure;

        public TipInfo(String title, String content, String cancel, String ensure) {
            this.title = title;
            this.content = content;
            this.cancel = cancel;
            this.ensure = ensure;
        }
    }

    /**
     * Headless fragment that asks for the permissions and receives the answer.
     */
    public static class PermissionFragment extends Fragment {
        PermissionListener listener;
        String[] permission;
        TipInfo tip;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // 重建后已无回调，直接移除
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The answer arrives in this fragment's onRequestPermissionsResult.
            requestPermissions(permission, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || listener == null) {
                return;
            }
            // An empty grantResults, as from an interrupted request, is treated as a refusal.
            // Otherwise the permissions are checked again rather than read from grantResults, so
            // all of them must be held.
            if (grantResults.length > 0 && hasPermission(getActivity(), permission)) {
                listener.permissionGranted(permission);
            } else if (tip != null) {
                showTip();
            } else {
                listener.permissionDenied(permission);
            }
            // The fragment removes itself in every handled case, even while the tip dialog is
            // still open. The dialog is built on the activity's context and uses captured copies
            // of the listener and permissions.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        private void showTip() {
            final Context context = getActivity();
            final PermissionListener l = listener;
            final String[] p = permission;
            new AlertDialog.Builder(context)
                    .setTitle(tip.title)
                    .setMessage(tip.content)
                    .setCancelable(false)
                    .setNegativeButton(tip.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            l.permissionDenied(p);
                        }
                    })
                    .setPositiveButton(tip.ensure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 打开应用设置页，由用户手动授权
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + context.getPackageName()));
                            context.startActivity(intent);
                            // Opening settings still reports denied, and the listener is not told
                            // again if the user grants the permission there.
                            l.permissionDenied(p);
                        }
                    })
                    .show();
        }
    }
}
