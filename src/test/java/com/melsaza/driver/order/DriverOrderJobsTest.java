/*
 * Drives the driver's side of the app through a simulated phone that signs in with a mobile number
 * and a password. Each test then checks the screens, the toasts and the backend store rows that
 * the actions leave behind. The apply test goes from the Service tab to the apply screen, fills in
 * the form, picks a place on the map screen, adds three photos and submits. The follow test opens
 * orders and both kinds of application. The last test checks what the apply screen refuses when no
 * vehicle is bound or no position is known.
 */
package com.melsaza.driver.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.melsaza.Phone;
import com.melsaza.activity.ApplyCheckDetailAct;
import com.melsaza.activity.DriverMaintenanceOrderDetailAct;
import com.melsaza.activity.DriverRefusedOrderDetailAct;
import com.melsaza.activity.EvaluationReportAct;
import com.melsaza.activity.MapLocationAct;
import com.melsaza.activity.WatermarkCameraActivity;
import com.melsaza.activity.home.sub.HomeSubMaintenanceApplyAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.List;

import backend.Store;

/**
 * Applying for maintenance, following applications and orders: from the driver's home,
 * against the backend stand-in; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DriverOrderJobsTest {

    /**
     * JUnit creates a new instance of the class for each test method, so every test gets its own
     * Phone.
     */
    private final Phone phone = new Phone();
    /**
     * The store is read directly, so a test can compare what it did in the app with the rows those
     * steps changed.
     */
    private final Store store = Phone.backend().store();

    /**
     * Copies the bundled test image from the classpath into a new temp file, so the camera steps
     * get a real file. getResourceAsStream returns null if the resource is missing, and Files.copy
     * then throws.
     */
    private static File picture() throws Exception {
        File file = File.createTempFile("fault", ".png");
        try (InputStream in = DriverOrderJobsTest.class.getClassLoader().getResourceAsStream("backend/images/photo.png")) {
            // REPLACE_EXISTING is needed because createTempFile has already created the empty
            // file, and a plain copy would refuse to overwrite it.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /** Opens the apply screen from the Service tab. */
    private HomeSubMaintenanceApplyAct applyScreen(String mobile) {
        phone.startAs(mobile, "driver123");
        phone.tap("服务");
        phone.tap("tvApplyMaintenance");
        return phone.top(HomeSubMaintenanceApplyAct.class);
    }

    @Test
    public void applyForRepairWithPlaceAndPhotos() throws Exception {
        // This account has a bound vehicle, so the form opens prefilled; tapping apply before
        // typing anything shows that the description is required.
        applyScreen("13800000001");
        phone.assertShows("#tvName \"张伟\"", "#tvCarNumber \"沪A12345\"", "#tvMileage \"120500\"");
        phone.tap("tvApply");
        assertTrue(phone.toasts().contains("请填写异常描述"));
        phone.type("etAbnormalDescription", "左后轮漏气");
        phone.type("etSuggest", "更换轮胎");
        // The mileage typed here, 121000, is later expected on vehicle row 1, so submitting also
        // updates that vehicle's current mileage.
        phone.type("tvMileage", "121000");

        // the place: GPS gives the position, the driver names it
        phone.tap("tvObtainLocation");
        phone.top(MapLocationAct.class);
        // The map screen reports a position only after this wait and the gps call; its title then
        // shows six decimals, so 31.2 appears as 31.200000.
        phone.waitFor(3000);
        phone.gps(31.2, 121.4, null);
        phone.assertShows("#text_title \"当前位置（31.200000, 121.400000）");
        phone.type("etAddress", "G60沪昆高速松江服务区");
        phone.tap("tvUseAddress");
        phone.tap("确定");
        phone.assertShows("#tvLocation \"G60沪昆高速松江服务区\"");

        // two photos from the album's camera tile, one from the watermark camera
        File picture = picture();
        // Each pass adds one photo through the album screen's camera tile; with the watermark shot
        // below, that makes the three attachments checked later.
        for (int i = 0; i < 2; i++) {
            phone.tap("+");
            phone.tap("相册");
            phone.tap("拍照");
            phone.photo(picture);
        }
        phone.tap("+");
        phone.tap("相机");
        phone.gps(31.198, 121.405, "上海市松江区G60沪昆高速松江服务区");
        phone.top(WatermarkCameraActivity.class);
        phone.photo(picture);
        phone.top(HomeSubMaintenanceApplyAct.class);

        // Counting the rows first lets the test assert exactly one new application, however many
        // the seed already holds.
        int before = store.rows("applications").size();
        phone.tap("tvApply");
        // Polls up to 100 times at 100 ms, about ten seconds, because the success toast does not
        // appear at once; the assert that follows prints every toast if it never came.
        for (int i = 0; i < 100 && !phone.toasts().contains("维保申请成功"); i++) {
            phone.waitFor(100);
        }
        assertTrue(phone.toasts().toString(), phone.toasts().contains("维保申请成功"));
        List<JsonObject> applications = store.rows("applications");
        assertEquals(before + 1, applications.size());
        // The newest application is taken as the last row; its latitude is 31.2, the value given
        // to gps, not the six-decimal title text.
        JsonObject made = applications.get(applications.size() - 1);
        assertEquals("1", Store.text(made, "type"));
        assertEquals("0", Store.text(made, "state"));
        assertEquals("G60沪昆高速松江服务区", Store.text(made, "position"));
        assertEquals("31.2", Store.text(made, "latitude"));
        assertEquals("左后轮漏气", Store.text(made, "abnormal_explanation"));
        assertEquals(3, Store.array(made, "attachment").size());
        // The third attachment is the watermark photo; once the image host prefix is stripped, its
        // key must be among the store's objects, which shows it was uploaded.
        String photo = Store.array(made, "attachment").get(2).getAsString();
        assertTrue(store.objectKeys().contains(photo.replace("https://img.vehicle-media.example/", "")));
        assertEquals("121000", Store.text(store.find("autos", 1), "auto_current_mileage"));

        // back on the Service tab, my pending applications now hold two
        phone.tap("我的申请");
        // The list shows the new entry next to an application the seed already held.
        phone.assertShows("左后轮漏气", "刹车异响");
    }

    @Test
    public void followOrdersAndApplications() {
        phone.startAs("13800000001", "driver123");
        phone.tap("服务");
        // in progress: three orders of my vehicle
        phone.assertShows("沪A12345", "待初次确认", "服务中", "待二级站派工");
        phone.tap("待初次确认");
        phone.top(DriverMaintenanceOrderDetailAct.class);
        phone.assertShows("#tvOrderNumber \"WX202406100001\"", "#tvStationName \"通达汽车服务中心\"", "#tvMaintenanceContent \"左前轮胎磨损\"",
                "#tvLastTimeMileage \"119800\"", "#tvMileage \"119820\"");
        phone.tap("导航到服务站");
        // The navigation button leaves the app; the assertion matches the text the simulated phone
        // shows for the outgoing VIEW request.
        phone.assertShows("device asked: android.intent.action.VIEW");
        phone.back();
        phone.back();
        phone.tap("评估报告");
        phone.top(EvaluationReportAct.class);
        phone.back();

        phone.tap("我的申请");
        phone.tap("刹车异响");
        phone.top(ApplyCheckDetailAct.class);
        phone.assertShows("#tvType \"维修\"", "#tvBrand \"解放\"", "#tvSuggest \"检查刹车片\"", "#tvCarLocation \"上海市松江区九亭镇沪松公路1号\"");
        phone.back();
        // tvRefused switches the list to applications that were refused, where a reason and a
        // phone number to call are shown.
        phone.tap("tvRefused");
        phone.tap("到达保养里程");
        phone.top(DriverRefusedOrderDetailAct.class);
        phone.assertShows("#tvType \"保养\"", "#tvRefusedDescribe \"上月已保养，暂不需要\"", "#tvCallNo \"13900000001\"");
        phone.tap("tvCallNo");
        // Dialling is checked on the action of the last recorded request, not on screen text.
        assertEquals(Intent.ACTION_DIAL, phone.requests.get(phone.requests.size() - 1).intent.getAction());
    }

    @Test
    public void applicationNeedsABoundVehicleAndAPlace() {
        // This driver has no bound vehicle, so both submitting and the watermark camera are
        // refused with their own toasts.
        applyScreen("13800000003");
        phone.assertShows("#tvName \"赵强\"");
        phone.tap("tvApply");
        assertTrue(phone.toasts().contains("请先绑定车辆"));
        phone.tap("+");
        phone.tap("相机");
        assertTrue(phone.toasts().contains("当前账号未绑定车辆"));

        // no place before the position is known
        phone.tap("tvObtainLocation");
        phone.tap("tvUseAddress");
        assertTrue(phone.toasts().contains("请输入地址"));
        phone.type("etAddress", "松江服务区");
        phone.tap("tvUseAddress");
        phone.tap("确定");
        assertEquals(2, Collections.frequency(phone.toasts(), "正在定位，请稍候"));
        phone.back();
        // Backing out leaves the location field empty, so no place was taken.
        phone.assertShows("#tvLocation \n");
    }
}
