/*
 * Shows a repair order's parts, keeps four running totals on screen, and on submit turns the parts
 * into RepairPartsDoneBean entries that go either to SubmitRepairOrderAct or, through
 * postOrderConfirm, to StationManager. Input arrives as Intent extras written by actionStart and
 * read once in onCreate. The field partsBeanList is the one list shared by the adapter, the delete
 * callback, onActivityResult, selectPrice and the submit path, so each change to it is followed by
 * selectPrice and an adapter refresh. flagStatue picks the mode: "1" hides the add button and
 * refuses every delete, while "0" lets parts be added and lets parts not marked "1" be removed.
 */
package com.melsaza.station;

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

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.adapter.RepairPartAdapter;
import com.melsaza.bean.ApplyDriverInformationBean;
import com.melsaza.bean.RepairPartBean;
import com.melsaza.bean.RepairPartsDoneBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.StationManager;
import com.melsaza.team.SubmittedSuccessfullyAct;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.dialog.EditDialogHelper;

import java.util.ArrayList;
import java.util.List;

public class RepairPartsAct extends BaseActivity {
    /**
     * Intent extra keys that actionStart and onCreate both use; every value travels as a String
     * except the parts list, which is a Parcelable ArrayList.
     */
    public static final String ORDER_ID = "order_id";
    public static final String PARTS_BEAN_LIST = "parts_bean_list";
    public static final String MAINTAIN_MILEAGE = "maintain_mileage";
    public static final String FLAG_STATUE = "flag_statue";
    public static final String START_MILEAGE = "start_mileage";
    public static final String KILOMETER_PRICE = "kilometer_price";
    public static final String PAYABLE_TYPE = "payableType";
    public static final String KILOMETER_MILEAGE = "kilometer_mileage";
    public static final String MAINTAIN_WAY = "maintain_way";
    public static final String CAR_NUMBER = "car_number";
    @BindView(R.id.tvAddAccessories)
    TextView tvAddAccessories;//添加配件
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvSelectNumber)
    TextView tvSelectNumber;//已选配件（商家配件+车主配件）个数
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;//金额
    @BindView(R.id.tvSelectPrice)
    TextView tvSelectPrice;//商家配件金额
    @BindView(R.id.tvPartners)
    TextView tvPartners;//工时费
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;//下一步
    private RepairPartAdapter repairPartAdapter;
    /**
     * The working list: onCreate copies the incoming parts into it, and the adapter is built over
     * this same instance, so changing it and then calling notifyDataSetChanged is what redraws the
     * rows.
     */
    private ArrayList<RepairPartBean.PartsBean> partsBeanList = new ArrayList<>();

    /**
     * @param partsBeanList 传入自由的配件信息
     */

    public static void actionStart(Context context, String orderId,
                                   ArrayList<RepairPartBean.PartsBean> partsBeanList,
                                   String maintainMileage, String flagStatue,
                                   String startMileage, String kilometerPrice,
                                   String payableType, String kilometerMileage,
                                   String maintainWay, String carNumber) {
        // Each argument is stored under its matching key constant; a null String is stored as null
        // and comes back as null in onCreate.
        Intent intent = new Intent(context, RepairPartsAct.class);
        intent.putExtra(ORDER_ID, orderId);
        intent.putParcelableArrayListExtra(PARTS_BEAN_LIST, partsBeanList);
        intent.putExtra(MAINTAIN_MILEAGE, maintainMileage);
        intent.putExtra(FLAG_STATUE, flagStatue);
        intent.putExtra(START_MILEAGE, startMileage);
        intent.putExtra(KILOMETER_PRICE, kilometerPrice);
        intent.putExtra(PAYABLE_TYPE, payableType);
        intent.putExtra(KILOMETER_MILEAGE, kilometerMileage);
        intent.putExtra(MAINTAIN_WAY, maintainWay);
        intent.putExtra(CAR_NUMBER, carNumber);
        context.startActivity(intent);
    }



    private String orderId;
    private String maintainMileage;//消费者填写的保养里程
    private String flagStatue; //从任务单入如的状态为---》0：确认配件价格   1：确认金额  但是确认金额 又可以选配件价格
    private String startMileage = "0";  //完工时填写的  上次保养里程
    private String kilometerPrice = "0.00";//完工时填写的  每公里价格
    private String payableType;//线下完工  完工时选择的--->1：商家承担  2：运营承担
    private String kilometerMileage = "0";//完工时填写的  每公里里程
    private String maintain_way;//完工时填写的--->1：保养  2：维修
    private String carNumber;

    /**
     * Rebuilt from scratch on each submit tap, then handed to SubmitRepairOrderAct or
     * postOrderConfirm.
     */
    private ArrayList<RepairPartsDoneBean> repairPartsDoneBeanList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.act_repair_parts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_select_parts));
        Intent intent = getIntent();
        this.orderId = intent.getStringExtra(ORDER_ID);
        this.maintainMileage = intent.getStringExtra(MAINTAIN_MILEAGE);
        this.flagStatue = intent.getStringExtra(FLAG_STATUE);
        // Whatever getStringExtra returns replaces the field's initial value, including null when
        // the extra is absent.
        this.startMileage = intent.getStringExtra(START_MILEAGE);
        this.kilometerPrice = intent.getStringExtra(KILOMETER_PRICE);
        this.payableType = intent.getStringExtra(PAYABLE_TYPE);
        this.kilometerMileage = intent.getStringExtra(KILOMETER_MILEAGE);
        this.maintain_way = intent.getStringExtra(MAINTAIN_WAY);
        this.carNumber = intent.getStringExtra(CAR_NUMBER);

        // In mode "1" the screen becomes a price confirmation: the title changes and the add
        // button is hidden, so only the parts handed in can be priced.
        if (!TextUtils.isEmpty(this.flagStatue) && "1".equals(this.flagStatue)) {
            setTitle(getResources().getString(R.string.confirm_price));
            tvAddAccessories.setVisibility(View.GONE);
        }

        ArrayList<RepairPartBean.PartsBean> partsBeanList = intent.getParcelableArrayListExtra(PARTS_BEAN_LIST);
        // The parts are copied into the field list instead of the adapter keeping the Intent's own
        // list.
        this.partsBeanList.addAll(partsBeanList);

        // Runs before the adapter exists; selectPrice only reads the list and writes the
        // TextViews, so the totals are filled in before the first draw.
        selectPrice();

        repairPartAdapter = new RepairPartAdapter(this, this.partsBeanList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(repairPartAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));

        // The adapter calls back when a selection changes, and the totals are recomputed from the
        // whole list.
        repairPartAdapter.setSelect(new RepairPartAdapter.OnSelectListener() {
            @Override
            public void onSelect() {
                selectPrice();
            }
        });

        repairPartAdapter.setDeleteItem(new RepairPartAdapter.OnDeleteItemListener() {
            @Override
            public void onDeleteItem(int position) {
                // Deleting follows flagStatue: "1" refuses every delete; "0" refuses parts whose
                // part_ascription is "1" and removes the rest; any other value does nothing.
                // Example: flag "0" and part_ascription "2" means the part is removed, the totals
                // are recomputed and the rows are refreshed.
                if ("1".equals(flagStatue)) {
                    MyToastUtils.showShortToast(RepairPartsAct.this, getResources().getString(R.string.master_no_delete_part));
                } else {
                    if ("0".equals(flagStatue)) {
                        String part_source = RepairPartsAct.this.partsBeanList.get(position).getPart_ascription();
                        if ("1".equals(part_source)) {
                            MyToastUtils.showShortToast(RepairPartsAct.this, getResources().getString(R.string.no_delete_team_part));
                        } else {
                            // Removed before selectPrice runs, so the new totals already leave
                            // this part out.
                            RepairPartsAct.this.partsBeanList.remove(position);
                            MyToastUtils.showShortToast(RepairPartsAct.this, getResources().getString(R.string.delete_success));
                            selectPrice();
                            repairPartAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.tvAddAccessories, R.id.tvSubmit})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.tvAddAccessories:
                // Opens the part picker for this order; a chosen part comes back through
                // onActivityResult.
                SelectRepairPartAct.actionStart(this, orderId);
                break;
            case R.id.tvSubmit:
                // An empty list blocks submitting and only shows a toast.
                if (partsBeanList.size() == 0) {
                    MyToastUtils.showShortToast(this, getResources().getString(R.string.please_add_part));
                } else {
                    // Cleared first so that repeated taps never add the same parts twice.
                    repairPartsDoneBeanList.clear();
                    // Builds one RepairPartsDoneBean per part, in list order, copying name, id,
                    // price, quantity, hour cost, order info id and the source fields.
                    for (int i = 0; i < partsBeanList.size(); i++) {
                        RepairPartsDoneBean repairPartsDoneBean = new RepairPartsDoneBean();
                        repairPartsDoneBean.setName(partsBeanList.get(i).getName());
                        repairPartsDoneBean.setParts_id(partsBeanList.get(i).getParts_id());
                        repairPartsDoneBean.setPrice(partsBeanList.get(i).getPrice());
                        repairPartsDoneBean.setNumber(partsBeanList.get(i).getNumber());
                        repairPartsDoneBean.setWork_hour_cost(partsBeanList.get(i).getWork_hour_cost());
                        repairPartsDoneBean.setPart_source(partsBeanList.get(i).getPart_ascription());
                        repairPartsDoneBean.setOrder_info_id(partsBeanList.get(i).getOrder_info_id());
                        repairPartsDoneBean.setPart_source(partsBeanList.get(i).getPart_source());
                        repairPartsDoneBean.setPart_ascription(partsBeanList.get(i).getPart_ascription());

                        repairPartsDoneBeanList.add(repairPartsDoneBean);
                    }
                    // Routing: flag "1" with payableType "1" prepares a remark dialog; flag "1"
                    // with payableType "2" opens SubmitRepairOrderAct; flag "0" opens
                    // SubmitRepairOrderAct whatever payableType is. Every other combination does
                    // nothing.
                    if ("1".equals(this.flagStatue)) {
                        if (!TextUtils.isEmpty(this.payableType)) {
                            if ("1".equals(this.payableType)) { //弹出弹框提现车主承担
                                final EditDialogHelper editDialogHelper = new EditDialogHelper(this);
                                editDialogHelper.setTitle(getResources().getString(R.string.order_note));
                                editDialogHelper.setOnComfirmClickListener(new EditDialogHelper.OnComfirmClickListener() {
                                    @Override
                                    public void onclick(String content) {
                                        // The text typed in the dialog becomes the remark; the
                                        // images and mileage arguments are passed as null.
                                        postOrderConfirm(orderId, RepairPartsAct.this.repairPartsDoneBeanList, null, content, null, null, null, null,maintain_way);
                                    }
                                });

                            } else if ("2".equals(this.payableType)) { //进入提交维修费用金额

                                // Forwards every extra this screen received, together with the
                                // list just built.
                                SubmitRepairOrderAct.actionStart(this, orderId, RepairPartsAct.this.repairPartsDoneBeanList,
                                        maintainMileage, flagStatue, startMileage, kilometerPrice,
                                        payableType, kilometerMileage, maintain_way, carNumber);
                            }
                        }
                    } else if("0".equals(this.flagStatue)){
                        SubmitRepairOrderAct.actionStart(this, orderId, RepairPartsAct.this.repairPartsDoneBeanList,
                                maintainMileage, flagStatue, startMileage, kilometerPrice,
                                payableType, kilometerMileage, maintain_way, carNumber);
                    }

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A part is appended only for request 1001, result 1002 and a non-null "partsBean" extra;
        // anything else is ignored, and so is a part already in the list.
        if (1001 == requestCode &&
                1002 == resultCode) {
            if (data != null) {
                RepairPartBean.PartsBean partsBean = data.getParcelableExtra("partsBean");
                if (partsBean != null && !isSamePartsBean(partsBean)) {
                    partsBeanList.add(partsBean);
                    repairPartAdapter.notifyDataSetChanged();
                    selectPrice();
                }
            }
        }
    }


    /**
     * Scans the list for a part whose parts_id is equal by String.equals and returns true at the
     * first match; an empty list gives false. Example: ids "12" and "40" with an incoming "40"
     * return true, so onActivityResult does not add it again.
     */
    public boolean isSamePartsBean(RepairPartBean.PartsBean partsBean) {
        boolean flag = false;
        if (partsBeanList.size() > 0) {
            for (int i = 0; i < partsBeanList.size(); i++) {
                if (partsBean.getParts_id().equals(partsBeanList.get(i).getParts_id())) {
                    flag = true;
                    break;
                }
            }
        } else {
            flag = false;
        }
        return flag;
    }


    //已选配件（商家配件+车主配件）个数
    //金额
    //商家配件金额_
    //工时费  选配件的时候就已经存在

    public void selectPrice() {
        // Recomputes all four totals from the full list on every call, with no state kept between
        // calls.
        if (partsBeanList.size() > 0) {
            float money = 0.0f; //总配件金额
            float workingHours = 0.0f; //总工时费
            float partsDealMoney = 0.0f;//商家配件费=配件金额+工时账费
            float carOwnerPartsNumber = 0.0f; //车主配件个数
            float carOwnerPartsDealMoney = 0.0f; //车主配件金额
            for (int i = 0; i < partsBeanList.size(); i++) {
                String price = partsBeanList.get(i).getPrice(); //配件金额
                String number = partsBeanList.get(i).getNumber(); //配件个数
                String work_hour_cost = partsBeanList.get(i).getWork_hour_cost();//工时费
                String part_source = partsBeanList.get(i).getPart_ascription();
                // A part with an empty price, quantity or hour cost adds nothing to any total.
                if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(number) && !TextUtils.isEmpty(work_hour_cost)) {
                    workingHours = workingHours + Float.valueOf(work_hour_cost);
                    // Every part adds price times quantity plus its hour cost, whatever its
                    // source. Example: price 30, quantity 2, hour cost 15 adds 75.
                    money = Float.valueOf(price) * Float.valueOf(number) + money + Float.valueOf(work_hour_cost);
                    // Only parts whose part_ascription is "2" count toward the owner part quantity
                    // and the owner part money.
                    if (!TextUtils.isEmpty(part_source) && "2".equals(part_source)) {
                        carOwnerPartsNumber = carOwnerPartsNumber + Float.valueOf(number);
                        carOwnerPartsDealMoney = carOwnerPartsDealMoney + Float.valueOf(price) * Float.valueOf(number);
                    }
                }
            }
            // Owner part money plus the hour cost of all counted parts. Example: an owner part of
            // 30×2=60 with hour costs 15+10=25 shows 85.00.
            partsDealMoney = carOwnerPartsDealMoney + workingHours;

            // The quantity is summed as a float and shown with two decimals, so two parts show
            // "2.00", while an empty list shows "0". String.format uses the default locale, so the
            // decimal separator can be a comma.
            tvSelectNumber.setText(String.format("%.2f", carOwnerPartsNumber));
            tvTotalMoney.setText(String.format("%.2f", money));
            tvPartners.setText(String.format("%.2f", workingHours));
            tvSelectPrice.setText(String.format("%.2f", partsDealMoney));

        } else {
            // An empty list resets all four fields.
            tvSelectNumber.setText("0");
            tvTotalMoney.setText("0.00");
            tvPartners.setText("0.00");
            tvSelectPrice.setText("0.00");
        }
    }

    public void postOrderConfirm(String order_id, List<RepairPartsDoneBean> order_info,
                                 List<String> order_imgs, String remark, String kilometer_price,
                                 String last_mileage, String mileage,
                                 String payable_mileage, String other_payable) {
        // The progress indicator shown here is dismissed in each of the three callbacks.
        showProgress(getResources().getString(R.string.date_request));
        StationManager.getStationManager().postOrderConfirm(order_id, order_info, order_imgs, remark, kilometer_price, last_mileage,
                mileage, payable_mileage, other_payable, new ResultCallback<ResultBean<ApplyDriverInformationBean>>() {
                    @Override
                    public void onError(int status, String errorMsg) {
                        // An empty error message gives no toast, but the progress indicator is
                        // still dismissed.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            MyToastUtils.showShortToast(RepairPartsAct.this, errorMsg);
                        }
                        RepairPartsAct.this.dismissProgress();
                    }

                    @Override
                    public void onResponse(ResultBean<ApplyDriverInformationBean> response) {
                        // The response body is not read; on success this screen toasts, opens
                        // SubmittedSuccessfullyAct with "2" and finishes itself, so Back does not
                        // return here.
                        RepairPartsAct.this.dismissProgress();

                        MyToastUtils.showShortToast(RepairPartsAct.this, getResources().getString(R.string.submit_success_tips));
                        SubmittedSuccessfullyAct.actionStart(RepairPartsAct.this, "2");
                        RepairPartsAct.this.finish();


                    }

                    @Override
                    public void onTokenError() {
                        // A token failure shows a prompt whose confirm button sends the user to
                        // login.
                        RepairPartsAct.this.dismissProgress();
                        showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                IntentUtil.intentLogin(RepairPartsAct.this);
                            }
                        }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));

                    }
                });
    }
}
