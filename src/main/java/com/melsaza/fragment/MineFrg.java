/*
 * Driver profile page. onResume refreshes the name, mobile and login type from the stored login
 * user. Clicks open detail activities after checkSignIn, open the account-switch flow, or confirm
 * logout. getUsers fetches the bound accounts and builds SwitchUserLoginDialog, whose select, add
 * and unbind actions lead to switchUser, BindUserAct and getUnBind; each is blocked with a toast
 * when the login type is "1". switchUser saves the new user, resets the push alias, tags and role,
 * and opens that role's main screen. doLoginOut clears the session and returns to sign-in.
 */
package com.melsaza.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melsaza.R;
import com.melsaza.activity.BindUserAct;
import com.melsaza.activity.DriverInfoAct;
import com.melsaza.activity.EmploymentAct;
import com.melsaza.activity.IdentityAct;
import com.melsaza.activity.MainNewActivity;
import com.melsaza.activity.SignInActivity;
import com.melsaza.activity.UserAct;
import com.melsaza.base.BaseFrg;
import com.melsaza.bean.LoginUserBean;
import com.melsaza.bean.Result;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.UsersAndDriversBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.station.NewStationMainAct;
import com.melsaza.station.TechnicianMainAct;
import com.melsaza.system.SystemMainAct;
import com.melsaza.team.ManagementMainAct;
import com.melsaza.utils.DriverUtils;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.utils.SpUserUtil;
import com.melsaza.widget.CircleImageView;
import com.melsaza.widget.dialog.SwitchUserLoginDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @desc: 司机中心页
 */
public class MineFrg extends BaseFrg {

    /**
     * Passed as the sequence argument to BindUserAct.actionStart when the dialog's add-account
     * action runs.
     */
    public static final int DEFAULT_SEQUENCE = 1;

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.civHead)
    CircleImageView civHead;
    /**
     * Set only in onResume, when the stored user has a non-empty login type, so it is null until
     * then. The value "1" blocks switching, adding and unbinding accounts.
     */
    private String loginType;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_mine, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each field is copied only when non-empty, so an empty name or mobile leaves the text
        // already shown in place.
        LoginUserBean loginUserBean = DriverUtils.getLoginUser();
        if (loginUserBean != null) {
            if (!TextUtils.isEmpty(loginUserBean.getName())) {
                tvName.setText(loginUserBean.getName());
            }
            if (!TextUtils.isEmpty(loginUserBean.getMobile())) {
                tvMobile.setText(loginUserBean.getMobile());
            }
            if (!TextUtils.isEmpty(loginUserBean.getLogin_type())) {
                loginType = loginUserBean.getLogin_type();
            }
        }
    }

    @OnClick({R.id.tvJsxx, R.id.tvJbxx, R.id.llChangeAccount, R.id.tv_logout, R.id.tvSfzXx, R.id.tvZgxx, R.id.rlTop, R.id.tvLsdd})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvJsxx:
                if (checkSignIn()) {
                    openActivity(DriverInfoAct.class);
                }

                break;

            case R.id.tvJbxx:
                if (checkSignIn()) {
                    openActivity(UserAct.class);
                }
                break;
            case R.id.llChangeAccount:
                // Passes the current loginType by value. The dialog listeners capture this
                // parameter, not the field, so they keep the type read at tap time.
                getUsers(loginType);
                break;
            case R.id.tv_logout:
                // Logout runs only after the user confirms in the prompt dialog.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        doLoginOut();
                    }
                }, getResources().getString(R.string.prompt), getResources().getString(R.string.determine_login_out));
                break;
            case R.id.tvSfzXx:
                if (checkSignIn()) {
                    openActivity(IdentityAct.class);
                }
                break;
            case R.id.tvZgxx:
                if (checkSignIn()) {
                    openActivity(EmploymentAct.class);
                }
                break;

            case R.id.rlTop:
                if (checkSignIn()) {
                }
                break;
            case R.id.tvLsdd:
                // After the sign-in check passes, this item only shows a notice that the function
                // is not open.
                if (checkSignIn()) {
                    MyToastUtils.showShortToast(getContext(), getResources().getString(R.string.function_not_open));
                }
                break;
            default:
                break;

        }
    }


    public void getUsers(final String loginType) {
        // Each of the three callbacks dismisses this progress before doing anything else, so an
        // error or token failure never leaves it spinning.
        showProgress(getResources().getString(R.string.date_loading));
        DriverManager.getDriverManager().getUsers(new ResultCallback<ResultBean<List<UsersAndDriversBean>>>() {
            @Override
            public void onError(int code, String error) {
                dismissProgress();
                if (!TextUtils.isEmpty(error)) {
                    MyToastUtils.showShortToast(getActivity(), error);
                }
            }

            @Override
            public void onResponse(ResultBean<List<UsersAndDriversBean>> response) {
                dismissProgress();

                // A null response or null data only dismisses the progress; nothing else is shown.
                if (response != null && response.getData() != null) {


                    final List<UsersAndDriversBean> bindUserBeanList = response.getData();

                    // An empty list shows the binding_account toast and builds no dialog.
                    if (bindUserBeanList != null && bindUserBeanList.size() > 0) {

                        // The dialog is built only when a stored user exists and parses; otherwise
                        // the call ends silently after dismissing progress.
                        String loginUserBeanString = SpUserUtil.getLoginUser();
                        if (!TextUtils.isEmpty(loginUserBeanString)) {


                            LoginUserBean loginUserBean = GsonUtils.json2Bean(loginUserBeanString, LoginUserBean.class);
                            if(loginUserBean!=null){
                                SwitchUserLoginDialog switchUserLoginDialog = new SwitchUserLoginDialog(getActivity(), loginUserBean, bindUserBeanList);

                                switchUserLoginDialog.setOnSelectClickListener(new SwitchUserLoginDialog.OnItemSelectClickListener() {
                                    @Override
                                    public void onclick(int position) {

                                        // The constant comes first in equals, so a null loginType
                                        // falls through to switchUser and is not blocked.
                                        if ("1".equals(loginType)) {
                                            MyToastUtils.showShortToast(getActivity(), getResources().getString(R.string.password_login_change_account));
                                        } else {
                                            // position indexes the same list that was passed to
                                            // the dialog, so the id and type come from the chosen
                                            // row.
                                            switchUser(bindUserBeanList.get(position).getId(), bindUserBeanList.get(position).getType());
                                        }

                                    }
                                });

                                switchUserLoginDialog.setOnAddUserClick(new SwitchUserLoginDialog.OnAddUserClickListener() {
                                    @Override
                                    public void onAddUserClick() {

                                        if ("1".equals(loginType)) {
                                            MyToastUtils.showShortToast(getActivity(), getResources().getString(R.string.password_login_binding_account));
                                        } else {
                                            BindUserAct.actionStart(getActivity(), "2", DEFAULT_SEQUENCE, "");
                                        }

                                    }
                                });

                                switchUserLoginDialog.setUnBindClick(new SwitchUserLoginDialog.OnUnBindClickListener() {
                                    @Override
                                    public void onUnBindClickListen(int position) {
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
                        MyToastUtils.showShortToast(getActivity(), getResources().getString(R.string.binding_account));
                    }


                }
            }

            @Override
            public void onTokenError() {
                dismissProgress();
            }
        });
    }


    public void switchUser(String id, String type) {


        // No progress indicator here. onError toasts the error string as given, and onTokenError
        // does nothing.
        DriverManager.getDriverManager().doSwitch(id, type, new ResultCallback<String>() {
            @Override
            public void onError(int code, String error) {
                MyToastUtils.showShortToast(getActivity(), error);
            }

            @Override
            public void onResponse(String response) {

                Gson gson = GsonUtils.getGson();

                // The raw response is parsed here rather than by the callback type. A status of
                // "200" means success, a code of "400" shows a token message, and anything else
                // shows result.message.
                Result<LoginUserBean> result = gson
                        .fromJson(response, new TypeToken<Result<LoginUserBean>>() {
                        }.getType());
                if ("200".equals(result.status)) {
                    LoginUserBean loginUserBean = result.data;
                    MyToastUtils.showShortToast(getActivity(), getResources().getString(R.string.change_success));


                    // The mobile, the serialized user and the push alias are updated before the
                    // role branch, so they change even for roles that open no screen.
                    if (loginUserBean != null) {
                        SpUserUtil.setLoginPhone(loginUserBean.getMobile());
                        SpUserUtil.setLoginUser(GsonUtils.getGson().toJson(result.data));
                        JPushInterface.setAlias(getActivity(), 1, loginUserBean.getMobile());
                        // Role 0 opens a new driver home in place of this one. Roles 1 to 4
                        // open their own main activity and finish this one. Other roles store the
                        // user but change neither tags nor screen.
                        if (loginUserBean.getRole() == 0) {
                            Set<String> setString = new HashSet<>();
                            setString.add("driverTag");
                            JPushInterface.setTags(getActivity(), 1, setString);
                            SpUserUtil.setRole("0");
                            // NEW_TASK with CLEAR_TASK removes the current task, so unlike the
                            // other branches this one needs no finish call.
                            startActivity(new Intent(getActivity(), MainNewActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } else if (1 == loginUserBean.getRole()) {
                            Set<String> setString = new HashSet<>();
                            setString.add("managerTag");
                            SpUserUtil.setRole("1");
                            JPushInterface.setTags(getActivity(), 1, setString);
                            ManagementMainAct.actionStart(getActivity());
                            getActivity().finish();
                        } else if (2 == loginUserBean.getRole()) {
                            Set<String> setString = new HashSet<>();
                            setString.add("stationTag");
                            SpUserUtil.setRole("2");
                            JPushInterface.setTags(getActivity(), 1, setString);
                            NewStationMainAct.actionStart(getActivity());
                            getActivity().finish();
                        } else if (3 == loginUserBean.getRole()) {
                            Set<String> setString = new HashSet<>();
                            setString.add("technicianTag");
                            SpUserUtil.setRole("3");
                            JPushInterface.setTags(getActivity(), 1, setString);
                            TechnicianMainAct.actionStart(getActivity());
                            getActivity().finish();
                        } else if (4 == loginUserBean.getRole()) {
                            Set<String> setString = new HashSet<>();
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
                    MyToastUtils.showShortToast(getActivity(), result.message);

                }

            }

            @Override
            public void onTokenError() {

            }
        });


    }

    /**
     * id and type are final because the callback uses id to check whether the unbound account is
     * the one now logged in.
     */
    public void getUnBind(final String id, final String type) {
        showProgress(getResources().getString(R.string.date_loading));
        DriverManager.getDriverManager().doUnBind(id, type, new ResultCallback<ResultBean<UsersAndDriversBean>>() {
            @Override
            public void onError(int code, String error) {
                dismissProgress();
                if (!TextUtils.isEmpty(error)) {
                    MyToastUtils.showShortToast(getActivity(), error);
                }
            }

            @Override
            public void onResponse(ResultBean<UsersAndDriversBean> response) {
                dismissProgress();
                // The success toast follows any response that reaches onResponse; its content is
                // not checked.
                MyToastUtils.showShortToast(getActivity(), getResources().getString(R.string.unbinding_success));
                String loginUserBeanString = SpUserUtil.getLoginUser();
                if (!TextUtils.isEmpty(loginUserBeanString)) {
                    LoginUserBean loginUserBean = GsonUtils.json2Bean(loginUserBeanString, LoginUserBean.class);
                    if (loginUserBean != null) {
                        // Compares the id string with the stored userId turned into a string. For
                        // example, id "57" and userId 57 give "57", which matches and sends the
                        // user to the login screen.
                        if (id.equals(loginUserBean.getUserId()+"")) {
                            IntentUtil.intentLogin(getActivity());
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


    /**
     * Unlike getUsers and getUnBind, no progress dialog is shown during the logout request.
     */
    private void doLoginOut() {
        DriverManager.getDriverManager().doLogOut(new ResultCallback<ResultBean<Object>>() {
            @Override
            public void onError(int code, String error) {
                if (!TextUtils.isEmpty(error)) {
                    MyToastUtils.showShortToast(getActivity(), error);
                }
            }

            @Override
            public void onResponse(ResultBean<Object> response) {
                // Opens sign-in first, then clears the local session and push registration, then
                // finishes this activity.
                startActivity(new Intent(getActivity(), SignInActivity.class));
                com.melsaza.driver.DriverManager.signOut(getActivity());
                JPushInterface.deleteAlias(getActivity(), 1);

                Set<String> setString = new HashSet<>();
                setString.add("driverTag");
                // Deletes only the driverTag tag set; tags set for other roles in switchUser are
                // not named here.
                JPushInterface.deleteTags(getActivity(), 1, setString);

                getActivity().finish();

            }

            @Override
            public void onTokenError() {
                // On a token error the local session is still cleared, the push alias and driverTag
                // are removed, and sign-in is opened.
                com.melsaza.driver.DriverManager.signOut(getContext());
                JPushInterface.deleteAlias(getContext(), 1);
                Set<String> setString = new HashSet<>();
                setString.add("driverTag");
                JPushInterface.deleteTags(getContext(), 1, setString);
                // In this path sign-in is opened after the cleanup, while onResponse opens it
                // before.
                startActivity(new Intent(getContext(), SignInActivity.class));
                getActivity().finish();

            }
        });
    }


}
