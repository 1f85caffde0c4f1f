/*
 * Read-only view of one part. onCreate loads it by the id passed in the intent under PARTS_ID and
 * fills the text fields from PartsDetailBean. Warranty codes "1" and "2" become 保内 and 保外, and any
 * other value shows blank. showPhotos, also used by PartsEditorAct, maps each image address
 * through ServerSetting.map and hides the grid when there are none. Token failures go to
 * PartsAddAct.tokenError.
 */
package com.melsaza.station;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.bean.PartsDetailBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.config.ServerSetting;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.StationManager;
import com.melsaza.utils.MyToastUtils;

import java.util.ArrayList;

/**
 * 配件详情
 */
public class PartsDetailAct extends BaseActivity {
    /**
     * Intent extra key. actionStart writes it and onCreate reads it, so both go through this
     * constant.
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
    @BindView(R.id.tvPartsSerialNumber)
    TextView tvPartsSerialNumber;
    @BindView(R.id.tvSupplierCode)
    TextView tvSupplierCode;
    @BindView(R.id.tvSupplierName)
    TextView tvSupplierName;
    @BindView(R.id.tvKeep)
    TextView tvKeep;
    @BindView(R.id.tvPartsPrice)
    TextView tvPartsPrice;
    @BindView(R.id.tvSpecificationsUnit)
    TextView tvSpecificationsUnit;
    @BindView(R.id.tvSpecifications)
    TextView tvSpecifications;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.rlAgentName)
    RelativeLayout rlAgentName;
    @BindView(R.id.tvAgentName)
    TextView tvAgentName;

    public static void actionStart(Activity context, String parts_id) {
        Intent intent = new Intent(context, PartsDetailAct.class);
        intent.putExtra(PARTS_ID, parts_id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_parts_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("配件详情");
        // Progress stays up until one of the three callbacks below closes it.
        showProgress(getResources().getString(R.string.date_loading));
        // A missing extra gives a null id, which is passed straight to getPartsDetail.
        StationManager.getStationManager().getPartsDetail(getIntent().getStringExtra(PARTS_ID), new ResultCallback<ResultBean<PartsDetailBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(PartsDetailAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<PartsDetailBean> response) {
                dismissProgress();
                PartsDetailBean parts = response.getData();
                // A reply without data only closes the progress and leaves every field as laid
                // out.
                if (parts == null) {
                    return;
                }
                tvPartsName.setText(parts.getName());
                tvVehicleBrand.setText(parts.getAuto_brand_name());
                tvPartsType.setText(parts.getVpps());
                tvPartsSerialNumber.setText(parts.getNumber());
                tvSupplierCode.setText(parts.getSupplier_code());
                tvSupplierName.setText(parts.getSupplier_name());
                // For example, period "2" shows 保外, while null or "3" shows empty text.
                tvKeep.setText("1".equals(parts.getPeriod()) ? "保内" : "2".equals(parts.getPeriod()) ? "保外" : "");
                tvPartsPrice.setText(parts.getPrice());
                tvSpecificationsUnit.setText(parts.getFormat_unit());
                tvSpecifications.setText(parts.getFormat());
                tvRemark.setText(parts.getMeta());
                // 代理商只在有代理商的配件上显示
                rlAgentName.setVisibility(TextUtils.isEmpty(parts.getAgent_name()) ? View.GONE : View.VISIBLE);
                tvAgentName.setText(parts.getAgent_name());
                showPhotos(npl_item_moment_photos, parts.getImgs());
            }

            @Override
            public void onTokenError() {
                PartsAddAct.tokenError(PartsDetailAct.this);
            }
        });
    }

    /**
     * A null list is treated like an empty one: the grid is hidden, and setData still receives the
     * empty list.
     */
    static void showPhotos(BGANinePhotoLayout photoLayout, ArrayList<String> imgs) {
        ArrayList<String> photos = new ArrayList<>();
        if (imgs != null) {
            for (String url : imgs) {
                // Each entry passes through ServerSetting.map, and the input order is kept.
                photos.add(ServerSetting.map(url));
            }
        }
        photoLayout.setVisibility(photos.isEmpty() ? View.GONE : View.VISIBLE);
        photoLayout.setData(photos);
    }
}
