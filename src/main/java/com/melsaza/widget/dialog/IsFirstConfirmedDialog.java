/*
 * A bottom-anchored yes/no sheet built on RxDialog, with a cancel row. Each constructor forwards
 * to the matching RxDialog constructor and then runs initView, which inflates the layout, binds
 * the three rows and sets the content view. Yes reports "1" and no reports "0" to the single
 * IsOnClickListener, and each then cancels the sheet; the cancel row only cancels. Labels come
 * from the layout unless replaced through setTvYesText or setTvNoText.
 */
package com.melsaza.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melsaza.R;

public class IsFirstConfirmedDialog extends RxDialog {

    private TextView tvCancel;
    private TextView tvYes;
    private TextView tvNo;
    private IsOnClickListener isOnClickListener;
    public IsFirstConfirmedDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public IsFirstConfirmedDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public IsFirstConfirmedDialog(Context context) {
        super(context);
        initView();
    }

    public IsFirstConfirmedDialog(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_is_first_confirm,  null);
        tvYes = view.findViewById(R.id.tvYes);
        tvNo = view.findViewById(R.id.tvNo);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() rather than dismiss(), so an OnCancelListener given to the
                // three-argument constructor runs here too.
                cancel();
            }
        });
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing and the sheet stays open.
                if (isOnClickListener != null) {
                    isOnClickListener.isOnClick("1");
                    cancel();
                }
            }
        });

        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOnClickListener != null) {
                    // No reports "0", so the two codes a listener can receive are "1" and "0".
                    isOnClickListener.isOnClick("0");
                    cancel();
                }
            }
        });
        setContentView(view);
        // Bottom placement goes through the mLayoutParams field inherited from RxDialog.
        mLayoutParams.gravity = Gravity.BOTTOM;

    }

    public void setOnClick(IsOnClickListener isFrontAxleOnClick) {
        this.isOnClickListener = isFrontAxleOnClick;
    }
    /**
     * Null or empty strings are ignored and the layout label stays; the codes reported on tap do
     * not depend on the label.
     */
    public void setTvYesText(String str){
        if (!TextUtils.isEmpty(str)){
            tvYes.setText(str);
        }
    }
    public void setTvNoText(String str){
        if (!TextUtils.isEmpty(str)){
            tvNo.setText(str);
        }
    }

    /**
     * The argument is "1" for yes or "0" for no.
     */
    public interface IsOnClickListener {
        void isOnClick(String isFrontAxle);
    }

}
