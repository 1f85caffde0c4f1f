// Backend stand-in (stands in for the app's server): the system admin's endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The system admin's endpoints, /api/system/* for role 4: companies (fleets "team" and stations
 * "service"), the region tree (table areas) and the service network. The admin adds and edits
 * stations; a station added joins every fleet's service_ids, so fleet managers can dispatch to it.
 */
final class SystemApi implements Area {

    /**
     * The keys of a company as CompanyBean reads them.
     */
    private static final String[] COMPANY = {"company_id", "name", "type", "contact_name", "contact_tel",
            "province_id", "province_name", "city_id", "city_name", "district_id", "district_name", "address",
            "lat", "lng", "manage_status", "business_license", "road_license", "deposit", "qualification",
            "repair_brand", "tax_number", "nature", "describe", "v"};

    /**
     * The keys the app sends for a station, taken as they come.
     */
    private static final String[] FIELDS = {"name", "contact_name", "contact_tel", "address", "lat", "lng",
            "manage_status", "business_license", "road_license", "deposit", "qualification", "repair_brand",
            "tax_number", "nature", "describe", "v"};

    @Override
    public void register(Routes routes) {
        routes.add("/api/system/companys", this::companies, 4);
        routes.add("/api/system/company/area", this::areas, 4);
        routes.add("/api/system/company/store", request -> save(request, null), 4);
        routes.add("/api/system/company/update", this::update, 4);
        routes.add("/api/system/company/services", this::services, 4);
    }

    /**
     * name: part of the company's name.
     */
    private Reply companies(ApiRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject company : request.store().rows("companies")) {
            if (Store.text(company, "name").contains(request.text("name"))) {
                rows.add(Store.pick(company, COMPANY));
            }
        }
        return Reply.ok(Reply.page(rows, request.number("pg", 1), request.number("ps", 15), "data"));
    }

    /**
     * The regions of the level under parent_id ("" for the provinces).
     */
    private Reply areas(ApiRequest request) {
        JsonArray list = new JsonArray();
        for (JsonObject area : request.store().where("areas", "parent_id", request.text("parent_id"))) {
            if (Store.text(area, "level").equals(request.text("level"))) {
                list.add(Store.pick(area, "id", "name"));
            }
        }
        return Reply.ok(list);
    }

    private Reply update(ApiRequest request) {
        JsonObject station = request.store().find("companies", request.text("company_id"));
        if (station == null || !"service".equals(Store.text(station, "type"))) {
            return Reply.fail(Reply.NOT_FOUND, "服务站不存在");
        }
        return save(request, station);
    }

    /**
     * Adds a station (station null) or changes it. Name, contact, phone, a region whose levels belong
     * together and a map position are required.
     */
    private Reply save(ApiRequest request, JsonObject station) {
        Store store = request.store();
        if (!"service".equals(request.text("type"))) {
            return Reply.fail("只能添加或编辑服务站");
        }
        for (String[] required : new String[][]{{"name", "公司名称不能为空"}, {"contact_name", "联系人名称不能为空"},
                {"contact_tel", "联系人电话不能为空"}, {"lat", "请选择经纬度"}, {"lng", "请选择经纬度"}}) {
            if (request.text(required[0]).isEmpty()) {
                return Reply.fail(required[1]);
            }
        }
        JsonObject province = store.find("areas", request.text("province_id"));
        JsonObject city = store.find("areas", request.text("city_id"));
        JsonObject district = store.find("areas", request.text("district_id"));
        if (province == null || city == null || district == null || !Store.text(province, "level").equals("1")
                || !Store.text(city, "parent_id").equals(Store.text(province, "id"))
                || !Store.text(district, "parent_id").equals(Store.text(city, "id"))) {
            return Reply.fail("请选择地区");
        }
        boolean added = station == null;
        if (added) {
            station = new JsonObject();
            station.addProperty("type", "service");
            station.addProperty("is_master", false);
            station.addProperty("master_id", 0);
            station.addProperty("score", "0");
        }
        for (String key : FIELDS) {
            station.addProperty(key, request.text(key));
        }
        station.addProperty("mobile", request.text("contact_tel"));
        String[] levels = {"province", "city", "district"};
        JsonObject[] region = {province, city, district};
        for (int i = 0; i < levels.length; i++) {
            station.addProperty(levels[i] + "_id", Store.text(region[i], "id"));
            station.addProperty(levels[i] + "_name", Store.text(region[i], "name"));
        }
        if (!added) {
            return Reply.ok("公司编辑成功", Store.pick(station, COMPANY));
        }
        store.insert("companies", station);
        for (JsonObject fleet : store.where("companies", "type", "team")) {
            JsonArray services = Store.array(fleet, "service_ids");
            services.add(station.get("company_id"));
            fleet.add("service_ids", services);
        }
        return Reply.ok("添加公司成功", Store.pick(station, COMPANY));
    }

    /**
     * Every station of the network as SecondStationBean reads it; nearest first when the caller sends
     * a position (longitude, latitude).
     */
    private Reply services(ApiRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject station : request.store().where("companies", "type", "service")) {
            rows.add(station);
        }
        try {
            double longitude = Double.parseDouble(request.text("longitude"));
            double latitude = Double.parseDouble(request.text("latitude"));
            rows.sort((a, b) -> Double.compare(distance(a, longitude, latitude), distance(b, longitude, latitude)));
        } catch (NumberFormatException e) {
            // no position: in the order they were added
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject station : rows) {
            list.add(Store.pick(station, "company_id", "name", "is_master", "address", "mobile"));
        }
        return Reply.ok(Reply.page(list, 1, Math.max(list.size(), 1), "services"));
    }

    /**
     * The squared distance in degrees, enough to order stations by nearness; a station without a
     * position comes last.
     */
    private static double distance(JsonObject station, double longitude, double latitude) {
        try {
            double x = Double.parseDouble(Store.text(station, "lng")) - longitude;
            double y = Double.parseDouble(Store.text(station, "lat")) - latitude;
            return x * x + y * y;
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }
}
