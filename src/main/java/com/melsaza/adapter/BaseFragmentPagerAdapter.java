/*
 * Common base for fragment pager adapters; it only passes the fragment manager to
 * FragmentPagerAdapter.
 */
package com.melsaza.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Fragment页面适配器基类，子类给出页面、数量和标题
 */
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
