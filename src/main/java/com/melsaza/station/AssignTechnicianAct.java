/*
 * Lets a station user build a technician team for one repair order and submit it. The order id
 * arrives as an intent extra. Tapping the add link opens SelectTechnicianAct with the current
 * list, and the chosen technicians come back in onActivityResult to replace listSingleTechnician,
 * which the adapter shares by reference. After any replacement or removal, the first technician is
 * made main if none is. The title-bar assign action splits the selected technicians into one main
 * id and a list of assistant ids, asks for a note, and posts them through StationManager, then
 * offers to open the order detail or a success screen.
 */
package com.melsaza.station;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.adapter.AssignTechnicianAdapter;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.SingleTechnicianBean;
import com.melsaza.bean.TechnicianBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.StationManager;
import com.melsaza.team.SubmittedSuccessfullyAct;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.dialog.DialogHelper;
import com.melsaza.widget.dialog.EditDialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * decription:指派技师
 */
public class AssignTechnicianAct extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tvAddTechnician)
    TextView tvAddTechnician;

    private AssignTechnicianAdapter assignTechnicianAdapter;
    /**
     * The same list instance is handed to the adapter, so every change here is made in place and
     * followed by notifyDataSetChanged rather than a new adapter.
     */
    private List<TechnicianBean> listSingleTechnician = new ArrayList<>();
    /**
     * Extra key under which actionStart stores the order id and onCreate reads it back.
     */
    public static final String ORDER_ID = "order_id";
    private String orderId;
    /**
     * Rebuilt on each assign tap: holds the user ids of selected technicians that are not main.
     */
    private List<String> selectList = new ArrayList<>();
    /**
     * Reset to empty at the start of each assign tap, so a main id left from an earlier tap cannot
     * pass the empty check below.
     */
    private String master_user_id = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.act_assign_technician;
    }

    public static void actionStart(Context context, String order_id) {
        Intent intent = new Intent(context, AssignTechnicianAct.class);
        intent.putExtra(ORDER_ID, order_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_assign_technician));
        orderId = getIntent().getStringExtra(ORDER_ID);
        assignTechnicianAdapter = new AssignTechnicianAdapter(this, listSingleTechnician);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(assignTechnicianAdapter);
        //指派
        setRightOnClick(getResources().getString(R.string.assign), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no technicians at all, a toast asks the user to add some and nothing is
                // sent.
                if (listSingleTechnician.size() > 0) {
                    selectList.clear();
                    master_user_id = "";
                    // Only selected rows count. A selected main row supplies master_user_id, and
                    // if several are main the last one wins. Other selected rows go to selectList.
                    // Example: A selected and main, B selected, C unselected gives master A and
                    // assistants [B].
                    for (int i = 0; i < listSingleTechnician.size(); i++) {
                        if (listSingleTechnician.get(i).isSelect()) {
                            if (listSingleTechnician.get(i).isMain()) {
                                master_user_id = listSingleTechnician.get(i).getUser_id();
                            } else {
                                selectList.add(listSingleTechnician.get(i).getUser_id());
                            }
                        }
                    }
                    // A main technician is required; without one the request is never built.
                    if (TextUtils.isEmpty(master_user_id)) {
                        MyToastUtils.showShortToast(AssignTechnicianAct.this, getResources().getString(R.string.select_mian_assign_technician));
                    } else {
                        EditDialogHelper editDialogHelper = new EditDialogHelper(AssignTechnicianAct.this);
                        editDialogHelper.setTitle(getResources().getString(R.string.assign_order_note));
                        // The note typed in the dialog becomes the remark sent along with the
                        // order id, the main id and the assistant ids.
                        editDialogHelper.setOnComfirmClickListener(new EditDialogHelper.OnComfirmClickListener() {
                            @Override
                            public void onclick(String content) {
                                requestSendTechnician(orderId, master_user_id, selectList, content);
                            }
                        });
                    }
                } else {
                    MyToastUtils.showShortToast(AssignTechnicianAct.this, getResources().getString(R.string.add_technician));
                }
            }
        });
        // Called when the adapter removes a row. If the removed row was the main one, the new
        // first row takes over. Example: [A main, B] minus position 0 leaves [B], and B becomes
        // main. An emptied list is left as is.
        assignTechnicianAdapter.setOnClickMain(new AssignTechnicianAdapter.OnClickMainListener() {
            @Override
            public void OnClickMain(int position) {
                listSingleTechnician.remove(position);
                if (listSingleTechnician.size() > 0) {
                    if (isSelectFirst(listSingleTechnician)) {
                        listSingleTechnician.get(0).setMain(true);
                    }
                }
                assignTechnicianAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from SelectTechnicianAct that carry its own result code and data are taken;
        // anything else leaves the list unchanged.
        if (requestCode == SelectTechnicianAct.REQUEST_CODE && resultCode == SelectTechnicianAct.RESULT_CODE && data != null) {
            List<TechnicianBean> list = new ArrayList<>();
            list = data.getParcelableArrayListExtra("select_two_single_technician");
            // The returned list replaces the current one wholesale, in place, because the adapter
            // holds this instance.
            listSingleTechnician.clear();
            listSingleTechnician.addAll(list);
            // Same rule as removal: when none of the returned technicians is main, the first one
            // becomes main.
            if (listSingleTechnician.size() > 0) {
                if (isSelectFirst(listSingleTechnician)) {
                    listSingleTechnician.get(0).setMain(true);
                }
            }
            assignTechnicianAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tvAddTechnician})
    public void clickAdd(View view) {
        switch (view.getId()) {
            case R.id.tvAddTechnician:
                // The cast holds because the field is created as an ArrayList and is only ever
                // changed in place; the current picks are handed to the selection screen.
                SelectTechnicianAct.actionStart(AssignTechnicianAct.this, (ArrayList<TechnicianBean>) listSingleTechnician);
                break;
        }
    }

    /**
     * 指派技师
     *
     * @param order_id
     */
    public void requestSendTechnician(final String order_id, String master_user_id, List<String> user_ids, String remark) {
        // A progress dialog covers the call, and each callback branch dismisses it before doing
        // anything else.
        showProgress(getResources().getString(R.string.date_request));
        StationManager.getStationManager()
                .getSend(order_id, master_user_id, user_ids, remark, new ResultCallback<ResultBean<SingleTechnicianBean>>() {
                    @Override
                    public void onError(int status, String errorMsg) {
                        dismissProgress();
                        MyToastUtils.showShortToast(AssignTechnicianAct.this, errorMsg);
                    }

                    @Override
                    public void onResponse(ResultBean<SingleTechnicianBean> response) {
                        dismissProgress();
                        MyToastUtils.showShortToast(AssignTechnicianAct.this, getResources().getString(R.string.assign_technician_success));
                        // Both dialog actions finish this screen. Cancel opens
                        // SubmittedSuccessfullyAct with "2", and confirm opens the order detail
                        // for the same order id.
                        DialogHelper dialogHelper = new DialogHelper(AssignTechnicianAct.this, DialogHelper.ASSIGN_ORDER, "");
                        dialogHelper.setBack(false);
                        dialogHelper.setOnCancelClickListener(new DialogHelper.OnCancelClickListener() {
                            @Override
                            public void onclick() {
                                finish();
                                SubmittedSuccessfullyAct.actionStart(AssignTechnicianAct.this, "2");
                            }
                        });
                        dialogHelper.setOnComfirmClickListener(new DialogHelper.OnComfirmClickListener() {
                            @Override
                            public void onclick() {

                                // order_id is declared final so this anonymous listener can read
                                // it.
                                StationMaintenanceOrderDetailAct.actionStart(AssignTechnicianAct.this, order_id);
                                finish();

                            }
                        });
                    }

                    @Override
                    public void onTokenError() {
                        // An expired login shows a prompt whose button sends the user to the login
                        // screen.
                        dismissProgress();
                        showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                IntentUtil.intentLogin(AssignTechnicianAct.this);
                            }
                        }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
                    }
                });
    }

    /**
     * Returns false as soon as any technician is main, and true when none is, including for an
     * empty list. Callers read true as meaning the first row should be made main.
     */
    public boolean isSelectFirst(List<TechnicianBean> listSingleTechnician) {
        boolean isLoad = false;
        for (int i = 0; i < listSingleTechnician.size(); i++) {
            if (listSingleTechnician.get(i).isMain()) {
                isLoad = false;
                return isLoad;
            }
        }
        return true;
    }

}
