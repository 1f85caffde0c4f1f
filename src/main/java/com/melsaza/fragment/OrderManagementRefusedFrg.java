/*
 * Shows a paged, pull-to-refresh list of driver applications fetched through
 * TeamManager.getOrderAppyForRefuseDrivers, and opens a detail screen for a tapped row. initData
 * builds the adapter over appyForDriverBeanList, requests the first page, then wires the refresh
 * and load-more listeners. Refresh resets page to 1 and load-more increments it before each
 * request. The callback clears the list only when page is 1 and appends otherwise, then uses the
 * pagination total to decide whether more pages may load.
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
import com.melsaza.adapter.OrderManagementRefusedAdapter;
import com.melsaza.base.BaseFrg;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.CheckOrderBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.team.RefusedOrderDetailAct;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * ****************************************************************
 * 文件名称: OrderManagementRefusedFrg
 * 内容摘要: 订单管理
 * 其他说明: 车主订单管理
 * ****************************************************************
 */
public class OrderManagementRefusedFrg extends BaseFrg {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.layout_empty)
    View vEmptyView;

    private OrderManagementRefusedAdapter orderManagementRefusedAdapter;
    /**
     * Given to the adapter in initData and afterwards only cleared or appended in place, never
     * reassigned, so notifyDataSetChanged reflects its contents.
     */
    private List<CheckOrderBean.AppyForDriverBean> appyForDriverBeanList = new ArrayList<>();
    /**
     * One-based number of the last page requested; the callbacks read this field, so it is shared
     * state between the listeners and the responses.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int ps = 15;

    /**
     * 创建本类实例
     */
    public static OrderManagementRefusedFrg newInstance() {
        Bundle args = new Bundle();
        OrderManagementRefusedFrg fragment = new OrderManagementRefusedFrg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_order_management_refused, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //审核未通过
        orderManagementRefusedAdapter = new OrderManagementRefusedAdapter(getActivity(), appyForDriverBeanList);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(orderManagementRefusedAdapter);
        // The position indexes appyForDriverBeanList directly, so rows must map one-to-one to that
        // list; the id is turned into a String by concatenating it with "".
        orderManagementRefusedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击条目
                RefusedOrderDetailAct.actionStart(getActivity(), "" + appyForDriverBeanList.get(position).getAppy_for_driver_id());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        //获取被拒绝的车主订单
        getOrderAppyForRefuseDrivers(page, ps);
        //设置刷新
        setRefresh();
    }

    /**
     * 获取被拒绝的车主订单
     */
    public void getOrderAppyForRefuseDrivers(int pg, int ps) {
        // pg is the page this request asked for, while page may change before the response
        // arrives; onError compares the two.
        TeamManager.getTeamManager().getOrderAppyForRefuseDrivers(pg, ps, new ResultCallback<ResultBean<CheckOrderBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                // Both indicators are finished whichever gesture started the request, so neither
                // is left spinning.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Undoes a failed load-more: page went from 2 to 3 and the request for 3 failed,
                // so page returns to 2 and the next load-more asks for 3 again. The pg == page
                // check skips this if a refresh reset page meanwhile, and pg > 1 keeps page from
                // dropping below 1.
                if (pg > 1 && pg == page) {
                    page--;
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
                if (null != response && null != response.getData()) {
                    CheckOrderBean checkOrderBean = response.getData();
                    if (null != checkOrderBean.getAppyForDriver() && checkOrderBean.getAppyForDriver().size() > 0) {
                        // Checks the field page, not pg, so a refresh clears the old rows before
                        // the new first page is added.
                        if (page == 1) {
                            appyForDriverBeanList.clear();
                        }
                        appyForDriverBeanList.addAll(checkOrderBean.getAppyForDriver());
                        //刷新
                        orderManagementRefusedAdapter.notifyDataSetChanged();
                    } else {
                        // An empty first page empties the list; an empty later page keeps the rows
                        // already shown and turns load-more off.
                        if (page == 1) {
                            appyForDriverBeanList.clear();
                        }
                        orderManagementRefusedAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                    // When pagination is present it overrides the choice above: total 40 with 30
                    // rows held enables load-more, 40 rows held disables it.
                    if (null != checkOrderBean.getPagination()) {
                        if (checkOrderBean.getPagination().getTotal() > appyForDriverBeanList.size()) {
                            smartRefreshLayout.setEnableLoadMore(true);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                }
                // Runs even when the response or its data is null, so the empty view matches
                // whatever the list already holds.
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
                // Confirming the dialog goes to the login screen; page is not rolled back on this
                // path.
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
     * 设置刷新
     */
    public void setRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request so the response replaces the list instead of appending
                // to it.
                page = 1;
                getOrderAppyForRefuseDrivers(page, ps);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; onError decrements it if this page fails.
                page++;
                getOrderAppyForRefuseDrivers(page, ps);
            }
        });
    }
}
