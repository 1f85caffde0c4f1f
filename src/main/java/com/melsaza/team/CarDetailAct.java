/*
 * Shows one vehicle's record screen. onCreate reads the vehicle id from the launching Intent,
 * attaches the driver and maintenance lists to their adapters, and requests the detail from
 * TeamManager. The response then fills the text views, the QR image, two cached flags and both
 * lists. The is_operate field, set only in bindView, is shared state that gates driver deletion,
 * the toolbar popup and both edit buttons: when it equals "2" a toast replaces the action, and
 * otherwise, including before any response arrives, the action goes ahead. Deleting a driver calls
 * the server first and removes the local row only after a successful reply.
 */
package com.melsaza.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.adapter.CurrentDriveAdapter;
import com.melsaza.adapter.MaintenanceRecordAdapter;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.CarDetailBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.config.ServerSetting;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.PicSmShowDialog;
import com.melsaza.widget.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆档案
 */
public class CarDetailAct extends BaseActivity {
    /**
     * Intent extra key. actionStart writes the vehicle id under it and onCreate reads it back, so
     * both sides must use this constant.
     */
    public static final String AUTO_ID = "auto_id";
    @BindView(R.id.tvRouteLine)
    TextView tvRouteLine;

    @BindView(R.id.tvVehicleModels)
    TextView tvVehicleModels;

    @BindView(R.id.tvCarNo)
    TextView tvCarNo;

    @BindView(R.id.tvVehicleBrand)
    TextView tvVehicleBrand;

    @BindView(R.id.tvOwnerVehicle)
    TextView tvOwnerVehicle;

    @BindView(R.id.tvChassisNumber)
    TextView tvChassisNumber;

    @BindView(R.id.tvEngineNumber)
    TextView tvEngineNumber;

    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;

    @BindView(R.id.tvRepair)
    TextView tvRepair;

    @BindView(R.id.tvMaintenance)
    TextView tvMaintenance;

    @BindView(R.id.tvCarColor)
    TextView tvCarColor;

    @BindView(R.id.tvFuelType)
    TextView tvFuelType;

    @BindView(R.id.tvCurrentMileage)
    TextView tvCurrentMileage;

    @BindView(R.id.recyclerCurrentDrive)
    RecyclerView recyclerCurrentDrive;

    /**
     * Backing list owned by the activity and handed to currentDriveAdapter. bindView and
     * getAutoDelDriver change it in place and then notify the adapter, so the field must never be
     * given a new list object or the adapter would keep showing the old one.
     */
    private List<CarDetailBean.CurrentDriverBean> currentDriverBeanList = new ArrayList<>();
    public CurrentDriveAdapter currentDriveAdapter;

    @BindView(R.id.recyclerMaintenanceRecord)
    RecyclerView recyclerMaintenanceRecord;
    /**
     * Created in onCreate before the first request, so it already exists when a response calls
     * notifyDataSetChanged on it.
     */
    public MaintenanceRecordAdapter maintenanceRecordAdapter;
    /**
     * Shared with maintenanceRecordAdapter in the same way as the driver list. The item click
     * listener indexes into it by adapter position.
     */
    private List<CarDetailBean.MaintenanceRecordBean> maintenanceRecordBeanList = new ArrayList<>();

    @BindView(R.id.tvVehicleFileNumber)
    TextView tvVehicleFileNumber;

    @BindView(R.id.tvRegistrationDate)
    TextView tvRegistrationDate;

    @BindView(R.id.tvValidTerm)
    TextView tvValidTerm;

    @BindView(R.id.tvAuthorizedStrength)
    TextView tvAuthorizedStrength;

    @BindView(R.id.tvPrepareQuality)
    TextView tvPrepareQuality;

    @BindView(R.id.tvLicenseRemark)
    TextView tvLicenseRemark;

    @BindView(R.id.tvInspectionRecords)
    TextView tvInspectionRecords;
    /**
     * Vehicle id taken from the Intent extra. It is null if the screen was started without one,
     * and it is passed as is to every request and child screen.
     */
    private String autoId;
    /**
     * Copied from the last response's base section in bindView and false until then. It is
     * forwarded to CreateWorkOrderAct from the popup's tvApplyMessageSet entry.
     */
    private boolean isTrusteeship_maintain_id;//是否托管维修保养
    /**
     * Also copied in bindView. It is forwarded from the popup's tvMaintenance entry.
     */
    private boolean isTrusteeship_repair_id;//是否托管报修
    @BindView(R.id.tvLicenseVehicleModels)
    TextView tvLicenseVehicleModels;
    @BindView(R.id.tvEditCarLicense)
    TextView tvEditCarLicense;
    @BindView(R.id.tvEditRoute)
    TextView tvEditRoute;
    /**
     * Null until a response with a base section arrives. Every gate treats null or empty the same
     * as any value other than "2" and lets the action proceed.
     */
    private String is_operate;

    /**
     * Static launcher that packs auto_id under AUTO_ID. It uses the caller's context and does not
     * request a result.
     */
    public static void actionStart(Context context, String auto_id) {
        Intent intent = new Intent(context, CarDetailAct.class);
        intent.putExtra(AUTO_ID, auto_id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_car_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before getCarDetail below, which sends this id.
        autoId = getIntent().getStringExtra(AUTO_ID);
        setTitle(getResources().getString(R.string.title_car_detail));
        // The adapters are bound before the request goes out, so a fast response can safely notify
        // them.
        currentDriveAdapter = new CurrentDriveAdapter(this, currentDriverBeanList);
        recyclerCurrentDrive.setLayoutManager(new LinearLayoutManager(this));
        recyclerCurrentDrive.setAdapter(currentDriveAdapter);

        maintenanceRecordAdapter = new MaintenanceRecordAdapter(this, maintenanceRecordBeanList);
        recyclerMaintenanceRecord.setLayoutManager(new LinearLayoutManager(this));
        recyclerMaintenanceRecord.setAdapter(maintenanceRecordAdapter);
        maintenanceRecordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view,final int position) {
                // Opens the order detail for the tapped record. The position must still be valid
                // in maintenanceRecordBeanList, which only bindView replaces.
                TeamMaintenanceOrderDetailAct.actionStart(CarDetailAct.this,maintenanceRecordBeanList.get(position).getOrder_id());
            }

            @Override
            public void onItemLongClick(View view,int position) {

            }
        });
        // The detail is fetched once here. Afterwards it is fetched again only from
        // onActivityResult.
        getCarDetail(autoId);
        // Row delete handler with the same is_operate gate as the toolbar and edit buttons. Both
        // allowed branches build an identical confirmation dialog.
        currentDriveAdapter.setOnDelete(new CurrentDriveAdapter.OnDeleteListener() {
            @Override
            public void onDelete(final int position) {
                if (!TextUtils.isEmpty(is_operate)) {
                    if ("2".equals(is_operate)) {
                        MyToastUtils.showShortToast(CarDetailAct.this, getResources().getString(R.string.car_rent_no_operate));
                    } else {
                        // The confirm listener is attached after construction. When confirmed, it
                        // reads the driver at the position captured at tap time.
                        DialogHelper dialogHelper = new DialogHelper(CarDetailAct.this, DialogHelper.DELETE_DRIVER, "");
                        dialogHelper.setOnComfirmClickListener(new DialogHelper.OnComfirmClickListener() {
                            @Override
                            public void onclick() {
                                // Concatenating with "" turns the driver id into the String that
                                // the request takes.
                                getAutoDelDriver(currentDriverBeanList.get(position).getDriver_id() + "", autoId, position);
                            }
                        });
                    }
                } else {
                    DialogHelper dialogHelper = new DialogHelper(CarDetailAct.this, DialogHelper.DELETE_DRIVER, "");
                    dialogHelper.setOnComfirmClickListener(new DialogHelper.OnComfirmClickListener() {
                        @Override
                        public void onclick() {
                            getAutoDelDriver(currentDriverBeanList.get(position).getDriver_id() + "", autoId, position);
                        }
                    });
                }
            }
        });


        // Toolbar right button that opens the operation popup under the tapped view, unless
        // is_operate is "2".
        setRightOnClick(getResources().getString(R.string.operate), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(is_operate)) {
                    if ("2".equals(is_operate)) {
                        MyToastUtils.showShortToast(CarDetailAct.this, getResources().getString(R.string.car_rent_no_operate));
                    } else {
                        showPopupWindow(v);
                    }
                } else {
                    showPopupWindow(v);
                }

            }
        });


    }

    @OnClick({R.id.tvEditCarLicense, R.id.tvEditRoute})
    public void clickEnter(View view) {
        // Both edit buttons pass autoId to their target screen and share the is_operate gate,
        // where only "2" blocks with a toast.
        switch (view.getId()) {
            case R.id.tvEditCarLicense:
                if (!TextUtils.isEmpty(is_operate)) {
                    if ("2".equals(is_operate)) {
                        MyToastUtils.showShortToast(CarDetailAct.this, getResources().getString(R.string.car_rent_no_operate));
                    } else {
                        VehicleLicenseAct.actionStart(this, autoId);
                    }
                } else {
                    VehicleLicenseAct.actionStart(this, autoId);
                }
                break;
            case R.id.tvEditRoute:
                if (!TextUtils.isEmpty(is_operate)) {
                    if ("2".equals(is_operate)) {
                        MyToastUtils.showShortToast(CarDetailAct.this, getResources().getString(R.string.car_rent_no_operate));
                    } else {
                        RouteBindingAct.actionStart(this, autoId);
                    }
                } else {
                    RouteBindingAct.actionStart(this, autoId);
                }

                break;
        }

    }

    /**
     * 获取车辆信息
     */
    public void getCarDetail(String auto_id) {
        // The progress indicator is shown here, and each of the three callbacks dismisses it
        // first.
        showProgress(getResources().getString(R.string.date_loading));
        TeamManager.getTeamManager().getCarDetail(auto_id, new ResultCallback<ResultBean<CarDetailBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                // An error with an empty message closes the progress indicator silently and leaves
                // the screen as it was.
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(CarDetailAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<CarDetailBean> response) {
                dismissProgress();
                // A null response or null data leaves every view unchanged and shows no message.
                if (response != null && response.getData() != null) {
                    CarDetailBean carDetailBean = response.getData();
                    bindView(carDetailBean);
                }
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                // On a token error, a dialog whose confirm button sends the user to the login
                // screen.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(CarDetailAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * 数据绑定ui
     */
    public void bindView(CarDetailBean carDetailBean) {
        // Each empty field is written as "" rather than skipped, so a refreshed response clears
        // any value shown before.
        if (carDetailBean.getBase() != null) {
            final CarDetailBean.CarbasicInformationBean carbasicInformationBean = carDetailBean.getBase();
            if (!TextUtils.isEmpty(carbasicInformationBean.getAuto_number())) {
                tvCarNo.setText(carbasicInformationBean.getAuto_number());
            } else {
                tvCarNo.setText("");
            }
            if (!TextUtils.isEmpty(carbasicInformationBean.getAuto_driver_group_name())) {
                tvRouteLine.setText(carbasicInformationBean.getAuto_driver_group_name());
            } else {
                tvRouteLine.setText("");
            }
            if (!TextUtils.isEmpty(carbasicInformationBean.getAuto_style())) {
                tvVehicleModels.setText(carbasicInformationBean.getAuto_style());
            } else {
                tvVehicleModels.setText("");
            }
            if (!TextUtils.isEmpty(carbasicInformationBean.getAuto_serie())) {
                tvVehicleBrand.setText(carbasicInformationBean.getAuto_serie());
            } else {
                tvVehicleBrand.setText("");
            }
            if (!TextUtils.isEmpty(carbasicInformationBean.getAuto_have())) {
                tvOwnerVehicle.setText(carbasicInformationBean.getAuto_have());
            } else {
                tvOwnerVehicle.setText("");
            }
            if (!TextUtils.isEmpty(carbasicInformationBean.getAuto_vin())) {
                tvChassisNumber.setText(carbasicInformationBean.getAuto_vin());
            } else {
                tvChassisNumber.setText("");
            }
            if (!TextUtils.isEmpty(carbasicInformationBean.getAuto_engine_num())) {
                tvEngineNumber.setText(carbasicInformationBean.getAuto_engine_num());
            } else {
                tvEngineNumber.setText("");
            }


            if (!TextUtils.isEmpty(carbasicInformationBean.getAuto_color())) {
                tvCarColor.setText(carbasicInformationBean.getAuto_color());
            } else {
                tvCarColor.setText("");
            }


            if (!TextUtils.isEmpty(carbasicInformationBean.getAuto_fuel_type())) {
                tvFuelType.setText(carbasicInformationBean.getAuto_fuel_type());
            } else {
                tvFuelType.setText("");
            }

            if (!TextUtils.isEmpty(carbasicInformationBean.getAuto_current_mileage())) {
                tvCurrentMileage.setText(carbasicInformationBean.getAuto_current_mileage());
            } else {
                tvCurrentMileage.setText("");
            }
            // The badge visibility and the cached flag come from the same getter, so the popup's
            // new-order call matches what the screen shows.
            if (carbasicInformationBean.isTrusteeship_repair_id()) {
                tvRepair.setVisibility(View.VISIBLE);
            } else {
                tvRepair.setVisibility(View.GONE);
            }
            isTrusteeship_repair_id = carbasicInformationBean.isTrusteeship_repair_id();

            if (carbasicInformationBean.isTrusteeship_maintain_id()) {
                tvMaintenance.setVisibility(View.VISIBLE);
            } else {
                tvMaintenance.setVisibility(View.GONE);
            }
            isTrusteeship_maintain_id = carbasicInformationBean.isTrusteeship_maintain_id();

            // The QR image is loaded through Glide with the application context, from the address
            // that ServerSetting.map builds out of auto_qrcode.
            Glide.with(getApplicationContext()).load(ServerSetting.map(carbasicInformationBean.getAuto_qrcode())).into(ivQrCode);

            ivQrCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The zoom dialog receives the raw auto_qrcode value, not the mapped address
                    // used for the thumbnail.
                    PicSmShowDialog dialog = new PicSmShowDialog(CarDetailAct.this, carbasicInformationBean.getAuto_qrcode());
                    dialog.show();
                }
            });
            // is_operate is refreshed here, and only when a base section is present. The driver
            // loop below reads it, so this must run first.
            is_operate = carDetailBean.getBase().getIs_operate();
            // Only "2" greys both edit buttons, which then show a toast instead of opening their
            // screens.
            if (!TextUtils.isEmpty(is_operate) && "2".equals(is_operate)) {
                tvEditRoute.setBackgroundColor(getResources().getColor(R.color.c_line));
                tvEditCarLicense.setBackgroundColor(getResources().getColor(R.color.c_line));
            }


        }

        // The license section follows the same rule: each empty field is cleared to "".
        if (carDetailBean.getLicense() != null) {
            CarDetailBean.LicenseBean licenseBean = carDetailBean.getLicense();
            if (!TextUtils.isEmpty(licenseBean.getLicense_num())) {
                tvVehicleFileNumber.setText(licenseBean.getLicense_num());
            } else {
                tvVehicleFileNumber.setText("");
            }
            if (!TextUtils.isEmpty(licenseBean.getLicense_sign_date())) {
                tvRegistrationDate.setText(licenseBean.getLicense_sign_date());
            } else {
                tvRegistrationDate.setText("");
            }
            if (!TextUtils.isEmpty(licenseBean.getLicense_expire_date())) {
                tvValidTerm.setText(licenseBean.getLicense_expire_date());
            } else {
                tvValidTerm.setText("");
            }
            if (!TextUtils.isEmpty(licenseBean.getLicense_people_num())) {
                tvAuthorizedStrength.setText(licenseBean.getLicense_people_num());
            } else {
                tvAuthorizedStrength.setText("");
            }
            if (!TextUtils.isEmpty(licenseBean.getLicense_curb_weight())) {
                tvPrepareQuality.setText(licenseBean.getLicense_curb_weight());
            } else {
                tvPrepareQuality.setText("");
            }
            if (!TextUtils.isEmpty(licenseBean.getLicense_remark())) {
                tvLicenseRemark.setText(licenseBean.getLicense_remark());
            } else {
                tvLicenseRemark.setText("");
            }
            if (!TextUtils.isEmpty(licenseBean.getLicense_inspection_record())) {
                tvInspectionRecords.setText(licenseBean.getLicense_inspection_record());
            } else {
                tvInspectionRecords.setText("");
            }

        }


        // The driver list is replaced whenever the response carries one, even an empty one. A
        // missing list keeps the rows already shown.
        if (carDetailBean.getDrivers() != null) {
            currentDriverBeanList.clear();
            for (int i = 0; i < carDetailBean.getDrivers().size(); i++) {
                // Each driver row is stamped with the is_operate from this same response, because
                // the base section was handled above. For example, a response with is_operate "2"
                // and three drivers gives all three rows "2".
                carDetailBean.getDrivers().get(i).setIs_operate(is_operate);
                currentDriverBeanList.add(carDetailBean.getDrivers().get(i));
            }
            currentDriveAdapter.notifyDataSetChanged();
        }

        // Same rule as drivers: a missing list keeps the previous records.
        if (carDetailBean.getMaintain_orders() != null) {
            maintenanceRecordBeanList.clear();
            maintenanceRecordBeanList.addAll(carDetailBean.getMaintain_orders());
            maintenanceRecordAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fetches again only when both codes match RouteBindingAct's constants. Any other result
        // leaves the screen as shown.
        if (requestCode == RouteBindingAct.REQUEST && resultCode == RouteBindingAct.RESULT) {
            getCarDetail(autoId);
        }
    }

    //获取删除驾驶记录
    public void getAutoDelDriver(String driver_id, String auto_id, final int position) {
        showProgress(getResources().getString(R.string.date_loading));
        // The request sends the driver id and the screen's autoId field.
        TeamManager.getTeamManager().getAutoDelDriver(driver_id, autoId, new ResultCallback<ResultBean<CarDetailBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(CarDetailAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<CarDetailBean> response) {
                dismissProgress();
                // The local row is removed only after a reply that carries data. A failure leaves
                // the list untouched.
                if (response != null && response.getData() != null) {
                    MyToastUtils.showShortToast(CarDetailAct.this, getResources().getString(R.string.unbinding_driver_success));
                    // The bounds check skips the removal when the list has shrunk below the
                    // captured index. For example, position 3 with three rows left removes
                    // nothing.
                    if (currentDriverBeanList.size() > position) {
                        currentDriverBeanList.remove(position);
                        currentDriveAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(CarDetailAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * Builds a new popup on each call from its own layout. Its tvMaintenance is a local view
     * separate from the activity's badge of the same name.
     */
    public void showPopupWindow(View v) {
        // Inflated without a parent, because the PopupWindow supplies the window and size. Both
        // dimensions are WRAP_CONTENT.
        View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_operation, null);
        TextView tvMaintenance = (TextView) popupView.findViewById(R.id.tvMaintenance);
        TextView tvApplyMessageSet = (TextView) popupView.findViewById(R.id.tvApplyMessageSet);
        //设置popupWindow里的按钮的事件
        final PopupWindow window = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvApplyMessageSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new work order for this vehicle with type "2" and the maintenance flag
                // cached by bindView, then closes the popup.
                CreateWorkOrderAct.actionStart(CarDetailAct.this, "autoCreate", autoId, "2",isTrusteeship_maintain_id);
                window.dismiss();
            }
        });

        tvMaintenance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same call with type "1" and the repair flag, so each entry pairs its type
                // with a different cached flag.
                CreateWorkOrderAct.actionStart(CarDetailAct.this, "autoCreate", autoId, "1",isTrusteeship_repair_id);
                window.dismiss();
            }
        });

        // With focus enabled and outside touches allowed, a tap outside the popup or the back key
        // dismisses it.
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();
        // The x offset is half the anchor's width minus half the content's measured width. For
        // example, a 200px anchor and 120px content give 100 − 60 = 40px.
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // getContentView is popupView, measured just above. Without that measure, getMeasuredWidth
        // would still be zero before the first layout and the popup would start at the anchor's
        // middle.
        window.showAsDropDown(v, v.getWidth() / 2 - window.getContentView().getMeasuredWidth() / 2, 0);


    }


}
