/*
 * Shows one driver maintenance application fetched by id. From this screen the user can reject it
 * with a reason, dial the driver, see the vehicle on a map, preview photos, switch between
 * maintenance and repair, or pass it on to service-station dispatch. onCreate reads the id from
 * the launching intent and starts the load; the response is kept in workOrderDetailBean, which
 * both fills the screen and gates every click. The type choice is written into that same bean, and
 * the dispatch screen receives that bean. Token failures from either request lead to a login
 * prompt.
 */
package com.melsaza.team;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.activity.MapLocationAct;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.WorkOrderDetailBean;
import com.melsaza.config.ServerSetting;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.dialog.EditDialogHelper;
import com.melsaza.widget.dialog.IsFirstConfirmedDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 待审核的司机维保申请详情：拒绝申请（填写原因），或派单到服务站；服务类型在此选择。
 */
public class WorkOrderDetailAct extends BaseActivity implements BGANinePhotoLayout.Delegate {

    /**
     * Intent extra key for the application id; actionStart writes it and onCreate reads it back.
     */
    public static final String APP_FOR_DRIVER_ID = "appy_for_driver_id";
    @BindView(R.id.npl_item_moment_photos)
    BGANinePhotoLayout npl_item_moment_photos;
    @BindView(R.id.tvRefused)
    TextView tvRefused;
    @BindView(R.id.tvCarNo)
    TextView tvCarNo;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvLine)
    TextView tvLine;
    @BindView(R.id.tvMileage)
    TextView tvMileage;
    @BindView(R.id.tvCallNo)
    TextView tvCallNo;
    @BindView(R.id.tvBrand)
    TextView tvBrand;
    @BindView(R.id.tvSeries)
    TextView tvSeries;
    @BindView(R.id.tvModels)
    TextView tvModels;
    @BindView(R.id.tvStyle)
    TextView tvStyle;
    @BindView(R.id.tvProblemDescribe)
    TextView tvProblemDescribe;
    @BindView(R.id.tvSuggest)
    TextView tvSuggest;
    @BindView(R.id.tvCarLocation)
    TextView tvCarLocation;

    /**
     * Application id taken from the intent and used for loading, rejecting and dispatching; it is
     * null if the activity was started without the extra, and is passed on unchanged.
     */
    private String appyForDriverId;
    /**
     * Null until the detail request succeeds with data; clickEnter ignores all taps while it or
     * its base part is null.
     */
    private WorkOrderDetailBean workOrderDetailBean;

    public static void actionStart(Context context, String appyForDriverId) {
        Intent intent = new Intent(context, WorkOrderDetailAct.class);
        intent.putExtra(APP_FOR_DRIVER_ID, appyForDriverId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_work_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_apply_detail));
        appyForDriverId = getIntent().getStringExtra(APP_FOR_DRIVER_ID);
        npl_item_moment_photos.setDelegate(this);
        // The load is asynchronous, so the screen stays empty and inert until onResponse fills it.
        getOrderAppyForDriversDetail(appyForDriverId);
    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // Previews the whole set currently held by the layout, starting at the tapped index; the
        // model arguments are not used, so the preview reflects whatever initBaseView last set.
        startActivity(new BGAPhotoPreviewActivity.IntentBuilder(this)
                .previewPhotos(ninePhotoLayout.getData()).currentPosition(position).build());
    }

    @OnClick({R.id.tvRefused, R.id.tvCallNo, R.id.tvCarLocation, R.id.tvDistributionServiceStation, R.id.llType})
    public void clickEnter(View view) {
        // 详情加载完成前不响应
        if (workOrderDetailBean == null || workOrderDetailBean.getBase() == null) {
            return;
        }
        // Declared final so the type dialog's listener can change this same object later.
        final WorkOrderDetailBean.BaseBean base = workOrderDetailBean.getBase();
        switch (view.getId()) {
            case R.id.tvRefused:
                EditDialogHelper editDialogHelper = new EditDialogHelper(this);
                editDialogHelper.setTitle(getResources().getString(R.string.input_refuse_reason));
                // An empty reason only repeats the prompt as a toast and sends nothing; any
                // non-empty text is submitted as is.
                editDialogHelper.setOnComfirmClickListener(new EditDialogHelper.OnComfirmClickListener() {
                    @Override
                    public void onclick(String content) {
                        if (TextUtils.isEmpty(content)) {
                            MyToastUtils.showShortToast(WorkOrderDetailAct.this, getResources().getString(R.string.input_refuse_reason));
                        } else {
                            refuseAppyForDriver(content);
                        }
                    }
                });
                break;
            case R.id.tvCallNo:
                // Reads the number from the view rather than the bean; textOf turns a missing
                // mobile into an empty string, which ends up in this branch.
                if (TextUtils.isEmpty(tvCallNo.getText().toString().trim())) {
                    MyToastUtils.showShortToast(this, getResources().getString(R.string.mobile_empty));
                } else {
                    // ACTION_DIAL only opens the dialer with the number filled in, so it places no
                    // call by itself.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvCallNo.getText().toString().trim())));
                }
                break;
            case R.id.tvCarLocation:
                MapLocationAct.showOnMap(this, base.getLatitude(), base.getLongitude(), base.getPosition());
                break;
            case R.id.tvDistributionServiceStation:
                // Hands over the bean itself, so a type chosen through llType beforehand goes with
                // it.
                DistributionServiceStationAct.actionStart(this, appyForDriverId, workOrderDetailBean);
                break;
            case R.id.llType:
                // 申请类型 0保养 1维修，派单时按此类型创建工单
                IsFirstConfirmedDialog typeDialog = new IsFirstConfirmedDialog(this);
                typeDialog.setOnClick(new IsFirstConfirmedDialog.IsOnClickListener() {
                    @Override
                    public void isOnClick(String flag) {
                        // Flag "1" stores type "0" and flag "0" stores type "1"; through showType,
                        // "0" then displays maintenance and "1" repair. Any other flag leaves the
                        // type untouched but still refreshes the label.
                        if ("1".equals(flag)) {
                            base.setType("0");
                        } else if ("0".equals(flag)) {
                            base.setType("1");
                        }
                        showType(base.getType());
                    }
                });
                typeDialog.setTvYesText(getResources().getString(R.string.maintenance));
                typeDialog.setTvNoText(getResources().getString(R.string.repair));
                typeDialog.show();
                break;
            default:
                break;
        }
    }

    private void showType(String type) {
        // Only "1" shows repair; "0", null or any other value shows maintenance.
        tvType.setText(getResources().getString("1".equals(type) ? R.string.repair : R.string.maintenance));
    }

    public void getOrderAppyForDriversDetail(String appyForDriverId) {
        showProgress(getResources().getString(R.string.date_loading));
        TeamManager.getTeamManager().getOrderAppyForDriversDetail(appyForDriverId, new ResultCallback<ResultBean<WorkOrderDetailBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                // An error with an empty message just closes the progress indicator and shows
                // nothing.
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(WorkOrderDetailAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<WorkOrderDetailBean> response) {
                dismissProgress();
                // A reply without data leaves workOrderDetailBean null, so the page stays blank
                // and clicks keep being ignored.
                if (response != null && response.getData() != null) {
                    workOrderDetailBean = response.getData();
                    initBaseView(workOrderDetailBean);
                }
            }

            @Override
            public void onTokenError() {
                tokenError();
            }
        });
    }

    /**
     * 拒绝申请，成功后返回列表
     */
    public void refuseAppyForDriver(String reason) {
        showProgress(getResources().getString(R.string.date_request));
        TeamManager.getTeamManager().getRefuseAppyForDriver(appyForDriverId, reason, new ResultCallback<ResultBean<Object>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(WorkOrderDetailAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<Object> response) {
                // Success is judged from the callback alone; the response body is not inspected.
                dismissProgress();
                MyToastUtils.showShortToast(WorkOrderDetailAct.this, "已拒绝该申请");
                // 回到工单管理，列表重新加载
                NewOrderManagementAct.actionStart(WorkOrderDetailAct.this);
                finish();
            }

            @Override
            public void onTokenError() {
                tokenError();
            }
        });
    }

    private void tokenError() {
        // The progress indicator is dismissed here because token errors bypass the dismiss calls
        // in the other callbacks.
        dismissProgress();
        showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // Confirming the dialog moves to login; this activity is not finished here.
                IntentUtil.intentLogin(WorkOrderDetailAct.this);
            }
        }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
    }

    public void initBaseView(WorkOrderDetailBean workOrderDetailBean) {
        WorkOrderDetailBean.BaseBean base = workOrderDetailBean.getBase();
        // Each section is null-checked on its own, so a missing part leaves only its views at
        // their layout defaults.
        if (base != null) {
            tvCarNo.setText(textOf(base.getAuto_number()));
            showType(base.getType());
            tvLine.setText(textOf(base.getDriver_group_name()));
            tvMileage.setText(textOf(base.getAuto_current_mileage()));
            tvCallNo.setText(textOf(base.getMobile()));
            tvBrand.setText(textOf(base.getAuto_brand()));
            tvSeries.setText(textOf(base.getAuto_serie()));
            tvModels.setText(textOf(base.getAuto_cate()));
            tvStyle.setText(textOf(base.getAuto_style()));
            tvCarLocation.setText(textOf(base.getPosition()));
        }
        WorkOrderDetailBean.AppyForBean appyForBean = workOrderDetailBean.getAppy_for();
        if (appyForBean != null) {
            tvProblemDescribe.setText(textOf(appyForBean.getAbnormal_explanation()));
            tvSuggest.setText(textOf(appyForBean.getPropose()));
        }
        ArrayList<String> urlList = new ArrayList<>();
        if (workOrderDetailBean.getAttachment() != null) {
            for (String url : workOrderDetailBean.getAttachment()) {
                // Each attachment path is passed through ServerSetting.map before it is shown.
                urlList.add(ServerSetting.map(url));
            }
        }
        // Called even when there are no attachments, in which case it gets an empty list.
        npl_item_moment_photos.setData(urlList);
    }

    private static String textOf(String text) {
        // Both null and "" become "", so a missing mobile yields "" and a tap on tvCallNo then
        // shows the empty-number toast.
        return TextUtils.isEmpty(text) ? "" : text;
    }
}
