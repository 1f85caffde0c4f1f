/*
 * Shows handover certificates and keys with a name and a yes/no radio pair that reflects the
 * bean's number flag. Unlike the create-handover adapter, it attaches no listener, so a radio the
 * user taps is not written back to the bean here.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RadioButton;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.CardBean;

import java.util.List;

/**
 * 交接车辆到证件钥匙
 */
public class HandoverCertifacateAdapter extends BaseRecyclerAdapter<CardBean> {

    public HandoverCertifacateAdapter(Context context, List<CardBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_handover_certificate;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, final CardBean item) {

        final RadioButton radioButtonYes = (RadioButton) holder.getView(R.id.rbHandoverYes);
        final RadioButton radioButtonNo = (RadioButton) holder.getView(R.id.rbHandoverNo);

        if (!TextUtils.isEmpty(item.getName())) {
            holder.getTextView(R.id.tvHandoverName).setText(item.getName());
        } else {
            holder.getTextView(R.id.tvHandoverName).setText("");
        }

        // Both radios are set explicitly on every bind, so a reused row never keeps the previous
        // item's choice.
        if (item.isNumber()) {
            radioButtonYes.setChecked(true);
            radioButtonNo.setChecked(false);
        } else {
            radioButtonYes.setChecked(false);
            radioButtonNo.setChecked(true);
        }


    }
}
