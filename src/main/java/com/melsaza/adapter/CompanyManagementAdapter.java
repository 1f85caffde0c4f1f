/*
 * Shows one company row per bean, with its name, contact name and phone. An edit button is styled
 * by the bean's type string. Only rows whose type is "service" open EditCompanyAct when tapped;
 * "team" rows get a grey style and do nothing.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.CompanyBean;
import com.melsaza.system.EditCompanyAct;

import java.util.List;

/**
 * 修理厂
 */
public class CompanyManagementAdapter extends BaseRecyclerAdapter<CompanyBean> {

    public CompanyManagementAdapter(Context context, List<CompanyBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_company_management;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, final CompanyBean item) {
        // Each text field is set to "" when its value is null or empty, so a reused row does not
        // keep the previous company's text.
        if (!TextUtils.isEmpty(item.getName())) {
            holder.getTextView(R.id.tvName).setText(item.getName());
        } else {
            holder.getTextView(R.id.tvName).setText("");
        }
        if (!TextUtils.isEmpty(item.getContact_name())) {
            holder.getTextView(R.id.tvContactName).setText(item.getContact_name());
        } else {
            holder.getTextView(R.id.tvContactName).setText("");
        }
        if (!TextUtils.isEmpty(item.getContact_tel())) {
            holder.getTextView(R.id.tvContactPhone).setText(item.getContact_tel());
        } else {
            holder.getTextView(R.id.tvContactPhone).setText("");
        }

        // Only "service" and "team" change the button; any other type, null included, sets neither
        // background nor color, so the view keeps whatever it already had.
        if ("service".equals(item.getType())) {
            holder.getTextView(R.id.tvEdit).setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_green));
            holder.getTextView(R.id.tvEdit).setTextColor(mContext.getResources().getColor(R.color.tv_gren_color));
        } else if ("team".equals(item.getType())) {
            holder.getTextView(R.id.tvEdit).setBackground(mContext.getResources().getDrawable(R.drawable.shape_white_line));
            holder.getTextView(R.id.tvEdit).setTextColor(mContext.getResources().getColor(R.color.text_dark3));
        }
        // Each bind installs a new listener that replaces the old one, and it holds the item of
        // this call, so a tap acts on the company currently shown.
        holder.getTextView(R.id.tvEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is checked again at click time, so tapping the button on a "team" row
                // or a row of any other type has no effect.
                if ("service".equals(item.getType())) {
                    EditCompanyAct.actionStart(mContext, item, "1");
                }
            }
        });


    }
}
