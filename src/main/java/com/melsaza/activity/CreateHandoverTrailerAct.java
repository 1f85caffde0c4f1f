/*
 * Runs a trailer handover form. onCreate reads the original and new trailer ids and numbers from
 * the launching intent. It then asks DriverManager.getAutoTool for the new trailer's certificates,
 * tools and tyres and shows them in three RecyclerViews whose adapters share the list fields.
 * Photos are added through the nine-photo layout, and their local paths are kept in step in
 * listPhoto. Tyres are changed through SelectTireAct or InputTireAct, and those results arrive in
 * onActivityResult. Confirm checks tools, photos and tyres; after the dialog, uploadFile1 uploads
 * the photos one after another on background threads and then submits everything through
 * getTrailerToolDriver.
 */
package com.melsaza.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.adapter.CreatHandoverTireAdapter;
import com.melsaza.adapter.CreateHandoverCertifacateAdapter;
import com.melsaza.adapter.CreateHandoverToolsAdapter;
import com.melsaza.bean.ApplyDriverInformationBean;
import com.melsaza.bean.CardBean;
import com.melsaza.bean.CreateHandoverRecordBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.ToolBean;
import com.melsaza.bean.TyreBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.utils.DriverUtils;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.utils.SpUserUtil;
import com.melsaza.widget.dialog.DialogHelper;
import com.jude.ferryman.record.PageManager;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class CreateHandoverTrailerAct extends BaseActivity implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {
    /**
     * Result code for the photo picker; it also shares the value 1 with PRC_PHOTO_PICKER, which
     * onPermissionsDenied relies on.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    /**
     * Result code for the photo preview screen; when it returns, the photo layout and listPhoto
     * are replaced instead of appended to.
     */
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * 原挂车
     */
    private String originalTrailerId;
    /**
     * The original trailer's number is only shown in tvOriginalTrailerNumber, while
     * originalTrailerId picks the screen title and is sent as original_id on submit.
     */
    private String originalTrailerNumber;

    @BindView(R.id.tireRecyclerView)
    RecyclerView tireRecyclerView;
    @BindView(R.id.certificateRecyclerView)
    RecyclerView certificateRecyclerView;
    @BindView(R.id.toolsRecyclerView)
    RecyclerView toolsRecyclerView;
    @BindView(R.id.llCertificate)
    LinearLayout llCertificate;
    @BindView(R.id.llTool)
    LinearLayout llTool;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.tvCreateTire)
    TextView tvCreateTire;
    /**
     * Shows the chosen photos; listPhoto must be kept at the same indices because uploads and
     * deletes go by position.
     */
    @BindView(R.id.npl_item_moment_photos)
    BGASortableNinePhotoLayout snpl_moment_add_photos;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvAccessoryTools)
    TextView tvAccessoryTools;
    @BindView(R.id.tvOriginalTrailerNumber)
    TextView tvOriginalTrailerNumber;
    @BindView(R.id.tvTrailerNumber)
    TextView tvTrailerNumber;

    /**
     * The adapters wrap the three lists below, so the lists are always changed in place and
     * followed by notifyDataSetChanged rather than reassigned.
     */
    public CreatHandoverTireAdapter creatHandoverTireAdapter;
    public CreateHandoverToolsAdapter createHandoverToolsAdapter;
    public CreateHandoverCertifacateAdapter createHandoverCertifacateAdapter;
    /**
     * Tyres can come from the server, from SelectTireAct (appended) or from InputTireAct
     * (replaced), and the final list is submitted as it stands.
     */
    List<TyreBean> tyreBeanList = new ArrayList<>();
    List<CardBean> cardBeanList = new ArrayList<>();
    List<ToolBean> toolBeanList = new ArrayList<>();
    private static final int PRC_PHOTO_PICKER = 1;

    private String trailerId;
    private String trailerNumber;
    /**
     * These keys match the literal "trailer_id" and "trailer_number" extras written by actionStart
     * and read in onCreate.
     */
    public static final String TRAILER_ID = "trailer_id";
    public static final String TRAILER_NUMBER = "trailer_number";

    /**
     * The first id/number pair goes into the original_* extras and the createTrailer* pair into
     * trailer_*; the new trailer's id is the one later used to load tools and to submit.
     */
    public static void actionStart(Activity context, String trailerId, String trailerNumber, String createTrailerId, String createTrailerNumber) {
        Intent intent = new Intent(context, CreateHandoverTrailerAct.class);
        intent.putExtra("original_trailer_id", trailerId);
        intent.putExtra("original_trailer_number", trailerNumber);
        intent.putExtra("trailer_id", createTrailerId);
        intent.putExtra("trailer_number", createTrailerNumber);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_create_handover_trailer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        originalTrailerId = intent.getStringExtra("original_trailer_id");
        originalTrailerNumber = intent.getStringExtra("original_trailer_number");
        trailerId = intent.getStringExtra("trailer_id");
        trailerNumber = intent.getStringExtra("trailer_number");
        // A non-empty original trailer id means a handover from one trailer to another; a missing
        // or empty one falls back to the common-use trailer title.
        if (!TextUtils.isEmpty(originalTrailerId)) {
            setTitle(getResources().getString(R.string.trailer_handover));
        } else {
            setTitle(getResources().getString(R.string.add_common_use_trailer_handover));
        }
        creatHandoverTireAdapter = new CreatHandoverTireAdapter(this, tyreBeanList);
        createHandoverCertifacateAdapter = new CreateHandoverCertifacateAdapter(this, cardBeanList);
        createHandoverToolsAdapter = new CreateHandoverToolsAdapter(this, toolBeanList);

        // Tyres are shown two per row; certificates and tools each use a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        tireRecyclerView.setLayoutManager(gridLayoutManager);
        tireRecyclerView.setAdapter(creatHandoverTireAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        certificateRecyclerView.setLayoutManager(linearLayoutManager);
        certificateRecyclerView.setAdapter(createHandoverCertifacateAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        toolsRecyclerView.setLayoutManager(linearLayoutManager1);
        toolsRecyclerView.setAdapter(createHandoverToolsAdapter);

        // Setting the delegate sends add, delete, tap and reorder events from the photo layout to
        // the callbacks below.
        snpl_moment_add_photos.setDelegate(this);
        // 从车队库存选轮胎，结果在onActivityResult(10004, 10005)里加入轮胎列表
        findViewById(R.id.tvSelectTire).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectTireAct.actionStart(CreateHandoverTrailerAct.this);
            }
        });
        // A null or empty number is shown as an empty label.
        if (!TextUtils.isEmpty(originalTrailerNumber)) {
            tvOriginalTrailerNumber.setText(originalTrailerNumber);
        } else {
            tvOriginalTrailerNumber.setText("");
        }
        if (!TextUtils.isEmpty(trailerNumber)) {
            tvTrailerNumber.setText(trailerNumber);
        } else {
            tvTrailerNumber.setText("");
        }
        // Loads accessories for the new trailerId, not the original one; the "2" is passed through
        // unchanged as auto_type.
        getAutoTool(trailerId, "2");
    }

    @OnClick({R.id.tvConfirm, R.id.tvCreateTire})
    public void clickEnter(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                // Every tool must have a non-empty number; the first empty one shows a toast and
                // ends the click.
                for (int i = 0; i < toolBeanList.size(); i++) {
                    if (TextUtils.isEmpty(toolBeanList.get(i).getNumber())) {
                        MyToastUtils.showShortToast(this, getResources().getString(R.string.handover_vehicle_tools_empty));
                        return;
                    }
                }
                // At least one photo is required; break leaves the switch without opening the
                // dialog.
                if (listPhoto.size() < 1) {
                    MyToastUtils.showShortToast(this, getResources().getString(R.string.please_upload_picture));
                    break;
                }
                if (tyreBeanList.size() < 1) {
                    MyToastUtils.showShortToast(this, getResources().getString(R.string.car_tire_empty));
                } else {
                    // Uploading starts only after the dialog's confirm button is pressed.
                    DialogHelper dialogHelper = new DialogHelper(this, DialogHelper.TRAILER_HANDOVER, "");
                    dialogHelper.setOnComfirmClickListener(new DialogHelper.OnComfirmClickListener() {
                        @Override
                        public void onclick() {
                            showProgress(getResources().getString(R.string.date_request));
                            // Resetting position to 0 makes uploadFile1 take its first branch,
                            // which clears URLs left over from an earlier failed attempt.
                            position = 0;
                            uploadFile1();
                        }
                    });
                }
                break;
            case R.id.tvCreateTire:
                // Hands the current tyre list to InputTireAct; its result later replaces
                // tyreBeanList entirely.
                InputTireAct.actionStart(this, (ArrayList<TyreBean>) tyreBeanList);
                break;
        }
    }

    /**
     * 获得工具详情
     */
    public void getAutoTool(String id, String auto_type) {
        DriverManager.getDriverManager().getAutoTool(id, auto_type, new ResultCallback<ResultBean<CreateHandoverRecordBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(CreateHandoverTrailerAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<CreateHandoverRecordBean> response) {
                dismissProgress();
                // A null response or null data leaves the screen unchanged.
                if (response != null) {
                    if (response.getData() != null) {
                        // A non-empty card list replaces the current one; an empty or missing one
                        // hides the certificate section but does not clear the list.
                        if (response.getData().getCards() != null && response.getData().getCards().size() > 0) {
                            cardBeanList.clear();
                            cardBeanList.addAll(response.getData().getCards());
                            createHandoverCertifacateAdapter.notifyDataSetChanged();
                        } else {
                            llCertificate.setVisibility(View.GONE);
                        }
                        if (response.getData().getTools() != null && response.getData().getTools().size() > 0) {
                            toolBeanList.clear();
                            toolBeanList.addAll(response.getData().getTools());
                            createHandoverToolsAdapter.notifyDataSetChanged();
                        } else {
                            llTool.setVisibility(View.GONE);
                        }
                        // The accessory header is hidden only when both the card and tool lists
                        // are empty.
                        if (cardBeanList.size() == 0 && toolBeanList.size() == 0) {
                            tvAccessoryTools.setVisibility(View.GONE);
                        }
                        // Server tyres replace the list and are all marked selected with
                        // setTireSelect(true); an empty or missing tyre list leaves the current
                        // tyres as they are.
                        if (response.getData().getTyres() != null && response.getData().getTyres().size() > 0) {
                            tyreBeanList.clear();
                            tyreBeanList.addAll(response.getData().getTyres());
                            for (int i = 0; i < tyreBeanList.size(); i++) {
                                tyreBeanList.get(i).setTireSelect(true);
                            }
                            creatHandoverTireAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(CreateHandoverTrailerAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * 请求数据,提交移交工具
     */
    public void getTrailerToolDriver(String original_id, String id, List<String> material, List<CardBean> cards, List<ToolBean> tools, List<TyreBean> tyres, String remark) {

        DriverManager.getDriverManager().getTrailerToolDriver(original_id, id, material, cards, tools, tyres, remark, new ResultCallback<ResultBean<ApplyDriverInformationBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(CreateHandoverTrailerAct.this, errorMsg);
                }
                dismissProgress();
                tvConfirm.setEnabled(true);
                tvConfirm.setBackgroundResource(R.drawable.bg_green_5);
            }

            @Override
            public void onResponse(ResultBean<ApplyDriverInformationBean> response) {
                // After success the button stays disabled and UserAct is started.
                dismissProgress();
                MyToastUtils.showShortToast(CreateHandoverTrailerAct.this, getResources().getString(R.string.handover_success));
                Intent intent = new Intent(CreateHandoverTrailerAct.this, UserAct.class);
                startActivity(intent);
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                tvConfirm.setEnabled(true);
                tvConfirm.setBackgroundResource(R.drawable.bg_green_5);
                // The login prompt is shown only while this screen is still open.
                if (PageManager.getTopActivity(CreateHandoverTrailerAct.class) != null) {
                    showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            IntentUtil.intentLogin(CreateHandoverTrailerAct.this);
                        }
                    }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
                }
            }
        });
    }

    /**
     * Public URLs of the uploaded photos in upload order, cleared when a new run starts at
     * position 0.
     */
    private List<String> listImagUrl = new ArrayList<>();
    /**
     * Index of the next photo in listPhoto to upload; the upload threads move it forward.
     */
    private int position = 0;
    /**
     * Uploads one photo for each call: its thread puts the file, records the URL, increments
     * position and calls this method again, which takes the else branch for the next photo. With 3
     * photos, positions 0, 1 and 2 are uploaded by three threads in turn, and when position
     * reaches 3 the submit runs with 3 URLs. The confirm button is turned off on each call.
     */
    private void uploadFile1() {
        tvConfirm.setEnabled(false);
        tvConfirm.setBackgroundResource(R.drawable.bg_00af4d_5);
        if(position == 0){
            listImagUrl.clear();
            File file = new File(listPhoto.get(position));
            final File finalNewFile;
            // The length is cast to int and then divided twice by 1024, giving whole mebibytes
            // rounded down. A 2.9 MiB photo gives 2 and is sent unchanged, so only files of 3 MiB
            // or more go through CompressHelper.
            int fileSize = (int) file.length() / 1024 / 1024;
            if (fileSize > 2) {
                finalNewFile = CompressHelper.getDefault(getApplicationContext()).compressToFile(file);
            } else {
                finalNewFile = file;
            }
            Thread uploadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The object name is "mobile/", the login phone from SpUserUtil, the
                        // current time in milliseconds plus 1, and ".png", whatever the source
                        // format is.
                        long time = System.currentTimeMillis();
                        String s = time + 1 +"";
                        String fileName = "mobile/" + SpUserUtil.getLoginPhone() + s + ".png";
                        // Uploads through the client from DriverUtils.getObsClient and logs the
                        // result serialized by GsonUtils.
                        Log.i("tag", GsonUtils.bean2Json(DriverUtils.getObsClient().putObject("iapi", fileName, finalNewFile)));
                        // 生成图片访问路径
                        String url = "https://img.fleet-photos.example/" + fileName;
                        // The public URL is the fixed host prefix joined to the same object name
                        // that was uploaded.
                        listImagUrl.add(url);
                        position++;
                        if (position < listPhoto.size()) {
                            uploadFile1();
                        } else {
                            // Once the last photo is uploaded, submits the original and new
                            // trailer ids, the URLs, the three lists and the trimmed remark.
                            getTrailerToolDriver(originalTrailerId, trailerId, listImagUrl, cardBeanList, toolBeanList, tyreBeanList, etRemark.getText().toString().trim());
                        }
                    } catch (Exception e) {
                        Log.i("tag", String.valueOf(e.getMessage()));
                        // Any exception ends the chain here and is handed to uploadFailed with the
                        // confirm button; photos after the failed one are not tried.
                        uploadFailed(tvConfirm);
                    }
                }
            });
            uploadThread.start();
        } else {
            // The guard stops the chain once position has passed the last photo; the steps match
            // the first branch except that listImagUrl is not cleared.
            if (position < listPhoto.size()) {
                File file = new File(listPhoto.get(position));
                final File finalNewFile;
                int fileSize = (int) file.length() / 1024 / 1024;
                if (fileSize > 2) {
                    finalNewFile = CompressHelper.getDefault(getApplicationContext()).compressToFile(file);
                } else {
                    finalNewFile = file;
                }
                Thread uploadThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            long time = System.currentTimeMillis();
                            String s = time + 1 +"";
                            String fileName = "mobile/" + SpUserUtil.getLoginPhone() + s + ".png";
                            Log.i("tag", GsonUtils.bean2Json(DriverUtils.getObsClient().putObject("iapi", fileName, finalNewFile)));
                            // 生成图片访问路径
                            String url = "https://img.fleet-photos.example/" + fileName;
                            listImagUrl.add(url);
                            position++;
                            if (position < listPhoto.size()) {
                                uploadFile1();
                            } else {
                                getTrailerToolDriver(originalTrailerId, trailerId, listImagUrl, cardBeanList, toolBeanList, tyreBeanList, etRemark.getText().toString().trim());
                            }
                        } catch (Exception e) {
                            Log.i("tag", String.valueOf(e.getMessage()));
                            uploadFailed(tvConfirm);
                        }
                    }
                });
                uploadThread.start();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New picker selections are appended to both the layout and listPhoto, so their indices
        // stay aligned.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            snpl_moment_add_photos.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
            listPhoto.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW && resultCode == RESULT_OK) {
            snpl_moment_add_photos.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
            // After a preview, listPhoto is cleared and refilled from the returned selection, just
            // as the layout is reset with setData.
            listPhoto.clear();
            listPhoto.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
        }
        // Tyres picked in SelectTireAct are read from the "select_two_tyre" extra and appended, so
        // tyres that were already there stay.
        if (requestCode == SelectTireAct.REQUEST_CODE && resultCode == SelectTireAct.RESULT_CODE) {
            if (data != null) {
                ArrayList<TyreBean> tyreBean = new ArrayList<>();
                ArrayList<TyreBean> list = data.getParcelableArrayListExtra("select_two_tyre");
                tyreBeanList.addAll(list);
                creatHandoverTireAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == InputTireAct.REQUEST && resultCode == InputTireAct.RESULT) {
            if (data != null) {
                List<TyreBean> tyreBeanList1 = data.getParcelableArrayListExtra("list_tyre_bean");
                tyreBeanList.clear();
                tyreBeanList.addAll(tyreBeanList1);
                creatHandoverTireAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Needs both external storage write and camera permission. Without them it asks through
     * EasyPermissions, and the annotation calls this method again after they are granted.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Photos taken with the camera are saved in this folder in external storage.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

            // The picker is limited to the free slots; for example, a layout limit of 9 with 4
            // photos shown allows 5 more.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录，改成你自己拍照后要存放照片的目录。如果不传递该参数的话就没有拍照功能
                    .maxChooseCount(snpl_moment_add_photos.getMaxItemCount() - snpl_moment_add_photos.getItemCount())
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }

    /**
     * Local paths of the chosen photos, in the order the layout shows them; deletes, reorders and
     * uploads all go by index into this list.
     */
    List<String> listPhoto = new ArrayList<>();

    /**
     * 当点击拍照按钮时执行
     *
     * @param sortableNinePhotoLayout
     * @param view
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Tapping the add cell opens the picker, or the permission request if permissions are
        // missing.
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The same index is removed from the layout and from listPhoto so the two stay in step.
        snpl_moment_add_photos.removeItem(position);
        listPhoto.remove(position);
    }

    /**
     * 查看照片
     *
     * @param sortableNinePhotoLayout
     * @param view
     * @param position
     * @param model
     * @param models
     */
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview on all current photos, starting at the tapped one; the result comes
        // back under RC_PHOTO_PREVIEW.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(snpl_moment_add_photos.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false)
                .build();
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // After a drag, listPhoto is rebuilt from the layout's new order, so uploads follow the
        // order shown.
        listPhoto.clear();
        listPhoto.addAll(models);
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The request code is checked against RC_CHOOSE_PHOTO, which equals PRC_PHOTO_PICKER, so
        // the toast shows when the picker permissions are denied.
        if (requestCode == RC_CHOOSE_PHOTO) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 检测是否选中
     *
     * @return
     */
    public boolean checkSelect(List<TyreBean> tyreBeanList) {
        // Stops at the first tyre marked selected and returns true; an empty list, or one with no
        // selected tyre, returns false.
        boolean isSelect = false;
        for (int i = 0; i < tyreBeanList.size(); i++) {
            if (tyreBeanList.get(i).isTireSelect()) {
                isSelect = true;
                break;
            }
        }
        return isSelect;
    }

}
