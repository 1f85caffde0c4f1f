/*
 * Fills one row per CheckOrderBean.AppyForDriverBean with a type badge and five text fields, the
 * last being the refusal reason, using the item_check_order_management layout. The base adapter
 * creates the holder, and bindData writes every view on each call.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.CheckOrderBean;

import java.util.List;

public class OrderManagementRefusedAdapter extends BaseRecyclerAdapter<CheckOrderBean.AppyForDriverBean> {

    public OrderManagementRefusedAdapter(Context context, List<CheckOrderBean.AppyForDriverBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_check_order_management;
    }

    /**
     * Every text is set or cleared on each bind because rows are reused. Only the type decides a
     * background.
     */
    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, CheckOrderBean.AppyForDriverBean item) {
        // Null clears the type label. An empty string falls into the else branch and is shown
        // as maintenance, while "1" shows repair.
        if (item.getType() != null) {
            if ("1".equals(item.getType())) {
                holder.getTextView(R.id.tvType).setText(mContext.getResources().getString(R.string.repair));
                holder.getTextView(R.id.tvType).setBackgroundResource(R.drawable.bg_e5a904_5);
            } else {
                holder.getTextView(R.id.tvType).setText(mContext.getResources().getString(R.string.maintenance));
                holder.getTextView(R.id.tvType).setBackgroundResource(R.drawable.bg_88e561_5radius);
            }
        } else {
            holder.getTextView(R.id.tvType).setText("");
            // Passing 0 removes the badge drawable left by an earlier bind of this row.
            holder.getTextView(R.id.tvType).setBackgroundResource(0);
        }
        // The remaining fields use TextUtils.isEmpty, so null and empty both give a blank, unlike
        // the type check above, which only tests for null.
        if (!TextUtils.isEmpty(item.getDriver_name())) {
            holder.getTextView(R.id.tvOriginator).setText(item.getDriver_name());
        } else {
            holder.getTextView(R.id.tvOriginator).setText("");
        }
        if (!TextUtils.isEmpty(item.getAuto_number())) {
            holder.getTextView(R.id.tvCarNo).setText(item.getAuto_number());
        } else {
            holder.getTextView(R.id.tvCarNo).setText("");
        }
        if (!TextUtils.isEmpty(item.getAbnormal_explanation())) {
            holder.getTextView(R.id.tvProblemDescribe).setText(item.getAbnormal_explanation());
        } else {
            holder.getTextView(R.id.tvProblemDescribe).setText("");
        }
        // The date is shown as the raw string, with no parsing or formatting.
        if (!TextUtils.isEmpty(item.getAppy_for_date())) {
            holder.getTextView(R.id.tvDate).setText(item.getAppy_for_date());
        } else {
            holder.getTextView(R.id.tvDate).setText("");
        }
        // The refusal reason is shown verbatim. When it is absent, the field is blank rather than
        // hidden.
        if (!TextUtils.isEmpty(item.getRefuse())) {
            holder.getTextView(R.id.tvRefuseReason).setText(item.getRefuse());
        } else {
            holder.getTextView(R.id.tvRefuseReason).setText("");
        }
    }
}
