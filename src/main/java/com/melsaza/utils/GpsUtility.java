/*
 * Answers location questions from the system LocationManager. It reports whether a GPS provider
 * exists at all, and whether GPS or network location is switched on. isOpen is true when either
 * provider is enabled, so network location alone is enough.
 */
package com.melsaza.utils;

import android.content.Context;
import android.location.LocationManager;

import java.util.List;

public class GpsUtility {

    /**
     * 设备是否有Gps
     *
     * @return
     */
    public static boolean hasGPSDevice(Context context) {
        final LocationManager mgr = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // A missing location service or an empty provider list both count as having no GPS
        // hardware.
        if (mgr == null)
            return false;
        final List<String> providers = mgr.getAllProviders();
        if (providers == null || providers.isEmpty())
            return false;
        return providers.contains(android.location.LocationManager.GPS_PROVIDER);
    }

    /**
     * 定位是否开启
     *
     * @return
     */
    public static boolean isOpen(Context context) {
        return isGpsOpen(context) || isNetworkOpen(context);
    }

    /**
     * 判断网络定位是否开启
     *
     * @return
     */
    public static boolean isNetworkOpen(Context context) {
        return isOpenWithType(context, android.location.LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 判断GPS定位是否开启
     *
     * @param context
     * @return
     */
    public static boolean isGpsOpen(Context context) {
        return isOpenWithType(context, android.location.LocationManager.GPS_PROVIDER);
    }

    private static boolean isOpenWithType(Context context, String locProvider) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context
                .LOCATION_SERVICE);
        // Reports only whether the provider is enabled in settings, not whether a location fix is
        // available.
        return locationManager.isProviderEnabled(locProvider);
    }


}
