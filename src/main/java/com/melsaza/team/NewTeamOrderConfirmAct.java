/*
 * Shows a repair order passed in by an Intent, with its item list and a summary panel, and submits
 * the driver's confirmation of it. onCreate reads the DriverOrderDetailBean and fills either the
 * reimbursement panel (payable_type "1") or the mileage-settlement panel (payable_type "2").
 * Either submit button calls confirm(). For order status "3" that goes straight to the remark
 * dialog. For status "4" it first loads a cost-type tree and offers it in a two-level picker. The
 * shared status field must be set before orderConfirmRemark() runs, because that dialog's callback
 * rebuilds the item payload from infoBeanList and sends status as the cost value through
 * orderConfirm().
 */
package com.melsaza.team;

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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CancelListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.adapter.NewOrderProjectAdapter;
import com.melsaza.bean.CostTreeBean;
import com.melsaza.bean.DriverOrderDetailBean;
import com.melsaza.bean.OrderInfoBean;
import com.melsaza.bean.OrderPayableBean;
import com.melsaza.bean.OrderStatusTreeBean;
import com.melsaza.bean.RepairPartsDoneBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.SumBean;
import com.melsaza.bean.TwoOrderInfoBean;
import com.melsaza.bean.TwoRepairPartsDoneBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.dialog.EditDialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:订单确认界面——新
 */

public class NewTeamOrderConfirmAct extends BaseActivity {

    /**
     * Intent extra key under which actionStart stores the Parcelable order detail and onCreate
     * reads it back.
     */
    public static final String ORDER_DETAIL_BEAN = "order_detail_bean";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvNewSubmit)
    TextView tvNewSubmit;
    @BindView(R.id.tvSelectNumber)
    TextView tvSelectNumber;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvSelectPrice)
    TextView tvSelectPrice;
    @BindView(R.id.tvPartners)
    TextView tvPartners;
    @BindView(R.id.llReimbursed)
    LinearLayout llReimbursed;
    @BindView(R.id.llMileageSettlement)
    LinearLayout llMileageSettlement;
    @BindView(R.id.tvStartMileage)
    TextView tvStartMileage;
    @BindView(R.id.tvLastMileage)
    TextView tvLastMileage;
    @BindView(R.id.tvSettlementMileage)
    TextView tvSettlementMileage;
    @BindView(R.id.tvServiceCharge)
    TextView tvServiceCharge;
    @BindView(R.id.tvActualMileage)
    TextView tvActualMileage;
    @BindView(R.id.tvPaySettlementMileage)
    TextView tvPaySettlementMileage;

    /**
     * Order rows shown by the adapter and later turned into the submit payload; the list object is
     * kept and refilled, never replaced, so the adapter built on it stays valid.
     */
    private List<OrderInfoBean> infoBeanList = new ArrayList<>();                   //数据源
    private NewOrderProjectAdapter newOrderProjectAdapter;
    private DriverOrderDetailBean driverOrderDetailBean;
    /**
     * Reused on every submit; orderConfirmRemark clears it before refilling, so repeated confirms
     * never send duplicate rows.
     */
    private ArrayList<RepairPartsDoneBean> repairPartsDoneBeanList = new ArrayList<>();
    private String orderId;                                   //订单id
    /**
     * Order status copied from the detail's base; only "3" and "4" change the button text and the
     * confirm path, and any other value makes confirm() do nothing.
     */
    private String orderStatus;
    /**
     * Cost value sent with the confirm request, shared between confirm(), the cost-tree callback
     * and the picker. It is "0" when no cost is chosen and must be set before orderConfirmRemark()
     * is called.
     */
    private String status;
    private String payable_type;                             //结算类型 1支出费用报销 2里程结算
    //选择费用相关
    private List<OrderStatusTreeBean> orderStatusTreeBeanList = new ArrayList<>();
    private OptionsPickerView orderStatusTreeOptionsPicker;
    private int parentOrderStatusTreePosition;
    private int childrenOrderStatusTreePosition;
    private List<String> parentOrderStatusTree = new ArrayList<>();
    /**
     * One child-label list per parent, kept index-aligned with parentOrderStatusTree even when a
     * parent has no children, as the picker requires for its second column.
     */
    private List<List<String>> childrenOrderStatusTree = new ArrayList<>();

    /**
     * Starts the screen with the order detail as a Parcelable extra; onCreate tolerates a null
     * bean and then shows an empty list.
     */
    public static void actionStart(Context context, DriverOrderDetailBean driverOrderDetailBean) {
        Intent intent = new Intent(context, NewTeamOrderConfirmAct.class);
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
        Intent intent = getIntent();
        driverOrderDetailBean = intent.getParcelableExtra(ORDER_DETAIL_BEAN);
        // A missing bean or info list leaves infoBeanList empty, and confirm() then stops with the
        // part_empty toast.
        if (driverOrderDetailBean!=null && driverOrderDetailBean.getInfo()!=null){
            infoBeanList.clear();
            infoBeanList.addAll(driverOrderDetailBean.getInfo());
            if (driverOrderDetailBean.getBase()!=null){
                orderStatus = driverOrderDetailBean.getBase().getStatus();
                orderId = driverOrderDetailBean.getBase().getOrder_id();
                // Button text follows the order stage: "3" is the first confirmation and "4" the
                // final one; other statuses keep the layout's default text.
                if ("3".equals(orderStatus)){
                    tvSubmit.setText(getResources().getString(R.string.confirmed_once));
                    tvNewSubmit.setText(getResources().getString(R.string.confirmed_once));
                }else if ("4".equals(orderStatus)){
                    tvSubmit.setText(getResources().getString(R.string.final_confirm));
                    tvNewSubmit.setText(getResources().getString(R.string.final_confirm));
                }
                if (driverOrderDetailBean.getBase().getPayable_type()!=null){
                    payable_type = driverOrderDetailBean.getBase().getPayable_type();
                    // Payable type "1" shows the reimbursement summary. Each empty server field is
                    // shown as an empty string, so stale text never remains.
                    if ("1".equals(driverOrderDetailBean.getBase().getPayable_type())){
                        llReimbursed.setVisibility(View.VISIBLE);
                        llMileageSettlement.setVisibility(View.GONE);
                        if (driverOrderDetailBean.getSum()!=null){
                            SumBean sumBean = driverOrderDetailBean.getSum();
                            if (!TextUtils.isEmpty(sumBean.getNumber())){
                                tvSelectNumber.setText(sumBean.getNumber());
                            }else {
                                tvSelectNumber.setText("");
                            }
                            if (!TextUtils.isEmpty(sumBean.getOrder_total())){
                                tvTotalMoney.setText(sumBean.getOrder_total());
                            }else {
                                tvTotalMoney.setText("");
                            }
                            if (!TextUtils.isEmpty(sumBean.getAccounts_payable())){
                                tvSelectPrice.setText(sumBean.getAccounts_payable());
                            }else {
                                tvSelectPrice.setText("");
                            }
                            if (!TextUtils.isEmpty(sumBean.getWork())){
                                tvPartners.setText(sumBean.getWork());
                            }else {
                                tvPartners.setText("");
                            }
                        }
                    }else if ("2".equals(driverOrderDetailBean.getBase().getPayable_type())){
                        llReimbursed.setVisibility(View.GONE);
                        llMileageSettlement.setVisibility(View.VISIBLE);
                        if (driverOrderDetailBean.getPayable()!=null){
                            OrderPayableBean payableBean = driverOrderDetailBean.getPayable();
                            if (!TextUtils.isEmpty(payableBean.getLast_mileage())){
                                // The start-mileage label shows last_mileage and the end-mileage
                                // label shows mileage; the actual-difference calculation below
                                // uses the same pairing.
                                tvStartMileage.setText(getResources().getString(R.string.start_mileage) + ":" + payableBean.getLast_mileage());
                            }else {
                                tvStartMileage.setText(getResources().getString(R.string.start_mileage) + ":" + "0");
                            }
                            if (!TextUtils.isEmpty(payableBean.getMileage())){
                                tvLastMileage.setText(getResources().getString(R.string.end_mileage) + ":" + payableBean.getMileage());
                            }else {
                                tvLastMileage.setText(getResources().getString(R.string.end_mileage) + ":" + "0");
                            }
                            if (!TextUtils.isEmpty(payableBean.getPayable_mileage())){
                                tvSettlementMileage.setText(getResources().getString(R.string.settlement_mileage_difference) + ":" + payableBean.getPayable_mileage());
                                // Settlement = payable_mileage * kilometer_price + other_payable.
                                // For example, 120 km at 1.5 with other 10 gives 180 + 10 = 190,
                                // shown as "120*1.5+10=190.00".
                                int payableMileage = Integer.valueOf(payableBean.getPayable_mileage());
                                Float paySettlement= TextUtils.isEmpty(payableBean.getKilometer_price()) ? 0f
                                        : payableMileage * Float.valueOf(payableBean.getKilometer_price());
                                // Defaults to 0.00 so the total is still computed when no other
                                // payable amount is sent.
                                float other_payable = 0.00f;
                                tvServiceCharge.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(payableBean.getOther_payable())){
                                    other_payable = Float.valueOf(payableBean.getOther_payable());
                                    tvServiceCharge.setText(getResources().getString(R.string.other_accounts_payable) + "："+payableBean.getOther_payable());
                                }else {
                                    tvServiceCharge.setText(getResources().getString(R.string.other_accounts_payable) + ":"+"0.00");
                                }
                                // Without a kilometer price the formula line shows just "0", even
                                // when an other payable amount exists; that amount is then only
                                // listed in tvServiceCharge.
                                if (!TextUtils.isEmpty(payableBean.getKilometer_price())){
                                    paySettlement = paySettlement+other_payable;
                                    tvPaySettlementMileage.setText(payableBean.getPayable_mileage()+
                                            "*"+payableBean.getKilometer_price()+"+"+(TextUtils.isEmpty(payableBean.getOther_payable()) ? "0.00" : payableBean.getOther_payable())+"="+String.format("%.2f", paySettlement));
                                }else {
                                    tvPaySettlementMileage.setText("0");
                                }
                            }else {
                                tvPaySettlementMileage.setText("0");
                            }

                            // The actual difference is end minus start, floored at 0. For example,
                            // 5300 - 5000 shows 300, while an end of 4900 against a start of 5000
                            // shows 0. The difference is also 0 when either reading is missing.
                            if (!TextUtils.isEmpty(payableBean.getMileage()) && !TextUtils.isEmpty(payableBean.getLast_mileage())){
                                long lastMileage = Long.valueOf(payableBean.getMileage());
                                long startMileage = Long.valueOf(payableBean.getLast_mileage());
                                if (lastMileage < startMileage){
                                    tvActualMileage.setText(getResources().getString(R.string.actual_mileage_difference)+ ":" + "0");
                                }else {
                                    long actualMileage = lastMileage - startMileage;
                                    tvActualMileage.setText(getResources().getString(R.string.actual_mileage_difference)+ ":" + actualMileage);
                                }
                            }else {
                                tvActualMileage.setText(getResources().getString(R.string.actual_mileage_difference)+ ":" + "0");
                            }
                        }
                    }
                }
            }
        }
        // The adapter is built even when no detail arrived, so the RecyclerView always has an
        // adapter backed by infoBeanList.
        newOrderProjectAdapter = new NewOrderProjectAdapter(this,infoBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(newOrderProjectAdapter);
    }

    @OnClick({R.id.tvSubmit,R.id.tvNewSubmit})
    public void clickEnter(View view) {
        // Both submit buttons lead to the same confirm flow; only their position in the layout
        // differs.
        switch (view.getId()) {
            case R.id.tvSubmit:
                confirm();
                break;
            case R.id.tvNewSubmit:
                confirm();
                break;
        }
    }

    /**
     * Chooses the confirm path from orderStatus. For "3" it sets status "0" and opens the remark
     * dialog. For "4" it fetches the cost tree first, and the picker or its cancel button later
     * sets status.
     */
    public void confirm(){
        if (infoBeanList.size() ==0){
            MyToastUtils.showShortToast(this, getResources().getString(R.string.part_empty));
            return;
        }

        if ("3".equals(orderStatus)){
            status = "0";
            orderConfirmRemark();
        }else if ("4".equals(orderStatus)){
            getOrderStatusTree(payable_type);
        }
    }

    /**
     * 确认备注
     */
    private void orderConfirmRemark() {
        // The remark typed by the user arrives in onclick as content and becomes confirm_reason in
        // the request.
        EditDialogHelper editDialogHelper = new EditDialogHelper(this);
        editDialogHelper.setTitle(getResources().getString(R.string.confirm_note));
        editDialogHelper.setOnComfirmClickListener(new EditDialogHelper.OnComfirmClickListener() {
            @Override
            public void onclick(String content) {
                // Rebuilds the payload from the current rows at confirm time, copying each field
                // the server needs rather than sending the display beans.
                repairPartsDoneBeanList.clear();
                for (int i = 0; i < infoBeanList.size(); i++) {
                    RepairPartsDoneBean repairPartsDoneBean = new RepairPartsDoneBean();
                    repairPartsDoneBean.setWork_hour_cost(infoBeanList.get(i).getWork_hour_cost());
                    repairPartsDoneBean.setPart_ascription(infoBeanList.get(i).getPart_ascription());
                    repairPartsDoneBean.setOrder_info_id(infoBeanList.get(i).getOrder_info_id());
                    repairPartsDoneBean.setName(infoBeanList.get(i).getName());
                    repairPartsDoneBean.setPart_source(infoBeanList.get(i).getPart_source());
                    // Top-level rows carry number, parts_id and price as "0"; real part quantities
                    // and prices travel in the nested item list.
                    repairPartsDoneBean.setNumber("0");
                    repairPartsDoneBean.setParts_id("0");
                    repairPartsDoneBean.setPrice("0");
                    List<TwoRepairPartsDoneBean> twoRepairPartsDoneBeanList = new ArrayList<>();
                    // If a row has no items, setHas_many_maintain_order_info is never called for
                    // it, so its nested list keeps whatever RepairPartsDoneBean holds by default.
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
                        repairPartsDoneBean.setHas_many_maintain_order_info(twoRepairPartsDoneBeanList);
                    }
                    repairPartsDoneBeanList.add(repairPartsDoneBean);
                }
                // status is passed as the work_hour_cost argument, which is "0" when no cost type
                // was picked.
                orderConfirm(orderId, content, status, repairPartsDoneBeanList);
            }
        });
    }

    /**
     * 确认和最终确认，work_hour_cost 未选择自定义费用时传 0，选择了自定义费用则传所选费用的 value
     * @param order_id
     * @param confirm_reason
     * @param work_hour_cost
     * @param order_info
     */
    public void orderConfirm(String order_id, String confirm_reason, String work_hour_cost,List<RepairPartsDoneBean> order_info) {
        //提交数据加载提示
        showProgress(getResources().getString(R.string.date_loading));
        // Progress is shown before the request and dismissed in all three callbacks, so every
        // outcome clears the indicator.
        TeamManager.getTeamManager().orderConfirm(order_id, confirm_reason,work_hour_cost,order_info, new ResultCallback<ResultBean<DriverOrderDetailBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                //取消加载提示
                dismissProgress();
                // A server error without a message dismisses the progress silently and keeps the
                // user on this screen to retry.
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(NewTeamOrderConfirmAct.this, errorMsg);
                }
            }
            @Override
            public void onResponse(ResultBean<DriverOrderDetailBean> response) {
                //取消加载提示
                dismissProgress();
                // On success it opens the submitted-success screen with "1" and finishes this
                // activity, so Back does not return to a confirmed order.
                MyToastUtils.showShortToast(NewTeamOrderConfirmAct.this, getResources().getString(R.string.confirm_success));
                SubmittedSuccessfullyAct.actionStart(NewTeamOrderConfirmAct.this, "1");
                finish();
            }

            @Override
            public void onTokenError() {
                //取消加载提示
                dismissProgress();
                // On a token error the user is sent to login from the dialog's button.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(NewTeamOrderConfirmAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }



    /**
     * 获取用户可用的费用类型接口
     */
    public void getOrderStatusTree(String payable_type) {
        // Loads the cost types for this payable type. Unlike orderConfirm, no progress indicator
        // is shown, and errors only toast when a message is present.
        TeamManager.getTeamManager().getOrderCostTree(payable_type,new ResultCallback<ResultBean<CostTreeBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(NewTeamOrderConfirmAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<CostTreeBean> response) {
                if (response != null && response.getData()!=null) {
                    // When cost selection is off (isStart false), it falls back to the status-"3"
                    // path: no cost is sent and the remark dialog opens. When it is on but the
                    // list is null or empty, nothing further happens.
                    if (response.getData().isStart()){
                        if (response.getData().getList() !=null && response.getData().getList().size()>0) {
                            orderStatusTreeBeanList.clear();
                            orderStatusTreeBeanList.addAll(response.getData().getList());
                            parentOrderStatusTree.clear();
                            childrenOrderStatusTree.clear();
                            // Flattens the tree into the label lists the picker takes, adding an
                            // empty child list for childless parents so indexes stay aligned.
                            for (int i = 0; i < orderStatusTreeBeanList.size(); i++) {
                                parentOrderStatusTree.add(orderStatusTreeBeanList.get(i).getLabel());
                                List<String> list = new ArrayList<>();
                                if (orderStatusTreeBeanList.get(i).getChildren()!=null && orderStatusTreeBeanList.get(i).getChildren().size()>0) {
                                    for (int j=0;j< orderStatusTreeBeanList.get(i).getChildren().size();j++){
                                        list.add(orderStatusTreeBeanList.get(i).getChildren().get(j).getLabel());
                                    }
                                }
                                childrenOrderStatusTree.add(list);
                            }
                            initOrderStatusTree(parentOrderStatusTree,childrenOrderStatusTree);
                        }
                    }else {
                        status = "0";
                        orderConfirmRemark();
                    }
                }
            }

            @Override
            public void onTokenError() {
                // Same login redirect as in orderConfirm; there is no progress indicator to
                // dismiss here.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(NewTeamOrderConfirmAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * 初始化可选费用选择器
     */
    public void initOrderStatusTree(List<String> parentOrderStatusTree, List<List<String>> childrenOrderStatusTree){
        // A new picker is built on each load, so it always reflects the latest tree.
        orderStatusTreeOptionsPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                parentOrderStatusTreePosition = options1;
                childrenOrderStatusTreePosition = options2;
                // The parent's value is used when it has no children or the child index is out of
                // range; otherwise the chosen child's value is used.
                if (orderStatusTreeBeanList.get(options1).getChildren()==null || orderStatusTreeBeanList.get(options1).getChildren().size()<=options2) {
                    status = orderStatusTreeBeanList.get(options1).getValue();
                } else {
                    status = orderStatusTreeBeanList.get(options1).getChildren().get(options2).getValue();
                }
                // A child whose value is "0" falls back to its parent's value. For example, parent
                // "12" with child "0" sends "12".
                if ("0".equals(status)){
                    status = orderStatusTreeBeanList.get(options1).getValue();
                }
                orderConfirmRemark();
            }
        }).setTitleText("请选择费用类型").setCancelText("跳过").setCancelListener(new CancelListener() {
            @Override
            public void onCancel() {
                // Cancel skips cost selection: status "0" is sent and the remark dialog still
                // opens, so the order can be confirmed without a cost type.
                status = "0";
                orderConfirmRemark();
            }
        }).build();
        // The two label lists must stay index-aligned with orderStatusTreeBeanList, because
        // onOptionsSelect indexes that bean list with the picker positions.
        orderStatusTreeOptionsPicker.setPicker(parentOrderStatusTree,childrenOrderStatusTree);
        orderStatusTreeOptionsPicker.show();
    }
}
