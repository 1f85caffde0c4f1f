/*
 * Lists TechnicianBean records in item_assign_technician rows for assigning technicians. Each row
 * shows name, mobile and a 主/副 badge taken from isMain. Tapping llMain on a row that is not main
 * clears the main flag on every row, sets it on this row and redraws the list; tapping a main row
 * clears its flag. Tapping btnDelete hands the row position to the registered OnClickMainListener.
 * The main flags live in mData, so the caller reads the choice from that list.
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

/**
 * Describe:指派师傅
 */

public class AssignTechnicianAdapter extends BaseRecyclerAdapter<TechnicianBean> {

    /**
     * Null until setOnClickMain is called; the delete tap checks for null and does nothing in that
     * case.
     */
    public OnClickMainListener onClickMainListener;

    public AssignTechnicianAdapter(Context context, List<TechnicianBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_assign_technician;
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, final TechnicianBean item) {
        if (!TextUtils.isEmpty(item.getName())){
            holder.getTextView(R.id.tvName).setText(item.getName());
        }else {
            holder.getTextView(R.id.tvName).setText("");
        }

        if (!TextUtils.isEmpty(item.getMobile())){
            holder.getTextView(R.id.tvMobile).setText(item.getMobile());
        }else {
            holder.getTextView(R.id.tvMobile).setText("");
        }

        // Both the badge text and its background are set on each branch, so a recycled row shows
        // only the current flag.
        if (mData.get(position).isMain()){
            holder.getTextView(R.id.tvMain).setBackgroundResource(R.drawable.bg_green_5);
            holder.getTextView(R.id.tvMain).setText("主");
        }else {
            holder.getTextView(R.id.tvMain).setBackgroundResource(R.drawable.edit_grey_ov_bg);
            holder.getTextView(R.id.tvMain).setText("副");
        }

        // Only one technician can be the main one at a time
        holder.getLinearLayout(R.id.llMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData.get(position).isMain()){
                    holder.getTextView(R.id.tvMain).setBackgroundResource(R.drawable.edit_grey_ov_bg);
                    mData.get(position).setMain(false);
                }else {
                    // Clearing every flag first keeps at most one main technician. For example, if
                    // row 0 is main and row 2 is tapped, row 0 is cleared, row 2 is set, and
                    // notifyDataSetChanged rebinds all badges.
                    for (int i=0;i<mData.size();i++){
                        if (mData.get(i).isMain()){
                            mData.get(i).setMain(false);
                        }
                    }
                    mData.get(position).setMain(true);
                    notifyDataSetChanged();
                }

            }
        });

        holder.getTextView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickMainListener!=null){
                    onClickMainListener.OnClickMain(position);
                }
            }
        });

    }

    /**
     * Returns false at the first technician with isSelect set, and true only when none is
     * selected, including when the list is empty.
     */
    public boolean isSelectFirst(){
        for (int i=0;i<mData.size();i++){
            if (mData.get(i).isSelect()){
                return false;
            }
        }
        return true;
    }

    /**
     * Callback for the delete button; it receives the index that was bound for that row.
     */
    public interface OnClickMainListener {
        void OnClickMain(int position);
    }
    public void setOnClickMain(OnClickMainListener onClickMainListener) {
        this.onClickMainListener = onClickMainListener;
    }
}
