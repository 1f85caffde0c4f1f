/*
 * Serves as the home screen for car, driver and order management and for switching the account in
 * use. onCreate reads the stored login user JSON to fill tvName and the loginType and role fields,
 * builds a four-entry grid and sends a version check tagged with role. The grid's last entry calls
 * getUsers, whose dialog leads to switchUser, getUnBind or BindUserAct. switchUser stores the new
 * account and either stays here or opens the home screen for that account's role. getUsers,
 * postCheckVersion and getUnBind show progress and dismiss it in each of their callbacks.
 */
package com.melsaza.team;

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
import com.melsaza.system.SystemMainAct;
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

public class ManagementMainAct extends BaseActivity {

    @BindView(R.id.grid_recyclerView)
    RecyclerView grid_recyclerView;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvName)
    TextView tvName;
    TeamMainGridAdapter adapter;
    /**
     * Set only when the stored user's login_type is non-empty, else null; initGrid reads it once,
     * and it decides whether switching, binding and unbinding are allowed.
     */
    private String loginType;
    /**
     * String form of the stored user's numeric role, so role 1 becomes "1"; it stays null when no
     * user is stored and is sent as-is in the version check.
     */
    private String role;

    public static final int DEFAULT_SEQUENCE = 1;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ManagementMainAct.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_management_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JAnalyticsInterface.onPageStart(this, "管理员主界面");
        // An empty stored value, or a parse that yields null, leaves tvName, loginType and role
        // untouched.
        String str = SpUserUtil.getLoginUser();
        if (!TextUtils.isEmpty(str)) {
            LoginUserBean loginUserBean = GsonUtils.json2Bean(str, LoginUserBean.class);
            if (loginUserBean != null) {
                if (!TextUtils.isEmpty(loginUserBean.getName())) {
                    tvName.setText(loginUserBean.getName());
                }

                if (!TextUtils.isEmpty(loginUserBean.getLogin_type())) {
                    loginType = loginUserBean.getLogin_type();
                }

                role = loginUserBean.getRole() + "";
            }
        }
        // Must run after the stored user is read, because the grid listener captures the loginType
        // value passed here.
        initGrid(loginType);

        // 引导开启通知权限
        if (Build.VERSION.SDK_INT >= 19) {
            // Runs only on API 19 and above; the callback given here is empty, so nothing follows
            // the prompt.
            NotificationUtil.OpenNotificationSetting(this, () -> { });
        }

        // 更新版本
        String appVersion = DriverUtils.getVersion();
        // role can still be null here when no stored user was found.
        postCheckVersion("android", appVersion, role);
    }


    private void initGrid(String loginType) {
        // Two columns, so the four sections below form two rows; their order in the list fixes
        // positions 0 to 3 used in the click switch.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        List<SectionBean> list = Arrays.asList(
                new SectionBean(R.drawable.cheliang, getResources().getString(R.string.title_car_management)),
                new SectionBean(R.drawable.siji, getResources().getString(R.string.title_driver_management)),
                new SectionBean(R.drawable.gongdan, getResources().getString(R.string.title_order_management)),
                new SectionBean(R.mipmap.change_user, getResources().getString(R.string.change_account))
        );

        adapter = new TeamMainGridAdapter(this, list);
        grid_recyclerView.setLayoutManager(layoutManager);
        grid_recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 3 uses the loginType captured from onCreate; a later switchUser does
                // not change it.
                switch (position) {
                    case 0:
                        CarManagementAct.actionStart(ManagementMainAct.this);
                        break;
                    case 1:
                        DriverManagementAct.actionStart(ManagementMainAct.this);
                        break;
                    case 2:
                        NewOrderManagementAct.actionStart(ManagementMainAct.this);
                        break;
                    case 3:
                        getUsers(loginType);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }


    /**
     * 获取已绑定的用户
     */
    public void getUsers(String loginType) {
        // Shown before the request; onError, onResponse and onTokenError all dismiss it.
        showProgress(getResources().getString(R.string.date_loading));
        DriverManager.getDriverManager().getUsers(new ResultCallback<ResultBean<List<UsersAndDriversBean>>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(ManagementMainAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<List<UsersAndDriversBean>> response) {
                dismissProgress();
                // A null response or null data ends silently after the progress is dismissed; only
                // a non-null empty list gives the binding_account toast.
                if (response != null && response.getData() != null) {
                    List<UsersAndDriversBean> bindUserBeanList = response.getData();
                    if (bindUserBeanList != null && bindUserBeanList.size() > 0) {
                        // Re-reads the stored user rather than the fields, so the dialog gets the
                        // current LoginUserBean; if none is stored, no dialog is built.
                        String str = SpUserUtil.getLoginUser();
                        if (!TextUtils.isEmpty(str)) {
                            LoginUserBean loginUserBean = GsonUtils.json2Bean(str, LoginUserBean.class);
                            if (loginUserBean != null) {
                                SwitchUserLoginDialog switchUserLoginDialog = new SwitchUserLoginDialog(ManagementMainAct.this, loginUserBean, bindUserBeanList);
                                switchUserLoginDialog.setOnSelectClickListener(new SwitchUserLoginDialog.OnItemSelectClickListener() {
                                    @Override
                                    public void onclick(int position) {
                                        // When loginType is "1", each of the three dialog actions
                                        // only shows a toast; otherwise position indexes
                                        // bindUserBeanList to pick the account's id and type.
                                        if ("1".equals(loginType)) {
                                            MyToastUtils.showShortToast(ManagementMainAct.this, getResources().getString(R.string.password_login_change_account));
                                        } else {
                                            switchUser(bindUserBeanList.get(position).getId(), bindUserBeanList.get(position).getType());
                                        }
                                    }
                                });

                                switchUserLoginDialog.setOnAddUserClick(new SwitchUserLoginDialog.OnAddUserClickListener() {
                                    @Override
                                    public void onAddUserClick() {
                                        if ("1".equals(loginType)) {
                                            MyToastUtils.showShortToast(ManagementMainAct.this, getResources().getString(R.string.password_login_binding_account));
                                        } else {
                                            BindUserAct.actionStart(ManagementMainAct.this, "2", 1, "");
                                        }
                                    }
                                });

                                switchUserLoginDialog.setUnBindClick(new SwitchUserLoginDialog.OnUnBindClickListener() {
                                    @Override
                                    public void onUnBindClickListen(int position) {
                                        if ("1".equals(loginType)) {
                                            MyToastUtils.showShortToast(ManagementMainAct.this, getResources().getString(R.string.password_login_unbinding_account));
                                        } else {
                                            getUnBind(bindUserBeanList.get(position).getId(), bindUserBeanList.get(position).getType());
                                        }
                                    }
                                });

                            }
                        }
                    } else {
                        MyToastUtils.showShortToast(ManagementMainAct.this, getResources().getString(R.string.binding_account));
                    }
                }
            }

            @Override
            public void onTokenError() {
                dismissProgress();
            }
        });
    }

    @OnClick({R.id.tvLoginOut, R.id.tvAgreement})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.tvAgreement:
                WebViewAct.actionStart(this, "1");
                break;
            case R.id.tvLoginOut:
                // The logout request is sent only after the user confirms the prompt.
                showDialogWithMessage(sweetAlertDialog -> doLoginOut(), getResources().getString(R.string.prompt), getResources().getString(R.string.determine_login_out));
                break;
            default:
                break;
        }
    }

    private void doLoginOut() {
        // The session is ended on success or token error; on error only the message is shown, and
        // the user stays signed in on this screen.
        DriverManager.getDriverManager().doLogOut(new ResultCallback<ResultBean<Object>>() {
            @Override
            public void onError(int status, String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(ManagementMainAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<Object> response) {
                // Runs for any successful response without looking at its content.
                com.melsaza.driver.DriverManager.signOut(ManagementMainAct.this);
                JPushInterface.deleteAlias(ManagementMainAct.this, 1);
                Set<String> setString = new HashSet<>();
                setString.add("managerTag");
                JPushInterface.deleteTags(ManagementMainAct.this, 1, setString);

                startActivity(new Intent(ManagementMainAct.this, SignInActivity.class));
                finish();
            }

            @Override
            public void onTokenError() {
                // Clears the local session, removes the push alias and managerTag as onResponse
                // does, and returns to sign-in.
                com.melsaza.driver.DriverManager.signOut(ManagementMainAct.this);
                JPushInterface.deleteAlias(ManagementMainAct.this, 1);
                Set<String> setString = new HashSet<>();
                setString.add("managerTag");
                JPushInterface.deleteTags(ManagementMainAct.this, 1, setString);
                startActivity(new Intent(ManagementMainAct.this, SignInActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the page timing opened in onCreate, so the page name must match the one passed to
        // onPageStart.
        JAnalyticsInterface.onPageEnd(this, "管理员主界面");
    }

    /**
     * 获取版本更新
     */
    public void postCheckVersion(String os_type, String app_version, String role) {
        // Shown during onCreate; each callback dismisses it.
        showProgress(getResources().getString(R.string.date_loading));

        DriverManager.getDriverManager().postCheckVersion(os_type, app_version, role, new ResultCallback<ResultBean<UpdateVersionBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(ManagementMainAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<UpdateVersionBean> response) {
                dismissProgress();

                // Only a forced update with a non-empty app_url builds the update dialog; a
                // non-forced update or missing data leaves the screen as is.
                if (response.getData() != null) {
                    UpdateVersionBean updateVersionBean = response.getData();
                    if (updateVersionBean.isIs_force() && !TextUtils.isEmpty(updateVersionBean.getApp_url())) {
                        DialogHelper dialogHelper = new DialogHelper(ManagementMainAct.this, DialogHelper.UPDATE_APK, updateVersionBean.getTips());
                        dialogHelper.setOnComfirmClickListener(new DialogHelper.OnComfirmClickListener() {
                            @Override
                            public void onclick() {
                                // Confirming opens DownLoadApkAct with the download URL taken from
                                // the response.
                                DownLoadApkAct.actionStart(ManagementMainAct.this, updateVersionBean.getApp_url());
                            }
                        });
                    }
                }
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                // An expired token during the version check shows a prompt, and confirming it goes
                // to login through IntentUtil.
                showDialogWithMessage(sweetAlertDialog -> IntentUtil.intentLogin(ManagementMainAct.this), getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * 切换账号
     */
    public void switchUser(String id, String type) {
        // No progress is shown for the switch; onTokenError does nothing, and onError toasts
        // errorMsg without checking for empty.
        DriverManager.getDriverManager().doSwitch(id, type, new ResultCallback<String>() {
            @Override
            public void onError(int status, String errorMsg) {
                MyToastUtils.showShortToast(ManagementMainAct.this, errorMsg);
            }

            @Override
            public void onResponse(String response) {
                // The callback gets the raw body, which is parsed here into Result<LoginUserBean>
                // through a TypeToken so the generic type is kept.
                Result<LoginUserBean> result = GsonUtils.getGson().fromJson(response, new TypeToken<Result<LoginUserBean>>() {
                }.getType());
                // Success is read from status, the token case from code, and any other outcome
                // shows result.message.
                if ("200".equals(result.status)) {
                    LoginUserBean loginUserBean = result.data;
                    if (loginUserBean != null) {
                        MyToastUtils.showShortToast(ManagementMainAct.this, getResources().getString(R.string.change_success));
                        // Saves the new account's phone and full JSON, so later reads of the
                        // stored user, as in getUsers and getUnBind, see the new account.
                        SpUserUtil.setLoginPhone(loginUserBean.getMobile());
                        SpUserUtil.setLoginUser(GsonUtils.getGson().toJson(result.data));

                        // The push alias becomes the new account's mobile number before the
                        // role-specific tag is set.
                        JPushInterface.setAlias(ManagementMainAct.this, 1, loginUserBean.getMobile()); // 设置别名
                        // Each role sets its push tag and stored role string, then opens its home
                        // and finishes: 0 driverTag to MainNewActivity, 2 stationTag to
                        // NewStationMainAct, 3 technicianTag to TechnicianMainAct, 4 technicianTag
                        // to SystemMainAct. Any other role keeps the stored user and alias, sets
                        // no tag and stays here.
                        if (loginUserBean.getRole() == 0) {//司机
                            Set<String> setString = new HashSet<>();
                            setString.add("driverTag");
                            JPushInterface.setTags(ManagementMainAct.this, 1, setString);
                            SpUserUtil.setRole("0");
                            MainNewActivity.actionStart(ManagementMainAct.this);
                            finish();
                        } else if (1 == loginUserBean.getRole()) { // 管理员
                            // Role 1 stays on this screen; only tvName is refreshed, and the
                            // loginType and role fields keep their onCreate values.
                            Set<String> setString = new HashSet<>();
                            setString.add("managerTag");
                            SpUserUtil.setRole("1");
                            JPushInterface.setTags(ManagementMainAct.this, 1, setString);
                            if (!TextUtils.isEmpty(loginUserBean.getName())) {
                                tvName.setText(loginUserBean.getName());
                            }

                        } else if (2 == loginUserBean.getRole()) {//服务站
                            Set<String> setString = new HashSet<>();
                            setString.add("stationTag");
                            SpUserUtil.setRole("2");
                            JPushInterface.setTags(ManagementMainAct.this, 1, setString);
                            NewStationMainAct.actionStart(ManagementMainAct.this);
                            finish();
                        } else if (3 == loginUserBean.getRole()) {//技师
                            Set<String> setString = new HashSet<>();
                            setString.add("technicianTag");
                            SpUserUtil.setRole("3");
                            JPushInterface.setTags(ManagementMainAct.this, 1, setString);
                            TechnicianMainAct.actionStart(ManagementMainAct.this);
                            finish();
                        } else if (4 == loginUserBean.getRole()) {
                            Set<String> setString = new HashSet<>();
                            setString.add("technicianTag");
                            SpUserUtil.setRole("4");
                            JPushInterface.setTags(ManagementMainAct.this, 1, setString);
                            SystemMainAct.actionStart(ManagementMainAct.this);
                            finish();
                        }
                    }

                } else if ("400".equals(result.code)) {
                    MyToastUtils.showShortToast(ManagementMainAct.this, "token失效!");
                } else {
                    MyToastUtils.showShortToast(ManagementMainAct.this, result.message);
                }
            }

            @Override
            public void onTokenError() {

            }
        });
    }

    /**
     * Unbinds one account by id and type; on success, if that id is the stored user's, the app
     * returns to login.
     */
    public void getUnBind(String id, String type) {
        showProgress(getResources().getString(R.string.date_loading));
        DriverManager.getDriverManager().doUnBind(id, type, new ResultCallback<ResultBean<UsersAndDriversBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(ManagementMainAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<UsersAndDriversBean> response) {
                dismissProgress();
                // The success toast appears before the current-account check, whatever the
                // response holds.
                MyToastUtils.showShortToast(ManagementMainAct.this, getResources().getString(R.string.unbinding_success));

                // 解绑的是当前账号时重新登录
                String str = SpUserUtil.getLoginUser();
                if (!TextUtils.isEmpty(str)) {
                    LoginUserBean loginUserBean = GsonUtils.json2Bean(str, LoginUserBean.class);
                    // userId is turned into a string for the comparison, so userId 42 matches id
                    // "42"; a mismatch leaves this screen as is.
                    if (loginUserBean != null && id.equals(loginUserBean.getUserId() + "")) {
                        IntentUtil.intentLogin(ManagementMainAct.this);
                    }
                }

            }

            @Override
            public void onTokenError() {
                // On token error only the progress is dismissed, with no message shown.
                dismissProgress();

            }
        });
    }

}
