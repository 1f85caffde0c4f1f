/*
 * Contract for an indicator that follows pager scroll, selection and scroll-state events and is
 * handed its layout positions as a list of PositionData.
 */
package com.melsaza.widget.indicator.buildins.commonnavigator.abs;

import com.melsaza.widget.indicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
