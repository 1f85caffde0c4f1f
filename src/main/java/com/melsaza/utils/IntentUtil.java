/*
 * Signs the user out and returns to the sign-in screen. First it removes the push alias and the
 * push tag that belong to the stored role.
 */
package com.melsaza.utils;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.melsaza.activity.SignInActivity;
import com.melsaza.driver.DriverManager;

import java.util.HashSet;
import java.util.Set;

/**
 * 页面跳转工具类
 */
public class IntentUtil {

    /**
     * Removes the push alias and the role's tag (roles 3 and 4 share technicianTag) before signing
     * out. The sequence 1 matches TeamNavigateImpl.DEFAULT_SEQUENCE.
     */
    public static void intentLogin(Context context) {
        // The role string is the one saved by TeamNavigateImpl.switchUser. An empty or unknown
        // role skips the push cleanup entirely, but the sign-out and the jump to sign-in still
        // happen.
        String role = SpUserUtil.getRole();
        if ("0".equals(role)) {//driver
            JPushInterface.deleteAlias(context, 1);
            Set<String> tags = new HashSet<>();
            tags.add("driverTag");
            JPushInterface.deleteTags(context, 1, tags);
        } else if ("1".equals(role)) {//manager
            JPushInterface.deleteAlias(context, 1);
            Set<String> tags = new HashSet<>();
            tags.add("managerTag");
            JPushInterface.deleteTags(context, 1, tags);
        } else if ("2".equals(role)) {//station
            JPushInterface.deleteAlias(context, 1);
            Set<String> tags = new HashSet<>();
            tags.add("stationTag");
            JPushInterface.deleteTags(context, 1, tags);
        } else if ("3".equals(role) || "4".equals(role)) {//technician, system
            JPushInterface.deleteAlias(context, 1);
            Set<String> tags = new HashSet<>();
            tags.add("technicianTag");
            JPushInterface.deleteTags(context, 1, tags);
        }
        DriverManager.signOut(context);
        Intent intent = new Intent(context, SignInActivity.class);
        //不保留整个栈中的activity FLAG_ACTIVITY_CLEAR_TASK 并且只能作用于新buid的任务栈
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The NEW_TASK flag lets callers pass a non-Activity context, such as the application
        // context.
        context.startActivity(intent);
    }
}
