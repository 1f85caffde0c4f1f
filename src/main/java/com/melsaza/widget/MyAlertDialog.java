/*
 * Builds a rounded white alert in code, with an optional title, a message, a divider and one
 * button, shown in a Dialog 85% of the screen wide. builder() creates every view and the dialog,
 * so it must run before any setter or show(), which all use the fields it fills. The setters
 * return this so calls can be chained. The button only dismisses the dialog until
 * setPositiveButton replaces its handler with one that calls the given listener first.
 */
package com.melsaza.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsaza.utils.DensityUtil;

/**
 * 提示框：标题、内容和一个确定按钮。先 builder() 再链式设置，最后 show()。
 * 点确定先回调监听再关闭。
 */
public class MyAlertDialog {
    private Context mContext;
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvMsg;
    private TextView tvPositive;

    public MyAlertDialog(Context context) {
        mContext = context;
    }

    public MyAlertDialog builder() {
        // The 16 dp padding is converted to px. The button uses three quarters of it above and
        // below, e.g. 48 px gives 36 px.
        int padding = DensityUtil.dip2px(mContext, 16);
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtil.dip2px(mContext, 8));
        layout.setBackground(background);

        tvTitle = new TextView(mContext);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setPadding(padding, padding, padding, 0);
        // Stays hidden until setTitle makes it visible, so an alert without a title shows no empty
        // row.
        tvTitle.setVisibility(View.GONE);
        layout.addView(tvTitle);

        tvMsg = new TextView(mContext);
        tvMsg.setGravity(Gravity.CENTER);
        tvMsg.setTextColor(Color.parseColor("#666666"));
        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvMsg.setPadding(padding, padding, padding, padding);
        layout.addView(tvMsg);

        View line = new View(mContext);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // A 1 px high, full-width divider above the button.
        layout.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        tvPositive = new TextView(mContext);
        tvPositive.setGravity(Gravity.CENTER);
        tvPositive.setText("确定");
        tvPositive.setTextColor(Color.parseColor("#00AF4D"));
        tvPositive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvPositive.setPadding(0, padding * 3 / 4, 0, padding * 3 / 4);
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the default action until setPositiveButton replaces the listener.
                dialog.dismiss();
            }
        });
        layout.addView(tvPositive);

        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // A transparent window background lets the layout's rounded corners show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Example: a 1080 px wide screen gives a 918 px wide dialog.
        p.width = (int) (DensityUtil.getScreenWidth(mContext) * 0.85);
        dialog.getWindow().setAttributes(p);
        return this;
    }

    public MyAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public MyAlertDialog setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public MyAlertDialog setMsg(String msg) {
        tvMsg.setText(msg);
        return this;
    }

    /**
     * Replaces the button's whole click handler. A null listener still closes the dialog.
     */
    public MyAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        tvPositive.setText(text);
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
