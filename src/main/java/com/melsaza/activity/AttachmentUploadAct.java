/*
 * Lets the user pick, reorder, delete and preview photos in a sortable grid. On submit it uploads
 * them one by one to object storage and sends the resulting URLs together with the autoId and
 * driverOriginalId it was started with. Each grid callback and onActivityResult keep listPhoto in
 * step with the grid's paths, in order. uploadFile runs a chain of worker threads: each one
 * uploads the photo at position, appends its URL to listImagUrl and starts the next upload, and
 * after the last one getHandOverCommit posts the list. Success returns RESULT_OK to the caller of
 * actionStart, and an upload failure re-enables the button.
 */
package com.melsaza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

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
 * <p>
 * 附件上传页面，主要用于添加、删除、拖动排序图片、预览图片
 */
public class AttachmentUploadAct extends BaseActivity implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {
    private static final int PRC_PHOTO_PICKER = 1;
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * The request code that the caller's onActivityResult sees when actionStart opens this page.
     */
    public static final int REQUEST_CODE = 1008;
    @BindView(R.id.snpl_moment_add_photos)BGASortableNinePhotoLayout snpl_moment_add_photos;
    @BindView(R.id.tvCommitHandover)TextView tvCommitHandover;
    /**
     * Local paths of the chosen photos in the grid's order; indices must match the grid's, so a
     * delete by position removes the same photo from both.
     */
    List<String> listPhoto = new ArrayList<>();
    private String autoId;
    private String driverOriginalId;
    public final static String AUTO_ID = "auto_id";
    public final static String DRIVER_ORIGINAL_ID = "driver_original_id";
    /**
     * Uploaded photo URLs in upload order; this is the list handed to getHandOverCommit.
     */
    private List<String> listImagUrl = new ArrayList<>();
    /**
     * Index of the next photo to upload; each submit resets it to 0 and the worker threads advance
     * it.
     */
    private int position = 0;
    /**
     * Started for a result so the caller can tell a successful submit (RESULT_OK) from the page
     * being closed any other way.
     */
    public static void actionStart(Activity context, String auto_id, String driver_original_id) {
        Intent intent = new Intent(context, AttachmentUploadAct.class);
        intent.putExtra(AUTO_ID, auto_id);
        intent.putExtra(DRIVER_ORIGINAL_ID, driver_original_id);
        context.startActivityForResult(intent, REQUEST_CODE);
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.act_attachment_upload;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first: the base class sets the layout and binds the views, so
        // snpl_moment_add_photos and tvCommitHandover are null until it returns.
        super.onCreate(savedInstanceState);
        // 初始化头部
        setTitle( getResources().getString(R.string.upload_picture));
        // 初始化拍照、选择图片相关方法
        snpl_moment_add_photos.setDelegate(this);
        Intent intent = getIntent();
        // Both ids are only stored here and sent unchanged with the submit; a missing extra leaves
        // them null.
        autoId = intent.getStringExtra(AUTO_ID);
        driverOriginalId = intent.getStringExtra(DRIVER_ORIGINAL_ID);
        tvCommitHandover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list stops the submit here, so uploadFile can rely on listPhoto.get(0)
                // existing.
                if(listPhoto.size()==0){
                    MyToastUtils.showShortToast(AttachmentUploadAct.this, getResources().getString(R.string.please_upload_picture));
                }else{
                    // Greying out and disabling the button before the upload starts keeps a second
                    // tap from launching another chain; uploadFailed undoes both.
                    tvCommitHandover.setBackground(getResources().getDrawable(R.drawable.ov_grey_bg));
                    tvCommitHandover.setClickable(false);
                    showProgress("");
                    // Starts again from the first photo, including after an earlier chain failed
                    // part way.
                    position = 0;
                    uploadFile();
                }
            }
        });
    }
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Goes through the permission check instead of opening the picker directly.
        choicePhotoWrapper();
    }
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the same index from the grid and from listPhoto so the two stay aligned.
        snpl_moment_add_photos.removeItem(position);
        listPhoto.remove(position);
    }
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Every photo is passed as both preview and selected, and the result comes back under
        // RC_PHOTO_PREVIEW, where onActivityResult replaces the grid with whatever is still
        // selected.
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
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
        // After a drag the grid passes its whole list, so listPhoto is replaced rather than
        // patched and the upload follows the new order.
        listPhoto.clear();
        listPhoto.addAll(models);
    }
    /**
     * 授权成功
     * @param requestCode
     * @param list
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
    }
    /**
     * 授权失败
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the photo permission request gets a message; other request codes are ignored.
        if (requestCode == RC_CHOOSE_PHOTO) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * When EasyPermissions later reports RC_CHOOSE_PHOTO as granted, it runs this method again, so
     * onPermissionsGranted can stay empty.
     */
    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    private void choicePhotoWrapper() {
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Photos taken with the camera are written to this folder under external storage.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
            // Only the free slots can be chosen: with a maximum of 9 and 4 photos already in the
            // grid, at most 5 more.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(snpl_moment_add_photos.getMaxItemCount() - snpl_moment_add_photos.getItemCount())
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .build();
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_CHOOSE_PHOTO, perms);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result appends the new paths after the existing ones, in both the grid and
        // listPhoto.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            snpl_moment_add_photos.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
            listPhoto.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW && resultCode == RESULT_OK) {
            // A preview result replaces the whole grid, and listPhoto is rebuilt from the returned
            // data.
            snpl_moment_add_photos.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
            listPhoto.clear();
            listPhoto.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
        }
    }
    /**
     * Uploads listPhoto[position] on a new thread. With 3 photos, the chain runs threads for
     * positions 0, 1 and 2 and then calls getHandOverCommit with 3 URLs. Any exception stops the
     * chain and calls uploadFailed.
     */
    private void uploadFile() {
        if(position==0){
            // Clearing only at the start of a chain keeps URLs from an earlier failed attempt out
            // of the submit.
            listImagUrl.clear();
            final File file = new File(listPhoto.get(position));
            //这里必须要开启一个新的子线程来进行上传文件的操作
            Thread uploadThread = new Thread(new Runnable(){
                @Override
                public void run() {
                    try {
                        // The object key is built from the login phone and the current time under
                        // the mobile/ prefix, so it changes from one upload to the next.
                        long time  = System.currentTimeMillis()+1;
                        String testObjectKey  = "mobile/" + SpUserUtil.getLoginPhone()+time+".png";
                        // The result of putObject is only logged; an upload counts as successful
                        // when the call returns without an exception.
                        Log.i("tag",GsonUtils.bean2Json(DriverUtils.getObsClient().putObject("iapi", testObjectKey, file)));
                        // The stored URL is the fixed public host joined with the same key.
                        String urlOBS = "https://img.cdn-host.example/"+testObjectKey;
                        listImagUrl.add(urlOBS);
                        position++;
                        // The next step starts from this worker thread, so each photo gets a fresh
                        // thread and the uploads stay strictly one after another.
                        if(position<listPhoto.size()){
                            uploadFile();
                        }else{
                            // Reached only after the last upload, when listImagUrl holds one URL
                            // per photo in grid order.
                            getHandOverCommit(autoId,driverOriginalId,listImagUrl);
                        }
                    }catch (Exception e){
                        // A failure ends the chain; position keeps its value, but the next tap on
                        // submit resets it to 0.
                        Log.i("tag",String.valueOf(e.getMessage()));
                        uploadFailed();
                    }
                }
            });
            uploadThread.start();
        }else{
            // Checks again that a photo remains; otherwise this call starts nothing.
            if(position<listPhoto.size()){
                final File file = new File(listPhoto.get(position));
                //这里必须要开启一个新的子线程来进行上传文件的操作
                Thread uploadThread = new Thread(new Runnable(){
                    @Override
                    public void run() {
                        try {
                            // Same steps as the first upload, but without clearing listImagUrl, so
                            // URLs accumulate over the chain.
                            long time  = System.currentTimeMillis()+1;
                            String testObjectKey  = "mobile/" + SpUserUtil.getLoginPhone()+time+".png";
                            Log.i("tag",GsonUtils.bean2Json(DriverUtils.getObsClient().putObject("iapi", testObjectKey, file)));
                            String urlOBS = "https://img.cdn-host.example/"+testObjectKey;
                            listImagUrl.add(urlOBS);
                            position++;
                            if(position<listPhoto.size()){
                                uploadFile();
                            }else{
                                getHandOverCommit(autoId,driverOriginalId,listImagUrl);
                            }
                        }catch (Exception e){
                            Log.i("tag",String.valueOf(e.getMessage()));
                            uploadFailed();
                        }
                    }
                });
                uploadThread.start();
            }
        }
    }
    /**
     * Called from a worker thread, so the UI work is posted to the main thread; it restores the
     * green background and the clickability that the submit tap removed.
     */
    private void uploadFailed(){
        runOnUiThread(new Runnable(){
            @Override
            public void run() {
                dismissProgress();
                MyToastUtils.showShortToast(AttachmentUploadAct.this, getResources().getString(R.string.upload_picture_failure));
                tvCommitHandover.setBackgroundResource(R.drawable.bg_green_5);
                tvCommitHandover.setClickable(true);
            }
        });
    }
    /****
     * 提交交车信息
     */
    public void getHandOverCommit(String auto_id,String driver_original_id,List<String> material){
        // The ids and the URL list go to the server in one request, and the callback decides how
        // the page ends.
        DriverManager.getDriverManager().getHandOverCommit(auto_id, driver_original_id, material,new ResultCallback<ResultBean<ApplyCheckBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                // On a server error the page closes without setting a result, so the caller does
                // not get RESULT_OK.
                dismissProgress();
                if (errorMsg != null) {
                    MyToastUtils.showShortToast(AttachmentUploadAct.this, errorMsg);
                }
                finish();
            }
            @Override
            public void onResponse(ResultBean<ApplyCheckBean> response) {
                dismissProgress();
                MyToastUtils.showShortToast(AttachmentUploadAct.this, getResources().getString(R.string.submit_success_tips));
                // Tells the activity that called actionStart that the submit succeeded.
                setResult(RESULT_OK);
                finish();
            }
            @Override
            public void onTokenError() {
                // An expired login keeps the page open and shows a dialog whose confirm button
                // leads to the login screen.
                dismissProgress();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(AttachmentUploadAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }
}
