/*
 * Fills a read-only detail dialog from one order item and shows it at once from the constructor.
 * Each text field gets the bean's value or an empty string, and the ownership code becomes one of
 * three labels. A part type of "2" swaps the content background. The only control is the close
 * icon, which runs the optional cancel callback and then dismisses. No field keeps the dialog, so
 * code outside the constructor cannot close it.
 */
package com.melsaza.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsaza.R;
import com.melsaza.bean.OrderInfoBean;
import com.melsaza.utils.DensityUtil;

public class ProjectDetailsHelper {
    private Context mContext;
    /**
     * 确定键监听器
     */
    private OnComfirmClickListener mOnComfirmClickListener;

    /**
     * Read only when the close icon is tapped, so setting it after construction still takes
     * effect.
     */
    private OnCancelClickListener onCancelClickListener;

    public ProjectDetailsHelper(final Context context, OrderInfoBean orderInfoBean) {
        mContext = context;
        // Local and captured by the close handler, so dismissal comes only from that icon or the
        // back key.
        final Dialog dialog = new Dialog(context);
        View view = View.inflate(context, R.layout.dialog_project_details, null);
        TextView tvOptionName = view.findViewById(R.id.tvOptionName);
        TextView tvPartsName = view.findViewById(R.id.tvPartsName);
        TextView tvPartsNumber = view.findViewById(R.id.tvPartsNumber);
        TextView tvBelongTo = view.findViewById(R.id.tvBelongTo);
        TextView tvPrice = view.findViewById(R.id.tvPrice);
        TextView tvNumber = view.findViewById(R.id.tvNumber);
        TextView tvWorkHourCost = view.findViewById(R.id.tvWorkHourCost);
        TextView tvTotalPrices = view.findViewById(R.id.tvTotalPrices);
        LinearLayout linearLayout = view.findViewById(R.id.llContent);

        // TextUtils.isEmpty treats null and "" alike, so both leave the label blank. The same
        // pattern repeats for each text field below.
        if (!TextUtils.isEmpty(orderInfoBean.getName())) {
            tvOptionName.setText(orderInfoBean.getName());
        } else {
            tvOptionName.setText("");
        }
        if (!TextUtils.isEmpty(orderInfoBean.getParts_name())) {
            tvPartsName.setText(orderInfoBean.getParts_name());
        } else {
            tvPartsName.setText("");
        }
        if (!TextUtils.isEmpty(orderInfoBean.getParts_number())) {
            tvPartsNumber.setText(orderInfoBean.getParts_number());
        } else {
            tvPartsNumber.setText("");
        }
        // Only the exact strings "1" and "2" get their own labels. An empty value, or any other
        // value such as "3" or " 1", falls to the unassigned label.
        if (!TextUtils.isEmpty(orderInfoBean.getPart_ascription())) {
            if ("1".equals(orderInfoBean.getPart_ascription())) {
                tvBelongTo.setText("车队");
            } else if ("2".equals(orderInfoBean.getPart_ascription())) {
                tvBelongTo.setText("服务站");
            } else {
                tvBelongTo.setText("未指派");
            }
        } else {
            tvBelongTo.setText("未指派");
        }
        if (!TextUtils.isEmpty(orderInfoBean.getPrice())) {
            tvPrice.setText(orderInfoBean.getPrice());
        } else {
            tvPrice.setText("");
        }
        if (!TextUtils.isEmpty(orderInfoBean.getNumber())) {
            tvNumber.setText(orderInfoBean.getNumber());
        } else {
            tvNumber.setText("");
        }
        if (!TextUtils.isEmpty(orderInfoBean.getWork_hour_cost())) {
            tvWorkHourCost.setText(orderInfoBean.getWork_hour_cost());
        } else {
            tvWorkHourCost.setText("");
        }
        if (!TextUtils.isEmpty(orderInfoBean.getTotal_prices())) {
            tvTotalPrices.setText(orderInfoBean.getTotal_prices());
        } else {
            tvTotalPrices.setText("");
        }
        // The equals test alone already fails for null or "". A part type of "2" puts the
        // contract_back image behind the content block; any other value keeps the layout's
        // background.
        if (!TextUtils.isEmpty(orderInfoBean.getPart_type()) && "2".equals(orderInfoBean.getPart_type())) {
            linearLayout.setBackgroundResource(R.mipmap.contract_back);
        }
        view.findViewById(R.id.ivCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onCancelClickListener) {
                    onCancelClickListener.onclick();
                }
                // Dismiss runs whether or not a cancel listener was set.
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // The transparent background lets the layout's shape show. The width is 90% of the screen
        // width, truncated: 1080 gives 972.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (DensityUtil.getScreenWidth(mContext) * 0.9);
        dialog.getWindow().setAttributes(p);
        // Outside taps don't close the dialog; only the close icon or the back key does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void setOnComfirmClickListener(OnComfirmClickListener onComfirmClickListener) {
        mOnComfirmClickListener = onComfirmClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener onComfirmClickListener) {
        onCancelClickListener = onComfirmClickListener;
    }

    public interface OnComfirmClickListener {
        void onclick();
    }

    public interface OnCancelClickListener {
        void onclick();
    }
}
