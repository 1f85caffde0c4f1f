/*
 * Lists the service stations an order can be passed to, with search, paging and pull-to-refresh,
 * and assigns the order to the chosen station with a note. Search typing is debounced through
 * searchHandler, which reloads page 1 once the text has stayed unchanged for 500 ms. Every load
 * goes through getServiceList, whose callbacks drop replies for a page or query that is no longer
 * current, so late answers cannot mix results. Tapping a station opens a note dialog. Confirming
 * it calls getAssignSecondStation, which on success opens the submitted screen and closes this
 * one.
 */
package com.melsaza.station;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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
import com.melsaza.adapter.SecondStationAdapter;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.CarBindBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.SecondStationBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.StationManager;
import com.melsaza.team.SubmittedSuccessfullyAct;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.ClearRowEditText;
import com.melsaza.widget.dialog.EditDialogHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AssignSecondStationAct extends BaseActivity {
    public static final String ORDER_ID = "order_id";

    /**
     * The order id travels in the ORDER_ID extra and is used by every list request and by the
     * assignment.
     */
    public static void actionStart(Activity context,String orderId) {
        Intent intent = new Intent(context, AssignSecondStationAct.class);
        intent.putExtra(ORDER_ID,orderId);
        context.startActivity(intent);
    }

    @BindView(R.id.clearEdit)
    ClearRowEditText clearEdit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    public SecondStationAdapter secondStationAdapter;
    /**
     * Station rows, refilled in place because the adapter was built on this list object.
     */
    List<SecondStationBean.ServicesBean> servicesBeanList = new ArrayList<>();
    /**
     * Current page, starting at 1. Load-more raises it before its request, and a failed later page
     * lowers it back.
     */
    private int page = 1;
    private String  orderId;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_assign_second_station;
    }

    @Override
    protected void onDestroy() {
        // Removing every pending message keeps a debounced search from firing after the screen is
        // gone; the null token matches all of them.
        searchHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_assign_second_station));
        orderId = getIntent().getStringExtra(ORDER_ID);
        secondStationAdapter = new SecondStationAdapter(this,servicesBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(secondStationAdapter);
        // Only the first load shows the progress dialog; later loads rely on the refresh layout's
        // own indicators.
        showProgress(getResources().getString(R.string.date_loading));
        getServiceList("",page);
        setRefresh();
        clearEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit replaces any pending search, so a request goes out only 500 ms after
                // the last keystroke.
                if (searchHandler.hasMessages(SEARCH_MSG)) {
                    searchHandler.removeMessages(SEARCH_MSG);
                }

                Message msg = Message.obtain();
                msg.what = SEARCH_MSG;
                // The trimmed text rides in the message so the handler can check that the box
                // still holds it.
                msg.obj = s.toString().trim();
                searchHandler.sendMessageDelayed(msg, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        secondStationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                EditDialogHelper editDialogHelper = new EditDialogHelper(AssignSecondStationAct.this);
                editDialogHelper.setTitle(getResources().getString(R.string.assign_order_note));

                // The station name becomes the dialog's second title only when it is non-empty.
                if(!TextUtils.isEmpty(servicesBeanList.get(position).getName())){
                    editDialogHelper.setSecondTitle(servicesBeanList.get(position).getName());
                }
                editDialogHelper.setOnComfirmClickListener(new EditDialogHelper.OnComfirmClickListener() {
                    @Override
                    public void onclick(String content) {
                       // Sends the tapped row's company id as the target station and the dialog
                       // text as the remark.
                       getAssignSecondStation(orderId,servicesBeanList.get(position).getCompany_id(),content);
                    }
                });

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    /**
     * Created on the main thread, so messages are handled there, where the search box can be read.
     */
    Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEARCH_MSG:
                    // Skips a message whose text no longer matches the box. For example, if "ab"
                    // was queued and the box now reads "abc", that message does nothing.
                    if (msg.obj.toString().equals(clearEdit.getText().toString().trim())) {
                        // A new search always starts again from page 1.
                        page = 1;
                        getServiceList(clearEdit.getText().toString().trim(),page);
                    }

                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Asks for 15 stations per page for this order, filtered by query. The page parameter shadows
     * the field, which is reached as AssignSecondStationAct.this.page.
     */
    public void getServiceList(final String query,final int page)
    {
        StationManager.getStationManager().getStationAllOrderList(orderId,query, page,15,new ResultCallback<ResultBean<SecondStationBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                // Both indicators are finished, whichever gesture started the request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Undoes the load-more increment only if no newer request has moved the page
                // since. If page 3 fails while the field is still 3, the field goes back to 2;
                // page 1 is never lowered.
                if (page > 1 && page == AssignSecondStationAct.this.page) {
                    AssignSecondStationAct.this.page--;
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(AssignSecondStationAct.this, errorMsg);
                }

            }

            @Override
            public void onResponse(ResultBean<SecondStationBean> response) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Stale replies are dropped. A reply for page 2 after a refresh reset the field to
                // 1 is discarded, and so is a reply for "a" once the box reads "ab".
                if (page != AssignSecondStationAct.this.page
                        || !query.equals(clearEdit.getText().toString().trim())) {
                    return;
                }
                if(response != null && response.getData() != null){
                    SecondStationBean secondStationBean = response.getData();

                    if(secondStationBean.getServices() != null && secondStationBean.getServices().size() > 0){

                        // Page 1 replaces the rows and later pages append to them.
                        if (AssignSecondStationAct.this.page == 1) {
                            servicesBeanList.clear();
                            servicesBeanList.addAll(secondStationBean.getServices());
                        } else {
                            servicesBeanList.addAll(secondStationBean.getServices());
                        }
                        secondStationAdapter.notifyDataSetChanged();
                    }else {
                        // An empty page 1 clears the list, so a search with no matches shows no
                        // rows; load-more is then switched off.
                        if (page == 1) {
                            servicesBeanList.clear();
                        }
                        secondStationAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                    // When pagination is present it has the final say on load-more and can
                    // override the branch above. A total of 40 with 30 rows loaded enables it, and
                    // 40 rows loaded disables it.
                    if(secondStationBean.getPagination() != null){
                        if (secondStationBean.getPagination().getTotal() > servicesBeanList.size()) {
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
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(AssignSecondStationAct.this);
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
                // Both branches pass the trimmed text, since an empty box trims to "" as well.
                if(!TextUtils.isEmpty(clearEdit.getText().toString().trim())){
                    getServiceList(clearEdit.getText().toString().trim(),page);
                }else {
                    getServiceList("",page);
                }
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, and onError lowers it back if this page
                // fails.
                page++;
                if(!TextUtils.isEmpty(clearEdit.getText().toString().trim())){
                    getServiceList(clearEdit.getText().toString().trim(),page);
                }else {
                    getServiceList("",page);
                }
            }
        });
    }

    /**
     * Sends the assignment without a progress dialog.
     */
    public void getAssignSecondStation(String orderId ,String second_service_id ,String remark)
    {
        StationManager.getStationManager().getAssignSecondStation( orderId ,second_service_id,remark,new ResultCallback<ResultBean<CarBindBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(AssignSecondStationAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<CarBindBean> response) {
                // Any non-null response counts as success: it shows a toast, opens the submitted
                // screen with "2", and closes this screen.
                if (response != null) {
                    MyToastUtils.showShortToast(AssignSecondStationAct.this,getResources().getString(R.string.assign_second_station_success));

                    SubmittedSuccessfullyAct.actionStart(AssignSecondStationAct.this,"2");
                    finish();
                }
            }

            @Override
            public void onTokenError() {
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(AssignSecondStationAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });


    }
}
