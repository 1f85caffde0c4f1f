/*
 * Runs the system admin's home, company management and service network through the simulated
 * phone, signed in as the admin. The company tests list, search and open companies, add a station
 * with region, position, grades and a licence photo, edit one, and check which fields a new
 * station requires. After saving, they read the companies table to see what the app stored,
 * including the link from a fleet to the new station. The network test sets a GPS position first
 * and checks that the stations are listed by distance.
 */
package com.melsaza.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melsaza.Phone;
import com.melsaza.activity.MapLocationAct;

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
 * The system admin's home, companies and service network, from the start signed in as the
 * admin, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SystemAdminJobsTest {

    private final Phone phone = new Phone();
    private final Store store = Phone.backend().store();

    /**
     * Shared first step for the company tests: sign in as the admin and open company management.
     */
    private void companies() {
        phone.startAs("13500000001", "admin123");
        phone.top(SystemMainAct.class);
        phone.tap("公司管理");
        phone.top(CompanyManagementAct.class);
    }

    /**
     * Taps save and polls up to 50 times at 100 ms for the given toast, then requires the company
     * list to be back on top and the toast shown there.
     */
    private void save(String toast) {
        phone.tap("tvUpdate");
        for (int i = 0; i < 50 && !phone.toasts().contains(toast); i++) {
            phone.waitFor(100);
        }
        phone.top(CompanyManagementAct.class);
        phone.assertShows(toast);
    }

    @Test
    public void homeOpensCompaniesAndTheNetwork() {
        phone.startAs("13500000001", "admin123");
        phone.top(SystemMainAct.class);
        phone.assertShows("系统管理员", "公司管理", "服务网络", "切换账号");
        phone.tap("公司管理");
        phone.top(CompanyManagementAct.class);
        phone.back();
        phone.tap("服务网络");
        phone.top(ServiceNetworkAct.class);
    }

    @Test
    public void companiesAreListedSearchedAndShown() {
        companies();
        phone.assertShows("顺达物流车队", "安达运输公司", "华东汽修服务站", "华东汽修松江二级站", "通达汽车服务中心");
        // The search applies after a delay, so the test waits 600 ms before reading the screen.
        phone.type("clearEdit", "华东");
        phone.waitFor(600);
        String screen = phone.screen();
        assertTrue(screen, screen.contains("华东汽修松江二级站") && !screen.contains("顺达物流车队"));
        phone.tap("华东汽修服务站");
        phone.top(CompanyDetailAct.class);
        phone.assertShows("王建国", "13700000001", "浦东新区", "一级资质", "解放,东风");
    }

    @Test
    public void aStationIsAddedWithRegionPositionGradesAndLicenceAndFleetsCanUseIt() throws Exception {
        companies();
        phone.tap("添加公司");
        phone.top(EditCompanyAct.class);
        // Saving an empty form is refused with the name-required message before anything else.
        phone.tap("tvUpdate");
        phone.assertShows("公司名称不能为空");
        phone.type("etCompanyName", "苏州快修站");
        phone.type("etContactPerson", "周杰");
        phone.type("etContactPersonPhone", "13700000009");
        // The region is picked province, city and district in three taps, and is then shown joined
        // with slashes.
        phone.tap("rlRegion");
        phone.tap("江苏省");
        phone.tap("苏州市");
        phone.tap("虎丘区");
        phone.assertShows("江苏省/苏州市/虎丘区");
        phone.tap("rlLatitudeLongitude");
        phone.top(MapLocationAct.class);
        // The gps call gives no address, so the address is typed by hand before it is used.
        phone.waitFor(3000);
        phone.gps(31.3, 120.57, null);
        phone.type("etAddress", "虎丘区金山路1号");
        phone.tap("tvUseAddress");
        phone.tap("确定");
        phone.top(EditCompanyAct.class);
        phone.type("etBrand", "解放");
        phone.tap("rlWhetherCertification");
        phone.tap("已经认证");
        phone.tap("rlIndustryQualification");
        phone.tap("二级资质");
        phone.tap("正常营业");
        // A long press on the licence image offers the photo source, and the camera path is taken.
        phone.hold("ivBusinessLicense");
        phone.tap("拍照");
        phone.photo(picture());
        phone.waitFor(1000);
        save("添加公司成功");
        phone.assertShows("苏州快修站");

        JsonObject station = store.first("companies", "name", "苏州快修站");
        assertEquals("虎丘区", Store.text(station, "district_name"));
        assertEquals("虎丘区金山路1号", Store.text(station, "address"));
        // Latitude is stored as text, so it is parsed and compared within 0.01.
        assertEquals(31.3, Double.parseDouble(Store.text(station, "lat")), 0.01);
        // The certification and qualification choices are stored as codes: v is 1, and
        // qualification is 2 for the second grade.
        assertEquals("1", Store.text(station, "v"));
        assertEquals("2", Store.text(station, "qualification"));
        String licence = Store.text(station, "business_license");
        // The part of the licence address from "mobile/" on must be an uploaded object key in the
        // store.
        assertTrue(store.objectKeys().contains(licence.substring(licence.indexOf("mobile/"))));
        // Company 1's service_ids gains the new company's id, so that fleet can use the station.
        assertTrue(Store.array(store.find("companies", 1), "service_ids").contains(station.get("company_id")));
    }

    @Test
    public void aStationIsEdited() {
        companies();
        // The third edit button opens company 3, which is read back from the store after saving.
        phone.tap("tvEdit@3");
        phone.top(EditCompanyAct.class);
        phone.assertShows("华东汽修服务站", "上海市/上海市/浦东新区");
        phone.type("etContactPersonPhone", "13700000008");
        phone.tap("暂停营业");
        save("公司编辑成功");
        JsonObject station = store.find("companies", 3);
        assertEquals("13700000008", Store.text(station, "contact_tel"));
        // Pausing business stores manage_status 2.
        assertEquals("2", Store.text(station, "manage_status"));
    }

    @Test
    public void theNetworkListsTheStationsNearestFirst() {
        phone.startAs("13500000001", "admin123");
        // The GPS position is set before the network screen opens; the nearest station must come
        // first in the screen text, and nanjing > 0 also needs it not at the very start.
        phone.gps(32.05, 118.79, null);
        phone.tap("服务网络");
        phone.top(ServiceNetworkAct.class);
        String screen = phone.screen();
        int nanjing = screen.indexOf("通达汽车服务中心");
        int songjiang = screen.indexOf("华东汽修松江二级站");
        assertTrue(screen, nanjing > 0 && songjiang > nanjing && screen.contains("华东汽修服务站"));
    }

    @Test
    public void aStationNeedsARegionAndAPosition() {
        companies();
        phone.tap("添加公司");
        phone.type("etCompanyName", "苏州快修站");
        phone.type("etContactPerson", "周杰");
        phone.type("etContactPersonPhone", "13700000009");
        phone.tap("tvUpdate");
        phone.assertShows("请选择地区");
        phone.tap("rlRegion");
        phone.tap("江苏省");
        phone.tap("南京市");
        // Tapping the province name after a Jiangsu city goes back a level, so no district of that
        // city shows; the second match is the Shanghai city, which gives the path checked next.
        phone.tap("上海市");
        assertFalse(phone.shown("玄武区"));
        phone.tap("上海市@2");
        phone.tap("浦东新区");
        phone.assertShows("上海市/上海市/浦东新区");
        phone.tap("tvUpdate");
        phone.assertShows("请选择经纬度");
        // With a region but no position, saving is refused and no company row is created.
        assertEquals(null, store.first("companies", "name", "苏州快修站"));
    }

    private File picture() throws Exception {
        File picture = File.createTempFile("licence", ".png");
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("backend/images/photo.png")) {
            Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return picture;
    }
}
