/*
 * Tests the start and account flows by driving the app through `Phone` from its launcher, tapping
 * and typing as a user would. They then check the top activity, toasts, locally saved values
 * (`SpUserUtil`, `DriverUtils`) and rows in the backend `Store`. `toSignIn` brings a new phone to
 * the sign-in screen and `signIn` fills and submits that screen, so tests chain them and then
 * check where the app lands. `page` and `readAll` are helpers for reading a loaded web page URL
 * and a whole stream.
 */
package com.melsaza.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.melsaza.Phone;
import com.melsaza.R;
import com.melsaza.activity.BindUserAct;
import com.melsaza.activity.DownLoadApkAct;
import com.melsaza.activity.JsbridgeWebviewAct;
import com.melsaza.activity.MainNewActivity;
import com.melsaza.activity.SignInActivity;
import com.melsaza.activity.SplashActivity;
import com.melsaza.activity.UserAct;
import com.melsaza.activity.WebViewAct;
import com.melsaza.config.IFrom;
import com.melsaza.station.NewStationMainAct;
import com.melsaza.station.TechnicianMainAct;
import com.melsaza.system.SystemMainAct;
import com.melsaza.team.ManagementMainAct;
import com.melsaza.utils.DriverUtils;
import com.melsaza.utils.SpUserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import backend.Store;

/**
 * The start and the account jobs, each from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * JUnit makes a new test instance per test, so each test starts with its own `Phone`.
     */
    private final Phone phone = new Phone();
    /**
     * The backend's data, read after each flow to check which rows the app changed.
     */
    private final Store store = Phone.backend().store();

    /** From the launcher to the sign-in screen of a new phone. */
    static void toSignIn(Phone phone) {
        // Taps the splash instead of waiting, agrees to the consent dialog and grants the
        // permission request, then checks that `SignInActivity` is on top.
        phone.start(SplashActivity.class);
        phone.tap("splash_view");
        phone.tap("同意");
        phone.allow();
        phone.top(SignInActivity.class);
    }

    static void signIn(Phone phone, String mobile, String password) {
        // Ticks the agreement box before tapping login. No result is checked here; callers check
        // the top screen or toasts afterwards.
        phone.type("mobile_input", mobile);
        phone.type("pwd_input", password);
        phone.tap("ivAgreement");
        phone.tap("登录");
    }

    @Test
    public void startAsksConsentAndPermissionsThenOpensTheSavedRolesHome() {
        phone.start(SplashActivity.class);
        // The first launch waits 3000 ms instead of tapping the splash; after consent is given,
        // the value "1" is saved as the privacy choice.
        phone.waitFor(3000);
        phone.tap("同意");
        assertEquals("1", SpUserUtil.getPrivacy());
        phone.allow();
        signIn(phone, "13600000001", "tech123");
        phone.top(TechnicianMainAct.class);
        phone.back();
        assertNull(phone.top());

        // On the second launch no consent dialog appears, and the saved technician role opens its
        // home directly.
        phone.start(SplashActivity.class);
        phone.tap("splash_view");
        assertFalse(phone.shown("同意"));
        phone.top(TechnicianMainAct.class);
        phone.back();

        phone.start(SplashActivity.class);
        // Backing out of the splash and then waiting 3000 ms must leave no activity behind, so the
        // delayed navigation must not open a screen.
        phone.back();
        phone.waitFor(3000);
        assertNull(phone.top());
    }

    @Test
    public void signInWithPhoneAndPasswordOpensTheHome() {
        phone.startAs("13500000001", "admin123");
        assertEquals("系统管理员", ((TextView) phone.top(SystemMainAct.class).findViewById(R.id.tvName)).getText().toString());
        // The administrator account is saved with role "4".
        assertEquals("4", SpUserUtil.getRole());
    }

    @Test
    public void weChatSignInChoosesAmongTheLinkedAccounts() {
        toSignIn(phone);
        phone.tap("微信登录");
        phone.wechat("wx_chengang");
        // A WeChat user with several linked accounts gets a chooser whose rows read as mobile and
        // role.
        assertTrue(phone.shown("13900000001 | 管理员"));
        phone.tap("王建国");
        phone.top(NewStationMainAct.class);
    }

    @Test
    public void weChatWithoutAccountLinksOne() {
        toSignIn(phone);
        phone.tap("微信登录");
        phone.wechat("wx_newcomer");
        // An unlinked WeChat user gets this toast and the bind screen; binding writes the WeChat
        // id into users row 3.
        assertTrue(phone.toasts().contains("当前微信未绑定账号，请去绑定账号。"));
        phone.top(BindUserAct.class);
        phone.type("mobile_input", "13800000003");
        phone.type("pwd_input", "driver123");
        phone.tap("绑定");
        phone.top(MainNewActivity.class);
        assertEquals("wx_newcomer", Store.text(store.find("users", 3), "wx_user"));
        // Two backs empty the stack, so the bind screen does not remain below the home.
        phone.back();
        phone.back();
        assertNull(phone.top());
    }

    @Test
    public void addAnAccountToTheWeChatSignIn() {
        toSignIn(phone);
        phone.tap("微信登录");
        phone.wechat("wx_zhangwei");
        phone.top(MainNewActivity.class);
        phone.back();
        phone.tap("我的");
        phone.tap("切换账号");
        phone.tap("添加账号");
        phone.top(BindUserAct.class);
        phone.type("mobile_input", "13900000002");
        phone.type("pwd_input", "team123");
        phone.tap("绑定");
        assertTrue(phone.toasts().contains("绑定成功"));
        phone.top(MainNewActivity.class);
        // Binding from `添加账号` writes the same WeChat id into users row 5, and the switcher then
        // lists both accounts.
        assertEquals("wx_zhangwei", Store.text(store.find("users", 5), "wx_user"));
        phone.tap("切换账号");
        assertTrue(phone.shown("黄海"));
        assertTrue(phone.shown("张伟@2"));
    }

    @Test
    public void switchToAndUnbindALinkedAccount() {
        toSignIn(phone);
        // from one driver to another: the driver's home and 我的 show the new driver
        phone.tap("微信登录");
        phone.wechat("wx_zhangwei");
        phone.back();
        phone.tap("我的");
        phone.tap("切换账号");
        phone.tap("添加账号");
        phone.type("mobile_input", "13800000002");
        phone.type("pwd_input", "driver123");
        phone.tap("绑定");
        phone.tap("切换账号");
        phone.tap("李明");
        // The home can open with a `tvContent` popup in front; backing out of it first makes the
        // `我的` tab reachable.
        if (phone.shown("tvContent")) {
            phone.back();
        }
        phone.tap("我的");
        phone.assertShows("#tvName \"李明\"", "#tvMobile \"13800000002\"");
        phone.tap("首页");
        // After the switch, the home lists only the new driver's fault text and not the previous
        // driver's.
        assertTrue(phone.shown("机油报警灯亮，到达保养里程") && !phone.shown("刹车异响，制动距离变长"));
        phone.tap("我的");
        phone.tap("退出登录");
        phone.tap("确定");

        phone.tap("微信登录");
        phone.wechat("wx_chengang");
        phone.tap("陈刚");
        phone.top(ManagementMainAct.class);
        phone.back();
        phone.tap("切换账号");
        phone.tap("王建国");
        phone.top(NewStationMainAct.class);
        phone.back();
        phone.tap("civHead");
        phone.tap("切换账号");
        // Unbinding from the switcher clears users row 4's `wx_user` to "", while the station home
        // stays on top.
        phone.tap("解绑@1");
        assertTrue(phone.toasts().contains("解绑成功"));
        assertEquals("", Store.text(store.find("users", 4), "wx_user"));
        phone.top(NewStationMainAct.class);
    }

    @Test
    public void signOutFromEveryHome() {
        toSignIn(phone);
        // Each row gives the mobile, the password, and the view to tap to reach `退出登录`; null means
        // that button is on the home itself. `homes[i]` is the home expected for row `i`.
        String[][] accounts = {{"13800000001", "driver123", "我的"}, {"13900000001", "team123", null},
                {"13700000001", "station123", "civHead"}, {"13600000001", "tech123", null}, {"13500000001", "admin123", null}};
        Class<?>[] homes = {MainNewActivity.class, ManagementMainAct.class, NewStationMainAct.class,
                TechnicianMainAct.class, SystemMainAct.class};
        for (int i = 0; i < accounts.length; i++) {
            signIn(phone, accounts[i][0], accounts[i][1]);
            assertEquals(homes[i], phone.top().getClass());
            if (phone.shown("tvContent")) {
                phone.back();
            }
            if (accounts[i][2] != null) {
                phone.tap(accounts[i][2]);
            }
            phone.tap("退出登录");
            phone.tap("确定");
            phone.top(SignInActivity.class);
            // Signing out also clears the saved login user, so the next iteration starts signed
            // out.
            assertNull(DriverUtils.getLoginUser());
        }
    }

    @Test
    public void changePassword() {
        phone.startAs("13800000001", "driver123");
        phone.tap("我的");
        phone.tap("基本信息");
        phone.tap("修改密码");
        phone.type("etOldPassword", "driver123");
        phone.type("etNewPassword", "newpass1");
        phone.type("etConfirmPassword", "newpass1");
        phone.tap("确认修改");
        assertTrue(phone.toasts().contains("密码修改成功"));
        phone.top(UserAct.class);
        // The new password is written to users row 1's `pwd` column.
        assertEquals("newpass1", Store.text(store.find("users", 1), "pwd"));
    }

    @Test
    public void agreementPrivacyAndShopPages() {
        toSignIn(phone);
        phone.tap("《用户协议》");
        // The agreement and privacy links load local asset pages into `WebViewAct`.
        assertEquals("file:///android_asset/user_agreement.html", page(phone.top(WebViewAct.class)));
        phone.back();
        phone.tap("《隐私政策》");
        assertTrue(phone.shown("隐私政策"));
        assertEquals("file:///android_asset/privacy_policy.html", page(phone.top(WebViewAct.class)));
        phone.back();
        signIn(phone, "13700000001", "station123");
        phone.back();
        phone.tap("商城");
        // The station's `商城` entry opens a bridged web page from the shop host.
        assertTrue(page(phone.top(JsbridgeWebviewAct.class)).startsWith("https://shop.example/"));
    }

    private static String page(Activity screen) {
        // Reads the last URL that Robolectric recorded for the screen's `R.id.webView`.
        return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void versionCheckThenDownloadAndInstallTheUpdate() throws Exception {
        phone.startAs("13900000001", "team123");
        // Relaunching while signed in shows the update notes. Confirming downloads the APK to
        // 100%, and the install step raises a VIEW intent with the APK MIME type.
        phone.back();
        phone.start(SplashActivity.class);
        phone.tap("splash_view");
        assertTrue(phone.shown("1.修复已知问题\n2.优化使用体验"));
        phone.tap("确定");
        phone.top(DownLoadApkAct.class);
        assertTrue(phone.shown("100%"));
        phone.tap("设置");
        phone.allow();
        assertTrue(phone.toasts().contains("正在安装程序"));
        assertTrue(phone.screen().contains("device asked: android.intent.action.VIEW application/vnd.android.package-archive"));
        phone.top(ManagementMainAct.class);
        try (InputStream served = Store.class.getClassLoader().getResourceAsStream("backend/app/fleet-1.0.0.apk")) {
            // The saved file at `IFrom.APK_SAVE_PATH` must match the APK resource the backend
            // serves, byte for byte.
            assertArrayEquals(readAll(served), Files.readAllBytes(Paths.get(IFrom.APK_SAVE_PATH)));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // `read` returns -1 at the end of the stream, which stops the loop; each chunk of up to
        // 4096 bytes is appended.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void anExpiredSessionLeadsBackToSignIn() {
        phone.startAs("13600000001", "tech123");
        // After the session expires, a relaunch shows the invalid-login dialog. Confirming it
        // clears the saved user and leaves only `SignInActivity`, so one back empties the stack.
        phone.expire();
        phone.back();
        phone.start(SplashActivity.class);
        phone.tap("splash_view");
        assertTrue(phone.shown("登录已失效，请重新登录"));
        phone.tap("确定");
        phone.top(SignInActivity.class);
        assertNull(DriverUtils.getLoginUser());
        phone.back();
        assertNull(phone.top());
    }

    @Test
    public void aPushNotificationOpensTheRolesHome() {
        phone.startAs("13600000001", "tech123");
        phone.back();
        assertNull(phone.top());
        // A push with no activity open starts the saved role's home.
        phone.push();
        phone.top(TechnicianMainAct.class);

        // opened on a screen above the home, the push returns to that one home
        phone.tap("退出登录");
        phone.tap("确定");
        signIn(phone, "13800000001", "driver123");
        if (phone.shown("tvContent")) {
            phone.back();
        }
        phone.tap("我的");
        phone.tap("基本信息");
        // A push arriving while a screen sits above the driver home returns to that home, and a
        // single back then leaves nothing open.
        phone.push();
        phone.top(MainNewActivity.class);
        phone.back();
        assertNull(phone.top());
    }
}
