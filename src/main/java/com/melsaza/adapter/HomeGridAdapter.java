/*
 * Binds SectionBean items to rows of the item_home_grid layout, each showing the section's image
 * resource and name.
 */
package com.melsaza.adapter;

import android.content.Context;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.SectionBean;

import java.util.List;

public class HomeGridAdapter extends BaseRecyclerAdapter<SectionBean> {
    public HomeGridAdapter(Context mContext, List<SectionBean> mData) {
        super(mContext, mData);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_home_grid;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, SectionBean item) {
        // sectionRes goes straight to setImageResource, so it must hold a valid drawable resource
        // id.
        holder.getImageView(R.id.iv_section).setImageResource(item.sectionRes);
        holder.getTextView(R.id.tv_section).setText(item.sectionName);
    }

}
