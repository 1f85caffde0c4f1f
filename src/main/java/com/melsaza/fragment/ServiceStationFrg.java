/*
 * Shows three order lists in a ViewPager under a MagicIndicator tab strip. Each list is a
 * WaitingOrderFrg that differs only by the OPERATE argument it gets, "1", "2" or "3". initData
 * builds the pages and their adapter and then the tab strip, so magicIndicator and mViewPager must
 * already be bound when it runs. refreshDate lets callers refresh only the page now on screen.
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

/**
 * 二级站维保-二级站端
 */

public class ServiceStationFrg extends BaseFrg {
    /**
     * Filled through the binding annotation; initMagicIndicator and refreshDate assume this field
     * and mViewPager are non-null.
     */
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;


    /**
     * The argument key under which each page receives its list type; the value is kept as a
     * string.
     */
    public final static String OPERATE = "operate";//传参
    //标题
    List<String> tabs = Arrays.asList("待接单", "进行中", "已完成");
    /**
     * Built in initData, so any call that touches the pager before initData finds no adapter set.
     */
    ServiceAdapter adapter;
    /**
     * Kept as fields so refreshDate can reach the page matching the current pager position.
     */
    WaitingOrderFrg waitingFrg,underwayFrg,finishedFrg;


    private int current;//当前第几个页卡

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout parameters come from whoever attaches the
        // view.
        View view = inflater.inflate(R.layout.frg_service_station, null);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //待接单
        Bundle waitingArgs = new Bundle();
        // Value "1" goes to the first page, in line with the first title in tabs; "2" and "3"
        // follow the same pairing.
        waitingArgs.putString(OPERATE, "1");
        waitingFrg = new WaitingOrderFrg();
        waitingFrg.setArguments(waitingArgs);
        //进行中
        Bundle underwayArgs = new Bundle();
        underwayArgs.putString(OPERATE, "2");
        underwayFrg = new WaitingOrderFrg();
        underwayFrg.setArguments(underwayArgs);
        //已完成
        Bundle finishedArgs = new Bundle();
        finishedArgs.putString(OPERATE, "3");
        finishedFrg = new WaitingOrderFrg();
        finishedFrg.setArguments(finishedArgs);
        // The order here fixes the pager positions 0, 1 and 2, which refreshDate and the tab
        // titles both rely on.
        List listFragment = Arrays.asList(waitingFrg, underwayFrg,finishedFrg);
        // The child fragment manager nests the pages inside this fragment rather than the host
        // activity.
        adapter = new ServiceAdapter(getChildFragmentManager(), listFragment, tabs);
        mViewPager.setAdapter(adapter);
        initMagicIndicator();
    }

    /**
     * 初始化tabLayout
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the three titles evenly across the full width of the strip.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when tabs is null so the navigator draws no titles instead of
                // throwing.
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(tabs.get(index));
                // Dark grey is shown when a tab is not selected and green when it is, the same
                // green as the indicator line.
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#00af4d"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the pager is changed here; the ViewPagerHelper binding then moves
                        // the indicator to match.
                        mViewPager.setCurrentItem(index);

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The exact mode draws a fixed-width line using the width set below, not the width
                // of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Sizes are given in dp and converted to pixels for the current screen density,
                // e.g. 2 dp becomes 4 px at 2x density.
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // Having the start edge accelerate and the end edge decelerate makes the line
                // stretch while moving between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#00af4d"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager's scroll and page-selected events so both stay in step.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
    //刷新当前页卡
    public void refreshDate(){
        // Refreshes only the page now shown; for example, with the second tab selected only
        // underwayFrg is told to refresh.
        if (mViewPager.getCurrentItem()==0) {
            // The isAdded check skips a page that has not yet been attached by the pager.
            if (waitingFrg.isAdded()) {
                waitingFrg.setNewIntent();
            }
        } else if (1 == mViewPager.getCurrentItem()) {
            if (underwayFrg.isAdded()) {
                underwayFrg.setNewIntent();
            }
        }else if (2 == mViewPager.getCurrentItem()) {
            if (finishedFrg.isAdded()) {
                finishedFrg.setNewIntent();
            }
        }

    }

}
