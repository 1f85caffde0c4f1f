/*
 * Checks connectivity through ConnectivityManager and reports connectivity broadcasts to a
 * listener. One static receiver and one static listener are shared by all callers, so only one
 * registration is active at a time. Calling listen2NetworChange again replaces both.
 * unListen2NetworChange must be given a context that can unregister the receiver that was
 * registered. setNetworkListener swaps the listener without touching the registration.
 */
package com.melsaza.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @描述 网络检测工具类
 * @描述 <p>描述：网络检测工具类</p>
 */
public class NetworkUtility {

    // 链接改变时广播接收器
    private static BroadcastReceiver mNetworkReceiver = null;

    // 网络链接改变监听器
    private static OnNetworkChangeListener mNetworkListener = null;

    /**
     * 是否网络已链接
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context or no active network gives false. Otherwise the answer is isAvailable of
        // the active network, not whether it is connected.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context
                    .CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 是否WiFi已经连接
     * @param context
     * @return
     */
    public static boolean isWifiConnected(Context context) {
        return isConnectedWithType(context, ConnectivityManager.TYPE_WIFI);
    }

    /**
     * 是否移动网络已经连接
     * @param context
     * @return
     */
    public static boolean isMobileConnected(Context context) {
        return isConnectedWithType(context, ConnectivityManager.TYPE_MOBILE);
    }

    private static boolean isConnectedWithType(Context context, int connectedType) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context
                    .CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            // Only the active network is compared. With WiFi active and mobile data also on,
            // isMobileConnected returns false.
            if (mNetworkInfo != null && mNetworkInfo.getType() == connectedType) return true;
        }
        return false;
    }

    /**
     * 注册监听网络链接
     * @param context
     */
    public static void listen2NetworChange(final Context context) {
        listen2NetworChange(context, null);
    }

    /**
     * 注册监听网络链接
     * @param context
     * @param networkListener
     */
    public static void listen2NetworChange(final Context context, OnNetworkChangeListener networkListener) {
        // Any earlier receiver is unregistered first, so repeated calls do not leave extra
        // receivers registered. The one-argument overload passes a null listener, so broadcasts
        // are ignored until setNetworkListener supplies one.
        unListen2NetworChange(context);
        mNetworkListener = networkListener;
        IntentFilter mIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetworkReceiver = new ConnectionChangeReceiver();
        context.registerReceiver(mNetworkReceiver, mIntentFilter);
    }

    /***
     * 取消注册监听网络链接
     * @param context
     */
    public static void unListen2NetworChange(final Context context) {
        if (mNetworkReceiver != null) {
            // Android rejects unregistering a receiver that this context did not register, so pass
            // the context used for registration.
            context.unregisterReceiver(mNetworkReceiver);
            mNetworkReceiver = null;
        }

    }

    /**
     * 网络链接监听广播接收器
     * @see OnNetworkChangeListener
     */
    public static class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The static listener is read at each broadcast, so a listener set later through
            // setNetworkListener takes effect without re-registering.
            if (mNetworkListener != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context
                        .CONNECTIVITY_SERVICE);
                NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                // 没有移动或WiFi模块的设备返回null
                if ((mobNetInfo == null || !mobNetInfo.isConnected())
                        && (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
                    mNetworkListener.onChange(false);
                } else {
                    mNetworkListener.onChange(true);
                }
            }
        }
    }

    /**
     * 设置网络监听器
     * @param networkListener
     */
    public static void setNetworkListener(OnNetworkChangeListener networkListener) {
        mNetworkListener = networkListener;
    }

    public interface OnNetworkChangeListener {

        /**
         * 网络链接发生改变通知
         * @param networkConnected
         */
        void onChange(boolean networkConnected);
    }
}
