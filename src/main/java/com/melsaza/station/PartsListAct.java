/*
 * Shows a searchable, paged list of repair parts fetched through StationManager 15 at a time, with
 * pull-to-refresh, load-more, and edit and delete actions on each row. onCreate wires the adapter,
 * the row callbacks and a text watcher, then loads page 1; typing posts a delayed message to
 * searchHandler, which reloads page 1 for the typed keyword. The shared field page holds the most
 * recently requested page: refresh, search and PartsUpdateEvent reset it to 1, load-more
 * increments it, and a failed later page rolls it back. A response whose page no longer equals
 * page is dropped, so only the newest request changes partsBeanList.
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
import com.melsaza.adapter.PartsListAdapter;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.PartsDetailBean;
import com.melsaza.bean.RepairPartBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.event.PartsUpdateEvent;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.StationManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.ClearRowEditText;
import com.melsaza.widget.dialog.DialogHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PartsListAct extends BaseActivity {

    @BindView(R.id.clearEdit)
    ClearRowEditText clearEdit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Mutated in place and never reassigned; the row positions passed to the adapter callbacks are
     * used as indexes into this list.
     */
    private List<RepairPartBean.PartsBean> partsBeanList = new ArrayList<>();
    PartsListAdapter partsListAdapter;

    /**
     * 1-based number of the last page requested; getAllRepairPart compares each response's page
     * against it to decide whether the response still applies.
     */
    private int page = 1;

    /**
     * Adds no extras, because the screen loads its own data in onCreate.
     */
    public static void actionStart(Activity context) {
        Intent intent = new Intent(context, PartsListAct.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_parts_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_parts_list));
        // Paired with unregister in onDestroy; while registered, onEvent reloads page 1 whenever a
        // PartsUpdateEvent is posted.
        EventBus.getDefault().register(this);
        partsListAdapter = new PartsListAdapter(this, partsBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(partsListAdapter);
        partsListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PartsDetailAct.actionStart(PartsListAct.this,partsBeanList.get(position).getParts_id());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        partsListAdapter.setPartsOperation(new PartsListAdapter.OnPartsOperation() {
            @Override
            public void setPartsEditor(int position) {
                // A part_source of "2" is refused first; any other source may be edited only when
                // part_type is "service", and every other case gets the same no-permission toast.
                if("2".equals(partsBeanList.get(position).getPart_source())){
                    MyToastUtils.showShortToast(PartsListAct.this,getResources().getString(R.string.editor_part_no_permission));
                }else{
                    if("service".equals(partsBeanList.get(position).getPart_type())) {
                        PartsEditorAct.actionStart(PartsListAct.this, partsBeanList.get(position).getParts_id());
                    }else{
                        MyToastUtils.showShortToast(PartsListAct.this,getResources().getString(R.string.editor_part_no_permission));
                    }
                }
            }

            @Override
            public void setPartsDelete(int position) {
                // Deletion checks only part_type, not part_source, so a "service" part reaches the
                // confirmation dialog whatever its source.
                if("service".equals(partsBeanList.get(position).getPart_type())){
                    DialogHelper dialogHelper = new DialogHelper(PartsListAct.this,DialogHelper.PARTS_DELETE,partsBeanList.get(position).getName());
                    dialogHelper.setOnComfirmClickListener(new DialogHelper.OnComfirmClickListener(){

                        @Override
                        public void onclick() {
                            // Uses the position captured when delete was tapped; requestDelete
                            // removes that index from the list once the server accepts the
                            // deletion.
                            requestDelete(partsBeanList.get(position).getParts_id(),position);
                        }
                    });
                }else{
                    MyToastUtils.showShortToast(PartsListAct.this,getResources().getString(R.string.delete_part_no_permission));
                }
            }
        });
        setRightOnClick(getResources().getString(R.string.title_parts_add), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PartsAddAct.actionStart(PartsListAct.this);
            }
        });
        clearEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke posts a new message delayed by 500 ms, and earlier messages are
                // not removed; searchHandler discards the stale ones instead.
                Message msg = Message.obtain();
                // searchHandler only handles what SEARCH_MSG.
                msg.what = SEARCH_MSG;
                msg.obj = s.toString().trim();
                // For example, typing "ab" quickly posts "a" and then "ab"; when "a" fires the
                // field already reads "ab", so it is skipped and only "ab" starts a search.
                searchHandler.sendMessageDelayed(msg, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        showProgress(getResources().getString(R.string.date_loading));
        getAllRepairPart("",page);
        setRefresh();
    }

    // Searches only when the text is still the same as when the delayed message was posted
    Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case SEARCH_MSG:
                    if(message.obj.toString().equals(clearEdit.getText().toString().trim())){
                        // Resetting page to 1 before the request makes any load-more response
                        // still in flight stale, so it cannot append to the new results.
                        page = 1;
                        getAllRepairPart(clearEdit.getText().toString().trim(),page);
                    }
                    break;
            }
        }
    };

    /**
     * Requests page pg with a page size of 15 and an empty fourth argument. Each callback first
     * dismisses the progress dialog and stops both refresh animations, so the layout never stays
     * spinning whatever the outcome.
     */
    public void getAllRepairPart(String keyword,int pg){
        StationManager.getStationManager().getAllRepairPart(keyword, pg, 15, "",new ResultCallback<ResultBean<RepairPartBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Rolls back a failed load-more so the next pull asks for the same page again; for
                // example, if page 3 fails while page is still 3, page becomes 2. A failure for a
                // page that is no longer current leaves page unchanged.
                if(pg > 1 && pg == page){
                    page = pg - 1;
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(PartsListAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<RepairPartBean> response) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if(pg != page){
                    return;
                }
                if(response != null && response.getData() != null){
                    RepairPartBean repairPartBean = response.getData();
                    if(repairPartBean.getParts() != null && repairPartBean.getParts().size() > 0){
                        // This checks the pg that was sent; a response for a page that is no
                        // longer current is ignored. Page 1 replaces the list and any later page
                        // appends to it.
                        if(pg == 1){
                            partsBeanList.clear();
                            partsBeanList.addAll(repairPartBean.getParts());
                        }else{
                            partsBeanList.addAll(repairPartBean.getParts());
                        }
                        partsListAdapter.notifyDataSetChanged();
                    }else{
                        // An empty page 1 clears the list, so a search with no matches shows
                        // nothing. An empty later page leaves the rows as they are. In both cases
                        // load-more is turned off.
                        if(pg == 1){
                            partsBeanList.clear();
                        }
                        partsListAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(false);
                    }

                    // When pagination is present it decides the load-more state and overrides the
                    // choice above. For example, with a total of 40, the list holds 30 rows after
                    // pages 1 and 2, so load-more stays on; after page 3 it holds 40 and load-more
                    // turns off.
                    if(repairPartBean.getPagination() != null){
                        if(repairPartBean.getPagination().getTotal() > partsBeanList.size()){
                            smartRefreshLayout.setEnableLoadMore(true);
                        }else{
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
                // Same rollback as in onError, then a dialog whose confirm button opens the login
                // screen.
                if(pg > 1 && pg == page){
                    page = pg - 1;
                }
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(PartsListAct.this);
                    }
                },getResources().getString(R.string.warm_prompt),getResources().getString(R.string.logon_failure));
            }
        });
    }

    public void setRefresh() {
        // Both branches send the trimmed keyword, which is "" when the field is blank, so
        // refreshing keeps the current search and restarts it from page 1.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                if(!TextUtils.isEmpty(clearEdit.getText().toString().trim())){
                    getAllRepairPart(clearEdit.getText().toString().trim(),page);
                }else{
                    getAllRepairPart("",page);
                }
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is incremented before the request, so when the response arrives pg still
                // equals page and passes the check in onResponse.
                page ++;
                if(!TextUtils.isEmpty(clearEdit.getText().toString().trim())){
                    getAllRepairPart(clearEdit.getText().toString().trim(),page);
                }else{
                    getAllRepairPart("",page);
                }
            }
        });
    }

    /**
     * On success, only the row at positon is removed locally; the list is not reloaded, so the
     * load-more state still reflects the last pagination total.
     */
    public void requestDelete(String parts_id,int positon){
        StationManager.getStationManager().postPartsDelete(parts_id, new ResultCallback<ResultBean<PartsDetailBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(PartsListAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<PartsDetailBean> response) {
                dismissProgress();
                MyToastUtils.showShortToast(PartsListAct.this,getResources().getString(R.string.delete_part_success));
                partsBeanList.remove(positon);
                partsListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(PartsListAct.this);
                    }
                },getResources().getString(R.string.warm_prompt),getResources().getString(R.string.logon_failure));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PartsUpdateEvent updateEvent) {
        page = 1;
        if(clearEdit != null){
            if(!TextUtils.isEmpty(clearEdit.getText().toString().trim())){
                getAllRepairPart(clearEdit.getText().toString().trim(),page);
            }else{
                getAllRepairPart("",page);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed search messages so that none runs after the activity is gone;
        // unregistering stops onEvent from firing.
        searchHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
