/*
 * Lets a driver fill in and submit a maintenance or upkeep request for their bound vehicle. On
 * creation it loads the driver's name, vehicle, team, group and mileage from the server. The
 * driver then picks a location on a map screen and adds photos from a picker or a watermarking
 * camera. Photos are held in two places, the nine-photo grid and listPhoto, and each picker,
 * preview, delete and reorder callback updates both. Applying validates the form, uploads the
 * photos on background threads in listPhoto order, collects their URLs in listImagUrl and posts
 * the form; success broadcasts a refresh event and closes the screen.
 */
package com.melsaza.activity.home.sub;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.activity.MapLocationAct;
import com.melsaza.activity.WatermarkCameraActivity;
import com.melsaza.bean.ApplyDriverInformationBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.event.DriverOrderFrgRefreshEvent;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.utils.Check;
import com.melsaza.utils.DriverUtils;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.utils.SpUserUtil;
import com.melsaza.widget.dialog.IsFirstConfirmedDialog;
import com.jude.ferryman.record.PageManager;
import com.nanchen.compresshelper.CompressHelper;
import com.obs.services.ObsClient;
import com.obs.services.model.PutObjectResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 类描述：司机维保申请
 */
public class HomeSubMaintenanceApplyAct extends BaseActivity implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {
    private static final int PRC_PHOTO_PICKER = 1;
    /**
     * Photo grid; its items must stay index-aligned with listPhoto, because deletes remove the
     * same position from both.
     */
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout snpl_moment_add_photos;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCarNumber)
    TextView tvCarNumber;
    @BindView(R.id.tvCarTeam)
    TextView tvCarTeam;
    @BindView(R.id.tvRoute)
    TextView tvRoute;
    @BindView(R.id.etAbnormalDescription)
    EditText etAbnormalDescription;
    @BindView(R.id.etSuggest)
    EditText etSuggest;
    @BindView(R.id.tvApply)
    TextView tvApply;
    @BindView(R.id.rbMaintenance)
    RadioButton rbMaintenance;
    @BindView(R.id.rbUpkeep)
    RadioButton rbUpkeep;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.rlLocation)
    RelativeLayout rlLocation;
    /**
     * Editable mileage, prefilled from the server value and checked before submit to be numeric
     * and no more than 3,000,000.
     */
    @BindView(R.id.tvMileage)
    EditText tvMileage;
    //实时定位地址
    String locationAddress;
    /**
     * "1" for maintenance, "0" for upkeep, taken from the radio buttons on each apply tap and sent
     * as the request type; onCreate checks rbMaintenance, so it is "1" unless the driver switches.
     */
    private String type;
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    private List<String> path = new ArrayList<>();
    /**
     * Coordinates of the point picked on the map screen, set in onActivityResult together with the
     * tvLocation text and sent as strings.
     */
    private double latitude;
    private double longitude;
    /**
     * Mileage loaded from the server, "0" when none is sent; the submitted mileage is read from
     * tvMileage instead.
     */
    private String autoCurrentMileage = "0";//车辆展示里程
    /**
     * Local file paths of the chosen photos in display order; the upload reads it by index.
     */
    List<String> listPhoto = new ArrayList<>();
    /**
     * URLs of uploaded photos, appended as each put succeeds, cleared when an upload round starts,
     * and sent as the attachment list.
     */
    private List<String> listImagUrl = new ArrayList<>();
    /**
     * Starts this screen with a plain intent carrying no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, HomeSubMaintenanceApplyAct.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.frg_maintenance_apply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("申请维保工单");
        // Default request type is maintenance.
        rbMaintenance.setChecked(true);
        // Fills the driver and vehicle fields; the apply button depends on the plate number this
        // returns.
        getDriverInformation();
        // Routes grid add, open, delete and reorder taps to this activity's callbacks.
        snpl_moment_add_photos.setDelegate(this);
    }

    public void getDriverInformation() {
        // Every callback below dismisses this progress dialog.
        showProgress("数据加载中...");
        DriverManager.getDriverManager().getAppyForDriver(new ResultCallback<ResultBean<ApplyDriverInformationBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(HomeSubMaintenanceApplyAct.this, errorMsg);
                }

            }

            @Override
            public void onResponse(ResultBean<ApplyDriverInformationBean> response) {
                dismissProgress();
                // A null response or null data leaves the views untouched.
                if (response != null && response.getData() != null) {
                    ApplyDriverInformationBean applyDriverInformationBean = response.getData();

                    // Each field is set to the server value or cleared to "", so a reload never
                    // leaves old text behind.
                    if (!TextUtils.isEmpty(applyDriverInformationBean.getName())) {
                        tvName.setText(applyDriverInformationBean.getName());
                    } else {
                        tvName.setText("");
                    }
                    if (!TextUtils.isEmpty(applyDriverInformationBean.getAuto_number())) {
                        tvCarNumber.setText(applyDriverInformationBean.getAuto_number());
                    } else {
                        tvCarNumber.setText("");
                    }
                    if (!TextUtils.isEmpty(applyDriverInformationBean.getCompany_name())) {
                        tvCarTeam.setText(applyDriverInformationBean.getCompany_name());
                    } else {
                        tvCarTeam.setText("");
                    }
                    if (!TextUtils.isEmpty(applyDriverInformationBean.getDriver_group_name())) {
                        tvRoute.setText(applyDriverInformationBean.getDriver_group_name());
                    } else {
                        tvRoute.setText("");
                    }
                    // With no mileage from the server, both the field and the stored value fall
                    // back to "0".
                    if (!TextUtils.isEmpty(applyDriverInformationBean.getAuto_current_mileage())) {
                        autoCurrentMileage = applyDriverInformationBean.getAuto_current_mileage();
                        tvMileage.setText(autoCurrentMileage);
                    } else {
                        autoCurrentMileage = "0";
                        tvMileage.setText("0");
                    }
                }

            }

            @Override
            public void onTokenError() {
                dismissProgress();
            }
        });

    }

    /**
     * Handles the location button and the apply button.
     */
    @OnClick({R.id.tvApply, R.id.tvObtainLocation})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.tvObtainLocation://获取当前位置
                // The map picker's result arrives in onActivityResult under
                // MapLocationAct.REQUEST_CODE.
                MapLocationAct.actionStart(HomeSubMaintenanceApplyAct.this);
                break;
            case R.id.tvApply://申请维保
                // A bound vehicle is required; the plate text comes from getDriverInformation, so
                // an empty plate means none was returned.
                if (TextUtils.isEmpty(tvCarNumber.getText().toString().trim())) {
                    MyToastUtils.showShortToast(this, "请先绑定车辆");
                    break;
                }
                if (rbMaintenance.isChecked()) {
                    type = "1";
                }
                if (rbUpkeep.isChecked()) {
                    type = "0";
                }
                // Checks run in order and only the first failing one is shown; with a blank
                // description and blank mileage the driver sees only the description message.
                if (TextUtils.isEmpty(etAbnormalDescription.getText().toString().trim())) {
                    MyToastUtils.showShortToast(this, "请填写异常描述");
                } else if (TextUtils.isEmpty(tvLocation.getText().toString().trim())) {
                    MyToastUtils.showShortToast(this, "请获取司机当前位置");
                } else if (TextUtils.isEmpty(tvMileage.getText().toString().trim())) {
                    MyToastUtils.showShortToast(this, "请输入车辆里程");
                } else if (!Check.isNumber(tvMileage.getText().toString().trim())) {
                    MyToastUtils.showShortToast(this, getResources().getString(R.string.input_car_mileage));
                } else if (Float.valueOf(tvMileage.getText().toString().trim()) > 3000000) {
                    MyToastUtils.showShortToast(this, "输入的车辆里程必须小于三百万");
                } else if (listPhoto.size() < 1) {
                    MyToastUtils.showShortToast(this, "请上传图片");
                } else {
                    showProgress("");
                    // Resets the upload index so uploadFile1 starts at the first photo and clears
                    // URLs left from an earlier attempt.
                    position = 0;
                    // The button stays disabled until the request fails. On success the screen
                    // closes instead. Set here, on the UI thread: uploadFile1 runs again on the
                    // upload threads.
                    tvApply.setEnabled(false);
                    tvApply.setBackgroundResource(R.drawable.bg_00af4d_5);
                    uploadFile1();
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MapLocationAct.REQUEST_CODE && resultCode == MapLocationAct.RESULT_CODE) {//获取位置
            if (data != null) {
                // Expects a PoiItem under "Poi_item"; its title becomes the submitted position
                // text and its coordinates the submitted latitude and longitude.
                PoiItem poiItem = data.getParcelableExtra("Poi_item");
                rlLocation.setVisibility(View.VISIBLE);
                tvLocation.setText(poiItem.getTitle());
                latitude = poiItem.getLatLonPoint().getLatitude();
                longitude = poiItem.getLatLonPoint().getLongitude();
            }
        } else if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {//读取相册照片返回
            // New selections are appended after the existing photos, in the same order in grid and
            // list.
            snpl_moment_add_photos.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
            listPhoto.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW && resultCode == RESULT_OK) {//预览和删除图片
            // The preview returns the whole remaining selection, so listPhoto is rebuilt rather
            // than appended to.
            snpl_moment_add_photos.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
            listPhoto.clear();
            listPhoto.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == WatermarkCameraActivity.REQUEST_CODE && resultCode == WatermarkCameraActivity.RESULT_CODE) {//获取打开摄像头返回添加水印功能
            if (data != null) {
                // The camera returns one watermarked file path, wrapped in a list for the grid.
                String pictureAddress = data.getStringExtra("picture_address");
                ArrayList<String> list = new ArrayList<>();
                list.add(pictureAddress);
                snpl_moment_add_photos.addMoreData(list);
                listPhoto.add(pictureAddress);
            }
        }
    }

    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        // Storage, camera and fine location are all required; location is needed for the watermark
        // path.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION};
        // With all permissions held a two-choice dialog is shown; otherwise they are requested
        // with a rationale, and a grant reruns this method through the annotation.
        if (EasyPermissions.hasPermissions(this, perms)) {
            IsFirstConfirmedDialog isFirstConfirmedDialog = new IsFirstConfirmedDialog(this);
            isFirstConfirmedDialog.setTvNoText("相机");
            isFirstConfirmedDialog.setTvYesText("相册");
            isFirstConfirmedDialog.setOnClick(new IsFirstConfirmedDialog.IsOnClickListener() {
                @Override
                public void isOnClick(String flag) {
                    // Flag "1" opens the photo picker limited to the free slots, e.g. a grid
                    // maximum of 9 holding 3 photos allows choosing 6; photos taken inside the
                    // picker go to the named folder on external storage.
                    if ("1".equals(flag)) {
                        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
                        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(HomeSubMaintenanceApplyAct.this)
                                .cameraFileDir(takePhotoDir)
                                .maxChooseCount(snpl_moment_add_photos.getMaxItemCount() - snpl_moment_add_photos.getItemCount())
                                .selectedPhotos(null)
                                .pauseOnScroll(false)
                                .build();
                        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
                    } else if ("0".equals(flag)) {
                        // Flag "0" needs the plate number for the watermark, so it only proceeds
                        // for a bound vehicle; it gets a location fix first and the listener then
                        // opens the camera.
                        if (!TextUtils.isEmpty(tvCarNumber.getText().toString().trim())) {
                            getCurrentLocationLatLng();
                        } else {
                            MyToastUtils.showShortToast(HomeSubMaintenanceApplyAct.this, "当前账号未绑定车辆");
                        }
                    }

                }
            });
            isFirstConfirmedDialog.show();
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照",
                    RC_CHOOSE_PHOTO, perms);
        }
    }
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The add tile leads to the permission check and the source dialog.
        choicePhotoWrapper();
    }
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the same index from grid and listPhoto to keep them aligned.
        snpl_moment_add_photos.removeItem(position);
        listPhoto.remove(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview at the tapped photo with all current photos selected; the remaining
        // selection comes back under RC_PHOTO_PREVIEW.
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
        // Rebuilds listPhoto from the grid's new order, so photos upload in the order the driver
        // sees.
        listPhoto.clear();
        listPhoto.addAll(models);
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the photo request code gets a denial message.
        if (requestCode == RC_CHOOSE_PHOTO) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * obs文件上传
     */
    private void uploadFile(List<String> listPhoto) {
        // Runs every photo as a pool task and waits for all of them, then submits only if every
        // photo produced a URL.
        showProgress("数据加载中...");
        listImagUrl.clear();
        BlockingQueue queue = new ArrayBlockingQueue(10);
        RejectedExecutionHandler handler = new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r,
                                          ThreadPoolExecutor executor) {
                // Once the pool is shut down a rejected task is dropped; before that the caller
                // blocks until the queue has room, so no photo is skipped when more than 10 are
                // waiting.
                if (!executor.isShutdown()) {
                    //队列已满时阻塞等待放入队列
                    try {
                        executor.getQueue().put(r);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Seven core threads, up to ten in total, a 10-slot queue and zero keep-alive for extra
        // threads.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(7, 10, 0, TimeUnit.SECONDS, queue, handler);
        for (int i = 0; i < listPhoto.size(); i++) {
            File file = new File(listPhoto.get(i));
            // The photo index is appended to the phone and millisecond time, so photos named in
            // the same millisecond still get distinct object names.
            String imagePath = "mobile/" + SpUserUtil.getLoginPhone() + System.currentTimeMillis() + i + ".png";
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        ObsClient obsClient = DriverUtils.getObsClient();
                        PutObjectResult result = obsClient.putObject("iapi", imagePath, file);
                        Log.i("tag", GsonUtils.bean2Json(result));
                        String imageUrl = "https://img.vehicle-media.example/" + imagePath;
                        listImagUrl.add(imageUrl);
                    } catch (Exception e) {
                        Log.i("tag", e.getMessage());
                    }
                }
            });
        }
        // No tasks can be added after shutdown, but queued ones still run.
        pool.shutdown();//关闭后不能在放入新的任务
        // Loops until every task has finished, so the size check below sees all results.
        while (true) {//等待所有的子线程都结束
            if (pool.isTerminated()) {
                break;
            }
        }
        // Each successful task adds one URL and a failed one adds none, so equal sizes mean every
        // photo uploaded; 4 photos with 3 URLs means one put threw.
        if (listImagUrl.size() != listPhoto.size()) {
            MyToastUtils.showShortToast(HomeSubMaintenanceApplyAct.this, "上传图片失败,请重新提交维保申请");
            finish();
        } else {
            String location = tvLocation.getText().toString().trim();
            String abnormalDescription = etAbnormalDescription.getText().toString().trim();
            String suggest = etSuggest.getText().toString().trim();
            String mileage = tvMileage.getText().toString().trim();
            postAddAppyForDriver(location, type, "" + latitude, "" + longitude, abnormalDescription, listImagUrl, suggest,mileage);
        }
    }

    private int position = 0;

    /**
     * Uploads photos one at a time in listPhoto order. Each call uploads the file at position on a
     * new thread. After a successful put it advances position and calls itself again from that
     * thread. When position reaches listPhoto.size() it submits the form with the collected URLs.
     * If a put throws, nothing further is uploaded or submitted and uploadFailed lets the driver
     * submit again.
     */
    private void uploadFile1() {
        // Both branches do the same upload; this first one also clears listImagUrl so a retry does
        // not keep URLs from the previous attempt.
        if (position == 0) {
            listImagUrl.clear();
            File file = new File(listPhoto.get(position));
            File newFile = file;
            // The cast applies to file.length() before the divisions and integer division
            // truncates, so only files of 3 MiB (3,145,728 bytes) or more are compressed;
            // 3,000,000 bytes gives 2929, then 2, and is sent unchanged.
            if ((int) file.length() / 1024 / 1024 > 2) {
                newFile = CompressHelper.getDefault(getApplicationContext())
                        .compressToFile(file);
            }
            // Effectively final copy so the anonymous Runnable can use it.
            File finalNewFile = newFile;
            Thread uploadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Object name is "mobile/" plus the login phone, the current time in
                        // milliseconds plus one, and ".png"; the stored URL is that name under the
                        // image host.
                        long time=System.currentTimeMillis()+1;
                        String imagePath = "mobile/" + SpUserUtil.getLoginPhone() + time + ".png";
                        ObsClient obsClient = DriverUtils.getObsClient();
                        // Puts into the "iapi" bucket; if this throws, neither the URL nor the
                        // index is advanced.
                        PutObjectResult result = obsClient.putObject("iapi", imagePath, finalNewFile);
                        Log.i("tag", GsonUtils.bean2Json(result));
                        String imageUrl = "https://img.vehicle-media.example/" + imagePath;
                        listImagUrl.add(imageUrl);
                        // The index moves only after the URL is added, so listImagUrl stays in
                        // listPhoto order.
                        position++;//文件上传成功后，移到下一个文件下标
                        // Chains from this thread: with 3 photos, thread one uploads index 0 and
                        // starts thread two for index 1, which starts thread three; thread three
                        // sees position 3 and submits.
                        if (position < listPhoto.size()) { //当上传的文件下标小于文件队列时，继续马上上传下一个文件,直到文件上传结束
                            uploadFile1();
                        } else {
                            // Form values are read when the last upload finishes, so edits made
                            // while uploading are included.
                            String location = tvLocation.getText().toString().trim();
                            String abnormalDescription = etAbnormalDescription.getText().toString().trim();
                            String suggest = etSuggest.getText().toString().trim();
                            String mileage = tvMileage.getText().toString().trim();
                            postAddAppyForDriver(location, type, "" + latitude, "" + longitude, abnormalDescription, listImagUrl, suggest ,mileage);
                        }
                    } catch (Exception e) {
                        // Any exception ends the chain here: no further photo is uploaded and no
                        // form is posted.
                        Log.i("tag", String.valueOf(e.getMessage()));
                        uploadFailed();
                    }

                }
            });
            uploadThread.start();
        } else if (position < listPhoto.size()) {
            File file = new File(listPhoto.get(position));
            File newFile = file;
            if ((int) file.length() / 1024 / 1024 > 2) {
                newFile = CompressHelper.getDefault(getApplicationContext())
                        .compressToFile(file);
            }
            File finalNewFile = newFile;
            Thread uploadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        long time=System.currentTimeMillis()+1;
                        String imagePath = "mobile/" + SpUserUtil.getLoginPhone() + time + ".png";
                        ObsClient obsClient = DriverUtils.getObsClient();
                        PutObjectResult result = obsClient.putObject("iapi", imagePath, finalNewFile);
                        Log.i("tag", GsonUtils.bean2Json(result));
                        String imageUrl = "https://img.vehicle-media.example/" + imagePath;
                        listImagUrl.add(imageUrl);
                        position++;//文件上传成功后，移到下一个文件下标
                        if (position < listPhoto.size()) { //当上传的文件下标小于文件队列时，继续马上上传下一个文件,直到文件上传结束
                            uploadFile1();
                        } else {
                            String location = tvLocation.getText().toString().trim();
                            String abnormalDescription = etAbnormalDescription.getText().toString().trim();
                            String suggest = etSuggest.getText().toString().trim();
                            String mileage = tvMileage.getText().toString().trim();
                            postAddAppyForDriver(location, type, "" + latitude, "" + longitude, abnormalDescription, listImagUrl, suggest ,mileage);
                        }
                    } catch (Exception e) {
                        Log.i("tag", String.valueOf(e.getMessage()));
                        uploadFailed();
                    }

                }
            });
            uploadThread.start();
        }

    }

    /**
     * 图片上传失败：关闭进度框并提示，按钮恢复可以重新提交
     */
    private void uploadFailed() {
        // Runs on an upload thread, so the button reset below is posted to the UI thread.
        dismissProgress();
        showToast("上传图片失败,请重新提交维保申请");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvApply.setEnabled(true);
                // Restores the enabled background that clickEnter replaced with bg_00af4d_5.
                tvApply.setBackgroundResource(R.drawable.bg_green_5);
            }
        });
    }

    /**
     * 申请维保
     *
     * @param position             定位地址
     * @param type                 维保类型：0，保养；1，维修
     * @param latitude             纬度
     * @param longitude            经度
     * @param abnormal_explanation 异常说明
     * @param attachment           图片
     * @param propose              建议
     * @param mileage              车辆里程
     */
    public void postAddAppyForDriver(String position, String type, String latitude, String longitude, String
            abnormal_explanation, List<String> attachment, String propose, String mileage) {
        // Builds the request body; the position parameter is the address text and shadows the
        // upload index field.
        Map<Object, Object> map = new HashMap<>();
        map.put("position", position);
        map.put("type", type);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("abnormal_explanation", abnormal_explanation);
        // The URL list object itself goes into the map.
        map.put("attachment", attachment);
        map.put("propose", propose);
        map.put("auto_current_mileage", mileage);
        DriverManager.getDriverManager().postAddAppyForDriver(map, new ResultCallback<ResultBean<ApplyDriverInformationBean>>() {
            @Override
            public void onError(int status, String errorMsg) {

                // On failure the button is re-enabled; the next tap resets the index and uploads
                // every photo again.
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(HomeSubMaintenanceApplyAct.this, errorMsg);
                }
                dismissProgress();
                tvApply.setEnabled(true);
                tvApply.setBackgroundResource(R.drawable.bg_green_5);
            }

            @Override
            public void onResponse(ResultBean<ApplyDriverInformationBean> response) {
                // The response body is not inspected; reaching this callback is treated as
                // success.
                dismissProgress();
                MyToastUtils.showShortToast(HomeSubMaintenanceApplyAct.this, "维保申请成功");
                // Subscribers to DriverOrderFrgRefreshEvent can reload their order lists before
                // this screen closes.
                EventBus.getDefault().post(new DriverOrderFrgRefreshEvent());
                finish();
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                // The button is re-enabled before the re-login prompt appears.
                tvApply.setEnabled(true);
                tvApply.setBackgroundResource(R.drawable.bg_green_5);
                // The re-login dialog is shown only while PageManager returns a top activity of
                // this class.
                if (PageManager.getTopActivity(HomeSubMaintenanceApplyAct.class) != null) {
                    showDialogWithMessage(new SweetAlertDialog
                            .OnSweetClickListener() {
                        @Override
                        public void onClick
                                (SweetAlertDialog sweetAlertDialog) {
                            // Confirming sends the driver to the login screen.
                            IntentUtil.intentLogin
                                    (HomeSubMaintenanceApplyAct.this);
                        }
                    }, getResources().
                            getString(R.string.warm_prompt), getResources().getString
                            (R.string.logon_failure));
                }

            }
        });
    }


    //声明AMapLocationClient类对象
    AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    AMapLocationClientOption mLocationOption = null;

    /**
     * Replaces any previous client with a new high-accuracy one; destroying the old one first
     * keeps a single client running.
     */
    private void getCurrentLocationLatLng() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
//设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.
                Hight_Accuracy);
        // Fixes are requested every 3500 ms until the client is stopped in onPause or destroyed.
        mLocationOption.setInterval(3500);
        //设置定位参数

        mLocationClient.setLocationOption(mLocationOption);
//启动定位
        mLocationClient.startLocation();
    }

    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Null fixes are ignored; error code 0 means the fix succeeded.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    amapLocation.getLocationType();//获取当前定位结果来源
                    amapLocation.getLatitude();//获取纬度
                    amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息

                    // The address text is what the watermark camera stamps, together with the
                    // plate number.
                    locationAddress = amapLocation.getAddress(); //地址

                    // The camera is opened for every fix that carries an address; an empty address
                    // asks the driver to locate again.
                    if (!TextUtils.isEmpty(locationAddress)) {//加水印
                        WatermarkCameraActivity.actionStart(HomeSubMaintenanceApplyAct.this, tvCarNumber.getText().toString().trim(), locationAddress);
                    } else {
                        MyToastUtils.showShortToast(HomeSubMaintenanceApplyAct.this, "定位不成功，请重新定位");
                    }


                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                    // Failures are logged with their code and text and the driver is asked to
                    // retry.
                    MyToastUtils.showShortToast(HomeSubMaintenanceApplyAct.this, "定位不成功，请重新定位");
                }
            }

        }
    };

    //销毁的时候
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client when the screen is destroyed.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    //开启的时候

    @Override
    protected void onStart() {
        super.onStart();
    }

    //暂停的时候

    @Override
    protected void onPause() {
        super.onPause();
        // Stops location updates while the screen is paused; the next camera choice creates a
        // fresh client.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }
}
