/*
 * Builds and shows, inside the constructor, a dialog with a title, a RecyclerView of the given
 * order info items, a rule and a close text button. The list goes straight to LogContrastAdapter,
 * which decides how each item appears. This class keeps only the Dialog, so that the close click
 * can dismiss it.
 */
package com.melsaza.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsaza.adapter.LogContrastAdapter;
import com.melsaza.bean.OrderOperationLogBean;
import com.melsaza.utils.DensityUtil;

import java.util.List;

/**
 * 操作日志里某一步当时的配件明细，构造时即显示，点关闭退出。
 */
public class LogContrastDialog {
    /**
     * Assigned at the end of the constructor; the close listener reads it only when clicked, which
     * is after the assignment.
     */
    Dialog dialog;

    public LogContrastDialog(Context context, List<OrderOperationLogBean.OrderInfoBean> orderInfoList) {
        int padding = DensityUtil.dip2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtil.dip2px(context, 8));
        layout.setBackground(background);

        TextView tvTitle = new TextView(context);
        tvTitle.setText("配件明细");
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setPadding(padding, padding, padding, padding / 2);
        layout.addView(tvTitle);

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new LogContrastAdapter(context, orderInfoList));
        // Height 0 with weight 1 lets the list take the height left over by the title, rule and
        // close button. It has 16dp side margins.
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        listParams.setMargins(padding, 0, padding, 0);
        layout.addView(recyclerView, listParams);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        layout.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        TextView tvClose = new TextView(context);
        tvClose.setText("关闭");
        tvClose.setGravity(Gravity.CENTER);
        tvClose.setTextColor(Color.parseColor("#00AF4D"));
        tvClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Vertical padding is three quarters of the 16dp spacing, about 12dp, close to the button
        // padding in EditDialogHelper.
        tvClose.setPadding(0, padding * 3 / 4, 0, padding * 3 / 4);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.addView(tvClose);

        dialog = new Dialog(context);
        // The title feature is removed before setContentView and the window background is made
        // transparent after it, so only the rounded white layout is visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The width is 85 percent of the screen width; tapping outside is left at the Dialog
        // default.
        p.width = (int) (DensityUtil.getScreenWidth(context) * 0.85);
        dialog.getWindow().setAttributes(p);
        dialog.show();
    }
}
