/*
 * Reads and writes the private preferences file "pref" through typed setters, getters that fall
 * back to false, 0 or an empty string for missing keys, and an Rx stream for a boolean key. Writes
 * use apply, so a read right after a write already sees the new value while the disk write happens
 * later.
 */
package com.melsaza.utils;

import android.content.Context;
import android.content.SharedPreferences;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * SharedPreferences读写，键值存于文件 "pref"
 */
public class Pref {

    private static final String PREF_NAME = "pref";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void cache(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void cache(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static void cache(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void delete(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static boolean obtainWithBool(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static int obtainWithInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static String obtainWithString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    /**
     * 先发出当前值，之后该键每次变化再发出新值；取消订阅后停止监听
     */
    public static Subscription observeWithBool(final Context context, final String key, Subscriber<Boolean> subscriber) {
        // Each subscription registers its own listener when subscribed and removes it through the
        // subscription added to the subscriber when unsubscribed.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> s) {
                final SharedPreferences preferences = sp(context);
                final SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
                    @Override
                    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String changedKey) {
                        // The listener is called for changes to any key in the file, so other keys
                        // are filtered out here.
                        if (key.equals(changedKey)) {
                            // A removed key reads back as false, so deleting it emits false.
                            s.onNext(sharedPreferences.getBoolean(key, false));
                        }
                    }
                };
                // Registering before the first value is emitted means a change made right after
                // subscribing is still delivered.
                preferences.registerOnSharedPreferenceChangeListener(listener);
                s.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        preferences.unregisterOnSharedPreferenceChangeListener(listener);
                    }
                }));
                s.onNext(preferences.getBoolean(key, false));
            }
        }).subscribe(subscriber);
    }
}
