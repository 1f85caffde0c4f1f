/*
 * Shows a paged list of a driver's maintenance orders, filtered by the operate argument, with
 * pull-to-refresh and load-more. newInstance stores operate in the arguments. initData reads it
 * back, attaches the adapter to ordersBeanList and requests page 1. setRefresh wires the refresh
 * layout to reset or advance the field pg before calling getAllOrderList. Each response either
 * replaces the list (page 1) or appends to it, decides whether more pages may load, and switches
 * between the list and the empty view.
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
import com.melsaza.activity.DriverMaintenanceOrderDetailAct;
import com.melsaza.activity.MapLocationAct;
import com.melsaza.adapter.MaintenanceProceedAdapter;
import com.melsaza.base.BaseFrg;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.AllOrderListBean;
import com.melsaza.bean.OrdersBean;
import com.melsaza.bean.PaginationBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机的维保工单：operate "1" 进行中，"3" 已完成
 */
public class MaintenanceProceedFrg extends BaseFrg {

    /**
     * Argument key read back in initData through getArguments() with no null check, so the
     * fragment must be created through newInstance.
     */
    public static final String OPERATE = "operate";

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.layout_empty)
    View vEmptyView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private MaintenanceProceedAdapter maintenanceProceedAdapter;
    /**
     * Cleared and refilled in place rather than reassigned, with the adapter notified after each
     * change.
     */
    private List<OrdersBean> ordersBeanList = new ArrayList<>();
    /**
     * Current page, counting from 1; ps is the page size sent with every request.
     */
    private int pg = 1;
    private int ps = 15;
    private String operate;

    public static MaintenanceProceedFrg newInstance(String operate) {
        Bundle args = new Bundle();
        args.putString(OPERATE, operate);
        MaintenanceProceedFrg fragment = new MaintenanceProceedFrg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_maintenance_proceed, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        operate = getArguments().getString(OPERATE);
        maintenanceProceedAdapter = new MaintenanceProceedAdapter(getActivity(), ordersBeanList);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(maintenanceProceedAdapter);
        maintenanceProceedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position is used as an index into ordersBeanList, and the order id
                // is turned into a string by concatenation.
                DriverMaintenanceOrderDetailAct.actionStart(getActivity(), ordersBeanList.get(position).getOrder_id() + "");
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        maintenanceProceedAdapter.setNavigation(new MaintenanceProceedAdapter.OnNavigationListener() {
            @Override
            public void onNavigation(int position) {
                navigate(ordersBeanList.get(position).getService_name());
            }
        });
        getAllOrderList(pg, ps);
        setRefresh();
    }

    /**
     * 用设备的地图应用按名称导航到服务站（列表里没有服务站坐标）
     */
    private void navigate(String serviceName) {
        // An empty or null name shows a toast and opens nothing.
        if (TextUtils.isEmpty(serviceName)) {
            MyToastUtils.showShortToast(getActivity(), "暂无服务站信息");
            return;
        }
        MapLocationAct.showOnMap(getActivity(), "", "", serviceName);
    }

    public void setRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over from page 1; the response handler clears the list only for
                // page 1.
                pg = 1;
                getAllOrderList(pg, ps);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances pg before the request; if that page fails, onError steps pg
                // back, so the next attempt asks for the same page.
                pg = pg + 1;
                getAllOrderList(pg, ps);
            }
        });
    }

    /**
     * The pg parameter shadows the field. The callbacks see this request's page, and
     * MaintenanceProceedFrg.this.pg names the field.
     */
    public void getAllOrderList(final int pg, int ps) {
        showProgress(getResources().getString(R.string.date_loading));
        DriverManager.getDriverManager().getAllOrderList(pg, ps, operate, new ResultCallback<ResultBean<AllOrderListBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // The counter is rolled back only while this failed request is still the latest.
                // For example, if page 3 fails while pg is 3, pg returns to 2. A failed page-1
                // load never drops pg below 1.
                if (pg > 1 && pg == MaintenanceProceedFrg.this.pg) {
                    MaintenanceProceedFrg.this.pg--;
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(getActivity(), errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<AllOrderListBean> response) {
                dismissProgress();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                if (response != null && response.getData() != null) {
                    AllOrderListBean allOrderListBean = response.getData();
                    if (allOrderListBean.getOrders() != null && allOrderListBean.getOrders().size() > 0) {
                        // Page 1 replaces the list and later pages append.
                        if (pg == 1) {
                            ordersBeanList.clear();
                        }
                        ordersBeanList.addAll(allOrderListBean.getOrders());
                    } else {
                        // Even an empty first page clears the old rows. Any empty page turns
                        // load-more off, unless the pagination check below turns it back on.
                        if (pg == 1) {
                            ordersBeanList.clear();
                        }
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                    maintenanceProceedAdapter.notifyDataSetChanged();
                    PaginationBean paginationBean = allOrderListBean.getPagination();
                    if (paginationBean != null) {
                        // When the server sends pagination, it overrides the choice above.
                        // Load-more stays on only while the total exceeds the rows held: a total
                        // of 40 with 30 rows keeps it on, and a total of 40 with 40 rows turns it
                        // off.
                        smartRefreshLayout.setEnableLoadMore(paginationBean.getTotal() > ordersBeanList.size());
                    }
                }
                // This runs even when the response or its data is null, so the empty view then
                // reflects whatever the list already held.
                vEmptyView.setVisibility(ordersBeanList.size() == 0 ? View.VISIBLE : View.GONE);
                rv_list.setVisibility(ordersBeanList.size() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // On a token error the dialog's button sends the user to login; the list and the
                // page counter are left unchanged.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(getActivity());
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }
}
