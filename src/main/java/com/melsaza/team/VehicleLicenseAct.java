/*
 * Collects a vehicle licence's details and its two photos for the vehicle autoId, then saves them.
 * Picking the front opens the OCR camera and picking the back opens the local gallery; clickType,
 * set when an option is tapped, tells onActivityResult which side a returned image belongs to.
 * Each chosen image sets a local File and a fresh object key and is sent to text recognition, and
 * on the camera path the result can fill the registration date. saveLicense reads the form and
 * uploads the chosen files on a worker thread, building their URLs from the keys. postLicense then
 * sends everything through TeamManager and, on success, finishes with RouteBindingAct.RESULT.
 */
package com.melsaza.team;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.WordSimple;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.DriverUtils;
import com.melsaza.utils.FileUtil;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyLogUtils;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.utils.PhotoUtils;
import com.melsaza.utils.RecognizeService;
import com.melsaza.utils.RxPermissionsUtils;
import com.melsaza.utils.RxPhotoUtils;
import com.melsaza.utils.SpUserUtil;
import com.melsaza.utils.onRequestPermissionsListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行驶证
 */
public class VehicleLicenseAct extends BaseActivity {

    /**
     * Request code for the OCR camera screen; onActivityResult routes on it.
     */
    private static final int REQUEST_CODE_DRIVING_LICENSE = 122;
    @BindView(R.id.ivFront)
    ImageView ivFront;
    @BindView(R.id.ivFm)
    ImageView ivFm;
    @BindView(R.id.llScan)
    LinearLayout llScan;
    @BindView(R.id.tvNext)
    TextView vNextTV;
    @BindView(R.id.tvImg1)
    TextView tvImg1;
    @BindView(R.id.tvImg2)
    TextView tvImg2;
    @BindView(R.id.etVehicleFileNumber)
    EditText etVehicleFileNumber;
    @BindView(R.id.tvRegistrationDate)
    TextView tvRegistrationDate;
    @BindView(R.id.tvValidTerm)
    TextView tvValidTerm;
    @BindView(R.id.etAuthorizedStrength)
    EditText etAuthorizedStrength;
    @BindView(R.id.tvLicenseRemark)
    TextView tvLicenseRemark;
    @BindView(R.id.tvInspectionRecords)
    TextView tvInspectionRecords;


    /**
     * Local path of the chosen back picture, set in onActivityResult and passed to recognition;
     * frontImage below plays the same role for the front.
     */
    private String fmIamge;
    private String frontImage;
    /**
     * Set on the upload thread only after putObject returns. If no front picture was chosen it is
     * never set, and postLicense sends null for license_main; fmImageUrl works the same way for
     * license_vice.
     */
    private String frontImageUrl;//照片地址
    /**
     * Object key for the front upload, built as "mobile/" + login phone + current milliseconds +
     * ".png", so each new pick gets a fresh key; fmImagePath is built the same way.
     */
    String frontImagePath;
    private String fmImageUrl;
    String fmImagePath;
    /**
     * Set by the popup option just before the picker opens, and read in onActivityResult to decide
     * which image view, File and key the result fills.
     */
    private int clickType;  //0:正面照片;1:反面照片

    /**
     * Kept so the option handlers can dismiss the popup they belong to; each showPopupWindow call
     * replaces it.
     */
    private PopupWindow popupWindow;


    /**
     * These six values are copied from the form in saveLicense and read later by postLicense on
     * the main thread.
     */
    private String vehicleFileNumber;//档案编号
    private String registrationDate;//注册日期
    private String validTerm;//有效期限
    private String authorizedStrength;//核定载重质量
    private String licenseRemark;
    private String inspectionRecords;//检验记录

    /**
     * Non-null only once a picture for that side has been chosen; saveLicense uploads just the
     * sides that are non-null.
     */
    File frontFile;
    File fmFile;

    public static final String AUTO_ID = "auto_id";
    private String autoId;

    /**
     * 与线路绑定相同的请求码/结果码，保存后车辆档案重新加载
     */
    public static void actionStart(Activity context, String autoId) {
        Intent intent = new Intent(context, VehicleLicenseAct.class);
        intent.putExtra(AUTO_ID, autoId);
        // Started for a result, using RouteBindingAct.REQUEST as the request code.
        context.startActivityForResult(intent, RouteBindingAct.REQUEST);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_vehicle_license;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null if the starter gave no extra; it is sent as auto_id without a check.
        autoId = getIntent().getStringExtra(AUTO_ID);
        vNextTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveLicense();
            }
        });

        // 获取OCR访问令牌
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                // The token is only logged here and is not kept by this class.
                MyLogUtils.info("token obtained");
            }

            @Override
            public void onError(OCRError error) {
                MyLogUtils.info("error:" + error.getMessage());
            }
        }, getApplicationContext());

    }

    /**
     * ButterKnife routes clicks on llScan here through a debouncing listener.
     */
    @OnClick({R.id.llScan})
    public void clickEnter(View v) {
        switch (v.getId()) {
            case R.id.llScan:   //选择拍照上传 or 从相册选择 popupwindow
                showPopupWindow();
                break;
        }
    }

    /**
     * 保存行驶证：先在子线程上传新选的照片，再提交
     */
    private void saveLicense() {
        vehicleFileNumber = etVehicleFileNumber.getText().toString().trim();
        // The archive number is the only required field; the other form values may be empty
        // strings.
        if (TextUtils.isEmpty(vehicleFileNumber)) {
            MyToastUtils.showShortToast(this, "请输入档案编号");
            return;
        }
        registrationDate = tvRegistrationDate.getText().toString().trim();
        validTerm = tvValidTerm.getText().toString().trim();
        authorizedStrength = etAuthorizedStrength.getText().toString().trim();
        licenseRemark = tvLicenseRemark.getText().toString().trim();
        inspectionRecords = tvInspectionRecords.getText().toString().trim();
        // The button stays disabled until postLicense fails or reports a token error; on success
        // the activity finishes instead.
        vNextTV.setEnabled(false);
        showProgress(getResources().getString(R.string.date_loading));
        // Uploads run on a separate thread because network calls are not allowed on Android's main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only newly chosen files are uploaded; a side that was never picked keeps its
                    // URL field as it was.
                    if (frontFile != null) {
                        DriverUtils.getObsClient().putObject("iapi", frontImagePath, frontFile);
                        // The URL is the fixed host prefix followed by the object key just
                        // uploaded.
                        frontImageUrl = "https://img.cdn-host.example/" + frontImagePath;
                    }
                    if (fmFile != null) {
                        DriverUtils.getObsClient().putObject("iapi", fmImagePath, fmFile);
                        fmImageUrl = "https://img.cdn-host.example/" + fmImagePath;
                    }
                } catch (Exception e) {
                    MyLogUtils.info("upload error:" + e.getMessage());
                }
                // postLicense touches views and dialogs, so it is posted back to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        postLicense();
                    }
                });
            }
        }).start();
    }

    private void postLicense() {
        // Keys are the request field names; each value comes from the form snapshot or from the
        // URLs set by the upload thread.
        Map<String, String> map = new HashMap<>();
        map.put("auto_id", autoId);
        map.put("license_num", vehicleFileNumber);
        map.put("license_sign_date", registrationDate);
        map.put("license_expire_date", validTerm);
        map.put("license_people_num", authorizedStrength);
        map.put("license_remark", licenseRemark);
        map.put("license_inspection_record", inspectionRecords);
        map.put("license_main", frontImageUrl);
        map.put("license_vice", fmImageUrl);
        TeamManager.getTeamManager().editAutoLicense(map, new ResultCallback<ResultBean<Object>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                vNextTV.setEnabled(true);
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(VehicleLicenseAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<Object> response) {
                dismissProgress();
                MyToastUtils.showShortToast(VehicleLicenseAct.this, "行驶证保存成功");
                // The result is set before finish so that it is delivered to the starting
                // activity.
                setResult(RouteBindingAct.RESULT);
                finish();
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                vNextTV.setEnabled(true);
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(VehicleLicenseAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * 选择拍照上传 or 从相册选择
     */
    private void showPopupWindow() {
        // A new popup view is inflated on each call, and both of its options write the shared
        // clickType field to mark the side.
        View view = View.inflate(this, R.layout.popup_select_photo, null);
        TextView tvFront = (TextView) view.findViewById(R.id.tvFront);
        TextView tvFm = (TextView) view.findViewById(R.id.tvFm);

        tvFront.setText(getResources().getString(R.string.driver_license_positive));
        tvFm.setText(getResources().getString(R.string.driver_license_reverse));

        tvFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Front: the OCR camera writes its picture to the path from FileUtil.getSaveFile,
                // and onActivityResult reads that path back.
                clickType = 0;
                Intent intent = new Intent(VehicleLicenseAct.this, CameraActivity.class);
                intent.putExtra("outputFilePath",
                        FileUtil.getSaveFile(VehicleLicenseAct.this).getAbsolutePath());
                intent.putExtra("contentType", "general");//识别类型：general(通用)
                startActivityForResult(intent, REQUEST_CODE_DRIVING_LICENSE);
                popupWindow.dismiss();
            }
        });

        tvFm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back: storage permission is requested first; onRequestBefore shows a toast, and
                // onRequestLater opens the local gallery.
                clickType = 1;
                RxPermissionsUtils.requestReadExternalStorage(VehicleLicenseAct.this, new onRequestPermissionsListener() {
                    @Override
                    public void onRequestBefore() {
                        Toast.makeText(VehicleLicenseAct.this, "请先获取读取SDCard权限", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRequestLater() {
                        //打开本地相册
                        PhotoUtils.openLocalImage(VehicleLicenseAct.this);
                    }
                });
                // The popup closes at once, without waiting for the permission answer.
                popupWindow.dismiss();
            }
        });

        // true makes the popup focusable. A background drawable is set so touches outside can
        // dismiss it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Anchored just below llScan, with no offset.
        popupWindow.showAsDropDown(llScan, 0, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 识别成功回调，行驶证识别
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_DRIVING_LICENSE:  //拍照识别
                    if (data != null) {
                        //获取图片路径
                        String imagePath = FileUtil.getSaveFile(this).getAbsolutePath();
                        if (clickType == 0) {
                            frontImage = imagePath;
                            //图片
                            ivFront.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                            tvImg1.setText(getResources().getString(R.string.long_press_picture_replace));
                            frontFile = new File(imagePath);
                            // A fresh key for each pick means a replaced picture is uploaded under
                            // a new name.
                            frontImagePath = "mobile/" + SpUserUtil.getLoginPhone() + System.currentTimeMillis() + ".png";
                        } else {
                            fmIamge = imagePath;
                            //图片
                            ivFm.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                            tvImg2.setText(getResources().getString(R.string.long_press_picture_replace));
                            fmFile = new File(imagePath);
                            fmImagePath = "mobile/" + SpUserUtil.getLoginPhone() + System.currentTimeMillis() + ".png";
                        }
                        //识别文字
                        RecognizeService.recVehicleLicense(VehicleLicenseAct.this, imagePath,
                                new RecognizeService.ServiceListener() {
                                    @Override
                                    public void onResult(String result) {
                                        MyLogUtils.info(result);
                                        try {
                                            JSONObject jsonResult = new JSONObject(result);
                                            // getJSONObject throws JSONException when words_result
                                            // is absent, and that case is only printed. Otherwise
                                            // its entries are read as a map from field label to
                                            // WordSimple.
                                            JSONObject jsonWordResult = jsonResult.getJSONObject("words_result");
                                            Map<String, WordSimple> tx = GsonUtils.getGson().fromJson(jsonWordResult.toString(), new TypeToken<Map<String, WordSimple>>() {
                                            }.getType());
                                            // The label key comes from the registration_date
                                            // string resource, so it must match the label that
                                            // recognition returns; if it is absent, the field
                                            // keeps its text.
                                            if (tx.get(getResources().getString(R.string.registration_date)) != null) {//注册日期
                                                tvRegistrationDate.setText(tx.get(getResources().getString(R.string.registration_date)).getWords());//注册日期
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                    }
                    break;
                case 5002:
                    if (clickType == 0) {
                        // roadImageView shows the picked Uri in the front view and returns a File
                        // for the upload; that File also supplies the path passed to recognition.
                        frontFile = roadImageView(data.getData(), ivFront);
                        frontImage = frontFile.getAbsolutePath();
                        tvImg1.setText(getResources().getString(R.string.long_press_picture_replace));
                        frontImagePath = "mobile/" + SpUserUtil.getLoginPhone() + System.currentTimeMillis() + ".png";
                        //识别文字
                        RecognizeService.recVehicleLicense(VehicleLicenseAct.this, frontImage,
                                new RecognizeService.ServiceListener() {
                                    @Override
                                    public void onResult(String result) {
                                        MyLogUtils.info(result);
                                        try {
                                            JSONObject jsonResult = new JSONObject(result);
                                            JSONObject jsonWordResult = jsonResult.getJSONObject("words_result");
                                            Map<String, WordSimple> tx = GsonUtils.getGson().fromJson(jsonWordResult.toString(), new TypeToken<Map<String, WordSimple>>() {
                                            }.getType());


                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                    } else {
                        // Back side of a gallery pick, mirroring the front branch with ivFm,
                        // fmFile and fmImagePath.
                        fmFile = roadImageView(data.getData(), ivFm);
                        fmIamge = fmFile.getAbsolutePath();
                        tvImg2.setText(getResources().getString(R.string.long_press_picture_replace));
                        fmImagePath = "mobile/" + SpUserUtil.getLoginPhone() + System.currentTimeMillis() + ".png";
                        //识别文字
                        RecognizeService.recVehicleLicense(VehicleLicenseAct.this, fmIamge,
                                new RecognizeService.ServiceListener() {
                                    @Override
                                    public void onResult(String result) {
                                        MyLogUtils.info(result);
                                        try {
                                            JSONObject jsonResult = new JSONObject(result);
                                            JSONObject jsonWordResult = jsonResult.getJSONObject("words_result");
                                            Map<String, WordSimple> tx = GsonUtils.getGson().fromJson(jsonWordResult.toString(), new TypeToken<Map<String, WordSimple>>() {
                                            }.getType());


                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                    }
                    break;
            }
        }
    }

    /**
     * Loads imgUri into imageView with Glide, which first shows a half-size thumbnail while the
     * full image loads. It also resolves the Uri to a file path with RxPhotoUtils for the upload.
     */
    private File roadImageView(Uri imgUri, ImageView imageView) {
        //缩略图
        Glide.with(this).load(imgUri).thumbnail(0.5f).into(imageView);
        return new File(RxPhotoUtils.getImageAbsolutePath(this, imgUri));
    }
}
