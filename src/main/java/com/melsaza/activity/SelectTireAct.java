/*
 * Lets the user search a paged tyre list, pick several tyres, and return the picks to the caller.
 * getTyreList fetches one page through DriverManager. Its callback merges rows into
 * tyreBeanArrayList, marks rows already picked again through checkDate, and sets whether load-more
 * is allowed. Typing in clearEdit is debounced through searchHandler, and pull-to-refresh or
 * load-more adjust page before fetching. Picks live in selectTyreBeanArrayList, which survives new
 * searches, and the header button sends them back under SELECT_TWO_TYRE with RESULT_CODE.
 */
package com.melsaza.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.adapter.SelectTireAdapter;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.ListTireBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.TyreBean;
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

public class SelectTireAct extends BaseActivity {

    /**
     * Page the latest request asked for. Callbacks compare their own page against it to drop stale
     * replies.
     */
    private int page = 1;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.clearEdit)
    ClearRowEditText clearEdit;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private SelectTireAdapter selectTireAdapter;

    /**
     * Tyres picked so far, kept across searches and refreshes; its size is shown on the header
     * button.
     */
    private ArrayList<TyreBean> selectTyreBeanArrayList = new ArrayList<>();

    public static final String SELECT_TWO_TYRE = "select_two_tyre";
    public static final String SELECT_TYRE_LIST = "select_tyre_list";
    public static final int REQUEST_CODE = 10004;
    public static final int RESULT_CODE = 10005;

    /**
     * Rows currently shown by the adapter; refilled from page 1 and appended to on later pages.
     */
    private ArrayList<TyreBean> tyreBeanArrayList = new ArrayList<>();


    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, SelectTireAct.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_select_technician;
    }

    @Override
    protected void onDestroy() {
        // Drops any pending debounced search so the handler does not fetch after the screen is
        // gone.
        searchHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("选择轮胎");

        tvRight = (TextView) findViewById(R.id.tvRight);
        rlRight = (RelativeLayout) findViewById(R.id.rlRight);

        rlRight.setVisibility(View.VISIBLE);

        // The header button shows the pick count, which is zero on open.
        tvRight.setText("完成(" + selectTyreBeanArrayList.size() + ")");

        selectTireAdapter = new SelectTireAdapter(this, tyreBeanArrayList);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(selectTireAdapter);

        // The first load is an unfiltered page 1 request.
        showProgress("数据请求中...");
        getTyreList("", page);

        setRefresh();


        selectTireAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap toggles the row. Unpicking finds the pick with the same id and removes it,
                // while picking flags the row and appends the same bean.
                if (tyreBeanArrayList.get(position).isTireSelect()) {
                    tyreBeanArrayList.get(position).setTireSelect(false);
                    int selectPosition = 0;
                    for (int i = 0; i < selectTyreBeanArrayList.size(); i++) {
                        if (selectTyreBeanArrayList.get(i).getId().equals(tyreBeanArrayList.get(position).getId())) {
                            selectPosition = i;
                        }
                    }
                    if (selectPosition < selectTyreBeanArrayList.size()) {
                        selectTyreBeanArrayList.remove(selectPosition);
                    }
                } else {
                    tyreBeanArrayList.get(position).setTireSelect(true);
                    selectTyreBeanArrayList.add(tyreBeanArrayList.get(position));
                }
                // The whole list is redrawn and the header count updated after each toggle.
                selectTireAdapter.notifyDataSetChanged();

                tvRight.setText("完成(" + selectTyreBeanArrayList.size() + ")");
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        rlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the picks back with RESULT_CODE so a caller that used REQUEST_CODE can
                // read them; an empty list goes back if nothing was picked.
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra(SELECT_TWO_TYRE, selectTyreBeanArrayList);
                setResult(RESULT_CODE, intent);
                finish();
            }
        });

        clearEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke cancels the pending search and posts a new one 500 ms later, so a
                // burst of typing triggers a single fetch for the final text.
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
    }

    Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEARCH_MSG: {
                    // A message whose text no longer matches the field is ignored; a match
                    // restarts from page 1.
                    if (msg.obj.toString().equals((clearEdit.getText().toString().trim()))) {
                        page = 1;
                        getTyreList(clearEdit.getText().toString().trim(), page);
                    }
                }

            }
        }
    };

    public void getTyreList(String tyre_num, final int pg) {
        DriverManager.getDriverManager().getTyreList(tyre_num, pg, new ResultCallback<ResultBean<ListTireBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

                // A failed load-more gives its page number back, so the next load-more asks for it
                // again: page 3 failing leaves page at 2. Page 1 is never decremented, and a
                // failure for a superseded page changes nothing.
                if (pg > 1 && pg == page) page--;

                if (!TextUtils.isEmpty(errorMsg))
                    MyToastUtils.showShortToast(SelectTireAct.this, errorMsg);
            }

            @Override
            public void onResponse(ResultBean<ListTireBean> response) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

                // A reply for any page other than the latest one requested is dropped. This keeps
                // an older search or load-more from mixing rows into newer results.
                if (pg != page) return;

                if (response != null && response.getData() != null) {
                    ListTireBean listTireBean = response.getData();

                    if (listTireBean.getData() != null && listTireBean.getData().size() > 0) {

                        // Page 1 replaces the list; later pages append to it.
                        if (page == 1) tyreBeanArrayList.clear();

                        tyreBeanArrayList.addAll(listTireBean.getData());

                        // Loaded rows whose id matches a pick are flagged, so picks stay marked
                        // after a new search or refresh.
                        checkDate(selectTyreBeanArrayList, tyreBeanArrayList);


                    } else {
                        // A page 1 response with no rows clears the shown list. Any empty response
                        // turns load-more off.
                        if (pg == 1) tyreBeanArrayList.clear();

                        checkDate(selectTyreBeanArrayList, tyreBeanArrayList);

                        smartRefreshLayout.setEnableLoadMore(false);
                    }

                    // Pagination, when present, has the final say on load-more. For example, a
                    // total of 25 with 20 rows loaded keeps it on, while 25 rows loaded turns it
                    // off.
                    if (listTireBean.getPagination() != null) {
                        if (listTireBean.getPagination().getTotal() > tyreBeanArrayList.size()) {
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

                // A token failure asks the user to log in again; the login screen opens only when
                // the dialog's button is tapped.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(SelectTireAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    public void setRefresh() {
        //刷新数据
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 with the current trimmed search text, which is
                // empty when the field is blank.
                page = 1;

                if (!TextUtils.isEmpty(clearEdit.getText().toString().trim())) {
                    getTyreList(clearEdit.getText().toString().trim(), page);

                } else {
                    getTyreList("", page);
                }
            }
        });

        //加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances page before fetching; onError steps it back if that fetch
                // fails.
                page++;

                if (!TextUtils.isEmpty(clearEdit.getText().toString().trim())) {
                    getTyreList(clearEdit.getText().toString().trim(), page);

                } else {
                    getTyreList("", page);
                }
            }
        });
    }


    /**
     * Marks every row in the second list whose id equals the id of any bean in the first list. It
     * only sets flags and never clears them, and it redraws the adapter even when either list is
     * empty.
     */
    public void checkDate(ArrayList<TyreBean> selectTyreBeanArrayList, ArrayList<TyreBean> tyreBeanArrayList) {
        if (selectTyreBeanArrayList.size() > 0) {
            if (tyreBeanArrayList.size() > 0) {
                for (int i = 0; i < tyreBeanArrayList.size(); i++) {
                    String tyreBeanId = tyreBeanArrayList.get(i).getId();

                    for (int j = 0; j < selectTyreBeanArrayList.size(); j++) {
                        String selectListSingleTechnicianId = selectTyreBeanArrayList.get(j).getId();

                        if (tyreBeanId.equals(selectListSingleTechnicianId)) {
                            tyreBeanArrayList.get(i).setTireSelect(true);
                        }
                    }
                }
            }
        }
        selectTireAdapter.notifyDataSetChanged();
    }

}
