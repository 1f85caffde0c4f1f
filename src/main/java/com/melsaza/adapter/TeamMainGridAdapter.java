/*
 * Fills the main screen's grid cells, one per SectionBean, each with an icon and a name label.
 * Binding only reads each item, so a cell shows exactly what its bean holds.
 */
package com.melsaza.adapter;

import android.content.Context;

import com.melsaza.R;
import com.melsaza.activity.home.IHomeNavigate;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.SectionBean;

import java.util.List;

/**
 * 主界面功能键的adapter
 *
 * 九宫格的图片 + 名称
 */

public class TeamMainGridAdapter extends BaseRecyclerAdapter<SectionBean> {
    IHomeNavigate navigate;
    TeamMainGridAdapter adapter;

    public TeamMainGridAdapter(Context context, List<SectionBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_team_main_grid;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder viewHolder, int position, SectionBean item) {
        // sectionRes goes to setImageResource, so it must be a drawable resource id.
        viewHolder.getImageView(R.id.iv_section).setImageResource(item.sectionRes);
        viewHolder.getTextView(R.id.tv_section).setText(item.sectionName);
    }
}
