/*
 * Builds and sends the app's HTTP requests for the fleet, driver, vehicle, order, company and
 * service-station screens, and is normally reached through the instance that getTeamManager
 * creates lazily. Most query methods put their arguments into a map and take its JSON form from
 * GsonUtils.bean2Json. They pass that through RSAUtil.getJmResult, URL-encode the result and send
 * it as the single ucl_rsa_key query value of a GET through OkHttpManager.doGet. Write methods
 * skip that chain: flat string maps go to OkHttpManager.doPost, and maps holding nested lists or
 * mixed values go to doPostMapObject. The class keeps no per-request state, so calls are
 * independent and can be made in any order. Each method returns void, and any result reaches the
 * caller only through the ResultCallback it passes in.
 */
package com.melsaza.http.manager;

import android.text.TextUtils;

import com.melsaza.bean.CreateOrderBean;
import com.melsaza.bean.OrderMaintainProjectBean;
import com.melsaza.bean.RepairPartsDoneBean;
import com.melsaza.bean.RequestInfoBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.MyLogUtils;
import com.melsaza.utils.RSAUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络请求入口
 */
public class TeamManager {

    /**
     * The shared instance. It stays null until the first getTeamManager call creates it and is
     * never replaced after that.
     */
    private static TeamManager teamManager;

    /**
     * Creates the instance on the first call and returns that same object on every later call. The
     * class has no instance fields, so sharing it carries no data from one request to the next.
     */
    public static TeamManager getTeamManager() {
        if (teamManager == null) {
            teamManager = new TeamManager();
        }
        return teamManager;
    }

    /**
     * 共享车队  司机列表
     *
     * @param keyword        搜索姓名或者手机号
     * @param pg             当前页数
     * @param resultCallback 返回数据
     */
    public void doSearchDriverList(String keyword, int pg, final ResultCallback resultCallback) {
        // Map<String,Object> keeps pg as a boxed Integer, so its JSON holds a number rather than
        // text. For example, pg 2 becomes "pg":2, not "pg":"2".
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("pg", pg);
        // The whole argument map becomes one value. Its JSON from GsonUtils.bean2Json goes through
        // RSAUtil.getJmResult and is later sent as ucl_rsa_key. HashMap keeps no key order, so the
        // field order inside that JSON is not fixed.
        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        // Logs the transformed value before URL encoding, so the logged text can differ from the
        // text that appears in the request URL.
        MyLogUtils.info("请求参数密文：" + param);
        // URLEncoder.encode with a charset name declares the checked UnsupportedEncodingException.
        // That is why the encoding step and the request sit inside a try block in every GET method
        // that builds ucl_rsa_key.
        try {
            // Percent-encodes reserved characters, and turns a space into '+'. A character such as
            // '&', '=' or '+' in the transformed value then stays inside one query parameter
            // instead of splitting or changing it.
            param = URLEncoder.encode(param, "utf-8");
            // The encoded value is appended right after the fixed query key. If the key name
            // changes, the server must change with it, because every parameterised GET in this
            // class uses the same name.
            String url = "https://iapi.fleetapp.example/api/team/driver?ucl_rsa_key=" + param;
            // The outcome is handed to resultCallback by OkHttpManager. This method itself returns
            // nothing and keeps no reference to the request.
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 共享车队  车辆列表
     *
     * @param keyword        搜索车牌号或者车架号
     * @param pg             当前页数
     * @param resultCallback 返回数据
     */
    public void doSearchCarList(String keyword, int pg, final ResultCallback resultCallback) {
        // Same GET chain as doSearchDriverList with the same two keys; the only difference is that
        // the transformed value is not logged here.
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("pg", pg);
        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/team/auto?ucl_rsa_key=" + param;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 共享车队   共享、不共享司机
     *
     * @param driver_id      驾驶人id
     * @param readonly       选择共享还是不共享
     * @param resultCallback 返回数据
     */
    public void postDriverVia(String driver_id, int readonly, final ResultCallback resultCallback) {
        // doPost takes a Map<String,String>, so the int readonly is turned into text with readonly
        // + "". For example, 0 becomes "0" and 1 becomes "1". These values skip the RSAUtil step
        // that the GET methods use.
        Map<String, String> map = new HashMap<>();
        map.put("driver_id", driver_id);
        map.put("readonly", readonly + "");
        OkHttpManager.getInstance().doPost("https://iapi.fleetapp.example/api/team/driver/readonly", map, resultCallback);
    }

    /**
     * 共享车队  违章信息
     *
     * @param auto_id        车辆ID
     * @param resultCallback 返回数据
     */
    public void getViolation(String auto_id, final ResultCallback resultCallback) {
        // Single-key GET: auto_id alone identifies the vehicle, and it travels through the same
        // JSON, transform and URL-encode chain as the list queries.
        Map<String, Object> map = new HashMap<>();
        map.put("auto_id", auto_id);
        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/team/auto/violation?ucl_rsa_key=" + param;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 司机管理   -   司机信息填写
     *
     * @param driver_id      驾驶人id
     * @param resultCallback 返回数据
     */
    public void getDriverInformation(String driver_id, final ResultCallback resultCallback) {
        // driver_id is the only field. getDriverInformation, getDriverIDCardInformation,
        // getDriverDriverCardInformation and getDriverCertificateInformation have exactly this
        // shape and differ only in the endpoint path.
        Map<String, Object> map = new HashMap<>();
        map.put("driver_id", driver_id);
        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/team/driver/base?ucl_rsa_key=" + param;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 司机管理   查看车辆里面    查看司机负责车辆
     *
     * @param keyword
     * @param pg
     * @param driver_id
     * @param resultCallback
     */
    public void getCarList(String keyword, int pg, String driver_id, final ResultCallback resultCallback) {
        // Paging, keyword and driver_id go into one map. pg is sent as a number, while keyword and
        // driver_id stay strings; a null keyword is still put into the map, because HashMap
        // accepts null values.
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("pg", pg);
        map.put("driver_id", driver_id);

        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/team/driver/auto?ucl_rsa_key=" + param;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 司机管理   查看车辆里面    查看当前负责车辆下的司机和状态
     *
     * @param driver_id
     * @param auto_id
     * @param resultCallback
     */
    public void getAutoBinding(String driver_id, String auto_id, final ResultCallback resultCallback) {
        // Both ids together identify one driver and vehicle pair. They are sent as the strings the
        // caller passes, with no conversion.
        Map<String, Object> map = new HashMap<>();
        map.put("driver_id", driver_id);
        map.put("auto_id", auto_id);

        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/team/driver/autoBinding?ucl_rsa_key=" + param;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 司机管理   身份证信息
     *
     * @param driver_id      驾驶人id
     * @param resultCallback 返回数据
     */
    public void getDriverIDCardInformation(String driver_id, final ResultCallback resultCallback) {
        // Same single driver_id GET as getDriverInformation; only the endpoint differs.
        Map<String, Object> map = new HashMap<>();
        map.put("driver_id", driver_id);
        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/team/driver/IDCard?ucl_rsa_key=" + param;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 司机管理   驾驶证信息
     *
     * @param driver_id      驾驶人id
     * @param resultCallback 返回数据
     */
    public void getDriverDriverCardInformation(String driver_id, final ResultCallback resultCallback) {
        // Same single driver_id GET as getDriverInformation; only the endpoint differs.
        Map<String, Object> map = new HashMap<>();
        map.put("driver_id", driver_id);
        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/team/driver/DriverCard?ucl_rsa_key=" + param;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 司机管理   从业资格证信息
     *
     * @param driver_id      驾驶人id
     * @param resultCallback 返回数据
     */
    public void getDriverCertificateInformation(String driver_id, final ResultCallback resultCallback) {
        // Same single driver_id GET as getDriverInformation; only the endpoint differs.
        Map<String, Object> map = new HashMap<>();
        map.put("driver_id", driver_id);
        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/team/driver/Certificate?ucl_rsa_key=" + param;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 司机管理   保存身份证信息
     *
     * @param map            提交参数
     * @param resultCallback 返回数据
     */
    public void insertIdCard(Map map, final ResultCallback resultCallback) {
        // The caller builds the whole body, and this raw Map is handed to doPost unchanged. Its
        // keys must already match the names the server reads.
        OkHttpManager.getInstance().doPost("https://iapi.fleetapp.example/api/team/driver/editCard", map, resultCallback);
    }

    /**
     * 司机管理   保存驾驶证信息
     *
     * @param driverId               驾驶人id
     * @param licence_register_date  初次领证日期
     * @param licence_expired_date   有效期
     * @param licence_type           准驾车型
     * @param licence_num            驾驶证号
     * @param drivercard_front       驾驶证正面
     * @param drivercard_back        驾驶证反面
     * @param licence_archives_no    档案编号
     * @param licence_desc           备注
     * @param resultCallback         返回数据
     */
    public void insertDriverCard(String driverId, String licence_register_date, String licence_expired_date,
                                 String licence_type, String licence_num, String drivercard_front, String drivercard_back,
                                 String licence_archives_no, String licence_desc, final ResultCallback resultCallback) {
        // Every argument is put into the map even when it is null or empty, because HashMap
        // accepts null values, so no licence field is dropped at this point. Dates and image
        // references go out as whatever strings the caller supplies.
        Map<String, String> map = new HashMap<>();
        map.put("driver_id", driverId);
        map.put("licence_register_date", licence_register_date);
        map.put("licence_expired_date", licence_expired_date);
        map.put("licence_type", licence_type);
        map.put("licence_num", licence_num);
        map.put("drivercard_front", drivercard_front);
        map.put("drivercard_back", drivercard_back);
        map.put("licence_archives_no", licence_archives_no);
        map.put("licence_desc", licence_desc);
        OkHttpManager.getInstance().doPost("https://iapi.fleetapp.example/api/team/driver/editDriverCard", map, resultCallback);
    }

    /**
     * 司机管理   保存从业资格证信息
     *
     * @param driverId                  驾驶人id
     * @param certificate_firstday      初次领证日期
     * @param certificate_expired_date  有效期
     * @param certificate_department    发证机关
     * @param certificate_photo_front   资格证正面
     * @param certificate_photo_back    资格证反面
     * @param resultCallback            返回数据
     */
    public void insertDriverCyzgz(String driverId, String certificate_firstday, String certificate_expired_date,
                                  String certificate_department, String certificate_photo_front, String certificate_photo_back,
                                  final ResultCallback resultCallback) {
        // Same pattern as insertDriverCard, using the certificate fields and keyed by driver_id;
        // every argument is put into the map regardless of its value.
        Map<String, String> map = new HashMap<>();
        map.put("driver_id", driverId);
        map.put("certificate_firstday", certificate_firstday);
        map.put("certificate_expired_date", certificate_expired_date);
        map.put("certificate_department", certificate_department);
        map.put("certificate_photo_front", certificate_photo_front);
        map.put("certificate_photo_back", certificate_photo_back);
        OkHttpManager.getInstance().doPost("https://iapi.fleetapp.example/api/team/driver/editCertificate", map, resultCallback);
    }

    /**
     * 司机管理   查看车辆里面    车辆绑定线路
     *
     * @param auto_id
     * @param resultCallback
     */
    public void getLineBinding(String auto_id, String driver_group_id, final ResultCallback resultCallback) {
        // driver_group_id is sent next to auto_id, and both are placed in the JSON as plain
        // strings.
        Map<String, Object> map = new HashMap<>();
        map.put("auto_id", auto_id);
        map.put("driver_group_id", driver_group_id);
        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/team/auto/autoToLine?ucl_rsa_key=" + param;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 司机管理   查看车辆里面    覆盖关联司机
     *
     * @param driver_id
     * @param auto_id
     * @param resultCallback
     */
    public void getAutoDelDriver(String driver_id, String auto_id, final ResultCallback resultCallback) {
        // The signature takes driver_id first and auto_id second, while the map is filled in the
        // other order. Callers must keep the arguments in signature order, because both are plain
        // strings and the compiler cannot catch a swap.
        Map<String, Object> map = new HashMap<>();
        map.put("auto_id", auto_id);
        map.put("driver_id", driver_id);
        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/team/auto/autoDelDriver?ucl_rsa_key=" + param;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 司机管理   查看车辆里面    审核车辆订单列表
     *
     * @param pg
     * @param ps
     * @param resultCallback
     */
    public void getOrderAppyForDrivers(int pg, int ps, final ResultCallback resultCallback) {
        // Both paging values are ints and reach the JSON as numbers. For example, pg 1 with ps 10
        // gives "pg":1 and "ps":10, in whatever key order HashMap yields, before the transform.
        Map<String, Object> map = new HashMap<>();
        map.put("pg", pg);
        map.put("ps", ps);
        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/team/order/getAppyForDrivers?ucl_rsa_key=" + param;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 司机管理   查看车辆里面    审核车辆订单详情
     *
     * @param AppyForDriverId
     * @param resultCallback
     */
    public void getOrderAppyForDriversDetail(String AppyForDriverId, final ResultCallback resultCallback) {
        // The Java parameter AppyForDriverId is sent under the snake_case key appy_for_driver_id.
        Map<String, Object> map = new HashMap<>();
        map.put("appy_for_driver_id", AppyForDriverId);
        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/team/order/getAppyForDriverBase?ucl_rsa_key=" + param;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 司机管理   查看车辆里面    审核车辆订单    拒绝订单
     *
     * @param AppyForDriverId
     * @param refuse
     * @param resultCallback
     */
    public void getRefuseAppyForDriver(String AppyForDriverId, String refuse, final ResultCallback resultCallback) {
        // Here the id goes under the literal key AppyForDriverId and the refusal text under
        // remark. This call refuses an order but still uses GET, so the remark text travels inside
        // the encoded query value, and long text makes the URL longer.
        Map<String, Object> map = new HashMap<>();
        map.put("AppyForDriverId", AppyForDriverId);
        map.put("remark", refuse);
        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/team/order/refuseAppyForDriver?ucl_rsa_key=" + param;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 司机管理   查看车辆里面    审核车辆订单    已拒绝订单列表
     *
     * @param pg
     * @param ps
     * @param resultCallback
     */
    public void getOrderAppyForRefuseDrivers(int pg, int ps, final ResultCallback resultCallback) {
        // Same pg and ps paging shape as getOrderAppyForDrivers, sent to the refused-list
        // endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("pg", pg);
        map.put("ps", ps);
        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/team/order/getAppyForDriverRefuseList?ucl_rsa_key=" + param;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 订单   创建订单    预约订单   自主服务\推荐站点列表
     *
     * @param auto_id
     * @param order_type
     * @param resultCallback
     */
    public void getServerStations(String auto_id, String order_type, final ResultCallback resultCallback) {
        // The order_type argument is sent under the key type, not order_type.
        Map<String, Object> map = new HashMap<>();
        map.put("auto_id", auto_id);
        map.put("type", order_type);
        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/team/order/ServerStations?ucl_rsa_key=" + param;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 订单   创建订单    预约订单   维保项目列表
     *
     * @param service_id
     * @param auto_id
     * @param m_type
     * @param resultCallback
     */
    public void getMaintainProject(String service_id, String auto_id, String m_type, final ResultCallback resultCallback) {
        // All three strings are placed under their own names with no conversion or checks.
        Map<String, Object> map = new HashMap<>();
        map.put("service_id", service_id);
        map.put("auto_id", auto_id);
        map.put("m_type", m_type);
        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/team/order/MaintainProject?ucl_rsa_key=" + param;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 订单   创建订单    预约订单
     *
     * @param createOrderBean
     * @param content
     * @param createType
     * @param list
     * @param resultCallback
     */
    public void getCreateMaintainOrder(CreateOrderBean createOrderBean, String content, String createType,
                                       List<OrderMaintainProjectBean.ProjectOptionsBean.OptionBean> list, final ResultCallback resultCallback) {
        // Map<Object,Object> is needed because the values are mixed: scalars read from the bean
        // plus the infos list of RequestInfoBean objects. That mix is why doPostMapObject sends
        // this map rather than doPost. createOrderBean must be non-null, since every getter is
        // called on it.
        Map<Object, Object> map = new HashMap<>();
        map.put("maintain_mileage", createOrderBean.getMaintain_mileage());
        map.put("contact_name", createOrderBean.getContact_name());
        map.put("contact_tel", createOrderBean.getContact_tel());
        map.put("maintain_date", createOrderBean.getMaintain_date());
        map.put("auto_address", createOrderBean.getAuto_address());
        // The bean's meta value is sent under the key remark.
        map.put("remark", createOrderBean.getMeta());
        map.put("way_line", createOrderBean.getWay_line());
        map.put("auto_id", createOrderBean.getAuto_id());
        map.put("service_id", createOrderBean.getService_id());
        map.put("maintain_way", createOrderBean.getMaintain_way());
        map.put("driver_id", createOrderBean.getDriver_id());
        map.put("latitude", createOrderBean.getLatitude());
        map.put("longitude", createOrderBean.getLongitude());
        map.put("trailer_id", createOrderBean.getTrailer_id());
        // content comes from the caller, not from the bean. The info key is the one field this
        // method sends that getCreateMaintainProjectOrder does not.
        map.put("info", content);
        map.put("timeout_id", createOrderBean.getTimeout_id());
        map.put("second_service_id", createOrderBean.getSecond_service_id());

        // Turns each selected option into a new RequestInfoBean, one per element and in list
        // order. list must be non-null because list.size() is called on it. An empty list yields
        // an empty infos list, not a missing key.
        List<RequestInfoBean> requestInfoBeanList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            RequestInfoBean requestInfoBean = new RequestInfoBean();
            // Appending "" gives the string form of whatever getM_project_info_id returns. For
            // example, 12 becomes "12".
            requestInfoBean.setM_project_info_id(list.get(i).getM_project_info_id() + "");
            requestInfoBean.setPrice(list.get(i).getUnit_price());
            requestInfoBean.setPart_ascription(list.get(i).getPart_ascription());
            requestInfoBean.setWork_hour_cost(list.get(i).getWork_hour_cost());
            requestInfoBean.setNumber(list.get(i).getNumber());
            requestInfoBean.setOption_name(list.get(i).getOption_name());
            requestInfoBean.setParts_id(list.get(i).getParts_id());
            // part_source is set to "1" for every item, whatever the option itself holds.
            requestInfoBean.setPart_source("1");

            requestInfoBeanList.add(requestInfoBean);
        }
        map.put("infos", requestInfoBeanList);

        // TextUtils.isEmpty is true for both null and "", so app_for_driver_id is added only when
        // createType has at least one character. For example, createType "x" adds the key, while
        // null or "" leaves it out. createType's content is not read in any other way.
        if (!TextUtils.isEmpty(createType)) {
            map.put("app_for_driver_id", createOrderBean.getApp_for_driver_id());
        }

        // The finished map, including the nested infos list, is handed to doPostMapObject in one
        // call.
        OkHttpManager.getInstance().doPostMapObject("https://iapi.fleetapp.example/api/team/order/createMaintainOrder", map, resultCallback);
    }

    /**
     * 创建维保项目订单
     *
     * @param createOrderBean
     * @param list
     * @param createType
     * @param resultCallback
     */
    public void getCreateMaintainProjectOrder(CreateOrderBean createOrderBean, List<OrderMaintainProjectBean.ProjectOptionsBean.OptionBean> list, String createType, final ResultCallback resultCallback) {
        // Builds the same body as getCreateMaintainOrder, minus the info text and plus is_first
        // and payable_type from the bean. The same non-null rules apply to createOrderBean and
        // list.
        Map<Object, Object> map = new HashMap<>();
        map.put("maintain_mileage", createOrderBean.getMaintain_mileage());
        map.put("contact_name", createOrderBean.getContact_name());
        map.put("contact_tel", createOrderBean.getContact_tel());
        map.put("maintain_date", createOrderBean.getMaintain_date());
        map.put("auto_address", createOrderBean.getAuto_address());
        map.put("remark", createOrderBean.getMeta());
        map.put("way_line", createOrderBean.getWay_line());
        map.put("auto_id", createOrderBean.getAuto_id());
        map.put("service_id", createOrderBean.getService_id());
        map.put("maintain_way", createOrderBean.getMaintain_way());
        map.put("is_first", createOrderBean.getIs_first());
        map.put("driver_id", createOrderBean.getDriver_id());
        map.put("latitude", createOrderBean.getLatitude());
        map.put("longitude", createOrderBean.getLongitude());
        map.put("payable_type", createOrderBean.getPayable_type());
        map.put("trailer_id", createOrderBean.getTrailer_id());
        map.put("timeout_id", createOrderBean.getTimeout_id());
        map.put("second_service_id", createOrderBean.getSecond_service_id());

        // The same item conversion as in getCreateMaintainOrder. A change to the item fields has
        // to be made in both loops, or the two order types will send different item shapes.
        List<RequestInfoBean> requestInfoBeanList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            RequestInfoBean requestInfoBean = new RequestInfoBean();
            requestInfoBean.setM_project_info_id(list.get(i).getM_project_info_id() + "");
            requestInfoBean.setPrice(list.get(i).getUnit_price());
            requestInfoBean.setPart_ascription(list.get(i).getPart_ascription());
            requestInfoBean.setWork_hour_cost(list.get(i).getWork_hour_cost());
            requestInfoBean.setNumber(list.get(i).getNumber());
            requestInfoBean.setOption_name(list.get(i).getOption_name());
            requestInfoBean.setParts_id(list.get(i).getParts_id());
            requestInfoBean.setPart_source("1");

            requestInfoBeanList.add(requestInfoBean);
        }
        map.put("infos", requestInfoBeanList);

        // Same createType rule as in getCreateMaintainOrder: only a non-empty string adds
        // app_for_driver_id.
        if (!TextUtils.isEmpty(createType)) {
            map.put("app_for_driver_id", createOrderBean.getApp_for_driver_id());
        }

        OkHttpManager.getInstance().doPostMapObject("https://iapi.fleetapp.example/api/team/order/createMaintainProjectOrder", map, resultCallback);
    }

    /**
     * 订单模块  全部订单列表
     *
     * @param pg             页数
     * @param ps             每页数量
     * @param operate        查询状态
     * @param resultCallback
     */
    public void getAllOrderList(int pg, int ps, String operate, final ResultCallback resultCallback) {
        // operate is sent as a string next to the two numeric paging values.
        Map<String, Object> map = new HashMap<>();
        map.put("pg", pg);
        map.put("ps", ps);
        map.put("operate", operate);
        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/team/order/getAllOrderList?ucl_rsa_key=" + param;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 订单模块  订单详情
     *
     * @param order_id       订单id
     * @param resultCallback
     */
    public void getOrderBase(String order_id, final ResultCallback resultCallback) {
        // order_id alone selects the order detail.
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/team/order/getOrderBase?ucl_rsa_key=" + param;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 订单模块  订单详情   撤单
     *
     * @param order_id       订单Id
     * @param refuse_reason  取消理由
     * @param resultCallback
     */
    public void orderRecede(String order_id, String refuse_reason, final ResultCallback resultCallback) {
        // This state-changing call goes through doPost as a flat string map, and the cancel reason
        // is sent under remark.
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("remark", refuse_reason);
        OkHttpManager.getInstance().doPost("https://iapi.fleetapp.example/api/team/order/recede", map, resultCallback);
    }

    /**
     * 订单模块  订单详情    确认订单验收
     *
     * @param order_id                 订单Id
     * @param confirm_reason           验收备注
     * @param order_cost_id            费用Id
     * @param has_many_maintain_order_info        订单维修更换数据
     * @param resultCallback
     */
    public void orderConfirm(String order_id, String confirm_reason, String order_cost_id, List<RepairPartsDoneBean> has_many_maintain_order_info, final ResultCallback resultCallback) {
        // The repair list is placed in the map as given, without the per-item conversion the
        // create methods use. The caller's RepairPartsDoneBean objects are therefore what
        // doPostMapObject receives, and the nested value is why that method is used here.
        Map<Object, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("remark", confirm_reason);
        map.put("order_cost_id", order_cost_id);
        map.put("has_many_maintain_order_info", has_many_maintain_order_info);
        OkHttpManager.getInstance().doPostMapObject("https://iapi.fleetapp.example/api/team/order/confirm", map, resultCallback);
    }

    /**
     * 订单模块  订单详情    关闭订单
     *
     * @param order_id       订单id
     * @param resultCallback
     */
    public void orderClose(String order_id, final ResultCallback resultCallback) {
        // Only order_id is sent. doPostMapObject is used even though the single value is a plain
        // string.
        Map<Object, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        OkHttpManager.getInstance().doPostMapObject("https://iapi.fleetapp.example/api/team/order/close", map, resultCallback);
    }

    /**
     * 订单模块  订单详情    再次预约
     *
     * @param order_id           订单id
     * @param service_id         商店id
     * @param maintain_mileage   行车里程
     * @param maintain_way       服务方式
     * @param maintain_date      预约日期
     * @param longitude          经度
     * @param latitude           纬度
     * @param auto_address       预约地点
     * @param meta               预约描述
     * @param second_service_id  第二级代联商店ID
     * @param resultCallback
     */
    public void orderService(String order_id, String service_id, String maintain_mileage, String maintain_way,
                             String maintain_date, String longitude, String latitude, String auto_address, String meta,
                             String second_service_id, final ResultCallback resultCallback) {
        // Every argument is sent under its own name except meta, which goes under remark. The
        // location goes as separate longitude and latitude strings.
        Map<Object, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("service_id", service_id);
        map.put("maintain_mileage", maintain_mileage);
        map.put("maintain_way", maintain_way);
        map.put("maintain_date", maintain_date);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("auto_address", auto_address);
        map.put("remark", meta);
        map.put("second_service_id", second_service_id);

        OkHttpManager.getInstance().doPostMapObject("https://iapi.fleetapp.example/api/team/order/service", map, resultCallback);
    }

    /**
     * 订单模块  订单详情    订单操作记录   订单日志下面
     *
     * @param order_id
     * @param resultCallback
     */
    public void getOrderOperationLog(String order_id, final ResultCallback resultCallback) {
        // Same single order_id GET as getOrderBase, sent to the operation-log endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/team/order/logs?ucl_rsa_key=" + param;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 订单模块  筛选条件   订单状态
     *
     * @param resultCallback
     */
    public void getOrderStatusTree(final ResultCallback resultCallback) {
        // With no arguments, no ucl_rsa_key value is built and no encoding can fail, so the fixed
        // URL is requested as it is. getOrderServiceTree and getOrderCompanyTree have the same
        // form.
        OkHttpManager.getInstance().doGet("https://iapi.fleetapp.example/api/team/order/statusTree", resultCallback);
    }

    /**
     * 订单模块  筛选条件   订单服务
     *
     * @param resultCallback
     */
    public void getOrderServiceTree(final ResultCallback resultCallback) {
        // Same parameterless GET as getOrderStatusTree.
        OkHttpManager.getInstance().doGet("https://iapi.fleetapp.example/api/team/order/serviceTree", resultCallback);
    }

    /**
     * 订单模块  筛选条件   订单公司
     *
     * @param resultCallback
     */
    public void getOrderCompanyTree(final ResultCallback resultCallback) {
        // Same parameterless GET as getOrderStatusTree.
        OkHttpManager.getInstance().doGet("https://iapi.fleetapp.example/api/team/order/companyTree", resultCallback);
    }

    /**
     * 订单模块 查询订单
     *
     * @param page                页数
     * @param ps                  每页数量
     * @param auto_number         车牌号
     * @param company_id          服务商id
     * @param payable_type        费用分摊类型
     * @param service_id          一级代联商店
     * @param second_service_id   二级代联商店
     * @param status              订单状态
     * @param order_type          服务方式
     * @param reserve_at_start    预约开始日期
     * @param reserve_at_end      预约结束日期
     * @param resultCallback
     */
    public void getQueryOrderList(int page, int ps, String auto_number, String company_id, String payable_type, String service_id,
                                  String second_service_id, String order_number, String status, String order_type, String reserve_at_start, String reserve_at_end, final ResultCallback resultCallback) {

        // The Java parameter page is sent as pg and order_type as type. All twelve fields are put
        // into the map even when null or empty, so the caller controls filtering only through the
        // values it passes.
        Map<String, Object> map = new HashMap<>();
        map.put("pg", page);
        map.put("ps", ps);
        map.put("auto_number", auto_number);
        map.put("company_id", company_id);
        map.put("payable_type", payable_type);
        map.put("service_id", service_id);
        map.put("second_service_id", second_service_id);
        map.put("order_number", order_number);
        map.put("status", status);
        map.put("type", order_type);
        map.put("reserve_at_start", reserve_at_start);
        map.put("reserve_at_end", reserve_at_end);
        // All twelve filters share one transformed and percent-encoded query value, so the URL
        // grows with the length of every filter string.
        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/team/orders?ucl_rsa_key=" + param;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }

    }

    /**
     * 共享车队  挂车信息
     *
     * @param pg             当前页数
     * @param keyword        查询条件车牌号码
     * @param auto_id        车辆ID
     * @param resultCallback 返回数据
     */
    public void getTrailer(int pg, String keyword, String auto_id, final ResultCallback resultCallback) {
        // Paged trailer lookup: pg goes as a number, while keyword and auto_id stay strings.
        Map<String, Object> map = new HashMap<>();
        map.put("pg", pg);
        map.put("keyword", keyword);
        map.put("auto_id", auto_id);
        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/team/trailer?ucl_rsa_key=" + param;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 共享车队  车辆订单里面车辆   车辆信息
     *
     * @param auto_id        车辆ID
     * @param resultCallback 返回数据
     */
    public void getCarDetail(String auto_id, final ResultCallback resultCallback) {
        // Single-key GET on auto_id, with the same chain as getViolation.
        Map<String, Object> map = new HashMap<>();
        map.put("auto_id", auto_id);
        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/team/auto/autoBase?ucl_rsa_key=" + param;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 共享车队  保存车辆行驶证信息
     *
     * @param map            提交参数（auto_id及license_*）
     * @param resultCallback 返回数据
     */
    public void editAutoLicense(Map<String, String> map, final ResultCallback resultCallback) {
        // Like insertIdCard, the caller's map is posted unchanged, so the caller is responsible
        // for the key names.
        OkHttpManager.getInstance().doPost("https://iapi.fleetapp.example/api/team/auto/editLicense", map, resultCallback);
    }

    /**
     * 共享车队  车辆线路列表
     *
     * @param keyword        车牌号
     * @param pg             页数
     * @param ps             每页数量
     * @param resultCallback 返回数据
     */
    public void getAutoLine(String keyword, int pg, int ps, final ResultCallback resultCallback) {
        // keyword plus two numeric paging values, sent through the standard GET chain.
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("pg", pg);
        map.put("ps", ps);

        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/team/auto/autoLine?ucl_rsa_key=" + param;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 获取订单列表应付账款的费用种类
     *
     * @param payable_type
     * @param resultCallback
     */
    public void getOrderCostTree(String payable_type, final ResultCallback resultCallback) {
        // The single string key payable_type is the only input to the cost-kind query.
        Map<String, Object> map = new HashMap<>();
        map.put("payable_type", payable_type);
        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/team/order/costTree?ucl_rsa_key=" + param;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 维修确认页面查询配件
     *
     * @param name
     * @param pg
     * @param resultCallback
     */
    public void getSelfPart(String name, int pg, final ResultCallback resultCallback) {
        // Paged parts search: name is a string and pg goes as a number.
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("pg", pg);
        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/team/order/selfParts?ucl_rsa_key=" + param;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 获取公司列表
     * @param name
     * @param pg
     * @param resultCallback
     */
    public void getCompanyList(String name, int pg, final ResultCallback resultCallback) {
        // Same name and page shape as getSelfPart, sent to the company-list endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("pg", pg);
        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/system/companys?ucl_rsa_key=" + param;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 获取地区列表
     * @param parent_id
     * @param level
     * @param resultCallback
     */
    public void getCompanyArea(String parent_id, String level, final ResultCallback resultCallback) {
        // Both values are placed in the JSON as strings, even when they hold digits.
        Map<String, Object> map = new HashMap<>();
        map.put("parent_id", parent_id);
        map.put("level", level);
        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/system/company/area?ucl_rsa_key=" + param;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 编辑商户详情
     *
     * @param company_id            商户ID
     * @param name                  商户名称
     * @param type                  商户类型
     * @param contact_name          负责人
     * @param contact_tel           联系电话
     * @param province_id           省份id
     * @param city_id               城市id
     * @param district_id           地区id
     * @param address               详细地址
     * @param lat                   纬度
     * @param lng                   经度
     * @param manage_status         经营状态
     * @param business_license      营业执照
     * @param road_license          道路运输许可证
     * @param deposit               保证金
     * @param qualification         资质
     * @param repair_brand          维修品牌
     * @param tax_number            税号
     * @param nature                公司性质
     * @param describe              公司简介
     * @param v                     第几次编辑信息
     * @param resultCallback        返回数据
     */
    public void updateCompany(String company_id, String name, String type, String contact_name, String contact_tel, String province_id, String city_id, String district_id, String address, String lat, String lng, String manage_status, String business_license,
                              String road_license, String deposit, String qualification, String repair_brand, String tax_number, String nature, String describe, String v, final ResultCallback resultCallback) {
        // All twenty-one values, including company_id and the edit counter v, go into a
        // Map<String,String> for doPost. None is checked or dropped here, so empty strings and
        // nulls reach doPost as they are.
        Map<String, String> map = new HashMap<>();
        map.put("company_id", company_id);
        map.put("name", name);
        map.put("type", type);
        map.put("contact_name", contact_name);
        map.put("contact_tel", contact_tel);
        map.put("province_id", province_id);
        map.put("city_id", city_id);
        map.put("district_id", district_id);
        map.put("address", address);
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("manage_status", manage_status);
        map.put("business_license", business_license);
        map.put("road_license", road_license);
        map.put("deposit", deposit);
        map.put("qualification", qualification);
        map.put("repair_brand", repair_brand);
        map.put("tax_number", tax_number);
        map.put("nature", nature);
        map.put("describe", describe);
        map.put("v", v);
        OkHttpManager.getInstance().doPost("https://iapi.fleetapp.example/api/system/company/update", map, resultCallback);
    }

    /**
     * 新增商户信息
     *
     * @param name                  商户名称
     * @param type                  商户类型
     * @param contact_name          负责人
     * @param contact_tel           联系电话
     * @param province_id           省份id
     * @param city_id               城市id
     * @param district_id           地区id
     * @param address               详细地址
     * @param lat                   纬度
     * @param lng                   经度
     * @param manage_status         经营状态
     * @param business_license      营业执照
     * @param road_license          道路运输许可证
     * @param deposit               保证金
     * @param qualification         资质
     * @param repair_brand          维修品牌
     * @param tax_number            税号
     * @param nature                公司性质
     * @param describe              公司简介
     * @param v                     第几次编辑信息
     * @param resultCallback        返回数据
     */
    public void addCompany(String name, String type, String contact_name, String contact_tel, String province_id, String city_id, String district_id, String address, String lat, String lng, String manage_status, String business_license,
                           String road_license, String deposit, String qualification, String repair_brand, String tax_number, String nature, String describe, String v, final ResultCallback resultCallback) {
        // The same twenty fields as updateCompany without company_id, posted to the store
        // endpoint. v is passed through exactly as the caller gives it.
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("type", type);
        map.put("contact_name", contact_name);
        map.put("contact_tel", contact_tel);
        map.put("province_id", province_id);
        map.put("city_id", city_id);
        map.put("district_id", district_id);
        map.put("address", address);
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("manage_status", manage_status);
        map.put("business_license", business_license);
        map.put("road_license", road_license);
        map.put("deposit", deposit);
        map.put("qualification", qualification);
        map.put("repair_brand", repair_brand);
        map.put("tax_number", tax_number);
        map.put("nature", nature);
        map.put("describe", describe);
        map.put("v", v);
        OkHttpManager.getInstance().doPost("https://iapi.fleetapp.example/api/system/company/store", map, resultCallback);
    }
    /**
     * 获取服务站点
     *
     * @param longitude
     * @param latitude
     * @param resultCallback
     */
    public void getServiceList(String longitude, String latitude, final ResultCallback resultCallback) {
        // The coordinates are sent as strings under longitude and latitude, with no parsing or
        // range check.
        Map<String, Object> map = new HashMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/system/company/services?ucl_rsa_key=" + param;
            // Logs the complete request URL, including the encoded ucl_rsa_key value. This happens
            // only after encoding succeeds, so a failed encoding logs nothing.
            MyLogUtils.info("获取url：" + url);
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 维保站获取二级代联商店
     * @param company_id
     * @param keyword
     * @param pg
     * @param ps
     * @param resultCallback
     */
    public void getSecondServices(String company_id, String keyword, int pg, int ps, final ResultCallback resultCallback) {
        // company_id and keyword narrow the second-level list, while pg and ps page it and are
        // sent as numbers.
        Map<String, Object> map = new HashMap<>();
        map.put("company_id", company_id);
        map.put("keyword", keyword);
        map.put("pg", pg);
        map.put("ps", ps);
        String param = RSAUtil.getJmResult(GsonUtils.bean2Json(map));
        try {
            param = URLEncoder.encode(param, "utf-8");
            String url = "https://iapi.fleetapp.example/api/team/order/secondServices?ucl_rsa_key=" + param;
            OkHttpManager.getInstance().doGet(url, resultCallback);
        } catch (Exception e) {
        }
    }
}
