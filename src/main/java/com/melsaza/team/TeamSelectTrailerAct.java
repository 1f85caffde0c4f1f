/*
 * Shows a searchable, paged list of trailers for the company id passed in by actionStart, and
 * returns the tapped trailer's id and number to the caller. Search text is debounced through
 * searchHandler, then getTrailer runs with page reset to 1. Refresh and load-more in setRefresh
 * move the same page field. Each getTrailer call takes a new value from requestSeq, and only the
 * reply to the latest call updates trailerBeanList or rolls back page, so overlapping requests
 * cannot mix their results. After each applied reply, the empty view or the list is shown
 * depending on whether trailerBeanList has any items.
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
import com.melsaza.adapter.SelectTrailerAdapter;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.TrailerBean;
import com.melsaza.bean.TrailerListBean;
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
 * 挂车--选择车牌
 */
public class TeamSelectTrailerAct extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.clearEdit)
    ClearRowEditText clearEdit;

    /**
     * Passed to startActivityForResult through actionStart. On a selection, the caller receives
     * RESULT_CODE with the TRAILER_ID and TRAILER_NUMBER extras.
     */
    public static final int REQUEST_CODE = 1011;

    public static final int RESULT_CODE = 1012;
    public static final String COMPANY_ID = "company_id";

    public static final String TRAILER_NUMBER = "trailer_number";
    public static final String TRAILER_ID = "trailer_id";

    /**
     * Made visible instead of recyclerView whenever an applied reply leaves trailerBeanList empty.
     */
    @BindView(R.id.layout_empty)
    View vEmptyView;

    /**
     * A 1-based page cursor that search and refresh reset to 1 and load-more increments.
     */
    private int page = 1;

    /**
     * A counter increased on each getTrailer call. A callback acts on its result only if its
     * captured seq still equals this counter, meaning no newer request has started.
     */
    private int requestSeq;
    /**
     * 挂车列表
     */
    private List<TrailerBean> trailerBeanList = new ArrayList<>();
    /**
     * 挂车适配器
     */
    private SelectTrailerAdapter selectTrailerAdapter;

    private String companyId;

    public static void actionStart(Activity context, String companyId) {
        Intent intent = new Intent(context, TeamSelectTrailerAct.class);
        intent.putExtra(COMPANY_ID, companyId);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_select_trailer_number;
    }

    @Override
    protected void onDestroy() {
        // Removes queued search messages so that a debounced search cannot call getTrailer after
        // destroy.
        searchHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_select_trailer));
        companyId = getIntent().getStringExtra(COMPANY_ID);

        selectTrailerAdapter = new SelectTrailerAdapter(this, trailerBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(selectTrailerAdapter);

        // The initial load uses page 1 with an empty keyword.
        getTrailer(page, "");

        setRefresh();

        selectTrailerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击选择车牌
                Intent intent = new Intent();
                // The position indexes trailerBeanList, the list the adapter renders, so the id
                // and number returned match the tapped row.
                intent.putExtra(TRAILER_ID, trailerBeanList.get(position).getTrailer_id());
                intent.putExtra(TRAILER_NUMBER, trailerBeanList.get(position).getTrailer_number());
                setResult(RESULT_CODE, intent);
                finish();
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
                // Replaces any pending search message, so only the text left 500 ms after the last
                // keystroke is searched.
                if (searchHandler.hasMessages(SEARCH_MSG)) {
                    //去掉队列里相同的消息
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
    }


    Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEARCH_MSG:
                    // The search goes ahead only if the text carried in the message still equals
                    // the box. For example, a message for "A1" is ignored once the box reads
                    // "A12".
                    if (msg.obj.toString().equals(clearEdit.getText().toString().trim())) {
                        page = 1;
                        getTrailer(page, clearEdit.getText().toString().trim());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The parameter page shadows the field, so the callbacks below use
     * TeamSelectTrailerAct.this.page to read and change the activity's cursor.
     */
    public void getTrailer(int page, String keyword) {
        // Captured per call, so each callback knows which request it belongs to. For example, if
        // requests 4 and 5 overlap, only request 5's reply is applied.
        final int seq = ++requestSeq;
        TeamManager.getTeamManager().getTrailer(page, keyword, companyId, new ResultCallback<ResultBean<TrailerListBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // A failed load-more steps page back, for example from 3 to 2, so the next pull
                // retries it. This happens only if no newer request has started and the page is
                // above 1.
                if (seq == requestSeq && TeamSelectTrailerAct.this.page > 1) {
                    TeamSelectTrailerAct.this.page--;
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(TeamSelectTrailerAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<TrailerListBean> response) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Replies to superseded requests are ignored, but the refresh and load-more
                // indicators above are still cleared.
                if (seq != requestSeq) {
                    return;
                }
                if (response != null && response.getData() != null) {
                    TrailerListBean trailerListBean = response.getData();
                    if (trailerListBean.getData() != null && trailerListBean.getData().size() > 0) {
                        // Page 1 replaces the list and later pages append to it.
                        if (TeamSelectTrailerAct.this.page == 1) {
                            trailerBeanList.clear();
                            trailerBeanList.addAll(trailerListBean.getData());
                        } else {
                            trailerBeanList.addAll(trailerListBean.getData());
                        }
                        selectTrailerAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page 1 clears old results. An empty later page keeps the
                        // current rows and disables load-more.
                        if (TeamSelectTrailerAct.this.page == 1) {
                            trailerBeanList.clear();
                        }
                        selectTrailerAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                    // When pagination is present, this decides load-more last. Load-more stays on
                    // while total exceeds the loaded count; for example, a total of 25 with 20
                    // rows loaded keeps it on.
                    if (trailerListBean.getPagination() != null) {
                        if (trailerListBean.getPagination().getTotal() > trailerBeanList.size()) {
                            smartRefreshLayout.setEnableLoadMore(true);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                }
                // Also runs when the reply has no data, so a failed-empty first load still shows
                // the empty view.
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

                // After a token error, confirming the dialog sends the user to the login screen.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(TeamSelectTrailerAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }


    public void setRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 with the current trimmed search text, or an empty
                // keyword if there is none.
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
                // The page is incremented before the request is sent. onError undoes this only for
                // the latest request.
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
