/*
 * Shows the scan failure screen from layout act_scan_failure with a fixed title. actionStart opens
 * it from any Context and expects no result back.
 */
package com.melsaza.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melsaza.R;

public class ScanFailureAct extends BaseActivity {

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ScanFailureAct.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_scan_failure;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("车辆交接");
    }
}
