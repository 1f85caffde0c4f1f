/*
 * Lets the user choose several technicians and returns the whole selection to the caller. The
 * caller's current choices arrive through the intent and are kept in selectSingleTechnician, while
 * listSingleTechnician holds the rows loaded so far, 15 per page, from StationManager by keyword.
 * After each load checkDate flags rows whose user id is already chosen, so choices survive paging,
 * refresh and search. Tapping a row toggles it in both lists and updates the count on the finish
 * button, which returns the selection only when it holds at least one technician.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.adapter.SelectTechnicianAdapter;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.SingleTechnicianBean;
import com.melsaza.bean.TechnicianBean;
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

/**
 * 选择技师
 */
public class SelectTechnicianAct extends BaseActivity {
    /**
     * SELECT_SINGLE_TECHNICIAN carries the existing selection in and SELECT_TWO_SINGLE_TECHNICIAN
     * carries the final one out. REQUEST_CODE and RESULT_CODE identify the exchange in the
     * caller's onActivityResult.
     */
    public static final String SELECT_SINGLE_TECHNICIAN="select_single_technician";
    public static final int REQUEST_CODE=10004;
    public static final int RESULT_CODE=10005;
    public static final String SELECT_TWO_SINGLE_TECHNICIAN="select_two_single_technician";
    @BindView(R.id.clearEdit)
    ClearRowEditText clearEdit;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private SelectTechnicianAdapter selectTechnicianAdapter;
    /**
     * Page the UI expects: refresh and search reset it to 1, load-more raises it, and a failed
     * later page rolls it back.
     */
    private int page=1;
    /**
     * Technicians chosen across all pages and searches; this is the list the finish button
     * returns.
     */
    private ArrayList<TechnicianBean> selectSingleTechnician=new ArrayList<>();
    /**
     * Rows currently shown. The adapter is built with this object, so it is only cleared and
     * appended in place.
     */
    private ArrayList<TechnicianBean> listSingleTechnician=new ArrayList<>();
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Starts the screen for a result, so the caller must be an Activity; the list passed in is
     * shown as already selected.
     */
    public static void actionStart(Activity context, ArrayList<TechnicianBean> selectSingleTechnician){
        Intent intent=new Intent(context, SelectTechnicianAct.class);
        intent.putParcelableArrayListExtra(SELECT_SINGLE_TECHNICIAN,selectSingleTechnician);
        context.startActivityForResult(intent,REQUEST_CODE);
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.act_select_technician;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_select_technician));
        Intent intent=getIntent();
        ArrayList<TechnicianBean> intentSelectSingleTechnician=new ArrayList<>();
        // The received entries are copied into the field list, which the rest of the screen edits.
        intentSelectSingleTechnician=intent.getParcelableArrayListExtra(SELECT_SINGLE_TECHNICIAN);
        selectSingleTechnician.addAll(intentSelectSingleTechnician);
        tvRight = (TextView) findViewById(R.id.tvRight);
        rlRight = (RelativeLayout) findViewById(R.id.rlRight);
        rlRight.setVisibility(View.VISIBLE);
        // The finish label ends with the selection count in brackets, for example "(2)" when two
        // technicians are chosen.
        tvRight.setText(getResources().getString(R.string.finish)+"("+selectSingleTechnician.size()+")");
        selectTechnicianAdapter=new SelectTechnicianAdapter(this,listSingleTechnician);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(selectTechnicianAdapter);
        // A progress dialog covers the first load; every getTechnicians callback dismisses it.
        showProgress(getResources().getString(R.string.date_loading));
        getTechnicians("",page);
        setRefresh();
        clearEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: each keystroke cancels the pending search and queues the trimmed text
                // 500 ms later.
                if (searchHandler.hasMessages(SEARCH_MSG)){
                    searchHandler.removeMessages(SEARCH_MSG);
                }
                Message msg=Message.obtain();
                msg.what=SEARCH_MSG;
                msg.obj=s.toString().trim();
                searchHandler.sendMessageDelayed(msg,500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        selectTechnicianAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Deselecting clears the row flag and removes the selection entry by matching user
                // id rather than by object, because entries read from the intent are separate
                // parcelled copies, not the row objects.
                if (listSingleTechnician.get(position).isSelect()){
                    listSingleTechnician.get(position).setSelect(false);
                    int selectPosition=0;
                    for (int i = 0; i < selectSingleTechnician.size(); i++) {
                        if (selectSingleTechnician.get(i).getUser_id().equals(listSingleTechnician.get(position).getUser_id())){
                            selectPosition=i;
                        }
                    }
                    if (selectPosition<selectSingleTechnician.size()) {
                        selectSingleTechnician.remove(selectPosition);
                    }
                }else{
                    // Selecting flags the row and adds that same row object to the selection.
                    listSingleTechnician.get(position).setSelect(true);
                    selectSingleTechnician.add(listSingleTechnician.get(position));
                }
                // After every toggle both the rows and the finish count are redrawn.
                selectTechnicianAdapter.notifyDataSetChanged();
                tvRight.setText(getResources().getString(R.string.finish)+"("+selectSingleTechnician.size()+")");
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        rlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection is refused with a toast. Otherwise the list is returned with
                // RESULT_CODE and the screen closes.
                if (selectSingleTechnician.size()==0){
                    MyToastUtils.showShortToast(SelectTechnicianAct.this,getResources().getString(R.string.please_select_technician));
                }else{
                    Intent intent=new Intent();
                    intent.putParcelableArrayListExtra(SELECT_TWO_SINGLE_TECHNICIAN,selectSingleTechnician);
                    setResult(RESULT_CODE,intent);
                    finish();
                }
            }
        });
    }
    /**
     * Fetches page pg of 15 technicians for keyword; the callbacks compare pg with the current
     * page to decide whether the reply still applies.
     */
    public void getTechnicians(String keyword,final int pg){
        StationManager.getStationManager().getTechnicians(keyword, pg, 15, new ResultCallback<ResultBean<SingleTechnicianBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // A failed load-more rolls back so the next pull retries the same page: page 3
                // fails, page returns to 2, and the next load-more asks for 3. After a refresh has
                // reset page to 1 the check fails and nothing changes.
                if (pg>1&&pg==page){
                    page--;
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(SelectTechnicianAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<SingleTechnicianBean> response) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Applies the reply only for the page still expected; a page-2 reply arriving
                // after a refresh set page to 1 is ignored.
                if (response!=null&&pg==page){
                    if (response.getData()!=null){
                        SingleTechnicianBean singleTechnicianBean=response.getData();
                        if (singleTechnicianBean.getTechnicians()!=null&&singleTechnicianBean.getTechnicians().size()>0){
                            // Page 1 replaces the rows and later pages append. checkDate then
                            // re-marks chosen technicians among the new rows.
                            if (page==1){
                                listSingleTechnician.clear();
                            }
                            listSingleTechnician.addAll(singleTechnicianBean.getTechnicians());
                            checkDate(selectSingleTechnician,listSingleTechnician);
                        }else{
                            // An empty first page clears the rows; any empty page turns off load-more.
                            // checkDate still runs so the adapter is notified of the list.
                            if (pg==1){
                                listSingleTechnician.clear();
                            }
                            checkDate(selectSingleTechnician,listSingleTechnician);
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                        // Pagination, when present, decides load-more: total 20 with 15 rows
                        // loaded keeps it on, 15 of 15 turns it off.
                        if (singleTechnicianBean.getPagination()!=null){
                            if (singleTechnicianBean.getPagination().getTotal()>listSingleTechnician.size()) {
                                smartRefreshLayout.setEnableLoadMore(true);
                            }else{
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
                        IntentUtil.intentLogin(SelectTechnicianAct.this);
                    }
                },getResources().getString(R.string.warm_prompt),getResources().getString(R.string.logon_failure));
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
                // Refresh restarts at page 1 with the current search text.
                page = 1;
                if (!TextUtils.isEmpty(clearEdit.getText().toString().trim())) {
                    getTechnicians(clearEdit.getText().toString().trim(), page);
                } else {
                    getTechnicians("", page);
                }

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page is raised before the call so the pg == page check accepts this reply.
                page++;
                if (!TextUtils.isEmpty(clearEdit.getText().toString().trim())) {
                    getTechnicians(clearEdit.getText().toString().trim(), page);
                } else {
                    getTechnicians("", page);
                }
            }
        });
    }
    /**
     * 延迟搜索匹配的技师handler
     */
    Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEARCH_MSG:
                    // Searches only if the box still holds the text this message was queued with,
                    // restarting at page 1.
                    if (msg.obj.toString().equals(clearEdit.getText().toString().trim())){
                        page=1;
                        getTechnicians(clearEdit.getText().toString().trim(),page);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void onDestroy() {
        // Removes pending search messages so none fires after the screen is destroyed.
        searchHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /**
     * 将已选技师在列表中标记为选中
     */
    public void checkDate(ArrayList<TechnicianBean> selectSingleTechnician,ArrayList<TechnicianBean> listSingleTechnician){
        // Compares each row's user id with every chosen id: with chosen ids a and c and rows a, b
        // and c, rows a and c are flagged. Flags are only set, never cleared, and the adapter is
        // notified even when either list is empty.
        if (selectSingleTechnician.size()>0&&listSingleTechnician.size()>0) {
            for (int i = 0; i < listSingleTechnician.size(); i++) {
                String listSingleTechnicianId = listSingleTechnician.get(i).getUser_id();
                for (int j = 0; j < selectSingleTechnician.size(); j++) {
                    String selectListSingleTechnicianId = selectSingleTechnician.get(j).getUser_id();
                    if (listSingleTechnicianId.equals(selectListSingleTechnicianId)) {
                        listSingleTechnician.get(i).setSelect(true);
                    }
                }
            }
        }
        selectTechnicianAdapter.notifyDataSetChanged();
    }
}
