/*
 * Runs the screen on which a service station either submits a repair completion order or confirms
 * one, chosen by the flag_statue extra ("0" submits, "1" confirms). onCreate reads the order
 * values from the Intent, fills the mileage and money fields, and then attaches TextWatchers that
 * recompute actual mileage and the total payable as the user types. In submit mode, photos come
 * from the photo picker or from WatermarkCameraActivity, which is opened after an AMap location
 * fix. On submit, the photos are uploaded one at a time on background threads, stepped by the
 * shared position field, and the collected URLs go to StationManager.postOrderDone. Confirm mode
 * has no photos and calls postOrderConfirm directly.
 */
package com.melsaza.station;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.activity.WatermarkCameraActivity;
import com.melsaza.bean.ApplyDriverInformationBean;
import com.melsaza.bean.RepairPartsDoneBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.StationManager;
import com.melsaza.team.SubmittedSuccessfullyAct;
import com.melsaza.utils.DriverUtils;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.utils.SpUserUtil;
import com.melsaza.widget.dialog.EditDialogHelper;
import com.melsaza.widget.dialog.IsFirstConfirmedDialog;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 提交竣工单和确认竣工单 的界面
 */
public class SubmitRepairOrderAct extends BaseActivity implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {
    /**
     * Keys for the Intent extras that actionStart writes and onCreate reads. Both sides must use
     * the same strings. The cumulative mileage uses the literal key "maintain_mileage", which has
     * no constant.
     */
    public static final String CAR_NUMBER = "car_number";

    public static final String FLAG_STATUE = "flag_statue";

    public static final String KILOMETER_MILEAGE = "kilometer_mileage";

    public static final String KILOMETER_PRICE = "kilometer_price";

    public static final String MAINTAIN_WAY = "maintain_way";

    public static final String ORDER_ID = "order_id";

    public static final String PAYABLE_TYPE = "payableType";

    public static final String REPAIR_PARTS_BEAN_LIST = "repairPartsDoneBeanList";

    public static final String START_MILEAGE = "start_mileage";

    /**
     * Request code for the photo picker's result. onActivityResult appends its photos to the grid.
     */
    private static final int RC_CHOOSE_PHOTO = 1;

    /**
     * Request code for the preview screen's result. onActivityResult replaces the grid contents
     * with what it returns.
     */
    private static final int RC_PHOTO_PREVIEW = 2;

    /**
     * Permission request code for EasyPermissions. It has the same value, 1, as RC_CHOOSE_PHOTO.
     * The two do not meet, because permission results and activity results arrive through separate
     * callbacks.
     */
    private static final int PRC_PHOTO_PICKER = RC_CHOOSE_PHOTO;

    /**
     * Submit/confirm button. uploadFile1 disables it and gives it a different background while
     * photos upload.
     */
    @BindView(R.id.tvApply)
    TextView tvApply;

    /**
     * Sortable nine-photo grid. It holds the same paths in the same order as listPhoto. It is
     * hidden in confirm mode.
     */
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout snpl_moment_add_photos;

    /**
     * Label that goes with the photo grid. It is hidden together with the grid when flag_statue is
     * "1".
     */
    @BindView(R.id.textView)
    TextView textView;

    //维修金额
    @BindView(R.id.tvOtherMoney)
    TextView tvOtherMoney;

    // 累计里程
    @BindView(R.id.etMaintainMileage)
    EditText etMaintainMileage;

    // 实际里程
    @BindView(R.id.tvActualMileage)
    TextView tvActualMileage;

    //结算里程
    @BindView(R.id.etSettlementMileage)
    EditText etSettlementMileage;

    //起始里程
    @BindView(R.id.etStartMileage)
    EditText etStartMileage;

    //公里单价
    @BindView(R.id.etKilometerPrice)
    EditText etKilometerPrice;

    //其他应收款项
    @BindView(R.id.etServiceCharge)
    EditText etServiceCharge;

    //应付合计
    @BindView(R.id.tvPaySettlementMileage)
    TextView tvPaySettlementMileage;

    //累计里程
    @BindView(R.id.rlMaintainMileage)
    RelativeLayout rlMaintainMileage;

    //起始里程
    @BindView(R.id.rlStartMileage)
    RelativeLayout rlStartMileage;

    //实际里程
    @BindView(R.id.rlActualMileage)
    RelativeLayout rlActualMileage;

    //其他应收款
    @BindView(R.id.rlServiceCharge)
    RelativeLayout rlServiceCharge;

    //数字的线性布局
    @BindView(R.id.llDigital)
    LinearLayout llDigital;

    //字符的线性布局
    @BindView(R.id.llCharacter)
    LinearLayout llCharacter;


    /**
     * Local file paths of the chosen photos, kept index-aligned with the grid. uploadFile1 reads
     * them in this order, so the grid order decides the upload order.
     */
    List<String> listPhoto = new ArrayList<>();

    /**
     * Remote URLs of the uploaded photos, in upload order. It is cleared when an upload chain
     * starts at position 0 and is sent with the order.
     */
    private List<String> listImageUrl = new ArrayList<>();

    /**
     * 跳转到当前界面
     * @param context
     */
    public static void actionStart(Context context, String order_id, ArrayList<RepairPartsDoneBean> repairPartsDoneBeanList,
                                   String maintain_mileage, String flagStatue, String startMileage, String kilometerPrice,
                                   String payableType, String kilometerMileage, String maintain_way, String carNumber) {
        // Every value travels as a String extra, except the parts list, which goes as a Parcelable
        // list. onCreate parses the mileage strings as whole numbers and the price as a float, so
        // callers must pass numeric text for those.
        Intent intent = new Intent(context, SubmitRepairOrderAct.class);
        intent.putExtra(ORDER_ID, order_id);
        intent.putParcelableArrayListExtra(REPAIR_PARTS_BEAN_LIST, repairPartsDoneBeanList);
        // Literal key that must match the one read back in onCreate.
        intent.putExtra("maintain_mileage", maintain_mileage);
        intent.putExtra(FLAG_STATUE, flagStatue);
        intent.putExtra(START_MILEAGE, startMileage);
        intent.putExtra(KILOMETER_PRICE, kilometerPrice);
        intent.putExtra(PAYABLE_TYPE, payableType);
        intent.putExtra(KILOMETER_MILEAGE, kilometerMileage);
        intent.putExtra(MAINTAIN_WAY, maintain_way);
        intent.putExtra(CAR_NUMBER, carNumber);
        context.startActivity(intent);
    }

    private String orderId;  //工单id

    private String maintainMileage;  //车辆维修里程

    private String flagStatue;  //提交竣工单：0或确认竣工单：1

    private String payableType;  //1字符 2数字

    /**
     * Starts the other-receivable field and its summary text, and is added into the first total.
     * An empty or missing value is shown as "0".
     */
    private String maintain_way;   //维修金额

    /**
     * The initializer is replaced in onCreate by the list from the Intent. That list is passed
     * unchanged to both submit calls.
     */
    ArrayList<RepairPartsDoneBean> repairPartsDoneBeanList = new ArrayList<>();  //维修配件

    @Override
    protected int getLayoutResId() {
        return R.layout.act_submit_repair_order;
    }

    /**
     * 读取传入数据并初始化界面
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are copied into fields because click handlers, upload threads and network
        // callbacks read them after onCreate returns.
        final Intent intent = getIntent();
        orderId = intent.getStringExtra(ORDER_ID);
        maintainMileage = intent.getStringExtra("maintain_mileage");
        repairPartsDoneBeanList = intent.getParcelableArrayListExtra(REPAIR_PARTS_BEAN_LIST);
        flagStatue = intent.getStringExtra(FLAG_STATUE);
        // startMileage, kilometerPrice and kilometerMileage have defaults. getStringExtra returns
        // null for a missing key, though, and that null replaces the default.
        startMileage = intent.getStringExtra(START_MILEAGE);
        kilometerPrice = intent.getStringExtra(KILOMETER_PRICE);
        payableType = intent.getStringExtra(PAYABLE_TYPE);
        kilometerMileage = intent.getStringExtra(KILOMETER_MILEAGE);
        maintain_way = intent.getStringExtra(MAINTAIN_WAY);
        carNumber = intent.getStringExtra(CAR_NUMBER);
        // "1" is the confirm mode: the photo grid and its label are hidden, and the title changes.
        // "0" keeps the photo grid and uses the completion title. Any other value leaves the
        // layout as inflated.
        if (!TextUtils.isEmpty(flagStatue)) {
            // Hiding the grid matches clickEnter: confirm mode never uploads photos.
            if ("1".equals(flagStatue)) {
                snpl_moment_add_photos.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                setTitle(getResources().getString(R.string.main_service_confirm));
            } else if ("0".equals(flagStatue)) {
                setTitle(getResources().getString(R.string.service_complete));
            }
        }
        // payableType "1" is the character style. It hides the start and actual mileage rows and
        // both summary layouts. "2" keeps every row visible.
        if (!TextUtils.isEmpty(payableType)) {
            if ("1".equals(payableType)) {   //字符
                //其他应收款：
                rlStartMileage.setVisibility(View.GONE);
                rlActualMileage.setVisibility(View.GONE);
                llCharacter.setVisibility(View.GONE);
                llDigital.setVisibility(View.GONE);
            }
        }
        // The same amount goes into the editable other-receivable field and the read-only summary
        // text. Later, only the service-charge watcher keeps tvOtherMoney in step.
        if (!TextUtils.isEmpty(maintain_way)) {
            etServiceCharge.setText(maintain_way);
            tvOtherMoney.setText(maintain_way);
        } else {
            etServiceCharge.setText("0");
            tvOtherMoney.setText("0");
        }
        // These setText calls run before watchEditChange, so they do not fire any watcher.
        etStartMileage.setText(startMileage);
        //输入累计里程
        etMaintainMileage.setText(maintainMileage);
        //计算实际里程，累积里程-起始里程
        long maintainMileage = Long.valueOf(this.maintainMileage);
        // These locals shadow the String fields, while this.startMileage still names the extra.
        // Both extras must parse as whole numbers, because Long.valueOf throws
        // NumberFormatException on null, blank or decimal text.
        long startMileage = Long.valueOf(this.startMileage);
        // A cumulative reading below the start reading shows 0 rather than a negative value. For
        // example, start 10000 and cumulative 12500 show 2500, while start 12500 and cumulative
        // 10000 show 0.
        if (maintainMileage < startMileage) {
            tvActualMileage.setText("0");
        } else {
            long actualMileage = maintainMileage - startMileage;
            tvActualMileage.setText("" + actualMileage);
        }
        // kilometer_mileage is the settlement mileage. When it is present, the total is computed
        // only if a unit price is present too.
        if (!TextUtils.isEmpty(kilometerMileage)) {
            etSettlementMileage.setText(kilometerMileage);
            if (!TextUtils.isEmpty(kilometerPrice)) {
                // Total payable = unit price × settlement mileage + other receivable. For example,
                // 0.05 × 1200 + 300 = 360.00; a missing other receivable counts as 0, as above.
                // kilometer_mileage must be a whole number here because it goes through
                // Integer.valueOf.
                Float PaySettlement = Float.valueOf(kilometerPrice) * Integer.valueOf(kilometerMileage) + (TextUtils.isEmpty(maintain_way) ? 0 : Float.valueOf(maintain_way));
                // The total is shown with two decimals, for example 360.00.
                tvPaySettlementMileage.setText(String.format("%.2f", PaySettlement));
                etKilometerPrice.setText(kilometerPrice);
            } else {
                // With no unit price, the total is the unformatted other-receivable string, and
                // the price field is filled with 0.0000.
                tvPaySettlementMileage.setText(maintain_way);
                etKilometerPrice.setText("0.0000");
            }
        } else {
            // With no settlement mileage, the total is again just the other-receivable string, and
            // the settlement field starts at 0.
            tvPaySettlementMileage.setText(maintain_way);
            etSettlementMileage.setText("0");
        }
        // Routes the grid's add, delete, preview and reorder callbacks to the Delegate methods
        // below.
        snpl_moment_add_photos.setDelegate(this);
        // Watchers are attached last on purpose. Attached earlier, the setText calls above would
        // run watchChange, which overwrites the settlement mileage from the extras with cumulative
        // minus start mileage.
        watchEditChange();
    }

    /**
     * 各种点击事件
     */
    @OnClick({R.id.tvApply})
    public void clickEnter(View view) {
        // Validation runs field by field and stops at the first failure with a toast. Only when
        // every check passes is the note dialog built, and its confirm listener starts the real
        // work.
        switch (view.getId()) {
            case R.id.tvApply:
                //提交竣工单 0，确认竣工单1
                if (!TextUtils.isEmpty(flagStatue)) {
                    //提交竣工单0
                    if ("0".equals(flagStatue)) {
                        // Submit mode accepts only payableType "1" or "2". Any other value makes
                        // the click do nothing.
                        if (!TextUtils.isEmpty(payableType)) {
                            if ("1".equals(payableType)) {
                                // Character style needs only the cumulative mileage, at least one
                                // photo and the other-receivable amount.
                                if (TextUtils.isEmpty(etMaintainMileage.getText().toString().trim())) {
                                    MyToastUtils.showShortToast(this, getResources().getString(R.string.actual_mileage_empty));
                                    return;
                                }
                                // Cumulative mileage above 3,000,000 is rejected. Exactly
                                // 3,000,000 passes.
                                if (Float.valueOf(etMaintainMileage.getText().toString().trim()) > 3000000) {
                                    MyToastUtils.showShortToast(this, "实际里程不能大于三百万");
                                    return;
                                }
                                // At least one photo is required, because uploadFile1 starts by
                                // reading listPhoto at index 0.
                                if (listPhoto.size() == 0) {
                                    MyToastUtils.showShortToast(this, getResources().getString(R.string.add_picture));
                                    return;
                                }
                                if (TextUtils.isEmpty(etServiceCharge.getText().toString().trim())) {
                                    MyToastUtils.showShortToast(this, "其他应收款项输入为空，请填写金额");
                                    return;
                                }
                                // The text typed in this dialog is the order's remark. It is
                                // carried through the whole upload chain into postOrderDone.
                                final EditDialogHelper editDialogHelper = new EditDialogHelper(this);
                                editDialogHelper.setTitle(getResources().getString(R.string.order_note));
                                editDialogHelper.setOnComfirmClickListener(new EditDialogHelper.OnComfirmClickListener() {
                                    @Override
                                    public void onclick(String content) {
                                        showProgress(getResources().getString(R.string.date_request));

                                        // Resetting position sends uploadFile1 into its first
                                        // branch, which also clears URLs left from an earlier
                                        // failed attempt.
                                        position = 0;
                                        uploadFile1(content);

                                    }
                                });
                            } else if ("2".equals(payableType)) {
                                // Digital style checks, in order: start mileage, cumulative
                                // mileage, settlement mileage present and numeric and at most
                                // 300000, unit price present and at most 0.1, cumulative not below
                                // start, at least one photo, and other receivable present.
                                if (TextUtils.isEmpty(etStartMileage.getText().toString().trim())) {
                                    MyToastUtils.showShortToast(this, getResources().getString(R.string.input_start_mileage));
                                    return;
                                }
                                if (TextUtils.isEmpty(etMaintainMileage.getText().toString().trim())) {
                                    MyToastUtils.showShortToast(this, getResources().getString(R.string.input_actual_mileage));
                                    return;
                                }
                                if (TextUtils.isEmpty(etSettlementMileage.getText().toString())) {
                                    MyToastUtils.showShortToast(this, getResources().getString(R.string.input_settlement_mileage));
                                    return;
                                }
                                // Settlement mileage is the one field parsed inside try/catch.
                                // Text that is not a number gets the same "enter settlement
                                // mileage" toast as an empty field.
                                float settlementMileage;
                                try {
                                    settlementMileage = Float.valueOf(etSettlementMileage.getText().toString().trim());
                                } catch (NumberFormatException e) {
                                    MyToastUtils.showShortToast(this, getResources().getString(R.string.input_settlement_mileage));
                                    return;
                                }
                                // 300000 is still accepted; 300001 is rejected.
                                if (settlementMileage > 300000) {
                                    MyToastUtils.showShortToast(this, getResources().getString(R.string.ettlement_mileage_30));
                                    return;
                                }
                                if (TextUtils.isEmpty(etKilometerPrice.getText().toString())) {
                                    MyToastUtils.showShortToast(this, getResources().getString(R.string.input_settlement_coefficient));
                                    return;
                                }
                                // The unit price is capped: 0.05 passes, 0.2 is rejected.
                                if (Float.valueOf(etKilometerPrice.getText().toString().trim()) > 0.1) {
                                    MyToastUtils.showShortToast(this, getResources().getString(R.string.settlement_coefficient_01));
                                    return;
                                }
                                // Equal readings pass, for example start 8000 and cumulative 8000.
                                // A cumulative reading of 7999 against that start is rejected.
                                if (Float.valueOf(etMaintainMileage.getText().toString().trim()) < Float.valueOf(etStartMileage.getText().toString().trim())) {
                                    MyToastUtils.showShortToast(this, getResources().getString(R.string.actual_mileage_no_start_mileage));
                                    return;
                                }
                                // Same photo requirement as the character style. Without a photo
                                // the chain would have nothing to read at index 0.
                                if (listPhoto.size() == 0) {
                                    MyToastUtils.showShortToast(this, getResources().getString(R.string.add_picture));
                                    return;
                                }
                                if (TextUtils.isEmpty(etServiceCharge.getText().toString().trim())) {
                                    MyToastUtils.showShortToast(this, "其他应收款项输入为空，请填写金额");
                                    return;
                                }
                                // Same remark dialog as the character style. Its confirm listener
                                // also resets position before uploading.
                                final EditDialogHelper editDialogHelper = new EditDialogHelper(this);
                                editDialogHelper.setTitle(getResources().getString(R.string.order_note));
                                editDialogHelper.setOnComfirmClickListener(new EditDialogHelper.OnComfirmClickListener() {
                                    @Override
                                    public void onclick(String content) {
                                        // Here position is reset before showProgress. The order of
                                        // these two calls does not matter, since both run on the
                                        // main thread before any upload thread starts.
                                        position = 0;
                                        showProgress(getResources().getString(R.string.date_request));
                                        uploadFile1(content);
                                    }
                                });
                            }
                        }
                    } else if ("1".equals(flagStatue)) {
                        // Confirm mode validates and submits only for payableType "2". For any
                        // other payable type the click does nothing.
                        if (!TextUtils.isEmpty(payableType) && "2".equals(payableType)) {
                            if (TextUtils.isEmpty(etStartMileage.getText().toString().trim())) {
                                MyToastUtils.showShortToast(this, getResources().getString(R.string.input_start_mileage));
                                return;
                            }
                            if (TextUtils.isEmpty(etMaintainMileage.getText().toString().trim())) {
                                MyToastUtils.showShortToast(this, getResources().getString(R.string.input_actual_mileage));
                                return;
                            }
                            if (TextUtils.isEmpty(etSettlementMileage.getText().toString())) {
                                MyToastUtils.showShortToast(this, getResources().getString(R.string.input_settlement_mileage));
                                return;
                            }
                            if (TextUtils.isEmpty(etKilometerPrice.getText().toString())) {
                                MyToastUtils.showShortToast(this, getResources().getString(R.string.input_settlement_coefficient));
                                return;
                            }
                            // Confirm mode does not check the 300000 settlement or 0.1 price caps,
                            // only the presence of values and that cumulative is not below start.
                            if (Float.valueOf(etMaintainMileage.getText().toString().trim()) < Float.valueOf(etStartMileage.getText().toString().trim())) {
                                MyToastUtils.showShortToast(this, getResources().getString(R.string.actual_mileage_no_start_mileage));
                                return;
                            }
                            // The remark entered here goes straight to postOrderConfirm, with no
                            // upload step.
                            final EditDialogHelper editDialogHelper = new EditDialogHelper(this);
                            editDialogHelper.setTitle(getResources().getString(R.string.order_note));
                            editDialogHelper.setOnComfirmClickListener(new EditDialogHelper.OnComfirmClickListener() {
                                @Override
                                public void onclick(String content) {
                                    showProgress(getResources().getString(R.string.date_request));
                                    // listImageUrl is filled only by uploadFile1, which this mode
                                    // never calls, so the list goes out as it stands. The button
                                    // is not disabled on this path.
                                    postOrderConfirm(orderId, repairPartsDoneBeanList, listImageUrl, content,
                                            etKilometerPrice.getText().toString().trim(),
                                            etStartMileage.getText().toString().trim(),
                                            etMaintainMileage.getText().toString().trim(),
                                            etSettlementMileage.getText().toString().trim(),
                                            etServiceCharge.getText().toString().trim());
                                }
                            });
                        }
                    }
                }
                break;
        }
    }

    /**
     * 监听各输入框，重新计算实际里程和应付合计
     */
    public void watchEditChange() {
        // Start mileage and cumulative mileage both route to watchChange, which derives actual and
        // settlement mileage from them.
        etStartMileage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                watchChange();
            }
        });

        // Any edit to cumulative mileage also rewrites the settlement mileage through watchChange.
        // Settlement mileage the user typed by hand is replaced.
        etMaintainMileage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                watchChange();
            }
        });
        // Recomputes the total as settlement × price + other receivable. An empty price or an
        // empty other receivable changes which branch applies.
        etSettlementMileage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Settlement present: a price gives the product plus any other receivable,
                // formatted to two decimals. With no price the total is the other receivable's raw
                // text, or 0.00 when that is empty too.
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    if (!TextUtils.isEmpty(etKilometerPrice.getText().toString().trim())) {
                        float kilometerPrice = Float.valueOf(etKilometerPrice.getText().toString().trim());
                        // For example, settlement 1500 at price 0.05 gives 75, and 300 of other
                        // receivable makes the total 375.00.
                        float paySettlementMileage = Float.valueOf(etSettlementMileage.getText().toString().trim()) * kilometerPrice;
                        if (!TextUtils.isEmpty(etServiceCharge.getText().toString().trim())) {
                            paySettlementMileage += Float.valueOf(etServiceCharge.getText().toString().trim());
                        }
                        tvPaySettlementMileage.setText(String.format("%.2f", paySettlementMileage));
                    } else {
                        if (!TextUtils.isEmpty(etServiceCharge.getText().toString().trim())) {
                            tvPaySettlementMileage.setText(etServiceCharge.getText().toString().trim());
                        } else {
                            tvPaySettlementMileage.setText("0.00");
                        }
                    }
                } else {
                    // An empty settlement mileage counts as 0, so with a price the total reduces
                    // to the other receivable, for example 0 × 0.05 + 300 = 300.00.
                    if (!TextUtils.isEmpty(etKilometerPrice.getText().toString().trim())) {
                        float kilometerPrice = Float.valueOf(etKilometerPrice.getText().toString().trim());
                        float paySettlementMileage = Float.valueOf("0") * kilometerPrice;
                        if (!TextUtils.isEmpty(etServiceCharge.getText().toString().trim())) {
                            paySettlementMileage += Float.valueOf(etServiceCharge.getText().toString().trim());
                        }
                        tvPaySettlementMileage.setText(String.format("%.2f", paySettlementMileage));
                    } else {
                        if (!TextUtils.isEmpty(etServiceCharge.getText().toString().trim())) {
                            tvPaySettlementMileage.setText(etServiceCharge.getText().toString().trim());
                        } else {
                            tvPaySettlementMileage.setText("0.00");
                        }
                    }
                }
            }
        });

        // Mirrors the settlement watcher with the roles swapped. The price being edited is the
        // factor that may be empty.
        etKilometerPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Price present: with settlement mileage the total is the product plus any other
                // receivable. Without settlement the total falls back to the other receivable's
                // text, or 0.00.
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    if (!TextUtils.isEmpty(etSettlementMileage.getText().toString().trim())) {
                        float kilometerPrice = 0;
                        if (!TextUtils.isEmpty(etKilometerPrice.getText().toString())) {
                            kilometerPrice = Float.valueOf(etKilometerPrice.getText().toString().trim());
                        }
                        float paySettlementMileage = Float.valueOf(etSettlementMileage.getText().toString().trim()) * kilometerPrice;
                        if (!TextUtils.isEmpty(etServiceCharge.getText().toString().trim())) {
                            paySettlementMileage += Float.valueOf(etServiceCharge.getText().toString().trim());
                        }
                        tvPaySettlementMileage.setText(String.format("%.2f", paySettlementMileage));
                    } else {
                        if (!TextUtils.isEmpty(etServiceCharge.getText().toString().trim())) {
                            tvPaySettlementMileage.setText(etServiceCharge.getText().toString().trim());
                        } else {
                            tvPaySettlementMileage.setText("0.00");
                        }
                    }
                } else {
                    // An empty price counts as 0, so the total becomes just the other receivable.
                    // For example, 1500 × 0 + 300 = 300.00.
                    if (!TextUtils.isEmpty(etSettlementMileage.getText().toString().trim())) {
                        float kilometerPrice = Float.valueOf("0");
                        float paySettlementMileage = Float.valueOf(etSettlementMileage.getText().toString().trim()) * kilometerPrice;
                        if (!TextUtils.isEmpty(etServiceCharge.getText().toString().trim())) {
                            paySettlementMileage += Float.valueOf(etServiceCharge.getText().toString().trim());
                        }
                        tvPaySettlementMileage.setText(String.format("%.2f", paySettlementMileage));
                    } else {
                        if (!TextUtils.isEmpty(etServiceCharge.getText().toString().trim())) {
                            tvPaySettlementMileage.setText(etServiceCharge.getText().toString().trim());
                        } else {
                            tvPaySettlementMileage.setText("0.00");
                        }
                    }
                }
            }
        });

        // The only watcher that also refreshes tvOtherMoney. It does so only when both this field
        // and the settlement mileage are non-empty.
        etServiceCharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A non-empty amount with settlement mileage gives settlement × price + amount,
                // where an empty price counts as 0.
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    if (!TextUtils.isEmpty(etSettlementMileage.getText().toString().trim())) {
                        float kilometerPrice = 0;
                        if (!TextUtils.isEmpty(etKilometerPrice.getText().toString().trim())) {
                            kilometerPrice = Float.valueOf(etKilometerPrice.getText().toString().trim());
                        }
                        // For example, settlement 1200 at price 0.05 plus 300 gives 360.00. With
                        // the price cleared it gives 0 + 300 = 300.00.
                        float paySettlementMileage = Float.valueOf(etSettlementMileage.getText().toString().trim()) * kilometerPrice + Float.valueOf(etServiceCharge.getText().toString().trim());
                        tvOtherMoney.setText(etServiceCharge.getText().toString().trim());
                        tvPaySettlementMileage.setText(String.format("%.2f", paySettlementMileage));
                    } else {
                        // Without settlement mileage, the total shows the amount as typed,
                        // unformatted, and tvOtherMoney is left unchanged.
                        tvPaySettlementMileage.setText(etServiceCharge.getText().toString().trim());
                    }
                } else {
                    // A cleared amount counts as 0, so the total is settlement × price alone, or
                    // 0.00 when there is no settlement mileage.
                    float kilometerPrice = 0;
                    if (!TextUtils.isEmpty(etKilometerPrice.getText().toString().trim())) {
                        kilometerPrice = Float.valueOf(etKilometerPrice.getText().toString().trim());
                    }
                    if (!TextUtils.isEmpty(etSettlementMileage.getText().toString().trim())) {
                        float paySettlementMileage = Float.valueOf(etSettlementMileage.getText().toString().trim()) * kilometerPrice;
                        tvPaySettlementMileage.setText(String.format("%.2f", paySettlementMileage));
                    } else {
                        tvPaySettlementMileage.setText("0.00");
                    }
                }
            }
        });
    }

    /**
     * 累计里程 - 起始里程
     */
    public void watchChange() {
        // Both readings are parsed with Long.valueOf, so only whole numbers are expected. An empty
        // field counts as 0.
        long startMileage;
        long lastMileage;
        if (!TextUtils.isEmpty(etStartMileage.getText().toString())) {
            startMileage = Long.valueOf(etStartMileage.getText().toString().trim());
        } else {
            startMileage = 0;
        }
        if (!TextUtils.isEmpty(etMaintainMileage.getText().toString().trim())) {
            lastMileage = Long.valueOf(etMaintainMileage.getText().toString().trim());
        } else {
            lastMileage = 0;
        }
        // A negative difference becomes 0 in both the actual and settlement fields. For example,
        // start 10000 and cumulative 9000 give 0, while start 9000 and cumulative 10000 give 1000.
        if (startMileage > lastMileage) {
            tvActualMileage.setText("0");
            // setText on the settlement field fires its own watcher at once, which recomputes the
            // total before the code below runs.
            etSettlementMileage.setText("0");
        } else {
            long actualMileage = lastMileage - startMileage;
            tvActualMileage.setText("" + (actualMileage));
            etSettlementMileage.setText("" + (actualMileage));
        }
        // Recomputes the total with the same formula as the settlement watcher. The settlement
        // text is never empty here because it was just set. With no price, the total stays as the
        // settlement watcher left it.
        if (!TextUtils.isEmpty(etKilometerPrice.getText().toString().trim())) {
            float kilometerPrice = Float.valueOf(etKilometerPrice.getText().toString().trim());
            float paySettlementMileage = Float.valueOf(etSettlementMileage.getText().toString().trim()) * kilometerPrice;
            if (!TextUtils.isEmpty(etServiceCharge.getText().toString().trim())) {
                paySettlementMileage += Float.valueOf(etServiceCharge.getText().toString().trim());
            }
            tvPaySettlementMileage.setText(String.format("%.2f", paySettlementMileage));
        }
    }


    /**
     * 点击加号
     *
     * @param sortableNinePhotoLayout 当前九宫格控件
     * @param view                    对应的view
     * @param position                点击的图片为第几张
     * @param models                  图片的所有数据
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The "add" tile only opens the permission check and the source chooser. Photos reach the
        // grid later, in onActivityResult.
        choicePhotoWrapper();
    }

    /**
     * 调用相册
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        // Location is requested along with storage and camera because the watermark path needs a
        // location fix before it opens its camera.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION};
        // With every permission held, a two-choice dialog offers the camera and the album.
        // Otherwise EasyPermissions asks, and on full grant it calls this method again through
        // @AfterPermissionGranted.
        if (EasyPermissions.hasPermissions(this, perms)) {
            IsFirstConfirmedDialog isFirstConfirmedDialog = new IsFirstConfirmedDialog(this);
            isFirstConfirmedDialog.setTvNoText(getResources().getString(R.string.camera));
            isFirstConfirmedDialog.setTvYesText(getResources().getString(R.string.album));
            isFirstConfirmedDialog.setOnClick(new IsFirstConfirmedDialog.IsOnClickListener() {
                @Override
                public void isOnClick(String flag) {
                    // Flag "1" opens the photo picker. Its result returns under RC_CHOOSE_PHOTO.
                    if ("1".equals(flag)) {
                        // Photos taken inside the picker are written to this folder in external
                        // storage.
                        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
                        // The choice limit is the free space left in the grid, so the grid cannot
                        // overflow. For example, a grid allowing 9 that holds 4 lets the picker
                        // choose 5.
                        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(SubmitRepairOrderAct.this)
                                .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                                .maxChooseCount(snpl_moment_add_photos.getMaxItemCount() - snpl_moment_add_photos.getItemCount()) // 图片选择张数的最大值
                                .selectedPhotos(null) // 当前已选中的图片路径集合
                                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                                .build();
                        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
                    } else if ("0".equals(flag)) {
                        // Flag "0" starts a location fix, which leads to WatermarkCameraActivity.
                        // It needs a car number, because that activity receives it along with the
                        // address.
                        if (!TextUtils.isEmpty(carNumber)) {
                            getCurrentLocationLatLng();
                        } else {
                            MyToastUtils.showShortToast(SubmitRepairOrderAct.this, getResources().getString(R.string.account_no_binding_car));
                        }
                    }
                }
            });
            isFirstConfirmedDialog.show();
        } else {
            // The rationale text is shown by EasyPermissions before the system permission dialog.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照",
                    PRC_PHOTO_PICKER, perms);
        }
    }

    /**
     * 删除的点击事件
     * @param sortableNinePhotoLayout
     * @param view
     * @param position
     * @param model
     * @param models
     */
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The same index is removed from the grid and from listPhoto, so the two stay aligned for
        // uploading.
        snpl_moment_add_photos.removeItem(position);
        listPhoto.remove(position);
    }

    /**
     * 点击图片跳转大图查看的点击事件
     * @param sortableNinePhotoLayout
     * @param view
     * @param position
     * @param model
     * @param models
     */
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview at the tapped index with every current photo marked selected. Its
        // result can remove photos and replaces the grid under RC_PHOTO_PREVIEW.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(snpl_moment_add_photos.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build();
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    /**
     * 图片顺序改变的调用
     * @param sortableNinePhotoLayout
     * @param fromPosition
     * @param toPosition
     * @param models
     */
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // Rebuilt from the grid's reordered models, so photos upload in the order now shown.
        listPhoto.clear();
        listPhoto.addAll(models);
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the photo permission request is reported. The user must tap the add tile again to
        // retry.
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result: the new paths are appended to the grid and to listPhoto in the same
        // order.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            snpl_moment_add_photos.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
            listPhoto.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW && resultCode == RESULT_OK) {
            snpl_moment_add_photos.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
            listPhoto.clear();
            listPhoto.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == WatermarkCameraActivity.REQUEST_CODE && resultCode == WatermarkCameraActivity.RESULT_CODE
                && data != null) {
            // 水印相机返回的图片
            String pictureAddress = data.getStringExtra("picture_address");
            // A watermark photo arrives as a single path under "picture_address". It is wrapped in
            // a list for the grid and appended to listPhoto.
            ArrayList<String> list = new ArrayList<>();
            list.add(pictureAddress);
            snpl_moment_add_photos.addMoreData(list);
            listPhoto.add(pictureAddress);
        }
    }

    /**
     * Index of the next photo to upload. It is set to 0 by the submit dialog, read and incremented
     * on upload threads, and compared with listPhoto.size() to decide whether to upload again or
     * submit.
     */
    private int position = 0;

    /**
     * Last address from a successful location fix. It is passed to WatermarkCameraActivity.
     */
    String locationAddress;

    /**
     * 上传图片
     */
    private void uploadFile1(final String content) {
        // The button stays disabled for the whole upload chain and the submit call. Only
        // uploadFailed and postOrderDone's onError enable it again and restore the normal
        // background; success finishes the screen instead.
        tvApply.setEnabled(false);
        tvApply.setBackgroundResource(R.drawable.bg_00af4d_5);
        // Final because the upload Runnable captures it. It is the compressed copy for large
        // files, otherwise the original.
        final File newFile;
        Thread uploadThread;
        // The first branch clears listImageUrl so a retry does not keep URLs from an earlier
        // partial upload. The else branch differs only in not clearing.
        if (position == 0) {
            listImageUrl.clear();
            File file = new File(listPhoto.get(position));
            long fileSize = file.length();
            // 大于2M时压缩
            int i = (int) fileSize / 1024 / 1024;
            // The size is cut to whole MiB before the test, so only files of 3 MiB or more are
            // compressed. For example, 3,500,000 bytes gives 3 and is compressed, while 3,000,000
            // bytes gives 2 and is sent as is.
            if (i > 2) {
                newFile = CompressHelper.getDefault(getApplicationContext()).compressToFile(file);
            } else {
                newFile = file;
            }
            // The blocking putObject call runs on a new thread, one photo at a time. The next
            // thread starts only after this one's upload returns.
            uploadThread = new Thread(new Runnable() {
                public void run() {
                    try {
                        long time = System.currentTimeMillis();
                        time = time + 1;
                        // The object key joins the logged-in phone and the current millisecond
                        // time plus one, under the mobile/ folder, and ends in .png.
                        final String imagePath = "mobile/" + SpUserUtil.getLoginPhone() + time + ".png";
                        // Uploads the file under that key to the "iapi" bucket. The returned
                        // result is logged as JSON.
                        Log.i("tag", GsonUtils.bean2Json(DriverUtils.getObsClient().putObject("iapi", imagePath, newFile)));
                        // The stored URL is a fixed prefix plus the same key.
                        final String url = "https://img.carservice.example/" + imagePath;
                        // URLs are added in listPhoto order because each upload finishes before
                        // the next begins.
                        listImageUrl.add(url);
                        // Advancing and then comparing with the list size decides between another
                        // uploadFile1 call, which spawns the next thread, and submitting the
                        // order.
                        position++;
                        if (position < listPhoto.size()) {
                            uploadFile1(content);
                        } else {
                            // Only submit mode ("0") sends the order once the last photo is up.
                            // The field values are read at this moment, not when the dialog was
                            // confirmed.
                            if (!TextUtils.isEmpty(flagStatue)) {
                                if ("0".equals(flagStatue)) {
                                    postOrderDone(orderId, repairPartsDoneBeanList, listImageUrl, etMaintainMileage.getText().toString().trim(), content,
                                            etKilometerPrice.getText().toString().trim(),
                                            etStartMileage.getText().toString().trim(),
                                            etMaintainMileage.getText().toString().trim(),
                                            etSettlementMileage.getText().toString().trim(),
                                            etServiceCharge.getText().toString().trim());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception in compression-independent upload work stops the chain
                        // here. uploadFailed gets the button, and no order is sent.
                        Log.i("tag", String.valueOf(e.getMessage()));
                        uploadFailed(tvApply);
                    }
                }
            });
            uploadThread.start();
        } else if (position < listPhoto.size()) {
            File file = new File(listPhoto.get(position));
            long fileSize = file.length();
            // 大于2M时压缩
            int i = (int) fileSize / 1024 / 1024;
            if (i > 2) {
                // Same 3 MiB compression rule as the first photo.
                newFile = CompressHelper.getDefault(getApplicationContext()).compressToFile(file);
            } else {
                newFile = file;
            }
            // Same upload steps as the first branch. The recursion continues until position
            // reaches the list size.
            uploadThread = new Thread(new Runnable() {
                public void run() {
                    try {
                        long time = System.currentTimeMillis();
                        time = time + 1;
                        final String imagePath = "mobile/" + SpUserUtil.getLoginPhone() + time + ".png";
                        Log.i("tag", GsonUtils.bean2Json(DriverUtils.getObsClient().putObject("iapi", imagePath, newFile)));
                        final String url = "https://img.carservice.example/" + imagePath;
                        listImageUrl.add(url);
                        // Each finished upload advances the shared index by exactly one.
                        position++;
                        if (position < listPhoto.size()) {
                            uploadFile1(content);
                        } else {
                            if (!TextUtils.isEmpty(flagStatue)) {
                                if ("0".equals(flagStatue)) {
                                    // Reached after the last photo in the chain, with every URL
                                    // collected.
                                    postOrderDone(orderId, repairPartsDoneBeanList, listImageUrl, etMaintainMileage.getText().toString().trim(), content,
                                            etKilometerPrice.getText().toString().trim(),
                                            etStartMileage.getText().toString().trim(),
                                            etMaintainMileage.getText().toString().trim(),
                                            etSettlementMileage.getText().toString().trim(),
                                            etServiceCharge.getText().toString().trim());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure on any later photo also ends the chain without submitting.
                        Log.i("tag", String.valueOf(e.getMessage()));
                        uploadFailed(tvApply);
                    }
                }
            });
            uploadThread.start();
        }
    }

    /**
     * 提交竣工单
     */
    public void postOrderDone(String order_id, List<RepairPartsDoneBean> order_info, List<String> order_imgs, String real_mileage, String remark,
                              String kilometer_price, String last_mileage, String mileage, String payable_mileage, String other_payable) {
        // Forwards the order to StationManager. Callers pass the start mileage as last_mileage,
        // the cumulative mileage as mileage, the settlement mileage as payable_mileage and the
        // other receivable as other_payable.
        StationManager.getStationManager().postOrderDone(order_id, order_info, order_imgs, remark, kilometer_price, last_mileage, mileage, payable_mileage, other_payable,
                new ResultCallback<ResultBean<ApplyDriverInformationBean>>() {
                    @Override
                    public void onError(int status, String errorMsg) {
                        // A server message, if any, is shown. The progress dialog goes and the
                        // button is restored so the user can submit again.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            MyToastUtils.showShortToast(SubmitRepairOrderAct.this, errorMsg);
                        }
                        dismissProgress();
                        tvApply.setEnabled(true);
                        tvApply.setBackgroundResource(R.drawable.bg_green_5);
                    }

                    @Override
                    public void onResponse(ResultBean<ApplyDriverInformationBean> response) {
                        // On success the progress dialog closes, the success screen opens with
                        // "2", and this screen finishes, so the button is never re-enabled.
                        dismissProgress();
                        MyToastUtils.showShortToast(SubmitRepairOrderAct.this, getResources().getString(R.string.submit_success_tips));
                        SubmittedSuccessfullyAct.actionStart(SubmitRepairOrderAct.this, "2");
                        finish();
                    }

                    @Override
                    public void onTokenError() {
                        // An expired login shows a prompt whose button leads to the login screen.
                        // The button state is left unchanged.
                        dismissProgress();
                        showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                                                  @Override
                                                  public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                      IntentUtil.intentLogin(SubmitRepairOrderAct.this);
                                                  }
                                              }, getResources().getString(R.string.warm_prompt),
                                getResources().getString(R.string.logon_failure));
                    }
                });
    }

    /**
     * 确认竣工单
     */
    public void postOrderConfirm(String order_id, List<RepairPartsDoneBean> order_info, List<String> order_imgs, String remark,
                                 String kilometer_price, String last_mileage, String mileage, String payable_mileage, String other_payable) {
        // Same request shape as postOrderDone, without the uploaded-photo step.
        StationManager.getStationManager().postOrderConfirm(order_id, order_info, order_imgs, remark, kilometer_price, last_mileage,
                mileage, payable_mileage, other_payable, new ResultCallback<ResultBean<ApplyDriverInformationBean>>() {
                    @Override
                    public void onError(int status, String errorMsg) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            MyToastUtils.showShortToast(SubmitRepairOrderAct.this, errorMsg);
                        }
                        // Only the progress dialog is dismissed, because this path never disables
                        // the button.
                        dismissProgress();
                    }

                    @Override
                    public void onResponse(ResultBean<ApplyDriverInformationBean> response) {
                        // Success leaves in the same way as submit mode: a toast, the success
                        // screen with "2", then finish.
                        dismissProgress();
                        MyToastUtils.showShortToast(SubmitRepairOrderAct.this, getResources().getString(R.string.submit_success_tips));
                        SubmittedSuccessfullyAct.actionStart(SubmitRepairOrderAct.this, "2");
                        finish();
                    }

                    @Override
                    public void onTokenError() {
                        // Same login-expiry handling as postOrderDone.
                        dismissProgress();
                        showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                                                  @Override
                                                  public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                      IntentUtil.intentLogin(SubmitRepairOrderAct.this);
                                                  }
                                              }, getResources().getString(R.string.warm_prompt),
                                getResources().getString(R.string.logon_failure));
                    }
                });
    }

    /**
     * Created fresh by each getCurrentLocationLatLng call, stopped in onPause and destroyed in
     * onDestroy.
     */
    AMapLocationClient mLocationClient = null;

    /**
     * Options rebuilt alongside each new client.
     */
    AMapLocationClientOption mLocationOption = null;

    /**
     * Each successful fix with a non-empty address opens WatermarkCameraActivity with the car
     * number and that address.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null location is ignored. A non-zero error code is only logged, so the user gets
            // no camera and no toast.
            if (null != amapLocation) {
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                    amapLocation.getLatitude();//获取纬度
                    amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息
                    // The address is the only value kept from the fix. It is what the watermark
                    // camera receives.
                    locationAddress = amapLocation.getAddress();  //地址
                    if (!TextUtils.isEmpty(locationAddress)) {
                        WatermarkCameraActivity.actionStart(SubmitRepairOrderAct.this, carNumber, locationAddress);
                    } else {
                        // A fix without an address is treated as a failed location, and the user
                        // is asked to try again.
                        MyToastUtils.showShortToast(SubmitRepairOrderAct.this, "定位不成功，请重新定位");
                    }
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息，详见文档错误码表。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Read from the Intent in onCreate. The watermark path requires it to be non-empty before it
     * starts locating.
     */
    private String carNumber;  //车牌号

    /**
     * Default start mileage, replaced in onCreate by the extra.
     */
    private String startMileage = "0";

    /**
     * Default unit price, replaced in onCreate by the extra.
     */
    private String kilometerPrice = "0.00";

    /**
     * Default settlement mileage, replaced in onCreate by the extra.
     */
    private String kilometerMileage = "0";

    /**
     * 开启定位服务
     */
    private void getCurrentLocationLatLng() {
        // Any earlier client is destroyed before a new one is made, so repeated taps do not leave
        // several clients delivering fixes.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //声明AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Requests fixes every 3500 ms in high-accuracy mode.
        mLocationOption.setInterval(3500);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops locating while the screen is paused, including while WatermarkCameraActivity is in
        // front.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client and its service when the screen goes away.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();//销毁定位客户端，同时销毁本地定位服务。
        }
    }
}
