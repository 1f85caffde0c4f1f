/*
 * Binds ToolBean items to rows of the item_handover_tools layout, showing each tool's name and
 * number. An empty name or number shows as empty text.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.ToolBean;

import java.util.List;

public class HandoverToolsAdapter extends BaseRecyclerAdapter<ToolBean> {
    public HandoverToolsAdapter(Context mContext, List<ToolBean> mData) {
        super(mContext, mData);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_handover_tools;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, ToolBean item) {
        if(!TextUtils.isEmpty(item.getName())){
            holder.getTextView(R.id.tvHandoverName).setText(item.getName());
        }else {
            // Setting empty text clears the name left by an earlier tool bound to this recycled
            // row.
            holder.getTextView(R.id.tvHandoverName).setText("");
        }
        if(!TextUtils.isEmpty(item.getNumber())){
            holder.getTextView(R.id.tvHandoverNumber).setText(item.getNumber());
        }else {
            holder.getTextView(R.id.tvHandoverNumber).setText("");
        }
    }
}
