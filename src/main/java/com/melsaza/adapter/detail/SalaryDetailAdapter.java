/*
 * Shows each SalaryBean of the list as one item_detail_salary row, writing its name into
 * tv_item_name and its value into tv_item_value, and overrides the base adapter's layout and
 * per-row binding methods to do so.
 */
package com.melsaza.adapter.detail;

import android.content.Context;
import android.text.TextUtils;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.SalaryBean;

import java.util.List;

public class SalaryDetailAdapter extends BaseRecyclerAdapter<SalaryBean> {
    public SalaryDetailAdapter(Context context, List<SalaryBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_detail_salary;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, SalaryBean item) {
        // 名称
        if (!TextUtils.isEmpty(item.name)){
            holder.getTextView(R.id.tv_item_name).setText(item.name);
        }else {
            // An empty or null name still sets "" so a reused row never keeps the previous item's
            // text; the value branch below does the same.
            holder.getTextView(R.id.tv_item_name).setText("");
        }
        // 内容
        if (!TextUtils.isEmpty(item.value)){
            holder.getTextView(R.id.tv_item_value).setText(item.value);
        }else {
            holder.getTextView(R.id.tv_item_value).setText("");
        }
    }
}
