/*
 * Main screen that hosts three tab fragments in frameHome and switches between them when the
 * bottom view is tapped. onCreate first looks up any fragments the FragmentManager has restored,
 * by tag, then shows tab 0. Fragments are created on first use, added once, and then hidden or
 * shown, never replaced. If a stored login user parses, onCreate also asks the server about the
 * app version and shows a download dialog for forced updates.
 */
package com.melsaza.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.activity.home.tab.HomeServiceFragment;
import com.melsaza.bean.LoginUserBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.UpdateVersionBean;
import com.melsaza.fragment.HomeFrg;
import com.melsaza.fragment.MineFrg;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.utils.DriverUtils;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.utils.SpUserUtil;
import com.melsaza.widget.MainBottomView;
import com.melsaza.widget.dialog.DialogHelper;

public class MainNewActivity extends BaseActivity {


    private FragmentManager manager;
    private MineFrg mineFrg;
    private HomeFrg homeFrg;
    private HomeServiceFragment serviceFragment;

    @BindView(R.id.view_bottom)
    MainBottomView vBottomView;

    public static void actionStart(Context context) {

        Intent intent = new Intent(context, MainNewActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_main_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = getSupportFragmentManager();
        // Reusing fragments restored by tag stops a recreated activity from adding a second copy
        // on top. These tags must match the ones used in selectTabPosition.
        homeFrg = (HomeFrg) manager.findFragmentByTag("homeFrg");
        serviceFragment = (HomeServiceFragment) manager.findFragmentByTag("serviceFragment");
        mineFrg = (MineFrg) manager.findFragmentByTag("mineFrg");
        selectTabPosition(0);
        //底部标签点击
        vBottomView.setOnBottomItemClickListener(new MainBottomView.OnBottomItemClickListener() {
            @Override
            public void onItemClick(int index) {
                selectTabPosition(index);
            }
        });
        //检查版本更新
        String loginUserBeanString = SpUserUtil.getLoginUser();
        // The version check runs only when a login user JSON is stored and parses to a bean.
        // Otherwise it is skipped without any message.
        if (!TextUtils.isEmpty(loginUserBeanString)) {
            LoginUserBean loginUserBean = GsonUtils.json2Bean(loginUserBeanString, LoginUserBean.class);
            if (loginUserBean != null) {
                String appVersion = DriverUtils.getVersion();
                // The role is turned into a String by adding "".
                postCheckVersion("android", appVersion, loginUserBean.getRole() + "");
            }
        }
    }

    /**
     * 选择标签显示不同的界面
     */
    private void selectTabPosition(int position) {
        // Every existing fragment is hidden and then one is added or shown, all in a single
        // transaction. Any other index, such as 1, only hides the fragments.
        FragmentTransaction transaction = manager.beginTransaction();
        hideAllFrg(transaction);
        switch (position) {
            case 0:
                // On the first visit the fragment is created and added with its tag. Later visits
                // just show the kept instance.
                if (homeFrg == null) {
                    homeFrg = new HomeFrg();
                    transaction.add(R.id.frameHome, homeFrg, "homeFrg");
                } else {
                    transaction.show(homeFrg);
                }
                break;
            case 2: //服务
                if (serviceFragment == null) {
                    serviceFragment = HomeServiceFragment.newInstance();
                    transaction.add(R.id.frameHome, serviceFragment, "serviceFragment");
                } else {
                    transaction.show(serviceFragment);
                }
                break;
            case 3:
                if (mineFrg == null) {
                    mineFrg = new MineFrg();
                    transaction.add(R.id.frameHome, mineFrg, "mineFrg");
                } else {
                    transaction.show(mineFrg);
                }
                break;
        }
        // Allowing state loss lets a tab switch commit even after the state has been saved. If the
        // activity is then restored, that switch may be lost.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Fragments not yet created are null, and the null checks leave them out of the transaction.
     */
    private void hideAllFrg(FragmentTransaction transaction) {
        if (homeFrg != null) {
            transaction.hide(homeFrg);
        }
        if (serviceFragment != null) {
            transaction.hide(serviceFragment);
        }
        if (mineFrg != null) {
            transaction.hide(mineFrg);
        }
    }

    /**
     * 检查版本更新
     */
    public void postCheckVersion(String os_type, String app_version, String role) {
        // Every callback path dismisses the progress again.
        showProgress(getResources().getString(R.string.date_loading));
        DriverManager.getDriverManager().postCheckVersion(os_type, app_version, role, new ResultCallback<ResultBean<UpdateVersionBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(MainNewActivity.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<UpdateVersionBean> response) {
                dismissProgress();
                // A dialog appears only for a forced update with a non-empty URL. Confirming opens
                // DownLoadApkAct with that URL. Updates that are not forced show nothing here.
                if (response.getData() != null) {
                    final UpdateVersionBean updateVersionBean = response.getData();
                    if (updateVersionBean.isIs_force()) {
                        if (!TextUtils.isEmpty(updateVersionBean.getApp_url())) {

                            DialogHelper dialogHelper = new DialogHelper(MainNewActivity.this, DialogHelper.UPDATE_APK, updateVersionBean.getTips());
                            dialogHelper.setOnComfirmClickListener(new DialogHelper.OnComfirmClickListener() {
                                @Override
                                public void onclick() {
                                    DownLoadApkAct.actionStart(MainNewActivity.this, updateVersionBean.getApp_url());
                                }
                            });
                        }
                    }
                }
            }


            @Override
            public void onTokenError() {
                dismissProgress();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        //跳转登录

                        IntentUtil.intentLogin(MainNewActivity.this);
                    }
                }, MainNewActivity.this.getResources().getString(R.string.warm_prompt), MainNewActivity.this.getResources().getString(R.string.logon_failure));
            }
        });
    }


}
