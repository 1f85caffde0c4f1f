/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a tab title, told when
 * its page is selected and while the pager scrolls away from it or towards it. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** @param leavePercent 从0增长到1 */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** @param enterPercent 从0增长到1 */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
