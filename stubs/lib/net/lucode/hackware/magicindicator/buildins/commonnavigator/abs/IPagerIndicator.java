/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: the view drawn over the
 * titles that marks the current page. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /** The bounds of the titles, in the indicator's coordinates. */
    void onPositionDataProvide(List<Rect> dataList);
}
