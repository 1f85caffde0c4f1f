/*
 * Wraps one driver's details in a single base object holding name, phone, plate, group, company
 * and status, all as strings.
 */
package com.melsaza.bean;

/**
 * A driver of the fleet as the manager sees it.
 */
public class DriverDetailBean {

    private BaseBean base;

    public BaseBean getBase() {
        return base;
    }

    /**
     * driver_status: "0" on the job, "-1" left, "-2" deleted, "1" being hired, "2" on leave.
     */
    public static class BaseBean {
        private String driver_name;
        private String driver_mobile;
        private String driver_auto_number;
        private String driver_group_name;
        private String company_name;
        /**
         * Codes such as "0" and "-1" arrive as text, so they are compared as strings, not numbers.
         */
        private String driver_status;

        public String getDriver_name() {
            return driver_name;
        }

        public String getDriver_mobile() {
            return driver_mobile;
        }

        public String getDriver_auto_number() {
            return driver_auto_number;
        }

        public String getDriver_group_name() {
            return driver_group_name;
        }

        /**
         * Reads company_name through a camelCase name, unlike the other getters.
         */
        public String getCompanyName() {
            return company_name;
        }

        public String getDriver_status() {
            return driver_status;
        }
    }
}
