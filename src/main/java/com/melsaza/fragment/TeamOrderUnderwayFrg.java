/*
 * Shows a paged list of team orders, filtered by the operate value passed to newInstance, with
 * pull-to-refresh, load-more, an empty-state view and tap-to-open details. initData reads operate,
 * binds the adapter to ordersBeanList, requests page 1, then installs the listeners. Every fetch
 * goes through getOrderAppyForDrivers, whose callback merges results into the shared list, sets
 * load-more from the server total and swaps between the list and the empty view. The page field is
 * shared: the listeners and setNewIntent set it before a fetch, and the callbacks read it.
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

import java.util.ArrayList;
import java.util.List;

public class TeamOrderUnderwayFrg extends BaseFrg {
    /**
     * Bundle key under which newInstance stores the operate string that initData reads back.
     */
    public static final String OPERATE = "operate";
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.layout_empty)
    View vEmptyView;

    private TeamOrderUnderwayAdapter teamOrderUnderwayAdapter ;
    private List<OrdersBean> ordersBeanList = new ArrayList<>();
    private int page  = 1 ;
    private int ps = 15 ;
    /**
     * Replaced in initData by the argument value, so this default only stands until then.
     */
    private String operate = "1";

    public static TeamOrderUnderwayFrg newInstance(String operateString) {
        Bundle args = new Bundle();
        args.putString(OPERATE , operateString);
        TeamOrderUnderwayFrg fragment = new TeamOrderUnderwayFrg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_check_order_management, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs the arguments Bundle set by newInstance; a fragment built another way has no
        // arguments here.
        operate = getArguments().getString(OPERATE);

        // The adapter shares ordersBeanList, so the callbacks only mutate that list and notify the
        // adapter.
        teamOrderUnderwayAdapter = new TeamOrderUnderwayAdapter(getActivity(), ordersBeanList);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(teamOrderUnderwayAdapter);
        getOrderAppyForDrivers(page,ps,operate);
        setRefresh();

        teamOrderUnderwayAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position indexes ordersBeanList directly, which matches the rows because the
                // adapter was built over this same list; the order id is passed as a string.
                TeamMaintenanceOrderDetailAct.actionStart(getActivity(), "" +ordersBeanList.get(position).getOrder_id() );
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }
    /**
     * 分页获取订单列表
     */
    public void getOrderAppyForDrivers(int pg , int ps , String operate ){
        TeamManager.getTeamManager().getAllOrderList(pg, ps, operate, new ResultCallback<ResultBean<AllOrderListBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                // Rolls back any page above 1, whichever request failed. For example, if load-more
                // raised page to 3 and that request fails, page returns to 2, so the next
                // load-more asks for 3 again.
                if(page > 1 ){
                    page = page - 1 ;
                }
                // Both finish calls run whichever gesture started the request, so no spinner stays
                // active after a failure.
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
                        // Decided by the shared page field: page 1 replaces the list, while later
                        // pages append.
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
                // Runs after every response, including a null one, so the empty view shows
                // whenever the list ends up with no orders, for example when page 1 comes back
                // empty.
                if(ordersBeanList.size() == 0 ){
                    vEmptyView.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                }else{
                    vEmptyView.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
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

    /**
     * Resets paging and starts the layout's refresh animation, which fires the refresh listener
     * and reloads page 1. This relies on setRefresh having already run in initData.
     */
    public void setNewIntent(){
        page = 1 ;
        smartRefreshLayout.autoRefresh();
    }

}
