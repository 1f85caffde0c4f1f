/*
 * Builds a horizontal bar of three equal-width text tabs in code and reports taps through
 * OnBottomItemClickListener. TAB_TITLES and TAB_INDEXES are parallel arrays: the tab at position i
 * shows TAB_TITLES[i] and reports TAB_INDEXES[i]. A tap recolors the tabs first and then calls the
 * listener. The first tab is highlighted at construction.
 */
package com.melsaza.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsaza.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机首页底部标签栏。点击标签回调它的下标，下标与 MainNewActivity 切换的页面对应：
 * 0 首页、2 服务、3 我的（1 号页面已不在栏上）。
 */
public class MainBottomView extends LinearLayout {
    private static final String[] TAB_TITLES = {"首页", "服务", "我的"};
    /**
     * Must have the same length as TAB_TITLES, because the constructor reads both arrays at the
     * same position.
     */
    private static final int[] TAB_INDEXES = {0, 2, 3};
    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#00AF4D");

    private List<TextView> tabViews = new ArrayList<>();
    private OnBottomItemClickListener onBottomItemClickListener;

    public MainBottomView(Context context) {
        this(context, null);
    }

    public MainBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight(DensityUtil.dip2px(context, 50));
        for (int i = 0; i < TAB_TITLES.length; i++) {
            // Copied to a final local so each click listener keeps its own value. Tapping the
            // second tab therefore reports 2, not 1.
            final int index = TAB_INDEXES[i];
            TextView tab = new TextView(context);
            tab.setText(TAB_TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                    if (onBottomItemClickListener != null) {
                        onBottomItemClickListener.onItemClick(index);
                    }
                }
            });
            tabViews.add(tab);
            // Width 0 with weight 1 gives each tab a third of the bar.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // 启动时显示首页
        selectTab(0);
    }

    /**
     * Matches by reported index, not by position, so selectTab(2) colors the second tab. An index
     * not in TAB_INDEXES leaves every tab gray.
     */
    private void selectTab(int index) {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setTextColor(TAB_INDEXES[i] == index ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    public void setOnBottomItemClickListener(OnBottomItemClickListener onBottomItemClickListener) {
        this.onBottomItemClickListener = onBottomItemClickListener;
    }

    public interface OnBottomItemClickListener {
        void onItemClick(int index);
    }
}
