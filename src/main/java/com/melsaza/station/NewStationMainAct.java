/*
 * Hosts the station home screen, with a main fragment in one container and a settings fragment
 * inside a side drawer. On a fresh start both fragments are added; on recreation, the ones the
 * fragment manager restored are looked up instead. Each resume wires the main fragment's header
 * image to open the drawer. Creation also calls the notification-settings helper on newer Android
 * versions. When a logged-in user is stored, it runs a version check that can show a forced-update
 * dialog leading to an APK download screen.
 */
package com.melsaza.station;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.activity.DownLoadApkAct;
import com.melsaza.bean.LoginUserBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.UpdateVersionBean;
import com.melsaza.fragment.NewStationMainFrg;
import com.melsaza.fragment.StationSetFrg;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.utils.DriverUtils;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.utils.NotificationUtil;
import com.melsaza.utils.SpUserUtil;
import com.melsaza.widget.HeaderStationTitleView;
import com.melsaza.widget.dialog.DialogHelper;

public class NewStationMainAct extends BaseActivity {


    /**
     * Kept so that onResume can reach the header view of the main fragment.
     */
    private NewStationMainFrg newStationMainFrg;
    private StationSetFrg stationSetFrg;

    @BindView(R.id.activity_home)
    DrawerLayout mActivityHome;
    @BindView(R.id.fragStationSet)
    FrameLayout fragStationSet;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_new_station_main;
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, NewStationMainAct.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment manager restores fragments on recreation, so adding them again would stack
        // duplicates; instead they are fetched by container id.
        if (savedInstanceState == null) {
            newStationMainFrg = new NewStationMainFrg();
            getSupportFragmentManager().beginTransaction().add(R.id.fragNewMain, newStationMainFrg).commit();
            stationSetFrg = new StationSetFrg();
            getSupportFragmentManager().beginTransaction().add(R.id.fragStationSet, stationSetFrg).commit();
        } else {
            newStationMainFrg = (NewStationMainFrg) getSupportFragmentManager().findFragmentById(R.id.fragNewMain);
            stationSetFrg = (StationSetFrg) getSupportFragmentManager().findFragmentById(R.id.fragStationSet);
        }
        // Registered here and removed in onDestroy.
        mActivityHome.addDrawerListener(mSimpleDrawerListener);


        // The notification-settings helper is only called on API 19 and above, and its next
        // callback does nothing here.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            NotificationUtil.OpenNotificationSetting(this, new NotificationUtil.OnNextLitener() {
                @Override
                public void onNext() {

                }
            });
        }

        // The version check needs the user's role, so it runs only when stored login JSON exists
        // and parses into a user; otherwise no check is made.
        String bean = SpUserUtil.getLoginUser();
        if (!TextUtils.isEmpty(bean)) {
            LoginUserBean userBean = GsonUtils.json2Bean(bean, LoginUserBean.class);
            if (userBean != null) {
                String versionName = DriverUtils.getVersion();
                // The role is sent as text; for example, a role of 3 becomes "3".
                postCheckVersion("android", versionName, userBean.getRole() + "");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerOpened(View view) {
            // Making the open drawer view clickable lets it take touches itself, so taps on the
            // panel do not reach the main content behind it.
            view.setClickable(true);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The header view can be null, and then no listener is set. Otherwise, tapping the header
        // image opens the drawer that holds the settings fragment.
        if (newStationMainFrg.headerStationTitleView != null) {
            newStationMainFrg.headerStationTitleView.setHeaderImageViewListen(new HeaderStationTitleView.HeaderImageViewListener() {
                @Override
                public void setHeaderImageViewListen() {
                    mActivityHome.openDrawer(fragStationSet);

                }
            });
        }
    }

    /***
     * @Description 检测app版本更新
     */
    public void postCheckVersion(String os_type, String app_version, String role) {

        // The progress dialog is dismissed in every callback branch.
        showProgress(getResources().getString(R.string.date_loading));
        DriverManager.getDriverManager()
                .postCheckVersion(os_type, app_version, role, new ResultCallback<ResultBean<UpdateVersionBean>>() {
                    @Override
                    public void onError(int status, String errorMsg) {
                        dismissProgress();
                        // Errors with an empty message are dropped without a toast.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            MyToastUtils.showShortToast(NewStationMainAct.this, errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(ResultBean<UpdateVersionBean> response) {
                        dismissProgress();
                        // Only a forced update with a non-empty download URL shows the dialog; a
                        // response with no data, or a non-forced update, does nothing.
                        if (response.getData() != null) {
                            final UpdateVersionBean updateVersionBean = response.getData();
                            if (updateVersionBean.isIs_force()) {
                                if (!TextUtils.isEmpty(updateVersionBean.getApp_url())) {
                                    DialogHelper dialogHelper = new DialogHelper(NewStationMainAct.this, DialogHelper.UPDATE_APK, updateVersionBean.getTips());
                                    dialogHelper.setOnComfirmClickListener(new DialogHelper.OnComfirmClickListener() {
                                        @Override
                                        public void onclick() {
                                            // Confirming opens the download screen with the APK
                                            // URL from the response.
                                            DownLoadApkAct.actionStart(NewStationMainAct.this, updateVersionBean.getApp_url());
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void onTokenError() {
                        dismissProgress();
                        // An expired login shows a prompt whose button leads to the login screen.
                        showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                IntentUtil.intentLogin(NewStationMainAct.this);
                            }
                        }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onCreate.
        mActivityHome.removeDrawerListener(mSimpleDrawerListener);
    }
}
