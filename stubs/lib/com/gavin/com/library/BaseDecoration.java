/* Stand-in for StickyDecoration (com.gavin.com.library), which no registry serves: the part both decorations share.
 * Room for a header above the first row of each group and a divider between rows of a group; the header of the
 * topmost group stays at the top of the list until the next group's header pushes it away. */
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseDecoration extends RecyclerView.ItemDecoration {

    protected int mGroupHeight = 120;
    protected int mDivideHeight;
    protected int mDivideColor = Color.parseColor("#cccccc");
    private final Paint mDividePaint = new Paint();

    protected abstract String getGroupName(int position);

    /** Draws the header of the group of the row at position into the given bounds. */
    protected abstract void drawGroup(Canvas c, int position, int left, int top, int right, int bottom);

    private boolean isFirstInGroup(int position) {
        String name = getGroupName(position);
        return name != null && (position == 0 || !name.equals(getGroupName(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || getGroupName(position) == null) {
            return;
        }
        outRect.top = isFirstInGroup(position) ? mGroupHeight : mDivideHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivideHeight <= 0) {
            return;
        }
        mDividePaint.setColor(mDivideColor);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && getGroupName(position) != null && !isFirstInGroup(position)) {
                c.drawRect(parent.getPaddingLeft(), child.getTop() - mDivideHeight,
                        parent.getWidth() - parent.getPaddingRight(), child.getTop(), mDividePaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        boolean stickyDrawn = false;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || getGroupName(position) == null) {
                continue;
            }
            int bottom = child.getTop();
            if (!stickyDrawn) {
                // the topmost row's header sticks to the top
                bottom = Math.max(parent.getPaddingTop() + mGroupHeight, child.getTop());
                if (position + 1 < state.getItemCount() && isFirstInGroup(position + 1)) {
                    bottom = Math.min(bottom, child.getBottom());
                }
                stickyDrawn = true;
            } else if (!isFirstInGroup(position)) {
                continue;
            }
            drawGroup(c, position, left, bottom - mGroupHeight, right, bottom);
        }
    }
}
