/*
 * Binds order line items to maintenance-content rows, showing part name, unit price, work-hour
 * cost, total price and quantity as text. It also shows an attribution label coloured by
 * Part_ascription, an add-label icon whose visibility depends on the type field, and a contract
 * background for part type "2". Text fields fall back to empty text so recycled rows carry nothing
 * over.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.OrderInfoBean;

import java.util.List;

public class ServiceContentAdapter extends BaseRecyclerAdapter<OrderInfoBean> {



    public ServiceContentAdapter(Context context, List<OrderInfoBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_team_maintenance_content;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, OrderInfoBean data) {
        if (!TextUtils.isEmpty(data.getParts_name())) {
            holder.getTextView(R.id.tvMaintenanceName).setText(data.getParts_name());
        } else {
            holder.getTextView(R.id.tvMaintenanceName).setText("");
        }

        if (!TextUtils.isEmpty(data.getPrice())) {
            holder.getTextView(R.id.etUnitPrice).setText(data.getPrice());
        } else {
            holder.getTextView(R.id.etUnitPrice).setText("");
        }

        if (!TextUtils.isEmpty(data.getWork_hour_cost())) {
            // The work-hour cost is written into the view with id tvPartners.
            holder.getTextView(R.id.tvPartners).setText(data.getWork_hour_cost());
        } else {
            holder.getTextView(R.id.tvPartners).setText("");
        }

        if (!TextUtils.isEmpty(data.getTotal_prices())) {
            holder.getTextView(R.id.tvTotalPrice).setText(data.getTotal_prices());
        } else {
            holder.getTextView(R.id.tvTotalPrice).setText("");
        }

        // Part_ascription "1" shows team in color_22c297, and "2" shows service in
        // actionsheet_red. Any other value, empty included, shows not_assigned in the layout's
        // text colour.
        if (holder.getTextView(R.id.tvAttribution).getTag(R.id.tvAttribution) == null) {
            // The layout's own text colours are cached on the view's tag the first time this
            // holder is bound, before any branch below recolours it. Later binds restore that
            // cached ColorStateList in the not-assigned cases; without the cache, the view would
            // keep the green or red left by a previous row.
            holder.getTextView(R.id.tvAttribution).setTag(R.id.tvAttribution, holder.getTextView(R.id.tvAttribution).getTextColors());
        }
        if (!TextUtils.isEmpty(data.getPart_ascription())) {
            if ("1".equals(data.getPart_ascription())) {
                holder.getTextView(R.id.tvAttribution).setText(mContext.getResources().getString(R.string.team));
                holder.getTextView(R.id.tvAttribution).setTextColor(mContext.getResources().getColor(R.color.color_22c297));
            } else if ("2".equals(data.getPart_ascription())) {
                holder.getTextView(R.id.tvAttribution).setText(mContext.getResources().getString(R.string.service));
                holder.getTextView(R.id.tvAttribution).setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
            } else {
                holder.getTextView(R.id.tvAttribution).setText(mContext.getResources().getString(R.string.not_assigned));
                holder.getTextView(R.id.tvAttribution).setTextColor((ColorStateList) holder.getTextView(R.id.tvAttribution).getTag(R.id.tvAttribution));
            }
        } else {
            holder.getTextView(R.id.tvAttribution).setText(mContext.getResources().getString(R.string.not_assigned));
            holder.getTextView(R.id.tvAttribution).setTextColor((ColorStateList) holder.getTextView(R.id.tvAttribution).getTag(R.id.tvAttribution));
            // The add-label icon is hidden here only when Part_ascription is empty. The type check
            // further down runs later in the same bind and can still make it visible or invisible.
            holder.getImageView(R.id.ivAddLabel).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getNumber())) {
            holder.getTextView(R.id.etNumber).setText(data.getNumber());
        } else {
            holder.getTextView(R.id.etNumber).setText("");
        }

        // Type "1" keeps the icon's space but hides it (INVISIBLE), and "2" shows it. Any other
        // value, empty included, leaves the icon's current visibility as it is.
        if (!TextUtils.isEmpty(data.getType())) {
            if ("1".equals(data.getType())) {
                holder.getImageView(R.id.ivAddLabel).setVisibility(View.INVISIBLE);
            } else if ("2".equals(data.getType())) {
                holder.getImageView(R.id.ivAddLabel).setVisibility(View.VISIBLE);
            }
        }

        // Only part type "2" gets the contract background; every other value, empty or null
        // included, resets the row to white.
        if (!TextUtils.isEmpty(data.getPart_type())) {
            if ("2".equals(data.getPart_type())) {
                holder.itemView.setBackgroundResource(R.mipmap.contract_bg);
            } else {
                holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        } else {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

    }


}
