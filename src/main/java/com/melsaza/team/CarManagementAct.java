/*
 * Shows a paged, searchable list of the team's cars: pages come from TeamManager.doSearchCarList,
 * fill autoBeanList for CarManagementAdapter, and the screen switches between the list and an
 * empty view. Three paths start a request: the first load in onCreate, a 500 ms debounced search
 * on the ClearRowEditText through searchHandler, and the pull-to-refresh and load-more listeners
 * of the SmartRefreshLayout. All of them share the page field. Each callback compares the page it
 * requested with the current one, so replies to superseded requests are not merged into the list.
 * The title bar's right action opens TrailerManagementAct, and onDestroy drops pending search
 * messages.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.adapter.CarManagementAdapter;
import com.melsaza.bean.CarManagementBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.ClearRowEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CarManagementAct extends BaseActivity {

    /**
     * This method passes no extras; the screen loads its first unfiltered page by itself.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CarManagementAct.class);
        context.startActivity(intent);
    }

    public CarManagementAdapter carManagementAdapter;
    /**
     * This is the 1-based page of the latest request. Refresh and search reset it to 1, load-more
     * increments it before it sends a request, and onError steps it back when a later page fails.
     */
    private int page = 1;
    /**
     * The adapter holds this list by reference, so the list is only cleared and appended in place
     * and is never replaced.
     */
    private List<CarManagementBean.AutoBean> autoBeanList = new ArrayList<>();
    @BindView(R.id.layout_empty)
    View vEmptyView;
    @BindView(R.id.clearEdit)
    ClearRowEditText clearEdit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_car_management;
    }

    @Override
    protected void onDestroy() {
        // Pending search messages are removed so that a delayed search cannot run against the
        // views of a destroyed activity.
        searchHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_car_management));
        setRightOnClick(getResources().getString(R.string.title_trailer_management), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrailerManagementAct.actionStart(CarManagementAct.this);
            }
        });
        carManagementAdapter = new CarManagementAdapter(this, autoBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(carManagementAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // This progress indicator is dismissed by onError, onResponse or onTokenError of the
        // first doGetCar call.
        showProgress(getResources().getString(R.string.date_loading));
        // An empty filter string asks for all cars, starting at page 1.
        doGetCar("", page);
        setRefresh();

        clearEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: only search once typing has paused for 500 ms
                if (searchHandler.hasMessages(SEARCH_MSG)) {
                    searchHandler.removeMessages(SEARCH_MSG);
                }
                // The trimmed text travels in the message so that handleMessage can check it is
                // still the current input.
                Message msg = Message.obtain();
                msg.what = SEARCH_MSG;
                msg.obj = s.toString().trim();
                searchHandler.sendMessageDelayed(msg, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread here, so handleMessage may touch views.
     */
    Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEARCH_MSG:
                    // A search runs only if the queued text still equals the field's trimmed text.
                    // For example, with the message "A1" pending and the field now reading "A12",
                    // the message is skipped. A matching search restarts at page 1.
                    if (msg.obj.toString().equals(clearEdit.getText().toString().trim())) {
                        page = 1;
                        doGetCar(clearEdit.getText().toString().trim(), page);
                    }
                    break;
            }
        }
    };

    /**
     * Requests one page for a plate-number filter, where an empty string means no filter. The page
     * argument is captured as final so that each callback knows which request it answers.
     */
    public void doGetCar(String strVehicleNo, final int page) {
        TeamManager.getTeamManager().doSearchCarList(strVehicleNo, page, new ResultCallback<ResultBean<CarManagementBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // Only a failed later page rolls back, and only if no newer request has changed
                // page since. Example: load-more raises page to 3, and request 3 fails. Page
                // returns to 2, so the next load-more asks for page 3 again.
                if (page > 1 && page == CarManagementAct.this.page) {
                    CarManagementAct.this.page--;
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(CarManagementAct.this,errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<CarManagementBean> response) {
                dismissProgress();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // Stale replies are dropped. If refresh set page to 1 while page 3 was in flight,
                // the page-3 reply returns here without touching the list, although the progress
                // and refresh indicators above are already stopped.
                if (page != CarManagementAct.this.page) {
                    return;
                }
                if (response != null && response.getData() != null) {
                    CarManagementBean carManagementBean = response.getData();
                    if (carManagementBean != null) {
                        if (carManagementBean.getAutos() != null && carManagementBean.getAutos().size() > 0) {
                            // Page 1 replaces the whole list, and any later page is appended to
                            // it.
                            if (CarManagementAct.this.page == 1) {
                                autoBeanList.clear();
                                autoBeanList.addAll(carManagementBean.getAutos());
                            } else {
                                autoBeanList.addAll(carManagementBean.getAutos());
                            }
                            carManagementAdapter.notifyDataSetChanged();
                        } else {
                            // An empty page clears the list only when it is page 1, and it turns
                            // load-more off; the pagination check below can switch load-more back
                            // on.
                            if (CarManagementAct.this.page == 1) {
                                autoBeanList.clear();
                            }
                            carManagementAdapter.notifyDataSetChanged();
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                        if (carManagementBean.getPagination() != null) {
                            // Load-more stays enabled while the server's total exceeds the number
                            // of rows shown. For example, a total of 25 with 20 loaded enables it,
                            // and 25 loaded disables it.
                            if (carManagementBean.getPagination().getTotal() > autoBeanList.size()) {
                                smartRefreshLayout.setEnableLoadMore(true);
                            } else {
                                smartRefreshLayout.setEnableLoadMore(false);
                            }
                        }

                    }
                }
                // This visibility switch also runs when the response or its data is null, and it
                // then reflects whatever the list already holds.
                if (autoBeanList.size() == 0) {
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
                // On a token failure, a prompt appears whose confirm button sends the user to
                // login; the page counter is left unchanged on this path.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(CarManagementAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    public void setRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh keeps the current search text, so pulling down reloads the first page of
                // the filtered results.
                page = 1;
                if (!TextUtils.isEmpty(clearEdit.getText().toString().trim())) {
                    doGetCar(clearEdit.getText().toString().trim(), page);
                } else {
                    doGetCar("", page);
                }
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request is sent, and onError undoes the step if
                // this page fails.
                page++;
                if (!TextUtils.isEmpty(clearEdit.getText().toString().trim())) {
                    doGetCar(clearEdit.getText().toString().trim(), page);
                } else {
                    doGetCar("", page);
                }
            }
        });
    }

    /**
     * Shows a 300 by 340 pixel drop-down under the given view with two entries, and tapping either
     * entry only dismisses the window.
     */
    public void showPopupWindow(View view) {
        View globalView = LayoutInflater.from(this).inflate(R.layout.popupwindow_operation, null);
        TextView tvMaintenance = globalView.findViewById(R.id.tvMaintenance);
        TextView tvApplyMessageSet = globalView.findViewById(R.id.tvApplyMessageSet);

        final PopupWindow window = new PopupWindow(globalView, 300, 340);
        tvApplyMessageSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        tvMaintenance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });

        // A focusable window that is also touchable outside closes on an outside tap or on the
        // back key.
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();
        window.showAsDropDown(view, 0, 0);
    }
}
