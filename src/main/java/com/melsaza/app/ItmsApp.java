/*
 * Application entry point: it stores the running instance for static access and initializes image
 * loading, the local database, page tracking, and the JPush and analytics SDKs.
 */
package com.melsaza.app;

import android.app.Application;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.jude.ferryman.record.PageManager;

import org.litepal.LitePal;
import org.xutils.x;

/**
 * 应用入口：保存实例并初始化各个库
 */
public class ItmsApp extends Application {

    private static ItmsApp instance;

    /**
     * Returns null until onCreate has run.
     */
    public static ItmsApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored before the libraries start, so code they trigger can already use
        // getInstance.
        instance = this;
        // 图片加载(x.image)
        x.Ext.init(this);
        // 本地缓存数据库(CacheBean)
        LitePal.initialize(this);
        // 页面栈记录，须在第一个页面启动前注册
        PageManager.init(this);
        // 极光推送与统计
        JPushInterface.setDebugMode(false);
        // Debug mode is set before init.
        JPushInterface.init(this);
        JAnalyticsInterface.init(this);
    }
}
