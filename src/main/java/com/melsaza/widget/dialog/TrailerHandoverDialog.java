/*
 * Shows a bottom-anchored prompt with a detail text and yes, no and cancel buttons, and reports
 * the tapped button to one registered listener as a string code. Every constructor lets RxDialog
 * build the dialog first and then runs initView, which inflates the layout, looks up the four text
 * views and wires their clicks, so the text setters work on any instance once it is constructed.
 */
package com.melsaza.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melsaza.R;

/**
 * 挂车交接Dialog
 */
public class TrailerHandoverDialog extends RxDialog {

    private TextView tvNo;
    private TextView tvYes;
    private TextView tvCancel;
    private TextView tvTrailerDetail;

    private IsOnClickListener isOnClickListener;

    public TrailerHandoverDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public TrailerHandoverDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public TrailerHandoverDialog(Context context) {
        super(context);
        initView();
    }

    public TrailerHandoverDialog(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }

    /**
     * Inflates with a null root, so layout attributes on the root element of
     * dialog_trailer_handover are not applied by the inflater; the bottom gravity is written to
     * the mLayoutParams field inherited from RxDialog.
     */
    private void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_trailer_handover, null);

        tvYes = inflate.findViewById(R.id.tvYes);
        tvNo = inflate.findViewById(R.id.tvNo);
        tvCancel = inflate.findViewById(R.id.tvCancel);
        tvTrailerDetail = inflate.findViewById(R.id.tvTrailerDetail);

        // Cancel reports "2" only when a listener is set, but closes the dialog in every case.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOnClickListener != null) {
                    isOnClickListener.isOnClick("2");
                }
                cancel();
            }
        });
        // Yes reports "1" and No reports "0"; both close the dialog only inside the listener
        // check, so with no listener set a tap leaves the dialog open.
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOnClickListener != null) {
                    isOnClickListener.isOnClick("1");
                    cancel();
                }
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOnClickListener != null) {
                    isOnClickListener.isOnClick("0");
                    cancel();
                }
            }
        });

        setContentView(inflate);
        mLayoutParams.gravity = Gravity.BOTTOM;
    }

    /**
     * Holds a single listener; a later call replaces it, and null stops reporting for all three
     * buttons.
     */
    public void setOnClick(IsOnClickListener isOnClickListener) {
        this.isOnClickListener = isOnClickListener;
    }

    public interface IsOnClickListener {
        /**
         * @param isResult (0,否；  1，是；  2，取消);
         */
        void isOnClick(String isResult);
    }

    /**
     * 设置内容
     */
    public void setContent(String content) {
        // Null or empty content keeps whatever text the view already shows, such as the layout
        // default; the two button setters below follow the same rule.
        if (!TextUtils.isEmpty(content)) {
            tvTrailerDetail.setText(content);
        }
    }

    /**
     * 设置 Yes 显示内容
     */
    public void setTvYesText(String content) {
        if (!TextUtils.isEmpty(content)) {
            tvYes.setText(content);
        }
    }
    /**
     * 设置 No 显示内容
     */
    public void setTvNoText(String content) {
        if (!TextUtils.isEmpty(content)) {
            tvNo.setText(content);
        }
    }
}
