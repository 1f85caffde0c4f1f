/*
 * Shows a technician's paged, refreshable order list, with their name and a sign-out action.
 * onCreate puts the adapter over ordersBeanList, sets the refresh listeners, loads page 1 and
 * reads the stored login user for the name. Pull-to-refresh resets pg to 1 and load-more raises
 * it; both call getAllOrderList. Its callback clears the shared list on page 1 or appends to it,
 * turns load-more on or off from the pagination total, and swaps the empty view. Sign-out asks for
 * confirmation, calls the server, then clears the session and push alias and tag and opens
 * sign-in.
 */
package com.melsaza.station;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.activity.SignInActivity;
import com.melsaza.adapter.WaitingOrderAdapter;
import com.melsaza.bean.AllOrderListBean;
import com.melsaza.bean.LoginUserBean;
import com.melsaza.bean.OrdersBean;
import com.melsaza.bean.PaginationBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.driver.DriverManager;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.StationManager;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.utils.SpUserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 技师端主页
 */
public class TechnicianMainAct extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.layout_empty)
    View vEmptyView;
    @BindView(R.id.tvName)
    TextView tvName;

    /**
     * Holds ordersBeanList itself, so callbacks change that list and then call
     * notifyDataSetChanged.
     */
    private WaitingOrderAdapter waitingOrderAdapter;

    /**
     * The same list object the adapter shows; assigning a new list here would cut it off from the
     * adapter, so it is only cleared and filled.
     */
    private List<OrdersBean> ordersBeanList = new ArrayList<>();

    /**
     * Current page, counting from 1: refresh resets it to 1, load-more raises it before the
     * request, and a failed request lowers it again.
     */
    private int pg = 1;
    /**
     * Rows asked for per page; the pagination check compares the server total against the rows
     * held after each page.
     */
    private int ps = 15;
    /**
     * Passed unchanged to every list request; nothing in this class changes it.
     */
    private String operate = "1";

    /**
     * Starts the screen with no extras; all it shows is fetched from the server or read from the
     * stored login.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TechnicianMainAct.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_technician_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //加载列表
        waitingOrderAdapter = new WaitingOrderAdapter(this, ordersBeanList, null);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(waitingOrderAdapter);

        //设置刷新
        setRefresh();

        //加载数据
        getAllOrderList(operate, pg, ps);

        //显示技师名字
        String loginUserBeanString = SpUserUtil.getLoginUser();
        // The stored user is JSON. An empty string, a failed parse or a blank name leaves tvName
        // with its layout text.
        if (!TextUtils.isEmpty(loginUserBeanString)) {
            LoginUserBean loginUserBean = GsonUtils.json2Bean(loginUserBeanString, LoginUserBean.class);
            if (loginUserBean != null && !TextUtils.isEmpty(loginUserBean.getName())) {
                tvName.setText(loginUserBean.getName());
            }
        }

    }

    @OnClick({
            R.id.tvLoginOut,
    })
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.tvLoginOut:
                // Sign-out runs only when the dialog is confirmed; dismissing it leaves the
                // session as it is.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        doLoginOut();
                    }
                }, getResources().getString(R.string.prompt), getResources().getString(R.string.determine_login_out));
                break;
        }
    }

    /**
     * 设置refresh
     */
    public void setRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the callback clear the list before adding results, so old
                // rows are replaced.
                pg = 1;
                getAllOrderList(operate, pg, ps);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with pages 1 and 2 loaded this asks for page 3; if that request
                // fails, onError puts the field back to 2.
                pg++;
                getAllOrderList(operate, pg, ps);
            }
        });
    }


    /**
     * 获取列表
     */
    public void getAllOrderList(String operate, int pg, int ps) {
        // The parameters hide the fields of the same names. Inside the callbacks pg is the page
        // this call asked for, fixed when it was made, while the field is written only through
        // TechnicianMainAct.this.pg.
        StationManager.getStationManager().getTechnicianAllOrderList(
                operate, pg, ps,
                new ResultCallback<ResultBean<AllOrderListBean>>() {
                    @Override
                    public void onError(int status, String errorMsg) {
                        // Either refresh or load-more may have started this call, so every
                        // callback stops both indicators.
                        dismissProgress();
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();

                        if (!TextUtils.isEmpty(errorMsg)) {
                            MyToastUtils.showShortToast(TechnicianMainAct.this, errorMsg);
                        }

                        // A failed load-more gives its page back so the next attempt requests it again.
                        if (pg > 1) {
                            TechnicianMainAct.this.pg = pg - 1;
                        }
                    }

                    @Override
                    public void onResponse(ResultBean<AllOrderListBean> response) {
                        dismissProgress();
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();

                        // A null response or null data leaves the list and the load-more state
                        // unchanged; only the empty-view check below runs.
                        if (response != null && response.getData() != null) {
                            //取数据
                            AllOrderListBean stationOrderListBean = response.getData();
                            if (stationOrderListBean.getOrders() != null && stationOrderListBean.getOrders().size() > 0) {
                                // Page 1 replaces the rows and later pages append, so pages 1 and
                                // 2 of 15 leave 30 rows.
                                if (pg == 1) {//刷新逻辑
                                    ordersBeanList.clear();
                                }
                                ordersBeanList.addAll(stationOrderListBean.getOrders());

                                waitingOrderAdapter.notifyDataSetChanged();
                            } else {
                                // A null or empty order list turns load-more off, and on page 1 it
                                // also clears everything shown. The pagination check below may
                                // switch load-more back on.
                                if (pg == 1) {
                                    ordersBeanList.clear();
                                }
                                waitingOrderAdapter.notifyDataSetChanged();
                                smartRefreshLayout.setEnableLoadMore(false);
                            }

                            //是否能够加载更多
                            if (response.getData().getPagination() != null) {
                                PaginationBean paginationBean = response.getData().getPagination();
                                // Load-more stays on while the server total is larger than the
                                // rows held. With total 40, 30 rows keep it on; after the next
                                // page brings 40 rows it turns off.
                                if (paginationBean.getTotal() > ordersBeanList.size()) {
                                    smartRefreshLayout.setEnableLoadMore(true);
                                } else {
                                    smartRefreshLayout.setEnableLoadMore(false);
                                }
                            }
                        }


                        // Runs on every response, even a null one, so an empty list always shows
                        // the empty view instead of the list.
                        if (ordersBeanList.size() == 0) {
                            vEmptyView.setVisibility(View.VISIBLE);
                            rv_list.setVisibility(View.GONE);
                        } else {
                            vEmptyView.setVisibility(View.GONE);
                            rv_list.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onTokenError() {
                        dismissProgress();
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();

                        // A token failure shows a dialog whose confirm button goes to login
                        // through IntentUtil; the list stays as it was.
                        showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                IntentUtil.intentLogin(TechnicianMainAct.this);
                            }
                        }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
                    }
                });
    }


    /**
     * 退出登录接口
     */
    private void doLoginOut() {
        // The fully qualified name is needed because the simple name DriverManager already refers
        // to the imported com.melsaza.driver class used for signOut.
        com.melsaza.http.manager.DriverManager.getDriverManager().doLogOut(new ResultCallback<ResultBean<Object>>() {
            @Override
            public void onError(int status, String errorMsg) {
                // A failed server sign-out only shows the message; the local session stays and the
                // screen stays open.
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(TechnicianMainAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<Object> response) {
                // On success the local session is cleared, the push alias and tag are removed,
                // sign-in is opened, and finish takes this screen off the back stack.
                DriverManager.signOut(TechnicianMainAct.this);
                //移除别名
                JPushInterface.deleteAlias(TechnicianMainAct.this, 1);
                //移除标签
                Set<String> setString = new HashSet<>();
                // The set holds only this one tag, so deleteTags removes just it.
                setString.add("technicianTag");
                JPushInterface.deleteTags(TechnicianMainAct.this, 1, setString);
                startActivity(new Intent(TechnicianMainAct.this, SignInActivity.class));
                finish();
            }

            @Override
            public void onTokenError() {
                // This path also clears the local session and removes the push alias and tag.
                DriverManager.signOut(TechnicianMainAct.this);
                JPushInterface.deleteAlias(TechnicianMainAct.this, 1);
                Set<String> setString = new HashSet<>();
                setString.add("technicianTag");
                JPushInterface.deleteTags(TechnicianMainAct.this, 1, setString);
                startActivity(new Intent(TechnicianMainAct.this, SignInActivity.class));
                finish();
            }
        });
    }



}
