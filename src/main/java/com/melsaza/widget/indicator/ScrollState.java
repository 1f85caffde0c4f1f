package com.melsaza.widget.indicator;

/**
 * These values equal ViewPager's SCROLL_STATE_* constants, so a pager state can be passed straight
 * through.
 */
public interface ScrollState {
    // Not scrolling
    int SCROLL_STATE_IDLE = 0;
    // Notifies that the view was touched and is being dragged by the user
    int SCROLL_STATE_DRAGGING = 1;
    // Notifies that the pager is in the process of being settled to the final state.
    int SCROLL_STATE_SETTLING = 2;
}
