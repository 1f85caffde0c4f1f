/*
 * Drives the driver's profile flows under Robolectric through the Phone helper. The flows cover
 * binding a vehicle by its scanned code, handing over vehicles and trailers with photos, remarks
 * and tyres, browsing handover records, and viewing tyres and uploading maintenance photos. Each
 * test signs in as a driver, opens the profile or a handover screen directly, and steps through
 * taps, QR scans and camera photos. It then checks the top activity, visible text, toasts and the
 * rows written to the backend Store. Flows that upload photos poll for a toast or for stored rows
 * before asserting, because the uploads finish after the tap returns.
 */
package com.melsaza.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melsaza.Phone;
import com.melsaza.activity.CarHandoverAct;
import com.melsaza.activity.CarTyreInformationAct;
import com.melsaza.activity.CreateHandoverRecordAct;
import com.melsaza.activity.CreateHandoverTrailerAct;
import com.melsaza.activity.HandoverRecordDetailsAct;
import com.melsaza.activity.HandoverTrailerRecordDetailsAct;
import com.melsaza.activity.HistoryMaintenanceRecordsAct;
import com.melsaza.activity.InputTireAct;
import com.melsaza.activity.ScanFailureAct;
import com.melsaza.activity.SelectTireAct;
import com.melsaza.activity.UserAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import backend.Store;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

/**
 * The driver's vehicle, handovers, trailers, tyres and maintenance record photos, from the
 * driver's profile screen (Mine, 基本信息), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleJobsTest {

    private final Phone phone = new Phone();
    { org.robolectric.shadows.ShadowLog.stream = System.out; }
    private final Store store = Phone.backend().store();

    /** Signs in from the start and opens Mine, 基本信息. */
    private void profileOf(String mobile) {
        phone.startAs(mobile, "driver123");
        phone.tap("我的");
        phone.tap("tvJbxx");
        phone.top(UserAct.class);
    }

    /** Waits for the photo uploads and the request that follows them. */
    private void awaitToast(String text) {
        // Polls up to 100 times at 100 ms, about ten seconds. It then asserts anyway, so a toast
        // that never appears fails the test.
        for (int i = 0; i < 100 && !phone.toasts().contains(text); i++) {
            phone.waitFor(100);
        }
        phone.assertShows("toast \"" + text + "\"");
    }

    /** The camera tile of the photo picker takes a picture. */
    private void addPhoto() throws Exception {
        // A new temp file on each call is filled from the test resource, so calling this twice
        // adds two separate photos.
        File picture = File.createTempFile("photo", ".png");
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("backend/images/photo.png")) {
            // REPLACE_EXISTING is needed because createTempFile has already created the file.
            // Without it, Files.copy throws FileAlreadyExistsException.
            Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Opens the picker's add tile and chooses the camera, and Phone.photo then delivers the
        // file as the picture taken.
        phone.tap("+");
        phone.tap("拍照");
        phone.photo(picture);
    }

    private JsonObject row(String table, Object id) {
        return store.find(table, id);
    }

    private JsonObject lastHandover() {
        // The last row is taken as the handover just written, so rows are expected in insertion
        // order.
        List<JsonObject> rows = store.rows("handovers");
        return rows.get(rows.size() - 1);
    }

    @Test
    public void bindMyVehicleByScanningItsCode() throws Exception {
        profileOf("13800000001");
        phone.tap("tvCarEdit");
        phone.qr("一张购物小票");
        phone.top(ScanFailureAct.class);
        phone.back();
        phone.tap("tvCarEdit");
        // The code is read from the vehicle row's scan_url, so the test follows whatever the store
        // holds.
        phone.qr(Store.text(row("autos", 2), "scan_url"));
        phone.top(CarHandoverAct.class);
        phone.assertShows("#tvCarNo \"沪B67890\"", "#tvLine \"上海-南京线\"", "#tvDriverName \"李明\"");
        phone.tap("tvCarBinding");
        phone.assertShows("确定绑定车辆沪B67890");
        phone.tap("tv_confirm");
        phone.assertShows("toast \"车辆绑定成功\"", "#tvDriverCar \"沪B67890\"");
        phone.top(UserAct.class);
        // Binding moves driver 1 from vehicle 1 to vehicle 2. Vehicle 1 is left with no
        // auto_drivers rows and vehicle 2 has two.
        assertEquals("2", Store.text(row("drivers", 1), "auto_id"));
        assertEquals(0, store.where("auto_drivers", "auto_id", 1).size());
        assertEquals(2, store.where("auto_drivers", "auto_id", 2).size());

        // Vehicle 2's trailer is shown on the profile. Binding vehicle 3 then removes that trailer
        // number from the screen entirely.
        phone.assertShows("#tvDriverTrailer \"沪E5678挂\"");
        phone.tap("tvCarEdit");
        phone.qr(Store.text(row("autos", 3), "scan_url"));
        phone.tap("tvCarBinding");
        phone.tap("tv_confirm");
        phone.assertShows("#tvDriverCar \"沪C24680\"");
        assertFalse(phone.screen().contains("沪E5678挂"));
    }

    @Test
    public void takeOverAVehicleWithPhotoAndRemark() throws Exception {
        profileOf("13800000003");
        phone.tap("tvVehicleHandover");
        phone.tap("tvCreateHandover");
        phone.qr(Store.text(row("autos", 1), "scan_url"));
        phone.assertShows("#tv_title \"车辆交接\"", "#tvDriverName \"张伟\"");
        phone.tap("张伟");
        phone.top(CreateHandoverRecordAct.class);
        phone.assertShows("#tvPickUpDriverName \"赵强\"", "#tvPayDriverName \"张伟\"", "千斤顶", "三角警示牌", "保险单", "胎号:TY-A1-03");
        phone.tap("tvConfirm");
        phone.assertShows("toast \"请上传照片\"");
        addPhoto();
        phone.type("etRemark", "车况良好，油量半箱");
        phone.tap("tvConfirm");
        phone.assertShows("确定车辆交接么？");
        phone.tap("tv_confirm");
        awaitToast("交接成功");
        // After the vehicle handover, a trailer handover is offered and declined.
        phone.assertShows("此辆车的挂车是“沪D1234挂”是否需要挂车交接？");
        phone.tap("取消");
        phone.assertShows("#tvDriverCar \"沪A12345\"");

        JsonObject record = lastHandover();
        assertEquals("3", Store.text(record, "driver_id"));
        assertEquals("1", Store.text(record, "original_id"));
        assertEquals("车况良好，油量半箱", Store.text(record, "remark"));
        String photo = record.getAsJsonArray("material").get(0).getAsString();
        // The stored photo URL's path, without its leading slash, must be a key that store.object
        // finds.
        assertNotNull(store.object(URI.create(photo).getPath().substring(1)));
        // Vehicle 1 now belongs to driver 3. Driver 1's auto_id is 0, and the vehicle's
        // auto_drivers row names driver 3.
        assertEquals("1", Store.text(row("drivers", 3), "auto_id"));
        assertEquals("0", Store.text(row("drivers", 1), "auto_id"));
        assertEquals("3", Store.text(store.first("auto_drivers", "auto_id", 1), "driver_id"));
    }

    @Test
    public void browseVehicleHandoversAndOpenOne() {
        // A second vehicle handover is inserted before sign-in, so the list shows it alongside the
        // seeded one.
        JsonObject later = JsonParser.parseString("{\"kind\":\"auto\",\"auto_id\":2,\"auto_number\":\"沪B67890\",\"driver_id\":2,"
                + "\"driver_name\":\"李明\",\"original_id\":1,\"original_name\":\"张伟\",\"created_at\":\"2024-03-01 08:00:00\"}").getAsJsonObject();
        store.insert("handovers", later);
        profileOf("13800000001");
        phone.tap("tvVehicleHandover");
        phone.assertShows("\"沪B67890\"", "\"李明\"", "\"沪A12345\"", "\"赵强\"");
        phone.tap("沪A12345");
        phone.top(HandoverRecordDetailsAct.class);
        phone.assertShows("#tvOriginalDriverName \"赵强\"", "#tvOriginalDriverPhone \"13800000003\"", "#tvPickUpDriverName \"张伟\"",
                "#tvPickUpDriverPhone \"13800000001\"", "#tvRemark \"车况良好\"", "\"营运证\"", "\"灭火器\"", "\"2\"");
        BGANinePhotoLayout photos = (BGANinePhotoLayout) phone.find("npl_item_moment_photos");
        // The seeded handover photo is served from the backend's base URL.
        assertEquals(Phone.backend().url() + "/seed/handover_1.png", photos.getData().get(0));
    }

    @Test
    public void replaceMyTrailerWithStockTyres() throws Exception {
        profileOf("13800000001");
        phone.tap("tvTrailerEdit");
        phone.tap("tvCreateHandoverTrailer");
        phone.assertShows("此辆车的挂车为“沪D1234挂”是要替换还是新增挂车？");
        phone.tap("更换挂车");
        phone.tap("沪D1234挂");
        phone.assertShows("\"沪E5678挂\"", "\"沪F9012挂\"");
        // The search field filters after a short delay, so the wait lets the filter run before the
        // screen is read. Only the matching trailer should remain.
        phone.type("clearEdit", "F9012");
        phone.waitFor(600);
        String screen = phone.screen();
        assertTrue(screen, screen.contains("\"沪F9012挂\"") && !screen.contains("\"沪E5678挂\""));
        phone.tap("沪F9012挂");
        phone.top(CreateHandoverTrailerAct.class);
        phone.assertShows("#tvOriginalTrailerNumber \"沪D1234挂\"", "#tvTrailerNumber \"沪F9012挂\"");
        phone.tap("tvSelectTire");
        phone.top(SelectTireAct.class);
        phone.tap("TY-STOCK-01");
        phone.tap("TY-STOCK-02");
        // The finish button's label counts the chosen tyres, here two.
        phone.tap("完成(2)");
        phone.assertShows("胎号:TY-STOCK-01", "胎号:TY-STOCK-02");
        addPhoto();
        phone.tap("tvConfirm");
        phone.tap("tv_confirm");
        awaitToast("交接成功");
        phone.top(UserAct.class);
        phone.assertShows("#tvDriverTrailer \"沪F9012挂\"");

        // Trailer 3 moves to vehicle 1 and trailer 1 is detached with 0. The stock tyres are
        // attached to trailer 3, and the handover records the old trailer number.
        assertEquals("1", Store.text(row("trailers", 3), "auto_id"));
        assertEquals("0", Store.text(row("trailers", 1), "auto_id"));
        assertEquals("3", Store.text(row("tyres", 7), "auto_trailer_id"));
        assertEquals("2", Store.text(row("tyres", 8), "auto_trailer_type"));
        assertEquals("沪D1234挂", Store.text(lastHandover(), "original_trailer_number"));
    }

    @Test
    public void browseTrailerHandoversAndOpenOne() {
        // A second trailer handover is inserted before sign-in, so the list shows it next to the
        // seeded record.
        JsonObject later = JsonParser.parseString("{\"kind\":\"trailer\",\"auto_id\":1,\"auto_number\":\"沪A12345\",\"trailer_id\":2,"
                + "\"trailer_number\":\"沪E5678挂\",\"original_trailer_number\":\"沪D1234挂\",\"driver_id\":1,\"driver_name\":\"张伟\","
                + "\"original_id\":2,\"original_name\":\"李明\",\"created_at\":\"2024-02-01 08:00:00\",\"remark\":\"换挂\"}").getAsJsonObject();
        store.insert("handovers", later);
        profileOf("13800000001");
        phone.tap("tvTrailerEdit");
        phone.assertShows("\"沪E5678挂\"", "\"李明\"", "\"沪D1234挂\"", "\"2024-01-06 10:00:00\"");
        phone.tap("沪D1234挂");
        phone.top(HandoverTrailerRecordDetailsAct.class);
        // For the seeded record, the screen shows 无 as the original trailer number.
        phone.assertShows("#tvOriginalTrailerNumber \"无\"", "#tvTrailerNumber \"沪D1234挂\"", "\"挂车行驶证\"", "\"绑带\"", "\"4\"",
                "#tvRemark \"新挂车\"");
    }

    @Test
    public void editTheTyresByHandAndByScanning() throws Exception {
        phone.startAs("13800000003", "driver123");
        // Starts the handover activity directly with vehicle 1 and the handing-over driver,
        // skipping the scan. settle lets the new activity finish starting.
        CreateHandoverRecordAct.actionStart(phone.top(), "1", "1", "张伟", "13800000001");
        phone.settle();
        phone.tap("tvCreateTire");
        phone.top(InputTireAct.class);
        phone.tap("ivDelete");
        RecyclerView tyres = (RecyclerView) phone.find("recyclerView");
        // Scrolls so the add row at the end of the list is bound and can be tapped.
        tyres.scrollToPosition(3);
        phone.settle();
        phone.tap("+ 添加轮胎");
        // Confirming the new tyre with no name is rejected.
        phone.tap("tv_confirm");
        phone.assertShows("toast \"轮胎名称不能为空\"");
        phone.type("editTireName", "普利司通 12R22.5");
        phone.tap("ivScan");
        // The scanned text is written into the tyre-number field.
        phone.qr("TY-NEW-01");
        phone.assertShows("#editTireNumber \"TY-NEW-01\"");
        phone.tap("tv_confirm");
        tyres.scrollToPosition(4);
        phone.settle();
        phone.tap("+ 添加轮胎");
        phone.type("editTireName", "米其林");
        // A tyre number already in use is rejected, and the dialog is cancelled.
        phone.type("editTireNumber", "TY-A1-01");
        phone.tap("tv_confirm");
        phone.assertShows("toast \"胎号已存在，请重新输入\"");
        phone.tap("tv_cancel");
        phone.tap("tvAddTire");
        phone.top(CreateHandoverRecordAct.class);
        phone.assertShows("胎号:TY-A1-01", "胎号:TY-A1-03", "胎号:TY-NEW-01");
        addPhoto();
        phone.tap("tvConfirm");
        phone.tap("tv_confirm");
        awaitToast("交接成功");

        JsonObject added = store.first("tyres", "tyre_num", "TY-NEW-01");
        // The new tyre is attached to vehicle 1 with the typed name. Tyre row 3 is detached with
        // 0, and the handover lists three tyres.
        assertEquals("1", Store.text(added, "auto_trailer_id"));
        assertEquals("普利司通 12R22.5", Store.text(added, "part_name"));
        assertEquals("0", Store.text(row("tyres", 3), "auto_trailer_id"));
        assertEquals(3, lastHandover().getAsJsonArray("tyres").size());
    }

    @Test
    public void seeTheTyresOfMyVehicleAndTrailer() {
        profileOf("13800000001");
        phone.tap("rlTyreBinding");
        phone.assertShows("\"沪A12345\"", "\"沪D1234挂\"");
        phone.tap("沪D1234挂");
        phone.top(CarTyreInformationAct.class);
        phone.assertShows("#tvCarNumber \"沪D1234挂\"", "胎号:TY-T1-01", "胎号:TY-T1-02");
        phone.back();
        phone.tap("rlTyreBinding");
        phone.tap("沪A12345");
        phone.assertShows("胎号:TY-A1-01", "胎号:TY-A1-02", "胎号:TY-A1-03");
    }

    @Test
    public void uploadMaintenanceRecordPhotosAndSeeTheHistory() throws Exception {
        profileOf("13800000001");
        phone.tap("tvUploadsMaintenanceRecords");
        phone.tap("tvCommit");
        phone.assertShows("toast \"请上传图片\"");
        addPhoto();
        addPhoto();
        phone.tap("rbUpkeep");
        phone.type("etAbnormalDescription", "7月保养小票");
        phone.tap("tvCommit");
        awaitToast("提交成功");
        // tvCommit is tapped again. The loop then waits until driver 1 has four order_imgs rows,
        // counting rows already in the store.
        phone.tap("tvCommit");
        for (int i = 0; i < 100 && store.where("order_imgs", "driver_id", 1).size() < 4; i++) {
            phone.waitFor(100);
        }
        phone.tap("历史纪录");
        phone.top(HistoryMaintenanceRecordsAct.class);
        phone.assertShows("7月保养小票");
        ((RecyclerView) phone.find("rv_list")).scrollToPosition(3);
        phone.settle();
        phone.assertShows("5月保养小票", "更换轮胎");
        List<JsonObject> records = store.where("order_imgs", "driver_id", 1);
        assertEquals(4, records.size());
        // Record 2 has type 0, and record 3's image path contains the driver's mobile number.
        assertEquals("0", Store.text(records.get(2), "type"));
        assertTrue(Store.text(records.get(3), "img").contains("/mobile/13800000001"));
    }
}
