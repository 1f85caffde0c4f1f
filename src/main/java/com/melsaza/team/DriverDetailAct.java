/*
 * Screen that shows one driver's details, chosen by the driver id passed in the launching Intent.
 * onCreate reads that id and calls getDriverInformation, which shows a progress indicator and asks
 * TeamManager for the driver's data. On success, bindView copies the driver's base record into the
 * text views. Taps on the card and scheduling rows open other screens for the same id.
 * onActivityResult loads the data again when the car binding screen returns with its expected
 * result.
 */
package com.melsaza.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.activity.DriverInfoAct;
import com.melsaza.activity.EmploymentAct;
import com.melsaza.activity.IdentityAct;
import com.melsaza.bean.DriverDetailBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;

/**
 * @Description: 司机详情界面
 */
public class DriverDetailAct extends BaseActivity {
    @BindView(R.id.tvDriverName)
    TextView tvDriverName;
    @BindView(R.id.tvDriverState)
    TextView tvDriverState;
    @BindView(R.id.tvDriverPhone)
    TextView tvDriverPhone;
    @BindView(R.id.tvDriverCarNumber)
    TextView tvDriverCarNumber;
    @BindView(R.id.tvDriverLine)
    TextView tvDriverLine;
    @BindView(R.id.tvProvince)
    TextView tvProvince;

    /**
     * Read once in onCreate and reused for every reload and every screen opened from here; null if
     * the Intent had no DRIVER_ID extra.
     */
    public String driverId;
    /**
     * Intent extra key shared by actionStart and onCreate.
     */
    public static final String DRIVER_ID = "driver_id";

    /**
     * Only way shown to build the launching Intent; the id passed here is the one onCreate reads
     * back.
     */
    public static void actionStart(Context context, String driverId) {
        Intent intent = new Intent(context, DriverDetailAct.class);
        intent.putExtra(DRIVER_ID, driverId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_driver_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is sent even when the id is null; nothing here checks it first.
        driverId = getIntent().getStringExtra(DRIVER_ID);
        getDriverInformation(driverId);
    }

    /**
     * One handler for the back arrow and the four rows; each row opens its screen with the same
     * driverId.
     */
    @OnClick({R.id.tvCarScheduling, R.id.tvIdCard, R.id.tvDriverCard, R.id.tvCertificate, R.id.ivBack})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            //驾驶证
            case R.id.tvDriverCard:
                DriverInfoAct.actionStart(this, driverId);
                break;
            // CarBindingAct is the screen whose result onActivityResult watches for.
            case R.id.tvCarScheduling:
                CarBindingAct.actionStart(this, driverId);
                break;
            case R.id.tvIdCard:
                IdentityAct.actionStart(this, driverId);
                break;
            case R.id.tvCertificate:
                EmploymentAct.actionStart(this, driverId);
                break;
            default:
                break;
        }
    }

    /**
     * 获取司机信息
     *
     * @param driverId
     */
    public void getDriverInformation(String driverId) {
        // The progress indicator shown here is dismissed in each of the three callbacks below, so
        // a failed or expired request does not leave it on screen.
        showProgress(getResources().getString(R.string.date_loading));
        TeamManager.getTeamManager().getDriverInformation(driverId, new ResultCallback<ResultBean<DriverDetailBean>>() {
            @Override
            public void onError(int statusCode, String errorMsg) {
                dismissProgress();
                // Empty error text is not shown, so the user sees nothing when the server sends no
                // message.
                if (!TextUtils.isEmpty(errorMsg))
                    MyToastUtils.showShortToast(DriverDetailAct.this, errorMsg);
            }

            @Override
            public void onResponse(ResultBean<DriverDetailBean> response) {
                // Every level is checked for null; when any is missing, no view changes and the
                // screen keeps its earlier values.
                if (response != null && response.getData() != null && response.getData().getBase() != null) {
                    DriverDetailBean.BaseBean baseBean = response.getData().getBase();
                    bindView(baseBean);
                }
                // Dismissed after binding, so the indicator stays up until the views are filled.
                dismissProgress();
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                // On a token error the user must confirm the dialog, and only then is the login
                // screen opened.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(DriverDetailAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * Called only with a non-null record. Each empty or null field writes an empty string, so a
     * reload clears values left from an earlier load.
     */
    public void bindView(DriverDetailBean.BaseBean baseBean) {

        if (!TextUtils.isEmpty(baseBean.getDriver_name())) {
            tvDriverName.setText(baseBean.getDriver_name());
        } else {
            tvDriverName.setText("");
        }
        if (!TextUtils.isEmpty(baseBean.getDriver_mobile())) {
            tvDriverPhone.setText(baseBean.getDriver_mobile());
        } else {
            tvDriverPhone.setText("");
        }
        if (!TextUtils.isEmpty(baseBean.getDriver_auto_number())) {
            tvDriverCarNumber.setText(baseBean.getDriver_auto_number());
        } else {
            tvDriverCarNumber.setText("");
        }
        if (!TextUtils.isEmpty(baseBean.getDriver_group_name())) {
            tvDriverLine.setText(baseBean.getDriver_group_name());
        } else {
            tvDriverLine.setText("");
        }
        if (!TextUtils.isEmpty(baseBean.getCompanyName())) {
            tvProvince.setText(baseBean.getCompanyName());
        } else {
            tvProvince.setText("");
        }
        // Status codes map to labels, for example "0" shows on_the_job and "-1" shows departure. A
        // non-empty code not listed, such as "3", falls through every branch and leaves
        // tvDriverState as it was.
        if (!TextUtils.isEmpty(baseBean.getDriver_status())) {
            if ("0".equals(baseBean.getDriver_status())) {
                //在职
                tvDriverState.setText(getResources().getString(R.string.on_the_job));
            } else if ("-1".equals(baseBean.getDriver_status())) {
                //离职
                tvDriverState.setText(getResources().getString(R.string.departure));
            } else if ("-2".equals(baseBean.getDriver_status())) {
                //删除
                tvDriverState.setText(getResources().getString(R.string.delete));
            } else if ("1".equals(baseBean.getDriver_status())) {
                //在招
                tvDriverState.setText(getResources().getString(R.string.in_the_work));
            } else if ("2".equals(baseBean.getDriver_status())) {
                //休假
                tvDriverState.setText(getResources().getString(R.string.vacation));
            }
        } else {
            tvDriverState.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both the request code and the result code match CarBindingAct's
        // constants; any other result leaves the shown data unchanged.
        if (requestCode == CarBindingAct.REQUEST && resultCode == CarBindingAct.RESULT) {
            getDriverInformation(driverId);
        }
    }
}
