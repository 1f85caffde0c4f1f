/*
 * Shared constants for the app: an external-storage path for a downloaded update package, an app
 * id, four role tags and two add/update origin markers.
 */
package com.melsaza.config;

import android.os.Environment;

public interface IFrom {
    /**
     * app更新 存储路径
     */
    String APK_SAVE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MNUpdateAPK/update.apk";

    /**
     *  微信分享存储的
     */
    String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";

    /**
     * 用户角色的标示: 司机:  服务站: 经理: 技师:
     */
    String DRIVER_TAG = "driverTag";
    String STATION_TAG = "stationTag";
    String MANAGER_TAG = "managerTag";
    String TECHNICIAN_TAG = "technicianTag";
    /**
     * 图片上传的from标示,来自那个fragment
     */
    int fromIndex = 0;

    @interface IndexFrom {
    }

    /**
     * Interface fields are implicitly public static final, so these two are compile-time
     * constants, 0 for add and 1 for update.
     */
    int FROM_ADD = 0;
    int FROM_UPDATE = 1;
}
