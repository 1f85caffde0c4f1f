/*
 * Lists technicians page by page and assigns a chosen main technician plus optional helpers to one
 * order. onCreate reads the order id from the intent, wires the adapter to listSingleTechnician,
 * installs the "assign" title action, loads page 1 and attaches the refresh and load-more
 * listeners. Paging state lives in the page field, which the listeners move and the response and
 * error callbacks read. Assignment goes through requestSendTechnician, which on success closes
 * this screen and opens the submitted-success screen.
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

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.adapter.SingleTechnicianAdapter;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.SingleTechnicianBean;
import com.melsaza.bean.TechnicianBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.StationManager;
import com.melsaza.team.SubmittedSuccessfullyAct;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.dialog.EditDialogHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：单个技师
 */
public class SingleTechnicianAct extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Intent extra key under which actionStart stores the order id and onCreate reads it back.
     */
    public static final String ORDER_ID = "order_id";

    private SingleTechnicianAdapter singleTechnicianAdapter;
    private String orderId;// 订单ID
    private String master_user_id = "";// 主技师ID
    /**
     * Page number of the last request. The refresh listener resets it to 1, load-more increments
     * it before requesting, and a failure rolls it back.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter. It is changed in place, so the adapter sees each
     * update after notifyDataSetChanged.
     */
    private List<TechnicianBean> listSingleTechnician = new ArrayList<>();
    private List<String> selectList = new ArrayList<>();

    //跳转方法
    public static void actionStart(Context context, String order_id) {
        Intent intent = new Intent(context, SingleTechnicianAct.class);
        intent.putExtra(ORDER_ID, order_id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_single_technician;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getResources().getString(R.string.title_assign_technician));

        orderId = getIntent().getStringExtra(ORDER_ID);

        singleTechnicianAdapter = new SingleTechnicianAdapter(SingleTechnicianAct.this, listSingleTechnician);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(singleTechnicianAdapter);

        setRightOnClick(getResources().getString(R.string.assign), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty list the tap does nothing. Otherwise the selected rows are split
                // into the main technician id and the helper ids. If several selected rows are
                // marked main, the later one in the list overwrites the earlier.
                if (listSingleTechnician.size() > 0) {
                    // Both are reset before each scan so that an earlier tap's choices do not
                    // carry over.
                    selectList.clear();
                    master_user_id = "";
                    for (int i = 0; i < listSingleTechnician.size(); i++) {
                        if (listSingleTechnician.get(i).isSelect()) {
                            if (listSingleTechnician.get(i).isMain()) {
                                master_user_id = listSingleTechnician.get(i).getUser_id();
                            } else {
                                selectList.add(listSingleTechnician.get(i).getUser_id());
                            }
                        }
                    }
                    // A main technician is required; selecting helpers alone only produces a
                    // toast.
                    if (TextUtils.isEmpty(master_user_id)) {
                        MyToastUtils.showShortToast(SingleTechnicianAct.this, getResources().getString(R.string.select_mian_assign_technician));
                    } else {
                        EditDialogHelper editDialogHelper = new EditDialogHelper(SingleTechnicianAct.this);
                        editDialogHelper.setTitle(getResources().getString(R.string.assign_order_note));
                        editDialogHelper.setOnComfirmClickListener(new EditDialogHelper.OnComfirmClickListener() {
                            @Override
                            public void onclick(String result) {
                                // The note typed in the dialog becomes the remark sent with the
                                // assignment.
                                requestSendTechnician(orderId, master_user_id, selectList, result);
                            }
                        });
                    }
                }
            }
        });

        getTechnicians(page);
        setRefresh();
    }

    /**
     * 获取技师列表
     */
    public void getTechnicians(int pg) {
        // Requests five technicians per page. The callbacks below read the page field rather than
        // pg, so the caller must first set the field to the requested page, as both listeners do.
        StationManager.getStationManager().getTechnicians("", pg, 5, new ResultCallback<ResultBean<SingleTechnicianBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Undoes the load-more increment so a retry asks for the same page again. A failed
                // request for page 3 leaves page at 2, and the next load-more asks for 3 again.
                if (page > 1) {
                    page--;
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(SingleTechnicianAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<SingleTechnicianBean> response) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (response != null && response.getData() != null) {
                    SingleTechnicianBean singleTechnicianBean = response.getData();
                    if (singleTechnicianBean.getTechnicians() != null && singleTechnicianBean.getTechnicians().size() > 0) {
                        // Page 1 replaces the list, so a pull-to-refresh does not append
                        // duplicates; later pages append.
                        if (page == 1) {
                            listSingleTechnician.clear();
                        }
                        listSingleTechnician.addAll(singleTechnicianBean.getTechnicians());
                        singleTechnicianAdapter.notifyDataSetChanged();
                    } else {
                        // An empty or missing technician list clears what is shown only on page 1,
                        // and turns off load-more.
                        if (page == 1) {
                            listSingleTechnician.clear();
                        }
                        singleTechnicianAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                    // Without braces, the else pairs with the inner if, so missing pagination
                    // leaves load-more as set above. Otherwise load-more stays on while the total
                    // exceeds the rows held. With a total of 12 and five per page, 5 and 10 rows
                    // keep it on, and 12 rows turn it off.
                    if (singleTechnicianBean.getPagination() != null)
                    if (singleTechnicianBean.getPagination().getTotal() > listSingleTechnician.size()) {
                        smartRefreshLayout.setEnableLoadMore(true);
                    }else {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // An expired login shows a prompt whose confirm button goes to the login screen.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(SingleTechnicianAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    public void setRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                getTechnicians(page);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The increment happens before the request so the callbacks see the new page.
                ++page;
                getTechnicians(page);
            }
        });
    }

    /**
     * 分配技师
     */
    public void requestSendTechnician(String order_id, String master_user_id, List<String> user_ids, String remark) {
        // Every callback dismisses this progress indicator, so it never stays on screen after a
        // reply.
        showProgress(getResources().getString(R.string.date_request));
        StationManager.getStationManager().getSend(order_id, master_user_id, user_ids, remark, new ResultCallback<ResultBean<SingleTechnicianBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                MyToastUtils.showShortToast(SingleTechnicianAct.this, errorMsg);
            }

            @Override
            public void onResponse(ResultBean<SingleTechnicianBean> response) {
                dismissProgress();
                MyToastUtils.showShortToast(SingleTechnicianAct.this, getResources().getString(R.string.order_assign_technician_success));
                // finish runs before the next screen starts, so pressing back on the success
                // screen does not return here.
                finish();
                SubmittedSuccessfullyAct.actionStart(SingleTechnicianAct.this, "2");
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(SingleTechnicianAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }
}
