/*
 * Builds the requests a service-station client sends about orders, technicians, parts, vehicle
 * brands and banners, and hands each one to OkHttpManager with the caller's ResultCallback.
 * Results reach the caller only through that callback, since every method returns void. GET
 * methods follow one path: put the arguments in a map, turn it into JSON with GsonUtils, pass that
 * through RSAUtil.getJmResult, URL-encode it as UTF-8, and append it as the single ucl_rsa_key
 * query parameter. POST methods skip that step and pass their map straight to doPost or
 * doPostMapObject. Apart from the singleton instance, no state is shared, and calls can come in
 * any order.
 */
package com.melsaza.http.manager;

import com.melsaza.bean.RepairPartsDoneBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.RSAUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps no per-request fields, so each method builds a new parameter map and two calls never see
 * each other's arguments.
 */
public class StationManager {

    /**
     * Null until the first getStationManager call, then holds the single instance for the life of
     * the process.
     */
    private static StationManager stationManager;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static StationManager getStationManager(){
        if(stationManager == null){
            stationManager = new StationManager();
        }
        return stationManager;
    }

    /**
     * Order list for one operate value, paged by pg and ps; for example operate "a", pg 1, ps 10
     * becomes a JSON object with those three keys, with pg and ps written as numbers because the
     * map holds boxed ints.
     */
    public void getAllOrderList(String operate, int pg, int ps, ResultCallback resultCallback){
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("operate",operate);
        parameters.put("pg",pg);
        parameters.put("ps",ps);
        // The JSON is passed through getJmResult before it goes into the URL; the server receives
        // only this processed string, never the raw fields.
        String jmResult = RSAUtil.getJmResult(GsonUtils.bean2Json(parameters));
        // URL-encoding escapes characters that are reserved in a query string so the value arrives
        // as one parameter. If anything in this block throws, the empty catch swallows it, no
        // request is sent and the callback is never called.
        try {
            String encode = URLEncoder.encode(jmResult,"utf-8");
            String url = "https://iapi.fleetservice.example/api/service/order/getAllOrderList?ucl_rsa_key="+ encode;
            OkHttpManager.getInstance().doGet(url,resultCallback);
        }catch (Exception e){

        }
    }

    /**
     * Same GET path as getAllOrderList, but the payload holds only order_id.
     */
    public void getOrderBase(String order_id, ResultCallback resultCallback){
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("order_id",order_id);
        String jmResult = RSAUtil.getJmResult(GsonUtils.bean2Json(parameters));
        try {
            String encode = URLEncoder.encode(jmResult,"utf-8");
            String url = "https://iapi.fleetservice.example/api/service/order/getOrderBase?ucl_rsa_key="+ encode;
            OkHttpManager.getInstance().doGet(url,resultCallback);
        }catch (Exception e){

        }
    }

    /**
     * Paged technician search on the company endpoint; keyword, pg and ps form the whole payload.
     */
    public void getTechnicians(String keyword, int pg, int ps, ResultCallback resultCallback){
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("keyword",keyword);
        parameters.put("pg",pg);
        parameters.put("ps",ps);
        String jmResult = RSAUtil.getJmResult(GsonUtils.bean2Json(parameters));
        try {
            String encode = URLEncoder.encode(jmResult,"utf-8");
            String url = "https://iapi.fleetservice.example/api/service/company/technicians?ucl_rsa_key="+ encode;
            OkHttpManager.getInstance().doGet(url,resultCallback);
        }catch (Exception e){

        }
    }

    /**
     * Posts to the refuse endpoint, and sends refuse_reason under the key "remark", not under its
     * own name.
     */
    public void getRecede(String order_id,String refuse_reason, ResultCallback resultCallback){
        Map<String, String> parameters = new HashMap<>();
        parameters.put("order_id",order_id);
        parameters.put("remark",refuse_reason);
        OkHttpManager.getInstance().doPost("https://iapi.fleetservice.example/api/service/order/refuse",parameters,resultCallback);
    }

    /**
     * The map is typed Object to Object because user_ids is a List, so it goes through
     * doPostMapObject rather than doPost, which takes String values only.
     */
    public void getSend(String order_id,String master_user_id,List<String> user_ids,String remark, ResultCallback resultCallback){
        Map<Object, Object> parameters = new HashMap<>();
        parameters.put("order_id",order_id);
        parameters.put("master_user_id",master_user_id);
        parameters.put("user_ids",user_ids);
        parameters.put("remark",remark);
        OkHttpManager.getInstance().doPostMapObject("https://iapi.fleetservice.example/api/service/order/assign",parameters,resultCallback);
    }

    /**
     * Paged parts search that also carries order_id in the payload, sent to the parts endpoint.
     */
    public void getAllRepairPart(String keyword, int pg, int ps, String order_id, ResultCallback resultCallback){
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("keyword",keyword);
        parameters.put("pg",pg);
        parameters.put("ps",ps);
        parameters.put("order_id",order_id);
        String jmResult = RSAUtil.getJmResult(GsonUtils.bean2Json(parameters));
        try {
            String encode = URLEncoder.encode(jmResult,"utf-8");
            String url = "https://iapi.fleetservice.example/api/service/parts?ucl_rsa_key="+ encode;
            OkHttpManager.getInstance().doGet(url,resultCallback);
        }catch (Exception e){

        }
    }

    /**
     * Posts through doPostMapObject because the map holds two lists, the RepairPartsDoneBean list
     * under has_many_maintain_order_info and order_imgs. The price and mileage figures are passed
     * as Strings, so the caller formats them.
     */
    public void postOrderDone(String order_id, List<RepairPartsDoneBean> has_many_maintain_order_info, List<String> order_imgs, String remark, String kilometer_price,String last_mileage,String mileage,String payable_mileage,String other_payable ,ResultCallback resultCallback){
        Map<Object, Object> parameters = new HashMap<>();
        parameters.put("order_id",order_id);
        parameters.put("has_many_maintain_order_info",has_many_maintain_order_info);
        parameters.put("order_imgs",order_imgs);
        parameters.put("remark",remark);
        parameters.put("kilometer_price",kilometer_price);
        parameters.put("last_mileage",last_mileage);
        parameters.put("mileage",mileage);
        parameters.put("payable_mileage",payable_mileage);
        //其它收费
        parameters.put("other_payable",other_payable);
        OkHttpManager.getInstance().doPostMapObject("https://iapi.fleetservice.example/api/service/order/done",parameters,resultCallback);
    }

    /**
     * Same three arguments and GET path as getAllOrderList, but sent to the plain order endpoint.
     */
    public void getTechnicianAllOrderList(String operate, int pg, int ps, ResultCallback resultCallback){
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("operate",operate);
        parameters.put("pg",pg);
        parameters.put("ps",ps);
        String jmResult = RSAUtil.getJmResult(GsonUtils.bean2Json(parameters));
        try {
            String encode = URLEncoder.encode(jmResult,"utf-8");
            String url = "https://iapi.fleetservice.example/api/service/order?ucl_rsa_key="+ encode;
            OkHttpManager.getInstance().doGet(url,resultCallback);
        }catch (Exception e){

        }
    }

    /**
     * Paged order search on the services endpoint, filtered by order_id and keyword.
     */
    public void getStationAllOrderList(String order_id,String keyword, int pg, int ps, ResultCallback resultCallback){
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("order_id",order_id);
        parameters.put("keyword",keyword);
        parameters.put("pg",pg);
        parameters.put("ps",ps);
        String jmResult = RSAUtil.getJmResult(GsonUtils.bean2Json(parameters));
        try {
            String encode = URLEncoder.encode(jmResult,"utf-8");
            String url = "https://iapi.fleetservice.example/api/service/order/services?ucl_rsa_key="+ encode;
            OkHttpManager.getInstance().doGet(url,resultCallback);
        }catch (Exception e){

        }
    }

    /**
     * Uses the same assign URL as getSend, but sends second_service_id in place of master_user_id
     * and user_ids.
     */
    public void getAssignSecondStation(String order_id, String second_service_id, String remark, ResultCallback resultCallback){
        Map<Object, Object> parameters = new HashMap<>();
        parameters.put("order_id",order_id);
        parameters.put("second_service_id",second_service_id);
        parameters.put("remark",remark);
        OkHttpManager.getInstance().doPostMapObject("https://iapi.fleetservice.example/api/service/order/assign",parameters,resultCallback);
    }

    /**
     * Sends the same keys as postOrderDone except order_imgs, which is never added here. The
     * order_info argument still goes out under the key has_many_maintain_order_info.
     */
    public void postOrderConfirm(String order_id, List<RepairPartsDoneBean> order_info, List<String> order_imgs, String remark, String kilometer_price,String last_mileage,String mileage,String payable_mileage,String other_payable ,ResultCallback resultCallback){
        Map<Object, Object> parameters = new HashMap<>();
        parameters.put("order_id",order_id);
        parameters.put("has_many_maintain_order_info",order_info);
        parameters.put("remark",remark);
        parameters.put("kilometer_price",kilometer_price);
        parameters.put("last_mileage",last_mileage);
        parameters.put("mileage",mileage);
        parameters.put("payable_mileage",payable_mileage);
        parameters.put("other_payable",other_payable);
        OkHttpManager.getInstance().doPostMapObject("https://iapi.fleetservice.example/api/service/order/confirm",parameters,resultCallback);
    }

    /**
     * Same two-key shape as getRecede, but posts to the recede endpoint and takes remark directly.
     */
    public void getOrderRecede(String order_id,String remark,ResultCallback resultCallback){
        Map<String, String> parameters = new HashMap<>();
        parameters.put("order_id",order_id);
        parameters.put("remark",remark);
        OkHttpManager.getInstance().doPost("https://iapi.fleetservice.example/api/service/order/recede",parameters,resultCallback);
    }

    /**
     * Takes no arguments, so the fixed URL is requested with no ucl_rsa_key parameter.
     */
    public void getOrderStatusTree(ResultCallback resultCallback){
        OkHttpManager.getInstance().doGet("https://iapi.fleetservice.example/api/service/order/statusTree",resultCallback);
    }

    /**
     * Fixed-URL GET with no payload, like getOrderStatusTree.
     */
    public void getOrderServiceTree(ResultCallback resultCallback){
        OkHttpManager.getInstance().doGet("https://iapi.fleetservice.example/api/service/order/serviceTree",resultCallback);
    }

    /**
     * Fixed-URL GET with no payload, like getOrderStatusTree.
     */
    public void getOrderCompanyTree(ResultCallback resultCallback){
        OkHttpManager.getInstance().doGet("https://iapi.fleetservice.example/api/service/order/companyTree",resultCallback);
    }

    /**
     * Several arguments are sent under names that differ from the parameter: page becomes "pg",
     * is_trusteeship becomes "payable_type" and order_type becomes "type". All twelve entries go
     * into one JSON payload on the orders endpoint.
     */
    public void getQueryOrderList(int page,int ps,String auto_number, String company_id,String is_trusteeship ,String service_id,
                             String second_service_id,String order_number,String status,String order_type ,String reserve_at_start,
                             String reserve_at_end, ResultCallback resultCallback){
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("pg",page);
        parameters.put("ps",ps);
        parameters.put("auto_number",auto_number);
        parameters.put("company_id",company_id);
        parameters.put("payable_type",is_trusteeship);
        parameters.put("service_id",service_id);
        parameters.put("second_service_id",second_service_id);
        parameters.put("order_number",order_number);
        parameters.put("status",status);
        parameters.put("type",order_type);
        parameters.put("reserve_at_start",reserve_at_start);
        parameters.put("reserve_at_end",reserve_at_end);
        String jmResult = RSAUtil.getJmResult(GsonUtils.bean2Json(parameters));
        try {
            String encode = URLEncoder.encode(jmResult,"utf-8");
            String url = "https://iapi.fleetservice.example/api/service/orders?ucl_rsa_key="+ encode;
            OkHttpManager.getInstance().doGet(url,resultCallback);
        }catch (Exception e){

        }
    }

    /**
     * Fixed-URL GET with no payload.
     */
    public void getVpps( ResultCallback resultCallback){
        OkHttpManager.getInstance().doGet("https://iapi.fleetservice.example/api/service/vpps",resultCallback);
    }

    /**
     * Single-key GET payload for one part, sent to the parts show endpoint.
     */
    public void getPartsDetail(String parts_id, ResultCallback resultCallback){
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("parts_id",parts_id);
        String jmResult = RSAUtil.getJmResult(GsonUtils.bean2Json(parameters));
        try {
            String encode = URLEncoder.encode(jmResult,"utf-8");
            String url = "https://iapi.fleetservice.example/api/service/parts/show?ucl_rsa_key="+ encode;
            OkHttpManager.getInstance().doGet(url,resultCallback);
        }catch (Exception e){

        }
    }

    /**
     * All values are Strings, so the plain doPost with a Map of String to String is enough.
     */
    public void postPartsDelete(String parts_id, ResultCallback resultCallback){
        Map<String, String> parameters = new HashMap<>();
        parameters.put("parts_id",parts_id);
        OkHttpManager.getInstance().doPost("https://iapi.fleetservice.example/api/service/parts/destroy",parameters,resultCallback);
    }

    /**
     * Every field, including price, number and period, is passed as a String, so the map stays
     * String to String and uses doPost; parts_id selects the record to change.
     */
    public void postPartsUpdate(String parts_id, String vpps_id, String number, String meta, String format_unit, String format, String price,
                                String supplier_code, String supplier_name, String auto_brand_id, String period, ResultCallback resultCallback){
        Map<String, String> parameters = new HashMap<>();
        parameters.put("parts_id",parts_id);
        parameters.put("vpps_id",vpps_id);
        parameters.put("number",number);
        parameters.put("meta",meta);
        parameters.put("format_unit",format_unit);
        parameters.put("format",format);
        parameters.put("price",price);
        parameters.put("supplier_code",supplier_code);
        parameters.put("supplier_name",supplier_name);
        parameters.put("auto_brand_id",auto_brand_id);
        parameters.put("period",period);
        OkHttpManager.getInstance().doPost("https://iapi.fleetservice.example/api/service/parts/update",parameters,resultCallback);
    }

    /**
     * Fixed-URL GET with no payload.
     */
    public void getAutoBrands(ResultCallback resultCallback){
        OkHttpManager.getInstance().doGet("https://iapi.fleetservice.example/api/service/autoBrands",resultCallback);
    }

    /**
     * Same eleven-field shape as postPartsUpdate, but it starts with name instead of parts_id and
     * posts to the store endpoint.
     */
    public void postPartsStore(String name, String vpps_id, String number, String meta, String format_unit, String format, String price,
                                String supplier_code, String supplier_name, String auto_brand_id, String period, ResultCallback resultCallback){
        Map<String, String> parameters = new HashMap<>();
        parameters.put("name",name);
        parameters.put("vpps_id",vpps_id);
        parameters.put("number",number);
        parameters.put("meta",meta);
        parameters.put("format_unit",format_unit);
        parameters.put("format",format);
        parameters.put("price",price);
        parameters.put("supplier_code",supplier_code);
        parameters.put("supplier_name",supplier_name);
        parameters.put("auto_brand_id",auto_brand_id);
        parameters.put("period",period);
        OkHttpManager.getInstance().doPost("https://iapi.fleetservice.example/api/service/parts/store",parameters,resultCallback);
    }

    /**
     * The scenes argument is sent under the key "scene", and the URL sits under /api/banner rather
     * than /api/service.
     */
    public void getBanner(String scenes,  ResultCallback resultCallback){
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("scene",scenes);
        String jmResult = RSAUtil.getJmResult(GsonUtils.bean2Json(parameters));
        try {
            String encode = URLEncoder.encode(jmResult,"utf-8");
            String url = "https://iapi.fleetservice.example/api/banner?ucl_rsa_key="+ encode;
            OkHttpManager.getInstance().doGet(url,resultCallback);
        }catch (Exception e){

        }
    }

    /**
     * Paged technician search using keyword, pg and ps, sent to the technician endpoint rather
     * than the company one used by getTechnicians.
     */
    public void getTechnicianList(String keyword, int pg, int ps, String order_id, ResultCallback resultCallback){
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("keyword",keyword);
        parameters.put("pg",pg);
        parameters.put("ps",ps);
        String jmResult = RSAUtil.getJmResult(GsonUtils.bean2Json(parameters));
        try {
            String encode = URLEncoder.encode(jmResult,"utf-8");
            String url = "https://iapi.fleetservice.example/api/service/technician?ucl_rsa_key="+ encode;
            OkHttpManager.getInstance().doGet(url,resultCallback);
        }catch (Exception e){

        }
    }

    /**
     * Single-key GET payload holding user_id, sent to the technician show endpoint.
     */
    public void getTechnicianDetail(String user_id,  ResultCallback resultCallback){
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("user_id",user_id);
        String jmResult = RSAUtil.getJmResult(GsonUtils.bean2Json(parameters));
        try {
            String encode = URLEncoder.encode(jmResult,"utf-8");
            String url = "https://iapi.fleetservice.example/api/service/technician/show?ucl_rsa_key="+ encode;
            OkHttpManager.getInstance().doGet(url,resultCallback);
        }catch (Exception e){

        }
    }

    /**
     * Posts user_id, name, mobile and pwd as given; user_id selects which technician the update
     * applies to.
     */
    public void postTechnicianUpdate(String user_id,  String name, String mobile, String pwd, ResultCallback resultCallback){
        Map<String, String> parameters = new HashMap<>();
        parameters.put("user_id",user_id);
        parameters.put("name",name);
        parameters.put("mobile",mobile);
        parameters.put("pwd",pwd);
        OkHttpManager.getInstance().doPost("https://iapi.fleetservice.example/api/service/technician/update",parameters,resultCallback);
    }

    /**
     * Same fields as postTechnicianUpdate without user_id, posted to the store endpoint to create
     * a technician.
     */
    public void postTechnicianAdd(String name, String mobile, String pwd , ResultCallback resultCallback){
        Map<String, String> parameters = new HashMap<>();
        parameters.put("name",name);
        parameters.put("mobile",mobile);
        parameters.put("pwd",pwd);
        OkHttpManager.getInstance().doPost("https://iapi.fleetservice.example/api/service/technician/store",parameters,resultCallback);
    }
}
