/*
 * Lists tyres with their number and part name. Each row has a delete button that reports its bound
 * position to an optional listener. The adapter does not remove anything itself; the listener
 * decides what deletion does.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.TyreBean;

import java.util.List;

public class CreateTireAdapter extends BaseRecyclerAdapter<TyreBean> {


    public CreateTireAdapter(Context context, List<TyreBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_create_tyre;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, TyreBean item) {
        if (!TextUtils.isEmpty(item.getTyre_num())) {
            holder.getTextView(R.id.tvTireNum).setText(item.getTyre_num());
        } else {
            holder.getTextView(R.id.tvTireNum).setText("");
        }
        if (!TextUtils.isEmpty(item.getPart_name())) {
            holder.getTextView(R.id.tvTireName).setText(item.getPart_name());
        } else {
            holder.getTextView(R.id.tvTireName).setText("");
        }

        // The reported position is the one passed to this bindData call, captured in the listener
        // when the row was bound.
        holder.getTextView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps on delete do nothing.
                if (onClickDeleteListener != null) {
                    onClickDeleteListener.OnClickDelete(position);
                }
            }
        });

    }

    /**
     * The field is public, so it can be assigned directly as well as through setOnClickDelete; it
     * is null until one of them sets it.
     */
    public CreateTireAdapter.OnClickDeleteListener onClickDeleteListener;

    /**
     * This callback receives only the row position; removing the item and refreshing the list are
     * left to the receiver.
     */
    public interface OnClickDeleteListener {
        void OnClickDelete(int position);
    }

    public void setOnClickDelete(CreateTireAdapter.OnClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }
}
