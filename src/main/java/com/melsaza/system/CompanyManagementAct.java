/*
 * Shows a searchable, paged list of companies. onCreate connects the RecyclerView to
 * companyBeanList through the adapter, loads page 1 and installs the refresh and load-more
 * handlers. Every load goes through getCompanyList, whose callback replaces the shared list on
 * page 1 or appends to it otherwise. The page field is shared by all paths. Refresh, search and
 * update events reset it to 1, load-more raises it before requesting, and a response whose
 * requested page no longer equals page is ignored. Typing is debounced for 500 ms through
 * searchHandler. CompanyUpdateEvent reloads page 1, with the EventBus registration made in
 * onCreate and removed in onDestroy.
 */
package com.melsaza.system;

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
import com.melsaza.adapter.CompanyManagementAdapter;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.CompanyBean;
import com.melsaza.bean.CompanyBeans;
import com.melsaza.bean.ResultBean;
import com.melsaza.event.CompanyUpdateEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 公司列表展示活动
 */
public class CompanyManagementAct extends BaseActivity {

    @BindView(R.id.clearEdit)
    ClearRowEditText clearEdit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Built over companyBeanList itself, so that list must be changed in place with clear and
     * addAll, followed by notifyDataSetChanged, and never reassigned.
     */
    private CompanyManagementAdapter companyManagementAdapter;
    private List<CompanyBean> companyBeanList = new ArrayList<>();
    /**
     * 1-based number of the page most recently requested. Callbacks compare their own page number
     * against it to detect stale responses.
     */
    private int page = 1;

    public static void actionStart(Activity context) {
        Intent intent = new Intent(context, CompanyManagementAct.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_company_management;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("公司列表");
        // Paired with unregister in onDestroy. Without that, the bus would keep delivering events
        // to a destroyed activity.
        EventBus.getDefault().register(this);
        companyManagementAdapter = new CompanyManagementAdapter(this, companyBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(companyManagementAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Every callback branch of getCompanyList dismisses this progress indicator, whether the
        // request succeeds, fails or hits a token error.
        showProgress(getResources().getString(R.string.date_loading));
        // The first page with an empty name, which is the same call refresh and load-more make
        // when the search box is blank.
        getCompanyList("", page);
        setRefresh();
        clearEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each keystroke cancels the pending search, so only the last change within 500 ms
                // survives. For example, typing at 0 ms and 300 ms removes the first message, and
                // a single search fires at 800 ms.
                if (searchHandler.hasMessages(SEARCH_MSG)) {
                    searchHandler.removeMessages(SEARCH_MSG);
                }
                Message msg = Message.obtain();
                msg.what = SEARCH_MSG;
                msg.obj = charSequence.toString().trim();
                searchHandler.sendMessageDelayed(msg, 500);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        setRightOnClick("添加公司", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditCompanyAct.actionStart(CompanyManagementAct.this, null,"2");
            }
        });
        companyManagementAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes companyBeanList directly, which matches the rows because the
                // adapter was built on that same list.
                CompanyDetailAct.actionStart(CompanyManagementAct.this, companyBeanList.get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    // Debounced search: only runs if the text hasn't changed since the message was posted
    Handler searchHandler = new Handler() {
        // Runs on the main thread, because the Handler is created with the no-arg constructor
        // while the activity is constructed. On a match it resets page to 1 so the results replace
        // the list and are not appended to it.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEARCH_MSG:
                    // msg.obj was trimmed when it was posted, so trimmed text is compared with
                    // trimmed text.
                    if (msg.obj.toString().equals(clearEdit.getText().toString().trim())) {
                        page = 1;
                        getCompanyList(clearEdit.getText().toString().trim(), page);
                    }
                    break;
            }
        }
    };

    /**
     * pg is captured by each callback and checked against the live page field, which may have
     * moved on by the time the response arrives.
     */
    public void getCompanyList(String companyName, int pg) {
        TeamManager.getTeamManager().getCompanyList(companyName, pg, new ResultCallback<ResultBean<CompanyBeans>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // The number is rolled back only when the failed request is still the latest
                // load-more. If page 3 fails, page returns to 2 and the next load-more asks for 3
                // again. If a refresh reset page to 1 in the meantime, pg 3 no longer matches and
                // nothing changes.
                if (pg > 1 && pg == page) {
                    page = page - 1;
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(CompanyManagementAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<CompanyBeans> response) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Drops late answers. For example, load-more sends pg 3, the user then searches
                // and page becomes 1, so the pg 3 response is ignored when it lands.
                if (pg != page) {
                    return;
                }
                if (response != null) {
                    if (response.getData() != null) {
                        CompanyBeans companyBeans = response.getData();
                        if (companyBeans.getData() != null && companyBeans.getData().size() > 0) {
                            if (page == 1) {
                                companyBeanList.clear();
                                companyBeanList.addAll(companyBeans.getData());
                            } else {
                                companyBeanList.addAll(companyBeans.getData());
                            }
                            companyManagementAdapter.notifyDataSetChanged();
                        } else {
                            // An empty page clears the list only when it is page 1, so an empty
                            // later page leaves the rows already loaded.
                            if (page == 1) {
                                companyBeanList.clear();
                            }
                            companyManagementAdapter.notifyDataSetChanged();
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                        // When pagination is present, it decides load-more after the branch above.
                        // With a total of 25 and 20 rows held, load-more is enabled; with 25 rows
                        // held, it is disabled.
                        if (companyBeans.getPagination() != null) {
                            if (companyBeans.getPagination().getTotal() > companyBeanList.size()) {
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
                // Confirming the dialog sends the user to login, and the list is left as it is.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(CompanyManagementAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * Both listeners reuse the current search text, so refreshing and paging stay within the
     * filtered results.
     */
    public void setRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                if (!TextUtils.isEmpty(clearEdit.getText().toString().trim())) {
                    getCompanyList(clearEdit.getText().toString().trim(), page);
                } else {
                    getCompanyList("", page);
                }
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request, and onError lowers it again if this page fails.
                page = page + 1;
                if (!TextUtils.isEmpty(clearEdit.getText().toString().trim())) {
                    getCompanyList(clearEdit.getText().toString().trim(), page);
                } else {
                    getCompanyList("", page);
                }
            }
        });
    }

    /**
     * Delivered on the main thread. It reloads page 1 with the current filter, and the clearEdit
     * null check keeps it from touching a view that is not bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CompanyUpdateEvent companyUpdateEvent) {
        page = 1;
        if (clearEdit != null) {
            if (!TextUtils.isEmpty(clearEdit.getText().toString().trim())) {
                getCompanyList(clearEdit.getText().toString().trim(), page);
            } else {
                getCompanyList("", page);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending debounced search so handleMessage never runs against the views after
        // destruction.
        searchHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
