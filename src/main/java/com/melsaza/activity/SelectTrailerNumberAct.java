/*
 * Shows a paged, searchable list of trailers. Tapping a row opens the handover-creation screen
 * with the chosen trailer and with the original trailer passed in through actionStart. One shared
 * page counter drives the flow. The first load and pull-to-refresh set it to 1, load-more
 * increments it, and the debounced search handler resets it to 1 for the current box text.
 * getTrailer sends each request, and its callbacks compare the reply against page to drop stale
 * replies, undo a failed load-more and choose between replacing and appending the list.
 */
package com.melsaza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.melsaza.adapter.SelectTrailerAdapter;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.TrailerBean;
import com.melsaza.bean.TrailerListBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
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
 * @Description 选择挂车号码列表
 **/
public class SelectTrailerNumberAct extends BaseActivity {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.clearEdit)
    ClearRowEditText clearEdit;

    private SelectTrailerAdapter selectTrailerAdapter;

    /**
     * Page number of the most recently requested page, starting at 1. Refresh, load-more and
     * search all change it, and getTrailer's callbacks read it when a reply arrives.
     */
    private int page = 1;

    /**
     * Backing list handed to the adapter. It is cleared only when page 1 comes back and otherwise
     * appended to, so a clicked position indexes straight into it.
     */
    private List<TrailerBean> trailerBeanList = new ArrayList<>();

    @BindView(R.id.layout_empty)
    View vEmptyView;

    // 原挂车id
    private String originalTrailerId;

    // 原挂车号
    private String originalTrailerNumber;

    /**
     * Debounces the search box. Each keystroke posts message SEARCH_MSG carrying the trimmed text, to run
     * 500 ms later. Only a message whose text still matches the box runs a query, so typing "AB12"
     * quickly sends one request for "AB12" rather than four. Older messages are not removed; the
     * equality check simply drops them.
     */
    Handler searchHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SEARCH_MSG:
                    if (msg.obj.toString().equals(clearEdit.getText().toString().trim())) {
                        // Resetting page to 1 makes the reply replace the list instead of
                        // appending to it, and stops onResponse from discarding it as stale.
                        page = 1;
                        getTrailer(page, clearEdit.getText().toString().trim());
                    }
                    break;
            }
        };
    };

    /**
     * Either extra may be null. In that case onCreate shows the plain list title, and the null
     * values are still passed on to the next screen.
     */
    public static void actionStart(Activity context, String originalTrailerId, String originalTrailerNumber) {
        Intent intent = new Intent(context, SelectTrailerNumberAct.class);
        intent.putExtra("original_trailer_id", originalTrailerId);
        intent.putExtra("original_trailer_number", originalTrailerNumber);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_select_trailer_number;
    }

    @Override
    protected void onDestroy() {
        // Drops any debounced search messages still pending, so no query starts after the activity
        // is destroyed.
        searchHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        originalTrailerId = intent.getStringExtra("original_trailer_id");
        originalTrailerNumber = intent.getStringExtra("original_trailer_number");
        // A missing or empty original id means the list is only being browsed. Otherwise the
        // chosen trailer will replace the original one.
        if (!TextUtils.isEmpty(originalTrailerId)) {
            setTitle("选择替换的挂车");
        } else {
            setTitle("挂车列表");
        }

        selectTrailerAdapter = new SelectTrailerAdapter(this, trailerBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(selectTrailerAdapter);
        // Initial load of page 1 with no keyword, so the reply replaces the still-empty list.
        getTrailer(page, "");

        setRefresh();

        selectTrailerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter shows trailerBeanList itself, so the tapped position selects the
                // matching trailer's id and number from it.
                CreateHandoverTrailerAct.actionStart(SelectTrailerNumberAct.this, originalTrailerId,
                        originalTrailerNumber, trailerBeanList.get(position).getTrailer_id(), trailerBeanList.get(position).getTrailer_number());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        clearEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed text travels in obj so that the handler can compare it with the box
                // contents when the message runs 500 ms later.
                android.os.Message msg = android.os.Message.obtain();
                msg.what = SEARCH_MSG;
                msg.obj = s.toString().trim();
                searchHandler.sendMessageDelayed(msg, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Requests page pg of trailers matching keyword, where an empty keyword means no filter. Every
     * callback stops both spinners. pg is fixed per call while page is read when the reply
     * arrives, so a reply whose pg no longer equals page is ignored. For example, a page 2 reply
     * that arrives after a refresh has reset page to 1 is dropped.
     */
    public void getTrailer(int pg, String keyword) {
        DriverManager.getDriverManager().getTrailer(pg, keyword, new ResultCallback<ResultBean<TrailerListBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Undoes a failed load-more. If page 3 was requested and failed, page drops back
                // to 2, so the next load-more asks for 3 again. Failures of page 1, or of requests
                // already superseded, leave page unchanged.
                if (pg > 1 && page == pg) {
                    page--;
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(SelectTrailerNumberAct.this, errorMsg);
                }

            }

            @Override
            public void onResponse(ResultBean<TrailerListBean> response) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (pg != page) {
                    return;
                }

                if (response != null && response.getData() != null) {
                    TrailerListBean trailerListBean = response.getData();
                    if (trailerListBean.getData() != null && trailerListBean.getData().size() > 0) {
                        // Page 1 covers the first load, a refresh and a new search, so its rows
                        // replace the list; later pages append.
                        if (page == 1) {
                            trailerBeanList.clear();
                            trailerBeanList.addAll(trailerListBean.getData());
                        } else {
                            trailerBeanList.addAll(trailerListBean.getData());
                        }
                        selectTrailerAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page 1 clears the old rows, for example when a search has no
                        // matches. An empty later page keeps the shown rows and turns load-more
                        // off.
                        if (page == 1) {
                            trailerBeanList.clear();
                        }
                        selectTrailerAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(false);
                    }

                    // When pagination is present, it decides load-more on its own. Load-more stays
                    // enabled only while the total exceeds the rows held: a total of 25 with 20
                    // loaded enables it, and 25 loaded disables it.
                    if (trailerListBean.getPagination() != null) {
                        if (trailerListBean.getPagination().getTotal() > trailerBeanList.size()) {
                            smartRefreshLayout.setEnableLoadMore(true);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                }

                // Also runs when the response or its data is null, so the empty view always
                // matches what the list holds.
                if (trailerBeanList.size() == 0) {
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
                // The user is sent to the login screen only after confirming the dialog.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(SelectTrailerNumberAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * Both listeners reuse the current trimmed search text, so refreshing and paging stay inside
     * the active filter.
     */
    public void setRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                if (!TextUtils.isEmpty(clearEdit.getText().toString().trim())) {
                    getTrailer(page, clearEdit.getText().toString().trim());
                } else {
                    getTrailer(page, "");
                }
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request is sent. getTrailer's error path takes it back if
                // this page fails.
                page++;
                if (!TextUtils.isEmpty(clearEdit.getText().toString().trim())) {
                    getTrailer(page, clearEdit.getText().toString().trim());
                } else {
                    getTrailer(page, "");
                }
            }
        });
    }
}
