/*
 * Shows a paged, searchable list of trailers loaded through TeamManager into a RecyclerView, with
 * pull-to-refresh and pull-up load-more. Two pieces of state drive it: page, the page most
 * recently asked for, and autoBeanList, the loaded rows the adapter shows. Refresh and search set
 * page to 1 so the answer replaces the list, while load-more raises page first so the answer is
 * appended. Every request goes through doGetCar, whose callback ignores answers for any page but
 * the current one and sets load-more and the empty view from the result. Typing in clearEdit
 * reaches doGetCar only through a delayed searchHandler message.
 */
package com.melsaza.team;

import android.content.Context;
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
import com.melsaza.adapter.SelectTrailerAdapter;
import com.melsaza.bean.TrailerBean;
import com.melsaza.bean.TrailerListBean;
import com.melsaza.bean.ResultBean;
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
 * 挂车管理
 */
public class TrailerManagementAct extends BaseActivity {

    /**
     * Bound by ButterKnife to the view ids named in each annotation.
     */
    @BindView(R.id.clearEdit)
    ClearRowEditText clearEdit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_empty)
    View vEmptyView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Created in onCreate over autoBeanList; doGetCar calls notifyDataSetChanged after each change
     * it makes to that list.
     */
    public SelectTrailerAdapter carManagementAdapter;
    /**
     * Starts at 1. A response is used only if its page still equals this value, and a failed
     * load-more steps it back: if page 3 fails it returns to 2, so the next pull asks for 3 again.
     */
    private int page = 1;//当前页码
    /**
     * Rows from all pages loaded so far; it is emptied only when a page-1 response arrives.
     */
    private List<TrailerBean> autoBeanList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TrailerManagementAct.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_trailer_management;
    }

    @Override
    protected void onDestroy() {
        // Drops any pending search message so no delayed search calls doGetCar after the activity
        // is destroyed.
        searchHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(this.getResources().getString(R.string.title_trailer_management));
        carManagementAdapter = new SelectTrailerAdapter(this, autoBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(carManagementAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));//添加分割线
        showProgress(getResources().getString(R.string.date_loading));
        // The progress dialog shown above is dismissed in onError, onResponse and onTokenError.
        doGetCar("", page);
        // setRefresh wires pull-to-refresh and load-more; both reread the search field each time
        // they fire.
        setRefresh();
        clearEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //如果延时大于0.5秒，直接发到handleMessage采取最后一次操作
                if (searchHandler.hasMessages(SEARCH_MSG)) {
                    searchHandler.removeMessages(SEARCH_MSG);
                }
                Message msg = Message.obtain();
                msg.what = SEARCH_MSG;
                // The trimmed text travels with the message so handleMessage can tell whether the
                // field has changed since.
                msg.obj = s.toString().trim();
                // Each keystroke restarts the 500 ms wait. If "a" is typed and then "ab" 200 ms
                // later, the "a" message is removed, and only "ab" is searched 500 ms after the
                // last key.
                searchHandler.sendMessageDelayed(msg, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    Handler searchHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // onTextChanged posts this message. It is acted on
                // only if its text still equals the trimmed field, so a message for text that has
                // since changed does nothing.
                case SEARCH_MSG:
                    if (msg.obj.toString().equals(clearEdit.getText().toString().trim())) {
                        // A new search starts again from page 1 so its response replaces the rows
                        // instead of being appended.
                        page = 1;
                        doGetCar(clearEdit.getText().toString().trim(), page);
                    }
                    break;
            }
        }

        ;
    };

    /**
     * Requests page pg for keyWord. pg is final so each callback knows which page it answers and
     * can compare it with the current page.
     */
    public void doGetCar(String keyWord, final int pg) {
        TeamManager.getTeamManager().getTrailer(pg, keyWord, "", new ResultCallback<ResultBean<TrailerListBean>>() {

            @Override
            public void onError(int error_no, String error_msg) {
                dismissProgress();
                // Only a failed load-more that is still current is undone. A page-1 failure leaves
                // page at 1, and a failure for a page already superseded leaves page as it is.
                if (pg > 1 && pg == page) {
                    page--;
                }
                // Both indicators are finished because the request may have come from either a
                // refresh or a load-more.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                if (!TextUtils.isEmpty(error_msg)) {
                    MyToastUtils.showShortToast(TrailerManagementAct.this, error_msg);
                }
            }

            @Override
            public void onResponse(ResultBean<TrailerListBean> response) {
                dismissProgress();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // Drops a stale response after stopping the indicators. For example, load-more
                // asks for page 2 and then a refresh sets page to 1; the page-2 answer arrives
                // with pg 2 and is ignored.
                if (pg != page) {
                    return;
                }
                if (response != null) {
                    if (response.getData() != null) {
                        TrailerListBean carManagementBean = response.getData();
                        if (carManagementBean != null) {
                            // A non-empty page replaces the rows on page 1 and is appended
                            // otherwise.
                            if (carManagementBean.getData() != null && carManagementBean.getData().size() > 0) {
                                if (page == 1) {
                                    autoBeanList.clear();
                                    autoBeanList.addAll(carManagementBean.getData());
                                } else {
                                    autoBeanList.addAll(carManagementBean.getData());
                                }
                                carManagementAdapter.notifyDataSetChanged();
                            } else {
                                // An empty page clears the list only on page 1, so an empty later
                                // page keeps the rows already shown; load-more is then turned off.
                                if (page == 1) {
                                    autoBeanList.clear();
                                }
                                carManagementAdapter.notifyDataSetChanged();
                                smartRefreshLayout.setEnableLoadMore(false); //是否启用上拉加载功能
                            }
                            // When pagination is present it decides load-more again: with a total
                            // of 25 and 20 rows loaded it stays on, and with 25 loaded it goes
                            // off. Without pagination the choice made just above stands.
                            if (carManagementBean.getPagination() != null) {
                                if (carManagementBean.getPagination().getTotal() > autoBeanList.size()) {
                                    smartRefreshLayout.setEnableLoadMore(true); //是否启用上拉加载功能
                                } else {
                                    smartRefreshLayout.setEnableLoadMore(false); //是否启用上拉加载功能
                                }
                            }
                        }
                    }
                }
                // Runs on every response, including a null one, which leaves the rows as they
                // were.
                if (autoBeanList.size() == 0) {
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
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // On a token error the dialog's button sends the user to the login screen through
                // IntentUtil.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(TrailerManagementAct.this);

                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }


    /**
     * 设置刷新事件
     */
    public void setRefresh() {

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;//当前页码
                // Both branches pass either the trimmed search text or an empty one, so a refresh
                // keeps the current filter.
                if (!TextUtils.isEmpty(clearEdit.getText().toString().trim())) {
                    doGetCar(clearEdit.getText().toString().trim(), page);
                } else {
                    doGetCar("", page);
                }

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request; onError lowers it again if this load fails
                // while it is still current.
                page++;
                if (!TextUtils.isEmpty(clearEdit.getText().toString().trim())) {
                    doGetCar(clearEdit.getText().toString().trim(), page);
                } else {
                    doGetCar("", page);
                }
            }
        });
    }

}
