/*
 * Collects a driving licence's text fields and its front and back photos, fills the text fields
 * from OCR where it can, uploads both photos, then submits everything to the server. A photo
 * arrives through onActivityResult, and the clickType field set just before the image source was
 * launched decides whether it fills the front or back side. Pressing tvNext copies the form into
 * fields and checks that each one is filled, then a background thread uploads the front file and,
 * only after that succeeds, the back file. Once both image URLs are set, the data goes to the team
 * endpoint when isTeamManagement is true and to the driver's own endpoint otherwise. fromIndex,
 * read from the arguments, sets the button label and what happens after a successful submit.
 */
package com.melsaza.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.baidu.ocr.sdk.model.WordSimple;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.melsaza.R;
import com.melsaza.base.BaseFrg;
import com.melsaza.bean.ResultBean;
import com.melsaza.config.IFrom;
import com.melsaza.event.DataInputEvent;
import com.melsaza.event.UpdateEvent;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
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
import com.melsaza.widget.PicSmShowDialog;
import com.melsaza.widget.dialog.RxDialogChooseImage;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all form state in instance fields, so one instance serves one licence entry at a time; the
 * bound views are injected by ButterKnife, presumably in BaseFrg, before initData reads them.
 */
public class DriverInfoFrg extends BaseFrg {
    @BindView(R.id.tvImg1)
    TextView tvImg1;
    @BindView(R.id.tvImg2)
    TextView tvImg2;
    @BindView(R.id.ivFront)
    ImageView ivFront;
    @BindView(R.id.ivFm)
    ImageView ivFm;
    @BindView(R.id.etJszNo)
    EditText etJszNo;
    @BindView(R.id.tvFirstDate)
    TextView tvFirstDate;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;
    @BindView(R.id.etZjcx)
    EditText etZjcx;
    @BindView(R.id.etDabh)
    EditText etDabh;
    @BindView(R.id.etJszRecord)
    EditText etJszRecord;
    @BindView(R.id.tvNext)
    TextView vNextTV;
    @BindView(R.id.llScan)
    LinearLayout llScan;
    /**
     * Request code for the OCR camera activity started from the scan popup; onActivityResult
     * matches the same value to load the saved shot.
     */
    private static final int REQUEST_CODE_DRIVING_LICENSE = 121;
    private PopupWindow popupWindow;
    private Uri resultUri;
    /**
     * Side that the next returned image belongs to: 0 is the front (ivFront, frontFile), any other
     * value the back (ivFm, fmFile); each entry point sets it before launching an image source.
     */
    private int clickType;
    /**
     * Absolute local path of the image shown in ivFront; while it is empty, tapping ivFront opens
     * no preview.
     */
    private String frontImage;//正面
    private String fmIamge;//反面
    /**
     * The six form strings below are copied from the views on tvNext and then read by the upload
     * thread, so edits made after pressing tvNext are not sent.
     */
    private String jszNo;
    private String firstDate;
    private String endDate;
    private String zjcx;
    private String dabh;
    private String record;
    /**
     * Compared with IFrom.FROM_ADD to choose the tvNext label and, after a successful submit,
     * whether to post DataInputEvent(2) or post UpdateEvent and close the activity.
     */
    int fromIndex = 0;
    /**
     * Argument keys written by newInstance and read back in initData.
     */
    public static final String IS_TEAM_MANAGEMENT = "is_team_management";
    public static final String INTENT_FROM = "intent_from";
    public static final String DRIVER_ID = "driver_id";
    public boolean isTeamManagement;
    /**
     * Read from the arguments only when isTeamManagement is true, so it stays null for a driver's
     * own entry.
     */
    public String driverId;

    /**
     * 实例化Fragment
     * @param fromIndex 来源
     * @param isTeamManagement 是否是车队管理
     * @param driverId 司机id
     */
    public static DriverInfoFrg newInstance(@IFrom.IndexFrom int fromIndex, boolean isTeamManagement, String driverId){
        // Packs the three values into the arguments Bundle so that initData can read them after
        // the fragment is created, including when the system creates it again.
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_FROM,fromIndex);
        bundle.putBoolean(IS_TEAM_MANAGEMENT,isTeamManagement);
        bundle.putString(DRIVER_ID,driverId);
        DriverInfoFrg driverInfoFrg = new DriverInfoFrg();
        driverInfoFrg.setArguments(bundle);
        return driverInfoFrg;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated without a parent, so the view is not attached here; attaching it is left to the
        // caller of initView.
        return inflater.inflate(R.layout.frg_driver_info, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Expects arguments set by newInstance; if the fragment was built another way,
        // getArguments() returns null and this line throws.
        fromIndex = getArguments().getInt(INTENT_FROM);
        isTeamManagement = getArguments().getBoolean(IS_TEAM_MANAGEMENT);
        if (isTeamManagement){
            driverId = getArguments().getString(DRIVER_ID);
        }
        // Only the add flow shows "next", because that flow hands over to a later step instead of
        // closing the screen.
        if (fromIndex == IFrom.FROM_ADD) {
            vNextTV.setText(getResources().getString(R.string.next));
        } else {
            vNextTV.setText(getResources().getString(R.string.upload));
        }
        // A long press returns true so the click listener bound by @OnClick does not also fire and
        // open the preview.
        ivFront.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press picks a replacement image.
                clickType = 0;
                // The chooser is hosted by this fragment; onActivityResult then uses clickType 0
                // to place the returned image on the front side.
                RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(DriverInfoFrg.this, RxDialogChooseImage.LayoutType.TITLE);
                dialogChooseImage.show();
                return true;
            }
        });
        ivFm.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Marks the back side, so a returned image fills ivFm, fmIamge and fmFile.
                clickType = 1;
                RxDialogChooseImage dialogChooseImage1 = new RxDialogChooseImage(DriverInfoFrg.this, RxDialogChooseImage.LayoutType.TITLE);
                dialogChooseImage1.show();
                return true;
            }
        });
    }

    @OnClick({R.id.ivFront, R.id.ivFm, R.id.rlFirstDate, R.id.rlEndDate, R.id.tvNext, R.id.llScan})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFront:
                // A short tap only previews the current image; before any image is set it does
                // nothing.
                if (!TextUtils.isEmpty(frontImage)){
                    MyLogUtils.info("frontImage:" + frontImage);
                    PicSmShowDialog picSmShowDialog = new PicSmShowDialog(getContext(), frontImage);
                    picSmShowDialog.show();
                }
                break;
            case R.id.ivFm:
                if (!TextUtils.isEmpty(fmIamge)){
                    PicSmShowDialog picSmShowDialog1 = new PicSmShowDialog(getContext(), fmIamge);
                    picSmShowDialog1.show();
                }
                break;
            case R.id.rlFirstDate:
                // Year-month-day picker limited to the range between two fixed date strings that
                // DriverUtils.timeToLong converts; it opens on the current time and its wheels do
                // not wrap.
                TimePickerDialog firstDialog = new TimePickerDialog.Builder()
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // The picked time in milliseconds is formatted by
                                // DriverUtils.longToTime, and tvNext later reads that text back as
                                // firstDate.
                                tvFirstDate.setText(DriverUtils.longToTime(millseconds));
                            }
                        })
                        .setCancelStringId(getResources().getString(R.string.order_cancel))
                        .setSureStringId(getResources().getString(R.string.confirm_text))
                        .setTitleStringId(getResources().getString(R.string.first_apply_date))
                        .setYearText(getResources().getString(R.string.year))
                        .setMonthText(getResources().getString(R.string.month))
                        .setDayText(getResources().getString(R.string.day))
                        .setHourText(getResources().getString(R.string.hour))
                        .setMinuteText(getResources().getString(R.string.minute))
                        .setCyclic(false)
                        .setMinMillseconds(DriverUtils.timeToLong("1990-07-27"))
                        .setMaxMillseconds(DriverUtils.timeToLong("2040-07-27"))
                        .setCurrentMillseconds(System.currentTimeMillis())
                        .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                        .setType(Type.YEAR_MONTH_DAY)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                        .setWheelItemTextSize(12)
                        .build();
                // Each picker is shown through the activity's fragment manager under its own tag,
                // "first" or "end".
                firstDialog.show(getActivity().getSupportFragmentManager(), "first");
                break;
            case R.id.rlEndDate:
                // Same picker as the first-date one except for its title; the result goes to
                // tvEndDate.
                TimePickerDialog endDialog = new TimePickerDialog.Builder()
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                tvEndDate.setText(DriverUtils.longToTime(millseconds));
                            }
                        })
                        .setCancelStringId(getResources().getString(R.string.order_cancel))
                        .setSureStringId(getResources().getString(R.string.confirm_text))
                        .setTitleStringId(getResources().getString(R.string.end_date))
                        .setYearText(getResources().getString(R.string.year))
                        .setMonthText(getResources().getString(R.string.month))
                        .setDayText(getResources().getString(R.string.day))
                        .setHourText(getResources().getString(R.string.hour))
                        .setMinuteText(getResources().getString(R.string.minute))
                        .setCyclic(false)
                        .setMinMillseconds(DriverUtils.timeToLong("1990-07-27"))
                        .setMaxMillseconds(DriverUtils.timeToLong("2040-07-27"))
                        .setCurrentMillseconds(System.currentTimeMillis())
                        .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                        .setType(Type.YEAR_MONTH_DAY)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                        .setWheelItemTextSize(12)
                        .build();
                endDialog.show(getActivity().getSupportFragmentManager(), "end");
                break;
            case R.id.tvNext:
                // Every value is trimmed, so input made only of spaces counts as empty in the
                // checks below.
                jszNo = etJszNo.getText().toString().trim();
                firstDate = tvFirstDate.getText().toString().trim();
                endDate = tvEndDate.getText().toString().trim();
                zjcx = etZjcx.getText().toString().trim();
                dabh = etDabh.getText().toString().trim();
                record = etJszRecord.getText().toString().trim();
                // Checks run in a fixed order and only the first failure is shown; for example,
                // with the licence number filled and the first date empty, only the first-date
                // toast appears and nothing is uploaded.
                if (TextUtils.isEmpty(jszNo)) {
                    MyToastUtils.showShortToast(getContext(), getResources().getString(R.string.input_driving_license_number));
                } else if (TextUtils.isEmpty(firstDate)) {
                    MyToastUtils.showShortToast(getContext(),  getResources().getString(R.string.input_first_apply_date));
                } else if (TextUtils.isEmpty(endDate)) {
                    MyToastUtils.showShortToast(getContext(),  getResources().getString(R.string.input_end_date));
                } else if (TextUtils.isEmpty(zjcx)) {
                    MyToastUtils.showShortToast(getContext(),  getResources().getString(R.string.input_quasi_driving_type));
                } else if (TextUtils.isEmpty(dabh)) {
                    MyToastUtils.showShortToast(getContext(),  getResources().getString(R.string.input_file_number));
                } else if (TextUtils.isEmpty(record)) {
                    MyToastUtils.showShortToast(getContext(),  getResources().getString(R.string.input_record));
                } else if (frontFile == null) {
                    MyToastUtils.showShortToast(getContext(),  getResources().getString(R.string.upload_driving_license_home));
                } else if (fmFile == null) {
                    MyToastUtils.showShortToast(getContext(),  getResources().getString(R.string.upload_driving_license_deputy));
                } else {
                    // Only the front file is passed here; uploadFile chains the back file itself
                    // after the front succeeds, and the progress shown here is dismissed on the
                    // submit result or on failure.
                    showProgress("");
                    uploadFile(frontFile,0);//上传图片
                }
                break;
            case R.id.llScan:
                showPopupWindow();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result skips every branch, so the current images and fields stay
        // as they are.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    MyLogUtils.info("resultCode:" + resultCode);
                    if (resultCode == Activity.RESULT_OK) {
                        // The cropped image's URI is taken from the result intent; loading it
                        // fills the preview path, and the label changes to tell the user a long
                        // press replaces the image.
                        resultUri = UCrop.getOutput(data);
                        if (clickType == 0) {
                            File file = roadImageView(resultUri, ivFront);
                            frontImage = file.getAbsolutePath();
                            tvImg1.setText(getResources().getString(R.string.long_press_picture_replace));
                        } else {
                            File file = roadImageView(resultUri, ivFm);
                            fmIamge = file.getAbsolutePath();
                            tvImg2.setText(getResources().getString(R.string.long_press_picture_replace));
                        }
                    } else if (resultCode == UCrop.RESULT_ERROR) {
                        UCrop.getError(data);
                    }
                    break;
                case REQUEST_CODE_DRIVING_LICENSE://扫驾驶证
                    // The scan branch needs a non-null result intent but reads the picture from
                    // the fixed save file, the same path given to the camera as its output in
                    // showPopupWindow.
                    if (data != null) {
                        final String filePath = FileUtil.getSaveFile(getContext()).getAbsolutePath();
                        if (clickType == 0) {
                            frontImage = filePath;
                            // The bitmap is decoded at full size from that file and shown
                            // directly, without going through Glide.
                            ivFront.setImageBitmap(BitmapFactory.decodeFile(filePath));
                            tvImg1.setText(getResources().getString(R.string.long_press_picture_replace));
                            frontFile = new File(filePath);
                            frontImagePath = "mobile/" + SpUserUtil.getLoginPhone() + System.currentTimeMillis() + ".png";
                        } else {
                            fmIamge = filePath;
                            ivFm.setImageBitmap(BitmapFactory.decodeFile(filePath));
                            tvImg2.setText(getResources().getString(R.string.long_press_picture_replace));
                            fmFile = new File(filePath);
                            frontImagePath = fmImagePath = "mobile/" +  SpUserUtil.getLoginPhone() + System.currentTimeMillis() + ".png";
                        }
                        // The saved image is sent for licence recognition; the listener writes the
                        // results into the form fields.
                        RecognizeService.recDrivingLicense(getActivity(), filePath, new RecognizeService.ServiceListener() {
                            @Override
                            public void onResult(String result) {
                                MyLogUtils.info(result);
                                try {
                                    // Only the words_result object is used; if the result is not
                                    // valid JSON or lacks that key, the JSONException is printed
                                    // and no field changes.
                                    JSONObject jsonObject = new JSONObject(result).getJSONObject("words_result");
                                    // Each entry maps a field label to a WordSimple, whose
                                    // getWords() gives the recognised text.
                                    Map<String, WordSimple> map = GsonUtils.getGson().fromJson(jsonObject.toString(), new TypeToken<Map<String, WordSimple>>() {
                                    }.getType());
                                    // Every key is checked before use, so a label the recognition
                                    // did not return leaves that field with its current value; a
                                    // returned label overwrites what the user typed.
                                    if (map.get("初次领证日期") != null) {
                                        tvFirstDate.setText(map.get("初次领证日期").getWords());
                                    }
                                    if (map.get("证号") != null) {
                                        etJszNo.setText(map.get("证号").getWords());
                                    }
                                    if (map.get("准驾车型") != null) {
                                        etZjcx.setText(map.get("准驾车型").getWords());
                                    }
                                    if (map.get("档案编号") != null) {
                                        etDabh.setText(map.get("档案编号").getWords());
                                    }
                                    if (map.get("记录") != null) {
                                        etJszRecord.setText(map.get("记录").getWords());
                                    }
                                    if (map.get("至") != null) {
                                        tvEndDate.setText(map.get("至").getWords());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    break;
                //相机上传Callback
                case 5001:
                    // The camera shot is read from PhotoUtils.imageUriFromCamera, a shared static
                    // URI rather than the result intent, so it has to still point at the latest
                    // capture.
                    if (resultCode == Activity.RESULT_OK) {
                        String filePath;
                        if (clickType == 0) {
                            // roadImageView shows the image and returns its File, which becomes
                            // the upload source for this side.
                            frontFile = roadImageView(PhotoUtils.imageUriFromCamera, ivFront);
                            frontImage = frontFile.getAbsolutePath();
                            tvImg1.setText(getResources().getString(R.string.long_press_picture_replace));
                            filePath = frontImage;
                            frontImagePath = "mobile/" + SpUserUtil.getLoginPhone() + System.currentTimeMillis() + ".png";
                        } else {
                            fmFile = roadImageView(PhotoUtils.imageUriFromCamera, ivFm);
                            fmIamge = fmFile.getAbsolutePath();
                            tvImg2.setText(getResources().getString(R.string.long_press_picture_replace));
                            filePath = fmIamge;
                            frontImagePath = fmImagePath = "mobile/" + SpUserUtil.getLoginPhone() + System.currentTimeMillis() + ".png";
                        }
                        // Same recognition and field filling as in the scan branch, run on the
                        // camera image.
                        RecognizeService.recDrivingLicense(getActivity(), filePath, new RecognizeService.ServiceListener() {
                            @Override
                            public void onResult(String result) {
                                MyLogUtils.info(result);
                                try {
                                    JSONObject jsonObject = new JSONObject(result).getJSONObject("words_result");
                                    Map<String, WordSimple> map = GsonUtils.getGson().fromJson(jsonObject.toString(), new TypeToken<Map<String, WordSimple>>() {
                                    }.getType());
                                    if (map.get("初次领证日期") != null) {
                                        tvFirstDate.setText(map.get("初次领证日期").getWords());
                                    }
                                    if (map.get("证号") != null) {
                                        etJszNo.setText(map.get("证号").getWords());
                                    }
                                    if (map.get("准驾车型") != null) {
                                        etZjcx.setText(map.get("准驾车型").getWords());
                                    }
                                    if (map.get("档案编号") != null) {
                                        etDabh.setText(map.get("档案编号").getWords());
                                    }
                                    if (map.get("记录") != null) {
                                        etJszRecord.setText(map.get("记录").getWords());
                                    }
                                    if (map.get("至") != null) {
                                        tvEndDate.setText(map.get("至").getWords());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    break;
                case 5002:
                    if (resultCode == Activity.RESULT_OK) {
                        String filePath;
                        if (clickType == 0) {
                            // Here the image URI comes from the result intent's data, so a result
                            // without data would throw at data.getData().
                            frontFile = roadImageView(data.getData(), ivFront);
                            frontImage = frontFile.getAbsolutePath();
                            tvImg1.setText(getResources().getString(R.string.long_press_picture_replace));
                            filePath = frontImage;
                            frontImagePath = "mobile/" + SpUserUtil.getLoginPhone() + System.currentTimeMillis() + ".png";
                        } else {
                            fmFile = roadImageView(data.getData(), ivFm);
                            fmIamge = fmFile.getAbsolutePath();
                            tvImg2.setText(getResources().getString(R.string.long_press_picture_replace));
                            filePath = fmIamge;
                            fmImagePath = frontImagePath = "mobile/" + SpUserUtil.getLoginPhone() + System.currentTimeMillis() + ".png";
                        }
                        // Same recognition and field filling as above, run on the image from the
                        // result intent.
                        RecognizeService.recDrivingLicense(getActivity(), filePath, new RecognizeService.ServiceListener() {
                            @Override
                            public void onResult(String result) {
                                MyLogUtils.info(result);
                                try {
                                    JSONObject jsonObject = new JSONObject(result).getJSONObject("words_result");
                                    Map<String, WordSimple> map = GsonUtils.getGson().fromJson(jsonObject.toString(), new TypeToken<Map<String, WordSimple>>() {
                                    }.getType());
                                    if (map.get("初次领证日期") != null) {
                                        tvFirstDate.setText(map.get("初次领证日期").getWords());
                                    }
                                    if (map.get("证号") != null) {
                                        etJszNo.setText(map.get("证号").getWords());
                                    }
                                    if (map.get("准驾车型") != null) {
                                        etZjcx.setText(map.get("准驾车型").getWords());
                                    }
                                    if (map.get("档案编号") != null) {
                                        etDabh.setText(map.get("档案编号").getWords());
                                    }
                                    if (map.get("记录") != null) {
                                        etJszRecord.setText(map.get("记录").getWords());
                                    }
                                    if (map.get("至") != null) {
                                        tvEndDate.setText(map.get("至").getWords());
                                    }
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
     * 加载图片
     */
    private File roadImageView(Uri reatUri, ImageView imageView) {
        // Glide first shows a half-size thumbnail and then the full image in the view, loading
        // asynchronously.
        Glide.with(getContext()).load(reatUri).thumbnail(0.5f).into(imageView);
        // The File is built from the absolute path that RxPhotoUtils resolves for the URI; the
        // file is not read here, so whether it exists is only found out when it is used.
        return new File(RxPhotoUtils.getImageAbsolutePath(getContext(), reatUri));
    }

    /**
     * 设置UCrop类属性
     *
     * @param uri 需要裁剪的图片Uri
     */
    private void initUCrop(Uri uri) {
        // The crop output goes to a cache-dir file named from the current time in yyyyMMdd_HHmmss
        // form plus ".jpeg", so crops started in different seconds do not overwrite each other.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long curTime = System.currentTimeMillis();
        String timeString = dateFormatter.format(new Date(curTime));
        final Uri destinationUri = Uri.fromFile(new File(getContext().getCacheDir(), timeString + ".jpeg"));
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(1, 2, 3);
        options.setHideBottomControls(true);//隐藏底部操作按钮
        options.setToolbarColor(ActivityCompat.getColor(getContext(), R.color.colorAccent));
        options.setStatusBarColor(ActivityCompat.getColor(getContext(), R.color.colorAccent));//状态栏
        // Lets the user zoom in up to five times the initial scale while cropping.
        options.setMaxScaleMultiplier(5);//最大比例
        options.setImageToCropBoundsAnimDuration(666);
        // The 16:12 ratio is 4:3, and with the 1000 by 1000 cap a full-size result is at most 1000
        // wide and 750 high; the result comes back to this fragment's onActivityResult as
        // UCrop.REQUEST_CROP.
        UCrop.of(uri, destinationUri)
                .withAspectRatio(16, 12)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(getActivity(), this);
    }

    /**
     * 选择照片
     */
    private void showPopupWindow() {
        // Builds a two-option popup below the scan row, one option per licence side.
        View popView = View.inflate(getContext(), R.layout.popup_select_photo, null);
        TextView tvFront = popView.findViewById(R.id.tvFront);
        TextView tvFm = popView.findViewById(R.id.tvFm);
        tvFront.setText(getResources().getString(R.string.driver_license_positive));
        tvFm.setText(getResources().getString(R.string.driver_license_reverse));
        // The front option sets clickType 0 and starts the OCR camera with the fixed save path as
        // output, so the scan branch can later read the picture from that path.
        tvFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickType = 0;
                Intent intent = new Intent(getContext(), CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(getContext()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
                startActivityForResult(intent, REQUEST_CODE_DRIVING_LICENSE);
                popupWindow.dismiss();
            }
        });
        // The back option sets clickType 1 and opens a local image only after read-storage
        // permission is handled; onRequestBefore only shows a toast, so no picker opens on that
        // path.
        tvFm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickType = 1;
                RxPermissionsUtils.requestReadExternalStorage(getContext(), new onRequestPermissionsListener() {
                    @Override
                    public void onRequestBefore() {
                        Toast.makeText(getContext(), "请先获取读取SDCard权限", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRequestLater() {
                        PhotoUtils.openLocalImage(DriverInfoFrg.this);
                    }
                });
                // The popup is dismissed right after the request starts, without waiting for the
                // permission result.
                popupWindow.dismiss();
            }
        });
        // Focusable so it takes touches; together with the outside-touchable flag and a non-null
        // background, a tap outside closes it.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // The field is set before showAsDropDown, so the option listeners above can always dismiss
        // it.
        popupWindow.showAsDropDown(llScan, 0, 0);
    }


    /**
     * Local files for the back and front sides; validation requires both and uploadFile sends
     * them, front first.
     */
    File fmFile, frontFile;
    String fmImagePath, frontImagePath;
    /**
     * Public URLs filled in as each upload succeeds; the back step submits only when both are
     * non-empty.
     */
    private String fmImageUrl, frontImageUrl;

    private void uploadFile(final File file, final int type) {
        //上传图片
        Thread uploadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a worker thread, so a network call here does not block the UI thread.
                try {
                    // Each upload gets a fresh object key made from the login phone and the
                    // current millis; for example phone P at time 1700000000000 gives
                    // "mobile/P1700000000000.png", so the front and back keys differ as long as
                    // the two uploads start in different milliseconds.
                    String path = "mobile/" + SpUserUtil.getLoginPhone() + System.currentTimeMillis() + ".png";
                    // Stores the file in the "iapi" bucket under that key; the result is turned
                    // into JSON only for the log, and an error thrown here goes to the catch
                    // below.
                    String result = GsonUtils.bean2Json(DriverUtils.getObsClient().putObject("iapi", path, file));
                    Log.i("tag", result);
                    // Type 0 is the front: its URL is saved, then the back upload starts on a new
                    // thread, so the two uploads never run at the same time.
                    if (type == 0) {
                        frontImageUrl = "https://img.cdn.example/" + path;
                        uploadFile(fmFile,1);
                    } else {
                        fmImageUrl = "https://img.cdn.example/" + path;
                        // The submit uses the form values copied when tvNext was pressed, and goes
                        // to the team endpoint with driverId or the driver's own endpoint,
                        // depending on isTeamManagement.
                        if (!TextUtils.isEmpty(frontImageUrl) && !TextUtils.isEmpty(fmImageUrl)) {
                            if (isTeamManagement){
                                uploadDriverDriverCard(driverId,firstDate,endDate,zjcx,jszNo,frontImageUrl,
                                        fmImageUrl,dabh,record);
                            }else {
                                uploadDriverCard(firstDate, endDate, zjcx, jszNo, frontImageUrl, fmImageUrl,
                                        dabh, record);
                            }
                        } else {
                            MyToastUtils.showShortToast(getContext(),getResources().getString(R.string.upload_picture_failure));
                            dismissProgress();
                        }
                    }
                } catch (Exception e) {
                    // Any failure in this thread, upload or submit, is logged, then the progress
                    // is dismissed and a failure message is shown on the main thread.
                    Log.i("tag", String.valueOf(e.getMessage()));
                    uploadFailed();
                }
            }
        });
        // The thread is started and not kept, so nothing can cancel an upload in progress; it
        // reports back only through the submit callbacks or the failure handler.
        uploadThread.start();
    }

    /**
     * 上传驾驶证信息
     */
    private void uploadDriverCard(final String licence_register_date, final String licence_expired_date, final String licence_type
            , final String licence_num, final String drivercard_front, final String drivercard_back, final String licence_archives_no
            , final String licence_desc) {
        // Parameters map from the form as licence_type from zjcx, licence_num from jszNo,
        // licence_archives_no from dabh and licence_desc from record, with the two URLs for front
        // and back.
        DriverManager
                .getDriverManager()
                .insertDriverCard(licence_register_date, licence_expired_date, licence_type, licence_num,
                        drivercard_front, drivercard_back, licence_archives_no, licence_desc,
                        new ResultCallback<ResultBean<Object>>() {
                            @Override
                            public void onError(int status, String msg) {
                                // Progress is dismissed first on every outcome, so the spinner
                                // does not stay up after an error.
                                dismissProgress();
                                // The status and message go to DriverUtils.isLoginSucess before
                                // the message is shown; an empty message shows no toast.
                                DriverUtils.isLoginSucess(status, msg, getActivity());
                                if (!TextUtils.isEmpty(msg)) {
                                    MyToastUtils.showShortToast(getActivity(), msg);
                                }
                            }

                            @Override
                            public void onResponse(ResultBean<Object> response) {
                                dismissProgress();
                                MyToastUtils.showShortToast(getContext(), getResources().getString(R.string.upload_success));
                                // The add flow reports this step with DataInputEvent(2) and stays
                                // on screen; any other flow posts UpdateEvent and closes the
                                // activity.
                                if (fromIndex == IFrom.FROM_ADD) {
                                    EventBus.getDefault().post(new DataInputEvent(2));
                                } else {
                                    EventBus.getDefault().post(new UpdateEvent());
                                    // isAdded() guards finish(), because getActivity() returns
                                    // null once the fragment is detached, which can happen before
                                    // a late response arrives.
                                    if (isAdded()){
                                        getActivity().finish();
                                    }
                                }

                            }

                            @Override
                            public void onTokenError() {
                                // A token error shows a prompt whose confirm button sends the user
                                // to login; progress is not dismissed on this path.
                                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        IntentUtil.intentLogin(getContext());
                                    }
                                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
                            }
                        });
    }

    /**
     * 车队管理中上传驾驶员的驾驶证信息
     */
    private void uploadDriverDriverCard(final String driverId,final String licence_register_date, final String licence_expired_date, final String licence_type
            , final String licence_num, final String drivercard_front, final String drivercard_back, final String licence_archives_no
            , final String licence_desc) {
        // Same flow as uploadDriverCard, but goes through TeamManager and passes the driverId from
        // the arguments first.
        TeamManager
                .getTeamManager()
                .insertDriverCard(driverId,licence_register_date, licence_expired_date, licence_type, licence_num,
                        drivercard_front, drivercard_back, licence_archives_no, licence_desc,
                        new ResultCallback<ResultBean<Object>>() {
                            @Override
                            public void onError(int status, String msg) {
                                dismissProgress();
                                DriverUtils.isLoginSucess(status, msg, getActivity());
                                if (!TextUtils.isEmpty(msg)) {
                                    MyToastUtils.showShortToast(getActivity(), msg);
                                }
                            }

                            @Override
                            public void onResponse(ResultBean<Object> response) {
                                dismissProgress();
                                MyToastUtils.showShortToast(getContext(), getResources().getString(R.string.upload_success));
                                // Success is handled as in uploadDriverCard: DataInputEvent(2) in
                                // the add flow, otherwise UpdateEvent and close.
                                if (fromIndex == IFrom.FROM_ADD) {
                                    EventBus.getDefault().post(new DataInputEvent(2));
                                } else {
                                    EventBus.getDefault().post(new UpdateEvent());
                                    // The same isAdded() check protects finish() from a null
                                    // activity after the fragment is detached.
                                    if (isAdded()){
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
                                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
                            }
                        });
    }
}
