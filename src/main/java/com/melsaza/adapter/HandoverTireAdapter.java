/*
 * Binds TyreBean items to rows of the item_handover_tire layout, showing the tyre number and the
 * part name, with empty text for empty fields. Rows whose status is 1 show a delete area with an
 * add icon, and other rows hide it. Every row gets the same rounded background and text color.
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

public class HandoverTireAdapter extends BaseRecyclerAdapter<TyreBean> {

    public HandoverTireAdapter(Context mContext, List<TyreBean> mData) {
        super(mContext, mData);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_handover_tire;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, TyreBean item) {
        if(!TextUtils.isEmpty(item.getTyre_num())){
            holder.getTextView(R.id.tvTyreNum).setText(item.getTyre_num());
        }else {
            holder.getTextView(R.id.tvTyreNum).setText("");
        }
        if(!TextUtils.isEmpty(item.getPart_name())){
            holder.getTextView(R.id.tvTyreName).setText(item.getPart_name());
        }else {
            holder.getTextView(R.id.tvTyreName).setText("");
        }
        //是否显示删除按钮
        if(item.getStatus() == 1){
            // Status 1 makes the area visible and sets its icon. Any other status uses GONE, so
            // the area also takes no space in the row.
            holder.getRelatLayout(R.id.rlDelete).setVisibility(View.VISIBLE);
            holder.getImageView(R.id.ivDelete).setImageResource(R.drawable.add);
        }else {
            holder.getRelatLayout(R.id.rlDelete).setVisibility(View.GONE);
        }
        // The background and colors are set on every bind, so each row looks the same whatever
        // state its recycled view held.
        holder.itemView.setBackgroundResource(R.drawable.bg_shape_round_22c297);
        holder.getTextView(R.id.tvTyreNum).setTextColor(mContext.getResources().getColor(R.color.color_22c297));
        holder.getTextView(R.id.tvTyreName).setTextColor(mContext.getResources().getColor(R.color.color_22c297));
    }
}
