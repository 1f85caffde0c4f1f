/*
 * Shows one maintenance order and the actions its status allows. onResume reloads the order by id
 * through getOrderBase. A successful reply replaces detailBean, and showDetail fills every section
 * from it, sets hasItems and calls showButtons to label the two action buttons. clickEnter reads
 * the same detailBean and status to choose a dialog or another screen. Close and send-back
 * requests share actionCallback, which toasts and reloads the order on success. infoBeanList is
 * shared by both item adapters, and hasItems decides which list section is shown and which confirm
 * screen opens.
 */
package com.melsaza.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.activity.MapLocationAct;
import com.melsaza.adapter.NewOrderProjectAdapter;
import com.melsaza.adapter.TeamMaintenanceContentAdapter;
import com.melsaza.bean.BaseBean;
import com.melsaza.bean.DriverOrderDetailBean;
import com.melsaza.bean.OrderInfoBean;
import com.melsaza.bean.OrderPayableBean;
import com.melsaza.bean.OrderSecondServiceBean;
import com.melsaza.bean.RepairPartBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.SumBean;
import com.melsaza.bean.TechnicianBean;
import com.melsaza.config.ServerSetting;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.dialog.DialogHelper;
import com.melsaza.widget.dialog.EditDialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 车队工单详情：查看工单；按状态关闭工单（待接单）、再次创建或重新派单（服务站拒单）、
 * 退回或确认（待初次/最终确认）；点工单编号看操作日志。
 */
public class TeamMaintenanceOrderDetailAct extends BaseActivity {

    /**
     * Intent extra key under which actionStart passes the order id that onCreate reads back.
     */
    public static final String ORDER_ID = "order_id";
    @BindView(R.id.tvStationName)
    TextView tvStationName;
    @BindView(R.id.tvStationNumber)
    TextView tvStationNumber;
    @BindView(R.id.rb_employ_score)
    AppCompatRatingBar rb_employ_score;
    @BindView(R.id.tvStationAddress)
    TextView tvStationAddress;
    @BindView(R.id.tvStationPhone)
    TextView tvStationPhone;
    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.tvOrderState)
    TextView tvOrderState;
    @BindView(R.id.tvOrderType)
    TextView tvOrderType;
    @BindView(R.id.tvMaintenanceContent)
    TextView tvMaintenanceContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.newRecyclerView)
    RecyclerView newRecyclerView;
    @BindView(R.id.llMaintenanceContent)
    LinearLayout llMaintenanceContent;
    @BindView(R.id.llNewProject)
    LinearLayout llNewProject;
    @BindView(R.id.llTeamMaintenanceContent)
    LinearLayout llTeamMaintenanceContent;
    @BindView(R.id.tvTotalHourCost)
    TextView tvTotalHourCost;
    @BindView(R.id.tvTotalOrderPrice)
    TextView tvTotalOrderPrice;
    @BindView(R.id.tvTotalPayStation)
    TextView tvTotalPayStation;
    @BindView(R.id.llConfirm)
    LinearLayout llConfirm;
    @BindView(R.id.tvRefused)
    TextView tvRefused;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvServiceTechnician)
    TextView tvServiceTechnician;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.llServiceTechnician)
    LinearLayout llServiceTechnician;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvMaintainDate)
    TextView tvMaintainDate;
    @BindView(R.id.tvCarNo)
    TextView tvCarNo;
    @BindView(R.id.tvVehicleBrand)
    TextView tvVehicleBrand;
    @BindView(R.id.tvCarContact)
    TextView tvCarContact;
    @BindView(R.id.tvContactPhone)
    TextView tvContactPhone;
    @BindView(R.id.llDriverInformation)
    LinearLayout llDriverInformation;
    @BindView(R.id.npl_item_moment_photos)
    BGANinePhotoLayout npl_item_moment_photos;
    @BindView(R.id.llImage)
    LinearLayout llImage;
    @BindView(R.id.tvCarLocation)
    TextView tvCarLocation;
    @BindView(R.id.llTotal)
    LinearLayout llTotal;
    @BindView(R.id.tvIsTrusteeship)
    TextView tvIsTrusteeship;
    @BindView(R.id.llSecondService)
    LinearLayout llSecondService;
    @BindView(R.id.tvSecondServiceName)
    TextView tvSecondServiceName;
    @BindView(R.id.tvSecondServicePhone)
    TextView tvSecondServicePhone;
    @BindView(R.id.tvSecondServiceAddress)
    TextView tvSecondServiceAddress;
    @BindView(R.id.llNavigation)
    LinearLayout llNavigation;
    @BindView(R.id.llStationRefused)
    LinearLayout llStationRefused;
    @BindView(R.id.tvStationRefusedReason)
    TextView tvStationRefusedReason;
    @BindView(R.id.tvStationRefusedReasonInstruction)
    TextView tvStationRefusedReasonInstruction;
    @BindView(R.id.llMileageSettlement)
    LinearLayout llMileageSettlement;
    @BindView(R.id.tvActualMileage)
    TextView tvActualMileage;
    @BindView(R.id.tvSettlementMileage)
    TextView tvSettlementMileage;
    @BindView(R.id.tvPaySettlementMileage)
    TextView tvPaySettlementMileage;
    @BindView(R.id.llReimbursedServiceCharge)
    LinearLayout llReimbursedServiceCharge;
    @BindView(R.id.tvReimbursedServiceCharge)
    TextView tvReimbursedServiceCharge;
    @BindView(R.id.tvServiceCharge)
    TextView tvServiceCharge;
    @BindView(R.id.tvTrailerNumber)
    TextView tvTrailerNumber;
    @BindView(R.id.tvLastTimeMileage)
    TextView tvLastTimeMileage;
    @BindView(R.id.tvMileage)
    TextView tvMileage;

    /**
     * Read once in onCreate. Every request and the operation-log screen use it as is; nothing here
     * checks it for null.
     */
    private String orderId;
    /**
     * Null until the first successful load; clickEnter does nothing while it or its base part is
     * null.
     */
    private DriverOrderDetailBean detailBean;
    /**
     * One list shared by both adapters. showDetail clears and refills it in place, so both always
     * hold the same entries, and hasItems decides which section is visible.
     */
    private List<OrderInfoBean> infoBeanList = new ArrayList<>();
    private TeamMaintenanceContentAdapter teamMaintenanceContentAdapter;
    private NewOrderProjectAdapter newOrderProjectAdapter;
    /**
     * 保养项目（带子项）走新的确认页，否则走配件确认页
     */
    private boolean hasItems;

    public static void actionStart(Context context, String order_id) {
        Intent intent = new Intent(context, TeamMaintenanceOrderDetailAct.class);
        intent.putExtra(ORDER_ID, order_id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_team_maintenance_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("工单详情");
        orderId = getIntent().getStringExtra(ORDER_ID);
        // Both adapters wrap infoBeanList, and showDetail notifies both after each refill.
        teamMaintenanceContentAdapter = new TeamMaintenanceContentAdapter(this, infoBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(teamMaintenanceContentAdapter);
        newOrderProjectAdapter = new NewOrderProjectAdapter(this, infoBeanList);
        newRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        newRecyclerView.setAdapter(newOrderProjectAdapter);
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so the call below is the first load as well;
        // onCreate only sets up the two lists.
        super.onResume();
        // 确认、重新派单等返回后刷新
        getOrderBase();
    }

    @OnClick({R.id.tvOrderNumber, R.id.tvRefused, R.id.tvConfirm, R.id.tvCarLocation})
    public void clickEnter(View view) {
        // Clicks before the first load, or while the loaded order has no base, are ignored.
        if (detailBean == null || detailBean.getBase() == null) {
            return;
        }
        BaseBean base = detailBean.getBase();
        String status = base.getStatus();
        switch (view.getId()) {
            case R.id.tvOrderNumber:
                OrderOperationLogAct.actionStart(this, orderId);
                break;
            case R.id.tvRefused:
                // Status "1": the refuse button closes the order, and the dialog's confirm
                // listener calls orderClose.
                if ("1".equals(status)) {
                    DialogHelper dialogHelper = new DialogHelper(this, DialogHelper.CLOSE_ORDER, "");
                    dialogHelper.setOnComfirmClickListener(new DialogHelper.OnComfirmClickListener() {
                        @Override
                        public void onclick() {
                            orderClose();
                        }
                    });
                } else if ("-5".equals(status)) {
                    // Status "-5": the refuse button opens the create screen in "againCreate" mode
                    // with the whole detailBean.
                    CreateWorkOrderAct.actionRestart(this, "againCreate", detailBean);
                } else if ("3".equals(status) || "4".equals(status)) {
                    // Statuses 3 and 4 ask for a send-back reason. Empty text only toasts and
                    // sends nothing; otherwise orderRecede posts it.
                    EditDialogHelper editDialogHelper = new EditDialogHelper(this);
                    editDialogHelper.setTitle("请输入退回原因");
                    editDialogHelper.setOnComfirmClickListener(new EditDialogHelper.OnComfirmClickListener() {
                        @Override
                        public void onclick(String content) {
                            if (TextUtils.isEmpty(content)) {
                                MyToastUtils.showShortToast(TeamMaintenanceOrderDetailAct.this, "请输入退回原因");
                            } else {
                                orderRecede(content);
                            }
                        }
                    });
                }
                break;
            case R.id.tvConfirm:
                if ("-5".equals(status)) {
                    // Status "-5": confirm opens redistribution with the order's coordinates,
                    // address, mileage, maintenance way, date and vehicle id from base.
                    RedistributionAct.actionStart(this, orderId, base.getLatitude(), base.getLongitude(), base.getAuto_address(),
                            base.getMileage(), base.getMaintain_way(), base.getMaintain_date(), base.getAuto_id());
                } else if (("3".equals(status) || "4".equals(status)) && hasItems) {
                    // For 3 or 4 with itemized entries, the whole detailBean goes to this confirm
                    // screen. The next branch catches 3 or 4 without items, so the branch order
                    // matters: swapping them would send every 3/4 order to the parts screen.
                    NewTeamOrderConfirmAct.actionStart(this, detailBean);
                } else if ("3".equals(status) || "4".equals(status)) {
                    // The parts confirm screen gets the status, the payable type and infoBeanList
                    // converted by partsBeans.
                    TeamOrderConfirmAct.actionStart(this, orderId, status, base.getPayable_type(), partsBeans());
                }
                break;
            case R.id.tvCarLocation:
                // Opens the map at the car's reported coordinates, labelled with its address.
                MapLocationAct.showOnMap(this, base.getLatitude(), base.getLongitude(), base.getAuto_address());
                break;
        }
    }

    /**
     * Copies each OrderInfoBean field by field into a new PartsBean, one per entry of the current
     * infoBeanList, in the same order. An empty list gives an empty result, and item sub-entries
     * are not carried over.
     */
    private ArrayList<RepairPartBean.PartsBean> partsBeans() {
        ArrayList<RepairPartBean.PartsBean> partsBeanList = new ArrayList<>();
        for (OrderInfoBean info : infoBeanList) {
            RepairPartBean.PartsBean partsBean = new RepairPartBean.PartsBean();
            partsBean.setOrder_info_id(info.getOrder_info_id());
            partsBean.setParts_id(info.getParts_id());
            partsBean.setName(info.getName());
            partsBean.setParts_name(info.getParts_name());
            partsBean.setPrice(info.getPrice());
            partsBean.setNumber(info.getNumber());
            partsBean.setWork_hour_cost(info.getWork_hour_cost());
            partsBean.setPart_type(info.getPart_type());
            partsBean.setPart_source(info.getPart_source());
            partsBean.setPart_ascription(info.getPart_ascription());
            partsBeanList.add(partsBean);
        }
        return partsBeanList;
    }

    /**
     * Returns other for null or empty text. showDetail uses it with "" to keep null off TextViews,
     * and with "0" or "0.00" as numeric defaults.
     */
    private static String textOr(String text, String other) {
        return TextUtils.isEmpty(text) ? other : text;
    }

    /**
     * Builds the callback shared by close and send-back. Success toasts the given message and
     * reloads, so status and buttons update. Errors only dismiss progress and toast a non-empty
     * message, and token errors go to tokenError.
     */
    private ResultCallback<ResultBean<Object>> actionCallback(final String success) {
        return new ResultCallback<ResultBean<Object>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(TeamMaintenanceOrderDetailAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<Object> response) {
                dismissProgress();
                // The response body is not inspected; any delivered response counts as success.
                MyToastUtils.showShortToast(TeamMaintenanceOrderDetailAct.this, success);
                getOrderBase();
            }

            @Override
            public void onTokenError() {
                tokenError();
            }
        };
    }

    /**
     * 关闭工单
     */
    public void orderClose() {
        // The progress shown here is dismissed by the actionCallback paths.
        showProgress(getResources().getString(R.string.date_request));
        TeamManager.getTeamManager().orderClose(orderId, actionCallback("工单已关闭"));
    }

    /**
     * 退回服务站重新完工
     */
    public void orderRecede(String reason) {
        showProgress(getResources().getString(R.string.date_request));
        // reason is non-empty here, because the send-back dialog checks it before calling.
        TeamManager.getTeamManager().orderRecede(orderId, reason, actionCallback("工单已退回"));
    }

    /**
     * Dismisses any progress first, then shows a dialog whose confirm button opens login.
     */
    private void tokenError() {
        dismissProgress();
        showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                IntentUtil.intentLogin(TeamMaintenanceOrderDetailAct.this);
            }
        }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
    }

    /**
     * Fetches the order by orderId. Only a reply with data and a base replaces detailBean and
     * redraws, so an empty reply leaves the previous content on screen.
     */
    public void getOrderBase() {
        showProgress(getResources().getString(R.string.date_loading));
        TeamManager.getTeamManager().getOrderBase(orderId, new ResultCallback<ResultBean<DriverOrderDetailBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(TeamMaintenanceOrderDetailAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<DriverOrderDetailBean> response) {
                dismissProgress();
                if (response != null && response.getData() != null && response.getData().getBase() != null) {
                    detailBean = response.getData();
                    showDetail();
                }
            }

            @Override
            public void onTokenError() {
                tokenError();
            }
        });
    }

    /**
     * Redraws every section from detailBean and expects it and its base to be non-null, which
     * getOrderBase checks first. A missing service, sum, user list, image list or second service
     * hides its section or yields empty text.
     */
    private void showDetail() {
        BaseBean base = detailBean.getBase();
        OrderSecondServiceBean service = detailBean.getService();
        tvStationName.setText(service == null ? "" : textOr(service.getService_name(), ""));
        tvStationNumber.setText(service == null ? "" : textOr(service.getService_id(), ""));
        tvStationAddress.setText(service == null ? "" : textOr(service.getAddress(), ""));
        tvStationPhone.setText(service == null ? "" : textOr(service.getMobile(), ""));
        // The score text is parsed as a float. A missing service or empty score gives 0, and
        // unparsable text also ends at 0 through the catch.
        try {
            rb_employ_score.setRating(Float.valueOf(service == null ? "0" : textOr(service.getScore(), "0")));
        } catch (NumberFormatException e) {
            rb_employ_score.setRating(0);
        }
        tvOrderNumber.setText(textOr(base.getOrder_number(), ""));
        tvOrderState.setText(stateText(base.getStatus()));
        // Order type "1" is shown as repair; any other value, null included, is shown as
        // maintenance.
        tvOrderType.setText(getResources().getString("1".equals(base.getOrder_type()) ? R.string.repair : R.string.maintenance));
        llMaintenanceContent.setVisibility(TextUtils.isEmpty(base.getInfo()) ? View.GONE : View.VISIBLE);
        tvMaintenanceContent.setText(textOr(base.getInfo(), ""));
        tvCreateTime.setText(textOr(base.getCreate_date(), ""));
        tvMaintainDate.setText(textOr(base.getMaintain_date(), ""));
        tvCarNo.setText(textOr(base.getAuto_number(), ""));
        tvVehicleBrand.setText(textOr(base.getAuto_brand(), "") + " " + textOr(base.getAuto_serie(), ""));
        tvCarContact.setText(textOr(base.getContact_name(), ""));
        tvContactPhone.setText(textOr(base.getContact_tel(), ""));
        tvTrailerNumber.setText(textOr(base.getTrailer_number(), ""));
        tvLastTimeMileage.setText(textOr(base.getLast_mileage(), ""));
        tvMileage.setText(textOr(base.getMileage(), ""));
        tvIsTrusteeship.setText(base.isIs_trusteeship() ? "是" : "否");
        tvCarLocation.setText(textOr(base.getAuto_address(), ""));
        llNavigation.setVisibility(TextUtils.isEmpty(base.getAuto_address()) ? View.GONE : View.VISIBLE);

        // 带子项的为保养项目，其余为维修内容
        infoBeanList.clear();
        // Reset before scanning, so a reload whose entries have no items switches the screen back
        // to the parts flow.
        hasItems = false;
        if (detailBean.getInfo() != null) {
            infoBeanList.addAll(detailBean.getInfo());
            for (OrderInfoBean info : infoBeanList) {
                // Becomes true once any entry has a non-empty item list; entries with item sizes 0
                // and 2 give true.
                hasItems = hasItems || (info.getItem() != null && info.getItem().size() > 0);
            }
        }
        llNewProject.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        // The plain content section shows only when there are entries and none has items; with no
        // entries, both sections are hidden.
        llTeamMaintenanceContent.setVisibility(!hasItems && infoBeanList.size() > 0 ? View.VISIBLE : View.GONE);
        teamMaintenanceContentAdapter.notifyDataSetChanged();
        newOrderProjectAdapter.notifyDataSetChanged();

        StringBuilder names = new StringBuilder();
        List<TechnicianBean> users = detailBean.getUsers();
        if (users != null) {
            for (TechnicianBean user : users) {
                // The separator is added only once names already holds text. Users A, B and C give
                // "A、B、C", and a leading user with an empty name adds nothing.
                names.append(names.length() > 0 ? "、" : "").append(textOr(user.getName(), ""));
            }
        }
        llServiceTechnician.setVisibility(names.length() > 0 ? View.VISIBLE : View.GONE);
        tvServiceTechnician.setText(names.toString());
        // Only the first user's phone is shown, even when several technicians are listed.
        tvPhone.setText(users != null && users.size() > 0 ? textOr(users.get(0).getMobile(), "") : "");

        ArrayList<String> photos = new ArrayList<>();
        if (detailBean.getOrder_imgs() != null) {
            for (String url : detailBean.getOrder_imgs()) {
                // Each image path is passed through ServerSetting.map before it reaches the photo
                // grid.
                photos.add(ServerSetting.map(url));
            }
        }
        llImage.setVisibility(photos.size() > 0 ? View.VISIBLE : View.GONE);
        npl_item_moment_photos.setData(photos);

        SumBean sum = detailBean.getSum();
        // Totals are hidden when there is no sum, or when the payable type is "2", whose figures
        // showMileage shows instead.
        llTotal.setVisibility(sum != null && !"2".equals(base.getPayable_type()) ? View.VISIBLE : View.GONE);
        if (sum != null) {
            tvTotalHourCost.setText(textOr(sum.getWork(), "0.00"));
            tvTotalOrderPrice.setText(textOr(sum.getOrder_total(), "0.00"));
            tvTotalPayStation.setText(textOr(sum.getAccounts_payable(), "0.00"));
            llReimbursedServiceCharge.setVisibility(TextUtils.isEmpty(sum.getOther_payable()) ? View.GONE : View.VISIBLE);
            tvReimbursedServiceCharge.setText(textOr(sum.getOther_payable(), ""));
        }
        showMileage(base);

        // A refuse reason takes precedence over a recede reason, and the label follows the same
        // choice. For example, an empty refuse reason with a recede reason of "x" shows "x" under
        // the send-back label.
        String refuse = !TextUtils.isEmpty(base.getRefuse_reason()) ? base.getRefuse_reason() : base.getRecede_reason();
        llStationRefused.setVisibility(TextUtils.isEmpty(refuse) ? View.GONE : View.VISIBLE);
        tvStationRefusedReasonInstruction.setText(!TextUtils.isEmpty(base.getRefuse_reason()) ? "拒单原因" : "退回原因");
        tvStationRefusedReason.setText(textOr(refuse, ""));

        OrderSecondServiceBean second = detailBean.getSecond_service();
        // A second station counts as present only when its name is non-empty.
        boolean hasSecond = second != null && !TextUtils.isEmpty(second.getService_name());
        llSecondService.setVisibility(hasSecond ? View.VISIBLE : View.GONE);
        tvSecondServiceName.setText(hasSecond ? second.getService_name() : "");
        tvSecondServicePhone.setText(hasSecond ? textOr(second.getMobile(), "") : "");
        tvSecondServiceAddress.setText(hasSecond ? textOr(second.getAddress(), "") : "");
        // Runs last, once every section reflects the newly loaded status.
        showButtons(base.getStatus());
    }

    /**
     * 里程结算，算法同工单确认页
     */
    private void showMileage(BaseBean base) {
        // The section shows only for payable type "2" with a payable record whose mileage is
        // non-empty.
        OrderPayableBean payable = detailBean.getPayable();
        boolean mileage = "2".equals(base.getPayable_type()) && payable != null && !TextUtils.isEmpty(payable.getMileage());
        llMileageSettlement.setVisibility(mileage ? View.VISIBLE : View.GONE);
        if (!mileage) {
            return;
        }
        long actual = 0;
        try {
            // Actual difference is the current mileage minus the last mileage, floored at 0. For
            // example, 12500 and 12000 give 500, and 11000 and 12000 give 0. A missing last
            // mileage counts as 0, and unparsable text gives 0.
            actual = Math.max(0, Long.valueOf(payable.getMileage()) - Long.valueOf(textOr(payable.getLast_mileage(), "0")));
        } catch (NumberFormatException e) {
            actual = 0;
        }
        tvActualMileage.setText(getResources().getString(R.string.actual_mileage_difference) + ":" + actual);
        tvSettlementMileage.setText(getResources().getString(R.string.settlement_mileage_difference) + ":" + textOr(payable.getPayable_mileage(), "0"));
        tvServiceCharge.setText(getResources().getString(R.string.other_accounts_payable) + ":" + textOr(payable.getOther_payable(), "0.00"));
        try {
            // Amount is payable mileage times the per-km price plus other payable, shown as a
            // formula with two decimals: 300, "1.5" and "20" give 300*1.5+20=470.00. Payable
            // mileage must be an integer string; "300.5" throws and the line shows "0".
            float money = Integer.valueOf(textOr(payable.getPayable_mileage(), "0")) * Float.valueOf(textOr(payable.getKilometer_price(), "0"))
                    + Float.valueOf(textOr(payable.getOther_payable(), "0"));
            tvPaySettlementMileage.setText(textOr(payable.getPayable_mileage(), "0") + "*" + textOr(payable.getKilometer_price(), "0")
                    + "+" + textOr(payable.getOther_payable(), "0") + "=" + String.format("%.2f", money));
        } catch (NumberFormatException e) {
            tvPaySettlementMileage.setText("0");
        }
    }

    /**
     * 1 关闭；-5 再次创建/重新派单；3、4 退回/确认；其余状态无操作。
     */
    private void showButtons(String status) {
        // Each handled status sets the button texts. A null text hides its button, and the whole
        // bar hides when both are null, so statuses other than 1, -5, 3 and 4 show no bar. These
        // labels must match the branches in clickEnter.
        String refuse = null;
        String confirm = null;
        if ("1".equals(status)) {
            refuse = "关闭工单";
        } else if ("-5".equals(status)) {
            refuse = "再次创建";
            confirm = getResources().getString(R.string.title_redistribution);
        } else if ("3".equals(status)) {
            refuse = getResources().getString(R.string.send_back);
            confirm = getResources().getString(R.string.confirmed_once);
        } else if ("4".equals(status)) {
            refuse = getResources().getString(R.string.send_back);
            confirm = getResources().getString(R.string.final_confirm);
        }
        llConfirm.setVisibility(refuse == null && confirm == null ? View.GONE : View.VISIBLE);
        tvRefused.setVisibility(refuse == null ? View.GONE : View.VISIBLE);
        tvRefused.setText(textOr(refuse, ""));
        tvConfirm.setVisibility(confirm == null ? View.GONE : View.VISIBLE);
        tvConfirm.setText(textOr(confirm, ""));
    }

    /**
     * 状态文字，与工单列表（TeamOrderUnderwayAdapter）一致
     */
    private String stateText(String status) {
        // codes and texts are parallel arrays matched by index, so an entry added to one must go
        // at the same position in the other. An unknown or null status returns "".
        String[] codes = {"1", "2", "3", "4", "5", "6", "-3", "-4", "-5", "-15", "11", "12", "13", "16"};
        String[] texts = {"待服务站接单", "正在服务", "待一次确认", "待二次确认", "工单已完成", "退回工单", "工单关闭", "待关闭",
                "拒绝接单", "待主站分配", "待二级站派单", "二级站服务中", "待主站确认", "退回二级站"};
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals(status)) {
                return texts[i];
            }
        }
        return "";
    }
}
