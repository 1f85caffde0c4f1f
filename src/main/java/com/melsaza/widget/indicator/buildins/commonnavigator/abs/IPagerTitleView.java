package com.melsaza.widget.indicator.buildins.commonnavigator.abs;

/**
 * Each callback receives the title's index and the total title count. Leave and enter progress is
 * given as a fraction, normally from 0 to 1.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * @param leavePercent 一般从0增长到1
     * @param leftToRight 滑动方向是否从左到右
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * @param enterPercent 一般从0增长到1
     * @param leftToRight 滑动方向是否从左到右
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
