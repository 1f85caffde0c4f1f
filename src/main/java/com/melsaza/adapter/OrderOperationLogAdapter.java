/*
 * Renders an order's operation log, one entry per row, with the operator name, amount payable,
 * remark, time and a colored badge for the kind of operation. bindData reads each
 * OrderOperationLogBean field and substitutes a fixed default when it is null or empty. It then
 * maps the type code to a string, a rounded background and a matching text color.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.OrderOperationLogBean;

import java.util.List;

public class OrderOperationLogAdapter extends BaseRecyclerAdapter<OrderOperationLogBean> {

    public OrderOperationLogAdapter(Context context, List<OrderOperationLogBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_order_operation_log;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, OrderOperationLogBean item) {
        // Each text field falls back to a fixed default when null or empty, because rows are
        // reused and must not keep an earlier entry's text.
        if (!TextUtils.isEmpty(item.getUser_name())) {
            holder.getTextView(R.id.tvOperationName).setText(item.getUser_name());
        } else {
            holder.getTextView(R.id.tvOperationName).setText("");
        }
        // A null or empty amount shows "0.00" instead of a blank. A present amount is shown
        // unformatted, so "12.5" stays "12.5".
        if (!TextUtils.isEmpty(item.getAccounts_payable())) {
            holder.getTextView(R.id.tvPayMoneyAmount).setText(item.getAccounts_payable());
        } else {
            holder.getTextView(R.id.tvPayMoneyAmount).setText("0.00");
        }
        // The meta label and a full-width colon stay even without a remark, so an empty remark
        // reads as the label followed by "：" alone.
        if (!TextUtils.isEmpty(item.getRemark())) {
            holder.getTextView(R.id.tvOperationRemark).setText(mContext.getResources().getString(R.string.meta) + "：" + item.getRemark());
        } else {
            holder.getTextView(R.id.tvOperationRemark).setText(mContext.getResources().getString(R.string.meta) + "：");
        }
        // The time follows the same pattern: the label, a full-width colon, then the raw
        // created_at string or nothing.
        if (!TextUtils.isEmpty(item.getCreated_at())) {
            holder.getTextView(R.id.tvOperationTime).setText(mContext.getResources().getString(R.string.time) + "：" + item.getCreated_at());
        } else {
            holder.getTextView(R.id.tvOperationTime).setText(mContext.getResources().getString(R.string.time) + "：");
        }
        // Text and background are cleared first, so an empty or unmatched type, such as "0" or
        // "11", shows no badge.
        holder.getTextView(R.id.tvOrderState).setText("");
        holder.getTextView(R.id.tvOrderState).setBackgroundResource(0);
        // Ten codes, "1" through "10", each pick a string, a rounded drawable and a color whose
        // resource names share the same suffix. For example, "3" gives finish with
        // bg_shape_round_22c297 and color_22c297.
        if (!TextUtils.isEmpty(item.getType())) {
            if ("1".equals(item.getType())) {
                holder.getTextView(R.id.tvOrderState).setText(mContext.getResources().getString(R.string.place_order));
                holder.getTextView(R.id.tvOrderState).setBackgroundResource(R.drawable.bg_shape_round_84b057);
                holder.getTextView(R.id.tvOrderState).setTextColor(mContext.getResources().getColor(R.color.color_84b057));
            } else if ("2".equals(item.getType())) {
                holder.getTextView(R.id.tvOrderState).setText(mContext.getResources().getString(R.string.assign));
                holder.getTextView(R.id.tvOrderState).setBackgroundResource(R.drawable.bg_shape_round_95d0eb);
                holder.getTextView(R.id.tvOrderState).setTextColor(mContext.getResources().getColor(R.color.color_95d0eb));
            } else if ("3".equals(item.getType())) {
                holder.getTextView(R.id.tvOrderState).setText(mContext.getResources().getString(R.string.finish));
                holder.getTextView(R.id.tvOrderState).setBackgroundResource(R.drawable.bg_shape_round_22c297);
                holder.getTextView(R.id.tvOrderState).setTextColor(mContext.getResources().getColor(R.color.color_22c297));
            } else if ("4".equals(item.getType())) {
                holder.getTextView(R.id.tvOrderState).setText(mContext.getResources().getString(R.string.confirm));
                holder.getTextView(R.id.tvOrderState).setBackgroundResource(R.drawable.bg_shape_round_926cf7);
                holder.getTextView(R.id.tvOrderState).setTextColor(mContext.getResources().getColor(R.color.color_926cf7));
            } else if ("5".equals(item.getType())) {
                holder.getTextView(R.id.tvOrderState).setText(mContext.getResources().getString(R.string.first_confirm));
                holder.getTextView(R.id.tvOrderState).setBackgroundResource(R.drawable.bg_shape_round_a1dc7f);
                holder.getTextView(R.id.tvOrderState).setTextColor(mContext.getResources().getColor(R.color.color_a1dc7f));
            } else if ("6".equals(item.getType())) {
                holder.getTextView(R.id.tvOrderState).setText(mContext.getResources().getString(R.string.final_confirm1));
                holder.getTextView(R.id.tvOrderState).setBackgroundResource(R.drawable.bg_shape_round_fd724f);
                holder.getTextView(R.id.tvOrderState).setTextColor(mContext.getResources().getColor(R.color.color_fd724f));
            } else if ("7".equals(item.getType())) {
                holder.getTextView(R.id.tvOrderState).setText(mContext.getResources().getString(R.string.send_back));
                holder.getTextView(R.id.tvOrderState).setBackgroundResource(R.drawable.bg_shape_round_e971a1);
                holder.getTextView(R.id.tvOrderState).setTextColor(mContext.getResources().getColor(R.color.color_e971a1));
            } else if ("8".equals(item.getType())) {
                holder.getTextView(R.id.tvOrderState).setText(mContext.getResources().getString(R.string.refuse));
                holder.getTextView(R.id.tvOrderState).setBackgroundResource(R.drawable.bg_shape_round_e9262b);
                holder.getTextView(R.id.tvOrderState).setTextColor(mContext.getResources().getColor(R.color.color_e9262b));
            } else if ("9".equals(item.getType())) {
                holder.getTextView(R.id.tvOrderState).setText(mContext.getResources().getString(R.string.close));
                holder.getTextView(R.id.tvOrderState).setBackgroundResource(R.drawable.bg_shape_round_9a9a99);
                holder.getTextView(R.id.tvOrderState).setTextColor(mContext.getResources().getColor(R.color.color_9a9a99));
            } else if ("10".equals(item.getType())) {
                holder.getTextView(R.id.tvOrderState).setText(mContext.getResources().getString(R.string.system));
                holder.getTextView(R.id.tvOrderState).setBackgroundResource(R.drawable.bg_shape_round_e48fe6);
                holder.getTextView(R.id.tvOrderState).setTextColor(mContext.getResources().getColor(R.color.color_e48fe6));
            }
        }
    }
}
