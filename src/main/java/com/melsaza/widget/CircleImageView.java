/*
 * Draws the image normally into an offscreen layer and then erases everything outside a circle,
 * leaving the corners transparent. The circle is rebuilt on every size change from the padded
 * content area. The inverse fill type makes drawing the path cover the region outside the circle
 * rather than the disc itself.
 */
package com.melsaza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形头像：图片按 CENTER_CROP 铺满后裁成圆形，圆外透明。
 */
public class CircleImageView extends AppCompatImageView {
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mOutsidePath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
        // DST_OUT removes the destination wherever this paint draws, so drawing the path clears
        // those pixels to transparent.
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        mOutsidePath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 以内容区中心为圆心、短边为直径
        int contentWidth = w - getPaddingLeft() - getPaddingRight();
        int contentHeight = h - getPaddingTop() - getPaddingBottom();
        mOutsidePath.reset();
        // For a 200x100 content area the centre is its middle and the radius is 50, so the circle
        // fits the shorter side.
        mOutsidePath.addCircle(getPaddingLeft() + contentWidth / 2f, getPaddingTop() + contentHeight / 2f,
                Math.min(contentWidth, contentHeight) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // 先在图层上照常绘制，再擦掉圆外部分
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // Drawing happens inside the layer saved just above, so DST_OUT erases only the image and
        // not what lies below the view; restoring to the count composites the layer back.
        super.onDraw(canvas);
        canvas.drawPath(mOutsidePath, mClearPaint);
        canvas.restoreToCount(count);
    }
}
