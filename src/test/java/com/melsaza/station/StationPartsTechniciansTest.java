/*
 * Exercises the station's parts catalogue and technician management through the simulated phone,
 * and checks the store rows behind them. The parts test searches, deletes where allowed, adds a
 * part with type, brand and warranty choices, then edits it and opens its detail. The technician
 * test adds a technician, with an empty or already registered mobile refused, and edits the name
 * and password. It then puts the new technician on an order directly in the store and signs in as
 * that technician to see the order.
 */
package com.melsaza.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melsaza.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/**
 * The parts catalogue and the technicians of 华东汽修服务站 (13700000001), and the home of
 * a technician the station adds.
 */
@RunWith(RobolectricTestRunner.class)
public class StationPartsTechniciansTest {

    private final Phone phone = new Phone();
    private final Store store = Phone.backend().store();

    @Test
    public void partsCatalogue() {
        phone.startAs("13700000001", "station123");
        phone.tap("配件管理");
        phone.top(PartsListAct.class);
        assertTrue(phone.screen(), phone.screen().contains("机油滤清器") && phone.screen().contains("280.00"));
        // The list filters only after a delay, hence the wait before checking that only brake
        // parts remain.
        phone.type("clearEdit", "刹车");
        phone.waitFor(1000);
        assertTrue(phone.screen(), phone.screen().contains("刹车片") && !phone.screen().contains("机油"));
        // One delete is refused for lack of permission; the other, once confirmed, removes part 4
        // from the store.
        phone.tap("删除@2");
        assertTrue(phone.toasts().contains("没有删除该配件的权限"));
        phone.tap("删除@1");
        phone.tap("tv_confirm");
        assertTrue(phone.toasts().contains("配件删除成功"));
        assertNull(store.find("parts", 4));

        phone.tap("添加配件");
        phone.top(PartsAddAct.class);
        // Saving an empty form is refused for the missing name before any other field is checked.
        phone.tap("保存");
        assertTrue(phone.toasts().contains("请输入配件名称"));
        phone.type("etPartsName", "刹车分泵");
        // The part type is chosen in three levels, and the screen then shows the full path joined
        // with slashes.
        phone.tap("rlPartsType");
        phone.tap("制动系统");
        phone.tap("刹车盘");
        phone.tap("rlVehicleBrand");
        phone.tap("确定");
        phone.tap("tvKeep");
        phone.tap("确定");
        phone.type("etPartsSerialNumber", "P0101");
        phone.type("etPartsPrice", "210.00");
        phone.type("etSpecificationsUnit", "个");
        // The warranty choice shown as 保内 was made through the tvKeep dialog; the edit below
        // switches it.
        assertTrue(phone.screen(), phone.screen().contains("制动系统/制动器/刹车盘") && phone.screen().contains("保内"));
        phone.tap("保存");
        assertTrue(phone.toasts().contains("新增配件成功"));
        JsonObject part = store.first("parts", "name", "刹车分泵");
        // Four stored fields are joined into one string, so a single assertion checks the category
        // id, brand, part type and owning company 3.
        assertEquals("202 解放 service 3", Store.text(part, "vpps_id") + " " + Store.text(part, "auto_brand_name") + " "
                + Store.text(part, "part_type") + " " + Store.text(part, "company_id"));

        phone.tap("编辑@2");
        phone.top(PartsEditorAct.class);
        phone.type("etPartsPrice", "198.50");
        phone.tap("rbKeepOutside");
        phone.tap("保存");
        // Choosing rbKeepOutside stores period 2, which the detail screen shows as 保外.
        assertEquals("198.50 2", Store.text(part, "price") + " " + Store.text(part, "period"));
        phone.tap("刹车分泵");
        phone.top(PartsDetailAct.class);
        String detail = phone.screen();
        assertTrue(detail, detail.contains("198.50") && detail.contains("保外") && detail.contains("P0101") && detail.contains("解放"));
    }

    @Test
    public void techniciansAndTheTechnicianHome() {
        phone.startAs("13700000001", "station123");
        phone.tap("技师管理");
        phone.top(TechnicianListAct.class);
        assertTrue(phone.screen(), phone.screen().contains("周师傅") && phone.screen().contains("吴师傅"));
        phone.tap("添加技师");
        phone.top(TechnicianEditorAct.class);
        phone.type("etTechnicianName", "钱师傅");
        phone.tap("tvUpdate");
        // The empty-mobile message is compared through the app's string resource, not literal
        // text.
        assertTrue(phone.toasts().contains(phone.app().getString(com.melsaza.R.string.technician_phone_no_empty)));
        phone.type("etTechnicianMobile", "13600000001");
        phone.type("etTechnicianPassword", "tech456");
        phone.tap("tvUpdate");
        // A mobile that already belongs to a user is refused; changing it to a new number then
        // saves and returns to the list.
        assertTrue(phone.toasts().contains("该手机号已注册"));
        phone.type("etTechnicianMobile", "13600000009");
        phone.tap("tvUpdate");
        phone.top(TechnicianListAct.class);
        assertTrue(phone.screen(), phone.screen().contains("钱师傅") && phone.toasts().contains("技师添加成功"));
        JsonObject technician = store.first("users", "mobile", "13600000009");
        // The new user gets role 3 and the station's company id, 3.
        assertEquals("3 3", Store.text(technician, "role") + " " + Store.text(technician, "company_id"));
        phone.tap("钱师傅");
        phone.top(TechnicianEditorAct.class);
        phone.type("etTechnicianName", "钱建华");
        phone.type("etTechnicianPassword", "tech789");
        phone.tap("tvUpdate");
        assertEquals("钱建华 tech789", Store.text(technician, "name") + " " + Store.text(technician, "pwd"));

        // The new technician's id is added straight to order 2's user_ids, so the technician's
        // home has an order to list.
        store.find("orders", 2).getAsJsonArray("user_ids").add(technician.get("user_id"));
        phone.back();
        phone.tap("civHead");
        phone.tap("退出登录");
        phone.tap("确定");
        phone.startAs("13600000009", "tech789");
        phone.top(TechnicianMainAct.class);
        assertTrue(phone.screen(), phone.screen().contains("钱建华") && phone.screen().contains("BY202406190001"));
        phone.tap((android.view.View) phone.find("编号:BY202406190001").getParent());
        phone.top(StationMaintenanceOrderDetailAct.class);
        // Signed in as a technician, the detail shows the name but has no completion button.
        assertTrue(phone.screen(), phone.screen().contains("钱建华") && !phone.shown("完工"));
    }
}
