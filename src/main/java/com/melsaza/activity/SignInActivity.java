/*
 * Signs a user in either with a mobile number and password or with a WeChat authorization code. It
 * then stores the user, sets the push alias and tags, and opens the main screen for the user's
 * role. Both kinds of login go through doLogin. A WeChat code arrives either in a new intent or as
 * a CodeEvent on the EventBus, which relies on the API object that regToWx sets up in onCreate. A
 * WeChat reply listing several linked accounts leads to switchUser for the chosen one, and a
 * LoginFinishEvent closes the screen.
 */
package com.melsaza.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.melsaza.R;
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
import com.melsaza.utils.DriverUtils;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.Misc;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.utils.SpUserUtil;
import com.melsaza.widget.dialog.SelectUserLoginDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignInActivity extends BaseActivity {

    /**
     * auth_type used for password login. doLogin's callback treats auth_type 2 as login with a
     * WeChat code.
     */
    public static final int DEFAULT_SEQUENCE = 1;

    @BindView(R.id.mobile_input)
    EditText mPhoneNumberInput;

    @BindView(R.id.pwd_input)
    EditText mPwdInput;

    @BindView(R.id.sign_in_button)
    AppCompatButton mSignInButton;
    @BindView(R.id.tvUserAgreement)
    TextView tvUserAgreement;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.ivAgreement)
    ImageView ivAgreement;

    private IWXAPI api;

    /**
     * Whether the agreement box is ticked. ivAgreement clicks toggle it, and password login is
     * sent only while it is true.
     */
    private boolean agreement;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SignInActivity.class);
        context.startActivity(intent);
    }

    /**
     * Checks run in order: a non-empty phone, then Misc.isPwd on the trimmed password, then the
     * agreement flag. Each failure shows its own toast. Only when all three pass are the progress
     * dialog shown and a password login sent, with empty code and WeChat user.
     */
    @OnClick(R.id.sign_in_button)
    public void doSignIn(AppCompatButton view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        String phoneNumber = mPhoneNumberInput.getText().toString().trim();
        String pwd = mPwdInput.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            MyToastUtils.showShortToast(this, "请输入手机号");
        } else if (!Misc.isPwd(pwd)) {
            showToast(getString(R.string.invalid_pwd_hint));
        } else if (agreement) {
            showProgress("登录中，请稍后...");
            doLogin(DEFAULT_SEQUENCE, "", "", phoneNumber, pwd);
        } else {
            MyToastUtils.showShortToast(this, "请同意用户协议和隐私政策");
        }
    }

    /**
     * Sends either mobile and pwd with auth_type 1, or a WeChat code with auth_type 2, leaving the
     * unused fields empty. The raw response string is parsed here, and only status "200" counts as
     * success.
     */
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
                // The anonymous TypeToken keeps the generic LoginUserBean type, so Gson builds
                // data as a LoginUserBean instead of a generic map.
                Result<LoginUserBean> result = GsonUtils.getGson().fromJson(response, new TypeToken<Result<LoginUserBean>>() {
                }.getType());
                if ("200".equals(result.status)) {
                    LoginUserBean loginUserBean = result.data;
                    // Password login completes directly from the returned user.
                    if (DEFAULT_SEQUENCE == auth_type) {
                        setLoginSuccess(loginUserBean);
                    } else if (2 == auth_type) {
                        // A WeChat login branches on how many accounts it maps to. One account
                        // logs in directly. More than one stores the user and sets up a choice
                        // that leads to switchUser. None sends the user to the binding screen.
                        if (loginUserBean != null) {
                            if (loginUserBean.getUsersAndDrivers() != null && loginUserBean.getUsersAndDrivers().size() != 0) {
                                if (loginUserBean.getUsersAndDrivers().size() == 1) {
                                    setLoginSuccess(loginUserBean);
                                } else if (loginUserBean.getUsersAndDrivers().size() > 1) {
                                    // Stored before an account is chosen; switchUser later
                                    // overwrites both values with the chosen account's data.
                                    SpUserUtil.setLoginPhone(loginUserBean.getMobile());
                                    SpUserUtil.setLoginUser(GsonUtils.getGson().toJson(loginUserBean));
                                    final SelectUserLoginDialog selectUserLoginDialog = new SelectUserLoginDialog(SignInActivity.this, loginUserBean);
                                    selectUserLoginDialog.setOnSelectClickListener(new SelectUserLoginDialog.OnItemSelectClickListener() {
                                        @Override
                                        public void onclick(int position) {
                                            // The selected position indexes the same
                                            // usersAndDrivers list the dialog was built from, and
                                            // its id and type are sent to switchUser.
                                            switchUser(loginUserBean.getUsersAndDrivers().get(position).getId(), loginUserBean.getUsersAndDrivers().get(position).getType());
                                        }
                                    });
                                }
                            } else {
                                MyToastUtils.showShortToast(SignInActivity.this, "当前微信未绑定账号，请去绑定账号。");
                                // The reply's wx_user is passed on so that the binding screen
                                // receives it.
                                BindUserAct.actionStart(SignInActivity.this, "1", 2, loginUserBean.getWx_user());
                            }
                        }
                    }
                } else if ("400".equals(result.code)) {
                    MyToastUtils.showShortToast(SignInActivity.this, "token失效!");
                } else {
                    MyToastUtils.showShortToast(SignInActivity.this, result.message);
                }
            }

            @Override
            public void onTokenError() {

            }
        });
    }

    /**
     * Creates the API object that the WeChat button in clickEnter depends on and registers the app
     * id with it. The receiver registers the id again each time a broadcast with the given action
     * arrives.
     */
    private void regToWx() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, IFrom.WX_APP_ID, true);

        //将应用的appId注册到微信
        api.registerApp(IFrom.WX_APP_ID);

        //动态监听微信启动广播进行注册到微信
        registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // 将该app注册到微信
                api.registerApp(IFrom.WX_APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @OnClick({R.id.weChatLogin, R.id.tvPrivacyPolicy, R.id.tvUserAgreement, R.id.ivAgreement})
    public void clickEnter(View view) {
        switch (view.getId()) {
            // The authorization request asks for the user-info scope. Codes that later arrive
            // through onNewIntent or a CodeEvent go to doLogin with auth_type 2.
            case R.id.weChatLogin:
                if (!api.isWXAppInstalled()) {
                    MyToastUtils.showShortToast(this, "您的设备未安装微信客户端");
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    api.sendReq(req);
                }
                break;
            case R.id.ivAgreement:
                // Toggles the flag and swaps the checkbox image so that the icon always matches
                // the state doSignIn checks.
                if (agreement) {
                    agreement = false;
                    ivAgreement.setImageResource(R.drawable.not_choose);
                } else {
                    agreement = true;
                    ivAgreement.setImageResource(R.drawable.choose);
                }
                break;
            case R.id.tvUserAgreement:
                // WebViewAct receives "1" for the user agreement and "2" for the privacy policy.
                WebViewAct.actionStart(this, "1");
                break;
            case R.id.tvPrivacyPolicy:
                WebViewAct.actionStart(this, "2");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prefills the phone field with the last stored login phone.
        mPhoneNumberInput.setText(SpUserUtil.getLoginPhone());
        // Registered here and unregistered in onDestroy, so the two @Subscribe handlers receive
        // events only while this screen exists.
        EventBus.getDefault().register(this);
        JAnalyticsInterface.onPageStart(this, "登录界面");
        // Shows the app version prefixed with "V".
        tvVersion.setText("V" + DriverUtils.getVersion());
        regToWx();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_signin;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        JAnalyticsInterface.onPageEnd(this, "登录界面");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String code = intent.getStringExtra("wx_code");
            doLogin(2, code, "", "", "");
        }
    }

    /**
     * Closes this screen whenever a LoginFinishEvent is posted; it runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginFinishEvent loginFinishEvent) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CodeEvent codeEvent) {
        // Logs in with the event's code through the same auth_type 2 path as onNewIntent.
        if (codeEvent != null) {
            String code = codeEvent.getCode();
            doLogin(2, code, "", "", "");
        }
    }

    /**
     * Stores the phone and the user as JSON, then sets the push alias to the mobile number. Next,
     * based on the role, it sets a single-tag push set, stores the role as a string and opens that
     * role's main screen before finishing. Role 0 opens MainNewActivity, 1 ManagementMainAct, 2
     * NewStationMainAct, 3 TechnicianMainAct and 4 SystemMainAct. Any other role keeps this screen
     * open with the user already stored.
     */
    public void setLoginSuccess(LoginUserBean loginUserBean) {
        SpUserUtil.setLoginPhone(loginUserBean.getMobile());
        SpUserUtil.setLoginUser(GsonUtils.getGson().toJson(loginUserBean));
        // 设置极光推送别名
        JPushInterface.setAlias(this, 1, loginUserBean.getMobile());
        if (loginUserBean != null) {
            if (loginUserBean.getRole() == 0) {
                Set<String> setString = new HashSet<>();
                setString.add("driverTag");
                JPushInterface.setTags(this, 1, setString);
                SpUserUtil.setRole("0");
                MainNewActivity.actionStart(this);
                finish();
            } else if (1 == loginUserBean.getRole()) {
                Set<String> setString = new HashSet<>();
                setString.add("managerTag");
                SpUserUtil.setRole("1");
                JPushInterface.setTags(this, 1, setString);
                ManagementMainAct.actionStart(this);
                finish();
            } else if (2 == loginUserBean.getRole()) {
                Set<String> setString = new HashSet<>();
                setString.add("stationTag");
                SpUserUtil.setRole("2");
                JPushInterface.setTags(this, 1, setString);
                NewStationMainAct.actionStart(this);
                finish();
            } else if (3 == loginUserBean.getRole()) {
                Set<String> setString = new HashSet<>();
                setString.add("technicianTag");
                SpUserUtil.setRole("3");
                JPushInterface.setTags(this, 1, setString);
                TechnicianMainAct.actionStart(this);
                finish();
            } else if (4 == loginUserBean.getRole()) {
                Set<String> setString = new HashSet<>();
                setString.add("technicianTag");
                SpUserUtil.setRole("4");
                JPushInterface.setTags(this, 1, setString);
                SystemMainAct.actionStart(this);
                finish();
            }
        }
    }

    /**
     * Logs in as the account chosen in the multi-account dialog. On status "200" with a user
     * present, it shows a success toast and then repeats setLoginSuccess's steps on the returned
     * user. No progress dialog is shown or dismissed here.
     */
    public void switchUser(String id, String type) {
        DriverManager.getDriverManager().doSwitch(id, type, new ResultCallback<String>() {
            @Override
            public void onError(int status, String errorMsg) {
                MyToastUtils.showShortToast(SignInActivity.this, errorMsg);
            }

            @Override
            public void onResponse(String response) {
                Result<LoginUserBean> result = GsonUtils.getGson().fromJson(response, new TypeToken<Result<LoginUserBean>>() {
                }.getType());

                if ("200".equals(result.status)) {
                    LoginUserBean loginUserBean = result.data;
                    if (loginUserBean != null) {
                        MyToastUtils.showShortToast(SignInActivity.this, "登录成功");
                        SpUserUtil.setLoginPhone(loginUserBean.getMobile());
                        // Stores result.data, which is the same object as loginUserBean, as the
                        // saved login user.
                        SpUserUtil.setLoginUser(GsonUtils.getGson().toJson(result.data));
                        // 设置极光推送别名
                        JPushInterface.setAlias(SignInActivity.this, 1, loginUserBean.getMobile());
                        if (loginUserBean.getRole() == 0) {
                            Set<String> setString = new HashSet<>();
                            setString.add("driverTag");
                            JPushInterface.setTags(SignInActivity.this, 1, setString);
                            SpUserUtil.setRole("0");
                            MainNewActivity.actionStart(SignInActivity.this);
                            finish();
                        } else if (1 == loginUserBean.getRole()) {
                            Set<String> setString = new HashSet<>();
                            setString.add("managerTag");
                            SpUserUtil.setRole("1");
                            JPushInterface.setTags(SignInActivity.this, 1, setString);
                            ManagementMainAct.actionStart(SignInActivity.this);
                            finish();
                        } else if (2 == loginUserBean.getRole()) {
                            Set<String> setString = new HashSet<>();
                            setString.add("stationTag");
                            SpUserUtil.setRole("2");
                            JPushInterface.setTags(SignInActivity.this, 1, setString);
                            NewStationMainAct.actionStart(SignInActivity.this);
                            finish();
                        } else if (3 == loginUserBean.getRole()) {
                            Set<String> setString = new HashSet<>();
                            setString.add("technicianTag");
                            SpUserUtil.setRole("3");
                            JPushInterface.setTags(SignInActivity.this, 1, setString);
                            TechnicianMainAct.actionStart(SignInActivity.this);
                            finish();
                        } else if (4 == loginUserBean.getRole()) {
                            Set<String> setString = new HashSet<>();
                            setString.add("technicianTag");
                            SpUserUtil.setRole("4");
                            JPushInterface.setTags(SignInActivity.this, 1, setString);
                            SystemMainAct.actionStart(SignInActivity.this);
                            finish();
                        }
                    }
                } else if ("400".equals(result.code)) {
                    MyToastUtils.showShortToast(SignInActivity.this, "token失效!");
                } else {
                    MyToastUtils.showShortToast(SignInActivity.this, result.message);
                }
            }

            @Override
            public void onTokenError() {

            }
        });
    }
}
