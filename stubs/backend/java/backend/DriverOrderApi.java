// Backend stand-in (stands in for the app's server): the driver's maintenance applications and orders.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Applications for upkeep and repair, and the driver's view of orders. An application (table
 * applications) is made with state "0" 待审核 for the driver's current vehicle; the fleet manager
 * refuses it ("2") or makes an order of it ("1"). Orders are the one order model (Store.orderRow,
 * Store.orderDetail); the driver sees the orders of his own (orders.driver_id): operate "1" in
 * progress, "3" done (5 completed, -3 closed).
 */
final class DriverOrderApi implements Area {

    private static final List<String> DONE = Arrays.asList("5", "-3");
    private static final double MAX_MILEAGE = 3000000;

    @Override
    public void register(Routes routes) {
        routes.add("/api/driver/driver/AppyForDriver", this::applicant, 0);
        routes.add("/api/driver/driver/addAppyForDriver", this::apply, 0);
        routes.add("/api/driver/driver/AppyForDriverlist", request -> applications(request, "0"), 0);
        routes.add("/api/driver/driver/AppyForDriverRefuseList", request -> applications(request, "2"), 0);
        routes.add("/api/driver/driver/AppyForDriverBase", this::application, 0);
        routes.add("/api/driver/order/getAllOrderList", this::orders, 0);
        routes.add("/api/driver/order/getOrderBase", this::order, 0);
    }

    /**
     * ApplyDriverInformationBean: the driver, the fleet, the route and the current vehicle (auto_number
     * "" when none is bound).
     */
    private Reply applicant(ApiRequest request) {
        Store store = request.store();
        JsonObject driver = request.driver();
        JsonObject auto = store.find("autos", Store.text(driver, "auto_id"));
        JsonObject data = Store.pick(driver, "driver_id", "name");
        data.addProperty("company_name", Store.text(store.find("companies", Store.text(driver, "company_id")), "name"));
        data.addProperty("driver_group_name", Store.text(store.find("driver_groups", Store.text(driver, "driver_group_id")), "name"));
        data.addProperty("auto_number", Store.text(auto, "auto_number"));
        data.addProperty("auto_current_mileage", Store.text(auto, "auto_current_mileage"));
        return Reply.ok(data);
    }

    /**
     * A new application for the current vehicle; the mileage given becomes the vehicle's.
     */
    private Reply apply(ApiRequest request) {
        Store store = request.store();
        JsonObject driver = request.driver();
        JsonObject auto = store.find("autos", Store.text(driver, "auto_id"));
        String type = request.text("type");
        String mileage = request.text("auto_current_mileage");
        if (auto == null) {
            return Reply.fail("请先绑定车辆");
        }
        if (!type.equals("0") && !type.equals("1")) {
            return Reply.fail("请选择维修或保养");
        }
        if (request.text("abnormal_explanation").isEmpty()) {
            return Reply.fail("请填写异常描述");
        }
        if (request.text("position").isEmpty()) {
            return Reply.fail("请获取司机当前位置");
        }
        if (!mileage.matches("\\d+(\\.\\d+)?") || Double.parseDouble(mileage) > MAX_MILEAGE) {
            return Reply.fail("请输入正确的车辆里程");
        }
        if (request.array("attachment").size() == 0) {
            return Reply.fail("请上传图片");
        }
        JsonObject row = new JsonObject();
        row.add("driver_id", driver.get("driver_id"));
        row.add("auto_id", auto.get("auto_id"));
        row.add("company_id", driver.get("company_id"));
        row.addProperty("type", type);
        row.addProperty("state", "0");
        row.addProperty("position", request.text("position"));
        row.addProperty("latitude", request.text("latitude"));
        row.addProperty("longitude", request.text("longitude"));
        row.addProperty("abnormal_explanation", request.text("abnormal_explanation"));
        row.addProperty("propose", request.text("propose"));
        row.add("attachment", request.array("attachment").deepCopy());
        row.addProperty("auto_current_mileage", mileage);
        row.addProperty("appy_for_date", Store.now("yyyy-MM-dd HH:mm"));
        row.addProperty("handle_date", "");
        row.addProperty("refuse", "");
        store.insert("applications", row);
        auto.addProperty("auto_current_mileage", mileage);
        return Reply.ok("维保申请成功", row);
    }

    /**
     * The caller's applications in the state, newest first (ApplyCheckBean / ApplyRefusedBean).
     */
    private Reply applications(ApiRequest request, String state) {
        Store store = request.store();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.where("applications", "driver_id", Store.text(request.driver(), "driver_id"))) {
            if (state.equals(Store.text(row, "state"))) {
                JsonObject item = Store.pick(row, "appy_for_driver_id", "type", "state", "abnormal_explanation",
                        "appy_for_date", "handle_date", "refuse");
                item.addProperty("auto_number", Store.text(store.find("autos", Store.text(row, "auto_id")), "auto_number"));
                rows.add(item);
            }
        }
        Collections.sort(rows, (a, b) -> Store.text(b, "appy_for_date").compareTo(Store.text(a, "appy_for_date")));
        return Reply.ok(Reply.page(rows, request.number("pg", 1), request.number("ps", 15), "appyForDriver"));
    }

    /**
     * One of the caller's applications (ApplyCheckDetailBean); base.mobile is the fleet's contact phone.
     */
    private Reply application(ApiRequest request) {
        Store store = request.store();
        JsonObject row = store.find("applications", request.text("appy_for_driver_id"));
        JsonObject driver = request.driver();
        if (row == null || !Store.text(row, "driver_id").equals(Store.text(driver, "driver_id"))) {
            return Reply.fail(Reply.NOT_FOUND, "申请不存在");
        }
        JsonObject auto = store.find("autos", Store.text(row, "auto_id"));
        JsonObject base = auto == null ? new JsonObject()
                : Store.pick(auto, "auto_id", "auto_number", "auto_style", "auto_serie", "auto_brand", "auto_cate");
        for (String key : new String[]{"type", "position", "latitude", "longitude", "auto_current_mileage"}) {
            base.add(key, row.get(key));
        }
        base.addProperty("coordinate", Store.text(row, "latitude") + "," + Store.text(row, "longitude"));
        base.add("driver_name", driver.get("name"));
        base.addProperty("mobile", Store.text(store.find("companies", Store.text(row, "company_id")), "contact_tel"));
        base.addProperty("driver_group_name", Store.text(store.find("driver_groups", Store.text(driver, "driver_group_id")), "name"));
        JsonObject data = new JsonObject();
        data.add("appy_for", Store.pick(row, "refuse", "abnormal_explanation", "propose"));
        data.add("base", base);
        data.add("attachment", Store.array(row, "attachment").deepCopy());
        return Reply.ok(data);
    }

    /**
     * The caller's orders, newest first: operate "3" done, else in progress (AllOrderListBean).
     */
    private Reply orders(ApiRequest request) {
        Store store = request.store();
        boolean done = "3".equals(request.text("operate"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : store.where("orders", "driver_id", Store.text(request.driver(), "driver_id"))) {
            if (DONE.contains(Store.text(order, "status")) == done) {
                JsonObject row = store.orderRow(order);
                // the driver's list shows the station's phone
                row.addProperty("contact_tel", Store.text(store.find("companies", Store.text(order, "service_id")), "mobile"));
                rows.add(0, row);
            }
        }
        return Reply.ok(Reply.page(rows, request.number("pg", 1), request.number("ps", 15), "orders"));
    }

    private Reply order(ApiRequest request) {
        JsonObject order = request.store().find("orders", request.text("order_id"));
        if (order == null || !Store.text(order, "driver_id").equals(Store.text(request.driver(), "driver_id"))) {
            return Reply.fail(Reply.NOT_FOUND, "工单不存在");
        }
        return Reply.ok(request.store().orderDetail(order));
    }
}
