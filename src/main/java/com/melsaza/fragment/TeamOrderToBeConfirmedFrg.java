/*
 * Shows a paged list of team orders in a RecyclerView inside a pull-to-refresh layout. initData
 * builds the adapter over the shared ordersBeanList, requests page 1, then installs the refresh
 * and load-more listeners. Every request goes through getOrderAppyForDrivers, whose callback
 * clears or appends list contents and turns load-more on or off from the server's total. The page
 * field is shared state: listeners reset or advance it before a request, and the callbacks read it
 * to decide whether to clear the list or roll back.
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
import com.melsaza.bean.AllOrderListBean;
import com.melsaza.bean.OrdersBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TeamOrderToBeConfirmedFrg extends BaseFrg {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private TeamOrderUnderwayAdapter teamOrderUnderwayAdapter ;
    /**
     * The adapter holds this same list object, so results are merged into it in place and it is
     * never reassigned.
     */
    private List<OrdersBean> ordersBeanList = new ArrayList<>();
    /**
     * Current 1-based page number; ps is the page size sent with every request.
     */
    private int page  = 1 ;
    private int ps = 15 ;
    private String operate = "2";

    public static TeamOrderToBeConfirmedFrg newInstance() {
        Bundle args = new Bundle();
        TeamOrderToBeConfirmedFrg fragment = new TeamOrderToBeConfirmedFrg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_check_order_management, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        teamOrderUnderwayAdapter = new TeamOrderUnderwayAdapter(getActivity(), ordersBeanList);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(teamOrderUnderwayAdapter);


        // Loads page 1 at once; later loads come only from the listeners set up next.
        getOrderAppyForDrivers(page,ps,operate);
        setRefresh();

    }
    /**
     * 分页获取订单列表
     */
    public void getOrderAppyForDrivers(int pg , int ps , String operate ){
        TeamManager.getTeamManager().getAllOrderList(pg, ps, operate, new ResultCallback<ResultBean<AllOrderListBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                // Rolls back only when the failed request is still the latest page asked for. For
                // example, if load-more raised page to 3 and that request fails, page returns to
                // 2, so the next load-more asks for 3 again. A late failure arriving after a
                // refresh reset page to 1 leaves page alone, and page 1 is never rolled back.
                if(pg > 1 && pg == page ){
                    page = pg - 1 ;
                }
                // Both finish calls run whichever gesture started the request, so neither spinner
                // is left running.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(getActivity(), errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<AllOrderListBean> response) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if(response != null && response.getData() != null ){
                    AllOrderListBean allOrderListBean = response.getData();
                    if(allOrderListBean.getOrders() != null && allOrderListBean.getOrders().size() > 0 ){
                        // Decided by the shared page field, not pg: a refresh at page 1 replaces
                        // the list, while later pages append.
                        if(page == 1 ){
                            ordersBeanList.clear();
                        }
                        ordersBeanList.addAll(allOrderListBean.getOrders());
                        teamOrderUnderwayAdapter.notifyDataSetChanged();
                    }else{
                        if(page == 1 ){
                            ordersBeanList.clear();
                        }
                        teamOrderUnderwayAdapter.notifyDataSetChanged();
                        // An empty page stops load-more, though the pagination check below can
                        // turn it back on.
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                    if(allOrderListBean.getPagination() != null ){
                        // With ps 15 and total 40, pages 1 and 2 leave 15 and 30 items, both below
                        // 40, so load-more stays on. After page 3 the list holds 40, which is not
                        // above 40, so load-more is turned off.
                        if(allOrderListBean.getPagination().getTotal() > ordersBeanList .size()){
                            smartRefreshLayout.setEnableLoadMore(true);
                        }else{
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                }

            }

            @Override
            public void onTokenError() {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                SweetAlertDialog.OnSweetClickListener onSweetClickListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(getActivity());
                    }
                };
                // On an expired login the user sees a dialog whose button opens the login screen.
                showDialogWithMessage(onSweetClickListener, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));

            }
        });

    }


    /**
     * 设置上下拉更新
     */
    public void setRefresh(){
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull resets paging, so the response clears the list before adding page 1.
                page = 1 ;
                getOrderAppyForDrivers(page,ps,operate);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page is raised before the request, and onError lowers it again if this request
                // fails.
                page = page + 1 ;
                getOrderAppyForDrivers(page,ps,operate);
            }
        });

    }


}
