/*
 * Drives the app through a simulated phone to check the rules behind sign-in, privacy consent,
 * denied permissions, account switching, WeChat binding, password change and the update prompt,
 * including their refusal toasts. Each test builds its own Phone, taps labels or view ids, types
 * into fields, then checks the toasts, the activity on top and records read straight from the
 * backend store. Reaching the sign-in screen and signing in are delegated to AccountJobsTest's
 * static helpers, so these tests depend on those flows.
 */
package com.melsaza.account;

import static com.melsaza.account.AccountJobsTest.signIn;
import static com.melsaza.account.AccountJobsTest.toSignIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melsaza.Phone;
import com.melsaza.activity.BindUserAct;
import com.melsaza.activity.ChangePasswordAct;
import com.melsaza.activity.DownLoadApkAct;
import com.melsaza.activity.SignInActivity;
import com.melsaza.activity.SplashActivity;
import com.melsaza.station.TechnicianMainAct;
import com.melsaza.team.ManagementMainAct;
import com.melsaza.utils.SpUserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Store;

/**
 * The rules and error paths the account jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    private final Phone phone = new Phone();
    /**
     * Taken from the same backend the phone talks to, so assertions can read what the app wrote,
     * or left untouched, after a refused action.
     */
    private final Store store = Phone.backend().store();

    @Test
    public void signInChecksTheFieldsTheAgreementThenThePassword() {
        // Four attempts, each passing one check more than the last: empty fields, a
        // three-character password, a valid pair without the agreement, then a wrong password
        // through the helper; the toasts keep that order, so indices 0 to 3 map to the checks.
        toSignIn(phone);
        phone.tap("登录");
        phone.type("mobile_input", "13800000001");
        phone.type("pwd_input", "123");
        phone.tap("登录");
        phone.type("pwd_input", "driver123");
        phone.tap("登录");
        signIn(phone, "13800000001", "wrong123");
        List<String> toasts = phone.toasts();
        assertEquals("请输入手机号", toasts.get(0));
        assertEquals("请输入正确的手机号和密码", toasts.get(1));
        assertEquals("请同意用户协议和隐私政策", toasts.get(2));
        assertEquals("手机号或密码错误", toasts.get(3));
        phone.top(SignInActivity.class);
    }

    @Test
    public void refusingThePrivacyPolicyClosesTheApp() {
        phone.start(SplashActivity.class);
        phone.tap("splash_view");
        phone.tap("不同意");
        // Refusing finishes the splash with no activity left, and no consent is stored.
        assertNull(phone.top());
        assertEquals("", SpUserUtil.getPrivacy());
    }

    @Test
    public void deniedPermissionsStillRouteByTheSavedRole() {
        phone.start(SplashActivity.class);
        phone.tap("splash_view");
        phone.tap("同意");
        // Permissions are denied at both launches; after back leaves the app, the relaunch must
        // still reach the technician's screen from the saved role.
        phone.deny();
        signIn(phone, "13600000001", "tech123");
        phone.back();
        phone.start(SplashActivity.class);
        phone.tap("splash_view");
        phone.deny();
        phone.top(TechnicianMainAct.class);
    }

    @Test
    public void aPasswordSignInCannotSwitchAccounts() {
        phone.startAs("13900000001", "team123");
        phone.tap("切换账号");
        phone.tap("王建国");
        // Switching needs a WeChat sign-in, so after a password sign-in the app refuses and keeps
        // the management screen.
        assertTrue(phone.toasts().contains("密码登录不能切换账号，请使用微信登录"));
        phone.top(ManagementMainAct.class);
    }

    @Test
    public void unbindingTheSignedInAccountLeadsToSignIn() {
        toSignIn(phone);
        phone.tap("微信登录");
        phone.wechat("wx_zhangwei");
        phone.back();
        phone.tap("我的");
        phone.tap("切换账号");
        // Unbinding the signed-in account clears its wx_user and returns to sign-in; the final
        // back finding no activity shows the earlier screens were closed.
        phone.tap("解绑");
        assertTrue(phone.toasts().contains("解绑成功"));
        phone.top(SignInActivity.class);
        assertEquals("", Store.text(store.find("users", 1), "wx_user"));
        phone.back();
        assertNull(phone.top());
    }

    @Test
    public void bindingRefusesAWrongPassword() {
        toSignIn(phone);
        phone.tap("微信登录");
        // An unknown WeChat identity leads to the bind form; a wrong password keeps it open and
        // leaves user 3 unbound.
        phone.wechat("wx_newcomer");
        phone.type("mobile_input", "13800000003");
        phone.type("pwd_input", "driver999");
        phone.tap("绑定");
        assertTrue(phone.toasts().contains("手机号或密码错误"));
        phone.top(BindUserAct.class);
        assertEquals("", Store.text(store.find("users", 3), "wx_user"));
    }

    @Test
    public void changingThePasswordChecksBothNewAndTheOld() {
        phone.startAs("13800000001", "driver123");
        phone.tap("我的");
        phone.tap("基本信息");
        phone.tap("修改密码");
        phone.type("etOldPassword", "driver123");
        phone.type("etNewPassword", "newpass1");
        phone.type("etConfirmPassword", "newpass2");
        // The first tap has a correct old password but differing new ones, the second a matching
        // pair but a wrong old password, so each trips a different check and the stored password
        // stays unchanged.
        phone.tap("确认修改");
        phone.type("etOldPassword", "driver000");
        phone.type("etConfirmPassword", "newpass1");
        phone.tap("确认修改");
        assertTrue(phone.toasts().contains("两次输入的新密码不一致"));
        assertTrue(phone.toasts().contains("原密码错误"));
        phone.top(ChangePasswordAct.class);
        assertEquals("driver123", Store.text(store.find("users", 1), "pwd"));
    }

    @Test
    public void theUpdateDownloadsOnceStorageIsAllowed() {
        phone.start(SplashActivity.class);
        phone.tap("splash_view");
        phone.tap("同意");
        phone.deny();
        signIn(phone, "13500000001", "admin123");
        // The download screen opens but reaches 100% only after storage is allowed.
        phone.tap("确定");
        phone.top(DownLoadApkAct.class);
        assertFalse(phone.shown("100%"));
        phone.allow();
        assertTrue(phone.screen(), phone.shown("100%"));
    }

    @Test
    public void anUpToDateAppGetsNoUpdatePrompt() {
        // Setting the latest version on record to 0.9.0 before sign-in must leave the update
        // dialog's content hidden.
        store.find("versions", 2).addProperty("last_version", "0.9.0");
        toSignIn(phone);
        signIn(phone, "13900000001", "team123");
        phone.top(ManagementMainAct.class);
        assertFalse(phone.shown("tvContent"));
    }
}
