/*
 * Shows a paged list of orders matching up to ten search filters handed over by the caller.
 * actionStart packs the filters into intent extras; onCreate copies them into fields, binds the
 * adapter to the shared ordersBeanList and installs the refresh and load-more listeners. Each
 * onResume triggers a refresh that reloads page 1, and each load-more asks for the next page with
 * the same filters. The request callbacks replace or extend the list, switch load-more on or off
 * from the server's total, show a total and page summary, and swap between the list and the empty
 * view.
 */
package com.melsaza.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.adapter.TeamOrderUnderwayAdapter;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.AllOrderListBean;
import com.melsaza.bean.OrdersBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 查询订单列表
 */
public class QueryOrderListAct extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.layout_empty)
    View vEmptyView;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    private TeamOrderUnderwayAdapter teamOrderUnderwayAdapter;

    /**
     * page is the page number of the most recent request: onRefresh sets it to 1, onLoadMore
     * raises it before asking, and onError lowers it again when that later page fails. ps is the
     * page size sent with every request.
     */
    private int page = 1;
    private int ps = 15;
    /**
     * The same list object is given to the adapter and indexed by the click handler, so the
     * callbacks change it only through clear and addAll followed by notifyDataSetChanged, never by
     * replacing it.
     */
    private List<OrdersBean> ordersBeanList = new ArrayList<>();

    /**
     * Each key constant names an extra written by actionStart and read back in onCreate into the
     * field below it. The fields are sent unchanged with every page request, and an extra that was
     * never put reads back as null.
     */
    public static final String AUTO_NUMBER = "auto_number";
    private String auto_number;
    public static final String COMPANY_ID = "company_id";
    private String company_id;
    public static final String PAYABLE_TYPE = "payable_type";
    private String payable_type;
    public static final String SERVICE_ID = "service_id";
    private String service_id;
    public static final String SECOND_SERVICE_ID = "second_service_id";
    private String second_service_id;
    public static final String ORDER_NUMBER = "order_number";
    private String order_number;
    public static final String STATUS = "status";
    private String status;
    public static final String ORDER_TYPE = "order_type";
    private String order_type;
    public static final String RESERVE_AT_START = "reserve_at_start";
    private String reserve_at_start;
    public static final String RESERVE_AT_END = "reserve_at_end";
    private String reserve_at_end;

    /**
     * All ten filters are Strings passed straight through, so callers must keep the parameter
     * order exactly. Any of them may be null.
     */
    public static void actionStart(Activity activity, String auto_number, String company_id, String payable_type,
                                   String service_id, String second_service_id, String order_number,
                                   String status, String order_type,
                                   String reserve_at_start, String reserve_at_end) {
        Intent intent = new Intent(activity, QueryOrderListAct.class);
        intent.putExtra(AUTO_NUMBER, auto_number);
        intent.putExtra(COMPANY_ID, company_id);
        intent.putExtra(PAYABLE_TYPE, payable_type);
        intent.putExtra(SERVICE_ID, service_id);
        intent.putExtra(SECOND_SERVICE_ID, second_service_id);
        intent.putExtra(ORDER_NUMBER, order_number);
        intent.putExtra(STATUS, status);
        intent.putExtra(ORDER_TYPE, order_type);
        intent.putExtra(RESERVE_AT_START, reserve_at_start);
        intent.putExtra(RESERVE_AT_END, reserve_at_end);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_query_order_list;
    }

    /**
     * setRefresh runs here, before the first refresh. That refresh comes from autoRefresh in
     * onResume, which needs the listener already in place. A tapped row opens the detail screen
     * with its order_id converted to a String.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_query_order_list));
        Intent intent = getIntent();
        auto_number = intent.getStringExtra(AUTO_NUMBER);
        company_id = intent.getStringExtra(COMPANY_ID);
        payable_type = intent.getStringExtra(PAYABLE_TYPE);
        service_id = intent.getStringExtra(SERVICE_ID);
        second_service_id = intent.getStringExtra(SECOND_SERVICE_ID);
        order_number = intent.getStringExtra(ORDER_NUMBER);
        status = intent.getStringExtra(STATUS);
        order_type = intent.getStringExtra(ORDER_TYPE);
        reserve_at_start = intent.getStringExtra(RESERVE_AT_START);
        reserve_at_end = intent.getStringExtra(RESERVE_AT_END);

        teamOrderUnderwayAdapter = new TeamOrderUnderwayAdapter(this, ordersBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(teamOrderUnderwayAdapter);
        setRefresh();
        teamOrderUnderwayAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TeamMaintenanceOrderDetailAct.actionStart(QueryOrderListAct.this, ordersBeanList.get(position).getOrder_id() + "");
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * This runs on first start and again on every return to this screen, for example after the
     * detail screen closes. Each time the list is reloaded from page 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 查询订单列表
     */
    public void getQueryOrderList(final int pg, int ps, String auto_number, String company_id, String payable_type,
                                  String service_id, String second_service_id, String order_number,
                                  String status, String order_type,
                                  String reserve_at_start, String reserve_at_end) {
        // pg is final so the callbacks can compare it with the current page field once the reply
        // arrives. Replies update the shared list, the pagination label and the empty view.
        TeamManager.getTeamManager().getQueryOrderList(pg, ps, auto_number, company_id, payable_type,
                service_id, second_service_id, order_number,
                status, order_type,
                reserve_at_start, reserve_at_end, new ResultCallback<ResultBean<AllOrderListBean>>() {
                    @Override
                    public void onError(int status, String errorMsg) {
                        // All three callbacks stop both the refresh and the load-more indicators,
                        // because either kind of request may have started the call.
                        dismissProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // A failed later page is requested again on the next load-more.
                        if (pg > 1 && page == pg) {
                            // The page == pg check leaves page alone if a refresh reset it while
                            // this request was pending. If page 3 fails while page is still 3,
                            // page goes back to 2 and the next load-more asks for 3 again.
                            page--;
                        }
                        if (!TextUtils.isEmpty(errorMsg)) {
                            MyToastUtils.showShortToast(QueryOrderListAct.this, errorMsg);
                        }

                    }

                    @Override
                    public void onResponse(ResultBean<AllOrderListBean> response) {
                        dismissProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        if (response != null && response.getData() != null) {
                            AllOrderListBean allOrderListBean = response.getData();
                            if (allOrderListBean.getOrders() != null && allOrderListBean.getOrders().size() > 0) {
                                // A page-1 reply replaces the list, while later pages are appended
                                // after the rows already shown.
                                if (pg == 1) {
                                    ordersBeanList.clear();
                                }
                                ordersBeanList.addAll(allOrderListBean.getOrders());
                                teamOrderUnderwayAdapter.notifyDataSetChanged();
                            } else {
                                if (pg == 1) {
                                    ordersBeanList.clear();
                                }
                                teamOrderUnderwayAdapter.notifyDataSetChanged();
                                // A page with no orders turns load-more off. The pagination check
                                // below may turn it back on.
                                smartRefreshLayout.setEnableLoadMore(false);
                            }

                            if (allOrderListBean.getPagination() != null) {
                                // Load-more stays on only while the server's total is larger than
                                // the number of rows held. With a total of 40, load-more stays on
                                // at 30 rows and turns off at 40.
                                if (allOrderListBean.getPagination().getTotal() > ordersBeanList.size()) {
                                    smartRefreshLayout.setEnableLoadMore(true);
                                } else {
                                    smartRefreshLayout.setEnableLoadMore(false);
                                }
                                int totalPage = 0;
                                // This is ceiling division using the server's page size. A total
                                // of 31 with ps 15 gives 2 + 1 = 3 pages, and a total of 30 gives
                                // exactly 2.
                                if (allOrderListBean.getPagination().getTotal() % allOrderListBean.getPagination().getPs() == 0) {
                                    totalPage = allOrderListBean.getPagination().getTotal() / allOrderListBean.getPagination().getPs();
                                } else {
                                    totalPage = allOrderListBean.getPagination().getTotal() / allOrderListBean.getPagination().getPs() + 1;
                                }
                                // The label shows the total count, the current page as reported by
                                // the server, and the computed page count.
                                tvNumber.setText("共" + allOrderListBean.getPagination().getTotal() + "条     " +
                                        "当前" + allOrderListBean.getPagination().getPg() + "页   " +
                                        "共" + totalPage + "页");
                            }
                        }
                        // This runs even when the response or its data is null. In that case the
                        // rows already held decide whether the empty view is shown.
                        if (ordersBeanList.size() == 0) {
                            vEmptyView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            vEmptyView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onTokenError() {
                        //令牌错误,需要重新登录
                        dismissProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // An expired login shows a prompt. Confirming it sends the user to the
                        // login screen, and the list is left unchanged.
                        showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                                                  @Override
                                                  public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                      IntentUtil.intentLogin(QueryOrderListAct.this);
                                                  }
                                              }, getResources().getString(R.string.warm_prompt),
                                getResources().getString(R.string.logon_failure));
                    }
                });
    }

    /**
     * 分页
     */
    public void setRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always starts over at page 1, and the reply to that request clears the
                // old rows.
                page = 1;
                getQueryOrderList(page, ps, auto_number, company_id, payable_type,
                        service_id, second_service_id, order_number,
                        status, order_type,
                        reserve_at_start, reserve_at_end);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request so the callback sees the page it asked for.
                // onError undoes this on failure.
                page++;
                getQueryOrderList(page, ps, auto_number, company_id, payable_type,
                        service_id, second_service_id, order_number,
                        status, order_type,
                        reserve_at_start, reserve_at_end);
            }
        });
    }
}
