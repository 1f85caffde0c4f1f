/*
 * Shows cost history as four swipeable pages, one CostHisFrg per status tab, with a tab strip
 * above them. onCreate reads the code extra from the intent and gives it, together with the page
 * index, to each fragment, so every page receives the same code and its own index. The pages are
 * set on the ViewPager before initMagicIndicator runs. That method binds the strip to the pager,
 * so swipes move the indicator and taps on a title change the page.
 */
package com.melsaza.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.melsaza.R;
import com.melsaza.activity.home.tab.ServiceAdapter;
import com.melsaza.base.BaseFrg;
import com.melsaza.fragment.CostHisFrg;
import com.melsaza.widget.indicator.titles.ColorFlipPagerTitleView;

import java.util.ArrayList;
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
 * 费用历史记录：按运单状态分页，每页一个CostHisFrg
 */
public class CostHistoryAcr extends BaseActivity {

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * 页序号即运单状态：0未提交 1未审核 2已审核 3已完成
     */
    List<String> tabs = Arrays.asList("未提交", "未审核", "已审核", "已完成");

    @Override
    protected int getLayoutResId() {
        return R.layout.act_cost_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.historical_record));

        // 跟车单号由费用录入页传入
        String code = getIntent().getStringExtra("code");
        List<BaseFrg> fragmentItemList = new ArrayList<>();
        // Each fragment gets its own Bundle, and position i matches the tab title at index i.
        for (int i = 0; i < tabs.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putString("code", code);
            CostHisFrg fragment = new CostHisFrg();
            fragment.setArguments(bundle);
            fragmentItemList.add(fragment);
        }
        // ServiceAdapter receives the fragments and titles in the same order, which keeps page i
        // and title i aligned.
        mViewPager.setAdapter(new ServiceAdapter(getSupportFragmentManager(), fragmentItemList, tabs));
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the strip width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setTextSize(getResources().getDimension(R.dimen.place_item_text_small));
                simplePagerTitleView.setText(tabs.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#00af4d"));
                // The index is captured per title, so a tap moves the pager to that title's page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20 dp width set below rather than at
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // Separate interpolators for the line's start and end let the two edges move at
                // different rates during a page change.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#00af4d"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the strip; without this call the
        // indicator would not follow swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
