/*
 * Screen for submitting a maintenance record: a type chosen with two radio buttons, photos
 * collected in a sortable nine-photo layout, and an optional description. Photos come back from
 * the BGA picker or preview screens through onActivityResult, after EasyPermissions confirms
 * storage and camera access. A commit uploads the first photo in the layout on a background thread
 * through the client from DriverUtils.getObsClient(), then sends the type, image address and
 * description with orderImg. A successful submit removes that photo and clears the description, so
 * each further commit sends the next photo.
 */
package com.melsaza.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.bean.ApplyCheckBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.utils.DriverUtils;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.utils.SpUserUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 上传维保记录
 */

public class UploadsMaintenanceRecordsAct extends BaseActivity implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {
    /**
     * RC_CHOOSE_PHOTO and RC_PHOTO_PREVIEW tell the two picker results apart in onActivityResult;
     * the permission request reuses the value 1 as PRC_PHOTO_PICKER, which is a separate channel
     * from activity results.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int PRC_PHOTO_PICKER = RC_CHOOSE_PHOTO;
    private static final int RC_PHOTO_PREVIEW = 2;
    @BindView(R.id.rbMaintenance)
    RadioButton rbMaintenance;
    @BindView(R.id.rbUpkeep)
    RadioButton rbUpkeep;
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout snpl_moment_add_photos;
    @BindView(R.id.etAbnormalDescription)
    EditText etAbnormalDescription;
    /**
     * Set on each commit: "1" when rbMaintenance is checked, "0" when rbUpkeep is; if neither is
     * checked it keeps its last value.
     */
    private String type;
    /**
     * Path of the first photo in the latest picker or preview result.
     */
    private String imagePhoto;
    /**
     * Address built for the photo being submitted; cleared after a successful submit or a
     * deletion.
     */
    private String imageUrl;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, UploadsMaintenanceRecordsAct.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_uploads_maintenance_records;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("维保记录上传");
        // Maintenance is preselected, so a commit the user has not changed sends type "1".
        rbMaintenance.setChecked(true);
        snpl_moment_add_photos.setDelegate(this);
        setRightOnClick("历史纪录", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HistoryMaintenanceRecordsAct.actionStart(UploadsMaintenanceRecordsAct.this);
            }
        });
    }

    @OnClick({R.id.tvCommit})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.tvCommit:
                if (rbMaintenance.isChecked()) {
                    type = "1";
                }
                // Checked after rbMaintenance, so if both were checked the upkeep value "0" would
                // win.
                if (rbUpkeep.isChecked()) {
                    type = "0";
                }
                // At least one photo is required; the description may be empty.
                if (snpl_moment_add_photos.getData().size() < 1) {
                    MyToastUtils.showShortToast(this, "请上传图片");
                    return;
                }
                uploadFile1();
                break;
        }
    }

    private void uploadFile1() {
        // 每次提交上传第一张照片，成功后移出
        // The progress stays up until the submit is answered, so a second tap cannot send the same
        // photo again.
        showProgress("");
        final File file = new File(snpl_moment_add_photos.getData().get(0));
        final Thread uploadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The key is "mobile/", the login phone, the current time in milliseconds plus
                    // one and ".png", with no separator: phone P at time 1000 gives
                    // "mobile/P1001.png".
                    long timeStamp = System.currentTimeMillis() + 1;
                    String objectKey = "mobile/" + SpUserUtil.getLoginPhone() + timeStamp + ".png";
                    // putObject blocks this thread until the upload ends; its result is only
                    // logged, and any exception jumps to the catch below, skipping the submit.
                    Log.i("tag", GsonUtils.bean2Json(DriverUtils.getObsClient().putObject("iapi", objectKey, file)));
                    // The image address is a fixed prefix plus the same object key, so the server
                    // receives a location derived from the key rather than one returned by the
                    // upload.
                    imageUrl = "https://img.app-storage.example/" + objectKey;
                    if (!TextUtils.isEmpty(imageUrl)) {
                        // orderImg's callbacks dismiss the progress shown before the thread
                        // started, on error, success or token failure.
                        orderImg(type, imageUrl, etAbnormalDescription.getText().toString().trim());
                    } else {
                        MyToastUtils.showShortToast(UploadsMaintenanceRecordsAct.this, "图片上传失败");
                    }
                } catch (Exception e) {
                    // Any exception from the upload or the submit is logged, and a failure message
                    // is shown on the main thread.
                    Log.i("tag", String.valueOf(e.getMessage()));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            MyToastUtils.showShortToast(UploadsMaintenanceRecordsAct.this, getResources().getString(R.string.upload_picture_failure));
                        }
                    });
                }
            }
        });
        uploadThread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed picker screens leave the photo list untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == RC_CHOOSE_PHOTO) {
            // The picker result is appended to the photos already shown.
            snpl_moment_add_photos.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
            if (BGAPhotoPickerActivity.getSelectedPhotos(data) != null && BGAPhotoPickerActivity.getSelectedPhotos(data).size() > 0) {
                imagePhoto = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
            }
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            // The preview result replaces the whole list, since the user may have deselected
            // photos there.
            snpl_moment_add_photos.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
            if (BGAPhotoPickerActivity.getSelectedPhotos(data) != null && BGAPhotoPickerActivity.getSelectedPhotos(data).size() > 0) {
                imagePhoto = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
            }
        }
    }

    /**
     * EasyPermissions calls this method again when request PRC_PHOTO_PICKER ends with every
     * permission granted, so the picker opens without a second tap.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
            // The picker may fill only the free slots: with a maximum of 9 and 3 photos shown, at
            // most 6 more can be chosen. Taken photos are saved under BGAPhotoPickerTakePhoto on
            // external storage.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(snpl_moment_add_photos.getMaxItemCount() - snpl_moment_add_photos.getItemCount())
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .build();
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Deleting any photo also clears imagePhoto and imageUrl, even when it was not the first
        // one.
        snpl_moment_add_photos.removeItem(position);
        imagePhoto = "";
        imageUrl = "";
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // All current photos are previewed and preselected, starting at the tapped one; the limit
        // is the full maximum because the result replaces the list.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(snpl_moment_add_photos.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build();
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // Reordering matters beyond the notice: a commit always uploads the photo at position 0.
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the picker's request code gets the denial notice; other codes are ignored.
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    public void orderImg(String type, String img, String remark) {
        DriverManager.getDriverManager().orderImg(type, img, remark, new ResultCallback<ResultBean<ApplyCheckBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                // On a server error the photo stays in the list, so the next commit sends it
                // again; an empty error message shows nothing.
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(UploadsMaintenanceRecordsAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<ApplyCheckBean> response) {
                dismissProgress();
                MyToastUtils.showShortToast(UploadsMaintenanceRecordsAct.this, "提交成功");
                if (snpl_moment_add_photos.getData().size() > 0) {
                    // The size check guards removeItem in case the list is already empty.
                    snpl_moment_add_photos.removeItem(0);
                }
                imagePhoto = "";
                imageUrl = "";
                etAbnormalDescription.setText("");
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                // Token failure shows a prompt whose confirm button opens login through
                // IntentUtil.intentLogin; the form is left as it is.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(UploadsMaintenanceRecordsAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }
}
