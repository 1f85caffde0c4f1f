/*
 * Edits an existing part. onCreate loads it by the intent's parts_id, pre-fills the editable
 * fields, and stores its type and brand ids so an unchanged save resends them. The name is shown
 * but neither editable nor sent. Type and brand can be replaced through AddPartsAct and
 * PartsAddAct.selectAutoBrand, and the warranty comes from two radio buttons. Saving calls
 * postPartsUpdate with PartsAddAct.savedCallback, which toasts, posts PartsUpdateEvent and
 * finishes.
 */
package com.melsaza.station;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.bean.AutoBrandsBean;
import com.melsaza.bean.PartsDetailBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.StationManager;
import com.melsaza.utils.MyToastUtils;

/**
 * 编辑配件：名称不可改
 */
public class PartsEditorAct extends BaseActivity {
    /**
     * Same key string as PartsDetailAct's, but each class reads only its own constant.
     */
    private static final String PARTS_ID = "parts_id";
    @BindView(R.id.npl_item_moment_photos)
    BGANinePhotoLayout npl_item_moment_photos;
    @BindView(R.id.tvPartsName)
    TextView tvPartsName;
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
    @BindView(R.id.rbKeepInside)
    RadioButton rbKeepInside;
    @BindView(R.id.rbKeepOutside)
    RadioButton rbKeepOutside;

    /**
     * Id of the part under edit. It is read once in onCreate and sent with the update.
     */
    private String partsId;
    /**
     * vppsId and autoBrandId start from the loaded part and change only when the user picks a new
     * type or brand. If the load failed, both stay null and are sent that way.
     */
    private String vppsId;
    private String autoBrandId;

    public static void actionStart(Activity context, String parts_id) {
        Intent intent = new Intent(context, PartsEditorAct.class);
        intent.putExtra(PARTS_ID, parts_id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_parts_editor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("编辑配件");
        partsId = getIntent().getStringExtra(PARTS_ID);
        showProgress(getResources().getString(R.string.date_loading));
        StationManager.getStationManager().getPartsDetail(partsId, new ResultCallback<ResultBean<PartsDetailBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(PartsEditorAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<PartsDetailBean> response) {
                dismissProgress();
                PartsDetailBean parts = response.getData();
                // Without data the form stays empty and the stored ids stay null.
                if (parts == null) {
                    return;
                }
                vppsId = parts.getVpps_id();
                autoBrandId = parts.getAuto_brand_id();
                tvPartsName.setText(parts.getName());
                tvPartsType.setText(parts.getVpps());
                tvVehicleBrand.setText(parts.getAuto_brand_name());
                etPartsSerialNumber.setText(parts.getNumber());
                etSupplierCode.setText(parts.getSupplier_code());
                etSupplierName.setText(parts.getSupplier_name());
                etPartsPrice.setText(parts.getPrice());
                etSpecificationsUnit.setText(parts.getFormat_unit());
                etSpecifications.setText(parts.getFormat());
                etRemark.setText(parts.getMeta());
                // Each radio is set on its own, so a period other than "1" or "2" leaves both
                // unchecked.
                rbKeepInside.setChecked("1".equals(parts.getPeriod()));
                rbKeepOutside.setChecked("2".equals(parts.getPeriod()));
                // Reuses the detail screen's photo display, so the grid is hidden when the part
                // has no images.
                PartsDetailAct.showPhotos(npl_item_moment_photos, parts.getImgs());
            }

            @Override
            public void onTokenError() {
                PartsAddAct.tokenError(PartsEditorAct.this);
            }
        });
    }

    @OnClick({R.id.rlPartsType, R.id.tvUpdate, R.id.rlVehicleBrand})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.rlPartsType:
                AddPartsAct.actionStart(this);
                break;
            case R.id.rlVehicleBrand:
                PartsAddAct.selectAutoBrand(this, new PartsAddAct.OnAutoBrandListener() {
                    @Override
                    public void onAutoBrand(AutoBrandsBean autoBrandsBean) {
                        autoBrandId = autoBrandsBean.getAuto_brand_id();
                        tvVehicleBrand.setText(autoBrandsBean.getName());
                    }
                });
                break;
            case R.id.tvUpdate:
                String price = etPartsPrice.getText().toString().trim();
                // Only the price is required here. Type, brand and the other fields are sent as
                // loaded, blank or null.
                if (TextUtils.isEmpty(price)) {
                    MyToastUtils.showShortToast(this, "请输入配件价格");
                } else {
                    // Maps the radio state back to the warranty code. With neither checked an
                    // empty string is sent, whereas PartsAddAct sends null when nothing was
                    // picked.
                    String period = rbKeepInside.isChecked() ? "1" : rbKeepOutside.isChecked() ? "2" : "";
                    showProgress(getResources().getString(R.string.date_request));
                    // The progress opened just above is closed by savedCallback on every outcome.
                    StationManager.getStationManager().postPartsUpdate(partsId, vppsId, etPartsSerialNumber.getText().toString().trim(),
                            etRemark.getText().toString().trim(), etSpecificationsUnit.getText().toString().trim(),
                            etSpecifications.getText().toString().trim(), price, etSupplierCode.getText().toString().trim(),
                            etSupplierName.getText().toString().trim(), autoBrandId, period, PartsAddAct.savedCallback(this, "修改配件成功"));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same result check as PartsAddAct: only a matching request code and result code with data
        // replaces the type.
        if (requestCode == AddPartsAct.REQUEST_CODE && resultCode == AddPartsAct.RESULT_CODE && data != null) {
            vppsId = data.getStringExtra(AddPartsAct.VPPS_ID);
            tvPartsType.setText(data.getStringExtra(AddPartsAct.VPPS_NAME));
        }
    }
}
