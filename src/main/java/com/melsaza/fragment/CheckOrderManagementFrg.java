/*
 * Loads appointment records page by page from `TeamManager` and shows them in a pull-to-refresh
 * list, with an empty view when there are none. `initData` first wires the adapter to the shared
 * `appyForDriverBeanList`, then requests page 1, then attaches the refresh and load-more
 * listeners. Each response callback changes the list in place, the `page` counter and the
 * load-more switch. Tapping a row opens `WorkOrderDetailAct` with that row's id.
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.adapter.CheckOrderManagementAdapter;
import com.melsaza.base.BaseFrg;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.CheckOrderBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.team.WorkOrderDetailAct;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约列表
 */

public class CheckOrderManagementFrg extends BaseFrg {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.layout_empty)
    View vEmptyView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private CheckOrderManagementAdapter checkOrderManagementAdapter;
    /**
     * Passed to the adapter and only changed in place with clear and addAll, each followed by
     * notifyDataSetChanged, so the displayed rows and the indexes used on click come from this one
     * list.
     */
    private List<CheckOrderBean.AppyForDriverBean> appyForDriverBeanList = new ArrayList<>();

    /**
     * Page number starting at 1; load-more increments it before the request is sent, and a failed
     * request undoes that increment.
     */
    private int page = 1;
    private int ps = 15;  //每页显示的多少条

    public static CheckOrderManagementFrg newInstance() {
        Bundle args = new Bundle();
        CheckOrderManagementFrg fragment = new CheckOrderManagementFrg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater mInflater) {
        return mInflater.inflate(R.layout.frg_check_order_management, null);
    }

    @Override
    public void initData(Bundle mSavedInstanceState) {
        checkOrderManagementAdapter = new CheckOrderManagementAdapter(getActivity(), appyForDriverBeanList);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(checkOrderManagementAdapter);
        checkOrderManagementAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the same list the adapter draws from, and concatenating
                // with "" turns the numeric id into the String the activity expects.
                WorkOrderDetailAct.actionStart(getActivity(), "" + appyForDriverBeanList.get(position).getAppy_for_driver_id());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // The first page is requested before the refresh listeners are attached; both paths end in
        // the same callbacks.
        getOrderAppyForDrivers(page, ps);
        setRefresh();
    }

    /**
     * 获取预约
     */
    public void getOrderAppyForDrivers(int pg, int ps) {
        TeamManager.getTeamManager().getOrderAppyForDrivers(pg, ps, new ResultCallback<ResultBean<CheckOrderBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Example: load-more moves page from 1 to 2 and the request fails, so page goes
                // back to 1 and the next load-more asks for page 2 again.
                if (page > 1) {
                    page = page - 1;
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(getActivity(), errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<CheckOrderBean> response) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (response != null && response.getData() != null) {
                    CheckOrderBean checkOrderBean = response.getData();
                    if (checkOrderBean.getAppyForDriver() != null && checkOrderBean.getAppyForDriver().size() > 0) {
                        // Page 1 means an initial load or a pull-to-refresh, so the old rows are
                        // replaced; later pages are appended.
                        if (page == 1) {
                            appyForDriverBeanList.clear();
                        }
                        appyForDriverBeanList.addAll(checkOrderBean.getAppyForDriver());
                        checkOrderManagementAdapter.notifyDataSetChanged();
                    } else {
                        // An empty first page clears the list, while an empty later page keeps the
                        // rows already shown and turns load-more off.
                        if (page == 1) {
                            appyForDriverBeanList.clear();
                        }
                        checkOrderManagementAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(false);
                    }

                    // When pagination is present it decides load-more again. Example: total 40
                    // with 30 rows held enables it, and 40 rows held disables it.
                    if (checkOrderBean.getPagination() != null) {
                        if (checkOrderBean.getPagination().getTotal() > appyForDriverBeanList.size()) {
                            smartRefreshLayout.setEnableLoadMore(true);

                        } else {
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                }

                // Runs on every response, including one with null data, so the empty view always
                // matches the list size.
                if (appyForDriverBeanList.size() == 0) {
                    vEmptyView.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                } else {
                    vEmptyView.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // On an expired login only a prompt is shown; confirming it leads to the login
                // screen.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(getActivity());
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * 下拉 刷新  加载更多
     */
    public void setRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response clear the list instead of appending to it.
                page = 1;
                getOrderAppyForDrivers(page, ps);
            }
        });
        //加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page = page + 1;
                getOrderAppyForDrivers(page, ps);
            }
        });
    }
}
