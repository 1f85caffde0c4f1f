/*
 * Extends ListView with pull-to-refresh, using a header whose height follows the finger, and with
 * load-more, from an optional footer or on stopping at the last row. While the list is at the top,
 * onTouchEvent resizes the header. On release it starts a refresh if the header was pulled past
 * its content height, and the Scroller then animates the height in computeScroll. Every height
 * change goes through setHeaderHeight, which updates the hint and notifies the
 * OnSmoothScrollListener. mRefreshing stays true until stopRefresh() is called.
 */
package com.melsaza.widget.SmoothListView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.melsaza.utils.DensityUtil;

/**
 * 可下拉刷新、滑到底部加载更多的 ListView。刷新头是第一个 header view，
 * 下拉超过它的高度后松手即刷新，刷新完成由调用者 stopRefresh() 收起。
 */
public class SmoothListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Example: a 90 px finger move opens the header by 50 px.
     */
    private static final float PULL_RATIO = 1.8f;// 手指移动距离与刷新头拉开高度之比
    private static final int SCROLL_DURATION = 300;
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_REFRESHING = 2;

    /**
     * -1 means there is no baseline; onTouchEvent then takes the current event's position, so a
     * MOVE without a preceding DOWN does not jump.
     */
    private float mLastY = -1;
    private Scroller mScroller;
    private OnSmoothScrollListener mScrollListener;
    private ISmoothListViewListener mSmoothListViewListener;

    private LinearLayout mHeaderView;
    private TextView mHeaderHint;
    private ProgressBar mHeaderProgress;
    /**
     * Set to 60 dp. It is the height of the visible header content, the pull threshold for
     * refresh, and the footer's height.
     */
    private int mHeaderContentHeight;
    private boolean mEnableRefresh = true;
    private boolean mRefreshing = false;

    private TextView mFooterView;
    private boolean mEnableLoadMore = false;
    private boolean mFooterAdded = false;

    public SmoothListView(Context context) {
        this(context, null);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        // Registers this view with ListView, whose scroll events it forwards. super is needed
        // because this class's own setOnScrollListener takes an OnSmoothScrollListener and only
        // stores it.
        super.setOnScrollListener(this);

        // 刷新头：外层高度随下拉变化，内容贴底显示
        mHeaderContentHeight = DensityUtil.dip2px(context, 60);
        mHeaderView = new LinearLayout(context);
        mHeaderView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHeaderProgress.setVisibility(View.GONE);
        content.addView(mHeaderProgress);
        mHeaderHint = newHintView(context);
        content.addView(mHeaderHint);
        // The content has a fixed height and sits at the bottom of mHeaderView, so while the outer
        // height is smaller, only its lower part shows.
        mHeaderView.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, mHeaderContentHeight));
        // Not selectable. As the first header it is at position 0, which the touch code checks
        // with getFirstVisiblePosition.
        addHeaderView(mHeaderView, null, false);
        setHeaderState(STATE_NORMAL);

        mFooterView = newHintView(context);
        mFooterView.setText("加载更多");
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mHeaderContentHeight));
        // Tapping the footer also requests more, in addition to the scroll-stop check in
        // onScrollStateChanged.
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSmoothListViewListener != null) {
                    mSmoothListViewListener.onLoadMore();
                }
            }
        });
    }

    private TextView newHintView(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(DensityUtil.dip2px(context, 8), 0, 0, 0);
        return textView;
    }

    public void setRefreshEnable(boolean enable) {
        mEnableRefresh = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        mEnableLoadMore = enable;
        // mFooterAdded keeps the footer from being added twice or removed when it is absent.
        if (enable && !mFooterAdded) {
            addFooterView(mFooterView, null, false);
            mFooterAdded = true;
        } else if (!enable && mFooterAdded) {
            removeFooterView(mFooterView);
            mFooterAdded = false;
        }
    }

    public void setSmoothListViewListener(ISmoothListViewListener listener) {
        mSmoothListViewListener = listener;
    }

    public void setOnScrollListener(OnSmoothScrollListener listener) {
        mScrollListener = listener;
    }

    /**
     * 刷新完成，收起刷新头
     */
    public void stopRefresh() {
        // Does nothing unless a refresh was started by a pull. In that case the header animates
        // from its resting height back to 0.
        if (mRefreshing) {
            mRefreshing = false;
            setHeaderState(STATE_NORMAL);
            resetHeaderHeight();
        }
    }

    private void setHeaderState(int state) {
        mHeaderProgress.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
        if (state == STATE_READY) {
            mHeaderHint.setText("松开刷新数据");
        } else if (state == STATE_REFRESHING) {
            mHeaderHint.setText("正在刷新...");
        } else {
            mHeaderHint.setText("下拉刷新");
        }
    }

    private int getHeaderHeight() {
        return mHeaderView.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mHeaderView.getLayoutParams();
        // Negative heights clamp to 0. Outside a refresh, the hint switches to ready once the
        // height passes the content height, e.g. at 61 dp against 60 dp.
        lp.height = Math.max(0, height);
        mHeaderView.setLayoutParams(lp);
        if (!mRefreshing) {
            setHeaderState(lp.height > mHeaderContentHeight ? STATE_READY : STATE_NORMAL);
        }
        if (mScrollListener != null) {
            mScrollListener.onSmoothScrolling(this);
        }
    }

    /**
     * 刷新中停在刷新头高度，否则收回到 0
     */
    private void resetHeaderHeight() {
        int height = getHeaderHeight();
        // Skips the animation when the header is already closed, or during a refresh when it is at
        // or below its content height, so a refreshing header pushed partly up stays where it is.
        if (height == 0 || (mRefreshing && height <= mHeaderContentHeight)) {
            return;
        }
        int target = mRefreshing ? mHeaderContentHeight : 0;
        // Animates from the current height to target over 300 ms, and computeScroll applies each
        // step.
        mScroller.startScroll(0, height, 0, target - height, SCROLL_DURATION);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Acts only while row 0 is visible, and only if the header is open or the finger
                // moves down, so an upward move on a closed header scrolls normally. Example: a 30
                // px upward move on a 100 px header gives (int) (100 - 16.67) = 83 px.
                if (mEnableRefresh && getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (getHeaderHeight() + deltaY / PULL_RATIO));
                    // Keeps the list pinned to the top, so the growing header pushes the content
                    // down instead of scrolling it.
                    setSelection(0);
                }
                break;
            // UP, CANCEL and any other action end the gesture and reset the baseline.
            default:
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // A refresh starts at most once per pull, and only when the header is released
                    // past the threshold. A shorter pull just collapses.
                    if (mEnableRefresh && !mRefreshing && getHeaderHeight() > mHeaderContentHeight) {
                        mRefreshing = true;
                        setHeaderState(STATE_REFRESHING);
                        if (mSmoothListViewListener != null) {
                            mSmoothListViewListener.onRefresh();
                        }
                    }
                    // Once a refresh has begun, this settles the header at its content height
                    // instead of 0.
                    resetHeaderHeight();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Each frame that still has animation left sets the next height and schedules another
        // pass.
        if (mScroller.computeScrollOffset()) {
            setHeaderHeight(mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 停在最后一条时加载更多
        if (scrollState == SCROLL_STATE_IDLE && mEnableLoadMore && mSmoothListViewListener != null
                && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            // getCount includes the refresh header and any attached footer, so this fires when the
            // footer, or the last row if there is no footer, is in view as scrolling stops.
            mSmoothListViewListener.onLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public interface ISmoothListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * 除列表滚动外，刷新头高度变化时也会回调 onSmoothScrolling
     */
    public interface OnSmoothScrollListener extends AbsListView.OnScrollListener {
        void onSmoothScrolling(View view);
    }
}
