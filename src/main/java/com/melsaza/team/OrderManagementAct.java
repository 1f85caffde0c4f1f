/*
 * Shows team orders in four swipeable tabs: a ViewPager holds an audit fragment followed by three
 * TeamOrderUnderwayFrg lists, and a MagicIndicator tab strip stays in step with it. onCreate
 * builds the tab titles, gives each list fragment its own OPERATE argument and passes fragments
 * and titles to ServiceAdapter. It then sets up the indicator, which reads the same tabs list. The
 * three list fragments are kept in fields so that onNewIntent can refresh whichever one is on
 * screen. Titles and fragments are matched by position, so reordering one list means reordering
 * the other and the indices in onNewIntent.
 */
package com.melsaza.team;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.activity.home.tab.ServiceAdapter;
import com.melsaza.base.BaseFrg;
import com.melsaza.fragment.AuditFrg;
import com.melsaza.fragment.TeamOrderUnderwayFrg;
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
 * 订单管理
 * <p>
 * The type Order management act.
 */
public class OrderManagementAct extends BaseActivity {

    /**
     * 传给订单列表的操作类型参数键
     */
    public static final String OPERATE = "operate";

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Tab titles, where index i labels fragment i; both the pager adapter and the navigator
     * adapter read this list.
     */
    List<String> tabs;

    /**
     * 进行中的订单
     */
    TeamOrderUnderwayFrg underwayFrg;
    /**
     * 待确认的订单
     */
    TeamOrderUnderwayFrg toBeConfirmedFrg;
    /**
     * 已完成的订单
     */
    TeamOrderUnderwayFrg completeFrg;
    /**
     * The Adapter.
     */
    ServiceAdapter adapter;


    /**
     * getLayoutId
     *
     * @return the int
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.act_order_management;
    }

    /**
     * Action start.
     *
     * @param context the context
     */
    public static void actionStart(Context context) {
        // No extras are passed, so every launch builds the same four tabs starting from position
        // 0.
        Intent intent = new Intent(context, OrderManagementAct.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mViewPager and magicIndicator are used below, so they must already be bound when the
        // superclass call returns.
        super.onCreate(savedInstanceState);

        // The order here (pending check, ongoing, to be confirmed, finished) must match the
        // fragment list built further down.
        tabs = Arrays.asList(getResources().getString(R.string.check_pending), getResources().getString(R.string.on_going)
                , getResources().getString(R.string.to_be_confirmed), getResources().getString(R.string.already_finish));

        setTitle(getResources().getString(R.string.title_order_management));

        // The three list fragments share one class and differ only in this OPERATE value, which is
        // "1", "2" or "3" for the ongoing, to-be-confirmed and finished tabs.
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

        // onNewIntent relies on these positions. Index 1 is underwayFrg, 2 is toBeConfirmedFrg and
        // 3 is completeFrg. The audit fragment at 0 is never refreshed there.
        List<BaseFrg> fragmentItemList = Arrays.asList(
                AuditFrg.newInstance(), // 待审核的订单
                underwayFrg, // 进行中的订单
                toBeConfirmedFrg,  // 待确认的订单
                completeFrg // 已完成的订单
        );

        // The adapter pairs each fragment with the title at the same index, so both lists need the
        // same size of four.
        adapter = new ServiceAdapter(getSupportFragmentManager(), fragmentItemList, tabs);
        mViewPager.setAdapter(adapter);

        // Runs after the pager has its adapter, because the indicator is bound to mViewPager at
        // the end of that method.
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles across the strip's width instead of letting them
        // scroll, and the pivot of 0.65 sets where a selected title is placed when scrolling does
        // apply.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // With no titles the strip shows no tabs instead of failing on a null list.
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Built fresh for each position, and its colour flips between the normal and
                // selected colours set just below.
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setTextSize(getResources().getDimension(R.dimen.place_item_text_small));
                simplePagerTitleView.setText(tabs.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#00af4d"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per title, so tapping the third title sets the pager
                        // to item 2.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 20dp width set below rather than
                // the width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // An accelerating start and decelerating end make the underline stretch and then
                // settle as it moves between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#00af4d"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the highlighted
        // title follows swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only the fragment showing at that moment is told about the new intent; at position 0,
        // the audit tab, nothing is refreshed, and tabs that are not visible are never notified.
        if (1 == mViewPager.getCurrentItem()) {
            underwayFrg.setNewIntent();
        } else if (2 == mViewPager.getCurrentItem()) {
            toBeConfirmedFrg.setNewIntent();
        } else if (3 == mViewPager.getCurrentItem()) {
            completeFrg.setNewIntent();
        }
    }

    /**
     * Click enter.
     *
     * @param view the view
     */
    @OnClick({R.id.tvFirst})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.tvFirst:
                break;
            default:
                break;
        }
    }
}
