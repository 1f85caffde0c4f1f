/*
 * Shows OwnPartsBean parts in item_bring_accessories rows. Each row holds name, number, count and
 * unit price as text, each "" when null or empty, plus a tick image shown only when the part is
 * selected.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.OwnPartsBean;

import java.util.List;

/**
 * Describe:自带配件
 */

public class BringAccessoriesAdapter extends BaseRecyclerAdapter<OwnPartsBean> {

    public BringAccessoriesAdapter(Context context, List<OwnPartsBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_bring_accessories;
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, final OwnPartsBean item) {
        if (!TextUtils.isEmpty(item.getName())){
            holder.getTextView(R.id.tvName).setText(item.getName());
        }else {
            holder.getTextView(R.id.tvName).setText("");
        }

        if (!TextUtils.isEmpty(item.getNumber())){
            holder.getTextView(R.id.tvSerialNumber).setText(item.getNumber());
        }else {
            holder.getTextView(R.id.tvSerialNumber).setText("");
        }

        // getNum and getPrice are shown as the strings the bean returns; nothing is parsed or
        // formatted here.
        if (!TextUtils.isEmpty(item.getNum())){
            holder.getTextView(R.id.tvInventory).setText(item.getNum());
        }else {
            holder.getTextView(R.id.tvInventory).setText("");
        }

        if (!TextUtils.isEmpty(item.getPrice())){
            holder.getTextView(R.id.tvUnitPrice).setText(item.getPrice());
        }else {
            holder.getTextView(R.id.tvUnitPrice).setText("");
        }

        if (item.isSelect()){
            holder.getImageView(R.id.ivSelect).setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the image's space reserved, so the row layout does
            // not shift when the selection changes.
            holder.getImageView(R.id.ivSelect).setVisibility(View.INVISIBLE);
        }

    }

}
