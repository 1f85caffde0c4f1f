/*
 * Runs the fleet manager's home, vehicles, trailers and drivers through the simulated phone,
 * signed in as the fleet's manager. Tests list and search vehicles, trailers and drivers, and open
 * the vehicle detail. There they unbind a driver, bind a route, save the licence after a
 * front-side scan, and see that a rented vehicle refuses every edit. Drivers get permission
 * changes and a vehicle binding. After each action the test checks the toast or screen and reads
 * the backend store to confirm the stored values.
 */
package com.melsaza.team.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melsaza.Phone;
import com.melsaza.activity.IdentityAct;
import com.melsaza.activity.WebViewAct;
import com.melsaza.activity.home.sub.HomeSubQueryillegal;
import com.melsaza.team.CarBindingAct;
import com.melsaza.team.CarDetailAct;
import com.melsaza.team.CarManagementAct;
import com.melsaza.team.DriverDetailAct;
import com.melsaza.team.DriverManagementAct;
import com.melsaza.team.ManagementMainAct;
import com.melsaza.team.NewOrderManagementAct;
import com.melsaza.team.RouteBindingAct;
import com.melsaza.team.TeamMaintenanceOrderDetailAct;
import com.melsaza.team.TrailerManagementAct;
import com.melsaza.team.VehicleLicenseAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import backend.Store;

/**
 * The fleet manager's home, vehicles and drivers, from the start signed in as 陈刚 (fleet 1),
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FleetManageJobsTest {

    private final Phone phone = new Phone();
    private final Store store = Phone.backend().store();

    /** Signs in as the manager and opens the vehicle with the plate from the vehicle list. */
    private void vehicle(String plate) {
        phone.startAs("13900000001", "team123");
        phone.tap("车辆管理");
        phone.tap(plate);
        phone.top(CarDetailAct.class);
    }

    /**
     * Shorthand for one stored field of the row with the given id, as text.
     */
    private String field(String table, Object id, String key) {
        return Store.text(store.find(table, id), key);
    }

    @Test
    public void homeOpensTheModulesAndTheAgreement() {
        phone.startAs("13900000001", "team123");
        phone.top(ManagementMainAct.class);
        phone.assertShows("陈刚", "车辆管理", "司机管理", "工单管理", "切换账号");
        phone.tap("车辆管理");
        phone.top(CarManagementAct.class);
        phone.back();
        phone.tap("司机管理");
        phone.top(DriverManagementAct.class);
        phone.back();
        phone.tap("工单管理");
        phone.top(NewOrderManagementAct.class);
        phone.back();
        phone.tap("tvAgreement");
        phone.top(WebViewAct.class);
    }

    @Test
    public void vehiclesAreListedSearchedAndOpenedWithDriversRecordsAndViolations() {
        phone.startAs("13900000001", "team123");
        phone.tap("车辆管理");
        phone.assertShows("沪A12345", "沪B67890", "沪C24680", "托管保养");
        // Searching by plate prefix hides the other plates; clearing the box and waiting restores
        // the full list before a row is tapped.
        phone.type("clearEdit", "沪B");
        phone.waitFor(600);
        String screen = phone.screen();
        assertTrue(screen, screen.contains("沪B67890") && !screen.contains("沪A12345"));
        phone.type("clearEdit", "");
        phone.waitFor(600);
        // The violations button of the first vehicle opens the violation query screen.
        phone.tap("违章@1");
        phone.top(HomeSubQueryillegal.class);
        phone.back();
        phone.tap("沪A12345");
        phone.top(CarDetailAct.class);
        // The detail shows the VIN, the bound driver, the route and two record times; tapping the
        // service station name opens that maintenance order.
        phone.assertShows("LFWSRXSJ0M1A00001", "张伟", "上海-苏州线", "2024-06-21 08:30:00", "2024-06-10 10:00:00");
        phone.tap("通达汽车服务中心");
        phone.top(TeamMaintenanceOrderDetailAct.class);
    }

    @Test
    public void removingADriverAsksAndUnbindsHim() {
        vehicle("沪A12345");
        // Unbinding asks first; after confirming, the driver leaves the screen, the store has no
        // auto_drivers rows for driver 1 and that driver's auto_id is 0.
        phone.tap("ivDelete");
        phone.assertShows("确定解绑该司机么？");
        phone.tap("tv_confirm");
        phone.assertShows("司机解绑成功");
        assertFalse(phone.screen().contains("13800000001"));
        assertTrue(store.where("auto_drivers", "driver_id", 1).isEmpty());
        assertEquals("0", field("drivers", 1, "auto_id"));
    }

    @Test
    public void aRouteIsBoundAndTheFileReloads() {
        vehicle("沪A12345");
        phone.tap("tvEditRoute");
        phone.top(RouteBindingAct.class);
        phone.assertShows("上海-苏州线", "上海-南京线", "苏州-杭州线");
        phone.tap("苏州-杭州线");
        phone.tap("tv_confirm");
        phone.top(CarDetailAct.class);
        phone.assertShows("线路绑定成功", "苏州-杭州线");
        // Binding the third route stores driver_group_id 3 on vehicle 1.
        assertEquals("3", field("autos", 1, "driver_group_id"));
    }

    @Test
    public void theLicenceIsPhotographedTypedBySideOfTheOcrAndSaved() throws Exception {
        vehicle("沪B67890");
        phone.tap("tvEditCarLicense");
        phone.top(VehicleLicenseAct.class);
        // Clearing the file number makes the next step refuse with a prompt before anything is
        // saved.
        phone.type("etVehicleFileNumber", "");
        phone.tap("tvNext");
        phone.assertShows("请输入档案编号");
        // Scanning the front side takes a photo; the fields are then typed, so the test does not
        // depend on what the scan fills in.
        phone.tap("llScan");
        phone.tap("tvFront");
        phone.photo(picture());
        phone.type("etVehicleFileNumber", "310000123456");
        phone.type("tvRegistrationDate", "2022-03-18");
        phone.type("tvValidTerm", "2028-03-18");
        phone.type("etAuthorizedStrength", "3");
        phone.tap("tvNext");
        // Polls up to 50 times at 100 ms for the save toast before expecting the vehicle detail
        // back with the new values.
        for (int i = 0; i < 50 && !phone.toasts().contains("行驶证保存成功"); i++) {
            phone.waitFor(100);
        }
        phone.top(CarDetailAct.class);
        phone.assertShows("310000123456", "2028-03-18");
        String photo = field("autos", 2, "license_main");
        // The stored front photo must sit under the upload host's path for the manager's account,
        // and its key must be among the store's objects.
        assertTrue(photo, photo.startsWith("https://img.cdn-host.example/mobile/13900000001"));
        assertTrue(store.objectKeys().contains(photo.substring("https://img.cdn-host.example/".length())));
    }

    @Test
    public void theTrailerListShowsTheFleetsTrailers() {
        phone.startAs("13900000001", "team123");
        phone.tap("车辆管理");
        phone.tap("挂车管理");
        phone.top(TrailerManagementAct.class);
        phone.assertShows("沪D1234挂", "沪E5678挂", "沪F9012挂");
        phone.type("clearEdit", "F90");
        phone.waitFor(600);
        String screen = phone.screen();
        assertTrue(screen, screen.contains("沪F9012挂") && !screen.contains("沪D1234挂"));
    }

    @Test
    public void driversAreSearchedAndTheirPermissionToggled() {
        phone.startAs("13900000001", "team123");
        phone.tap("司机管理");
        phone.assertShows("张伟", "李明", "赵强", "无权限");
        // A mobile-number prefix matches all three drivers, while a surname narrows the list to
        // one.
        phone.type("clearEdit", "1380000000");
        phone.waitFor(600);
        phone.assertShows("张伟", "李明", "赵强");
        phone.type("clearEdit", "李");
        phone.waitFor(600);
        String screen = phone.screen();
        assertTrue(screen, screen.contains("李明") && !screen.contains("张伟"));
        // Confirming the permission change for the one listed driver stores readonly 0 for driver
        // 2.
        phone.tap("btnPermissionEdit");
        phone.tap("tv_confirm");
        phone.assertShows("权限修改成功");
        assertEquals("0", field("drivers", 2, "readonly"));
    }

    @Test
    public void aDriversProfileOpensHisDocumentsAndGetsAVehicle() {
        phone.startAs("13900000001", "team123");
        phone.tap("司机管理");
        phone.tap("赵强");
        phone.top(DriverDetailAct.class);
        phone.assertShows("13800000003", "顺达物流车队", "上海-苏州线");
        phone.tap("tvIdCard");
        phone.top(IdentityAct.class);
        phone.back();
        phone.tap("tvCarScheduling");
        phone.top(CarBindingAct.class);
        phone.assertShows("沪A12345", "沪B67890", "沪C24680");
        phone.tap("沪C24680");
        phone.tap("tv_confirm");
        phone.top(DriverDetailAct.class);
        phone.assertShows("车辆绑定成功", "沪C24680");
        // Binding stores auto_id 3 on driver 3 and leaves exactly one auto_drivers row for him.
        assertEquals("3", field("drivers", 3, "auto_id"));
        assertEquals(1, store.where("auto_drivers", "driver_id", 3).size());
    }

    @Test
    public void aRentedVehicleTakesNoEdits() {
        // is_operate 2 marks vehicle 3 as rented, so each of the three edit entries is refused
        // with the same toast and the detail stays on top.
        store.find("autos", 3).addProperty("is_operate", "2");
        vehicle("沪C24680");
        phone.tap("tvEditRoute");
        phone.tap("tvEditCarLicense");
        phone.tap("操作");
        phone.top(CarDetailAct.class);
        // The toasts are counted with a stream filter, so all three refusals must appear, not just
        // one.
        assertEquals(3, phone.toasts().stream().filter("该车辆已出租，不能操作"::equals).count());
    }

    /**
     * Same temp-file copy of the bundled image as in the other tests, used here for the licence
     * scan.
     */
    private File picture() throws Exception {
        File picture = File.createTempFile("licence", ".png");
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("backend/images/photo.png")) {
            Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return picture;
    }
}
