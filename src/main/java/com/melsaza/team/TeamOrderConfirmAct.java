/*
 * Shows an order's repair parts for confirmation, totals their costs and sends the confirmation to
 * the server. actionStart packs the order id, order status, payable type and parts list into the
 * Intent. onCreate copies the parts into partsBeanList, which the adapter displays and selectPrice
 * totals. Tapping submit on status "3" goes straight to the remark dialog with status "0". On
 * status "4" it first fetches a cost tree and may show a two-level picker that sets status. The
 * dialog's confirm builds the upload list from partsBeanList and calls orderConfirm, which opens
 * the success screen and finishes on success.
 */
package com.melsaza.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.melsaza.adapter.RepairPartAdapter;
import com.melsaza.bean.CostTreeBean;
import com.melsaza.bean.DriverOrderDetailBean;
import com.melsaza.bean.OrderStatusTreeBean;
import com.melsaza.bean.RepairPartBean;
import com.melsaza.bean.RepairPartsDoneBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.TwoRepairPartsDoneBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.dialog.EditDialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 车队订单确认
 */

public class TeamOrderConfirmAct extends BaseActivity {
    /**
     * Intent extra keys shared by actionStart and onCreate; the parts list travels as a Parcelable
     * ArrayList.
     */
    public static final String ORDER_ID = "order_id";
    public static final String PAYABLE_TYPE = "payable_type";
    public static final String PARTS_BEAN_LIST = "parts_bean_list";
    public static final String ORDER_STATUS = "order_status";
    private String orderId;
    /**
     * Order status from the Intent. Only "3" and "4" change the submit label and lead to a
     * request; with any other value, submit does nothing after the empty-list check.
     */
    private String orderStatus = "";
    private String payable_type;
    @BindView(R.id.tvAddAccessories)
    TextView tvAddAccessories;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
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

    private RepairPartAdapter repairPartAdapter;
    /**
     * The list the adapter shows and that selectPrice and the upload step read. onCreate fills it
     * once, and nothing here removes from it.
     */
    private ArrayList<RepairPartBean.PartsBean> partsBeanList = new ArrayList<>();
    /**
     * Upload payload, rebuilt from partsBeanList on every remark confirm.
     */
    private ArrayList<RepairPartsDoneBean> repairPartsDoneBeanList = new ArrayList<>();
    /**
     * Value sent as the third argument of orderConfirm. Each path that opens the remark dialog
     * sets it first: "0" for a first confirm, a skipped picker or a tree without the start flag;
     * otherwise the picked child or parent value.
     */
    private String status;

    /**
     * Starts this screen. The caller must pass a non-null parts list, since onCreate adds all of
     * it into partsBeanList.
     */
    public static void actionStart(Context context, String order_id, String orderStatus, String payable_type,
                                   ArrayList<RepairPartBean.PartsBean> partsBeanList) {
        Intent intent = new Intent(context, TeamOrderConfirmAct.class);
        intent.putExtra(ORDER_ID, order_id);
        intent.putExtra(ORDER_STATUS, orderStatus);
        intent.putExtra(PAYABLE_TYPE, payable_type);
        intent.putParcelableArrayListExtra(PARTS_BEAN_LIST, partsBeanList);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_repair_parts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The add-parts view is hidden, so no parts can be added on this screen.
        tvAddAccessories.setVisibility(View.GONE);
        setTitle(getResources().getString(R.string.title_order_confirm));
        Intent intent = getIntent();
        orderId = intent.getStringExtra(ORDER_ID);
        orderStatus = intent.getStringExtra(ORDER_STATUS);
        payable_type = intent.getStringExtra(PAYABLE_TYPE);
        if ("3".equals(orderStatus)) {
            tvSubmit.setText(getResources().getString(R.string.confirmed_once));
        } else if ("4".equals(orderStatus)) {
            tvSubmit.setText(getResources().getString(R.string.final_confirm));
        }
        ArrayList<RepairPartBean.PartsBean> partsBeanList = intent.getParcelableArrayListExtra(PARTS_BEAN_LIST);
        // Copied into the field list rather than replacing it, so the adapter built next and
        // selectPrice share the same instance.
        this.partsBeanList.addAll(partsBeanList);
        repairPartAdapter = new RepairPartAdapter(this, this.partsBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(repairPartAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Each selection change in a row re-runs the totals.
        repairPartAdapter.setSelect(new RepairPartAdapter.OnSelectListener() {
            @Override
            public void onSelect() {
                selectPrice();
            }
        });

        // Deletion is refused with a toast, so the list shown is never shrunk here.
        repairPartAdapter.setDeleteItem(new RepairPartAdapter.OnDeleteItemListener() {
            @Override
            public void onDeleteItem(int position) {
                MyToastUtils.showShortToast(TeamOrderConfirmAct.this, "确认不能删除配件");
            }
        });
        // Fills the totals once for the initial list.
        selectPrice();
    }

    @OnClick(R.id.tvSubmit)
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                // An empty list blocks submission before any dialog or request.
                if (partsBeanList.size() == 0) {
                    MyToastUtils.showShortToast(this, getResources().getString(R.string.part_empty));
                    return;
                }
                //首次确认
                if ("3".equals(orderStatus)) {
                    // A first confirm sends status "0" with no picker. A final confirm instead
                    // waits for the cost tree callback to set status and open the dialog.
                    status = "0";
                    orderConfirmRemark();
                }
                //最终确认
                else if ("4".equals(orderStatus)) {
                    //获取费用树形结构
                    getOrderStatusTree(payable_type);
                }
                break;
        }
    }

    /**
     * The order is sent only from this dialog's confirm callback, with the typed remark passed as
     * confirm_reason.
     */
    private void orderConfirmRemark() {
        EditDialogHelper editDialogHelper = new EditDialogHelper(TeamOrderConfirmAct.this);
        editDialogHelper.setTitle(getResources().getString(R.string.confirm_note));
        editDialogHelper.setOnComfirmClickListener(new EditDialogHelper.OnComfirmClickListener() {
            @Override
            public void onclick(String content) {
                // Cleared first so that a second confirm does not append the parts twice.
                repairPartsDoneBeanList.clear();
                for (int i = 0; i < partsBeanList.size(); i++) {
                    RepairPartsDoneBean repairPartsDoneBean = new RepairPartsDoneBean();
                    repairPartsDoneBean.setPrice(partsBeanList.get(i).getPrice());
                    repairPartsDoneBean.setNumber(partsBeanList.get(i).getNumber());
                    repairPartsDoneBean.setWork_hour_cost(partsBeanList.get(i).getWork_hour_cost());
                    repairPartsDoneBean.setPart_ascription(partsBeanList.get(i).getPart_ascription());
                    repairPartsDoneBean.setOrder_info_id(partsBeanList.get(i).getOrder_info_id());
                    repairPartsDoneBean.setName(partsBeanList.get(i).getName());
                    repairPartsDoneBean.setParts_id(partsBeanList.get(i).getParts_id());
                    repairPartsDoneBean.setPart_source(partsBeanList.get(i).getPart_source());

                    // Each uploaded part carries an empty nested list for
                    // has_many_maintain_order_info.
                    List<TwoRepairPartsDoneBean> twoRepairPartsDoneBeanList = new ArrayList<>();
                    repairPartsDoneBean.setHas_many_maintain_order_info(twoRepairPartsDoneBeanList);
                    repairPartsDoneBeanList.add(repairPartsDoneBean);
                }
                // status is read at confirm time, so it holds whatever the last picker choice or
                // skip set.
                orderConfirm(orderId, content, status, repairPartsDoneBeanList);
            }
        });
    }

    /**
     * 选择完成后的价格合计
     */
    public void selectPrice() {
        // With an empty list the labels keep their previous text.
        if (partsBeanList.size() > 0) {
            float totalPrice = 0;
            float partners = 0;
            float everyPrice = 0;
            for (int i = 0; i < partsBeanList.size(); i++) {
                String unitPrice = partsBeanList.get(i).getPrice();
                String number = partsBeanList.get(i).getNumber();
                String hourCost = partsBeanList.get(i).getWork_hour_cost();
                String attribution = partsBeanList.get(i).getPart_ascription();
                // A part counts only when price, number and hour cost are all non-empty. Its hour
                // cost goes to partners, and price times number plus hour cost goes to the total.
                if (!TextUtils.isEmpty(unitPrice) &&
                        !TextUtils.isEmpty(number) && !TextUtils.isEmpty(hourCost)) {
                    partners += Float.valueOf(hourCost);
                    totalPrice = Float.valueOf(unitPrice) * Float.valueOf(number) + totalPrice + Float.valueOf(hourCost);
                    // Only parts whose part_ascription is "2" add their parts cost to everyPrice;
                    // the selected price is that sum plus every counted hour cost. Example: parts
                    // (price 10, number 3, hour 5, "2") and (4, 2, 1, "1") give total 30+5+8+1=44,
                    // partners 6, everyPrice 30 and selected price 36.
                    if (!TextUtils.isEmpty(attribution) && "2".equals(attribution)) {
                        everyPrice += Float.valueOf(unitPrice) * Float.valueOf(number);
                    }
                }
            }
            float selectPrice = everyPrice + partners;
            tvSelectNumber.setText(partsBeanList.size() + "");
            // Two decimals via String.format, which uses the default locale's decimal separator.
            tvTotalMoney.setText(String.format("%.2f", totalPrice));
            tvPartners.setText(String.format("%.2f", partners));
            tvSelectPrice.setText(String.format("%.2f", selectPrice));
        }
    }

    /**
     * 订单确认
     */
    public void orderConfirm(String order_id, String confirm_reason, String work_hour_cost, List<RepairPartsDoneBean> order_info) {
        // The progress shown here is dismissed in each of the three callbacks.
        showProgress(getResources().getString(R.string.date_loading));
        // The third argument carries the status chosen earlier, passed under the parameter name
        // work_hour_cost.
        TeamManager.getTeamManager().orderConfirm(order_id, confirm_reason, work_hour_cost, order_info,
                new ResultCallback<ResultBean<DriverOrderDetailBean>>() {
                    @Override
                    public void onError(int status, String errorMsg) {
                        dismissProgress();
                        // An error with an empty message only dismisses the progress and shows no
                        // toast.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            MyToastUtils.showShortToast(TeamOrderConfirmAct.this, errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(ResultBean<DriverOrderDetailBean> response) {
                        dismissProgress();
                        MyToastUtils.showShortToast(TeamOrderConfirmAct.this, getResources().getString(R.string.confirm_success));
                        // Opens the success screen with "1" and closes this one, so back does not
                        // return to the confirmed order.
                        SubmittedSuccessfullyAct.actionStart(TeamOrderConfirmAct.this, "1");
                        finish();
                    }

                    @Override
                    public void onTokenError() {
                        dismissProgress();
                        // An expired login shows a prompt whose button leads to the login screen.
                        showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                IntentUtil.intentLogin(TeamOrderConfirmAct.this);
                            }
                        }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
                    }
                });
    }

    /**
     * Picker state for the final confirm. The two string lists are index-aligned with
     * orderStatusTreeBeanList.
     */
    private OptionsPickerView orderStatusTreeOptionsPicker;
    private int parentOrderStatusTreePosition;
    private int childrenOrderStatusTreePosition;
    private List<OrderStatusTreeBean> orderStatusTreeBeanList = new ArrayList<>();
    private List<String> parentOrderStatusTree = new ArrayList<>();
    private List<List<String>> childrenOrderStatusTree = new ArrayList<>();

    /**
     * 获取费用树形结构
     */
    public void getOrderStatusTree(String payable_type) {
        TeamManager.getTeamManager().getOrderCostTree(payable_type, new ResultCallback<ResultBean<CostTreeBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(TeamOrderConfirmAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<CostTreeBean> response) {
                // A null response or null data does nothing: no picker and no dialog.
                if (response != null && response.getData() != null) {
                    // When the start flag is false, the picker is skipped and the dialog opens
                    // with status "0". When it is true but the list is null or empty, nothing
                    // opens.
                    if (response.getData().isStart()) {
                        if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                            orderStatusTreeBeanList.clear();
                            orderStatusTreeBeanList.addAll(response.getData().getList());
                            parentOrderStatusTree.clear();
                            childrenOrderStatusTree.clear();
                            // The picker pairs childrenOrderStatusTree.get(i) with parent i.
                            // Parents without children add an empty entry, so the pairing holds
                            // for every parent.
                            for (int i = 0; i < orderStatusTreeBeanList.size(); i++) {
                                parentOrderStatusTree.add(orderStatusTreeBeanList.get(i).getLabel());
                                //如果有子节点
                                if (orderStatusTreeBeanList.get(i).getChildren() != null && orderStatusTreeBeanList.get(i).getChildren().size() > 0) {
                                    List<String> childrenList = new ArrayList<>();
                                    for (int j = 0; j < orderStatusTreeBeanList.get(i).getChildren().size(); j++) {
                                        childrenList.add(orderStatusTreeBeanList.get(i).getChildren().get(j).getLabel());
                                    }
                                    childrenOrderStatusTree.add(childrenList);
                                } else {
                                    childrenOrderStatusTree.add(new ArrayList<String>());
                                }
                            }
                            initOrderStatusTree(parentOrderStatusTree, childrenOrderStatusTree);
                        }
                    } else {
                        status = "0";
                        orderConfirmRemark();
                    }
                }
            }

            @Override
            public void onTokenError() {
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        IntentUtil.intentLogin(TeamOrderConfirmAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * 初始化费用类型条件选择器
     */
    public void initOrderStatusTree(final List<String> parentOrderStatusTree, final List<List<String>> childrenOrderStatusTree) {
        //条件选择器
        orderStatusTreeOptionsPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3, View v) {
                //返回的分别是三个级别的选中位置
                parentOrderStatusTreePosition = options1;
                childrenOrderStatusTreePosition = option2;
                // The child's value is used when option2 indexes an existing child. Otherwise, or
                // when that child's value is "0", status falls back to the parent's value.
                // Example: a parent with value "7" and no children gives status "7".
                if (orderStatusTreeBeanList.get(options1).getChildren() != null && option2 >= 0
                        && option2 < orderStatusTreeBeanList.get(options1).getChildren().size()) {
                    status = orderStatusTreeBeanList.get(options1).getChildren().get(option2).getValue();
                } else {
                    status = "0";
                }
                if ("0".equals(status)) {
                    status = orderStatusTreeBeanList.get(options1).getValue();
                }
                orderConfirmRemark();
            }
        }).setTitleText("请选择费用类型").setCancelText("跳过").setCancelListener(new CancelListener() {
            // The picker's cancel button, labelled skip, still opens the remark dialog, with
            // status "0".
            @Override
            public void onCancel() {
                status = "0";
                orderConfirmRemark();
            }
        }).build();
        // The parent and children lists must be the same length, which the tree loop ensures by
        // adding an entry for every parent.
        orderStatusTreeOptionsPicker.setPicker(parentOrderStatusTree, childrenOrderStatusTree);
        orderStatusTreeOptionsPicker.show();
    }
}
