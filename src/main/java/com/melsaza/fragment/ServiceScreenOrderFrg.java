/*
 * Collects filter criteria for a work-order search and launches QueryStationOrderListAct with
 * them. The criteria are order number, plate number, a date range, trusteeship yes/no, repair or
 * maintenance type, order status, station and owning company. initData starts three asynchronous
 * requests. Each response fills a bean list and matching label lists, then builds its own options
 * picker. Until a response arrives, that picker stays null and tapping its field does nothing.
 * Picker selections and toggle taps write into fields, and the query tap turns those fields into
 * codes and passes them on. The date range starts as the last two months up to today.
 */
package com.melsaza.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melsaza.R;
import com.melsaza.base.BaseFrg;
import com.melsaza.bean.OrderCompanyTreeBean;
import com.melsaza.bean.OrderServiceBean;
import com.melsaza.bean.OrderStatusTreeBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.StationManager;
import com.melsaza.station.QueryStationOrderListAct;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Describe:筛选工单的Fragment
 */
public class ServiceScreenOrderFrg extends BaseFrg {
    @BindView(R.id.etOrderNumber)
    EditText etOrderNumber;
    @BindView(R.id.etCarNumber)
    EditText etCarNumber;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    /**
     * These are plain TextViews styled to look like radio buttons. Their checked state lives in
     * the boolean flags below, not in the views, and clickEnter redraws them on every tap.
     */
    @BindView(R.id.rbTrusteeshipYes)
    TextView rbTrusteeshipYes;// 是
    @BindView(R.id.rbTrusteeshipNo)
    TextView rbTrusteeshipNo;// 否
    @BindView(R.id.rbMaintenance)
    TextView rbMaintenance;// 维修工单
    @BindView(R.id.rbUpkeep)
    TextView rbUpkeep;// 保养工单
    @BindView(R.id.tvSelectStation)
    TextView tvSelectStation; // 选择工位
    @BindView(R.id.tvSelectOrderState)
    TextView tvSelectOrderState; // 选择工单状态
    @BindView(R.id.tvSelectCompany)
    TextView tvSelectCompany;
    /**
     * Each options picker stays null until its request succeeds with non-empty data and the
     * fragment is still attached. clickEnter checks for null before calling show().
     */
    private OptionsPickerView orderStatusTreeOptionsPicker; // 工单状态的二级联动选择器
    private OptionsPickerView orderSelectStationOptionsPicker; // 工单选择工位的二级联动选择器
    private OptionsPickerView orderSelectCompanyOptionsPicker;// 公司选择器
    /**
     * Both time pickers are built synchronously in initTimePicker, called from initData, so they
     * exist before any tap can reach them.
     */
    private TimePickerView startTimePickerView; // 时间选择器-开始时间
    private TimePickerView endTimePickerView; // 时间选择器-结束时间
    /**
     * Set by the station picker: service_id always takes the parent's value, and second_service_id
     * is "" when the parent row itself is picked. Both stay null until a selection is made and are
     * passed to the query as they are.
     */
    private String second_service_id; // 第二个工位id
    private String service_id; // 第一个工位id
    /**
     * Dates as "yyyy-MM-dd" strings from getTime. initData sets them first, and the time-picker
     * callbacks overwrite them.
     */
    private String reserve_at_start; // 预约时间-开始时间
    private String reserve_at_end; // 预约时间-结束时间
    private String order_number;//工单编号
    private String auto_number;//车牌编号
    /**
     * order_type and payable_type are only computed inside the query branch, from the check flags,
     * so their values here are stale until the next query tap.
     */
    private String order_type;//工单类型 0全部 1-维修工单 2-保养工单
    /**
     * Both stay null until the status or company picker is used, and the query passes null through
     * in that case.
     */
    private String status;//工单状态
    private String company_id;//车牌归属id
    private String payable_type;//是否是托管车辆 0:全部 1:是 2:否
    /**
     * Full response beans are kept because the picker callbacks turn the chosen indices back into
     * values by indexing these lists. They must stay in step with the label lists built from them.
     */
    private List<OrderStatusTreeBean> orderStatusTreeBeanList = new ArrayList<>(); // 订单状态联动列表实体类
    private List<OrderServiceBean> orderServiceBeanList = new ArrayList<>(); // 选择工位的联动列表实体类
    private List<OrderCompanyTreeBean> orderCompanyTreeBeanList = new ArrayList<>(); //车牌归属联动列表实体类
    /**
     * Parallel label lists for the pickers: entry i of a children list holds the labels under
     * parent i.
     */
    private List<String> parentOrderStatusTree = new ArrayList<>();
    private List<List<String>> childrenOrderStatusTree = new ArrayList<>();
    private List<String> parentOrderServiceTree = new ArrayList<>();
    private List<List<String>> childrenOrderServiceTree = new ArrayList<>();
    private List<String> parentOrderCompanyTree = new ArrayList<>();
    /**
     * The last indices chosen in each picker, written by the selection callbacks.
     */
    private int parentOrderStatusTreePosition; // 订单状态的一级菜单
    private int childrenOrderStatusTreePosition; // 订单状态的二级菜单
    private int parentOrderServiceTreePosition; // 工位的一级菜单
    private int childrenOrderServiceTreePosition; // 工位的二级菜单
    private int parentOrderCompanyTreePosition;// 车牌归属的一级菜单
    /**
     * Within each pair at most one flag is true, because tapping one button forces its partner to
     * false. Both false means "all".
     */
    private boolean TrusteeshipYesCheck;// 是
    private boolean TrusteeshipNoCheck; // 否
    private boolean MaintenanceCheck; // 维修工单
    private boolean UpkeepCheck; // 保养工单


    @Override
    public View initView(LayoutInflater inflater) {
        // The layout is inflated with no parent, so its root gets no layout params from a
        // container at this point.
        return inflater.inflate(R.layout.frg_screen_order, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The three requests can finish in any order. Each callback builds only its own picker, so
        // no request depends on another.
        getOrderStatusTree(); // 请求订单状态列表
        initTimePicker(); // 初始化日期选择器
        getOrderServiceTree(); // 请求工位列表联动数据
        getOrderCompanyTree(); //请求车牌归属公司列表数据
        //默认设置日期为：两个月
        Date endTime = new Date();//当前日期
        // Calendar.add clamps the day when needed: stepping back from day 31 into a 30-day month
        // gives day 30.
        Date startTime = stepMonth(endTime, -2);//往后退-2，即前两个月
        tvStartTime.setText(getTime(startTime));
        tvEndTime.setText(getTime(endTime));
        // The fields are seeded with the same strings shown on screen, so a query sends the
        // default range even if neither date picker is ever opened.
        reserve_at_start = getTime(startTime);
        reserve_at_end = getTime(endTime);

    }

    @OnClick({R.id.rbTrusteeshipYes, R.id.rbTrusteeshipNo, R.id.tvStartTime, R.id.tvEndTime, R.id.rbMaintenance,
            R.id.rbUpkeep, R.id.tvQuery, R.id.tvSelectOrderState, R.id.tvSelectStation, R.id.tvSelectCompany})
    public void clickEnter(View v) {
        switch (v.getId()) {
            case R.id.rbTrusteeshipYes: //"是"
                // Tapping "yes" while it is already checked clears both buttons. Otherwise it
                // checks "yes" and unchecks "no". Both buttons are restyled in either case.
                if (TrusteeshipYesCheck) {
                    rbTrusteeshipYes.setBackgroundResource(R.drawable.bg_f6f6f6_5);
                    rbTrusteeshipYes.setTextColor(Color.parseColor("#999999"));
                    rbTrusteeshipNo.setBackgroundResource(R.drawable.bg_f6f6f6_5);
                    rbTrusteeshipNo.setTextColor(Color.parseColor("#999999"));
                } else {
                    rbTrusteeshipYes.setBackgroundResource(R.drawable.radio_button_checked_background_green);
                    rbTrusteeshipYes.setTextColor(Color.parseColor("#4CAF50"));
                    rbTrusteeshipNo.setBackgroundResource(R.drawable.bg_f6f6f6_5);
                    rbTrusteeshipNo.setTextColor(Color.parseColor("#999999"));
                }
                // Flipping this flag and forcing the partner to false gives three states: yes, no
                // or neither.
                TrusteeshipYesCheck = !TrusteeshipYesCheck;
                TrusteeshipNoCheck = false;
                break;
            case R.id.rbTrusteeshipNo: //"否"
                // This branch mirrors the "yes" branch with the roles swapped.
                if (TrusteeshipNoCheck) {
                    rbTrusteeshipYes.setBackgroundResource(R.drawable.bg_f6f6f6_5);
                    rbTrusteeshipYes.setTextColor(Color.parseColor("#999999"));
                    rbTrusteeshipNo.setBackgroundResource(R.drawable.bg_f6f6f6_5);
                    rbTrusteeshipNo.setTextColor(Color.parseColor("#999999"));
                } else {
                    rbTrusteeshipYes.setBackgroundResource(R.drawable.bg_f6f6f6_5);
                    rbTrusteeshipYes.setTextColor(Color.parseColor("#999999"));
                    rbTrusteeshipNo.setBackgroundResource(R.drawable.radio_button_checked_background_green);
                    rbTrusteeshipNo.setTextColor(Color.parseColor("#4CAF50"));
                }
                TrusteeshipNoCheck = !TrusteeshipNoCheck;
                TrusteeshipYesCheck = false;
                break;
            case R.id.tvStartTime: //开始时间
                if (startTimePickerView != null) {
                    startTimePickerView.show();
                }
                break;
            case R.id.tvEndTime: //结束时间
                if (endTimePickerView != null) {
                    endTimePickerView.show();
                }
                break;
            case R.id.rbMaintenance: // 维修工单
                // The order-type pair uses the same three-state scheme: repair, maintenance or
                // neither.
                if (MaintenanceCheck) {
                    rbMaintenance.setBackgroundResource(R.drawable.bg_f6f6f6_5);
                    rbMaintenance.setTextColor(Color.parseColor("#999999"));
                    rbUpkeep.setBackgroundResource(R.drawable.bg_f6f6f6_5);
                    rbUpkeep.setTextColor(Color.parseColor("#999999"));
                } else {
                    rbMaintenance.setBackgroundResource(R.drawable.radio_button_checked_background_green);
                    rbMaintenance.setTextColor(Color.parseColor("#4CAF50"));
                    rbUpkeep.setBackgroundResource(R.drawable.bg_f6f6f6_5);
                    rbUpkeep.setTextColor(Color.parseColor("#999999"));
                }
                MaintenanceCheck = !MaintenanceCheck;
                UpkeepCheck = false;
                break;
            case R.id.rbUpkeep: // 保养工单
                if (UpkeepCheck) {
                    rbMaintenance.setBackgroundResource(R.drawable.bg_f6f6f6_5);
                    rbMaintenance.setTextColor(Color.parseColor("#999999"));
                    rbUpkeep.setBackgroundResource(R.drawable.bg_f6f6f6_5);
                    rbUpkeep.setTextColor(Color.parseColor("#999999"));
                } else {
                    rbMaintenance.setBackgroundResource(R.drawable.bg_f6f6f6_5);
                    rbMaintenance.setTextColor(Color.parseColor("#999999"));
                    rbUpkeep.setBackgroundResource(R.drawable.radio_button_checked_background_green);
                    rbUpkeep.setTextColor(Color.parseColor("#4CAF50"));
                }
                UpkeepCheck = !UpkeepCheck;
                MaintenanceCheck = false;
                break;
            case R.id.tvQuery: // 查询
                // Both inputs are trimmed. An empty field is passed on as "" rather than null.
                order_number = etOrderNumber.getText().toString().trim();
                auto_number = etCarNumber.getText().toString().trim();
                // Example: with MaintenanceCheck true the type is "1", with UpkeepCheck true it is
                // "2", and with neither it is "0". payable_type follows the same pattern for yes
                // and no.
                if (MaintenanceCheck) {
                    order_type = "1";
                } else if (UpkeepCheck) {
                    order_type = "2";
                } else {
                    order_type = "0";
                }
                if (TrusteeshipYesCheck) {
                    payable_type = "1";
                } else if (TrusteeshipNoCheck) {
                    payable_type = "2";
                } else {
                    payable_type = "0";
                }
                // The arguments are positional, so their order must match actionStart's
                // parameters. Status, station and company go through as null if they were never
                // picked.
                QueryStationOrderListAct.actionStart(getActivity(), auto_number, company_id, payable_type, service_id,
                        second_service_id, order_number, status, order_type, reserve_at_start, reserve_at_end);
                break;

            case R.id.tvSelectOrderState: // 选择订单状态
                // A tap made before the status request has succeeded does nothing, because the
                // picker is still null.
                if (orderStatusTreeOptionsPicker != null) {
                    orderStatusTreeOptionsPicker.show();
                }
                break;

            case R.id.tvSelectStation: // 选择工位
                if (orderSelectStationOptionsPicker != null) {
                    orderSelectStationOptionsPicker.show();
                }
                break;

            case R.id.tvSelectCompany://选择车牌归属
                if (orderSelectCompanyOptionsPicker != null) {
                    orderSelectCompanyOptionsPicker.show();
                }
                break;
        }
    }

    /**
     * 请求订单状态列表数据
     */
    public void getOrderStatusTree() {
        // The callback handles three outcomes: error, success and an expired token.
        StationManager.getStationManager().getOrderStatusTree(new ResultCallback<ResultBean<List<OrderStatusTreeBean>>>() {
            @Override
            public void onError(int status, String errorMsg) {
                // An error that comes with an empty message is ignored silently; any other message
                // is shown as a short toast.
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(getActivity(), errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<List<OrderStatusTreeBean>> response) {
                // A null response or empty data leaves the earlier lists and picker as they were.
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    // The lists are cleared before refilling, so calling this again replaces the
                    // entries instead of appending duplicates.
                    orderStatusTreeBeanList.clear();
                    orderStatusTreeBeanList.addAll(response.getData());
                    parentOrderStatusTree.clear();
                    childrenOrderStatusTree.clear();
                    for (int i = 0; i < orderStatusTreeBeanList.size(); i++) {
                        parentOrderStatusTree.add(orderStatusTreeBeanList.get(i).getLabel());
                        // every parent gets a (possibly empty) child list, so the lists stay aligned
                        List<String> StatusList = new ArrayList<String>();
                        if (orderStatusTreeBeanList.get(i).getChildren() != null && orderStatusTreeBeanList.get(i).getChildren().size() > 0) {
                            for (int j = 0; j < orderStatusTreeBeanList.get(i).getChildren().size(); j++) {
                                StatusList.add(orderStatusTreeBeanList.get(i).getChildren().get(j).getLabel());
                            }
                        }
                        childrenOrderStatusTree.add(StatusList);

                    }
                    // The response can arrive after the fragment has been detached. Building the
                    // picker needs getActivity(), so the picker is only built while the fragment
                    // is added.
                    if (isAdded()) {
                        initOrderStatusTree(parentOrderStatusTree, childrenOrderStatusTree);
                    }
                }
            }

            @Override
            public void onTokenError() {
                // The confirm button of the dialog sends the user to the login screen through
                // IntentUtil.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        IntentUtil.intentLogin(getActivity());
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * 请求工位列表数据
     */
    public void getOrderServiceTree() {
        StationManager.getStationManager().getOrderServiceTree(new ResultCallback<ResultBean<List<OrderServiceBean>>>() {
            @Override
            public void onError(int status, String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(getActivity(), errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<List<OrderServiceBean>> response) {
                // Same flow as the status request, but for the two-level station tree.
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    orderServiceBeanList.clear();
                    orderServiceBeanList.addAll(response.getData());
                    parentOrderServiceTree.clear();
                    childrenOrderServiceTree.clear();
                    for (int i = 0; i < orderServiceBeanList.size(); i++) {
                        parentOrderServiceTree.add(orderServiceBeanList.get(i).getLabel());
                        // every parent gets a (possibly empty) child list, so the lists stay aligned
                        List<String> ServiceList = new ArrayList<String>();
                        if (orderServiceBeanList.get(i).getChildren() != null && orderServiceBeanList.get(i).getChildren().size() > 0) {
                            for (int j = 0; j < orderServiceBeanList.get(i).getChildren().size(); j++) {
                                ServiceList.add(orderServiceBeanList.get(i).getChildren().get(j).getLabel());
                            }
                        }
                        childrenOrderServiceTree.add(ServiceList);
                    }
                    // The picker is built only when both label lists are non-empty and the
                    // fragment is still attached.
                    if (parentOrderServiceTree.size() > 0 && childrenOrderServiceTree.size() > 0) {
                        if (isAdded()) {
                            initOrderSelectStation(parentOrderServiceTree, childrenOrderServiceTree);
                        }
                    }
                }
            }

            @Override
            public void onTokenError() {
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        IntentUtil.intentLogin(getActivity());
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }


    /**
     * 请求车牌归属列表数据
     */
    public void getOrderCompanyTree() {
        // Company data is one level deep, so only parent labels are collected.
        StationManager.getStationManager().getOrderCompanyTree(new ResultCallback<ResultBean<List<OrderCompanyTreeBean>>>() {
            @Override
            public void onError(int status, String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(getActivity(), errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<List<OrderCompanyTreeBean>> response) {
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    orderCompanyTreeBeanList.clear();
                    orderCompanyTreeBeanList.addAll(response.getData());
                    parentOrderCompanyTree.clear();
                    for (int i = 0; i < orderCompanyTreeBeanList.size(); i++) {
                        parentOrderCompanyTree.add(orderCompanyTreeBeanList.get(i).getLabel());
                    }
                    // This uses the same attachment guard as the other two requests before
                    // building the picker.
                    if (isAdded()) {
                        initOrderSelectCompany(parentOrderCompanyTree);
                    }
                }
            }

            @Override
            public void onTokenError() {
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        IntentUtil.intentLogin(getActivity());
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * 订单状态二级联动的Picker
     */
    public void initOrderStatusTree(List<String> parentOrderStatusTree, List<List<String>> childrenOrderStatusTree) {
        // options1 is the parent index and options2 is the child index. The third wheel is not
        // used.
        orderStatusTreeOptionsPicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                parentOrderStatusTreePosition = options1;
                childrenOrderStatusTreePosition = options2;
                // Child index 0 selects the parent bean itself. Example: (2, 0) takes parent 2's
                // value and label, and (2, 1) takes child 1 of parent 2.
                if (options2 == 0) {
                    status = orderStatusTreeBeanList.get(options1).getValue();
                    // An empty label clears the field, while status is still set from the bean.
                    if (!TextUtils.isEmpty(orderStatusTreeBeanList.get(options1).getLabel())) {
                        tvSelectOrderState.setText(orderStatusTreeBeanList.get(options1).getLabel());
                    } else {
                        tvSelectOrderState.setText("");
                    }
                } else {
                    status = orderStatusTreeBeanList.get(options1).getChildren().get(options2).getValue();
                    if (!TextUtils.isEmpty(orderStatusTreeBeanList.get(options1).getChildren().get(options2).getLabel())) {
                        tvSelectOrderState.setText(orderStatusTreeBeanList.get(options1).getChildren().get(options2).getLabel());
                    } else {
                        tvSelectOrderState.setText("");
                    }
                }
            }
        }).build();
        // With two lists passed to setPicker, the second wheel shows the children at the same
        // index as the first wheel's choice.
        orderStatusTreeOptionsPicker.setPicker(parentOrderStatusTree, childrenOrderStatusTree);
    }

    /**
     * 初始化日历选择器（开始时间-结束时间）
     */
    public void initTimePicker() {
        // The boolean array turns on only the year, month and day wheels; hour, minute and second
        // are hidden.
        startTimePickerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The label and the request field get the same formatted string, so what is shown
                // matches what is sent.
                tvStartTime.setText(getTime(date));
                reserve_at_start = getTime(date);
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();

        endTimePickerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvEndTime.setText(getTime(date));
                reserve_at_end = getTime(date);
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();

    }

    private String getTime(Date date) {
        // The selected instant is logged in epoch milliseconds before it is formatted.
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared; the
        // class is not thread-safe. It formats in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    /**
     * 工位二级联动的Picker
     */
    public void initOrderSelectStation(List<String> parentOrderStatusTree, List<List<String>> childrenOrderStatusTree) {
        // The station picker works like the status picker, but a parent pick and a child pick fill
        // two separate ids.
        orderSelectStationOptionsPicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                parentOrderServiceTreePosition = options1;
                childrenOrderServiceTreePosition = options2;
                // The first-level id is always taken from the chosen parent, whatever child is
                // selected.
                service_id = orderServiceBeanList.get(options1).getValue();
                // Example: (1, 0) sends parent 1's value with second_service_id "", and (1, 2)
                // sends parent 1's value plus child 2's value.
                if (options2 == 0) {
                    second_service_id = "";
                    if (!TextUtils.isEmpty(orderServiceBeanList.get(options1).getLabel())) {
                        tvSelectStation.setText(orderServiceBeanList.get(options1).getLabel());
                    } else {
                        tvSelectStation.setText("");
                    }
                } else {
                    second_service_id = orderServiceBeanList.get(options1).getChildren().get(options2).getValue();
                    if (!TextUtils.isEmpty(orderServiceBeanList.get(options1).getChildren().get(options2).getLabel())) {
                        tvSelectStation.setText(orderServiceBeanList.get(options1).getChildren().get(options2).getLabel());
                    } else {
                        tvSelectStation.setText("");
                    }

                }
            }
        }).build();
        // The parameters keep status-tree names, but here they carry station labels built by
        // getOrderServiceTree.
        orderSelectStationOptionsPicker.setPicker(parentOrderStatusTree, childrenOrderStatusTree);
    }

    /**
     * 车牌归属的Picker
     */
    public void initOrderSelectCompany(List<String> parentOrderStatusTree) {
        // The company picker has a single wheel. Its callback indexes orderCompanyTreeBeanList by
        // options1.
        orderSelectCompanyOptionsPicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                parentOrderCompanyTreePosition = options1;
                company_id = orderCompanyTreeBeanList.get(options1).getValue();
                // An empty label leaves the old text on screen, even though company_id has already
                // changed to the new bean's value.
                if (!TextUtils.isEmpty(orderCompanyTreeBeanList.get(options1).getLabel())) {
                    tvSelectCompany.setText(orderCompanyTreeBeanList.get(options1).getLabel());
                }
            }
        }).build();
        // With one list, setPicker shows a single wheel.
        orderSelectCompanyOptionsPicker.setPicker(parentOrderStatusTree);
    }

    /***
     * 增加或者减少月份
     * @param sourceDate 原日期
     * @param month  要增加的月数，负数为减少
     * @return 修改后的日期
     */
    public static Date stepMonth(Date sourceDate, int month) {

        // Calendar.getInstance uses the default time zone and locale. Adding months rolls the year
        // as needed, so going back 2 from January lands in November of the previous year.
        Calendar c = Calendar.getInstance();
        c.setTime(sourceDate);
        c.add(Calendar.MONTH, month);
        return c.getTime();
    }
}
