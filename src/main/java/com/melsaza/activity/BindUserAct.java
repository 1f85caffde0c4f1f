/*
 * Collects a mobile number and password and, depending on the jump_from extra, either logs the
 * user in or binds the account on the server through DriverManager. actionStart packs three
 * extras, onCreate reads them back into fields, and clickEnter validates both inputs before
 * choosing doLogin or doBind. A successful login stores the phone, the serialized user and a role
 * string through SpUserUtil, sets a push alias and tag, opens the home screen for the user's role
 * and posts a LoginFinishEvent. A successful bind only shows a toast and closes this screen.
 */
package com.melsaza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.melsaza.R;
import com.melsaza.bean.LoginUserBean;
import com.melsaza.bean.Result;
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

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定/登陆页面
 */
public class BindUserAct extends BaseActivity {

    /**
     * Intent extra keys shared by actionStart and onCreate; clickEnter treats a jump_from of "1"
     * as the login path and "2" as the bind path.
     */
    public static final String JUMP_FROM = "jump_from";
    public static final String AUTH_TYPE = "auth_type";
    public static final String WX_USER = "wx_user";
    /**
     * Set once in onCreate from the launching intent; wxUser is passed unchanged to doLogin as the
     * wx_user argument.
     */
    private String jumpFrom;
    private String wxUser;
    private int authType;

    @BindView(R.id.mobile_input)
    EditText mobile_input;
    @BindView(R.id.pwd_input)
    EditText pwd_input;

    /**
     * Opens this screen with the route flag, auth type and user string as extras; a null jumpFrom
     * means the button validates the inputs but sends nothing.
     */
    public static void actionStart(Activity context, String jumpFrom, int auth_type,String user) {
        Intent intent = new Intent(context, BindUserAct.class);
        intent.putExtra(JUMP_FROM, jumpFrom);
        intent.putExtra(AUTH_TYPE, auth_type);
        intent.putExtra(WX_USER, user);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_bind_user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.binding_account1));
        Intent intent = getIntent();
        jumpFrom = intent.getStringExtra(JUMP_FROM);
        wxUser = intent.getStringExtra(WX_USER);
        // A missing auth_type extra reads as 0.
        authType=intent.getIntExtra(AUTH_TYPE,0);
    }

    @OnClick({R.id.bindButton})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.bindButton:
                // Both fields are trimmed before the empty check, so input of only spaces counts
                // as empty and stops here with a toast, before any request is made.
                if (TextUtils.isEmpty(mobile_input.getText().toString().trim())) {
                    MyToastUtils.showShortToast(this, getResources().getString(R.string.mobile_empty));
                    return;
                }
                if (TextUtils.isEmpty(pwd_input.getText().toString().trim())) {
                    MyToastUtils.showShortToast(this, getResources().getString(R.string.input_password));
                    return;
                }
                // If jumpFrom is empty or is neither "1" nor "2", validation passes but no request
                // is sent; both paths pass a fixed auth type of 1 and an empty code.
                if (!TextUtils.isEmpty(jumpFrom)) {
                    if ("1".equals(jumpFrom)){//登陆
                        doLogin(1,"",wxUser,mobile_input.getText().toString().trim(), pwd_input.getText().toString().trim());
                    }else  if ("2".equals(jumpFrom)){//绑定
                        doBind(1,"", mobile_input.getText().toString().trim(), pwd_input.getText().toString().trim());
                    }
                }

                break;
            default:
                break;
        }
    }

    //绑定
    public void doBind(int auth_type, String code, String mobile, String pwd) {
        // Network failures toast the callback's message using the application context, so the
        // toast does not depend on this activity still being shown.
        DriverManager.getDriverManager().doBind(auth_type, code, mobile, pwd, new ResultCallback<String>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                MyToastUtils.showShortToast(getApplicationContext(), errorMsg);
            }

            @Override
            public void onResponse(String response) {
                dismissProgress();
                // The raw response string is parsed into Result<LoginUserBean>; success is judged
                // by status equal to "200", a code of "400" shows a fixed token message, and
                // anything else shows the server's message.
                Result<LoginUserBean> result = GsonUtils.getGson().fromJson(response, new TypeToken<Result<LoginUserBean>>() {
                }.getType());
                // On success nothing is saved locally, unlike doLogin; the screen just closes.
                if ("200".equals(result.status)) {
                    MyToastUtils.showShortToast(BindUserAct.this, getResources().getString(R.string.binding_success));
                    finish();
                }else if ("400".equals(result.code)) {
                    MyToastUtils.showShortToast(BindUserAct.this,"token失效!");
                } else{
                    MyToastUtils.showShortToast(BindUserAct.this, result.message);
                }
            }

            @Override
            public void onTokenError() {

            }
        });
    }

    //登陆
    public void doLogin(int auth_type, String code, String wx_user, String mobile, String pwd) {
        DriverManager.getDriverManager().doLogin(auth_type, code, wx_user, mobile, pwd, new ResultCallback<String>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                MyToastUtils.showShortToast(getApplicationContext(), errorMsg);
            }

            @Override
            public void onResponse(String response) {
                dismissProgress();
                // Same parsing and outcome rules as doBind: status "200" is success, code "400" is
                // the token message, anything else shows result.message.
                Result<LoginUserBean> result = GsonUtils.getGson().fromJson(response, new TypeToken<Result<LoginUserBean>>() {
                }.getType());
                if ("200".equals(result.status)) {
                    LoginUserBean loginUserBean = result.data;
                    // The phone and the whole user JSON are saved before the role is checked, so
                    // they are stored even when data is null.
                    SpUserUtil.setLoginPhone(mobile);
                    SpUserUtil.setLoginUser(GsonUtils.getGson().toJson(result.data));
                    // The push alias is the mobile number, set with sequence 1 like the tag calls
                    // below.
                    JPushInterface.setAlias(BindUserAct.this, 1, mobile);
                    // Role picks the push tag, stored role string and home screen: 0 gives
                    // driverTag and MainNewActivity, 1 managerTag and ManagementMainAct, 2
                    // stationTag and NewStationMainAct, 3 technicianTag and TechnicianMainAct, 4
                    // technicianTag and SystemMainAct. Any other role stores no role, opens
                    // nothing and leaves this screen open.
                    if (loginUserBean != null) {
                        if (loginUserBean.getRole() == 0) {
                            Set<String> setString = new HashSet<String>();
                            setString.add("driverTag");
                            JPushInterface.setTags(BindUserAct.this, 1, setString);
                            SpUserUtil.setRole("0");
                            MainNewActivity.actionStart(BindUserAct.this);
                            finish();
                        } else if (1 == loginUserBean.getRole()) {
                            Set<String> setString = new HashSet<String>();
                            setString.add("managerTag");
                            SpUserUtil.setRole("1");
                            JPushInterface.setTags(BindUserAct.this, 1, setString);
                            ManagementMainAct.actionStart(BindUserAct.this);
                            finish();
                        } else if (2 == loginUserBean.getRole()) {
                            Set<String> setString = new HashSet<String>();
                            setString.add("stationTag");
                            SpUserUtil.setRole("2");
                            JPushInterface.setTags(BindUserAct.this, 1, setString);
                            NewStationMainAct.actionStart(BindUserAct.this);
                            finish();
                        } else if (3 == loginUserBean.getRole()) {
                            Set<String> setString = new HashSet<String>();
                            setString.add("technicianTag");
                            SpUserUtil.setRole("3");
                            JPushInterface.setTags(BindUserAct.this, 1, setString);
                            TechnicianMainAct.actionStart(BindUserAct.this);
                            finish();
                        } else if (4 == loginUserBean.getRole()) {
                            Set<String> setString = new HashSet<String>();
                            setString.add("technicianTag");
                            SpUserUtil.setRole("4");
                            JPushInterface.setTags(BindUserAct.this, 1, setString);
                            SystemMainAct.actionStart(BindUserAct.this);
                            finish();
                        }
                        // Posted for every non-null user, including unknown roles, after the new
                        // screen has been started and this one finished.
                        EventBus.getDefault().post(new LoginFinishEvent());
                    }

                } else if ("400".equals(result.code)) {
                    MyToastUtils.showShortToast(BindUserAct.this,"token失效!");
                }else {
                    MyToastUtils.showShortToast(BindUserAct.this, result.message);
                }
            }
            // A token error gets no handling here; only the "400" branch in onResponse reports an
            // expired token.
            @Override
            public void onTokenError() {

            }
        });
    }

}
