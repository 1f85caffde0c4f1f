/*
 * Lists trailer handover records fetched page by page from DriverManager.getTrailerToolDrivers,
 * using the same page-field scheme as HandoverRecordAct. Refresh sets page to 1, load more raises
 * it first, and an error lowers it again; page 1 responses replace rows while later ones append.
 * The trailers passed in through the intent decide what the create button does. With none it goes
 * straight to SelectTrailerNumberAct; otherwise a dialog listing their numbers asks whether to add
 * a trailer or replace one. Tapping a row opens HandoverTrailerRecordDetailsAct for that record's
 * id.
 */
package com.melsaza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.adapter.HandoverTrailerRecordAdapter;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.HandoverRecordBean;
import com.melsaza.bean.HandoverRecordListBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.TrailerBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.dialog.TrailerHandoverDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HandoverTrailerRecordAct extends BaseActivity {
    public static final String ORIGINAL_TRAILER_ID = "original_trailer_id";
    /**
     * Extra key shared by actionStart, which stores the trailer list under it, and onCreate, which
     * reads it back.
     */
    public static final String TRAILER_LIST = "trailer_list";
    public static final String ORIGINAL_TRAILER_NUMBER = "original_trailer_number";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    HandoverTrailerRecordAdapter handoverTrailerRecordAdapter;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.layout_empty)
    View vEmptyView;

    /**
     * Starts empty, but onCreate overwrites it with the intent extra, which is null when the extra
     * is absent. clickEnter treats null and empty the same way.
     */
    ArrayList<TrailerBean> trailer_list = new ArrayList<>();
    List<HandoverRecordBean> handoverRecordBeanList = new ArrayList<>();
    /**
     * One-based number of the last page asked for. The callbacks read this field to choose between
     * replacing and appending rows.
     */
    private int page = 1;

    /**
     * The list may be null or empty; in both cases clickEnter skips the add-or-replace dialog.
     */
    public static void actionStart(Activity context, ArrayList<TrailerBean> trailerList) {
        Intent intent = new Intent(context, HandoverTrailerRecordAct.class);
        intent.putParcelableArrayListExtra(TRAILER_LIST, trailerList);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_handover_trailer_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.trailer_record));
        trailer_list = getIntent().getParcelableArrayListExtra(TRAILER_LIST);
        handoverTrailerRecordAdapter = new HandoverTrailerRecordAdapter(this, handoverRecordBeanList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(handoverTrailerRecordAdapter);
        // First load with page 1, before the refresh and load-more listeners are attached.
        getTrailerToolDrivers(page);
        // 下拉刷新第1页，上拉加载下一页
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The field is set before the request because the response callback reads it to
                // decide that rows are replaced.
                page = 1;
                getTrailerToolDrivers(page);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so the response appends. onError lowers it again if
                // the request fails.
                page++;
                getTrailerToolDrivers(page);
            }
        });
        handoverTrailerRecordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int postion) {
                // The position indexes the adapter's own list, so it picks the tapped record.
                HandoverTrailerRecordDetailsAct.actionStart(HandoverTrailerRecordAct.this, handoverRecordBeanList.get(postion).getId());
            }

            @Override
            public void onItemLongClick(View v, int postion) {

            }
        });
    }

    @OnClick({R.id.tvCreateHandoverTrailer})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.tvCreateHandoverTrailer:
                // No trailers were passed in, so there is nothing to replace and the trailer
                // number picker opens directly with two empty arguments.
                if (trailer_list == null || trailer_list.size() == 0) {
                    SelectTrailerNumberAct.actionStart(this, "", "");
                } else {
                    String numberStr = null;
                    // Joins the trailer numbers with slashes. The first one is taken as is, so no
                    // leading slash appears; for example A1, B2 and C3 give A1/B2/C3.
                    for (int i = 0; i < trailer_list.size(); i++) {
                        if (i == 0) {
                            numberStr = trailer_list.get(i).getTrailer_number();

                        } else {
                            numberStr = numberStr + "/" + trailer_list.get(i).getTrailer_number();
                        }
                    }
                    TrailerHandoverDialog trailerHandoverDialog = new TrailerHandoverDialog(HandoverTrailerRecordAct.this);
                    trailerHandoverDialog.setContent("此辆车的挂车为“" + numberStr + "”是要替换还是新增挂车？");
                    trailerHandoverDialog.setTvYesText(getResources().getString(R.string.add_trailer));
                    trailerHandoverDialog.setTvNoText(getResources().getString(R.string.replace_trailer));
                    // The callback maps flag 1 to adding and flag 0 to replacing. Any other flag
                    // does nothing.
                    trailerHandoverDialog.setOnClick(new TrailerHandoverDialog.IsOnClickListener() {
                        @Override
                        public void isOnClick(String flag) {
                            if ("1".equals(flag)) {//新增挂车
                                SelectTrailerNumberAct.actionStart(HandoverTrailerRecordAct.this, "", "");
                            } else if ("0".equals(flag)) {//替换挂车
                                // Replacing passes the full trailer list on to
                                // SelectOriginalTrailerAct.
                                SelectOriginalTrailerAct.actionStart(HandoverTrailerRecordAct.this, trailer_list);
                            }
                        }
                    });
                    trailerHandoverDialog.show();


                }
                break;
        }
    }


    /**
     * Requests one page. The callbacks read the page field rather than this argument, so callers
     * pass the field to keep the two equal.
     */
    public void getTrailerToolDrivers(int page) {
        DriverManager.getDriverManager().getTrailerToolDrivers(page, "", new ResultCallback<ResultBean<HandoverRecordListBean>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                dismissProgress();
                // Undoes a failed load more. For example, page 4 failing sets page back to 3, so
                // the next pull asks for 4 again; page 1 stays.
                if (HandoverTrailerRecordAct.this.page > 1) {
                    HandoverTrailerRecordAct.this.page--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(HandoverTrailerRecordAct.this, errorMsg);
                }

            }

            @Override
            public void onResponse(ResultBean<HandoverRecordListBean> response) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (response != null && response.getData() != null) {
                    HandoverRecordListBean handoverRecordListBean = response.getData();
                    // A null or empty page disables load more and, on page 1, clears all rows.
                    // Otherwise page 1 replaces the rows and later pages append.
                    if (handoverRecordListBean.getData() != null && handoverRecordListBean.getData().size() > 0) {
                        if (HandoverTrailerRecordAct.this.page == 1) {//刷新
                            handoverRecordBeanList.clear();
                            handoverRecordBeanList.addAll(handoverRecordListBean.getData());
                        } else {//加载
                            handoverRecordBeanList.addAll(handoverRecordListBean.getData());
                        }
                        handoverTrailerRecordAdapter.notifyDataSetChanged();
                    } else {
                        if (HandoverTrailerRecordAct.this.page == 1) {
                            handoverRecordBeanList.clear();
                        }
                        handoverTrailerRecordAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                    // Overrides the branch above when pagination is present. With a total of 12
                    // and 10 rows held, load more is enabled; with 12 held it is disabled.
                    if (handoverRecordListBean.getPagination() != null) {
                        if (handoverRecordListBean.getPagination().getTotal() > handoverRecordBeanList.size()) {//是否能加载
                            smartRefreshLayout.setEnableLoadMore(true);
                        } else {//已经加载完
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                }
                // This runs for every response, including ones without data, so the empty view
                // tracks whether any rows are held.
                if (handoverRecordBeanList.size() == 0) {
                    vEmptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    vEmptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }

            // Stops both spinners and asks the user to log in again. The dialog's confirm button
            // opens the login screen.
            @Override
            public void onTokenError() {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        IntentUtil.intentLogin(HandoverTrailerRecordAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
                return;
            }
        });
    }
}
