/*
 * Shows one row per driver with name, usual car plate, group name and a permission badge driven by
 * the readonly flag. Tapping the row content opens DriverDetailAct with the driver id as a string.
 * The permission button only reports its row position to a listener set through setPermissionEdit,
 * which decides what to do with it.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.DriverManagementBean;
import com.melsaza.team.DriverDetailAct;

import java.util.List;

/**
 * 司机管理
 */
public class DriverManagementAdapter extends BaseRecyclerAdapter<DriverManagementBean.Drivers> {
    @BindView(R.id.llContent)
    LinearLayout llContent;

    public DriverManagementAdapter(Context context, List<DriverManagementBean.Drivers> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_driver_management;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, final DriverManagementBean.Drivers item) {

        // Null or empty text values are written as "", so a reused row does not keep an earlier
        // driver's text.
        if (!TextUtils.isEmpty(item.getDriver_name())) {
            holder.getTextView(R.id.tvName).setText(item.getDriver_name());
        } else {
            holder.getTextView(R.id.tvName).setText("");
        }
        if (!TextUtils.isEmpty(item.getAuto_number())) {
            holder.getTextView(R.id.tvCommonlyUseCar).setText(item.getAuto_number());
        } else {
            holder.getTextView(R.id.tvCommonlyUseCar).setText("");
        }
        if (!TextUtils.isEmpty(item.getDriver_group_name())) {
            holder.getTextView(R.id.tvLine).setText(item.getDriver_group_name());
        } else {
            holder.getTextView(R.id.tvLine).setText("");
        }

        // Readonly 0 shows the can-edit text in the tv_btm_color on the 00e179 shape. Readonly 1
        // shows no-permission in red on the fd4a2e shape. Any other value changes none of the
        // text, color or background, so the badge keeps what it already showed.
        if (item.getReadonly() == 0) {
            holder.getTextView(R.id.tvPermissionEdit).setText(mContext.getResources().getString(R.string.can_edit));
            holder.getTextView(R.id.tvPermissionEdit).setTextColor(mContext.getResources().getColor(R.color.tv_btm_color));
            holder.getTextView(R.id.tvPermissionEdit).setBackgroundResource(R.drawable.shape_round_00e179);

        } else if (item.getReadonly() == 1) {
            holder.getTextView(R.id.tvPermissionEdit).setText(mContext.getResources().getString(R.string.no_permission));
            holder.getTextView(R.id.tvPermissionEdit).setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
            holder.getTextView(R.id.tvPermissionEdit).setBackgroundResource(R.drawable.shape_round_fd4a2e);
        }

        holder.getLinearLayout(R.id.llContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending "" turns whatever getDriver_id returns into its string form, so an id
                // of 42 is passed as "42".
                DriverDetailAct.actionStart(mContext, item.getDriver_id() + "");
            }
        });
        // The button forwards only this bind's position; with no listener set, taps do nothing.
        holder.getButton(R.id.btnPermissionEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permissionEditListener != null) {
                    permissionEditListener.clickPermissionEdit(position);
                }
            }
        });


    }

    /**
     * Public, so it can be assigned directly as well as through setPermissionEdit; it is null
     * until set.
     */
    public PermissionEditListener permissionEditListener;

    public interface PermissionEditListener {
        void clickPermissionEdit(int position);

    }

    public void setPermissionEdit(PermissionEditListener permissionEditListener) {
        this.permissionEditListener = permissionEditListener;
    }
}
