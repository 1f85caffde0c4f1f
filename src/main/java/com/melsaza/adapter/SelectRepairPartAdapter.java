/*
 * Binds repair parts to rows that show name, brand and price. Parts flagged as contract parts get
 * the contract background image; all other parts get plain white.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.RepairPartBean;

import java.util.List;

public class SelectRepairPartAdapter extends BaseRecyclerAdapter<RepairPartBean.PartsBean> {



    public SelectRepairPartAdapter(Context context, List<RepairPartBean.PartsBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_select_repair_part;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, RepairPartBean.PartsBean data) {
        // Each text field falls back to empty text on null or empty input, because a recycled row
        // would otherwise keep the last part's values.
        if (!TextUtils.isEmpty(data.getName())) {
            holder.getTextView(R.id.tvName).setText(data.getName());
        } else {
            holder.getTextView(R.id.tvName).setText("");
        }

        if (!TextUtils.isEmpty(data.getAuto_brand_name())) {
            holder.getTextView(R.id.tvBrandName).setText(data.getAuto_brand_name());
        } else {
            holder.getTextView(R.id.tvBrandName).setText("");
        }

        if (!TextUtils.isEmpty(data.getPrice())) {
            holder.getTextView(R.id.tvUnitPrice).setText(data.getPrice());
        } else {
            holder.getTextView(R.id.tvUnitPrice).setText("");
        }

        // Both branches set the background, so a contract image is replaced by white when the
        // holder is reused for a non-contract part.
        if (data.isIs_contract()) {
            holder.getLinearLayout(R.id.linearLayout).setBackgroundResource(R.mipmap.contract_bg);
        } else {
            holder.getLinearLayout(R.id.linearLayout).setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

    }



}
