/*
 * Lets the logged-in driver record taking over a vehicle from the previous driver. On start it
 * loads the vehicle's cards, tools and tyres from the server into three lists that adapters
 * display, and the user adds photos through the nine-photo layout and tyres through two other
 * screens. Confirm checks the inputs, uploads the photos one by one on a chain of background
 * threads that builds a URL list, then submits everything with the remark. On success, the trailer
 * data saved from the first load decides which screen or dialog comes next. listPhoto must stay
 * index-aligned with the photo layout, and position and listImagUrl are shared by the upload
 * threads.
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
import com.melsaza.bean.LoginUserBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.ToolBean;
import com.melsaza.bean.TrailerBean;
import com.melsaza.bean.TyreBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.utils.DriverUtils;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.utils.SpUserUtil;
import com.melsaza.widget.dialog.DialogHelper;
import com.melsaza.widget.dialog.TrailerHandoverDialog;
import com.jude.ferryman.record.PageManager;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the photo layout's delegate for add, delete, preview and reorder events, and as the
 * EasyPermissions callback target for the photo-picker permission request.
 */
public class CreateHandoverRecordAct extends BaseActivity implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {

    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.certificateRecyclerView)
    RecyclerView certificateRecyclerView;
    @BindView(R.id.toolsRecyclerView)
    RecyclerView toolsRecyclerView;
    @BindView(R.id.tireRecyclerView)
    RecyclerView tireRecyclerView;
    @BindView(R.id.npl_item_moment_photos)
    BGASortableNinePhotoLayout snpl_moment_add_photos;
    //接车人的名称
    @BindView(R.id.tvPickUpDriverName)
    TextView tvPickUpDriverName;
    //接车人的手机号
    @BindView(R.id.tvPickUpDriverPhone)
    TextView tvPickUpDriverPhone;
    //上一个车手的名称
    @BindView(R.id.tvPayDriverName)
    TextView tvPayDriverName;
    //上一个车手的电话号码
    @BindView(R.id.tvPayDriverPhone)
    TextView tvPayDriverPhone;
    @BindView(R.id.tvCreateTire)
    TextView tvCreateTire;
    /**
     * onCreate builds each adapter around one of the list fields below. The lists are then changed
     * in place, so after each change a notifyDataSetChanged call is enough to redraw.
     */
    public CreatHandoverTireAdapter creatHandoverTireAdapter;
    public CreateHandoverCertifacateAdapter createHandoverCertifacateAdapter;
    public CreateHandoverToolsAdapter createHandoverToolsAdapter;
    /**
     * Filled from the server with every entry marked selected, appended to by SelectTireAct, and
     * replaced by InputTireAct. It must hold at least one tyre before confirm goes ahead.
     */
    List<TyreBean> tyreBeanList = new ArrayList<>();
    List<CardBean> cardBeanList = new ArrayList<>();
    /**
     * Every tool in this list needs a non-empty number, or confirm stops with a toast.
     */
    List<ToolBean> toolBeanList = new ArrayList<>();
    /**
     * Local paths of the chosen photos, in the same order and at the same indexes as the
     * nine-photo layout. Deletion and upload both depend on that alignment.
     */
    List<String> listPhoto = new ArrayList<>();
    /**
     * URLs built for the photos uploaded so far, in upload order. They are sent with the
     * submission.
     */
    private List<String> listImagUrl = new ArrayList<>();
    /**
     * Index into listPhoto of the next photo to upload. The upload threads read it and advance it.
     */
    private int position = 0;
    /**
     * Stays null until getCarList succeeds. After a successful submit, nothing further happens
     * while it is still null.
     */
    private CreateHandoverRecordBean createHandoverRecordBean;


    /**
     * The permission request code and the photo-choose request code are both 1. They travel
     * through separate callbacks, so the same value serves both.
     */
    private static final int PRC_PHOTO_PICKER = 1;
    private static final int RC_CHOOSE_PHOTO = 1;
    /**
     * Kept apart from RC_CHOOSE_PHOTO so onActivityResult can tell a fresh pick, which appends,
     * from a preview, which replaces.
     */
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * The vehicle id and the previous driver's id, name and phone are read from the start intent
     * in onCreate.
     */
    public String auto_id;
    public String payDriverId;
    public String payDriverName;
    public String payDriverPhone;
    /**
     * actionStart and onCreate use the same keys, so the four values arrive in the fields above.
     */
    public static final String AUTO_ID = "auto_id";
    public static final String PAY_DRIVER_ID = "pay_driver_id";
    public static final String PAY_DRIVER_NAME = "pay_driver_name";
    public static final String PAY_DRIVER_PHONE = "pay_driver_phone";

    /**
     * Packs the vehicle id and the previous driver's id, name and phone as string extras and
     * starts this screen from the given activity.
     */
    public static void actionStart(Activity context, String auto_id, String PayDriverId, String PayDriverName, String payDriverPhone) {
        Intent intent = new Intent(context, CreateHandoverRecordAct.class);
        intent.putExtra(AUTO_ID, auto_id);
        intent.putExtra(PAY_DRIVER_ID, PayDriverId);
        intent.putExtra(PAY_DRIVER_NAME, PayDriverName);
        intent.putExtra(PAY_DRIVER_PHONE, payDriverPhone);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_create_handover_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // getStringExtra returns null for any extra the caller did not supply, and the null is
        // passed on to the display and the requests.
        auto_id = intent.getStringExtra(AUTO_ID);
        payDriverId = intent.getStringExtra(PAY_DRIVER_ID);
        payDriverName = intent.getStringExtra(PAY_DRIVER_NAME);
        payDriverPhone = intent.getStringExtra(PAY_DRIVER_PHONE);
        setTitle(getResources().getString(R.string.add_handover));
        creatHandoverTireAdapter = new CreatHandoverTireAdapter(CreateHandoverRecordAct.this, tyreBeanList);
        createHandoverCertifacateAdapter = new CreateHandoverCertifacateAdapter(CreateHandoverRecordAct.this, cardBeanList);
        createHandoverToolsAdapter = new CreateHandoverToolsAdapter(CreateHandoverRecordAct.this, toolBeanList);
        // Tyres are shown in a two-column grid. Cards and tools use vertical lists.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(CreateHandoverRecordAct.this, 2);
        tireRecyclerView.setLayoutManager(gridLayoutManager);
        tireRecyclerView.setAdapter(creatHandoverTireAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CreateHandoverRecordAct.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        certificateRecyclerView.setLayoutManager(linearLayoutManager);
        certificateRecyclerView.setAdapter(createHandoverCertifacateAdapter);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(CreateHandoverRecordAct.this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        toolsRecyclerView.setLayoutManager(linearLayoutManager1);
        toolsRecyclerView.setAdapter(createHandoverToolsAdapter);
        // Routes add, delete, tap and drag-reorder events from the photo grid to the delegate
        // methods below, which keep listPhoto in step.
        snpl_moment_add_photos.setDelegate(this);
        // 从车队库存选轮胎，结果在onActivityResult(10004, 10005)里加入轮胎列表
        findViewById(R.id.tvSelectTire).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectTireAct.actionStart(CreateHandoverRecordAct.this);
            }
        });
        // The driver names come from local data and the intent. The vehicle's contents come from
        // the server request, with the type argument "1".
        setDriverInformation();
        getCarList(auto_id, "1");
    }

    /**
     * 设置车手的相关信息(name phone)
     */
    public void setDriverInformation() {
        //填充接车人(当前登录用户)的信息
        LoginUserBean bean = DriverUtils.getLoginUser();
        // If no login user is stored, the pick-up name and phone keep whatever the layout shows.
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getName())) {
                tvPickUpDriverName.setText(bean.getName());
            } else {
                tvPickUpDriverName.setText("");
            }

            if (!TextUtils.isEmpty(bean.getMobile())) {
                tvPickUpDriverPhone.setText(bean.getMobile());
            } else {
                tvPickUpDriverPhone.setText("");
            }
        }

        //填充上一个车手的信息
        tvPayDriverName.setText(payDriverName);
        tvPayDriverPhone.setText(payDriverPhone);
    }

    /**
     * Two buttons share this handler. One opens manual tyre entry, and the other validates the
     * form and starts submission.
     */
    @OnClick({R.id.tvCreateTire, R.id.tvConfirm})
    public void clickEnter(View v) {
        switch (v.getId()) {
            case R.id.tvCreateTire:
                // The cast succeeds because tyreBeanList is created as an ArrayList.
                // InputTireAct's result later replaces the whole list.
                InputTireAct.actionStart(CreateHandoverRecordAct.this, (ArrayList<TyreBean>) tyreBeanList);
                break;
            case R.id.tvConfirm:
                // Checks run in order: each tool's number, then at least one photo, then at least
                // one tyre. The first failure shows its toast and returns, so only one message
                // appears.
                for (int i = 0; i < toolBeanList.size(); i++) {
                    if (TextUtils.isEmpty(toolBeanList.get(i).getNumber())) {
                        MyToastUtils.showShortToast(CreateHandoverRecordAct.this, getResources().getString(R.string.handover_vehicle_tools_empty));
                        return;
                    }
                }

                if (listPhoto.size() < 1) {
                    MyToastUtils.showShortToast(CreateHandoverRecordAct.this, getResources().getString(R.string.please_upload_picture));
                    return;
                }

                if(tyreBeanList.size() < 1){
                    MyToastUtils.showShortToast(CreateHandoverRecordAct.this, getResources().getString(R.string.car_tire_empty));
                    return;
                }

                // Nothing is uploaded until the user confirms in this dialog.
                DialogHelper dialogHelper = new DialogHelper(CreateHandoverRecordAct.this, DialogHelper.CAR_HANDOVER, "");
                dialogHelper.setOnComfirmClickListener(new DialogHelper.OnComfirmClickListener() {
                    @Override
                    public void onclick() {
                        showProgress(getResources().getString(R.string.date_request));
                        // Setting position back to 0 makes uploadFile1 take its first branch,
                        // which clears listImagUrl. A retry after a failed upload therefore sends
                        // every photo again, not just the rest.
                        position = 0;
                        uploadFile1();
                    }
                });
                break;
        }
    }

    /**
     * //获取车上所有信息
     *
     * @param car_id
     */
    public void getCarList(String car_id, String auto_type) {
        // Requests the vehicle's cards, tools and tyres. The whole response body is saved because
        // its trailer fields are needed after submission.
        DriverManager.getDriverManager().getAutoTool(car_id, auto_type, new ResultCallback<ResultBean<CreateHandoverRecordBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(CreateHandoverRecordAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<CreateHandoverRecordBean> response) {
                dismissProgress();
                if (response != null && response.getData() != null) {
                    createHandoverRecordBean = response.getData();
                    // Each list is replaced only when the server sends a non-empty one. An empty
                    // or null list leaves the current content and adapter as they were.
                    if (response.getData().getCards() != null && response.getData().getCards().size() > 0) {
                        cardBeanList.clear();
                        cardBeanList.addAll(response.getData().getCards());
                        createHandoverCertifacateAdapter.notifyDataSetChanged();
                    }

                    if (response.getData().getTools() != null && response.getData().getTools().size() > 0) {
                        toolBeanList.clear();
                        toolBeanList.addAll(response.getData().getTools());
                        createHandoverToolsAdapter.notifyDataSetChanged();
                    }

                    if (response.getData().getTyres() != null && response.getData().getTyres().size() > 0) {
                        tyreBeanList.clear();
                        tyreBeanList.addAll(response.getData().getTyres());
                        // Server tyres start out marked selected.
                        for(int i = 0; i < tyreBeanList.size(); i ++) {
                            tyreBeanList.get(i).setTireSelect(true);
                        }
                        creatHandoverTireAdapter.notifyDataSetChanged();
                    }
                }
            }

            // An expired login shows a prompt whose button opens the login screen.
            @Override
            public void onTokenError() {
                dismissProgress();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(CreateHandoverRecordAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    //上传图片
    private void uploadFile1() {
        // The button stays disabled during upload and submission. Only uploadFailed and the
        // submit error and token-error callbacks re-enable it; a successful submit leaves it
        // disabled.
        tvConfirm.setEnabled(false);
        tvConfirm.setBackgroundResource(R.drawable.bg_00af4d_5);
        // Position 0 starts a new run, so the URLs from any earlier attempt are cleared. This
        // branch and the next differ only in that clearing and in the bounds check.
        if (this.position == 0) {
            listImagUrl.clear();
            final File file = new File(listPhoto.get(this.position));
            // The cast binds before the divisions, so this is whole megabytes rounded down. A 2.9
            // MB file gives 3040870 / 1024 = 2969, then 2969 / 1024 = 2, which is not above 2 and
            // is uploaded as is. Only files of 3 MB or more are compressed.
            int fileSize = (int) file.length() / 1024 / 1024;
            final File newFile;
            if (fileSize > 2) {
                newFile = CompressHelper.getDefault(getApplicationContext()).compressToFile(file);
            } else {
                newFile = file;
            }

            // Each photo is uploaded on its own new thread. After a successful put, that thread
            // starts the next upload, and the last one submits the record. If a put throws, the
            // chain stops there and uploadFailed reports it and re-enables the button.
            Thread uploadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        long time = System.currentTimeMillis() + 1;
                        // The key joins "mobile/", the stored login phone, the current
                        // milliseconds plus one and ".png". Uploads in one chain run one after
                        // another, so each gets a later timestamp.
                        String objectKey = "mobile/" + SpUserUtil.getLoginPhone() + time + ".png";
                        // Puts newFile under objectKey and logs the put result as JSON. If this
                        // throws, the URL is not added and position does not move.
                        Log.i("tag", GsonUtils.bean2Json(DriverUtils.getObsClient().putObject("iapi", objectKey, newFile)));
                        // The public URL is the fixed prefix plus the same object key.
                        String url = "https://img.cdn-host.example/" + objectKey;
                        listImagUrl.add(url);
                        // With three photos, successful puts move position through 1, 2 and 3. At
                        // 3 the check fails and the record is submitted with three URLs.
                        position = position + 1;
                        if (position < listPhoto.size()) {
                            uploadFile1();
                        } else {
                            // The submission is made from the upload thread, using the current
                            // lists and the trimmed remark.
                            getAutoToolDriver(auto_id, payDriverId, listImagUrl, cardBeanList, toolBeanList, tyreBeanList, etRemark.getText().toString().trim());
                        }
                    } catch (Exception e) {
                        Log.i("tag", String.valueOf(e.getMessage()));
                        uploadFailed(tvConfirm);
                    }
                }
            });
            uploadThread.start();
        } else {
            // If position has already passed the last photo, this call does nothing.
            if (position < listPhoto.size()) {
                final File file = new File(listPhoto.get(position));
                int fileSize = (int) file.length() / 1024 / 1024;
                final File newFile;
                if (fileSize > 2) {
                    newFile = CompressHelper.getDefault(getApplicationContext()).compressToFile(file);
                } else {
                    newFile = file;
                }

                Thread uploadThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            long time = System.currentTimeMillis() + 1;
                            String objectKey = "mobile/" + SpUserUtil.getLoginPhone() + time + ".png";
                            Log.i("tag", GsonUtils.bean2Json(DriverUtils.getObsClient().putObject("iapi", objectKey, newFile)));
                            String url = "https://img.cdn-host.example/" + objectKey;
                            listImagUrl.add(url);
                            position = position + 1;
                            if (position < listPhoto.size()) {
                                uploadFile1();
                            } else {
                                getAutoToolDriver(auto_id, payDriverId, listImagUrl, cardBeanList, toolBeanList, tyreBeanList, etRemark.getText().toString().trim());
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

    /**
     * Returns true as soon as any tyre is marked selected, and false for an empty list or one with
     * no selected tyre.
     */
    public boolean checkSelect(List<TyreBean> tyreBeanList) {
        boolean isSelect = false;
        for (int i = 0; i < tyreBeanList.size(); i++) {
            if (tyreBeanList.get(i).isTireSelect() == true) {
                isSelect = true;
                break;
            }
        }
        return isSelect;
    }

    //换车提交接口
    public void getAutoToolDriver(String auto_id, String driver_original_id, final List<String> listImagUrl,
                                  List<CardBean> cardBeans, List<ToolBean> toolBeans,
                                  List<TyreBean> tyreBeans, String remark) {
        // Submits the vehicle id, the previous driver's id, the photo URLs, the card, tool and
        // tyre lists and the remark. The button is re-enabled only by the error and token-error
        // callbacks.
        DriverManager.getDriverManager().getAutoToolDriver(auto_id, driver_original_id, listImagUrl,
                cardBeans, toolBeans, tyreBeans, remark, new ResultCallback<ResultBean<ApplyDriverInformationBean>>() {
                    @Override
                    public void onError(int status, String errorMsg) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            MyToastUtils.showShortToast(CreateHandoverRecordAct.this, errorMsg);
                        }
                        dismissProgress();
                        tvConfirm.setEnabled(true);
                        tvConfirm.setBackgroundResource(R.drawable.bg_green_5);
                    }

                    @Override
                    public void onResponse(ResultBean<ApplyDriverInformationBean> response) {
                        dismissProgress();
                        MyToastUtils.showShortToast(CreateHandoverRecordAct.this, getResources().getString(R.string.handover_success));
                        // What happens after a successful submit depends on the data saved from
                        // getCarList. A vehicle that cannot hand over trailers goes to UserAct.
                        // One with trailers gets the trailer dialog. One that can hand over
                        // trailers but has none gets the bind-new-trailer prompt.
                        if(createHandoverRecordBean != null) {
                            if (createHandoverRecordBean.isCan_trailer_handover()) {
                                if (createHandoverRecordBean.getTrailer_list() != null && createHandoverRecordBean.getTrailer_list().size() > 0){
                                    final List<TrailerBean> trailer_list = createHandoverRecordBean.getTrailer_list();
                                    String showTrailerNumber = null;
                                    // Trailer numbers are joined with slashes. For example, T1, T2
                                    // and T3 become "T1/T2/T3".
                                    for (int i = 0; i < trailer_list.size(); i++) {
                                        if (i == 0) {
                                            showTrailerNumber = trailer_list.get(i).getTrailer_number();
                                        } else {
                                            showTrailerNumber = showTrailerNumber + "/" + trailer_list.get(i).getTrailer_number();
                                        }
                                    }

                                    final TrailerHandoverDialog trailerHandoverDialog = new TrailerHandoverDialog(CreateHandoverRecordAct.this);
                                    trailerHandoverDialog.setContent("此辆车的挂车是“" + showTrailerNumber + "”是否需要挂车交接？");
                                    trailerHandoverDialog.setTvYesText(getResources().getString(R.string.add_trailer));
                                    trailerHandoverDialog.setTvNoText(getResources().getString(R.string.replace_trailer));
                                    trailerHandoverDialog.setCancelable(false);
                                    trailerHandoverDialog.setOnClick(new TrailerHandoverDialog.IsOnClickListener() {
                                        @Override
                                        public void isOnClick(String flag) {
                                            // "1" opens the new-trailer picker with empty
                                            // arguments, "0" opens a choice among this vehicle's
                                            // current trailers, and "2" goes to UserAct. Any other
                                            // flag does nothing.
                                            if ("1".equals(flag)) {
                                                SelectTrailerNumberAct.actionStart(CreateHandoverRecordAct.this, "", "");
                                            } else if ("0".equals(flag)) {
                                                SelectOriginalTrailerAct.actionStart(CreateHandoverRecordAct.this, (ArrayList<TrailerBean>) trailer_list);
                                            } else if ("2".equals(flag)) {
                                                Intent intent = new Intent(CreateHandoverRecordAct.this, UserAct.class);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                    trailerHandoverDialog.show();
                                } else {
                                    // Confirming goes to pick a new trailer number, and cancelling
                                    // goes to UserAct.
                                    DialogHelper dialogHelper = new DialogHelper(CreateHandoverRecordAct.this, DialogHelper.HANDOVER_TRAILER, "此车辆为牵引车，当前车辆没有挂车，需要绑定新挂车么？");
                                    dialogHelper.setOnComfirmClickListener(new DialogHelper.OnComfirmClickListener() {
                                        @Override
                                        public void onclick() {
                                            SelectTrailerNumberAct.actionStart(CreateHandoverRecordAct.this, "", "");
                                        }
                                    });
                                    dialogHelper.setOnCancelClickListener(new DialogHelper.OnCancelClickListener() {
                                        @Override
                                        public void onclick() {
                                            Intent intent = new Intent(CreateHandoverRecordAct.this, UserAct.class);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            } else {
                                // Vehicles that cannot hand over trailers go straight to UserAct.
                                Intent intent = new Intent(CreateHandoverRecordAct.this, UserAct.class);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onTokenError() {
                        // Re-enables the confirm button so the user can try again after logging
                        // in.
                        dismissProgress();
                        tvConfirm.setEnabled(true);
                        tvConfirm.setBackgroundResource(R.drawable.bg_green_5);
                        // The login prompt is shown only while this screen is still open.
                        if (PageManager.getTopActivity(CreateHandoverRecordAct.class) != null) {
                            showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    IntentUtil.intentLogin(CreateHandoverRecordAct.this);
                                }
                            }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A fresh pick appends the same paths to both the layout and listPhoto, keeping their
        // indexes aligned.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            snpl_moment_add_photos.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
            listPhoto.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW && resultCode == RESULT_OK) {
            // The preview result replaces the photos in the layout and in listPhoto, both cleared
            // and refilled.
            snpl_moment_add_photos.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
            listPhoto.clear();
            listPhoto.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == SelectTireAct.REQUEST_CODE && resultCode == SelectTireAct.RESULT_CODE) {
            // Tyres chosen from SelectTireAct are added after the existing ones, so earlier
            // entries stay.
            if (data != null) {
                List<TyreBean> tyreBeans = new ArrayList<>();
                tyreBeans = data.getParcelableArrayListExtra("select_two_tyre");
                tyreBeanList.addAll(tyreBeans);
                creatHandoverTireAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == InputTireAct.REQUEST && resultCode == InputTireAct.RESULT) {
            if (data != null) {
                List<TyreBean> tyreBeans = data.getParcelableArrayListExtra("list_tyre_bean");
                // InputTireAct sends back the full edited list, so it replaces the current tyres
                // instead of adding to them.
                tyreBeanList.clear();
                tyreBeanList.addAll(tyreBeans);
                creatHandoverTireAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * EasyPermissions calls this method again once the PRC_PHOTO_PICKER permissions are granted,
     * so a grant opens the picker without a second tap.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
            // The picker allows only the free slots. For example, if the layout allows 9 photos
            // and holds 4, at most 5 more can be chosen.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(snpl_moment_add_photos.getMaxItemCount() - snpl_moment_add_photos.getItemCount())
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .build();
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else {
            // Without storage and camera permission, this asks for both with a rationale, and the
            // annotation above resumes once they are granted.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The add tile opens the picker, or asks for permissions first.
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the same index from the layout and from listPhoto so the two stay aligned.
        snpl_moment_add_photos.removeItem(position);
        listPhoto.remove(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens a preview of all current photos at the tapped one. Its RESULT_OK reply replaces
        // the photo list in onActivityResult.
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
        // After a drag reorder, listPhoto is rebuilt from the layout's new order, so photos are
        // uploaded in the order shown.
        listPhoto.clear();
        listPhoto.addAll(models);
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }


    /**
     * Nothing is needed here, because the annotated choicePhotoWrapper runs again after a grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a denial for the photo-picker request code shows a toast.
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }
}
