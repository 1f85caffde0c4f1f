/*
 * Lists team orders one page at a time for the operate code passed in through newInstance. The
 * orders are held in a list that is shared with the adapter. Pull-to-refresh resets to page 1, and
 * load-more advances the page field. Each response either replaces or extends the list and turns
 * load-more on or off by comparing the server's total with the rows held. A switch changes the
 * operate code between "3" and "4" and reloads from page 1. Tapping a row opens that order's
 * detail.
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
import com.melsaza.adapter.TeamOrderUnderwayAdapter;
import com.melsaza.base.BaseFrg;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.AllOrderListBean;
import com.melsaza.bean.OrdersBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.team.TeamMaintenanceOrderDetailAct;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * initData needs the arguments set by newInstance; a bare constructor leaves getArguments() null
 * and initData fails.
 */
public class TeamOrderCompleteFrg extends BaseFrg {


    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * 空布局
     */
    @BindView(R.id.layout_empty)
    View vEmptyView;


    @BindView(R.id.pw_hideSwitch)
    SwitchButton pw_hideSwitch;


    /**
     * The adapter holds this same list object, so it is always changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<OrdersBean> ordersBeanList = new ArrayList<>();
    private TeamOrderUnderwayAdapter teamOrderUnderwayAdapter;

    /**
     * page is the next page to request. ps is the page size, 15.
     */
    private int page = 1;
    private int ps = 15;

    public static final String OPERATE = "operate";
    //操作类型
    private String operate = "1";


    /**
     * Use this factory so the operate code is present when initData reads it.
     */
    public static TeamOrderCompleteFrg newInstance(String operate) {
        Bundle args = new Bundle();
        args.putString(OPERATE, operate);
        TeamOrderCompleteFrg fragment = new TeamOrderCompleteFrg();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_order_complete_management, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        operate = getArguments().getString(OPERATE);
        teamOrderUnderwayAdapter = new TeamOrderUnderwayAdapter(getActivity(), ordersBeanList);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(teamOrderUnderwayAdapter);
        // The first page is requested before the refresh listeners are attached.
        getOrderAppyForDrivers(page, ps, operate);
        setRefresh();

        teamOrderUnderwayAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes ordersBeanList, the same list the adapter shows. The order id
                // is passed on as text.
                TeamMaintenanceOrderDetailAct.actionStart(getActivity(), ordersBeanList.get(position).getOrder_id() + "");
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        pw_hideSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Checked loads with operate "4" and unchecked with "3". page resets to 1 so the
                // response replaces the list instead of appending to it.
                if (isChecked){
                    operate = "4";
                }else {
                    operate = "3";
                }
                page = 1;
                getOrderAppyForDrivers(page, ps, operate);
            }
        });


    }


    /**
     * The callbacks read the page field, not pg, so clear-on-first-page and error rollback follow
     * whatever page holds when the answer arrives.
     */
    public void getOrderAppyForDrivers(int pg, int ps, String operate) {
        TeamManager.getTeamManager().getAllOrderList(pg, ps, operate, new ResultCallback<ResultBean<AllOrderListBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Rolls back the increment done by load-more so the next pull asks for the same
                // page again. For example, a failed page 2 returns page to 1, and the next
                // load-more requests 2.
                if (page > 1) {
                    page--;
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(getActivity(), errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<AllOrderListBean> response) {

                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (response != null && response.getData() != null) {

                    AllOrderListBean allOrderListBean = response.getData();

                    // On page 1 the list is cleared before appending, so a refresh replaces rows;
                    // later pages append.
                    if (allOrderListBean.getOrders() != null && allOrderListBean.getOrders().size() > 0) {
                        if (page == 1) {
                            ordersBeanList.clear();
                        }
                        ordersBeanList.addAll(allOrderListBean.getOrders());
                        teamOrderUnderwayAdapter.notifyDataSetChanged();
                        vEmptyView.setVisibility(View.GONE);
                        rv_list.setVisibility(View.VISIBLE);
                    } else {
                        if (page == 1) {
                            ordersBeanList.clear();
                        }
                        teamOrderUnderwayAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                    // Load-more stays on while the server total exceeds the rows held. With ps 15
                    // and total 40: 15 and 30 rows keep it on, and the third page reaches 40,
                    // which switches it off.
                    if (allOrderListBean.getPagination() != null) {
                        if (allOrderListBean.getPagination().getTotal() > ordersBeanList.size()) {
                            smartRefreshLayout.setEnableLoadMore(true);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }


                } else {
                    // A null response or null data clears on page 1 and disables load-more. The
                    // empty view shows only when no rows remain.
                    if (page == 1) {
                        ordersBeanList.clear();
                    }
                    teamOrderUnderwayAdapter.notifyDataSetChanged();
                    smartRefreshLayout.setEnableLoadMore(false);
                    if (ordersBeanList.size() == 0) {
                        vEmptyView.setVisibility(View.VISIBLE);
                        rv_list.setVisibility(View.GONE);
                    } else {
                        rv_list.setVisibility(View.GONE);
                        rv_list.setVisibility(View.VISIBLE);
                    }
                }
            }

            // An expired token stops both refresh animations and offers a dialog that leads to the
            // sign-in screen.
            @Override
            public void onTokenError() {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                                          @Override
                                          public void onClick(SweetAlertDialog sweetAlertDialog) {
                                              IntentUtil.intentLogin(getActivity());
                                          }
                                      }
                        , getResources().getString(R.string.warm_prompt)
                        , getResources().getString(R.string.logon_failure));
            }
        });
    }


    public void setRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // A refresh always restarts from page 1 with the current operate code.
                page = 1;
                getOrderAppyForDrivers(page, ps, operate);

            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // The page is incremented before the request; onError undoes it if the request
                // fails.
                page++;
                getOrderAppyForDrivers(page, ps, operate);

            }

        });
    }

}
