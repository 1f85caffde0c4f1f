/*
 * Shows trailers with their number and brand. A row is highlighted in color_cfedf2 when the
 * trailer's isSelect flag is set and is white otherwise.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.TrailerBean;

import java.util.List;

public class SelectTrailerAdapter extends BaseRecyclerAdapter<TrailerBean> {



    public SelectTrailerAdapter(Context context, List<TrailerBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_select_tralier;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, TrailerBean data) {
        // Null or empty number and brand fall back to empty text, keeping recycled rows free of
        // old values.
        if (!TextUtils.isEmpty(data.getTrailer_number())) {
            holder.getTextView(R.id.tvTrailerNo).setText(data.getTrailer_number());
        } else {
            holder.getTextView(R.id.tvTrailerNo).setText("");
        }

        if (!TextUtils.isEmpty(data.getTrailer_brand())) {
            holder.getTextView(R.id.tvTrailerBrant).setText(data.getTrailer_brand());
        } else {
            holder.getTextView(R.id.tvTrailerBrant).setText("");
        }

        // The background is reset to white for unselected trailers, since a recycled row could
        // still carry the highlight from a selected trailer bound earlier.
        if (data.isSelect()) {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.color_cfedf2));
        } else {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

    }


}
