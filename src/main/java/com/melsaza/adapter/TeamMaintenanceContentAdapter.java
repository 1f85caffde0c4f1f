/*
 * Binds order line items (OrderInfoBean) to rows showing part name, unit price, labour-hour cost,
 * total, quantity and attribution. It also sets the visibility of the add-label icon and a
 * background that marks contract parts. Each text field is rewritten on every bind, with empty
 * text when a value is missing. The attribution colour is restored from a tag that caches the
 * layout's original colours, so recycled rows do not keep an earlier row's highlight.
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

public class TeamMaintenanceContentAdapter extends BaseRecyclerAdapter<OrderInfoBean> {
    public TeamMaintenanceContentAdapter(Context context, List<OrderInfoBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_team_maintenance_content;
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder viewHolder, final int position, final OrderInfoBean item) {
        if(!TextUtils.isEmpty(item.getParts_name())){//配件名称
            viewHolder.getTextView(R.id.tvMaintenanceName).setText(item.getParts_name());
        }else  viewHolder.getTextView(R.id.tvMaintenanceName).setText("");

        if(!TextUtils.isEmpty(item.getPrice())){//配件单价
            viewHolder.getTextView(R.id.etUnitPrice).setText(item.getPrice());
        }else viewHolder.getTextView(R.id.etUnitPrice).setText("");

        if(!TextUtils.isEmpty(item.getWork_hour_cost())){//工时费
            viewHolder.getTextView(R.id.tvPartners).setText(item.getWork_hour_cost());
        }else viewHolder.getTextView(R.id.tvPartners).setText("");
        if(!TextUtils.isEmpty(item.getTotal_prices())){//金额
            viewHolder.getTextView(R.id.tvTotalPrice).setText(item.getTotal_prices());
        }else viewHolder.getTextView(R.id.tvTotalPrice).setText("");

        // On the first bind of a view, the TextView's original ColorStateList is stored as a tag
        // keyed by its own id. The "not assigned" branches restore it, because a colour set for a
        // team or service row would otherwise stay on the recycled view.
        if(viewHolder.getTextView(R.id.tvAttribution).getTag(R.id.tvAttribution) == null){//layout default colour
            viewHolder.getTextView(R.id.tvAttribution).setTag(R.id.tvAttribution, viewHolder.getTextView(R.id.tvAttribution).getTextColors());
        }
        if(!TextUtils.isEmpty(item.getPart_ascription())){//归属 1:团队 2服务站
            // The raw code written here is always replaced by one of the three branches below.
            viewHolder.getTextView(R.id.tvAttribution).setText(item.getPart_ascription());
            if("1".equals(item.getPart_ascription())){
                viewHolder.getTextView(R.id.tvAttribution).setText(mContext.getResources().getString(R.string.team));
                viewHolder.getTextView(R.id.tvAttribution).setTextColor(mContext.getResources().getColor(R.color.color_22c297));
            }else if("2".equals(item.getPart_ascription())){
                viewHolder.getTextView(R.id.tvAttribution).setText(mContext.getResources().getString(R.string.service));
                viewHolder.getTextView(R.id.tvAttribution).setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
            }else{
                viewHolder.getTextView(R.id.tvAttribution).setText(mContext.getResources().getString(R.string.not_assigned));
                viewHolder.getTextView(R.id.tvAttribution).setTextColor((ColorStateList) viewHolder.getTextView(R.id.tvAttribution).getTag(R.id.tvAttribution));
            }
        }else {
            viewHolder.getTextView(R.id.tvAttribution).setText(mContext.getResources().getString(R.string.not_assigned));
            viewHolder.getTextView(R.id.tvAttribution).setTextColor((ColorStateList) viewHolder.getTextView(R.id.tvAttribution).getTag(R.id.tvAttribution));
            // Only the empty-attribution path hides ivAddLabel here. The type check below can
            // change it again, so empty attribution with type "2" ends VISIBLE and with type "1"
            // ends INVISIBLE.
            viewHolder.getImageView(R.id.ivAddLabel).setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(item.getNumber())){//数量
            viewHolder.getTextView(R.id.etNumber).setText(item.getNumber());
        }else viewHolder.getTextView(R.id.etNumber).setText("");

        // When the type is empty or not "1" or "2", ivAddLabel keeps whatever visibility it had
        // before, either from the line above or from the view's last bind.
        if(!TextUtils.isEmpty(item.getType())){//type:1配件 2工时
            if("1".equals(item.getType())){//配件
                viewHolder.getImageView(R.id.ivAddLabel).setVisibility(View.INVISIBLE);
            }else if("2".equals(item.getType())) {//工时
                viewHolder.getImageView(R.id.ivAddLabel).setVisibility(View.VISIBLE);
            }
        }
        // Only part type "2" uses the contract_bg image. Every other value, including empty,
        // resets the row to white so a recycled row does not keep the image.
        if(!TextUtils.isEmpty(item.getPart_type())){//部件级别  1:普通  2:特约
            if("2".equals(item.getPart_type())){//特约
                viewHolder.itemView.setBackgroundResource(R.mipmap.contract_bg);
            }else  viewHolder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }else  viewHolder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));

    }
}
