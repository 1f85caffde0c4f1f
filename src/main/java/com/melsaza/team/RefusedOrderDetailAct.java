/*
 * Shows one refused application: it takes an id from the launching intent, fetches the record
 * through TeamManager, and fills vehicle, description and attachment views from the result.
 * Tapping a thumbnail opens a photo preview once storage write permission is held, and asks for it
 * otherwise. Tapping the phone number opens the dialer after a CALL_PHONE check made through
 * PermissionsUtil. Permission results for the preview go through EasyPermissions, which reruns the
 * annotated method on grant or reports a denial by request code.
 */
package com.melsaza.team;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.WorkOrderDetailBean;
import com.melsaza.grantor.PermissionListener;
import com.melsaza.grantor.PermissionsUtil;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class RefusedOrderDetailAct extends BaseActivity implements BGANinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {

    /**
     * Intent extra key under which actionStart stores the id that onCreate reads back, so both
     * sides must use this same constant.
     */
    public static final String APP_FOR_DRIVER_ID = "appy_for_driver_id";
    private final static int CALL_REQUEST = 2;
    private final static int PRC_PHOTO_PREVIEW = 1;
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

    /**
     * Backing list handed to the nine-photo layout; it is cleared and refilled in place only when
     * a response carries attachments.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    private String  appyForDriverId;
    /**
     * Last loaded record; it stays null until a response with non-null data arrives.
     */
    private WorkOrderDetailBean workOrderDetailBean;

    /**
     * Entry point for other screens. If the id is null, onCreate passes null on to the fetch.
     */
    public static void actionStart(Context context, String appyForDriverId) {
        Intent intent = new Intent(context, RefusedOrderDetailAct.class);
        intent.putExtra(APP_FOR_DRIVER_ID, appyForDriverId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_refused_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_apply_detail));

        // The id is taken from the launching intent as is, and the fetch runs once each time the
        // activity is created.
        appyForDriverId = getIntent().getStringExtra(APP_FOR_DRIVER_ID);
        getOrderAppyForDriversDetail(appyForDriverId);
        // Registering this activity as delegate routes thumbnail taps to onClickNinePhotoItem.
        npl_item_moment_photos.setDelegate(this);
    }


    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // The position and model arguments are not used; the preview reads the clicked item back
        // from the layout, which is why the layout reference is stored here.
        npl_item_moment_photos = ninePhotoLayout;
        photoPreviewWrapper();
    }

    /**
     * 图片预览，保存图片到sd卡需要动态申请权限
     */
    @AfterPermissionGranted(PRC_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        // Returns at once when no photo layout reference is held.
        if (npl_item_moment_photos == null) {
            return;
        }

        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // When the permission is already held the preview starts at once; otherwise
        // EasyPermissions asks, and on grant reruns this method because of the annotation, so
        // onPermissionsGranted needs no code.
        if (EasyPermissions.hasPermissions(this, perms)) {
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerDownload");
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this)
                    .saveImgDir(downloadDir); // 保存图片的目录

            // One photo opens directly at the tapped item; with several, the whole list is passed
            // and the tapped index picks the starting page, e.g. tapping the third of five photos
            // starts the preview at position 2.
            if (npl_item_moment_photos.getItemCount() == 1) {
                // 预览单张图片
                photoPreviewIntentBuilder.previewPhoto(npl_item_moment_photos.getCurrentClickItem());
            } else if (npl_item_moment_photos.getItemCount() > 1) {
                // 预览多张图片
                photoPreviewIntentBuilder.previewPhotos(npl_item_moment_photos.getData())
                        .currentPosition(npl_item_moment_photos.getCurrentClickItemPosition()); // 当前预览图片的索引
            }
            startActivity(photoPreviewIntentBuilder.build());
        } else {
            // 没有权限，现在去申请
            /**
             * 第一个参数是上下文
             * 第二个参数是被用户拒绝时的提示文案
             * 第三个参数是请求码
             * 第四个参数是用到的权限列表
             */
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片",
                    PRC_PHOTO_PREVIEW, perms);
        }
    }

    /**
     * Same permission pattern as the photo preview, applied to the dialer and keyed by
     * CALL_REQUEST; the number is read from tvCallNo at the moment of the call.
     */
    @AfterPermissionGranted(CALL_REQUEST)
    private void callPreviewWrapper() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent dialIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + tvCallNo.getText().toString().trim()));
            startActivity(dialIntent);
        } else {
            EasyPermissions.requestPermissions(this, "通话需要以下权限:\n\n打电话权限", CALL_REQUEST, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions is what triggers the @AfterPermissionGranted rerun or the
        // onPermissionsDenied callback; without it neither flow would finish.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Left empty because granted requests resume through the annotated methods instead.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the two known request codes produce a message; any other code is ignored.
        if (requestCode == PRC_PHOTO_PREVIEW) {
            Toast.makeText(this, "您拒绝了「图片预览」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        } else if (requestCode == CALL_REQUEST) {
            MyToastUtils.showShortToast(this, "您拒绝了通话所需要的相关权限");
        }

    }

    @OnClick({R.id.tvCallNo})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.tvCallNo:
                // The trimmed text is checked, so a blank or whitespace-only number shows the
                // empty-mobile message instead of opening the dialer.
                if (TextUtils.isEmpty(tvCallNo.getText().toString().trim())) {
                    MyToastUtils.showShortToast(this, getResources().getString(R.string.mobile_empty));
                } else {
                    callRequest();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Phone taps take this route through PermissionsUtil rather than EasyPermissions; the listener
     * opens the dialer on grant or shows a long toast on denial, and tip is passed along with the
     * request.
     */
    public void callRequest() {

        PermissionsUtil.TipInfo tip = new PermissionsUtil.TipInfo("注意:", "我就是想获取通话权限", "不让看", "打开权限");
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                // The number is read from the view at grant time, so it reflects whatever
                // initBaseView last set.
                Intent dialIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + tvCallNo.getText().toString().trim()));
                startActivity(dialIntent);
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                Toast.makeText(RefusedOrderDetailAct.this, "用户拒绝了通话权限", Toast.LENGTH_LONG).show();
            }
        }, new String[]{Manifest.permission.CALL_PHONE}, true, tip);

    }

    public void getOrderAppyForDriversDetail(String appyForDriverId) {
        // The progress indicator is dismissed first in each of the three callbacks, so every
        // outcome closes it.
        showProgress(getResources().getString(R.string.date_loading));
        TeamManager.getTeamManager().getOrderAppyForDriversDetail(appyForDriverId, new ResultCallback<ResultBean<WorkOrderDetailBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                // An error with an empty message closes the progress without any toast.
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(RefusedOrderDetailAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<WorkOrderDetailBean> response) {
                dismissProgress();
                // A null response or null data leaves the screen as it was, with no message.
                if (response != null && response.getData() != null) {
                    workOrderDetailBean = response.getData();
                    initBaseView(workOrderDetailBean);
                }
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                // An expired token shows a warning dialog whose confirm action sends the user to
                // the login screen through IntentUtil.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                                          @Override
                                          public void onClick(SweetAlertDialog sweetAlertDialog) {
                                              IntentUtil.intentLogin(RefusedOrderDetailAct.this);
                                          }
                                      }, getResources().getString(R.string.warm_prompt),
                        getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * Copies each section of the record into its views. A missing base or appy_for section leaves
     * that section's views untouched, while a present section overwrites every field, with an
     * empty string replacing a null or empty value so no stale text remains.
     */
    public void initBaseView(WorkOrderDetailBean workOrderDetailBean) {

        WorkOrderDetailBean.BaseBean base = workOrderDetailBean.getBase();
        if (base != null) {
            if (!TextUtils.isEmpty(base.getAuto_number())) {
                tvCarNo.setText(base.getAuto_number());
            } else {
                tvCarNo.setText("");
            }

            if (!TextUtils.isEmpty(base.getDriver_group_name())) {
                tvLine.setText(base.getDriver_group_name());
            } else {
                tvLine.setText("");
            }

            // Type code "0" shows the maintenance label and "1" the repair label; any other value,
            // or null, leaves tvType unchanged.
            if (base.getType() != null) {
                if ("0".equals(base.getType())) {
                    tvType.setText(getResources().getString(R.string.maintenance));
                } else if ("1".equals(base.getType())) {
                    tvType.setText(getResources().getString(R.string.repair));
                }
            }

            if (!TextUtils.isEmpty(base.getAuto_current_mileage())) {
                tvMileage.setText(base.getAuto_current_mileage());
            } else {
                tvMileage.setText("");
            }

            // tvCallNo holds the number later used by the dialer, so an empty mobile here makes a
            // later tap show the empty-mobile message.
            if (!TextUtils.isEmpty(base.getMobile())) {
                tvCallNo.setText(base.getMobile());
            } else {
                tvCallNo.setText("");
            }

            if (!TextUtils.isEmpty(base.getAuto_brand())) {
                tvBrand.setText(base.getAuto_brand());
            } else {
                tvBrand.setText("");
            }

            if (!TextUtils.isEmpty(base.getAuto_serie())) {
                tvSeries.setText(base.getAuto_serie());
            } else {
                tvSeries.setText("");
            }

            if (!TextUtils.isEmpty(base.getAuto_cate())) {
                tvModels.setText(base.getAuto_cate());
            } else {
                tvModels.setText("");
            }

            if (!TextUtils.isEmpty(base.getAuto_style())) {
                tvStyle.setText(base.getAuto_style());
            } else {
                tvStyle.setText("");
            }
        }


        WorkOrderDetailBean.AppyForBean appyForBean = workOrderDetailBean.getAppy_for();

        if (appyForBean != null) {

            if (!TextUtils.isEmpty(appyForBean.getAbnormal_explanation())) {
                tvProblemDescribe.setText(appyForBean.getAbnormal_explanation());
            } else {
                tvProblemDescribe.setText("");
            }

            if (!TextUtils.isEmpty(appyForBean.getPropose())) {
                tvSuggest.setText(appyForBean.getPropose());
            } else {
                tvSuggest.setText("");
            }

            if (!TextUtils.isEmpty(appyForBean.getRefuse())) {
                tvRefusedDescribe.setText(appyForBean.getRefuse());
            } else {
                tvRefusedDescribe.setText("");
            }
        }

        // Photos are replaced only when the attachment list is non-empty; a null or empty list
        // keeps whatever the layout showed before. urlList is cleared first so repeated loads do
        // not accumulate entries.
        if (workOrderDetailBean.getAttachment() != null && workOrderDetailBean.getAttachment().size() > 0) {
            urlList.clear();
            urlList.addAll(workOrderDetailBean.getAttachment());
            npl_item_moment_photos.setData(urlList);
        }


    }

}
