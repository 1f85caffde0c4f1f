/*
 * Binds one OrdersBean per row of a list of repair and maintenance orders, filling labels and
 * wiring two tappable areas. The base adapter supplies the holder and the inherited mContext,
 * getItemLayoutId names the row layout, and bindData turns coded strings for order type, status
 * and source into localized text and colors. Taps on the evaluation report area start
 * EvaluationReportAct. Taps on the navigation area pass the row position to whatever listener was
 * last given to setNavigation.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsaza.R;
import com.melsaza.activity.EvaluationReportAct;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.OrdersBean;

import java.util.List;

public class MaintenanceProceedAdapter extends BaseRecyclerAdapter<OrdersBean> {

    public MaintenanceProceedAdapter(Context context, List<OrdersBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_maintenance_proceed;
    }

    /**
     * Every text is either set or cleared on each path, because RecyclerView reuses row views and
     * any text left unwritten would keep the previous order's value.
     */
    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, OrdersBean item) {
        TextView tvOrderType = holder.getTextView(R.id.tvOrderType);
        TextView tvLicenseNumber = holder.getTextView(R.id.tvLicenseNumber);
        TextView tvOrderState = holder.getTextView(R.id.tvOrderState);
        TextView tvOrderSource = holder.getTextView(R.id.tvOrderSource);
        TextView tvMaintenancePlan = holder.getTextView(R.id.tvMaintenancePlan);
        TextView tvServiceStation = holder.getTextView(R.id.tvServiceStation);
        TextView tvServiceStationContact = holder.getTextView(R.id.tvServiceStationContact);
        ImageView ivIsSecond = holder.getImageView(R.id.ivIsSecond);
        TextView tvTime = holder.getTextView(R.id.tvTime);
        // Cleared up front so that a null or empty type ends with no label and no badge;
        // setBackgroundResource(0) removes any drawable.
        tvOrderType.setText("");
        tvOrderType.setBackgroundResource(0);
        if (!TextUtils.isEmpty(item.getOrder_type())) {
            // Only "1" counts as repair. Any other non-empty code, such as "0" or "2", falls to
            // maintenance with the green badge.
            if ("1".equals(item.getOrder_type())) {
                tvOrderType.setText(mContext.getResources().getString(R.string.repair));
                tvOrderType.setBackgroundResource(R.drawable.bg_e5a904_5);
            } else {
                tvOrderType.setText(mContext.getResources().getString(R.string.maintenance));
                tvOrderType.setBackgroundResource(R.drawable.bg_88e561_5radius);
            }
        }
        if (!TextUtils.isEmpty(item.getAuto_number())) {
            tvLicenseNumber.setText(item.getAuto_number());
        } else {
            tvLicenseNumber.setText("");
        }
        // GONE rather than INVISIBLE, so the marker takes no space in the row when the flag is
        // false.
        if (item.isIs_second()) {
            ivIsSecond.setVisibility(View.VISIBLE);
        } else {
            ivIsSecond.setVisibility(View.GONE);
        }
        // Status codes are compared as exact strings. "01", " 1" or an unlisted code such as "7"
        // matches no branch and leaves the label blank.
        tvOrderState.setText("");
        if (!TextUtils.isEmpty(item.getStatus())) {
            if ("1".equals(item.getStatus())) { // 待服务站领单
                tvOrderState.setText(mContext.getResources().getString(R.string.wait_service_pick_order));
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.cffbe26));
            } else if ("2".equals(item.getStatus())) { // 服务中
                tvOrderState.setText(mContext.getResources().getString(R.string.in_the_service));
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
            } else if ("5".equals(item.getStatus())) { // 已完成
                tvOrderState.setText(mContext.getResources().getString(R.string.already_finish));
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
            } else if ("6".equals(item.getStatus())) { // 驳回
                tvOrderState.setText(mContext.getResources().getString(R.string.return_order));
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
            } else if ("3".equals(item.getStatus())) { // 待初次确认
                tvOrderState.setText(mContext.getResources().getString(R.string.to_confirmed_once));
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
            } else if ("4".equals(item.getStatus())) { // 待二次确认
                tvOrderState.setText(mContext.getResources().getString(R.string.to_confirmed_again));
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
            } else if ("-3".equals(item.getStatus())) {
                tvOrderState.setText(mContext.getResources().getString(R.string.order_close));
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
            } else if ("-4".equals(item.getStatus())) {
                tvOrderState.setText(mContext.getResources().getString(R.string.wait_close));
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
            } else if ("-5".equals(item.getStatus())) { // 订单驳回关闭
                tvOrderState.setText(mContext.getResources().getString(R.string.reject_orders));
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
            } else if ("-15".equals(item.getStatus())) { // 拒绝了二次服务 关闭
                tvOrderState.setText(mContext.getResources().getString(R.string.second_service_refuse));
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
            } else if ("11".equals(item.getStatus())) { // 待二次服务派单
                tvOrderState.setText(mContext.getResources().getString(R.string.wait_second_service_send));
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
            } else if ("12".equals(item.getStatus())) { // 二次服务服务中
                tvOrderState.setText(mContext.getResources().getString(R.string.in_the_service));
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
            } else if ("13".equals(item.getStatus())) { // 待主服务商确认
                tvOrderState.setText(mContext.getResources().getString(R.string.to_main_service_confirm));
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
            } else if ("16".equals(item.getStatus())) {
                tvOrderState.setText(mContext.getResources().getString(R.string.return_second_service));
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
            }
        }
        // Plan, station name, contact number and creation time are shown exactly as received, with
        // no formatting; null or empty gives a blank.
        if (!TextUtils.isEmpty(item.getOption_name())) {
            tvMaintenancePlan.setText(item.getOption_name());
        } else {
            tvMaintenancePlan.setText("");
        }
        if (!TextUtils.isEmpty(item.getService_name())) {
            tvServiceStation.setText(item.getService_name());
        } else {
            tvServiceStation.setText("");
        }
        if (!TextUtils.isEmpty(item.getContact_tel())) {
            tvServiceStationContact.setText(item.getContact_tel());
        } else {
            tvServiceStationContact.setText("");
        }
        // Any source other than "0" or "1", including null or empty, leaves the source label
        // blank.
        tvOrderSource.setText("");
        if (!TextUtils.isEmpty(item.getOrder_source())){
            if ("0".equals(item.getOrder_source())) {
                tvOrderSource.setText(mContext.getResources().getString(R.string.administrator_create));
            } else if ("1".equals(item.getOrder_source())) {
                tvOrderSource.setText(mContext.getResources().getString(R.string.driver_apply));
            }
        }
        if (!TextUtils.isEmpty(item.getCreate_time())) {
            tvTime.setText(item.getCreate_time());
        } else {
            tvTime.setText("");
        }
        // A new listener is set on each bind and replaces the one from the row's earlier use. The
        // report screen is started from the context alone, and nothing from this order is passed
        // to it.
        holder.getLinearLayout(R.id.llEvaluationReport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvaluationReportAct.actionStart(mContext);
            }
        });
        // position is the value captured at bind time, so the listener gets the index the row had
        // when it was last bound.
        holder.getLinearLayout(R.id.llNavigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after binding still applies.
                // When no listener is set, the tap does nothing.
                if (onNavigationListener != null) {
                    onNavigationListener.onNavigation(position);
                }
            }
        });
    }

    /**
     * Null until setNavigation is called. One listener is shared by all rows.
     */
    private OnNavigationListener onNavigationListener;

    public void setNavigation(OnNavigationListener onNavigationListener) {
        this.onNavigationListener = onNavigationListener;
    }

    /**
     * Implemented by the caller of setNavigation; receives the adapter position of the tapped row.
     */
    public interface OnNavigationListener {
        void onNavigation(int position);
    }
}
