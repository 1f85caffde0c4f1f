/*
 * Binds each second-level category to a row that shows the category name as a title and holds a
 * nested three-column grid of its children, drawn by PartsGridAdapter. A tap on a grid cell is
 * passed on, together with the outer row position, to the one OnThreeItemListener registered
 * through threeItemClick. The caller therefore receives a parent/child index pair for every cell
 * tap.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.PartsBean;

import java.util.List;

//item_right_sort_parts_list.xml
public class RightSortPartsAdapter extends BaseRecyclerAdapter<PartsBean.CategoryTwoArrayBean> {

    /**
     * Set by threeItemClick and null until then; while it is null, grid taps are dropped.
     */
    private OnThreeItemListener onThreeItemListener;
    

    public RightSortPartsAdapter(Context context, List<PartsBean.CategoryTwoArrayBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_right_sort_parts_list;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, final PartsBean.CategoryTwoArrayBean data) {
        List<PartsBean.CategoryTwoArrayBean.CategoryThreeArrayBean> categoryThreeArrayBeanList = data.getChildren();
        //设置嵌套recyclerView
        RecyclerView gridRecyclerView = (RecyclerView) holder.getView(R.id.grid_recyclerView);
        // A new layout manager and grid adapter are built on every bind, so a recycled row never
        // keeps the previous category's children.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        PartsGridAdapter partsGridAdapter = new PartsGridAdapter(mContext, categoryThreeArrayBeanList);
        gridRecyclerView.setLayoutManager(layoutManager);
        gridRecyclerView.setAdapter(partsGridAdapter);
        //点击
        partsGridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if(onThreeItemListener!=null){
                    // position is the outer row index captured at bind time, and pos is the cell
                    // index within that row's children; for example, the third cell of row 1
                    // reports (1, 2).
                    onThreeItemListener.setThreeItemListen(position,pos);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        if (!TextUtils.isEmpty(data.getName())) {
            holder.getTextView(R.id.item_main_right_title).setText(data.getName());
        } else {
            holder.getTextView(R.id.item_main_right_title).setText("");
        }
        

    }

    /**
     * Receives the outer row index and the inner grid index of a tapped cell.
     */
    public  interface  OnThreeItemListener{
        void  setThreeItemListen(int parentPosition,int childPosition);
    }

    public  void threeItemClick(OnThreeItemListener onThreeItemListener){
        this.onThreeItemListener=onThreeItemListener;
    }

}
