/*
 * Shows handover tools, each with a name and an editable count. Every edit is copied back into
 * that tool's bean as a string. The TextWatcher of each row is kept in the EditText's tag, keyed
 * by the field's own id, so the next bind of the same view can remove it before adding a new one.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.ToolBean;

import java.util.List;

/**
 * 创建交接工具
 */
public class CreateHandoverToolsAdapter extends BaseRecyclerAdapter<ToolBean> {


    public CreateHandoverToolsAdapter(Context context, List<ToolBean> list) {
        super(context, list);
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_create_handover_tools;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, final ToolBean item) {
        if (!TextUtils.isEmpty(item.getName())) {
            holder.getTextView(R.id.tvHandoverName).setText(item.getName());
        } else {
            holder.getTextView(R.id.tvHandoverName).setText("");
        }
        // The watcher is removed before setText. If it stayed, a recycled field would still hold
        // the watcher of an earlier item, and the setText below would overwrite that item's number
        // with this item's value.
        Object oldWatcher = holder.getEditText(R.id.etHandoverNumber).getTag(R.id.etHandoverNumber);
        if (oldWatcher instanceof TextWatcher) {
            holder.getEditText(R.id.etHandoverNumber).removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // A null or empty number is shown as "0", but the bean stays empty. The new watcher is
        // added only after this setText, so the "0" is not written back until the user edits.
        if (!TextUtils.isEmpty(item.getNumber())) {
            holder.getEditText(R.id.etHandoverNumber).setText(item.getNumber());
        } else {
            holder.getEditText(R.id.etHandoverNumber).setText("0");
        }

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Each change stores the whole current text. Empty text is stored as "", and
                // nothing checks that the text is numeric.
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    item.setNumber(charSequence.toString());
                } else {
                    item.setNumber("");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.getEditText(R.id.etHandoverNumber).addTextChangedListener(watcher);
        holder.getEditText(R.id.etHandoverNumber).setTag(R.id.etHandoverNumber, watcher);

    }
}
