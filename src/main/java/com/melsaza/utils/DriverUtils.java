/*
 * Static helpers for the app: a shared object-storage client for photo upload, reading the stored
 * login user, and date and version conversions. It also handles a 401 response by forcing a new
 * sign-in, and returns raw build values. The version helpers and the toast in isLoginSucess reach
 * the app through ItmsApp.getInstance().
 */
package com.melsaza.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.melsaza.activity.SignInActivity;
import com.melsaza.app.ItmsApp;
import com.melsaza.bean.LoginUserBean;
import com.melsaza.config.ServerSetting;
import com.melsaza.widget.MyAlertDialog;
import com.obs.services.ObsClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 司机App工具类
 */
public class DriverUtils {

    /**
     * 上传图片用对象云的值
     */
    public static final String prefix = "mobile/";
    public static final String ak = "YOUR_OBS_ACCESS_KEY";
    public static final String sk = "YOUR_OBS_SECRET_KEY";
    /**
     * Created on the first getObsClient call and reused by every later call.
     */
    private static ObsClient obsClient;

    public static ObsClient getObsClient() {
        if (obsClient == null) {
            // with the setting fleet.server, photos go to that server (path-style, its address being an IP)
            String server = ServerSetting.server();
            // The endpoint comes from ServerSetting when it returns a value, and falls back to a
            // fixed public endpoint when it returns null. The choice is made only once, so a later
            // change to the setting does not rebuild the client.
            obsClient = new ObsClient(ak, sk, server != null ? server : "obs.cn-east-2.myhuaweicloud.com");
        }
        return obsClient;
    }

    /**
     * Returns null when nothing is stored; otherwise the stored JSON is parsed into a
     * LoginUserBean.
     */
    public static LoginUserBean getLoginUser() {
        String loginUser = SpUserUtil.getLoginUser();
        if (!TextUtils.isEmpty(loginUser)) {
            LoginUserBean loginUserBean = GsonUtils.json2Bean(SpUserUtil.getLoginUser(), LoginUserBean.class);
            return loginUserBean;
        } else {
            return null;
        }
    }

    /**
     * 获取生成的list集合
     *
     * @return
     */
    public static List<String> getTestDatas() {
        // Returns the strings "0" through "19", twenty entries in all.
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            datas.add(i + "");
        }
        return datas;
    }

    /**
     * Formats in the device's default time zone as eight digits with no separators. This pattern
     * differs from the yyyy-MM-dd one that timeToLong parses, so the two do not round-trip.
     */
    public static String longToTime(long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        return simpleDateFormat.format(new Date(timestamp));
    }

    /**
     * Parses a yyyy-MM-dd string to local midnight in milliseconds. An unparsable string yields 0
     * after the stack trace is printed.
     */
    public static long timeToLong(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long timestamp = 0;
        try {
            timestamp = simpleDateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }


    /**
     * 获取App版本号
     *
     * @return
     */
    public static String getVersion() {
        // Stays empty when the package lookup fails.
        String version = "";
        PackageManager pm = ItmsApp.getInstance().getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(ItmsApp.getInstance().getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    public static int getAppVer() {
        // Falls back to 1 when the lookup throws.
        int appVersionCode = 1;
        try {
            PackageManager packageManager = ItmsApp.getInstance().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(ItmsApp.getInstance()
                    .getPackageName(), 0);
            appVersionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersionCode;
    }



    /**
     * Only code 401 triggers re-login, and only while the activity is neither destroyed nor
     * finishing. Any other code just shows errorMsg as a toast through the application context, so
     * it does not depend on the activity.
     */
    public static void isLoginSucess(int code, String errorMsg, Activity activity) {
        if (code == 401) {
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                //若是token 失效或者 用户掉线 重新登录
                MyAlertDialog myAlertDialog = new MyAlertDialog(activity);
                // The dialog cannot be cancelled, so the user must press the button. That clears
                // the stored user, opens SignInActivity and finishes the other screens through
                // AppManager. Unlike IntentUtil.intentLogin, this path does not remove the push
                // alias or tags.
                myAlertDialog.builder().setCancelable(false)
                        .setTitle("提示")
                        .setMsg("您的登录失效，请重新登录")
                        .setPositiveButton("好的", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SpUserUtil.clearUser();
                                Intent intent = new Intent(activity, SignInActivity.class);
                                activity.startActivity(intent);
                                AppManager.getAppManager().finishAllWithNoLogin();
                            }

                        }).show();
            }
        } else {
            MyToastUtils.showShortToast(ItmsApp.getInstance(), errorMsg);
        }
    }

    /**
     * 获取设备厂商
     *
     * @return
     */
    public static String getDeviceBrand() {
        // These three read Build directly on each call, so unlike Device they need no init.
        return android.os.Build.BRAND;
    }

    /**
     * 获取手机型号
     *
     * @return
     */
    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取手机Android 版本（4.4、5.0、5.1 ...）
     *
     * @return
     */
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }


}
