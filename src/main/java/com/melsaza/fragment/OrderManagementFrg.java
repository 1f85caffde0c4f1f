/*
 * Hosts four order pages in a ViewPager under a MagicIndicator tab strip: an AuditFrg first, then
 * three TeamOrderUnderwayFrg instances that differ only in the OPERATE argument, "1", "2" and "3".
 * initData creates the pages, gives them to ServiceAdapter with the tab titles, and only then
 * binds the indicator to the pager, so tab taps and swipes stay in step. refreshDate lets a caller
 * reload the pages whose views exist.
 */
package com.melsaza.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.melsaza.R;
import com.melsaza.activity.home.tab.ServiceAdapter;
import com.melsaza.base.BaseFrg;
import com.melsaza.widget.indicator.titles.ColorFlipPagerTitleView;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class OrderManagementFrg extends BaseFrg{
    @BindView(R.id.magicIndicator) MagicIndicator magicIndicator;
    @BindView(R.id.viewpager) ViewPager mViewPager;
    /**
     * Titles are index-aligned with fragmentItemList, and their count sets how many tabs the
     * navigator draws.
     */
    List<String> tabs = Arrays.asList("待审核", "进行中","待确认","已完成");
    ServiceAdapter adapter;
    TeamOrderUnderwayFrg underwayFrg;
    TeamOrderUnderwayFrg toBeConfirmedFrg;
    TeamOrderUnderwayFrg completeFrg;
    AuditFrg auditFrg;
    /**
     * Argument key under which each TeamOrderUnderwayFrg receives its operate value.
     */
    public static final String OPERATE = "operate";

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_order_management,null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Each TeamOrderUnderwayFrg gets its own Bundle, so the three pages differ only by the
        // operate string stored under OPERATE.
        Bundle underwayArgs = new Bundle();
        underwayArgs.putString(OPERATE, "1");
        underwayFrg = new TeamOrderUnderwayFrg();
        underwayFrg.setArguments(underwayArgs);

        Bundle toBeConfirmedArgs = new Bundle();
        toBeConfirmedArgs.putString(OPERATE, "2");
        toBeConfirmedFrg = new TeamOrderUnderwayFrg();
        toBeConfirmedFrg.setArguments(toBeConfirmedArgs);

        Bundle completeArgs = new Bundle();
        completeArgs.putString(OPERATE, "3");
        completeFrg = new TeamOrderUnderwayFrg();
        completeFrg.setArguments(completeArgs);

        auditFrg = AuditFrg.newInstance();
        // Order must match tabs: audit at index 0, then operate "1", "2" and "3" at indexes 1 to
        // 3.
        List<BaseFrg> fragmentItemList = Arrays.asList(
                auditFrg,underwayFrg,toBeConfirmedFrg,completeFrg);

        // The child fragment manager is used because the pages are nested inside this fragment.
        adapter = new ServiceAdapter(getChildFragmentManager(),fragmentItemList,tabs);
        mViewPager.setAdapter(adapter);

        // Runs after setAdapter so the indicator is bound to a pager that already has its pages.
        initMagicIndicator();

    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        // With adjust mode on, the titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(tabs.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#00af4d"));
                // Tapping a title selects the page at the same index.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Exact mode draws the line at the fixed 20 dp width set below, not the width of
                // the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#00af4d"));

                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links pager scrolling and selection to the indicator so it follows swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

    }

    /**
     * Reloads every page whose view exists (an order moves between them); a page without a view
     * loads when it is shown.
     */
    public void refreshDate() {
        if (auditFrg.getView() != null) {
            auditFrg.refreshDate();
        }
        // The three operate pages reload through setNewIntent, while the audit page uses its own
        // refreshDate.
        for (TeamOrderUnderwayFrg page : Arrays.asList(underwayFrg, toBeConfirmedFrg, completeFrg)) {
            if (page.getView() != null) {
                page.setNewIntent();
            }
        }
    }
}
