/*
 * Shows a driver's qualification certificate: first date, expiry date, issuing body, and front and
 * back photos that open larger in a dialog when tapped. If the starting Intent carries DRIVER_ID,
 * it loads that driver's record through TeamManager and never uses the cache. Without the extra,
 * it loads the signed-in driver's own record, reading a LitePal cache row under CACHE_TAG first
 * and calling the network only when that row is missing. Own-mode responses are written back to
 * the cache. Pull-to-refresh and UpdateEvent both reload from the network in the current mode. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.melsaza.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.activity.inputdata.UpdateDataAct;
import com.melsaza.bean.CacheBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.config.ServerSetting;
import com.melsaza.driver.DriverManager;
import com.melsaza.entity.CyzgBean;
import com.melsaza.event.UpdateEvent;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.CacheUtile;
import com.melsaza.utils.Check;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.PicSmShowDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.xutils.x;

/**
 * The BindView fields below are filled, and later cleared, by EmploymentAct_ViewBinding.
 */
public class EmploymentAct extends BaseActivity {

    @BindView(R.id.tvFirstDate)
    TextView tvFirstDate;
    @BindView(R.id.tvYxDate)
    TextView tvYxDate;
    @BindView(R.id.tvFzjg)
    TextView tvFzjg;
    @BindView(R.id.ivFront)
    ImageView ivFront;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    //车队司机id
    public static final String DRIVER_ID = "driver_id";
    /**
     * LitePal cacheTag value for the row holding the JSON of the last own-mode response. Only
     * getCyzgInfo writes it, so team lookups never change it.
     */
    public static final String CACHE_TAG = "EmploymentAct";
    /**
     * Set once in onCreate from the Intent. Every reload path uses it to choose the endpoint.
     */
    private boolean isTeamDriver;
    /**
     * Stays null in own mode. In team mode it is passed with every request and to UpdateDataAct.
     */
    public String driverId;

    /**
     * This always puts the extra. Because onCreate tests only hasExtra, any launch through here
     * runs in team mode, even if driver_id is null.
     */
    public static void actionStart(Context context, String driver_id) {
        Intent intent = new Intent(context, EmploymentAct.class);
        intent.putExtra(DRIVER_ID, driver_id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_employment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.qualification_certificate_information));
        Intent intent = getIntent();
        // Registered before any load starts. This is paired with the unregister in onDestroy, so
        // events stop once the screen is destroyed.
        EventBus.getDefault().register(this);
        // The right-hand button opens UpdateDataAct with the work-card flag. In team mode it also
        // passes driverId, so the edit applies to that driver rather than the signed-in one.
        setRightOnClick(getResources().getString(R.string.again_enter), new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                if (isTeamDriver) {
                    UpdateDataAct.actionStart(EmploymentAct.this, UpdateDataAct.UPDATE_FLAG_WORK_CARD, driverId);
                } else {
                    UpdateDataAct.actionStart(EmploymentAct.this, UpdateDataAct.UPDATE_FLAG_WORK_CARD);
                }
            }
        });
        //车队调用接口
        if (intent.hasExtra(DRIVER_ID)) {
            // Team mode starts its first load without a progress dialog. The callbacks still call
            // dismissProgress, as they do for every request.
            isTeamDriver = true;
            driverId = intent.getStringExtra(DRIVER_ID);
            getDriverCertificateInformation(driverId);
        }else {
            // Own mode goes cache-first instead of calling getCyzgInfo directly.
            fetchInfo();
        }
        // Refresh skips the cache even in own mode, so it is the way to replace a stale cached
        // record.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (isTeamDriver) {
                    getDriverCertificateInformation(driverId);
                } else {
                    getCyzgInfo();
                }
            }
        });
    }

    /**
     * Takes the first CacheBean with this tag. Once such a row exists, opening the screen never
     * contacts the server; new data comes only from refresh or an UpdateEvent.
     */
    private void fetchInfo() {
        List<CacheBean> cacheBeans = LitePal.where("cacheTag = ?", CACHE_TAG).find(CacheBean.class);
        if (Check.isListNullOrEmpty(cacheBeans)) {
            // The progress dialog is shown only for this uncached first load. The getCyzgInfo
            // callbacks dismiss it.
            showProgress("");
            getCyzgInfo();
        } else {
            // Gson returns null for null content. bindView then leaves the screen as it is.
            CyzgBean cyzgBean = GsonUtils.getGson().fromJson(cacheBeans.get(0).cacheContent, CyzgBean.class);
            bindView(cyzgBean);
        }
    }

    /**
     * A null bean changes nothing. Each text view is updated only for a non-empty value, so an
     * empty field keeps whatever text it showed before.
     */
    private void bindView(CyzgBean cyzgBean) {
        if (cyzgBean != null) {
            if (!TextUtils.isEmpty(cyzgBean.getCertificate_firstday())) {
                tvFirstDate.setText(cyzgBean.getCertificate_firstday());
            }

            if (!TextUtils.isEmpty(cyzgBean.getCertificate_expired_date())) {
                tvYxDate.setText(cyzgBean.getCertificate_expired_date());
            }
            if (!TextUtils.isEmpty(cyzgBean.getCertificate_department())) {
                tvFzjg.setText(cyzgBean.getCertificate_department());
            }

            // The display URL is the front-photo path with a query for the idcard processing
            // style. ServerSetting.map then maps it, while the tap dialog receives the plain path.
            String qzPic = cyzgBean.getCertificate_photo_front() + "?x-image-process=style/idcard";
            x.image().bind(ivFront, ServerSetting.map(qzPic), getImageOpthions());
            // The listener captures this call's bean. A later bindView replaces it, so a tap
            // always opens the most recently bound photo.
            ivFront.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PicSmShowDialog picSmShowDialog = new PicSmShowDialog(EmploymentAct.this, cyzgBean.getCertificate_photo_front());
                    picSmShowDialog.show();
                }
            });
            String fmPic = cyzgBean.getCertificate_photo_back() + "?x-image-process=style/idcard";
            x.image().bind(ivBack, ServerSetting.map(fmPic), getImageOpthions());
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PicSmShowDialog picSmShowDialog = new PicSmShowDialog(EmploymentAct.this, cyzgBean.getCertificate_photo_back());
                    picSmShowDialog.show();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep a reference to the destroyed activity and keep calling
        // onEvent.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. It reloads from the network in the current mode without
     * showing a progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent event) {
        if (isTeamDriver) {
            getDriverCertificateInformation(driverId);
        } else {
            getCyzgInfo();
        }
    }

    /**
     * 查看从业资格证
     */
    private void getCyzgInfo() {
        // Fully qualified because the imported DriverManager is the different class used for
        // signOut.
        com.melsaza.http.manager.DriverManager.getDriverManager().getCyzgInfo(new ResultCallback<ResultBean<CyzgBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                // Every callback stops the refresh animation and dismisses progress, whichever of
                // pull-to-refresh, the first load or an event started the request.
                refreshLayout.finishRefresh();
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(EmploymentAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<CyzgBean> response) {
                refreshLayout.finishRefresh();
                dismissProgress();
                CyzgBean cyzgBean = response.getData();
                bindView(cyzgBean);
                // Caching happens only here, after a successful own-mode response. This is the
                // JSON that fetchInfo parses the next time the screen opens.
                CacheUtile.cacheData(CACHE_TAG, GsonUtils.bean2Json(response.getData()));
            }

            @Override
            public void onTokenError() {
                refreshLayout.finishRefresh();
                dismissProgress();
                // In own mode an expired token signs the driver out, opens SignInActivity and
                // closes this screen without asking.
                DriverManager.signOut(getApplicationContext());
                startActivity(new Intent(EmploymentAct.this, SignInActivity.class));
                finish();
            }
        });
    }

    //车队查看从业资格证
    public void getDriverCertificateInformation(String driver_id) {
        // The team request shares the callback shape with getCyzgInfo, but its success path never
        // caches.
        TeamManager.getTeamManager().getDriverCertificateInformation(driver_id, new ResultCallback<ResultBean<CyzgBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                refreshLayout.finishRefresh();
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(EmploymentAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<CyzgBean> response) {
                refreshLayout.finishRefresh();
                dismissProgress();
                CyzgBean cyzgBean = response.getData();
                bindView(cyzgBean);
            }

            @Override
            public void onTokenError() {
                refreshLayout.finishRefresh();
                dismissProgress();
                // In team mode the screen stays open and shows a dialog. It goes to login only if
                // the user confirms.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(EmploymentAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }
}
