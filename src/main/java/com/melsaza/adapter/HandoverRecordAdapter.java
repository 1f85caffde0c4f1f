/*
 * Shows a list of vehicle handover records, one row per HandoverRecordBean, using the
 * item_handover_record layout. Each row shows the plate number, the names of the driver handing
 * over and the driver receiving, and the handover time, with empty text for any empty field. When
 * DriverUtils returns a logged-in user, a driver name whose id matches that user's id is drawn in
 * the primary color and the other in a darker text color.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.HandoverRecordBean;
import com.melsaza.bean.LoginUserBean;
import com.melsaza.utils.DriverUtils;

import java.util.List;

public class HandoverRecordAdapter extends BaseRecyclerAdapter<HandoverRecordBean> {


    public HandoverRecordAdapter(Context mContext, List<HandoverRecordBean> mData) {
        super(mContext, mData);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_handover_record;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, HandoverRecordBean item) {
        // The user is read on every bind. When it is null, neither name color is set, so a
        // recycled row view keeps the colors from its earlier bind.
        LoginUserBean bean = DriverUtils.getLoginUser();
        //车牌号
        if(!TextUtils.isEmpty(item.getAuto_number())){
            holder.getTextView(R.id.tvCarNo).setText(item.getAuto_number());
        }else {
            // Empty text is set rather than skipped, so a recycled row does not keep an earlier
            // record's plate number.
            holder.getTextView(R.id.tvCarNo).setText("");
        }
        //接车司机
        if(bean!=null){
            // The user's driver id is turned into text by appending an empty string, so it can be
            // compared with the record's string ids. For example, id 12 becomes "12" and matches a
            // driver_id of "12".
            if(item.getDriver_id().equals(bean.getDriverId()+"")){
                holder.getTextView(R.id.tvPickUpDriverName).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            }else {
                holder.getTextView(R.id.tvPickUpDriverName).setTextColor(mContext.getResources().getColor(R.color.text_dark2));
            }
            //交车司机
            if(item.getOriginal_id().equals(bean.getDriverId()+"")){
                holder.getTextView(R.id.tvPayDriverName).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            }else {
                holder.getTextView(R.id.tvPayDriverName).setTextColor(mContext.getResources().getColor(R.color.text_dark2));
            }
        }
        //交车司机
        if(!TextUtils.isEmpty(item.getOriginal_name())){
            holder.getTextView(R.id.tvPayDriverName).setText(item.getOriginal_name());
        }else {
            holder.getTextView(R.id.tvPayDriverName).setText("");
        }
        //接车司机
        if(!TextUtils.isEmpty(item.getDriver_name())){
            holder.getTextView(R.id.tvPickUpDriverName).setText(item.getDriver_name());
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
