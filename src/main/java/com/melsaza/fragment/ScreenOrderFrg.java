/*
 * Drives a work-order filter screen: it fills picker dialogs from three server lookups, collects
 * the user's picks and typed text into request fields, and passes them all to QueryOrderListAct
 * when the query button is tapped. initData sets the date range to the last two months and fires
 * the status, station and company requests. Each successful response rebuilds its label lists and
 * then its picker, so a picker stays null and its tap does nothing until its data arrives. Picker
 * listeners turn the chosen indices back into values by indexing the stored bean lists, so bean
 * lists and label lists must stay in the same order.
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
import com.melsaza.http.manager.TeamManager;
import com.melsaza.team.QueryOrderListAct;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 工单筛选
 */

public class ScreenOrderFrg extends BaseFrg {
    /**
     * View fields bound by ButterKnife from frg_screen_order; they can only be used after binding,
     * which initData and the click handler rely on.
     */
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.etOrderNumber)
    EditText etOrderNumber;
    @BindView(R.id.tvSelectOrderState)
    TextView tvSelectOrderState;
    @BindView(R.id.rbMaintenance)
    TextView rbMaintenance;
    @BindView(R.id.rbUpkeep)
    TextView rbUpkeep;
    @BindView(R.id.rbTrusteeshipYes)
    TextView rbTrusteeshipYes;
    @BindView(R.id.rbTrusteeshipNo)
    TextView rbTrusteeshipNo;
    @BindView(R.id.etCarNumber)
    EditText etCarNumber;
    @BindView(R.id.tvSelectStation)
    TextView tvSelectStation;
    @BindView(R.id.tvSelectCompany)
    TextView tvSelectCompany;
    /**
     * The time pickers are built in initData; the three option pickers are built only after their
     * lookup responses arrive, so any of them can still be null when clickEnter runs.
     */
    private TimePickerView startTimePickerView;
    private TimePickerView endTimePickerView;
    private OptionsPickerView orderStatusTreeOptionsPicker;
    private OptionsPickerView orderSelectStationOptionsPicker;
    private OptionsPickerView orderSelectCompanyOptionsPicker;

    /**
     * Raw server records kept so a picker's selected index can be mapped back to a value and
     * label; each is cleared and refilled on every non-empty response.
     */
    private List<OrderStatusTreeBean> orderStatusTreeBeanList = new ArrayList<>();
    private List<OrderServiceBean> orderServiceBeanList = new ArrayList<>();
    private List<OrderCompanyTreeBean> orderCompanyTreeBeanList = new ArrayList<>();

    /**
     * Label lists fed to the pickers, built in the same order as the bean lists, so index i in a
     * picker column is record i in the bean list.
     */
    private List<String> parentOrderStatusTree = new ArrayList<>();
    private List<List<String>> childrenOrderStatusTree = new ArrayList<>();

    private List<String> parentOrderServiceTree = new ArrayList<>();
    private List<List<String>> childrenOrderServiceTree = new ArrayList<>();

    private List<String> parentOrderCompanyTree = new ArrayList<>();

    /**
     * Filter values handed to QueryOrderListAct; the two reserve dates are set in initData, while
     * the other fields stay null until a picker, a toggle or the query tap assigns them.
     */
    private String reserve_at_start;
    private String reserve_at_end;
    private String order_number;
    private String auto_number;
    private String company_id;
    private String payable_type;
    private String status;
    private String order_type;
    private String service_id;
    private String second_service_id;

    /**
     * Picker indices recorded by the option listeners on each selection.
     */
    private int parentOrderStatusTreePosition;
    private int childrenOrderStatusTreePosition;

    private int parentOrderServiceTreePosition;
    private int childrenOrderServiceTreePosition;

    private int parentOrderCompanyTreePosition;


    /**
     * Toggle states for the two pairs of option buttons; the click handler keeps at most one flag
     * of each pair true.
     */
    private boolean MaintenanceCheck;
    private boolean UpkeepCheck;
    private boolean TrusteeshipYesCheck;
    private boolean TrusteeshipNoCheck;

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated with a null root, so the layout's root parameters come from whatever container
        // the base fragment attaches the view to.
        return inflater.inflate(R.layout.frg_screen_order, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The pickers for status, station and company are built later, inside the response
        // callbacks, while the time pickers are built here synchronously.
        getOrderStatusTree();
        initTimePicker();
        getOrderServiceTree();
        getOrderCompanyTree();
        //开始时间默认为两个月以前，结束时间默认当前时间
        Date now = new Date();
        // Default window start is two months back from now; both text views and both request
        // fields get the same yyyy-MM-dd strings, so a query with untouched pickers searches that
        // window.
        Date newDate = stepMonth(now, -2);
        tvStartTime.setText(getTime(newDate));
        tvEndTime.setText(getTime(now));
        //commit请求参数初始化为默认值
        reserve_at_start = getTime(newDate);
        reserve_at_end = getTime(now);
    }

    @OnClick({R.id.tvSelectOrderState, R.id.tvQuery, R.id.tvSelectCompany,
            R.id.tvStartTime, R.id.tvEndTime, R.id.tvSelectStation,
            R.id.rbMaintenance, R.id.rbUpkeep, R.id.rbTrusteeshipYes, R.id.rbTrusteeshipNo})
    public void clickEnter(View view) {
        // One handler serves every clickable view; the picker cases only show dialogs, the toggle
        // cases flip flags and colours, and only tvQuery reads the inputs and starts a query.
        switch (view.getId()) {
            case R.id.tvStartTime:
                // Null checks let a tap before the picker has been built do nothing instead of
                // failing.
                if (startTimePickerView != null) {
                    startTimePickerView.show();
                }
                break;
            case R.id.tvEndTime:
                if (endTimePickerView != null) {
                    endTimePickerView.show();
                }
                break;
            case R.id.tvSelectOrderState:
                if (orderStatusTreeOptionsPicker != null) {
                    orderStatusTreeOptionsPicker.show();
                }
                break;
            case R.id.tvSelectStation:
                if (orderSelectStationOptionsPicker != null) {
                    orderSelectStationOptionsPicker.show();
                }
                break;
            case R.id.tvSelectCompany:
                if (orderSelectCompanyOptionsPicker != null) {
                    orderSelectCompanyOptionsPicker.show();
                }
                break;
            case R.id.tvQuery:
                // Typed order and vehicle numbers are read only at query time and trimmed, so
                // spaces alone become an empty string.
                order_number = etOrderNumber.getText().toString().trim();
                auto_number = etCarNumber.getText().toString().trim();
                //0全部，1保养，2维修
                if (MaintenanceCheck) {
                    order_type = "1";
                } else if (UpkeepCheck) {
                    order_type = "2";
                } else {
                    order_type = "0";
                }
                //0全部，1负责，2不负责
                if (TrusteeshipYesCheck) {
                    payable_type = "1";
                } else if (TrusteeshipNoCheck) {
                    payable_type = "2";
                } else {
                    payable_type = "0";
                }
                // Values not chosen yet go through as they stand: company_id, status, service_id
                // and second_service_id are still null if their pickers were never confirmed.
                QueryOrderListAct.actionStart(getActivity(), auto_number, company_id, payable_type,
                        service_id, second_service_id, order_number, status, order_type, reserve_at_start, reserve_at_end);
                break;
            case R.id.rbMaintenance:
                // Tapping a checked button clears both buttons of the pair; tapping an unchecked
                // one colours it green and greys its partner. Example: with Maintenance checked,
                // tapping Upkeep turns Upkeep green and Maintenance grey, then sets UpkeepCheck
                // true and MaintenanceCheck false.
                if (MaintenanceCheck) {//取消勾选
                    rbMaintenance.setBackgroundResource(R.drawable.bg_f6f6f6_5);
                    rbMaintenance.setTextColor(Color.parseColor("#999999"));

                    rbUpkeep.setBackgroundResource(R.drawable.bg_f6f6f6_5);
                    rbUpkeep.setTextColor(Color.parseColor("#999999"));
                } else {//勾选
                    rbMaintenance.setBackgroundResource(R.drawable.radio_button_checked_background_green);
                    rbMaintenance.setTextColor(Color.parseColor("#4CAF50"));

                    rbUpkeep.setBackgroundResource(R.drawable.bg_f6f6f6_5);
                    rbUpkeep.setTextColor(Color.parseColor("#999999"));
                }
                // Flip this flag and clear the partner's, so the pair never has both flags true
                // and the query mapping sees at most one.
                MaintenanceCheck = !MaintenanceCheck;
                UpkeepCheck = false;
                break;
            case R.id.rbUpkeep:
                // Mirror of the previous case with the roles swapped; the partner's flag is
                // cleared after the flip.
                if (UpkeepCheck) {//取消勾选
                    rbMaintenance.setBackgroundResource(R.drawable.bg_f6f6f6_5);
                    rbMaintenance.setTextColor(Color.parseColor("#999999"));

                    rbUpkeep.setBackgroundResource(R.drawable.bg_f6f6f6_5);
                    rbUpkeep.setTextColor(Color.parseColor("#999999"));
                } else {//勾选
                    rbMaintenance.setBackgroundResource(R.drawable.bg_f6f6f6_5);
                    rbMaintenance.setTextColor(Color.parseColor("#999999"));

                    rbUpkeep.setBackgroundResource(R.drawable.radio_button_checked_background_green);
                    rbUpkeep.setTextColor(Color.parseColor("#4CAF50"));
                }
                UpkeepCheck = !UpkeepCheck;
                MaintenanceCheck = false;
                break;
            case R.id.rbTrusteeshipYes:
                // Same exclusive toggle pattern for the second pair, whose flags decide
                // payable_type at query time.
                if (TrusteeshipYesCheck) {//取消勾选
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
                // Clearing the partner flag keeps the payable_type mapping unambiguous.
                TrusteeshipYesCheck = !TrusteeshipYesCheck;
                TrusteeshipNoCheck = false;
                break;
            case R.id.rbTrusteeshipNo:
                if (TrusteeshipNoCheck) {//取消勾选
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
        }
    }

    /**
     * 查询工单状态
     */
    public void getOrderStatusTree() {
        // Loads the status tree; the response is turned into a parent label list plus one child
        // label list per parent for a two-column picker.
        TeamManager.getTeamManager().getOrderStatusTree(new ResultCallback<ResultBean<List<OrderStatusTreeBean>>>() {
            @Override
            public void onError(int status, final String errorMsg) {
                // Errors are only shown when the server supplies a message; otherwise the failure
                // is silent and the picker stays as it was.
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(getActivity(), errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<List<OrderStatusTreeBean>> response) {
                // A null or empty response changes nothing, so an earlier picker and its lists are
                // kept.
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    // Clear before refilling so a repeated request does not append duplicates and
                    // indices keep matching the picker.
                    orderStatusTreeBeanList.clear();
                    orderStatusTreeBeanList.addAll(response.getData());
                    //这里针对二次查询，进行先清除原来的数据
                    parentOrderStatusTree.clear();
                    childrenOrderStatusTree.clear();
                    for (int i = 0; i < orderStatusTreeBeanList.size(); i++) {
                        parentOrderStatusTree.add(orderStatusTreeBeanList.get(i).getLabel());
                        // A parent without children adds an empty second-level entry.
                        if (orderStatusTreeBeanList.get(i).getChildren() != null && orderStatusTreeBeanList.get(i).getChildren().size() > 0) {
                            List<String> list = new ArrayList<>();
                            for (int j = 0; j < orderStatusTreeBeanList.get(i).getChildren().size(); j++) {
                                list.add(orderStatusTreeBeanList.get(i).getChildren().get(j).getLabel());
                            }
                            childrenOrderStatusTree.add(list);
                        } else {
                            childrenOrderStatusTree.add(new ArrayList<String>());
                        }
                    }
                    // The picker needs the fragment's activity, so it is only built while the
                    // fragment is attached to one.
                    if (isAdded()) {
                        initOrderStatusTree(parentOrderStatusTree, childrenOrderStatusTree);
                    }
                }
            }

            @Override
            public void onTokenError() {//登录失效
                // On an expired login a dialog is shown whose confirm action sends the user to the
                // login screen.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(getActivity());
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * 查询保养站名称
     */
    public void getOrderServiceTree() {
        TeamManager.getTeamManager().getOrderServiceTree(new ResultCallback<ResultBean<List<OrderServiceBean>>>() {
            @Override
            public void onError(int status, final String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(getActivity(), errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<List<OrderServiceBean>> response) {
                // Same flow as the status tree: ignore empty data, clear, then rebuild parent and
                // child labels in server order.
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    orderServiceBeanList.clear();
                    orderServiceBeanList.addAll(response.getData());
                    //这里针对二次查询，进行先清除原来的数据
                    parentOrderServiceTree.clear();
                    childrenOrderServiceTree.clear();
                    for (int i = 0; i < orderServiceBeanList.size(); i++) {
                        parentOrderServiceTree.add(orderServiceBeanList.get(i).getLabel());
                        if (orderServiceBeanList.get(i).getChildren() != null && orderServiceBeanList.get(i).getChildren().size() > 0) {
                            List<String> list = new ArrayList<>();
                            for (int j = 0; j < orderServiceBeanList.get(i).getChildren().size(); j++) {
                                list.add(orderServiceBeanList.get(i).getChildren().get(j).getLabel());
                            }
                            childrenOrderServiceTree.add(list);
                        } else {
                            childrenOrderServiceTree.add(new ArrayList<String>());
                        }
                    }
                    // Every station, with or without children, has a second-level entry, so the
                    // station picker is built whenever at least one station was returned.
                    if (parentOrderServiceTree.size() > 0 && childrenOrderServiceTree.size() > 0) {
                        if (isAdded()) {
                            initOrderSelectStation(parentOrderServiceTree, childrenOrderServiceTree);
                        }
                    }
                }
            }

            @Override
            public void onTokenError() {//登录失效
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(getActivity());
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * 查询维修站名称
     */
    public void getOrderCompanyTree() {
        TeamManager.getTeamManager().getOrderCompanyTree(new ResultCallback<ResultBean<List<OrderCompanyTreeBean>>>() {
            @Override
            public void onError(int status, final String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(getActivity(), errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<List<OrderCompanyTreeBean>> response) {
                // Company data is one level, so only parent labels are built and the picker has a
                // single column.
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    orderCompanyTreeBeanList.clear();
                    orderCompanyTreeBeanList.addAll(response.getData());
                    //这里针对二次查询，进行先清除原来的数据
                    parentOrderCompanyTree.clear();

                    // Labels are added in bean order so the picker index matches
                    // orderCompanyTreeBeanList when company_id is resolved.
                    for (int i = 0; i < orderCompanyTreeBeanList.size(); i++) {
                        parentOrderCompanyTree.add(orderCompanyTreeBeanList.get(i).getLabel());
                    }
                    // Build the single-column picker only while attached, as for the other
                    // lookups.
                    if (isAdded()) {
                        initOrderSelectCompany(parentOrderCompanyTree);
                    }
                }
            }

            @Override
            public void onTokenError() {//登录失效
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(getActivity());
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * 2级联动的工单状态
     */
    public void initOrderStatusTree(List<String> parentOrderStatusTree, List<List<String>> childrenOrderStatusTree) {
        // Each call replaces the previous picker instance with one built over the current lists.
        orderStatusTreeOptionsPicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                parentOrderStatusTreePosition = options1;
                childrenOrderStatusTreePosition = options2;
                // A second-column index of 0 is mapped to the parent record. Example: picking
                // parent 2 with child 0 sets status to the value of bean 2, while child 3 sets it
                // to the value of bean 2's fourth child.
                if (options2 == 0) {//当无子选项时，选择默认父选项
                    status = orderStatusTreeBeanList.get(options1).getValue();
                    if (!TextUtils.isEmpty(orderStatusTreeBeanList.get(options1).getLabel())) {
                        tvSelectOrderState.setText(orderStatusTreeBeanList.get(options1).getLabel());
                    } else {
                        tvSelectOrderState.setText("");
                    }
                } else {//这里选择2级菜单的选项
                    // Reaching this branch needs options2 greater than 0, which the picker only
                    // gives when the parent has a non-empty child list.
                    status = orderStatusTreeBeanList.get(options1).getChildren().get(options2).getValue();
                    if (!TextUtils.isEmpty(orderStatusTreeBeanList.get(options1).getChildren().get(options2).getLabel())) {
                        tvSelectOrderState.setText(orderStatusTreeBeanList.get(options1).getChildren().get(options2).getLabel());
                    } else {
                        tvSelectOrderState.setText("");
                    }
                }
            }
        }).build();
        // Two-column linkage: the second column shows childrenOrderStatusTree.get(options1), so
        // both lists must have the same length.
        orderStatusTreeOptionsPicker.setPicker(parentOrderStatusTree, childrenOrderStatusTree);
    }

    /**
     * 初始化 开始结束时间 选择器
     */
    public void initTimePicker() {
        // Each picker writes both its text view and its request field, so the display and the
        // submitted value stay equal.
        startTimePickerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvStartTime.setText(getTime(date));
                reserve_at_start = getTime(date);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只要年月日
                .build();
        endTimePickerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvEndTime.setText(getTime(date));
                reserve_at_end = getTime(date);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只要年月日
                .build();
    }

    /**
     * Formats with a new SimpleDateFormat each call using the default locale and time zone, so the
     * result is the local calendar day of the given instant; the log line records the raw epoch
     * milliseconds.
     */
    private String getTime(Date date) {//格式化为 yyyy-MM-dd
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 2级联动 工单维修保养站
     */
    public void initOrderSelectStation(List<String> parentOrderStatusTree, List<List<String>> childrenOrderStatusTree) {
        // Station picker: service_id is taken from the parent on every selection, and
        // second_service_id depends on the second column.
        orderSelectStationOptionsPicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                parentOrderServiceTreePosition = options1;
                childrenOrderServiceTreePosition = options2;
                // service_id is set before branching, so the parent's value is sent whether or not
                // a second-level entry was picked.
                service_id = orderServiceBeanList.get(options1).getValue();
                if (options2 == 0) {
                    //选择默认父选项时，第2级的id则为空
                    second_service_id = "";
                    if (!TextUtils.isEmpty(orderServiceBeanList.get(options1).getLabel())) {
                        tvSelectStation.setText(orderServiceBeanList.get(options1).getLabel());
                    } else {
                        tvSelectStation.setText("");
                    }
                } else {
                    // Example: parent 1 with child 2 sends the value of bean 1 as service_id and
                    // the value of its third child as second_service_id.
                    second_service_id = orderServiceBeanList.get(options1).getChildren().get(options2).getValue();
                    if (!TextUtils.isEmpty(orderServiceBeanList.get(options1).getChildren().get(options2).getLabel())) {//二级有子集选择
                        tvSelectStation.setText(orderServiceBeanList.get(options1).getChildren().get(options2).getLabel());
                    } else {
                        tvSelectStation.setText("");
                    }
                }
            }
        }).build();
        // The parameters are named after the status tree but receive the station label lists
        // passed in from getOrderServiceTree.
        orderSelectStationOptionsPicker.setPicker(parentOrderStatusTree, childrenOrderStatusTree);
    }

    /**
     * 工单维修公司选择器
     */
    public void initOrderSelectCompany(List<String> parentOrderStatusTree) {
        // Single-column picker; options2 and options3 are ignored here.
        orderSelectCompanyOptionsPicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                parentOrderCompanyTreePosition = options1;
                // company_id comes from the bean at the picked index; the label is only written to
                // the view when it is non-empty, otherwise the previous text stays.
                company_id = orderCompanyTreeBeanList.get(options1).getValue();
                //选择的label有做判空处理
                if (!TextUtils.isEmpty(orderCompanyTreeBeanList.get(options1).getLabel())) {
                    tvSelectCompany.setText(orderCompanyTreeBeanList.get(options1).getLabel());
                }
            }
        }).build();
        // setPicker with one list gives a one-column picker whose indices match
        // orderCompanyTreeBeanList.
        orderSelectCompanyOptionsPicker.setPicker(parentOrderStatusTree);
    }

    /**
     * @param sourceDate 源时间
     * @param month      月份差值，可正可负
     */
    public static Date stepMonth(Date sourceDate, int month) {
        // Uses a Calendar in the default time zone and locale, so the time of day is kept and only
        // the month field moves.
        Calendar c = Calendar.getInstance();
        c.setTime(sourceDate);
        // Calendar.add clamps the day to the target month's length, so day 31 stepped back two
        // months into a 30-day month becomes day 30; a negative month count moves backwards and
        // can cross into the previous year.
        c.add(Calendar.MONTH, month);
        return c.getTime();
    }
}
