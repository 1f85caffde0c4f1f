/*
 * Lists the parts of a maintenance order with name, ascription label and number. The row's
 * background color follows the ascription: one tint for "1", another for "2", and white otherwise.
 * Every field is reset on each bind.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.OrderInfoBean;

import java.util.List;

/**
 * 驾维管理
 */
public class DriverMaintenanceContentAdapter extends BaseRecyclerAdapter<OrderInfoBean> {

    public DriverMaintenanceContentAdapter(Context context, List<OrderInfoBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_driver_maintenance_content;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, final OrderInfoBean item) {
        if (!TextUtils.isEmpty(item.getParts_name())) {
            holder.getTextView(R.id.tvName).setText(item.getParts_name());
        } else {
            holder.getTextView(R.id.tvName).setText("");
        }
        // White is set first so each bind starts from a known color; only "1" and "2" replace it
        // below, so a tinted row reused for another item turns white again.
        holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        if (!TextUtils.isEmpty(item.getPart_ascription())) {
            // The raw value is shown first, but every branch below replaces it with a label, so it
            // never stays on screen.
            holder.getTextView(R.id.tvBelongTo).setText(item.getPart_ascription());
            // "1" is shown as team on the C2FCE7 tint, and "2" as service on the FFDDD1 tint.
            if ("1".equals(item.getPart_ascription())) {
                holder.getTextView(R.id.tvBelongTo).setText(mContext.getResources().getString(R.string.team));
                holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.color_C2FCE7));

            } else if ("2".equals(item.getPart_ascription())) {
                holder.getTextView(R.id.tvBelongTo).setText(mContext.getResources().getString(R.string.service));
                holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.color_FFDDD1));
            } else {
                // No background is set in this branch or the next, so the row keeps the white
                // background set above.
                holder.getTextView(R.id.tvBelongTo).setText(mContext.getResources().getString(R.string.not_assigned));
            }
        } else {
            // A null or empty ascription gets the same not-assigned label as an unknown value.
            holder.getTextView(R.id.tvBelongTo).setText(mContext.getResources().getString(R.string.not_assigned));
        }
        // The number is displayed as the string it arrives as.
        if (!TextUtils.isEmpty(item.getNumber())) {
            holder.getTextView(R.id.tvNumber).setText(item.getNumber());
        } else {
            holder.getTextView(R.id.tvNumber).setText("");
        }


    }
}
