/*
 * Shows a driver one maintenance or repair work order: service station, order fields, vehicle
 * data, maintenance items, technicians, refusal or return reason, a second service station,
 * mileage settlement and completion photos. onCreate wires two list adapters to one shared item
 * list, then requests the order by the id in the intent. Only a reply whose data and base section
 * are both present is stored in detailBean and drawn by showDetail. Optional sections missing from
 * the reply are hidden rather than left blank, and the two map links work only once detailBean is
 * set.
 */
package com.melsaza.activity;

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
import com.melsaza.adapter.DriverMaintenanceContentAdapter;
import com.melsaza.adapter.NewOrderProjectAdapter;
import com.melsaza.bean.BaseBean;
import com.melsaza.bean.DriverOrderDetailBean;
import com.melsaza.bean.OrderInfoBean;
import com.melsaza.bean.OrderPayableBean;
import com.melsaza.bean.OrderSecondServiceBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.TechnicianBean;
import com.melsaza.config.ServerSetting;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机的维保工单详情：服务站、工单、车辆、维保内容、技师、完工照片
 */
public class DriverMaintenanceOrderDetailAct extends BaseActivity {

    /**
     * Intent extra key that actionStart uses to pass the order id and onCreate reads.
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
    @BindView(R.id.llTotal)
    LinearLayout llTotal;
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
    @BindView(R.id.tvIsTrusteeship)
    TextView tvIsTrusteeship;
    @BindView(R.id.npl_item_moment_photos)
    BGANinePhotoLayout npl_item_moment_photos;
    @BindView(R.id.tvCarLocation)
    TextView tvCarLocation;
    @BindView(R.id.llImage)
    LinearLayout llImage;
    @BindView(R.id.llStationRefused)
    LinearLayout llStationRefused;
    @BindView(R.id.tvStationRefusedReason)
    TextView tvStationRefusedReason;
    @BindView(R.id.tvStationRefusedReasonInstruction)
    TextView tvStationRefusedReasonInstruction;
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
    @BindView(R.id.llMileageSettlement)
    LinearLayout llMileageSettlement;
    @BindView(R.id.tvTrailerNumber)
    TextView tvTrailerNumber;
    @BindView(R.id.tvLastTimeMileage)
    TextView tvLastTimeMileage;
    @BindView(R.id.tvMileage)
    TextView tvMileage;

    /**
     * Last loaded order. It stays null until a reply with a base section arrives, which is why
     * clickEnter returns early while it is null.
     */
    private DriverOrderDetailBean detailBean;
    /**
     * A single list shared by both adapters below. showDetail refills it in place and notifies
     * both adapters, so replacing it with a new list object would leave the adapters reading the
     * old one.
     */
    private List<OrderInfoBean> infoBeanList = new ArrayList<>();
    private DriverMaintenanceContentAdapter driverMaintenanceContentAdapter;
    private NewOrderProjectAdapter newOrderProjectAdapter;

    public static void actionStart(Context context, String orderId) {
        Intent intent = new Intent(context, DriverMaintenanceOrderDetailAct.class);
        intent.putExtra(ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_driver_maintenance_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("工单详情");
        // Both adapters are built before the request, so the two lists exist, empty, while
        // loading.
        driverMaintenanceContentAdapter = new DriverMaintenanceContentAdapter(this, infoBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(driverMaintenanceContentAdapter);
        newOrderProjectAdapter = new NewOrderProjectAdapter(this, infoBeanList);
        newRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        newRecyclerView.setAdapter(newOrderProjectAdapter);
        getOrderBase(getIntent().getStringExtra(ORDER_ID));
    }

    /**
     * Handles both map links. The tvCarLocation case can read base without a null check because
     * detailBean is only stored when its base is non-null.
     */
    @OnClick({R.id.tvCarLocation, R.id.llNavigation})
    public void clickEnter(View view) {
        if (detailBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvCarLocation:
                BaseBean base = detailBean.getBase();
                MapLocationAct.showOnMap(this, base.getLatitude(), base.getLongitude(), base.getAuto_address());
                break;
            case R.id.llNavigation:
                OrderSecondServiceBean service = detailBean.getService();
                if (service != null) {
                    MapLocationAct.showOnMap(this, service.getLatitude(), service.getLongitude(), service.getService_name());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each callback dismisses the progress dialog first. Errors are toasted when the message is
     * non-empty, and a token error leads to login through a dialog.
     */
    public void getOrderBase(String orderId) {
        showProgress(getResources().getString(R.string.date_loading));
        DriverManager.getDriverManager().getOrderBase(orderId, new ResultCallback<ResultBean<DriverOrderDetailBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(DriverMaintenanceOrderDetailAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<DriverOrderDetailBean> response) {
                dismissProgress();
                // Requiring base here keeps showDetail and clickEnter free of null checks on it. A
                // reply without base is dropped with no message.
                if (response != null && response.getData() != null && response.getData().getBase() != null) {
                    detailBean = response.getData();
                    showDetail();
                }
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(DriverMaintenanceOrderDetailAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    private void showDetail() {
        OrderSecondServiceBean service = detailBean.getService();
        if (service != null) {
            tvStationName.setText(textOf(service.getService_name()));
            // The score string is shown as text and also parsed for the rating bar. For example,
            // "4.5" gives four and a half stars, while a null or non-numeric score throws and
            // leaves the bar at 0.
            tvStationNumber.setText(textOf(service.getScore()));
            try {
                rb_employ_score.setRating(Float.valueOf(service.getScore()));
            } catch (NumberFormatException | NullPointerException e) {
                rb_employ_score.setRating(0);
            }
            tvStationAddress.setText(textOf(service.getAddress()));
            tvStationPhone.setText(textOf(service.getMobile()));
        }
        BaseBean base = detailBean.getBase();
        tvOrderNumber.setText(textOf(base.getOrder_number()));
        tvOrderState.setText(stateText(base.getStatus()));
        // Here order type "1" is shown as repair and everything else, null included, as
        // maintenance. The application detail screens differ: they test for "0" and show that as
        // maintenance.
        tvOrderType.setText("1".equals(base.getOrder_type()) ? getResources().getString(R.string.repair) : getResources().getString(R.string.maintenance));
        tvCreateTime.setText(textOf(base.getCreate_date()));
        tvMaintainDate.setText(textOf(base.getMaintain_date()));
        tvCarNo.setText(textOf(base.getAuto_number()));
        // Brand and series are joined with a space; when both are missing the text is a single
        // space.
        tvVehicleBrand.setText(textOf(base.getAuto_brand()) + " " + textOf(base.getAuto_serie()));
        tvTrailerNumber.setText(textOf(base.getTrailer_number()));
        tvIsTrusteeship.setText(base.isIs_trusteeship() ? "是" : "否");
        tvCarLocation.setText(textOf(base.getAuto_address()));
        // The free-text content row is hidden when the base info is empty, but its text is still
        // set.
        llMaintenanceContent.setVisibility(TextUtils.isEmpty(base.getInfo()) ? View.GONE : View.VISIBLE);
        tvMaintenanceContent.setText(textOf(base.getInfo()));

        // 带子项的是保养项目，否则是配件清单
        infoBeanList.clear();
        // The loop turns hasItems true as soon as any entry has a non-empty item list. For
        // example, two entries where only the second has items still yield true.
        boolean hasItems = false;
        if (detailBean.getInfo() != null) {
            infoBeanList.addAll(detailBean.getInfo());
            for (OrderInfoBean info : infoBeanList) {
                hasItems = hasItems || (info.getItem() != null && info.getItem().size() > 0);
            }
        }
        // When there are entries, exactly one of the two list sections shows: the new project list
        // if any entry has sub items, otherwise the team maintenance list. With no entries both
        // are hidden.
        llNewProject.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        llTeamMaintenanceContent.setVisibility(!hasItems && infoBeanList.size() > 0 ? View.VISIBLE : View.GONE);
        // Both adapters are notified because both read infoBeanList, even though only one section
        // is visible.
        driverMaintenanceContentAdapter.notifyDataSetChanged();
        newOrderProjectAdapter.notifyDataSetChanged();

        List<TechnicianBean> users = detailBean.getUsers();
        // The technician row shows only when at least one technician exists. Names and phones are
        // joined with 、 in the same order, e.g. A、B beside 1、2, so the nth name lines up with the
        // nth number.
        llServiceTechnician.setVisibility(users != null && users.size() > 0 ? View.VISIBLE : View.GONE);
        if (users != null) {
            List<String> names = new ArrayList<>();
            List<String> mobiles = new ArrayList<>();
            for (TechnicianBean user : users) {
                names.add(textOf(user.getName()));
                mobiles.add(textOf(user.getMobile()));
            }
            tvServiceTechnician.setText(TextUtils.join("、", names));
            tvPhone.setText(TextUtils.join("、", mobiles));
        }

        // The refusal reason wins over the return reason. The label uses the same test, so it
        // reads refusal only when a refusal reason exists and return otherwise.
        String refuse = !TextUtils.isEmpty(base.getRefuse_reason()) ? base.getRefuse_reason() : base.getRecede_reason();
        llStationRefused.setVisibility(TextUtils.isEmpty(refuse) ? View.GONE : View.VISIBLE);
        tvStationRefusedReasonInstruction.setText(!TextUtils.isEmpty(base.getRefuse_reason()) ? "拒单原因" : "退回原因");
        tvStationRefusedReason.setText(textOf(refuse));

        OrderSecondServiceBean second = detailBean.getSecond_service();
        // The second station counts as present only when it has a name; otherwise its section is
        // hidden and its views are left untouched.
        boolean hasSecond = second != null && !TextUtils.isEmpty(second.getService_name());
        llSecondService.setVisibility(hasSecond ? View.VISIBLE : View.GONE);
        if (hasSecond) {
            tvSecondServiceName.setText(second.getService_name());
            tvSecondServicePhone.setText(textOf(second.getMobile()));
            tvSecondServiceAddress.setText(textOf(second.getAddress()));
        }

        OrderPayableBean payable = detailBean.getPayable();
        // Mileage settlement is shown only when the payable section has a current mileage; the
        // last mileage may still be empty.
        boolean mileage = payable != null && !TextUtils.isEmpty(payable.getMileage());
        llMileageSettlement.setVisibility(mileage ? View.VISIBLE : View.GONE);
        if (mileage) {
            tvLastTimeMileage.setText(textOf(payable.getLast_mileage()));
            tvMileage.setText(payable.getMileage());
        }

        // Order image paths are mapped to full URLs, and the photo section is hidden when there
        // are none.
        ArrayList<String> photos = new ArrayList<>();
        if (detailBean.getOrder_imgs() != null) {
            for (String url : detailBean.getOrder_imgs()) {
                photos.add(ServerSetting.map(url));
            }
        }
        llImage.setVisibility(photos.size() > 0 ? View.VISIBLE : View.GONE);
        npl_item_moment_photos.setData(photos);
    }

    /**
     * 状态文字，与工单列表（MaintenanceProceedAdapter）一致
     */
    private String stateText(String status) {
        // Maps known status codes to string resources and returns the resolved text.
        int id;
        if ("1".equals(status)) {
            id = R.string.wait_service_pick_order;
        } else if ("2".equals(status) || "12".equals(status)) {
            id = R.string.in_the_service;
        } else if ("3".equals(status)) {
            id = R.string.to_confirmed_once;
        } else if ("4".equals(status)) {
            id = R.string.to_confirmed_again;
        } else if ("5".equals(status)) {
            id = R.string.already_finish;
        } else if ("6".equals(status)) {
            id = R.string.return_order;
        } else if ("-3".equals(status)) {
            id = R.string.order_close;
        } else if ("-4".equals(status)) {
            id = R.string.wait_close;
        } else if ("-5".equals(status)) {
            id = R.string.reject_orders;
        } else if ("-15".equals(status)) {
            id = R.string.second_service_refuse;
        } else if ("11".equals(status)) {
            id = R.string.wait_second_service_send;
        } else if ("13".equals(status)) {
            id = R.string.to_main_service_confirm;
        } else if ("16".equals(status)) {
            id = R.string.return_second_service;
        } else {
            // Unknown codes fall back to their raw text. For example, "7" is shown as 7 and null
            // as an empty string.
            return textOf(status);
        }
        return getResources().getString(id);
    }

    /**
     * Turns null into an empty string so setText never receives null.
     */
    private static String textOf(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }
}
