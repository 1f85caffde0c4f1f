/*
 * Shows a scanned vehicle's company, plate, line and drivers, and lets the user either bind to the
 * car or choose a handover person. onCreate sets the title and controls from the isJoin flag ("1"
 * bind, "2" handover), sets up the list, then calls getScanJoinResult, which resolves the scanned
 * URL into a car id and number and chains to getHandOver for the details. The progress indicator
 * opened by the first call is closed by whichever call ends that chain. autoId and carNumber, set
 * by the first response, are then used by list taps, the bind dialog and autoBinding.
 */
package com.melsaza.activity;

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
import com.melsaza.adapter.CarHandoverAdapter;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.CarHandoverBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.ScanCarHandoverBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 包名：com.melsaza.activity
 */

public class CarHandoverAct extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvSubordinateProvinces)
    TextView tvSubordinateProvinces;
    @BindView(R.id.tvCarNo)
    TextView tvCarNo;
    @BindView(R.id.tvLine)
    TextView tvLine;
    @BindView(R.id.tvCarBinding)
    TextView tvCarBinding;
    @BindView(R.id.tvCarContact)
    TextView tvCarContact;
    //扫描二维码的解析结果
    public static final String RESULT_URL = "result_url";
    /**
     * Extra key for the mode flag: "1" shows the bind button, "2" enables tapping a driver to
     * start a handover.
     */
    public static final String IS_JOIN = "isJoin";
    private CarHandoverAdapter carHandoverAdapter;
    /**
     * Owned by this activity and shared with the adapter by reference; it is cleared and refilled
     * in place so the adapter sees new data after notifyDataSetChanged.
     */
    private List<CarHandoverBean.DriverBean> driverBeanList = new ArrayList<>();
    private String resultUrl;
    private String carNumber;
    /**
     * autoId and carNumber stay null until getScanJoinResult gets data; autoId is the numeric id
     * turned into a string.
     */
    private String autoId;
    private String flag;

    /**
     * Both values travel as string extras; a flag that is neither "1" nor "2" leaves the layout's
     * default title, label and button visibility.
     */
    public static void actionStart(Context context, String resultUrl, String isJoin) {
        Intent intent = new Intent(context, CarHandoverAct.class);
        intent.putExtra(RESULT_URL, resultUrl);
        intent.putExtra(IS_JOIN, isJoin);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_car_handover;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultUrl = getIntent().getStringExtra(RESULT_URL);
        flag = getIntent().getStringExtra(IS_JOIN);
        if ("1".equals(flag)) {//绑定
            setTitle(getResources().getString(R.string.title_car_binding));
            tvCarContact.setText(getResources().getString(R.string.current_driver));
            tvCarBinding.setVisibility(View.VISIBLE);
        } else if ("2".equals(flag)) {//交接
            setTitle(getResources().getString(R.string.title_car_handover));
            tvCarContact.setText(getResources().getString(R.string.select_handover_person));
            tvCarBinding.setVisibility(View.GONE);
        }
        // The adapter is built over driverBeanList before the request is made, so later refills
        // only need a notify call.
        carHandoverAdapter = new CarHandoverAdapter(this, driverBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(carHandoverAdapter);
        getScanJoinResult(resultUrl);
        carHandoverAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only handover mode reacts to taps. Items exist only after getHandOver, which
                // runs once autoId is set, so the id passed is the scanned car's; a null name or
                // mobile is sent as "".
                if ("2".equals(flag)) {
                    CreateHandoverRecordAct.actionStart(CarHandoverAct.this, autoId, driverBeanList.get(position).getDriver_id() + "",
                            driverBeanList.get(position).getName() != null ? driverBeanList.get(position).getName() : "",
                            driverBeanList.get(position).getMobile() != null ? driverBeanList.get(position).getMobile() : "");
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    //获得扫描二维码的结果
    public void getScanJoinResult(String resultUrl) {
        // The progress shown here stays up through getHandOver; this call's onResponse only closes
        // it when there is no data to chain on.
        showProgress(getResources().getString(R.string.date_loading));
        DriverManager.getDriverManager().getScanJoinResult(resultUrl, new ResultCallback<ResultBean<ScanCarHandoverBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (errorMsg != null) {
                    MyToastUtils.showShortToast(CarHandoverAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<ScanCarHandoverBean> response) {
                if (response != null && response.getData() != null) {
                    // The id is kept as a string so it can be reused for getHandOver, autoBinding
                    // and CreateHandoverRecordAct.
                    autoId = response.getData().getId() + "";
                    carNumber = response.getData().getNumber();
                    getHandOver(autoId);
                } else {
                    dismissProgress();
                }
            }

            // An expired login closes the progress and shows a prompt whose confirm button opens
            // the login screen; getHandOver and autoBinding handle it the same way.
            @Override
            public void onTokenError() {
                dismissProgress();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(CarHandoverAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    //车辆信息
    public void getHandOver(String id) {
        DriverManager.getDriverManager().getHandOver(id, new ResultCallback<ResultBean<CarHandoverBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (errorMsg != null) {
                    MyToastUtils.showShortToast(CarHandoverAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<CarHandoverBean> response) {
                // Closes the progress begun in getScanJoinResult, whether or not data came back.
                dismissProgress();
                if (response != null && response.getData() != null) {
                    CarHandoverBean.BaseBean baseBean = response.getData().getBase();
                    if (baseBean != null) {
                        // Each empty or missing field is set to "" so a reload does not leave
                        // earlier text showing.
                        if (!TextUtils.isEmpty(baseBean.getCompany_name())) {
                            tvSubordinateProvinces.setText(baseBean.getCompany_name());
                        } else {
                            tvSubordinateProvinces.setText("");
                        }
                        if (!TextUtils.isEmpty(baseBean.getAuto_number())) {
                            tvCarNo.setText(baseBean.getAuto_number());
                        } else {
                            tvCarNo.setText("");
                        }
                        if (!TextUtils.isEmpty(baseBean.getDriver_group_name())) {
                            tvLine.setText(baseBean.getDriver_group_name());
                        } else {
                            tvLine.setText("");
                        }
                    }
                    // A missing or empty driver list leaves the current list unchanged instead of
                    // clearing it.
                    if (response.getData().getDriver() != null && response.getData().getDriver().size() > 0) {
                        driverBeanList.clear();
                        driverBeanList.addAll(response.getData().getDriver());
                        carHandoverAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(CarHandoverAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * The launch happens first; any launch made from this activity with request code 1008 then
     * reloads the car details at once, using the current autoId.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        if (requestCode == 1008) {
            getHandOver(autoId);
        }
    }

    @OnClick({R.id.tvCarBinding})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.tvCarBinding:
                //进入车辆绑定确认
                String carNumber = this.carNumber != null ? this.carNumber : "";
                DialogHelper dialogHelper = new DialogHelper(this, DialogHelper.CAR_EDIT_BINDING, carNumber);
                // Confirming in the dialog binds the car identified by autoId.
                dialogHelper.setOnComfirmClickListener(new DialogHelper.OnComfirmClickListener() {
                    @Override
                    public void onclick() {
                        autoBinding(autoId);
                    }
                });
                break;
            default:
                break;
        }
    }

    public void autoBinding(String auto_id) {
        // onResponse does not look at the body: any delivered response shows the success toast and
        // closes the screen.
        DriverManager.getDriverManager().autoBinding(auto_id, new ResultCallback<ResultBean<ScanCarHandoverBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (errorMsg != null) {
                    MyToastUtils.showShortToast(CarHandoverAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<ScanCarHandoverBean> response) {
                dismissProgress();
                MyToastUtils.showShortToast(CarHandoverAct.this, getResources().getString(R.string.binding_car_success));
                finish();
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(CarHandoverAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }
}
