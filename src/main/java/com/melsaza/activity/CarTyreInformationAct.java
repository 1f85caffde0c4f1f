/*
 * Lists the tyres of a vehicle or trailer, passed in as a parcelable TrailerBean, in a two-column
 * grid. onCreate shows the number, builds the adapter over tyreBeanList, and requests tool data
 * from getAutoTool using the bean's id and a type of "1" for a vehicle or "2" for a trailer. The
 * response's tyres replace the list contents in place. If no TrailerBean arrives, no adapter is
 * set and no request is sent.
 */
package com.melsaza.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.adapter.CreatHandoverTireAdapter;
import com.melsaza.bean.CreateHandoverRecordBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.TrailerBean;
import com.melsaza.bean.TyreBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 包名：com.melsaza.activity
 */

public class CarTyreInformationAct extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvCarNumber)
    TextView tvCarNumber;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    /**
     * Extra key for the TrailerBean, which actionStart puts in as a parcelable and onCreate reads
     * back with getParcelableExtra.
     */
    public static final String TRAILER_BEAN = "trailer_bean";
    private TrailerBean trailerBean;
    /**
     * Shared with the adapter by reference and refilled in place, so the adapter sees the new
     * tyres after notifyDataSetChanged.
     */
    private List<TyreBean> tyreBeanList = new ArrayList<>();

    public static void actionStart(Context context, TrailerBean trailerBean) {
        Intent intent = new Intent(context, CarTyreInformationAct.class);
        intent.putExtra(TRAILER_BEAN, trailerBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_car_tyre_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trailerBean = getIntent().getParcelableExtra(TRAILER_BEAN);
        if (trailerBean != null) {
            // An empty or missing number shows "" rather than the layout default.
            if (!TextUtils.isEmpty(trailerBean.getTrailer_number())) {
                tvCarNumber.setText(trailerBean.getTrailer_number());
            } else {
                tvCarNumber.setText("");
            }
            // Declared final so the callback below can notify it once the tyres arrive.
            final CreatHandoverTireAdapter adapter = new CreatHandoverTireAdapter(this, tyreBeanList);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setAdapter(adapter);
            // 车辆的轮胎 auto_type "1"，挂车的 "2"
            DriverManager.getDriverManager().getAutoTool(trailerBean.getTrailer_id(), trailerBean.isTrailer() ? "2" : "1", new ResultCallback<ResultBean<CreateHandoverRecordBean>>() {
                @Override
                public void onError(int status, String errorMsg) {
                    // Only a non-empty error message is shown; otherwise the failure passes
                    // without a toast.
                    if (!TextUtils.isEmpty(errorMsg)) {
                        MyToastUtils.showShortToast(CarTyreInformationAct.this, errorMsg);
                    }
                }

                @Override
                public void onResponse(ResultBean<CreateHandoverRecordBean> response) {
                    // Missing data or a null tyre list leaves the grid as it was; an empty list
                    // clears it.
                    if (response != null && response.getData() != null && response.getData().getTyres() != null) {
                        tyreBeanList.clear();
                        tyreBeanList.addAll(response.getData().getTyres());
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onTokenError() {
                    // An expired login shows a prompt whose confirm button opens the login screen.
                    showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            IntentUtil.intentLogin(CarTyreInformationAct.this);
                        }
                    }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
                }
            });
        }
    }

    @OnClick({R.id.tvAdd})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.tvAdd:
                break;
            default:
                break;
        }
    }
}
