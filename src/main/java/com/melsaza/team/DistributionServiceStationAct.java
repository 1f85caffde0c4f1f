/*
 * Lets a dispatcher assign a driver's work order to a service station and build the order that is
 * sent next. onCreate reads the driver application id and the work order detail from the intent.
 * It fills in the service type, car location, mileage and date, and then requests the stations
 * available for the car. The response fills two parallel lists and builds the station picker.
 * Clicks open yes/no dialogs that set the string flags, and the responsible station and the
 * trailer are chosen in other screens that return through onActivityResult. On commit the mileage
 * is checked and a CreateOrderBean is filled, then a maintenance order fetches its plan while a
 * repair order opens the contents screen directly.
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
import com.melsaza.bean.CreateOrderBean;
import com.melsaza.bean.OrderMaintainProjectBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.SecondStationBean;
import com.melsaza.bean.WorkOrderDetailBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.DateUtil;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.dialog.IsFirstConfirmedDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 类说明：派单选择服务站
 */
public class DistributionServiceStationAct extends BaseActivity {
    /**
     * Intent extra key for the driver application id. actionStart writes it, onCreate reads it
     * back, and commit copies it into app_for_driver_id.
     */
    public static final String APPY_FOR_DRIVER_ID = "appy_for_driver_Id";
    /**
     * Intent extra key for the parcelable work order detail. onCreate calls getBase() on the bean
     * without checking it, so callers must always supply it.
     */
    public static final String WORK_ORDER_DETAIL_BEAN = "workOrderDetailBean";

    private String appyForDriverId;
    /**
     * Order under construction. It is rebuilt on each commit click and read later by the
     * asynchronous getMaintainProject callback, which hands it to the plan screen.
     */
    private CreateOrderBean createOrderBean;
    private String trailerNumber;
    /**
     * Set only from the trailer picker result. It stays null until a trailer is chosen and is sent
     * in the order as it is.
     */
    private String trailerId;
    private WorkOrderDetailBean workOrderDetailBean;
    /**
     * Built as getAuto_id() + "", and used both for the station query and for the maintenance
     * project query. It stays null when the work order has no base.
     */
    private String carId;

    /**
     * Static launcher that packs both extras under the keys above and starts this screen.
     */
    public static void actionStart(Context context, String appyForDriverId, WorkOrderDetailBean workOrderDetailBean) {
        Intent intent = new Intent(context, DistributionServiceStationAct.class);
        intent.putExtra(APPY_FOR_DRIVER_ID, appyForDriverId);
        intent.putExtra(WORK_ORDER_DETAIL_BEAN, workOrderDetailBean);
        context.startActivity(intent);
    }

    @BindView(R.id.tvCarLocation)
    TextView tvCarLocation;//汽车位置
    @BindView(R.id.tvServiceType)
    TextView tvServiceType;//服务类型
    @BindView(R.id.tvServiceMode)
    TextView tvServiceMode;//服务方式
    @BindView(R.id.tvIsMileageSettlement)
    TextView tvIsMileageSettlement;//费用支付方式
    @BindView(R.id.tvServiceDate)
    TextView tvServiceDate;//服务日期
    @BindView(R.id.tvCarCurrentMileage)
    EditText tvCarCurrentMileage;//当前里程
    @BindView(R.id.tvIsFirstConfirmed)
    TextView tvIsFirstConfirmed;//是否先确认维修
    @BindView(R.id.tvSelectServiceStation)
    TextView tvSelectServiceStation;//选择服务站
    @BindView(R.id.rlIsFirstConfirmed)
    RelativeLayout rlIsFirstConfirmed;//是否先确认维修父控件
    @BindView(R.id.rlIsMileageSettlement)
    RelativeLayout rlIsMileageSettlement;//是否报销或者里程结算
    @BindView(R.id.etNote)
    EditText etNote;//备注
    @BindView(R.id.tvTrailer)
    TextView tvTrailer;//使用挂车

    @BindView(R.id.rlSecondService)
    RelativeLayout rlSecondService;//负责服务站
    @BindView(R.id.tvSecondService)
    TextView tvSecondService;//负责服务站名称

    /**
     * Built only after a non-empty station response arrives, so it is null until then. The click
     * handler guards it with a list size check.
     */
    private OptionsPickerView pvServiceStation;//服务站项目选择器

    /**
     * Built in onCreate from the application date or from the current time, so it is normally
     * non-null by the time the date is clicked.
     */
    private TimePickerView pvTime;//服务时间

    private String flagIsFirstConfirm = "0";//是否先确认维修 0-不先确认 1-先确认
    private String flagServiceMode = "1";//服务方式 1-到服务站 2-到人
    /**
     * Stays null when the application type is empty or is neither "0" nor "1". In that case a
     * commit passes validation and then starts neither branch.
     */
    private String flagServiceType;//服务类型 1-维修 2-保养
    /**
     * Defaults to "1" and is switched to "2" in onCreate only for trusteeship maintenance orders.
     */
    private String payableType = "1";//费用支付方式 1-费用转维护申请单报销 2-结算里程费用

    /**
     * Baseline mileage from the work order. Commit rejects any entry below it; with a baseline of
     * "1200", entering 1100 shows the larger-mileage toast.
     */
    private String currentMileage = "0";

    /**
     * Stations from the last non-empty response, replaced as a whole on each success. Each index
     * lines up with the same index in selectStation.
     */
    public List<SecondStationBean.ServicesBean> serverStations = new ArrayList<>();
    /**
     * Station names parallel to serverStations, fed to the picker as its only column.
     */
    public List<String> selectStation = new ArrayList<>();
    /**
     * Index of the picked station. It starts at 0, so the first station counts as selected until
     * the user picks another.
     */
    private int selectStationPosition;
    /**
     * Company id of the chosen station. It is passed to TeamSecondStationAct and sent as the
     * order's service_id.
     */
    public String serviceId;
    /**
     * Reset to "0" whenever a station is chosen and replaced by the result from
     * TeamSecondStationAct.
     */
    public String secondServiceId;//负责服务站id

    @Override
    protected int getLayoutResId() {
        return R.layout.act_distribution_service_station;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_distribution_service));

        Intent intent = getIntent();
        appyForDriverId = intent.getStringExtra(APPY_FOR_DRIVER_ID);
        workOrderDetailBean = intent.getParcelableExtra(WORK_ORDER_DETAIL_BEAN);

        // All prefill below depends on base. When base is null, carId and flagServiceType stay
        // null and the mileage keeps "0".
        if (workOrderDetailBean.getBase() != null) {
            carId = workOrderDetailBean.getBase().getAuto_id() + "";
            if (!TextUtils.isEmpty(workOrderDetailBean.getBase().getType())) {
                // The application codes are the reverse of the service flag codes: application "0"
                // (maintenance) becomes flag "2", and application "1" (repair) becomes flag "1".
                if ("0".equals(workOrderDetailBean.getBase().getType())) {//申请类型 0保养 1维修
                    tvServiceType.setText(getResources().getString(R.string.maintenance));
                    flagServiceType = "2";
                    // Trusteeship maintenance shows the payment row and defaults to mileage
                    // settlement "2". Otherwise the row is hidden and payableType keeps "1".
                    if (workOrderDetailBean.getBase().isIs_trusteeship()) {
                        rlIsMileageSettlement.setVisibility(View.VISIBLE);
                        payableType = "2";
                    } else {
                        rlIsMileageSettlement.setVisibility(View.GONE);
                    }
                } else if ("1".equals(workOrderDetailBean.getBase().getType())) {
                    tvServiceType.setText(getResources().getString(R.string.repair));
                    flagServiceType = "1";
                    // Repair hides both the first-confirm row and the payment row, so their flags
                    // keep the defaults "0" and "1".
                    rlIsFirstConfirmed.setVisibility(View.GONE);
                    rlIsMileageSettlement.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(workOrderDetailBean.getBase().getPosition())) {
                tvCarLocation.setText(workOrderDetailBean.getBase().getPosition());
            }
            // An empty mileage falls back to "0" so the commit comparison always parses a number.
            // A baseline of 0 lets any non-negative entry through.
            if (!TextUtils.isEmpty(workOrderDetailBean.getBase().getAuto_current_mileage())) {
                currentMileage = workOrderDetailBean.getBase().getAuto_current_mileage();
                tvCarCurrentMileage.setText(currentMileage);
            } else {
                currentMileage = "0";
                tvCarCurrentMileage.setText(currentMileage);
            }
        }

        // The picker range starts at the initial calendar, so dates before the application date,
        // or before now, cannot be picked.
        if (workOrderDetailBean.getBase() != null && !TextUtils.isEmpty(workOrderDetailBean.getBase().getAppy_for_date())) {
            tvServiceDate.setText(workOrderDetailBean.getBase().getAppy_for_date());
            initTimePicker(DateUtil.getStringCalendar(workOrderDetailBean.getBase().getAppy_for_date()));
        } else {
            // Formatted by getTime, giving the same yyyy-MM-dd HH:mm text the picker writes later.
            tvServiceDate.setText(getTime(new Date(System.currentTimeMillis())));
            initTimePicker(Calendar.getInstance());
        }

        // Fires once per creation. The picker and the default station appear only if this returns
        // a non-empty list.
        getServerStations(carId, flagServiceType);
    }

    /**
     * One handler for all clickable views, dispatched by view id.
     */
    @OnClick({R.id.llServiceType, R.id.rlTrailer, R.id.tvSecondService, R.id.tvCommit, R.id.tvSelectServiceStation, R.id.tvServiceDate, R.id.tvIsFirstConfirmed, R.id.tvServiceMode, R.id.tvIsMileageSettlement})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.llServiceType://服务类型（返回上级）
                // The service type row only shows a hint toast; the type cannot be changed on this
                // screen.
                MyToastUtils.showShortToast(this, getResources().getString(R.string.back_superior));
                break;
            case R.id.tvSecondService://选择负责服务站
                // Passes the currently selected station id. The chosen responsible station comes
                // back through onActivityResult.
                TeamSecondStationAct.actionStart(this, serviceId);
                break;
            case R.id.rlTrailer://选择挂车
                // Trailers are listed for the work order's company. The choice returns through
                // onActivityResult under TeamSelectTrailerAct.REQUEST_CODE.
                TeamSelectTrailerAct.actionStart(this, workOrderDetailBean.getBase().getCompany_id());
                break;
            case R.id.tvCommit://提交
                // A fresh bean on every attempt, so values from an earlier submit never carry
                // over.
                createOrderBean = new CreateOrderBean();
                // Validation runs in this order: the mileage is non-empty, parses as a float, is
                // at most 3,000,000, and is not below the baseline. Each failure shows a toast and
                // returns before any field is set.
                if (TextUtils.isEmpty(tvCarCurrentMileage.getText().toString().trim())) {
                    MyToastUtils.showShortToast(DistributionServiceStationAct.this, getResources().getString(R.string.input_car_mileage));
                    return;
                }
                float value;
                try {
                    value = Float.valueOf(tvCarCurrentMileage.getText().toString().trim());
                } catch (NumberFormatException e) {
                    MyToastUtils.showShortToast(DistributionServiceStationAct.this, getResources().getString(R.string.input_car_mileage));
                    return;
                }
                // For example, 3000000 passes and 3000000.5 is rejected.
                if (value > 3000000) {
                    MyToastUtils.showShortToast(DistributionServiceStationAct.this, "输入车辆里程不能大于三百万");
                    return;
                }
                // Parses the same text again for the baseline comparison. For example, "1200.5"
                // against a baseline of "1200" passes.
                float cur = Float.valueOf(tvCarCurrentMileage.getText().toString().trim());
                if (cur < Float.valueOf(currentMileage)) {
                    MyToastUtils.showShortToast(DistributionServiceStationAct.this, getResources().getString(R.string.input_car_mileage_large_current_mileage));
                    return;
                }

                // Stores the trimmed text as typed, not the parsed float.
                createOrderBean.setMaintain_mileage(tvCarCurrentMileage.getText().toString().trim());
                createOrderBean.setContact_name(workOrderDetailBean.getBase().getDriver_name());
                createOrderBean.setContact_tel(workOrderDetailBean.getBase().getMobile());
                // Takes the date from the label, which onCreate or the picker has already
                // formatted as yyyy-MM-dd HH:mm.
                createOrderBean.setMaintain_date(tvServiceDate.getText().toString().trim());
                createOrderBean.setAuto_address(workOrderDetailBean.getBase().getPosition());
                createOrderBean.setMaintain_way(flagServiceMode);
                createOrderBean.setIs_first(flagIsFirstConfirm);
                createOrderBean.setMeta(etNote.getText().toString().trim());
                createOrderBean.setWay_line(workOrderDetailBean.getBase().getDriver_group_name());
                createOrderBean.setAuto_id(workOrderDetailBean.getBase().getAuto_id() + "");
                createOrderBean.setApp_for_driver_id(appyForDriverId);
                createOrderBean.setDriver_id(workOrderDetailBean.getBase().getDriver_id() + "");
                createOrderBean.setLatitude(workOrderDetailBean.getBase().getLatitude());
                createOrderBean.setLongitude(workOrderDetailBean.getBase().getLongitude());
                createOrderBean.setPayable_type(payableType);
                // Both are sent unchanged: trailerId is null if no trailer was picked, and
                // secondServiceId is "0" if a station was picked without a responsible station.
                createOrderBean.setTrailer_id(trailerId);
                createOrderBean.setSecond_service_id(secondServiceId);

                // With no stations loaded, a size of 0 is not greater than position 0, so submit
                // stops with the empty-stations toast.
                if (serverStations.size() > selectStationPosition) {
                    createOrderBean.setService_id(serviceId);
                    // Maintenance ("2") first asks the server for a plan and passes
                    // flagIsFirstConfirm as m_type. Repair ("1") opens the contents screen
                    // directly with the bean.
                    if ("2".equals(flagServiceType)) {
                        getMaintainProject(serviceId, carId, flagIsFirstConfirm);
                    } else if ("1".equals(flagServiceType)) {
                        FillMaintenanceContentsAct.actionStart(this, createOrderBean, "1");
                    }

                } else {
                    MyToastUtils.showShortToast(DistributionServiceStationAct.this, getResources().getString(R.string.service_stations_empty));
                }
                break;
            case R.id.tvSelectServiceStation://选择服务站
                // The picker exists only after a non-empty load, which this size check detects.
                if (serverStations.size() > 0) {
                    pvServiceStation.show();
                } else {
                    MyToastUtils.showShortToast(DistributionServiceStationAct.this, getResources().getString(R.string.service_stations_empty));
                }
                break;
            case R.id.tvServiceDate://服务时间
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
            case R.id.tvIsFirstConfirmed://是否先确认维修
                // The shared yes/no dialog returns code "1" for yes and "0" for no. Empty or other
                // codes leave the flag and label unchanged.
                IsFirstConfirmedDialog isFirstConfirmedDialog = new IsFirstConfirmedDialog(this);
                isFirstConfirmedDialog.setOnClick(new IsFirstConfirmedDialog.IsOnClickListener() {
                    @Override
                    public void isOnClick(String code) {
                        if (!TextUtils.isEmpty(code)) {
                            if ("1".equals(code)) {
                                tvIsFirstConfirmed.setText(getResources().getString(R.string.yes));
                                flagIsFirstConfirm = code;

                            } else if ("0".equals(code)) {
                                tvIsFirstConfirmed.setText(getResources().getString(R.string.no));
                                flagIsFirstConfirm = code;
                            }
                        }
                    }
                });
                isFirstConfirmedDialog.show();
                break;
            case R.id.tvIsMileageSettlement://费用支付方式
                // The same dialog with relabeled buttons: yes means mileage settlement and sets
                // payableType "2", while no means reimbursement and sets "1".
                IsFirstConfirmedDialog mileageSettlementModeDialog = new IsFirstConfirmedDialog(this);
                mileageSettlementModeDialog.setOnClick(new IsFirstConfirmedDialog.IsOnClickListener() {
                    @Override
                    public void isOnClick(String code) {
                        if (!TextUtils.isEmpty(code)) {
                            if ("1".equals(code)) {
                                tvIsMileageSettlement.setText(getResources().getString(R.string.mileage_settlement));
                                payableType = "2";//是-1
                            } else if ("0".equals(code)) {
                                tvIsMileageSettlement.setText(getResources().getString(R.string.reimbursed));
                                payableType = "1";//否-2
                            }
                        }
                    }
                });
                mileageSettlementModeDialog.setTvYesText(getResources().getString(R.string.mileage_settlement));
                mileageSettlementModeDialog.setTvNoText(getResources().getString(R.string.reimbursed));
                mileageSettlementModeDialog.show();
                break;

            case R.id.tvServiceMode://服务方式
                // Yes means going to the service station and sets flagServiceMode "1"; no means
                // going to the person and sets "2".
                IsFirstConfirmedDialog serviceModeDialog = new IsFirstConfirmedDialog(this);
                serviceModeDialog.setOnClick(new IsFirstConfirmedDialog.IsOnClickListener() {
                    @Override
                    public void isOnClick(String code) {
                        if (!TextUtils.isEmpty(code)) {
                            if ("1".equals(code)) {
                                tvServiceMode.setText(getResources().getString(R.string.to_service));
                                flagServiceMode = "1";

                            } else if ("0".equals(code)) {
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
            default:
                break;
        }
    }

    /**
     * Builds the date-time picker with a range from the given calendar to
     * DateUtil.getEndTimePicker(). A selection writes formatted text into tvServiceDate, which
     * commit reads as maintain_date.
     */
    private void initTimePicker(Calendar calendar) {
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.i("pvTime", "onTimeSelect");
                tvServiceDate.setText(getTime(date));

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).isDialog(true);

        timePickerBuilder.setRangDate(calendar, DateUtil.getEndTimePicker());
        pvTime = timePickerBuilder.build();
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Stretches the dialog container to full width at the bottom with no side margins, and
            // the window gets a slide animation, so the picker rises as a bottom sheet.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
    }

    /**
     * 初始化服务站选择器
     */
    private void initNoLinkOptionsPicker() {
        pvServiceStation = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            // Only options1 matters because the picker has a single column.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Picking a station resets secondServiceId to "0" and clears the responsible
                // station text, so an earlier responsible station never stays attached to a
                // different station.
                selectStationPosition = options1;
                if (serverStations.size() > selectStationPosition) {
                    secondServiceId = "0";
                    //获取服务id
                    serviceId = serverStations.get(selectStationPosition).getCompany_id();
                    // A master station reveals the responsible station row; any other station
                    // hides it.
                    if (serverStations.get(options1).isIs_master()) {//负责服务站
                        rlSecondService.setVisibility(View.VISIBLE);
                        tvSecondService.setText("");
                    } else {
                        rlSecondService.setVisibility(View.GONE);
                    }
                    tvSelectServiceStation.setText(serverStations.get(selectStationPosition).getName());
                }
            }
        })

                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();
        // Loads the names and preselects index 0, then mirrors the state a manual pick of the
        // first station would set.
        pvServiceStation.setPicker(selectStation);
        pvServiceStation.setSelectOptions(0);
        // Called only from onResponse after a non-empty check, so index 0 exists here.
        serviceId = serverStations.get(0).getCompany_id();
        if (serverStations.size() > 0) {
            secondServiceId = "0";
            tvSelectServiceStation.setText(serverStations.get(0).getName());
            if (serverStations.get(0).isIs_master()) {//负责服务站
                rlSecondService.setVisibility(View.VISIBLE);
                tvSecondService.setText("");
            } else {
                rlSecondService.setVisibility(View.GONE);
            }

        }
    }

    //时间选择
    private String getTime(Date date) {
        // HH gives a 24-hour clock, so 2:05 PM becomes 14:05. The formatter uses the device's
        // default locale and time zone.
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    //获取车所属公司可选的服务站
    public void getServerStations(String auto_id, String order_type) {
        // Errors show the server message only when it is non-empty; otherwise they fail silently.
        TeamManager.getTeamManager().getServerStations(auto_id, order_type, new ResultCallback<ResultBean<SecondStationBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg))
                    MyToastUtils.showShortToast(DistributionServiceStationAct.this, errorMsg);
            }

            @Override
            public void onResponse(ResultBean<SecondStationBean> response) {
                if (response != null) {
                    // A missing or empty service list leaves the earlier lists, picker and label
                    // untouched.
                    if (response.getData() != null && response.getData().getServices() != null && response.getData().getServices().size() > 0) {
                        serverStations.clear();
                        serverStations.addAll(response.getData().getServices());
                        selectStation.clear();
                        // Rebuilds the name list in the same order so picker indexes map onto
                        // serverStations.
                        for (int i = 0; i < serverStations.size(); i++) {
                            selectStation.add(serverStations.get(i).getName());
                        }
                        tvSelectServiceStation.setText(serverStations.get(0).getName());
                        // The picker is rebuilt on each successful response, which also resets the
                        // default selection to the first station.
                        initNoLinkOptionsPicker();
                    }
                }
            }

            @Override
            public void onTokenError() {
                // An expired login shows a prompt, and confirming it goes to the login screen.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(DistributionServiceStationAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    //根据所选服务站，获取保养项目
    public void getMaintainProject(String service_id, String auto_id, String m_type) {
        // The third argument receives flagIsFirstConfirm. The callback reads createOrderBean as it
        // stands when the response arrives.
        TeamManager.getTeamManager().getMaintainProject(service_id, auto_id, m_type, new ResultCallback<ResultBean<OrderMaintainProjectBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg))
                    MyToastUtils.showShortToast(DistributionServiceStationAct.this, errorMsg);
            }

            @Override
            public void onResponse(ResultBean<OrderMaintainProjectBean> response) {
                if (response != null) {
                    if (response.getData() != null) {
                        OrderMaintainProjectBean orderMaintainProjectBean = response.getData();
                        // The plan screen opens only when the plan has started. Otherwise a toast
                        // asks for a plan to be created and nothing else happens.
                        if (orderMaintainProjectBean.isStart()) {
                            SelectMaintenancePlanAct1.actionStart(DistributionServiceStationAct.this, orderMaintainProjectBean, createOrderBean, "1");
                        } else {
                            MyToastUtils.showShortToast(DistributionServiceStationAct.this, getResources().getString(R.string.no_plan_create_plan));
                        }

                    }
                }
            }

            @Override
            public void onTokenError() {
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(DistributionServiceStationAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TeamSecondStationAct.REQUEST_CODE:
                // company_id replaces secondServiceId. The name is joined with "", so a missing
                // extra shows as the text null.
                if (resultCode == TeamSecondStationAct.RESULT_CODE && data != null) {
                    secondServiceId = data.getStringExtra("company_id");
                    tvSecondService.setText(data.getStringExtra("service_name") + "");
                }
                break;
            case TeamSelectTrailerAct.REQUEST_CODE:
                // A null data leaves the earlier trailer in place. An empty trailer number clears
                // the label, while trailerId is still updated.
                if (resultCode == TeamSelectTrailerAct.RESULT_CODE) {
                    if (data != null) {
                        trailerId = data.getStringExtra("trailer_id");
                        trailerNumber = data.getStringExtra("trailer_number");
                        if (!TextUtils.isEmpty(trailerNumber)) {
                            tvTrailer.setText(trailerNumber);
                        } else {
                            tvTrailer.setText("");
                        }
                    }

                }
                break;
            default:
                break;
        }
    }
}
