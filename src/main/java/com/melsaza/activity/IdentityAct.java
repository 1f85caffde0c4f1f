/*
 * Displays ID-card details and front and back photos, either for the signed-in driver or, when a
 * driver id extra is passed, for a team driver. The presence of that extra sets isTeamDriver,
 * which the refresh listener, the update event handler and the re-entry button all consult to
 * choose between the personal and the team endpoint. In personal mode data is first read from a
 * local LitePal cache keyed by CACHE_TAG and fetched only when nothing is cached, and each
 * successful personal fetch rewrites that cache. onCreate also registers for update events and
 * prepares the OCR camera helper and access token; onDestroy releases the helper and unregisters.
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

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.melsaza.R;
import com.melsaza.activity.inputdata.UpdateDataAct;
import com.melsaza.bean.CacheBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.config.ServerSetting;
import com.melsaza.entity.IdCardBean;
import com.melsaza.event.UpdateEvent;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.CacheUtile;
import com.melsaza.utils.Check;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyLogUtils;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.PicSmShowDialog;
import com.milo.base.util.L;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.xutils.x;

public class IdentityAct extends BaseActivity {

    /**
     * Intent extra key; its presence, not its value, switches the screen into team-driver mode.
     */
    public static final String DRIVER_ID = "driver_id";
    /**
     * Id of the team driver being viewed; stays null in personal mode.
     */
    public String driverId;
    private boolean isTeamDriver;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_identity;
    }

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvIdNo)
    TextView tvIdNo;
    @BindView(R.id.tvMz)
    TextView tvMz;
    @BindView(R.id.tvHkType)
    TextView tvHkType;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivFront)
    ImageView ivFront;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * Opens the team-driver view for driverId.
     */
    public static void actionStart(Context context, String driverId) {
        Intent intent = new Intent(context, IdentityAct.class);
        intent.putExtra(DRIVER_ID, driverId);
        context.startActivity(intent);
    }

    /**
     * Cache key used both for the LitePal lookup in fetchInfo and for the write in getIdCardInfo,
     * so the two stay in step.
     */
    public static final String CACHE_TAG = "IdentityAct";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.id_card_information));
        Intent intent = getIntent();
        // Registered here and unregistered in onDestroy so that onEvent can refetch after an
        // UpdateEvent.
        EventBus.getDefault().register(this);
        // The right title button opens UpdateDataAct in ID-card mode and passes driverId only in
        // team mode.
        setRightOnClick(getResources().getString(R.string.again_enter), new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                if (isTeamDriver) {
                    UpdateDataAct.actionStart(IdentityAct.this, UpdateDataAct.UPDATE_FLAG_IDCARD, driverId);
                } else {
                    UpdateDataAct.actionStart(IdentityAct.this, UpdateDataAct.UPDATE_FLAG_IDCARD);
                }
            }
        });
        // Team mode always fetches from the network; personal mode may show cached data without
        // any request.
        if (intent.hasExtra(DRIVER_ID)) {
            isTeamDriver = true;
            driverId = intent.getStringExtra(DRIVER_ID);
            getDriverIDCardInformation(driverId);
        } else {
            isTeamDriver = false;
            fetchInfo();
        }
        // Pull-to-refresh bypasses the cache. In personal mode it calls getIdCardInfo directly,
        // which also rewrites the cache.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (isTeamDriver) {
                    getDriverIDCardInformation(driverId);
                } else {
                    getIdCardInfo();
                }
            }
        });

        // 初始化本地质量控制模型,释放代码中 CameraNativeHelper.release()
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        // Known codes map to fixed log messages and any other code is logged as
                        // its number. Failures only reach the log, so the screen still loads its
                        // data without the helper.
                        String msg;
                        switch (errorCode) {
                            case 10:
                                msg = "加载so失败，请确保apk中存在ui部分的so";
                                break;
                            case 11:
                                msg = "授权本地质量控制token获取失败";
                                break;
                            case 12:
                                msg = "本地质量控制";
                                break;
                            default:
                                msg = String.valueOf(errorCode);
                        }
                        L.d("DataInput error :", msg);
                    }
                });

        // The token result is only logged; nothing on this screen waits for it.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                MyLogUtils.info("token obtained");
            }

            @Override
            public void onError(OCRError error) {
                MyLogUtils.info("error:" + error.getMessage());
            }
        }, getApplicationContext());
    }

    /**
     * Reads cached personal data. With no cached row it shows a blank progress dialog and fetches;
     * otherwise it binds the cached data and makes no request, so it stays stale until a refresh
     * or an update event.
     */
    private void fetchInfo() {
        List<CacheBean> cacheBeans = LitePal.where("cacheTag = ?", CACHE_TAG).find(CacheBean.class);
        if (Check.isListNullOrEmpty(cacheBeans)) {
            showProgress("");
            getIdCardInfo();
        } else {
            // Only the first matching row is used; its content is the IdCardBean JSON written by
            // getIdCardInfo.
            IdCardBean idCardBean = GsonUtils.getGson().fromJson(cacheBeans.get(0).cacheContent, IdCardBean.class);
            bindView(idCardBean);
        }
    }

    /**
     * Fills the views from idCardBean and does nothing when it is null. Empty text fields are
     * skipped, so a value shown earlier stays on screen rather than being cleared.
     */
    private void bindView(final IdCardBean idCardBean) {
        if (idCardBean != null) {

            if (!TextUtils.isEmpty(idCardBean.getName())) {
                tvName.setText(idCardBean.getName());
            }
            if (!TextUtils.isEmpty(idCardBean.getIdnumber())) {
                tvIdNo.setText(idCardBean.getIdnumber());
            }
            if (!TextUtils.isEmpty(idCardBean.getIdnation())) {
                tvMz.setText(idCardBean.getIdnation());
            }

            if (!TextUtils.isEmpty(idCardBean.getHukou_type())) {
                tvHkType.setText(idCardBean.getHukou_type());
            }

            if (!TextUtils.isEmpty(idCardBean.getIdaddress())) {
                tvAddress.setText(idCardBean.getIdaddress());
            }

            if (!TextUtils.isEmpty(idCardBean.getIdexpire())) {
                tvDate.setText(idCardBean.getIdexpire());
            }

            // The thumbnail URL gets an image-style query appended and then passes through
            // ServerSetting.map, while the click dialog receives the plain stored URL.
            String frontUrl = idCardBean.getIdnumber_photo_front() + "?x-image-process=style/idcard";
            x.image().bind(ivFront, ServerSetting.map(frontUrl), getImageOpthions());
            ivFront.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PicSmShowDialog dialog = new PicSmShowDialog(IdentityAct.this,
                            idCardBean.getIdnumber_photo_front());
                    dialog.show();

                }
            });
            String fmUrl = idCardBean.getIdnumber_photo_back() + "?x-image-process=style/idcard";
            x.image().bind(ivBack, ServerSetting.map(fmUrl), getImageOpthions());
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PicSmShowDialog dialog = new PicSmShowDialog(IdentityAct.this,
                            idCardBean.getIdnumber_photo_back());
                    dialog.show();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the helper initialised in onCreate before the base teardown runs.
        CameraNativeHelper.release();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the fetch and the view updates it causes start from the UI
     * thread; it refetches in the current mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent updateEvent) {
        if (isTeamDriver) {
            getDriverIDCardInformation(driverId);
        } else {
            getIdCardInfo();
        }
    }

    /*
     * 获取个人身份证信息
     */
    public void getIdCardInfo() {
        // Unlike the team fetch, this shows no progress itself: fetchInfo shows it on first load,
        // and refreshes rely on the pull indicator.
        DriverManager.getDriverManager().getIdCardInfo(new ResultCallback<ResultBean<IdCardBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                refreshLayout.finishRefresh();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(IdentityAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<IdCardBean> response) {
                dismissProgress();
                refreshLayout.finishRefresh();
                IdCardBean idCardBean = response.getData();
                bindView(idCardBean);

                // Stores the returned data as JSON under CACHE_TAG so the next personal-mode
                // launch can bind it without a request.
                CacheUtile.cacheData(CACHE_TAG, GsonUtils.bean2Json(response.getData()));
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                refreshLayout.finishRefresh();
                // On an expired login both fetches stop their indicators and show a dialog whose
                // confirm button opens the login screen.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(IdentityAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * @param driver_id(查看车队司机的身份证信息)
     */
    public void getDriverIDCardInformation(String driver_id) {
        // Shows progress on every call, including pull-to-refresh and update events.
        showProgress(getResources().getString(R.string.date_loading));
        TeamManager.getTeamManager().getDriverIDCardInformation(driver_id, new ResultCallback<ResultBean<IdCardBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                refreshLayout.finishRefresh();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(IdentityAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<IdCardBean> response) {
                dismissProgress();
                refreshLayout.finishRefresh();
                IdCardBean idCardBean = response.getData();
                // Team-driver data is bound but never cached, so each visit fetches it again.
                bindView(idCardBean);
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                refreshLayout.finishRefresh();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(IdentityAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

}
