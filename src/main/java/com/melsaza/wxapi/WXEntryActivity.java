/*
 * Receives WeChat SDK callbacks and drives login with the result. onCreate builds the IWXAPI and
 * passes it the launching intent, which leads to onResp; a successful authorization posts the code
 * on the default EventBus, and every outcome closes the activity. doLogin sends credentials
 * through DriverManager, parses the reply into Result<LoginUserBean> and, for WeChat logins,
 * routes by how many linked accounts come back: one is saved with a push alias, role tag and role
 * before that role's main screen opens, several go to a selection dialog, and none leads to
 * account binding.
 */
package com.melsaza.wxapi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.melsaza.activity.BindUserAct;
import com.melsaza.bean.LoginUserBean;
import com.melsaza.bean.Result;
import com.melsaza.config.IFrom;
import com.melsaza.event.CodeEvent;
import com.melsaza.event.LoginFinishEvent;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.station.NewStationMainAct;
import com.melsaza.station.TechnicianMainAct;
import com.melsaza.system.SystemMainAct;
import com.melsaza.team.ManagementMainAct;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.utils.SpUserUtil;
import com.melsaza.widget.dialog.SelectUserLoginDialog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 *  微信授权接口
 *
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    public static final String WX_CODE = "wx_code";

    private IWXAPI api;
    /**
     * Sequence number passed to every JPush alias and tag call in doLogin; all of them use the
     * same value 1.
     */
    public static final int DEFAULT_SEQUENCE = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument asks the SDK to check the app signature; handleIntent then dispatches
        // the incoming intent to onReq or onResp on this activity, and without it no callback
        // arrives.
        api = WXAPIFactory.createWXAPI(this, IFrom.WX_APP_ID, true);
        api.handleIntent(getIntent(), this);
    }

    /**
     * Requests coming from WeChat are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * 微信授权回调，授权成功时通过EventBus发送授权码
     *
     * @param baseResp 微信回调参数
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // Denied, cancelled and any other error code only close the activity; ERR_OK alone posts
        // an event, and it casts the response to SendAuth.Resp, so it expects an authorization
        // response.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                String code = ((SendAuth.Resp) baseResp).code;
                CodeEvent codeEvent = new CodeEvent();
                codeEvent.setCode(code);
                // Posted before finish so subscribers elsewhere in the app receive the code while
                // this activity closes.
                EventBus.getDefault().post(codeEvent);
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * 登录
     */
    public void doLogin(final int auth_type, String code,
                        String wx_user, String mobile, String pwd) {
        // The callback runs the whole success path; auth_type is captured as final because the
        // anonymous callback reads it, and only the value 2 is acted on after a "200" status.
        DriverManager.getDriverManager().doLogin(auth_type, code, wx_user, mobile, pwd,
                new ResultCallback<String>() {
            @Override
            public void onError(int status, String errorMsg) {
                // Errors only show a toast; the activity is not finished here.
                MyToastUtils.showShortToast(WXEntryActivity.this.getApplicationContext(), errorMsg);
            }

            @Override
            public void onResponse(final String response) {
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds data as
                // a LoginUserBean and the cast below holds.
                Result<LoginUserBean> result = GsonUtils.getGson()
                        .fromJson(response, new TypeToken<Result<LoginUserBean>>() {}.getType());

                // Calling equals on the literal means a null status falls to the else branch
                // instead of throwing.
                if ("200".equals(result.status)) {
                    LoginUserBean loginUserBean = (LoginUserBean) result.data;
                    if (2 == auth_type) {// 微信
                        if (loginUserBean != null) {
                            //判断是不是null
                            if (loginUserBean.getUsersAndDrivers() != null
                                    && loginUserBean.getUsersAndDrivers().size() != 0) {
                                // Exactly one linked account logs in directly; for example a list
                                // of size 1 stores the phone and user JSON, sets the JPush alias
                                // to the mobile number, then branches on role.
                                if (loginUserBean.getUsersAndDrivers().size() == 1) {
                                    SpUserUtil.setLoginPhone(loginUserBean.getMobile());
                                    SpUserUtil.setLoginUser(GsonUtils.getGson().toJson(result.data));// 保存登录用户
                                    //设置推送   设置别名
                                    JPushInterface.setAlias(WXEntryActivity.this, DEFAULT_SEQUENCE, loginUserBean.getMobile());
                                    if (loginUserBean != null) {
                                        //判断是否跳转司机端 还是经理端
                                        if (loginUserBean.getRole() == 0) {//司机
                                            Set<String> set = new HashSet<>();
                                            set.add("driverTag");

                                            JPushInterface.setTags(WXEntryActivity.this,
                                                    DEFAULT_SEQUENCE, set);
                                            SpUserUtil.setRole("0");
                                            finish();
                                            EventBus.getDefault().post(new LoginFinishEvent());
                                        } else if (1 == loginUserBean.getRole()) {//车队经理
                                            Set<String> set = new HashSet<>();
                                            set.add("managerTag");
                                            SpUserUtil.setRole("1");
                                            JPushInterface.setTags(WXEntryActivity.this,
                                                    DEFAULT_SEQUENCE, set);

                                            ManagementMainAct.actionStart(WXEntryActivity.this);
                                            finish();
                                            EventBus.getDefault().post(new LoginFinishEvent());
                                        } else if (2 == loginUserBean.getRole()) {//站长
                                            Set<String> set = new HashSet<>();
                                            set.add("stationTag");
                                            SpUserUtil.setRole("2");
                                            JPushInterface.setTags(WXEntryActivity.this,
                                                    DEFAULT_SEQUENCE, set);

                                            NewStationMainAct.actionStart(WXEntryActivity.this);
                                            finish();
                                            EventBus.getDefault().post(new LoginFinishEvent());
                                        } else if (3 == loginUserBean.getRole()) {//技术
                                            Set<String> set = new HashSet<>();
                                            set.add("technicianTag");
                                            SpUserUtil.setRole("3");
                                            JPushInterface.setTags(WXEntryActivity.this,
                                                    DEFAULT_SEQUENCE, set);

                                            TechnicianMainAct.actionStart(WXEntryActivity.this);
                                            finish();
                                            EventBus.getDefault().post(new LoginFinishEvent());
                                        } else if (4 == loginUserBean.getRole()) {//系统
                                            Set<String> set = new HashSet<>();
                                            set.add("technicianTag");
                                            SpUserUtil.setRole("4");
                                            JPushInterface.setTags(WXEntryActivity.this,
                                                    DEFAULT_SEQUENCE, set);

                                            SystemMainAct.actionStart(WXEntryActivity.this);
                                            finish();
                                            EventBus.getDefault().post(new LoginFinishEvent());
                                        } else {
                                            // An unrecognized role closes the activity without
                                            // LoginFinishEvent, after the user, phone and alias
                                            // have already been saved.
                                            finish();
                                        }
                                    }
                                } else if (loginUserBean.getUsersAndDrivers().size() > 1) {
                                    // Two or more accounts hand the whole login bean to a
                                    // SelectUserLoginDialog with setVisibilityView(false); this
                                    // branch does not finish the activity.
                                    SelectUserLoginDialog selectUserLoginDialog = new SelectUserLoginDialog(WXEntryActivity.this, loginUserBean);
                                    selectUserLoginDialog.setVisibilityView(false);
                                    selectUserLoginDialog.setOnSelectClickListener(new SelectUserLoginDialog.OnItemSelectClickListener() {
                                        @Override
                                        public void onclick(int position) {
                                        }
                                    });
                                }
                            } else {
                                //提示需要绑定账号
                                MyToastUtils.showShortToast(WXEntryActivity.this, "当前微信未绑定账号，请去绑定账号。");
                                // With no linked accounts, the bind screen is opened with "1",
                                // type 2 and the wx_user from the reply, then this activity
                                // closes.
                                BindUserAct.actionStart(WXEntryActivity.this, "1", 2,
                                        loginUserBean.getWx_user());
                                finish();
                            }
                        }
                    }
                } else {
                    // Failures read result.code rather than status: "400" shows a token-invalid
                    // toast, anything else shows the server message, and both close the activity.
                    if ("400".equals(result.code)) {
                        MyToastUtils.showShortToast(WXEntryActivity.this, "token失效!");
                        finish();
                    } else {
                        MyToastUtils.showShortToast(WXEntryActivity.this, result.message);
                        finish();
                    }
                }
            }

            // Token errors are not handled; the activity stays open.
            @Override
            public void onTokenError() {

            }
        });
    }
}
