/*
 * Binds tyres to rows that show the tyre number and part name, with a check icon that reflects
 * each tyre's isTireSelect flag. The adapter only reads the flag, so the icon changes only after
 * the flag changes and the row is bound again.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.TyreBean;

import java.util.List;

public class SelectTireAdapter extends BaseRecyclerAdapter<TyreBean> {



    public SelectTireAdapter(Context context, List<TyreBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_select_tire;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, TyreBean data) {
        // Empty or null values clear the field so a reused holder shows no earlier tyre's text.
        if (!TextUtils.isEmpty(data.getTyre_num())) {
            holder.getTextView(R.id.tvTireNum).setText(data.getTyre_num());
        } else {
            holder.getTextView(R.id.tvTireNum).setText("");
        }

        if (!TextUtils.isEmpty(data.getPart_name())) {
            holder.getTextView(R.id.tvTireName).setText(data.getPart_name());
        } else {
            holder.getTextView(R.id.tvTireName).setText("");
        }

        // Both icon states are set explicitly, so a reused holder never shows the previous tyre's
        // check mark.
        if (data.isTireSelect()) {
            holder.getImageView(R.id.ivSelect).setImageResource(R.drawable.choose);
        } else {
            holder.getImageView(R.id.ivSelect).setImageResource(R.drawable.not_choose);
        }

    }



}
