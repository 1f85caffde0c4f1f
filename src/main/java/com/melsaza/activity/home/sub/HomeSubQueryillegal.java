/*
 * Shows traffic-violation data: the vehicle's number and series, counts of violations, fines,
 * points and handled items, and a list of individual violations. With an AUTO_ID extra it asks
 * TeamManager.getViolation for that vehicle, and without one it calls
 * DriverManager.fetchIllgalInfo. Only the call without an id caches its result, under CACHE_NAME.
 * Both paths stamp the update time and pass the data to bindView, which fills the summary and
 * rebuilds the list. Pull-to-refresh repeats whichever request the launching intent chose.
 */
package com.melsaza.activity.home.sub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.adapter.QuerryillegalAdapter;
import com.melsaza.bean.IllegalInfo;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.CacheUtile;
import com.melsaza.utils.DateUtil;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HomeSubQueryillegal extends BaseActivity{
    /**
     * Cache key for the result of the request made without a vehicle id.
     */
    public static final String CACHE_NAME = "HomeSubQueryillegal";
    /**
     * Intent extra naming the vehicle whose violations are requested.
     */
    public static final String AUTO_ID = "auto_id";
    @BindView(R.id.tv_time) TextView vTimeTV;
    @BindView(R.id.car_number) TextView vCarNumberTV;
    @BindView(R.id.car_name) TextView vCarNameTV;
    @BindView(R.id.tv_illegal_num) TextView vIllegalNumTV;
    @BindView(R.id.tv_illegal_money) TextView vIllegalMoneyTV;
    @BindView(R.id.tv_illegal_score) TextView vIllegalScoreTV;
    @BindView(R.id.tv_handle) TextView vHandlerTV;
    @BindView(R.id.layout_empty) View vEmptyView;
    @BindView(R.id.recyclerview) RecyclerView vRecyclerView;
    @BindView(R.id.pull_view)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.text_empty)TextView text_empty;
    QuerryillegalAdapter adapter;

    /**
     * With no id, the screen uses the DriverManager request, which takes no vehicle id.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, HomeSubQueryillegal.class);
        context.startActivity(intent);
    }
    /**
     * Passing an id switches the screen to TeamManager.getViolation for that vehicle.
     */
    public static void actionStart(Context context, String auto_id) {
        Intent intent = new Intent(context, HomeSubQueryillegal.class);
        intent.putExtra(AUTO_ID,auto_id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_query_illegal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("违章查询");

        showProgress("");

        // Kept final so the refresh listener below reads the same launch intent and repeats the
        // same request.
        final Intent intent = getIntent();

        if (intent.hasExtra(AUTO_ID)) {
            // An empty id starts no request.
            if (!TextUtils.isEmpty(intent.getStringExtra(AUTO_ID))) {
                getViolation(intent.getStringExtra(AUTO_ID));
            }
        } else {
            fetchInfoFromNet();
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (intent.hasExtra(AUTO_ID)) {
                    if (!TextUtils.isEmpty(intent.getStringExtra(AUTO_ID))) {
                        getViolation(intent.getStringExtra(AUTO_ID));
                    }
                } else {
                    fetchInfoFromNet();
                }
            }
        });
        // Text shown in the empty view when the violation list comes back empty.
        text_empty.setText("无违章记录，再接再厉~");
    }

    private void fetchInfoFromNet() {
        DriverManager.getDriverManager().fetchIllgalInfo(new ResultCallback<ResultBean<IllegalInfo>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                refreshLayout.finishRefresh();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(HomeSubQueryillegal.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<IllegalInfo> response) {
                dismissProgress();
                refreshLayout.finishRefresh();
                IllegalInfo info = null;
                // A null response or null data ends here after the spinners close, leaving the
                // earlier values on screen.
                if (response == null || (info = response.getData()) == null)
                    return;

                // The data is stored as JSON text under CACHE_NAME before the views are filled.
                CacheUtile.cacheData(CACHE_NAME, GsonUtils.bean2Json(info));

                // The pattern gives year, month and day without zero padding for month and day,
                // then a 24-hour time with two-digit fields, taken when the response arrives.
                vTimeTV.setText("更新时间: " + DateUtil.getCurrentTimeStr("yyyy年M月d日 HH:mm:ss"));

                bindView(info);
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                refreshLayout.finishRefresh();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                                          @Override
                                          public void onClick(SweetAlertDialog sweetAlertDialog) {
                                              IntentUtil.intentLogin(HomeSubQueryillegal.this);
                                          }
                                      }, getResources().getString(R.string.warm_prompt),
                        getResources().getString(R.string.logon_failure));
            }
        });
    }

    public void getViolation(String auto_id){
        TeamManager.getTeamManager().getViolation(auto_id, new ResultCallback<ResultBean<IllegalInfo>>() {
            @Override
            public void onError(int status, String errorMsg) {
                // Errors in vehicle mode stop the spinners and show the error text when non-empty.
                dismissProgress();
                refreshLayout.finishRefresh();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(HomeSubQueryillegal.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<IllegalInfo> response) {
                dismissProgress();
                refreshLayout.finishRefresh();
                IllegalInfo info = null;
                if (response == null || (info = response.getData()) == null)
                    return;

                // Unlike fetchInfoFromNet, this vehicle-specific result is not cached.
                vTimeTV.setText("更新时间: " + DateUtil.getCurrentTimeStr("yyyy年M月d日 HH:mm:ss"));

                bindView(info);
            }

            @Override
            public void onTokenError() {
                // Like fetchInfoFromNet, this token-error path also stops the spinners before
                // the dialog.
                dismissProgress();
                refreshLayout.finishRefresh();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                                          @Override
                                          public void onClick(SweetAlertDialog sweetAlertDialog) {
                                              IntentUtil.intentLogin(HomeSubQueryillegal.this);
                                          }
                                      }, getResources().getString(R.string.warm_prompt),
                        getResources().getString(R.string.logon_failure));
            }
        });
    }

    private void bindView(IllegalInfo info) {
        // Each text field is overwritten only when the new value is non-empty, so a blank value
        // keeps what was shown before; the violation count is always written.
        IllegalInfo.AutoBean bean = info.getAuto();
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getAutoNumber())) {
                vCarNumberTV.setText(bean.getAutoNumber());
            }

            if (!TextUtils.isEmpty(bean.getAutoSerieName())) {
                vCarNameTV.setText(bean.getAutoSerieName());
            }

            // Concatenating with an empty string turns the count into text, so setText receives a
            // string.
            vIllegalNumTV.setText(""+bean.getViolations());

            if (!TextUtils.isEmpty(bean.getMoney())) {
                vIllegalMoneyTV.setText(bean.getMoney());
            }

            if (!TextUtils.isEmpty(bean.getFen())) {
                vIllegalScoreTV.setText(bean.getFen());
            }

            if (!TextUtils.isEmpty(bean.getHandled())) {
                vHandlerTV.setText(bean.getHandled());
            }
        }

        List<IllegalInfo.ViolationsBean> violationsBeanList = info.getViolations();

        // A null list leaves the recycler view and empty view untouched; an empty list installs an
        // empty adapter and shows the empty view.
        if (violationsBeanList != null) {
            initRecyclerVIew(violationsBeanList);

            if (violationsBeanList.size() == 0) {
                vEmptyView.setVisibility(View.VISIBLE);
            } else {
                vEmptyView.setVisibility(View.GONE);
            }
        }
    }

    private void initRecyclerVIew(final List<IllegalInfo.ViolationsBean> list) {
        // A new adapter and layout manager replace the old ones on each load, and the rows get no
        // click handler.
        adapter = new QuerryillegalAdapter(this, list);
        vRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        vRecyclerView.setAdapter(adapter);
    }


}
