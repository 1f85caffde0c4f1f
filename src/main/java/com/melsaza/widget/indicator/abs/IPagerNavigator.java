/*
 * Contract for a navigator that receives pager selection, scroll-state and scroll-offset events,
 * attach and detach notices, and data refreshes.
 */
package com.melsaza.widget.indicator.abs;

public interface IPagerNavigator {
    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
