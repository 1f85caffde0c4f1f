/*
 * Handles push broadcasts from the JPush SDK, telling them apart by intent action. Most actions
 * are only logged. When the user opens a notification, openNotification reads the stored user role
 * and starts that role's home screen. Any exception raised while handling a broadcast is caught
 * and printed, so onReceive never throws back to the system.
 */
package com.melsaza.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.melsaza.activity.MainNewActivity;
import com.melsaza.station.NewStationMainAct;
import com.melsaza.station.TechnicianMainAct;
import com.melsaza.system.SystemMainAct;
import com.melsaza.team.ManagementMainAct;
import com.melsaza.utils.AppManager;
import com.melsaza.utils.BundleUtils;
import com.melsaza.utils.SpUserUtil;

public class MyJPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + BundleUtils.printBundle(bundle));

            // Actions matching none of these strings fall through every branch and are ignored.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // registration broadcasts need no handling
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

                // Only the opened action reaches this call, so a notification that merely arrives
                // starts no screen.
                openNotification(context, intent.getExtras());

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // The connection flag reads as false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            }
        } catch (Exception e){
            // Catching Exception also covers a null extras bundle, which would fail at the first
            // bundle lookup in the message branches.
            e.printStackTrace();
        }

    }

    /**
     点击通知打开界面
     */
    private void openNotification(Context context,Bundle bundle){
        bundle.getString("cn.jpush.android.EXTRA");
        // Started from outside an activity, the home screen needs a task of its own.
        context = new ContextWrapper(context) {
            @Override
            public void startActivity(Intent intent) {
                // addFlags returns the same intent, so the flagged intent is the one handed to the
                // wrapped context.
                super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };

        // The stored role picks the home screen. Any role other than "0" to "4", including null,
        // opens nothing.
        String role = SpUserUtil.getRole();
        if("0".equals(role)){
            // The foreground activity is preferred as the launch context. Without one, the
            // receiver's context is used.
            Activity activity = AppManager.getAppManager().currentActivity();
            if(activity != null){
                // Launching from the activity itself bypasses the wrapper, so no NEW_TASK flag is
                // added on this path.
                MainNewActivity.actionStart(activity);
            }else {
                MainNewActivity.actionStart(context);
            }

        }else if("1".equals(role)){
            // Roles 1 to 4 always launch through the wrapped context, so any startActivity call
            // made on it gets FLAG_ACTIVITY_NEW_TASK added.
            ManagementMainAct.actionStart(context);
        }else if("2".equals(role)){
            NewStationMainAct.actionStart(context);
        }else if("3".equals(role)){
            TechnicianMainAct.actionStart(context);
        }else if("4".equals(role)){
            SystemMainAct.actionStart(context);
        }

    }
}
