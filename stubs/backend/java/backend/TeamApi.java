// Backend stand-in (stands in for the app's server): the fleet manager's endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The fleet manager's endpoints, /api/team/* for role 1: drivers, vehicles, routes, trailers
 * (work orders and applications are in TeamOrderApi, a driver's documents in DriverDocsApi, violations in
 * DriverCostApi). Only the manager's own fleet (users.company_id) is listed or changed. A driver holds one
 * vehicle (drivers.auto_id, with its row in auto_drivers); a vehicle's route is autos.driver_group_id.
 */
final class TeamApi implements Area {

    private static final String[] LICENSE = {"license_num", "license_sign_date", "license_expire_date",
            "license_people_num", "license_curb_weight", "license_remark", "license_inspection_record",
            "license_main", "license_vice"};

    @Override
    public void register(Routes routes) {
        routes.add("/api/team/driver", this::drivers, 1);
        routes.add("/api/team/driver/readonly", this::readonly, 1);
        routes.add("/api/team/driver/base", this::driver, 1);
        routes.add("/api/team/driver/auto", this::bindableAutos, 1);
        routes.add("/api/team/driver/autoBinding", this::bindAuto, 1);
        routes.add("/api/team/auto", this::autos, 1);
        routes.add("/api/team/auto/autoBase", this::auto, 1);
        routes.add("/api/team/auto/autoDelDriver", this::removeDriver, 1);
        routes.add("/api/team/auto/autoLine", this::routeLines, 1);
        routes.add("/api/team/auto/autoToLine", this::bindRouteLine, 1);
        routes.add("/api/team/auto/editLicense", this::editLicense, 1);
        routes.add("/api/team/trailer", this::trailers, 1);
    }

    /**
     * The row of the table with the id when it belongs to the caller's fleet, else null.
     */
    private static JsonObject own(ApiRequest request, String table, String id) {
        JsonObject row = id.isEmpty() ? null : request.store().find(table, id);
        return row != null && Store.text(row, "company_id").equals(request.companyId()) ? row : null;
    }

    private static List<JsonObject> fleet(ApiRequest request, String table) {
        return request.store().where(table, "company_id", request.companyId());
    }

    private static String groupName(Store store, JsonObject row) {
        return Store.text(store.find("driver_groups", Store.text(row, "driver_group_id")), "name");
    }

    private static boolean rented(JsonObject auto) {
        return "2".equals(Store.text(auto, "is_operate"));
    }

    // ---- drivers

    /**
     * keyword: part of the name or mobile.
     */
    private Reply drivers(ApiRequest request) {
        Store store = request.store();
        String keyword = request.text("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject driver : fleet(request, "drivers")) {
            if (Store.text(driver, "name").contains(keyword) || Store.text(driver, "mobile").contains(keyword)) {
                JsonObject row = Store.pick(driver, "driver_id", "mobile", "readonly");
                row.add("driver_name", driver.get("name"));
                row.addProperty("auto_number", Store.text(store.find("autos", Store.text(driver, "auto_id")), "auto_number"));
                row.addProperty("driver_group_name", groupName(store, driver));
                rows.add(row);
            }
        }
        return Reply.ok(Reply.page(rows, request.number("pg", 1), request.number("ps", 15), "drivers"));
    }

    /**
     * readonly 1 locks the driver's own editing of the documents, 0 allows it.
     */
    private Reply readonly(ApiRequest request) {
        JsonObject driver = own(request, "drivers", request.text("driver_id"));
        if (driver == null) {
            return Reply.fail(Reply.NOT_FOUND, "司机不存在");
        }
        int readonly = request.number("readonly", -1);
        if (readonly != 0 && readonly != 1) {
            return Reply.fail("权限值无效");
        }
        driver.addProperty("readonly", readonly);
        return Reply.ok("权限修改成功", Store.pick(driver, "driver_id", "readonly"));
    }

    private Reply driver(ApiRequest request) {
        Store store = request.store();
        JsonObject driver = own(request, "drivers", request.text("driver_id"));
        if (driver == null) {
            return Reply.fail(Reply.NOT_FOUND, "司机不存在");
        }
        JsonObject base = new JsonObject();
        base.add("driver_name", driver.get("name"));
        base.add("driver_mobile", driver.get("mobile"));
        base.addProperty("driver_auto_number", Store.text(store.find("autos", Store.text(driver, "auto_id")), "auto_number"));
        base.addProperty("driver_group_name", groupName(store, driver));
        base.addProperty("company_name", Store.text(store.find("companies", request.companyId()), "name"));
        base.add("driver_status", driver.get("driver_status"));
        JsonObject data = new JsonObject();
        data.add("base", base);
        return Reply.ok(data);
    }

    /**
     * The fleet's vehicles the driver does not hold yet; keyword: part of the plate.
     */
    private Reply bindableAutos(ApiRequest request) {
        Store store = request.store();
        JsonObject driver = own(request, "drivers", request.text("driver_id"));
        if (driver == null) {
            return Reply.fail(Reply.NOT_FOUND, "司机不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject auto : fleet(request, "autos")) {
            if (Store.text(auto, "auto_number").contains(request.text("keyword"))
                    && !Store.text(auto, "auto_id").equals(Store.text(driver, "auto_id"))) {
                JsonObject row = Store.pick(auto, "auto_id", "auto_number");
                row.addProperty("auto_driver_group_name", groupName(store, auto));
                rows.add(row);
            }
        }
        return Reply.ok(Reply.page(rows, request.number("pg", 1), request.number("ps", 15), "autos"));
    }

    /**
     * The driver holds the vehicle from now on, in place of any other.
     */
    private Reply bindAuto(ApiRequest request) {
        Store store = request.store();
        JsonObject driver = own(request, "drivers", request.text("driver_id"));
        JsonObject auto = own(request, "autos", request.text("auto_id"));
        if (driver == null || auto == null) {
            return Reply.fail(Reply.NOT_FOUND, driver == null ? "司机不存在" : "车辆不存在");
        }
        if (rented(auto)) {
            return Reply.fail("该车辆已出租，不能操作");
        }
        store.take(auto, driver);
        return Reply.ok("车辆绑定成功", new JsonObject());
    }

    // ---- vehicles

    /**
     * keyword: part of the plate or the VIN.
     */
    private Reply autos(ApiRequest request) {
        Store store = request.store();
        String keyword = request.text("keyword");
        String companyName = Store.text(store.find("companies", request.companyId()), "name");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject auto : fleet(request, "autos")) {
            if (Store.text(auto, "auto_number").contains(keyword) || Store.text(auto, "auto_vin").contains(keyword)) {
                JsonObject row = Store.pick(auto, "auto_id", "auto_number", "auto_brand", "is_operate", "status",
                        "trusteeship_maintain_id", "trusteeship_repair_id");
                row.addProperty("company_name", companyName);
                row.addProperty("driver_group_name", groupName(store, auto));
                rows.add(row);
            }
        }
        return Reply.ok(Reply.page(rows, request.number("pg", 1), request.number("ps", 15), "autos"));
    }

    /**
     * The vehicle's file: base, licence, the drivers holding it and its orders, newest first.
     */
    private Reply auto(ApiRequest request) {
        Store store = request.store();
        JsonObject auto = own(request, "autos", request.text("auto_id"));
        if (auto == null) {
            return Reply.fail(Reply.NOT_FOUND, "车辆不存在");
        }
        JsonObject base = auto.deepCopy();
        base.remove("scan_url");
        base.addProperty("auto_driver_group_name", groupName(store, auto));
        JsonArray drivers = new JsonArray();
        for (JsonObject binding : store.where("auto_drivers", "auto_id", Store.text(auto, "auto_id"))) {
            JsonObject driver = store.find("drivers", Store.text(binding, "driver_id"));
            if (driver != null) {
                JsonObject row = Store.pick(driver, "driver_id", "mobile");
                row.add("driver_name", driver.get("name"));
                row.add("date", binding.get("date"));
                drivers.add(row);
            }
        }
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : store.where("orders", "auto_id", Store.text(auto, "auto_id"))) {
            JsonObject row = Store.pick(order, "order_id", "create_time", "type");
            row.addProperty("service_name", Store.text(store.find("companies", Store.text(order, "service_id")), "name"));
            orders.add(row);
        }
        orders.sort((a, b) -> Store.text(b, "create_time").compareTo(Store.text(a, "create_time")));
        JsonArray maintainOrders = new JsonArray();
        orders.forEach(maintainOrders::add);
        JsonObject data = new JsonObject();
        data.add("base", base);
        data.add("license", Store.pick(auto, LICENSE));
        data.add("drivers", drivers);
        data.add("maintain_orders", maintainOrders);
        return Reply.ok(data);
    }

    private Reply removeDriver(ApiRequest request) {
        Store store = request.store();
        JsonObject auto = own(request, "autos", request.text("auto_id"));
        if (auto == null) {
            return Reply.fail(Reply.NOT_FOUND, "车辆不存在");
        }
        if (rented(auto)) {
            return Reply.fail("该车辆已出租，不能操作");
        }
        boolean removed = false;
        for (JsonObject binding : store.where("auto_drivers", "auto_id", Store.text(auto, "auto_id"))) {
            if (Store.text(binding, "driver_id").equals(request.text("driver_id"))) {
                removed = store.rows("auto_drivers").remove(binding);
            }
        }
        if (!removed) {
            return Reply.fail("该司机未驾驶此车辆");
        }
        JsonObject driver = store.find("drivers", request.text("driver_id"));
        if (Store.text(driver, "auto_id").equals(Store.text(auto, "auto_id"))) {
            driver.addProperty("auto_id", 0);
        }
        return Reply.ok("司机解绑成功", new JsonObject());
    }

    /**
     * The fleet's routes (driver groups); keyword: part of the name. RouteBindingBean reads the
     * pagination under "paginationBean".
     */
    private Reply routeLines(ApiRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject group : fleet(request, "driver_groups")) {
            if (Store.text(group, "name").contains(request.text("keyword"))) {
                rows.add(Store.pick(group, "driver_group_id", "name", "create_time"));
            }
        }
        return Reply.ok(Reply.page(rows, request.number("pg", 1), request.number("ps", 15), "driverGroup", "paginationBean"));
    }

    private Reply bindRouteLine(ApiRequest request) {
        JsonObject auto = own(request, "autos", request.text("auto_id"));
        JsonObject group = own(request, "driver_groups", request.text("driver_group_id"));
        if (auto == null || group == null) {
            return Reply.fail(Reply.NOT_FOUND, auto == null ? "车辆不存在" : "线路不存在");
        }
        if (rented(auto)) {
            return Reply.fail("该车辆已出租，不能操作");
        }
        auto.add("driver_group_id", group.get("driver_group_id"));
        return Reply.ok("线路绑定成功", new JsonObject());
    }

    /**
     * The vehicle licence's fields as entered (license_num is required); a field sent empty keeps its
     * value, so a photo not taken again stays.
     */
    private Reply editLicense(ApiRequest request) {
        JsonObject auto = own(request, "autos", request.text("auto_id"));
        if (auto == null) {
            return Reply.fail(Reply.NOT_FOUND, "车辆不存在");
        }
        if (rented(auto)) {
            return Reply.fail("该车辆已出租，不能操作");
        }
        if (request.text("license_num").isEmpty()) {
            return Reply.fail("请输入档案编号");
        }
        for (String key : LICENSE) {
            if (!request.text(key).isEmpty()) {
                auto.addProperty(key, request.text(key));
            }
        }
        return Reply.ok("行驶证保存成功", Store.pick(auto, LICENSE));
    }

    /**
     * The fleet's trailers; keyword: part of the trailer number. The fleet is the caller's, whatever
     * auto_id is sent (TeamSelectTrailerAct sends its company id there).
     */
    private Reply trailers(ApiRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject trailer : fleet(request, "trailers")) {
            if (Store.text(trailer, "trailer_number").contains(request.text("keyword"))) {
                rows.add(trailer.deepCopy());
            }
        }
        return Reply.ok(Reply.page(rows, request.number("pg", 1), request.number("ps", 15), "data"));
    }
}
