// Backend stand-in (stands in for the app's server): the driver's profile and documents.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The driver's home list, profile, edit permission, and the three documents (ID card, driving licence,
 * qualification certificate; tables id_cards, driver_licences, certificates, one row per driver_id),
 * entered by the driver (/api/driver/driver/*, not while drivers.readonly is set) or by the driver's
 * fleet manager (/api/team/driver/*, drivers of the manager's fleet only). The home's banner is local
 * to the app. The photo keys the app sends are kept under the keys it reads back (card_front as
 * idnumber_photo_front, drivercard_front as licence_photo_front, ...); an ID card also renames the driver.
 */
final class DriverDocsApi implements Area {

    /**
     * One kind of document: its table, the keys the app sends (required ones first), and the key
     * each sent photo is kept under.
     */
    private static final class Document {
        final String table;
        final String[] keys;
        final int required;
        final String[][] photos;
        final String[] dates;

        Document(String table, String[] keys, int required, String[][] photos, String... dates) {
            this.table = table;
            this.keys = keys;
            this.required = required;
            this.photos = photos;
            this.dates = dates;
        }
    }

    private static final Document ID_CARD = new Document("id_cards",
            new String[]{"name", "idnumber", "gender", "idnation", "idaddress", "idexpire", "card_front", "card_back"}, 8,
            new String[][]{{"card_front", "idnumber_photo_front"}, {"card_back", "idnumber_photo_back"}}, "idexpire");
    private static final Document LICENCE = new Document("driver_licences",
            new String[]{"licence_num", "licence_type", "licence_register_date", "licence_expired_date", "licence_archives_no",
                    "drivercard_front", "drivercard_back", "licence_desc"}, 7,
            new String[][]{{"drivercard_front", "licence_photo_front"}, {"drivercard_back", "licence_photo_back"}},
            "licence_register_date", "licence_expired_date");
    private static final Document CERTIFICATE = new Document("certificates",
            new String[]{"certificate_firstday", "certificate_expired_date", "certificate_department",
                    "certificate_photo_front", "certificate_photo_back"}, 5,
            new String[0][], "certificate_firstday", "certificate_expired_date");

    @Override
    public void register(Routes routes) {
        routes.add("/api/driver/driver/getBase", this::profile, 0);
        routes.add("/api/driver/driver/readOnly", this::readOnly, 0);
        routes.add("/api/driver/driver/AppyForDriverFirst", this::latestApplications, 0);
        routes.add("/api/driver/driver/getCard", request -> show(request, request.driver(), ID_CARD), 0);
        routes.add("/api/driver/driver/getDriverCard", request -> show(request, request.driver(), LICENCE), 0);
        routes.add("/api/driver/driver/getCertificate", request -> show(request, request.driver(), CERTIFICATE), 0);
        routes.add("/api/driver/driver/card", request -> enterOwn(request, ID_CARD), 0);
        routes.add("/api/driver/driver/driverCard", request -> enterOwn(request, LICENCE), 0);
        routes.add("/api/driver/driver/certificate", request -> enterOwn(request, CERTIFICATE), 0);
        routes.add("/api/team/driver/IDCard", request -> showForFleet(request, ID_CARD), 1);
        routes.add("/api/team/driver/DriverCard", request -> showForFleet(request, LICENCE), 1);
        routes.add("/api/team/driver/Certificate", request -> showForFleet(request, CERTIFICATE), 1);
        routes.add("/api/team/driver/editCard", request -> enterForFleet(request, ID_CARD), 1);
        routes.add("/api/team/driver/editDriverCard", request -> enterForFleet(request, LICENCE), 1);
        routes.add("/api/team/driver/editCertificate", request -> enterForFleet(request, CERTIFICATE), 1);
    }

    /**
     * UserBean: the driver, the fleet and route, the current vehicle and the trailers hitched to it.
     */
    private Reply profile(ApiRequest request) {
        Store store = request.store();
        JsonObject driver = request.driver();
        JsonObject company = store.find("companies", Store.text(driver, "company_id"));
        JsonObject group = store.find("driver_groups", Store.text(driver, "driver_group_id"));
        JsonObject auto = store.find("autos", Store.text(driver, "auto_id"));
        JsonObject data = Store.pick(driver, "name", "mobile", "head_photo");
        data.addProperty("company_name", Store.text(company, "name"));
        data.addProperty("driver_companyName", Store.text(company, "name"));
        data.addProperty("driver_group_name", Store.text(group, "name"));
        JsonArray trailers = new JsonArray();
        if (auto != null) {
            data.add("auto_id", auto.get("auto_id"));
            data.addProperty("auto_number", Store.text(auto, "auto_number"));
            data.addProperty("auto_current_mileage", Store.text(auto, "auto_current_mileage"));
            for (JsonObject trailer : store.where("trailers", "auto_id", Store.text(auto, "auto_id"))) {
                trailers.add(Store.pick(trailer, "trailer_id", "company_id", "trailer_number", "trailer_brand", "status",
                        "trailer_register_date", "trailer_have", "trailer_vin"));
            }
        }
        if (trailers.size() > 0) {
            data.add("trailer_id", trailers.get(0).getAsJsonObject().get("trailer_id"));
            data.add("trailer_number", trailers.get(0).getAsJsonObject().get("trailer_number"));
        }
        // 牵引车才挂挂车 (as the vehicle's equipment in DriverVehicleApi)
        data.addProperty("can_trailer_handover", auto != null && "牵引车".equals(Store.text(auto, "auto_style")));
        data.add("trailer_list", trailers);
        return Reply.ok(data);
    }

    private Reply readOnly(ApiRequest request) {
        JsonObject data = new JsonObject();
        data.addProperty("readonly", request.driver().get("readonly").getAsInt());
        return Reply.ok(data);
    }

    /**
     * The caller's applications still waiting (state "0") or refused ("2"), newest first, at most three.
     */
    private Reply latestApplications(ApiRequest request) {
        Store store = request.store();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.where("applications", "driver_id", Store.text(request.driver(), "driver_id"))) {
            if ("0".equals(Store.text(row, "state")) || "2".equals(Store.text(row, "state"))) {
                rows.add(row);
            }
        }
        Collections.sort(rows, (a, b) -> Store.text(b, "appy_for_date").compareTo(Store.text(a, "appy_for_date")));
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.subList(0, Math.min(3, rows.size()))) {
            JsonObject item = Store.pick(row, "appy_for_driver_id", "type", "abnormal_explanation", "appy_for_date",
                    "handle_date", "refuse", "state");
            item.addProperty("auto_number", Store.text(store.find("autos", Store.text(row, "auto_id")), "auto_number"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("appyForDriver", list);
        return Reply.ok(data);
    }

    /**
     * The driver's document as its bean reads it, with driver_id and driver_name; no data when none is on file.
     */
    private static Reply show(ApiRequest request, JsonObject driver, Document document) {
        JsonObject row = request.store().find(document.table, Store.text(driver, "driver_id"));
        if (row == null) {
            return Reply.ok(null);
        }
        JsonObject data = row.deepCopy();
        data.addProperty("driver_name", Store.text(driver, "name"));
        return Reply.ok(data);
    }

    private static Reply enterOwn(ApiRequest request, Document document) {
        JsonObject driver = request.driver();
        if (driver.get("readonly").getAsInt() != 0) {
            return Reply.fail(Reply.FORBIDDEN, "您没有权限编辑，请联系人事经理");
        }
        return enter(request, driver, document);
    }

    private static Reply showForFleet(ApiRequest request, Document document) {
        JsonObject driver = fleetDriver(request);
        return driver == null ? Reply.fail(Reply.NOT_FOUND, "司机不存在") : show(request, driver, document);
    }

    private static Reply enterForFleet(ApiRequest request, Document document) {
        JsonObject driver = fleetDriver(request);
        return driver == null ? Reply.fail(Reply.NOT_FOUND, "司机不存在") : enter(request, driver, document);
    }

    /**
     * The driver of driver_id when the driver is in the caller's fleet, else null.
     */
    private static JsonObject fleetDriver(ApiRequest request) {
        JsonObject driver = request.store().find("drivers", request.text("driver_id"));
        return driver != null && Store.text(driver, "company_id").equals(request.companyId()) ? driver : null;
    }

    /**
     * Enters or corrects the document: every required key present, dates as yyyyMMdd; keys not
     * sent (hukou_type) keep their value.
     */
    private static Reply enter(ApiRequest request, JsonObject driver, Document document) {
        for (int i = 0; i < document.required; i++) {
            if (request.text(document.keys[i]).isEmpty()) {
                return Reply.fail("请填写完整的证件信息并上传证件照片");
            }
        }
        for (String date : document.dates) {
            if (!request.text(date).matches("\\d{8}")) {
                return Reply.fail("日期格式不正确");
            }
        }
        String driverId = Store.text(driver, "driver_id");
        JsonObject row = request.store().find(document.table, driverId);
        if (row == null) {
            row = new JsonObject();
            row.add("driver_id", driver.get("driver_id"));
            request.store().insert(document.table, row);
        }
        for (String key : document.keys) {
            row.addProperty(key, request.text(key));
        }
        for (String[] photo : document.photos) {
            row.addProperty(photo[1], Store.text(row, photo[0]));
            row.remove(photo[0]);
        }
        if (document == ID_CARD) {
            driver.addProperty("name", request.text("name"));
        }
        return Reply.ok("保存成功", null);
    }
}
