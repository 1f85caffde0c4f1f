/*
 * Turns a home-menu index into the screen to open, and switches the signed-in account through the
 * server. navigate2Detail maps indexes 0 to 2 to management screens. Index 3 builds an
 * account-selection dialog from the stored login user. switchUser sends the chosen account id and
 * role. On a "200" status it rewrites the stored phone, user JSON and role string, registers the
 * push alias and a role tag, and then opens the home screen for that role. The role string saved
 * here is what IntentUtil.intentLogin later reads to remove the matching push tag.
 */
package com.melsaza.team.navigate;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.melsaza.activity.home.IHomeNavigate;
import com.melsaza.bean.LoginUserBean;
import com.melsaza.bean.Result;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.station.NewStationMainAct;
import com.melsaza.station.TechnicianMainAct;
import com.melsaza.system.SystemMainAct;
import com.melsaza.team.CarManagementAct;
import com.melsaza.team.DriverManagementAct;
import com.melsaza.team.ManagementMainAct;
import com.melsaza.team.NewOrderManagementAct;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.utils.SpUserUtil;
import com.melsaza.widget.dialog.SelectUserLoginDialog;

import java.util.HashSet;
import java.util.Set;

public class TeamNavigateImpl implements IHomeNavigate {

    /**
     * Every screen launch, toast and push call in this class goes through this context.
     */
    private Context context;
    /**
     * 默认序列
     */
    public static final int DEFAULT_SEQUENCE = 1;

    public TeamNavigateImpl(Context context) {
        this.context = context;
    }

    @Override
    public void navigate2Detail(int dex) {
        // Index 0 opens car management, 1 opens driver management and 2 opens order management.
        // Index 4 and every other index show a "not open" toast.
        switch (dex) {
            case 0:
                CarManagementAct.actionStart(context);
                break;
            case 1:
                DriverManagementAct.actionStart(context);
                break;
            case 2:
                NewOrderManagementAct.actionStart(context);
                break;
            // Index 3 does nothing unless three things hold: the stored login JSON is non-empty,
            // it parses, and it lists at least one linked user or driver. Only then is the
            // selection dialog built from it.
            case 3: {
                String loginUserBeanString = SpUserUtil.getLoginUser();
                if (!TextUtils.isEmpty(loginUserBeanString)) {
                    LoginUserBean loginUserBean = GsonUtils.json2Bean(loginUserBeanString, LoginUserBean.class);
                    if (loginUserBean != null && loginUserBean.getUsersAndDrivers() != null
                            && loginUserBean.getUsersAndDrivers().size() > 0) {
                        SelectUserLoginDialog UserLoginDialog = new SelectUserLoginDialog(context,loginUserBean);
                        UserLoginDialog.setOnSelectClickListener(new SelectUserLoginDialog.OnItemSelectClickListener() {
                            @Override
                            public void onclick(int position) {
                            }
                        });
                    }
                }
            }
            break;
            case 4:
                MyToastUtils.showShortToast(context, "未开放");
                break;

            default:
                MyToastUtils.showShortToast(context, "未开放");
        }

    }

    /**
     * 切换账号
     *
     * @param accountId
     */
    public void switchUser(String accountId, String accountRole) {
        // The callback runs when the switch request finishes. Token errors are ignored, and other
        // errors show the server's message as a toast.
        DriverManager.getDriverManager().doSwitch(accountId, accountRole, new ResultCallback<String>() {
            @Override
            public void onTokenError() {

            }

            @Override
            public void onError(int code, String errorMsg) {
                MyToastUtils.showShortToast(context, errorMsg);
            }

            @Override
            public void onResponse(String response) {
                // The response string is parsed as a Result wrapping a LoginUserBean, and success
                // is decided by its status field.
                Result<LoginUserBean> loginUserBeanResult = GsonUtils.getGson().fromJson(response,
                        new TypeToken<Result<LoginUserBean>>() {
                        }.getType());
                if ("200".equals(loginUserBeanResult.status)) {
                    LoginUserBean loginUserBean = loginUserBeanResult.data;
                    MyToastUtils.showShortToast(context, "切换成功");
                    // Phone and user JSON are saved before the role branch, so they change even
                    // when the role matches none of the branches below.
                    SpUserUtil.setLoginPhone(loginUserBean.getMobile());//登录手机号
                    SpUserUtil.setLoginUser(GsonUtils.getGson().toJson(loginUserBeanResult.data));
                    // The push alias is the account's mobile number, so push registration follows
                    // the newly selected account.
                    JPushInterface.setAlias(context, DEFAULT_SEQUENCE, loginUserBean.getMobile());
                    if (loginUserBean != null) {
                        // Each role gets one push tag and its role string: 0 gets driverTag, 1
                        // managerTag, 2 stationTag, and 3 and 4 both get technicianTag. Roles 1 to
                        // 4 then open ManagementMainAct, NewStationMainAct, TechnicianMainAct or
                        // SystemMainAct in that order. Role 0 starts no screen here.
                        if (loginUserBean.getRole() == 0) {
                            Set<String> tags = new HashSet<>();
                            tags.add("driverTag");
                            JPushInterface.setTags(context, DEFAULT_SEQUENCE, tags);
                            SpUserUtil.setRole("0");
                        } else if (1 == loginUserBean.getRole()) {
                            Set<String> tags = new HashSet<>();
                            tags.add("managerTag");
                            SpUserUtil.setRole("1");
                            JPushInterface.setTags(context, DEFAULT_SEQUENCE, tags);
                            ManagementMainAct.actionStart(context);

                        } else if (2 == loginUserBean.getRole()) {
                            Set<String> tags = new HashSet<>();
                            tags.add("stationTag");
                            SpUserUtil.setRole("2");
                            JPushInterface.setTags(context, DEFAULT_SEQUENCE, tags);
                            NewStationMainAct.actionStart(context);
                        } else if (3 == loginUserBean.getRole()) {
                            Set<String> tags = new HashSet<>();
                            tags.add("technicianTag");
                            SpUserUtil.setRole("3");
                            JPushInterface.setTags(context, DEFAULT_SEQUENCE, tags);
                            TechnicianMainAct.actionStart(context);
                        }else if (4 == loginUserBean.getRole()) {
                            Set<String> tags = new HashSet<>();
                            tags.add("technicianTag");
                            SpUserUtil.setRole("4");
                            JPushInterface.setTags(context, DEFAULT_SEQUENCE, tags);
                            SystemMainAct.actionStart(context);
                        }
                    }

                } else if ("400".equals(loginUserBeanResult.code)) {
                    MyToastUtils.showShortToast(context, "token失效!");
                } else {
                    MyToastUtils.showShortToast(context, loginUserBeanResult.message);
                }
            }
        });
    }
}
