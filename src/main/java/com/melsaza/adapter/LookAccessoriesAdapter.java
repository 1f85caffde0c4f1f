/*
 * Binds OwnPartsBean items to rows of item_look_accessories, showing the name, number, quantity
 * and unit price, each as empty text when empty. A row's delete button removes that entry from the
 * adapter's data list, shows a delete-success toast and redraws the whole list.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.OwnPartsBean;
import com.melsaza.utils.MyToastUtils;

import java.util.List;

public class LookAccessoriesAdapter  extends BaseRecyclerAdapter<OwnPartsBean> {

    public LookAccessoriesAdapter(Context mContext, List<OwnPartsBean> mData) {
        super(mContext, mData);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_look_accessories;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, OwnPartsBean item) {
        //名称
        if(!TextUtils.isEmpty(item.getName())){
            holder.getTextView(R.id.tvName).setText(item.getName());
        }else {
            holder.getTextView(R.id.tvName).setText("");
        }
        //编号
        if(!TextUtils.isEmpty(item.getNumber())){
            holder.getTextView(R.id.tvSerialNumber).setText(item.getNumber());
        }else {
            holder.getTextView(R.id.tvSerialNumber).setText("");
        }
        //数量
        if(!TextUtils.isEmpty(item.getNum())){
            holder.getTextView(R.id.tvInventory).setText(item.getNum());
        }else {
            holder.getTextView(R.id.tvInventory).setText("");
        }
        //单价
        if(!TextUtils.isEmpty(item.getPrice())){
            holder.getTextView(R.id.tvUnitPrice).setText(item.getPrice());
        }else {
            holder.getTextView(R.id.tvUnitPrice).setText("");
        }

        // The listener keeps the position passed to this bind. Removing at that index changes the
        // mData list that every row is drawn from.
        holder.getButton(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mData.remove(position);
                MyToastUtils.showShortToast(mContext,mContext.getResources().getString ( R.string.delete_success));
                // notifyDataSetChanged rebinds every visible row, so each delete listener is set
                // again with the row's new position.
                notifyDataSetChanged();
            }
        });
    }
}
