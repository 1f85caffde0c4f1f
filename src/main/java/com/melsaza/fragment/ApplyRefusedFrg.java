/*
 * Shows a paged list of rejected driver applications, with the same loading flow as the pending
 * list. initData binds the adapter to appyCheckDriverBeanList, requests page 1 and installs
 * pull-to-refresh and load-more. doAppyRefuseDriverlist sends one request per page, and its
 * callbacks replace or append rows, step the page counter back on failure, and decide load-more
 * and the empty view. The pg field is written by the pull listeners, the error callback and the
 * refresh event, and it is meant to hold the page last shown.
 */
package com.melsaza.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.melsaza.R;
import com.melsaza.activity.DriverRefusedOrderDetailAct;
import com.melsaza.adapter.ApplyRefusedAdapter;
import com.melsaza.base.BaseFrg;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.ApplyRefusedBean;
import com.melsaza.bean.AppyCheckDriverBean;
import com.melsaza.bean.PaginationBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.event.DriverOrderFrgRefreshEvent;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.utils.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请驳回
 */

public class ApplyRefusedFrg extends BaseFrg {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.layout_empty)
    View vEmptyView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * The adapter reads appyCheckDriverBeanList directly, so rows reach the screen only after a
     * notify call following each change to that list.
     */
    public ApplyRefusedAdapter applyRefusedAdapter;
    private List<AppyCheckDriverBean> appyCheckDriverBeanList = new ArrayList<>();

    /**
     * Page to request next, starting at 1; load-more increments it ahead of the request.
     */
    private int pg = 1;
    /**
     * Page size: a total of 31 rejected applications takes three requests of 15, the last
     * returning one row.
     */
    private int ps = 15;

    public static ApplyRefusedFrg newInstance() {
        Bundle args = new Bundle();
        ApplyRefusedFrg fragment = new ApplyRefusedFrg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Shares its layout with ApplyCheckFrg, so the bound ids rl_list, layout_empty and
        // smartRefreshLayout must stay in that layout.
        return inflater.inflate(R.layout.frg_maintenance_proceed, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registration lasts until onDestroy, letting onEvent reload page 1 whenever a
        // DriverOrderFrgRefreshEvent is posted.
        EventBus.getDefault().register(this);
        applyRefusedAdapter = new ApplyRefusedAdapter(getActivity(), appyCheckDriverBeanList);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(applyRefusedAdapter);

        // The initial request runs before setRefresh, and its reply sets whether load-more starts
        // enabled.
        doAppyRefuseDriverlist(pg, ps);
        setRefresh();

        applyRefusedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position refers to the same list the adapter shows, so the detail screen
                // gets the tapped row's id as a String.
                DriverRefusedOrderDetailAct.actionStart(getActivity(), appyCheckDriverBeanList.get(position).getAppy_for_driver_id() + "");
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    public void setRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response clear the list instead of appending.
                pg = 1;
                doAppyRefuseDriverlist(pg, ps);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves forward before the request; a failed request moves it back in
                // onError.
                pg = pg + 1;
                doAppyRefuseDriverlist(pg, ps);
            }
        });
    }

    /**
     * The final pg parameter hides the field, giving the callbacks the page this request asked
     * for.
     */
    public void doAppyRefuseDriverlist(final int pg, int ps) {
        showProgress(getResources().getString(R.string.date_loading));
        DriverManager.getDriverManager().doAppyRefuseDriverlist(pg, ps, new ResultCallback<ResultBean<ApplyRefusedBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                // Every outcome closes the dialog and stops both refresh and load-more animations.
                dismissProgress();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // Sets the counter to one below the failed page, whatever it holds now: if page 4
                // fails, the field becomes 3 so the next load-more asks for 4 again.
                if (pg > 1) {
                    ApplyRefusedFrg.this.pg = pg - 1;
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(getActivity(), errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<ApplyRefusedBean> response) {
                dismissProgress();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                if (response != null && response.getData() != null) {
                    ApplyRefusedBean applyRefusedBean = response.getData();
                    if (applyRefusedBean.getAppyForDriver() != null && applyRefusedBean.getAppyForDriver().size() > 0) {
                        // The first page replaces the rows; each later page adds to them.
                        if (pg == 1) {
                            appyCheckDriverBeanList.clear();
                        }
                        appyCheckDriverBeanList.addAll(applyRefusedBean.getAppyForDriver());
                        applyRefusedAdapter.notifyDataSetChanged();
                    } else {
                        // A missing or empty first page empties the whole list; any missing or
                        // empty page switches load-more off.
                        if (pg == 1) {
                            appyCheckDriverBeanList.clear();
                        }
                        applyRefusedAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                    // Evaluated after the branch above, so pagination overrides it: a total of 31
                    // against 30 loaded rows enables load-more, and against 31 rows disables it,
                    // even after an empty page.
                    if (response.getData().getPagination() != null) {
                        PaginationBean paginationBean = response.getData().getPagination();
                        if (paginationBean.getTotal() > appyCheckDriverBeanList.size()) {
                            smartRefreshLayout.setEnableLoadMore(true);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                }
                // Reached also when the response or its data is null, so the empty view reflects
                // whatever rows remain.
                if (appyCheckDriverBeanList.size() == 0) {
                    vEmptyView.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                } else {
                    vEmptyView.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTokenError() {
                // Closes only the dialog and indicators; the page counter keeps the value set
                // before the request.
                dismissProgress();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DriverOrderFrgRefreshEvent driverOrderFrgRefreshEvent) {
        // Paging starts over so the reloaded first page replaces the current rows.
        pg = 1;
        doAppyRefuseDriverlist(pg, ps);
    }
}
