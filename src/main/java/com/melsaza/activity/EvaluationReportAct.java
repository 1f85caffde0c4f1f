/*
 * Opens a screen whose RecyclerView shows one row per entry of a fixed list of three labels, laid
 * out vertically by an EvaluationReportAdapter.
 */
package com.melsaza.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.melsaza.R;
import com.melsaza.adapter.EvaluationReportAdapter;

import java.util.Arrays;
import java.util.List;

public class EvaluationReportAct extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    public EvaluationReportAdapter evaluationReportAdapter;

    /**
     * This list comes from Arrays.asList, so it is fixed-size and any add or remove call on it
     * throws. The adapter gets this same instance.
     */
    List<String> tabs = Arrays.asList("进行中","我的申请","已完成");
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, EvaluationReportAct.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.act_evaluation_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        evaluationReportAdapter = new EvaluationReportAdapter(this,tabs);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(evaluationReportAdapter);
    }
}
