/*
 * Lets the user pick one driver from a paged, searchable list and hands the choice back to the
 * caller as an activity result. onCreate loads page 1 with no keyword. After that, three paths
 * call doGetDriver: the debounced search handler, pull-to-refresh and load-more. All of them share
 * the page cursor and driversList, which the adapter draws from, and each callback compares its
 * own pg with page so that only the reply to the latest request changes the list. Tapping a row
 * opens a confirm dialog, and confirming writes the driver's name, mobile and id into the result
 * and finishes.
 */
package com.melsaza.team;

import android.app.Activity;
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
import com.melsaza.adapter.DriverListAdapter;
import com.melsaza.base.OnItemClickListener;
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
 * @Description: 司机列表
 */
public class DriverListAct extends BaseActivity {

    @BindView(R.id.clearEdit)
    ClearRowEditText clearEdit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.layout_empty)
    View vEmptyView;

    private DriverListAdapter driverListAdapter;
    /**
     * Handed to the adapter in onCreate and never reassigned; onResponse clears or appends to it
     * in place before calling notifyDataSetChanged, and item clicks read rows from it by position.
     */
    private List<DriverManagementBean.Drivers> driversList = new ArrayList<>();

    /**
     * Extra keys of the result intent that is set when a driver is confirmed; the id is stored as
     * a String.
     */
    public static final String CONTACT_NAME = "contact_name";
    public static final String CONTACT_TEL = "contact_tel";
    public static final String DRIVER_ID = "driver_id";

    /**
     * The caller starts this screen with REQUEST_CODE through actionStart and should check for
     * RESULT_CODE, which is set only on confirmation; backing out leaves the default cancelled
     * result.
     */
    public static final int REQUEST_CODE = 10001;
    public static final int RESULT_CODE = 10002;

    /**
     * One-based page cursor. Refresh and search reset it to 1, and load-more increments it.
     * onResponse reads the pg argument, not this field, to choose between replacing and appending.
     */
    public int page = 1;

    /**
     * Takes an Activity rather than a Context because startActivityForResult is an Activity
     * method; the chosen driver arrives in that activity's onActivityResult.
     */
    public static void actionStart(Activity context) {
        Intent intent = new Intent(context, DriverListAct.class);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_driver_list;
    }

    @Override
    protected void onDestroy() {
        // Drops any search still waiting out its 500 ms delay, so handleMessage cannot call
        // doGetDriver after the screen is destroyed.
        searchHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_driver_list));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        driverListAdapter = new DriverListAdapter(this, driversList);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(driverListAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The progress dialog shown here is dismissed in onError, onResponse or onTokenError.
        showProgress(getResources().getString(R.string.date_loading));
        // First load uses an empty keyword and page 1, so onResponse replaces the list.
        doGetDriver("", page);

        setRefresh();

        clearEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: each keystroke cancels the pending search and queues a new one 500 ms
                // out, carrying the trimmed text. Typing "ab" quickly first queues "a" and then
                // replaces it with "ab", so a single request for "ab" goes out 500 ms after the
                // last key.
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

        driverListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // position is fixed when the row is tapped; the dialog title and the confirm
                // handler both read driversList at that index when they run.
                DialogHelper dialogHelper = new DialogHelper(DriverListAct.this, DialogHelper.SELECT_DRIVER_List, driversList.get(position).getDriver_name());
                dialogHelper.setOnComfirmClickListener(new DialogHelper.OnComfirmClickListener() {
                    @Override
                    public void onclick() {
                        Intent intent = new Intent();
                        intent.putExtra(CONTACT_NAME, driversList.get(position).getDriver_name());
                        intent.putExtra(CONTACT_TEL, driversList.get(position).getMobile());
                        // Concatenating with "" turns the id into a String, so the caller has to
                        // read DRIVER_ID with getStringExtra.
                        intent.putExtra(DRIVER_ID, "" + driversList.get(position).getDriver_id());
                        setResult(RESULT_CODE, intent);
                        finish();
                    }
                });
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEARCH_MSG:
                    // Drops a message whose text no longer matches the field, so a search runs
                    // only for text that is still there when its delay ends. Resetting page to 1
                    // first makes onResponse replace the list instead of appending to it.
                    if (msg.obj.toString().equals(clearEdit.getText().toString().trim())) {
                        page = 1;
                        doGetDriver(clearEdit.getText().toString().trim(), page);
                    }
                    break;
            }
        }
    };

    /**
     * 下拉刷新加载更多
     */
    public void setRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 with whatever keyword is in the field, so the reload
                // keeps the current search.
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
                // page advances before the request is sent, so onResponse gets pg > 1 and
                // appends.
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
     * Sends one search request for keyword and page pg and applies the reply in the callback. pg
     * is the page this request was made for, while page may move on before the reply arrives; the
     * callbacks compare the two to spot replies that are no longer current.
     */
    public void doGetDriver(String keyword, int pg) {
        TeamManager.getTeamManager().doSearchDriverList(keyword, pg, new ResultCallback<ResultBean<DriverManagementBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                // Rolls back a failed load-more only if no newer request has moved page since. For
                // example, a failed page 3 sets page to 2, so the next load-more asks for page 3
                // again.
                if (pg > 1 && page == pg) {
                    page--;
                }
                // Stops both the refresh and the load-more indicators, because the callback cannot
                // tell which gesture started the request.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(DriverListAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<DriverManagementBean> response) {
                dismissProgress();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // A reply for an outdated page is ignored once the indicators are stopped. If
                // load-more sent pg 3 and a refresh then set page to 1, the late page-3 reply has
                // 3 != 1 and cannot append to the new list.
                if (pg != page) {
                    return;
                }
                if (response != null && response.getData() != null) {
                    DriverManagementBean driverManagementBean = response.getData();
                    if (driverManagementBean.getDrivers() != null && driverManagementBean.getDrivers().size() > 0) {
                        if (pg == 1) {
                            driversList.clear();
                            driversList.addAll(driverManagementBean.getDrivers());
                        } else {
                            driversList.addAll(driverManagementBean.getDrivers());
                        }
                        driverListAdapter.notifyDataSetChanged();

                    } else {
                        // A null or empty driver array clears the list on page 1, and
                        // turns off load-more.
                        if (pg == 1) {
                            driversList.clear();
                        }
                        driverListAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(false);
                    }

                    // When pagination is present it overrides the load-more setting from above:
                    // with a total of 25 and 20 rows loaded, load-more stays on, and at 25 of 25
                    // it turns off. Without pagination the earlier setting stands.
                    if (driverManagementBean.getPagination() != null) {
                        if (driverManagementBean.getPagination().getTotal() > driversList.size()) {
                            smartRefreshLayout.setEnableLoadMore(true);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                }
                // Runs even when the response or its data is null, so the empty view follows
                // whatever the list holds at that point.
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
                dismissProgress();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // The dialog's button sends the user to the login screen through IntentUtil.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(DriverListAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }
}
