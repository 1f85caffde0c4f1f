/*
 * Hosts two child fragments in a ViewPager under two tab labels, and keeps the highlighted tab in
 * step with the shown page. Tab clicks and page swipes both go through setMenuSelector, which
 * styles the tabs and moves the pager. refreshDate lets other code start a pull-to-refresh in
 * whichever child currently has a view.
 */
package com.melsaza.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsaza.R;
import com.melsaza.adapter.MyApplyFragmentAdapter;
import com.melsaza.base.BaseFrg;

import java.util.Arrays;
import java.util.List;

/**
 * 申请审核
 */

public class AuditFrg extends BaseFrg implements ViewPager.OnPageChangeListener  {

    @BindView(R.id.tvCheckPending)
    TextView tvCheckPending;
    @BindView(R.id.tvRefused)
    TextView tvRefused;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    public MyApplyFragmentAdapter myApplyFragmentAdapter;
    /**
     * Kept as fields so refreshDate can reach both children after initData has created them.
     */
    private CheckOrderManagementFrg checkOrderManagementFrg;
    private OrderManagementRefusedFrg orderManagementRefusedFrg;

    public static AuditFrg newInstance() {
        Bundle args = new Bundle();
        AuditFrg fragment = new AuditFrg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_maintenance_my_apply, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        checkOrderManagementFrg = CheckOrderManagementFrg.newInstance();
        orderManagementRefusedFrg = OrderManagementRefusedFrg.newInstance();
        // List order fixes the page index: page 0 is checkOrderManagementFrg under tvCheckPending,
        // page 1 is orderManagementRefusedFrg under tvRefused, matching the cases in
        // setMenuSelector.
        List<BaseFrg> fragmentItemList = Arrays.asList(checkOrderManagementFrg,orderManagementRefusedFrg);
        // The child fragment manager makes the pages children of this fragment rather than of the
        // activity.
        myApplyFragmentAdapter = new MyApplyFragmentAdapter(getChildFragmentManager(),fragmentItemList);
        viewpager.setAdapter(myApplyFragmentAdapter);
        viewpager.setOnPageChangeListener(this);
        // Starts on page 0 with the tab backgrounds set to match.
        setMenuSelector(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setMenuSelector(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The selected tab gets bg_f6f6f6_5 and the other shape_round_white; a position other than 0
     * or 1 leaves both backgrounds as they were but is still passed to the pager.
     */
    private void setMenuSelector(int position) {
        switch (position) {
            case 0:
                tvCheckPending.setBackgroundResource(R.drawable.bg_f6f6f6_5);
                tvRefused.setBackgroundResource(R.drawable.shape_round_white);
                break;
            case 1:
                tvCheckPending.setBackgroundResource(R.drawable.shape_round_white);
                tvRefused.setBackgroundResource(R.drawable.bg_f6f6f6_5);
                break;
            default:
                break;
        }
        viewpager.setCurrentItem(position);
    }

    /**
     * Reloads the pending and the refused applications whose views exist.
     */
    public void refreshDate() {
        // getView is null while a child's view is not created or already destroyed, and such a
        // child is skipped.
        if (checkOrderManagementFrg.getView() != null) {
            checkOrderManagementFrg.smartRefreshLayout.autoRefresh();
        }
        if (orderManagementRefusedFrg.getView() != null) {
            orderManagementRefusedFrg.smartRefreshLayout.autoRefresh();
        }
    }

    @OnClick({R.id.tvCheckPending, R.id.tvRefused})
    public void enterClick(View v) {
        // Each tab id maps to its page index, so clicking a tab both restyles the tabs and
        // switches the pager.
        switch (v.getId()) {
            case R.id.tvCheckPending:
                setMenuSelector(0);
                break;
            case R.id.tvRefused:
                setMenuSelector(1);
                break;
            default:
                break;
        }
    }

}
