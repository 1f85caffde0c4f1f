/*
 * Shows a paged, searchable list of driver groups fetched through TeamManager and binds the chosen
 * one to the auto id passed in by actionStart. The first load, pull-to-refresh, load-more and the
 * debounced search box all go through getRouteLine, and they share the page counter, which each
 * callback checks to drop or undo results. Tapping a row opens a confirm dialog, and confirming
 * calls getLineBind. On a successful bind the activity returns RESULT to the caller that started
 * it with REQUEST, then closes.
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
import com.melsaza.adapter.RouteBindingAdapter;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.RouteBindingBean;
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
 * 绑定线路
 */

public class RouteBindingAct extends BaseActivity {
    /**
     * Request code passed to startActivityForResult by actionStart; RESULT is the result code set
     * after a successful bind.
     */
    public static final int REQUEST = 10001;
    public static final int RESULT = 10003;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.clearEdit)
    ClearRowEditText clearEdit;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    public RouteBindingAdapter routeBindingAdapter;
    /**
     * Shared with the adapter by reference, so it is only cleared and appended in place and
     * followed by notifyDataSetChanged; assigning a new list would leave the adapter showing the
     * old one.
     */
    private List<RouteBindingBean.RouteLineBean> routeLineBeanList = new ArrayList<>();

    /**
     * Current 1-based page; every fetch path writes it before requesting, and the callbacks
     * compare their own pg against it to spot stale or failed pages.
     */
    private int page = 1;
    private int ps = 15;
    private String autoId;
    public static final String AUTO_ID = "auto_id";

    public static void actionStart(Activity context, String autoId) {
        Intent intent = new Intent(context, RouteBindingAct.class);
        intent.putExtra(AUTO_ID, autoId);
        context.startActivityForResult(intent, REQUEST);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_car_binding;
    }

    @Override
    protected void onDestroy() {
        // Drops any queued search message so a pending debounce cannot start a request against a
        // destroyed activity.
        searchHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_route_binding));
        // Held unchanged and sent as the auto id when a row is confirmed; it is null if the caller
        // gave no extra.
        autoId = getIntent().getStringExtra(AUTO_ID);
        routeBindingAdapter = new RouteBindingAdapter(RouteBindingAct.this, routeLineBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RouteBindingAct.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(routeBindingAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(RouteBindingAct.this, DividerItemDecoration.VERTICAL));
        showProgress(getResources().getString(R.string.date_loading));
        // First load uses an empty keyword and page 1; the progress shown just above is dismissed
        // in each of the three callbacks.
        getRouteLine("", page, ps);
        setRefresh();
        clearEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: each keystroke cancels the queued search and queues a new one 500 ms
                // later, so typing "abc" quickly leaves only the "abc" message to fire.
                if (searchHandler.hasMessages(SEARCH_MSG)) {
                    searchHandler.removeMessages(SEARCH_MSG);
                }
                Message message = Message.obtain();
                message.what = SEARCH_MSG;
                // The trimmed text is stored so the handler can check it still matches the box
                // when the delay ends.
                message.obj = s.toString().trim();
                searchHandler.sendMessageDelayed(message, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        /**
         * 添加adapter监听事件
         */
        routeBindingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                DialogHelper dialogHelper = new DialogHelper(RouteBindingAct.this, DialogHelper.LINE_BINDING, "");
                dialogHelper.setOnComfirmClickListener(new DialogHelper.OnComfirmClickListener() {
                    @Override
                    public void onclick() {
                        // The position is read when the user confirms; the id is appended to "" to
                        // pass it as a String.
                        getLineBind(autoId, routeLineBeanList.get(position).getDriver_group_id() + "");
                    }
                });
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * 设置刷新
     */
    public void setRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes onResponse clear the list instead of appending, and makes
                // any in-flight later page stale.
                page = 1;
                // Both branches send the trimmed box text, since an empty trimmed text equals the
                // empty keyword.
                if (!TextUtils.isEmpty(clearEdit.getText().toString().trim())) {
                    getRouteLine(clearEdit.getText().toString().trim(), page, ps);
                } else {
                    getRouteLine("", page, ps);
                }
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request is sent; if it fails, onError moves it back so
                // the next load-more asks for the same page again.
                page++;
                if (!TextUtils.isEmpty(clearEdit.getText().toString().trim())) {
                    getRouteLine(clearEdit.getText().toString().trim(), page, ps);
                } else {
                    getRouteLine("", page, ps);

                }
            }
        });
    }

    /**
     * 获取司机组信息
     */
    public void getRouteLine(String keyword, int pg, int ps) {
        TeamManager.getTeamManager().getAutoLine(keyword, pg, ps, new ResultCallback<ResultBean<RouteBindingBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Rolls back only a load-more that is still the latest request; for example, a
                // failed page 3 sets page back to 2, while a failed page 1 is never decremented.
                if (pg > 1 && pg == page) {
                    page--;
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(RouteBindingAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<RouteBindingBean> resultBean) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Spinners are finished first, then stale results are dropped; for example, if a
                // refresh set page to 1 while page 2 was loading, the page 2 response has pg 2 and
                // is ignored.
                if (pg != page) {
                    return;
                }
                if (resultBean != null && resultBean.getData() != null) {
                    RouteBindingBean routeBindingBean = resultBean.getData();
                    if (routeBindingBean.getDriverGroup() != null && routeBindingBean.getDriverGroup().size() > 0) {
                        // Page 1 replaces the list (refresh, new search); later pages append.
                        if (page == 1) {
                            routeLineBeanList.clear();
                            routeLineBeanList.addAll(routeBindingBean.getDriverGroup());
                        } else {
                            routeLineBeanList.addAll(routeBindingBean.getDriverGroup());
                        }
                        routeBindingAdapter.notifyDataSetChanged();
                    } else {
                        if (page == 1) {
                            routeLineBeanList.clear();
                            routeBindingAdapter.notifyDataSetChanged();
                        }
                        // An empty page turns load-more off; the pagination check below can turn
                        // it back on when a total is given.
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                    if (routeBindingBean.getPaginationBean() != null) {
                        // With total 40 and ps 15: after page 1 the list has 15 and 40 > 15 keeps
                        // load-more on, after page 2 it has 30, and after page 3 it has 40, so
                        // load-more turns off.
                        if (routeBindingBean.getPaginationBean().getTotal() > routeLineBeanList.size()) {
                            smartRefreshLayout.setEnableLoadMore(true);
                        } else {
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
                // An expired session stops the list and offers the login screen through the
                // dialog's button.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(RouteBindingAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * 绑定线路
     */
    public void getLineBind(String auto_id, String driver_group_id) {
        TeamManager.getTeamManager().getLineBinding(auto_id, driver_group_id, new ResultCallback<ResultBean<RouteBindingBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(RouteBindingAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<RouteBindingBean> resultBean) {
                // A null body does nothing, so the activity stays open; any non-null body counts
                // as success.
                if (resultBean != null) {
                    MyToastUtils.showShortToast(RouteBindingAct.this, getResources().getString(R.string.binding_road_success));
                    // The result is set before finish so the caller sees RESULT for its REQUEST.
                    setResult(RESULT);
                    finish();
                }
            }

            @Override
            public void onTokenError() {
                // As with the list request, a token error sends the user to login only after they
                // tap the dialog.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(RouteBindingAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * 输入停止500毫秒后按关键字重新搜索
     */
    Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEARCH_MSG:
                    // Runs only if the box still holds the text captured when the message was
                    // queued, then restarts from page 1 with that keyword.
                    if (msg.obj.toString().equals(clearEdit.getText().toString().trim())) {
                        page = 1;
                        getRouteLine(clearEdit.getText().toString().trim(), page, ps);
                    }
                    break;
            }
        }
    };
}
