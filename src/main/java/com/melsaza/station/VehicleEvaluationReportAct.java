/*
 * Shows an expandable list whose adapter gets only this activity, and opens ReportQuestionAct when
 * any child row is tapped.
 */
package com.melsaza.station;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.adapter.VehicleEvaluationReportAdapter;

/**
 * 车辆评测报告
 */
public class VehicleEvaluationReportAct extends BaseActivity {

    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;

    /**
     * Built with only the context, so what the list shows comes from the adapter itself.
     */
    public VehicleEvaluationReportAdapter vehicleEvaluationReportAdapter;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, VehicleEvaluationReportAct.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_vehicle_evaluation_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("车辆评测报告");

        //加载列表
        vehicleEvaluationReportAdapter = new VehicleEvaluationReportAdapter(this);
        expandableListView.setAdapter(vehicleEvaluationReportAdapter);

        //设置监听
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // No group or child position is passed on, so every child row opens the same
                // screen.
                ReportQuestionAct.actionStart(VehicleEvaluationReportAct.this);
                // Returning false marks the click as not handled, so the list's default
                // child-click handling still runs.
                return false;
            }
        });

    }


}
