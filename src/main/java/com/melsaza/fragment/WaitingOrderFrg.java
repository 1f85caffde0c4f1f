package com.melsaza.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.adapter.WaitingOrderAdapter;
import com.melsaza.base.BaseFrg;
import com.melsaza.bean.AllOrderListBean;
import com.melsaza.bean.LoginUserBean;
import com.melsaza.bean.OrdersBean;
import com.melsaza.bean.PaginationBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.StationManager;
import com.melsaza.station.AssignSecondStationAct;
import com.melsaza.station.AssignTechnicianAct;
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

/**
 * 说明：待接订单，待确认订单
 */
public class WaitingOrderFrg extends BaseFrg {
    public static final String OPERATE = "operate";
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.layout_empty)
    View vEmptyView;
    private WaitingOrderAdapter waitingOrderAdapter;
    private List<OrdersBean> ordersBeanList = new ArrayList<>();
    private String operate = "1";
    private int pg = 1;
    private int ps = 15;
    private String companyId;
    private int deletePosition;

    public static WaitingOrderFrg newInstance(String operate) {
        Bundle args = new Bundle();
        args.putString(OPERATE, operate);
        WaitingOrderFrg fragment = new WaitingOrderFrg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_waiting_order, null);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        operate = getArguments().getString(OPERATE);
        LoginUserBean loginUserBean = DriverUtils.getLoginUser();
        if (loginUserBean != null) {
            companyId = loginUserBean.getCompanyId();
        }
        waitingOrderAdapter = new WaitingOrderAdapter(getActivity(), ordersBeanList, companyId);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(waitingOrderAdapter);
        setRefresh();
        getAllOrderList(operate, pg, ps);
        //点击回单回调
        waitingOrderAdapter.setOnRefused(new WaitingOrderAdapter.OnRefusedListener() {
            @Override
            public void onRefused(final int position) {
                //判断是待接订单、待确认订单则进入回单界面
                if ("1".equals(ordersBeanList.get(position).getStatus())
                        || "11".equals(ordersBeanList.get(position).getStatus())) {
                    EditDialogHelper editDialogHelper = new EditDialogHelper(getActivity());
                    editDialogHelper.setOnComfirmClickListener(new EditDialogHelper.OnComfirmClickListener() {
                        @Override
                        public void onclick(String content) {
                            if (TextUtils.isEmpty(content)) {
                                MyToastUtils.showShortToast(getActivity(), getResources().getString(R.string.input_refuse_reason));
                            } else {
                                deletePosition = position;
                                getRefused(ordersBeanList.get(position).getOrder_id(), content);

                            }
                        }
                    });
                }
            }

            @Override
            //接单回调
            public void onReceive(final int position) {
                //判断是待接订单则根据是否是两级站点，指派技师或二级站点
                if ("1".equals(ordersBeanList.get(position).getStatus())) {
                    String loginUserBeanString = SpUserUtil.getLoginUser();
                    if (!TextUtils.isEmpty(loginUserBeanString)) {
                        LoginUserBean loginUserBean = GsonUtils.json2Bean(loginUserBeanString, LoginUserBean.class);
                        if (loginUserBean != null && !TextUtils.isEmpty(loginUserBean.getServices())) {
                            if ("0".equals(loginUserBean.getServices())) {
                                AssignTechnicianAct.actionStart(getActivity(), ordersBeanList.get(position).getOrder_id());
                            } else if ("1".equals(loginUserBean.getServices()))
                                //如果是两级站点，选择是二级站点或者技师
                                {
                                    IsFirstConfirmedDialog isFirstConfirmedDialog = new IsFirstConfirmedDialog(getActivity());
                                    isFirstConfirmedDialog.setTvYesText(getResources().getString(R.string.assign_second_station));
                                    isFirstConfirmedDialog.setTvNoText(getResources().getString(R.string.assign_technician));
                                    isFirstConfirmedDialog.setOnClick(new IsFirstConfirmedDialog.IsOnClickListener() {
                                        @Override
                                        public void isOnClick(String flag) {
                                            if (!TextUtils.isEmpty(flag)) {
                                                if ("1".equals(flag)) {
                                                    AssignSecondStationAct.actionStart(getActivity(), ordersBeanList.get(position).getOrder_id());
                                                } else if ("0".equals(flag)) {
                                                    AssignTechnicianAct.actionStart(getActivity(), ordersBeanList.get(position).getOrder_id());
                                                }
                                            }
                                        }
                                    });
                                    isFirstConfirmedDialog.show();
                                }
                        }
                    }
                }
                //如果待确认，则直接进入选择技师界面
                else if ("11".equals(ordersBeanList.get(position).getStatus())) {
                    AssignTechnicianAct.actionStart(getActivity(), ordersBeanList.get(position).getOrder_id());

                }
            }
        });
        waitingOrderAdapter.setOnCopy(new WaitingOrderAdapter.OnCopyListener() {
            @Override
            public void onCopy(int position) {
                if (!TextUtils.isEmpty(ordersBeanList.get(position).getOrder_number())) {
                    copy(ordersBeanList.get(position).getOrder_number());
                    MyToastUtils.showShortToast(getActivity(), "复制单号成功");
                }
            }
        });

    }

    /**
     * 说明:刷新加载
     */
    public void setRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pg = 1;
                getAllOrderList(operate, pg, ps);

            }


        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pg += 1;
                getAllOrderList(operate, pg, ps);
            }
        });
    }


    /**
     * 说明:获取不同状态订单列表
     */
    public void getAllOrderList(String operate, final int pg, final int ps) {
        StationManager.getStationManager().getAllOrderList(operate, pg, ps, new ResultCallback<ResultBean<AllOrderListBean>>() {

            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (pg > 1 && pg == WaitingOrderFrg.this.pg) {
                    WaitingOrderFrg.this.pg = pg - 1;
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(getActivity(), errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<AllOrderListBean> response) {
                dismissProgress();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                if (response != null && response.getData() != null) {
                    AllOrderListBean stationOrderListBean = response.getData();
                    if (stationOrderListBean.getOrders() != null && stationOrderListBean.getOrders().size() > 0) {
                        //第一页的清空数据再加载
                        if (pg == 1) {
                            ordersBeanList.clear();
                        }
                        ordersBeanList.addAll(stationOrderListBean.getOrders());
                        waitingOrderAdapter.notifyDataSetChanged();
                    } else {
                        if (pg == 1) {
                            ordersBeanList.clear();
                        }
                        waitingOrderAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                    if (response.getData().getPagination() != null) {
                        PaginationBean paginationBean = response.getData().getPagination();
                        if (paginationBean.getTotal() > ordersBeanList.size()) {
                            smartRefreshLayout.setEnableLoadMore(true);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                }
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
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                                          @Override
                                          public void onClick(SweetAlertDialog sweetAlertDialog) {
                                              IntentUtil.intentLogin(getActivity());
                                          }
                                      }, getResources().getString(R.string.warm_prompt),
                        getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * 说明:回单订单
     */
    public void getRefused(String order_id, String refuse_reason) {
        showProgress(getResources().getString(R.string.date_loading));
        StationManager.getStationManager().getRecede(order_id, refuse_reason, new ResultCallback<ResultBean<AllOrderListBean>>() {

            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(getActivity(), errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<AllOrderListBean> response) {
                dismissProgress();
                MyToastUtils.showShortToast(getActivity(), getResources().getString(R.string.return_order_success));
                ordersBeanList.remove(deletePosition);
                waitingOrderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                                          @Override
                                          public void onClick(SweetAlertDialog sweetAlertDialog) {
                                              IntentUtil.intentLogin(getActivity());
                                          }
                                      }, getResources().getString(R.string.warm_prompt),
                        getResources().getString(R.string.logon_failure));
            }
        });
    }

    //回到第一页并自动刷新列表
    public void setNewIntent() {
        pg = 1;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.autoRefresh();
        }
    }

    //复制
    private void copy(String data) {
        // 获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData clipData = ClipData.newPlainText(null, data);
        // 把数据集设置（复制）到剪贴板
        clipboard.setPrimaryClip(clipData);
    }

}
