/*
 * A single-line ClearEditText whose icon rule drops the focus requirement, so the clear icon shows
 * whenever there is text, even while another view has focus.
 */
package com.melsaza.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 搜索栏里的单行输入框：只要有内容就显示清除图标，不要求获得焦点。
 */
public class ClearRowEditText extends ClearEditText {

    public ClearRowEditText(Context context) {
        this(context, null);
    }

    public ClearRowEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
    }

    public ClearRowEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine();
    }

    @Override
    protected boolean isClearIconShown() {
        return length() > 0;
    }
}
