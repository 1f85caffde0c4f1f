/*
 * Shows a paged, pull-to-refresh list of past maintenance records fetched from the driver service.
 * onCreate attaches a vertical RecyclerView to an adapter built over orderImgsBeanList, requests
 * page 1, then wires the refresh and load-more listeners. Every request goes through
 * doAppyCheckDriverlist, whose callback stops both indicators, replaces or appends rows, uses the
 * pagination total to decide whether more pages may load, and switches between the list and an
 * empty view. The page field is shared by the listeners and the callback, which rolls it back when
 * a load-more request fails.
 */
package com.melsaza.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.adapter.HistoryMaintenanceRecordAdapter;
import com.melsaza.bean.HistoryMaintenanceRecordBean;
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

public class HistoryMaintenanceRecordsAct extends BaseActivity {

    /**
     * Starts this screen; it needs no extras.
     */
    public static void actionStart(Context context) {
        Intent intent=new Intent(context, HistoryMaintenanceRecordsAct.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_history_maintenance_records;
    }

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.layout_empty) View layout_empty;
    @BindView(R.id.smartRefreshLayout) SmartRefreshLayout smartRefreshLayout;
    /**
     * Handed to the adapter at creation and afterwards only cleared and appended to, never
     * reassigned, so notifyDataSetChanged is enough to refresh the rows.
     */
    private List<HistoryMaintenanceRecordBean.OrderImgsBean> orderImgsBeanList= new ArrayList<>();
    HistoryMaintenanceRecordAdapter historyMaintenanceRecordAdapter;
    /**
     * 1-based number of the last requested page; ps is the page size sent with every request.
     */
    private int page = 1;
    private int ps = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.historical_record));
        historyMaintenanceRecordAdapter = new HistoryMaintenanceRecordAdapter(this,orderImgsBeanList);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.setAdapter(historyMaintenanceRecordAdapter);
        // The first load runs before the listeners are attached, with page still 1.
        doAppyCheckDriverlist(page,ps);

        setRefresh();
    }

    /**
     * Requests page pg with ps items per page. pg is final so the callbacks can compare the page
     * they asked for with the current page field.
     */
    public void doAppyCheckDriverlist(final int pg, int ps){
        showProgress(getResources().getString(R.string.date_loading));
        DriverManager.getDriverManager().doOrderImgList(pg, ps, new ResultCallback<ResultBean<HistoryMaintenanceRecordBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // Rolls back a failed load-more so the next attempt asks for the same page: if
                // page 3 fails, page becomes 2 and the next load-more requests 3 again. The pg ==
                // page test skips the rollback when a refresh has reset page to 1 in the meantime,
                // and page 1 is never rolled back.
                if (pg > 1 && pg == page) {
                    page = pg - 1;
                }
                if (!TextUtils.isEmpty(errorMsg)){
                    MyToastUtils.showShortToast(HistoryMaintenanceRecordsAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<HistoryMaintenanceRecordBean> response) {
                dismissProgress();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                if (response!=null) {
                    if (response.getData()!=null) {
                        HistoryMaintenanceRecordBean historyMaintenanceRecordBean=response.getData();
                        // On page 1 a null or empty orders list empties the adapter; any such page
                        // turns load-more off.
                        // The pagination check below may turn it back on.
                        if (historyMaintenanceRecordBean.getOrders()!=null&&historyMaintenanceRecordBean.getOrders().size()>0){
                            if (pg==1&&orderImgsBeanList!=null){
                                orderImgsBeanList.clear();
                            }
                            // Later pages append, so the list grows by up to ps rows per
                            // successful load-more.
                            orderImgsBeanList.addAll(historyMaintenanceRecordBean.getOrders());
                            historyMaintenanceRecordAdapter.notifyDataSetChanged();
                        }else {
                            if (pg==1){
                                orderImgsBeanList.clear();
                            }
                            historyMaintenanceRecordAdapter.notifyDataSetChanged();
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                        if (response.getData().getPagination()!=null){
                            PaginationBean paginationBean=response.getData().getPagination();
                            // Load-more stays on while the server total exceeds the rows held:
                            // with total 40 and ps 15 it is on after page 1 (15 rows) and page 2
                            // (30) and off after page 3 (40). Without a pagination object the
                            // state set above is kept.
                            if (paginationBean.getTotal()>orderImgsBeanList.size()){
                                smartRefreshLayout.setEnableLoadMore(true);
                            }else {
                                smartRefreshLayout.setEnableLoadMore(false);
                            }
                        }
                    }
                }
                // Runs even when the response or its data is null, so the empty view reflects
                // whatever rows are already held.
                if (orderImgsBeanList.size() == 0) {
                    layout_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                } else {
                    layout_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(HistoryMaintenanceRecordsAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    public void setRefresh(){
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1; old rows are cleared only once page 1 arrives, so
                // they stay visible while loading.
                page = 1;
                doAppyCheckDriverlist(page,ps);

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; onError undoes it if the request fails.
                page+=1;
                doAppyCheckDriverlist(page,ps);
            }
        });
    }

}
