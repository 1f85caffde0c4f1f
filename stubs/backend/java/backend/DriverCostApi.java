// Backend stand-in (stands in for the app's server): the driver's violations, salary and trip costs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Violations of a vehicle (the driver's current one, or one of the fleet manager's), salary slips,
 * cost types and waybill costs. A driver's costs for one waybill code gather in one waybill_costs row
 * (state "0" 未提交) with its lines in list; submitting it makes it "1" 未审核 (then "2" 已审核, "3" 已完成).
 */
final class DriverCostApi implements Area {

    @Override
    public void register(Routes routes) {
        routes.add("/api/driver/driver/violation", this::myViolations, 0);
        routes.add("/api/team/auto/violation", this::fleetViolations, 1);
        routes.add("/api/driver/driver/salarys", this::salaries, 0);
        routes.add("/api/driver/driver/salary", this::salary, 0);
        routes.add("/api/driver/costConfig", this::costTypes, 0);
        routes.add("/api/driver/waybillCost/insert", this::insertCost, 0);
        routes.add("/api/driver/waybillCost/save", this::submitWaybill, 0);
        routes.add("/api/driver/waybillCost/list", this::costList, 0);
    }

    private Reply myViolations(ApiRequest request) {
        JsonObject auto = request.store().find("autos", Store.text(request.driver(), "auto_id"));
        return auto == null ? Reply.fail("您还没有绑定车辆") : Reply.ok(violations(request.store(), auto));
    }

    private Reply fleetViolations(ApiRequest request) {
        JsonObject auto = request.store().find("autos", request.text("auto_id"));
        if (auto == null || !Store.text(auto, "company_id").equals(request.companyId())) {
            return Reply.fail(Reply.NOT_FOUND, "车辆不存在");
        }
        return Reply.ok(violations(request.store(), auto));
    }

    /**
     * IllegalInfo: auto (plate, model, count, fines, points, how many handled) and violations, newest first.
     */
    private static JsonObject violations(Store store, JsonObject auto) {
        List<JsonObject> rows = new ArrayList<>(store.where("violations", "auto_id", Store.text(auto, "auto_id")));
        Collections.sort(rows, (a, b) -> Store.text(b, "date").compareTo(Store.text(a, "date")));
        BigDecimal money = BigDecimal.ZERO;
        BigDecimal fen = BigDecimal.ZERO;
        int handled = 0;
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            money = money.add(amount(Store.text(row, "money")));
            fen = fen.add(amount(Store.text(row, "fen")));
            handled += "0".equals(Store.text(row, "handled")) ? 0 : 1;
            list.add(Store.pick(row, "date", "area", "act", "money", "fen", "handled"));
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("auto_number", Store.text(auto, "auto_number"));
        summary.addProperty("auto_serie_name", (Store.text(auto, "auto_brand") + " " + Store.text(auto, "auto_serie")).trim());
        summary.addProperty("violations", rows.size());
        summary.addProperty("money", text(money));
        summary.addProperty("fen", text(fen));
        summary.addProperty("handled", String.valueOf(handled));
        JsonObject info = new JsonObject();
        info.add("auto", summary);
        info.add("violations", list);
        return info;
    }

    /**
     * The caller's payslips, newest first; status 400 while the driver has no ID card on file.
     */
    private Reply salaries(ApiRequest request) {
        String driverId = Store.text(request.driver(), "driver_id");
        if (request.store().find("id_cards", driverId) == null) {
            return Reply.fail(400, "您的身份信息不完整，请先完善个人资料");
        }
        List<JsonObject> rows = new ArrayList<>(request.store().where("salaries", "driver_id", driverId));
        Collections.reverse(rows);
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(Store.pick(row, "id", "drivername", "paytime", "total_wages", "work_days", "absence_days"));
        }
        return Reply.ok(list);
    }

    private Reply salary(ApiRequest request) {
        JsonObject row = request.store().find("salaries", request.text("id"));
        if (row == null || !Store.text(row, "driver_id").equals(Store.text(request.driver(), "driver_id"))) {
            return Reply.fail(Reply.NOT_FOUND, "工资单不存在");
        }
        return Reply.ok(row.get("detail").deepCopy());
    }

    private Reply costTypes(ApiRequest request) {
        JsonArray list = new JsonArray();
        for (JsonObject row : request.store().where("cost_configs", "company_id", request.companyId())) {
            list.add(Store.pick(row, "id", "name", "cost_type", "list"));
        }
        return Reply.ok(list);
    }

    /**
     * One cost line for the caller's waybill: opens the waybill's record when it has none yet, and
     * answers its id as waybill_costid.
     */
    private Reply insertCost(ApiRequest request) {
        Store store = request.store();
        String waybillId = request.text("waybill_id");
        if (waybillId.isEmpty()) {
            return Reply.fail("请扫描跟车单号");
        }
        JsonObject config = store.find("cost_configs", request.text("costconfig_id"));
        JsonObject item = null;
        if (config != null && Store.text(config, "company_id").equals(request.companyId())) {
            for (JsonElement element : Store.array(config, "list")) {
                if (Store.text(element.getAsJsonObject(), "pk_cost_config_item").equals(request.text("costconfig_itemid"))) {
                    item = element.getAsJsonObject();
                }
            }
        }
        if (item == null) {
            return Reply.fail("请选择费用类型");
        }
        BigDecimal amount = amount(request.text("amount"));
        if (amount.signum() <= 0) {
            return Reply.fail("请输入金额");
        }
        String driverId = Store.text(request.driver(), "driver_id");
        JsonObject record = null;
        for (JsonObject row : store.where("waybill_costs", "waybill_id", waybillId)) {
            if (Store.text(row, "driver_id").equals(driverId)) {
                record = row;
            }
        }
        if (record != null && !"0".equals(Store.text(record, "state"))) {
            return Reply.fail("单号" + waybillId + "的费用已提交，不能再录入");
        }
        String now = Store.now("yyyy-MM-dd HH:mm:ss");
        if (record == null) {
            record = new JsonObject();
            record.addProperty("driver_id", request.driver().get("driver_id").getAsLong());
            record.addProperty("company_id", request.user().get("company_id").getAsLong());
            record.addProperty("waybill_id", waybillId);
            record.addProperty("state", "0");
            record.addProperty("create_time", now);
            record.addProperty("complete_time", "");
            record.addProperty("totalConfirmAmount", "0");
            record.add("list", new JsonArray());
            store.insert("waybill_costs", record);
        }
        record.addProperty("auto_number", request.text("auto_number"));
        JsonObject line = new JsonObject();
        line.addProperty("costconfig_id", config.get("id").getAsLong());
        line.add("costconfig_itemid", item.get("pk_cost_config_item"));
        line.addProperty("item_name", Store.text(item, "name"));
        line.addProperty("amount", request.text("amount"));
        line.addProperty("confirm_amount", "0");
        line.addProperty("number", request.text("number"));
        line.addProperty("price", request.text("price"));
        line.addProperty("remark", request.text("remark"));
        line.addProperty("create_time", now);
        line.addProperty("img", request.text("img"));
        record.getAsJsonArray("list").add(line);
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement element : record.getAsJsonArray("list")) {
            total = total.add(amount(Store.text(element.getAsJsonObject(), "amount")));
        }
        record.addProperty("totalAmount", total.toPlainString());
        JsonObject data = new JsonObject();
        data.addProperty("waybill_id", waybillId);
        data.addProperty("waybill_costid", Store.text(record, "pk_waybill_cost"));
        return Reply.ok(data);
    }

    /**
     * Submits all costs of the caller's waybill for review (state "0" to "1").
     */
    private Reply submitWaybill(ApiRequest request) {
        String waybillId = request.text("waybill_id");
        for (JsonObject row : request.store().where("waybill_costs", "waybill_id", waybillId)) {
            if (Store.text(row, "driver_id").equals(Store.text(request.driver(), "driver_id"))
                    && "0".equals(Store.text(row, "state"))) {
                row.addProperty("state", "1");
                row.addProperty("complete_time", Store.now("yyyy-MM-dd HH:mm:ss"));
                if (!request.text("auto_number").isEmpty()) {
                    row.addProperty("auto_number", request.text("auto_number"));
                }
                return Reply.ok(null);
            }
        }
        return Reply.fail("单号" + waybillId + "没有未提交的费用");
    }

    /**
     * The caller's waybill records in one state (all with no state), newest first, optionally of one
     * waybill code; page is 0-based.
     */
    private Reply costList(ApiRequest request) {
        String driverId = Store.text(request.driver(), "driver_id");
        String state = request.text("state");
        String waybillId = request.text("waybill_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : request.store().where("waybill_costs", "driver_id", driverId)) {
            if ((state.isEmpty() || state.equals(Store.text(row, "state")))
                    && (waybillId.isEmpty() || waybillId.equals(Store.text(row, "waybill_id")))) {
                rows.add(row);
            }
        }
        Collections.reverse(rows);
        int size = Math.max(request.number("pageSize", 100), 1);
        int from = Math.max(request.number("page", 0), 0) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < rows.size() && i < from + size; i++) {
            list.add(rows.get(i).deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("data", list);
        return Reply.ok(data);
    }

    /**
     * Money or a count as text: a number, else zero.
     */
    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String text(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }
}
