/*
 * Shows a fixed-text alert that cannot be cancelled and has one confirm button. builder() creates
 * the MyAlertDialog and show() displays it, so builder() must run first or alertDialog is still
 * null. The confirm handler reads onSureClickListener when the button is clicked, so any listener
 * set before the click is used.
 */
package com.melsaza.widget;

import android.content.Context;
import android.view.View;

/**
 * 资料提交成功的提示，只能点确定关闭。确定的监听在点击时才读取，可以在 show() 之后设置。
 */
public class SubmitSucessDialog {
    private Context mContext;
    private MyAlertDialog alertDialog;
    private OnSureClickListener onSureClickListener;

    public SubmitSucessDialog(Context context) {
        mContext = context;
    }

    public SubmitSucessDialog builder() {
        alertDialog = new MyAlertDialog(mContext).builder()
                .setCancelable(false)
                .setTitle("提交成功")
                .setMsg("资料已提交成功")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null listener is skipped, so a click without one does nothing here.
                        if (onSureClickListener != null) {
                            onSureClickListener.onClick();
                        }
                    }
                });
        return this;
    }

    public void show() {
        alertDialog.show();
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    public interface OnSureClickListener {
        void onClick();
    }
}
