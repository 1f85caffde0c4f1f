/*
 * Checks whether the app may post notifications and, if not, asks the user through a DialogHelper
 * prompt whether to open the system settings. The listener's onNext runs at once when
 * notifications are on, or after the user cancels the prompt. Choosing to open settings starts the
 * settings screen and does not call onNext.
 */
package com.melsaza.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.melsaza.widget.dialog.DialogHelper;

/**
 * 通知权限：未开启时提示用户去设置里打开
 */
public class NotificationUtil {

    public interface OnNextLitener {
        void onNext();
    }

    /**
     * 通知已开启时直接onNext；否则弹框，确定去设置页，取消则onNext
     */
    public static void OpenNotificationSetting(final Activity activity, final OnNextLitener listener) {
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            listener.onNext();
            return;
        }
        DialogHelper dialogHelper = new DialogHelper(activity, DialogHelper.NOTIFICATION_UTIL, "检测到通知权限未开启，可能收不到工单消息，是否去开启？");
        dialogHelper.setOnComfirmClickListener(new DialogHelper.OnComfirmClickListener() {
            @Override
            public void onclick() {
                Intent intent;
                // Android 8.0 (API 26) and later have a screen just for the app's notification
                // settings; older versions fall back to the app details page, addressed by a
                // package: URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                } else {
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + activity.getPackageName()));
                }
                activity.startActivity(intent);
            }
        });
        dialogHelper.setOnCancelClickListener(new DialogHelper.OnCancelClickListener() {
            @Override
            public void onclick() {
                listener.onNext();
            }
        });
    }
}
