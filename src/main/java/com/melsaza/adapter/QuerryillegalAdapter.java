/*
 * Binds IllegalInfo.ViolationsBean entries to rows of item_query_illegal. Date, area, act, money
 * and fen are copied into text views as given, and a status label is set from the handled flag.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.IllegalInfo;

import java.util.List;

public class QuerryillegalAdapter extends BaseRecyclerAdapter<IllegalInfo.ViolationsBean> {

    public QuerryillegalAdapter(Context context, List<IllegalInfo.ViolationsBean> data) {
        super(context, data);
    }

    public int getItemLayoutId(int viewType) {
        return R.layout.item_query_illegal;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, IllegalInfo.ViolationsBean item) {
        // Empty fields are cleared, so a reused view shows no text left from an earlier row.
        if (!TextUtils.isEmpty(item.getDate())) {
            holder.getTextView(R.id.tv_item_time).setText(item.getDate());
        } else {
            holder.getTextView(R.id.tv_item_time).setText("");
        }
        if (!TextUtils.isEmpty(item.getArea())) {
            holder.getTextView(R.id.tv_item_addr).setText(item.getArea());
        } else {
            holder.getTextView(R.id.tv_item_addr).setText("");
        }
        if (!TextUtils.isEmpty(item.getAct())) {
            holder.getTextView(R.id.tv_item_info).setText(item.getAct());
        } else {
            holder.getTextView(R.id.tv_item_info).setText("");
        }
        // Money and fen are shown exactly as the bean holds them, with no unit or number
        // formatting.
        if (!TextUtils.isEmpty(item.getMoney())) {
            holder.getTextView(R.id.tv_item_money).setText(item.getMoney());
        } else {
            holder.getTextView(R.id.tv_item_money).setText("");
        }
        if (!TextUtils.isEmpty(item.getFen())) {
            holder.getTextView(R.id.tv_item_score).setText(item.getFen());
        } else {
            holder.getTextView(R.id.tv_item_score).setText("");
        }
        // Only the exact string "0" selects the first label; null, empty or any other value, for
        // example "1", selects the second. Because equals is called on the literal, a null handled
        // value does not throw.
        holder.getTextView(R.id.tv_item_statue).setText("0".equals(item.getHandled()) ? "未处理" : "已处理");
    }


}
