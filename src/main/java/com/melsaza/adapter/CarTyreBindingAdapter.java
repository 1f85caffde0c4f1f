/*
 * Lists TrailerBean trailers in item_car_tyre_binding rows, showing each trailer number in
 * tvCarNo.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.TrailerBean;

import java.util.List;

/**
 * Describe:绑定挂车
 */

public class CarTyreBindingAdapter extends BaseRecyclerAdapter<TrailerBean> {

    public CarTyreBindingAdapter(Context context, List<TrailerBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_car_tyre_binding;
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, final TrailerBean item) {
        // A null or empty trailer number writes "", so a reused row never keeps the previous
        // trailer's number.
        if (!TextUtils.isEmpty(item.getTrailer_number())){
            holder.getTextView(R.id.tvCarNo).setText(item.getTrailer_number());
        }else {
            holder.getTextView(R.id.tvCarNo).setText("");
        }

    }
}
