/*
 * Lists technicians with name, mobile and a check icon that mirrors each item's isSelect flag.
 * This adapter only reads the flag and never changes it. isSelectFirst reports whether no
 * technician in the list is selected yet.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.TechnicianBean;

import java.util.List;

public class SelectTechnicianAdapter extends BaseRecyclerAdapter<TechnicianBean> {



    public SelectTechnicianAdapter(Context context, List<TechnicianBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_select_technician;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, TechnicianBean data) {
        // Null or empty values set empty text so recycled rows carry nothing over.
        if (!TextUtils.isEmpty(data.getName())) {
            holder.getTextView(R.id.tvName).setText(data.getName());
        } else {
            holder.getTextView(R.id.tvName).setText("");
        }

        if (!TextUtils.isEmpty(data.getMobile())) {
            holder.getTextView(R.id.tvMobile).setText(data.getMobile());
        } else {
            holder.getTextView(R.id.tvMobile).setText("");
        }

        if (mData.get(position).isSelect()) {
            holder.getImageView(R.id.ivSelect).setImageResource(R.drawable.choose);
        } else {
            holder.getImageView(R.id.ivSelect).setImageResource(R.drawable.not_choose);
        }



    }

    /**
     * Returns true when no item has isSelect set and an empty list also gives true. For example,
     * flags [false, true, false] stop the loop at index 1 and return false.
     */
    public boolean isSelectFirst() {
        boolean isSelect = true;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isSelect()) {
                isSelect = false;
                break;
            }
        }
        return isSelect;
    }

}
