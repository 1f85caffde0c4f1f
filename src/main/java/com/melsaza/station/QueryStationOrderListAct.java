package com.melsaza.station;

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
import com.melsaza.adapter.WaitingOrderAdapter;
import com.melsaza.bean.AllOrderListBean;
import com.melsaza.bean.LoginUserBean;
import com.melsaza.bean.OrdersBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.StationManager;
import com.melsaza.utils.DriverUtils;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.utils.SpUserUtil;
import com.melsaza.widget.dialog.EditDialogHelper;
import com.melsaza.widget.dialog.IsFirstConfirmedDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class QueryStationOrderListAct extends BaseActivity {
    public static final String AUTO_NUMBER = "auto_number";//车牌
    public static final String COMPANY_ID = "company_id";//业户id
    public static final String PAYABLE_TYPE = "payable_type";//是否托管
    public static final String SERVICE_ID = "service_id";  //一级站id
    public static final String SECOND_SERVICE_ID = "second_service_id"; //二级站id
    public static final String ORDER_NUMBER = "order_number"; //工单编号
    public static final String STATUS = "status";  //订单状态
    public static final String ORDER_TYPE = "order_type"; //工单类型
    public static final String RESERVE_AT_START = "reserve_at_start";  //预约时间开始
    public static final String RESERVE_AT_END = "reserve_at_end"; //预约时间结束

    @BindView(R.id.rv_list)
    RecyclerView recyclerView; //工单列表
    @BindView(R.id.layout_empty)
    View vEmptyView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.tvNumber)
    TextView tvNumber;

    private int page = 1;
    private int ps = 15;

    private WaitingOrderAdapter waitingOrderAdapter;
    private List<OrdersBean> ordersBeanList = new ArrayList<>();
    private String companyId;
    private int deletePosition;

    private String auto_number;//车牌
    private String company_id;//业户id
    private String payable_type;//是否托管
    private String service_id;  //一级站id
    private String second_service_id; //二级站id
    private String order_number; //工单编号
    private String status;  //订单状态
    private String order_type; //工单类型
    private String reserve_at_start;  //预约时间开始
    private String reserve_at_end; //预约时间结束

    public static void actionStart(Activity context, String auto_number, String company_id, String payable_type, String service_id, String second_service_id, String order_number
    , String status, String order_type, String reserve_at_start, String reserve_at_end){
        Intent intent = new Intent(context, QueryStationOrderListAct.class);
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
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_query_order_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_query_order_list));

        LoginUserBean loginUserBean = DriverUtils.getLoginUser();
        if (loginUserBean != null){
            companyId = loginUserBean.getCompanyId();
        }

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

        waitingOrderAdapter = new WaitingOrderAdapter(this, ordersBeanList, companyId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(waitingOrderAdapter);

        setRefresh();

        waitingOrderAdapter.setOnRefused(new WaitingOrderAdapter.OnRefusedListener() {
            @Override
            public void onRefused(final int position) {
                if ("1".equals(ordersBeanList.get(position).getStatus()) || "11".equals(ordersBeanList.get(position).getStatus())) {
                    //退单
                    final EditDialogHelper editDialogHelper = new EditDialogHelper(QueryStationOrderListAct.this);
                    editDialogHelper.setOnComfirmClickListener(new EditDialogHelper.OnComfirmClickListener() {
                        @Override
                        public void onclick(String content) {
                            if (TextUtils.isEmpty(content)) {
                                MyToastUtils.showShortToast(QueryStationOrderListAct.this, getResources().getString(R.string.input_refuse_reason));
                            } else {
                                deletePosition = position;
                                getRefused(ordersBeanList.get(position).getOrder_id(), content);
                            }
                        }
                    });
                }
            }

            @Override
            public void onReceive(final int position) {
                if ("1".equals(ordersBeanList.get(position).getStatus())) {
                    String loginUserBeanString = SpUserUtil.getLoginUser();
                    if (!TextUtils.isEmpty(loginUserBeanString)) {
                        LoginUserBean loginUserBean = GsonUtils.json2Bean(loginUserBeanString, LoginUserBean.class);
                        if (loginUserBean != null && !TextUtils.isEmpty(loginUserBean.getServices())) {
                            if("0".equals(loginUserBean.getServices())){ //查看是不是单级站
                                //单级站 直接指派技师
                                AssignTechnicianAct.actionStart(QueryStationOrderListAct.this, ordersBeanList.get(position).getOrder_id());
                            }else if("1".equals(loginUserBean.getServices())){
                                final IsFirstConfirmedDialog isFirstConfirmedDialog = new IsFirstConfirmedDialog(QueryStationOrderListAct.this);
                                isFirstConfirmedDialog.setTvYesText(getResources().getString(R.string.assign_second_station));
                                isFirstConfirmedDialog.setTvNoText(getResources().getString(R.string.assign_technician));
                                isFirstConfirmedDialog.setOnClick(new IsFirstConfirmedDialog.IsOnClickListener() {
                                    @Override
                                    public void isOnClick(String flag) {
                                        if (!TextUtils.isEmpty(flag)){
                                            //点击是 指派二级站  点击否 指派技师
                                            if ("1".equals(flag)){
                                                AssignSecondStationAct.actionStart(QueryStationOrderListAct.this,
                                                        ordersBeanList.get(position).getOrder_id());
                                            }else if ("0".equals(flag)){
                                                AssignTechnicianAct.actionStart(QueryStationOrderListAct.this, ordersBeanList.get(position).getOrder_id());

                                            }
                                        }
                                    }
                                });
                                isFirstConfirmedDialog.show();
                            }
                        }
                    }
                } else if ("11".equals(ordersBeanList.get(position).getStatus())) {
                    AssignTechnicianAct.actionStart(QueryStationOrderListAct.this, ordersBeanList.get(position).getOrder_id());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        smartRefreshLayout.autoRefresh();
    }

    public void getQueryOrderList(final int page, int ps, String auto_number, String company_id, String is_trusteeship, String service_id,
                                  String second_service_id, String order_number, String status, String order_type, String reserve_at_start, String reserve_at_end) {
        StationManager.getStationManager().getQueryOrderList(page, ps, auto_number, company_id, is_trusteeship, service_id, second_service_id, order_number,
                status, order_type, reserve_at_start, reserve_at_end, new ResultCallback<ResultBean<AllOrderListBean>>() {
                    @Override
                    public void onError(int status, String errorMsg) {
                        dismissProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        if (page > 1 && page == QueryStationOrderListAct.this.page) {
                            QueryStationOrderListAct.this.page--;
                        }
                        if (!TextUtils.isEmpty(errorMsg)) {
                            MyToastUtils.showShortToast(QueryStationOrderListAct.this, errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(ResultBean<AllOrderListBean> response) {
                        dismissProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        if (response != null && response.getData() != null) {
                            AllOrderListBean stationOrderListBean = response.getData();
                            if (stationOrderListBean.getOrders() != null && stationOrderListBean.getOrders().size() > 0) {
                                if (page == 1) {
                                    ordersBeanList.clear();
                                }
                                ordersBeanList.addAll(stationOrderListBean.getOrders());
                                waitingOrderAdapter.notifyDataSetChanged();
                            } else {
                                if (page == 1) {
                                    ordersBeanList.clear();
                                }
                                waitingOrderAdapter.notifyDataSetChanged();
                                smartRefreshLayout.setEnableLoadMore(false);
                            }

                            if (stationOrderListBean.getPagination() != null) {
                                if (stationOrderListBean.getPagination().getTotal() > ordersBeanList.size()) {
                                    smartRefreshLayout.setEnableLoadMore(true);
                                } else {
                                    smartRefreshLayout.setEnableLoadMore(false);
                                }
                                int totalPage = 0;
                                if (stationOrderListBean.getPagination().getTotal() % stationOrderListBean.getPagination().getPs() == 0) {
                                    totalPage = stationOrderListBean.getPagination().getTotal() / stationOrderListBean.getPagination().getPs();
                                } else {
                                    totalPage = stationOrderListBean.getPagination().getTotal() / stationOrderListBean.getPagination().getPs() + 1;
                                }
                                tvNumber.setText("共" + stationOrderListBean.getPagination().getTotal() + "条     当前" + stationOrderListBean.getPagination().getPg()
                                        + "页   共" + totalPage + "页");
                            }

                        }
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
                        dismissProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                IntentUtil.intentLogin(QueryStationOrderListAct.this);
                            }
                        }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
                    }
                });
    }

    // 注册刷新和加载更多的监听
    public void setRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // 下拉刷新时会调用此方法
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getQueryOrderList(page, ps, auto_number, company_id, payable_type, service_id, second_service_id, order_number
                        , status, order_type, reserve_at_start, reserve_at_end);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            // 加载更多时会调用此方法
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getQueryOrderList(page, ps, auto_number, company_id, payable_type, service_id, second_service_id, order_number
                        , status, order_type, reserve_at_start, reserve_at_end);
            }
        });
    }

    //退单
    public void getRefused(String order_id, String refuse_reason) {
        showProgress(getResources().getString(R.string.date_loading));
        StationManager.getStationManager().getRecede(order_id, refuse_reason, new ResultCallback<ResultBean<AllOrderListBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(QueryStationOrderListAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<AllOrderListBean> response) {
                dismissProgress();
                MyToastUtils.showShortToast(QueryStationOrderListAct.this, getResources().getString(R.string.return_order_success));
                ordersBeanList.remove(deletePosition);
                waitingOrderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(QueryStationOrderListAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }
}
