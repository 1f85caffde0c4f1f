/*
 * Keeps the signed-in driver's session in key-value preferences through Pref. signIn stores a true
 * flag plus nine driver, company and group values, and the getters read single values back.
 * signOut sets the flag to false, deletes the nine values, clears the user held by SpUserUtil and
 * deletes every stored CacheBean row. All methods are static and the class keeps no fields of its
 * own, so the stored preferences are the only shared state.
 */
package com.melsaza.driver;

import android.content.Context;

import com.melsaza.bean.CacheBean;
import com.melsaza.driver.model.Company;
import com.melsaza.driver.model.Driver;
import com.melsaza.driver.model.Group;
import com.melsaza.utils.LogUtility;
import com.melsaza.utils.Pref;
import com.melsaza.utils.SpUserUtil;

import org.litepal.LitePal;

import rx.Subscriber;
import rx.Subscription;

public class DriverManager {
    /**
     * Flag key; signOut overwrites it with false instead of deleting it, so the key stays present
     * after sign-out.
     */
    private static final String IS_SIGNED_IN_KEY = "is_signed_in";

    private static final String DRIVER_ID_KEY = "driver_id";
    private static final String DRIVER_NAME_KEY = "driver_name";
    private static final String DRIVER_TOKEN_KEY = "driver_token";
    private static final String DRIVER_MOBILE_KEY = "driver_mobile";
    private static final String DRIVER_INTERNAL_NUM_KEY = "driver_internal_num";

    private static final String DRIVER_COMPANY_ID_KEY = "driver_company_id";
    private static final String DRIVER_COMPANY_NAME_KEY = "driver_company_name";
    private static final String DRIVER_GROUP_ID_KEY = "driver_group_id";
    private static final String DRIVER_GROUP_NAME_KEY = "driver_group_name";

    public static boolean isSignedIn(Context context) {
        return Pref.obtainWithBool(context, IS_SIGNED_IN_KEY);
    }

    /**
     * Passes the subscriber straight to Pref; the caller stops receiving updates by unsubscribing
     * the returned Subscription.
     */
    public static Subscription observeSignedIn(Context context,Subscriber<Boolean> subscriber) {
        return Pref.observeWithBool(context, IS_SIGNED_IN_KEY,subscriber);
    }

    /**
     * Writes the flag first and then nine values. driver, company and group must all be non-null,
     * because a getter is called on each.
     */
    public static void signIn(Context context, Driver driver, Company company, Group group) {
        Pref.cache(context, IS_SIGNED_IN_KEY, true);
        Pref.cache(context, DRIVER_ID_KEY, driver.getDriverId());
        Pref.cache(context, DRIVER_NAME_KEY, driver.getName());
        Pref.cache(context, DRIVER_TOKEN_KEY, driver.getToken());
        Pref.cache(context, DRIVER_MOBILE_KEY, driver.getMobile());
        Pref.cache(context, DRIVER_INTERNAL_NUM_KEY, driver.getInternalNum());

        Pref.cache(context, DRIVER_COMPANY_ID_KEY, company.getCompanyId());
        Pref.cache(context, DRIVER_COMPANY_NAME_KEY, company.getName());
        Pref.cache(context, DRIVER_GROUP_ID_KEY, group.getDriverGroupId());
        Pref.cache(context, DRIVER_GROUP_NAME_KEY, group.getName());
    }

    public static void signOut(Context context) {
        LogUtility.log("DriverManager", "sign out");
        // The log line is written even when context is null; with a null context nothing is
        // cleared.
        if (context == null) {
            return;
        }

        // Only the flag is overwritten; the nine value keys below are removed outright.
        Pref.cache(context, IS_SIGNED_IN_KEY, false);
        Pref.delete(context, DRIVER_ID_KEY);
        Pref.delete(context, DRIVER_NAME_KEY);
        Pref.delete(context, DRIVER_TOKEN_KEY);
        Pref.delete(context, DRIVER_MOBILE_KEY);
        Pref.delete(context, DRIVER_INTERNAL_NUM_KEY);

        Pref.delete(context, DRIVER_COMPANY_ID_KEY);
        Pref.delete(context, DRIVER_COMPANY_NAME_KEY);
        Pref.delete(context, DRIVER_GROUP_ID_KEY);
        Pref.delete(context, DRIVER_GROUP_NAME_KEY);
        SpUserUtil.clearUser();
        // the cached documents belong to the user who signs out
        for (CacheBean cacheBean : LitePal.where().find(CacheBean.class)) {
            cacheBean.delete();
        }
    }

    /**
     * Returns whatever Pref.obtainWithInt gives for the key that signIn filled from
     * Driver.getDriverId.
     */
    public static int getDriverId(Context context) {
        return Pref.obtainWithInt(context, DRIVER_ID_KEY);
    }

    public static String getDriverName(Context context) {
        return Pref.obtainWithString(context, DRIVER_NAME_KEY);
    }

    public static String getDriverMobile(Context context) {
        return Pref.obtainWithString(context, DRIVER_MOBILE_KEY);
    }

    public static String getDriverToken(Context context) {
        return Pref.obtainWithString(context, DRIVER_TOKEN_KEY);
    }

    /**
     * Replaces the token alone, leaving the flag and the other stored values as they are.
     */
    public static void setDriverToken(Context context, String token) {
        Pref.cache(context, DRIVER_TOKEN_KEY, token);
    }
}
