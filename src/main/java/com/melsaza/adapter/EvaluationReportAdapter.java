/*
 * Shows a list of strings as single-line rows, with the platform's one-TextView layout and the
 * string as its text.
 */
package com.melsaza.adapter;

import android.content.Context;

import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;

import java.util.List;

/**
 * 评估报告列表，每行一个标题
 */
public class EvaluationReportAdapter extends BaseRecyclerAdapter<String> {

    public EvaluationReportAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // The platform layout holds a single TextView with id text1, which bindData fills.
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, String item) {
        holder.setText(android.R.id.text1, item);
    }
}
