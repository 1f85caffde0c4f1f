/*
 * Binds third-level category beans to grid cells built from item_parts_grid, showing only each
 * item's name.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.PartsBean;

import java.util.List;

public class PartsGridAdapter extends BaseRecyclerAdapter<PartsBean.CategoryTwoArrayBean.CategoryThreeArrayBean> {

    public PartsGridAdapter(Context context, List<PartsBean.CategoryTwoArrayBean.CategoryThreeArrayBean> data) {
        super(context, data);
    }

    public int getItemLayoutId(int viewType) {
        return R.layout.item_parts_grid;
    }

    /**
     * Null or empty names write an empty string, so a recycled cell never keeps the name of the
     * item it showed before.
     */
    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, PartsBean.CategoryTwoArrayBean.CategoryThreeArrayBean item) {
        if (!TextUtils.isEmpty(item.getName())) {
            holder.getTextView(R.id.tvPartsName).setText(item.getName());
        } else {
            holder.getTextView(R.id.tvPartsName).setText("");
        }
    }
}
