/*
 * Shows a paged list of driver applications awaiting review and reloads or extends it on pull
 * gestures and on a refresh event. initData builds the adapter over the shared
 * appyCheckDriverBeanList, requests page 1 and wires the pull listeners. Each request goes through
 * doAppyCheckDriverlist, whose callbacks replace or append rows, restore the page counter on
 * failure, and set load-more and the empty view. The pg field is shared by the listeners, the
 * event handler and the error callback, so each must keep it equal to the last page shown.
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
import com.melsaza.activity.ApplyCheckDetailAct;
import com.melsaza.adapter.ApplyCheckAdapter;
import com.melsaza.base.BaseFrg;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.ApplyCheckBean;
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
 * 申请待审
 */

public class ApplyCheckFrg extends BaseFrg {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.layout_empty)
    View vEmptyView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * The adapter is built over appyCheckDriverBeanList itself, so each change to that list must
     * be followed by a notify call before the screen shows it.
     */
    public ApplyCheckAdapter applyCheckAdapter;
    private List<AppyCheckDriverBean> appyCheckDriverBeanList = new ArrayList<>();

    /**
     * Next page to request, counted from 1; load-more raises it before the request and onError may
     * lower it again.
     */
    private int pg = 1;
    /**
     * Rows per request: with 15 per page and a total of 40, the list fills after three pages.
     */
    private int ps = 15;

    public static ApplyCheckFrg newInstance() {
        Bundle args = new Bundle();
        ApplyCheckFrg fragment = new ApplyCheckFrg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated with no parent; ApplyRefusedFrg inflates the same layout, so the ids bound here
        // must exist in it.
        return inflater.inflate(R.layout.frg_maintenance_proceed, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; between them, each DriverOrderFrgRefreshEvent
        // reloads page 1 through onEvent.
        EventBus.getDefault().register(this);
        applyCheckAdapter = new ApplyCheckAdapter(getActivity(), appyCheckDriverBeanList);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(applyCheckAdapter);

        // The first page is requested before the pull listeners are set; its response alone
        // decides whether load-more starts enabled.
        doAppyCheckDriverlist(pg, ps);

        setRefresh();

        applyCheckAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the same list the adapter draws, so it picks the tapped
                // row; the id becomes a String by concatenation with an empty string.
                ApplyCheckDetailAct.actionStart(getActivity(), appyCheckDriverBeanList.get(position).getAppy_for_driver_id() + "");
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
                // Refresh always restarts at page 1, so the response replaces the list instead of
                // appending to it.
                pg = 1;
                doAppyCheckDriverlist(pg, ps);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is advanced before the request is sent, and onError undoes it if
                // that page fails.
                pg = pg + 1;
                doAppyCheckDriverlist(pg, ps);
            }
        });
    }

    /**
     * The pg parameter shadows the field and is final so the callbacks see the page this request
     * asked for, not whatever the field holds when the reply arrives.
     */
    public void doAppyCheckDriverlist(final int pg, int ps) {
        showProgress(getResources().getString(R.string.date_loading));
        DriverManager.getDriverManager().doAppyCheckDriverlist(pg, ps, new ResultCallback<ResultBean<ApplyCheckBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                // Each callback closes the dialog and both indicators, whichever of refresh,
                // load-more or initial load started the request.
                dismissProgress();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // The counter is rolled back only while it still equals the failed page: a failed
                // page 3 from load-more puts it back to 2 so the next load-more asks for 3 again,
                // while a refresh that reset it to 1 in the meantime is left alone.
                if (pg > 1 && pg == ApplyCheckFrg.this.pg) {
                    ApplyCheckFrg.this.pg--;
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(getActivity(), errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<ApplyCheckBean> response) {
                dismissProgress();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                if (response != null && response.getData() != null) {
                    ApplyCheckBean applyCheckBean = response.getData();
                    if (applyCheckBean.getAppyForDriver() != null && applyCheckBean.getAppyForDriver().size() > 0) {
                        // Page 1 replaces all rows; any later page appends to them.
                        if (pg == 1) {
                            appyCheckDriverBeanList.clear();
                        }
                        appyCheckDriverBeanList.addAll(applyCheckBean.getAppyForDriver());
                        applyCheckAdapter.notifyDataSetChanged();
                    } else {
                        // A missing or empty page turns load-more off, and on page 1 it also
                        // clears the whole list.
                        if (pg == 1) {
                            appyCheckDriverBeanList.clear();
                        }
                        applyCheckAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                    // Because this check runs after the branch above, it has the last word on
                    // load-more: a total of 40 with 15 rows loaded enables it, with 40 rows loaded
                    // disables it, even when the page just returned was empty.
                    if (response.getData().getPagination() != null) {
                        PaginationBean paginationBean = response.getData().getPagination();
                        if (paginationBean.getTotal() > appyCheckDriverBeanList.size()) {
                            smartRefreshLayout.setEnableLoadMore(true);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                }
                // Runs even when the response or its data is null, so the empty view always
                // matches the list as it stands.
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
                // Only the dialog and indicators are closed here; the page counter keeps the value
                // set before the request.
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
        // Paging is reset first so the reload replaces the list rather than appending to it.
        pg = 1;
        doAppyCheckDriverlist(pg, ps);
    }
}
