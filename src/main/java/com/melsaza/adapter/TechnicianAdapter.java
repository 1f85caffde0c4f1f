/*
 * Shows the chosen technicians with name and mobile and marks which one is the main technician.
 * The selection icon is always hidden because this list only displays the choices. Each bind sets
 * every field, so recycled rows are fully refreshed.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.TechnicianBean;

import java.util.List;

/**
 * 选中的技师
 */

public class TechnicianAdapter extends BaseRecyclerAdapter<TechnicianBean> {


    public TechnicianAdapter(Context context, List<TechnicianBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_single_technician;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder viewHolder, int position, TechnicianBean item) {
        viewHolder.getImageView(R.id.ivSelect).setVisibility(View.GONE);
        if(!TextUtils.isEmpty(item.getName())){
            viewHolder.getTextView(R.id.tvName).setText(item.getName());
        }else{
            viewHolder.getTextView(R.id.tvName).setText("");
        }
        if(!TextUtils.isEmpty(item.getMobile())){
            viewHolder.getTextView(R.id.tvMobile).setText(item.getMobile());
        }else{
            viewHolder.getTextView(R.id.tvMobile).setText("");
        }
        // The main flag is read through mData at this position rather than from the item
        // parameter. A main technician gets a green tvMain and a visible llMain. Other rows get
        // grey, and INVISIBLE keeps llMain's space so the rows stay aligned.
        if(mData.get(position).isMain()){//设置是否为主技师，选中按钮的显示
            viewHolder.getTextView(R.id.tvMain).setBackgroundResource(R.drawable.bg_green_5);//绿色
            viewHolder.getLinearLayout(R.id.llMain).setVisibility(View.VISIBLE);
        }else{
            viewHolder.getTextView(R.id.tvMain).setBackgroundResource(R.drawable.edit_grey_ov_bg);//灰色
            viewHolder.getLinearLayout(R.id.llMain).setVisibility(View.INVISIBLE);
        }
    }
}
