/*
 * Drives the fleet manager's screens under Robolectric through the shared Phone helper, then
 * checks what the screens show and the rows the flows wrote to the backend Store. Each test signs
 * in with the manager account and walks one flow. The flows cover creating upkeep and repair
 * orders, refusing or dispatching driver applications, filtering and searching orders, confirming
 * or returning them, and closing, redispatching or recreating them. Assertions cover toasts, the
 * top activity, visible text and stored order fields. Several stored fields are joined into one
 * string per assertion, so one failure shows them all together.
 */
package com.melsaza.team.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.melsaza.Phone;
import com.melsaza.team.BringAccessoriesActivity;
import com.melsaza.team.CreateWorkOrderAct;
import com.melsaza.team.DistributionServiceStationAct;
import com.melsaza.team.ManagementMainAct;
import com.melsaza.team.NewTeamOrderConfirmAct;
import com.melsaza.team.QueryOrderListAct;
import com.melsaza.team.RedistributionAct;
import com.melsaza.team.RefusedOrderDetailAct;
import com.melsaza.team.SelectMaintenancePlanAct1;
import com.melsaza.team.SubmittedSuccessfullyAct;
import com.melsaza.team.TeamMaintenanceOrderDetailAct;
import com.melsaza.team.TeamOrderConfirmAct;
import com.melsaza.team.WorkOrderDetailAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

/**
 * The fleet manager's work orders, drivers' applications and order actions, from the
 * manager's home against the backend stand-in (one order model: what the station and the driver read).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class TeamOrderJobsTest {

    /**
     * Each test instance gets its own Phone, and every tap, typed value and screen check goes
     * through it.
     */
    private final Phone phone = new Phone();
    /**
     * Rows written by the flows are read back from this store. One test also edits a row directly
     * before the app reads it.
     */
    private final Store store = Phone.backend().store();

    /**
     * Passes when the text appears anywhere in the list Phone.toasts() returns, so an earlier
     * toast also matches. The failure message prints the whole list.
     */
    private void assertToast(String text) {
        assertTrue(text + " not in " + phone.toasts(), phone.toasts().contains(text));
    }

    /** Turns the wheels of the open picker to the given positions (values for dates) and confirms. */
    private void pick(int... values) {
        // The newest dialog is taken to be the picker, so this must be called right after the tap
        // that opens it.
        List<Dialog> dialogs = phone.dialogs();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are collected depth first in layout order, so values[i] goes to the i-th
        // NumberPicker. For pick(2024, 1, 1), the start-time picker's first three wheels are set
        // to 2024, 1 and 1.
        wheels(dialogs.get(dialogs.size() - 1).getWindow().getDecorView(), wheels);
        // Wheels beyond values.length keep their value, while passing more values than there are
        // wheels throws IndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        // The picker is confirmed through the button labelled 确定.
        phone.tap("确定");
    }

    /**
     * Recursive walk: a NumberPicker is collected and not searched further, other ViewGroups are
     * searched child by child, and any other view is ignored.
     */
    private static void wheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Signs in with the manager account and opens the work-order list, where most tests start.
     */
    private void orders() {
        phone.startAs("13900000001", "team123");
        phone.tap("工单管理");
    }

    /** The map screen: GPS gives the position, the manager names the place. */
    private void place(String name) {
        phone.tap("tvLocation");
        // The first wait lets the map screen start, and the second lets it take the GPS position
        // before the place name is typed.
        phone.waitFor(3000);
        phone.gps(31.12, 121.33, null);
        phone.waitFor(2000);
        phone.type("etAddress", name);
        phone.tap("tvUseAddress");
        phone.tap("确定");
    }

    /**
     * Fills the remark dialog's field, found by its hint text, then confirms. An empty string
     * confirms without any remark.
     */
    private void remark(String text) {
        phone.type("请输入内容", text);
        phone.tap("确定");
    }

    private JsonObject lastOrder() {
        // Takes the last row as the newest, so a just-created order is expected at the end of the
        // orders table.
        List<JsonObject> orders = store.rows("orders");
        return orders.get(orders.size() - 1);
    }

    private static String text(JsonObject row, String key) {
        // Shortens the Store.text calls that build the joined assertion strings.
        return Store.text(row, key);
    }

    /**
     * Creates an upkeep order from vehicle 1, with two stations, a trailer, a place, a plan with
     * an edited price and one own part. It then checks the stored order and the vehicle's updated
     * mileage.
     */
    @Test
    public void createUpkeepOrderWithPlanAndOwnParts() {
        phone.startAs("13900000001", "team123");
        phone.tap("车辆管理");
        phone.tap("保养@1");
        phone.top(CreateWorkOrderAct.class);
        // The vehicle's number, its contact and its settlement mode are filled in before anything
        // is chosen.
        phone.assertShows("#tvCarNo \"沪A12345\"", "#tvType \"保养\"", "#tvCarContact \"张伟\"", "#tvIsMileageSettlement \"里程结算\"");
        phone.tap("tvSelectServiceStation");
        // Picks the first station on the wheel. The service_id of 3 stored below comes from this
        // choice.
        pick(0);
        phone.tap("tvSecondService");
        phone.tap("华东汽修松江二级站");
        phone.tap("rlTrailer");
        phone.tap("沪F9012挂");
        place("九亭镇沪松公路1号停车场");
        // A mileage of 100 is below the vehicle's current mileage and is rejected on Next. The
        // value 121000 passes and is later written back to the vehicle.
        phone.type("etMileage", "100");
        phone.tap("tvNext");
        assertToast("输入的里程不能小于车辆当前里程");
        phone.type("etMileage", "121000");
        phone.tap("tvServiceMode");
        phone.tap("上门服务");
        phone.type("etNote", "例行保养");
        phone.tap("tvNext");

        phone.top(SelectMaintenancePlanAct1.class);
        phone.tap("tvSubmit");
        // Submitting with no project chosen is rejected.
        assertToast("请选择配件");
        phone.tap("llContent@1");
        phone.tap("llContent@2");
        // Opens the first chosen project's options and changes the field showing 50.00 to 60. This
        // becomes the work_hour_cost checked at the end.
        phone.tap("tvPartners@1");
        phone.type("50.00", "60");
        phone.tap("确定");
        // After the edit, two projects are selected, the plan price is 435.00 and the amount
        // payable is 345.00.
        phone.assertShows("#tvSelectNumberPlan \"2\"", "#tvSelectPlanPrice \"435.00\"", "#tvPayMoney \"345.00\"");
        phone.tap("tvSubmit");

        phone.top(BringAccessoriesActivity.class);
        phone.tap("机油");
        // The remark given to the own part becomes that part's line name in the stored order.
        remark("自带机油");
        phone.tap("tvLookAccessories");
        phone.assertShows("#tvName \"机油\"", "#tvSerialNumber \"OWN-001\"");
        phone.tap("tvConfirm");
        // The button's counter reads 1 after one own part is confirmed.
        phone.assertShows("#tvLookAccessories \"查看已选配件(1)\"");
        phone.tap("tvCreate");
        phone.tap("tv_confirm");
        phone.top(SubmittedSuccessfullyAct.class);
        assertToast("工单创建成功");

        JsonObject order = lastOrder();
        // Expected values in order: type 2, status 1, service_id 3, second_service_id 4, trailer
        // 3, maintain_way 2, payable_type 2, and the typed place as auto_address.
        assertEquals("2 1 3 4 3 2 2 九亭镇沪松公路1号停车场", String.join(" ", text(order, "type"), text(order, "status"),
                text(order, "service_id"), text(order, "second_service_id"), text(order, "trailer_id"),
                text(order, "maintain_way"), text(order, "payable_type"), text(order, "auto_address")));
        // the own part as a project of its name, and the plan's project with the chosen options as its items
        JsonObject project = order.getAsJsonArray("lines").get(1).getAsJsonObject();
        assertEquals("自带机油 润滑保养 2", text(order.getAsJsonArray("lines").get(0).getAsJsonObject(), "name") + " "
                + text(project, "name") + " " + project.getAsJsonArray("item").size());
        assertEquals("60", text(project.getAsJsonArray("item").get(0).getAsJsonObject(), "work_hour_cost"));
        // The mileage entered in the form is now vehicle 1's current mileage.
        assertEquals("121000", text(store.find("autos", 1), "auto_current_mileage"));
        phone.tap("tvReturnHome");
        phone.top(ManagementMainAct.class);
        // Going back from the home screen leaves no activity, so the creation screens were closed
        // rather than left on the stack.
        phone.back();
        assertNull(phone.top());
    }

    @Test
    public void createRepairOrderWithContentsAndOwnParts() {
        phone.startAs("13900000001", "team123");
        phone.tap("车辆管理");
        phone.tap("维修@1");
        phone.assertShows("#tvType \"维修\"");
        // The tvIsFirstConfirmed row stays hidden on the repair form.
        assertFalse(phone.shown("tvIsFirstConfirmed"));
        phone.tap("tvSelectServiceStation");
        // Picks the second station on the wheel, and the form then shows its name.
        pick(1);
        phone.assertShows("#tvSelectServiceStation \"通达汽车服务中心\"");
        place("松江服务区");
        phone.tap("tvNext");
        // Committing with no content is rejected before the text is typed.
        phone.tap("tvCommit");
        assertToast("请输入维保内容");
        phone.type("etContent", "左前轮异响，需检查轴承");
        phone.tap("tvCommit");
        // Each own part's remark becomes the option_name of its line, in the order the parts were
        // tapped.
        phone.tap("机油");
        remark("补充机油");
        phone.tap("机油滤清器");
        remark("更换机滤");
        phone.tap("tvCreate");
        phone.tap("tv_confirm");
        phone.top(SubmittedSuccessfullyAct.class);
        assertToast("创建成功");

        JsonObject order = lastOrder();
        // Expected values: type 1, service_id 5, the typed content as info, and order_source 0.
        assertEquals("1 5 左前轮异响，需检查轴承 0", String.join(" ", text(order, "type"), text(order, "service_id"),
                text(order, "info"), text(order, "order_source")));
        assertEquals("补充机油 更换机滤", text(order.getAsJsonArray("lines").get(0).getAsJsonObject(), "option_name") + " "
                + text(order.getAsJsonArray("lines").get(1).getAsJsonObject(), "option_name"));
    }

    @Test
    public void refuseOneApplicationAndDispatchAnother() {
        orders();
        phone.assertShows("刹车异响，制动距离变长", "机油报警灯亮，到达保养里程");
        phone.tap("刹车异响，制动距离变长");
        phone.top(WorkOrderDetailAct.class);
        phone.tap("tvRefused");
        // Confirming with no reason is rejected, so the refusal is tried again with a remark.
        phone.tap("确定");
        assertToast("请输入拒绝原因");
        phone.tap("tvRefused");
        remark("已在外部修理厂处理");
        assertToast("已拒绝该申请");
        // The refusal stores state 2 and the reason on application 1.
        assertEquals("2 已在外部修理厂处理", text(store.find("applications", 1), "state") + " " + text(store.find("applications", 1), "refuse"));
        View pending = phone.find("机油报警灯亮，到达保养里程");
        // Climbs from the remaining row's text up to the RecyclerView that holds it, so the
        // adapter can report how many applications are still listed.
        while (!(pending.getParent() instanceof RecyclerView)) {
            pending = (View) pending.getParent();
        }
        assertEquals(1, ((RecyclerView) pending.getParent()).getAdapter().getItemCount());

        phone.tap("机油报警灯亮，到达保养里程");
        phone.assertShows("#tvType \"保养\"", "#tvCarNo \"沪B67890\"", "#tvCallNo \"13800000002\"");
        phone.tap("tvDistributionServiceStation");
        phone.top(DistributionServiceStationAct.class);
        // The dispatch screen takes its type and current mileage from the application's vehicle.
        phone.assertShows("#tvServiceType \"保养\"", "#tvCarCurrentMileage \"86500\"");
        phone.tap("tvCommit");
        phone.tap("llContent@1");
        phone.tap("tvSubmit");
        phone.tap("tvCreate");
        phone.tap("tv_confirm");
        phone.tap("tvReturnHome");

        JsonObject order = lastOrder();
        // The new order links to application 4 with order_source 1. The application moves to state
        // 1 and leaves the pending list.
        assertEquals("2 1 4 李明 3", String.join(" ", text(order, "type"), text(order, "order_source"),
                text(order, "app_for_driver_id"), text(order, "contact_name"), text(order, "service_id")));
        assertEquals("1", text(store.find("applications", 4), "state"));
        assertFalse(phone.shown("机油报警灯亮，到达保养里程"));
        // The refused tab opens the refused-detail screen with the stored reason.
        phone.tap("已拒绝");
        phone.tap("刹车异响，制动距离变长");
        phone.top(RefusedOrderDetailAct.class);
        phone.assertShows("#tvRefusedDescribe \"已在外部修理厂处理\"", "#tvType \"维修\"");
    }

    @Test
    public void trackOrdersByStateFilterAndSearch() {
        orders();
        phone.tap("进行中");
        phone.assertShows("待服务站接单", "正在服务", "拒绝接单", "待二级站派单");
        phone.tap("待确认");
        phone.assertShows("待一次确认");
        phone.tap("已完成");
        phone.assertShows("工单已完成");

        phone.tap("rlRight");
        phone.tap("tvStartTime");
        // Sets the start date through its picker.
        pick(2024, 1, 1);
        phone.tap("tvSelectOrderState");
        // Both wheels at position 0 select the state shown as 进行中.
        pick(0, 0);
        phone.assertShows("#tvSelectOrderState \"进行中\"");
        phone.tap("tvQuery");
        phone.top(QueryOrderListAct.class);
        // The query opens a result list showing four orders on page 1.
        phone.assertShows("共4条", "当前1页", "待服务站接单", "待二级站派单");
        phone.back();
        // After going back, the plate and the maintenance button narrow the result to one order,
        // whose detail is then opened.
        phone.type("etCarNumber", "沪B67890");
        phone.tap("rbMaintenance");
        phone.tap("tvQuery");
        phone.assertShows("共1条", "#tvLicenseNumber \"沪B67890\"", "发动机检测");
        phone.tap("发动机检测");
        phone.assertShows("#tvOrderNumber \"WX202406180001\"", "#tvOrderState \"待服务站接单\"");
    }

    @Test
    public void confirmOrderTwiceWithCostTypeAndReadItsLog() {
        orders();
        phone.tap("待确认");
        phone.tap("更换轮胎");
        phone.top(TeamMaintenanceOrderDetailAct.class);
        phone.assertShows("#tvOrderState \"待一次确认\"", "#tvStationName \"通达汽车服务中心\"", "#tvTotalOrderPrice \"1900.00\"",
                "#tvRefused \"退回\"", "#tvConfirm \"初次确认\"");
        phone.tap("tvConfirm");
        phone.top(TeamOrderConfirmAct.class);
        phone.tap("tvSubmit");
        remark("费用无误");
        assertToast("确认成功");
        // The first confirmation stores status 4, and the order then offers the final
        // confirmation.
        assertEquals("4", text(store.find("orders", 3), "status"));
        phone.tap("tvReturnHome");

        phone.tap("待确认");
        phone.tap("更换轮胎");
        phone.assertShows("#tvOrderState \"待二次确认\"", "#tvConfirm \"最终确认\"");
        phone.tap("tvConfirm");
        phone.tap("tvSubmit");
        phone.assertShows("请选择费用类型", "跳过");
        // Wheel positions 0 and 2 select the cost type that is stored as order_cost_id 12. The
        // final remark is stored under remarks.final_confirm.
        pick(0, 2);
        remark("终审通过");
        JsonObject order = store.find("orders", 3);
        assertEquals("5 12 终审通过", text(order, "status") + " " + text(order, "order_cost_id") + " "
                + text(order.getAsJsonObject("remarks"), "final_confirm"));
        phone.tap("tvReturnHome");

        phone.tap("已完成");
        phone.tap("更换轮胎");
        // Tapping the order number opens its log, whose first-confirmation entry lists the part
        // details.
        phone.tap("tvOrderNumber");
        phone.assertShows("下单", "完成", "初次确认", "最终确认", "终审通过");
        phone.tap("初次确认");
        phone.assertShows("配件明细", "#tvPartName \"更换轮胎\"", "#tvPartPrice \"1800.00\"", "#tvPartAttribution \"服务站\"");
    }

    @Test
    public void sendBackCloseAndRedispatch() {
        orders();
        phone.tap("待确认");
        phone.tap("更换轮胎");
        phone.tap("tvRefused");
        // Confirming with no reason is rejected.
        phone.tap("确定");
        assertToast("请输入退回原因");
        phone.tap("tvRefused");
        remark("轮胎型号不符");
        phone.assertShows("#tvOrderState \"退回工单\"", "#tvStationRefusedReason \"轮胎型号不符\"");
        assertFalse(phone.shown("tvConfirm"));
        // A returned order stores status 6 and no longer offers confirmation.
        assertEquals("6", text(store.find("orders", 3), "status"));
        phone.back();

        phone.tap("发动机检测");
        phone.tap("关闭工单");
        phone.tap("tv_confirm");
        phone.assertShows("#tvOrderState \"工单关闭\"");
        // Closing stores status -3 on order 1.
        assertEquals("-3", text(store.find("orders", 1), "status"));
        phone.back();

        phone.tap("空调不制冷");
        phone.assertShows("#tvStationRefusedReason \"无空调维修资质\"", "#tvConfirm \"重新派单\"");
        phone.tap("tvConfirm");
        phone.top(RedistributionAct.class);
        phone.tap("tvSubmit");
        // Redispatch requires the vehicle's current mileage.
        assertToast("请输入车辆当前里程");
        phone.type("etMileage", "45300");
        phone.tap("tvSubmit");
        assertToast("重新派单成功");
        JsonObject order = store.find("orders", 5);
        assertEquals("1 3 45300", text(order, "status") + " " + text(order, "service_id") + " " + text(order, "maintain_mileage"));
        // Redispatch clears the station's earlier refusal reason instead of keeping it.
        assertEquals("", text(order, "refuse_reason"));
    }

    @Test
    public void recreateARefusedOrderWithAnotherDriver() {
        orders();
        phone.tap("空调不制冷");
        phone.tap("再次创建");
        phone.top(CreateWorkOrderAct.class);
        // The new form takes its type and station from the refused order, but the contact must be
        // chosen again before Next is accepted.
        phone.assertShows("#tvType \"维修\"", "#tvSelectServiceStation \"通达汽车服务中心\"");
        phone.tap("tvNext");
        assertToast("请选择车辆联系人");
        phone.tap("tvCarContact");
        phone.tap("tv_confirm");
        phone.tap("赵强");
        phone.tap("tv_confirm");
        phone.assertShows("#tvCarContact \"赵强\"");
        phone.type("etMileage", "45300");
        phone.tap("tvNext");
        phone.type("etContent", "空调不制冷，检查压缩机");
        phone.tap("tvCommit");
        phone.tap("tvCreate");
        phone.tap("tv_confirm");
        phone.top(SubmittedSuccessfullyAct.class);

        JsonObject order = lastOrder();
        // The new order stores 5 in timeout_id, status 1 and driver 3. The refused order is set to
        // -3, and driver 3 is bound to vehicle 3.
        assertEquals("5 1 3", text(order, "timeout_id") + " " + text(order, "status") + " " + text(order, "driver_id"));
        assertEquals("-3", text(store.find("orders", 5), "status"));
        assertEquals("3", text(store.first("auto_drivers", "auto_id", 3), "driver_id"));
    }

    @Test
    public void projectOrderFinalConfirmSkippingTheCostType() {
        // Order 2 is edited in place before sign-in so it is listed under 待确认. The assertion reads
        // this same object, so the flow's writes show up in it.
        JsonObject order = store.find("orders", 2);
        order.addProperty("status", "4");
        orders();
        phone.tap("待确认");
        phone.tap("润滑保养");
        phone.assertShows("保养项目", "#tvMaintenanceName \"机油滤清器\"");
        phone.tap("tvConfirm");
        phone.top(NewTeamOrderConfirmAct.class);
        phone.tap("tvSubmit");
        // Skipping the cost type leaves order_cost_id at 0. accounts_payable is read from
        // store.orderSum for the same order.
        phone.tap("跳过");
        remark("");
        assertEquals("5 0 425.00", text(order, "status") + " " + text(order, "order_cost_id") + " "
                + text(store.orderSum(order), "accounts_payable"));
    }
}
