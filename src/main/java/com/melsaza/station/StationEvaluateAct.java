/*
 * Shows station evaluations in a pager with previous and next buttons. onCreate fills the page
 * list with a single StationEvaluateFrg and hands it to the pager adapter. clickEnter reads the
 * pager's current page and moves one step within the list's bounds; at either end it toasts that
 * the first or last page is reached instead.
 */
package com.melsaza.station;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.adapter.MyApplyFragmentAdapter;
import com.melsaza.fragment.StationEvaluateFrg;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.ReaderViewPager;
import com.melsaza.widget.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级站评价：逐页翻看评价，上一页/下一页
 */
public class StationEvaluateAct extends BaseActivity {
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout mLayout;
    @BindView(R.id.readerViewPager)
    ReaderViewPager readerViewPager;
    @BindView(R.id.shadowView)
    ImageView shadowView;
    /**
     * Page fragments backing the pager adapter. clickEnter takes its upper bound from this list's
     * size, so it must stay the same list that was given to the adapter.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, StationEvaluateAct.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_station_evaluate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("二级站评价");
        // With only this one page, both buttons hit their bounds. current is 0, so pre shows the
        // first-page toast, and next checks 0 < 1 - 1, which is false, and shows the last-page
        // toast.
        fragmentList.add(new StationEvaluateFrg());
        readerViewPager.setAdapter(new MyApplyFragmentAdapter(getSupportFragmentManager(), fragmentList));
    }

    @OnClick({R.id.bt_pre, R.id.bt_next})
    public void clickEnter(View view) {
        int current = readerViewPager.getCurrentItem();
        switch (view.getId()) {
            case R.id.bt_pre:
                if (current > 0) {
                    readerViewPager.setCurrentItem(current - 1);
                } else {
                    MyToastUtils.showShortToast(this, "已经是第一页");
                }
                break;
            case R.id.bt_next:
                // The last valid index is size - 1; with 3 pages, next from page 1 goes to page 2,
                // and next from page 2 shows the toast.
                if (current < fragmentList.size() - 1) {
                    readerViewPager.setCurrentItem(current + 1);
                } else {
                    MyToastUtils.showShortToast(this, "已经是最后一页");
                }
                break;
        }
    }
}
