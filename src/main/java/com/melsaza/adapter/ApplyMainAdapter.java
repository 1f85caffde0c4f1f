/*
 * Fills item_apply_main rows with AppyCheckDriverBean records for a work-order list. bindData sets
 * the type label and its background from the "0" or "1" code. It copies the car number, abnormal
 * explanation, date and refusal text, each set to "" when null or empty. Last it picks the state
 * display: state "2" shows the llRefused block and a red refused label. Any other state, including
 * a missing one, hides that block and shows a green not-audited label.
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
 * Describe:我的工单主列表
 */

public class ApplyMainAdapter extends BaseRecyclerAdapter<AppyCheckDriverBean> {

    public ApplyMainAdapter(Context context, List<AppyCheckDriverBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // All view types share this one row layout.
        return R.layout.item_apply_main;
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, final AppyCheckDriverBean item) {
        // Types other than "0" or "1" leave tvType empty, with no background.
        holder.getTextView(R.id.tvType).setText("");
        // Resource id 0 clears the background, so a recycled row that showed a type badge does not
        // keep it.
        holder.getTextView(R.id.tvType).setBackgroundResource(0);
        if (!TextUtils.isEmpty(item.getType())){

            if ("0".equals(item.getType())){
                holder.getTextView(R.id.tvType).setText(mContext.getResources().getString(R.string.maintenance));
                holder.getTextView(R.id.tvType).setBackgroundResource(R.drawable.bg_88e561_5radius);

            } else if ("1".equals(item.getType())){
                holder.getTextView(R.id.tvType).setText(mContext.getResources().getString(R.string.repair));
                holder.getTextView(R.id.tvType).setBackgroundResource(R.drawable.bg_e5a904_5);

            }
        }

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

        // The refusal text is written on every bind, even when llRefused is hidden below, so a
        // recycled row never carries an old reason.
        if (!TextUtils.isEmpty(item.getRefuse())){
            holder.getTextView(R.id.tvRefuse).setText(item.getRefuse());
        }else {
            holder.getTextView(R.id.tvRefuse).setText("");
        }

        // isEmpty runs first, so equals is never called on a null state. For example, state "1" or
        // null gives the not-audited label, and only "2" gives the refused one.
        if (!TextUtils.isEmpty(item.getState())&&item.getState().equals("2")){
            holder.getLinearLayout(R.id.llRefused).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tvState).setText(mContext.getResources().getString(R.string.refused));
            // Visibility, text and colour are set on both branches because a reused row may have
            // been bound in the other state.
            holder.getTextView(R.id.tvState).setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
        }else {
            holder.getLinearLayout(R.id.llRefused).setVisibility(View.GONE);
            holder.getTextView(R.id.tvState).setText(mContext.getResources().getString(R.string.not_audit));
            holder.getTextView(R.id.tvState).setTextColor(mContext.getResources().getColor(R.color.color_88e561));
        }

    }
}
