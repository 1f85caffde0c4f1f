/*
 * Binds PartsBean items to rows of item_left_sort_parts_list as a list with one selected row. The
 * selected row's name and line get a highlight color, and other rows get a different text color
 * and a plain line color.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.PartsBean;

import java.util.List;

public class LeftSortPartsAdapter extends BaseRecyclerAdapter<PartsBean> {
    /**
     * This is the index of the highlighted row. It starts at 0, so the first row is highlighted
     * until setSelectPos is called.
     */
    private int selectPos = 0;
    public LeftSortPartsAdapter(Context mContext, List<PartsBean> mData) {
        super(mContext, mData);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_left_sort_parts_list;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, PartsBean item) {
        // The check uses the holder's adapter position, not the position argument.
        if (selectPos == holder.getAdapterPosition()) {
            holder.getTextView(R.id.tv_sort).setTextColor(Color.parseColor("#00af4d"));
            holder.getView(R.id.viewLine).setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.getTextView(R.id.tv_sort).setTextColor(Color.parseColor("#666666"));
            holder.getView(R.id.viewLine).setBackgroundColor(mContext.getResources().getColor(R.color.alertdialog_line));
        }
        if(!TextUtils.isEmpty(item.getName())){
            holder.getTextView(R.id.tv_sort).setText(item.getName());
        }else {
            holder.getTextView(R.id.tv_sort).setText("");
        }
    }


    public int getSelectPos() {
        return selectPos;
    }

    /**
     * This only stores the index. A row shows the new highlight only after it is bound again, for
     * example after the caller notifies the adapter.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }
}
