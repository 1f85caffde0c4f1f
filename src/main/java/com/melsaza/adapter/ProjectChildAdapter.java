/*
 * Binds work order line beans to display-only rows of item_project_child. Part name, unit price,
 * work hour cost, total and quantity are shown as the raw strings from the bean, and empty values
 * are cleared. The attribution field turns a code into a coloured label and shows or hides an
 * add-label icon. Restoring the neutral colour relies on a ColorStateList cached in the view's tag
 * on first bind.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.TwoOrderInfoBean;

import java.util.List;

public class ProjectChildAdapter extends BaseRecyclerAdapter<TwoOrderInfoBean> {

    public ProjectChildAdapter(Context context, List<TwoOrderInfoBean> data) {
        super(context, data);
    }

    public int getItemLayoutId(int viewType) {
        return R.layout.item_project_child;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, TwoOrderInfoBean item) {
        if (!TextUtils.isEmpty(item.getParts_name())) {
            holder.getTextView(R.id.tvMaintenanceName).setText(item.getParts_name());
        } else {
            holder.getTextView(R.id.tvMaintenanceName).setText("");
        }
        // Unit price, work hour cost and total are copied as given; nothing here recomputes the
        // total from price and quantity.
        if (!TextUtils.isEmpty(item.getPrice())) {
            holder.getTextView(R.id.etUnitPrice).setText(item.getPrice());
        } else {
            holder.getTextView(R.id.etUnitPrice).setText("");
        }
        if (!TextUtils.isEmpty(item.getWork_hour_cost())) {
            holder.getTextView(R.id.tvPartners).setText(item.getWork_hour_cost());
        } else {
            holder.getTextView(R.id.tvPartners).setText("");
        }

        if (!TextUtils.isEmpty(item.getTotal_prices())) {
            holder.getTextView(R.id.tvTotalPrice).setText(item.getTotal_prices());
        } else {
            holder.getTextView(R.id.tvTotalPrice).setText("");
        }

        // The raw ascription is set first and then replaced by a label. "1" means team (green),
        // "2" means service (red), and any other value, empty included, shows not_assigned in the
        // layout's text colour.
        if (holder.getTextView(R.id.tvAttribution).getTag(R.id.tvAttribution) == null) {
            // On the first bind of a view, this caches the colour the layout gave it, keyed by the
            // view's own id. The caching must happen before any setTextColor call. Otherwise a
            // recycled view could cache the green or red of an earlier row, and not_assigned would
            // inherit that colour.
            holder.getTextView(R.id.tvAttribution).setTag(R.id.tvAttribution, holder.getTextView(R.id.tvAttribution).getTextColors());
        }
        // The add-label icon is visible whenever the ascription is non-empty, even for an unlisted
        // code such as "3" that still shows not_assigned.
        if (!TextUtils.isEmpty(item.getPart_ascription())) {
            holder.getTextView(R.id.tvAttribution).setText(item.getPart_ascription());
            holder.getImageView(R.id.ivAddLabel).setVisibility(View.VISIBLE);
            if ("1".equals(item.getPart_ascription())) {
                holder.getTextView(R.id.tvAttribution).setText(mContext.getResources().getString(R.string.team));
                holder.getTextView(R.id.tvAttribution).setTextColor(mContext.getResources().getColor(R.color.color_22c297));
            } else if ("2".equals(item.getPart_ascription())) {
                holder.getTextView(R.id.tvAttribution).setText(mContext.getResources().getString(R.string.service));
                holder.getTextView(R.id.tvAttribution).setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
            } else {
                holder.getTextView(R.id.tvAttribution).setText(mContext.getResources().getString(R.string.not_assigned));
                // Restores the cached colour, so a recycled view that showed team in green goes
                // back to the colour it had on first bind.
                holder.getTextView(R.id.tvAttribution).setTextColor((ColorStateList) holder.getTextView(R.id.tvAttribution).getTag(R.id.tvAttribution));
            }
        } else {
            holder.getTextView(R.id.tvAttribution).setText(mContext.getResources().getString(R.string.not_assigned));
            holder.getTextView(R.id.tvAttribution).setTextColor((ColorStateList) holder.getTextView(R.id.tvAttribution).getTag(R.id.tvAttribution));
            holder.getImageView(R.id.ivAddLabel).setVisibility(View.GONE);
        }

        // Quantity is bound last and, like the other fields, is cleared when null or empty.
        if (!TextUtils.isEmpty(item.getNumber())) {
            holder.getTextView(R.id.etNumber).setText(item.getNumber());
        } else {
            holder.getTextView(R.id.etNumber).setText("");
        }
    }


}
