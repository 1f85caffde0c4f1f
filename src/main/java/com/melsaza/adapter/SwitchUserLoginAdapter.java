/*
 * Binds each user or driver entry in the login screen's switch-user list to a row with its name
 * and a mobile line tagged with its role, and passes taps on to two optional listeners. The host
 * registers an OnUnBindListener for the unbind button and an OnItemSelectClickListener for the row
 * body, and both receive the position captured when the row was bound. Rows are recycled, so every
 * bind writes each text field and falls back to empty text when a value is missing.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.UsersAndDriversBean;

import java.util.List;

/**
 * 登录界面切换用户的adapter
 */

public class SwitchUserLoginAdapter extends BaseRecyclerAdapter<UsersAndDriversBean> {
    private OnUnBindListener onUnBindListener;
    private OnItemSelectClickListener onItemSelectClickListener;

    public SwitchUserLoginAdapter(Context context, List<UsersAndDriversBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_switch_user_login;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder viewHolder, final int position, UsersAndDriversBean usersAndDriversBean) {
        if(!TextUtils.isEmpty(usersAndDriversBean.getName())){
            viewHolder.getTextView(R.id.tvName).setText(usersAndDriversBean.getName());
        }else{
            viewHolder.getTextView(R.id.tvName).setText("");
        }

        // The buffer joins the mobile number and a role suffix. For example, mobile "555" with
        // type "driver" gives "555 | " plus the driver string. Type "team" with no mobile gives "
        // | " plus the administrator string, so the separator still leads. Any other type adds
        // nothing.
        StringBuffer mobile = new StringBuffer();
        if(!TextUtils.isEmpty(usersAndDriversBean.getMobile())){
            mobile.append(usersAndDriversBean.getMobile());
        }
        if(!TextUtils.isEmpty(usersAndDriversBean.getType())){
            if("team".equals(usersAndDriversBean.getType())){//管理员
                mobile.append(" | "+mContext.getResources().getString(R.string.administrator));
            } else if("service".equals(usersAndDriversBean.getType())) {//服务站
                mobile.append(" | "+mContext.getResources().getString(R.string.service));
            } else if("driver".equals(usersAndDriversBean.getType())) {//司机
                mobile.append( " | "+mContext.getResources().getString(R.string.driver));
            }
        }
        // The buffer is empty only when the mobile is missing and the type is missing or
        // unrecognised.
        if(!TextUtils.isEmpty(mobile.toString())){
            viewHolder.getTextView(R.id.tvMobile).setText(mobile);
        }else{
            viewHolder.getTextView(R.id.tvMobile).setText("");
        }

        // The listener gets the position captured when this row was bound, not one looked up at
        // click time.
        viewHolder.getTextView(R.id.btnUnbind).setOnClickListener(new View.OnClickListener() {//解绑
            @Override
            public void onClick(View view) {
                // Clicks do nothing until setUnBindListen has supplied a listener.
                if (onUnBindListener != null)
                    onUnBindListener.unBindListen(position);
            }
        });
        viewHolder.getRelatLayout(R.id.llContent).setOnClickListener(new View.OnClickListener() {//条目
            @Override
            public void onClick(View view) {
                // Clicks on the row body do nothing until setOnItemSelectClickListen has supplied
                // a listener.
                if (onItemSelectClickListener != null)
                    onItemSelectClickListener.onItemSelectClickListen(position);
            }
        });
    }
    public void setUnBindListen(OnUnBindListener mOnCheckedChangeListener) {
        onUnBindListener = mOnCheckedChangeListener;
    }

    public interface OnUnBindListener {
        void unBindListen(int position);
    }

    public void setOnItemSelectClickListen(OnItemSelectClickListener mOnItemSelectListener) {
        onItemSelectClickListener = mOnItemSelectListener;
    }

    public interface OnItemSelectClickListener {
        void onItemSelectClickListen(int position);
    }
}
