/*
 * A FrameLayout subclass with only pass-through constructors, so its children stack with later
 * ones drawn on top, as in any FrameLayout.
 */
package com.melsaza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 评价页的根布局：主内容在下，可上滑的面板叠在其上。
 */
public class SlidingUpPanelLayout extends FrameLayout {

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
