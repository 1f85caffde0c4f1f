/*
 * Draws a rounded horizontal bar inside the padding: a gray full-width track, then a green fill
 * whose width is the progress share of the track. setProgress clamps the value and triggers a
 * redraw, and onDraw reads the stored value.
 */
package com.melsaza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆角水平进度条，进度 0 到 100。
 */
public class ZzHorizontalProgressBar extends View {
    private static final int MAX = 100;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public ZzHorizontalProgressBar(Context context) {
        super(context);
    }

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 超出 0..100 的值按边界处理
     */
    public void setProgress(int progress) {
        // Clamping stores 150 as 100 and -5 as 0, so the fill never leaves the track.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Half the inner height as the corner radius turns both ends into semicircles.
        float radius = (bottom - top) / 2;
        // 底色
        mPaint.setColor(Color.parseColor("#E5E5E5"));
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // 进度
        if (mProgress > 0) {
            mPaint.setColor(Color.parseColor("#00AF4D"));
            mRect.set(left, top, left + (right - left) * mProgress / MAX, bottom);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }
}
