/*
 * Binds HandoverRecordBean items to the item_handover_record layout, the same layout the driver
 * handover list uses, for trailer handovers. Each row shows the plate number, the driver handing
 * over, the trailer number and the handover time, each cleared to empty text when empty. No color
 * here depends on the logged-in user.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.HandoverRecordBean;

import java.util.List;

public class HandoverTrailerRecordAdapter extends BaseRecyclerAdapter<HandoverRecordBean> {


    public HandoverTrailerRecordAdapter(Context mContext, List<HandoverRecordBean> mData) {
        super(mContext, mData);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_handover_record;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, HandoverRecordBean item) {
        //车牌号
        if(!TextUtils.isEmpty(item.getAuto_number())){
            holder.getTextView(R.id.tvCarNo).setText(item.getAuto_number());
        }else {
            holder.getTextView(R.id.tvCarNo).setText("");
        }
        //交车司机
        if(!TextUtils.isEmpty(item.getOriginal_name())){
            holder.getTextView(R.id.tvPayDriverName).setText(item.getOriginal_name());
        }else {
            holder.getTextView(R.id.tvPayDriverName).setText("");
        }
        //挂车号
        if(!TextUtils.isEmpty(item.getTrailer_number())){
            // The trailer number goes into the view with id tvPickUpDriverName, which reuses the
            // layout's second name slot for a different value.
            holder.getTextView(R.id.tvPickUpDriverName).setText(item.getTrailer_number());
        }else {
            holder.getTextView(R.id.tvPickUpDriverName).setText("");
        }
        //交接时间
        if(!TextUtils.isEmpty(item.getCreated_at())){
            holder.getTextView(R.id.tvHandoverTime).setText(item.getCreated_at());
        }else {
            holder.getTextView(R.id.tvHandoverTime).setText("");
        }
    }
}
