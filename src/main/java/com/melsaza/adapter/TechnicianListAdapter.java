/*
 * Lists technicians with name and phone, and gives each row an edit button that opens
 * TechnicianEditorAct for that technician. Empty fields are written as empty text so recycled rows
 * do not show stale data.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.TechnicianBean;
import com.melsaza.station.TechnicianEditorAct;

import java.util.List;

/**
 * 技师列表
 */

public class TechnicianListAdapter extends BaseRecyclerAdapter<TechnicianBean> {
    public TechnicianListAdapter(Context context, List<TechnicianBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_technician_list;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder viewHolder, int position, final TechnicianBean item) {
        if(!TextUtils.isEmpty(item.getName())){
            viewHolder.getTextView(R.id.tvContactName).setText(item.getName());
        }else{
            viewHolder.getTextView(R.id.tvContactName).setText("");
        }
        if(!TextUtils.isEmpty(item.getMobile())){
            viewHolder.getTextView(R.id.tvContactPhone).setText(item.getMobile());
        }else{
            viewHolder.getTextView(R.id.tvContactPhone).setText("");
        }

        //技师的编辑
        viewHolder.getTextView(R.id.tvEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The editor receives the technician's user id and the fixed string "1" as its
                // third argument.
                TechnicianEditorAct.actionStart(mContext,item.getUser_id(),"1");
            }
        });
    }
}
