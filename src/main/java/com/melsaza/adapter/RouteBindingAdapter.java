/*
 * Shows route lines on the car-binding row layout, with the line name in the car-number text view
 * and its creation time in the car-line view. An empty or null value clears its field, so a
 * recycled row shows no stale text from an earlier route.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.RouteBindingBean;

import java.util.List;

public class RouteBindingAdapter extends BaseRecyclerAdapter<RouteBindingBean.RouteLineBean> {



    public RouteBindingAdapter(Context context, List<RouteBindingBean.RouteLineBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_car_binding;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, RouteBindingBean.RouteLineBean data) {
        if (!TextUtils.isEmpty(data.getName())) {
            holder.getTextView(R.id.tvCarNo).setText(data.getName());
        } else {
            holder.getTextView(R.id.tvCarNo).setText("");
        }

        if (!TextUtils.isEmpty(data.getCreate_time())) {
            holder.getTextView(R.id.tvCarLine).setText(data.getCreate_time());
        } else {
            holder.getTextView(R.id.tvCarLine).setText("");
        }

    }



}
