/*
 * Lists service entries on the car-binding row layout and writes only each entry's name into the
 * car-number text view.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.SecondStationBean;

import java.util.List;

public class SecondStationAdapter extends BaseRecyclerAdapter<SecondStationBean.ServicesBean> {



    public SecondStationAdapter(Context context, List<SecondStationBean.ServicesBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_car_binding;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, SecondStationBean.ServicesBean data) {
        // An empty or null name sets empty text, so a recycled row does not keep the previous
        // entry's name.
        if (!TextUtils.isEmpty(data.getName())) {
            holder.getTextView(R.id.tvCarNo).setText(data.getName());
        } else {
            holder.getTextView(R.id.tvCarNo).setText("");
        }

    }



}
