/*
 * Defines, as static string constants, the web addresses of the server routes used by the app,
 * plus an image base, an endpoint host and a bucket name. Nearly every route is built by joining
 * BASE_URL with a path, so all of them share one scheme and host. The paths fall into role groups
 * by prefix: /api/auth, /api/driver, /api/team, /api/service and /api/system. Each field is a
 * static final String set from a constant expression, so Java inlines its value into the classes
 * that read it, and those classes must be recompiled after any value here changes. Nothing here
 * holds state or needs calls in any order.
 */
package com.melsaza.http;

/**
 * Has only static constants and no methods, so nothing needs an instance.
 */
public class DriverUrl {
    /**
     * Ends with a slash, unlike BASE_URL, so a path joined to it must not start with one, or the
     * result has a double slash.
     */
    public static final String BASE_IAMGE_URL = "https://img.fleetapp.example/";

    /**
     * Same host as BASE_URL but with the plain http scheme; every route below joins BASE_URL, so
     * changing this value moves none of them.
     */
    public static final String BASE_HTTP_URL = "http://api.fleetapp.example";//正式
    /**
     * Has no trailing slash, and every path joined to it starts with "/". For example, joining
     * "/api/auth/login" gives host plus /api/auth/login; a slash added here would double it in
     * every route.
     */
    public static final String BASE_URL = "https://api.fleetapp.example";

    /**
     * A bare host with no scheme or path, so any code that builds an address from it must add the
     * scheme itself.
     */
    public static final String endPoint= "obs.cn-east-2.myhuaweicloud.com";//终端节点

    /**
     * A plain name rather than an address, and independent of BASE_URL and the endpoint host
     * above.
     */
    public static final String bucketName= "iapi";

    //修改密码
    public static final String CHANGE_PASSWORD = BASE_URL + "/api/auth/update";
    //检测版本更新
    public static final String CHECK_VERSION_URL = BASE_URL + "/api/auth/checkVersion";
    //登录
    public static final String LOGIN_URL = BASE_URL + "/api/auth/login";
    //登出
    public static final String LOGOUT_URL = BASE_URL + "/api/auth/logout";
    //切换账号接口
    public static final String SWITCH_URL = BASE_URL + "/api/auth/switch";
    //获取用户个人基础信息
    public static final String USER_URL = BASE_URL + "/api/driver/driver/getBase";
    //个人信息录入
    public static final String READONLY_URL = BASE_URL + "/api/driver/driver/readOnly";
    //证件录入（身份证、驾驶证）
    public static final String ID_CARD_URL = BASE_URL + "/api/driver/driver/card";
    //证件信息展示
    public static final String ID_CARD_INFO_URL = BASE_URL + "/api/driver/driver/getCard";
    //驾驶证信息录入
    public static final String DRIVER_CARD_URL = BASE_URL + "/api/driver/driver/driverCard";
    //驾驶证信息展示
    public static final String DRIVER_INFO_URL = BASE_URL + "/api/driver/driver/getDriverCard";
    //查看资格证书信息
    public static final String CYZG_INFO_URL = BASE_URL + "/api/driver/driver/getCertificate";
    //资格证书录入
    public static final String CERTIFICATE_URL = BASE_URL + "/api/driver/driver/certificate";
    //违章录入
    public static final String ILLEGAL_URL = BASE_URL + "/api/driver/driver/violation";
    //薪资列表
    public static final String SALARY_URL = BASE_URL + "/api/driver/driver/salarys";
    //薪资详情
    public static final String SALARY_DETAIL_URL = BASE_URL + "/api/driver/driver/salary";
    //绑定 司机车辆
    public static final String BIND_URL = BASE_URL + "/api/auth/bind";
    //解绑
    public static final String UNBIND_URL = BASE_URL + "/api/auth/unbind";
    //更新绑定状态
    public static final String USERS_URL = BASE_URL + "/api/auth/users";
    //添加费用
    public static final String INSERT_COST_URL = BASE_URL + "/api/driver/waybillCost/insert";
    //费用列表
    public static final String GEY_COST_LIST_URL = BASE_URL + "/api/driver/waybillCost/list";
    //获取所有费用类型
    public static final String GET_COST_ALL_TYPE = BASE_URL + "/api/driver/costConfig";
    //费用全部提交
    public static final String ALL_COST_SUBMIT = BASE_URL + "/api/driver/waybillCost/save";
    //获取首页的banner列表
    public static final String BANNER_LIST_URL = BASE_URL + "/api/banner";
    //添加交接班头部信息
    public static final String ADD_HAND_OVER_URL = BASE_URL + "/api/driver/handOver/addHandOver";
    //获取交接班对应的信息
    public static final String HAND_OVER_URL = BASE_URL + "/api/driver/handOver/HandOver";
    //修改状态
    public static final String APPY_FOR_DRIVER = BASE_URL + "/api/driver/driver/AppyForDriver";
    //待处理
    public static final String APP_CHECK_DRIVER = BASE_URL + "/api/driver/driver/AppyForDriverlist";
    //已拒绝
    public static final String APP_REFUSED_DRIVER = BASE_URL + "/api/driver/driver/AppyForDriverRefuseList";
    //添加司机
    public static final String ADD_FOR_DRIVER = BASE_URL + "/api/driver/driver/addAppyForDriver";
    //待审核
    public static final String APP_CHECK_DRIVER_FIRST = BASE_URL + "/api/driver/driver/AppyForDriverFirst";
    //待审核基本信息
    public static final String APPY_CHECK_DRIVER_DETAIL = BASE_URL + "/api/driver/driver/AppyForDriverBase";

    //轮胎
    public static final String DRIVER_TYRES = BASE_URL + "/api/driver/tyres";

    /**
     * DRIVER_TRAILER and TEAM_TRAILER further down end in the same /trailer segment and differ
     * only in role prefix, so pick the prefix that fits the logged-in role.
     */
    public static final String DRIVER_TRAILER = BASE_URL + "/api/driver/trailer";//实体车辆
    /**
     * The first two binding routes sit under /api/team/driver, but the delete route sits under
     * /api/team/auto; each path must match the server exactly.
     */
    public static final String AUTO_LIST_BIND = BASE_URL+"/api/team/driver/auto";//车辆绑定关系  分页
    public static final String AUTO_BIND = BASE_URL+"/api/team/driver/autoBinding";//车辆绑定关系  更新日期
    public static final String AUTO_DEL_DRIVER = BASE_URL+"/api/team/auto/autoDelDriver";//车辆绑定关系 删除

    /**
     * URI paths are case-sensitive, so mixed casing such as IDCard and DriverCard in this group
     * must stay as written.
     */
    public static final String DRIVER_VIA = BASE_URL+"/api/team/driver/readonly";//【司机】查看
    public static final String DRIVER_INFORMATION = BASE_URL+"/api/team/driver/base";//【司机】基本信息
    public static final String DRIVER_ID_CARD = BASE_URL+"/api/team/driver/IDCard";//【司机】身份证信息
    public static final String DRIVER_CARD = BASE_URL+"/api/team/driver/DriverCard";//【司机】驾驶证信息
    public static final String DRIVER_CERTIFICATE = BASE_URL+"/api/team/driver/Certificate";//【司机】资格证信息

    public static final String DRIVER_INSERT_IDCARD = BASE_URL+"/api/team/driver/editCard";//编辑身份证信息
    public static final String DRIVER_INSERT_DRIVER_CARD = BASE_URL+"/api/team/driver/editDriverCard";//编辑驾驶证信息
    public static final String DRIVER_INSERT_DRIVER_CERTIFICATE = BASE_URL+"/api/team/driver/editCertificate";//编辑资格证信息
    /**
     * This bare collection path is also the prefix of every /api/team/driver/... route; the paging
     * and team-id search terms are added by the caller.
     */
    public static final String DRIVER_LIST = BASE_URL+"/api/team/driver";//司机列表 分页 搜索用车队id
    public static final String DRIVER_AUTO_URL = BASE_URL+"/api/driver/driver/auto";//获取车辆信息
    public static final String CAR_LIST = BASE_URL+"/api/team/auto";//车辆列表 分页 搜索用车队id
    public static final String CAR_DETAIL = BASE_URL+"/api/team/auto/autoBase";//车辆基本信息
    public static final String CAR_LINE = BASE_URL+"/api/team/auto/autoLine";//车辆日志信息
    public static final String LINE_BIND = BASE_URL+"/api/team/auto/autoToLine";//车辆绑定线路
    public static final String VIOLATION = BASE_URL+"/api/team/auto/violation";//违章信息
    /**
     * Uses plural "orders" for the list, while the single-order actions below use singular
     * "order"; the two spellings are separate routes.
     */
    public static final String TEAM_ORDER = BASE_URL+"/api/team/orders";//订单 派单 订单列表 我的构单 搜索用车队id
    public static final String TEAM_ORDER_COMPANY_TREE = BASE_URL+"/api/team/order/companyTree";//修理厂列表
    /**
     * Ends in "service", while TEAM_ORDER_SERVICE_TREE ends in "serviceTree"; they are two
     * separate routes.
     */
    public static final String TEAM_ORDER_SERVICE = BASE_URL+"/api/team/order/service";//获取服务
    public static final String TEAM_ORDER_STATUS_TREE = BASE_URL+"/api/team/order/statusTree";//站点跟进
    public static final String TEAM_ORDER_CLOSE = BASE_URL+"/api/team/order/close";//关闭订单
    public static final String TEAM_ORDER_CONFIRM = BASE_URL+"/api/team/order/confirm";//确认订单
    public static final String TEAM_ORDER_COST_TREE = BASE_URL+"/api/team/order/costTree";//订单费用
    public static final String TEAM_ORDER_RECEDE = BASE_URL+"/api/team/order/recede";//撤回申请
    public static final String TEAM_ORDER_SERVICE_TREE = BASE_URL+"/api/team/order/serviceTree";//服务 费用 数据最新列表
    public static final String TEAM_ORDER_OPERATION_LOG = BASE_URL+"/api/team/order/logs";//操作日志
    public static final String TEAM_ORDER_BASE = BASE_URL+"/api/team/order/getOrderBase";//派单基础

    public static final String TEAM_TRAILER = BASE_URL+"/api/team/trailer";//实体车辆

    /**
     * The second-order service lookup for the team role; the service-role counterpart is
     * STATION_SECOND_GET_ALL_ORDER_LIST.
     */
    public static final String TEAM_SECOND_SERVICES = BASE_URL+"/api/team/order/secondServices";//二次订单 获取服务

    //挂车和智能工具关系新增
    public static final String DRIVER_AUTO_TOOL_DRIVER = BASE_URL+"/api/driver/autoToolDriver";
    //挂车和智能工具关系查询某辆车
    public static final String DRIVER_AUTO_TOOL_DRIVERS = BASE_URL+"/api/driver/autoToolDrivers";

    //智能工具
    public static final String DRIVER_AUTO_TOOL = BASE_URL+"/api/driver/autoTool";
    /**
     * This show route hangs off the singular autoToolDriver path, not the plural autoToolDrivers
     * query path.
     */
    public static final String DRIVER_AUTO_TOOL_DRIVER_SHOW = BASE_URL+"/api/driver/autoToolDriver/show";

    //实体车辆和智能工具关系新增
    public static final String DRIVER_TRAILER_TOOL_DRIVER = BASE_URL+"/api/driver/trailerToolDriver";
    //实体车辆和智能工具关系查询某辆车
    public static final String DRIVER_TRAILER_TOOL_DRIVERS = BASE_URL+"/api/driver/trailerToolDrivers";
    /**
     * Built the same way as the auto tool group: the show route extends the singular
     * trailerToolDriver path.
     */
    public static final String DRIVER_TRAILER_TOOL_DRIVER_SHOW = BASE_URL+"/api/driver/trailerToolDriver/show";

    /**
     * getOrderBase appears three times, under the driver, team and service prefixes (see
     * TEAM_ORDER_BASE and STATION_GET_ORDER_BASE); only the role prefix tells them apart.
     */
    public static final String DRIVER_ORDER_BASE = BASE_URL+"/api/driver/order/getOrderBase";//派单基础
    public static final String DRIVER_ORDER_IMG_LIST = BASE_URL+"/api/driver/order/orderImgList";//添加运单详情图片列表
    public static final String DRIVER_ORDER_IMG = BASE_URL+"/api/driver/order/orderImg";//添加运单详情图片

    /**
     * getAllOrderList likewise has driver, team and service versions that differ only in prefix.
     */
    public static final String DRIVER_ORDER_ALL_ORDER_LIST = BASE_URL+"/api/driver/order/getAllOrderList";//运单列表


    //修理厂
    public static final String ORDER_SERVER_STATION = BASE_URL+"/api/team/order/ServerStations";//所有访问用户可见和加盟了的修理厂
    /**
     * Like ORDER_SERVER_STATION above, this ORDER_ group lives under /api/team/order, not under
     * the /api/service prefix that the STATION_ group below uses.
     */
    public static final String ORDER_MAINTAIN_PROJECT = BASE_URL+"/api/team/order/MaintainProject";//某个站选中的保养项目
    public static final String ORDER_SELF_PART = BASE_URL+"/api/team/order/selfParts";//某个站能做的并且在保养项目里面装的选自配件和下配件
    public static final String ORDER_CREATE_MAINTAIN_PROJECT_ORDER = BASE_URL+"/api/team/order/createMaintainProjectOrder";//保养项目的配件下单。
    public static final String ORDER_CREATE_MAINTAIN_ORDER = BASE_URL+"/api/team/order/createMaintainOrder";//常规配件的下单。
    public static final String ORDER_APPY_FOR_DRIVERS = BASE_URL+"/api/team/order/getAppyForDrivers";//应选司机列表
    public static final String ORDER_APPY_FOR_DRIVERS_BASE = BASE_URL+"/api/team/order/getAppyForDriverBase";//应选司机列表基本信息
    public static final String ORDER_REFUSE_APPY_FOR_DRIVER = BASE_URL+"/api/team/order/refuseAppyForDriver";//应选司机拒绝接单
    public static final String ORDER_APPY_FOR_DRIVERS_REFUSE = BASE_URL+"/api/team/order/getAppyForDriverRefuseList";//拒绝应选列表
    public static final String ORDER_ALL_ORDER_LIST = BASE_URL+"/api/team/order/getAllOrderList";//修理厂的订单列表




    //修理厂
    public static final String STATION_ORDER = BASE_URL+"/api/service/orders";//修理厂订单 搜索用自己的id
    /**
     * From here the STATION_ constants use the /api/service prefix.
     */
    public static final String STATION_ORDER_COMPANY_TREE = BASE_URL+"/api/service/order/companyTree";//订单 关联维护
    public static final String STATION_ORDER_SERVICE_TREE = BASE_URL+"/api/service/order/serviceTree";//获取服务 项目 配件
    public static final String STATION_ORDER_STATUS_TREE = BASE_URL+"/api/service/order/statusTree";//订单 服务 费用 状态
    public static final String STATION_ORDER_VPPS = BASE_URL+"/api/service/vpps";//通过VIN匹配车辆
    public static final String STATION_TECHNICIAN = BASE_URL+"/api/service/technician";//施工人员列表
    public static final String STATION_GET_ORDER_BASE = BASE_URL+"/api/service/order/getOrderBase";//施工单基础信息
    public static final String STATION_GET_ALL_ORDER_LIST = BASE_URL+"/api/service/order/getAllOrderList";//施工单数据列表
    public static final String STATION_GET_TECHNICIAN = BASE_URL+"/api/service/company/technicians";//团队下的所有相应的施工人员 根据用户人员id 查询
    /**
     * The path is the bare /api/service/order base, which is also the prefix of every
     * /api/service/order/... route in this group.
     */
    public static final String STATION_TECHNICIAN_GET_ALL_ORDER_LIST = BASE_URL+"/api/service/order";//某个人员的数据列表
    /**
     * The parts routes below (store, show, update, destroy) extend this same /api/service/parts
     * path.
     */
    public static final String STATION_GET_REPAIR_PARTS = BASE_URL+"/api/service/parts";//维修配件计划
    public static final String STATION_GET_ORDER_ASSIGN = BASE_URL+"/api/service/order/assign";//派单 施工人
    public static final String STATION_GET_ORDER_CONFIRM = BASE_URL+"/api/service/order/confirm";//接单 确认接单
    public static final String STATION_GET_ORDER_SEND = BASE_URL+"/api/service/order/send";//发车 车辆离开车间时间
    public static final String STATION_GET_ORDER_DONE = BASE_URL+"/api/service/order/done";//完工 配件领出清洗，设备字段，结束维保时间，出厂时间，出厂日志
    /**
     * The refusal reason goes in the request body, not in the path.
     */
    public static final String STATION_GET_ORDER_REFUSE = BASE_URL+"/api/service/order/refuse";//拒绝 orderid json{des：拒绝原因}  描述 des 格式 {des：xxx}
    public static final String STATION_GET_ORDER_RECEDE = BASE_URL+"/api/service/order/recede";//撤回
    public static final String STATION_PARTS_STORE = BASE_URL+"/api/service/parts/store";//维修配件计划基本
    public static final String STATION_PARTS_SHOW = BASE_URL+"/api/service/parts/show";//维修配件计划基本基本信息
    public static final String STATION_PARTS_UPDATE = BASE_URL+"/api/service/parts/update";//维修配件计划基本基本信息更新
    public static final String STATION_PARTS_DELETE = BASE_URL+"/api/service/parts/destroy";//维修配件计划基本基本信息删除
    /**
     * These technician routes extend the same path as STATION_TECHNICIAN, which serves the list.
     */
    public static final String STATION_TECHNICIAN_STORE = BASE_URL+"/api/service/technician/store";//新增
    public static final String STATION_TECHNICIAN_SHOW = BASE_URL+"/api/service/technician/show";//基本信息
    public static final String STATION_TECHNICIAN_UPDATE = BASE_URL+"/api/service/technician/update";//修改
    public static final String STATION_SECOND_GET_ALL_ORDER_LIST= BASE_URL+"/api/service/order/services";//二次订单 获取服务

    /**
     * Brand data comes from the service prefix, not the team prefix.
     */
    public static final String STATION_AUTO_BRANDS= BASE_URL+"/api/service/autoBrands";//品牌


    //企业设置信息
    public static final String SYSTEM_COMPANY = BASE_URL+"/api/system/companys";//新增
    /**
     * Area and service content are separate lookups under the company path.
     */
    public static final String SYSTEM_COMPANY_AREA = BASE_URL+"/api/system/company/area";//服务 区域
    public static final String SYSTEM_COMPANY_SERVICES = BASE_URL+"/api/system/company/services";//服务 内容
    public static final String SYSTEM_COMPANY_STORE = BASE_URL+"/api/system/company/store";//新增
    public static final String SYSTEM_COMPANY_UPDATE = BASE_URL+"/api/system/company/update";//修改

}
