// Backend stand-in (stands in for the app's server): the in-memory data, loaded from the seed file.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the backend keeps: tables of rows, the sign-in sessions, the one-time WeChat codes and
 * the stored files (photos). A row is a JSON object whose keys are the keys the app's beans read, so
 * an endpoint can hand fields on as they are; ids are JSON numbers. Every table is named in
 * {@link #ID_KEYS} with its id key; the seed file backend/seed.json fills them ("{server}" in it
 * becomes this server's address). Links between tables are plain id fields (company_id, driver_id,
 * auto_id, ...). Callers lock the store (synchronized on it) while they read or change it; the
 * server does so around every request.
 */
public final class Store {

    public static final String SEED = "backend/seed.json";

    /**
     * The tables and their id keys. Main links: users.company_id / driver_id (role 0) / wx_user;
     * drivers.company_id / driver_group_id / auto_id (current vehicle); auto_drivers binds drivers to
     * autos; trailers.auto_id; tyres, cards and tools belong to auto_trailer_id of auto_trailer_type
     * "1" vehicle / "2" trailer (a tyre with id 0 there is in stock); companies of type "team" name the
     * stations they may use in service_ids, a station of type "service" its master in master_id;
     * orders.company_id is the fleet, service_id / second_service_id the stations, lines its order
     * lines (the detail's info[]; an upkeep order's are projects with their items in item[]), info
     * the fault text, user_ids / master_user_id its technicians;
     * order_logs.order_id; applications.driver_id / auto_id; salaries.detail is the payslip detail.
     */
    public static final Map<String, String> ID_KEYS = new LinkedHashMap<>();

    static {
        ID_KEYS.put("companies", "company_id");
        ID_KEYS.put("wechat", "wx_user");
        ID_KEYS.put("users", "user_id");
        ID_KEYS.put("drivers", "driver_id");
        ID_KEYS.put("id_cards", "driver_id");
        ID_KEYS.put("driver_licences", "driver_id");
        ID_KEYS.put("certificates", "driver_id");
        ID_KEYS.put("driver_groups", "driver_group_id");
        ID_KEYS.put("autos", "auto_id");
        ID_KEYS.put("auto_drivers", "id");
        ID_KEYS.put("trailers", "trailer_id");
        ID_KEYS.put("tyres", "id");
        ID_KEYS.put("cards", "id");
        ID_KEYS.put("tools", "id");
        ID_KEYS.put("handovers", "id");
        ID_KEYS.put("violations", "id");
        ID_KEYS.put("salaries", "id");
        ID_KEYS.put("cost_configs", "id");
        ID_KEYS.put("waybill_costs", "pk_waybill_cost");
        ID_KEYS.put("applications", "appy_for_driver_id");
        ID_KEYS.put("orders", "order_id");
        ID_KEYS.put("order_logs", "id");
        ID_KEYS.put("order_imgs", "id");
        ID_KEYS.put("parts", "parts_id");
        ID_KEYS.put("own_parts", "parts_id");
        ID_KEYS.put("vpps", "id");
        ID_KEYS.put("auto_brands", "auto_brand_id");
        ID_KEYS.put("maintain_plans", "id");
        ID_KEYS.put("cost_trees", "payable_type");
        ID_KEYS.put("areas", "id");
        ID_KEYS.put("banners", "id");
        ID_KEYS.put("versions", "id");
    }

    /**
     * A signed-in caller: the account (user_id) and, when the sign-in came through WeChat, the WeChat
     * identity. A WeChat sign-in with several linked accounts has no account yet, only the identity.
     */
    public static final class Session {
        public final String token;
        public final String userId;
        public final String wxUser;
        public final String loginType;

        Session(String token, String userId, String wxUser, String loginType) {
            this.token = token;
            this.userId = userId;
            this.wxUser = wxUser;
            this.loginType = loginType;
        }
    }

    /**
     * A stored file: its bytes and content type.
     */
    public static final class StoredObject {
        public final byte[] bytes;
        public final String contentType;

        StoredObject(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> weChatCodes = new HashMap<>();
    private final Map<String, StoredObject> objects = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /**
     * Drops everything and loads the seed file from the class path.
     */
    synchronized void load(String server) throws IOException {
        tables.clear();
        sessions.clear();
        weChatCodes.clear();
        objects.clear();
        for (String table : ID_KEYS.keySet()) {
            tables.put(table, new ArrayList<JsonObject>());
        }
        String text = new String(resource(SEED), StandardCharsets.UTF_8).replace("{server}", server);
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> table : seed.getAsJsonObject("tables").entrySet()) {
            if (!ID_KEYS.containsKey(table.getKey())) {
                throw new IOException("Unknown table in the seed: " + table.getKey());
            }
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                tables.get(table.getKey()).add(row.getAsJsonObject());
            }
        }
        for (Map.Entry<String, JsonElement> object : seed.getAsJsonObject("objects").entrySet()) {
            String file = object.getValue().getAsString();
            putObject(object.getKey(), resource(file), contentType(file));
        }
    }

    private static byte[] resource(String name) throws IOException {
        InputStream in = Store.class.getClassLoader().getResourceAsStream(name);
        if (in == null) {
            throw new IOException("Missing resource " + name);
        }
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }

    // ---- tables

    /**
     * The rows of a table, in order; the list itself may be changed.
     */
    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> rows = tables.get(table);
        if (rows == null) {
            throw new IllegalArgumentException("No table " + table);
        }
        return rows;
    }

    /**
     * The row whose id is the given value (number or numeric text), or null.
     */
    public synchronized JsonObject find(String table, Object id) {
        return first(table, ID_KEYS.get(table), id);
    }

    public synchronized JsonObject first(String table, String key, Object value) {
        for (JsonObject row : rows(table)) {
            if (text(row, key).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /**
     * The rows whose field has the given value, compared as text.
     */
    public synchronized List<JsonObject> where(String table, String key, Object value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (text(row, key).equals(String.valueOf(value))) {
                found.add(row);
            }
        }
        return found;
    }

    /**
     * Adds the row, giving it the next id when it has none, and returns it.
     */
    public synchronized JsonObject insert(String table, JsonObject row) {
        String idKey = ID_KEYS.get(table);
        if (text(row, idKey).isEmpty()) {
            row.addProperty(idKey, nextId(table));
        }
        rows(table).add(row);
        return row;
    }

    public synchronized long nextId(String table) {
        long max = 0;
        for (JsonObject row : rows(table)) {
            try {
                max = Math.max(max, Long.parseLong(text(row, ID_KEYS.get(table))));
            } catch (NumberFormatException e) {
                // a text id takes no part in the numbering
            }
        }
        return max + 1;
    }

    public synchronized boolean delete(String table, Object id) {
        return rows(table).remove(find(table, id));
    }

    /**
     * The field as text: "" when absent or null, the JSON text of an object or array.
     */
    public static String text(JsonObject row, String key) {
        JsonElement value = row == null ? null : row.get(key);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /**
     * A copy of the row with only the given keys (those it has).
     */
    public static JsonObject pick(JsonObject row, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            if (row.has(key)) {
                copy.add(key, row.get(key).deepCopy());
            }
        }
        return copy;
    }

    public static JsonArray array(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    /**
     * The time now in the given pattern, e.g. "yyyy-MM-dd HH:mm:ss".
     */
    public static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    // ---- orders: one model for every role; the areas change them only through these

    /**
     * Moves the order to the status and appends its operation log (log types as the app's log screen
     * reads them: 1 create, 2 assign, 3 done, 4 confirm, 5 first confirm, 6 final confirm, 7 send back,
     * 8 refuse, 9 close, 10 system), keeping the remark in the order's remarks under the slot
     * (create, assign, done, confirm, first_confirm, final_confirm, recede, refuse; null for none).
     * The logs of creating, finishing and confirming keep the lines (peijian_style: their ascription)
     * and the amount as they were then.
     */
    public synchronized JsonObject changeOrder(JsonObject order, String status, String logType, JsonObject user,
                                               String remark, String slot) {
        order.addProperty("status", status);
        if (slot != null) {
            JsonObject remarks = order.has("remarks") && order.get("remarks").isJsonObject()
                    ? order.getAsJsonObject("remarks") : new JsonObject();
            remarks.addProperty(slot, remark);
            order.add("remarks", remarks);
        }
        boolean amount = Arrays.asList("1", "3", "4", "5", "6").contains(logType);
        JsonObject log = new JsonObject();
        log.add("order_id", order.get("order_id"));
        log.addProperty("type", logType);
        log.addProperty("user_name", text(user, "name"));
        log.addProperty("remark", remark);
        log.addProperty("accounts_payable", amount ? text(orderSum(order), "accounts_payable") : "");
        log.addProperty("created_at", now("yyyy-MM-dd HH:mm:ss"));
        JsonArray lines = new JsonArray();
        if (amount) {
            for (JsonObject info : priced(order)) {
                JsonObject entry = pick(info, "option_name", "number", "price", "work_hour_cost");
                entry.addProperty("peijian_style", text(info, "part_ascription"));
                lines.add(entry);
            }
        }
        log.add("order_info", lines);
        insert("order_logs", log);
        return order;
    }

    /**
     * The driver holds the vehicle as the current one and lets the others go.
     */
    public synchronized void take(JsonObject auto, JsonObject driver) {
        for (JsonObject binding : where("auto_drivers", "driver_id", text(driver, "driver_id"))) {
            rows("auto_drivers").remove(binding);
        }
        JsonObject binding = new JsonObject();
        binding.add("auto_id", auto.get("auto_id"));
        binding.add("driver_id", driver.get("driver_id"));
        binding.addProperty("date", now("yyyy-MM-dd HH:mm:ss"));
        insert("auto_drivers", binding);
        driver.add("auto_id", auto.get("auto_id"));
    }

    /**
     * The order as a list row (the app's OrdersBean).
     */
    public synchronized JsonObject orderRow(JsonObject order) {
        JsonObject row = pick(order, "order_id", "order_number", "status", "auto_number", "contact_tel", "create_time",
                "service_id", "second_service_id", "order_source");
        row.add("order_type", order.get("type"));
        row.add("type", order.get("type"));
        JsonArray lines = array(order, "lines");
        row.addProperty("option_name", lines.size() > 0 ? text(lines.get(0).getAsJsonObject(), "option_name") : text(order, "info"));
        row.addProperty("service_name", text(find("companies", text(order, "service_id")), "name"));
        row.addProperty("company_name", text(find("companies", text(order, "company_id")), "name"));
        String second = text(order, "second_service_id");
        row.addProperty("is_second", !second.isEmpty() && !"0".equals(second));
        row.addProperty("can_store", false);
        return row;
    }

    /**
     * The order's detail (the app's DriverOrderDetailBean): service, base, info (the lines), sum,
     * order_imgs, second_service, remarks, payable and users (its technicians, the main one first).
     */
    public synchronized JsonObject orderDetail(JsonObject order) {
        JsonObject base = pick(order, "order_id", "order_number", "status", "type", "maintain_date", "auto_number",
                "auto_address", "latitude", "longitude", "maintain_way", "is_trusteeship", "second_service_id", "auto_id",
                "payable_type", "trailer_id", "contact_name", "contact_tel", "refuse_reason", "recede_reason",
                "service_id", "driver_id", "info");
        base.add("create_date", order.get("create_time"));
        base.add("meta", order.get("remark"));
        base.add("mileage", order.get("maintain_mileage"));
        JsonObject auto = find("autos", text(order, "auto_id"));
        if (auto != null) {
            base.add("auto_brand", auto.get("auto_brand"));
            base.add("auto_serie", auto.get("auto_serie"));
            base.add("auto_style", auto.get("auto_style"));
            base.add("auto_cate", auto.get("auto_cate"));
        }
        base.addProperty("trailer_number", text(find("trailers", text(order, "trailer_id")), "trailer_number"));
        JsonObject driver = find("drivers", text(order, "driver_id"));
        base.addProperty("driver_name", text(driver, "name"));
        base.addProperty("driver_mobile", text(driver, "mobile"));
        JsonObject creator = find("users", text(order, "create_user_id"));
        base.addProperty("create_user_name", text(creator, "name"));
        base.addProperty("create_user_mobile", text(creator, "mobile"));
        JsonObject payable = order.has("payable") && order.get("payable").isJsonObject()
                ? order.getAsJsonObject("payable") : new JsonObject();
        base.addProperty("last_mileage", text(payable, "last_mileage"));
        JsonObject detail = new JsonObject();
        detail.add("service", station(text(order, "service_id")));
        detail.add("base", base);
        detail.add("info", array(order, "lines").deepCopy());
        detail.add("sum", orderSum(order));
        detail.add("order_imgs", array(order, "order_imgs").deepCopy());
        detail.add("second_service", station(text(order, "second_service_id")));
        detail.add("remarks", order.has("remarks") ? order.get("remarks").deepCopy() : new JsonObject());
        detail.add("payable", payable.deepCopy());
        JsonArray users = new JsonArray();
        String main = text(order, "master_user_id");
        List<String> ids = new ArrayList<>();
        ids.add(main);
        for (JsonElement id : array(order, "user_ids")) {
            if (!id.getAsString().equals(main)) {
                ids.add(id.getAsString());
            }
        }
        for (String id : ids) {
            JsonObject technician = find("users", id);
            if (technician != null) {
                JsonObject entry = pick(technician, "user_id", "name", "mobile");
                entry.addProperty("main", id.equals(main));
                users.add(entry);
            }
        }
        detail.add("users", users);
        return detail;
    }

    private JsonObject station(String companyId) {
        JsonObject company = find("companies", companyId);
        if (company == null) {
            return null;
        }
        JsonObject station = pick(company, "name", "mobile", "address", "score");
        station.add("service_id", company.get("company_id"));
        station.add("service_name", company.get("name"));
        station.add("latitude", company.get("lat"));
        station.add("longitude", company.get("lng"));
        return station;
    }

    /**
     * The order's priced rows: the items of a line that has them (a project of an upkeep order,
     * whose own amounts are "0"), else the line itself.
     */
    public static List<JsonObject> priced(JsonObject order) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement line : array(order, "lines")) {
            JsonArray items = array(line.getAsJsonObject(), "item");
            if (items.size() == 0) {
                rows.add(line.getAsJsonObject());
            }
            for (JsonElement item : items) {
                rows.add(item.getAsJsonObject());
            }
        }
        return rows;
    }

    /**
     * A line id (order_info_id) no line or item of any order has yet.
     */
    public synchronized long nextLineId() {
        long max = 0;
        for (JsonObject order : rows("orders")) {
            for (JsonElement line : array(order, "lines")) {
                max = Math.max(max, (long) amount(line.getAsJsonObject(), "order_info_id"));
                for (JsonElement item : array(line.getAsJsonObject(), "item")) {
                    max = Math.max(max, (long) amount(item.getAsJsonObject(), "order_info_id"));
                }
            }
        }
        return max + 1;
    }

    /**
     * The order's amounts from its priced rows: their number, order_total (parts and labour), work
     * (labour), accounts_payable (what the fleet pays: the station's parts, the labour and
     * other_payable) and other_payable.
     */
    public synchronized JsonObject orderSum(JsonObject order) {
        double total = 0;
        double work = 0;
        double payable = 0;
        int number = 0;
        for (JsonObject line : priced(order)) {
            double parts = amount(line, "price") * amount(line, "number");
            double labour = amount(line, "work_hour_cost");
            number++;
            total += parts + labour;
            work += labour;
            payable += ("1".equals(text(line, "part_ascription")) ? 0 : parts) + labour;
        }
        JsonObject payment = order.has("payable") && order.get("payable").isJsonObject()
                ? order.getAsJsonObject("payable") : new JsonObject();
        String other = text(payment, "other_payable");
        JsonObject sum = new JsonObject();
        sum.addProperty("number", String.valueOf(number));
        sum.addProperty("order_total", String.format("%.2f", total));
        sum.addProperty("work", String.format("%.2f", work));
        sum.addProperty("accounts_payable", String.format("%.2f", payable + amount(payment, "other_payable")));
        sum.addProperty("other_payable", other.isEmpty() ? "0" : other);
        return sum;
    }

    /**
     * The field as a number, 0 when absent or not a number.
     */
    public static double amount(JsonObject row, String key) {
        try {
            return Double.parseDouble(text(row, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- sessions

    public synchronized Session openSession(String userId, String wxUser, String loginType) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        Session session = new Session(token.toString(), userId, wxUser, loginType);
        sessions.put(session.token, session);
        return session;
    }

    public synchronized Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    public synchronized void closeSession(String token) {
        sessions.remove(token);
    }

    /**
     * Ends every session of the account except the one with the given token (may be null).
     */
    public synchronized void closeSessionsOf(String userId, String keepToken) {
        Iterator<Session> iterator = sessions.values().iterator();
        while (iterator.hasNext()) {
            Session session = iterator.next();
            if (userId.equals(session.userId) && !session.token.equals(keepToken)) {
                iterator.remove();
            }
        }
    }

    // ---- WeChat codes

    /**
     * A new one-time sign-in code for the WeChat identity, as the WeChat app would hand the app.
     */
    public synchronized String issueWeChatCode(String wxUser) {
        if (find("wechat", wxUser) == null) {
            throw new IllegalArgumentException("No WeChat identity " + wxUser);
        }
        String code;
        do {
            code = "wx" + Long.toString(Math.abs(random.nextLong()), 36);
        } while (weChatCodes.containsKey(code));
        weChatCodes.put(code, wxUser);
        return code;
    }

    /**
     * The WeChat identity of a code, used up by this call; null when unknown.
     */
    public synchronized String takeWeChatCode(String code) {
        return code == null ? null : weChatCodes.remove(code);
    }

    // ---- files

    public synchronized void putObject(String key, byte[] bytes, String contentType) {
        objects.put(key, new StoredObject(bytes, contentType));
    }

    public synchronized StoredObject object(String key) {
        return objects.get(key);
    }

    public synchronized List<String> objectKeys() {
        List<String> keys = new ArrayList<>(objects.keySet());
        Collections.sort(keys);
        return keys;
    }
}
