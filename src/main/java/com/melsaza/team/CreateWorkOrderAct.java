/*
 * Collects the fields for a new maintenance or repair work order and hands the assembled order to
 * the next screen. A caller starts it with actionStart (a fresh order for one car) or
 * actionRestart (pre-filled from an earlier order). onCreate reads the extras, then starts two
 * TeamManager requests: getCarDetail fills the car and driver data through bindView, and
 * getServerStations fills the service-station picker. Pickers, dialogs and the results of child
 * screens in onActivityResult update the shared selection fields. The next-step click checks those
 * fields in a fixed order, builds a CreateOrderBean, and moves on either through
 * getMaintainProject (maintenance) or directly to the content-filling screen (repair).
 */
package com.melsaza.team;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.amap.api.services.core.PoiItem;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.activity.MapLocationAct;
import com.melsaza.bean.BaseBean;
import com.melsaza.bean.CarDetailBean;
import com.melsaza.bean.CreateOrderBean;
import com.melsaza.bean.DriverOrderDetailBean;
import com.melsaza.bean.OrderMaintainProjectBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.SecondStationBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.DateUtil;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.dialog.DialogHelper;
import com.melsaza.widget.dialog.IsFirstConfirmedDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

//创建维护订单
public class CreateWorkOrderAct extends BaseActivity {

    //用于区分自动保养和普通创建工单的跳转
    public static final String AUTO_ID = "auto_id";
    /**
     * Intent extra keys. JUMP_FLAG holds "autoCreate" or "againCreate" and picks the branch in
     * onCreate; AUTO_ID, ORDER_TYPE and IS_TRUSTEESHIP_MAINTAIN are read only on the "autoCreate"
     * path.
     */
    public static final String JUMP_FLAG = "jump_flag";
    public static final String ORDER_TYPE = "order_type";
    /**
     * Key for the earlier order that actionRestart passes as a parcelable; it is read only on the
     * "againCreate" path.
     */
    public static final String DRIVER_ORDER_DETAIL_BEAN = "driver_order_detail_bean";
    public static final String IS_TRUSTEESHIP_MAINTAIN = "isTrusteeship_maintain";
    //车辆信息
    @BindView(R.id.tvCarNo)
    TextView tvCarNo;
    @BindView(R.id.tvVehicleModel)
    TextView tvVehicleModel;
    @BindView(R.id.tvVehicleType)
    TextView tvVehicleType;
    @BindView(R.id.tvVehicleBrand)
    TextView tvVehicleBrand;
    @BindView(R.id.tvBrand)
    TextView tvBrand;
    /**
     * Car details from getCarDetail; it stays null until that response arrives, and the next-step
     * check refuses to build an order while it is null.
     */
    private CarDetailBean carDetailBean;

    //车辆联系人
    @BindView(R.id.tvCarContact)
    TextView tvCarContact;
    //车辆联系人电话
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    //挂车
    @BindView(R.id.tvTrailer)
    TextView tvTrailer;
    //服务站
    @BindView(R.id.tvSelectServiceStation)
    TextView tvSelectServiceStation;
    //车辆位置
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    //车辆里程
    @BindView(R.id.etMileage)
    EditText etMileage;
    //订单类型
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.rlIsMileageSettlement)
    RelativeLayout rlIsMileageSettlement;
    @BindView(R.id.tvIsMileageSettlement)
    TextView tvIsMileageSettlement;
    @BindView(R.id.rlIsFirstConfirmed)
    RelativeLayout rlIsFirstConfirmed;
    //是否首保
    @BindView(R.id.tvIsFirstConfirmed)
    TextView tvIsFirstConfirmed;
    /**
     * Sent as is_first: "1" for a first maintenance and "0" otherwise. It also becomes the m_type
     * argument of getMaintainProject.
     */
    private String flagIsFirstConfirm = "0";
    @BindView(R.id.rlSecondService)
    RelativeLayout rlSecondService;
    //二级服务站
    @BindView(R.id.tvSecondService)
    TextView tvSecondService;
    //维护方式
    @BindView(R.id.tvServiceMode)
    TextView tvServiceMode;
    /**
     * Sent as maintain_way. "1" means the car goes to the service station and "2" means service at
     * the customer; the dialog's "0" answer maps to "2".
     */
    private String flagServiceMode = "1";
    //维护时间
    @BindView(R.id.tvData)
    TextView tvData;
    //维护备注
    @BindView(R.id.etNote)
    EditText etNote;
    //经度
    private String longitude;
    //纬度
    private String latitude;
    private String orderType;
    /**
     * Lower bound for the mileage the user may enter, stored as text. With a stored value of
     * "12000", entering 11999.5 is refused and 12000 is accepted. It stays "0" when neither the
     * car nor the earlier order supplies a mileage.
     */
    private String autoCurrentMileage = "0";
    /**
     * Sent as timeout_id. It is "0" for a fresh order and the earlier order's id when restarting.
     */
    public String orderId;
    /**
     * Id of the selected first-level service station. The next step cannot continue while it is
     * empty.
     */
    public String serviceId;
    /**
     * Company of the car, taken from the car details and passed to the trailer picker.
     */
    public String companyId;
    private String carId;
    // 1报销  2里程结算
    private String payableType = "1";

    /**
     * Starts a fresh order for one car. jumpFlag has to be "autoCreate" for onCreate to read the
     * other extras.
     */
    public static void actionStart(Context context, String jumpFlag, String auto_id, String orderType, boolean isTrusteeship_maintain) {
        Intent intent = new Intent(context, CreateWorkOrderAct.class);
        intent.putExtra(JUMP_FLAG, jumpFlag);
        intent.putExtra(AUTO_ID, auto_id);
        intent.putExtra(ORDER_TYPE, orderType);
        intent.putExtra(IS_TRUSTEESHIP_MAINTAIN, isTrusteeship_maintain);
        context.startActivity(intent);
    }

    /**
     * Restarts from an earlier order. jumpFlag has to be "againCreate" for onCreate to unpack
     * driverOrderDetailBean.
     */
    public static void actionRestart(Context context, String jumpFlag, DriverOrderDetailBean driverOrderDetailBean) {
        Intent intent = new Intent(context, CreateWorkOrderAct.class);
        intent.putExtra(JUMP_FLAG, jumpFlag);
        intent.putExtra(DRIVER_ORDER_DETAIL_BEAN, driverOrderDetailBean);
        context.startActivity(intent);
    }

    /**
     * The station and contact pickers stay null until their lists first arrive. The click handlers
     * open them only when the backing list is non-empty, and each list is filled just before its
     * picker is built.
     */
    private TimePickerView pvTime;
    private OptionsPickerView pvServiceStation;
    private OptionsPickerView pvCarContact;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_create_work_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.create_order));
        Intent intent = getIntent();
        // Fresh order: the car id, order type and trusteeship flag all come from the intent
        // extras.
        if ("autoCreate".equals(intent.getStringExtra(JUMP_FLAG))) {
            carId = intent.getStringExtra(AUTO_ID);
            orderType = intent.getStringExtra(ORDER_TYPE);
            isTrusteeship_maintain = intent.getBooleanExtra(IS_TRUSTEESHIP_MAINTAIN, false);
            if (!TextUtils.isEmpty(orderType)) {
                //2保养 1维修
                if ("2".equals(orderType)) {
                    tvType.setText(getResources().getString(R.string.maintenance));
                    // For trusteeship maintenance, settlement defaults to mileage settlement ("2")
                    // and the row is shown. Otherwise the row is hidden and payableType keeps its
                    // default "1" (reimbursement).
                    if (isTrusteeship_maintain) {
                        rlIsMileageSettlement.setVisibility(View.VISIBLE);
                        tvIsMileageSettlement.setText(getResources().getString(R.string.mileage_settlement));
                        payableType = "2";
                    } else {
                        rlIsMileageSettlement.setVisibility(View.GONE);
                    }
                } else if ("1".equals(orderType)) {
                    tvType.setText(getResources().getString(R.string.repair));
                    // For repair orders the first-maintenance and settlement rows are hidden, so
                    // flagIsFirstConfirm stays "0" and payableType stays "1".
                    rlIsFirstConfirmed.setVisibility(View.GONE);
                    rlIsMileageSettlement.setVisibility(View.GONE);
                }
            }
            getCarDetail(carId);
            tvData.setText(getTime(new Date(System.currentTimeMillis())));
            orderId = "0";
        } else if ("againCreate".equals(intent.getStringExtra(JUMP_FLAG))) {
            // Restart: everything is copied from the earlier order's base data. When that base is
            // null, no field is filled and getCarDetail is not called. A non-null
            // driverOrderDetailBean also changes how bindView and getServerStations fill defaults.
            driverOrderDetailBean = intent.getParcelableExtra(DRIVER_ORDER_DETAIL_BEAN);
            BaseBean baseBean = driverOrderDetailBean.getBase();
            if (baseBean != null) {
                orderId = baseBean.getOrder_id();
                orderType = baseBean.getOrder_type();
                carId = baseBean.getAuto_id();
                // The contact is restored from the earlier order. bindView leaves it unchanged on
                // this path and only loads the picker choices.
                intent_driver_id = baseBean.getDriver_id();
                intent_contact_name = baseBean.getDriver_name();
                intent_contact_tel = baseBean.getDriver_mobile();
                tvCarContact.setText(intent_contact_name);
                tvPhone.setText(intent_contact_tel);
                isTrusteeship_maintain = baseBean.isIs_trusteeship();
                // The coordinates are restored together with the address text, so the order keeps
                // the earlier location unless the map screen returns a new one.
                latitude = baseBean.getLatitude();
                longitude = baseBean.getLongitude();
                if (!TextUtils.isEmpty(baseBean.getAuto_address())) {
                    tvLocation.setText(baseBean.getAuto_address());
                } else {
                    tvLocation.setText("");
                }
                if (!TextUtils.isEmpty(orderType)) {
                    //2保养 1维修
                    if ("2".equals(orderType)) {
                        tvType.setText(getResources().getString(R.string.maintenance));
                        if (isTrusteeship_maintain) {
                            rlIsMileageSettlement.setVisibility(View.VISIBLE);
                            tvIsMileageSettlement.setText(getResources().getString(R.string.mileage_settlement));
                            payableType = "2";
                        } else {
                            rlIsMileageSettlement.setVisibility(View.GONE);
                        }
                    } else if ("1".equals(orderType)) {
                        tvType.setText(getResources().getString(R.string.repair));
                        rlIsFirstConfirmed.setVisibility(View.GONE);
                        rlIsMileageSettlement.setVisibility(View.GONE);
                    }
                }
                if (!TextUtils.isEmpty(baseBean.getMeta())) {
                    etNote.setText(baseBean.getMeta());
                } else {
                    etNote.setText("");
                }
                // getCarDetail runs only when base data exists, because carId comes from that
                // base.
                getCarDetail(carId);
            }
        }

        // Runs after either branch, so the maintenance time always starts at the current time,
        // even on restart.
        tvData.setText(getTime(new Date(System.currentTimeMillis())));
        // The time picker is built here. The station and contact pickers are built only when their
        // data arrives.
        initTimePicker();
        // The station list depends on both the car and the order type. This request and
        // getCarDetail fill separate lists, so their responses can be handled in either order.
        getServerStations(carId, orderType + "");

    }

    @OnClick({R.id.tvData, R.id.tvServiceMode, R.id.tvSelectServiceStation,
            R.id.tvNext, R.id.tvLocation, R.id.rlTrailer,
            R.id.tvIsFirstConfirmed, R.id.tvCarContact,
            R.id.tvSecondService, R.id.tvIsMileageSettlement})
    public void clickEnter(View view) {
        // Each case either opens a picker or dialog, starts a child screen whose answer arrives in
        // onActivityResult, or, for tvNext, validates and submits.
        switch (view.getId()) {
            case R.id.tvSecondService:
                // The second-level station list is scoped to the chosen first-level station. The
                // answer returns through onActivityResult as company_id.
                TeamSecondStationAct.actionStart(this, serviceId);
                break;
            //挂车
            case R.id.rlTrailer:
                // companyId is null until the car details have loaded.
                TeamSelectTrailerAct.actionStart(this, companyId);
                break;
            //车辆联系人
            case R.id.tvCarContact:
                //用户可能自动获取不到司机列表，弹出辅助弹窗
                if (currentDriverBeanList.size() > 0) {
                    pvCarContact.show();
                }else {
                    DialogHelper helper = new DialogHelper(this, DialogHelper.DRIVER_List,"");
                    helper.setOnComfirmClickListener(new DialogHelper.OnComfirmClickListener() {
                        @Override
                        public void onclick() {
                            DriverListAct.actionStart(CreateWorkOrderAct.this);
                        }
                    });

                }
                break;
            //维护方式
            case R.id.tvServiceMode:
                // The shared yes/no dialog returns "1" for the yes button and "0" for the no
                // button. Here the buttons are relabelled so that yes means to the service station
                // and no means to the customer.
                IsFirstConfirmedDialog serviceModeDialog = new IsFirstConfirmedDialog(this);
                serviceModeDialog.setOnClick(new IsFirstConfirmedDialog.IsOnClickListener() {
                    @Override
                    public void isOnClick(String flag) {
                        // An empty or unknown flag changes nothing, so the previous mode is kept.
                        if (!TextUtils.isEmpty(flag)) {
                            if ("1".equals(flag)) {
                                tvServiceMode.setText(getResources().getString(R.string.to_service));
                                flagServiceMode = "1";
                            } else if ("0".equals(flag)) {
                                tvServiceMode.setText(getResources().getString(R.string.to_people));
                                flagServiceMode = "2";
                            }
                        }
                    }
                });
                serviceModeDialog.setTvYesText(getResources().getString(R.string.to_service));
                serviceModeDialog.setTvNoText(getResources().getString(R.string.to_people));
                serviceModeDialog.show();
                break;
            //选择服务站
            case R.id.tvSelectServiceStation:
                if (serverStations.size() > 0) {
                    pvServiceStation.show();
                } else {
                    MyToastUtils.showShortToast(this, getResources().getString(R.string.service_stations_empty));
                }
                break;
            //车辆位置
            case R.id.tvLocation:
                MapLocationAct.actionStart(this);
                break;
            case R.id.tvIsMileageSettlement:
                // Yes selects mileage settlement (payableType "2") and no selects reimbursement
                // ("1"). This row is visible only for trusteeship maintenance orders.
                IsFirstConfirmedDialog mileageSettlementModeDialog = new IsFirstConfirmedDialog(this);
                mileageSettlementModeDialog.setOnClick(new IsFirstConfirmedDialog.IsOnClickListener() {
                    @Override
                    public void isOnClick(String flag) {
                        if (!TextUtils.isEmpty(flag)) {
                            if ("1".equals(flag)) {
                                tvIsMileageSettlement.setText(getResources().getString(R.string.mileage_settlement));
                                payableType = "2";
                            } else if ("0".equals(flag)) {
                                tvIsMileageSettlement.setText(getResources().getString(R.string.reimbursed));
                                payableType = "1";
                            }
                        }
                    }
                });
                mileageSettlementModeDialog.setTvYesText(getResources().getString(R.string.mileage_settlement));
                mileageSettlementModeDialog.setTvNoText(getResources().getString(R.string.reimbursed));
                mileageSettlementModeDialog.show();
                break;
            //是否首保
            case R.id.tvIsFirstConfirmed:
                // The dialog keeps its default button texts. Only "1" and "0" are stored, and the
                // text shown follows the stored flag.
                IsFirstConfirmedDialog isFirstConfirmedDialog = new IsFirstConfirmedDialog(this);
                isFirstConfirmedDialog.setOnClick(new IsFirstConfirmedDialog.IsOnClickListener() {
                    @Override
                    public void isOnClick(String flag) {
                        if (!TextUtils.isEmpty(flag)) {
                            if ("1".equals(flag)) {
                                tvIsFirstConfirmed.setText(getResources().getString(R.string.yes));
                                flagIsFirstConfirm = flag;
                            } else if ("0".equals(flag)) {
                                tvIsFirstConfirmed.setText(getResources().getString(R.string.no));
                                flagIsFirstConfirm = flag;
                            }
                        }
                    }
                });
                isFirstConfirmedDialog.show();
                break;
            //维护时间选择
            case R.id.tvData:
                //时间选择器
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
            //下一步
            case R.id.tvNext:
                // A new bean is made on every tap. Checks run in order: station, contact, location
                // text, mileage present, numeric, at most the limit, not below autoCurrentMileage,
                // car details loaded. Each break leaves the switch at the first failure and shows
                // its own toast.
                createOrderBean = new CreateOrderBean();
                //一级服务站id(必填)
                if (!TextUtils.isEmpty(serviceId)) {
                    createOrderBean.setService_id(serviceId);
                } else {
                    MyToastUtils.showShortToast(this, getResources().getString(R.string.service_stations_empty));
                    break;
                }
                //车辆联系人(必填)
                //车辆联系人电话(必填)
                //司机id(必填)
                if (!TextUtils.isEmpty(intent_contact_name)
                        && !TextUtils.isEmpty(intent_contact_tel)
                        && !TextUtils.isEmpty(intent_driver_id)) {
                    createOrderBean.setContact_name(intent_contact_name);
                    createOrderBean.setContact_tel(intent_contact_tel);
                    createOrderBean.setDriver_id(intent_driver_id);
                } else {
                    MyToastUtils.showShortToast(this, getResources().getString(R.string.select_vehicle_contact_person));
                    break;
                }
                //当前地址
                if (!TextUtils.isEmpty(tvLocation.getText().toString().trim())) {
                } else {
                    MyToastUtils.showShortToast(this, getResources().getString(R.string.select_car_location));
                    break;
                }
                //车辆当前公里数(必填)
                if (!TextUtils.isEmpty(etMileage.getText().toString().trim())) {
                } else {
                    MyToastUtils.showShortToast(this, getResources().getString(R.string.input_car_mileage));
                    break;
                }
                // Text that does not parse as a float is refused.
                // The limit is inclusive: 3000000 passes, 3000000.1 is refused.
                float value;
                try {
                    value = Float.valueOf(etMileage.getText().toString().trim());
                } catch (NumberFormatException e) {
                    MyToastUtils.showShortToast(this, getResources().getString(R.string.input_car_mileage));
                    break;
                }
                if (value > 3000000f) {
                    MyToastUtils.showShortToast(this, "输入车辆里程不能大于三百万");
                    break;
                }
                // The text is parsed again here and compared with autoCurrentMileage, which is
                // parsed from its stored text.
                if (Float.valueOf(etMileage.getText().toString().trim()) < Float.valueOf(autoCurrentMileage)) {
                    MyToastUtils.showShortToast(this, getResources().getString(R.string.input_car_mileage_large_current_mileage));
                    break;
                }
                //车辆位置
                createOrderBean.setAuto_address(tvLocation.getText().toString().trim());
                //车辆公里数
                createOrderBean.setMaintain_mileage(etMileage.getText().toString().trim());
                //纬度
                createOrderBean.setLatitude(latitude);
                //经度
                createOrderBean.setLongitude(longitude);

                //线路
                if (carDetailBean != null) {
                    // The route is the car's driver group name. A null carDetailBean means the car
                    // request has not succeeded, so the order is refused here.
                    createOrderBean.setWay_line(carDetailBean.getBase().getAuto_driver_group_name());
                } else {
                    MyToastUtils.showShortToast(this, getResources().getString(R.string.no_car_location));
                    break;
                }
                //车辆ID
                createOrderBean.setAuto_id("" + carDetailBean.getBase().getAuto_id());
                //服务时间
                createOrderBean.setMaintain_date(tvData.getText().toString().trim());
                //维护方式(必填)    到服务站，到客户
                createOrderBean.setMaintain_way(flagServiceMode);
                //是否首保
                createOrderBean.setIs_first(flagIsFirstConfirm);
                //备注
                createOrderBean.setMeta(etNote.getText().toString().trim());
                // 是否按里程费用结算
                createOrderBean.setPayable_type(payableType);
                //挂车id 选填
                createOrderBean.setTrailer_id(trailerId);
                // On a restart this carries the earlier order's id, and on a fresh order it
                // carries "0".
                createOrderBean.setTimeout_id(orderId);
                // This is "0" after any first-level station choice, or the id returned by the
                // second-level station screen.
                createOrderBean.setSecond_service_id(secondServiceId);
                // Maintenance orders first ask the server for the station's maintenance project
                // and continue only through getMaintainProject's callback. That callback reads the
                // createOrderBean field filled above. Repair orders go straight to the content
                // screen.
                if ("2".equals(orderType)) {
                    getMaintainProject(serviceId, carId, flagIsFirstConfirm);
                }else {
                    FillMaintenanceContentsAct.actionStart(this,createOrderBean,"2");
                }

                break;
        }
    }

    /**
     * Shows year, month, day, hour and minute, without seconds. The range starts at the current
     * moment, so earlier times cannot be picked. The end comes from DateUtil.getEndTimePicker. The
     * choice is written to tvData in the same format used in onCreate.
     */
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvData.setText(getTime(date));
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .setRangDate(Calendar.getInstance(), DateUtil.getEndTimePicker())
                .build();

        // The dialog is styled only when it exists. The container is stretched to full width with
        // no side margins and pinned to the bottom with a slide animation.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Builds the single-column station picker from selectStation, which getServerStations fills
     * just before this call, and preselects the first station.
     */
    private void initNoLinkOptionsPicker() {// 不联动的多级选项
        pvServiceStation = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The size guard ignores an index past the list. Choosing any station resets the
                // second-level station to "0". A master station shows the empty second-level row
                // so that the user can pick a sub-station.
                if (serverStations.size() > options1) {
                    secondServiceId = "0";
                    serviceId = serverStations.get(options1).getCompany_id();
                    tvSelectServiceStation.setText(serverStations.get(options1).getName());
                    if (serverStations.get(options1).isIs_master()) {
                        rlSecondService.setVisibility(View.VISIBLE);
                        tvSecondService.setText("");
                    } else {
                        rlSecondService.setVisibility(View.GONE);

                    }
                }

            }
        })

                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();

        pvServiceStation.setPicker(selectStation);
        pvServiceStation.setSelectOptions(0);
        // Applies the same defaults as a manual pick of the first station. On a restart,
        // getServerStations then overwrites serviceId and the label with the earlier order's
        // station.
        if (serverStations.size() > 0) {
            secondServiceId = "0";
            serviceId = serverStations.get(0).getCompany_id();
            tvSelectServiceStation.setText(serverStations.get(0).getName());
            if (serverStations.get(0).isIs_master()) {
                rlSecondService.setVisibility(View.VISIBLE);
                tvSecondService.setText("");
            } else {
                rlSecondService.setVisibility(View.GONE);

            }
        }
    }

    /**
     * 初始化车辆联系人
     */
    private void initCarContactOptionsPicker() {// 不联动的多级选项
        // Builds the contact picker from listStringCarContact, which bindView fills just before
        // calling this. The picked index selects the driver id, name and mobile from
        // currentDriverBeanList at the same position.
        pvCarContact = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (currentDriverBeanList.size() > options1) {
                    intent_driver_id=currentDriverBeanList.get(options1).getDriver_id();
                    intent_contact_name = currentDriverBeanList.get(options1).getDriver_name();
                    intent_contact_tel = currentDriverBeanList.get(options1).getMobile();
                    tvCarContact.setText(currentDriverBeanList.get(options1).getDriver_name());
                    tvPhone.setText(currentDriverBeanList.get(options1).getMobile());
                }

            }
        })

                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();

        // Both lists are filled in the same loop, so picker index i matches currentDriverBeanList
        // entry i.
        pvCarContact.setPicker(listStringCarContact);
        pvCarContact.setSelectOptions(0);
    }

    /**
     * Formats to minute precision as "yyyy-MM-dd HH:mm" in the device's default time zone; for
     * example, 2:05 in the afternoon shows as 14:05. The millisecond value is only logged.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        //时间戳转时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * The last place chosen on the map screen. Its title becomes the address text, and its point
     * gives the coordinates.
     */
    private PoiItem poiItem;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //车辆位置
        if (requestCode == MapLocationAct.REQUEST_CODE && resultCode == MapLocationAct.RESULT_CODE) {
            if (data != null) {
                poiItem = data.getParcelableExtra("Poi_item");
                tvLocation.setText(poiItem.getTitle());
                // The coordinates are kept as text because CreateOrderBean takes them as strings.
                latitude = "" + poiItem.getLatLonPoint().getLatitude();
                longitude = "" + poiItem.getLatLonPoint().getLongitude();
            }
        //车辆联系人
        } else if (requestCode == DriverListAct.REQUEST_CODE && resultCode == DriverListAct.RESULT_CODE) {
            if (data != null) {
                // The driver list screen's choice replaces all three contact values, even when
                // some of them are empty. The labels are cleared for empty values.
                intent_driver_id = data.getStringExtra("driver_id");
                intent_contact_name = data.getStringExtra("contact_name");
                intent_contact_tel = data.getStringExtra("contact_tel");
                if (!TextUtils.isEmpty(intent_contact_name)) {
                    tvCarContact.setText(intent_contact_name);
                } else {
                    tvCarContact.setText("");
                }
                if (!TextUtils.isEmpty(intent_contact_tel)) {
                    tvPhone.setText(intent_contact_tel);
                } else {
                    tvPhone.setText("");
                }
            }
            //挂车
        } else if (requestCode == TeamSelectTrailerAct.REQUEST_CODE && resultCode == TeamSelectTrailerAct.RESULT_CODE) {
            if (data != null) {
                // The trailer is optional. trailerId goes into the order as is, and trailerNumber
                // is used only for display.
                trailerId = data.getStringExtra("trailer_id");
                trailerNumber = data.getStringExtra("trailer_number");
                if (!TextUtils.isEmpty(trailerNumber)) {
                    tvTrailer.setText(trailerNumber);
                } else {
                    tvTrailer.setText("");
                }
            }
        } else if (requestCode == TeamSecondStationAct.REQUEST_CODE && resultCode == TeamSecondStationAct.RESULT_CODE) {
            if (data != null) {
                // Replaces the "0" set when the first-level station was chosen.
                secondServiceId = data.getStringExtra("company_id");
                tvSecondService.setText(data.getStringExtra("service_name") + "");
            }
        }
    }

    //挂车ID
    private String trailerId;
    //挂车编号
    private String trailerNumber;
    private String intent_contact_name;
    private String intent_contact_tel;
    private String intent_driver_id;


    /**
     * Shows a progress indicator and fetches the car. Every callback path hides it again. On
     * success bindView fills the screen. On a token error, a prompt sends the user to login once
     * it is confirmed.
     */
    public void getCarDetail(String autoId) {
        showProgress(getResources().getString(R.string.date_loading));
        TeamManager.getTeamManager().getCarDetail(autoId, new ResultCallback<ResultBean<CarDetailBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(CreateWorkOrderAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<CarDetailBean> response) {
                dismissProgress();
                if (response != null) {
                    // An empty response leaves carDetailBean null, which later blocks the next
                    // step.
                    if (response.getData() != null) {
                        carDetailBean = response.getData();
                        bindView(carDetailBean);
                    }
                }
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(CreateWorkOrderAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * Built on each next-step tap and read again in getMaintainProject's callback.
     */
    private CreateOrderBean createOrderBean;
    //司机列表
    private List<CarDetailBean.CurrentDriverBean> currentDriverBeanList = new ArrayList<>();

    /**
     * Fills the car labels, carId, companyId and the mileage baseline. It then loads the drivers
     * into the contact picker. On a fresh order the first driver also becomes the default contact,
     * and on a restart the earlier order's contact is kept.
     */
    public void bindView(CarDetailBean carDetailBean) {
        if (carDetailBean.getBase() != null) {
            //基本信息
            CarDetailBean.CarbasicInformationBean carbasicInformationBean = carDetailBean.getBase();
            if (!TextUtils.isEmpty(carbasicInformationBean.getAuto_number())) {
                tvCarNo.setText(carbasicInformationBean.getAuto_number());
            } else {
                tvCarNo.setText("");
            }

            if (!TextUtils.isEmpty(carbasicInformationBean.getAuto_style())) {
                tvVehicleModel.setText(carbasicInformationBean.getAuto_style());
            } else {
                tvVehicleModel.setText("");
            }
            if (!TextUtils.isEmpty(carbasicInformationBean.getAuto_serie())) {
                tvVehicleBrand.setText(carbasicInformationBean.getAuto_serie());
            } else {
                tvVehicleBrand.setText("");
            }
            if (!TextUtils.isEmpty(carbasicInformationBean.getAuto_brand())) {
                tvBrand.setText(carbasicInformationBean.getAuto_brand());
            } else {
                tvBrand.setText("");
            }
            // carId is replaced by the id from the car details, which the maintenance project
            // request uses later.
            carId = carDetailBean.getBase().getAuto_id() + "";
            companyId = carDetailBean.getBase().getCompany_id();
            //车辆里程
            if (driverOrderDetailBean != null) {
                if (driverOrderDetailBean.getPayable() != null) {
                    if (!TextUtils.isEmpty(driverOrderDetailBean.getPayable().getMileage())) {
                        autoCurrentMileage = driverOrderDetailBean.getPayable().getMileage();
                        etMileage.setText(autoCurrentMileage);
                    } else {
                        etMileage.setText("0");
                    }
                }
            } else {
                if (!TextUtils.isEmpty(carbasicInformationBean.getAuto_current_mileage())) {
                    autoCurrentMileage = carbasicInformationBean.getAuto_current_mileage();
                    etMileage.setText(autoCurrentMileage);
                } else {
                    etMileage.setText("0");
                }
            }
        }

        // Restart path: the choices are loaded without touching the contact fields restored in
        // onCreate.
        if (driverOrderDetailBean != null) {
            if (carDetailBean.getDrivers() != null) {
                if (carDetailBean.getDrivers().size() > 0) {
                    currentDriverBeanList.clear();
                    currentDriverBeanList.addAll(carDetailBean.getDrivers());
                    for (int i = 0; i < currentDriverBeanList.size(); i++) {
                        listStringCarContact.add(currentDriverBeanList.get(i).getDriver_name());
                    }
                    initCarContactOptionsPicker();
                }
            }
        } else {
            if (carDetailBean.getDrivers() != null) {
                if (carDetailBean.getDrivers().size() > 0) {
                    currentDriverBeanList.clear();
                    currentDriverBeanList.addAll(carDetailBean.getDrivers());
                    // Fresh order: the first driver is used as the default contact, so the next
                    // step can pass without opening the picker.
                    CarDetailBean.CurrentDriverBean currentDriverBean = currentDriverBeanList.get(0);
                    for (int i = 0; i < currentDriverBeanList.size(); i++) {
                        listStringCarContact.add(currentDriverBeanList.get(i).getDriver_name());
                    }
                    initCarContactOptionsPicker();
                    // 车联系人
                    intent_driver_id=currentDriverBean.getDriver_id();
                    intent_contact_name = currentDriverBean.getDriver_name();
                    intent_contact_tel = currentDriverBean.getMobile();
                    if (!TextUtils.isEmpty(currentDriverBean.getDriver_name())) {
                        tvCarContact.setText(currentDriverBean.getDriver_name());
                    } else {
                        tvCarContact.setText("");
                    }
                    if (!TextUtils.isEmpty(currentDriverBean.getMobile())) {
                        tvPhone.setText(currentDriverBean.getMobile());
                    } else {
                        tvPhone.setText("");
                    }
                }
            }
        }
    }

    /**
     * Fetches the stations for the car and order type. Only a non-empty list replaces
     * serverStations and selectStation and rebuilds the picker. An empty list leaves them
     * unchanged, so the station click then shows the "empty" toast.
     */
    public void getServerStations(String auto_id, String order_type) {
        TeamManager.getTeamManager().getServerStations(auto_id, order_type, new ResultCallback<ResultBean<SecondStationBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(CreateWorkOrderAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<SecondStationBean> response) {
                if (response != null) {
                    if (response.getData() != null) {
                        if (response.getData().getServices() != null) {
                            if (response.getData().getServices().size() > 0) {
                                serverStations.clear();
                                serverStations.addAll(response.getData().getServices());
                                selectStation.clear();
                                for (int i = 0; i < serverStations.size(); i++) {
                                    selectStation.add(serverStations.get(i).getName());
                                }
                                initNoLinkOptionsPicker();
                                // This runs after initNoLinkOptionsPicker has applied the
                                // first-station defaults. On a restart the earlier order's station
                                // wins, though the picker's highlighted row stays at index 0.
                                if (driverOrderDetailBean != null) {
                                    if (driverOrderDetailBean.getService() != null) {
                                        serviceId = driverOrderDetailBean.getService().getService_id();
                                        tvSelectServiceStation.setText(driverOrderDetailBean.getService().getService_name());
                                    }
                                } else {
                                    serviceId = serverStations.get(0).getCompany_id();
                                    tvSelectServiceStation.setText(serverStations.get(0).getName());
                                }
                            }
                        }

                    }
                }
            }

            @Override
            public void onTokenError() {
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(CreateWorkOrderAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    //二级服务站
    public String secondServiceId;
    //服务站
    public List<SecondStationBean.ServicesBean> serverStations = new ArrayList<>();
    /**
     * Station names in the same order as serverStations; the picker index selects from both lists.
     */
    public List<String> selectStation = new ArrayList<>();
    //联系人
    public List<String> listStringCarContact=new ArrayList<>();
    /**
     * Non-null only on the restart path. bindView and getServerStations use it to keep the earlier
     * order's values instead of the first-item defaults.
     */
    public DriverOrderDetailBean driverOrderDetailBean;
    public boolean isTrusteeship_maintain=false;

    /**
     * Asks which maintenance project applies to the station, car and first-maintenance flag. If
     * the project has started, the user moves to plan selection with the project and the current
     * createOrderBean; otherwise a toast asks for a plan to be created first. Errors are shown as
     * toasts, and a token error leads to login.
     */
    public void getMaintainProject(String service_id, String auto_id, String m_type) {
        TeamManager.getTeamManager().getMaintainProject(service_id, auto_id, m_type, new ResultCallback<ResultBean<OrderMaintainProjectBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(CreateWorkOrderAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<OrderMaintainProjectBean> response) {
                if (response != null) {
                    if (response.getData() != null) {
                        OrderMaintainProjectBean orderMaintainProjectBean = response.getData();
                        if (orderMaintainProjectBean.isStart()) {
                            SelectMaintenancePlanAct1.actionStart(CreateWorkOrderAct.this, orderMaintainProjectBean, createOrderBean, "2");
                        } else {
                            MyToastUtils.showShortToast(CreateWorkOrderAct.this, getResources().getString(R.string.no_plan_create_plan));

                        }
                    }
                }
            }

            @Override
            public void onTokenError() {
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(CreateWorkOrderAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

}
