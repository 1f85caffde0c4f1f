/*
 * Collects a new part's fields and posts them with StationManager.postPartsStore. The part type
 * comes back from AddPartsAct through onActivityResult, and the brand from a picker filled by a
 * brand request. The warranty comes from a two-item picker. These land in vppsId, autoBrandId and
 * period. The static selectAutoBrand, savedCallback and tokenError are reused by PartsEditorAct,
 * and tokenError also by PartsDetailAct. A successful save shows a toast, posts PartsUpdateEvent
 * on the default EventBus and finishes the screen.
 */
package com.melsaza.station;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.bean.AutoBrandsBean;
import com.melsaza.bean.ListAutoBrandsBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.event.PartsUpdateEvent;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.StationManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 新增配件
 */
public class PartsAddAct extends BaseActivity {
    /**
     * 质保："1" 保内，"2" 保外
     */
    static final List<String> KEEP_NAMES = Arrays.asList("保内", "保外");

    @BindView(R.id.npl_item_moment_photos)
    BGANinePhotoLayout npl_item_moment_photos;
    @BindView(R.id.etPartsName)
    EditText etPartsName;
    @BindView(R.id.tvVehicleBrand)
    TextView tvVehicleBrand;
    @BindView(R.id.tvPartsType)
    TextView tvPartsType;
    @BindView(R.id.rlPartsType)
    RelativeLayout rlPartsType;
    @BindView(R.id.etPartsSerialNumber)
    EditText etPartsSerialNumber;
    @BindView(R.id.etSupplierCode)
    EditText etSupplierCode;
    @BindView(R.id.etSupplierName)
    EditText etSupplierName;
    @BindView(R.id.etPartsPrice)
    EditText etPartsPrice;
    @BindView(R.id.etSpecificationsUnit)
    EditText etSpecificationsUnit;
    @BindView(R.id.etSpecifications)
    EditText etSpecifications;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.tvKeep)
    TextView tvKeep;

    /**
     * Part type id from AddPartsAct's result. It is required before saving and stays null until a
     * type is chosen.
     */
    private String vppsId;
    /**
     * Brand id from the brand picker. Saving does not check it, so without a chosen brand null is
     * passed along.
     */
    private String autoBrandId;
    /**
     * Warranty code, the picker index plus one ("1" or "2"). It is null if the warranty picker was
     * never used.
     */
    private String period;

    public static void actionStart(Activity context) {
        Intent intent = new Intent(context, PartsAddAct.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_parts_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_parts_add));
        // Nothing on this screen fills the photo grid, so it is hidden from the start.
        npl_item_moment_photos.setVisibility(View.GONE);
    }

    @OnClick({R.id.rlPartsType, R.id.tvKeep, R.id.tvUpdate, R.id.rlVehicleBrand})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.rlPartsType:
                // Opens the type chooser; the chosen type is expected back in onActivityResult
                // under AddPartsAct.REQUEST_CODE and RESULT_CODE.
                AddPartsAct.actionStart(this);
                break;
            case R.id.rlVehicleBrand:
                // The listener fires only after a brand is picked, so a failed or empty brand load
                // leaves both autoBrandId and the label unchanged.
                selectAutoBrand(this, new OnAutoBrandListener() {
                    @Override
                    public void onAutoBrand(AutoBrandsBean autoBrandsBean) {
                        autoBrandId = autoBrandsBean.getAuto_brand_id();
                        tvVehicleBrand.setText(autoBrandsBean.getName());
                    }
                });
                break;
            case R.id.tvKeep:
                // A new picker is built on each tap. Choosing index 1 (保外) sets period to "2" and
                // shows that name.
                OptionsPickerView<String> pvKeep = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        period = String.valueOf(options1 + 1);
                        tvKeep.setText(KEEP_NAMES.get(options1));
                    }
                }).setTitleText("质保").build();
                pvKeep.setPicker(KEEP_NAMES);
                pvKeep.show();
                break;
            case R.id.tvUpdate:
                String name = etPartsName.getText().toString().trim();
                String price = etPartsPrice.getText().toString().trim();
                // Only name, type and price are required, checked in that order. The first missing
                // one gets a toast and nothing is sent.
                if (TextUtils.isEmpty(name)) {
                    MyToastUtils.showShortToast(this, "请输入配件名称");
                } else if (TextUtils.isEmpty(vppsId)) {
                    MyToastUtils.showShortToast(this, "请选择配件类型");
                } else if (TextUtils.isEmpty(price)) {
                    MyToastUtils.showShortToast(this, "请输入配件价格");
                } else {
                    // The progress dialog opened here is closed by savedCallback on every outcome:
                    // error, response or token failure.
                    showProgress(getResources().getString(R.string.date_request));
                    // Optional fields go as trimmed text that may be empty. Every argument is a
                    // String, so their order must match postPartsStore's parameters exactly, since
                    // a swap would still compile.
                    StationManager.getStationManager().postPartsStore(name, vppsId, etPartsSerialNumber.getText().toString().trim(),
                            etRemark.getText().toString().trim(), etSpecificationsUnit.getText().toString().trim(),
                            etSpecifications.getText().toString().trim(), price, etSupplierCode.getText().toString().trim(),
                            etSupplierName.getText().toString().trim(), autoBrandId, period, savedCallback(this, "新增配件成功"));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes and a non-null intent must match; a cancelled or unrelated result leaves the
        // current type untouched.
        if (requestCode == AddPartsAct.REQUEST_CODE && resultCode == AddPartsAct.RESULT_CODE && data != null) {
            vppsId = data.getStringExtra(AddPartsAct.VPPS_ID);
            tvPartsType.setText(data.getStringExtra(AddPartsAct.VPPS_NAME));
        }
    }

    /**
     * Hands the chosen AutoBrandsBean back to whichever screen opened the brand picker.
     */
    interface OnAutoBrandListener {
        void onAutoBrand(AutoBrandsBean autoBrandsBean);
    }

    /**
     * 车辆品牌：取品牌列表后弹出选择
     */
    static void selectAutoBrand(final BaseActivity activity, final OnAutoBrandListener listener) {
        // Shows progress while the brand list loads; each callback below dismisses it,
        // onTokenError through tokenError.
        activity.showProgress(activity.getResources().getString(R.string.date_loading));
        StationManager.getStationManager().getAutoBrands(new ResultCallback<ResultBean<ListAutoBrandsBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                activity.dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(activity, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<ListAutoBrandsBean> response) {
                activity.dismissProgress();
                // No data, or an empty list, ends quietly after closing progress. No picker opens
                // and the caller's brand stays as it was.
                if (response.getData() == null || response.getData().getData() == null || response.getData().getData().isEmpty()) {
                    return;
                }
                // brands and names keep the same order, so the picker index selects the matching
                // bean. For example, names [A, B] and choosing B gives brands.get(1).
                final List<AutoBrandsBean> brands = response.getData().getData();
                List<String> names = new ArrayList<>();
                for (AutoBrandsBean brand : brands) {
                    names.add(brand.getName());
                }
                OptionsPickerView<String> pvBrand = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        listener.onAutoBrand(brands.get(options1));
                    }
                }).setTitleText("车辆品牌").build();
                pvBrand.setPicker(names);
                pvBrand.show();
            }

            @Override
            public void onTokenError() {
                tokenError(activity);
            }
        });
    }

    /**
     * 保存成功：提示，通知配件列表刷新，关闭
     */
    static ResultCallback<ResultBean<Object>> savedCallback(final BaseActivity activity, final String success) {
        // A new callback is made per save, carrying the activity and success text. The reply body
        // itself is never read.
        return new ResultCallback<ResultBean<Object>>() {
            @Override
            public void onError(int status, String errorMsg) {
                activity.dismissProgress();
                // An empty error message shows no toast. Progress is closed either way, so the
                // form stays open for another try.
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(activity, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<Object> response) {
                activity.dismissProgress();
                MyToastUtils.showShortToast(activity, success);
                // Posting PartsUpdateEvent lets subscribers refresh before this screen finishes.
                EventBus.getDefault().post(new PartsUpdateEvent());
                activity.finish();
            }

            @Override
            public void onTokenError() {
                tokenError(activity);
            }
        };
    }

    /**
     * Shared token-failure handler: closes progress and shows a warning dialog whose confirm
     * button opens login through IntentUtil.intentLogin. The dialog itself does not finish the
     * activity.
     */
    static void tokenError(final BaseActivity activity) {
        activity.dismissProgress();
        new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(activity.getResources().getString(R.string.warm_prompt))
                .setContentText(activity.getResources().getString(R.string.logon_failure))
                .setConfirmText(activity.getString(R.string.ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(activity);
                    }
                }).show();
    }
}
