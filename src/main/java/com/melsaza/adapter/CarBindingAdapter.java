/*
 * Displays CarBindBean.CarBean cars in item_car_binding rows, each with its car number and driver
 * group name, and "" in place of a null or empty value.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.CarBindBean;

import java.util.List;

/**
 * Describe:绑定车辆
 */

public class CarBindingAdapter extends BaseRecyclerAdapter<CarBindBean.CarBean> {

    public CarBindingAdapter(Context context, List<CarBindBean.CarBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_car_binding;
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, final CarBindBean.CarBean item) {
        if (!TextUtils.isEmpty(item.getAuto_number())){
            holder.getTextView(R.id.tvCarNo).setText(item.getAuto_number());
        }else {
            holder.getTextView(R.id.tvCarNo).setText("");
        }

        // The group name is shown in tvCarLine; clearing it to "" keeps a recycled row from
        // showing another car's group.
        if (!TextUtils.isEmpty(item.getAuto_driver_group_name())){
            holder.getTextView(R.id.tvCarLine).setText(item.getAuto_driver_group_name());
        }else {
            holder.getTextView(R.id.tvCarLine).setText("");
        }
    }
}
