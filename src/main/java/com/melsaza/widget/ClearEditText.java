/*
 * Shows a clear icon as the right compound drawable whenever isClearIconShown is true (here, when
 * the view has focus and text), and empties the text when a touch is released over that icon.
 * Focus changes and text changes both call updateClearIcon, which rebuilds the compound drawables,
 * keeping the left, top and bottom ones and swapping only the right. Subclasses can change when
 * the icon appears by overriding isClearIconShown.
 */
package com.melsaza.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点击图标清空内容。
 * 图标状态在 onFocusChanged 里更新，调用者仍可自行 setOnFocusChangeListener。
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // 布局里设了右侧图标就用它，否则用系统的清除图标
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The icon is sized to one line of text; setCompoundDrawables uses the drawable's bounds,
        // so it shows at that square size.
        int size = getLineHeight();
        mClearDrawable.setBounds(0, 0, size, size);
        updateClearIcon();
    }

    /**
     * 是否显示清除图标
     */
    protected boolean isClearIconShown() {
        return hasFocus() && length() > 0;
    }

    protected void updateClearIcon() {
        // 父类构造时 setText 会先回调 onTextChanged，那时图标还没准备好
        if (mClearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], isClearIconShown() ? mClearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checking the right drawable rather than focus means a tap is acted on only while the
        // icon is visible.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // 抬起点落在右侧图标区域内即清空
            boolean onIcon = event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();
            // The hit area runs from where the total right padding, including the drawable, begins
            // to where the plain right padding begins; with width 300, total right padding 60 and
            // padding 12, an x between 240 and 288 hits it.
            if (onIcon) {
                setText("");
            }
        }
        // The event still goes to the normal EditText handling, whether or not the text was
        // cleared.
        return super.onTouchEvent(event);
    }
}
