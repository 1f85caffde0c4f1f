/*
 * Collects a certificate record, made up of a first-issue date, an expiry date, an
 * issuing-authority text and front and back photos, then uploads it. Long-pressing either image
 * opens a chooser, and onActivityResult stores the picked file and preview path for whichever slot
 * clickType names. Submit validates every field, then uploadFile stores the front file and, from
 * inside that upload, the back file, each on its own background thread. Once both URLs exist it
 * calls insertDriverCyzgz or insertCyzgz, chosen by isTeamManagement. On success it shows a
 * confirmation dialog or posts UpdateEvent and closes, depending on fromIndex.
 */
package com.melsaza.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.melsaza.R;
import com.melsaza.activity.home.sub.HomeSubEmployeeAct;
import com.melsaza.base.BaseFrg;
import com.melsaza.bean.ResultBean;
import com.melsaza.config.IFrom;
import com.melsaza.event.UpdateEvent;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.AppManager;
import com.melsaza.utils.DriverUtils;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyLogUtils;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.utils.PhotoUtils;
import com.melsaza.utils.RxPhotoUtils;
import com.melsaza.utils.SpUserUtil;
import com.melsaza.widget.PicSmShowDialog;
import com.melsaza.widget.SubmitSucessDialog;
import com.melsaza.widget.dialog.RxDialogChooseImage;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class EmploymentFrg extends BaseFrg {

    /**
     * Argument keys written by newInstance and read back in initData.
     */
    public static final String INTENT_FROM = "intent_from";
    public static final String IS_TEAM_MANAGEMENT = "is_team_management";
    public static final String DRIVER_ID = "driver_id";
    /**
     * Chooses the endpoint at submit: true sends the record through TeamManager for driverId,
     * false through DriverManager for the logged-in user.
     */
    public boolean isTeamManagement;
    /**
     * Assigned only when isTeamManagement is true, so it stays null for a user's own certificate.
     */
    public String driverId;
    @BindView(R.id.tvFirstDate)
    TextView tvFirstDate;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;
    @BindView(R.id.etFzjg)
    EditText etFzjg;
    @BindView(R.id.ivFront)
    ImageView ivFront;
    @BindView(R.id.ivFm)
    ImageView ivFm;
    @BindView(R.id.tvImg1)
    TextView tvImg1;
    @BindView(R.id.tvImg2)
    TextView tvImg2;
    @BindView(R.id.tvNext)
    TextView vNextTV;
    /**
     * Local paths for the tap-to-enlarge preview. While one is empty, tapping its image does
     * nothing.
     */
    private String frontImage, fmIamge;
    /**
     * Remote URLs built inside uploadFile after each successful putObject; the record is submitted
     * only when both are non-empty.
     */
    private String frontImageUrl, fmImageUrl;
    /**
     * Files that uploadFile sends. Each stays null until a camera or gallery result arrives for
     * its slot, and submit refuses to proceed while either is null.
     */
    File frontFile, fmFile;
    int fromIndex = 0;
    /**
     * Copied from the form at submit so the upload thread can pass them to the insert call after
     * onClick has returned.
     */
    String firstDay, endDay, fzjg;
    private int clickType;
    private Uri resultUri;
    /**
     * Object keys built when an image is picked, in the same "mobile/" + phone + millis + ".png"
     * form; uploadFile builds its own key at upload time.
     */
    String frontImagePath, fmImagePath;

    /**
     * @param isTeamManagement 是否为车队员工管理
     * @param driverId 司机id
     */
    public static EmploymentFrg newInstance(int from, boolean isTeamManagement, String driverId) {
        // initData reads these three values back. driverId is stored even when isTeamManagement is
        // false, but it is only read when that flag is true.
        Bundle args = new Bundle();
        args.putInt(INTENT_FROM, from);
        args.putBoolean(IS_TEAM_MANAGEMENT, isTeamManagement);
        args.putString(DRIVER_ID, driverId);
        EmploymentFrg fragment = new EmploymentFrg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params from the XML are not applied at
        // this point.
        return inflater.inflate(R.layout.frg_employment, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // fromIndex FROM_ADD labels the button "next" and, after success, shows the success dialog. Any
        // other value labels it "upload" and, after success, posts UpdateEvent and closes.
        fromIndex = getArguments().getInt(INTENT_FROM);
        isTeamManagement = getArguments().getBoolean(IS_TEAM_MANAGEMENT);
        // The driver id matters only for the team path, so it is read only then.
        if(isTeamManagement){
            driverId = getArguments().getString(DRIVER_ID);
        }
        if (fromIndex == IFrom.FROM_ADD) {
            vNextTV.setText(getResources().getString(R.string.next));
        } else {
            vNextTV.setText(getResources().getString(R.string.upload));
        }

        // Returning true consumes the long press, so the tap handler does not also open the
        // enlarged preview.
        ivFront.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // clickType records which slot the chooser is for: 0 is the front image, anything
                // else is the back. onActivityResult reads it later to decide which view and file
                // get the result.
                clickType = 0;
                RxDialogChooseImage frontDialogChooseImage = new RxDialogChooseImage(EmploymentFrg.this, RxDialogChooseImage.LayoutType.TITLE);
                frontDialogChooseImage.show();
                return true;
            }
        });

        ivFm.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Marks the back slot; onActivityResult routes any non-zero clickType to ivFm,
                // fmFile and fmIamge.
                clickType = 1;
                RxDialogChooseImage fmDialogChooseImage = new RxDialogChooseImage(EmploymentFrg.this, RxDialogChooseImage.LayoutType.TITLE);
                fmDialogChooseImage.show();
                return true;
            }
        });
    }


    @OnClick({R.id.tvNext, R.id.tvSubmit, R.id.rlFirst, R.id.rlEnd, R.id.ivFront, R.id.ivFm})
    void onClick(View v) {
        // A single handler for the bound views. Submit validation returns from the method early,
        // while every other case ends with break.
        switch (v.getId()) {
            case R.id.ivFm:
                // Opens the enlarged preview only once a picture has been chosen for this slot.
                if (!TextUtils.isEmpty(fmIamge)) {
                    PicSmShowDialog dialog = new PicSmShowDialog(getContext(), fmIamge);
                    dialog.show();
                }
                break;
            case R.id.ivFront:
                if (!TextUtils.isEmpty(frontImage)) {
                    MyLogUtils.info("frontImage:"+frontImage);
                    PicSmShowDialog dialog = new PicSmShowDialog(getContext(), frontImage);
                    dialog.show();
                }
                break;
            case R.id.tvNext:
                // Outside FROM_ADD this button reads "upload", so it re-enters this method with
                // the submit view and runs the same validation and upload path.
                if (fromIndex != IFrom.FROM_ADD) {
                    // 修改证件时此按钮为“上传”，即提交
                    onClick(getView().findViewById(R.id.tvSubmit));
                    break;
                }
                // In FROM_ADD the button skips this step, closing both this screen and
                // HomeSubEmployeeAct without submitting anything.
                getActivity().finish();
                AppManager.getAppManager().finishActivity(HomeSubEmployeeAct.class);
                break;
            //初次领证日期
            case R.id.rlFirst:
                // The picked date is stored only as label text; submit reads tvFirstDate back, so
                // an untouched label counts as missing. The wheels show year, month and day only,
                // within the two fixed bounds, and the picker starts at the current time.
                TimePickerDialog firstDialog = new TimePickerDialog.Builder()
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // DriverUtils.longToTime formats the chosen millis; that string is
                                // what gets sent as the first-issue date.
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
                firstDialog.show(getActivity().getSupportFragmentManager(), "first");
                break;
            //到期日期
            case R.id.rlEnd:
                // Same picker for the expiry date, differing only in its title and in writing to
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
            case R.id.tvSubmit:

                // Trimmed values, so whitespace-only input fails the emptiness checks below.
                firstDay = tvFirstDate.getText().toString().trim();
                endDay = tvEndDate.getText().toString().trim();
                fzjg = etFzjg.getText().toString().trim();
                // Checks run in a fixed order (first date, end date, authority, front photo, back
                // photo), and only the first missing item produces a toast.
                if (TextUtils.isEmpty(firstDay)) {
                    MyToastUtils.showShortToast(getContext(), getResources().getString(R.string.input_first_apply_date));
                    return;
                }
                if (TextUtils.isEmpty(endDay)) {
                    MyToastUtils.showShortToast(getContext(), getResources().getString(R.string.input_end_date));
                    return;
                }
                if (TextUtils.isEmpty(fzjg)) {
                    MyToastUtils.showShortToast(getContext(), getResources().getString(R.string.input_organ_license));
                    return;
                }
                if (frontFile == null) {
                    MyToastUtils.showShortToast(getContext(), getResources().getString(R.string.upload_employment_license_home));
                    return;
                }
                if (fmFile == null) {
                    MyToastUtils.showShortToast(getContext(), getResources().getString(R.string.upload_employment_license_deputy));
                    return;
                }
                // The progress indicator stays up until an insert callback, an empty-URL check or
                // uploadFailed dismisses it. Uploading starts with the front file as type 0.
                showProgress("");
                uploadFile(frontFile, 0);
                break;

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored here, so the previous picture and file for the
        // slot stay in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 拍照
                case 5001:
                    if (Activity.RESULT_OK == resultCode) {
                        // clickType was set by the long press that opened the chooser: 0 fills the
                        // front slot, and any other value fills the back.
                        if (clickType == 0) {
                            // The camera result carries no data URI; the image is read from
                            // PhotoUtils.imageUriFromCamera instead.
                            frontFile = roadImageView(PhotoUtils.imageUriFromCamera,ivFront);
                            frontImage = frontFile.getAbsolutePath();
                            tvImg1.setText(getResources().getString(R.string.long_press_picture_replace));
                            // With login phone P and time 1234 this key becomes
                            // "mobile/P1234.png".
                            frontImagePath ="mobile/" + SpUserUtil.getLoginPhone() + System.currentTimeMillis() + ".png";
                        } else {
                            fmFile = roadImageView(PhotoUtils.imageUriFromCamera,ivFm);
                            fmIamge = fmFile.getAbsolutePath();
                            tvImg2.setText(getResources().getString(R.string.long_press_picture_replace));
                            fmImagePath ="mobile/" + SpUserUtil.getLoginPhone() + System.currentTimeMillis() + ".png";
                        }
                    }
                    break;
                // 相册选择
                case 5002:


                    if (Activity.RESULT_OK == resultCode) {
                        switch (clickType) {
                            case 0:
                                // Gallery results deliver the picked image's URI in
                                // data.getData().
                                frontFile = roadImageView(data.getData(),ivFront);
                                frontImage = frontFile.getAbsolutePath();
                                frontImagePath ="mobile/" + SpUserUtil.getLoginPhone() + System.currentTimeMillis() + ".png";
                                tvImg1.setText(getResources().getString(R.string.long_press_picture_replace));
                                break;
                            default:
                                fmFile = roadImageView(data.getData(),ivFm);
                                fmIamge = fmFile.getAbsolutePath();
                                tvImg2.setText(getResources().getString(R.string.long_press_picture_replace));
                                fmImagePath ="mobile/" + SpUserUtil.getLoginPhone() + System.currentTimeMillis() + ".png";
                                break;
                        }

                    }
                    break;
                case UCrop.REQUEST_CROP:
                    MyLogUtils.info("resultCode:" + resultCode);
                    if (resultCode == Activity.RESULT_OK) {
                        // UCrop.getOutput returns the URI of the cropped image written to the
                        // destination given when the crop was started.
                        resultUri = UCrop.getOutput(data);
                        if (clickType == 0) {
                            // Only the preview and the path used by tap-to-enlarge change in this
                            // branch; frontFile is not reassigned here.
                            frontImage = roadImageView(resultUri,ivFront).getAbsolutePath();
                            tvImg1.setText(getResources().getString(R.string.long_press_picture_replace));
                        } else {
                            fmIamge = roadImageView(resultUri,ivFm).getAbsolutePath();
                            tvImg2.setText(getResources().getString(R.string.long_press_picture_replace));
                        }

                    } else if (resultCode == UCrop.RESULT_ERROR) {
                        UCrop.getError(data);
                    }


                    break;
            }
        }
    }

    private File roadImageView(Uri uri, ImageView imageView) {
        // thumbnail(0.5f) first shows a half-size version while the full image loads into the
        // view.
        Glide.with(getContext()).load(uri).thumbnail(0.5f).into(imageView);
        // The returned File is what submit uploads, so its path must resolve to a readable image
        // for putObject to succeed.
        return new File(RxPhotoUtils.getImageAbsolutePath(getContext(),uri));
    }


    private void initUCrop(Uri uri) {
        // Names the cropped output after the current time in the pattern yyyyMMdd_HHmmss, so
        // successive crops get distinct names at one-second resolution.
        SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        String imageName = timeFormatter.format(new Date(time));
        // The output goes to the app's cache directory as a .jpeg file.
        Uri destinationUri = Uri.fromFile(new File(getContext().getCacheDir(), imageName + ".jpeg"));
        UCrop.Options options = new UCrop.Options();
        //允许开发者手势控制图片的移动和缩放
        options.setAllowedGestures(UCropActivity.SCALE,
                UCropActivity.ROTATE, UCropActivity.ALL);
        //隐藏底部工具
        options.setHideBottomControls(true);
        //设置标题栏颜色
        options.setToolbarColor(ActivityCompat.getColor(getContext(), R.color.colorAccent));
        //设置状态栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(getContext(), R.color.colorAccent));
        //最大缩放倍数
        options.setMaxScaleMultiplier(5);
        //原图更改后的动画时间
        options.setImageToCropBoundsAnimDuration(666);
        // Aspect 16:12 is a 4:3 crop, and the output is capped at 1000 by 1000 pixels. Starting
        // with this fragment makes the result arrive in this fragment's onActivityResult under
        // UCrop.REQUEST_CROP.
        UCrop.of(uri, destinationUri)
                //宽长比
                .withAspectRatio(16, 12)
                //图片大小
                .withMaxResultSize(1000, 1000)
                //相关样式设置,参考上面options的设置
                .withOptions(options)
                //UCrop Fragment开始裁剪以及回调的监听事件
                .start(getActivity(), EmploymentFrg.this);
    }

    /**
     * Runs one upload on a new thread. Type 0 is the front file and chains to the back; any other
     * type is the back file and ends the chain by submitting the record. The calls are sequential:
     * the back upload only starts after the front putObject returns.
     */
    private void uploadFile(File file, int type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A fresh key built at upload time, so the front and back get different names
                    // as long as the two uploads fall in different milliseconds.
                    String imagePath = "mobile/" + SpUserUtil.getLoginPhone() + System.currentTimeMillis() + ".png";
                    // Stores the file under this key with putObject and logs the response as JSON;
                    // a thrown exception skips every step below.
                    Log.i("tag", GsonUtils.bean2Json(DriverUtils.getObsClient().putObject("iapi", imagePath, file)));
                    if (type == 0) {
                        frontImageUrl = "https://images.example/" + imagePath;
                        // Recursion starts a second thread for the back file. It reads fmFile,
                        // which submit already checked is non-null.
                        uploadFile(fmFile, 1);
                    } else {
                        fmImageUrl = "https://images.example/" + imagePath;
                        // The front URL is assigned in an earlier thread before this one starts,
                        // so at this point both are normally set.
                        if (!TextUtils.isEmpty(frontImageUrl) && !TextUtils.isEmpty(fmImageUrl)) {
                            // firstDay, endDay and fzjg hold the values captured when submit was
                            // pressed.
                            if(isTeamManagement){
                                insertDriverCyzgz(driverId, firstDay, endDay, fzjg, frontImageUrl, fmImageUrl);
                            }else{
                                insertCyzgz(firstDay, endDay, fzjg, frontImageUrl, fmImageUrl);
                            }
                        } else {
                            MyToastUtils.showShortToast(getContext(), getResources().getString(R.string.upload_picture_failure));
                            dismissProgress();
                        }
                    }
                } catch (Exception e) {
                    // Any failure in either upload is logged and handed to uploadFailed, and the
                    // chain stops there.
                    Log.i("tag", String.valueOf(e.getMessage()), e);
                    uploadFailed();
                }
            }
        }).start();
    }


    /**
     * 添加从业资格证
     */
    public void insertCyzgz(String certificate_firstday, String certificate_expired_date, String certificate_department, String certificate_photo_front, String certificate_photo_back) {
        // Sends the certificate for the logged-in user. Each callback dismisses the progress
        // indicator shown at submit, except onTokenError, which shows a dialog instead.
        DriverManager.getDriverManager().insertCyzgz(certificate_firstday,
                certificate_expired_date, certificate_department, certificate_photo_front, certificate_photo_back, new ResultCallback<ResultBean<Object>>() {
                    @Override
                    public void onError(int status, String errorMsg) {
                        dismissProgress();
                        // The status and message go to DriverUtils.isLoginSucess for handling; no
                        // toast is shown on this path.
                        DriverUtils.isLoginSucess(status, errorMsg, getActivity());
                    }

                    @Override
                    public void onResponse(ResultBean<Object> response) {
                        dismissProgress();
                        // The success toast appears before either exit path runs.
                        MyToastUtils.showShortToast(getContext(), getResources().getString(R.string.upload_success));
                        // fromIndex FROM_ADD leaves the screen only when the dialog's confirm is tapped.
                        // It then closes the host and HomeSubEmployeeAct.
                        if (fromIndex == IFrom.FROM_ADD) {
                            SubmitSucessDialog submitSucessDialog = new SubmitSucessDialog(getActivity());
                            submitSucessDialog.builder()
                                    .show();
                            submitSucessDialog.setOnSureClickListener(new SubmitSucessDialog.OnSureClickListener() {
                                @Override
                                public void onClick() {
                                    getActivity().finish();
                                    AppManager.getAppManager().finishActivity(HomeSubEmployeeAct.class);
                                }
                            });

                        } else {
                            // UpdateEvent lets EventBus subscribers refresh after an edit. isAdded
                            // guards the finish because the fragment may already be detached when
                            // the response arrives.
                            EventBus.getDefault().post(new UpdateEvent());
                            if (isAdded()) {
                                getActivity().finish();
                            }
                        }
                    }

                    @Override
                    public void onTokenError() {
                        // A token error shows a warning dialog, and confirming it opens the login
                        // screen through IntentUtil.intentLogin.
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
     * 为司机添加从业资格证
     */
    public void insertDriverCyzgz( String driverId,String certificate_firstday, String certificate_expired_date, String certificate_department, String certificate_photo_front, String certificate_photo_back) {
        // The team-management counterpart of insertCyzgz, which adds driverId for the target
        // driver and is sent through TeamManager.
        TeamManager.getTeamManager().insertDriverCyzgz(driverId,certificate_firstday,
                certificate_expired_date, certificate_department, certificate_photo_front, certificate_photo_back, new ResultCallback<ResultBean<Object>>() {
                    @Override
                    public void onError(int status, String errorMsg) {
                        dismissProgress();
                        DriverUtils.isLoginSucess(status, errorMsg, getActivity());
                        // Unlike insertCyzgz, this path also toasts the server's error message
                        // whenever one is present.
                        if(!TextUtils.isEmpty(errorMsg)){
                            MyToastUtils.showShortToast(getActivity(),errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(ResultBean<Object> response) {
                        dismissProgress();
                        MyToastUtils.showShortToast(getContext(), getResources().getString(R.string.upload_success));
                        if (fromIndex == IFrom.FROM_ADD) {
                            // The dialog is built with getContext here, where insertCyzgz uses
                            // getActivity; confirming it still closes the host and
                            // HomeSubEmployeeAct.
                            SubmitSucessDialog submitSucessDialog = new SubmitSucessDialog(getContext());
                            submitSucessDialog.builder()
                                    .show();
                            submitSucessDialog.setOnSureClickListener(new SubmitSucessDialog.OnSureClickListener() {
                                @Override
                                public void onClick() {
                                    getActivity().finish();
                                    AppManager.getAppManager().finishActivity(HomeSubEmployeeAct.class);
                                }
                            });

                        } else {
                            // As in insertCyzgz, the edit path notifies subscribers and closes
                            // only while the fragment is still attached.
                            EventBus.getDefault().post(new UpdateEvent());
                            if (isAdded()) {
                                getActivity().finish();
                            }
                        }
                    }

                    @Override
                    public void onTokenError() {
                        // Same expired-token handling as insertCyzgz: a warning dialog, then the
                        // login screen on confirm.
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
