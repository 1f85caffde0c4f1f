/*
 * Lists drivers in the car-binding row layout. The driver's name goes into tvCarNo and the mobile
 * number into tvCarLine.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.DriverManagementBean;

import java.util.List;

public class DriverListAdapter extends BaseRecyclerAdapter<DriverManagementBean.Drivers> {


    public DriverListAdapter(Context context, List<DriverManagementBean.Drivers> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_car_binding;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, DriverManagementBean.Drivers item) {
        // Null or empty values become "", so recycled rows are cleared rather than left with
        // another driver's text.
        if (!TextUtils.isEmpty(item.getDriver_name())) {
            holder.getTextView(R.id.tvCarNo).setText(item.getDriver_name());
        } else {
            holder.getTextView(R.id.tvCarNo).setText("");
        }
        if (!TextUtils.isEmpty(item.getMobile())) {
            holder.getTextView(R.id.tvCarLine).setText(item.getMobile());
        } else {
            holder.getTextView(R.id.tvCarLine).setText("");
        }
    }
}
