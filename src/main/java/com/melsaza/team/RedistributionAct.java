/*
 * Screen for re-dispatching a repair order: it fills its form from Intent extras, loads the
 * service stations for the vehicle, and lets the user change location, repair mode, station,
 * second-level station, date and mileage before submitting. actionStart packs the order's current
 * values into extras that onCreate reads back, and onCreate starts the station request whose
 * success builds the station picker and preselects the first entry. Location and second-level
 * station come back through onActivityResult from screens opened in clickEnter. serviceId,
 * secondServiceId, maintainWay, latitude and longitude are written by pickers, dialogs and
 * results, and are read only when submit calls orderService.
 */
package com.melsaza.team;

import android.annotation.SuppressLint;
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
import com.melsaza.bean.CarBindBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.SecondStationBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.dialog.IsFirstConfirmedDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 项目名称：iTMS
 * 类描述：重新派单
 *
 */
public class RedistributionAct extends BaseActivity {
    /**
     * Layout handed to BaseActivity; every view bound below must exist in it.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.act_redistribution;
    }

    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvServiceMode)
    TextView tvServiceMode;
    @BindView(R.id.tvSelectServiceStation)
    TextView tvSelectServiceStation;
    @BindView(R.id.tvData)
    TextView tvData;
    @BindView(R.id.etMileage)
    EditText etMileage;
    @BindView(R.id.etNote)
    EditText etNote;
    @BindView(R.id.rlSecondService)
    RelativeLayout rlSecondService;
    @BindView(R.id.tvSecondService)
    TextView tvSecondService;

    /**
     * Empty until a station is picked; set from the first station once the list loads, so
     * submitting before any stations arrive sends the empty string.
     */
    public String serviceId = "";
    /**
     * onCreate replaces this with the maintain_way extra, and the repair-mode dialog later sets
     * "1" or "2".
     */
    private String maintainWay = "1";      //维修方式: 1到厂维修 2上门取修
    /**
     * Null until a station is picked; any station selection resets it to "0", and the second-level
     * screen's reply replaces it with that entry's company_id.
     */
    public String secondServiceId;

    private String orderId;
    private String autoId;
    private String latitude;
    private String longitude;
    private String location;               //位置
    private String maintainMileage;        //里程，当前维修维护里程
    private String maintainDate;           //维修时间

    /**
     * Kept parallel with selectStation: entry i of selectStation is the name of serverStations
     * entry i, so one picker position indexes both lists.
     */
    public List<SecondStationBean.ServicesBean> serverStations = new ArrayList<>();
    public List<String> selectStation = new ArrayList<>();

    /**
     * Extra keys shared by actionStart, which writes them, and onCreate, which reads them.
     */
    public static final String ORDER_ID = "order_id";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String LOCATION = "location";
    public static final String MAINTAIN_MILEAGE = "maintain_mileage";
    public static final String MAINTAIN_WAY = "maintain_way";
    public static final String MAINTAIN_DATE = "maintain_date";
    public static final String AUTO_ID = "auto_id";

    /**
     * Every value travels as a string; onCreate copes with absent or empty location, mileage, date
     * and mode.
     */
    public static void actionStart(Context context, String order_id,
                                   String latitude, String longitude, String location,
                                   String mileage, String maintain_way, String maintain_date,
                                   String auto_id) {
        Intent intent = new Intent(context, RedistributionAct.class);
        intent.putExtra(ORDER_ID, order_id);
        intent.putExtra(LATITUDE, latitude);
        intent.putExtra(LONGITUDE, longitude);
        intent.putExtra(LOCATION, location);
        intent.putExtra(MAINTAIN_MILEAGE, mileage);
        intent.putExtra(MAINTAIN_WAY, maintain_way);
        intent.putExtra(MAINTAIN_DATE, maintain_date);
        intent.putExtra(AUTO_ID, auto_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        orderId = intent.getStringExtra(ORDER_ID);
        latitude = intent.getStringExtra(LATITUDE);
        longitude = intent.getStringExtra(LONGITUDE);
        location = intent.getStringExtra(LOCATION);
        maintainMileage = intent.getStringExtra(MAINTAIN_MILEAGE);
        maintainWay = intent.getStringExtra(MAINTAIN_WAY);
        maintainDate = intent.getStringExtra(MAINTAIN_DATE);
        autoId = intent.getStringExtra(AUTO_ID);
        // A blank location here makes the submit check ask the user to pick one on the map.
        if (!TextUtils.isEmpty(location)) {
            tvLocation.setText("" + location);
        } else {
            tvLocation.setText("");
        }
        if (!TextUtils.isEmpty(maintainMileage)) {
            etMileage.setText("" + maintainMileage);
        } else {
            etMileage.setText("");
        }
        // Without a date extra the field shows the current time, formatted by getTime as
        // yyyy-MM-dd HH:mm.
        if (!TextUtils.isEmpty(maintainDate)) {
            tvData.setText("" + maintainDate);
        } else {
            tvData.setText("" + getTime(new Date(System.currentTimeMillis())));
        }
        // A mode other than "1" or "2" leaves tvServiceMode with its layout text.
        if (!TextUtils.isEmpty(maintainWay)) {
            if ("1".equals(maintainWay)) {
                tvServiceMode.setText(getResources().getString(R.string.to_service));
            } else if ("2".equals(maintainWay)) {
                tvServiceMode.setText(getResources().getString(R.string.to_people));
            }
        }
        setTitle("" + getResources().getString(R.string.title_redistribution));

        // Built here so a tap on tvData can show it at once; the station picker is built later,
        // only after stations arrive.
        initTimePicker();             //初始化时间选择器

        //获取服务站列表
        getServerStations(autoId, "1");
    }

    /**
     * Single handler for six views, dispatched on the clicked view's id.
     */
    @OnClick({R.id.tvSecondService, R.id.tvLocation, R.id.tvData, R.id.tvSubmit,
            R.id.tvSelectServiceStation, R.id.tvServiceMode})
    public void clickEnter(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                // Submit checks run in order: location present, mileage present, then mileage not
                // below the order's original mileage.
                if (TextUtils.isEmpty(tvLocation.getText().toString().trim())) {
                    MyToastUtils.showShortToast(RedistributionAct.this, "" + getResources().getString(R.string.select_car_location));
                    return;
                }
                if (TextUtils.isEmpty(etMileage.getText().toString().trim())) {
                    MyToastUtils.showShortToast(RedistributionAct.this, "" + getResources().getString(R.string.input_car_mileage));
                    return;
                }
                // Example: original 1200 and entered 1150.5 is rejected with the "larger than
                // current mileage" message; an entry like "12a" throws NumberFormatException and
                // gets the same prompt as an empty field.
                if (!TextUtils.isEmpty(maintainMileage)) {
                    try {
                        if (Float.valueOf(etMileage.getText().toString().trim()) < Float.valueOf(maintainMileage)) {
                            MyToastUtils.showShortToast(RedistributionAct.this, "" + getResources().getString(R.string.input_car_mileage_large_current_mileage));
                            return;
                        }
                    } catch (NumberFormatException e) {
                        MyToastUtils.showShortToast(RedistributionAct.this, "" + getResources().getString(R.string.input_car_mileage));
                        return;
                    }
                }
                // The date and location are sent as the text on screen, while latitude and
                // longitude come from the extras or from the last map result.
                orderService(orderId, serviceId, etMileage.getText().toString().trim(), maintainWay,
                        tvData.getText().toString().trim(), longitude, latitude, tvLocation.getText().toString().trim(),
                        etNote.getText().toString().trim(), secondServiceId);
                break;
            // onActivityResult reads the chosen place under MapLocationAct's request and result
            // codes.
            case R.id.tvLocation:
                //地图选择位置
                MapLocationAct.actionStart(RedistributionAct.this);
                break;
            // pvTime is built in onCreate, so the null check matters only if that did not run.
            case R.id.tvData:
                //弹出时间选择器
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
            // Passes the current serviceId so the second-level list belongs to the chosen station;
            // the reply arrives under TeamSecondStationAct's codes.
            case R.id.tvSecondService:
                //选择二级站
                TeamSecondStationAct.actionStart(RedistributionAct.this, serviceId);
                break;
            // pvServiceStation is built only when a nonempty station list arrived, so the size
            // check also keeps it from being shown while still null.
            case R.id.tvSelectServiceStation:
                //选择服务站
                if (serverStations.size() > 0) {
                    pvServiceStation.show();
                } else {
                    MyToastUtils.showShortToast(RedistributionAct.this, getResources().getString(R.string.service_stations_empty));
                }
                break;
            // The dialog reports "1" for its yes button and "0" for its no button; these map to
            // maintainWay "1" (to the service station) and "2" (pick-up at the customer), and any
            // other value changes nothing.
            case R.id.tvServiceMode:
                //服务方式
                IsFirstConfirmedDialog serviceModeDialog = new IsFirstConfirmedDialog(RedistributionAct.this);
                serviceModeDialog.setOnClick(new IsFirstConfirmedDialog.IsOnClickListener() {
                    @Override
                    public void isOnClick(String clickType) {
                        if (!TextUtils.isEmpty(clickType)) {
                            if ("1".equals(clickType)) {
                                tvServiceMode.setText(getResources().getString(R.string.to_service));
                                maintainWay = "1";
                            } else if ("0".equals(clickType)) {
                                tvServiceMode.setText(getResources().getString(R.string.to_people));
                                maintainWay = "2";
                            }
                        }
                    }
                });
                // Button labels match the mapping above: yes is to-service, no is to-people.
                serviceModeDialog.setTvYesText(getResources().getString(R.string.to_service));
                serviceModeDialog.setTvNoText(getResources().getString(R.string.to_people));
                serviceModeDialog.show();
                break;
        }
    }

    /**
     * 回调处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request and result codes must match, so cancelled or unrelated results are ignored.
        if (requestCode == MapLocationAct.REQUEST_CODE && resultCode == MapLocationAct.RESULT_CODE) {
            if (data != null) {
                // The place comes under the "Poi_item" key; its coordinates are turned into
                // strings by concatenation for orderService.
                PoiItem poiItem = data.getParcelableExtra("Poi_item");
                tvLocation.setText(poiItem.getTitle());
                latitude = poiItem.getLatLonPoint().getLatitude() + "";
                longitude = poiItem.getLatLonPoint().getLongitude() + "";
            }
        } else if (requestCode == TeamSecondStationAct.REQUEST_CODE && resultCode == TeamSecondStationAct.RESULT_CODE) {
            if (data != null) {
                // Stores the entry's company_id for submission and shows its service_name.
                secondServiceId = data.getStringExtra("company_id");
                tvSecondService.setText("" + data.getStringExtra("service_name"));
            }
        }
    }

    /**
     * 重新接单
     *
     */
    public void orderService(String order_id, String service_id, String maintain_mileage, String maintain_way,
                             String maintain_date, String longitude, String latitude, String auto_address,
                             String meta, String second_service_id) {
        // The progress dialog opened here is dismissed in each of the three callbacks below.
        showProgress(getResources().getString(R.string.date_loading));
        TeamManager.getTeamManager().orderService(order_id, service_id, maintain_mileage, maintain_way, maintain_date,
                longitude, latitude, auto_address, meta, second_service_id,
                new ResultCallback<ResultBean<CarBindBean>>() {
                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        dismissProgress();
                        if (!TextUtils.isEmpty(errorMsg)) {
                            MyToastUtils.showShortToast(RedistributionAct.this, errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(ResultBean<CarBindBean> response) {
                        // On success the toast shows and the success screen opens with "1"; this
                        // activity is not finished here.
                        dismissProgress();
                        //重新接单成功
                        MyToastUtils.showShortToast(RedistributionAct.this,
                                getResources().getString(R.string.order_again_redistribution_success));
                        //进入重新接单成功页面
                        SubmittedSuccessfullyAct.actionStart(RedistributionAct.this, "1");
                    }

                    @Override
                    public void onTokenError() {
                        dismissProgress();
                        // On an expired token the confirm button of this dialog sends the user to
                        // login.
                        showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                IntentUtil.intentLogin(RedistributionAct.this);
                            }
                        }, getResources().getString(R.string.warm_prompt),
                                getResources().getString(R.string.logon_failure));
                    }
                });
    }

    /**
     * Null until initTimePicker runs.
     */
    private TimePickerView pvTime;

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {       //Dialog 模式下，在底部弹出
        // The chosen date is formatted back into tvData, which submit reads; the type flags show
        // year, month, day, hour and minute but not seconds, matching getTime's pattern.
        pvTime = new TimePickerBuilder(RedistributionAct.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvData.setText(getTime(date));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件
                .build();

        // In dialog mode the picker is laid out full width at the bottom, and its window slides up
        // from the bottom.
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
     * Index of the last station picked in pvServiceStation.
     */
    private int selectStationPosition;
    private OptionsPickerView pvServiceStation;

    /**
     * 初始化服务站选择器
     */
    private void initNoLinkOptionsPicker() {
        // Selecting a station resets secondServiceId to "0", updates serviceId and its label, and
        // shows the second-level row only for a master station, clearing its text so an earlier
        // second-level name is not left on screen; the size check guards the index.
        pvServiceStation = new OptionsPickerBuilder(RedistributionAct.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                selectStationPosition = options1;
                //清空二级经销商
                secondServiceId = "0";
                if (serverStations.size() > selectStationPosition) {
                    serviceId = serverStations.get(selectStationPosition).getCompany_id() + "";
                    tvSelectServiceStation.setText(serverStations.get(selectStationPosition).getName());
                    //服务站充当二级经销商，才显示二级经销商的按钮
                    if (serverStations.get(options1).isIs_master()) {
                        rlSecondService.setVisibility(View.VISIBLE);
                        tvSecondService.setText("");
                    } else {
                        rlSecondService.setVisibility(View.GONE);
                    }
                }
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        }).build();
        // Options are the station names; index 0 is preselected to agree with the default set just
        // below.
        pvServiceStation.setPicker(selectStation);
        pvServiceStation.setSelectOptions(0);
        // Repeats the selection handler for the first station, so serviceId is filled as soon as
        // the list loads.
        if (serverStations.size() > 0) {
            //默认选择第一个服务站
            secondServiceId = "0";
            serviceId = serverStations.get(0).getCompany_id();
            tvSelectServiceStation.setText(serverStations.get(0).getName());
            //服务站充当二级经销商，才显示二级经销商的按钮
            if (serverStations.get(0).isIs_master()) {
                rlSecondService.setVisibility(View.VISIBLE);
                tvSecondService.setText("");
            } else {
                rlSecondService.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取服务站
     *
     */
    public void getServerStations(String auto_id, String orderType) {
        // onCreate calls this with orderType "1"; an error only shows its message, and an empty or
        // missing list keeps the old lists and builds no picker.
        TeamManager.getTeamManager().getServerStations(auto_id, orderType,
                new ResultCallback<ResultBean<SecondStationBean>>() {
                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            MyToastUtils.showShortToast(RedistributionAct.this, errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(ResultBean<SecondStationBean> response) {
                        if (response != null && response.getData() != null && response.getData().getServices() != null
                                && response.getData().getServices().size() > 0) {
                            // Both lists are cleared and refilled together to stay parallel, then
                            // the picker is rebuilt from them on every nonempty response.
                            serverStations.clear();
                            serverStations.addAll(response.getData().getServices());
                            selectStation.clear();
                            for (int i = 0; i < serverStations.size(); i++) {
                                selectStation.add(serverStations.get(i).getName());
                            }
                            initNoLinkOptionsPicker();
                        }
                    }

                    @Override
                    public void onTokenError() {
                        showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                IntentUtil.intentLogin(RedistributionAct.this);
                            }
                        }, getResources().getString(R.string.warm_prompt),
                                getResources().getString(R.string.logon_failure));
                    }
                });
    }

    /**
     * 获取日期String
     *
     * @param date
     * @return
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // A new formatter on each call, in the default locale and time zone; the pattern yields
        // text such as 2020-01-31 09:05 style output with minutes but no seconds.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
}
