/*
 * Lists second-level service stations, one row per SecondStationBean.ServicesBean entry, showing
 * the station name, contact phone and address. Each missing or empty field is written as empty
 * text, so a recycled row never keeps an earlier station's values.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.SecondStationBean;

import java.util.List;

public class TeamSecondStationAdapter extends BaseRecyclerAdapter<SecondStationBean.ServicesBean> {
    public TeamSecondStationAdapter(Context context, List<SecondStationBean.ServicesBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_team_second_station;
    }

    /**
     * The three fields are handled alike: the value when non-empty, otherwise "".
     */
    @Override
    public void bindData(BaseRecyclerViewHolder viewHolder, int position, SecondStationBean.ServicesBean item) {
        if(!TextUtils.isEmpty(item.getName())){//服务站名称
            viewHolder.getTextView(R.id.tvStationName).setText(item.getName());
        }else{
            viewHolder.getTextView(R.id.tvStationName).setText("");
        }
        if(!TextUtils.isEmpty(item.getMobile())){//服务站联系人电话
            viewHolder.getTextView(R.id.tvStationPhone).setText(item.getMobile());
        }else{
            viewHolder.getTextView(R.id.tvStationPhone).setText("");
        }
        if(!TextUtils.isEmpty(item.getAddress())){//服务站地址
            viewHolder.getTextView(R.id.tvStationAddress).setText(item.getAddress());
        }else{
            viewHolder.getTextView(R.id.tvStationAddress).setText("");
        }
    }
}
