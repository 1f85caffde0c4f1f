/*
 * Fills each row of the check-order list from one driver application record. Each bind hides the
 * refused section, sets a type tag's text and background, and writes the originator, plate number,
 * problem description and date. Every view it touches is set on each call, empty values included,
 * so a reused row keeps nothing from the item it showed before.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.CheckOrderBean;

import java.util.List;

/**
 * 车单审核
 */
public class CheckOrderManagementAdapter extends BaseRecyclerAdapter<CheckOrderBean.AppyForDriverBean> {


    public CheckOrderManagementAdapter(Context context, List<CheckOrderBean.AppyForDriverBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_check_order_management;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, final CheckOrderBean.AppyForDriverBean item) {


        // The refused block is hidden on every bind, and nothing in this adapter ever shows it.
        holder.getLinearLayout(R.id.llRefused).setVisibility(View.GONE);

        // A null type leaves the tag empty, with no background.
        holder.getTextView(R.id.tvType).setText("");
        holder.getTextView(R.id.tvType).setBackgroundResource(0);
        if (item.getType() != null) {
            // Only type "1" is shown as repair; any other non-null value, such as "2" or "", falls
            // to the maintenance label and background.
            if ("1".equals(item.getType())) {
                holder.getTextView(R.id.tvType).setText(mContext.getResources().getString(R.string.repair));
                holder.getTextView(R.id.tvType).setBackgroundResource(R.drawable.bg_e5a904_5);
            } else {
                holder.getTextView(R.id.tvType).setText(mContext.getResources().getString(R.string.maintenance));
                holder.getTextView(R.id.tvType).setBackgroundResource(R.drawable.bg_88e561_5radius);
            }
        }


        // Null or empty strings are written as "" rather than skipped, which clears text left in a
        // recycled row.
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


        // The date string is shown exactly as received, with no parsing or formatting.
        if (!TextUtils.isEmpty(item.getAppy_for_date())) {
            holder.getTextView(R.id.tvDate).setText(item.getAppy_for_date());
        } else {
            holder.getTextView(R.id.tvDate).setText("");
        }

    }
}
