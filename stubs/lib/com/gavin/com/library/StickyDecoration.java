/* Stand-in for StickyDecoration (com.gavin.com.library), which no registry serves: group headers drawn as the group
 * name on a coloured bar. */
package com.gavin.com.library;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.gavin.com.library.listener.GroupListener;

public class StickyDecoration extends BaseDecoration {

    private final GroupListener mGroupListener;
    private final Paint mBackgroundPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTextLeftPadding;

    private StickyDecoration(GroupListener groupListener) {
        mGroupListener = groupListener;
        float density = Resources.getSystem().getDisplayMetrics().density;
        mTextLeftPadding = (int) (10 * density);
        mTextPaint.setTextSize(14 * Resources.getSystem().getDisplayMetrics().scaledDensity);
        mTextPaint.setColor(Color.WHITE);
        mBackgroundPaint.setColor(Color.parseColor("#48bdff"));
    }

    @Override
    protected String getGroupName(int position) {
        return mGroupListener.getGroupName(position);
    }

    @Override
    protected void drawGroup(Canvas c, int position, int left, int top, int right, int bottom) {
        c.drawRect(left, top, right, bottom, mBackgroundPaint);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float baseline = (top + bottom) / 2f - (metrics.ascent + metrics.descent) / 2;
        c.drawText(getGroupName(position), left + mTextLeftPadding, baseline, mTextPaint);
    }

    public static class Builder {
        private final StickyDecoration mDecoration;

        private Builder(GroupListener groupListener) {
            mDecoration = new StickyDecoration(groupListener);
        }

        public static Builder init(GroupListener groupListener) {
            return new Builder(groupListener);
        }

        public Builder setGroupHeight(int groupHeight) {
            mDecoration.mGroupHeight = groupHeight;
            return this;
        }

        public Builder setGroupBackground(int color) {
            mDecoration.mBackgroundPaint.setColor(color);
            return this;
        }

        public Builder setGroupTextSize(int textSize) {
            mDecoration.mTextPaint.setTextSize(textSize);
            return this;
        }

        public Builder setGroupTextColor(int color) {
            mDecoration.mTextPaint.setColor(color);
            return this;
        }

        public Builder setDivideColor(int color) {
            mDecoration.mDivideColor = color;
            return this;
        }

        public Builder setDivideHeight(int divideHeight) {
            mDecoration.mDivideHeight = divideHeight;
            return this;
        }

        public StickyDecoration build() {
            return mDecoration;
        }
    }
}
