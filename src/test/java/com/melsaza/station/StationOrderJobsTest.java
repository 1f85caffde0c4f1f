/*
 * Runs the service station's order work through the simulated phone: the home screen, refusing,
 * accepting with technicians, handing an order to a second-level station that then assigns its own
 * technician, completing a repair, returning or confirming second-level work, the evaluation
 * screens and search. Tests sign in as the main station or the second-level account. They check
 * the screens and the order rows in the backend store, whose status field moves through values
 * such as 1, 2, 3, 11, 12, 13, 16 and -5 as the steps go. Several tests first set an order's
 * fields in the store, so the screen under test has an order in the state it needs.
 */
package com.melsaza.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.melsaza.Phone;
import com.melsaza.activity.WatermarkCameraActivity;
import com.melsaza.team.SubmittedSuccessfullyAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import backend.Store;

/**
 * The station's order jobs as the main station 华东汽修服务站 (王建国, 13700000001) and its second-level station
 * 松江二级站 (13700000002) run them, on the orders the fleet 顺达物流车队 dispatched (seed orders 1, 2, 6).
 */
@RunWith(RobolectricTestRunner.class)
public class StationOrderJobsTest {

    private final Phone phone = new Phone();
    private final Store store = Phone.backend().store();

    /**
     * Tests call addProperty on the object returned here before signing in, and they expect the
     * app to show the changed values.
     */
    private JsonObject order(int id) {
        return store.find("orders", id);
    }

    /** Taps a list row at one of its texts that takes no taps of its own. */
    private void tapRow(String text) {
        // The text view takes no taps itself, so the tap goes to its parent row; the cast is
        // needed because getParent returns a ViewParent.
        phone.tap((View) phone.find(text).getParent());
    }

    private void signOut() {
        // The avatar and the sign-out entry are only on the station home, so the loop backs out
        // until that screen is on top.
        while (!(phone.top() instanceof NewStationMainAct)) {
            phone.back();
        }
        phone.tap("civHead");
        phone.tap("退出登录");
        phone.tap("确定");
    }

    @Test
    public void homeShowsBannersShortcutsAndPendingOrders() throws Exception {
        phone.startAs("13700000001", "station123");
        phone.top(NewStationMainAct.class);
        String screen = phone.screen();
        // Each expected text is checked on its own, so a failure message names the missing text
        // and dumps the whole screen.
        for (String shown : new String[]{"王建国", "配件管理", "工单管理", "技师管理", "商城", "拍照定位", "待接工单"}) {
            assertTrue(shown + "\n" + screen, screen.contains(shown));
        }
        // The banner indicator must hold exactly two children.
        assertEquals(2, ((ViewGroup) phone.find("indicator")).getChildCount());
        ListView list = (ListView) phone.find("listView");
        // Selects the last row of the pending list, so the plate near the bottom is laid out
        // before the screen text is searched.
        list.setSelection(list.getCount() - 1);
        phone.settle();
        assertTrue(phone.screen(), phone.screen().contains("沪B67890"));
        phone.tap("沪B67890");
        phone.top(StationMaintenanceOrderDetailAct.class);
        String detail = phone.screen();
        assertTrue(detail, detail.contains("WX202406180001") && detail.contains("待接单") && detail.contains("发动机故障灯亮"));
        phone.back();
        phone.tap("拍照定位");
        // The first tap, made without location permission, only shows a toast; allow() grants the
        // permission, and the second tap reaches the watermark camera after a fix with an address.
        assertTrue(phone.toasts().contains("请打开定位权限"));
        phone.allow();
        phone.tap("拍照定位");
        phone.gps(31.195, 121.700, "上海市浦东新区川沙路100号");
        phone.top(WatermarkCameraActivity.class);
        phone.photo(picture());
        phone.top(NewStationMainAct.class);
        // the stamped photo is among the phone's pictures, as a camera keeps it
        String[] pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list();
        // Exactly one file must be in the public Pictures folder, and its name must start with
        // WM_.
        assertTrue(pictures != null && pictures.length == 1 && pictures[0].startsWith("WM_"));
        phone.tap("技师管理");
        phone.top(TechnicianListAct.class);
    }

    @Test
    public void refuseNeedsAReason() {
        phone.startAs("13700000001", "station123");
        phone.tap("工单管理");
        // Confirming the refuse dialog with no reason is rejected and status stays 1; with a
        // reason, status becomes -5, the reason is stored and the order leaves the list.
        phone.tap("拒单");
        phone.tap("确定");
        assertTrue(phone.toasts().contains("请输入拒绝原因"));
        assertEquals("1", Store.text(order(1), "status"));
        phone.tap("拒单");
        phone.type("请输入内容", "无发动机检测设备");
        phone.tap("确定");
        assertTrue(phone.toasts().contains("退单成功"));
        assertEquals("-5", Store.text(order(1), "status"));
        assertEquals("无发动机检测设备", Store.text(order(1), "refuse_reason"));
        assertTrue(phone.screen(), !phone.screen().contains("WX202406180001"));
    }

    @Test
    public void acceptWithAMainTechnician() {
        phone.startAs("13700000001", "station123");
        phone.tap("工单管理");
        phone.tap("接单");
        phone.tap("指派技师");
        phone.top(AssignTechnicianAct.class);
        // Saving before any technician is added is refused; two are then picked from the add
        // screen, whose button shows the count, 2.
        phone.tap("tvRight");
        assertTrue(phone.toasts().contains("请添加技师"));
        phone.tap("添加技师");
        phone.tap("周师傅");
        phone.tap("吴师傅");
        phone.tap("完成(2)");
        // The second technician is marked as main, the confirm dialog is backed out of, and
        // tapping the same row again clears the mark, so the next save is refused for lacking a
        // main technician.
        phone.tap("llMain@2");
        phone.tap("tvRight");
        phone.back();
        phone.tap("llMain@2");
        phone.tap("tvRight");
        assertTrue(phone.toasts().contains("请选择主修技师"));
        phone.tap("llMain@2");
        phone.tap("tvRight");
        phone.type("请输入内容", "吴师傅主修");
        phone.tap("确定");
        phone.tap("tv_confirm");
        phone.top(StationMaintenanceOrderDetailAct.class);
        String detail = phone.screen();
        assertTrue(detail, detail.contains("服务中") && detail.contains("吴师傅") && detail.contains("周师傅") && detail.contains("完工"));
        // After accepting, status is 2, the master is id 10, the technician added second and
        // marked main, and user_ids lists the main one first: [10,9].
        assertEquals("2", Store.text(order(1), "status"));
        assertEquals("10", Store.text(order(1), "master_user_id"));
        assertEquals("[10,9]", Store.text(order(1), "user_ids"));
    }

    @Test
    public void handToTheSecondStationWhichAssignsItsTechnician() {
        phone.startAs("13700000001", "station123");
        phone.tap("工单管理");
        phone.tap("接单");
        phone.tap("指派二级站");
        phone.top(AssignSecondStationAct.class);
        phone.tap("华东汽修松江二级站");
        phone.type("请输入内容", "就近处理");
        phone.tap("确定");
        phone.top(SubmittedSuccessfullyAct.class);
        phone.tap("返回首页");
        assertEquals("11", Store.text(order(1), "status"));
        // Handing over sets status 11 and records station 4 as second_service_id on order 1.
        assertEquals("4", Store.text(order(1), "second_service_id"));

        // The checks after the switch read order 6, so the second station's tap on the plate opens
        // that seed order, not the one just handed over.
        signOut();
        phone.startAs("13700000002", "station123");
        phone.tap("工单管理");
        phone.tap("沪A12345");
        phone.top(StationMaintenanceOrderDetailAct.class);
        phone.tap("指派技师");
        phone.top(SingleTechnicianAct.class);
        phone.tap("郑师傅");
        phone.tap("tvRight");
        phone.type("请输入内容", "郑师傅负责");
        phone.tap("确定");
        phone.top(SubmittedSuccessfullyAct.class);
        // A single technician is chosen, so user_ids holds one id, [11], and status becomes 12.
        assertEquals("12", Store.text(order(6), "status"));
        assertEquals("[11]", Store.text(order(6), "user_ids"));
    }

    private File picture() throws Exception {
        File picture = File.createTempFile("done", ".png");
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("backend/images/photo.png")) {
            Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return picture;
    }

    @Test
    public void completeTheRepairWithPartsAndTheSheet() throws Exception {
        // Order 1 is put straight into status 2, in service, so it is listed under in-progress
        // without running the accept flow.
        order(1).addProperty("status", "2");
        phone.startAs("13700000001", "station123");
        phone.tap("工单管理");
        phone.tap("进行中");
        ((RecyclerView) phone.find("rv_list@1")).scrollToPosition(2);
        phone.settle();
        tapRow("编号:WX202406180001");
        phone.tap("完工");
        phone.top(RepairPartsAct.class);
        // The parts screen opens with 150 already on the order, which is why two lines are
        // expected after one part is added.
        phone.assertShows("#tvPartners \"150\"", "#tvTotalMoney \"150.00\"");
        phone.tap("添加配件");
        phone.top(SelectRepairPartAct.class);
        phone.type("clearEdit", "刹车");
        phone.waitFor(1000);
        phone.tap("刹车片");
        phone.type("请输入内容", "更换前刹车片");
        phone.tap("确定");
        phone.tap("提交");
        phone.top(SubmitRepairOrderAct.class);
        phone.type("etMaintainMileage", "87000");
        phone.tap("tvApply");
        assertTrue(phone.toasts().contains("请添加完工照片"));
        // The picture is placed in the simulated gallery before the picker opens; the picker's
        // second cell, next to the camera tile, is that picture, and confirming shows 1 of 9
        // chosen.
        phone.gallery(picture());
        phone.tap("+");
        phone.tap("从相册选择");
        phone.tap(((ViewGroup) phone.find("拍照").getParent().getParent()).getChildAt(1));
        phone.tap("确定(1/9)");
        phone.tap("tvApply");
        phone.type("请输入内容", "已检测发动机并更换前刹车片");
        phone.tap("确定");
        phone.waitFor(2000);
        phone.top(SubmittedSuccessfullyAct.class);
        JsonObject order = order(1);
        assertEquals("3", Store.text(order, "status"));
        // The two lines are the existing one and the added brake pad, whose option_name is the
        // note typed in the dialog.
        assertEquals(2, Store.array(order, "lines").size());
        assertEquals("更换前刹车片", Store.text(Store.array(order, "lines").get(1).getAsJsonObject(), "option_name"));
        assertEquals(1, Store.array(order, "order_imgs").size());
        // The mileage goes to vehicle 2, the vehicle of order 1.
        assertEquals("87000", Store.text(store.find("autos", 2), "auto_current_mileage"));
    }

    @Test
    public void sendBackOrConfirmTheSecondStationsWork() {
        // Both orders are set to 13 so they show under the second station's finished tab; order 2
        // also gets station 4 so it counts as handed over.
        order(6).addProperty("status", "13");
        order(2).addProperty("status", "13");
        order(2).addProperty("second_service_id", 4);
        phone.startAs("13700000001", "station123");
        phone.tap("工单管理");
        phone.tap("进行中");
        phone.tap("二级站已完工");
        phone.top(StationMaintenanceOrderDetailAct.class);
        // Returning the work needs a reason; with one, status becomes 16 and the detail shows the
        // action and the reason.
        phone.tap("退回二级站");
        phone.tap("确定");
        assertTrue(phone.toasts().contains("请输入拒绝原因"));
        phone.tap("退回二级站");
        phone.type("请输入内容", "刹车片型号不符");
        phone.tap("确定");
        assertEquals("16", Store.text(order(6), "status"));
        assertTrue(phone.screen(), phone.screen().contains("退回二级站") && phone.screen().contains("刹车片型号不符"));

        // the confirm keeps the amounts: the parts list of a repair, the project screen of an upkeep order
        order(6).addProperty("status", "13");
        // Status was reset to 13 in the store just above, so after backing out the order is listed
        // again for the confirm path.
        phone.back();
        phone.tap("二级站已完工");
        phone.tap("确认完工");
        phone.top(RepairPartsAct.class);
        phone.assertShows("#tvName \"刹车片\"", "#tvTotalMoney \"500.00\"");
        phone.tap("tvSubmit");
        phone.type("请输入内容", "确认二级站完工");
        phone.tap("确定");
        phone.top(SubmittedSuccessfullyAct.class);
        // Status and total are joined into one string, so a single assertion reports both; 500.00
        // matches the total on the parts screen.
        assertEquals("3 500.00", Store.text(order(6), "status") + " " + Store.text(store.orderSum(order(6)), "order_total"));
        assertEquals("确认二级站完工", Store.text(order(6).getAsJsonObject("remarks"), "confirm"));
        phone.tap("返回首页");
        phone.tap("二级站已完工");
        phone.tap("确认完工");
        // The next finished order is an upkeep order, so confirming opens the project screen
        // instead of the parts list; its total, 425.00, is kept on order 2.
        phone.top(NewStationOrderConfirmAct.class);
        assertTrue(phone.screen(), phone.screen().contains("润滑保养") && phone.screen().contains("425.00"));
        phone.tap("tvSubmit");
        phone.type("请输入内容", "确认保养");
        phone.tap("确定");
        assertEquals("3 425.00", Store.text(order(2), "status") + " " + Store.text(store.orderSum(order(2)), "order_total"));
    }

    @Test
    public void evaluationScreens() {
        phone.startAs("13700000001", "station123");
        phone.tap("工单管理");
        phone.tap("进行中");
        phone.tap("待二级站派工");
        // Tapping the second station's name opens its evaluation, which has one page only, so
        // asking for the next page shows a toast.
        phone.tap("华东汽修松江二级站");
        phone.top(StationEvaluateAct.class);
        phone.tap("下一页");
        assertTrue(phone.toasts().contains("已经是最后一页"));
        phone.back();
        phone.back();
        ((RecyclerView) phone.find("rv_list@2")).scrollToPosition(1);
        phone.settle();
        // The upkeep order sits further down the third list, so that list is scrolled and the row
        // is found by its number text.
        tapRow("编号:BY202406190001");
        phone.tap("车辆评测报告");
        phone.top(VehicleEvaluationReportAct.class);
        assertTrue(phone.screen(), phone.screen().contains("润滑油类") && phone.screen().contains("制动系统"));
    }

    @Test
    public void searchAndFilterOrders() {
        // Both orders are dated today, so the default date range presumably used by the filter
        // keeps them; a plate search finds 2, and adding the upkeep type leaves 1.
        String today = Store.now("yyyy-MM-dd");
        order(2).addProperty("maintain_date", today + " 14:00");
        order(6).addProperty("maintain_date", today + " 15:00");
        phone.startAs("13700000001", "station123");
        phone.tap("工单管理");
        phone.tap("筛选");
        phone.type("etCarNumber", "沪A12345");
        phone.tap("查询");
        phone.top(QueryStationOrderListAct.class);
        String found = phone.screen();
        assertTrue(found, found.contains("共2条") && found.contains("BY202406190001") && found.contains("WX202406210001"));
        phone.back();
        phone.tap("保养工单");
        phone.tap("查询");
        assertTrue(phone.screen(), phone.screen().contains("共1条") && !phone.screen().contains("WX202406210001"));
    }
}
