/*
 * Renders each maintenance plan as a row that holds a MyListView, filled by an
 * ItemSelectMaintenancePlanAdapter over that plan's own list. The result is a two-level list of
 * plans and their items.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.SelectMaintenancePlanBean;
import com.melsaza.widget.MyListView;

import java.util.List;

public class SelectMaintenancePlanAdapter extends BaseRecyclerAdapter<SelectMaintenancePlanBean> {

    public SelectMaintenancePlanAdapter(Context context, List<SelectMaintenancePlanBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_select_maintenance;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, final SelectMaintenancePlanBean data) {
        MyListView myListView = (MyListView) holder.getView(R.id.lvDetail);
        // A new inner adapter is built on every bind, so a recycled row always shows the current
        // plan's items rather than those of the plan it last held.
        final ItemSelectMaintenancePlanAdapter itemSelectMaintenancePlanAdapter =
                new ItemSelectMaintenancePlanAdapter(mContext, data.getList());
        myListView.setAdapter(itemSelectMaintenancePlanAdapter);
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }



}
