/*
 * Shows a searchable, paged list of second-level stations for the company id passed in by
 * actionStart, and returns the tapped station to the calling activity. Typing in clearEdit is
 * debounced through searchHandler, then getServiceList runs with page reset to 1. Pull-to-refresh
 * and load-more in setRefresh also drive getServiceList. The field page is the shared cursor:
 * refresh and search reset it, load-more advances it, and a failed load-more rolls it back.
 * Responses are written into servicesBeanList, which the adapter reads directly, so every change
 * to the list is followed by notifyDataSetChanged.
 */
package com.melsaza.team;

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
import com.melsaza.adapter.TeamSecondStationAdapter;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.SecondStationBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.ClearRowEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级站
 */

public class TeamSecondStationAct extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.clearEdit)
    ClearRowEditText clearEdit;

    /**
     * The caller passes this to startActivityForResult through actionStart and should expect
     * RESULT_CODE with the COMPANY_ID and SERVICE_NAME extras in onActivityResult.
     */
    public static final int REQUEST_CODE = 1003;

    public static final int RESULT_CODE = 1005;
    /**
     * The same key carries the incoming company id and, on return, the company id of the chosen
     * station.
     */
    public static final String COMPANY_ID = "company_id";

    public static final String SERVICE_NAME = "service_name";

    private String companyId;

    public TeamSecondStationAdapter teamSecondStationAdapter;

    /**
     * The adapter holds this same list instance, so it is only cleared and appended in place,
     * never reassigned.
     */
    List<SecondStationBean.ServicesBean> servicesBeanList = new ArrayList<>();

    /**
     * A 1-based page cursor that onResponse compares with the page a reply was requested for.
     */
    private int page = 1;

    public static void actionStart(Activity context, String companyId) {
        Intent intent = new Intent(context, TeamSecondStationAct.class);
        intent.putExtra(COMPANY_ID, companyId);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_assign_second_station;
    }

    @Override
    protected void onDestroy() {
        // Drops any queued debounced search so that no search can fire after the activity is
        // destroyed.
        searchHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("二级站");
        companyId = getIntent().getStringExtra(COMPANY_ID);

        teamSecondStationAdapter = new TeamSecondStationAdapter(this, servicesBeanList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(teamSecondStationAdapter);

        // Each callback in getServiceList dismisses this dialog, whether the request succeeds or
        // fails.
        showProgress(getResources().getString(R.string.date_loading));
        getServiceList("", page);

        setRefresh();

        clearEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke cancels the pending search, so only the last text typed within
                // 500 ms is searched.
                if (searchHandler.hasMessages(SEARCH_MSG)) {
                    //去掉队列里相同的消息
                    searchHandler.removeMessages(SEARCH_MSG);
                }
                Message msg = Message.obtain();
                msg.what = SEARCH_MSG;
                // The trimmed text is carried with the message so the handler can check that it
                // still matches the box when the message fires.
                msg.obj = s.toString().trim();
                searchHandler.sendMessageDelayed(msg, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        teamSecondStationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // The position indexes servicesBeanList, the list the adapter renders, so the
                // returned id and name belong to the tapped row.
                intent.putExtra(COMPANY_ID, servicesBeanList.get(position).getCompany_id());
                intent.putExtra(SERVICE_NAME, servicesBeanList.get(position).getName());
                setResult(RESULT_CODE, intent);
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEARCH_MSG:
                    // A search runs only if the text has not changed since the message was posted.
                    // For example, if "ab" was posted and the box now reads "abc", that message is
                    // ignored.
                    if (msg.obj.toString().equals(clearEdit.getText().toString().trim())) {
                        page = 1;
                        getServiceList(clearEdit.getText().toString().trim(), page);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Loads one page of 15 second-level stations for companyId, filtered by keyword. onResponse
     * reads the page field, not pageNo, so callers keep the two equal.
     */
    public void getServiceList(String keyword, int pageNo) {
        // Requests 15 items per page. The callback clears both refresh and load-more indicators in
        // every branch, so the layout never stays in a loading state.
        TeamManager.getTeamManager().getSecondServices(companyId, keyword, pageNo, 15, new ResultCallback<ResultBean<SecondStationBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // This rolls back a failed load-more so the next pull asks for the same page
                // again. For example, page goes from 2 to 3, the request fails, and page returns
                // to 2. A page-1 failure, or a reply for a page that is no longer current, leaves
                // page alone.
                if (pageNo > 1 && page == pageNo) {
                    page--;
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(TeamSecondStationAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<SecondStationBean> response) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // A reply for a page other than the current one is discarded, such as a page 3
                // reply arriving after a refresh has reset page to 1.
                if (pageNo != page) {
                    return;
                }
                if (response != null && response.getData() != null) {
                    SecondStationBean secondStationBean = response.getData();
                    if (secondStationBean.getServices() != null && secondStationBean.getServices().size() > 0) {
                        // Page 1 replaces the list and later pages append to it.
                        if (page == 1) {
                            servicesBeanList.clear();
                            servicesBeanList.addAll(secondStationBean.getServices());
                        } else {
                            servicesBeanList.addAll(secondStationBean.getServices());
                        }
                        teamSecondStationAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page 1 clears the list so old results disappear. An empty later
                        // page keeps what is already shown and stops load-more.
                        if (page == 1) {
                            servicesBeanList.clear();
                        }
                        teamSecondStationAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                    // When pagination is present, this check runs last and decides load-more. For
                    // example, with total 40, it stays enabled at 15 and 30 items and is disabled
                    // at 40.
                    if (secondStationBean.getPagination() != null) {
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

                // After a token error, confirming the dialog opens the login screen.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(TeamSecondStationAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    public void setRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts from page 1, using the current trimmed search text or an
                // empty keyword.
                page = 1;
                if (!TextUtils.isEmpty(clearEdit.getText().toString().trim())) {
                    getServiceList(clearEdit.getText().toString().trim(), page);
                } else {
                    getServiceList("", page);
                }
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. onError decrements it again if this
                // request fails.
                page++;
                if (!TextUtils.isEmpty(clearEdit.getText().toString().trim())) {
                    getServiceList(clearEdit.getText().toString().trim(), page);
                } else {
                    getServiceList("", page);
                }
            }
        });
    }
}
