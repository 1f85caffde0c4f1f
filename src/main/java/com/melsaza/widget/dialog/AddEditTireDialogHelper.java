/*
 * Builds and shows a dialog with a name field, a number field, and scan, confirm and cancel
 * controls, and passes their taps to listener interfaces the caller supplies. The constructor
 * inflates the layout, wires each click handler and shows the window before it returns. So
 * setTitle, setTyreNumber, setTvConfirmBackground and the listener setters all act on a dialog
 * that is already visible. Cancel notifies and then closes. Confirm only passes on the trimmed
 * field texts and leaves closing to the caller through dimissDialog.
 */
package com.melsaza.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsaza.R;
import com.melsaza.utils.DensityUtil;

/**
 * 添加修改轮胎信息弹框
 */
public class AddEditTireDialogHelper {
    private Context mContext;
    private Dialog dialog;
    private EditText editTireName;
    private EditText editTireNumber;
    private TextView tvTitle;
    private TextView tvConfirm;
    private ImageView ivScan;
    /**
     * The three listeners stay null until set; each click handler checks for null and skips the
     * callback when none is set.
     */
    private OnScanClickListener onScanClickListener;
    private OnConfirmClickListener mOnConfirmClickListener;
    private OnCancelClickListener onCancelClickListener;

    public AddEditTireDialogHelper(Context context) {
        this.mContext = context;
        dialog = new Dialog(mContext);
        View view = View.inflate(context, R.layout.dialog_add_tire_edit, null);
        editTireName = view.findViewById(R.id.editTireName);
        editTireNumber = view.findViewById(R.id.editTireNumber);
        ivScan = view.findViewById(R.id.ivScan);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onCancelClickListener)
                    onCancelClickListener.onclick();
                // The dialog is dismissed whether or not a cancel listener was set.
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after confirm, so the caller decides when to call
                // dimissDialog. Both values are trimmed, so "  A1 " arrives as "A1".
                if (mOnConfirmClickListener != null)
                    mOnConfirmClickListener.onclick(editTireName.getText().toString().trim(), editTireNumber.getText().toString().trim());

            }
        });
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only forwards the tap; the dialog does nothing else on scan, and the number
                // field changes only through setTyreNumber or typing.
                if (null != onScanClickListener) {
                    onScanClickListener.onScanClick();
                }

            }
        });
        dialog.setContentView(view);
        // A transparent window background lets only the layout's own drawables show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//背景透明
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The width is 0.85 of DensityUtil.getScreenWidth, and the int cast truncates: 1080 gives
        // 918.
        p.width = (int) (DensityUtil.getScreenWidth(mContext) * 0.85);
        dialog.getWindow().setAttributes(p);
        // Outside touches do not close it, but cancelable is left unchanged, so the back key still
        // can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }


    public interface OnConfirmClickListener {
        void onclick(String tireName, String tireNume);
    }

    // 去扫描
    public interface OnScanClickListener {
        void onScanClick();
    }

    public interface OnCancelClickListener {
        void onclick();
    }


    public void setTitle(String title) {
        if (tvTitle != null) {
            if (title != null) {
                tvTitle.setText(title);
            }
        }

    }

    /**
     * A null value is ignored and the current text stays. Otherwise the text is replaced and the
     * cursor goes to its end, so a 6-character number gives selection 6.
     */
    public void setTyreNumber(String tyreNumber) {
        if (editTireNumber != null) {
            if (tyreNumber != null) {
                editTireNumber.setText(tyreNumber);
                editTireNumber.setSelection(tyreNumber.length());
            }
        }

    }

    public void setTvConfirmBackground(int bgId) {
        if (tvConfirm != null)
            tvConfirm.setBackgroundResource(bgId);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.mOnConfirmClickListener = onConfirmClickListener;
    }

    public void setScanClickListen(OnScanClickListener onScanClickListener) {
        this.onScanClickListener = onScanClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    /**
     * Needed to close after confirm, because the confirm handler never dismisses.
     */
    public void dimissDialog() {
        if (null != dialog)
            dialog.dismiss();
    }
}
