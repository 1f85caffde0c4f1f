/*
 * Lists the cars that can be bound to a driver in a paged list with pull-to-refresh, load-more and
 * a delayed keyword search. It then binds the car the user picks and returns to the caller. Every
 * load goes through getCarList, which uses the shared page counter to ignore stale replies and to
 * roll back a failed load-more. Text changes post a delayed message to searchHandler, which
 * reloads page 1 only if the text has not changed since. A successful bind sets RESULT and
 * finishes, so the caller started through actionStart receives it in onActivityResult.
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
import com.melsaza.adapter.CarBindingAdapter;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.CarBindBean;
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

public class CarBindingAct extends BaseActivity {
    public static final String DRIVER_ID = "driver_id";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Request code used by actionStart; RESULT is the result code set after a successful bind.
     */
    public static final int REQUEST = 10001;
    public static final int RESULT = 10002;
    List<CarBindBean.CarBean> carBeanList = new ArrayList<>();
    public CarBindingAdapter carBindingAdapter;
    @BindView(R.id.clearEdit)
    ClearRowEditText clearEdit;
    private String driverId;
    /**
     * Last page requested, starting at 1. Refresh and search reset it to 1 and load-more raises
     * it; getCarList compares each reply's page against it.
     */
    private int page = 1;

    public static void actionStart(Activity context, String driverId) {
        Intent intent = new Intent(context, CarBindingAct.class);
        intent.putExtra(DRIVER_ID, driverId);
        context.startActivityForResult(intent, REQUEST);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_car_binding;
    }

    @Override
    protected void onDestroy() {
        // Drops pending search messages so that handleMessage cannot call getCarList after the
        // activity is destroyed.
        searchHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_car_binding));
        driverId = getIntent().getStringExtra(DRIVER_ID);
        carBindingAdapter = new CarBindingAdapter(this, carBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(carBindingAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Every getCarList callback dismisses this progress indicator, whether the load succeeds
        // or fails.
        showProgress(getResources().getString(R.string.date_loading));
        getCarList("", page);
        setRefresh();
        clearEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke cancels the pending search and queues a new one 500 ms later, so
                // only a pause in typing triggers a query. The trimmed text travels in msg.obj so
                // the handler can check that it is still current.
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
        carBindingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                DialogHelper dialogHelper = new DialogHelper(CarBindingAct.this, "car_binding", "");
                dialogHelper.setOnComfirmClickListener(new DialogHelper.OnComfirmClickListener() {
                    @Override
                    public void onclick() {
                        // The car is looked up by the clicked position only when the user
                        // confirms, and its numeric auto_id is turned into a String for the
                        // request.
                        getCarBind(driverId, carBeanList.get(position).getAuto_id() + "");
                    }
                });
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    /**
     * pg is sent to the server and also decides in onResponse whether results replace or
     * append.
     */
    public void getCarList(String keyword, final int pg) {
        // All three callbacks end the refresh and load-more animations, since the request may have
        // come from either gesture or from a search.
        TeamManager.getTeamManager().getCarList(keyword, pg, driverId,
                new ResultCallback<ResultBean<CarBindBean>>() {
                    @Override
                    public void onError(int status, String errorMsg) {
                        dismissProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Undoes the increment from a failed load-more so that the same page is
                        // asked for again. For example, if loading page 3 fails, page goes back to
                        // 2 and the next load-more asks for 3. When a refresh has already reset
                        // page, pg no longer equals page and nothing changes.
                        if (pg > 1 && pg == page) {
                            page--;
                        }
                        if (!TextUtils.isEmpty(errorMsg)) {
                            MyToastUtils.showShortToast(CarBindingAct.this, errorMsg);
                        }

                    }

                    @Override
                    public void onResponse(ResultBean<CarBindBean> response) {
                        dismissProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Ignores replies for a page other than the current one. For example, a
                        // page-2 reply that arrives after a refresh has set page to 1 would
                        // otherwise append old rows.
                        if (pg != page) {
                            return;
                        }
                        if (response != null) {
                            if (response.getData() != null) {
                                CarBindBean carBindBean = response.getData();
                                // Page 1 replaces the list and later pages append to it. An empty
                                // page 1 clears the list, and any empty page turns off load-more.
                                if (carBindBean.getAutos() != null && carBindBean.getAutos().size() > 0) {
                                    if (pg == 1) {
                                        carBeanList.clear();
                                        carBeanList.addAll(carBindBean.getAutos());
                                    } else {
                                        carBeanList.addAll(carBindBean.getAutos());
                                    }
                                    carBindingAdapter.notifyDataSetChanged();
                                } else {
                                    if (pg == 1) {
                                        carBeanList.clear();
                                    }
                                    carBindingAdapter.notifyDataSetChanged();
                                    smartRefreshLayout.setEnableLoadMore(false);
                                }
                                if (carBindBean.getPagination() != null) {
                                    // This check overrides the one in the empty branch. For
                                    // example, with a total of 25 and pages of 10, load-more stays
                                    // on at 10 and 20 rows and turns off once the list holds 25.
                                    if (carBindBean.getPagination().getTotal() > carBeanList.size()) {
                                        smartRefreshLayout.setEnableLoadMore(true);
                                    } else {
                                        smartRefreshLayout.setEnableLoadMore(false);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onTokenError() {
                        dismissProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // When the login token fails, a dialog is shown whose button opens the
                        // login screen.
                        showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                IntentUtil.intentLogin(CarBindingAct.this);
                            }
                        }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
                    }
                });
    }

    public void setRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Both branches send the trimmed field text, because an empty trimmed text is the
                // same as "". Load-more below uses the same keyword.
                if (!TextUtils.isEmpty(clearEdit.getText().toString().trim())) {
                    getCarList(clearEdit.getText().toString().trim(), page);
                } else {
                    getCarList("", page);
                }
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // getCarList's onError lowers this again if the request fails.
                page++;
                if (!TextUtils.isEmpty(clearEdit.getText().toString().trim())) {
                    getCarList(clearEdit.getText().toString().trim(), page);
                } else {
                    getCarList("", page);
                }
            }
        });
    }

    /**
     * Binds the chosen car to the given driver. Any non-null reply counts as success.
     */
    public void getCarBind(String driver_id, String auto_id) {
        TeamManager.getTeamManager().getAutoBinding(driver_id, auto_id, new ResultCallback<ResultBean<CarBindBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(CarBindingAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<CarBindBean> response) {
                if (response != null) {
                    MyToastUtils.showShortToast(CarBindingAct.this, getResources().getString(R.string.binding_car_success));
                    // Hands RESULT to the activity that called actionStart, then closes this
                    // screen.
                    setResult(RESULT);
                    finish();
                }
            }

            @Override
            public void onTokenError() {
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(CarBindingAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * Created when the activity is constructed, so it handles messages on that thread's looper,
     * which is the main thread.
     */
    Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEARCH_MSG:
                    // Runs the search only if the text saved in the message still matches the
                    // field. In that case it restarts from page 1.
                    if (msg.obj.toString().equals(clearEdit.getText().toString().trim())) {
                        page = 1;
                        getCarList(clearEdit.getText().toString().trim(), page);
                    }
                    break;
            }
        }
    };

}
