/*
 * Lists CarHandoverBean.DriverBean drivers in item_car_handover rows with name and mobile, each
 * set to "" when null or empty.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.CarHandoverBean;

import java.util.List;

/**
 * Describe:车辆交接
 */

public class CarHandoverAdapter extends BaseRecyclerAdapter<CarHandoverBean.DriverBean> {

    public CarHandoverAdapter(Context context, List<CarHandoverBean.DriverBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_car_handover;
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, final CarHandoverBean.DriverBean item) {
        if (!TextUtils.isEmpty(item.getName())){
            holder.getTextView(R.id.tvDriverName).setText(item.getName());
        }else {
            holder.getTextView(R.id.tvDriverName).setText("");
        }

        // The mobile value fills tvDriverNumber. Both fields are written on every bind because
        // rows are reused, and a field left unwritten would show the previous driver.
        if (!TextUtils.isEmpty(item.getMobile())){
            holder.getTextView(R.id.tvDriverNumber).setText(item.getMobile());
        }else {
            holder.getTextView(R.id.tvDriverNumber).setText("");
        }
    }
}
