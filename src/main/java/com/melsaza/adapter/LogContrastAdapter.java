/*
 * Binds the part entries of an order operation log to rows of item_log_contrast, showing the part
 * name, quantity, unit price, labour cost and ownership. An empty name shows empty text, while an
 * empty quantity, price or labour cost shows "0".
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.OrderOperationLogBean;

import java.util.List;

public class LogContrastAdapter  extends BaseRecyclerAdapter<OrderOperationLogBean.OrderInfoBean>  {

    public LogContrastAdapter(Context mContext, List<OrderOperationLogBean.OrderInfoBean> mData) {
        super(mContext, mData);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_log_contrast;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, OrderOperationLogBean.OrderInfoBean item) {
        //配件名称
        if(!TextUtils.isEmpty(item.getOption_name())){
            holder.getTextView(R.id.tvPartName).setText(item.getOption_name());
        }else {
            holder.getTextView(R.id.tvPartName).setText("");
        }
        //配件数量
        if(!TextUtils.isEmpty(item.getNumber())){
            holder.getTextView(R.id.tvPartNumber).setText(item.getNumber());
        }else {
            // Numeric fields fall back to "0" rather than empty text, so the row always shows a
            // number.
            holder.getTextView(R.id.tvPartNumber).setText("0");
        }
        //配件单价
        if(!TextUtils.isEmpty(item.getPrice())){
            // Values are shown as received, with no parsing or formatting.
            holder.getTextView(R.id.tvPartPrice).setText(item.getPrice());
        }else {
            holder.getTextView(R.id.tvPartPrice).setText("0");
        }
        //工时费
        if(!TextUtils.isEmpty(item.getWork_hour_cost())){
            holder.getTextView(R.id.tvPartHourCost).setText(item.getWork_hour_cost());
        }else {
            holder.getTextView(R.id.tvPartHourCost).setText("0");
        }
        //配件归属
        if(!TextUtils.isEmpty(item.getPeijian_style())){
            // Ownership code "1" shows the team string and "2" shows the service string. Any other
            // value, empty or not, shows not_assigned, so "3" also shows not_assigned.
            if("1".equals(item.getPeijian_style())){
                holder.getTextView(R.id.tvPartAttribution).setText(mContext.getResources().getString(R.string.team));
            }else if("2".equals(item.getPeijian_style())){
                holder.getTextView(R.id.tvPartAttribution).setText(mContext.getResources().getString(R.string.service));
            }else {
                holder.getTextView(R.id.tvPartAttribution).setText(mContext.getResources().getString(R.string.not_assigned));
            }
        }else {
            holder.getTextView(R.id.tvPartAttribution).setText(mContext.getResources().getString(R.string.not_assigned));
        }
    }
}
