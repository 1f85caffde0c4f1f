// Backend stand-in (stands in for the app's server): the driver's vehicle, handovers, trailers and tyres.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Vehicle binding by QR (/api/driver/auto/scan/<auto_id>), handovers, trailers, tyres and maintenance record photos.
 * A vehicle's QR code holds its scan address (autos.scan_url). The drivers who hold a vehicle are its rows in
 * auto_drivers, and drivers.auto_id is a driver's current vehicle; a trailer hangs on trailers.auto_id. Cards, tools
 * and tyres belong to a vehicle (auto_trailer_type "1") or a trailer ("2"); a tyre with auto_trailer_id 0 is in the
 * fleet's stock. A handover (table handovers, kind "auto" or "trailer") keeps what was handed over. Tyres sent with a
 * handover: status 1 new (id "0"), 2 kept (or picked from stock), 3 taken off (back to stock).
 */
final class DriverVehicleApi implements Area {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    @Override
    public void register(Routes routes) {
        routes.add("/api/driver/auto/scan/*", this::scan, 0);
        routes.add("/api/driver/handOver/HandOver", this::vehicle, 0);
        routes.add("/api/driver/driver/auto", this::bind, 0);
        routes.add("/api/driver/autoTool", this::equipment, 0);
        routes.add("/api/driver/autoToolDriver", this::handOverVehicle, 0);
        routes.add("/api/driver/autoToolDrivers", request -> handovers(request, "auto", "auto_number"), 0);
        routes.add("/api/driver/autoToolDriver/show", request -> handover(request, "auto"), 0);
        routes.add("/api/driver/trailerToolDriver", this::handOverTrailer, 0);
        routes.add("/api/driver/trailerToolDrivers", request -> handovers(request, "trailer", "trailer_number"), 0);
        routes.add("/api/driver/trailerToolDriver/show", request -> handover(request, "trailer"), 0);
        routes.add("/api/driver/tyres", this::stockTyres, 0);
        routes.add("/api/driver/trailer", this::trailers, 0);
        routes.add("/api/driver/order/orderImg", this::addRecordPhoto, 0);
        routes.add("/api/driver/order/orderImgList", this::recordPhotos, 0);
    }

    /**
     * The scanned QR address: the vehicle's id and plate.
     */
    private Reply scan(ApiRequest request) {
        JsonObject auto = ownRow(request, "autos", request.pathRest());
        if (auto == null) {
            return Reply.fail(Reply.NOT_FOUND, "未找到该车辆");
        }
        return Reply.ok(vehicleId(auto));
    }

    /**
     * The vehicle's company, plate and route, and the drivers who hold it.
     */
    private Reply vehicle(ApiRequest request) {
        Store store = request.store();
        JsonObject auto = ownRow(request, "autos", request.text("auto_id"));
        if (auto == null) {
            return Reply.fail(Reply.NOT_FOUND, "未找到该车辆");
        }
        JsonObject base = new JsonObject();
        base.addProperty("company_name", Store.text(store.find("companies", Store.text(auto, "company_id")), "name"));
        base.add("auto_number", auto.get("auto_number"));
        base.addProperty("driver_group_name", Store.text(store.find("driver_groups", Store.text(auto, "driver_group_id")), "name"));
        JsonArray drivers = new JsonArray();
        for (JsonObject binding : store.where("auto_drivers", "auto_id", Store.text(auto, "auto_id"))) {
            JsonObject driver = store.find("drivers", Store.text(binding, "driver_id"));
            if (driver != null) {
                drivers.add(Store.pick(driver, "driver_id", "name", "mobile"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("base", base);
        data.add("driver", drivers);
        return Reply.ok(data);
    }

    /**
     * Makes the vehicle the caller's own: the caller's other vehicles are let go.
     */
    private Reply bind(ApiRequest request) {
        JsonObject auto = ownRow(request, "autos", request.text("auto_id"));
        if (auto == null) {
            return Reply.fail(Reply.NOT_FOUND, "未找到该车辆");
        }
        JsonObject driver = request.driver();
        if (Store.text(driver, "auto_id").equals(Store.text(auto, "auto_id")) && holds(request.store(), auto, driver)) {
            return Reply.fail("您已绑定该车辆");
        }
        request.store().take(auto, driver);
        return Reply.ok("绑定成功", vehicleId(auto));
    }

    /**
     * What goes with a vehicle (auto_type "1", with its trailers) or a trailer ("2"): cards, tools and tyres.
     */
    private Reply equipment(ApiRequest request) {
        Store store = request.store();
        String type = "2".equals(request.text("auto_type")) ? "2" : "1";
        JsonObject owner = ownRow(request, "1".equals(type) ? "autos" : "trailers", request.text("auto_id"));
        if (owner == null) {
            return Reply.fail(Reply.NOT_FOUND, "1".equals(type) ? "未找到该车辆" : "未找到该挂车");
        }
        String id = request.text("auto_id");
        JsonObject data = new JsonObject();
        data.add("cards", list(belonging(store, "cards", id, type), "name", "number"));
        data.add("tools", list(belonging(store, "tools", id, type), "name", "number"));
        JsonArray tyres = new JsonArray();
        for (JsonObject tyre : belonging(store, "tyres", id, type)) {
            tyres.add(tyre.deepCopy());
        }
        data.add("tyres", tyres);
        // 牵引车才挂挂车
        data.addProperty("can_trailer_handover", "1".equals(type) && "牵引车".equals(Store.text(owner, "auto_style")));
        JsonArray trailers = new JsonArray();
        if ("1".equals(type)) {
            for (JsonObject trailer : store.where("trailers", "auto_id", id)) {
                trailers.add(trailer.deepCopy());
            }
        }
        data.add("trailer_list", trailers);
        return Reply.ok(data);
    }

    /**
     * The caller takes over the vehicle from original_id, one of the drivers holding it.
     */
    private Reply handOverVehicle(ApiRequest request) {
        Store store = request.store();
        JsonObject auto = ownRow(request, "autos", request.text("auto_id"));
        if (auto == null) {
            return Reply.fail(Reply.NOT_FOUND, "未找到该车辆");
        }
        JsonObject driver = request.driver();
        JsonObject original = store.find("drivers", request.text("original_id"));
        if (original == null || !holds(store, auto, original)) {
            return Reply.fail("交车司机不是该车辆的当前司机");
        }
        if (Store.text(original, "driver_id").equals(Store.text(driver, "driver_id"))) {
            return Reply.fail("不能与自己交接车辆");
        }
        String refused = check(request, Store.text(auto, "auto_id"), "1");
        if (refused != null) {
            return Reply.fail(refused);
        }
        for (JsonObject binding : store.where("auto_drivers", "driver_id", Store.text(original, "driver_id"))) {
            if (Store.text(binding, "auto_id").equals(Store.text(auto, "auto_id"))) {
                store.rows("auto_drivers").remove(binding);
            }
        }
        if (Store.text(original, "auto_id").equals(Store.text(auto, "auto_id"))) {
            original.addProperty("auto_id", 0);
        }
        store.take(auto, driver);
        JsonObject record = record(request, auto, "auto");
        record.addProperty("trailer_id", 0);
        record.addProperty("trailer_number", "");
        record.add("original_id", original.get("driver_id"));
        record.add("original_name", original.get("name"));
        store.insert("handovers", record);
        return Reply.ok("交接成功", null);
    }

    /**
     * The caller hangs trailer_id on the own vehicle, in place of original_id ("" adds it). A trailer taken from
     * another vehicle counts as handed over by that vehicle's driver.
     */
    private Reply handOverTrailer(ApiRequest request) {
        Store store = request.store();
        JsonObject auto = ownRow(request, "autos", Store.text(request.driver(), "auto_id"));
        if (auto == null) {
            return Reply.fail("您尚未绑定车辆，无法交接挂车");
        }
        String autoId = Store.text(auto, "auto_id");
        JsonObject trailer = ownRow(request, "trailers", request.text("trailer_id"));
        if (trailer == null) {
            return Reply.fail(Reply.NOT_FOUND, "未找到该挂车");
        }
        if (Store.text(trailer, "auto_id").equals(autoId)) {
            return Reply.fail("该挂车已在您的车辆上");
        }
        JsonObject replaced = null;
        if (!request.text("original_id").isEmpty()) {
            replaced = ownRow(request, "trailers", request.text("original_id"));
            if (replaced == null || !Store.text(replaced, "auto_id").equals(autoId)) {
                return Reply.fail("原挂车不在您的车辆上");
            }
        }
        String refused = check(request, Store.text(trailer, "trailer_id"), "2");
        if (refused != null) {
            return Reply.fail(refused);
        }
        JsonObject giver = null;
        JsonObject binding = store.first("auto_drivers", "auto_id", Store.text(trailer, "auto_id"));
        if (binding != null) {
            giver = store.find("drivers", Store.text(binding, "driver_id"));
        }
        if (replaced != null) {
            replaced.addProperty("auto_id", 0);
        }
        trailer.add("auto_id", auto.get("auto_id"));
        JsonObject record = record(request, auto, "trailer");
        record.add("trailer_id", trailer.get("trailer_id"));
        record.add("trailer_number", trailer.get("trailer_number"));
        record.addProperty("original_trailer_id", replaced == null ? "" : Store.text(replaced, "trailer_id"));
        record.addProperty("original_trailer_number", replaced == null ? "" : Store.text(replaced, "trailer_number"));
        record.addProperty("original_id", giver == null ? "0" : Store.text(giver, "driver_id"));
        record.addProperty("original_name", giver == null ? "" : Store.text(giver, "name"));
        store.insert("handovers", record);
        return Reply.ok("交接成功", null);
    }

    /**
     * The caller's handovers of the kind (as the one taking over or handing over), newest first, filtered by the
     * number the app sends.
     */
    private Reply handovers(ApiRequest request, String kind, String numberKey) {
        String driverId = Store.text(request.driver(), "driver_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : request.store().where("handovers", "kind", kind)) {
            if ((Store.text(row, "driver_id").equals(driverId) || Store.text(row, "original_id").equals(driverId))
                    && Store.text(row, numberKey).contains(request.text(numberKey))) {
                rows.add(0, Store.pick(row, "id", "auto_number", "trailer_number", "driver_id", "driver_name",
                        "original_id", "original_name", "created_at"));
            }
        }
        return Reply.ok(Reply.page(rows, request.number("pg", 1), request.number("ps", 15), "data"));
    }

    /**
     * One handover of the caller, with both drivers' phone numbers.
     */
    private Reply handover(ApiRequest request, String kind) {
        Store store = request.store();
        String driverId = Store.text(request.driver(), "driver_id");
        JsonObject row = store.find("handovers", request.text("id"));
        if (row == null || !kind.equals(Store.text(row, "kind"))
                || !Store.text(row, "driver_id").equals(driverId) && !Store.text(row, "original_id").equals(driverId)) {
            return Reply.fail(Reply.NOT_FOUND, "未找到该交接记录");
        }
        JsonObject data = row.deepCopy();
        data.addProperty("driver_mobile", Store.text(store.find("drivers", Store.text(row, "driver_id")), "mobile"));
        data.addProperty("original_mobile", Store.text(store.find("drivers", Store.text(row, "original_id")), "mobile"));
        return Reply.ok(data);
    }

    /**
     * The fleet's tyres in stock whose number contains tyre_num.
     */
    private Reply stockTyres(ApiRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject tyre : request.store().where("tyres", "company_id", request.companyId())) {
            if ("0".equals(Store.text(tyre, "auto_trailer_id")) && Store.text(tyre, "tyre_num").contains(request.text("tyre_num"))) {
                rows.add(tyre.deepCopy());
            }
        }
        return Reply.ok(Reply.page(rows, request.number("pg", 1), request.number("ps", 15), "data"));
    }

    /**
     * The fleet's trailers whose number, or the plate of the vehicle they hang on, contains the keyword.
     */
    private Reply trailers(ApiRequest request) {
        Store store = request.store();
        String keyword = request.text("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject trailer : store.where("trailers", "company_id", request.companyId())) {
            String plate = Store.text(store.find("autos", Store.text(trailer, "auto_id")), "auto_number");
            if (Store.text(trailer, "trailer_number").contains(keyword) || !plate.isEmpty() && plate.contains(keyword)) {
                rows.add(trailer.deepCopy());
            }
        }
        return Reply.ok(Reply.page(rows, request.number("pg", 1), request.number("ps", 15), "data"));
    }

    /**
     * A maintenance (type "1") or upkeep ("0") record photo of the caller.
     */
    private Reply addRecordPhoto(ApiRequest request) {
        String type = request.text("type");
        if (!"0".equals(type) && !"1".equals(type)) {
            return Reply.fail("请选择维修或保养");
        }
        if (request.text("img").isEmpty()) {
            return Reply.fail("请上传图片");
        }
        JsonObject row = new JsonObject();
        row.add("driver_id", request.driver().get("driver_id"));
        row.addProperty("type", type);
        row.addProperty("img", request.text("img"));
        row.addProperty("remark", request.text("remark"));
        row.addProperty("created_at", Store.now(TIME));
        request.store().insert("order_imgs", row);
        return Reply.ok("提交成功", null);
    }

    private Reply recordPhotos(ApiRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : request.store().where("order_imgs", "driver_id", Store.text(request.driver(), "driver_id"))) {
            rows.add(0, Store.pick(row, "type", "created_at", "remark", "img"));
        }
        return Reply.ok(Reply.page(rows, request.number("pg", 1), request.number("ps", 15), "orders"));
    }

    // ---- helpers

    /**
     * The row of the table with the id when it belongs to the caller's fleet, else null.
     */
    private static JsonObject ownRow(ApiRequest request, String table, String id) {
        JsonObject row = id.isEmpty() ? null : request.store().find(table, id);
        return row != null && Store.text(row, "company_id").equals(request.companyId()) ? row : null;
    }

    private static JsonObject vehicleId(JsonObject auto) {
        JsonObject data = new JsonObject();
        data.add("id", auto.get("auto_id"));
        data.add("number", auto.get("auto_number"));
        return data;
    }

    private static boolean holds(Store store, JsonObject auto, JsonObject driver) {
        for (JsonObject binding : store.where("auto_drivers", "auto_id", Store.text(auto, "auto_id"))) {
            if (Store.text(binding, "driver_id").equals(Store.text(driver, "driver_id"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the tyre, card or tool is on the vehicle (type "1") or trailer ("2") with the id.
     */
    private static boolean on(JsonObject row, String ownerId, String type) {
        return Store.text(row, "auto_trailer_id").equals(ownerId) && Store.text(row, "auto_trailer_type").equals(type);
    }

    private static List<JsonObject> belonging(Store store, String table, String ownerId, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.where(table, "auto_trailer_id", ownerId)) {
            if (on(row, ownerId, type)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonArray list(List<JsonObject> rows, String... keys) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(Store.pick(row, keys));
        }
        return list;
    }

    /**
     * What a handover must bring for the vehicle or trailer: photos, a count for every tool, at least one tyre
     * left on it, and tyres that are not on another vehicle; the refusal, or null.
     */
    private static String check(ApiRequest request, String ownerId, String type) {
        if (request.array("material").size() == 0) {
            return "请上传交接照片";
        }
        for (JsonElement tool : request.array("tools")) {
            if (Store.text(tool.getAsJsonObject(), "number").isEmpty()) {
                return "请填写随车工具数量";
            }
        }
        Set<String> numbers = new HashSet<>();
        for (JsonElement element : request.array("tyres")) {
            JsonObject tyre = element.getAsJsonObject();
            String number = Store.text(tyre, "tyre_num");
            if (Store.text(tyre, "status").equals("3")) {
                continue;
            }
            if (number.isEmpty()) {
                return "请填写胎号";
            }
            if (!numbers.add(number)) {
                return "胎号" + number + "重复";
            }
            JsonObject row = Store.text(tyre, "status").equals("1") ? stockOrOther(request, number) : ownRow(request, "tyres", Store.text(tyre, "id"));
            if (row == null && !Store.text(tyre, "status").equals("1")) {
                return "未找到轮胎" + number;
            }
            if (row != null && !"0".equals(Store.text(row, "auto_trailer_id")) && !on(row, ownerId, type)) {
                return "轮胎" + number + "已装在其他车辆上";
            }
        }
        return numbers.isEmpty() ? "请添加轮胎" : null;
    }

    /**
     * The fleet's tyre with the number, or null.
     */
    private static JsonObject stockOrOther(ApiRequest request, String number) {
        for (JsonObject row : request.store().where("tyres", "tyre_num", number)) {
            if (Store.text(row, "company_id").equals(request.companyId())) {
                return row;
            }
        }
        return null;
    }

    /**
     * Saves the cards, tools and tyres sent with the handover on the vehicle or trailer, and returns the record
     * with what was handed over.
     */
    private static JsonObject record(ApiRequest request, JsonObject auto, String kind) {
        Store store = request.store();
        boolean vehicle = "auto".equals(kind);
        String type = vehicle ? "1" : "2";
        String ownerId = vehicle ? Store.text(auto, "auto_id") : request.text("trailer_id");
        for (String table : new String[]{"cards", "tools"}) {
            for (JsonElement element : request.array(table)) {
                for (JsonObject row : belonging(store, table, ownerId, type)) {
                    if (Store.text(row, "name").equals(Store.text(element.getAsJsonObject(), "name"))) {
                        row.add("number", element.getAsJsonObject().get("number"));
                    }
                }
            }
        }
        JsonArray handed = new JsonArray();
        for (JsonElement element : request.array("tyres")) {
            JsonObject tyre = element.getAsJsonObject();
            String status = Store.text(tyre, "status");
            JsonObject row = "1".equals(status) ? stockOrOther(request, Store.text(tyre, "tyre_num")) : ownRow(request, "tyres", Store.text(tyre, "id"));
            if ("3".equals(status)) {
                if (row != null && on(row, ownerId, type)) {
                    row.addProperty("auto_trailer_id", 0);
                    row.addProperty("bound_record_out", Store.now(TIME));
                }
                continue;
            }
            if (row == null) {
                row = Store.pick(tyre, "part_name", "tyre_num");
                row.addProperty("part_id", 0);
                row.addProperty("company_id", request.companyId());
                row.addProperty("status", 2);
                store.insert("tyres", row);
            }
            if (!on(row, ownerId, type)) {
                row.addProperty("auto_trailer_id", Long.parseLong(ownerId));
                row.addProperty("auto_trailer_type", type);
                row.addProperty("bound_record_in", Store.now(TIME));
                row.addProperty("bound_record_out", "");
            }
            row.addProperty("use_status", Store.text(tyre, "use_status").isEmpty() ? "1" : Store.text(tyre, "use_status"));
            JsonObject kept = Store.pick(row, "id", "tyre_num", "part_name", "use_status");
            kept.add("status", tyre.get("status"));
            handed.add(kept);
        }
        JsonObject driver = request.driver();
        JsonObject record = new JsonObject();
        record.addProperty("kind", kind);
        record.add("auto_id", auto.get("auto_id"));
        record.add("auto_number", auto.get("auto_number"));
        record.add("driver_id", driver.get("driver_id"));
        record.add("driver_name", driver.get("name"));
        record.addProperty("created_at", Store.now(TIME));
        record.addProperty("remark", request.text("remark"));
        record.add("material", request.array("material"));
        record.add("cards", request.array("cards"));
        record.add("tools", request.array("tools"));
        record.add("tyres", handed);
        return record;
    }
}
