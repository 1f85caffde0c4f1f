/*
 * Shows the administrator home screen. On creation it reads the stored login user JSON to fill the
 * name label and remember the login type and role. It then builds a two-column grid of three
 * entries and asks the server whether a forced app update is needed. The third grid entry loads
 * the bound accounts into a dialog whose select, add and unbind actions lead to switchUser, the
 * bind screen or getUnBind; all three are refused when the login type is "1". switchUser stores
 * the returned user, resets the push alias and tags, and opens the home screen for the new role,
 * while logging out clears the session and push registration and returns to sign-in.
 */
package com.melsaza.system;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.reflect.TypeToken;
import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.activity.BindUserAct;
import com.melsaza.activity.DownLoadApkAct;
import com.melsaza.activity.MainNewActivity;
import com.melsaza.activity.SignInActivity;
import com.melsaza.activity.WebViewAct;
import com.melsaza.adapter.TeamMainGridAdapter;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.LoginUserBean;
import com.melsaza.bean.Result;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.SectionBean;
import com.melsaza.bean.UpdateVersionBean;
import com.melsaza.bean.UsersAndDriversBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.station.NewStationMainAct;
import com.melsaza.station.TechnicianMainAct;
import com.melsaza.team.ManagementMainAct;
import com.melsaza.utils.DriverUtils;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.utils.NotificationUtil;
import com.melsaza.utils.SpUserUtil;
import com.melsaza.widget.dialog.DialogHelper;
import com.melsaza.widget.dialog.SwitchUserLoginDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 说明：管理员主界面
 */
public class SystemMainAct extends BaseActivity {

    /**
     * Sequence number passed to each JPush alias and tag call in this class, both when setting and
     * when deleting.
     */
    public static final int DEFAULT_SEQUENCE = 1; // 通知发送顺序， 默认 1
    @BindView(R.id.grid_recyclerView)
    RecyclerView grid_recyclerView;

    /**
     * Grid adapter, recreated on each initGrid call with the fixed three-entry section list.
     */
    TeamMainGridAdapter adapter;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    /**
     * Set in onCreate from the stored user and left null when no login type is stored; initGrid
     * hands this value to the grid listener, and "1" there blocks switching, binding and unbinding
     * in the account dialog.
     */
    private String loginType;
    /**
     * Role as text, built by concatenation, so a stored role of 3 becomes "3"; it stays null when
     * no stored user can be read and is then sent that way to the version check.
     */
    private String role;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_system_main;
    }

    // 启动这个Activity的入口方法
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SystemMainAct.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注意：一般在某个的activity的生命周期里面再添加
        JAnalyticsInterface.onPageStart(this, "管理员主界面");
        // If the stored JSON is empty or does not parse, the name label keeps its layout text and
        // both loginType and role remain null.
        String loginUserBeanString = SpUserUtil.getLoginUser();
        if (!TextUtils.isEmpty(loginUserBeanString)) {
            LoginUserBean loginUserBean = GsonUtils.json2Bean(loginUserBeanString, LoginUserBean.class);
            if (loginUserBean != null) {
                if (!TextUtils.isEmpty(loginUserBean.getName())) {
                    tvName.setText(loginUserBean.getName());
                }
                if (!TextUtils.isEmpty(loginUserBean.getLogin_type())) {
                    loginType = loginUserBean.getLogin_type();
                }
                // getRole is compared as a number elsewhere, so the concatenation turns it into
                // the string the version check expects.
                role = "" + loginUserBean.getRole();
            }
        }
        // The listener captures loginType as passed here, so this call must follow the parsing
        // above; later changes to the field do not reach the grid.
        initGrid(loginType);
        //4.4及以上通知栏开启提示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The continuation callback is empty, so nothing further happens after the
            // notification-settings prompt.
            NotificationUtil.OpenNotificationSetting(SystemMainAct.this, new NotificationUtil.OnNextLitener() {
                @Override
                public void onNext() {
                }
            });
        }
        //获取App当前versionname
        String appVersion = DriverUtils.getVersion();
        // Runs on every creation with platform "android", the current version name and the role
        // read above.
        postCheckVersion("android", appVersion, role);
    }

    /**
     * Positions 0, 1 and 2 of this list correspond to the switch cases below, so reordering or
     * inserting entries means updating the cases to match.
     */
    private void initGrid(final String loginType) {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        List<SectionBean> list = Arrays.asList(
                new SectionBean(R.mipmap.company_management, getResources().getString(R.string.company_management)),
                new SectionBean(R.mipmap.station_network, getResources().getString(R.string.station_network)),
                new SectionBean(R.mipmap.change_user, getResources().getString(R.string.change_account)));
        adapter = new TeamMainGridAdapter(this, list);

        grid_recyclerView.setLayoutManager(layoutManager);
        grid_recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Only positions 0 to 2 exist; any other position falls through the switch and
                // does nothing.
                switch (postion) {
                    case 0://公司管理
                        CompanyManagementAct.actionStart(SystemMainAct.this);
                        break;
                    case 1://服务网点
                        ServiceNetworkAct.actionStart(SystemMainAct.this);
                        break;
                    case 2://切换登录账号
                        getUsers(loginType);
                        break;
                }

            }

            @Override
            public void onItemLongClick(View view, int postion) {
                //长按不需要做任何事情
            }
        });
    }

    /**
     * 获取用户
     */
    public void getUsers(String loginType) {
        showProgress(getResources().getString(R.string.date_loading));
        DriverManager.getDriverManager().getUsers(new ResultCallback<ResultBean<List<UsersAndDriversBean>>>() {
            @Override
            public void onError(int status, final String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(SystemMainAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<List<UsersAndDriversBean>> response) {
                dismissProgress();
                // A missing response or data list ends silently with no message, unlike an empty
                // list, which prompts the user to bind an account.
                if (response == null || response.getData() == null) {
                    return;
                }
                final List<UsersAndDriversBean> bindUserBeanList = response.getData();
                if (bindUserBeanList != null && bindUserBeanList.size() > 0) {
                    // The full stored user is reread because the dialog takes the whole
                    // LoginUserBean; if it cannot be read, no dialog is built.
                    String loginUserBeanString = SpUserUtil.getLoginUser();
                    if (!TextUtils.isEmpty(loginUserBeanString)) {
                        LoginUserBean loginUserBean = GsonUtils.json2Bean(loginUserBeanString, LoginUserBean.class);
                        if (loginUserBean != null) {
                            SwitchUserLoginDialog switchUserLoginDialog = new SwitchUserLoginDialog(SystemMainAct.this, loginUserBean, bindUserBeanList);
                            switchUserLoginDialog.setOnSelectClickListener(new SwitchUserLoginDialog.OnItemSelectClickListener() {
                                @Override
                                public void onclick(int posion) {
                                    // The dialog reports a position into bindUserBeanList, the
                                    // same list it was built with, so its id and type are used for
                                    // the switch.
                                    if ("1".equals(loginType)) {//密码登录
                                        MyToastUtils.showShortToast(SystemMainAct.this, getResources().getString(R.string.password_login_change_account));
                                        return;
                                    }
                                    switchUser(bindUserBeanList.get(posion).getId(), bindUserBeanList.get(posion).getType());
                                }
                            });
                            switchUserLoginDialog.setOnAddUserClick(new SwitchUserLoginDialog.OnAddUserClickListener() {
                                @Override
                                public void onAddUserClick() {
                                    if ("1".equals(loginType)) {
                                        MyToastUtils.showShortToast(SystemMainAct.this, getResources().getString(R.string.password_login_binding_account));
                                        return;
                                    }
                                    // Adding an account opens the bind screen instead of calling
                                    // the server from here.
                                    BindUserAct.actionStart(SystemMainAct.this, "2", 1, "");
                                }
                            });
                            switchUserLoginDialog.setUnBindClick(new SwitchUserLoginDialog.OnUnBindClickListener() {
                                @Override
                                public void onUnBindClickListen(int posion) {
                                    if ("1".equals(loginType)) {
                                        MyToastUtils.showShortToast(SystemMainAct.this, getResources().getString(R.string.password_login_unbinding_account));
                                        return;
                                    }
                                    // Unbinding uses the id and type of the chosen list entry;
                                    // getUnBind later compares that id with the current user.
                                    getUnBind(bindUserBeanList.get(posion).getId(), bindUserBeanList.get(posion).getType());
                                }
                            });
                        }
                    }
                } else {
                    MyToastUtils.showShortToast(SystemMainAct.this, getResources().getString(R.string.binding_account));
                }
            }

            @Override
            public void onTokenError() {
                dismissProgress();
            }
        });
    }

    /**
     * Both views are routed here and told apart by id; logout first asks for confirmation, and
     * only the confirm button calls doLoginOut.
     */
    @OnClick({R.id.tvLoginOut, R.id.tvAgreement})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.tvLoginOut://退出登录
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        doLoginOut();
                    }
                }, getResources().getString(R.string.prompt), getResources().getString(R.string.determine_login_out));
                break;
            case R.id.tvAgreement:// 服务条款
                WebViewAct.actionStart(SystemMainAct.this, "1");
                break;
        }
    }


    /**
     * 退出登录
     */
    private void doLoginOut() {
        // A plain error only shows the message and keeps the user signed in; both a server success
        // and a token error clear the local session, remove the push alias and a tag, then open
        // sign-in and finish this screen.
        DriverManager.getDriverManager().doLogOut(new ResultCallback<ResultBean<Object>>() {
            @Override
            public void onError(int status, String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(SystemMainAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<Object> response) {
                com.melsaza.driver.DriverManager.signOut(SystemMainAct.this);
                JPushInterface.deleteAlias(SystemMainAct.this, DEFAULT_SEQUENCE);
                // managerTag is the same tag switchUser sets for role 1.
                Set<String> setString = new HashSet<String>();
                setString.add("managerTag");
                JPushInterface.deleteTags(SystemMainAct.this, DEFAULT_SEQUENCE, setString);
                startActivity(new Intent(SystemMainAct.this, SignInActivity.class));
                finish();
            }

            @Override
            public void onTokenError() {
                com.melsaza.driver.DriverManager.signOut(SystemMainAct.this);
                JPushInterface.deleteAlias(SystemMainAct.this, DEFAULT_SEQUENCE);
                Set<String> setString = new HashSet<String>();
                setString.add("technicianTag");
                JPushInterface.deleteTags(SystemMainAct.this, DEFAULT_SEQUENCE, setString);
                startActivity(new Intent(SystemMainAct.this, SignInActivity.class));
                finish();
            }
        });
    }

    /**
     * Uses the same page name as onPageStart in onCreate so the two analytics calls pair up.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //统计页面
        JAnalyticsInterface.onPageEnd(this, "管理员主界面");
    }


    /**
     * 检测APP版本号
     */
    public void postCheckVersion(String os_type, String app_version, String role) {
        // Progress is dismissed in each callback; a token error also shows a prompt whose confirm
        // button opens the login screen.
        showProgress(getResources().getString(R.string.date_loading));
        DriverManager.getDriverManager().postCheckVersion(os_type, app_version, role, new ResultCallback<ResultBean<UpdateVersionBean>>() {

            @Override
            public void onError(int status, final String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(SystemMainAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<UpdateVersionBean> response) {
                dismissProgress();
                if (response.getData() != null) {
                    final UpdateVersionBean updateVersionBean = response.getData();
                    // Only a forced update with a non-empty download URL builds the update dialog;
                    // for example, is_force false, or an empty app_url, leaves the screen
                    // unchanged.
                    if (updateVersionBean.isIs_force() && !TextUtils.isEmpty(updateVersionBean.getApp_url())) {
                        DialogHelper dialogHelper = new DialogHelper(SystemMainAct.this, DialogHelper.UPDATE_APK, updateVersionBean.getTips());
                        dialogHelper.setOnComfirmClickListener(new DialogHelper.OnComfirmClickListener() {
                            @Override
                            public void onclick() {
                                // Confirming hands the download URL to the download screen.
                                DownLoadApkAct.actionStart(SystemMainAct.this, updateVersionBean.getApp_url());
                            }
                        });
                    }
                }
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                IntentUtil.intentLogin(SystemMainAct.this);
                            }
                        }, getResources().getString(R.string.warm_prompt),
                        getResources().getString(R.string.logon_failure));
            }

        });

    }

    /**
     * 切换登录账号
     */
    public void switchUser(final String id, String type) {
        // No progress indicator is shown for this call, and the callback receives raw text rather
        // than a parsed bean.
        DriverManager.getDriverManager().doSwitch(id, type, new ResultCallback<String>() {
            @Override
            public void onError(int status, final String errorMsg) {
                MyToastUtils.showShortToast(SystemMainAct.this, errorMsg);
            }

            @Override
            public void onResponse(final String response) {
                // The TypeToken keeps the generic type so Gson can fill data as a LoginUserBean,
                // not a plain map.
                Result<LoginUserBean> result = GsonUtils.getGson().fromJson(response, new TypeToken<Result<LoginUserBean>>() {
                }.getType());
                // Status "200" means success; a success with no data returns without any message.
                if ("200".equals(result.status)) {
                    LoginUserBean loginUserBean = result.data;
                    if (loginUserBean == null) {
                        return;
                    }
                    MyToastUtils.showShortToast(SystemMainAct.this, getResources().getString(R.string.change_success));
                    // The phone and full user JSON are saved before navigating so the next screen
                    // reads the newly chosen account; the push alias is then set to that phone
                    // number.
                    SpUserUtil.setLoginPhone(loginUserBean.getMobile());
                    //保存一下用户信息
                    SpUserUtil.setLoginUser(GsonUtils.getGson().toJson(result.data));
                    JPushInterface.setAlias(SystemMainAct.this, DEFAULT_SEQUENCE, loginUserBean.getMobile());
                    if (loginUserBean != null) {
                        // Role 0 opens MainNewActivity, 1 ManagementMainAct, 2 NewStationMainAct
                        // and 3 TechnicianMainAct, and each of these finishes this screen; role 4
                        // stays here and only refreshes the name, and any other role stores no
                        // role and stays.
                        if (loginUserBean.getRole() == 0) {
                            Set<String> set = new HashSet<String>();
                            set.add("driverTag");
                            JPushInterface.setTags(SystemMainAct.this, DEFAULT_SEQUENCE, set);
                            SpUserUtil.setRole("0");
                            MainNewActivity.actionStart(SystemMainAct.this);
                            finish();
                        } else if (1 == loginUserBean.getRole()) {
                            Set<String> set = new HashSet<String>();
                            set.add("managerTag");
                            SpUserUtil.setRole("1");
                            JPushInterface.setTags(SystemMainAct.this, DEFAULT_SEQUENCE, set);
                            ManagementMainAct.actionStart(SystemMainAct.this);
                            finish();
                        } else if (2 == loginUserBean.getRole()) {//站点人员，网点人员
                            Set<String> set = new HashSet<String>();
                            set.add("stationTag");
                            SpUserUtil.setRole("2");
                            JPushInterface.setTags(SystemMainAct.this, DEFAULT_SEQUENCE, set);
                            NewStationMainAct.actionStart(SystemMainAct.this);
                            finish();
                        } else if (3 == loginUserBean.getRole()) {//维修工
                            Set<String> set = new HashSet<String>();
                            set.add("technicianTag");
                            SpUserUtil.setRole("3");
                            JPushInterface.setTags(SystemMainAct.this, DEFAULT_SEQUENCE, set);
                            TechnicianMainAct.actionStart(SystemMainAct.this);
                            finish();
                        } else if (4 == loginUserBean.getRole()) {//副管理员
                            Set<String> set = new HashSet<String>();
                            set.add("technicianTag");
                            SpUserUtil.setRole("4");
                            JPushInterface.setTags(SystemMainAct.this, DEFAULT_SEQUENCE, set);
                            if (!TextUtils.isEmpty(loginUserBean.getName())) {
                                tvName.setText(loginUserBean.getName());
                            }
                        }
                    }
                } else if ("400".equals(result.code)) {//token失效
                    MyToastUtils.showShortToast(SystemMainAct.this, "token失效!");
                } else {
                    // Any other status shows the server message.
                    MyToastUtils.showShortToast(SystemMainAct.this, result.message);
                }
            }

            @Override
            public void onTokenError() {

            }
        });
    }

    /**
     * 取消绑定
     */
    public void getUnBind(final String id, String type) {
        // Progress is dismissed in all three callbacks; an error shows its message only when it is
        // not empty.
        showProgress(getResources().getString(R.string.date_loading));
        DriverManager.getDriverManager().doUnBind(id, type, new ResultCallback<ResultBean<UsersAndDriversBean>>() {
            @Override
            public void onError(int status, final String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(SystemMainAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<UsersAndDriversBean> response) {
                dismissProgress();
                // Success is reported before the check below, so the toast appears even when the
                // user is then sent to login.
                MyToastUtils.showShortToast(SystemMainAct.this, getResources().getString(R.string.unbinding_success));
                String loginUserBeanString = SpUserUtil.getLoginUser();
                if (!TextUtils.isEmpty(loginUserBeanString)) {
                    LoginUserBean loginUserBean = GsonUtils.json2Bean(loginUserBeanString, LoginUserBean.class);
                    if (loginUserBean != null) {
                        // The stored numeric user id is turned into text for the comparison, so
                        // userId 57 matches id "57"; unbinding the signed-in account sends the
                        // user to the login screen, while unbinding another account leaves them
                        // here.
                        if (id.equals(loginUserBean.getUserId() + "")) {//取消的是当前登录的用户
                            IntentUtil.intentLogin(SystemMainAct.this);
                        }
                    }

                }
            }

            @Override
            public void onTokenError() {
                dismissProgress();
            }
        });
    }


}
