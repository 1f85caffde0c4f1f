/*
 * Shows a paged, searchable list of drivers and lets the user switch each driver's readonly flag
 * between 0 and 1. The list flow mirrors the driver picker: a debounced search handler,
 * pull-to-refresh and load-more all call doGetDriver and share the page cursor and driversList.
 * Each reply is applied only if its pg still equals page. onResume resets the search and reloads
 * page 1 every time the screen comes to the front, including the first time. The permission path
 * runs separately: a confirm dialog leads to setPermissionEdit, whose success updates that one row
 * locally without reloading the list.
 */
package com.melsaza.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.adapter.DriverManagementAdapter;
import com.melsaza.bean.DriverManagementBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.ClearRowEditText;
import com.melsaza.widget.dialog.DialogHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 司机管理
 */
public class DriverManagementAct extends BaseActivity {

    @BindView(R.id.clearEdit)
    ClearRowEditText clearEdit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.layout_empty)
    View vEmptyView;

    /**
     * Handed to the adapter in onCreate and never reassigned; doGetDriver replaces or extends it
     * in place and setPermissionEdit changes single items, each followed by notifyDataSetChanged.
     */
    private List<DriverManagementBean.Drivers> driversList = new ArrayList<>();
    public DriverManagementAdapter driverManagementAdapter;

    /**
     * One-based page cursor: onResume, refresh and search set it to 1, load-more increments it
     * before sending, and a failed later page steps it back.
     */
    public int page = 1;

    /**
     * Starts with startActivity, so unlike the driver picker no result comes back.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, DriverManagementAct.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_driver_management;
    }

    @Override
    protected void onDestroy() {
        // Removes any queued search so handleMessage cannot fire a request after the screen is
        // destroyed.
        searchHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_driver_management));

        driverManagementAdapter = new DriverManagementAdapter(this, driversList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(driverManagementAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // No load happens here; onResume runs after onCreate and performs the first fetch.
        setRefresh();

        clearEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke replaces the pending search with one due 500 ms later, so a burst
                // of typing sends a single request for the final trimmed text.
                if (searchHandler.hasMessages(SEARCH_MSG)) {
                    searchHandler.removeMessages(SEARCH_MSG);
                }
                Message msg = Message.obtain();
                msg.what = SEARCH_MSG;
                msg.obj = s.toString().trim();
                searchHandler.sendMessageDelayed(msg, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        driverManagementAdapter.setPermissionEdit(new DriverManagementAdapter.PermissionEditListener() {
            @Override
            public void clickPermissionEdit(final int position) {

                DialogHelper dialogHelper = new DialogHelper(DriverManagementAct.this, "driverVia", "");
                dialogHelper.setOnComfirmClickListener(new DialogHelper.OnComfirmClickListener() {
                    @Override
                    public void onclick() {
                        // Toggles the row's readonly value: 0 becomes 1 and 1 becomes 0, while any
                        // other value sends 0 because readonly starts at 0.
                        int readonly = 0;
                        if (driversList.get(position).getReadonly() == 0) {
                            readonly = 1;
                        } else if (driversList.get(position).getReadonly() == 1) {
                            readonly = 0;
                        }
                        // The id is sent as a String, and position goes along so the success
                        // callback can update that same row.
                        setPermissionEdit("" + driversList.get(position).getDriver_id(), readonly, position);
                    }
                });

            }
        });

    }

    Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEARCH_MSG:
                    // Messages whose text differs from the field's current trimmed text are
                    // dropped; a match restarts at page 1 so the reply replaces the list.
                    if (msg.obj.toString().equals(clearEdit.getText().toString().trim())) {
                        page = 1;
                        doGetDriver(clearEdit.getText().toString().trim(), page);
                    }
                    break;
            }
        }
    };

    /**
     * Sends one search request for keyword and page pg. Each callback compares pg with the live
     * page field to tell whether the reply still belongs to the newest request.
     */
    public void doGetDriver(String keyword, final int pg) {
        TeamManager.getTeamManager().doSearchDriverList(keyword, pg, new ResultCallback<ResultBean<DriverManagementBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                // Both indicators are stopped, since the callback cannot tell whether refresh or
                // load-more started the request.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // A failed later page steps the cursor back so the same page is asked for again.
                if (pg > 1 && page == pg) {
                    page = pg - 1;
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(DriverManagementAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<DriverManagementBean> response) {
                dismissProgress();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // Drops a late reply: if load-more sent pg 4 and a refresh then set page to 1, the
                // page-4 reply arrives with 4 != 1 and cannot append to the new list.
                if (pg != page) {
                    return;
                }
                if (response != null && response.getData() != null) {
                    DriverManagementBean driverManagementBean = response.getData();
                    if (driverManagementBean.getDrivers() != null && driverManagementBean.getDrivers().size() > 0) {
                        // page equals pg here because of the check above, so page 1 replaces the
                        // list and later pages append to it.
                        if (page == 1) {
                            driversList.clear();
                            driversList.addAll(driverManagementBean.getDrivers());
                        } else {
                            driversList.addAll(driverManagementBean.getDrivers());
                        }
                        driverManagementAdapter.notifyDataSetChanged();

                    } else {
                        // A null or empty driver array clears the list on page 1 and turns off
                        // load-more.
                        if (page == 1) {
                            driversList.clear();
                        }
                        driverManagementAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(false);
                    }

                    // When pagination is present, the server total decides load-more and overrides
                    // the branch above: a total of 30 with 20 loaded turns it on, and a total of
                    // 20 with 20 loaded turns it off.
                    if (driverManagementBean.getPagination() != null) {
                        if (driverManagementBean.getPagination().getTotal() > driversList.size()) {
                            smartRefreshLayout.setEnableLoadMore(true);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                }
                // Also runs when the reply has no data, so the empty view matches whatever the
                // list still holds.
                if (driversList.size() == 0) {
                    vEmptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    vEmptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onTokenError() {
                // Stops the indicators and offers a dialog whose button opens the login screen.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(DriverManagementAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every time the screen comes to the front, it resets to page 1, empties the search field
        // and reloads without a keyword, so the list is fetched fresh on first start and on each
        // return.
        page = 1;
        clearEdit.setText("");
        doGetDriver("", page);
    }

    /**
     * 下拉刷新加载更多
     */
    public void setRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and keeps the current keyword.
                page = 1;
                if (!TextUtils.isEmpty(clearEdit.getText().toString().trim())) {
                    doGetDriver(clearEdit.getText().toString().trim(), page);
                } else {
                    doGetDriver("", page);
                }
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page advances before sending, so the reply arrives with pg above 1 and appends;
                // onError steps page back if this page fails.
                page++;
                if (!TextUtils.isEmpty(clearEdit.getText().toString().trim())) {
                    doGetDriver(clearEdit.getText().toString().trim(), page);
                } else {
                    doGetDriver("", page);
                }
            }
        });
    }

    /**
     * Sends the new readonly value for one driver while a progress dialog is shown. On a reply
     * with data, it shows a success toast, writes readonly into driversList at position and
     * redraws, so the row changes without a reload. On error the row stays unchanged and only a
     * non-empty message is shown as a toast.
     */
    public void setPermissionEdit(String driver_id, final int readonly, final int position) {
        showProgress(getResources().getString(R.string.date_loading));
        TeamManager.getTeamManager().postDriverVia(driver_id, readonly, new ResultCallback<ResultBean<DriverManagementBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(DriverManagementAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<DriverManagementBean> response) {
                dismissProgress();
                if (response != null && response.getData() != null) {
                    MyToastUtils.showShortToast(DriverManagementAct.this, getResources().getString(R.string.permission_modified_success));
                    driversList.get(position).setReadonly(readonly);
                    driverManagementAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTokenError() {
                // Closes the progress dialog before offering the login prompt.
                dismissProgress();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(DriverManagementAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }
}
