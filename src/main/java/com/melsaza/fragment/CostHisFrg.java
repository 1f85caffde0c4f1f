/*
 * Shows a driver's waybill cost history for one status, fetched by `getCostList` from
 * `DriverManager`. The status comes from the "position" argument. Each row can expand a nested
 * list view of cost items, drawn by `MyAdapter` with thumbnails. Tapping a thumbnail opens the
 * full image. On the status-0 tab, a row's third text acts as a "submit all" button. After a
 * confirmation dialog it calls `allCostSubmit`, which removes the row on success. `datas`,
 * `clickPosition` and the `dialog` field are shared by the binding code, the callbacks and the
 * click listeners.
 */
package com.melsaza.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.melsaza.R;
import com.melsaza.base.BaseFrg;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.CostHisBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.config.ServerSetting;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.utils.DensityUtil;
import com.melsaza.utils.DriverUtils;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.MyListView;
import com.melsaza.widget.PicSmShowDialog;
import com.milo.base.util.ApplicationContext;

import java.util.ArrayList;
import java.util.List;

public class CostHisFrg extends BaseFrg {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @Override
    public View initView(LayoutInflater mInflater) {
        return mInflater.inflate(R.layout.frg_cost_history, null);

    }

    /**
     * The recycler adapter; rows are bound from datas by position, and a fresh server list is
     * handed to it through setData.
     */
    BaseRecyclerAdapter<CostHisBean.CostDataBean> adapter;
    /**
     * Replaced by the server's list on every successful load and cut by one entry after a
     * successful submit-all. Binding reads datas.get(position), so it must hold the same rows the
     * adapter shows.
     */
    private List<CostHisBean.CostDataBean> datas = new ArrayList<>();
    /**
     * Sent as 0 on both the initial load and every pull-to-refresh, with up to 100 rows; there is
     * no load-more, so a refresh repeats the same request.
     */
    private int currentPage = 0;
    private int pageSize = 100;
    /**
     * Adapter position of the row whose detail list is expanded, or -1 for none. Binding uses it
     * to re-expand only that row when a recycled holder is bound again.
     */
    private int clickPosition = -1;
    /**
     * The "position" argument: sent as the state filter, and 0 selects the submit-all button
     * instead of the end time.
     */
    private int mPosition;
    private String code;

    @Override
    public void initData(Bundle mSavedInstanceState) {
        // The fragment must be created with an arguments bundle; a missing "position" key reads as
        // 0.
        mPosition = getArguments().getInt("position");
        code = getArguments().getString("code");
        // The request starts before the adapter is built, so onResponse depends on adapter having
        // been assigned by the time it runs.
        getCostList("", mPosition + "", currentPage + "", pageSize + "");
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseRecyclerAdapter<CostHisBean.CostDataBean>(getContext(), datas) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_cost_his;
            }

            @Override
            public void bindData(BaseRecyclerViewHolder holder, final int position, final CostHisBean.CostDataBean item) {
                final MyListView lvDetail = (MyListView) holder.getView(R.id.lvDetail);
                // A new item adapter is made on every bind for this waybill's cost items.
                lvDetail.setAdapter(new MyAdapter(item.getList()));
                //根据position判断是不是点击了的这个条目，是则切换明细的显示
                lvDetail.setVisibility(View.GONE);
                if (position == clickPosition) {
                    if (lvDetail.getVisibility() == View.VISIBLE) {
                        lvDetail.setVisibility(View.GONE);
                    } else {
                        lvDetail.setVisibility(View.VISIBLE);
                    }

                }
                holder.setText(R.id.tvCode, "单号：" + datas.get(position).getWaybill_id());
                holder.setText(R.id.tvStartTime, "开始时间：" + datas.get(position).getCreate_time());
                TextView commitTV = holder.getTextView(R.id.tvEndTime);
                if (mPosition == 0) {
                    commitTV.setText("全部提交");
                    commitTV.setTextColor(getResources().getColor(R.color.tv_gren_color));
                    commitTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("提示")
                                    .setContentText("是否完成单号" + datas.get(position).getWaybill_id() + "的所有费用录入 ?")
                                    .setConfirmText(getString(R.string.ok))
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            // Uses the position captured when this row was bound
                                            // to pick the waybill's auto number, id and cost key
                                            // for the request, and later the row to remove.
                                            allCostSubmit(position, datas.get(position).getAuto_number(), datas.get(position).getWaybill_id(), datas.get(position).getPk_waybill_cost());
                                            dialog.dismiss();
                                        }
                                    });
                            dialog.show();
                        }
                    });
                } else {
                    commitTV.setText("结束时间：" + datas.get(position).getComplete_time());
                    commitTV.setTextColor(getResources().getColor(R.color.tv_black));
                }
                holder.setText(R.id.tv_, datas.get(position).getTotalAmount());
                holder.setText(R.id.tv_confirm, datas.get(position).getTotalConfirmAmount());
                holder.setText(R.id.tv_line, " | ");
                String state = item.getState();
                // A value outside "0" to "3" leaves whatever status text the recycled view last
                // had; a null state throws NullPointerException in a String switch.
                switch (state) {
                    case "0":
                        holder.getTextView(R.id.tvState).setText("未提交");
                        break;
                    case "1":
                        holder.getTextView(R.id.tvState).setText("未审核");
                        break;
                    case "2":
                        holder.getTextView(R.id.tvState).setText("已审核");
                        break;
                    case "3":
                        holder.getTextView(R.id.tvState).setText("已完成");
                        break;
                }
                holder.getView(R.id.llDetail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Toggles only this row. Collapsing clears clickPosition only if it
                        // pointed here. Expanding makes this row the remembered one, while a row
                        // expanded earlier stays open on screen until it is bound again.
                        if (lvDetail.getVisibility() == View.VISIBLE) {
                            lvDetail.setVisibility(View.GONE);
                            if (clickPosition == position) clickPosition = -1;
                        } else {
                            lvDetail.setVisibility(View.VISIBLE);
                            clickPosition = position;

                        }
                    }
                });

            }
        };
        //分组
        PowerGroupListener listener = new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                // Consecutive rows with the same creation time share one group header.
                return datas.get(position).getCreate_time();
            }

            @Override
            public View getGroupView(int position) {
                View view = View.inflate(getContext(), R.layout.cost_history_header_layout, null);
                ((TextView) view.findViewById(R.id.tvCode)).setText("单号：" + datas.get(position).getWaybill_id());
                ((TextView) view.findViewById(R.id.tvStartTime)).setText("开始时间：" + datas.get(position).getCreate_time());
                ((TextView) view.findViewById(R.id.tvEndTime)).setText("结束时间：" + datas.get(position).getComplete_time());
                ((TextView) view.findViewById(R.id.tvTotal)).setText(datas.get(position).getTotalAmount() + "元");
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.llDetail);
                // The header is inflated without a parent, so its minimum width is set to the
                // screen width to make it span the list.
                view.setMinimumWidth(DensityUtil.getScreenWidth(getContext()));
                String state = datas.get(position).getState();
                TextView tvState = (TextView) view.findViewById(R.id.tvState);
                switch (state) {
                    case "0":
                        tvState.setText("未提交");
                        break;
                    case "1":
                        tvState.setText("未审核");
                        break;
                    case "2":
                        tvState.setText("已审核");
                        break;
                    case "3":
                        tvState.setText("已完成");
                        break;
                }
                return view;
            }
        };
        PowerfulStickyDecoration.Builder.init(listener).setGroupHeight(DensityUtil.dip2px(getContext(), 106f)).build();
        rv_list.setAdapter(adapter);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats the same state and page request, replacing the list.
                getCostList("", mPosition + "", currentPage + "", pageSize + "");
            }
        });
    }

    /**
     * 费用  详情  开始时间结束时间  以及成本项
     *
     * @param waybill_id 运单ID
     * @param state      运单状态
     * @param page       当前页
     * @param pageSize   每页条数
     */
    public void getCostList(String waybill_id, String state, String page, String pageSize) {
        DriverManager.getDriverManager().getCostList(waybill_id, state, page, pageSize, new ResultCallback<ResultBean<CostHisBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                // Stops the spinner and leaves the status and message to
                // DriverUtils.isLoginSucess.
                swipeLayout.setRefreshing(false);
                DriverUtils.isLoginSucess(status, errorMsg, getActivity());
            }

            @Override
            public void onResponse(ResultBean<CostHisBean> response) {
                swipeLayout.setRefreshing(false);
                // Takes the new list as datas and passes it to the adapter. response.getData()
                // must not be null here. clickPosition is kept, so the same index stays expanded
                // in the new data.
                datas = response.getData().getData();
                adapter.setData(datas);
            }

            @Override
            public void onTokenError() {
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(getContext());
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * ListView adapter for one waybill's cost items; a null list counts as zero rows.
     */
    class MyAdapter extends BaseAdapter {
        private List<CostHisBean.CostListBean> listBean;

        public MyAdapter(List<CostHisBean.CostListBean> listBean) {
            this.listBean = listBean;
        }

        @Override
        public int getCount() {
            return listBean == null ? 0 : listBean.size();
        }

        @Override
        public Object getItem(int position) {
            return listBean.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Views are looked up once per inflated row and kept in a ViewHolder tag, so recycled
            // rows skip findViewById.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.item_cost_his_detail, null);
                viewHolder = new ViewHolder();
                viewHolder.ivCost = (ImageView) convertView.findViewById(R.id.ivCost);
                viewHolder.tvCost1 = (TextView) convertView.findViewById(R.id.tvCost1);
                viewHolder.tv_confirm = (TextView) convertView.findViewById(R.id.tv_confirm);
                viewHolder.tvSubmitTime = (TextView) convertView.findViewById(R.id.tvSubmitTime);
                viewHolder.tvCostName = (TextView) convertView.findViewById(R.id.tvCostName);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvCost1.setText(listBean.get(position).getAmount());
            viewHolder.tv_confirm.setText(listBean.get(position).getConfirm_amount());
            viewHolder.tvSubmitTime.setText(listBean.get(position).getCreate_time());
            viewHolder.tvCostName.setText(listBean.get(position).getItem_name());
            viewHolder.ivCost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the thumbnail opens the full image, mapped from the item's img
                    // without the style suffix.
                    PicSmShowDialog dialog = new PicSmShowDialog(getContext(), ServerSetting.map(listBean.get(position).getImg()));
                    dialog.show();
                }
            });
            // The style suffix is added before ServerSetting.map, so the thumbnail URL carries it.
            // The placeholder shows while loading and on failure.
            String url = ServerSetting.map(listBean.get(position).getImg() + "?x-image-process=style/200");
            Glide.with(getContext()).load(url).apply(new RequestOptions()
                    .placeholder(R.drawable.icon_pic_holder).error(R.drawable.icon_pic_holder).dontAnimate())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false in both callbacks lets Glide apply the loaded image
                            // or error drawable to the target as usual.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(viewHolder.ivCost);
            return convertView;
        }

        class ViewHolder {
            ImageView ivCost;
            TextView tvCost1, tv_confirm, tvSubmitTime, tvCostName;
        }
    }

    /**
     * Holds the most recent confirmation dialog; its confirm handler dismisses this field, so a
     * newer dialog replaces the one it refers to.
     */
    SweetAlertDialog dialog;

    /**
     * Shows progress until the server answers; on success the row at position is dropped locally
     * instead of reloading the list.
     */
    private void allCostSubmit(final int position, String auto_number, String waybill_id, String waybill_costid) {
        showProgress("");
        DriverManager.getDriverManager().allCostSubmit(auto_number, waybill_id, waybill_costid, new ResultCallback<ResultBean<Object>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                MyToastUtils.showShortToast(ApplicationContext.getApplicationContext(), errorMsg);
            }

            @Override
            public void onResponse(ResultBean<Object> response) {
                dismissProgress();
                MyToastUtils.showShortToast(ApplicationContext.getApplicationContext(), "全部提交成功");
                // Removal is by the bound index and clickPosition is not shifted, so an expanded
                // index after this row now refers to the next row.
                datas.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTokenError() {
                // An expired login shows a prompt whose confirmation opens the login screen.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(getContext());
                    }
                }, "温馨提示", "您的登录信息已失效，请重新登录");
            }
        });
    }

}
