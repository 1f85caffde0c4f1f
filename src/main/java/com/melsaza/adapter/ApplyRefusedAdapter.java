/*
 * Shows refused applications in item_apply_refused rows. bindData fills the type label from the
 * "0" or "1" code. It then fills the car number, abnormal explanation, date and refusal reason,
 * putting "" in place of any null or empty value. Unlike the other application lists, it sets no
 * background or colour on the type label.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.AppyCheckDriverBean;

import java.util.List;

/**
 * Describe:申请被拒绝
 */

public class ApplyRefusedAdapter extends BaseRecyclerAdapter<AppyCheckDriverBean> {

    public ApplyRefusedAdapter(Context context, List<AppyCheckDriverBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Each row, whatever its view type, uses this layout.
        return R.layout.item_apply_refused;
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, final AppyCheckDriverBean item) {

        // For a type other than "0" or "1", the label is left empty.
        holder.getTextView(R.id.tvType).setText("");
        if (!TextUtils.isEmpty(item.getType())){

            // isEmpty has already ruled out null, and the literal-first equals would not fail on
            // null anyway.
            if ("0".equals(item.getType())){
                holder.getTextView(R.id.tvType).setText(mContext.getResources().getString(R.string.maintenance));

            }
            else if ("1".equals(item.getType())){
                holder.getTextView(R.id.tvType).setText(mContext.getResources().getString(R.string.repair));

            }
        }

        if (!TextUtils.isEmpty(item.getAuto_number())){
            holder.getTextView(R.id.tvCarNumber).setText(item.getAuto_number());
        }else {
            holder.getTextView(R.id.tvCarNumber).setText("");
        }

        if (!TextUtils.isEmpty(item.getAbnormal_explanation())){
            holder.getTextView(R.id.tvAbnormalExplanation).setText(item.getAbnormal_explanation());
        }else {
            holder.getTextView(R.id.tvAbnormalExplanation).setText("");
        }

        if (!TextUtils.isEmpty(item.getAppy_for_date())){
            holder.getTextView(R.id.tvDate).setText(item.getAppy_for_date());
        }else {
            holder.getTextView(R.id.tvDate).setText("");
        }

        // The refusal reason goes into tvRefuseReason, and is cleared to "" when absent so a
        // recycled row never shows another item's reason.
        if (!TextUtils.isEmpty(item.getRefuse())){
            holder.getTextView(R.id.tvRefuseReason).setText(item.getRefuse());
        }else {
            holder.getTextView(R.id.tvRefuseReason).setText("");
        }
    }
}
