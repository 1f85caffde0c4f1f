/*
 * Shows the service-station settings screen: the signed-in name, entry points to orders and parts
 * management, account switching, binding and unbinding, and sign-out. initData reads the login
 * user once and keeps its login type in a field, which later gates the account actions. Changing
 * account goes through three server calls chained by callbacks: getUsers fills a
 * SwitchUserLoginDialog, whose listeners call switchUser or getUnBind. switchUser rewrites the
 * stored login user, role and push alias and tags, then either restarts into another main screen
 * or stays here and refreshes. Sign-out asks for confirmation, then calls the server and clears
 * local login and push state.
 */
package com.melsaza.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.reflect.TypeToken;
import com.melsaza.R;
import com.melsaza.activity.BindUserAct;
import com.melsaza.activity.MainNewActivity;
import com.melsaza.activity.SignInActivity;
import com.melsaza.base.BaseFrg;
import com.melsaza.bean.LoginUserBean;
import com.melsaza.bean.Result;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.UsersAndDriversBean;
import com.melsaza.event.NewStationMainFrgRefreshEvent;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.station.PartsListAct;
import com.melsaza.station.ServiceStationAct;
import com.melsaza.station.TechnicianMainAct;
import com.melsaza.system.SystemMainAct;
import com.melsaza.team.ManagementMainAct;
import com.melsaza.utils.DriverUtils;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.utils.SpUserUtil;
import com.melsaza.widget.dialog.SwitchUserLoginDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class StationSetFrg extends BaseFrg {

    public static final int DEFAULT_SEQUENCE = 1;

    @BindView(R.id.rlMyOrder)
    public RelativeLayout rlMyOrder;

    @BindView(R.id.tvName)
    TextView tvName;


    /**
     * Filled only by initData and only when the stored login type is non-empty; otherwise it stays
     * null, and since "1".equals(null) is false, every account action is then allowed.
     */
    private String loginType;


    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_station_set, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // If no login user is stored, the name label keeps its layout text and loginType stays
        // null.
        LoginUserBean loginUserBean = DriverUtils.getLoginUser();
        if (loginUserBean != null) {
            //登录名
            if (!TextUtils.isEmpty(loginUserBean.getName())) {
                tvName.setText(loginUserBean.getName());
            }
            if (!TextUtils.isEmpty(loginUserBean.getLogin_type())) {
                loginType = loginUserBean.getLogin_type();
            }
        }
    }

    /**
     * Each of the four ids is wired to this method through the view binding, so every branch of
     * the switch must match one of these ids.
     */
    @OnClick({R.id.rlPartManagement, R.id.tvLoginOut, R.id.rlMyOrder,R.id.rlChangeAccount})
    public void clickEnter(View view) {

        switch (view.getId()) {
            case R.id.rlChangeAccount:
                //切换账号
                getUsers(loginType);
                break;
            case R.id.rlMyOrder:
                ServiceStationAct.actionStart(getActivity());
                break;
            case R.id.rlPartManagement: //配件库管理
                PartsListAct.actionStart(getActivity());
                break;
            case R.id.tvLoginOut:
                // Sign-out runs only from the dialog's confirm button; dismissing the dialog
                // leaves the session untouched.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        doLoginOut();
                    }
                }, getResources().getString(R.string.prompt), getResources().getString(R.string.determine_login_out));
                break;
        }
    }


    /**
     * Shows a progress dialog and fetches the accounts linked to the current login. Every callback
     * branch dismisses the progress first. On success it builds a SwitchUserLoginDialog whose
     * item, add and unbind listeners all check loginType before calling switchUser, BindUserAct or
     * getUnBind.
     */
    public void getUsers(String loginType) {
        showProgress(getResources().getString(R.string.date_loading));
        DriverManager.getDriverManager().getUsers(new ResultCallback<ResultBean<List<UsersAndDriversBean>>>() {
            @Override
            public void onError(int status, final String errorMsg) {
                //请求失败
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(getActivity(), errorMsg);
                }

            }


            @Override
            public void onResponse(final ResultBean<List<UsersAndDriversBean>> response) {
                //请求成功
                dismissProgress();
                // A null response or null data ends silently with no toast; only a non-null but
                // empty list shows the binding_account prompt.
                if (response != null) {
                    if (response.getData() != null) {
                        final List<UsersAndDriversBean> bindUserBeanList = response.getData();
                        if (bindUserBeanList != null && bindUserBeanList.size() > 0) {
                            // The dialog needs the current user, which is re-read from the stored
                            // JSON here rather than through DriverUtils; if the JSON is missing or
                            // does not parse, no dialog and no message appear.
                            String loginUserBeanString = SpUserUtil.getLoginUser();
                            if (!TextUtils.isEmpty(loginUserBeanString)) {
                                LoginUserBean loginUserBean = GsonUtils.json2Bean(loginUserBeanString, LoginUserBean.class);
                                if (loginUserBean != null) {

                                    //已绑定用户
                                    SwitchUserLoginDialog switchUserLoginDialog = new SwitchUserLoginDialog(getActivity(), loginUserBean, bindUserBeanList);
                                    switchUserLoginDialog.setOnSelectClickListener(new SwitchUserLoginDialog.OnItemSelectClickListener() {
                                        @Override
                                        public void onclick(int position) {
                                            //切换账号
                                            if ("1".equals(loginType)) {
                                                MyToastUtils.showShortToast(getActivity(), getResources().getString(R.string.password_login_change_account));
                                            } else {
                                                // position indexes the same list that was handed to
                                                // the dialog, so id and type come from the row the
                                                // user picked.
                                                switchUser(bindUserBeanList.get(position).getId(), bindUserBeanList.get(position).getType());
                                            }

                                        }
                                    });


                                    switchUserLoginDialog.setOnAddUserClick(new SwitchUserLoginDialog.OnAddUserClickListener() {
                                        @Override
                                        public void onAddUserClick() {
                                            //添加帐号
                                            if ("1".equals(loginType)) {
                                                MyToastUtils.showShortToast(getActivity(), getResources().getString(R.string.password_login_binding_account));
                                            } else {
                                                BindUserAct.actionStart(getActivity(), "2", 1, "");
                                            }

                                        }
                                    });
                                    switchUserLoginDialog.setUnBindClick(new SwitchUserLoginDialog.OnUnBindClickListener() {
                                        @Override
                                        public void onUnBindClickListen(int position) {
                                            //解绑帐号
                                            if ("1".equals(loginType)) {
                                                MyToastUtils.showShortToast(getActivity(), getResources().getString(R.string.password_login_unbinding_account));
                                            } else {
                                                getUnBind(bindUserBeanList.get(position).getId(), bindUserBeanList.get(position).getType());
                                            }

                                        }
                                    });

                                }
                            }

                        } else {
                            //未绑定
                            MyToastUtils.showShortToast(getActivity(), getResources().getString(R.string.binding_account));
                        }
                    }

                }

            }


            // On an expired token only the progress is dismissed; no message or sign-in redirect
            // follows.
            @Override
            public void onTokenError() {
                //token失效
                dismissProgress();
            }


        });

    }

    /**
     * ** 切换 * *
     */
    public void switchUser(String id, String type) {

        // No progress dialog is shown for this request. The callback receives the raw JSON string
        // and parses it itself into Result<LoginUserBean>.
        DriverManager.getDriverManager().doSwitch(id, type, new ResultCallback<String>() {
            @Override
            public void onError(int status, final String errorMsg) {
                //请求失败
                MyToastUtils.showShortToast(getActivity(), errorMsg);

            }


            // The suppression covers the generic Result<LoginUserBean> built from the TypeToken
            // type.
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(final String response) {
                //请求成功
                Result<LoginUserBean> result = GsonUtils.getGson().fromJson(response,
                        new TypeToken<Result<LoginUserBean>>() {
                        }.getType());
                // Only status "200" goes on to store the new account; a parse result whose data is
                // null shows nothing.
                if ("200".equals(result.status)) {

                    LoginUserBean loginUserBean = result.data;

                    if (loginUserBean != null) {
                        MyToastUtils.showShortToast(getActivity(), getResources().getString(R.string.change_success));
                        // Phone, then the full user JSON, are saved before the alias is set, so
                        // the next screen reads the switched account from storage.
                        SpUserUtil.setLoginPhone(loginUserBean.getMobile());
                        //状态获取到并保存登录用户信息
                        SpUserUtil.setLoginUser(GsonUtils.getGson().toJson(result.data));
                        // The push alias becomes the new account's mobile number, using sequence
                        // 1.
                        JPushInterface.setAlias(getActivity(), 1, loginUserBean.getMobile());
                        // The role picks the push tag set, the stored role string and the next
                        // screen. Roles 0, 1, 3 and 4 start their main activity and finish this
                        // one. Role 2 stays here. Any other value keeps the saved user and alias
                        // but changes neither role, tags nor screen.
                        if (loginUserBean.getRole() == 0) {
                            Set<String> setString = new HashSet<String>();
                            setString.add("driverTag");
                            JPushInterface.setTags(getActivity(), 1, setString);
                            SpUserUtil.setRole("0");
                            MainNewActivity.actionStart(getActivity());
                            getActivity().finish();
                        } else if (1 == loginUserBean.getRole()) {
                            Set<String> setString = new HashSet<String>();
                            setString.add("managerTag");
                            SpUserUtil.setRole("1");
                            JPushInterface.setTags(getActivity(), 1, setString);
                            ManagementMainAct.actionStart(getActivity());
                            getActivity().finish();
                        } else if (2 == loginUserBean.getRole()) {
                            Set<String> setString = new HashSet<String>();
                            setString.add("stationTag");
                            SpUserUtil.setRole("2");
                            JPushInterface.setTags(getActivity(), 1, setString);
                            // Role 2 keeps this screen, so the name label is refreshed in place
                            // instead of restarting.
                            if (!TextUtils.isEmpty(loginUserBean.getName())) {
                                tvName.setText(loginUserBean.getName());
                            }

                            // Subscribers to NewStationMainFrgRefreshEvent reload for the switched
                            // account, since no new activity is started for role 2.
                            EventBus.getDefault().post(new NewStationMainFrgRefreshEvent());
                        } else if (3 == loginUserBean.getRole()) {
                            Set<String> setString = new HashSet<String>();
                            setString.add("technicianTag");
                            SpUserUtil.setRole("3");
                            JPushInterface.setTags(getActivity(), 1, setString);
                            TechnicianMainAct.actionStart(getActivity());
                            getActivity().finish();
                        } else if (4 == loginUserBean.getRole()) {
                            Set<String> setString = new HashSet<String>();
                            // Roles 3 and 4 both register the "technicianTag" tag, but they store
                            // different role strings and open different screens.
                            setString.add("technicianTag");
                            SpUserUtil.setRole("4");
                            JPushInterface.setTags(getActivity(), 1, setString);
                            SystemMainAct.actionStart(getActivity());
                            getActivity().finish();
                        }


                    }
                } else if ("400".equals(result.code)) {
                    MyToastUtils.showShortToast(getActivity(), "token失效!");
                } else {
                    // Any other outcome shows the server's message text.
                    MyToastUtils.showShortToast(getActivity(), result.message);
                }


            }


            // An expired token during a switch produces no feedback.
            @Override
            public void onTokenError() {

            }


        });

    }

    /**
     * ** 解绑 * *
     */
    public void getUnBind(final String id, String type) {
        // Shows progress, then asks the server to unbind the given account. Every callback branch
        // dismisses the progress first.
        showProgress(getResources().getString(R.string.date_loading));
        DriverManager.getDriverManager().doUnBind(id, type, new ResultCallback<ResultBean<UsersAndDriversBean>>() {
            @Override
            public void onError(int status, final String errorMsg) {
                //请求失败
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(getActivity(), errorMsg);
                }

            }


            @Override
            public void onResponse(final ResultBean<UsersAndDriversBean> response) {
                //请求成功
                dismissProgress();
                // The success toast is shown for any non-error response, without inspecting its
                // body.
                MyToastUtils.showShortToast(getActivity(), getResources().getString(R.string.unbinding_success));
                String loginUserBeanString = SpUserUtil.getLoginUser();
                if (!TextUtils.isEmpty(loginUserBeanString)) {

                    LoginUserBean loginUserBean = GsonUtils.json2Bean(loginUserBeanString, LoginUserBean.class);
                    if (loginUserBean != null) {
                        // Compares the unbound id with the stored user id as text, e.g. userId 57
                        // becomes "57". If they match, the session belongs to the removed account,
                        // so the user is sent to sign in. Unbinding any other account leaves the
                        // session as it is.
                        if (id.equals("" + loginUserBean.getUserId())) {
                            IntentUtil.intentLogin(getActivity());
                        }
                    }
                }

            }


            @Override
            public void onTokenError() {
                //token 失效
                dismissProgress();
            }


        });

    }

    /**
     * 退出登录接口
     */
    private void doLoginOut() {
        // The local session is cleared only after the server answers or reports an expired token;
        // a plain error keeps the user signed in.
        DriverManager.getDriverManager().doLogOut(new ResultCallback<ResultBean<Object>>() {
            @Override
            public void onError(int status, final String errorMsg) {
                // An empty error message shows nothing.
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(getActivity(), errorMsg);
                }
            }

            @Override
            public void onResponse(final ResultBean<Object> response) {
                //清除 token
                com.melsaza.driver.DriverManager.signOut(getActivity());
                // Removes the push alias, then the "stationTag" tag, both with sequence 1, so this
                // device stops receiving pushes for the signed-out account.
                JPushInterface.deleteAlias(getActivity(), 1);
                Set<String> setString = new HashSet<String>();
                setString.add("stationTag");
                JPushInterface.deleteTags(getActivity(), 1, setString);
                // Opens sign-in and finishes the host activity so Back cannot return to the
                // signed-in screens.
                startActivity(new Intent(getActivity(), SignInActivity.class));
                getActivity().finish();


            }

            @Override
            public void onTokenError() {

                // When the token has already expired, the local sign-out runs and the push alias
                // and tags are removed as in onResponse.
                com.melsaza.driver.DriverManager.signOut(getActivity());
                JPushInterface.deleteAlias(getActivity(), 1);
                Set<String> setString = new HashSet<String>();
                setString.add("stationTag");
                JPushInterface.deleteTags(getActivity(), 1, setString);
                startActivity(new Intent(getActivity(), SignInActivity.class));
                getActivity().finish();

            }

        });


    }
}
