/*
 * Checks what the first driver account sees after signing in: the home grid with its latest
 * maintenance applications, the service and mine tabs, the profile with vehicle and trailers, and
 * the three documents on file. Each test signs in afresh, taps through screens, checks which
 * activity is on top and searches the screen's text dump. The last test signs out and in as
 * another driver to check the identity screen drops the previous driver's data.
 */
package com.melsaza.driver.docs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melsaza.Phone;
import com.melsaza.activity.ApplyCheckDetailAct;
import com.melsaza.activity.DriverInfoAct;
import com.melsaza.activity.EmploymentAct;
import com.melsaza.activity.IdentityAct;
import com.melsaza.activity.MainNewActivity;
import com.melsaza.activity.UserAct;
import com.melsaza.widget.PicSmShowDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The driver's home with its tabs, the profile with vehicle and trailers, and the three
 * documents, as 张伟 (13800000001) sees them.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverHomeTest {

    private final Phone phone = new Phone();

    @Test
    public void homeShowsGridLatestApplicationsAndTabs() {
        phone.startAs("13800000001", "driver123");
        phone.top(MainNewActivity.class);
        String home = phone.screen();
        assertTrue(home, home.contains("违章查询") && home.contains("信息录入") && home.contains("维保申请"));
        // The latest applications include an unreviewed one and a refused one with its reason.
        assertTrue(home, home.contains("刹车异响，制动距离变长") && home.contains("未审核"));
        assertTrue(home, home.contains("到达保养里程") && home.contains("已拒绝") && home.contains("上月已保养，暂不需要"));
        phone.tap("刹车异响，制动距离变长");
        phone.top(ApplyCheckDetailAct.class);
        phone.tap("返回");
        phone.tap("更多");
        // The grid's "more" entry is not available and answers only with a toast.
        assertTrue(phone.toasts().contains("未开放"));
        phone.tap("服务");
        String service = phone.screen();
        assertTrue(service, service.contains("我的申请") && service.contains("申请维保"));
        phone.tap("我的");
        String mine = phone.screen();
        assertTrue(mine, mine.contains("张伟") && mine.contains("13800000001"));
    }

    @Test
    public void profileShowsVehicleAndTrailers() {
        phone.startAs("13800000001", "driver123");
        phone.tap("我的");
        phone.tap("基本信息");
        phone.top(UserAct.class);
        String profile = phone.screen();
        for (String shown : new String[]{"张伟", "顺达物流车队", "上海-苏州线", "沪A12345", "120500km", "沪D1234挂", "挂车交接"}) {
            // Each failure message names the missing value above the profile dump.
            assertTrue(shown + "\n" + profile, profile.contains(shown));
        }
        phone.tap("tvDriverTrailer");
        assertTrue(phone.screen(), phone.screen().contains("沪D1234挂"));
    }

    @Test
    public void documentsShowWhatIsOnFile() {
        phone.startAs("13800000001", "driver123");
        phone.tap("我的");
        phone.tap("身份证信息");
        phone.top(IdentityAct.class);
        String idCard = phone.screen();
        assertTrue(idCard, idCard.contains("310117198503120011") && idCard.contains("城镇") && idCard.contains("20300312"));
        phone.tap("ivFront");
        // Tapping the front photo opens the enlarged picture dialog, which back closes before
        // leaving the screen.
        assertEquals(PicSmShowDialog.class, phone.dialogs().get(0).getClass());
        phone.back();
        phone.tap("返回");
        phone.tap("驾驶证信息");
        phone.top(DriverInfoAct.class);
        assertTrue(phone.screen(), phone.screen().contains("A2") && phone.screen().contains("310100123456"));
        phone.tap("返回");
        phone.tap("从业资格信息");
        phone.top(EmploymentAct.class);
        assertTrue(phone.screen(), phone.screen().contains("上海市交通委员会") && phone.screen().contains("20260520"));
    }

    @Test
    public void theNextDriverOnThePhoneDoesNotSeeTheDocumentsOfTheLast() {
        phone.startAs("13800000001", "driver123");
        phone.tap("我的");
        phone.tap("身份证信息");
        assertTrue(phone.screen().contains("310117198503120011"));
        phone.tap("返回");
        phone.tap("退出登录");
        phone.tap("确定");
        phone.type("mobile_input", "13800000003");
        phone.type("pwd_input", "driver123");
        // Signing in again ticks the agreement by view id before tapping the sign-in button.
        phone.tap("ivAgreement");
        phone.tap("sign_in_button");
        phone.back();
        phone.tap("我的");
        phone.tap("身份证信息");
        phone.top(IdentityAct.class);
        // The second driver's ID card screen must not show the first driver's number.
        assertFalse(phone.screen(), phone.screen().contains("310117198503120011"));
    }
}
