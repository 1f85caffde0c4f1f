/*
 * Builds a white grid header for a ListView with one cell per StationSetEntity, each cell an icon
 * above a name, and reports taps by cell position. The column count equals the list size, so all
 * entries share one row. The grid is created in code with the id gvOperation binds to; it is then
 * bound, given its adapter and click listener, and added to the list. The listener set through
 * setItemHeaderSetListen is read at click time, so it can be set before or after the header is
 * built.
 */
package com.melsaza.widget;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melsaza.R;
import com.melsaza.utils.DensityUtil;

import java.util.List;

/**
 * 服务站首页的功能宫格头部：每格一个图标和名称，点击回调格子的位置。
 */
public class HeaderStationSetView extends AbsHeaderView<List<StationSetEntity>> {
    @BindView(R.id.gv_operation)
    FixedGridView gvOperation;
    /**
     * May stay null, in which case clicks are ignored.
     */
    private ItemHeaderSetListener itemHeaderSetListener;

    public HeaderStationSetView(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(final List<StationSetEntity> entity, ListView pListView) {
        int padding = DensityUtil.dip2px(mActivity, 12);
        FixedGridView headerView = new FixedGridView(mActivity);
        headerView.setId(R.id.gv_operation);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        // One column per entry: four entries give a single row of four equal cells.
        headerView.setNumColumns(entity.size());
        headerView.setBackgroundColor(Color.WHITE);
        headerView.setPadding(0, padding, 0, padding);
        headerView.setVerticalSpacing(padding);
        // headerView itself carries the gv_operation id, so the binding sets gvOperation to
        // headerView. The adapter and listener below therefore go on the grid that is added to the
        // list.
        ButterKnife.bind(this, headerView);

        gvOperation.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return entity.size();
            }

            @Override
            public StationSetEntity getItem(int position) {
                return entity.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Builds a new cell on every call and does not reuse convertView. The icon is 36
                // dp square and the name gets 6 dp of top padding.
                LinearLayout item = new LinearLayout(mActivity);
                item.setOrientation(LinearLayout.VERTICAL);
                item.setGravity(Gravity.CENTER_HORIZONTAL);
                int iconSize = DensityUtil.dip2px(mActivity, 36);
                ImageView ivIcon = new ImageView(mActivity);
                ivIcon.setImageResource(getItem(position).getImageRes());
                item.addView(ivIcon, new LinearLayout.LayoutParams(iconSize, iconSize));
                TextView tvName = new TextView(mActivity);
                tvName.setText(getItem(position).getName());
                tvName.setTextColor(Color.parseColor("#333333"));
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tvName.setPadding(0, DensityUtil.dip2px(mActivity, 6), 0, 0);
                item.addView(tvName);
                return item;
            }
        });
        // 监听在点击时读取，可以在头部建好之后再设置
        gvOperation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemHeaderSetListener != null) {
                    // The position is the same index the adapter uses into entity.
                    itemHeaderSetListener.setItemHeaderSetListen(position);
                }
            }
        });
        pListView.addHeaderView(headerView);
    }

    public void setItemHeaderSetListen(ItemHeaderSetListener itemHeaderSetListener) {
        this.itemHeaderSetListener = itemHeaderSetListener;
    }

    public interface ItemHeaderSetListener {
        void setItemHeaderSetListen(int position);
    }
}
