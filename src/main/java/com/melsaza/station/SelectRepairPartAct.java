/*
 * Lets the user pick one repair part for a work order and hands it back to the calling screen as
 * an activity result. Parts are loaded page by page, 15 at a time, from StationManager using the
 * order id and an optional keyword. Pull-to-refresh, load-more and a debounced search box all
 * route into getAllRepairPart, and the shared page field tells each callback whether its reply is
 * still the one expected. Tapping a row opens a name dialog; a non-empty name rewrites that part's
 * fields and finishes with the part in the result intent.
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
import com.melsaza.adapter.SelectRepairPartAdapter;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.RepairPartBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.StationManager;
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

/**
 * 选择零配件活动
 */
public class SelectRepairPartAct extends BaseActivity {
    /**
     * ORDER_ID carries the work order into this screen and PARTS_BEAN carries the chosen part
     * back. REQUEST_CODE and RESULT_CODE let the caller's onActivityResult recognise this
     * exchange.
     */
    public static final String ORDER_ID = "order_id";
    public static final String PARTS_BEAN = "partsBean";
    public static final int REQUEST_CODE=1001;
    public static final int RESULT_CODE=1002;
    @BindView(R.id.clearEdit)
    ClearRowEditText clearEdit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SelectRepairPartAdapter selectRepairPartAdapter;
    /**
     * Page the UI currently expects: it starts at 1, refresh and search reset it to 1, load-more
     * raises it, and a failed later page rolls it back.
     */
    private int page = 1;
    /**
     * The adapter is built with this list object, so the list is only cleared and appended in
     * place, never reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<RepairPartBean.PartsBean> partsBeanList = new ArrayList<>();
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    String orderId;

    /**
     * Takes an Activity because the screen is started for a result with REQUEST_CODE.
     */
    public static void actionStart(Activity context, String order_id) {
        Intent intent = new Intent(context, SelectRepairPartAct.class);
        intent.putExtra(ORDER_ID, order_id);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_select_repair_part;
    }

    @Override
    protected void onDestroy() {
        // Drops any pending debounced search so no request is sent after the screen is gone.
        searchHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_parts_add));
        orderId = getIntent().getStringExtra(ORDER_ID);
        selectRepairPartAdapter = new SelectRepairPartAdapter(this, partsBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(selectRepairPartAdapter);
        // The first load uses an empty keyword and page 1.
        getAllRepairPart("", page);
        setRefresh();
        clearEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: every keystroke cancels the pending search and queues a new one 500 ms
                // later with the trimmed text, so typing five letters quickly sends one request,
                // not five.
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
        selectRepairPartAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                EditDialogHelper editDialogHelper = new EditDialogHelper(SelectRepairPartAct.this);
                editDialogHelper.setTitle(getResources().getString(R.string.project_name));
                editDialogHelper.setOnComfirmClickListener(new EditDialogHelper.OnComfirmClickListener() {
                    @Override
                    public void onclick(String content) {
                        if (!TextUtils.isEmpty(content)) {
                            // Order matters here: the part's current name is copied into
                            // parts_name before name is overwritten with the entered text,
                            // otherwise it would be lost. Ascription is then fixed to "2" and
                            // quantity to "1".
                            partsBeanList.get(position).setParts_name(partsBeanList.get(position).getName());
                            partsBeanList.get(position).setName(content);
                            partsBeanList.get(position).setPart_ascription("2");
                            partsBeanList.get(position).setNumber("1");
                            // Source is "2" for a contract part and "1" otherwise.
                            if (partsBeanList.get(position).isIs_contract()){
                                partsBeanList.get(position).setPart_source("2");
                            }else{
                                partsBeanList.get(position).setPart_source("1");
                            }
                            // The edited list entry is put in the result intent, returned with
                            // RESULT_CODE, and the screen closes; an empty entry instead keeps the
                            // screen open with a toast.
                            Intent intent=new Intent();
                            intent.putExtra(PARTS_BEAN,partsBeanList.get(position));
                            setResult(RESULT_CODE,intent);
                            finish();
                        } else {
                            MyToastUtils.showShortToast(SelectRepairPartAct.this, getResources().getString(R.string.input_project_name));
                        }
                    }
                });
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Requests page pg of 15 parts matching keyword for this order. Every callback first ends the
     * refresh and load-more animations so the layout does not stay spinning.
     */
    public void getAllRepairPart(String keyword, int pg) {
        StationManager.getStationManager().getAllRepairPart(keyword, pg, 15, orderId, new ResultCallback<ResultBean<RepairPartBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // A failed load-more rolls the counter back so the next pull asks for the same
                // page: page 3 fails, page returns to 2, and the next load-more requests 3 again.
                // If a refresh has already reset page to 1, pg no longer equals page and nothing
                // is rolled back.
                if (pg > 1 && pg == page) {
                    page--;
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(SelectRepairPartAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<RepairPartBean> response) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Ignores a reply for a page no longer expected, such as a page-2 reply arriving
                // after a refresh set page back to 1.
                if (pg != page) {
                    return;
                }
                if (response != null) {
                    if (response.getData() != null) {
                        RepairPartBean repairPartBean = response.getData();
                        if (repairPartBean.getParts() != null && repairPartBean.getParts().size() > 0) {
                            // Page 1 replaces the rows; any later page appends to them.
                            if (page == 1) {
                                partsBeanList.clear();
                                partsBeanList.addAll(repairPartBean.getParts());
                            } else {
                                partsBeanList.addAll(repairPartBean.getParts());
                            }
                            selectRepairPartAdapter.notifyDataSetChanged();
                        } else {
                            // An empty page clears the rows only when it is page 1, and switches
                            // load-more off.
                            if (page == 1) {
                                partsBeanList.clear();
                            }
                            selectRepairPartAdapter.notifyDataSetChanged();
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                        // When pagination is present it has the last word on load-more: total 40
                        // with 30 rows loaded keeps it on, 30 of 30 turns it off.
                        if (repairPartBean.getPagination() != null) {
                            if (repairPartBean.getPagination().getTotal() > partsBeanList.size()) {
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
                // An expired login shows a dialog whose confirm button sends the user to the login
                // screen.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(SelectRepairPartAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * 开启刷新事件
     */
    public void setRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 with whatever text is in the search box.
                page = 1;
                if (!TextUtils.isEmpty(clearEdit.getText().toString().trim())) {
                    getAllRepairPart(clearEdit.getText().toString().trim(), page);
                } else {
                    getAllRepairPart("", page);
                }

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page is raised before the call so the pg == page check accepts this reply.
                page++;
                if (!TextUtils.isEmpty(clearEdit.getText().toString().trim())) {
                    getAllRepairPart(clearEdit.getText().toString().trim(), page);
                } else {
                    getAllRepairPart("", page);
                }
            }
        });
    }

    /**
     * 延迟搜索匹配的零配件handler
     */
    Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEARCH_MSG:
                    // Searches only if the box still holds the text this message was queued with;
                    // the page reset makes the results replace the list.
                    if (msg.obj.toString().equals(clearEdit.getText().toString().trim())) {
                        page = 1;
                        getAllRepairPart(clearEdit.getText().toString().trim(), page);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
