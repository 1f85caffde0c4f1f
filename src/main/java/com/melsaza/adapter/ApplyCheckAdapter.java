/*
 * Binds AppyCheckDriverBean records into item_apply_check rows through the BaseRecyclerAdapter
 * base, which supplies mContext and the row holder. For each row, bindData hides the llMaintenance
 * section and turns the type code into a coloured label. It then copies the car number, abnormal
 * explanation and application date into text views, writing an empty string when a value is null
 * or empty.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.AppyCheckDriverBean;

import java.util.List;

/**
 * Describe:驾驶员审核
 */

public class ApplyCheckAdapter extends BaseRecyclerAdapter<AppyCheckDriverBean> {

    /**
     * The context and list go to the base adapter; mContext, used below to look up strings and
     * drawables, is not declared in this class.
     */
    public ApplyCheckAdapter(Context context, List<AppyCheckDriverBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every row in this list uses this one layout, whatever view type is asked for.
        return R.layout.item_apply_check;
    }

    /**
     * Every text field is set on both branches because row views are reused, and a skipped setText
     * would leave the previous item's text showing. The type label is cleared first, then only
     * "0" and "1" set tvType.
     */
    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, final AppyCheckDriverBean item) {
        // llMaintenance is hidden on every bind, so no row of this list shows it, whatever the
        // item holds.
        holder.getLinearLayout(R.id.llMaintenance).setVisibility(View.GONE);

        // An empty or unrecognised type leaves tvType empty, with no background.
        holder.getTextView(R.id.tvType).setText("");
        // A resource id of 0 removes any background drawable left on a reused row by an earlier
        // "0" or "1" item.
        holder.getTextView(R.id.tvType).setBackgroundResource(0);
        if (!TextUtils.isEmpty(item.getType())){

            if ("0".equals(item.getType())){
                holder.getTextView(R.id.tvType).setText(mContext.getResources().getString(R.string.maintenance));
                holder.getTextView(R.id.tvType).setBackgroundResource(R.drawable.bg_88e561_5radius);
            }
            else if ("1".equals(item.getType())){
                holder.getTextView(R.id.tvType).setText(mContext.getResources().getString(R.string.repair));
                holder.getTextView(R.id.tvType).setBackgroundResource(R.drawable.bg_e5a904_5);

            }
        }

        // TextUtils.isEmpty treats null and "" alike, so both take the else branch, which clears
        // the field on a reused row.
        if (!TextUtils.isEmpty(item.getAuto_number())){
            holder.getTextView(R.id.tvCarNumber).setText(item.getAuto_number());
        }else {
            holder.getTextView(R.id.tvCarNumber).setText("");
        }

        if (!TextUtils.isEmpty(item.getAbnormal_explanation())){
            holder.getTextView(R.id.tvAbnormalExplanation).setText(item.getAbnormal_explanation());
        }else {
            holder.getTextView(R.id.tvAbnormalExplanation).setText("");
        }

        if (!TextUtils.isEmpty(item.getAppy_for_date())){
            holder.getTextView(R.id.tvDate).setText(item.getAppy_for_date());
        }else {
            holder.getTextView(R.id.tvDate).setText("");
        }

    }
}
