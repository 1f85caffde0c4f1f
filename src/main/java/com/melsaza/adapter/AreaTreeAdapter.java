/*
 * Lists AreaTreeBean entries in item_area_tree rows, showing only each area's name in tvArea.
 */
package com.melsaza.adapter;

import android.content.Context;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.AreaTreeBean;

import java.util.List;

/**
 * Describe:区域树
 */

public class AreaTreeAdapter extends BaseRecyclerAdapter<AreaTreeBean> {

    public AreaTreeAdapter(Context context, List<AreaTreeBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_area_tree;
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, final AreaTreeBean item) {
        // No empty check is made here; the name is set exactly as the bean returns it.
        holder.getTextView(R.id.tvArea).setText(item.getName());
    }

}
