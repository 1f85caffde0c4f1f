/*
 * Shows a maintenance application that was refused. It uses the same detail request as the pending
 * application screen and adds the driver's phone number and the refusal text. onCreate fetches the
 * detail by the id in the intent, and initView fills the views section by section while keeping
 * the vehicle section in base. Tapping the phone number opens the dialer with it, and tapping the
 * location opens the car's position on a map once base is set.
 */
package com.melsaza.activity;

import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.bean.ApplyCheckDetailBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.config.ServerSetting;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;

import java.util.ArrayList;

/**
 * 被驳回的维保申请详情
 */
public class DriverRefusedOrderDetailAct extends BaseActivity {

    /**
     * Intent extra key shared by actionStart and onCreate for the application id.
     */
    public static final String APP_FOR_DRIVER_ID = "appy_for_driver_id";

    @BindView(R.id.npl_item_moment_photos)
    BGANinePhotoLayout npl_item_moment_photos;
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
    @BindView(R.id.tvRefusedDescribe)
    TextView tvRefusedDescribe;
    @BindView(R.id.tvCarLocation)
    TextView tvCarLocation;

    /**
     * Vehicle section of the loaded detail, null until a reply that has one has been shown; the
     * location tap reads its coordinates.
     */
    private ApplyCheckDetailBean.AutoBaseBean base;

    public static void actionStart(Context context, String appyForDriverId) {
        Intent intent = new Intent(context, DriverRefusedOrderDetailAct.class);
        intent.putExtra(APP_FOR_DRIVER_ID, appyForDriverId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_driver_refused_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("申请详情");
        getDetail(getIntent().getStringExtra(APP_FOR_DRIVER_ID));
    }

    @OnClick({R.id.tvCallNo, R.id.tvCarLocation})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.tvCallNo:
                // The number is read back from the view. Before the detail loads, or when the
                // reply has no phone, the text is empty and a toast replaces dialing.
                if (TextUtils.isEmpty(tvCallNo.getText().toString().trim())) {
                    MyToastUtils.showShortToast(this, getResources().getString(R.string.mobile_empty));
                } else {
                    try {
                        // ACTION_DIAL only fills in the dialer and needs no call permission. A
                        // device without a dialer raises ActivityNotFoundException, which becomes
                        // a toast.
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvCallNo.getText().toString().trim())));
                    } catch (ActivityNotFoundException e) {
                        MyToastUtils.showShortToast(this, "无法拨打电话");
                    }
                }
                break;
            case R.id.tvCarLocation:
                // No map is opened before the vehicle section has loaded.
                if (base != null) {
                    MapLocationAct.showOnMap(this, base.getLatitude(), base.getLongitude(), base.getPosition());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each callback dismisses the progress dialog before acting. A reply without data changes
     * nothing, a non-empty error message is toasted, and a token error shows a dialog that leads
     * to login.
     */
    public void getDetail(String appyForDriverId) {
        showProgress(getResources().getString(R.string.date_loading));
        DriverManager.getDriverManager().doAppyCheckDriverDetail(appyForDriverId, new ResultCallback<ResultBean<ApplyCheckDetailBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(DriverRefusedOrderDetailAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<ApplyCheckDetailBean> response) {
                dismissProgress();
                if (response != null && response.getData() != null) {
                    initView(response.getData());
                }
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(DriverRefusedOrderDetailAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    private void initView(ApplyCheckDetailBean detailBean) {
        base = detailBean.getAuto_base();
        if (base != null) {
            tvCarNo.setText(textOf(base.getAuto_number()));
            // Type "0" shows as maintenance; anything else, null included, shows as repair.
            tvType.setText("0".equals(base.getType()) ? getResources().getString(R.string.maintenance) : getResources().getString(R.string.repair));
            tvBrand.setText(textOf(base.getAuto_brand()));
            tvSeries.setText(textOf(base.getAuto_serie()));
            tvModels.setText(textOf(base.getAuto_cate()));
            tvStyle.setText(textOf(base.getAuto_style()));
            // The phone number set here is what the dial tap reads later.
            tvCallNo.setText(textOf(base.getMobile()));
            tvLine.setText(textOf(base.getDriver_group_name()));
            tvMileage.setText(textOf(base.getAuto_current_mileage()));
            tvCarLocation.setText(textOf(base.getPosition()));
        }
        if (detailBean.getAppy_for() != null) {
            tvProblemDescribe.setText(textOf(detailBean.getAppy_for().getAbnormal_explanation()));
            tvSuggest.setText(textOf(detailBean.getAppy_for().getPropose()));
            // The refusal text comes from the application section, so without that section it
            // keeps the layout default.
            tvRefusedDescribe.setText(textOf(detailBean.getAppy_for().getRefuse()));
        }
        // Attachment paths pass through ServerSetting.map before display; no attachments gives an
        // empty grid.
        ArrayList<String> urlList = new ArrayList<>();
        if (detailBean.getAttachment() != null) {
            for (String url : detailBean.getAttachment()) {
                urlList.add(ServerSetting.map(url));
            }
        }
        npl_item_moment_photos.setData(urlList);
    }

    /**
     * Turns null into an empty string so setText never receives null.
     */
    private static String textOf(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }
}
