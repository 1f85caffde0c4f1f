/*
 * Shows a confirmation screen for a repair order passed in as a parcelable DriverOrderDetailBean,
 * then hands the order on for submission. onCreate copies the order's line items into infoBeanList
 * for the RecyclerView and pulls status, ids and mileage strings from the bean into fields;
 * payable type "1" fills a summary panel, while "2" fills a mileage settlement panel with a
 * computed amount. Either submit button runs confirm(), which rebuilds repairPartsDoneBeanList
 * from infoBeanList and then, by order status and payable type, posts it through postOrderConfirm
 * or opens SubmitRepairOrderAct with the collected strings.
 */
package com.melsaza.station;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.adapter.NewOrderProjectAdapter;
import com.melsaza.bean.ApplyDriverInformationBean;
import com.melsaza.bean.DriverOrderDetailBean;
import com.melsaza.bean.OrderInfoBean;
import com.melsaza.bean.OrderPayableBean;
import com.melsaza.bean.OrderStatusTreeBean;
import com.melsaza.bean.RepairPartsDoneBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.SumBean;
import com.melsaza.bean.TwoRepairPartsDoneBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.StationManager;
import com.melsaza.team.SubmittedSuccessfullyAct;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.dialog.EditDialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen state lives in plain string fields filled once in onCreate and read later by confirm(),
 * so any field confirm() passes on keeps its default when the bean lacks that value.
 */
public class NewStationOrderConfirmAct extends BaseActivity {
    /**
     * Intent extra key: actionStart writes the bean under it and onCreate reads it back with
     * getParcelableExtra.
     */
    public static final String ORDER_DETAIL_BEAN = "order_detail_bean";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llReimbursed)
    LinearLayout llReimbursed;
    @BindView(R.id.tvSelectNumber)
    TextView tvSelectNumber;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvSelectPrice)
    TextView tvSelectPrice;
    @BindView(R.id.tvPartners)
    TextView tvPartners;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.llMileageSettlement)
    LinearLayout llMileageSettlement;
    @BindView(R.id.tvStartMileage)
    TextView tvStartMileage;
    @BindView(R.id.tvLastMileage)
    TextView tvLastMileage;
    @BindView(R.id.tvActualMileage)
    TextView tvActualMileage;
    @BindView(R.id.tvSettlementMileage)
    TextView tvSettlementMileage;
    @BindView(R.id.tvServiceCharge)
    TextView tvServiceCharge;
    @BindView(R.id.tvPaySettlementMileage)
    TextView tvPaySettlementMileage;
    @BindView(R.id.tvNewSubmit)
    TextView tvNewSubmit;
    /**
     * This same list instance is handed to the adapter and read by confirm(), so it is refilled
     * with clear/addAll and never reassigned.
     */
    private List<OrderInfoBean> infoBeanList = new ArrayList<>();
    private NewOrderProjectAdapter newOrderProjectAdapter;
    /**
     * Rebuilt from infoBeanList on each confirm() call; it is cleared first so a second tap does
     * not append duplicates.
     */
    private ArrayList<RepairPartsDoneBean> repairPartsDoneBeanList = new ArrayList<>();
    private String orderStatus;
    private List<OrderStatusTreeBean> orderStatusTreeBeanList = new ArrayList<>();
    private List<String> parentOrderStatusTree = new ArrayList<>();
    private List<List<String>> childrenOrderStatusTree = new ArrayList<>();
    private String orderId;
    private String carNumber;
    /**
     * Stays "0" unless the base bean has a non-empty mileage; passed on to SubmitRepairOrderAct.
     */
    private String maintainMileage = "0";
    private String second_service_id;//判断是否是返修单
    private DriverOrderDetailBean driverOrderDetailBean;
    /**
     * Holds the other-payable amount taken from the sum bean (type "1") or the payable bean (type
     * "2"), and is sent as the other_payable argument.
     */
    private String maintain_way = "0";
    private String payable_type;
    /**
     * startMileage, kilometerMileage and kilometerPrice keep these defaults when the bean leaves
     * the matching field empty.
     */
    private String startMileage = "0";
    private String kilometerMileage = "0";
    private String kilometerPrice = "0.00";

    /**
     * Starts this screen with the order bean as a parcelable extra; this is the only way the bean
     * reaches onCreate.
     */
    public static void actionStart(Context context, DriverOrderDetailBean driverOrderDetailBean) {
        Intent intent = new Intent(context, NewStationOrderConfirmAct.class);
        intent.putExtra(ORDER_DETAIL_BEAN, driverOrderDetailBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_new_team_order_confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_order_confirm));
        // When the extra or its info list is missing, all setup below is skipped: the list stays
        // empty and both panels keep their layout visibility.
        driverOrderDetailBean = getIntent().getParcelableExtra(ORDER_DETAIL_BEAN);
        if (driverOrderDetailBean != null && driverOrderDetailBean.getInfo() != null) {
            infoBeanList.clear();
            infoBeanList.addAll(driverOrderDetailBean.getInfo());
            if (driverOrderDetailBean.getBase() != null) {
                orderStatus = driverOrderDetailBean.getBase().getStatus();
                orderId = driverOrderDetailBean.getBase().getOrder_id();
                carNumber = driverOrderDetailBean.getBase().getAuto_number();
                second_service_id = driverOrderDetailBean.getBase().getSecond_service_id();
                // The emptiness checks keep the "0" defaults instead of storing an empty string.
                if (!TextUtils.isEmpty(driverOrderDetailBean.getBase().getMileage())) {
                    maintainMileage = driverOrderDetailBean.getBase().getMileage();
                }
                if (!TextUtils.isEmpty(driverOrderDetailBean.getBase().getLast_mileage())) {
                    startMileage = driverOrderDetailBean.getBase().getLast_mileage();
                }
                if (driverOrderDetailBean.getBase().getPayable_type() != null) {
                    payable_type = driverOrderDetailBean.getBase().getPayable_type();
                    // Payable type "1" shows the summary panel and hides the mileage panel; each
                    // summary field falls back to an empty text.
                    if ("1".equals(driverOrderDetailBean.getBase().getPayable_type())) {
                        llReimbursed.setVisibility(View.VISIBLE);
                        llMileageSettlement.setVisibility(View.GONE);
                        if (driverOrderDetailBean.getSum() != null) {
                            SumBean sumBean = driverOrderDetailBean.getSum();
                            // Assigned without the emptiness check used for the other sum fields.
                            maintain_way = sumBean.getOther_payable();
                            if (!TextUtils.isEmpty(sumBean.getNumber())) {
                                tvSelectNumber.setText(sumBean.getNumber());
                            }else {
                                tvSelectNumber.setText("");
                            }
                            if (!TextUtils.isEmpty(sumBean.getOrder_total())) {
                                tvTotalMoney.setText(sumBean.getOrder_total());
                            }else { tvTotalMoney.setText(""); }
                            if (!TextUtils.isEmpty(sumBean.getAccounts_payable())) {
                                tvSelectPrice.setText(sumBean.getAccounts_payable());
                            } else { tvSelectPrice.setText("");}
                            if (!TextUtils.isEmpty(sumBean.getWork())) {
                                tvPartners.setText(sumBean.getWork());
                            } else { tvPartners.setText("");}
                        }
                    } else if ("2".equals(driverOrderDetailBean.getBase().getPayable_type())) {
                        // Payable type "2" swaps the panels and shows each value as label plus ":"
                        // plus the value, or ":0" when empty.
                        llReimbursed.setVisibility(View.GONE);
                        llMileageSettlement.setVisibility(View.VISIBLE);
                        if (driverOrderDetailBean.getPayable() != null) {
                            OrderPayableBean payableBean = driverOrderDetailBean.getPayable();
                            if (!TextUtils.isEmpty(payableBean.getLast_mileage())) {
                                tvStartMileage.setText(getResources().getString(R.string.start_mileage) + ":"  + payableBean.getLast_mileage());
                            }else {tvStartMileage.setText(getResources().getString(R.string.start_mileage) + ":0");}
                            if (!TextUtils.isEmpty(payableBean.getMileage())) {
                                tvLastMileage.setText(getResources().getString(R.string.end_mileage) + ":" + payableBean.getMileage());
                            } else {tvLastMileage.setText(getResources().getString(R.string.end_mileage) + ":0");}
                            if (!TextUtils.isEmpty(payableBean.getPayable_mileage())) {
                                kilometerMileage = payableBean.getPayable_mileage();
                                tvSettlementMileage.setText(getResources().getString(R.string.settlement_mileage_difference) + ":"+ payableBean.getPayable_mileage());
                                // Parsed as an int, so the payable mileage must be a whole number
                                // string here.
                                int MileageMoney= Integer.valueOf(payableBean.getPayable_mileage());
                                float otherMon=0;
                                tvServiceCharge.setVisibility(View.VISIBLE);
                                if(!TextUtils.isEmpty(payableBean.getOther_payable())){
                                    maintain_way = payableBean.getOther_payable();
                                    otherMon=Float.valueOf(payableBean.getOther_payable());
                                    tvServiceCharge.setText(getResources().getString(R.string.other_accounts_payable) + "："+payableBean.getOther_payable());
                                }else { tvServiceCharge.setText(getResources().getString(R.string.other_accounts_payable) + ":0.00"); }
                                if (!TextUtils.isEmpty(payableBean.getKilometer_price())) {
                                    kilometerPrice = payableBean.getKilometer_price();
                                    // Amount is mileage times unit price plus other payable, e.g.
                                    // "120", "1.5" and "20" give 120*1.5+20 = 200.0, shown as
                                    // "120*1.5+20=200.00"; a missing other payable counts as 0.
                                    Float mileMone= MileageMoney *Float.valueOf(payableBean.getKilometer_price());
                                    mileMone=mileMone+otherMon;
                                    tvPaySettlementMileage.setText(payableBean.getPayable_mileage() + "*" + payableBean.getKilometer_price() + "+" + (TextUtils.isEmpty(payableBean.getOther_payable()) ? "0" : payableBean.getOther_payable()) + "=" + String.format("%.2f",mileMone));
                                }else {tvPaySettlementMileage.setText("0");}
                            } else {

                                tvPaySettlementMileage.setText("0");
                            }
                            // Actual difference is end minus start, e.g. 15300 and 15000 give 300;
                            // if the end is below the start, or either is empty, it shows 0.
                            if (!TextUtils.isEmpty(payableBean.getMileage()) && !TextUtils.isEmpty(payableBean.getLast_mileage())) {
                                long endNumber = Long.valueOf(payableBean.getMileage());
                                long startNumber = Long.valueOf(payableBean.getLast_mileage());
                                if (endNumber < startNumber) {
                                    tvActualMileage.setText(getResources().getString(R.string.actual_mileage_difference) + ":0" );
                                } else {
                                    long mile = endNumber - startNumber;
                                    tvActualMileage.setText(getResources().getString(R.string.actual_mileage_difference) + ":" + mile);
                                }
                            }else {tvActualMileage.setText(getResources().getString(R.string.actual_mileage_difference) + ":0");}
                        }
                    }
                }
            }
        }
        // The adapter shares infoBeanList, so items copied above are listed without a notify call.
        newOrderProjectAdapter = new NewOrderProjectAdapter(this, infoBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(newOrderProjectAdapter);
    }

    /**
     * Both submit buttons take the same path into confirm().
     */
    @OnClick({R.id.tvSubmit,R.id.tvNewSubmit})
    public void clickEnter(View v) {
        switch (v.getId()){
            case R.id.tvNewSubmit:
                confirm();
                break;
            case R.id.tvSubmit:
                confirm();
                break;
        }
    }

    public void confirm() {
        // Converts every order item into a RepairPartsDoneBean and each of its sub-items into a
        // TwoRepairPartsDoneBean.
        repairPartsDoneBeanList.clear();
        for (int i = 0; i < infoBeanList.size(); i++) {
            RepairPartsDoneBean repairPartsDoneBean = new RepairPartsDoneBean();
            repairPartsDoneBean.setWork_hour_cost(infoBeanList.get(i).getWork_hour_cost());
            repairPartsDoneBean.setPart_ascription(infoBeanList.get(i).getPart_ascription());
            repairPartsDoneBean.setOrder_info_id(infoBeanList.get(i).getOrder_info_id());
            repairPartsDoneBean.setName(infoBeanList.get(i).getName());
            repairPartsDoneBean.setPart_source(infoBeanList.get(i).getPart_source());
            // The top-level entry carries "0" for number, parts id and price; the real part values
            // sit on its sub-items.
            repairPartsDoneBean.setNumber("0");
            repairPartsDoneBean.setParts_id("0");
            repairPartsDoneBean.setPrice("0");
            List<TwoRepairPartsDoneBean> twoRepairPartsDoneBeanList = new ArrayList<>();
            for (int j = 0; j < infoBeanList.get(i).getItem().size(); j++) {
                TwoRepairPartsDoneBean twoRepairPartsDoneBean = new TwoRepairPartsDoneBean();
                twoRepairPartsDoneBean.setOrder_info_id(infoBeanList.get(i).getItem().get(j).getOrder_info_id());
                twoRepairPartsDoneBean.setName(infoBeanList.get(i).getItem().get(j).getName());
                twoRepairPartsDoneBean.setParts_id(infoBeanList.get(i).getItem().get(j).getParts_id());
                twoRepairPartsDoneBean.setPart_source(infoBeanList.get(i).getItem().get(j).getPart_source());
                twoRepairPartsDoneBean.setPart_ascription(infoBeanList.get(i).getItem().get(j).getPart_ascription());
                twoRepairPartsDoneBean.setPrice(infoBeanList.get(i).getItem().get(j).getPrice());
                twoRepairPartsDoneBean.setNumber(infoBeanList.get(i).getItem().get(j).getNumber());
                twoRepairPartsDoneBean.setWork_hour_cost(infoBeanList.get(i).getItem().get(j).getWork_hour_cost());
                twoRepairPartsDoneBeanList.add(twoRepairPartsDoneBean);
                // Called each pass with the same list object, so the final entry holds all
                // sub-items; if an item has none, this setter is never called.
                repairPartsDoneBean.setHas_many_maintain_order_info(twoRepairPartsDoneBeanList);
            }
            repairPartsDoneBeanList.add(repairPartsDoneBean);
        }
        // Routing: status "13" branches on payable type, status "6" on second_service_id, and any
        // other status opens SubmitRepairOrderAct with flag "0"; status "13" with an empty or
        // other payable type does nothing.
        if ("13".equals(orderStatus)) {
            if(!TextUtils.isEmpty(payable_type)){
                if("1".equals(payable_type)){
                    // The entered text arrives as the remark, and only the order id, the items and
                    // maintain_way are sent alongside it; the mileage arguments go as null.
                    EditDialogHelper editDialogHelper = new EditDialogHelper(NewStationOrderConfirmAct.this);
                    editDialogHelper.setTitle(getResources().getString(R.string.order_note));
                    editDialogHelper.setOnComfirmClickListener(new EditDialogHelper.OnComfirmClickListener() {
                        @Override
                        public void onclick(String user) {
                            postOrderConfirm(orderId, repairPartsDoneBeanList,null,user,null,null,null,null,maintain_way);
                        }
                    });
                }else if("2".equals(payable_type)){
                    // Payable type "2" continues to the submit screen with flag "1", passing the
                    // mileage values collected in onCreate.
                    SubmitRepairOrderAct.actionStart(this, orderId, repairPartsDoneBeanList, maintainMileage, "1", startMileage, kilometerPrice,payable_type,kilometerMileage,maintain_way,carNumber);
                }
            }
        } else if ("6".equals(orderStatus)) {
            // An empty or "0" second_service_id sends flag "0"; any other value sends "1".
            if(TextUtils.isEmpty(second_service_id)||"0".equals(second_service_id)){
                SubmitRepairOrderAct.actionStart(this, orderId, repairPartsDoneBeanList, maintainMileage, "0", startMileage, kilometerPrice,payable_type,kilometerMileage,maintain_way,carNumber);
            }else {
                SubmitRepairOrderAct.actionStart(this, orderId, repairPartsDoneBeanList, maintainMileage, "1", startMileage, kilometerPrice,payable_type,kilometerMileage,maintain_way,carNumber);
            }
        } else {
            SubmitRepairOrderAct.actionStart(this, orderId, repairPartsDoneBeanList, maintainMileage, "0", startMileage, kilometerPrice,payable_type,kilometerMileage,maintain_way,carNumber);
        }
    }


    /**
     * 提交维修单
     */
    public void postOrderConfirm(String order_id, List<RepairPartsDoneBean> order_info, List<String> order_imgs, String remark, String kilometer_price, String last_mileage, String mileage, String payable_mileage, String other_payable) {
        // The progress dialog opened here is dismissed in each of the three callbacks below.
        showProgress(getResources().getString(R.string.date_request));
        StationManager.getStationManager().postOrderConfirm(order_id, order_info, order_imgs, remark, kilometer_price, last_mileage, mileage, payable_mileage, other_payable, new ResultCallback<ResultBean<ApplyDriverInformationBean>>() {
            @Override
            public void onError(int httpCode, String errorMessage) {
                // Only a non-empty message is toasted; the screen stays open so the user can
                // submit again.
                if (!TextUtils.isEmpty(errorMessage)) {
                    MyToastUtils.showShortToast(NewStationOrderConfirmAct.this, errorMessage);
                }
                dismissProgress();
            }

            @Override
            public void onResponse(ResultBean<ApplyDriverInformationBean> response) {
                // The response body is not inspected: any success shows the tip, opens the success
                // screen with "2" and closes this screen.
                dismissProgress();
                MyToastUtils.showShortToast(NewStationOrderConfirmAct.this, getResources().getString(R.string.submit_success_tips));
                SubmittedSuccessfullyAct.actionStart(NewStationOrderConfirmAct.this,"2");
                finish();
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                // On a token failure the dialog's confirm button sends the user to the login
                // screen.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(NewStationOrderConfirmAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }
}
