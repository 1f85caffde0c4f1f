/*
 * Binds repair part beans to rows of item_parts_list. Each row shows name and price, a background
 * that depends on the part source, a type label, and edit and delete buttons whose styling depends
 * on both source and type. Taps on the two buttons go to the OnPartsOperation callback registered
 * through setPartsOperation, along with the row position. Until a callback is registered, the taps
 * do nothing.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.RepairPartBean;

import java.util.List;

public class PartsListAdapter extends BaseRecyclerAdapter<RepairPartBean.PartsBean> {


    /**
     * Callback for the edit and delete buttons. It is null until setPartsOperation is called, and
     * each click checks it before use.
     */
    private OnPartsOperation onPartsOperation;

    public PartsListAdapter(Context context, List<RepairPartBean.PartsBean> data) {
        super(context, data);
    }

    public int getItemLayoutId(int viewType) {
        return R.layout.item_parts_list;
    }

    /**
     * Every view touched here gets its text and styling set on every bind, so the result depends
     * only on the item, not on what the recycled row showed before.
     */
    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, RepairPartBean.PartsBean item) {
        if (!TextUtils.isEmpty(item.getName())) {
            holder.getTextView(R.id.tvPartsName).setText(item.getName());
        } else {
            holder.getTextView(R.id.tvPartsName).setText("");
        }


        // Price is shown as the raw string from the bean, with no number formatting; null or empty
        // clears the field.
        if (!TextUtils.isEmpty(item.getPrice())) {
            holder.getTextView(R.id.tvPartsPrice).setText(item.getPrice());
        } else {
            holder.getTextView(R.id.tvPartsPrice).setText("");
        }

        // Default styling is a white row, a green edit button and a red delete button. Without
        // this reset, a row that once held a source "2" item would stay grey for every later item
        // bound to it.
        holder.getLinearLayout(R.id.llParts).setBackgroundColor(mContext.getResources().getColor(R.color.white));
        holder.getTextView(R.id.tvPartsEditor).setBackgroundResource(R.drawable.shape_round_00e179);
        holder.getTextView(R.id.tvPartsEditor).setTextColor(mContext.getResources().getColor(R.color.color_00e179));
        holder.getTextView(R.id.tvPartsDelete).setBackgroundResource(R.drawable.shape_round_fd4a2e);
        holder.getTextView(R.id.tvPartsDelete).setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));

        // Part source "2" gets the contract background and greys out both buttons. Other sources
        // keep the white row and the green and red buttons set just above.
        if (!TextUtils.isEmpty(item.getPart_source())) {
            if ("2".equals(item.getPart_source())) {
                holder.getLinearLayout(R.id.llParts).setBackgroundResource(R.mipmap.contract_bg);
                holder.getTextView(R.id.tvPartsEditor).setBackgroundResource(R.drawable.bg_shape_round_9a9a99);
                holder.getTextView(R.id.tvPartsEditor).setTextColor(mContext.getResources().getColor(R.color.color_9a9a99));
                holder.getTextView(R.id.tvPartsDelete).setBackgroundResource(R.drawable.bg_shape_round_9a9a99);
                holder.getTextView(R.id.tvPartsDelete).setTextColor(mContext.getResources().getColor(R.color.color_9a9a99));
            }
        }

        // This block runs after the part-source block, so a "service" part type replaces the grey
        // button styling with the green edit and red delete styles. "system" keeps both buttons
        // grey. Any other type leaves tvPartsBelongsTo empty.
        holder.getTextView(R.id.tvPartsBelongsTo).setText("");
        if (!TextUtils.isEmpty(item.getPart_type())) {
            // For example, source "2" with type "service" ends with the contract background but
            // green and red buttons. Source "1" with type "system" keeps the white row but greys
            // both buttons.
            if ("service".equals(item.getPart_type())) {
                holder.getTextView(R.id.tvPartsBelongsTo).setText(mContext.getResources().getString(R.string.service));
                holder.getTextView(R.id.tvPartsEditor).setBackgroundResource(R.drawable.shape_round_00e179);
                holder.getTextView(R.id.tvPartsEditor).setTextColor(mContext.getResources().getColor(R.color.color_00e179));
                holder.getTextView(R.id.tvPartsDelete).setBackgroundResource(R.drawable.shape_round_fd4a2e);
                holder.getTextView(R.id.tvPartsDelete).setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
            } else if ("system".equals(item.getPart_type())) {
                holder.getTextView(R.id.tvPartsBelongsTo).setText(mContext.getResources().getString(R.string.system));
                holder.getTextView(R.id.tvPartsEditor).setBackgroundResource(R.drawable.bg_shape_round_9a9a99);
                holder.getTextView(R.id.tvPartsEditor).setTextColor(mContext.getResources().getColor(R.color.color_9a9a99));
                holder.getTextView(R.id.tvPartsDelete).setBackgroundResource(R.drawable.bg_shape_round_9a9a99);
                holder.getTextView(R.id.tvPartsDelete).setTextColor(mContext.getResources().getColor(R.color.color_9a9a99));
            }
        }

        // The listener captures the position given to this bind, so a click reports the index the
        // row had when it was last bound.
        holder.getTextView(R.id.tvPartsEditor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPartsOperation != null) {
                    onPartsOperation.setPartsEditor(position);
                }
            }
        });
        holder.getTextView(R.id.tvPartsDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPartsOperation != null) {
                    onPartsOperation.setPartsDelete(position);
                }
            }
        });
    }

    /**
     * Implemented by the list owner to act on a row. Both methods receive the position of the
     * clicked row.
     */
    public interface OnPartsOperation {
        void setPartsEditor(int position);

        void setPartsDelete(int position);
    }

    /**
     * Replaces any earlier callback; passing null turns both buttons back into no-ops.
     */
    public void setPartsOperation(OnPartsOperation onPartsOperation) {
        this.onPartsOperation = onPartsOperation;
    }
}
