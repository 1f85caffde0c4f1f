// Backend stand-in (stands in for the app's server): the service station's endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The station's and technician's endpoints, /api/service/* for roles 2 and 3: orders,
 * technicians, parts, the VPPS tree, brands; and the banners, /api/banner, for any role.
 * A station sees the orders whose service_id (as the main station) or second_service_id (as the
 * second-level station it handed the order to) is its company; a technician those that name
 * him in user_ids. Status changes go through Store.changeOrder (the statuses and their names: TeamOrderApi).
 */
final class StationApi implements Area {

    /** Statuses whose station work is over (the fleet confirms, or the order is closed or refused). */
    private static final List<String> DONE = Arrays.asList("3", "4", "5", "-3", "-4", "-5");

    @Override
    public void register(Routes routes) {
        routes.add("/api/banner", this::banners);
        routes.add("/api/service/order/getAllOrderList", this::orders, 2);
        routes.add("/api/service/orders", this::query, 2);
        routes.add("/api/service/order/statusTree", this::statusTree, 2);
        routes.add("/api/service/order/serviceTree", this::serviceTree, 2);
        routes.add("/api/service/order/companyTree", this::companyTree, 2);
        routes.add("/api/service/order/getOrderBase", this::detail, 2, 3);
        routes.add("/api/service/order/refuse", this::refuse, 2);
        routes.add("/api/service/order/recede", this::recede, 2);
        routes.add("/api/service/order/assign", this::assign, 2);
        routes.add("/api/service/order/done", this::done, 2);
        routes.add("/api/service/order/confirm", this::confirm, 2);
        routes.add("/api/service/order/services", this::secondStations, 2);
        routes.add("/api/service/order", this::technicianOrders, 3);
        routes.add("/api/service/company/technicians", request -> technicians(request, "technicians"), 2);
        routes.add("/api/service/technician", request -> technicians(request, "data"), 2);
        routes.add("/api/service/technician/show", this::technician, 2);
        routes.add("/api/service/technician/store", request -> saveTechnician(request, null), 2);
        routes.add("/api/service/technician/update", request -> saveTechnician(request, request.text("user_id")), 2);
        routes.add("/api/service/parts", this::parts, 2);
        routes.add("/api/service/parts/show", this::part, 2);
        routes.add("/api/service/parts/store", request -> savePart(request, null), 2);
        routes.add("/api/service/parts/update", request -> savePart(request, request.text("parts_id")), 2);
        routes.add("/api/service/parts/destroy", this::deletePart, 2);
        routes.add("/api/service/vpps", request -> Reply.ok(list(request.store().rows("vpps"))), 2);
        routes.add("/api/service/autoBrands", this::autoBrands, 2);
    }

    private static JsonArray list(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    private Reply banners(ApiRequest request) {
        JsonArray banners = new JsonArray();
        for (JsonObject banner : request.store().where("banners", "scene", request.text("scene"))) {
            banners.add(Store.pick(banner, "img", "link"));
        }
        return Reply.ok(banners);
    }

    // ---- orders

    private static boolean mine(ApiRequest request, JsonObject order) {
        String company = request.companyId();
        return company.equals(Store.text(order, "service_id")) || company.equals(Store.text(order, "second_service_id"));
    }

    /**
     * The caller's orders, newest first.
     */
    private static List<JsonObject> myOrders(ApiRequest request) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : request.store().rows("orders")) {
            if (mine(request, order)) {
                orders.add(0, order);
            }
        }
        return orders;
    }

    /**
     * operate "1" to accept (1 at the main station, 11 at the second-level one), "2" in progress,
     * "3" done.
     */
    private Reply orders(ApiRequest request) {
        String operate = request.text("operate");
        String company = request.companyId();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : myOrders(request)) {
            String status = Store.text(order, "status");
            boolean second = company.equals(Store.text(order, "second_service_id"));
            boolean accept = second ? "11".equals(status) : "1".equals(status);
            boolean done = DONE.contains(status) || (second && "-15".equals(status));
            String phase = accept ? "1" : done ? "3" : "2";
            if (phase.equals(operate)) {
                rows.add(request.store().orderRow(order));
            }
        }
        return Reply.ok(Reply.page(rows, request.number("pg", 1), request.number("ps", 15), "orders"));
    }

    /**
     * The search: every filter given narrows the caller's orders; type and payable_type "0" (and
     * absent ones) mean all. payable_type carries the trusteeship choice: 1 yes, 2 no.
     */
    private Reply query(ApiRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        String start = request.text("reserve_at_start");
        String end = request.text("reserve_at_end");
        for (JsonObject order : myOrders(request)) {
            String day = Store.text(order, "maintain_date");
            day = day.length() >= 10 ? day.substring(0, 10) : day;
            boolean trusteeship = "true".equals(Store.text(order, "is_trusteeship"));
            if (matches(request, order, "auto_number", true) && matches(request, order, "order_number", true)
                    && matches(request, order, "company_id", false) && matches(request, order, "service_id", false)
                    && matches(request, order, "second_service_id", false) && matches(request, order, "status", false)
                    && (!request.text("type").matches("[12]") || request.text("type").equals(Store.text(order, "type")))
                    && (!request.text("payable_type").matches("[12]") || trusteeship == "1".equals(request.text("payable_type")))
                    && (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                rows.add(request.store().orderRow(order));
            }
        }
        return Reply.ok(Reply.page(rows, request.number("pg", 1), request.number("ps", 15), "orders"));
    }

    private static boolean matches(ApiRequest request, JsonObject order, String key, boolean part) {
        String wanted = request.text(key);
        String value = Store.text(order, key);
        return wanted.isEmpty() || (part ? value.contains(wanted) : value.equals(wanted));
    }

    private static JsonObject node(String label, Object value) {
        JsonObject node = new JsonObject();
        node.addProperty("label", label);
        node.addProperty("value", String.valueOf(value));
        return node;
    }

    /**
     * A parent with its children; the first child stands for the parent itself ("全部").
     */
    private static JsonObject tree(String label, Object value, JsonObject... children) {
        JsonObject parent = node(label, value);
        JsonArray list = new JsonArray();
        list.add(node("全部", value));
        for (JsonObject child : children) {
            list.add(child);
        }
        parent.add("children", list);
        return parent;
    }

    private Reply statusTree(ApiRequest request) {
        JsonArray tree = new JsonArray();
        tree.add(tree("待接单", 1, node("待二级站派工", 11)));
        tree.add(tree("服务中", 2, node("二级站服务中", 12), node("二级站已完工", 13), node("退回二级站", 16)));
        tree.add(tree("待初次确认", 3, node("待最终确认", 4)));
        tree.add(tree("已完成", 5));
        tree.add(tree("已退回", 6));
        tree.add(tree("已拒单", -5, node("二级站已拒单", -15)));
        tree.add(tree("已关闭", -3, node("待关闭", -4)));
        return Reply.ok(tree);
    }

    /**
     * The caller's station with its second-level stations as children.
     */
    private Reply serviceTree(ApiRequest request) {
        Store store = request.store();
        JsonObject station = store.find("companies", request.companyId());
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject second : store.where("companies", "master_id", request.companyId())) {
            children.add(node(Store.text(second, "name"), Store.text(second, "company_id")));
        }
        JsonArray tree = new JsonArray();
        tree.add(tree(Store.text(station, "name"), request.companyId(), children.toArray(new JsonObject[0])));
        return Reply.ok(tree);
    }

    /**
     * The fleets whose orders come to the caller.
     */
    private Reply companyTree(ApiRequest request) {
        JsonArray tree = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject order : myOrders(request)) {
            String company = Store.text(order, "company_id");
            if (!seen.contains(company)) {
                seen.add(company);
                tree.add(node(Store.text(request.store().find("companies", company), "name"), company));
            }
        }
        return Reply.ok(tree);
    }

    /**
     * The caller's order: a station's own, or one a technician is assigned to; null otherwise.
     */
    private static JsonObject order(ApiRequest request) {
        JsonObject order = request.store().find("orders", request.text("order_id"));
        if (order == null) {
            return null;
        }
        if (request.role() == 3) {
            for (JsonElement id : Store.array(order, "user_ids")) {
                if (id.getAsString().equals(Store.text(request.user(), "user_id"))) {
                    return order;
                }
            }
            return null;
        }
        return mine(request, order) ? order : null;
    }

    private Reply detail(ApiRequest request) {
        JsonObject order = order(request);
        return order == null ? Reply.fail(Reply.NOT_FOUND, "工单不存在") : Reply.ok(request.store().orderDetail(order));
    }

    private static boolean second(ApiRequest request, JsonObject order) {
        return request.companyId().equals(Store.text(order, "second_service_id"));
    }

    /**
     * Refusing an order: the main station at 1 (to -5), the second-level station at 11 (to -15).
     */
    private Reply refuse(ApiRequest request) {
        JsonObject order = order(request);
        String remark = request.text("remark");
        if (order == null) {
            return Reply.fail(Reply.NOT_FOUND, "工单不存在");
        }
        if (remark.isEmpty()) {
            return Reply.fail("请输入拒绝原因");
        }
        String status = Store.text(order, "status");
        String next = second(request, order) ? ("11".equals(status) ? "-15" : null) : ("1".equals(status) ? "-5" : null);
        if (next == null) {
            return Reply.fail("该工单当前不能拒单");
        }
        order.addProperty("refuse_reason", remark);
        request.store().changeOrder(order, next, "8", request.user(), remark, "refuse");
        return Reply.ok(null);
    }

    /**
     * The main station sends the second-level station's finished work back (13 to 16).
     */
    private Reply recede(ApiRequest request) {
        JsonObject order = order(request);
        if (order == null || second(request, order) || !"13".equals(Store.text(order, "status"))) {
            return Reply.fail("该工单当前不能退回");
        }
        order.addProperty("recede_reason", request.text("remark"));
        request.store().changeOrder(order, "16", "7", request.user(), request.text("remark"), "recede");
        return Reply.ok(null);
    }

    /**
     * Either technicians (master_user_id and user_ids, of the caller's station): the main station
     * at 1, 2 or 6 (to 2 from 1), the second-level station at 11, 12 or 16 (to 12 from 11); or a
     * second-level station of the caller (second_service_id): the main station at 1 (to 11).
     */
    private Reply assign(ApiRequest request) {
        Store store = request.store();
        JsonObject order = order(request);
        if (order == null) {
            return Reply.fail(Reply.NOT_FOUND, "工单不存在");
        }
        String status = Store.text(order, "status");
        boolean second = second(request, order);
        String remark = request.text("remark");
        if (request.params().has("second_service_id")) {
            JsonObject station = store.find("companies", request.text("second_service_id"));
            if (second || !"1".equals(status) || station == null || !request.companyId().equals(Store.text(station, "master_id"))) {
                return Reply.fail("不能指派该二级站");
            }
            order.add("second_service_id", station.get("company_id"));
            store.changeOrder(order, "11", "2", request.user(), remark, "assign");
            return Reply.ok(null);
        }
        List<String> allowed = second ? Arrays.asList("11", "12", "16") : Arrays.asList("1", "2", "6");
        if (!allowed.contains(status)) {
            return Reply.fail("该工单当前不能指派技师");
        }
        JsonArray ids = new JsonArray();
        List<String> wanted = new ArrayList<>();
        wanted.add(request.text("master_user_id"));
        for (JsonElement id : request.array("user_ids")) {
            wanted.add(id.getAsString());
        }
        for (String id : wanted) {
            JsonObject technician = store.find("users", id);
            if (technician == null || !"3".equals(Store.text(technician, "role"))
                    || !request.companyId().equals(Store.text(technician, "company_id"))) {
                return Reply.fail("请选择本站技师");
            }
            if (!ids.contains(technician.get("user_id"))) {
                ids.add(technician.get("user_id"));
            }
        }
        order.add("master_user_id", ids.get(0));
        order.add("user_ids", ids);
        String next = "1".equals(status) ? "2" : "11".equals(status) ? "12" : status;
        store.changeOrder(order, next, "2", request.user(), remark, "assign");
        return Reply.ok(null);
    }

    /**
     * The lines, amounts and photos of a finished order, as done and confirm send them.
     */
    private static void keepWork(ApiRequest request, JsonObject order) {
        Store store = request.store();
        JsonArray lines = new JsonArray();
        // in the order before the rows are made, so that each new row gets its own id
        order.add("lines", lines);
        for (JsonElement sent : request.array("has_many_maintain_order_info")) {
            JsonObject line = line(store, order, sent.getAsJsonObject());
            JsonArray items = new JsonArray();
            line.add("item", items);
            lines.add(line);
            for (JsonElement item : Store.array(sent.getAsJsonObject(), "has_many_maintain_order_info")) {
                items.add(line(store, order, item.getAsJsonObject()));
            }
        }
        JsonObject payable = new JsonObject();
        for (String key : new String[]{"kilometer_price", "last_mileage", "mileage", "payable_mileage", "other_payable"}) {
            payable.addProperty(key, request.text(key));
        }
        order.add("payable", payable);
        if (request.params().has("order_imgs")) {
            order.add("order_imgs", request.array("order_imgs"));
        }
        JsonObject auto = store.find("autos", Store.text(order, "auto_id"));
        if (auto != null && !request.text("mileage").isEmpty()) {
            auto.addProperty("auto_current_mileage", request.text("mileage"));
        }
    }

    private static JsonObject line(Store store, JsonObject order, JsonObject sent) {
        JsonObject line = Store.pick(sent, "name", "parts_id", "price", "number", "work_hour_cost", "part_source", "part_ascription");
        String id = Store.text(sent, "order_info_id");
        line.addProperty("order_info_id", id.isEmpty() || "0".equals(id) ? store.nextLineId() : Long.parseLong(id));
        line.add("option_name", sent.get("name"));
        JsonObject part = store.find("parts", Store.text(sent, "parts_id"));
        line.addProperty("parts_name", Store.text(part, "name"));
        line.addProperty("parts_number", Store.text(part, "number"));
        line.addProperty("type", part == null ? "2" : "1");
        line.addProperty("part_type", "2".equals(Store.text(sent, "part_source")) ? "2" : "1");
        line.addProperty("is_first", Store.text(order, "is_first"));
        line.addProperty("total_prices", String.format("%.2f",
                Store.amount(sent, "price") * Store.amount(sent, "number") + Store.amount(sent, "work_hour_cost")));
        return line;
    }

    /**
     * Finishing the work: the main station at 2 or 6 (to 3, the fleet confirms next), the
     * second-level station at 12 or 16 (to 13, its main station confirms next).
     */
    private Reply done(ApiRequest request) {
        JsonObject order = order(request);
        if (order == null) {
            return Reply.fail(Reply.NOT_FOUND, "工单不存在");
        }
        String status = Store.text(order, "status");
        List<String> allowed = second(request, order) ? Arrays.asList("12", "16") : Arrays.asList("2", "6");
        if (!allowed.contains(status)) {
            return Reply.fail("该工单当前不能完工");
        }
        if (request.array("has_many_maintain_order_info").size() == 0) {
            return Reply.fail("请添加配件");
        }
        keepWork(request, order);
        request.store().changeOrder(order, second(request, order) ? "13" : "3", "3", request.user(), request.text("remark"), "done");
        return Reply.ok(null);
    }

    /**
     * The main station confirms its second-level station's work (13 to 3), with the amounts it sets.
     */
    private Reply confirm(ApiRequest request) {
        JsonObject order = order(request);
        if (order == null || second(request, order) || !"13".equals(Store.text(order, "status"))) {
            return Reply.fail("该工单当前不能确认");
        }
        keepWork(request, order);
        request.store().changeOrder(order, "3", "4", request.user(), request.text("remark"), "confirm");
        return Reply.ok(null);
    }

    private Reply secondStations(ApiRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject station : request.store().where("companies", "master_id", request.companyId())) {
            if (Store.text(station, "name").contains(request.text("keyword"))) {
                JsonObject row = Store.pick(station, "company_id", "name", "address", "mobile");
                row.addProperty("is_master", false);
                rows.add(row);
            }
        }
        return Reply.ok(Reply.page(rows, request.number("pg", 1), request.number("ps", 15), "services"));
    }

    /**
     * A technician's orders: operate "1" those to work on (2, 6, 12, 16), else the others.
     */
    private Reply technicianOrders(ApiRequest request) {
        String me = Store.text(request.user(), "user_id");
        List<String> working = Arrays.asList("2", "6", "12", "16");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : request.store().rows("orders")) {
            boolean assigned = false;
            for (JsonElement id : Store.array(order, "user_ids")) {
                assigned = assigned || id.getAsString().equals(me);
            }
            if (assigned && working.contains(Store.text(order, "status")) == "1".equals(request.text("operate"))) {
                rows.add(0, request.store().orderRow(order));
            }
        }
        return Reply.ok(Reply.page(rows, request.number("pg", 1), request.number("ps", 15), "orders"));
    }

    // ---- technicians

    private Reply technicians(ApiRequest request, String listKey) {
        String keyword = request.text("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : request.store().where("users", "company_id", request.companyId())) {
            if ("3".equals(Store.text(user, "role"))
                    && (Store.text(user, "name").contains(keyword) || Store.text(user, "mobile").contains(keyword))) {
                rows.add(Store.pick(user, "user_id", "name", "mobile"));
            }
        }
        return Reply.ok(Reply.page(rows, request.number("pg", 1), request.number("ps", 15), listKey));
    }

    private static JsonObject myTechnician(ApiRequest request, String userId) {
        JsonObject user = request.store().find("users", userId);
        return user != null && "3".equals(Store.text(user, "role"))
                && request.companyId().equals(Store.text(user, "company_id")) ? user : null;
    }

    /**
     * One technician; user_id "0" (a new one) gives an empty form.
     */
    private Reply technician(ApiRequest request) {
        if ("0".equals(request.text("user_id"))) {
            return Reply.ok(new JsonObject());
        }
        JsonObject user = myTechnician(request, request.text("user_id"));
        return user == null ? Reply.fail(Reply.NOT_FOUND, "技师不存在") : Reply.ok(Store.pick(user, "user_id", "name", "mobile"));
    }

    /**
     * Adds a technician (a role-3 account of the caller's station, who signs in with the mobile
     * and pwd) or changes one; a mobile signs in one account only.
     */
    private Reply saveTechnician(ApiRequest request, String userId) {
        String name = request.text("name");
        String mobile = request.text("mobile");
        String pwd = request.text("pwd");
        if (name.isEmpty() || mobile.isEmpty() || pwd.isEmpty()) {
            return Reply.fail("请填写技师姓名、手机号和密码");
        }
        if (!mobile.matches("1\\d{10}")) {
            return Reply.fail("手机号格式不正确");
        }
        JsonObject user = userId == null ? new JsonObject() : myTechnician(request, userId);
        if (user == null) {
            return Reply.fail(Reply.NOT_FOUND, "技师不存在");
        }
        JsonObject other = request.store().first("users", "mobile", mobile);
        if (other != null && other != user) {
            return Reply.fail("该手机号已注册");
        }
        user.addProperty("name", name);
        user.addProperty("mobile", mobile);
        user.addProperty("pwd", pwd);
        if (userId == null) {
            user.addProperty("role", 3);
            user.add("company_id", request.user().get("company_id"));
            request.store().insert("users", user);
        }
        return Reply.ok(Store.pick(user, "user_id", "name", "mobile"));
    }

    // ---- parts

    private static final String[] PART_ROW = {"parts_id", "name", "price", "number", "part_source", "part_type",
            "is_contract", "auto_brand_id", "auto_brand_name", "vpps"};

    /**
     * The caller's parts catalogue, searched by name or number (order_id only says which order they are picked for).
     */
    private Reply parts(ApiRequest request) {
        String keyword = request.text("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject part : request.store().where("parts", "company_id", request.companyId())) {
            if (Store.text(part, "name").contains(keyword) || Store.text(part, "number").contains(keyword)) {
                JsonObject row = Store.pick(part, PART_ROW);
                // the labour of a picked part is set on the order
                row.addProperty("work_hour_cost", "0");
                rows.add(row);
            }
        }
        return Reply.ok(Reply.page(rows, request.number("pg", 1), request.number("ps", 15), "parts"));
    }

    private static JsonObject myPart(ApiRequest request, String partsId) {
        JsonObject part = request.store().find("parts", partsId);
        return part != null && request.companyId().equals(Store.text(part, "company_id")) ? part : null;
    }

    private Reply part(ApiRequest request) {
        JsonObject part = myPart(request, request.text("parts_id"));
        return part == null ? Reply.fail(Reply.NOT_FOUND, "配件不存在") : Reply.ok(part.deepCopy());
    }

    /**
     * The station's own parts (part_type "service") may be changed or deleted; contract parts not.
     */
    private static boolean own(JsonObject part) {
        return "service".equals(Store.text(part, "part_type")) && !"2".equals(Store.text(part, "part_source"));
    }

    /**
     * Adds a part (name, category and price needed) or changes one (its name stays).
     */
    private Reply savePart(ApiRequest request, String partsId) {
        Store store = request.store();
        JsonObject part = partsId == null ? new JsonObject() : myPart(request, partsId);
        if (part == null) {
            return Reply.fail(Reply.NOT_FOUND, "配件不存在");
        }
        if (partsId != null && !own(part)) {
            return Reply.fail("没有编辑该配件的权限");
        }
        if (partsId == null && request.text("name").isEmpty()) {
            return Reply.fail("请输入配件名称");
        }
        String vpps = vppsName(store, request.text("vpps_id"));
        if (vpps == null) {
            return Reply.fail("请选择配件类型");
        }
        if (!request.text("price").matches("\\d+(\\.\\d{1,2})?")) {
            return Reply.fail("请输入正确的配件价格");
        }
        JsonObject brand = store.find("auto_brands", request.text("auto_brand_id"));
        for (String key : new String[]{"number", "meta", "format_unit", "format", "price", "supplier_code", "supplier_name", "period"}) {
            part.addProperty(key, request.text(key));
        }
        part.addProperty("vpps_id", Long.parseLong(request.text("vpps_id")));
        part.addProperty("vpps", vpps);
        part.add("auto_brand_id", brand == null ? new JsonPrimitive("") : brand.get("auto_brand_id"));
        part.addProperty("auto_brand_name", Store.text(brand, "name"));
        if (partsId == null) {
            part.addProperty("name", request.text("name"));
            part.add("company_id", request.user().get("company_id"));
            part.addProperty("part_type", "service");
            part.addProperty("part_source", "1");
            part.addProperty("is_contract", false);
            part.addProperty("agent_name", "");
            part.add("imgs", new JsonArray());
            store.insert("parts", part);
        }
        return Reply.ok(part.deepCopy());
    }

    /**
     * The name of a third-level category of the VPPS tree, or null when there is none with the id.
     */
    private static String vppsName(Store store, String id) {
        for (JsonObject top : store.rows("vpps")) {
            for (JsonElement middle : Store.array(top, "children")) {
                for (JsonElement leaf : Store.array(middle.getAsJsonObject(), "children")) {
                    if (!id.isEmpty() && id.equals(Store.text(leaf.getAsJsonObject(), "id"))) {
                        return Store.text(leaf.getAsJsonObject(), "name");
                    }
                }
            }
        }
        return null;
    }

    private Reply deletePart(ApiRequest request) {
        JsonObject part = myPart(request, request.text("parts_id"));
        if (part == null) {
            return Reply.fail(Reply.NOT_FOUND, "配件不存在");
        }
        if (!own(part)) {
            return Reply.fail("没有删除该配件的权限");
        }
        request.store().delete("parts", request.text("parts_id"));
        return Reply.ok(null);
    }

    private Reply autoBrands(ApiRequest request) {
        JsonObject brands = new JsonObject();
        brands.add("data", list(request.store().rows("auto_brands")));
        return Reply.ok(brands);
    }
}
