/*
 * Keeps a process-wide list of open activities in the order they were added, so callers can get
 * the newest live one, finish all of one class, or finish all except the sign-in screen. A single
 * lazily created instance owns the list. Each list method first prunes entries that are finishing
 * or destroyed, so stale activities never reach callers. The finishing methods loop over a copy of
 * the list, so removing from the real list inside the loop cannot throw a
 * ConcurrentModificationException.
 */
package com.melsaza.utils;

import android.app.Activity;

import com.melsaza.activity.SignInActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 页面栈管理：记录打开的界面（BaseActivity加入），已结束的界面在每次访问时移除
 */
public class AppManager {

    private static AppManager instance;
    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    /**
     * Synchronized so that two threads making the first call cannot create two instances with
     * separate lists.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        removeFinished();
        activityStack.add(activity);
    }

    /**
     * 当前（最后打开且未结束的）界面，没有时为null
     */
    public Activity currentActivity() {
        removeFinished();
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    /**
     * 结束指定类的所有界面
     */
    public void finishActivity(Class<?> cls) {
        removeFinished();
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }

    /**
     * 结束登录页以外的所有界面
     */
    public void finishAllWithNoLogin() {
        removeFinished();
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!(activity instanceof SignInActivity)) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }

    private void removeFinished() {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.isFinishing() || activity.isDestroyed()) {
                iterator.remove();
            }
        }
    }
}
