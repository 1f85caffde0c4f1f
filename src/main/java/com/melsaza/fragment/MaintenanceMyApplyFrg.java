/*
 * Shows two child pages, ApplyCheckFrg and ApplyRefusedFrg, in a ViewPager under two tab labels,
 * and keeps the label backgrounds in step with the visible page. initData builds the pages,
 * attaches the adapter and registers this fragment as the page-change listener. A swipe arrives
 * through onPageSelected and a label tap through enterClick. Both call setMenuSelector, which
 * restyles the labels and moves the pager.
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

public class MaintenanceMyApplyFrg extends BaseFrg implements ViewPager.OnPageChangeListener{
    public MyApplyFragmentAdapter myApplyFragmentAdapter;
    @BindView(R.id.tvCheckPending)
    TextView tvCheckPending;
    @BindView(R.id.tvRefused)
    TextView tvRefused;
    @BindView(R.id.viewpager)
    ViewPager viewpager;



    public static MaintenanceMyApplyFrg newInstance() {
        Bundle args = new Bundle();
        MaintenanceMyApplyFrg fragment = new MaintenanceMyApplyFrg();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_maintenance_my_apply, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // List order fixes the page indices: 0 is ApplyCheckFrg, paired with tvCheckPending in
        // setMenuSelector, and 1 is ApplyRefusedFrg, paired with tvRefused.
        List<BaseFrg> fragmentItemList = Arrays.asList(
                ApplyCheckFrg.newInstance(),
                ApplyRefusedFrg.newInstance()
        );
        myApplyFragmentAdapter = new MyApplyFragmentAdapter(getChildFragmentManager(), fragmentItemList);
        viewpager.setAdapter(myApplyFragmentAdapter);
        // Without this registration, swiping would change the page but leave the label backgrounds
        // showing the old selection.
        viewpager.setOnPageChangeListener(this);

        // Marks page 0 as selected on start, so the labels match the pager's initial item.
        setMenuSelector(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // On a swipe the pager already shows this position, so the setCurrentItem call inside
        // setMenuSelector targets the current page and only the backgrounds change.
        setMenuSelector(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Index 0 gives tvCheckPending the bg_f6f6f6_5 background and tvRefused the white round shape;
     * 1 swaps the two; any other index leaves both backgrounds as they are but is still passed to
     * setCurrentItem.
     */
    private void setMenuSelector(int menuPosition) {
        switch (menuPosition) {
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
        viewpager.setCurrentItem(menuPosition);
    }

    @OnClick({R.id.tvCheckPending,R.id.tvRefused})
    public void enterClick(View v){
        // Maps each label to its page index, so tapping tvRefused selects page 1.
        switch (v.getId()){
            case R.id.tvCheckPending:
                setMenuSelector(0);
                break;
            case R.id.tvRefused:
                setMenuSelector(1);
                break;
        }
    }
}
