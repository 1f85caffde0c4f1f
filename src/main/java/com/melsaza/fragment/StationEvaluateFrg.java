/*
 * A fragment that inflates the station evaluation layout and does no data setup.
 */
package com.melsaza.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.melsaza.R;
import com.melsaza.base.BaseFrg;

/**
 * 二级站评价
 */

public class StationEvaluateFrg extends BaseFrg {


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public StationEvaluateFrg() {
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.frg_station_evaluate, null);
        return  view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
