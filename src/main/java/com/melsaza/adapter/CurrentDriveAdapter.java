/*
 * Shows the drivers currently using a vehicle on its detail screen: name, mobile number and date.
 * Each row has a delete icon that reports the bound position to a listener set through
 * setOnDelete. The adapter itself never changes its list.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.CarDetailBean;

import java.util.List;

/**
 * 车辆详情当前用车司机
 */
public class CurrentDriveAdapter extends BaseRecyclerAdapter<CarDetailBean.CurrentDriverBean> {

    public CurrentDriveAdapter(Context context, List<CarDetailBean.CurrentDriverBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_current_drive;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, CarDetailBean.CurrentDriverBean item) {
        // Null or empty values are written as "" so a reused row does not show the previous
        // driver's data.
        if (!TextUtils.isEmpty(item.getDriver_name())) {
            holder.getTextView(R.id.tvDriverName).setText(item.getDriver_name());
        } else {
            holder.getTextView(R.id.tvDriverName).setText("");
        }
        if (!TextUtils.isEmpty(item.getMobile())) {
            holder.getTextView(R.id.tvDriverNumber).setText(item.getMobile());
        } else {
            holder.getTextView(R.id.tvDriverNumber).setText("");
        }
        if (!TextUtils.isEmpty(item.getDate())) {
            holder.getTextView(R.id.tvDate).setText(item.getDate());
        } else {
            holder.getTextView(R.id.tvDate).setText("");
        }

        // The listener holds the position of this bind call and forwards it; a tap is ignored
        // while no listener is set.
        holder.getImageView(R.id.ivDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete(position);
                }
            }
        });


    }

    /**
     * Package-private and null until setOnDelete is called.
     */
    OnDeleteListener onDeleteListener;
    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public void setOnDelete(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }


}
