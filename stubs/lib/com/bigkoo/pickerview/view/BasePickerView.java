/* Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry serves: the dialog shared by the
 * pickers, a bar with cancel, title and confirm over a row of wheels (NumberPicker). */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {

    protected final Context mContext;
    protected final LinearLayout mWheelRow;
    private final Dialog mDialog;
    private final LinearLayout mContainer;

    protected BasePickerView(Context context, String title, String cancelText, boolean bottom) {
        mContext = context;
        int padding = dp(12);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor("#f5f5f5"));
        TextView cancel = barText(cancelText == null ? "取消" : cancelText, padding);
        TextView titleView = barText(title == null ? "" : title, padding);
        titleView.setGravity(Gravity.CENTER);
        // The confirm label is fixed here, while the library's builders let callers change it with
        // setSubmitText.
        TextView confirm = barText("确定", padding);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        mContainer.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mWheelRow = new LinearLayout(context);
        mWheelRow.setGravity(Gravity.CENTER);
        mWheelRow.setPadding(padding, padding, padding, padding);
        mContainer.addView(mWheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout root = new FrameLayout(context);
        root.addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, bottom ? Gravity.BOTTOM : Gravity.CENTER));
        // Unlike Android-PickerView, which puts a non-dialog picker straight onto the activity's
        // decor view, this stub always opens a Dialog, and bottom only moves its window to the
        // screen's lower edge, so getDialog never returns null here.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (bottom) {
                window.setGravity(Gravity.BOTTOM);
            }
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                onCancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                onConfirm();
            }
        });
    }

    private TextView barText(String text, int padding) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextSize(16);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    protected int dp(int value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Adds a wheel to the row, followed by its unit (年, 月...) when one is given. */
    protected NumberPicker addWheel(NumberPicker wheel, String unit) {
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mWheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (unit != null) {
            TextView unitView = new TextView(mContext);
            unitView.setText(unit);
            mWheelRow.addView(unitView);
        }
        return wheel;
    }

    /** Called after the confirm button closed the dialog. */
    protected abstract void onConfirm();

    /** Called after the cancel button closed the dialog. */
    protected void onCancel() {
    }

    public void show() {
        mDialog.show();
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return mContainer;
    }
}
