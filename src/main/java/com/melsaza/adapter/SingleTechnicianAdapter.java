/*
 * Lets the user select technicians and mark one of them as main. Tapping a row toggles its
 * isSelect flag and shows or hides the main badge (llMain). Tapping the badge toggles isMain, and
 * when setting it, first clears isMain on all other items. Row taps update only that row's views
 * directly, while setting main through the badge rebinds the whole list with notifyDataSetChanged.
 * isSelectFirst tells whether no item is selected yet.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.TechnicianBean;

import java.util.List;

public class SingleTechnicianAdapter extends BaseRecyclerAdapter<TechnicianBean> {

    public SingleTechnicianAdapter(Context context, List<TechnicianBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_single_technician;
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, TechnicianBean data) {
        if (!TextUtils.isEmpty(data.getName())) {
            holder.getTextView(R.id.tvName).setText(data.getName());
        } else {
            holder.getTextView(R.id.tvName).setText("");
        }

        if (!TextUtils.isEmpty(data.getMobile())) {
            holder.getTextView(R.id.tvMobile).setText(data.getMobile());
        } else {
            holder.getTextView(R.id.tvMobile).setText("");
        }

        // Deselecting clears both isSelect and isMain and hides the badge. Selecting while no
        // other technician is selected also makes this one main: for example, the first pick gets
        // the green badge and a second pick gets the grey one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData.get(position).isSelect()) {
                    holder.getImageView(R.id.ivSelect).setImageResource(R.drawable.not_choose);
                    mData.get(position).setSelect(false);
                    holder.getLinearLayout(R.id.llMain).setVisibility(View.INVISIBLE);
                    mData.get(position).setMain(false);

                } else {
                    // isSelectFirst runs before setSelect(true), so the tapped item is not yet
                    // counted as selected.
                    if (isSelectFirst()) {
                        holder.getLinearLayout(R.id.llMain).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tvMain).setBackgroundResource(R.drawable.bg_green_5);
                        mData.get(position).setMain(true);
                    } else {
                        holder.getLinearLayout(R.id.llMain).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tvMain).setBackgroundResource(R.drawable.edit_grey_ov_bg);
                    }
                    holder.getImageView(R.id.ivSelect).setImageResource(R.drawable.choose);
                    mData.get(position).setSelect(true);
                }

            }
        });

        // The check icon and badge visibility are restored from isSelect on every bind.
        if (mData.get(position).isSelect()) {
            holder.getImageView(R.id.ivSelect).setImageResource(R.drawable.choose);
            holder.getLinearLayout(R.id.llMain).setVisibility(View.VISIBLE);
        } else {
            holder.getImageView(R.id.ivSelect).setImageResource(R.drawable.not_choose);
            holder.getLinearLayout(R.id.llMain).setVisibility(View.INVISIBLE);
        }

        // The badge colour follows isMain, green for the main technician and grey for all others,
        // so a reused holder drops any earlier colour.
        if (mData.get(position).isMain()) {
            holder.getTextView(R.id.tvMain).setBackgroundResource(R.drawable.bg_green_5);
        } else {
            holder.getTextView(R.id.tvMain).setBackgroundResource(R.drawable.edit_grey_ov_bg);
        }

        holder.getLinearLayout(R.id.llMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing main updates only this row, while setting it needs a full rebind
                // because another row's badge may turn grey.
                if (mData.get(position).isMain()) {
                    holder.getTextView(R.id.tvMain).setBackgroundResource(R.drawable.edit_grey_ov_bg);
                    mData.get(position).setMain(false);
                } else {
                    // isMain is cleared on every item before it is set on the tapped one. For
                    // example, if item 0 is main and item 2's badge is tapped, item 0 turns false,
                    // item 2 turns true, and the rebind recolours both badges.
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).isMain()) {
                            mData.get(i).setMain(false);
                        }
                    }

                    mData.get(position).setMain(true);
                    SingleTechnicianAdapter.this.notifyDataSetChanged();
                }

            }
        });



    }

    /**
     * Returns true when no item is selected and false as soon as a selected item is found. An
     * empty list returns true.
     */
    public boolean isSelectFirst() {
        boolean isSelect = true;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isSelect()) {
                isSelect = false;
                break;
            }
        }
        return isSelect;
    }

}
