/*
 * Shows CarManagementBean.AutoBean cars in item_car_management rows and sends taps on to other
 * screens. bindData fills car number, company, group and brand text, shows the tvRepair and
 * tvMaintenance tags from two boolean flags, and colours btnUpkeep and btnMaintenance from
 * is_operate. Tapping the content opens CarDetailAct, and btnDelete opens HomeSubQueryillegal. The
 * two action buttons open CreateWorkOrderAct with mode "autoCreate", the car id as a string, a
 * type code and a trusteeship flag, but when is_operate is "2" they show a toast instead. Colours
 * and clicks test is_operate the same way, so a grey button is one that only shows a toast.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melsaza.R;
import com.melsaza.activity.home.sub.HomeSubQueryillegal;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.CarManagementBean;
import com.melsaza.team.CarDetailAct;
import com.melsaza.team.CreateWorkOrderAct;
import com.melsaza.utils.MyToastUtils;

import java.util.List;

/**
 * Describe:车辆管理
 */

public class CarManagementAdapter extends BaseRecyclerAdapter<CarManagementBean.AutoBean> {

    public CarManagementAdapter(Context context, List<CarManagementBean.AutoBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_car_management;
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, final CarManagementBean.AutoBean item) {
        if (!TextUtils.isEmpty(item.getAuto_numner())){
            holder.getTextView(R.id.tvCarNo).setText(item.getAuto_numner());
        }else {
            holder.getTextView(R.id.tvCarNo).setText("");
        }

        if (!TextUtils.isEmpty(item.getCompany_name())){
            holder.getTextView(R.id.tvCompanyAffiliation).setText(item.getCompany_name());
        }else {
            holder.getTextView(R.id.tvCompanyAffiliation).setText("");
        }

        if (!TextUtils.isEmpty(item.getDriver_group_name())){
            holder.getTextView(R.id.tvLine).setText(item.getDriver_group_name());
        }else {
            holder.getTextView(R.id.tvLine).setText("");
        }

        // GONE takes the tag out of the layout when the flag is false; both branches are set
        // because rows are recycled.
        if (item.isTrusteeship_repair_id()){
            holder.getTextView(R.id.tvRepair).setVisibility(View.VISIBLE);
        }else {
            holder.getTextView(R.id.tvRepair).setVisibility(View.GONE);
        }

        if (item.isTrusteeship_maintain_id()){
            holder.getTextView(R.id.tvMaintenance).setVisibility(View.VISIBLE);
        }else {
            holder.getTextView(R.id.tvMaintenance).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getAuto_brand())){
            holder.getTextView(R.id.tvBrand).setText(item.getAuto_brand());
        }else {
            holder.getTextView(R.id.tvBrand).setText("");
        }

        // "2": the car cannot be operated on, so the buttons are greyed out
        if (!TextUtils.isEmpty(item.getIs_operate())){
            if ("2".equals(item.getIs_operate())){
                holder.getButton(R.id.btnUpkeep).setBackgroundColor(mContext.getResources().getColor(R.color.c_line));
                holder.getButton(R.id.btnMaintenance).setBackgroundColor(mContext.getResources().getColor(R.color.c_line));
            }else {
                holder.getButton(R.id.btnUpkeep).setBackgroundColor(mContext.getResources().getColor(R.color.color_88e561));
                holder.getButton(R.id.btnMaintenance).setBackgroundColor(mContext.getResources().getColor(R.color.color_f9b4e4));

            }
        }else {
            // A missing is_operate is handled like any value other than "2": both buttons keep
            // their active colours.
            holder.getButton(R.id.btnUpkeep).setBackgroundColor(mContext.getResources().getColor(R.color.color_88e561));
            holder.getButton(R.id.btnMaintenance).setBackgroundColor(mContext.getResources().getColor(R.color.color_f9b4e4));
        }

        holder.getLinearLayout(R.id.llContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The car id is turned into a string by appending ""; each listener uses the item
                // captured when the row was bound.
                CarDetailAct.actionStart(mContext,item.getAuto_id()+"");
            }
        });

        holder.getButton(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeSubQueryillegal.actionStart(mContext,item.getAuto_id()+"");
            }
        });

        holder.getButton(R.id.btnUpkeep).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.getIs_operate())){
                    if ("2".equals(item.getIs_operate())){
                        // Only the exact string "2" blocks the action; the car_rent_no_operate
                        // message is shown and no screen opens.
                        MyToastUtils.showShortToast(mContext,mContext.getResources().getString(R.string.car_rent_no_operate));
                    }else {
                        // btnUpkeep sends type "2" with the maintain flag. For example, is_operate
                        // "1" with the maintain flag true calls actionStart(mContext,
                        // "autoCreate", id, "2", true).
                        CreateWorkOrderAct.actionStart(mContext, "autoCreate",item.getAuto_id()+"", "2",item.isTrusteeship_maintain_id());
                    }
                }else {
                    CreateWorkOrderAct.actionStart(mContext, "autoCreate",item.getAuto_id()+"", "2",item.isTrusteeship_maintain_id());
                }
            }
        });

        holder.getButton(R.id.btnMaintenance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.getIs_operate())){
                    if ("2".equals(item.getIs_operate())){
                        MyToastUtils.showShortToast(mContext,mContext.getResources().getString(R.string.car_rent_no_operate));
                    }else {
                        // btnMaintenance makes the same is_operate checks as btnUpkeep and differs
                        // only in passing type "1" and the repair flag.
                        CreateWorkOrderAct.actionStart(mContext, "autoCreate",item.getAuto_id()+"", "1",item.isTrusteeship_repair_id());
                    }
                }else {
                    CreateWorkOrderAct.actionStart(mContext, "autoCreate",item.getAuto_id()+"", "1",item.isTrusteeship_repair_id());
                }
            }
        });

    }
}
