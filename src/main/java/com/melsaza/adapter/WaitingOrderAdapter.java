package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.OrdersBean;
import com.melsaza.station.StationMaintenanceOrderDetailAct;

import java.util.List;

/**
 * Binds one OrdersBean per row. companyId decides which labels the role-specific statuses get, as
 * main or as second-level service provider.
 */
public class WaitingOrderAdapter extends BaseRecyclerAdapter<OrdersBean>{

    private String companyId;
    public WaitingOrderAdapter(Context context, List<OrdersBean> data,String companyId) {
        super(context, data);
        this.companyId=companyId;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_waiting_order;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, final OrdersBean item) {
        // 订单类型
        holder.getTextView(R.id.tvOrderType).setText("");
        holder.getTextView(R.id.tvOrderType).setBackgroundResource(0);
        if (!TextUtils.isEmpty(item.getOrder_type())){
            // Only "2" and "1" are mapped. Any other or empty type leaves the label empty, with no
            // background.
            if ("2".equals(item.getOrder_type())){
                holder.getTextView(R.id.tvOrderType).setText("保养");
                holder.getTextView(R.id.tvOrderType).setBackgroundResource(R.drawable.bg_88e561_5radius);
            }else if ("1".equals(item.getOrder_type())){
                holder.getTextView(R.id.tvOrderType).setText("维修");
                holder.getTextView(R.id.tvOrderType).setBackgroundResource(R.drawable.bg_e5a904_5);
            }
        }
        //车牌号
        if (!TextUtils.isEmpty(item.getAuto_number())){
            holder.getTextView(R.id.tvCarNo).setText(item.getAuto_number());
        }else {
            // The text is cleared rather than skipped because row views are reused. Without this,
            // a previous row's plate would show.
            holder.getTextView(R.id.tvCarNo).setText("");
        }
        // 订单编号
        if (!TextUtils.isEmpty(item.getOrder_number())){
            holder.getTextView(R.id.tvOrderNumber).setText("编号:"+item.getOrder_number());
        }else {
            // The prefix stays even with no number, so the label never goes blank.
            holder.getTextView(R.id.tvOrderNumber).setText("编号:");
        }
        // 联系电话
        if (!TextUtils.isEmpty(item.getContact_tel())){
            holder.getTextView(R.id.tvPhoneNumber).setText(item.getContact_tel());
        }else {
            holder.getTextView(R.id.tvPhoneNumber).setText("");
        }
        // 创建时间
        if (!TextUtils.isEmpty(item.getCreate_time())){
            holder.getTextView(R.id.tvTime).setText(item.getCreate_time());
        }else {
            holder.getTextView(R.id.tvTime).setText("");
        }

        // 二次标识
        if (item.isIs_second()){
            holder.getImageView(R.id.ivIsSecond).setVisibility(View.VISIBLE);
        }else {
            holder.getImageView(R.id.ivIsSecond).setVisibility(View.GONE);
        }
        // Every status branch sets text, colour and operate-bar visibility together. Keep all
        // three in step when adding a status.
        TextView tvOrderState=holder.getTextView(R.id.tvOrderState);
        // 订单状态
        tvOrderState.setText("");
        if (!TextUtils.isEmpty(item.getStatus())) {
            // Status "1" shows no text but reveals the operate bar with the refuse and receive
            // buttons. It and "11" for a second-level provider are the only states that show the
            // bar.
            if ("1".equals(item.getStatus())) {
                tvOrderState.setText("");
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.cffbe26));
                holder.getLinearLayout(R.id.llOperate).setVisibility(View.VISIBLE);
            } else if ("2".equals(item.getStatus())) {
                tvOrderState.setText(mContext.getResources().getString(R.string.in_the_service));
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
                holder.getLinearLayout(R.id.llOperate).setVisibility(View.GONE);
            }else if ("5".equals(item.getStatus())) {
                tvOrderState.setText(mContext.getResources().getString(R.string.already_finish));
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
                holder.getLinearLayout(R.id.llOperate).setVisibility(View.GONE);
            }else if ("3".equals(item.getStatus())) {
                tvOrderState.setText(mContext.getResources().getString(R.string.to_confirmed_once));
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
                holder.getLinearLayout(R.id.llOperate).setVisibility(View.GONE);
            }else if ("4".equals(item.getStatus())) {
                tvOrderState.setText(mContext.getResources().getString(R.string.to_confirmed_again));
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
                holder.getLinearLayout(R.id.llOperate).setVisibility(View.GONE);
            }else if ("-3".equals(item.getStatus())){
                tvOrderState.setText(mContext.getResources().getString(R.string.order_close));
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
                holder.getLinearLayout(R.id.llOperate).setVisibility(View.GONE);
            }else  if ("-4".equals(item.getStatus())) {
                tvOrderState.setText(mContext.getResources().getString(R.string.wait_close));
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
                holder.getLinearLayout(R.id.llOperate).setVisibility(View.GONE);
            }else if ("-5".equals(item.getStatus())) {
                tvOrderState.setText(mContext.getResources().getString(R.string.reject_orders));
                tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
                holder.getLinearLayout(R.id.llOperate).setVisibility(View.GONE);
            }
            // This runs after the general chain and handles only codes that chain does not. With
            // companyId null, or with neither id matching it, those codes leave the label empty and
            // the bar untouched. With an empty status the whole block is skipped.
            if (companyId!=null){
                //当前公司为主服务商
                if (item.getService_id()!=null&&item.getService_id().equals(companyId)) {
                    if ("-15".equals(item.getStatus())) {
                        tvOrderState.setText(mContext.getResources().getString(R.string.second_service_refuse));
                        tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
                        holder.getLinearLayout(R.id.llOperate).setVisibility(View.GONE);
                    } else if ("11".equals(item.getStatus())) {
                        tvOrderState.setText(mContext.getResources().getString(R.string.wait_second_service_send));
                        tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
                        holder.getLinearLayout(R.id.llOperate).setVisibility(View.GONE);
                    } else if ("13".equals(item.getStatus())) {
                        tvOrderState.setText(mContext.getResources().getString(R.string.second_service_complete));
                        tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
                        holder.getLinearLayout(R.id.llOperate).setVisibility(View.GONE);
                    } else if ("6".equals(item.getStatus())) {
                        tvOrderState.setText(mContext.getResources().getString(R.string.return_order));
                        tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
                        holder.getLinearLayout(R.id.llOperate).setVisibility(View.GONE);
                    } else if ("16".equals(item.getStatus())) {
                        tvOrderState.setText(mContext.getResources().getString(R.string.return_second_service));
                        tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
                        holder.getLinearLayout(R.id.llOperate).setVisibility(View.GONE);
                    } else if ("12".equals(item.getStatus())) {
                        tvOrderState.setText(mContext.getResources().getString(R.string.second_service_serve));
                        tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
                        holder.getLinearLayout(R.id.llOperate).setVisibility(View.GONE);
                    }
                }
                //当前公司为二级服务商
                if (item.getSecond_service_id()!=null&&item.getSecond_service_id().equals(companyId)) {
                    if ("-15".equals(item.getStatus())) {
                        tvOrderState.setText(mContext.getResources().getString(R.string.refused));
                        tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
                        holder.getLinearLayout(R.id.llOperate).setVisibility(View.GONE);
                    } else if ("11".equals(item.getStatus())) {
                        tvOrderState.setText(mContext.getResources().getString(R.string.to_assign_order));
                        tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
                        holder.getLinearLayout(R.id.llOperate).setVisibility(View.VISIBLE);
                    } else if ("13".equals(item.getStatus())) {
                        tvOrderState.setText(mContext.getResources().getString(R.string.to_main_service_confirm));
                        tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
                        holder.getLinearLayout(R.id.llOperate).setVisibility(View.GONE);
                    } else if ("6".equals(item.getStatus())) {
                        tvOrderState.setText(mContext.getResources().getString(R.string.order_return));
                        tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
                        holder.getLinearLayout(R.id.llOperate).setVisibility(View.GONE);
                    } else if ("16".equals(item.getStatus())) {
                        tvOrderState.setText(mContext.getResources().getString(R.string.main_service_return));
                        tvOrderState.setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
                        holder.getLinearLayout(R.id.llOperate).setVisibility(View.GONE);
                    } else if ("12".equals(item.getStatus())) {
                        tvOrderState.setText(mContext.getResources().getString(R.string.service_serve));
                        tvOrderState.setTextColor(mContext.getResources().getColor(R.color.color_88e561));
                        holder.getLinearLayout(R.id.llOperate).setVisibility(View.GONE);
                    }
                }
            }
        }
        // 订单来源
        if (!TextUtils.isEmpty(item.getCompany_name())) {
            holder.getTextView(R.id.tvOrderSource).setText(item.getCompany_name());
        }else {
            holder.getTextView(R.id.tvOrderSource).setText("");
        }
        // 拒单
       holder.getTextView(R.id.tvRefused).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (onRefusedListener!=null){
                   onRefusedListener.onRefused(position);
               }
           }
       });
        // 接单
        holder.getTextView(R.id.tvReceive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRefusedListener!=null){
                    // Receive goes through the same listener as refuse, so one setOnRefused call
                    // covers both buttons.
                    onRefusedListener.onReceive(position);
                }
            }
        });
        // 跳转到详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen by order_id, whether or not any listener is set.
                StationMaintenanceOrderDetailAct.actionStart(mContext,item.getOrder_id());
            }
        });
        // 复制
        holder.getTextView(R.id.tvOrderNumber).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCopyListener!=null){
                    onCopyListener.onCopy(position);
                }
            }
        });

    }
    private OnRefusedListener onRefusedListener;
    /**
     * Replaces any previous listener. Passing null turns both buttons into no-ops.
     */
    public void setOnRefused(OnRefusedListener onRefusedListener){
        this.onRefusedListener=onRefusedListener;
    }
    /**
     * Both callbacks receive the row position as of its last bind.
     */
    public interface OnRefusedListener{
        void onRefused(int pos);
        void onReceive(int pos);
    }

    private OnCopyListener onCopyListener;
    /**
     * Replaces any previous listener. Passing null makes taps on the order number do nothing.
     */
    public void setOnCopy(OnCopyListener onCopyListener){
        this.onCopyListener=onCopyListener;
    }
    /**
     * Receives the bound position of the row whose order number was tapped.
     */
    public interface OnCopyListener{
        void onCopy(int pos);
    }
}
