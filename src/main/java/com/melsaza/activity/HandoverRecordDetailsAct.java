/*
 * Shows one vehicle handover record. onCreate opens a progress dialog, asks DriverManager for the
 * record whose id arrived in the intent, and on a response fills the four driver fields, then
 * calls showRecord for tyres, certificates, tools, remark and photos. Every callback dismisses the
 * progress dialog first. showRecord is static and package-visible, so the trailer detail screen
 * reuses the same filling logic with its own views. An expired login leads to a dialog whose
 * button opens the login screen.
 */
package com.melsaza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.adapter.HandoverCertifacateAdapter;
import com.melsaza.adapter.HandoverTireAdapter;
import com.melsaza.adapter.HandoverToolsAdapter;
import com.melsaza.bean.CardBean;
import com.melsaza.bean.HandoverRecordBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.ToolBean;
import com.melsaza.bean.TyreBean;
import com.melsaza.config.ServerSetting;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆交接详情：交车、接车司机，交接的轮胎、证件、工具，备注和照片
 */
public class HandoverRecordDetailsAct extends BaseActivity {
    @BindView(R.id.tireRecyclerView)
    RecyclerView tireRecyclerView;
    @BindView(R.id.certificateRecyclerView)
    RecyclerView certificateRecyclerView;
    @BindView(R.id.toolsRecyclerView)
    RecyclerView toolsRecyclerView;
    @BindView(R.id.tvOriginalDriverName)
    TextView tvOriginalDriverName;
    @BindView(R.id.tvOriginalDriverPhone)
    TextView tvOriginalDriverPhone;
    @BindView(R.id.tvPickUpDriverName)
    TextView tvPickUpDriverName;
    @BindView(R.id.tvPickUpDriverPhone)
    TextView tvPickUpDriverPhone;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.npl_item_moment_photos)
    BGANinePhotoLayout npl_item_moment_photos;
    /**
     * Intent extra key for the record id; actionStart writes it and onCreate reads it back.
     */
    public static final String ID = "id";

    public static void actionStart(Activity context, String id) {
        Intent intent = new Intent(context, HandoverRecordDetailsAct.class);
        intent.putExtra(ID, id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_handover_record_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("交接详情");
        // The loading text comes from R.string.date_loading and stays up until one of the three
        // callbacks runs.
        showProgress(getResources().getString(R.string.date_loading));
        // A missing extra gives a null id here, which is passed to the request unchanged.
        DriverManager.getDriverManager().getAutoToolDriverShow(getIntent().getStringExtra(ID), new ResultCallback<ResultBean<HandoverRecordBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                // Errors without a message close the dialog silently, with no toast.
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(HandoverRecordDetailsAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<HandoverRecordBean> response) {
                dismissProgress();
                // A null response or null data leaves the screen empty rather than failing.
                if (response != null && response.getData() != null) {
                    HandoverRecordBean bean = response.getData();
                    tvOriginalDriverName.setText(bean.getOriginal_name());
                    tvOriginalDriverPhone.setText(bean.getOriginal_mobile());
                    tvPickUpDriverName.setText(bean.getDriver_name());
                    tvPickUpDriverPhone.setText(bean.getDriver_mobile());
                    showRecord(HandoverRecordDetailsAct.this, bean, tireRecyclerView, certificateRecyclerView, toolsRecyclerView, tvRemark, npl_item_moment_photos);
                }
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(HandoverRecordDetailsAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * 填充交接的轮胎（两列）、证件、工具、备注和照片，车辆与挂车交接详情共用
     */
    static void showRecord(Activity activity, HandoverRecordBean bean, RecyclerView tireRecyclerView, RecyclerView certificateRecyclerView,
                           RecyclerView toolsRecyclerView, TextView tvRemark, BGANinePhotoLayout photoLayout) {
        // Tyres are laid out two per row in a grid; certificates and tools use single-column
        // lists.
        tireRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        // Each null list from the bean is swapped for an empty one, so the adapters get a list in
        // every case.
        tireRecyclerView.setAdapter(new HandoverTireAdapter(activity, bean.getTyres() != null ? bean.getTyres() : new ArrayList<TyreBean>()));
        certificateRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        certificateRecyclerView.setAdapter(new HandoverCertifacateAdapter(activity, bean.getCards() != null ? bean.getCards() : new ArrayList<CardBean>()));
        toolsRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        toolsRecyclerView.setAdapter(new HandoverToolsAdapter(activity, bean.getTools() != null ? bean.getTools() : new ArrayList<ToolBean>()));
        // A null or empty remark is shown as empty text.
        tvRemark.setText(!TextUtils.isEmpty(bean.getRemark()) ? bean.getRemark() : "");
        ArrayList<String> photos = new ArrayList<>();
        // Photo paths are passed one by one through ServerSetting.map before display, keeping
        // their order; a null material list yields no photos.
        List<String> material = bean.getMaterial();
        if (material != null) {
            for (String url : material) {
                photos.add(ServerSetting.map(url));
            }
        }
        // setData gets the mapped list, which is empty when the bean has no material.
        photoLayout.setData(photos);
    }
}
