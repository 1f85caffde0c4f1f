/*
 * Shows three pages in a swipeable ViewPager with a custom tab strip above it, and opens
 * HomeSubMaintenanceApplyAct from a button. initData builds the page fragments and adapter, then
 * initMagicIndicator builds one title per entry in tabs and binds the strip to the pager, so
 * swipes move the indicator and title taps move the pager. Page order and title order must match
 * position by position.
 */
package com.melsaza.activity.home.tab;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsaza.R;
import com.melsaza.activity.home.sub.HomeSubMaintenanceApplyAct;
import com.melsaza.base.BaseFrg;
import com.melsaza.fragment.MaintenanceMyApplyFrg;
import com.melsaza.fragment.MaintenanceProceedFrg;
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

public class HomeServiceFragment extends BaseFrg {

    /**
     * The Bundle is attached empty, so no arguments are set for this fragment.
     */
    public static HomeServiceFragment newInstance() {
        Bundle args = new Bundle();
        HomeServiceFragment fragment = new HomeServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    ServiceAdapter adapter;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    /**
     * Title index i labels page i of the adapter, and the indicator's title count is taken from
     * this list.
     */
    List<String> tabs = Arrays.asList("进行中","我的申请","已完成");

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflating with a null root means the layout's root params are not resolved against a
        // parent.
        return inflater.inflate(R.layout.home_tab_service, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Pages 0 and 2 reuse MaintenanceProceedFrg with the arguments "1" and "3", and page 1 is
        // MaintenanceMyApplyFrg; the raw List is handed to the adapter as is.
        List FragmentItemList=
                Arrays.asList(MaintenanceProceedFrg.newInstance("1"),
                        MaintenanceMyApplyFrg.newInstance(),
                        MaintenanceProceedFrg.newInstance("3"));

        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        adapter = new ServiceAdapter(getChildFragmentManager(), FragmentItemList,tabs);
        mViewPager.setAdapter(adapter);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);

        // Adjust mode spreads the three titles evenly over the strip width instead of sizing each
        // to its text.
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
                // MODE_EXACTLY draws the line at the fixed 20dp width set below rather than at the
                // title's width.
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
        // ViewPagerHelper.bind forwards the pager's scroll and selection callbacks to the
        // indicator so the line and colors follow swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Only tvApplyMaintenance is routed here, so the switch has a single case and other ids do
     * nothing.
     */
    @OnClick(R.id.tvApplyMaintenance)
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.tvApplyMaintenance:
                HomeSubMaintenanceApplyAct.actionStart(getActivity());
                break;
        }
    }
}
