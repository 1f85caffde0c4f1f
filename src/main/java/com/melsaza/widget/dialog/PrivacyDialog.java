/*
 * Builds and immediately shows a centred consent dialog with two text links and two buttons. Each
 * link opens the web view screen with its own code, and each button runs its optional callback and
 * then dismisses. The constructor already shows the dialog, so the setters run afterwards. The
 * click handlers read the listener fields only when tapped, so a listener set after construction
 * is still used.
 */
package com.melsaza.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.melsaza.R;
import com.melsaza.activity.WebViewAct;
import com.melsaza.utils.DensityUtil;

public class PrivacyDialog {
    private Context mContext;
    Dialog dialog;
    /**
     * Kept as a field so setCancelButtonShow can hide the button after the dialog is already on
     * screen.
     */
    private TextView tvCancel;

    private OnComfirmClickListener mOnComfirmClickListener;

    private OnCancelClickListener onCancelClickListener;

    public PrivacyDialog(final Context context) {
        mContext = context;
        dialog = new Dialog(context);
        View view = View.inflate(context, R.layout.dialog_privacy, null);
        tvCancel = view.findViewById(R.id.tv_cancel);
        // The callback runs before dismiss, so the listener sees the dialog still showing; with no
        // listener set the tap just dismisses.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onCancelClickListener) {
                    onCancelClickListener.onclick();
                }
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnComfirmClickListener) {
                    mOnComfirmClickListener.onclick();
                }
                dialog.dismiss();
            }
        });
        // Link taps leave the dialog open, so it is still there when the web view screen is
        // closed.
        view.findViewById(R.id.tvUserAgreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewAct.actionStart(context, "1");
            }
        });
        view.findViewById(R.id.tvPrivacyPolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewAct.actionStart(context, "2");
            }
        });
        dialog.setContentView(view);
        // The transparent window background lets the layout's own background show. The width is
        // 85% of the screen width, truncated by the int cast: 1080 gives 918.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (DensityUtil.getScreenWidth(mContext) * 0.85);
        dialog.getWindow().setAttributes(p);
        // Outside taps don't close it; the back key still can unless setBack(false) is called.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void setOnComfirmClickListener(OnComfirmClickListener onComfirmClickListener) {
        mOnComfirmClickListener = onComfirmClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener onComfirmClickListener) {
        onCancelClickListener = onComfirmClickListener;
    }

    /**
     * Passes straight to Dialog.setCancelable. When true, the back key cancels the dialog, and
     * that dismissal calls neither listener because the listeners run only from the buttons.
     */
    public void setBack(boolean isFinish) {
        if (null != dialog) {
            dialog.setCancelable(isFinish);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden button also gives up its layout space.
     */
    public void setCancelButtonShow(boolean isShow) {
        if (tvCancel != null) {
            if (isShow) {
                tvCancel.setVisibility(View.VISIBLE);
            } else {
                tvCancel.setVisibility(View.GONE);
            }
        }
    }

    public interface OnComfirmClickListener {
        void onclick();
    }

    public interface OnCancelClickListener {
        void onclick();
    }
}
