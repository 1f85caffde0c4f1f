/*
 * A bottom-anchored choice sheet built on RxDialog, with four option rows and a cancel row. Every
 * constructor forwards to the matching RxDialog constructor and then runs initView, which inflates
 * the layout, binds the rows and sets the content view. Tapping an option row reports a fixed
 * code, "1" to "4" in row order, to the single IsOnClickListener and then cancels the sheet. The
 * cancel row only cancels. Row labels come from the layout unless replaced through the
 * setTv...Text methods.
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

public class CertificationQualificateDialog extends RxDialog {

    private TextView tvCancel;
    private TextView tvFirst;
    private TextView tvSecond;
    private TextView tvThird;
    private TextView tvFour;
    private IsOnClickListener isOnClickListener;

    public CertificationQualificateDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public CertificationQualificateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public CertificationQualificateDialog(Context context) {
        super(context);
        initView();
    }

    public CertificationQualificateDialog(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_certification_qualificate,  null);
        tvFirst = view.findViewById(R.id.tvFirst);
        tvSecond = view.findViewById(R.id.tvSecond);
        tvThird = view.findViewById(R.id.tvThird);
        tvFour = view.findViewById(R.id.tvFour);
        tvCancel = view.findViewById(R.id.tvCancel);
        // The cancel row closes without reporting any code to IsOnClickListener.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() is used rather than dismiss(), so an OnCancelListener passed to the
                // three-argument constructor also runs.
                cancel();
            }
        });
        tvFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing and the sheet stays open. The code
                // depends on the row, not its label, so a relabelled first row still reports "1".
                if (isOnClickListener != null) {
                    isOnClickListener.isOnClick("1");
                    cancel();
                }
            }
        });
        tvSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOnClickListener != null) {
                    // Same pattern as the first row, with "2"; the third and fourth rows report
                    // "3" and "4".
                    isOnClickListener.isOnClick("2");
                    cancel();
                }
            }
        });
        tvThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOnClickListener != null) {
                    isOnClickListener.isOnClick("3");
                    cancel();
                }
            }
        });
        tvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOnClickListener != null) {
                    isOnClickListener.isOnClick("4");
                    cancel();
                }
            }
        });

        setContentView(view);
        // Asks for bottom placement through the mLayoutParams field inherited from RxDialog, after
        // the content is set.
        mLayoutParams.gravity = Gravity.BOTTOM;

    }

    public void setOnClick(IsOnClickListener isFrontAxleOnClick) {
        this.isOnClickListener = isFrontAxleOnClick;
    }
    /**
     * Null or empty text is ignored, so the layout's label stays. The row fields exist only after
     * initView, which every constructor runs.
     */
    public void setTvFirstText(String str){
        if (!TextUtils.isEmpty(str)){
            tvFirst.setText(str);
        }
    }
    public void setTvSecondText(String str){
        if (!TextUtils.isEmpty(str)){
            tvSecond.setText(str);
        }
    }
    public void setTvThirdText(String str){
        if (!TextUtils.isEmpty(str)){
            tvThird.setText(str);
        }
    }
    public void setTvFourText(String str){
        if (!TextUtils.isEmpty(str)){
            tvFour.setText(str);
        }
    }
    /**
     * The argument is the row code, "1" through "4" for this sheet.
     */
    public interface IsOnClickListener {
        void isOnClick(String isFrontAxle);
    }

}
