/*
 * Declares two no-argument callbacks that an implementer receives when the app's visibility
 * changes.
 */
package com.jude.ferryman.record;

/**
 * Activity的前后台状态监听
 */
public interface ApplicationStateListener {

    void onEnterForeground();

    void onEnterBackground();
}
