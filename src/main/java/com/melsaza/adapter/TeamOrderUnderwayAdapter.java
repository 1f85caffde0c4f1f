/*
 * Binds each in-progress order (OrdersBean) into the maintenance-proceed card layout and always
 * hides the card's navigation block. A bind fills the type badge, plate number, second-station and
 * can-store icons, a coloured status label, plan, service station, contact phone, source and
 * creation time. Fields that are set only inside conditions are cleared first, so a recycled card
 * never shows the previous order's values. Tapping the evaluation-report area opens
 * EvaluationReportAct.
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

public class TeamOrderUnderwayAdapter extends BaseRecyclerAdapter<OrdersBean> {
    public TeamOrderUnderwayAdapter(Context context, List<OrdersBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_maintenance_proceed;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder viewHolder, final int position, final OrdersBean item) {
        // The navigation block is hidden on every row of this list.
        viewHolder.getLinearLayout(R.id.llNavigation).setVisibility(View.GONE);
        TextView tvOrderType = viewHolder.getTextView(R.id.tvOrderType);//订单类型
        TextView tvLicenseNumber = viewHolder.getTextView(R.id.tvLicenseNumber);//车牌号
        TextView tvOrderState = viewHolder.getTextView(R.id.tvOrderState);//订单状态
        TextView tvOrderSource = viewHolder.getTextView(R.id.tvOrderSource);//订单来源
        TextView tvMaintenancePlan = viewHolder.getTextView(R.id.tvMaintenancePlan);//保养方案
        TextView tvServiceStation = viewHolder.getTextView(R.id.tvServiceStation);//服务站
        TextView tvServiceStationContact = viewHolder.getTextView(R.id.tvServiceStationContact);//服务站联系人
        ImageView ivIsSecond = viewHolder.getImageView(R.id.ivIsSecond);
        TextView tvTime = viewHolder.getTextView(R.id.tvTime);

        // Order type "1" is repair. Any other non-empty value is shown as maintenance. An empty
        // type leaves the label empty.
        tvOrderType.setText("");
        // Passing 0 removes any badge drawable left from a recycled card, so an empty type shows
        // neither text nor badge.
        tvOrderType.setBackgroundResource(0);
        if(!TextUtils.isEmpty(item.getOrder_type())){
            if("1".equals(item.getOrder_type())){
                tvOrderType.setText(mContext.getResources().getString(R.string.repair));
                tvOrderType.setBackgroundResource(R.drawable.bg_e5a904_5);
            }else{
                tvOrderType.setText(mContext.getResources().getString(R.string.maintenance));
                tvOrderType.setBackgroundResource(R.drawable.bg_88e561_5radius);
            }
        }
        if(!TextUtils.isEmpty(item.getAuto_number())){//车牌号
            tvLicenseNumber.setText(item.getAuto_number());
        }else{
            tvLicenseNumber.setText("");
        }

        // ivIsSecond is shown only for orders flagged as belonging to a second-level station.
        if(item.isIs_second()){//该订单是否为二级站中的车单
            ivIsSecond.setVisibility(View.VISIBLE);
        }else {
            ivIsSecond.setVisibility(View.GONE);
        }

        // ivIsCanStore follows the can_store flag and is set in both branches so a recycled card
        // is always updated.
        if(item.isCan_store()){
            viewHolder.getImageView(R.id.ivIsCanStore).setVisibility(View.VISIBLE);
        }else{
            viewHolder.getImageView(R.id.ivIsCanStore).setVisibility(View.GONE);
        }

        // Status codes map to fixed labels. Red marks returned, refused or closing states, and
        // green marks states in progress. Negative codes are closed (-3), pending close (-4),
        // refused (-5) and awaiting main-station assignment (-15). Codes 11, 12, 13 and 16 cover
        // the second-level station flow. A code not listed, or an empty status, leaves the label
        // empty.
        tvOrderState.setText("");
        // Only the text was cleared above, and each branch sets its own colour. An empty or
        // unlisted status therefore keeps the last colour, but it shows nothing because the text
        // is empty.
        if(!TextUtils.isEmpty(item.getStatus())){
            if("1".equals(item.getStatus())){
                tvOrderState.setText("待服务站接单");
                // Colour cffbe26 is used only for code "1", awaiting acceptance by the service
                // station.
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.cffbe26));
            }else if("2".equals(item.getStatus())){
                tvOrderState.setText("正在服务");
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
            }else if("5".equals(item.getStatus())){
                tvOrderState.setText("工单已完成");
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
            }else if("6".equals(item.getStatus())){
                tvOrderState.setText("退回工单");
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
            }
            else if("3".equals(item.getStatus())){
                // Codes "3" and "4" are the first and second confirmation steps, both shown in the
                // in-progress colour.
                tvOrderState.setText("待一次确认");
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
            }
            else if("4".equals(item.getStatus())){
                tvOrderState.setText("待二次确认");
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
            }
            else if("-5".equals(item.getStatus())){
                tvOrderState.setText("拒绝接单");
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
            }
            else if("-3".equals(item.getStatus())){//关闭工单 status：-3关闭 -4待关闭
                tvOrderState.setText("工单关闭");
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
            }
            else if("-4".equals(item.getStatus())){//待关闭 status：-3关闭 -4待关闭,  -5.拒绝接单
                tvOrderState.setText("待关闭");
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
            }
            //以下是二级站新的状态
            else if("-15".equals(item.getStatus())){//待主站分配
                tvOrderState.setText("待主站分配");
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
            }
            else if("11".equals(item.getStatus())){//待二级站派单
                tvOrderState.setText("待二级站派单");
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
            }else if("12".equals(item.getStatus())){//二级站服务中
                tvOrderState.setText("二级站服务中");
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
            }else if("13".equals(item.getStatus())){//待主站确认
                tvOrderState.setText("待主站确认");
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
            }else if("16".equals(item.getStatus())){//退回二级站
                tvOrderState.setText("退回二级站");
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
            }
        }

        // Plan, station name and contact phone are each written on every bind, with empty text
        // when missing.
        if(!TextUtils.isEmpty(item.getOption_name())){//保养方案
            tvMaintenancePlan.setText(item.getOption_name());
        }else{
            tvMaintenancePlan.setText("");
        }
        if(!TextUtils.isEmpty(item.getService_name())){//服务站名称
            tvServiceStation.setText(item.getService_name());
        }else{
            tvServiceStation.setText("");
        }
        if(!TextUtils.isEmpty(item.getContact_tel())){//服务站联系人电话
            tvServiceStationContact.setText(item.getContact_tel());
        }else{
            tvServiceStationContact.setText("");
        }

        // Source "0" means created by an administrator and "1" means requested by a driver. Other
        // values leave the text empty.
        tvOrderSource.setText("");
        if(!TextUtils.isEmpty(item.getOrder_source())){//訂單來源 0=管理員創建1=司機申請创建
            if("0".equals(item.getOrder_source())){
                tvOrderSource.setText("管理员创建");
            }else if("1".equals(item.getOrder_source())) {
                tvOrderSource.setText("司机申请");
            }
        }

        // The creation time is shown exactly as the bean holds it, with no formatting.
        if(!TextUtils.isEmpty(item.getCreate_time())){//创建时间
            tvTime.setText(item.getCreate_time());
        }else{
            tvTime.setText("");
        }
        // The click ignores the bound item. Every row opens the same EvaluationReportAct and
        // passes only the context.
        viewHolder.getLinearLayout(R.id.llEvaluationReport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvaluationReportAct.actionStart(mContext);
            }
        });
    }
}
