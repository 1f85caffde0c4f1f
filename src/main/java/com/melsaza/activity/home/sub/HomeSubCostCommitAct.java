/*
 * Screen for entering one cost at a time against a scanned tracking code, then marking all costs
 * for that code as complete. The code, car number and last uploaded image URL are restored from
 * SpUserUtil preferences in onCreate, and a QrCodeEvent from EventBus replaces the code. A photo
 * goes through an image chooser and UCrop into the file field. Submitting checks the fields,
 * uploads the file on a worker thread and then calls insertCost, whose success stores the waybill
 * cost id that the all-cost submit later looks up by code.
 */
package com.melsaza.activity.home.sub;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.activity.CostHistoryAcr;
import com.melsaza.activity.ScanAct;
import com.melsaza.bean.CostTypeBean;
import com.melsaza.bean.LoginUserBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.WayBillBean;
import com.melsaza.config.ServerSetting;
import com.melsaza.event.QrCodeEvent;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.utils.Check;
import com.melsaza.utils.DriverUtils;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyLogUtils;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.utils.PhotoUtils;
import com.melsaza.utils.RxPhotoUtils;
import com.melsaza.utils.SpUserUtil;
import com.melsaza.widget.CostDialog;
import com.melsaza.widget.PicSmShowDialog;
import com.melsaza.widget.SelectCarLicenseDialog;
import com.melsaza.widget.dialog.RxDialogChooseImage;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 费用录入
 */
public class HomeSubCostCommitAct extends BaseActivity {
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.etCarNo)
    TextView etCarNo;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.cost_container)
    View vCostContainerView;
    @BindView(R.id.cost_fuel_container)
    View vFuelContainerView;
    @BindView(R.id.et_fuel_money)
    EditText vFuelMoneyTV;
    @BindView(R.id.et_fuel_size)
    EditText vFuelSizeTV;
    @BindView(R.id.tv_fuel_total)
    TextView vFuelTotalTV;
    /**
     * Set from the chosen cost item and compared with TYPE_FUEL, both to switch between the
     * general and fuel forms and to decide where the submitted amount comes from.
     */
    String cost_type = "";
    public static final String TYPE_FUEL = "fuel_cost";

    private LoginUserBean loginUserBean;
    private Uri resultUri;
    /**
     * Set only by a successful crop in onActivityResult and reset to null after each successful
     * submit; submit refuses to run while it is null.
     */
    private File file;
    /**
     * Tracking code: read from preferences at start, replaced in onEvent, and sent with every
     * single insert and with the all-cost submit.
     */
    private String code;
    private String carNo;
    /**
     * Holds the showType string that CostDialog passes with the chosen item, not an id taken from
     * the item itself.
     */
    private String costconfig_id;
    /**
     * Empty or null means no cost type is chosen, and submit rejects it; it is cleared after each
     * successful insert, so every cost needs a fresh choice.
     */
    private String costconfig_itemid;
    /**
     * Filled during submit checks and read later by the upload thread when it calls insertCost.
     */
    private String amount;
    private String remark;
    private String imageUrl;
    /**
     * Local path of the cropped file, used only to preview the photo when it is tapped.
     */
    private String imagePath;
    /**
     * Kept in a field so the confirm listener can dismiss the same dialog it belongs to.
     */
    SweetAlertDialog dialog;
    /**
     * price and number hold the raw text of the fuel fields, captured on every submit whatever the
     * type, and are passed straight to the insert call.
     */
    String price;
    String number;

    /**
     * 费用dialog
     */
    private CostDialog costDialog;

    /**
     * 进入当前Activity
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, HomeSubCostCommitAct.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_cost_entry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEvent receive scanned codes; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        setTitle(getResources().getString(R.string.cost_entry));
        loginUserBean = DriverUtils.getLoginUser();
        code = SpUserUtil.getQrCode();
        carNo = SpUserUtil.getCarNo();
        imageUrl = SpUserUtil.getCostImage();
        // The code is only written when one is stored, but the car number is written even when
        // empty.
        if (!TextUtils.isEmpty(code)) tvCode.setText(code);
        etCarNo.setText(carNo);
        // Only the preview is restored; file stays null, so a new photo must still be taken or
        // picked before submit.
        if (!TextUtils.isEmpty(imageUrl))
            Glide.with(this.getApplicationContext()).load(ServerSetting.map(imageUrl)).thumbnail(0.5f).into(ivPhoto);
        // Opens the history screen for the code held when the button is tapped, passed as the
        // "code" extra.
        setRightOnClick(getResources().getString(R.string.historical_record), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeSubCostCommitAct.this, CostHistoryAcr.class);
                intent.putExtra("code", code);
                startActivity(intent);
            }
        });
        // onActivityResult treats request 5001 as a camera return and 5002 as an album return;
        // both lead to initUCrop.
        ivPhoto.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new RxDialogChooseImage(HomeSubCostCommitAct.this, RxDialogChooseImage.LayoutType.TITLE).show();
                return true;
            }
        });
        // Recomputes the fuel total as the unit price is edited.
        vFuelMoneyTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both watchers read both fields, so editing either one recomputes the total. If
                // either field is empty or not yet a number, such as a lone ".", the total is reset
                // to "0.00".
                String fuelSize = vFuelSizeTV.getText().toString().trim();
                String fuelMoney = vFuelMoneyTV.getText().toString().trim();
                if (!Check.isNumber(fuelSize) || !Check.isNumber(fuelMoney)) {
                    vFuelTotalTV.setText("0.00");
                }else {
                    //1.四舍五入（保留两位小数）
                    float totalMoney = Float.valueOf(vFuelMoneyTV.getText().toString().trim()) * Float.valueOf(fuelSize);

                    DecimalFormat fnum = new DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.US));
                    vFuelTotalTV.setText(fnum.format(totalMoney));
                }
            }
        });
        // Mirrors the price watcher, so the total follows whichever field changes last.
        vFuelSizeTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String fuelSize = vFuelSizeTV.getText().toString().trim();
                String fuelMoney = vFuelMoneyTV.getText().toString().trim();
                if (!Check.isNumber(fuelMoney) || !Check.isNumber(fuelSize)) {
                    vFuelTotalTV.setText("0.00");
                }else {
                    //1.四舍五入（保留两位小数）
                    float totalMoney = Float.valueOf(vFuelSizeTV.getText().toString().trim()) * Float.valueOf(fuelMoney);
                    DecimalFormat fnum = new DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.US));
                    vFuelTotalTV.setText(fnum.format(totalMoney));
                }
            }
        });
    }

    /**
     * Dispatches every bound tap on this screen: cost type choice, photo preview, single submit,
     * all-cost submit, car number and scan.
     */
    @OnClick({R.id.rlFirstDate, R.id.tvSubmit, R.id.tvAllSubmit, R.id.ivPhoto, R.id.etCarNo, R.id.llScan})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlFirstDate:
                // On the first tap the dialog is shown only once the fetch returns, inside
                // getCostType's callback.
                if (costDialog == null) getCostType();
                else costDialog.show();
                break;
            case R.id.ivPhoto:
                // After a successful submit imagePath is "", so a tap does nothing until a new
                // crop.
                if (!TextUtils.isEmpty(imagePath)) {
                    PicSmShowDialog dialog = new PicSmShowDialog(this, imagePath);
                    dialog.show();
                }
                break;
            case R.id.tvSubmit:
                // Field values are captured before the checks so the upload thread sees what was
                // on screen when submit was tapped.
                remark = etRemark.getText().toString().trim();
                carNo = etCarNo.getText().toString().trim();
                String fuelTotal = vFuelTotalTV.getText().toString().trim();
                tvSelect.getText().toString().trim();
                price = vFuelMoneyTV.getText().toString();
                number = vFuelSizeTV.getText().toString();
                // Checks run in order: code, cost type, amount, photo, car number. The first that
                // fails shows its toast and stops the submit.
                if (TextUtils.isEmpty(code)) {
                    MyToastUtils.showShortToast(getApplicationContext(), "请扫描跟车单号");
                    return;
                }
                if (TextUtils.isEmpty(costconfig_itemid)) {
                    MyToastUtils.showShortToast(getApplicationContext(), "请选择费用类型");
                    return;
                }
                // For fuel costs the amount sent is the computed total, not etAmount. For other
                // types it is etAmount, and a value that is not a number, or is zero or less, is
                // rejected.
                if (TYPE_FUEL.equals(cost_type)){
                    // Invalid fuel inputs leave the total at "0.00", which parses to 0 and is
                    // rejected here. An empty total, left when the type was switched from a
                    // non-fuel one and nothing has been typed since, is caught by the isEmpty
                    // test.
                    if (TextUtils.isEmpty(fuelTotal) || Float.valueOf(fuelTotal) <= 0) {
                        MyToastUtils.showShortToast(getApplicationContext(), "请输入油量相关信息");
                        return;
                    }else {
                        amount = vFuelTotalTV.getText().toString();
                    }
                }else {
                    amount = etAmount.getText().toString().trim();
                    if (!Check.isNumber(amount) || Float.valueOf(amount) <= 0) {
                        MyToastUtils.showShortToast(getApplicationContext(), getResources().getString(R.string.input_money));
                        return;
                    }
                }
                if (file == null) {
                    MyToastUtils.showShortToast(getApplicationContext(), getResources().getString(R.string.please_upload_picture));
                    return;
                }
                if (TextUtils.isEmpty(carNo)) {
                    MyToastUtils.showShortToast(getApplicationContext(), getResources().getString(R.string.input_car_number));
                    return;
                }
                // Sends the photo first; the cost record is inserted only if the upload succeeds.
                uploadFile(file);
                break;
            case R.id.tvAllSubmit:
                // A null map means no cost has been stored yet, so there is nothing to complete.
                final Map<String, String> map = SpUserUtil.getWayBillMap();
                if (map == null) {
                    MyToastUtils.showShortToast(getApplicationContext(), getResources().getString(R.string.un_submitted_records));
                    return;
                }
                if (TextUtils.isEmpty(carNo)) {
                    MyToastUtils.showShortToast(getApplicationContext(), getResources().getString(R.string.select_vehicle));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    MyToastUtils.showShortToast(getApplicationContext(), getResources().getString(R.string.scan_tracking_number));
                    return;
                }
                // Only a code with a stored entry can be completed; its value is passed as the
                // waybill cost id.
                if (!map.containsKey(code)) {
                    MyToastUtils.showShortToast(getApplicationContext(), getResources().getString(R.string.number_no_submit));
                    return;
                }
                dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getResources().getString(R.string.prompt))
                        .setContentText(getResources().getString(R.string.is_number_completed) + code + "的所有费用录入?")
                        .setConfirmText(getString(R.string.ok))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Uses the carNo and code fields as they are when the confirm
                                // button is pressed.
                                allCostSubmit(carNo, code, map.get(code));
                                dialog.dismiss();
                            }
                        });
                dialog.show();

                break;
            case R.id.etCarNo:
                // The chosen plate goes to the field, the view and preferences, so the next
                // onCreate restores it.
                SelectCarLicenseDialog selectCarLicenseDialog = new SelectCarLicenseDialog(this);
                selectCarLicenseDialog.builder().setCarLicenseListener(new SelectCarLicenseDialog.CarLicenseListener() {
                    @Override
                    public void commit(String carLicenseNew) {
                        carNo = carLicenseNew;
                        etCarNo.setText(carLicenseNew);
                        SpUserUtil.setCarNo(carLicenseNew);
                    }
                }).show();
                break;
            case R.id.llScan:
                // Only starts scanning; the code field changes later, in onEvent.
                startActivity(new Intent(this, ScanAct.class));
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because it writes tvCode. The code is also saved so a restart keeps
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QrCodeEvent event) {
        code = event.code;
        SpUserUtil.setQrCode(code);
        tvCode.setText(event.code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Every branch needs RESULT_OK, so a cancelled or failed crop leaves file and imagePath
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    MyLogUtils.info("resultCode:" + resultCode);
                    if (resultCode == RESULT_OK) {
                        resultUri = UCrop.getOutput(intent);
                        // Shows the cropped image and keeps it as the file to upload; its path
                        // enables the tap preview.
                        file = roadImageView(resultUri, ivPhoto);
                        imagePath = file.getAbsolutePath();
                    } else if (resultCode == UCrop.RESULT_ERROR) {
                        UCrop.getError(intent);
                    }
                    break;
                // 拍照返回
                case 5001:
                    if (resultCode == RESULT_OK) {
                        // The camera branch reads its image from PhotoUtils.imageUriFromCamera,
                        // not from the result intent.
                        initUCrop(PhotoUtils.imageUriFromCamera);
                    }
                    break;
                // 相册返回
                case 5002:
                    if (resultCode == RESULT_OK) {
                        // The album branch takes the picked image URI from the result intent.
                        initUCrop(intent.getData());
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * The crop output goes to the cache directory as a .jpeg named by the current time in
     * yyyyMMdd_HHmmss form, so two crops in the same second share a name. The result comes back to
     * onActivityResult as UCrop.REQUEST_CROP.
     */
    private void initUCrop(Uri uri) {
        SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        final long time = System.currentTimeMillis();
        final String imageName = timeFormatter.format(new Date(time));
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), imageName + ".jpeg"));
        UCrop.Options options = new UCrop.Options();
        //设置允许手势
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        //设置隐藏底部控件
        options.setHideBottomControls(true);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(666);
        // 16:12 is a 4:3 frame, and the output is capped at 1000 by 1000 pixels.
        UCrop.of(uri, destinationUri)
                .withAspectRatio(16, 12)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(this);
    }


    /**
     * Loads the URI into the view and turns it into a File through the absolute path that
     * RxPhotoUtils resolves.
     */
    private File roadImageView(Uri mCropImageUri, ImageView imageView) {
        Glide.with(this.getApplicationContext()).load(mCropImageUri).thumbnail(0.5f).into(imageView);
        return new File(RxPhotoUtils.getImageAbsolutePath(this.getApplicationContext(), mCropImageUri));
    }

    /**
     * 获取费用类型
     */
    private void getCostType() {
        // The progress shown here is dismissed in each of the three callbacks.
        showProgress("");
        DriverManager.getDriverManager().getCostType(new ResultCallback<ResultBean<List<CostTypeBean>>>() {
            /**
             * 请求异常，错误回调方法
             */
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                MyToastUtils.showShortToast(getApplicationContext(), errorMsg);
            }

            /**
             * 请求成功回调方法
             */
            @Override
            public void onResponse(ResultBean<List<CostTypeBean>> response) {
                dismissProgress();
                // This guard keeps a single dialog and a single listener; if one already exists it
                // is only shown again.
                if (costDialog == null) {
                    costDialog = new CostDialog(HomeSubCostCommitAct.this, response.getData());
                    costDialog.builder().show();
                    costDialog.setOnCostItemClickListener(new CostDialog.OnCostItemClickListener() {
                        @Override
                        public void onClick(CostTypeBean.ListBean bean, String showType) {
                            tvSelect.setText(bean.getName());
                            // Picking an item fills the type label and the fields that submit
                            // checks and sends.
                            costconfig_id = showType;
                            costconfig_itemid = bean.getPk_cost_config_item();
                            cost_type = bean.getCost_type();
                            // Fuel hides the general amount and clears it; other types hide the
                            // fuel form and clear the total, so the hidden form leaves nothing
                            // behind.
                            if (TYPE_FUEL.equals(cost_type)) {
                                vFuelContainerView.setVisibility(View.VISIBLE);
                                vCostContainerView.setVisibility(View.GONE);
                                etAmount.setText("");
                            }else {
                                vFuelContainerView.setVisibility(View.GONE);
                                vCostContainerView.setVisibility(View.VISIBLE);
                                vFuelTotalTV.setText("");
                            }
                        }
                    });
                } else {
                    costDialog.show();
                }
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(HomeSubCostCommitAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * Sends one cost record. The company id is turned into a string by concatenation, an empty
     * string goes in the third position, and number and price come from fields filled on submit,
     * not from parameters.
     */
    private void insertCost(final String code, String costconfig_id, String costconfig_itemid, String amount, final String
            remark, final String imageUri, final String carNo) {
        showProgress("");
        DriverManager.getDriverManager().insertCost(loginUserBean.getCompanyId() + "", code, "", costconfig_id,
                costconfig_itemid, amount, remark, imageUri, carNo, number, price, new ResultCallback<ResultBean<WayBillBean>>() {
                    @Override
                    public void onError(int status, String errorMsg) {
                        dismissProgress();
                        MyToastUtils.showShortToast(getApplicationContext(), errorMsg);
                    }

                    @Override
                    public void onResponse(ResultBean<WayBillBean> response) {
                        dismissProgress();
                        // On success the form and photo are reset, but code and carNo stay, so
                        // several costs can be entered for one waybill in a row.
                        MyToastUtils.showShortToast(getApplicationContext(), getResources().getString(R.string.submit_success_tips));
                        tvSelect.setText(getResources().getString(R.string.please_select));
                        etAmount.setText("");
                        vFuelMoneyTV.setText("");
                        vFuelSizeTV.setText("");
                        vFuelTotalTV.setText("");
                        etRemark.setText("");
                        imageUrl = "";
                        file = null;
                        ivPhoto.setImageResource(R.drawable.add_pic);
                        // Records the returned cost id with this code so the all-cost submit can
                        // find it in the waybill map.
                        WayBillBean waybill = new WayBillBean();
                        waybill.setWaybill_costid(response.getData().getWaybill_costid());
                        waybill.setWaybill_id(code);
                        SpUserUtil.setWayBillMap(GsonUtils.bean2Json(waybill));
                        // Clearing the item id makes the next submit fail the cost type check
                        // until a type is chosen again.
                        HomeSubCostCommitAct.this.costconfig_itemid = "";
                        HomeSubCostCommitAct.this.amount = "";
                        HomeSubCostCommitAct.this.remark = "";
                        imageUrl = "";
                        imagePath = "";
                    }

                    @Override
                    public void onTokenError() {
                        dismissProgress();
                        showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                IntentUtil.intentLogin(HomeSubCostCommitAct.this);
                            }
                        }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
                    }
                });
    }

    /**
     * Marks all costs for a code as complete, using the car number and the stored cost id.
     */
    private void allCostSubmit(String carNo, String code, String waybill_costid) {
        showProgress("");
        DriverManager.getDriverManager().allCostSubmit(carNo, code, waybill_costid, new ResultCallback<ResultBean<Object>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                MyToastUtils.showShortToast(getApplicationContext(), errorMsg);
            }

            @Override
            public void onResponse(ResultBean<Object> response) {
                dismissProgress();
                tvSelect.setText(getResources().getString(R.string.please_select));
                etAmount.setText("");
                vFuelMoneyTV.setText("");
                vFuelSizeTV.setText("");
                vFuelTotalTV.setText("");
                etRemark.setText("");
                imageUrl = "";
                file = null;
                ivPhoto.setImageResource(R.drawable.add_pic);
                costconfig_itemid = "";
                amount = "";
                imageUrl = "";
                imagePath = "";
                // Besides clearing the form, it clears the stored waybill map, code and image URL,
                // so the next onCreate starts without them.
                SpUserUtil.setWayBillMap("");
                SpUserUtil.setQrCode("");
                SpUserUtil.setCostImage("");
                MyToastUtils.showShortToast(getApplicationContext(), getResources().getString(R.string.submit_success_tips));
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(HomeSubCostCommitAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * Uploads the cropped file and, if the upload succeeds, inserts the cost record with the URL
     * built from the object key.
     */
    private void uploadFile(final File file) {
        showProgress("");
        // The upload runs off the main thread. insertCost is called from this thread only after
        // putObject returns without throwing. On an exception the error is logged, the progress is
        // dismissed, a failure message is shown and no cost is inserted.
        new Thread(new Runnable() {
            public void run() {
                try {
                    String bucketName = "iapi";
                    // The key is the driver id and the current milliseconds joined with no
                    // separator, plus ".png".
                    String objectKey = loginUserBean.getDriverId() + System.currentTimeMillis() + ".png";
                    // The putObject result is turned into JSON only to be logged.
                    String result = GsonUtils.bean2Json(DriverUtils.getObsClient().putObject(bucketName, objectKey, file));
                    Log.i("tag", result);
                    imageUrl = "https://img.cost-images.example/" + objectKey;
                    // Saved so the next onCreate can show this image as the preview.
                    SpUserUtil.setCostImage(imageUrl);
                    // Uses the values captured by the submit handler before the upload began.
                    insertCost(HomeSubCostCommitAct.this.code, costconfig_id, costconfig_itemid, amount, remark, imageUrl, HomeSubCostCommitAct.this.carNo);
                } catch (Exception e) {
                    Log.i("tag", String.valueOf(e.getMessage()));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            MyToastUtils.showShortToast(getApplicationContext(), getResources().getString(R.string.upload_picture_failure));
                        }
                    });
                }
            }
        }).start();
    }


}
