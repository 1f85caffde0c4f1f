// Backend stand-in (stands in for the app's server): the fleet manager's work orders and order tracking.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Work orders, drivers' applications, dispatch, order lists, detail and actions, /api/team/order*
 * for role 1, on the one order model of Store (orders, order_logs, applications). Applications:
 * state "0" pending, "1" dispatched (an order names it in app_for_driver_id), "2" refused. Orders move
 * 1 (at the station) - 3 / 4 (first / final confirmation) - 5; the fleet sends 3 or 4 back as 6 (the
 * station completes it again), closes 1 or -5 as -3, dispatches a -5 (the station refused) again as 1,
 * or creates a new order from a -5 one (timeout_id), which closes the old one. Status changes go
 * through Store.changeOrder, which logs them; the logs of creating and confirming also keep the lines
 * (order_info, for the log's comparison dialog).
 */
final class TeamOrderApi implements Area {

    /**
     * The statuses of each list ("operate"): 1 in progress, 2 to confirm, 3 completed, 4 completed or closed.
     */
    static final List<List<String>> OPERATE = Arrays.asList(
            Arrays.asList("1", "2", "6", "11", "12", "13", "16", "-15", "-4", "-5"),
            Arrays.asList("3", "4"),
            Arrays.asList("5"),
            Arrays.asList("5", "-3"));

    private static final String[][] STATUS_NAMES = {{"1", "待服务站接单"}, {"2", "正在服务"}, {"6", "退回工单"},
            {"-5", "拒绝接单"}, {"11", "待二级站派单"}, {"12", "二级站服务中"}, {"13", "待主站确认"}, {"16", "退回二级站"},
            {"-15", "待主站分配"}, {"-4", "待关闭"}, {"3", "待一次确认"}, {"4", "待二次确认"}, {"5", "工单已完成"}, {"-3", "工单关闭"}};

    @Override
    public void register(Routes routes) {
        add(routes, "/api/team/order/getAppyForDrivers", r -> applications(r, "0"));
        add(routes, "/api/team/order/getAppyForDriverRefuseList", r -> applications(r, "2"));
        add(routes, "/api/team/order/getAppyForDriverBase", this::application);
        add(routes, "/api/team/order/refuseAppyForDriver", this::refuseApplication);
        add(routes, "/api/team/order/ServerStations", this::stations);
        add(routes, "/api/team/order/secondServices", this::secondStations);
        add(routes, "/api/team/order/MaintainProject", this::maintainProject);
        add(routes, "/api/team/order/selfParts", this::selfParts);
        add(routes, "/api/team/order/createMaintainOrder", r -> create(r, "1"));
        add(routes, "/api/team/order/createMaintainProjectOrder", r -> create(r, "2"));
        add(routes, "/api/team/order/getAllOrderList", this::orderList);
        add(routes, "/api/team/orders", this::queryOrders);
        add(routes, "/api/team/order/statusTree", this::statusTree);
        add(routes, "/api/team/order/serviceTree", this::serviceTree);
        add(routes, "/api/team/order/companyTree", this::companyTree);
        add(routes, "/api/team/order/getOrderBase", r -> Reply.ok(r.store().orderDetail(order(r))));
        add(routes, "/api/team/order/logs", this::logs);
        add(routes, "/api/team/order/recede", this::recede);
        add(routes, "/api/team/order/close", this::close);
        add(routes, "/api/team/order/service", this::dispatchAgain);
        add(routes, "/api/team/order/costTree", this::costTree);
        add(routes, "/api/team/order/confirm", this::confirm);
    }

    /**
     * Registers the path for the fleet manager; a {@link Refused} the handler throws is its reply.
     */
    private static void add(Routes routes, String path, Routes.Handler handler) {
        routes.add(path, request -> {
            try {
                return handler.handle(request);
            } catch (Refused refused) {
                return refused.reply;
            }
        }, 1);
    }

    /**
     * A failure the handlers throw; answered as its reply.
     */
    static final class Refused extends RuntimeException {
        final Reply reply;

        Refused(int status, String message) {
            super(message);
            reply = Reply.fail(status, message);
        }
    }

    // ---- drivers' applications

    private Reply applications(ApiRequest request, String state) {
        Store store = request.store();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.where("applications", "company_id", request.companyId())) {
            if (state.equals(Store.text(row, "state"))) {
                JsonObject item = Store.pick(row, "appy_for_driver_id", "abnormal_explanation", "appy_for_date", "type", "refuse");
                item.addProperty("driver_name", Store.text(store.find("drivers", Store.text(row, "driver_id")), "name"));
                item.addProperty("auto_number", Store.text(store.find("autos", Store.text(row, "auto_id")), "auto_number"));
                rows.add(item);
            }
        }
        Collections.reverse(rows);
        return Reply.ok(Reply.page(rows, request.number("pg", 1), request.number("ps", 15), "appyForDriver"));
    }

    private static JsonObject ownApplication(ApiRequest request, String id) {
        JsonObject row = request.store().find("applications", id);
        if (row == null || !Store.text(row, "company_id").equals(request.companyId())) {
            throw new Refused(Reply.NOT_FOUND, "申请不存在");
        }
        return row;
    }

    /**
     * WorkOrderDetailBean: base (vehicle, driver, place, date, trusteeship of the kind asked for),
     * appy_for and attachment.
     */
    private Reply application(ApiRequest request) {
        Store store = request.store();
        JsonObject row = ownApplication(request, request.text("appy_for_driver_id"));
        JsonObject auto = store.find("autos", Store.text(row, "auto_id"));
        JsonObject driver = store.find("drivers", Store.text(row, "driver_id"));
        JsonObject base = Store.pick(auto, "auto_id", "auto_number", "auto_brand", "auto_serie", "auto_cate", "auto_style", "company_id");
        base.add("driver_id", row.get("driver_id"));
        base.addProperty("driver_name", Store.text(driver, "name"));
        base.addProperty("mobile", Store.text(driver, "mobile"));
        base.addProperty("driver_group_name", Store.text(store.find("driver_groups", Store.text(driver, "driver_group_id")), "name"));
        for (String key : new String[]{"type", "position", "latitude", "longitude", "appy_for_date", "auto_current_mileage"}) {
            base.addProperty(key, Store.text(row, key));
        }
        base.addProperty("coordinate", Store.text(row, "longitude") + "," + Store.text(row, "latitude"));
        base.addProperty("is_trusteeship", trusteeship(auto, "1".equals(Store.text(row, "type")) ? "1" : "2"));
        JsonObject data = new JsonObject();
        data.add("base", base);
        data.add("appy_for", Store.pick(row, "abnormal_explanation", "propose", "refuse"));
        data.add("attachment", Store.array(row, "attachment").deepCopy());
        return Reply.ok(data);
    }

    private Reply refuseApplication(ApiRequest request) {
        JsonObject row = ownApplication(request, request.text("AppyForDriverId"));
        if (!"0".equals(Store.text(row, "state"))) {
            return Reply.fail("该申请已处理");
        }
        if (request.text("remark").isEmpty()) {
            return Reply.fail("请输入拒绝原因");
        }
        row.addProperty("state", "2");
        row.addProperty("refuse", request.text("remark"));
        row.addProperty("handle_date", Store.now("yyyy-MM-dd HH:mm"));
        return Reply.ok("已拒绝", null);
    }

    // ---- what an order is made of

    private static boolean trusteeship(JsonObject auto, String orderType) {
        JsonElement value = auto == null ? null : auto.get("2".equals(orderType) ? "trusteeship_maintain_id" : "trusteeship_repair_id");
        return value != null && value.isJsonPrimitive() && value.getAsBoolean();
    }

    /**
     * The stations the vehicle's fleet may use (companies.service_ids), as SecondStationBean rows.
     */
    private static List<JsonObject> fleetStations(Store store, String companyId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement id : Store.array(store.find("companies", companyId), "service_ids")) {
            JsonObject station = store.find("companies", id.getAsString());
            if (station != null) {
                rows.add(Store.pick(station, "company_id", "name", "is_master", "address", "mobile"));
            }
        }
        return rows;
    }

    private Reply stations(ApiRequest request) {
        JsonObject auto = request.store().find("autos", request.text("auto_id"));
        if (auto == null || !Store.text(auto, "company_id").equals(request.companyId())) {
            return Reply.fail(Reply.NOT_FOUND, "车辆不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject station : fleetStations(request.store(), request.companyId())) {
            // an upkeep order (type "2") goes only to the stations that have an upkeep plan
            if (!"2".equals(request.text("type"))
                    || !request.store().where("maintain_plans", "service_id", Store.text(station, "company_id")).isEmpty()) {
                rows.add(station);
            }
        }
        return Reply.ok(Reply.page(rows, request.number("pg", 1), request.number("ps", 15), "services"));
    }

    private Reply secondStations(ApiRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject station : request.store().where("companies", "master_id", request.text("company_id"))) {
            if (Store.text(station, "name").contains(request.text("keyword"))) {
                rows.add(Store.pick(station, "company_id", "name", "is_master", "address", "mobile"));
            }
        }
        return Reply.ok(Reply.page(rows, request.number("pg", 1), request.number("ps", 15), "services"));
    }

    /**
     * The station's upkeep plan of the kind m_type ("1" first upkeep); start false when it has none.
     */
    private Reply maintainProject(ApiRequest request) {
        JsonObject data = new JsonObject();
        data.addProperty("start", false);
        JsonObject plan = new JsonObject();
        plan.addProperty("name", "");
        plan.add("project_options", new JsonArray());
        for (JsonObject row : request.store().where("maintain_plans", "service_id", request.text("service_id"))) {
            if (Store.text(row, "m_type").equals(request.text("m_type").isEmpty() ? "0" : request.text("m_type"))) {
                data.addProperty("start", true);
                plan = Store.pick(row, "name", "project_options");
            }
        }
        data.add("data", plan);
        return Reply.ok(data);
    }

    private Reply selfParts(ApiRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject part : request.store().where("own_parts", "company_id", request.companyId())) {
            if (Store.text(part, "name").contains(request.text("name"))) {
                rows.add(Store.pick(part, "parts_id", "name", "number", "num", "price"));
            }
        }
        return Reply.ok(Reply.page(rows, request.number("pg", 1), 15, "parts"));
    }

    /**
     * Creates an order of the type ("1" repair, "2" upkeep) at status 1 from the form and its lines
     * (infos); from a driver's application (app_for_driver_id) that application becomes "1"; as a new
     * order for one the station refused (timeout_id) that one is closed.
     */
    private Reply create(ApiRequest request, String type) {
        Store store = request.store();
        String companyId = request.companyId();
        JsonObject auto = store.find("autos", request.text("auto_id"));
        if (auto == null || !Store.text(auto, "company_id").equals(companyId)) {
            return Reply.fail(Reply.NOT_FOUND, "车辆不存在");
        }
        String serviceId = checkStation(request);
        if (request.text("contact_name").isEmpty() || request.text("driver_id").isEmpty()) {
            return Reply.fail("请选择车辆联系人");
        }
        if ("1".equals(type) && request.text("info").isEmpty()) {
            return Reply.fail("请输入维保内容");
        }
        JsonObject application = null;
        if (!request.text("app_for_driver_id").isEmpty()) {
            application = ownApplication(request, request.text("app_for_driver_id"));
            if (!"0".equals(Store.text(application, "state"))) {
                return Reply.fail("该申请已处理");
            }
        }
        JsonObject earlier = null;
        if (!request.text("timeout_id").isEmpty() && !"0".equals(request.text("timeout_id"))) {
            earlier = store.find("orders", request.text("timeout_id"));
            if (earlier == null || !Store.text(earlier, "company_id").equals(companyId)) {
                return Reply.fail(Reply.NOT_FOUND, "工单不存在");
            }
        }
        JsonObject order = new JsonObject();
        String day = Store.now("yyyyMMdd");
        String prefix = ("1".equals(type) ? "WX" : "BY") + day;
        int count = 1;
        for (JsonObject row : store.rows("orders")) {
            count += Store.text(row, "order_number").startsWith(prefix) ? 1 : 0;
        }
        order.addProperty("order_number", prefix + String.format("%04d", count));
        order.addProperty("type", type);
        order.addProperty("company_id", Long.parseLong(companyId));
        order.addProperty("service_id", Long.parseLong(serviceId));
        order.addProperty("second_service_id", Long.parseLong(secondStation(request, serviceId)));
        order.add("auto_id", auto.get("auto_id"));
        order.add("auto_number", auto.get("auto_number"));
        order.addProperty("driver_id", number(request.text("driver_id")));
        order.addProperty("trailer_id", number(request.text("trailer_id")));
        for (String key : new String[]{"contact_name", "contact_tel", "maintain_date", "maintain_mileage", "maintain_way",
                "auto_address", "latitude", "longitude", "remark", "info", "way_line"}) {
            order.addProperty(key, request.text(key));
        }
        order.addProperty("payable_type", "2".equals(type) && "2".equals(request.text("payable_type")) ? "2" : "1");
        order.addProperty("is_first", "1".equals(request.text("is_first")) ? "1" : "0");
        order.addProperty("is_trusteeship", trusteeship(auto, type));
        order.addProperty("timeout_id", earlier == null ? "0" : Store.text(earlier, "order_id"));
        order.addProperty("order_source", application == null ? "0" : "1");
        order.addProperty("app_for_driver_id", application == null ? 0 : application.get("appy_for_driver_id").getAsLong());
        order.addProperty("create_time", Store.now("yyyy-MM-dd HH:mm:ss"));
        order.add("create_user_id", request.user().get("user_id"));
        order.addProperty("master_user_id", 0);
        order.add("user_ids", new JsonArray());
        order.add("lines", lines(store, request.array("infos"), serviceId, "2".equals(type)));
        order.add("order_imgs", new JsonArray());
        order.add("payable", new JsonObject());
        order.addProperty("refuse_reason", "");
        order.addProperty("recede_reason", "");
        store.insert("orders", order);
        store.changeOrder(order, "1", "1", request.user(), request.text("remark"), "create");
        if (application != null) {
            application.addProperty("state", "1");
            application.addProperty("handle_date", Store.now("yyyy-MM-dd HH:mm"));
        }
        if (earlier != null && "-5".equals(Store.text(earlier, "status"))) {
            store.changeOrder(earlier, "-3", "9", request.user(), "已再次创建工单" + Store.text(order, "order_number"), null);
        }
        JsonObject driver = store.find("drivers", Store.text(order, "driver_id"));
        if (store.where("auto_drivers", "auto_id", Store.text(auto, "auto_id")).isEmpty()
                && companyId.equals(Store.text(driver, "company_id"))) {
            // 车辆没有常用司机时，所选联系司机成为常用司机
            JsonObject binding = new JsonObject();
            binding.add("auto_id", auto.get("auto_id"));
            binding.add("driver_id", order.get("driver_id"));
            binding.addProperty("date", Store.now("yyyy-MM-dd HH:mm:ss"));
            store.insert("auto_drivers", binding);
        }
        if (amount(request.text("maintain_mileage")).compareTo(amount(Store.text(auto, "auto_current_mileage"))) > 0) {
            auto.addProperty("auto_current_mileage", request.text("maintain_mileage"));
        }
        return Reply.ok("创建成功", null);
    }

    /**
     * The chosen station, which must be one the fleet may use.
     */
    private static String checkStation(ApiRequest request) {
        String serviceId = request.text("service_id");
        for (JsonObject station : fleetStations(request.store(), request.companyId())) {
            if (Store.text(station, "company_id").equals(serviceId)) {
                return serviceId;
            }
        }
        throw new Refused(Reply.FAILED, "请选择服务站");
    }

    /**
     * The second-level station, "0" for none; it must belong to the station.
     */
    private static String secondStation(ApiRequest request, String serviceId) {
        String second = request.text("second_service_id");
        if (second.isEmpty() || "0".equals(second)) {
            return "0";
        }
        if (!serviceId.equals(Store.text(request.store().find("companies", second), "master_id"))) {
            throw new Refused(Reply.FAILED, "二级服务站不属于所选服务站");
        }
        return second;
    }

    /**
     * The order lines (OrderInfoBean) of the request's infos: a part line when it names a part, else
     * a labour line. An upkeep order (projects) has them as the items of its projects, as the
     * project screens read and send them: the station's plan's project option that holds the
     * info's m_project_info_id, else a project of the info's own name (an own part); a project's
     * own amounts are "0".
     */
    private static JsonArray lines(Store store, JsonArray infos, String serviceId, boolean projects) {
        JsonArray lines = new JsonArray();
        Map<String, JsonArray> projectItems = new HashMap<>();
        long id = store.nextLineId();
        for (JsonElement element : infos) {
            JsonObject info = element.getAsJsonObject();
            String partsId = Store.text(info, "parts_id");
            boolean part = !partsId.isEmpty() && !"0".equals(partsId);
            JsonObject partRow = !part ? null : "1".equals(Store.text(info, "part_ascription"))
                    ? store.find("own_parts", partsId) : store.find("parts", partsId);
            JsonObject line = new JsonObject();
            line.addProperty("order_info_id", id++);
            line.addProperty("name", Store.text(info, "option_name"));
            line.addProperty("option_name", Store.text(info, "option_name"));
            line.addProperty("parts_id", part ? Long.parseLong(partsId) : 0);
            line.addProperty("parts_name", partRow == null ? Store.text(info, "option_name") : Store.text(partRow, "name"));
            line.addProperty("parts_number", Store.text(partRow, "number"));
            line.addProperty("number", Store.text(info, "number").isEmpty() ? "1" : Store.text(info, "number"));
            line.addProperty("price", Store.text(info, "price"));
            line.addProperty("work_hour_cost", Store.text(info, "work_hour_cost"));
            line.addProperty("type", part ? "1" : "2");
            line.addProperty("part_type", "1");
            line.addProperty("part_source", Store.text(info, "part_source"));
            line.addProperty("part_ascription", Store.text(info, "part_ascription"));
            line.addProperty("is_first", "0");
            total(line);
            String project = projects ? projectName(store, serviceId, info) : null;
            if (project != null && !projectItems.containsKey(project)) {
                JsonObject parent = new JsonObject();
                parent.addProperty("order_info_id", id++);
                parent.addProperty("name", project);
                parent.addProperty("option_name", project);
                parent.addProperty("parts_id", 0);
                for (String key : new String[]{"number", "price", "work_hour_cost"}) {
                    parent.addProperty(key, "0");
                }
                for (String key : new String[]{"type", "part_type", "part_source", "part_ascription", "is_first"}) {
                    parent.add(key, line.get(key));
                }
                total(parent);
                parent.add("item", new JsonArray());
                projectItems.put(project, parent.getAsJsonArray("item"));
                lines.add(parent);
            }
            if (project != null) {
                projectItems.get(project).add(line);
            } else {
                line.add("item", new JsonArray());
                lines.add(line);
            }
        }
        return lines;
    }

    /**
     * The name of the project (the plan's project option) that holds the info, else the info's own name.
     */
    private static String projectName(Store store, String serviceId, JsonObject info) {
        for (JsonObject plan : store.where("maintain_plans", "service_id", serviceId)) {
            for (JsonElement option : Store.array(plan, "project_options")) {
                for (JsonElement choice : Store.array(option.getAsJsonObject(), "option")) {
                    if (Store.text(choice.getAsJsonObject(), "m_project_info_id").equals(Store.text(info, "m_project_info_id"))) {
                        return Store.text(option.getAsJsonObject(), "name");
                    }
                }
            }
        }
        return Store.text(info, "option_name");
    }

    private static void total(JsonObject line) {
        BigDecimal total = amount(Store.text(line, "price")).multiply(amount(Store.text(line, "number")))
                .add(amount(Store.text(line, "work_hour_cost")));
        line.addProperty("total_prices", money(total));
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- reading orders

    private static JsonObject order(ApiRequest request) {
        JsonObject order = request.store().find("orders", request.text("order_id"));
        if (order == null || !Store.text(order, "company_id").equals(request.companyId())) {
            throw new Refused(Reply.NOT_FOUND, "工单不存在");
        }
        return order;
    }

    private static String statusName(String status) {
        for (String[] name : STATUS_NAMES) {
            if (name[0].equals(status)) {
                return name[1];
            }
        }
        return status;
    }

    /**
     * A list row for the fleet's lists, which show the station's phone as contact_tel.
     */
    private static JsonObject teamRow(Store store, JsonObject order) {
        JsonObject row = store.orderRow(order);
        row.addProperty("contact_tel", Store.text(store.find("companies", Store.text(order, "service_id")), "mobile"));
        return row;
    }

    private static List<JsonObject> fleetOrders(ApiRequest request) {
        List<JsonObject> rows = new ArrayList<>(request.store().where("orders", "company_id", request.companyId()));
        Collections.reverse(rows);
        return rows;
    }

    private Reply orderList(ApiRequest request) {
        int operate = request.number("operate", 1);
        List<String> statuses = OPERATE.get(Math.max(1, Math.min(operate, OPERATE.size())) - 1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : fleetOrders(request)) {
            if (statuses.contains(Store.text(order, "status"))) {
                rows.add(teamRow(request.store(), order));
            }
        }
        return Reply.ok(Reply.page(rows, request.number("pg", 1), request.number("ps", 15), "orders"));
    }

    /**
     * The search: every filter given narrows it; status may be a comma list (a status group of the
     * tree), payable_type is the trusteeship ("1" yes, "2" no), type "0" is all, the dates bound the
     * service date.
     */
    private Reply queryOrders(ApiRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        String start = request.text("reserve_at_start");
        String end = request.text("reserve_at_end");
        List<String> statuses = Arrays.asList(request.text("status").split(","));
        for (JsonObject order : fleetOrders(request)) {
            String day = Store.text(order, "maintain_date").length() >= 10 ? Store.text(order, "maintain_date").substring(0, 10) : "";
            boolean match = Store.text(order, "auto_number").contains(request.text("auto_number"))
                    && Store.text(order, "order_number").contains(request.text("order_number"))
                    && (request.text("company_id").isEmpty() || request.text("company_id").equals(Store.text(order, "company_id")))
                    && (request.text("service_id").isEmpty() || request.text("service_id").equals(Store.text(order, "service_id")))
                    && (request.text("second_service_id").isEmpty() || request.text("second_service_id").equals(Store.text(order, "second_service_id")))
                    && (request.text("status").isEmpty() || statuses.contains(Store.text(order, "status")))
                    && (request.number("type", 0) == 0 || request.text("type").equals(Store.text(order, "type")))
                    && (request.number("payable_type", 0) == 0 || ("1".equals(request.text("payable_type"))
                    == order.get("is_trusteeship").getAsBoolean()))
                    && (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
            if (match) {
                rows.add(teamRow(request.store(), order));
            }
        }
        return Reply.ok(Reply.page(rows, request.number("pg", 1), request.number("ps", 15), "orders"));
    }

    private static JsonObject node(String label, String value) {
        JsonObject node = new JsonObject();
        node.addProperty("label", label);
        node.addProperty("value", value);
        return node;
    }

    /**
     * Three groups (in progress, to confirm, done or closed), each with itself ("全部") first.
     */
    private Reply statusTree(ApiRequest request) {
        String[] labels = {"进行中", "待确认", "已完成"};
        JsonArray tree = new JsonArray();
        for (int i = 0; i < labels.length; i++) {
            List<String> statuses = OPERATE.get(i == 2 ? 3 : i);
            JsonObject group = node(labels[i], String.join(",", statuses));
            JsonArray children = new JsonArray();
            children.add(node("全部", String.join(",", statuses)));
            for (String status : statuses) {
                children.add(node(statusName(status), status));
            }
            group.add("children", children);
            tree.add(group);
        }
        return Reply.ok(tree);
    }

    /**
     * The fleet's stations, each with itself ("全部") and its second-level stations.
     */
    private Reply serviceTree(ApiRequest request) {
        JsonArray tree = new JsonArray();
        for (JsonObject station : fleetStations(request.store(), request.companyId())) {
            JsonObject node = node(Store.text(station, "name"), Store.text(station, "company_id"));
            JsonArray children = new JsonArray();
            children.add(node("全部", Store.text(station, "company_id")));
            for (JsonObject second : request.store().where("companies", "master_id", Store.text(station, "company_id"))) {
                children.add(node(Store.text(second, "name"), Store.text(second, "company_id")));
            }
            node.add("children", children);
            tree.add(node);
        }
        return Reply.ok(tree);
    }

    private Reply companyTree(ApiRequest request) {
        JsonArray tree = new JsonArray();
        tree.add(node(Store.text(request.store().find("companies", request.companyId()), "name"), request.companyId()));
        return Reply.ok(tree);
    }

    private Reply logs(ApiRequest request) {
        JsonArray logs = new JsonArray();
        for (JsonObject log : request.store().where("order_logs", "order_id", Store.text(order(request), "order_id"))) {
            logs.add(Store.pick(log, "type", "user_name", "accounts_payable", "remark", "created_at", "order_info"));
        }
        return Reply.ok(logs);
    }

    // ---- acting on an order

    /**
     * Sends a completed order (3 or 4) back to the station with a reason: 6.
     */
    private Reply recede(ApiRequest request) {
        JsonObject order = order(request);
        String status = Store.text(order, "status");
        if (!"3".equals(status) && !"4".equals(status)) {
            return Reply.fail("当前状态不能退回");
        }
        if (request.text("remark").isEmpty()) {
            return Reply.fail("请输入退回原因");
        }
        order.addProperty("recede_reason", request.text("remark"));
        request.store().changeOrder(order, "6", "7", request.user(), request.text("remark"), "recede");
        return Reply.ok("退回成功", null);
    }

    /**
     * Closes an order no station works on (1, or -5 refused): -3.
     */
    private Reply close(ApiRequest request) {
        JsonObject order = order(request);
        if (!"1".equals(Store.text(order, "status")) && !"-5".equals(Store.text(order, "status"))) {
            return Reply.fail("服务站已接单，不能关闭");
        }
        request.store().changeOrder(order, "-3", "9", request.user(), "", null);
        return Reply.ok("关闭成功", null);
    }

    /**
     * Dispatches an order the station refused (-5) to a station again: 1.
     */
    private Reply dispatchAgain(ApiRequest request) {
        JsonObject order = order(request);
        if (!"-5".equals(Store.text(order, "status"))) {
            return Reply.fail("只有服务站拒单的工单可以重新派单");
        }
        String serviceId = checkStation(request);
        if (amount(request.text("maintain_mileage")).compareTo(amount(Store.text(order, "maintain_mileage"))) < 0) {
            return Reply.fail("输入的里程不能小于车辆当前里程");
        }
        order.addProperty("service_id", Long.parseLong(serviceId));
        order.addProperty("second_service_id", Long.parseLong(secondStation(request, serviceId)));
        for (String key : new String[]{"maintain_mileage", "maintain_way", "maintain_date", "longitude", "latitude", "auto_address"}) {
            order.addProperty(key, request.text(key));
        }
        order.addProperty("refuse_reason", "");
        request.store().changeOrder(order, "1", "1", request.user(), "重新派单：" + Store.text(request.store().find("companies", serviceId), "name")
                + (request.text("remark").isEmpty() ? "" : "，" + request.text("remark")), null);
        return Reply.ok("重新派单成功", null);
    }

    private Reply costTree(ApiRequest request) {
        JsonObject tree = request.store().find("cost_trees", request.text("payable_type"));
        if (tree == null) {
            tree = new JsonObject();
            tree.addProperty("start", false);
            tree.add("list", new JsonArray());
        }
        return Reply.ok(Store.pick(tree, "start", "list"));
    }

    /**
     * First (3 to 4) or final (4 to 5) confirmation with the remark, the cost type (order_cost_id,
     * "0" none) and the lines as confirmed (prices, numbers, labour; a row's nested items update its items).
     */
    private Reply confirm(ApiRequest request) {
        JsonObject order = order(request);
        String status = Store.text(order, "status");
        if (!"3".equals(status) && !"4".equals(status)) {
            return Reply.fail("当前状态不能确认");
        }
        for (JsonElement element : request.array("has_many_maintain_order_info")) {
            JsonObject row = element.getAsJsonObject();
            JsonObject line = findLine(Store.array(order, "lines"), Store.text(row, "order_info_id"));
            if (line == null || !row.has("has_many_maintain_order_info")) {
                continue;
            }
            JsonArray items = Store.array(row, "has_many_maintain_order_info");
            if (items.size() == 0) {
                apply(line, row);
            }
            for (JsonElement item : items) {
                JsonObject target = findLine(Store.array(line, "item"), Store.text(item.getAsJsonObject(), "order_info_id"));
                if (target != null) {
                    apply(target, item.getAsJsonObject());
                }
            }
        }
        boolean first = "3".equals(status);
        if (!first) {
            order.addProperty("order_cost_id", request.text("order_cost_id"));
        }
        request.store().changeOrder(order, first ? "4" : "5", first ? "5" : "6", request.user(), request.text("remark"),
                first ? "first_confirm" : "final_confirm");
        return Reply.ok("确认成功", null);
    }

    private static JsonObject findLine(JsonArray lines, String orderInfoId) {
        for (JsonElement line : lines) {
            if (Store.text(line.getAsJsonObject(), "order_info_id").equals(orderInfoId)) {
                return line.getAsJsonObject();
            }
        }
        return null;
    }

    private static void apply(JsonObject line, JsonObject row) {
        for (String key : new String[]{"price", "number", "work_hour_cost"}) {
            if (!Store.text(row, key).isEmpty()) {
                line.addProperty(key, Store.text(row, key));
            }
        }
        total(line);
    }
}
