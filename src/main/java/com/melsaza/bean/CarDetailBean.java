/*
 * Holds the full detail of one car in four parts: a basic-information block, a license block, a
 * list of current drivers and a list of maintenance records. Each part is a nested class declared
 * here. Every getter and setter stores and returns the reference as given, with no checks, copying
 * or derived values. The nested classes are inner (non-static) classes, so creating one with new
 * needs an existing CarDetailBean instance, as in outer.new LicenseBean(). The license fields
 * appear both in the basic-information block and in the separate license block, and nothing here
 * keeps the two copies in step.
 */
package com.melsaza.bean;

import java.util.List;

public class CarDetailBean {
    /**
     * Basic car information; null until setBase is called, and getBase then returns null as it is.
     */
    private CarbasicInformationBean base;
    /**
     * Holds the list handed to setDrivers; getDrivers returns that same list, so changes a caller
     * makes to it show up in this bean.
     */
    private List<CurrentDriverBean> drivers;
    private LicenseBean license;
    /**
     * The field and its accessors keep the snake_case name maintain_orders, so callers use
     * getMaintain_orders and setMaintain_orders.
     */
    private List<MaintenanceRecordBean> maintain_orders;

    public LicenseBean getLicense() {
        return license;
    }

    public void setLicense(LicenseBean license) {
        this.license = license;
    }

    public CarbasicInformationBean getBase() {
        return base;
    }

    public void setBase(CarbasicInformationBean base) {
        this.base = base;
    }

    public List<CurrentDriverBean> getDrivers() {
        return drivers;
    }

    public void setDrivers(List<CurrentDriverBean> drivers) {
        this.drivers = drivers;
    }

    /**
     * Returns the stored list itself, not a copy; null until a list is set.
     */
    public List<MaintenanceRecordBean> getMaintain_orders() {
        return maintain_orders;
    }

    public void setMaintain_orders(List<MaintenanceRecordBean> maintain_orders) {
        this.maintain_orders = maintain_orders;
    }

    /**
     * One driver attached to the car; all five values are strings held exactly as set, including
     * date and is_operate, and none is parsed in this class.
     */
    public class CurrentDriverBean {

        private String date;

        /**
         * driver_id is a string, unlike the long auto_id in CarbasicInformationBean, so the two
         * ids are stored and compared in different ways.
         */
        private String driver_id;

        private String driver_name;

        private String is_operate;

        private String mobile;

        public String getDriver_id() {
            return driver_id;
        }

        public void setDriver_id(String driver_id) {
            this.driver_id = driver_id;
        }

        public String getIs_operate() {
            return is_operate;
        }

        public void setIs_operate(String is_operate) {
            this.is_operate = is_operate;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public void setDriver_name(String driver_name) {
            this.driver_name = driver_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

    /**
     * One maintenance record; every value is a string, so sorting by create_time or reading it as
     * a date is left to the caller.
     */
    public class MaintenanceRecordBean {

        /**
         * Creation time as raw text; null until setCreate_time is called.
         */
        private String create_time;

        private String order_id;
        private String service_name;

        /**
         * The accessors for this field are named getOrder_type and setOrder_type, so the name seen
         * through the methods is order_type while the field is type. Code that maps by field name
         * sees type, and code that goes through the accessors sees order_type.
         */
        private String type;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getOrder_type() {
            return type;
        }

        public void setOrder_type(String type) {
            this.type = type;
        }

        public String getService_name() {
            return service_name;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }
    }

    /**
     * Basic information for the car, including its own copy of the license fields also found in
     * LicenseBean. Fields are declared in scattered places between the accessors. Java allows this
     * because, with no initializers, the order of instance fields does not affect the methods that
     * use them.
     */
    public class CarbasicInformationBean {


        private String auto_brand;
        /**
         * A primitive long, so an id that was never set reads as 0 rather than null, and a missing
         * id cannot be told apart from an id of 0.
         */
        private long auto_id;

        private String auto_number;

        private String auto_driver_group_name;


        private String auto_style;
        private String auto_serie;
        private String auto_have;//是否有证
        /**
         * This license_num is independent of LicenseBean.license_num; CarDetailBean can hold
         * different values in the two.
         */
        private String license_num;
        private String license_sign_date;//签发日期;
        private String license_expire_date;//有效期至;
        private String license_people_num;//准乘人数;
        private String license_curb_weight;//整备质量
        private String license_remark;//备注
        private String license_inspection_record;//检验记录
        private String license_main;//大本
        private String license_vice;//小本

        /**
         * This is_operate belongs to the car block and is separate from the is_operate each
         * CurrentDriverBean keeps.
         */
        public String getIs_operate() {
            return is_operate;
        }

        public void setIs_operate(String is_operate) {
            this.is_operate = is_operate;
        }

        /**
         * Declared below its accessors, which Java resolves anywhere in the class body; reads as
         * null until set.
         */
        private String is_operate;
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAuto_qrcode() {
            return auto_qrcode;
        }

        public void setAuto_qrcode(String auto_qrcode) {
            this.auto_qrcode = auto_qrcode;
        }

        /**
         * Declared after its accessors; getAuto_qrcode returns null until setAuto_qrcode is
         * called.
         */
        private String auto_qrcode;

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        /**
         * company_id is kept as a string here, unlike auto_id, which is a long.
         */
        private String company_id;

        /**
         * Boolean accessors use the is prefix, so the getter is isTrusteeship_maintain_id and not
         * getTrusteeship_maintain_id.
         */
        public boolean isTrusteeship_maintain_id() {
            return trusteeship_maintain_id;
        }

        public void setTrusteeship_maintain_id(boolean trusteeship_maintain_id) {
            this.trusteeship_maintain_id = trusteeship_maintain_id;
        }

        public boolean isTrusteeship_repair_id() {
            return trusteeship_repair_id;
        }

        public void setTrusteeship_repair_id(boolean trusteeship_repair_id) {
            this.trusteeship_repair_id = trusteeship_repair_id;
        }

        /**
         * Primitive booleans default to false, so a value that was never set and an explicit false
         * look the same.
         */
        private boolean trusteeship_maintain_id;
        private boolean trusteeship_repair_id;

        public String getAuto_brand() {
            return auto_brand;
        }

        public void setAuto_brand(String auto_brand) {
            this.auto_brand = auto_brand;
        }

        /**
         * Returns 0 for a car whose id was never set.
         */
        public long getAuto_id() {
            return auto_id;
        }

        public void setAuto_id(long auto_id) {
            this.auto_id = auto_id;
        }

        public String getAuto_number() {
            return auto_number;
        }

        public void setAuto_number(String auto_number) {
            this.auto_number = auto_number;
        }

        public String getAuto_driver_group_name() {
            return auto_driver_group_name;
        }

        public void setAuto_driver_group_name(String auto_driver_group_name) {
            this.auto_driver_group_name = auto_driver_group_name;
        }

        public String getAuto_style() {
            return auto_style;
        }

        public void setAuto_style(String auto_style) {
            this.auto_style = auto_style;
        }

        public String getAuto_serie() {
            return auto_serie;
        }

        public void setAuto_serie(String auto_serie) {
            this.auto_serie = auto_serie;
        }

        public String getAuto_have() {
            return auto_have;
        }

        public void setAuto_have(String auto_have) {
            this.auto_have = auto_have;
        }

        public String getAuto_vin() {
            return auto_vin;
        }

        public void setAuto_vin(String auto_vin) {
            this.auto_vin = auto_vin;
        }

        public String getAuto_engine_num() {
            return auto_engine_num;
        }

        public void setAuto_engine_num(String auto_engine_num) {
            this.auto_engine_num = auto_engine_num;
        }

        public String getAuto_color() {
            return auto_color;
        }

        public void setAuto_color(String auto_color) {
            this.auto_color = auto_color;
        }

        public String getAuto_fuel_type() {
            return auto_fuel_type;
        }

        public void setAuto_fuel_type(String auto_fuel_type) {
            this.auto_fuel_type = auto_fuel_type;
        }

        /**
         * Mileage is kept as a string like every other measure here, so the caller must parse it
         * before any arithmetic and handle null or non-numeric text.
         */
        public String getAuto_current_mileage() {
            return auto_current_mileage;
        }

        public void setAuto_current_mileage(String auto_current_mileage) {
            this.auto_current_mileage = auto_current_mileage;
        }

        /**
         * These five fields sit below the accessors that use them, and each getter returns null
         * until its setter runs.
         */
        private String auto_vin;
        private String auto_engine_num;
        private String auto_color;
        private String auto_fuel_type;
        private String auto_current_mileage;

        public String getLicense_num() {
            return license_num;
        }

        public void setLicense_num(String license_num) {
            this.license_num = license_num;
        }

        public String getLicense_sign_date() {
            return license_sign_date;
        }

        public void setLicense_sign_date(String license_sign_date) {
            this.license_sign_date = license_sign_date;
        }

        public String getLicense_expire_date() {
            return license_expire_date;
        }

        public void setLicense_expire_date(String license_expire_date) {
            this.license_expire_date = license_expire_date;
        }

        public String getLicense_people_num() {
            return license_people_num;
        }

        public void setLicense_people_num(String license_people_num) {
            this.license_people_num = license_people_num;
        }

        public String getLicense_curb_weight() {
            return license_curb_weight;
        }

        public void setLicense_curb_weight(String license_curb_weight) {
            this.license_curb_weight = license_curb_weight;
        }

        public String getLicense_remark() {
            return license_remark;
        }

        public void setLicense_remark(String license_remark) {
            this.license_remark = license_remark;
        }

        public String getLicense_inspection_record() {
            return license_inspection_record;
        }

        public void setLicense_inspection_record(String license_inspection_record) {
            this.license_inspection_record = license_inspection_record;
        }

        public String getLicense_main() {
            return license_main;
        }

        public void setLicense_main(String license_main) {
            this.license_main = license_main;
        }

        public String getLicense_vice() {
            return license_vice;
        }

        public void setLicense_vice(String license_vice) {
            this.license_vice = license_vice;
        }
    }

    /**
     * License block held separately by CarDetailBean. It has the same nine license fields as
     * CarbasicInformationBean, and setting a value in one copy does not change the other.
     */
    public class LicenseBean {

        /**
         * License number text, returned as stored; null when never set.
         */
        private String license_num;
        private String license_sign_date;//签发日期;
        private String license_expire_date;//有效期至;
        private String license_people_num;//准乘人数;
        private String license_curb_weight;//整备质量
        private String license_remark;//备注
        private String license_inspection_record;//检验记录
        private String license_main;//大本
        private String license_vice;//小本

        public String getLicense_num() {
            return license_num;
        }

        public void setLicense_num(String license_num) {
            this.license_num = license_num;
        }

        public String getLicense_sign_date() {
            return license_sign_date;
        }

        public void setLicense_sign_date(String license_sign_date) {
            this.license_sign_date = license_sign_date;
        }

        public String getLicense_expire_date() {
            return license_expire_date;
        }

        public void setLicense_expire_date(String license_expire_date) {
            this.license_expire_date = license_expire_date;
        }

        public String getLicense_people_num() {
            return license_people_num;
        }

        public void setLicense_people_num(String license_people_num) {
            this.license_people_num = license_people_num;
        }

        public String getLicense_curb_weight() {
            return license_curb_weight;
        }

        public void setLicense_curb_weight(String license_curb_weight) {
            this.license_curb_weight = license_curb_weight;
        }

        public String getLicense_remark() {
            return license_remark;
        }

        public void setLicense_remark(String license_remark) {
            this.license_remark = license_remark;
        }

        public String getLicense_inspection_record() {
            return license_inspection_record;
        }

        public void setLicense_inspection_record(String license_inspection_record) {
            this.license_inspection_record = license_inspection_record;
        }

        public String getLicense_main() {
            return license_main;
        }

        public void setLicense_main(String license_main) {
            this.license_main = license_main;
        }

        public String getLicense_vice() {
            return license_vice;
        }

        public void setLicense_vice(String license_vice) {
            this.license_vice = license_vice;
        }
    }
}
