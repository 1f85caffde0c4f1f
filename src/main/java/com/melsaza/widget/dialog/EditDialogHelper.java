/*
 * Builds an input dialog in code and shows it from the constructor: a bold title, an optional
 * subtitle, a multi-line EditText and a cancel/confirm button row. The dialog is already visible
 * when the constructor returns, so the setters change live views. The confirm handler reads
 * mOnComfirmClickListener at click time. Subclasses use the field etContent to change input rules
 * after super() has built and shown the dialog.
 */
package com.melsaza.widget.dialog;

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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsaza.utils.DensityUtil;

/**
 * 输入弹框（备注、原因等）：构造时即显示。确定把去掉首尾空白的输入交给监听，
 * 两个按钮都是先回调再关闭，监听在点击时读取，可以在构造之后设置。
 */
public class EditDialogHelper {
    private Context mContext;
    Dialog dialog;
    private TextView tvTitle;
    private TextView tvSecondTitle;
    protected EditText etContent;
    /**
     * Only the confirm button uses this listener; cancel just dismisses.
     */
    private OnComfirmClickListener mOnComfirmClickListener;

    public EditDialogHelper(Context context) {
        mContext = context;
        // One 16dp value in pixels is reused for the spacing of the title, subtitle and edit box,
        // with half of it for the tighter gaps.
        int padding = DensityUtil.dip2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtil.dip2px(context, 8));
        layout.setBackground(background);

        tvTitle = new TextView(context);
        tvTitle.setText("请输入");
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setPadding(padding, padding, padding, 0);
        layout.addView(tvTitle);

        tvSecondTitle = new TextView(context);
        tvSecondTitle.setGravity(Gravity.CENTER);
        tvSecondTitle.setTextColor(Color.parseColor("#666666"));
        tvSecondTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvSecondTitle.setPadding(padding, padding / 2, padding, 0);
        // GONE keeps the subtitle from taking any space until setSecondTitle makes it visible.
        tvSecondTitle.setVisibility(View.GONE);
        layout.addView(tvSecondTitle);

        etContent = new EditText(context);
        etContent.setHint("请输入内容");
        etContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        etContent.setMinLines(3);
        etContent.setGravity(Gravity.TOP | Gravity.START);
        GradientDrawable editBackground = new GradientDrawable();
        editBackground.setStroke(1, Color.parseColor("#E5E5E5"));
        editBackground.setCornerRadius(DensityUtil.dip2px(context, 4));
        etContent.setBackground(editBackground);
        etContent.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The edit box spans the full width minus 16dp margins on every side, and its height
        // follows the three-line minimum.
        editParams.setMargins(padding, padding, padding, padding);
        layout.addView(etContent, editParams);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        layout.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout llButtons = new LinearLayout(context);
        TextView tvCancel = addButton(llButtons, "取消", "#666666");
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // A 1px vertical divider sits between the two equal-weight buttons; MATCH_PARENT makes it
        // as tall as the button row.
        llButtons.addView(divider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        TextView tvConfirm = addButton(llButtons, "确定", "#00AF4D");
        layout.addView(llButtons);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so "  abc " arrives as "abc" and input of only whitespace
                // arrives as an empty string. The listener runs before dismiss.
                if (mOnComfirmClickListener != null) {
                    mOnComfirmClickListener.onclick(etContent.getText().toString().trim());
                }
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context);
        // The title feature must be removed before setContentView, or the platform title strip
        // would appear above the layout.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // A transparent window background lets the rounded corners of the white GradientDrawable
        // show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The window is 85 percent of the screen width, for example 918px on a 1080px-wide screen.
        p.width = (int) (DensityUtil.getScreenWidth(mContext) * 0.85);
        dialog.getWindow().setAttributes(p);
        // Tapping outside does not close the dialog; the buttons still do, and so does the back
        // key, which is not disabled here.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Each button gets width 0 and weight 1, so the two buttons share the row width equally beside
     * the 1px divider. The 12dp vertical padding sets the row height.
     */
    private TextView addButton(LinearLayout llButtons, String text, String color) {
        int padding = DensityUtil.dip2px(mContext, 12);
        TextView button = new TextView(mContext);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.parseColor(color));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setPadding(0, padding, 0, padding);
        llButtons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 标题下的副标题（如被分配的服务站名称），不设置时不显示
     */
    public void setSecondTitle(String secondTitle) {
        // Setting the text also makes the subtitle visible, and no method hides it again.
        tvSecondTitle.setText(secondTitle);
        tvSecondTitle.setVisibility(View.VISIBLE);
    }

    public void setOnComfirmClickListener(OnComfirmClickListener onComfirmClickListener) {
        this.mOnComfirmClickListener = onComfirmClickListener;
    }

    public interface OnComfirmClickListener {
        void onclick(String content);
    }
}
