/*
 * A ViewPager subclass whose only members are two constructors that pass straight to ViewPager, so
 * it pages exactly like one.
 */
package com.melsaza.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 评价页逐页翻看用的 ViewPager。
 */
public class ReaderViewPager extends ViewPager {

    public ReaderViewPager(Context context) {
        super(context);
    }

    public ReaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
