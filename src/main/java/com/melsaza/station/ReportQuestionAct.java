/*
 * Opens a screen with the act_report_question layout and a fixed title. It takes no extras and has
 * no other behavior.
 */
package com.melsaza.station;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;

public class ReportQuestionAct extends BaseActivity {

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ReportQuestionAct.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_report_question;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is a literal string, not a string resource, so it does not change with the
        // app's language.
        setTitle("车辆评测报告");
    }
}
