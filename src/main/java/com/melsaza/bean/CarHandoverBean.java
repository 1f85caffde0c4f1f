/*
 * Pairs a vehicle's header (company, plate, driver group) with the list of drivers bound to it.
 * Both nested types are read-only holders.
 */
package com.melsaza.bean;

import java.util.List;

/**
 * A vehicle found by its QR code: its header data and the drivers bound to it.
 */
public class CarHandoverBean {

    private BaseBean base;
    /**
     * Null until set. The getter returns this same list rather than a copy, so a caller's changes
     * show up here.
     */
    private List<DriverBean> driver;

    public BaseBean getBase() {
        return base;
    }

    public List<DriverBean> getDriver() {
        return driver;
    }

    /**
     * Vehicle header fields, with getters only.
     */
    public static class BaseBean {
        private String company_name;
        private String auto_number;
        private String driver_group_name;

        public String getCompany_name() {
            return company_name;
        }

        public String getAuto_number() {
            return auto_number;
        }

        public String getDriver_group_name() {
            return driver_group_name;
        }
    }

    /**
     * One bound driver: id, name and phone.
     */
    public static class DriverBean {
        private String driver_id;
        private String name;
        private String mobile;

        public String getDriver_id() {
            return driver_id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
