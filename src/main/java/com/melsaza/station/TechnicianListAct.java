/*
 * Lists technicians in a paged, pull-to-refresh RecyclerView with a search field, and opens
 * TechnicianEditorAct to edit a tapped entry or add a new one. Every load goes through
 * getTechnician with a keyword and a page number. The shared page field holds the newest requested
 * page, and responses for any other page are ignored. Pull to refresh, search and
 * TechnicianUpdateEvent each reset to page 1, while load more advances the page and rolls it back
 * on failure. The activity registers with EventBus in onCreate, and in onDestroy it clears pending
 * search messages and unregisters.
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
import com.melsaza.adapter.TechnicianListAdapter;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.TechnicianBean;
import com.melsaza.bean.TechnicianListBean;
import com.melsaza.event.TechnicianUpdateEvent;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.StationManager;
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

public class TechnicianListAct extends BaseActivity {
    @BindView(R.id.clearEdit)
    ClearRowEditText clearEdit;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    TechnicianListAdapter technicianListAdapter;
    /**
     * Backing list shared with the adapter; it is cleared or appended in place, then the adapter
     * is notified.
     */
    private List<TechnicianBean> technicianBeanList = new ArrayList<>();
    /**
     * Page most recently requested, starting at 1; onResponse compares each response's page
     * against it to drop stale results.
     */
    private int page = 1;

    public static void actionStart(Activity context) {
        Intent intent = new Intent(context, TechnicianListAct.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_technician_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("技师列表");
        // Registered here and unregistered in onDestroy, so onEvent receives the events posted by
        // the editor while this screen exists.
        EventBus.getDefault().register(this);
        technicianListAdapter = new TechnicianListAdapter(this, technicianBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(technicianListAdapter);
        technicianListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View pView, int position) {
                // Opens the tapped technician in the editor.
                TechnicianEditorAct.actionStart(TechnicianListAct.this, technicianBeanList.get(position).getUser_id(), "1");
            }

            @Override
            public void onItemLongClick(View pView, int pPosition) {
            }
        });

        setRightOnClick(getResources().getString(R.string.add_the_technician), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Add mode: "0" fills the user id slot and "2" selects adding.
                TechnicianEditorAct.actionStart(TechnicianListAct.this, "0", "2");
            }
        });
        clearEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change posts a search message 500 ms later carrying the trimmed text.
                // Earlier messages are not cancelled; handleMessage drops any whose text no longer
                // matches the field.
                Message msg = Message.obtain();
                msg.what = SEARCH_MSG;
                msg.obj = s.toString().trim();
                searchHandler.sendMessageDelayed(msg, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        showProgress(getResources().getString(R.string.date_loading));
        // First load uses an empty keyword and page 1.
        getTechnician("", page);
        setRefresh();
    }

    //技师列表
    public void getTechnician(String keyword, final int pg) {
        // Requests 15 technicians per page for the keyword. The callback captures pg, so each
        // response knows which page it answers.
        StationManager.getStationManager().getTechnicianList
                (keyword, pg, 15, "", new ResultCallback<ResultBean<TechnicianListBean>>() {
                    @Override
                    public void onError(int status, String errorMsg) {
                        dismissProgress();
                        // Both animations are stopped on every outcome, because the call may have
                        // come from either a refresh or a load more.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Rolls back a failed load more only if it is still the latest request.
                        // Example: page goes to 3, the request fails, page returns to 2, and the
                        // next load more asks for 3 again. A failure on page 1 is never rolled
                        // back.
                        if (pg > 1 && page == pg) {
                            page--;
                        }
                        if (!TextUtils.isEmpty(errorMsg)) {
                            MyToastUtils.showShortToast(TechnicianListAct.this, errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(ResultBean<TechnicianListBean> response) {
                        dismissProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // A response for any page other than the latest is discarded. Example:
                        // load more sets page to 2, then a refresh sets it to 1; the page-2
                        // response arrives with pg 2, which is not 1, so it is ignored.
                        if (pg != page) {
                            return;
                        }
                        if (response != null && response.getData() != null) {
                            TechnicianListBean technicianListBean = response.getData();
                            if (technicianListBean.getData() != null &&
                                    technicianListBean.getData().size() > 0) {
                                // Page 1 replaces the list contents; later pages append to them.
                                if (pg == 1) {
                                    technicianBeanList.clear();
                                    technicianBeanList.addAll(technicianListBean.getData());
                                } else {
                                    technicianBeanList.addAll(technicianListBean.getData());
                                }
                                technicianListAdapter.notifyDataSetChanged();
                            } else {
                                // An empty or missing page turns off load more, and on page 1 it
                                // also clears the whole list.
                                if (pg == 1) {
                                    technicianBeanList.clear();
                                }
                                technicianListAdapter.notifyDataSetChanged();
                                smartRefreshLayout.setEnableLoadMore(false);
                            }
                            //判断是否加载更多
                            if (technicianListBean.getPagination() != null) {
                                // When pagination is present, this check runs after the branches
                                // above and overrides their load-more setting. Example with total
                                // 32: after page 1 the list holds 15, and 32 > 15 keeps load more
                                // on; after page 3 it holds 32, so load more turns off.
                                if (technicianListBean.getPagination().getTotal() > technicianBeanList.size()) {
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
                        // Token failure: after both animations stop, a dialog's confirm button
                        // calls IntentUtil.intentLogin.
                        showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                                                  @Override
                                                  public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                      IntentUtil.intentLogin(TechnicianListAct.this);
                                                  }
                                              }, getResources().getString(R.string.warm_prompt),
                                getResources().getString(R.string.logon_failure));
                    }
                });
    }

    public void setRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, using the trimmed search text or an empty
                // keyword when the field is blank.
                page = 1;
                if (!TextUtils.isEmpty(clearEdit.getText().toString().trim())) {
                    getTechnician(clearEdit.getText().toString().trim(), page);
                } else {
                    getTechnician("", page);
                }
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request and is reduced again if the
                // request fails.
                page++;
                if (!TextUtils.isEmpty(clearEdit.getText().toString().trim())) {
                    getTechnician(clearEdit.getText().toString().trim(), page);
                } else {
                    getTechnician("", page);
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that constructs the activity.
     */
    Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEARCH_MSG:
                    // Acts only if the text has not changed since the message was posted, so a
                    // request goes out only after typing pauses for 500 ms. Example: typing "l"
                    // and then "li" quickly posts both messages; when "l" fires the field holds
                    // "li", so only the second message searches.
                    if (msg.obj.toString().equals(clearEdit.getText().toString().trim())) {
                        page = 1;
                        getTechnician(clearEdit.getText().toString().trim(), page);
                    }
                    break;
            }
        }
    };

    /**
     * Runs on the main thread when the editor posts an update, and reloads page 1 with the current
     * search text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TechnicianUpdateEvent technicianUpdateEvent) {
        page = 1;
        // Skips the reload while clearEdit is null.
        if (clearEdit != null) {
            if (!TextUtils.isEmpty(clearEdit.getText().toString().trim())) {
                getTechnician(clearEdit.getText().toString().trim(), page);
            } else {
                getTechnician("", page);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending search messages so that none of them sends a request after the activity
        // is destroyed.
        searchHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
