/*
 * Shows the tyres of a new vehicle handover, one row per tyre bean. Each row gets the tyre number
 * with its label prefix and the part name. The add icon and row background follow the bean's
 * numeric status, and a spare-tyre marker follows its use_status string.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.TyreBean;

import java.util.List;

/**
 * 新增交接车辆的胎信息
 */
public class CreatHandoverTireAdapter extends BaseRecyclerAdapter<TyreBean> {

    public CreatHandoverTireAdapter(Context context, List<TyreBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_handover_tire;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, TyreBean item) {
        if (!TextUtils.isEmpty(item.getTyre_num())) {
            // The "胎号:" prefix is kept even when the number is null or empty, so such a row shows
            // the label alone.
            holder.getTextView(R.id.tvTyreNum).setText("胎号:" + item.getTyre_num());
        } else {
            holder.getTextView(R.id.tvTyreNum).setText("胎号:");
        }
        if (!TextUtils.isEmpty(item.getPart_name())) {
            holder.getTextView(R.id.tvTyreName).setText(item.getPart_name());
        } else {
            holder.getTextView(R.id.tvTyreName).setText("");
        }
        // Status 1 shows the add icon on the white-line background, 2 hides it on the same
        // background, and 3 hides it and uses the delete_tire_bg image. Any other value acts like
        // 2. Every branch sets both the icon and the background, so a recycled row never keeps an
        // old state.
        if (item.getStatus() == 1) {
            holder.getImageView(R.id.ivAdd).setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundResource(R.drawable.shape_white_line);
        } else if (item.getStatus() == 2) {
            holder.getImageView(R.id.ivAdd).setVisibility(View.GONE);
            holder.itemView.setBackgroundResource(R.drawable.shape_white_line);
        } else if (item.getStatus() == 3) {
            holder.getImageView(R.id.ivAdd).setVisibility(View.GONE);
            holder.itemView.setBackgroundResource(R.mipmap.delete_tire_bg);
        } else {
            holder.getImageView(R.id.ivAdd).setVisibility(View.GONE);
            holder.itemView.setBackgroundResource(R.drawable.shape_white_line);
        }

        // Only use_status exactly "2" shows the spare-tyre icon; null, empty or any other value
        // hides it.
        if (!TextUtils.isEmpty(item.getUse_status())) {
            if ("2".equals(item.getUse_status())) {
                holder.getImageView(R.id.ivSpareTire).setVisibility(View.VISIBLE);
            } else {
                holder.getImageView(R.id.ivSpareTire).setVisibility(View.GONE);
            }
        } else {
            holder.getImageView(R.id.ivSpareTire).setVisibility(View.GONE);
        }

    }
}
