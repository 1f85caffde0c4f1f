/*
 * Collects a user's or a driver's ID card details, fills the form from OCR of card photos, and
 * submits the fields with both images. Photos arrive three ways: the scan popup launches the OCR
 * camera per side, and a long press on either card image opens a chooser whose gallery or camera
 * result comes back with clickType naming the side. Every captured image is run through recIDCard,
 * which fills in any field it recognises. On submit, the form is snapshotted into fields and
 * validated. uploadFile then stores the front image and then the back image on a background
 * thread, and finally calls upIdCard or upDriverIdCard depending on isTeamManagement.
 */
package com.melsaza.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.melsaza.R;
import com.melsaza.activity.IdentityAct;
import com.melsaza.base.BaseFrg;
import com.melsaza.bean.LoginUserBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.config.IFrom;
import com.melsaza.event.DataInputEvent;
import com.melsaza.event.UpdateEvent;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.CacheUtile;
import com.melsaza.utils.DriverUtils;
import com.melsaza.utils.FileUtil;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyLogUtils;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.utils.PhotoUtils;
import com.melsaza.utils.RxPhotoUtils;
import com.melsaza.utils.SpUserUtil;
import com.melsaza.widget.PicSmShowDialog;
import com.melsaza.widget.dialog.RxDialogChooseImage;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 身份证信息
 */
public class IdCardFrg extends BaseFrg {

    @BindView(R.id.ivFront)
    ImageView ivFront;
    @BindView(R.id.ivFm)
    ImageView ivFm;
    @BindView(R.id.llScan)
    LinearLayout llScan;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etSex)
    EditText etSex;
    @BindView(R.id.etNation)
    EditText etNation;
    @BindView(R.id.etIdCard)
    EditText etIdCard;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvNext)
    TextView vNextTV;
    @BindView(R.id.tvImg1)
    TextView tvImg1;
    @BindView(R.id.tvImg2)
    TextView tvImg2;

    /**
     * A new popup is built on each showPopupWindow call and kept here so that its option listeners
     * can dismiss it after launching the camera.
     */
    private PopupWindow popupWindow;
    // 身份证正面文件
    private String frontImage;
    // 身份证反面文件
    private String fmIamge;
    // 身份证正面文件
    File frontFile;
    // 身份证反面文件
    File fmFile;
    private Uri resultUri;
    /**
     * Both scan options pass this request code to startActivityForResult, and onActivityResult
     * tells the two sides apart by the returned contentType extra.
     */
    public static final int REQUEST_CODE_CAMERA = 112;
    //页面来源
    int fromIndex = 0;

    /**
     * These values are filled when tvNext passes validation and are read later by the background
     * upload when the request is built. Edits made after tapping submit do not reach an upload
     * that is already running.
     */
    String name;
    String sex;
    String nation;
    String idCard;
    String address;
    String date;
    /**
     * frontImageUrl is set only after the front upload succeeds, and fmImageUrl only after the
     * back upload succeeds. Neither is cleared, so on a retry they keep their old values until
     * overwritten.
     */
    private String frontImageUrl;
    private String fmImageUrl;
    //0：长按正面图片，1：长按反面图片
    private int clickType;
    public static final String INTENT_FROM = "intent_from";
    //标记此页面的用途
    public static final String IS_TEAM_MANAGEMENT = "is_team_management";
    //司机id（更新身份证信息用）
    public static final String DRIVER_ID = "driver_id";
    /**
     * driverId is read from the arguments only in team-management mode and otherwise stays null;
     * upDriverIdCard is the only place it is sent.
     */
    public String driverId;
    public boolean isTeamManagement;

    /**
     * Packs the source index, the mode flag and the driver id into the arguments bundle, where
     * initData reads them back, so they survive fragment recreation.
     */
    public static IdCardFrg newInstance(@IFrom.IndexFrom int fromIndex, boolean isTeamManagement, String driverId) {
        Bundle args = new Bundle();
        args.putInt(INTENT_FROM, fromIndex);
        args.putBoolean(IS_TEAM_MANAGEMENT, isTeamManagement);
        args.putString(DRIVER_ID, driverId);
        IdCardFrg fragment = new IdCardFrg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_id_card, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // fromIndex FROM_ADD labels the button "next" and, after saving, posts DataInputEvent(1). Any
        // other value labels it "upload", posts UpdateEvent and finishes the activity.
        fromIndex = getArguments().getInt(INTENT_FROM);
        isTeamManagement = getArguments().getBoolean(IS_TEAM_MANAGEMENT);
        // The driver id matters only when editing another driver's card, which goes through the
        // team endpoint.
        if (isTeamManagement) {
            driverId = getArguments().getString(DRIVER_ID);
        }
        if (fromIndex == IFrom.FROM_ADD) {
            vNextTV.setText(getResources().getString(R.string.next));
        } else {
            vNextTV.setText(getResources().getString(R.string.upload));
        }
        // 正面
        ivFront.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // clickType must be set before the chooser opens, because onActivityResult reads
                // it to decide which side a gallery or camera image belongs to.
                clickType = 0;
                //设置一个RxDialog
                RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(IdCardFrg.this,
                        RxDialogChooseImage.LayoutType.TITLE);
                dialogChooseImage.show();
                // Returning true consumes the long press, so the plain-click preview in onClick
                // does not also fire.
                return true;
            }
        });
        //反面
        ivFm.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                clickType = 1;
                RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(IdCardFrg.this,
                        RxDialogChooseImage.LayoutType.TITLE);
                dialogChooseImage.show();
                return true;
            }
        });
    }

    /**
     * A tap on a card image previews it only after an image path exists. llScan opens the scan
     * popup, rlDate opens the expiry picker, and tvNext validates the form and starts the upload
     * chain.
     */
    @OnClick({R.id.llScan, R.id.tvNext, R.id.ivFront, R.id.ivFm, R.id.rlDate})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFm:
                // An empty path means no back image has been captured yet, so there is nothing to
                // preview.
                if (!TextUtils.isEmpty(fmIamge)) {
                    PicSmShowDialog dialog = new PicSmShowDialog(getContext(), fmIamge);
                    dialog.show();
                }
                break;
            case R.id.ivFront:
                if (!TextUtils.isEmpty(frontImage)) {
                    MyLogUtils.info("frontImage:" + frontImage);
                    PicSmShowDialog dialog = new PicSmShowDialog(getContext(), frontImage);
                    dialog.show();
                }
                break;
            case R.id.llScan:
                showPopupWindow();
                break;
            case R.id.rlDate:
                // The picker cannot go earlier than the current time and is capped by the fixed
                // upper limit below. The chosen day, formatted by DriverUtils.longToTime, goes
                // into tvDate, which is also where back-side OCR writes the expiry and where
                // submit reads it.
                TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                tvDate.setText(DriverUtils.longToTime(millseconds));
                            }
                        })
                        .setCancelStringId(getResources().getString(R.string.order_cancel))
                        .setSureStringId(getResources().getString(R.string.confirm_text))
                        .setTitleStringId(getResources().getString(R.string.select_id_card_due_time))
                        .setYearText(getResources().getString(R.string.year))
                        .setMonthText(getResources().getString(R.string.month))
                        .setDayText(getResources().getString(R.string.day))
                        .setHourText(getResources().getString(R.string.hour))
                        .setMinuteText(getResources().getString(R.string.minute))
                        .setCyclic(false)
                        .setMinMillseconds(System.currentTimeMillis())
                        .setMaxMillseconds(DriverUtils.timeToLong("2040-07-27"))
                        .setCurrentMillseconds(System.currentTimeMillis())
                        .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                        .setType(Type.YEAR_MONTH_DAY)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                        .setWheelItemTextSize(12)
                        .build();
                mDialogAll.show(getActivity().getSupportFragmentManager(), "tag");
                break;
            case R.id.tvNext:
                // The trimmed input is captured into fields here because uploadFile reads these
                // fields from its thread after the network calls.
                name = etName.getText().toString().trim();
                sex = etSex.getText().toString().trim();
                nation = etNation.getText().toString().trim();
                idCard = etIdCard.getText().toString().trim();
                address = etAddress.getText().toString().trim();
                date = tvDate.getText().toString().trim();

                // The checks run in a fixed order and stop at the first failure, so only one
                // prompt shows. For example, an empty name with no photos yields only the name
                // prompt. Both image files must be non-null before anything is uploaded.
                if (TextUtils.isEmpty(name)) {
                    MyToastUtils.showShortToast(getContext(), getResources().getString(R.string.input_name));
                } else if (TextUtils.isEmpty(sex)) {
                    MyToastUtils.showShortToast(getContext(), getResources().getString(R.string.input_sex));
                } else if (TextUtils.isEmpty(nation)) {
                    MyToastUtils.showShortToast(getContext(), getResources().getString(R.string.input_national));
                } else if (TextUtils.isEmpty(idCard)) {
                    MyToastUtils.showShortToast(getContext(), getResources().getString(R.string.input_id_card_num));
                } else if (TextUtils.isEmpty(address)) {
                    MyToastUtils.showShortToast(getContext(), getResources().getString(R.string.input_address));
                } else if (TextUtils.isEmpty(date)) {
                    MyToastUtils.showShortToast(getContext(), getResources().getString(R.string.input_id_card_period_validity));
                } else if (frontFile == null) {
                    MyToastUtils.showShortToast(getContext(), getResources().getString(R.string.upload_id_card_front));
                } else if (fmFile == null) {
                    MyToastUtils.showShortToast(getContext(), getResources().getString(R.string.upload_id_card_deputy));
                } else {
                    // The progress indicator opened here is closed by the request callbacks or on
                    // the failure branches. The chain starts with the front image (type 0), and
                    // the back image is uploaded only after the front one has finished.
                    showProgress("");
                    uploadFile(frontFile, 0);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every branch requires RESULT_OK, so a cancelled camera or gallery leaves the existing
        // images and fields unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    if (data != null) {
                        // Only the values "IDCardFront" and "IDCardBack" are handled; a missing or
                        // different contentType is ignored.
                        String contentType = data.getStringExtra("contentType");
                        MyLogUtils.info("contentType:" + contentType);
                        if (!TextUtils.isEmpty(contentType)) {
                            if ("IDCardFront".equals(contentType)) {
                                // The path is derived from the same FileUtil.getSaveFile name that
                                // was passed as outputFilePath when the camera was launched, so
                                // both sides refer to the same file.
                                String filePath = FileUtil.getSaveFile(getContext(), "idfront").getAbsolutePath();
                                frontImage = filePath;
                                ivFront.setImageBitmap(BitmapFactory.decodeFile(filePath));
                                recIDCard("front", filePath);
                                tvImg1.setText(getResources().getString(R.string.long_press_picture_replace));
                                frontFile = new File(frontImage);
                            } else if ("IDCardBack".equals(contentType)) {
                                String filePath = FileUtil.getSaveFile(getContext(), "idback").getAbsolutePath();
                                fmIamge = filePath;
                                ivFm.setImageBitmap(BitmapFactory.decodeFile(filePath));
                                recIDCard("back", filePath);
                                tvImg2.setText(getResources().getString(R.string.long_press_picture_replace));
                                fmFile = new File(fmIamge);
                            }
                        }
                    }
                    break;
                // This branch takes the picked image from the result intent's data URI, and the
                // last long press (clickType) decides the side.
                case 5002:
                    // 如果是直接从相册获取
                    if (clickType == 0) { //正面
                        frontFile = roadImageView(data.getData(), ivFront);
                        frontImage = frontFile.getAbsolutePath();
                        tvImg1.setText(getResources().getString(R.string.long_press_picture_replace));
                        recIDCard("front", frontFile.getAbsolutePath());
                    } else { //反面
                        fmFile = roadImageView(data.getData(), ivFm);
                        fmIamge = fmFile.getAbsolutePath();
                        tvImg2.setText(getResources().getString(R.string.long_press_picture_replace));
                        recIDCard("back", fmFile.getAbsolutePath());
                    }
                    break;
                // This branch reads the captured image from PhotoUtils.imageUriFromCamera rather
                // than from the result intent.
                case 5001:
                    if (resultCode == Activity.RESULT_OK) {
                        // 如果是调用相机拍照时
                        if (clickType == 0) { //正面
                            frontFile = roadImageView(PhotoUtils.imageUriFromCamera, ivFront);
                            frontImage = frontFile.getAbsolutePath();
                            tvImg1.setText(getResources().getString(R.string.long_press_picture_replace));
                            recIDCard("front", frontFile.getAbsolutePath());
                        } else {
                            //反面
                            fmFile = roadImageView(PhotoUtils.imageUriFromCamera, ivFm);
                            fmIamge = fmFile.getAbsolutePath();
                            tvImg2.setText(getResources().getString(R.string.long_press_picture_replace));
                            recIDCard("back", fmFile.getAbsolutePath());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Glide loads the image into the view asynchronously, showing a half-size thumbnail first. The
     * returned File is resolved right away from the URI's absolute path and becomes the file that
     * uploadFile sends.
     */
    private File roadImageView(Uri mImageUri, ImageView imageView) {
        Glide.with(getContext()).load(mImageUri).
                thumbnail(0.5f).
                into(imageView);
        return new File(RxPhotoUtils.getImageAbsolutePath(getContext(), mImageUri));
    }

    /**
     * 进行身份证识别调用
     */
    private void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);
        OCR.getInstance(getActivity()).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    MyLogUtils.info(result.toString());
                    // The front side fills name, ID number, address, ethnicity and gender, and the
                    // back side fills only the expiry. Any other side string matches neither
                    // branch, so nothing is filled.
                    if (idCardSide.equals("front")) {
                        if (result.getName() != null &&
                                !TextUtils.isEmpty(result.getName().toString())) {
                            etName.setText(result.getName().toString());
                        }
                        if (result.getIdNumber() != null &&
                                !TextUtils.isEmpty(result.getIdNumber().toString())) {
                            etIdCard.setText(result.getIdNumber().toString());
                        }
                        if (result.getAddress() != null &&
                                !TextUtils.isEmpty(result.getAddress().toString())) {
                            etAddress.setText(result.getAddress().toString());
                        }
                        if (result.getEthnic() != null &&
                                !TextUtils.isEmpty(result.getEthnic().toString())) {
                            etNation.setText(result.getEthnic().toString());
                        }
                        if (result.getGender() != null &&
                                !TextUtils.isEmpty(result.getGender().toString())) {
                            etSex.setText(result.getGender().toString());
                        }
                    } else if (idCardSide.equals("back")) {
                        if (result.getExpiryDate() != null &&
                                !TextUtils.isEmpty(result.getExpiryDate().toString())) {
                            tvDate.setText(result.getExpiryDate().toString());
                        }
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // A failed recognition is only logged, and the image stays selected for upload.
                MyLogUtils.info(error.getMessage());
            }
        });
    }


    /**
     * Launches the OCR camera for the back side with the same extras as the front option. The file
     * name "idback" and contentType "IDCardBack" must match what onActivityResult expects.
     */
    private void fm() {
        // 跳转到相机页面拍摄身份证反面
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(getContext(), "idback").getAbsolutePath());
        intent.putExtra("nativeEnable",
                true);
        intent.putExtra("nativeToken", OCR
                .getInstance(getContext()).getLicense()); // 从本地获取授权
        intent.putExtra("contentType",
                "IDCardBack");
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    private void showPopupWindow() {
        // The popup is inflated afresh on each call and anchored below llScan.
        View contentView = View.inflate(getContext(), R.layout.popup_select_photo, null);
        TextView tvFront = contentView.findViewById(R.id.tvFront);
        TextView tvFm = contentView.findViewById(R.id.tvFm);
        tvFront.setText(getResources().getString(R.string.id_card_front));
        tvFm.setText(getResources().getString(R.string.id_card_deputy));

        tvFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转到相机页面拍摄
                Intent intent = new Intent(getContext(), CameraActivity.class);
                intent.putExtra("outputFilePath",
                        FileUtil.getSaveFile(getContext(), "idfront").getAbsolutePath());
                intent.putExtra("nativeEnable",
                        true);
                intent.putExtra("nativeToken", OCR
                        .getInstance(getContext()).getLicense()); // 从本地获取授权
                //身份证正面拍摄
                intent.putExtra("contentType",
                        "IDCardFront");
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                // The popup is dismissed right after the camera is launched, so it is gone when
                // the user returns.
                popupWindow.dismiss();
            }
        });

        tvFm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fm();
                popupWindow.dismiss();
            }
        });
        // The final true makes the popup focusable. Together with outside-touchable and a non-null
        // background drawable, this lets a touch outside the popup close it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        popupWindow.showAsDropDown(llScan, 0, 0);
    }


    /**
     * 上传图片
     */
    private void uploadFile(File file, int type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The object key combines the login phone with the current milliseconds and a
                    // .png suffix, so uploads from the same account get different names.
                    String key = "mobile/" + SpUserUtil.getLoginPhone() + System.currentTimeMillis() + ".png";
                    //调用sdk接口上传图片，Bucket是图片空间名
                    Log.i("tag", GsonUtils.bean2Json(DriverUtils.getObsClient().putObject("iapi", key, file)));
                    if (type == 0) {
                        // The public URL is a fixed host prefix plus the same key, so it points at
                        // the object just stored.
                        frontImageUrl = "https://img.media-host.example/" + key;
                        uploadFile(fmFile, 1);
                    } else {
                        fmImageUrl = "https://img.media-host.example/" + key;
                        // Both URLs must be non-empty before the server call is made; otherwise a
                        // failure toast is shown and progress is dismissed.
                        if (!TextUtils.isEmpty(frontImageUrl) && !TextUtils.isEmpty(fmImageUrl)) {
                            // In team mode the card is saved against driverId through the team
                            // endpoint; otherwise it is saved for the logged-in user.
                            if (isTeamManagement) {
                                upDriverIdCard(driverId, name, idCard, sex, address, nation, date, frontImageUrl, fmImageUrl);
                            } else {
                                upIdCard(name, idCard, sex, address, nation, date, frontImageUrl, fmImageUrl);
                            }
                        } else {
                            MyToastUtils.showShortToast(getContext(), getResources().getString(R.string.upload_picture_failure));
                            dismissProgress();
                        }
                    }
                } catch (Exception e) {
                    Log.i("tag", String.valueOf(e.getMessage()));
                    uploadFailed();
                }
            }
        }).start();
    }


    /**
     * 上传身份证信息
     */
    private void upIdCard(String name, String idnumber,
                          String gender, String idaddress, String idnation, String idexpire, String card_front,
                          String card_back) {

        // The map keys are the server's field names; the images are sent as their public URLs
        // rather than as files.
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("idnumber", idnumber);
        params.put("gender", gender);
        params.put("idaddress", idaddress);
        params.put("idnation", idnation);
        params.put("idexpire", idexpire);
        params.put("card_front", card_front);
        params.put("card_back", card_back);
        DriverManager.getDriverManager().insertIdCard(params, new ResultCallback<ResultBean<Object>>() {
            @Override
            public void onError(int errorType, String errorMsg) {
                dismissProgress();
                DriverUtils.isLoginSucess(errorType, errorMsg, getActivity());
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(getActivity(), errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<Object> response) {
                // On success the progress indicator is closed first, so it is closed whichever
                // route the flow takes next.
                dismissProgress();
                MyToastUtils.showShortToast(getContext(), getResources().getString(R.string.upload_success));
                // the ID card screen's cache holds the card from before this save
                CacheUtile.clearData(IdentityAct.CACHE_TAG);
                // The stored login-user JSON is rewritten with the new name, so later reads
                // through DriverUtils.getLoginUser see it.
                LoginUserBean bean = DriverUtils.getLoginUser();
                if (bean != null) {
                    bean.setName(name);
                    SpUserUtil.setLoginUser(GsonUtils.getGson().toJson(bean));
                }
                // In the add flow, DataInputEvent(1) is posted and the activity stays open.
                // Otherwise UpdateEvent is posted and the host activity is closed.
                if (fromIndex == IFrom.FROM_ADD) {
                    EventBus.getDefault().post(new DataInputEvent(1));
                } else {
                    EventBus.getDefault().post(new UpdateEvent());
                    // isAdded guards against the fragment having been detached before the response
                    // arrived, when getActivity() could be null.
                    if (isAdded()) {
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onTokenError() {
                // An expired token shows a prompt whose confirm button sends the user to login.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(getContext());
                    }
                }, getResources().getString(R.string.warm_prompt),
                        getResources().getString(R.string.logon_failure));
            }
        });

    }

    //更新司机身份证信息（车队端使用）
    private void upDriverIdCard(String driverId, String name, String idnumber,
                                String gender, String idaddress, String idnation, String idexpire,
                                String card_front, String card_back) {
        // Sends the same fields as upIdCard plus driver_id, through TeamManager; unlike upIdCard,
        // it does not clear the IdentityAct cache.
        Map<String, String> params = new HashMap<>();
        params.put("driver_id", driverId);
        params.put("name", name);
        params.put("idnumber", idnumber);
        params.put("gender", gender);
        params.put("idaddress", idaddress);
        params.put("idnation", idnation);
        params.put("idexpire", idexpire);
        params.put("card_front", card_front);
        params.put("card_back", card_back);
        TeamManager.getTeamManager().insertIdCard(params, new ResultCallback<ResultBean<Object>>() {
            @Override
            public void onError(int errorType, String errorMsg) {
                dismissProgress();
                DriverUtils.isLoginSucess(errorType, errorMsg, getActivity());
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(getActivity(), errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<Object> response) {
                dismissProgress();
                MyToastUtils.showShortToast(getContext(), getResources().getString(R.string.upload_success));
                LoginUserBean bean = DriverUtils.getLoginUser();
                // uploadFile calls this method only when isTeamManagement is true, so this
                // condition leaves the logged-in user's stored name untouched when another
                // driver's card is saved.
                if (bean != null && !isTeamManagement) {
                    bean.setName(name);
                    SpUserUtil.setLoginUser(GsonUtils.getGson().toJson(bean));
                }
                if (fromIndex == IFrom.FROM_ADD) {
                    EventBus.getDefault().post(new DataInputEvent(1));
                } else {
                    EventBus.getDefault().post(new UpdateEvent());
                    if (isAdded()) {
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onTokenError() {
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(getContext());
                    }
                }, getResources().getString(R.string.warm_prompt),
                        getResources().getString(R.string.logon_failure));
            }
        });
    }

}
