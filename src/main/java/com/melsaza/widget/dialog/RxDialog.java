/*
 * Dialog base class whose constructors each call initView right after super: no title, transparent
 * background, full width, centered. mLayoutParams keeps the window attributes object so that
 * subclasses can adjust it after their own setContentView.
 */
package com.melsaza.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 弹框基类：无标题、透明背景、宽度铺满。mLayoutParams 就是窗口的属性对象，
 * 子类在 setContentView 之后改它（如 gravity），show() 时生效。
 */
public class RxDialog extends Dialog {
    protected WindowManager.LayoutParams mLayoutParams;

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxDialog(Context context) {
        super(context);
        initView();
    }

    /**
     * alpha 为窗口透明度，gravity 为窗口位置
     */
    public RxDialog(Context context, float alpha, int gravity) {
        super(context);
        initView();
        // These overwrite the values initView set, so the gravity argument replaces the default
        // CENTER.
        mLayoutParams.alpha = alpha;
        mLayoutParams.gravity = gravity;
    }

    private void initView() {
        // Runs in the constructor, so the feature is requested before any subclass calls
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        mLayoutParams = window.getAttributes();
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.gravity = Gravity.CENTER;
        window.setAttributes(mLayoutParams);
    }
}
