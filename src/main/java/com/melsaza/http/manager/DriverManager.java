/*
 * Wraps each driver-app backend call in one method that builds the request parameters and passes
 * them to OkHttpManager with the caller's ResultCallback, so results arrive only through that
 * callback and no method returns a value. Three request shapes are used: doPostMapObject for maps
 * whose values may be numbers, lists or beans; doPost for string-valued maps, or for null or an
 * empty map when nothing is sent; and doGet for URLs. Every GET built here with parameters follows
 * one pipeline. The parameters go into a map, GsonUtils.bean2Json turns them into JSON, and
 * RSAUtil.getJmResult transforms that string. The result is URL-encoded as UTF-8 into the single
 * ucl_rsa_key query parameter. The class keeps no state besides its lazily created shared
 * instance, so calls may come in any order; only getCostList also reads the logged-in user through
 * DriverUtils.
 */
package com.melsaza.http.manager;

import android.text.TextUtils;

import com.melsaza.bean.CardBean;
import com.melsaza.bean.LoginUserBean;
import com.melsaza.bean.ToolBean;
import com.melsaza.bean.TyreBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.utils.DriverUtils;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.MyLogUtils;
import com.melsaza.utils.RSAUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DriverManager {
    /**
     * Holds the one shared instance; it stays null until the first getDriverManager call creates
     * it.
     */
    private static DriverManager driverManager;

    public static DriverManager getDriverManager() {
        // The instance is created only on the first call, and later calls return that same object.
        // It carries no per-request fields, so one object serves every caller.
        if (driverManager == null) {
            driverManager = new DriverManager();
        }
        return driverManager;
    }

    /**
     * 登录
     */
    public void doLogin(int auth_type, String code, String wx_user, String mobile, String pwd, ResultCallback resultCallback) {
        // A Map<Object, Object> keeps auth_type an Integer instead of turning it into text. All
        // five keys are always put, even when a value is null, because HashMap accepts null values
        // and no field is checked here.
        Map<Object, Object> params = new HashMap<>();
        params.put("auth_type", auth_type);
        params.put("code", code);
        params.put("wx_user", wx_user);
        params.put("mobile", mobile);
        params.put("pwd", pwd);
        OkHttpManager.getInstance().doPostMapObject("https://api.fleet.example/api/auth/login", params, resultCallback);
    }

    /**
     * 获取绑定的账号
     */
    public void getUsers(ResultCallback resultCallback) {
        // Fixed URL with no query parameters; the list of bound accounts comes back only through
        // resultCallback.
        String url = "https://api.fleet.example/api/auth/users";
        OkHttpManager.getInstance().doGet(url, resultCallback);
    }


    /**
     * 绑定账号
     */
    public void doBind(int auth_type, String code, String mobile, String pwd, ResultCallback resultCallback) {
        // Same shape as doLogin without wx_user. auth_type again stays numeric because the map
        // holds Object values.
        Map<Object, Object> params = new HashMap<>();
        params.put("auth_type", auth_type);
        params.put("code", code);
        params.put("mobile", mobile);
        params.put("pwd", pwd);
        OkHttpManager.getInstance().doPostMapObject("https://api.fleet.example/api/auth/bind", params, resultCallback);
    }

    /**
     * 账号切换
     */
    public void doSwitch(String id, String type, ResultCallback resultCallback) {
        // The id and type strings are sent as given. doUnBind builds the identical pair, so both
        // calls take the same values for one account.
        Map<Object, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        OkHttpManager.getInstance().doPostMapObject("https://api.fleet.example/api/auth/switch", params, resultCallback);
    }

    /**
     * 账号解绑
     */
    public void doUnBind(String id, String type, ResultCallback resultCallback) {
        Map<Object, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        OkHttpManager.getInstance().doPostMapObject("https://api.fleet.example/api/auth/unbind", params, resultCallback);
    }

    /**
     * 获取个人职业权限判断
     */
    public void readOnly(ResultCallback resultCallback) {
        // Sends an empty map rather than null, unlike getCostType, which passes null to the same
        // doPost method.
        Map<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().doPost("https://api.fleet.example/api/driver/driver/readOnly", params, resultCallback);
    }

    /**
     * 获取费用类型
     */
    public void getCostType(ResultCallback resultCallback) {
        // Passes null as the parameter map, so this call supplies no fields of its own.
        OkHttpManager.getInstance().doPost("https://api.fleet.example/api/driver/costConfig", null, resultCallback);
    }

    /**
     * 费用提交
     */
    public void insertCost(String company_id, String waybill_id, String waybill_costid, String costconfig_id,
                           String costconfig_itemid, String amount, String remark, String img, String auto_number,
                           String number, String price, ResultCallback resultCallback) {
        // Every field except number and price is put unconditionally. A null argument therefore
        // lands in the map as a key with a null value, not as a missing key.
        Map<String, String> params = new HashMap<>();
        params.put("company_id", company_id);
        params.put("waybill_id", waybill_id);
        params.put("waybill_costid", waybill_costid);
        params.put("costconfig_id", costconfig_id);
        params.put("costconfig_itemid", costconfig_itemid);
        params.put("amount", amount);
        params.put("remark", remark);
        params.put("img", img);
        params.put("auto_number", auto_number);
        // TextUtils.isEmpty is true for both null and "", so number and price are left out
        // entirely rather than sent blank. For example, number "" with price "12.5" yields a map
        // that has a price key and no number key.
        if (!TextUtils.isEmpty(number)) {
            params.put("number", number);
        }
        if (!TextUtils.isEmpty(price)) {
            params.put("price", price);
        }
        OkHttpManager.getInstance().doPost("https://api.fleet.example/api/driver/waybillCost/insert", params, resultCallback);
    }

    /**
     * 所有费用提交审核
     */
    public void allCostSubmit(String auto_number, String waybill_id, String waybill_costid, ResultCallback resultCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("auto_number", auto_number);
        params.put("waybill_id", waybill_id);
        OkHttpManager.getInstance().doPost("https://api.fleet.example/api/driver/waybillCost/save", params, resultCallback);
    }

    /**
     * 获取费用列表
     */
    public void getCostList(String waybill_id, String state, String page, String pageSize, ResultCallback resultCallback) {
        // Requires a stored login. If DriverUtils.getLoginUser returns null, the getDriverId call
        // below throws NullPointerException before any request is made.
        LoginUserBean loginUserBean = DriverUtils.getLoginUser();
        Map<String, String> params = new HashMap<>();
        // user_id and company_id come from the stored login, not from the caller. Callers supply
        // only the waybill, state and paging values.
        params.put("user_id", String.valueOf(loginUserBean.getDriverId()));
        params.put("company_id", String.valueOf(loginUserBean.getCompanyId()));
        params.put("waybill_id", waybill_id);
        // page and pageSize travel as strings in a POST body here, unlike the int pg and ps that
        // the ucl_rsa_key GET lists serialize as JSON numbers.
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("state", state);
        OkHttpManager.getInstance().doPost("https://api.fleet.example/api/driver/waybillCost/list", params, resultCallback);
    }

    /**
     * 提交身份证信息
     */
    public void insertIdCard(Map map, ResultCallback resultCallback) {
        // Forwards the caller's raw Map without copying or checking it. Its keys and value types
        // decide what is sent.
        OkHttpManager.getInstance().doPost("https://api.fleet.example/api/driver/driver/card", map, resultCallback);
    }

    /**
     * 提交行驶证信息
     */
    public void insertDriverCard(String licence_register_date, String licence_expired_date, String licence_type,
                                 String licence_num, String drivercard_front, String drivercard_back, String licence_archives_no,
                                 String licence_desc, ResultCallback resultCallback) {
        // All eight fields are put exactly as passed, with no empty checks, unlike the optional
        // fields in insertCost.
        Map<String, String> params = new HashMap<>();
        params.put("licence_register_date", licence_register_date);
        params.put("licence_expired_date", licence_expired_date);
        params.put("licence_type", licence_type);
        params.put("licence_num", licence_num);
        params.put("drivercard_front", drivercard_front);
        params.put("drivercard_back", drivercard_back);
        params.put("licence_archives_no", licence_archives_no);
        params.put("licence_desc", licence_desc);
        OkHttpManager.getInstance().doPost("https://api.fleet.example/api/driver/driver/driverCard", params, resultCallback);
    }

    /**
     * 提交资格证信息
     */
    public void insertCyzgz(String certificate_firstday, String certificate_expired_date, String certificate_department,
                            String certificate_photo_front, String certificate_photo_back, ResultCallback resultCallback) {
        // Same pattern as insertDriverCard: five string fields go through doPost unconditionally.
        Map<String, String> params = new HashMap<>();
        params.put("certificate_firstday", certificate_firstday);
        params.put("certificate_expired_date", certificate_expired_date);
        params.put("certificate_department", certificate_department);
        params.put("certificate_photo_front", certificate_photo_front);
        params.put("certificate_photo_back", certificate_photo_back);
        OkHttpManager.getInstance().doPost("https://api.fleet.example/api/driver/driver/certificate", params, resultCallback);
    }

    public void doLogOut(ResultCallback resultCallback) {
        // Posts with a null map, so the request carries no parameters from this method.
        OkHttpManager.getInstance().doPost("https://api.fleet.example/api/auth/logout", null, resultCallback);
    }

    /**
     * 获取违章信息
     */
    public void fetchIllgalInfo(ResultCallback resultCallback) {
        OkHttpManager.getInstance().doPost("https://api.fleet.example/api/driver/driver/violation", null, resultCallback);
    }

    /**
     * 获取工资单数据
     */
    public void fetchSalaryInfo(ResultCallback resultCallback) {
        OkHttpManager.getInstance().doPost("https://api.fleet.example/api/driver/driver/salarys", null, resultCallback);
    }

    public void fetchSalaryDetail(String id, ResultCallback resultCallback) {
        // The single id key selects which entry's detail is requested; the value is sent untouched
        // as a string.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        OkHttpManager.getInstance().doPost("https://api.fleet.example/api/driver/driver/salary", map, resultCallback);
    }

    /**
     * 获取基本信息
     */
    public void getUser(ResultCallback resultCallback) {
        // Empty map, as in readOnly. getUser, getDriverInfo, getIdCardInfo and getCyzgInfo differ
        // only in endpoint, and each answers through its callback.
        Map<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().doPost("https://api.fleet.example/api/driver/driver/getBase", map, resultCallback);
    }

    public void getDriverInfo(ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().doPost("https://api.fleet.example/api/driver/driver/getDriverCard", map, resultCallback);
    }

    public void getIdCardInfo(ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().doPost("https://api.fleet.example/api/driver/driver/getCard", map, resultCallback);
    }

    public void getCyzgInfo(ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().doPost("https://api.fleet.example/api/driver/driver/getCertificate", map, resultCallback);
    }

    /**
     * 代驾人员申请
     */
    public void getAppyForDriver(ResultCallback resultCallback) {
        // Plain GET with no query string, unlike the other driver-application calls, which add
        // ucl_rsa_key.
        String url = "https://api.fleet.example/api/driver/driver/AppyForDriver";
        OkHttpManager.getInstance().doGet(url, resultCallback);
    }


    /**
     * 发布代驾需求
     */
    public void postAddAppyForDriver(Map<Object, Object> map, ResultCallback resultCallback) {
        // Passes the caller's Map<Object, Object> straight to doPostMapObject, so its values may
        // be non-string objects.
        OkHttpManager.getInstance().doPostMapObject("https://api.fleet.example/api/driver/driver/addAppyForDriver", map, resultCallback);
    }

    /**
     * 代驾人员申请列表
     */
    public void doAppyCheckDriverlist(int pg, int ps, ResultCallback resultCallback) {
        // ps and pg stay int, so the JSON holds numbers. For pg=1 and ps=10 the JSON has "ps":10
        // and "pg":1, in whatever order Gson walks the HashMap, which need not be insertion order.
        Map<String, Object> params = new HashMap<>();
        params.put("ps", ps);
        params.put("pg", pg);
        // The JSON goes through RSAUtil.getJmResult, and that returned string, not the JSON, is
        // what gets logged and sent.
        String getParams = RSAUtil.getJmResult(GsonUtils.bean2Json(params));
        MyLogUtils.info("请求参数密文：" + getParams);
        try {
            // Encoding is needed because the string is placed in a query; URLEncoder turns
            // characters such as '+', '/' and '=' into %2B, %2F and %3D, so a raw '+' is not read
            // back as a space.
            String urlEncode = URLEncoder.encode(getParams, "utf-8");
            // The whole parameter set travels in this one ucl_rsa_key query parameter; no other
            // query keys are added.
            String url = "https://api.fleet.example/api/driver/driver/AppyForDriverlist?ucl_rsa_key=" + urlEncode;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e1) {

        }
    }

    /**
     * 代驾人员申请拒绝列表
     */
    public void doAppyRefuseDriverlist(int pg, int ps, ResultCallback resultCallback) {
        // Same pipeline as doAppyCheckDriverlist: int paging through JSON, getJmResult, a log
        // line, and a UTF-8 ucl_rsa_key query aimed at the refused-application list.
        Map<String, Object> params = new HashMap<>();
        params.put("ps", ps);
        params.put("pg", pg);
        String getParams = RSAUtil.getJmResult(GsonUtils.bean2Json(params));
        MyLogUtils.info("请求参数密文：" + getParams);
        try {
            String urlEncode = URLEncoder.encode(getParams, "utf-8");
            String url = "https://api.fleet.example/api/driver/driver/AppyForDriverRefuseList?ucl_rsa_key=" + urlEncode;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e1) {

        }
    }

    public void doAppyCheckDriverDetail(String appy_for_driver_id, ResultCallback resultCallback) {
        // appy_for_driver_id is a String, so the JSON holds it as a quoted value, unlike the
        // numeric pg and ps of the list calls.
        Map<String, Object> params = new HashMap<>();
        params.put("appy_for_driver_id", appy_for_driver_id);
        String getParams = RSAUtil.getJmResult(GsonUtils.bean2Json(params));
        MyLogUtils.info("请求参数密文：" + getParams);
        try {
            String urlEncode = URLEncoder.encode(getParams, "utf-8");
            String url = "https://api.fleet.example/api/driver/driver/AppyForDriverBase?ucl_rsa_key=" + urlEncode;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e1) {

        }
    }

    /**
     * 扫码加入公司 请求结果
     */
    public void getScanJoinResult(String resultUrl, ResultCallback resultCallback) {
        // Requests the caller-supplied URL exactly as given; nothing is appended or encoded here,
        // so the caller must pass a complete URL.
        OkHttpManager.getInstance().doGet(resultUrl, resultCallback);
    }

    /**
     * 驾驶员交车接口
     */
    public void getHandOver(String auto_id, ResultCallback resultCallback) {
        // Single auto_id goes through the same JSON, getJmResult and URL-encode steps as the list
        // calls before the GET.
        Map<String, Object> params = new HashMap<>();
        params.put("auto_id", auto_id);
        String getParams = RSAUtil.getJmResult(GsonUtils.bean2Json(params));
        MyLogUtils.info("请求参数密文：" + getParams);
        try {
            String urlEncode = URLEncoder.encode(getParams, "utf-8");
            String url = "https://api.fleet.example/api/driver/handOver/HandOver?ucl_rsa_key=" + urlEncode;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e1) {

        }
    }

    /**
     * 驾驶员交车接口(提交)
     *
     * @param driver_original_id 交接人id
     */
    public void getHandOverCommit(String auto_id, String driver_original_id, List<String> material,
                                  ResultCallback resultCallback) {
        // material is a List<String>, which is why this uses Map<Object, Object> and
        // doPostMapObject rather than the string-only doPost.
        Map<Object, Object> params = new HashMap<>();
        params.put("auto_id", auto_id);
        params.put("driver_original_id", driver_original_id);
        params.put("material", material);
        OkHttpManager.getInstance().doPostMapObject("https://api.fleet.example/api/driver/handOver/addHandOver", params, resultCallback);
    }

    public void getAllOrderList(int pg, int ps, String operate, ResultCallback resultCallback) {
        // operate is sent next to pg and ps in the same JSON. Unlike doAppyCheckDriverlist, this
        // pipeline writes no log line before encoding.
        Map<String, Object> params = new HashMap<>();
        params.put("pg", pg);
        params.put("ps", ps);
        params.put("operate", operate);
        String jmResult = RSAUtil.getJmResult(GsonUtils.bean2Json(params));
        try {
            String urlEncode = URLEncoder.encode(jmResult, "utf-8");
            String url = "https://api.fleet.example/api/driver/order/getAllOrderList?ucl_rsa_key=" + urlEncode;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {

        }
    }

    public void getOrderBase(String order_id, ResultCallback resultCallback) {
        Map<String, Object> params = new HashMap<>();
        // order_id is a String, so it is quoted in the JSON before the usual getJmResult and
        // ucl_rsa_key encoding steps.
        params.put("order_id", order_id);
        String jmResult = RSAUtil.getJmResult(GsonUtils.bean2Json(params));
        try {
            String urlEncode = URLEncoder.encode(jmResult, "utf-8");
            String url = "https://api.fleet.example/api/driver/order/getOrderBase?ucl_rsa_key=" + urlEncode;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {

        }
    }


    /**
     * 修改密码
     */
    public void updatePassword(String pwd, String old_pwd, ResultCallback resultCallback) {
        // The new password goes under pwd and the current one under old_pwd in one string-valued
        // POST.
        Map<String, String> params = new HashMap<>();
        params.put("pwd", pwd);
        params.put("old_pwd", old_pwd);
        OkHttpManager.getInstance().doPost("https://api.fleet.example/api/auth/update", params, resultCallback);
    }

    /**
     * 提交订单图片
     */
    public void orderImg(String type, String img, String remark, ResultCallback resultCallback) {
        // All three fields are plain strings sent through doPost; no image bytes are handled in
        // this method.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("img", img);
        params.put("remark", remark);
        OkHttpManager.getInstance().doPost("https://api.fleet.example/api/driver/order/orderImg", params, resultCallback);
    }

    /**
     * 订单图片列表
     */
    public void doOrderImgList(int pg, int ps, ResultCallback resultCallback) {
        // Same paging pipeline as doAppyCheckDriverlist, including the log line, aimed at the
        // order image list.
        Map<String, Object> params = new HashMap<>();
        params.put("ps", ps);
        params.put("pg", pg);
        String getParams = RSAUtil.getJmResult(GsonUtils.bean2Json(params));
        MyLogUtils.info("请求参数密文：" + getParams);
        try {
            String urlEncode = URLEncoder.encode(getParams, "utf-8");
            String url = "https://api.fleet.example/api/driver/order/orderImgList?ucl_rsa_key=" + urlEncode;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e1) {

        }
    }

    /**
     * 车辆扫码
     */
    public void autoBinding(String auto_id, ResultCallback resultCallback) {
        // auto_id goes as a POST field here, whereas getAutoTool sends the same id inside
        // ucl_rsa_key on a GET.
        Map<String, String> params = new HashMap<>();
        params.put("auto_id", auto_id);
        OkHttpManager.getInstance().doPost("https://api.fleet.example/api/driver/driver/auto", params, resultCallback);
    }

    /**
     * 车辆扫码（车辆证件信息）
     */
    public void getAutoTool(String auto_id, String auto_type, ResultCallback resultCallback) {
        // auto_type travels with auto_id in one JSON object, so both pass through getJmResult
        // together.
        Map<String, Object> params = new HashMap<>();
        params.put("auto_id", auto_id);
        params.put("auto_type", auto_type);
        String jmResult = RSAUtil.getJmResult(GsonUtils.bean2Json(params));
        try {
            String urlEncode = URLEncoder.encode(jmResult, "utf-8");
            String url = "https://api.fleet.example/api/driver/autoTool?ucl_rsa_key=" + urlEncode;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {

        }
    }

    /**
     * 车辆信息提交
     * material	array()	证件列表 []
     * cards 	array()	行驶证列表 []
     * tools 	array()	车辆工具列表 []
     * tyres 	array()	轮胎列表 []
     */
    public void getAutoToolDriver(String auto_id, String original_id, List<String> material, List<CardBean> cards, List<ToolBean> tools,
                                  List<TyreBean> tyres, String remark, ResultCallback resultCallback) {
        // The CardBean, ToolBean and TyreBean lists are put as objects; turning them into the
        // request body is left to doPostMapObject.
        Map<Object, Object> params = new HashMap<>();
        params.put("auto_id", auto_id);
        params.put("original_id", original_id);
        params.put("material", material);
        params.put("cards", cards);
        params.put("tools", tools);
        params.put("tyres", tyres);
        params.put("remark", remark);
        OkHttpManager.getInstance().doPostMapObject("https://api.fleet.example/api/driver/autoToolDriver", params, resultCallback);
    }


    /**
     * /api/driver/autoToolDrivers
     * 车辆信息列表
     * auto_number	String	车牌号
     * pg	int	分页
     */
    public void getAutoToolDrivers(int pg, String auto_number, ResultCallback resultCallback) {
        // pg is an int and auto_number a string, so the JSON mixes a number with a quoted value
        // before encoding.
        Map<String, Object> params = new HashMap<>();
        params.put("pg", pg);
        params.put("auto_number", auto_number);
        String jmResult = RSAUtil.getJmResult(GsonUtils.bean2Json(params));
        try {
            String urlEncode = URLEncoder.encode(jmResult, "utf-8");
            String url = "https://api.fleet.example/api/driver/autoToolDrivers?ucl_rsa_key=" + urlEncode;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {

        }
    }

    public void getAutoToolDriverShow(String id, ResultCallback resultCallback) {
        // One id key through the standard pipeline; getTrailerToolDriverShow builds the same
        // request for trailers.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        String jmResult = RSAUtil.getJmResult(GsonUtils.bean2Json(params));
        try {
            String urlEncode = URLEncoder.encode(jmResult, "utf-8");
            String url = "https://api.fleet.example/api/driver/autoToolDriver/show?ucl_rsa_key=" + urlEncode;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {

        }
    }

    public void getTyreList(String tyre_num, int pg, ResultCallback resultCallback) {
        // tyre_num and pg share one JSON object, which is transformed and URL-encoded into
        // ucl_rsa_key.
        Map<String, Object> params = new HashMap<>();
        params.put("tyre_num", tyre_num);
        params.put("pg", pg);
        String jmResult = RSAUtil.getJmResult(GsonUtils.bean2Json(params));
        try {
            String urlEncode = URLEncoder.encode(jmResult, "utf-8");
            String url = "https://api.fleet.example/api/driver/tyres?ucl_rsa_key=" + urlEncode;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {

        }
    }

    public void getTrailerToolDrivers(int pg, String trailer_number, ResultCallback resultCallback) {
        // Mirrors getAutoToolDrivers with trailer_number in place of auto_number.
        Map<String, Object> params = new HashMap<>();
        params.put("pg", pg);
        params.put("trailer_number", trailer_number);
        String jmResult = RSAUtil.getJmResult(GsonUtils.bean2Json(params));
        try {
            String urlEncode = URLEncoder.encode(jmResult, "utf-8");
            String url = "https://api.fleet.example/api/driver/trailerToolDrivers?ucl_rsa_key=" + urlEncode;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {

        }
    }

    public void getTrailer(int pg, String keyword, ResultCallback resultCallback) {
        // keyword is a single string that, by its inline note, may hold either a trailer number or
        // a plate number; pg stays numeric.
        Map<String, Object> params = new HashMap<>();
        params.put("pg", pg);
        params.put("keyword", keyword);//挂车编号/车牌号
        String jmResult = RSAUtil.getJmResult(GsonUtils.bean2Json(params));
        try {
            String urlEncode = URLEncoder.encode(jmResult, "utf-8");
            String url = "https://api.fleet.example/api/driver/trailer?ucl_rsa_key=" + urlEncode;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {

        }
    }

    public void getTrailerToolDriver(String original_id, String trailer_id, List<String> material,
                                     List<CardBean> cards, List<ToolBean> tools, List<TyreBean> tyres,
                                     String remark, ResultCallback resultCallback) {
        // Same body as getAutoToolDriver except trailer_id replaces auto_id; original_id, the
        // three bean lists and remark are sent the same way.
        Map<Object, Object> params = new HashMap<>();
        params.put("original_id", original_id);
        params.put("trailer_id", trailer_id);
        params.put("material", material);
        params.put("cards", cards);
        params.put("tools", tools);
        params.put("tyres", tyres);
        params.put("remark", remark);
        OkHttpManager.getInstance().doPostMapObject("https://api.fleet.example/api/driver/trailerToolDriver", params,
                resultCallback);
    }

    public void getTrailerToolDriverShow(String id, ResultCallback resultCallback) {
        // Mirrors getAutoToolDriverShow, differing only in the trailer endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        String jmResult = RSAUtil.getJmResult(GsonUtils.bean2Json(params));
        try {
            String urlEncode = URLEncoder.encode(jmResult, "utf-8");
            String url = "https://api.fleet.example/api/driver/trailerToolDriver/show?ucl_rsa_key=" + urlEncode;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {

        }
    }

    /**
     * 代驾申请（首条）
     */
    public void doAppyForDriverFirst(ResultCallback resultCallback) {
        // Plain GET with no parameters, like getAppyForDriver.
        String url = "https://api.fleet.example/api/driver/driver/AppyForDriverFirst";
        OkHttpManager.getInstance().doGet(url, resultCallback);
    }

    /**
     * 检查版本号
     *
     * @param role 用户角色
     */
    public void postCheckVersion(String os_type, String app_version, String role, ResultCallback resultCallback) {
        // os_type, app_version and role are all strings put into a Map<Object, Object> and sent
        // through doPostMapObject.
        Map<Object, Object> params = new HashMap<>();
        params.put("os_type", os_type);
        params.put("app_version", app_version);
        params.put("role", role);
        OkHttpManager.getInstance().doPostMapObject("https://api.fleet.example/api/auth/checkVersion", params, resultCallback);
    }
}
