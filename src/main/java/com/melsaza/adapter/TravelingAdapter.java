/*
 * Fills each row of a list of service orders. getView reuses or inflates a row, binds its views
 * through ViewHolder, copies the order's fields into them, and attaches a click that opens the
 * order's detail screen. setData replaces the whole list and redraws it. The status label is
 * chosen in two passes: first a general code table, then, when a company id was given,
 * role-specific labels for orders where that company is the main or the second service provider.
 * The company id is fixed at construction and shared by every row.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melsaza.R;
import com.melsaza.bean.OrdersBean;
import com.melsaza.station.StationMaintenanceOrderDetailAct;

import java.util.List;

public class TravelingAdapter extends BaseListAdapter<OrdersBean> {
    private boolean isNoData;
    private int mHeight;
    public static final int ONE_SCREEN_COUNT = 8;
    public static final int ONE_REQUEST_COUNT = 10;
    private String companyId;

    /**
     * companyId may be null, in which case only the general status labels are ever shown.
     */
    public TravelingAdapter(Context context, String companyId) {
        super(context);
        this.companyId = companyId;
    }

    public TravelingAdapter(Context context, List<OrdersBean> list, String companyId) {
        super(context,list);
        this.companyId = companyId;
    }

    /**
     * Replaces the current items with list and redraws the list; list must not be null, since its
     * size is read after it is added.
     */
    public void setData(List<OrdersBean> list) {
        clearAll();
        addALL(list);
        isNoData = true;
        if (list.size() == 1) {
        }
        notifyDataSetChanged();
    }

    /**
     * The list calls this for each visible row, and it must set every view on every call because
     * the row may have been recycled from another order.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row is reused only when it is a LinearLayout, and its holder is then taken
        // from the tag. Otherwise a new row is inflated and its holder is stored as the tag for
        // later reuse.
        if (convertView != null && (convertView instanceof LinearLayout)) {
            holder = (ViewHolder) convertView.getTag(); // 取得再利用項目的ViewHolder
        } else {
            convertView = mInflater.inflate(R.layout.item_waiting_order, null);// 建立新項目
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final OrdersBean entity = getItem(position);
        // Order type "1" is shown as repair and any other non-empty type as maintenance. An empty
        // type leaves the label empty.
        holder.tvOrderType.setText("");
        // Resetting the text and background first keeps a recycled row from showing the previous
        // order's type when this order has none.
        holder.tvOrderType.setBackgroundResource(0);
        // For example, order_type "1" gets the repair label on the e5a904 background, while "2" or
        // any other non-empty value gets the maintenance label.
        if (!TextUtils.isEmpty(entity.getOrder_type())) {
            if ("1".equals(entity.getOrder_type())) {
                holder.tvOrderType.setText(mContext.getResources().getString(R.string.repair));
                holder.tvOrderType.setBackgroundResource(R.drawable.bg_e5a904_5);
            } else {
                holder.tvOrderType.setText(mContext.getResources().getString(R.string.maintenance));
                holder.tvOrderType.setBackgroundResource(R.drawable.bg_88e561_5radius);
            }
        }

        // Each text field below is written on both branches so a recycled row never keeps the last
        // order's value.
        if (!TextUtils.isEmpty(entity.getAuto_number()))
            holder.tvCarNo.setText(entity.getAuto_number());
        else
            holder.tvCarNo.setText("");

        if (!TextUtils.isEmpty(entity.getOrder_number()))
            holder.tvOrderNumber.setText(entity.getOrder_number());
        else
            holder.tvOrderNumber.setText("");

        if (!TextUtils.isEmpty(entity.getContact_tel()))
            holder.tvPhoneNumber.setText(entity.getContact_tel());
        else
            holder.tvPhoneNumber.setText("");

        if (!TextUtils.isEmpty(entity.getCreate_time()))
            holder.tvTime.setText(entity.getCreate_time());
        else
            holder.tvTime.setText("");

        // GONE rather than INVISIBLE frees the icon's space on rows without the is_second flag.
        if (entity.isIs_second()) {
            holder.ivIsSecond.setVisibility(View.VISIBLE);
        } else {
            holder.ivIsSecond.setVisibility(View.GONE);
        }

        // These are the general status codes. Positive codes are shown in green and negative ones
        // in red. A code not listed here leaves the label empty.
        holder.tvOrderState.setText("");
        // When the status is empty nothing below runs, so the label stays empty and the company
        // overrides are skipped as well.
        if (!TextUtils.isEmpty(entity.getStatus())) {
            // Codes 1 to 5 are green and -3, -4 and -5 red; for example status "2" shows
            // R.string.in_the_service in color_88e561.
            if ("1".equals(entity.getStatus())) {
                holder.tvOrderState.setText(mContext.getResources().getString(R.string.wait_order));
                holder.tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
            } else if ("2".equals(entity.getStatus())) {
                holder.tvOrderState.setText(mContext.getResources().getString(R.string.in_the_service));
                holder.tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
            } else if ("5".equals(entity.getStatus())) {
                holder.tvOrderState.setText(mContext.getResources().getString(R.string.already_finish));
                holder.tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
            } else if ("3".equals(entity.getStatus())) {
                holder.tvOrderState.setText(mContext.getResources().getString(R.string.to_confirmed_once));
                holder.tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
            } else if ("4".equals(entity.getStatus())) {
                holder.tvOrderState.setText(mContext.getResources().getString(R.string.to_confirmed_again));
                holder.tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
            } else if ("-3".equals(entity.getStatus())) {
                holder.tvOrderState.setText(mContext.getResources().getString(R.string.order_close));
                holder.tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
            } else if ("-4".equals(entity.getStatus())) {
                holder.tvOrderState.setText(mContext.getResources().getString(R.string.wait_close));
                holder.tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
            } else if ("-5".equals(entity.getStatus())) {
                holder.tvOrderState.setText(mContext.getResources().getString(R.string.reject_orders));
                holder.tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
            }


            // Codes -15, 11, 13, 6, 16 and 12 get labels only here, and only when companyId
            // matches the order's service_id or second_service_id; with no match they leave the
            // label empty. For example, status "11" shows R.string.wait_second_service_send when
            // this company is the main service and R.string.to_assign_order when it is the second
            // service.
            if (companyId != null) {
                // Null service ids are checked before equals, so an order without that provider
                // keeps its general label.
                if (entity.getService_id() != null && entity.getService_id().equals(companyId)) {
                    if ("-15".equals(entity.getStatus())) {
                        holder.tvOrderState.setText(mContext.getResources().getString(R.string.second_service_refuse));
                        holder.tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
                    } else if ("11".equals(entity.getStatus())) {
                        holder.tvOrderState.setText(mContext.getResources().getString(R.string.wait_second_service_send));
                        holder.tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
                    } else if ("13".equals(entity.getStatus())) {
                        holder.tvOrderState.setText(mContext.getResources().getString(R.string.second_service_complete));
                        holder.tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
                    } else if ("6".equals(entity.getStatus())) {
                        holder.tvOrderState.setText(mContext.getResources().getString(R.string.return_order));
                        holder.tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
                    } else if ("16".equals(entity.getStatus())) {
                        holder.tvOrderState.setText(mContext.getResources().getString(R.string.return_second_service));
                        holder.tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
                    } else if ("12".equals(entity.getStatus())) {
                        holder.tvOrderState.setText(mContext.getResources().getString(R.string.second_service_serve));
                        holder.tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
                    }
                }

                // This check runs after the main-service one, so if both ids equal companyId the
                // second-service label overwrites the earlier one.
                if (entity.getSecond_service_id() != null && entity.getSecond_service_id().equals(companyId)) {
                    if ("-15".equals(entity.getStatus())) {
                        holder.tvOrderState.setText(mContext.getResources().getString(R.string.refused));
                        holder.tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
                    } else if ("11".equals(entity.getStatus())) {
                        holder.tvOrderState.setText(mContext.getResources().getString(R.string.to_assign_order));
                        holder.tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
                    } else if ("13".equals(entity.getStatus())) {
                        holder.tvOrderState.setText(mContext.getResources().getString(R.string.to_main_service_confirm));
                        holder.tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
                    } else if ("6".equals(entity.getStatus())) {
                        holder.tvOrderState.setText(mContext.getResources().getString(R.string.order_return));
                        holder.tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
                    } else if ("16".equals(entity.getStatus())) {
                        holder.tvOrderState.setText(mContext.getResources().getString(R.string.main_service_return));
                        holder.tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
                    } else if ("12".equals(entity.getStatus())) {
                        holder.tvOrderState.setText(mContext.getResources().getString(R.string.service_serve));
                        holder.tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(entity.getCompany_name()))
            holder.tvOrderSource.setText(entity.getCompany_name());
        else
            holder.tvOrderSource.setText("");

        // The listener is replaced on every bind so a recycled row opens the order it now shows;
        // entity is final so the click can capture it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the order id is passed to the detail screen, which is started from
                // mContext.
                StationMaintenanceOrderDetailAct.actionStart(mContext,entity.getOrder_id());
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views so getView can fill them without searching the row each time.
     * ButterKnife.bind fills its fields through TravelingAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.tvOrderType)
        TextView tvOrderType;
        @BindView(R.id.tvOrderNumber)
        TextView tvOrderNumber;
        @BindView(R.id.tvOrderState)
        TextView tvOrderState;
        @BindView(R.id.tvCarNo)
        TextView tvCarNo;
        @BindView(R.id.tvOrderSource)
        TextView tvOrderSource;
        @BindView(R.id.tvPhoneNumber)
        TextView tvPhoneNumber;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.ivIsSecond)
        ImageView ivIsSecond;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
