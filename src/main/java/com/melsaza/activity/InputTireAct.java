/*
 * Lets the user edit a vehicle's tyre list that the calling screen passes in, then hands the
 * edited list back. actionStart sends the list under LIST_TYRE_BEAN and starts this screen for a
 * result. onCreate reads the list into tyreBeanList, and the adapter, the add dialog and the
 * delete handler all work on that one list. The footer row opens an add dialog that checks the
 * input. The dialog's scan button opens ScanTyreNumAct, and onActivityResult writes the scanned
 * number into the dialog. Clicking tvAddTire returns the list with RESULT.
 */
package com.melsaza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsaza.R;
import com.melsaza.adapter.VehicleCarTireAdapter;
import com.melsaza.bean.TyreBean;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.dialog.AddEditTireDialogHelper;
import com.lwkandroid.rcvadapter.RcvMultiAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:车辆轮胎录入界面
 */
public class InputTireAct extends BaseActivity {

    /**
     * Request code that actionStart uses, and also the request code onActivityResult checks when a
     * scan result arrives.
     */
    public static final int REQUEST = 10001;
    /**
     * Result code set when the edited list is sent back from clickEnter.
     */
    public static final int RESULT = 10005;
    /**
     * Extra key for the incoming list and for the returned list.
     */
    public static final String LIST_TYRE_BEAN = "list_tyre_bean";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private RcvMultiAdapter mAdapter;
    /**
     * onCreate replaces this with the list from the intent. The add and delete handlers change
     * this list, and this list is what clickEnter returns.
     */
    private List<TyreBean> tyreBeanList = new ArrayList<>();
    private VehicleCarTireAdapter vehicleCarTireAdapter;
    /**
     * A new helper is created on each footer click. Before the first click it is null, which
     * onActivityResult checks for.
     */
    AddEditTireDialogHelper addEditTireDialogHelper;

    /**
     * The caller must handle onActivityResult with REQUEST and RESULT to read the edited list back
     * under LIST_TYRE_BEAN.
     */
    public static void actionStart(Activity context, ArrayList<TyreBean> tyreBeanArrayList) {
        Intent intent = new Intent(context, InputTireAct.class);
        intent.putParcelableArrayListExtra(LIST_TYRE_BEAN, tyreBeanArrayList);
        context.startActivityForResult(intent, REQUEST);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_input_tire;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("车辆轮胎");
        tyreBeanList = getIntent().getParcelableArrayListExtra(LIST_TYRE_BEAN);
        //适配器
        vehicleCarTireAdapter = new VehicleCarTireAdapter(this, tyreBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(vehicleCarTireAdapter);

        // Inflated against the content view for layout params but not attached (false). The
        // adapter shows it as a footer, so the add row sits below the last tyre.
        View footerView = getLayoutInflater().inflate(R.layout.layout_add, (ViewGroup) findViewById(android.R.id.content), false);
        vehicleCarTireAdapter.addFooterView(footerView);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //添加轮胎
                addEditTireDialogHelper = new AddEditTireDialogHelper(InputTireAct.this);
                // On error the dialog stays open, because dimissDialog runs only after a tyre has
                // been added.
                addEditTireDialogHelper.setOnConfirmClickListener(new AddEditTireDialogHelper.OnConfirmClickListener() {
                    @Override
                    public void onclick(String tireName, String tireNumber) {
                        // The name is checked before the number, so an input with both fields
                        // empty only shows the name message.
                        if (TextUtils.isEmpty(tireName)) {
                            MyToastUtils.showShortToast(InputTireAct.this, InputTireAct.this.getResources().getString(R.string.tire_name_empty));
                        } else if (TextUtils.isEmpty(tireNumber)) {
                            MyToastUtils.showShortToast(InputTireAct.this, InputTireAct.this.getResources().getString(R.string.tire_number_empty));
                        } else {
                            // Every existing number is checked, and entries with an empty number
                            // are skipped. Example: if the list holds "A1" and the user enters
                            // "A1", a toast is shown and the method returns without adding
                            // anything.
                            for (int i = 0; i < tyreBeanList.size(); i++) {
                                if (!TextUtils.isEmpty(tyreBeanList.get(i).getTyre_num())) {
                                    if (tireNumber.equals(tyreBeanList.get(i).getTyre_num())) {
                                        MyToastUtils.showShortToast(InputTireAct.this, InputTireAct.this.getResources().getString(R.string.again_input_tire_number));
                                        return;
                                    }
                                }
                            }
                            /**添加数据(如果重复则提示)*/
                            TyreBean tyreBean = new TyreBean();
                            // New entries get id "0" and status 1. The delete handler removes
                            // status 1 entries outright.
                            tyreBean.setId("0");
                            tyreBean.setTyre_num(tireNumber);
                            tyreBean.setPart_name(tireName);
                            tyreBean.setStatus(1);
                            tyreBean.setUse_status("1");
                            // The tyre goes into the list that clickEnter returns, and addData
                            // shows it in the adapter.
                            tyreBeanList.add(tyreBean);
                            vehicleCarTireAdapter.addData(tyreBean);
                            addEditTireDialogHelper.dimissDialog();
                        }

                    }
                });
                addEditTireDialogHelper.setScanClickListen(new AddEditTireDialogHelper.OnScanClickListener() {
                    @Override
                    public void onScanClick() {
                        // The scanned number comes back through onActivityResult.
                        ScanTyreNumAct.actionStart(InputTireAct.this);
                    }
                });
            }
        });

        /**删除轮胎*/
        vehicleCarTireAdapter.setOnDeleteListen(new VehicleCarTireAdapter.OnDeleteListener() {
            @Override
            public void deleteClick(int position) {
                // The delete button acts by status. Status 1, added on this screen, is removed
                // from the list. Status 2 becomes 3, and 3 goes back to 2, so a second press
                // undoes the first. Any other status is ignored.
                if (tyreBeanList.get(position).getStatus() == 1) {
                    tyreBeanList.remove(position);
                    vehicleCarTireAdapter.refreshDatas(tyreBeanList);
                } else if (tyreBeanList.get(position).getStatus() == 2) {
                    tyreBeanList.get(position).setStatus(3);
                    vehicleCarTireAdapter.refreshDatas(tyreBeanList);
                } else if (tyreBeanList.get(position).getStatus() == 3) {
                    tyreBeanList.get(position).setStatus(2);
                    vehicleCarTireAdapter.refreshDatas(tyreBeanList);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a ScanTyreNumAct.RESULT with this request code and non-null data is used. The
        // number is read from the "tyre_number" extra.
        if (requestCode == REQUEST && resultCode == ScanTyreNumAct.RESULT && data != null) {
            String tyreNumber = data.getStringExtra("tyre_number");
            if (addEditTireDialogHelper != null) {
                addEditTireDialogHelper.setTyreNumber(tyreNumber);
            }

        }
    }

    @OnClick({R.id.tvAddTire})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.tvAddTire:
                Intent intent = new Intent();
                // The cast works because tyreBeanList is the ArrayList taken from the intent.
                // Status 3 entries are returned marked, not dropped.
                intent.putParcelableArrayListExtra(LIST_TYRE_BEAN, (ArrayList<? extends Parcelable>) tyreBeanList);
                setResult(RESULT, intent);
                finish();
                break;
        }
    }
}
