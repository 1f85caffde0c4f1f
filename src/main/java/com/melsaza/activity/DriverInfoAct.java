/*
 * Shows a driver's licence details and the front and back photos, either for the signed-in driver
 * or, when the intent carries a driver id, for a team driver. For the signed-in driver it first
 * binds any cached JSON stored under CACHE_TAG and goes to the server only when that cache is
 * empty; each successful server fetch rewrites the cache. The team-driver case always fetches from
 * the server and never caches. Pull-to-refresh, the UpdateEvent bus event and the title-bar button
 * all branch on isTeamDriver to pick the request or the update screen. onCreate also starts the
 * OCR camera helper and requests an access token, and onDestroy releases the helper.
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
import com.melsaza.driver.DriverManager;
import com.melsaza.entity.DriverInfoBean;
import com.melsaza.event.UpdateEvent;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.CacheUtile;
import com.melsaza.utils.Check;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyLogUtils;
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

public class DriverInfoAct extends BaseActivity {
    /**
     * Key for the signed-in driver's cached info; fetchInfo reads it and getDriverInfo writes it.
     */
    public static final String CACHE_TAG = "DriverInfoAct";
    @BindView(R.id.tvZjType)
    TextView tvZjType;
    @BindView(R.id.tvlicNo)
    TextView tvlicNo;
    @BindView(R.id.tvJzDate)
    TextView tvJzDate;
    @BindView(R.id.tvFirstDate)
    TextView tvFirstDate;
    @BindView(R.id.tvDaNo)
    TextView tvDaNo;
    @BindView(R.id.tvDes)
    TextView tvDes;
    @BindView(R.id.ivFront)
    ImageView ivFront;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Intent extra key; whether the extra is present, not its value, switches the screen into
     * team-driver mode.
     */
    public static final String DRIVER_ID = "driver_id";
    /**
     * Set only in team-driver mode; it stays null otherwise and is then never sent.
     */
    public String driverId;
    /**
     * Decided once in onCreate from the intent, and used by every later reload and by the
     * title-bar button.
     */
    private boolean isTeamDriver;

    /**
     * 入口
     *
     * @param mContext
     * @param driver_id
     */
    public static void actionStart(Context mContext, String driver_id) {
        Intent intent = new Intent(mContext, DriverInfoAct.class);
        intent.putExtra(DRIVER_ID, driver_id);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_driver_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("驾驶信息");
        Intent intent = getIntent();
        // Registered before any request so that an UpdateEvent, posted once the update screen
        // saves, triggers a reload; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The button opens the driver-card update screen and passes driverId only in team-driver
        // mode.
        setRightOnClick(getResources().getString(R.string.again_enter), new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                if (isTeamDriver) {
                    UpdateDataAct.actionStart(DriverInfoAct.this, UpdateDataAct.UPDATE_FLAG_DRIVER_CARD,driverId);
                } else {
                    UpdateDataAct.actionStart(DriverInfoAct.this, UpdateDataAct.UPDATE_FLAG_DRIVER_CARD);
                }
            }
        });
        if (intent.hasExtra(DRIVER_ID)) {
            isTeamDriver = true;
            driverId = intent.getStringExtra(DRIVER_ID);
            // Team mode goes straight to the server and shows no progress dialog for the first
            // load.
            getDriverDriverCardInformation(driverId);
        } else {
            // Own mode shows cached data when there is any and otherwise loads from the server.
            isTeamDriver = false;
            //取缓存数据
            fetchInfo();
        }
        // A pull reloads from the server in either mode and never reads the cache.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (isTeamDriver) {
                    getDriverDriverCardInformation(driverId);
                } else {
                    getDriverInfo();
                }
            }
        });

        // 初始化本地质量控制模型,释放代码在onDestory中
        // 调用 CameraNativeHelper.release();
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    // Codes 10, 11 and 12 map to fixed messages and any other code is shown as its
                    // number; the error is only logged, so a failed init does not stop the
                    // activity.
                    @Override
                    public void onError(int errorCode, Throwable e) {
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

        // The token result is only logged; it is not stored here.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
                    @Override
                    public void onResult(AccessToken accessToken) {
                        String token = accessToken.getAccessToken();
                        MyLogUtils.info("token:" + token);
                    }

                    @Override
                    public void onError(OCRError ocrError) {
                        MyLogUtils.info("error:" + ocrError.getMessage());
                    }
                }, getApplicationContext());
    }

    /**
     * Reads the CacheBean rows whose cacheTag equals CACHE_TAG. A null or empty result shows
     * progress and fetches from the server. Otherwise only the first row's JSON is parsed and
     * bound, and no server request is made, so fresh data needs a pull-to-refresh or an
     * UpdateEvent.
     */
    private void fetchInfo() {
        List<CacheBean> cacheBeans = LitePal.where("cacheTag = ?", CACHE_TAG)
                .find(CacheBean.class);
        if (Check.isListNullOrEmpty(cacheBeans)) {
            showProgress("");
            getDriverInfo();
        } else {
            //赋值;
            DriverInfoBean bean = GsonUtils.getGson().fromJson(cacheBeans.get(0).cacheContent, DriverInfoBean.class);
            // Binds the parsed cache data; no server request follows.
            bindView(bean);
        }
    }


    /**
     * A null bean changes nothing. Each text view is set only when its value is non-empty, so an
     * empty value leaves whatever text the view already shows, from the layout or an earlier
     * binding.
     */
    private void bindView(final DriverInfoBean driverInfoBean) {
        // 驾驶证类型
        if (driverInfoBean != null) {
            if (!TextUtils.isEmpty(driverInfoBean.getLicenceType()))
                tvZjType.setText(driverInfoBean.getLicenceType());
            // 驾驶证号
            if (!TextUtils.isEmpty(driverInfoBean.getLicenceNum()))
                tvlicNo.setText(driverInfoBean.getLicenceNum());
            // 证有效期止
            if (!TextUtils.isEmpty(driverInfoBean.getLicenceExpiredDate()))
                tvJzDate.setText(driverInfoBean.getLicenceExpiredDate());
            // 初次领证日期
            if (!TextUtils.isEmpty(driverInfoBean.getLicenceRegisterDate()))
                tvFirstDate.setText(driverInfoBean.getLicenceRegisterDate());
            // The archive number and the description follow the same rule as the fields above:
            // empty values are skipped.
            if (!TextUtils.isEmpty(driverInfoBean.getLicenceArchivesNo()))
                tvDaNo.setText(driverInfoBean.getLicenceArchivesNo());
            if (!TextUtils.isEmpty(driverInfoBean.getLicenceDesc()))
                tvDes.setText(driverInfoBean.getLicenceDesc());
            // The image-process suffix is appended before ServerSetting.map; for example a path
            // "a.jpg" becomes "a.jpg?x-image-process=style/idcard" for the thumbnail.
            final String picFrontPath = driverInfoBean.getLicencePhotoFront() + "?x-image-process=style/idcard";
            x.image().bind(ivFront, ServerSetting.map(picFrontPath), getImageOpthions());
            //点击查看大图
            ivFront.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enlarged view gets the photo path without the style suffix.
                    PicSmShowDialog dialog = new PicSmShowDialog(DriverInfoAct.this, driverInfoBean.getLicencePhotoFront());
                    dialog.show();
                }
            });
            final String picFmPath = driverInfoBean.getLicencePhotoBack() + "?x-image-process=style/idcard";
            x.image().bind(ivBack, ServerSetting.map(picFmPath), getImageOpthions());
            //点击查看大图
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PicSmShowDialog dialog = new PicSmShowDialog(DriverInfoAct.this, driverInfoBean.getLicencePhotoBack());
                    dialog.show();
                }
            });
        }
    }


    /**
     * The release pairs with CameraNativeHelper.init in onCreate.
     */
    @Override
    protected void onDestroy() {
        // 释放本地质量控制模型
        CameraNativeHelper.release();
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; it reloads from the server in the current mode and skips the
     * cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent updateEvent) {
        if (isTeamDriver) {
            getDriverDriverCardInformation(driverId);
        } else {
            getDriverInfo();
        }
    }

    /**
     * 获取驾驶人信息
     */
    private void getDriverInfo() {
        // Every outcome stops the refresh animation and hides the progress dialog, whether they
        // were started by a pull or by fetchInfo.
        com.melsaza.http.manager.DriverManager.getDriverManager().getDriverInfo(new ResultCallback<ResultBean<DriverInfoBean>>() {

            @Override

            public void onError(int status, String e) {
                refreshLayout.finishRefresh();
                dismissProgress();
            }

            @Override
            public void onResponse(ResultBean<DriverInfoBean> response) {
                refreshLayout.finishRefresh();
                dismissProgress();
                refreshLayout.finishRefresh();
                dismissProgress();
                DriverInfoBean driverInfoBean = response.getData();
                bindView(driverInfoBean);
                // The cache is overwritten only after a successful own-driver fetch, which is what
                // fetchInfo later reads.
                CacheUtile.cacheData(CACHE_TAG, GsonUtils.bean2Json(response.getData()));
            }

            @Override
            public void onTokenError() {
                refreshLayout.finishRefresh();
                dismissProgress();
                // On a token error the driver is signed out locally, the sign-in screen opens and
                // this screen closes.
                DriverManager.signOut(getApplicationContext());
                startActivity(new Intent(DriverInfoAct.this, SignInActivity.class));
                finish();
            }
        });
    }

    /**
     * 运营经理-获取驾驶人驾驶证信息
     *
     * @param driver_id
     */
    public void getDriverDriverCardInformation(String driver_id) {
        // Team-driver request for the driver id it is given.
        TeamManager.getTeamManager().getDriverDriverCardInformation(driver_id, new ResultCallback<ResultBean<DriverInfoBean>>() {
            @Override
            public void onError(int status, String e) {
                refreshLayout.finishRefresh();
                dismissProgress();
            }

            @Override
            public void onResponse(ResultBean<DriverInfoBean> response) {
                refreshLayout.finishRefresh();
                dismissProgress();
                refreshLayout.finishRefresh();
                dismissProgress();
                DriverInfoBean driverInfoBean = response.getData();
                // Nothing is cached here, so CACHE_TAG only ever holds the signed-in driver's
                // data.
                bindView(driverInfoBean);
            }

            @Override
            public void onTokenError() {
                // Unlike own mode, this does not sign out; it shows a dialog and goes to login
                // only when the user confirms.
                refreshLayout.finishRefresh();
                dismissProgress();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(DriverInfoAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }
}
