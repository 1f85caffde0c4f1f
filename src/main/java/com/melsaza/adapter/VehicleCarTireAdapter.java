/*
 * Shows a list of tyres. Each row has a number, a name, a two-way yes/no choice that edits the
 * tyre's use_status in place, and a delete button. A click on yes or no changes the row's images
 * and the bean at once, so the choice is kept in the data list the adapter was given. Deleting is
 * left to the owner: the adapter only reports the row position through OnDeleteListener, which is
 * set with setOnDeleteListen.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melsaza.R;
import com.melsaza.bean.TyreBean;
import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.lwkandroid.rcvadapter.holder.RcvHolder;

import java.util.List;

public class VehicleCarTireAdapter extends RcvSingleAdapter<TyreBean> {
    private OnDeleteListener onDeleteListener;

    public VehicleCarTireAdapter(Context context, List<TyreBean> datas) {
        super(context, R.layout.item_vehicle_tire, datas);
    }

    @Override
    public void onBindView(final RcvHolder holder, final TyreBean itemData, final int position) {

        // The tyre number label always keeps its prefix, while the name label is cleared entirely
        // when there is no name.
        if (!TextUtils.isEmpty(itemData.getTyre_num()))
            holder.setTvText(R.id.tvTyreNum, "胎号:" + itemData.getTyre_num());
        else
            holder.setTvText(R.id.tvTyreNum, "胎号:");


        if (!TextUtils.isEmpty(itemData.getPart_name()))
            holder.setTvText(R.id.tvTyreName, "名称:" + itemData.getPart_name());
        else
            holder.setTvText(R.id.tvTyreName, "");

        // Rows with an empty use_status are shown unselected on a plain background, with no
        // click handlers.
        if (!TextUtils.isEmpty(itemData.getUse_status())) {
            // Status "1" marks the no side as chosen and "2" the yes side; the clicks below write
            // back these same values.
            if ("1".equals(itemData.getUse_status())) {
                holder.setImgResource(R.id.iv_no, R.drawable.choose);
                holder.setImgResource(R.id.iv_yes, R.drawable.not_choose);
                itemData.setUse_status("1");
            } else if ("2".equals(itemData.getUse_status())) {
                holder.setImgResource(R.id.iv_yes, R.drawable.choose);
                holder.setImgResource(R.id.iv_no, R.drawable.not_choose);
                itemData.setUse_status("2");
            }

            // Status 3 shows the delete background and disables both choices, so their click
            // handlers do not fire.
            if (3 == itemData.getStatus()) {
                holder.findView(R.id.llContent).setBackgroundResource(R.mipmap.delete_tire_bg);
                holder.findView(R.id.ll_yes).setEnabled(false);
                holder.findView(R.id.ll_no).setEnabled(false);
            } else {
                holder.findView(R.id.llContent).setBackgroundColor(mContext.getResources().getColor(R.color.white));
                holder.findView(R.id.ll_yes).setEnabled(true);
                holder.findView(R.id.ll_no).setEnabled(true);
            }

            // Listeners are set on every bind so that a recycled row edits its current bean.
            holder.findView(R.id.ll_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.setImgResource(R.id.iv_yes, R.drawable.choose);
                    holder.setImgResource(R.id.iv_no, R.drawable.not_choose);
                    itemData.setUse_status("2");
                }
            });
            holder.findView(R.id.ll_no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.setImgResource(R.id.iv_no, R.drawable.choose);
                    holder.setImgResource(R.id.iv_yes, R.drawable.not_choose);
                    itemData.setUse_status("1");
                }
            });

            holder.findView(R.id.ivDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time, and nothing happens if no
                    // listener was set.
                    if (onDeleteListener != null) {
                        onDeleteListener.deleteClick(position);
                    }
                }
            });
        } else {
            // Both images are set to unchosen so a recycled row does not show the last tyre's
            // choice.
            holder.setImgResource(R.id.iv_yes, R.drawable.not_choose);
            holder.setImgResource(R.id.iv_no, R.drawable.not_choose);
            holder.findView(R.id.llContent).setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.findView(R.id.ll_yes).setOnClickListener(null);
            holder.findView(R.id.ll_no).setOnClickListener(null);
            holder.findView(R.id.ivDelete).setOnClickListener(null);
        }
    }

    /**
     * May be set at any time, because rows read the field when clicked rather than when bound.
     */
    public void setOnDeleteListen(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void deleteClick(int position);
    }

}
