/*
 * Shows the operation log of one order as a vertical list. actionStart puts the order id into the
 * intent, and onCreate reads it back, attaches the adapter to orderOperationLogBeanList and
 * requests the log through TeamManager. A successful response replaces the list's contents in
 * place and notifies the adapter. Tapping an entry that carries order info opens a
 * LogContrastDialog with that info, and a token error offers a jump to the login screen.
 */
package com.melsaza.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.adapter.OrderOperationLogAdapter;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.OrderOperationLogBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.dialog.LogContrastDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单操作日志
 */
public class OrderOperationLogAct extends BaseActivity {

    /**
     * The constant ORDER_ID.
     */
    public static final String ORDER_ID = "order_id";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private OrderOperationLogAdapter orderOperationLogAdapter;

    /**
     * The Order operation log bean list.
     */
    List<OrderOperationLogBean> orderOperationLogBeanList = new ArrayList<>();

    private String orderId;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_order_operation_log;
    }

    /**
     * Action start.
     *
     * @param context the context
     * @param orderId the order id
     */
    public static void actionStart(Context context, String orderId) {
        Intent intent = new Intent(context, OrderOperationLogAct.class);
        intent.putExtra(ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getResources().getString(R.string.title_order_operate_log));

        // Null when the activity was started without the ORDER_ID extra, and passed on to the
        // request unchanged.
        orderId = getIntent().getStringExtra(ORDER_ID);

        orderOperationLogAdapter = new OrderOperationLogAdapter(this, orderOperationLogBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(orderOperationLogAdapter);

        getOrderOperationLog(orderId);

        orderOperationLogAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Entries whose order info is null or empty ignore the tap, so no empty comparison
                // dialog is opened.
                if (orderOperationLogBeanList.get(position).getOrder_info() != null && orderOperationLogBeanList.get(position).getOrder_info().size() > 0) {
                    new LogContrastDialog(OrderOperationLogAct.this, orderOperationLogBeanList.get(position).getOrder_info());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * 获取操作日志记录
     */
    public void getOrderOperationLog(String orderId) {
        // The progress indicator shown here is dismissed at the start of each of the three
        // callbacks, so it never stays up after any kind of reply.
        showProgress(getResources().getString(R.string.date_loading));
        TeamManager.getTeamManager().getOrderOperationLog(orderId, new ResultCallback<ResultBean<List<OrderOperationLogBean>>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                dismissProgress();
                // An empty error message only hides the progress, with no toast shown.
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(OrderOperationLogAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<List<OrderOperationLogBean>> resultBean) {
                dismissProgress();
                // A null result or null data leaves the previous entries on screen, while an empty
                // data list clears them.
                if (resultBean != null) {
                    if (resultBean.getData() != null) {
                        orderOperationLogBeanList.clear();
                        orderOperationLogBeanList.addAll(resultBean.getData());
                        orderOperationLogAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                //未登录或者登录失效
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        //跳转至登录界面
                        IntentUtil.intentLogin(OrderOperationLogAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }
}
