/*
 * Shows the driver's handover records as a paged list, with pull-to-refresh and load-more from a
 * SmartRefreshLayout, and fetches each page from DriverManager.getAutoToolDrivers. The page field
 * is the shared state: refresh sets it to 1, load more raises it before the request, and a failed
 * request lowers it again. A page 1 response replaces the rows and later pages append to them.
 * Then the pagination total decides whether more can load, and the empty view shows when no rows
 * are held. Tapping a row opens HandoverRecordDetailsAct with that record's id.
 */
package com.melsaza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.adapter.HandoverRecordAdapter;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.HandoverRecordBean;
import com.melsaza.bean.HandoverRecordListBean;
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

public class HandoverRecordAct extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    HandoverRecordAdapter handoverRecordAdapter;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.layout_empty)
    View vEmptyView;
    /**
     * This is the list handed to the adapter in onCreate. It is cleared and refilled in place so
     * the adapter keeps the same instance, and notifyDataSetChanged follows each change.
     */
    List<HandoverRecordBean> handoverRecordBeanList = new ArrayList<>();
    /**
     * One-based number of the last page asked for. The response callbacks read this field, not the
     * method argument, to choose between replacing and appending rows.
     */
    private int page = 1;

    public static void actionStart(Activity context) {
        Intent intent = new Intent(context, HandoverRecordAct.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_handover_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.handover_record));
        handoverRecordAdapter = new HandoverRecordAdapter(this, handoverRecordBeanList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(handoverRecordAdapter);
        handoverRecordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int postion) {
                // The position indexes handoverRecordBeanList, which is the adapter's own list, so
                // it picks the tapped record.
                HandoverRecordDetailsAct.actionStart(HandoverRecordAct.this, handoverRecordBeanList.get(postion).getId());
            }

            @Override
            public void onItemLongClick(View v, int postion) {

            }
        });
        // The first load runs before setRefresh attaches the listeners. Page is still 1 here, so
        // the response replaces the list.
        getAutoToolDrivers(page);
        setRefresh();
    }

    @OnClick({R.id.tvCreateHandover})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.tvCreateHandover:
                ScanCarJoinAct.actionStart(this, "2");
                break;
        }
    }

    /**
     * Requests one page. The argument only picks what to fetch, while the callbacks below read the
     * page field. Both listeners and onCreate pass that field, so the two stay equal.
     */
    public void getAutoToolDrivers(int page) {
        DriverManager.getDriverManager().getAutoToolDrivers(page, "", new ResultCallback<ResultBean<HandoverRecordListBean>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Undoes the increment made by load more. For example, a failed request for page 3
                // sets page back to 2, so the next load more asks for 3 again. Page 1 is never
                // lowered.
                if (HandoverRecordAct.this.page > 1) {
                    HandoverRecordAct.this.page--;
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(HandoverRecordAct.this, errorMsg);
                }

            }

            @Override
            public void onResponse(ResultBean<HandoverRecordListBean> response) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // With no response or no data the rows are left as they were, but the empty-view
                // check at the end still runs.
                if (response != null && response.getData() != null) {
                    HandoverRecordListBean handoverRecordListBean = response.getData();
                    // A null or empty page turns load more off, and on page 1 it also clears all rows.
                    if (handoverRecordListBean.getData() != null && handoverRecordListBean.getData().size() > 0) {
                        if (HandoverRecordAct.this.page == 1) {//刷新
                            handoverRecordBeanList.clear();
                            handoverRecordBeanList.addAll(handoverRecordListBean.getData());
                        } else {//加载
                            handoverRecordBeanList.addAll(handoverRecordListBean.getData());
                        }
                        handoverRecordAdapter.notifyDataSetChanged();
                    } else {
                        if (HandoverRecordAct.this.page == 1) {
                            handoverRecordBeanList.clear();
                        }
                        handoverRecordAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                    // This runs after the branch above and wins over it. With a total of 25 and 20
                    // rows held, load more is enabled; with 25 held it is disabled. Without
                    // pagination the earlier setting stands.
                    if (handoverRecordListBean.getPagination() != null) {
                        if (handoverRecordListBean.getPagination().getTotal() > handoverRecordBeanList.size()) {//是否能加载
                            smartRefreshLayout.setEnableLoadMore(true);
                        } else {//已经加载完
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                }
                // This runs for every response, so the empty view appears whenever the list holds
                // no rows, for example after page 1 comes back empty.
                if (handoverRecordBeanList.size() == 0) {
                    vEmptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    vEmptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }

            // Ends both spinners and shows a dialog whose confirm button goes to the login screen
            // through IntentUtil.intentLogin.
            @Override
            public void onTokenError() {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        IntentUtil.intentLogin(HandoverRecordAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
                return;
            }
        });
    }

    /**
     * Refresh sets page to 1, so the response replaces all rows. Load more raises page first, so
     * the response appends the next page.
     */
    public void setRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                HandoverRecordAct.this.page = 1;
                getAutoToolDrivers(page);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                HandoverRecordAct.this.page++;
                getAutoToolDrivers(page);
            }
        });
    }
}
