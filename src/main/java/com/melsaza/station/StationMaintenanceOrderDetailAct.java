package com.melsaza.station;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.adapter.NewOrderProjectAdapter;
import com.melsaza.adapter.ServiceContentAdapter;
import com.melsaza.adapter.TechnicianAdapter;
import com.melsaza.bean.BaseBean;
import com.melsaza.bean.DriverOrderDetailBean;
import com.melsaza.bean.LoginUserBean;
import com.melsaza.bean.OrderInfoBean;
import com.melsaza.bean.OrderPayableBean;
import com.melsaza.bean.OrderSecondServiceBean;
import com.melsaza.bean.RepairPartBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.SumBean;
import com.melsaza.bean.TechnicianBean;
import com.melsaza.config.ServerSetting;
import com.melsaza.event.NewStationMainFrgRefreshEvent;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.StationManager;
import com.melsaza.utils.DriverUtils;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.dialog.EditDialogHelper;
import com.melsaza.widget.dialog.IsFirstConfirmedDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务站工单详情：查看工单，并按状态接单/拒单、完工、确认二级站完工或退回二级站。
 */
public class StationMaintenanceOrderDetailAct extends BaseActivity {
    private static final String ORDER_ID = "order_id";
    @BindView(R.id.tvRefused)
    TextView tvRefused;
    @BindView(R.id.tvReceive)
    TextView tvReceive;
    @BindView(R.id.tvOrderType)
    TextView tvOrderType;
    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.tvOrderState)
    TextView tvOrderState;
    @BindView(R.id.tvMaintainWay)
    TextView tvMaintainWay;
    @BindView(R.id.tvCarContactPhone)
    TextView tvCarContactPhone;
    @BindView(R.id.tvCarContactPeople)
    TextView tvCarContactPeople;
    @BindView(R.id.tvCarNumber)
    TextView tvCarNumber;
    @BindView(R.id.tvCarSerie)
    TextView tvCarSerie;
    @BindView(R.id.tvMaintainDate)
    TextView tvMaintainDate;
    @BindView(R.id.tvOrderCreate)
    TextView tvOrderCreate;
    @BindView(R.id.tvOrderNote)
    TextView tvOrderNote;
    @BindView(R.id.llEvaluationReport)
    LinearLayout llEvaluationReport;
    @BindView(R.id.tvMaintenanceContent)
    TextView tvMaintenanceContent;
    @BindView(R.id.llMaintenanceContent)
    LinearLayout llMaintenanceContent;
    @BindView(R.id.llTeamMaintenanceContent)
    LinearLayout llTeamMaintenanceContent;
    @BindView(R.id.llNewProject)
    LinearLayout llNewProject;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.newRecyclerView)
    RecyclerView newRecyclerView;
    @BindView(R.id.tvOrderCreatePhone)
    TextView tvOrderCreatePhone;
    @BindView(R.id.llServiceTechnician)
    LinearLayout llServiceTechnician;
    @BindView(R.id.technicianRecyclerView)
    RecyclerView technicianRecyclerView;
    @BindView(R.id.llCost)
    LinearLayout llCost;
    @BindView(R.id.npl_item_moment_photos)
    BGANinePhotoLayout npl_item_moment_photos;
    @BindView(R.id.llImage)
    LinearLayout llImage;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvWorkHost)
    TextView tvWorkHost;
    @BindView(R.id.tvMaterialPrice)
    TextView tvMaterialPrice;
    @BindView(R.id.tvRefusedReasonInstruction)
    TextView tvRefusedReasonInstruction;
    @BindView(R.id.tvCarLocation)
    TextView tvCarLocation;
    @BindView(R.id.tvMaintainMileage)
    TextView tvMaintainMileage;
    @BindView(R.id.llSecondService)
    LinearLayout llSecondService;
    @BindView(R.id.tvSecondServiceName)
    TextView tvSecondServiceName;
    @BindView(R.id.tvSecondServicePhone)
    TextView tvSecondServicePhone;
    @BindView(R.id.tvSecondServiceAddress)
    TextView tvSecondServiceAddress;
    @BindView(R.id.tvIsTrusteeship)
    TextView tvIsTrusteeship;
    @BindView(R.id.llStationRefused)
    LinearLayout llStationRefused;
    @BindView(R.id.tvStationRefused)
    TextView tvStationRefused;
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
    @BindView(R.id.tvPaySettlementMileage)
    TextView tvPaySettlementMileage;
    @BindView(R.id.tvServiceCharge)
    TextView tvServiceCharge;
    @BindView(R.id.rlReimbursedServiceCharge)
    RelativeLayout rlReimbursedServiceCharge;
    @BindView(R.id.tvReimbursedServiceCharge)
    TextView tvReimbursedServiceCharge;

    private String orderId;
    private String companyId;
    private boolean technician;
    private DriverOrderDetailBean detailBean;
    private List<OrderInfoBean> infoBeanList = new ArrayList<>();
    /** 带子项的保养项目工单 */
    private boolean hasItems;
    private List<TechnicianBean> technicianBeanList = new ArrayList<>();
    private ServiceContentAdapter serviceContentAdapter;
    private NewOrderProjectAdapter newOrderProjectAdapter;
    private TechnicianAdapter technicianAdapter;

    public static void actionStart(Context context, String orderId) {
        Intent intent = new Intent(context, StationMaintenanceOrderDetailAct.class);
        intent.putExtra(ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_station_maintenance_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("工单详情");
        orderId = getIntent().getStringExtra(ORDER_ID);
        LoginUserBean loginUserBean = DriverUtils.getLoginUser();
        if (loginUserBean != null) {
            companyId = loginUserBean.getCompanyId();
            technician = loginUserBean.getRole() == 3;
        }
        serviceContentAdapter = new ServiceContentAdapter(this, infoBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(serviceContentAdapter);
        newOrderProjectAdapter = new NewOrderProjectAdapter(this, infoBeanList);
        newRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        newRecyclerView.setAdapter(newOrderProjectAdapter);
        technicianAdapter = new TechnicianAdapter(this, technicianBeanList);
        technicianRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        technicianRecyclerView.setAdapter(technicianAdapter);
        //二级站评价
        llSecondService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StationEvaluateAct.actionStart(StationMaintenanceOrderDetailAct.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 接单、完工等操作返回后刷新
        getOrderBase();
    }

    @OnClick({R.id.tvRefused, R.id.tvReceive, R.id.llEvaluationReport, R.id.tvCarLocation})
    public void clickEnter(View view) {
        if (detailBean == null || detailBean.getBase() == null) {
            return;
        }
        BaseBean base = detailBean.getBase();
        String status = base.getStatus();
        switch (view.getId()) {
            case R.id.tvRefused:
                if ("13".equals(status)) {
                    //退回二级站
                    inputRemark("退回原因", true);
                } else {
                    inputRemark(getResources().getString(R.string.input_refuse_reason), false);
                }
                break;
            case R.id.tvReceive:
                receive(base, status);
                break;
            case R.id.llEvaluationReport:
                VehicleEvaluationReportAct.actionStart(this);
                break;
            case R.id.tvCarLocation:
                if (!TextUtils.isEmpty(base.getLatitude()) && !TextUtils.isEmpty(base.getLongitude())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + base.getLatitude() + "," + base.getLongitude()
                            + "?q=" + Uri.encode(TextUtils.isEmpty(base.getAuto_address()) ? "" : base.getAuto_address())));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        MyToastUtils.showShortToast(this, "未找到地图应用");
                    }
                }
                break;
        }
    }

    /**
     * 按状态处理：待接单走接单流程；保养项目工单的完工和二级站完工的确认在项目确认页，
     * 其余工单在配件清单（二级站完工时确认金额）。
     */
    private void receive(BaseBean base, String status) {
        if ("1".equals(status)) {
            LoginUserBean loginUserBean = DriverUtils.getLoginUser();
            if (loginUserBean != null && "1".equals(loginUserBean.getServices())) {
                IsFirstConfirmedDialog isFirstConfirmedDialog = new IsFirstConfirmedDialog(this);
                isFirstConfirmedDialog.setTvYesText(getResources().getString(R.string.assign_second_station));
                isFirstConfirmedDialog.setTvNoText(getResources().getString(R.string.assign_technician));
                isFirstConfirmedDialog.setOnClick(new IsFirstConfirmedDialog.IsOnClickListener() {
                    @Override
                    public void isOnClick(String flag) {
                        if ("1".equals(flag)) {
                            AssignSecondStationAct.actionStart(StationMaintenanceOrderDetailAct.this, orderId);
                        } else if ("0".equals(flag)) {
                            AssignTechnicianAct.actionStart(StationMaintenanceOrderDetailAct.this, orderId);
                        }
                    }
                });
                isFirstConfirmedDialog.show();
            } else {
                AssignTechnicianAct.actionStart(this, orderId);
            }
        } else if ("11".equals(status)) {
            SingleTechnicianAct.actionStart(this, orderId);
        } else if (hasItems) {
            NewStationOrderConfirmAct.actionStart(this, detailBean);
        } else {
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
            OrderPayableBean payable = detailBean.getPayable();
            String kilometerPrice = payable != null && !TextUtils.isEmpty(payable.getKilometer_price()) ? payable.getKilometer_price() : "0.00";
            String kilometerMileage = payable != null && !TextUtils.isEmpty(payable.getPayable_mileage()) ? payable.getPayable_mileage() : "0";
            String maintainWay = payable != null && !TextUtils.isEmpty(payable.getOther_payable()) ? payable.getOther_payable() : "0";
            RepairPartsAct.actionStart(this, orderId, partsBeanList, textOr(base.getMileage(), "0"), "13".equals(status) ? "1" : "0",
                    textOr(base.getLast_mileage(), "0"), kilometerPrice, base.getPayable_type(), kilometerMileage,
                    maintainWay, base.getAuto_number());
        }
    }

    private static String textOr(String text, String other) {
        return TextUtils.isEmpty(text) ? other : text;
    }

    private void inputRemark(String title, final boolean recede) {
        EditDialogHelper editDialogHelper = new EditDialogHelper(this);
        editDialogHelper.setTitle(title);
        editDialogHelper.setOnComfirmClickListener(new EditDialogHelper.OnComfirmClickListener() {
            @Override
            public void onclick(String content) {
                if (TextUtils.isEmpty(content)) {
                    MyToastUtils.showShortToast(StationMaintenanceOrderDetailAct.this, getResources().getString(R.string.input_refuse_reason));
                } else {
                    refuse(content, recede);
                }
            }
        });
    }

    /**
     * 拒单（refuse），或主站把二级站完工的工单退回二级站（recede）
     */
    private void refuse(String remark, boolean recede) {
        showProgress(getResources().getString(R.string.date_request));
        ResultCallback<ResultBean<Object>> callback = new ResultCallback<ResultBean<Object>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(StationMaintenanceOrderDetailAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<Object> response) {
                dismissProgress();
                MyToastUtils.showShortToast(StationMaintenanceOrderDetailAct.this, getResources().getString(R.string.return_order_success));
                EventBus.getDefault().post(new NewStationMainFrgRefreshEvent());
                getOrderBase();
            }

            @Override
            public void onTokenError() {
                tokenError();
            }
        };
        if (recede) {
            StationManager.getStationManager().getOrderRecede(orderId, remark, callback);
        } else {
            StationManager.getStationManager().getRecede(orderId, remark, callback);
        }
    }

    private void tokenError() {
        dismissProgress();
        showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                IntentUtil.intentLogin(StationMaintenanceOrderDetailAct.this);
            }
        }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
    }

    public void getOrderBase() {
        showProgress(getResources().getString(R.string.date_loading));
        StationManager.getStationManager().getOrderBase(orderId, new ResultCallback<ResultBean<DriverOrderDetailBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(StationMaintenanceOrderDetailAct.this, errorMsg);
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

    private void showDetail() {
        BaseBean base = detailBean.getBase();
        String status = base.getStatus();
        tvOrderType.setText("2".equals(base.getOrder_type()) ? "保养" : "维修");
        tvOrderNumber.setText(textOr(base.getOrder_number(), ""));
        tvOrderState.setText(stateText(base));
        tvMaintainWay.setText("2".equals(base.getMaintain_way()) ? "上门服务" : "到站服务");
        tvCarContactPeople.setText(textOr(base.getContact_name(), ""));
        tvCarContactPhone.setText(textOr(base.getContact_tel(), ""));
        tvCarNumber.setText(textOr(base.getAuto_number(), ""));
        tvCarSerie.setText(textOr(base.getAuto_brand(), "") + " " + textOr(base.getAuto_serie(), ""));
        tvMaintainDate.setText(textOr(base.getMaintain_date(), ""));
        tvMaintainMileage.setText(textOr(base.getMileage(), ""));
        tvIsTrusteeship.setText(base.isIs_trusteeship() ? "是" : "否");
        tvOrderCreate.setText(textOr(base.getCreate_user_name(), ""));
        tvOrderCreatePhone.setText(textOr(base.getCreate_user_mobile(), ""));
        tvOrderNote.setText(detailBean.getRemarks() != null ? textOr(detailBean.getRemarks().getCreate(), "") : "");
        tvCarLocation.setText(textOr(base.getAuto_address(), ""));
        llMaintenanceContent.setVisibility(TextUtils.isEmpty(base.getInfo()) ? View.GONE : View.VISIBLE);
        tvMaintenanceContent.setText(textOr(base.getInfo(), ""));
        llEvaluationReport.setVisibility("2".equals(base.getOrder_type()) ? View.VISIBLE : View.GONE);

        // 维修项目：带子项的为保养项目
        infoBeanList.clear();
        hasItems = false;
        if (detailBean.getInfo() != null) {
            infoBeanList.addAll(detailBean.getInfo());
            for (OrderInfoBean info : infoBeanList) {
                hasItems = hasItems || (info.getItem() != null && info.getItem().size() > 0);
            }
        }
        llNewProject.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        llTeamMaintenanceContent.setVisibility(!hasItems && infoBeanList.size() > 0 ? View.VISIBLE : View.GONE);
        serviceContentAdapter.notifyDataSetChanged();
        newOrderProjectAdapter.notifyDataSetChanged();

        technicianBeanList.clear();
        if (detailBean.getUsers() != null) {
            technicianBeanList.addAll(detailBean.getUsers());
        }
        llServiceTechnician.setVisibility(technicianBeanList.size() > 0 ? View.VISIBLE : View.GONE);
        technicianAdapter.notifyDataSetChanged();

        ArrayList<String> photos = new ArrayList<>();
        if (detailBean.getOrder_imgs() != null) {
            for (String url : detailBean.getOrder_imgs()) {
                photos.add(ServerSetting.map(url));
            }
        }
        llImage.setVisibility(photos.size() > 0 ? View.VISIBLE : View.GONE);
        npl_item_moment_photos.setData(photos);

        SumBean sum = detailBean.getSum();
        llCost.setVisibility(sum != null && "1".equals(base.getPayable_type()) ? View.VISIBLE : View.GONE);
        if (sum != null) {
            tvNumber.setText(textOr(sum.getNumber(), "0"));
            tvTotalPrice.setText(textOr(sum.getOrder_total(), "0.00"));
            tvWorkHost.setText(textOr(sum.getWork(), "0.00"));
            tvMaterialPrice.setText(textOr(sum.getAccounts_payable(), "0.00"));
            rlReimbursedServiceCharge.setVisibility(TextUtils.isEmpty(sum.getOther_payable()) ? View.GONE : View.VISIBLE);
            tvReimbursedServiceCharge.setText(textOr(sum.getOther_payable(), ""));
        }
        showMileage(base);

        String refuse = !TextUtils.isEmpty(base.getRefuse_reason()) ? base.getRefuse_reason() : base.getRecede_reason();
        llStationRefused.setVisibility(TextUtils.isEmpty(refuse) ? View.GONE : View.VISIBLE);
        tvRefusedReasonInstruction.setText(!TextUtils.isEmpty(base.getRefuse_reason()) ? "拒单原因" : "退回原因");
        tvStationRefused.setText(textOr(refuse, ""));

        OrderSecondServiceBean second = detailBean.getSecond_service();
        boolean hasSecond = second != null && !TextUtils.isEmpty(second.getService_name());
        llSecondService.setVisibility(hasSecond ? View.VISIBLE : View.GONE);
        if (hasSecond) {
            tvSecondServiceName.setText(second.getService_name());
            tvSecondServicePhone.setText(textOr(second.getMobile(), ""));
            tvSecondServiceAddress.setText(textOr(second.getAddress(), ""));
        }
        showButtons(base, status);
    }

    private void showMileage(BaseBean base) {
        OrderPayableBean payable = detailBean.getPayable();
        boolean mileage = "2".equals(base.getPayable_type()) && payable != null && !TextUtils.isEmpty(payable.getMileage());
        llMileageSettlement.setVisibility(mileage ? View.VISIBLE : View.GONE);
        if (!mileage) {
            return;
        }
        tvStartMileage.setText(getResources().getString(R.string.start_mileage) + ":" + textOr(payable.getLast_mileage(), "0"));
        tvLastMileage.setText(getResources().getString(R.string.end_mileage) + ":" + textOr(payable.getMileage(), "0"));
        long actual = 0;
        try {
            actual = Math.max(0, Long.valueOf(payable.getMileage()) - Long.valueOf(textOr(payable.getLast_mileage(), "0")));
        } catch (NumberFormatException e) {
            actual = 0;
        }
        tvActualMileage.setText(getResources().getString(R.string.actual_mileage_difference) + ":" + actual);
        tvSettlementMileage.setText(getResources().getString(R.string.settlement_mileage_difference) + ":" + textOr(payable.getPayable_mileage(), "0"));
        tvServiceCharge.setText(getResources().getString(R.string.other_accounts_payable) + ":" + textOr(payable.getOther_payable(), "0.00"));
        try {
            float money = Integer.valueOf(textOr(payable.getPayable_mileage(), "0")) * Float.valueOf(textOr(payable.getKilometer_price(), "0"))
                    + Float.valueOf(textOr(payable.getOther_payable(), "0"));
            tvPaySettlementMileage.setText(textOr(payable.getPayable_mileage(), "0") + "*" + textOr(payable.getKilometer_price(), "0")
                    + "+" + textOr(payable.getOther_payable(), "0") + "=" + String.format("%.2f", money));
        } catch (NumberFormatException e) {
            tvPaySettlementMileage.setText("0");
        }
    }

    /**
     * 主站：1 接单/拒单，2、6 完工，13 确认/退回二级站；二级站：11 接单/拒单，12、16 完工。
     */
    private void showButtons(BaseBean base, String status) {
        // 技师只查看
        boolean master = !technician && companyId != null && companyId.equals(base.getService_id());
        boolean second = !technician && companyId != null && companyId.equals(base.getSecond_service_id());
        String receive = null;
        String refuse = null;
        if (master && "1".equals(status)) {
            receive = "接单";
            refuse = "拒单";
        } else if (second && "11".equals(status)) {
            receive = "指派技师";
            refuse = "拒单";
        } else if (master && "13".equals(status)) {
            receive = "确认完工";
            refuse = "退回二级站";
        } else if ((master && ("2".equals(status) || "6".equals(status))) || (second && ("12".equals(status) || "16".equals(status)))) {
            receive = "完工";
        }
        tvReceive.setVisibility(receive == null ? View.GONE : View.VISIBLE);
        tvReceive.setText(receive == null ? "" : receive);
        tvRefused.setVisibility(refuse == null ? View.GONE : View.VISIBLE);
        tvRefused.setText(refuse == null ? "" : refuse);
    }

    /**
     * 状态文字，与工单列表（WaitingOrderAdapter）一致
     */
    private String stateText(BaseBean base) {
        String status = base.getStatus();
        boolean master = companyId != null && companyId.equals(base.getService_id());
        int text;
        if ("1".equals(status)) {
            text = R.string.wait_order;
        } else if ("2".equals(status)) {
            text = R.string.in_the_service;
        } else if ("3".equals(status)) {
            text = R.string.to_confirmed_once;
        } else if ("4".equals(status)) {
            text = R.string.to_confirmed_again;
        } else if ("5".equals(status)) {
            text = R.string.already_finish;
        } else if ("-3".equals(status)) {
            text = R.string.order_close;
        } else if ("-4".equals(status)) {
            text = R.string.wait_close;
        } else if ("-5".equals(status)) {
            text = R.string.reject_orders;
        } else if ("-15".equals(status)) {
            text = master ? R.string.second_service_refuse : R.string.refused;
        } else if ("11".equals(status)) {
            text = master ? R.string.wait_second_service_send : R.string.to_assign_order;
        } else if ("12".equals(status)) {
            text = master ? R.string.second_service_serve : R.string.service_serve;
        } else if ("13".equals(status)) {
            text = master ? R.string.second_service_complete : R.string.to_main_service_confirm;
        } else if ("6".equals(status)) {
            text = master ? R.string.return_order : R.string.order_return;
        } else if ("16".equals(status)) {
            text = master ? R.string.return_second_service : R.string.main_service_return;
        } else {
            return "";
        }
        return getResources().getString(text);
    }
}
