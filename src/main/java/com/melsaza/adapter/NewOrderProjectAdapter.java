/*
 * Lists order projects. Each row shows the project's name and hour cost and nests its own vertical
 * RecyclerView of the project's items through ProjectChildAdapter. Tapping a child item copies
 * that item's fields into a fresh OrderInfoBean and hands it to ProjectDetailsHelper.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.OrderInfoBean;
import com.melsaza.widget.dialog.ProjectDetailsHelper;

import java.util.List;

public class NewOrderProjectAdapter extends BaseRecyclerAdapter<OrderInfoBean> {

    public NewOrderProjectAdapter(Context context, List<OrderInfoBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_new_order_project;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, final OrderInfoBean item) {
        // The nested list comes from the row layout. It gets a new adapter and layout manager on
        // every bind, replacing those left from the order the row showed before.
        final RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        if (!TextUtils.isEmpty(item.getName())) {
            holder.getTextView(R.id.tvName).setText(item.getName());
        } else {
            holder.getTextView(R.id.tvName).setText("");
        }
        if (!TextUtils.isEmpty(item.getWork_hour_cost())) {
            holder.getTextView(R.id.tvHourCost).setText(item.getWork_hour_cost());
        } else {
            holder.getTextView(R.id.tvHourCost).setText("");
        }
        // The child adapter receives the project's item list as is, and the click handler below
        // indexes that same list.
        ProjectChildAdapter projectChildAdapter = new ProjectChildAdapter(mContext, item.getItem());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(projectChildAdapter);
        projectChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            // This position is the child's index and shadows the outer row position. For example,
            // tapping the second child reads item.getItem().get(1).
            @Override
            public void onItemClick(View view, int position) {
                // A new bean is built so the row's own OrderInfoBean is left unchanged; each field
                // is read from the tapped child.
                OrderInfoBean infoBean = new OrderInfoBean();
                infoBean.setTotal_prices(item.getItem().get(position).getTotal_prices());
                infoBean.setWork_hour_cost(item.getItem().get(position).getWork_hour_cost());
                infoBean.setParts_number(item.getItem().get(position).getParts_number());
                infoBean.setParts_name(item.getItem().get(position).getParts_name());
                infoBean.setType(item.getItem().get(position).getPart_source());
                infoBean.setPrice(item.getItem().get(position).getPrice());
                infoBean.setNumber(item.getItem().get(position).getNumber());
                infoBean.setPart_ascription(item.getItem().get(position).getPart_ascription());
                infoBean.setOrder_info_id(item.getItem().get(position).getOrder_info_id());
                infoBean.setParts_id(item.getItem().get(position).getParts_id());
                infoBean.setName(item.getItem().get(position).getName());
                infoBean.setPart_type(item.getItem().get(position).getPart_source());
                // Only the constructor is called, with the context and the copy, and no reference
                // to the helper is kept.
                new ProjectDetailsHelper(mContext, infoBean);
            }

            // Long presses on child items are ignored.
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

}
