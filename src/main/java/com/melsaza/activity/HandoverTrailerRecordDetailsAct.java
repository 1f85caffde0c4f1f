/*
 * Shows one trailer handover record. It reads the record id from the intent, requests the record
 * through DriverManager.getTrailerToolDriverShow, writes the old and new trailer numbers, then
 * hands the rest of the bean to HandoverRecordDetailsAct.showRecord along with this screen's own
 * views. Its callbacks mirror the vehicle detail screen: each hides the progress dialog, errors
 * toast their message when one is given, and a token failure offers a way back to login.
 */
package com.melsaza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.bean.HandoverRecordBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;

/**
 * 挂车交接详情：原挂车、新挂车，交接的轮胎、证件、工具，备注和照片
 */
public class HandoverTrailerRecordDetailsAct extends BaseActivity {
    @BindView(R.id.tireRecyclerView)
    RecyclerView tireRecyclerView;
    @BindView(R.id.certificateRecyclerView)
    RecyclerView certificateRecyclerView;
    @BindView(R.id.toolsRecyclerView)
    RecyclerView toolsRecyclerView;
    @BindView(R.id.tvOriginalTrailerNumber)
    TextView tvOriginalTrailerNumber;
    @BindView(R.id.tvTrailerNumber)
    TextView tvTrailerNumber;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.npl_item_moment_photos)
    BGANinePhotoLayout npl_item_moment_photos;
    /**
     * Same key string as HandoverRecordDetailsAct.ID, but the two constants are separate and each
     * screen reads only its own.
     */
    public static final String ID = "id";

    public static void actionStart(Activity context, String id) {
        Intent intent = new Intent(context, HandoverTrailerRecordDetailsAct.class);
        intent.putExtra(ID, id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_handover_trailer_record_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("挂车交接详情");
        showProgress(getResources().getString(R.string.date_loading));
        // The id string is passed as received; a missing extra becomes null.
        DriverManager.getDriverManager().getTrailerToolDriverShow(getIntent().getStringExtra(ID), new ResultCallback<ResultBean<HandoverRecordBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(HandoverTrailerRecordDetailsAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<HandoverRecordBean> response) {
                dismissProgress();
                // Nothing is written unless both the response and its data are present.
                if (response != null && response.getData() != null) {
                    HandoverRecordBean bean = response.getData();
                    // 新增挂车时没有原挂车
                    tvOriginalTrailerNumber.setText(!TextUtils.isEmpty(bean.getOriginal_trailer_number()) ? bean.getOriginal_trailer_number() : "无");
                    // The new trailer number is shown as returned, with no placeholder for an
                    // empty value, unlike the original number above, which falls back to the text
                    // 无.
                    tvTrailerNumber.setText(bean.getTrailer_number());
                    // showRecord fills tyres, certificates, tools, remark and photos from the same
                    // bean type used for vehicle handovers.
                    HandoverRecordDetailsAct.showRecord(HandoverTrailerRecordDetailsAct.this, bean, tireRecyclerView, certificateRecyclerView, toolsRecyclerView, tvRemark, npl_item_moment_photos);
                }
            }

            @Override
            public void onTokenError() {
                // Hides the progress dialog before the login-failure dialog appears, so the two
                // are not on screen together.
                dismissProgress();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(HandoverTrailerRecordDetailsAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }
}
