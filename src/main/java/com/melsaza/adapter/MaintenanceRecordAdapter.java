/*
 * Shows a car's maintenance records as rows of order type, service name and date, read from
 * CarDetailBean.MaintenanceRecordBean entries, using the layout named by getItemLayoutId.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.CarDetailBean;

import java.util.List;

public class MaintenanceRecordAdapter extends BaseRecyclerAdapter<CarDetailBean.MaintenanceRecordBean> {

    public MaintenanceRecordAdapter(Context context, List<CarDetailBean.MaintenanceRecordBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_maintenance_record;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, CarDetailBean.MaintenanceRecordBean item) {
        // Only "1" shows repair; any other non-empty type shows maintenance, and null or empty
        // clears the label. No badge background is applied here.
        if (!TextUtils.isEmpty(item.getOrder_type())) {
            if ("1".equals(item.getOrder_type())) {
                holder.getTextView(R.id.tvOrderType).setText(mContext.getResources().getString(R.string.repair));
            } else {
                holder.getTextView(R.id.tvOrderType).setText(mContext.getResources().getString(R.string.maintenance));
            }
        }else{
            holder.getTextView(R.id.tvOrderType).setText("");
        }
        if (!TextUtils.isEmpty(item.getService_name())) {
            holder.getTextView(R.id.tvServiceName).setText(item.getService_name());
        }else{
            holder.getTextView(R.id.tvServiceName).setText("");
        }
        // Create time is shown as the raw string. Each field is cleared when empty, so a reused
        // row shows no stale text.
        if (!TextUtils.isEmpty(item.getCreate_time())) {
            holder.getTextView(R.id.tvDate).setText(item.getCreate_time());
        }else{
            holder.getTextView(R.id.tvDate).setText("");
        }
    }
}
