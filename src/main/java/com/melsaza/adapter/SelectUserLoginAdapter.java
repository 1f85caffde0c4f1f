/*
 * Lists accounts for login selection. The first line shows the name, and the second combines the
 * mobile number with a role label taken from a string resource.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.UsersAndDriversBean;

import java.util.List;

public class SelectUserLoginAdapter extends BaseRecyclerAdapter<UsersAndDriversBean> {



    public SelectUserLoginAdapter(Context context, List<UsersAndDriversBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_select_user_login;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, UsersAndDriversBean data) {
        if (!TextUtils.isEmpty(data.getName())) {
            holder.getTextView(R.id.tvName).setText(data.getName());
        } else {
            holder.getTextView(R.id.tvName).setText("");
        }

        // Builds the second line as mobile followed by " | " and the role, where either part may
        // be absent.
        StringBuffer stringBuffer = new StringBuffer();

        if (!TextUtils.isEmpty(data.getMobile())) {
            stringBuffer.append(data.getMobile());
        }

        // Types other than team, service and driver add no role label. For example, a mobile
        // number with type driver gives the mobile, then " | ", then the driver string; no mobile
        // with type team gives " | " followed by the administrator string, so the separator leads.
        if (!TextUtils.isEmpty(data.getType())) {
            if ("team".equals(data.getType())) {
                stringBuffer.append(" | " + mContext.getResources().getString(R.string.administrator));
            } else if ("service".equals(data.getType())) {
                stringBuffer.append(" | " + mContext.getResources().getString(R.string.service));
            } else if ("driver".equals(data.getType())) {
                stringBuffer.append(" | " + mContext.getResources().getString(R.string.driver));
            }
        }

        // The buffer is empty only when neither a mobile nor a known type was appended, and in
        // that case the view is cleared.
        if (!TextUtils.isEmpty(stringBuffer.toString())) {
            holder.getTextView(R.id.tvMobile).setText(stringBuffer);
        } else {
            holder.getTextView(R.id.tvMobile).setText("");
        }

    }


}
