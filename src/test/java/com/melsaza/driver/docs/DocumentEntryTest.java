/*
 * Drives entry of the identity card, driving licence and qualification certificate through the
 * phone and checks what reaches the backend store. Shared helpers fill the ID card form, accept
 * preset dates, attach a front photo from the camera and a back photo from the gallery, and submit
 * by waiting for a new toast, because photos upload before the form is answered. The tests cover a
 * driver correcting their own card, a fleet manager correcting a driver's certificate, a new
 * driver's three-step entry and a driver whose editing is locked.
 */
package com.melsaza.driver.docs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melsaza.Phone;
import com.melsaza.activity.EmploymentAct;
import com.melsaza.activity.IdentityAct;
import com.melsaza.activity.MainNewActivity;
import com.melsaza.activity.home.sub.HomeSubEmployeeAct;
import com.melsaza.activity.inputdata.DataInput;
import com.melsaza.activity.inputdata.UpdateDataAct;
import com.melsaza.utils.DriverUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import backend.Store;

/**
 * A driver corrects a document, a fleet manager corrects a driver's, a new driver enters
 * all three; and the rules they rest on (the edit lock, the manager's own fleet).
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentEntryTest {

    private final Phone phone = new Phone();
    private final Store store = Phone.backend().store();

    @Test
    public void driverCorrectsIdCard() throws IOException {
        phone.startAs("13800000001", "driver123");
        phone.tap("我的");
        phone.tap("身份证信息");
        phone.tap("重新录入");
        phone.tap("上传");
        // Submitting the empty form must first stop at the missing name.
        assertTrue(phone.toasts().contains("请输入姓名"));
        fillIdCard("张伟", "310117198503120099");
        submit("上传");
        phone.top(IdentityAct.class);
        assertTrue(phone.screen(), phone.screen().contains("310117198503120099"));
        JsonObject card = store.find("id_cards", 1);
        assertEquals("310117198503120099", Store.text(card, "idnumber"));
        // The front photo URL sits under this user's mobile number on the media host, and the back
        // photo's URL minus the host prefix must be a stored object key, so both photos were
        // uploaded.
        assertTrue(Store.text(card, "idnumber_photo_front").startsWith("https://img.media-host.example/mobile/13800000001"));
        assertTrue(store.objectKeys().contains(Store.text(card, "idnumber_photo_back").replace("https://img.media-host.example/", "")));
    }

    @Test
    public void fleetManagerCorrectsDriversCertificate() throws IOException {
        phone.startAs("13900000001", "team123");
        phone.tap("司机管理");
        phone.tap("张伟");
        phone.tap("从业资格信息");
        phone.top(EmploymentAct.class);
        assertTrue(phone.screen(), phone.screen().contains("上海市交通委员会"));
        phone.tap("重新录入");
        phone.type("etFzjg", "江苏省交通运输厅");
        pickDate("rlFirst");
        pickDate("rlEnd");
        photos();
        submit("上传");
        phone.top(EmploymentAct.class);
        assertTrue(phone.screen(), phone.screen().contains("江苏省交通运输厅"));
        // The driver's certificate holds the new issuing body while the session still belongs to
        // the manager, not the edited driver.
        assertEquals("江苏省交通运输厅", Store.text(store.find("certificates", 1), "certificate_department"));
        assertEquals("陈刚", DriverUtils.getLoginUser().getName());
    }

    @Test
    public void newDriverEntersAllThreeDocuments() throws IOException {
        phone.startAs("13800000003", "driver123");
        // the ID card screen, opened before there is one, shows what is entered afterwards
        phone.tap("我的");
        phone.tap("身份证信息");
        phone.back();
        phone.tap("首页");
        phone.tap("信息录入");
        phone.top(HomeSubEmployeeAct.class);
        // The employee screen shows the new driver's name and code before entry starts.
        assertTrue(phone.screen(), phone.screen().contains("赵强") && phone.screen().contains("SD003"));
        phone.tap("完善信息");
        phone.top(DataInput.class);
        // One screen takes three steps, ID card then licence then certificate, each submitted and
        // awaited, and a final confirm returns to the main screen.
        fillIdCard("赵强", "320102199201010053");
        submit("下一步");
        phone.type("etJszNo", "320102199201010053");
        phone.type("etZjcx", "A2");
        phone.type("etDabh", "320100777777");
        phone.type("etJszRecord", "无");
        pickDate("rlFirstDate");
        pickDate("rlEndDate");
        photos();
        submit("下一步");
        phone.type("etFzjg", "南京市交通运输局");
        pickDate("rlFirst");
        pickDate("rlEnd");
        photos();
        submit("提交");
        phone.tap("确定");
        phone.top(MainNewActivity.class);
        // Records with id 3 belong to the new driver; the licence photo went to the CDN host.
        assertEquals("赵强", Store.text(store.find("id_cards", 3), "name"));
        assertEquals("A2", Store.text(store.find("driver_licences", 3), "licence_type"));
        assertTrue(Store.text(store.find("driver_licences", 3), "licence_photo_front").startsWith("https://img.cdn.example/"));
        assertEquals("南京市交通运输局", Store.text(store.find("certificates", 3), "certificate_department"));
        phone.tap("我的");
        phone.tap("身份证信息");
        // The ID card screen visited before entry now shows the entered number, not its earlier
        // empty state.
        phone.assertShows("320102199201010053");
    }

    @Test
    public void lockedDriverCannotEnterDocuments() throws IOException {
        phone.startAs("13800000002", "driver123");
        phone.tap("信息录入");
        phone.tap("完善信息");
        // The lock blocks the entry button; re-entry from the profile is refused too, keeping the
        // form open and the stored number unchanged.
        assertTrue(phone.toasts().contains("您没有权限编辑，请联系人事经理"));
        phone.top(HomeSubEmployeeAct.class);
        phone.tap("返回");
        phone.tap("我的");
        phone.tap("身份证信息");
        phone.tap("重新录入");
        fillIdCard("李明", "320102199007080099");
        submit("上传");
        phone.top(UpdateDataAct.class);
        assertEquals("320102199007080032", Store.text(store.find("id_cards", 2), "idnumber"));
    }

    private void fillIdCard(String name, String idNumber) throws IOException {
        // Only the name and number vary between callers; the other fields, date and photos are
        // fixed.
        phone.type("etName", name);
        phone.type("etSex", "男");
        phone.type("etNation", "汉");
        phone.type("etIdCard", idNumber);
        phone.type("etAddress", "上海市松江区荣乐路200号");
        pickDate("rlDate");
        photos();
    }

    /** The front from the camera, the back from the gallery. */
    private void photos() throws IOException {
        File picture = picture();
        phone.hold("ivFront");
        phone.tap("拍照");
        phone.photo(picture);
        phone.hold("ivFm");
        phone.tap("从相册选择");
        phone.gallery(picture);
    }

    private void pickDate(String row) {
        // Opens the date picker on the given row and accepts its preset date.
        phone.tap(row);
        phone.tap("确定");
    }

    /** Taps the button and waits for the photos to go up and the form to be answered. */
    private void submit(String button) {
        // Counting toasts before the tap lets any answer, success or refusal, end the wait;
        // callers check the outcome themselves.
        int toasts = phone.toasts().size();
        phone.tap(button);
        await(() -> phone.toasts().size() > toasts);
    }

    private void await(BooleanSupplier done) {
        // Up to 100 polls of 100 ms; the final assertion carries a screen dump as its failure
        // message.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            phone.waitFor(100);
        }
        assertTrue(phone.screen(), done.getAsBoolean());
    }

    private static File picture() throws IOException {
        // A fresh temp copy of the bundled document image on each call gives the camera or gallery
        // step a real file.
        File file = File.createTempFile("document", ".png");
        try (InputStream in = DocumentEntryTest.class.getClassLoader().getResourceAsStream("backend/images/document.png")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }
}
