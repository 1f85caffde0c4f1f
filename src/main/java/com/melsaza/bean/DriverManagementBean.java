/*
 * Holds one page of a driver listing: a pagination object next to a list of driver rows. It has
 * only getters and setters, with no Parcelable support and no logic of its own.
 */
package com.melsaza.bean;

import java.util.List;

public class DriverManagementBean {

    private PaginationBean pagination;
    private List<Drivers> drivers;

    public List<Drivers> getDrivers() {
        return drivers;
    }

    public void setDrivers(List<Drivers> drivers) {
        this.drivers = drivers;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    /**
     * Drivers is a non-static inner class, so code that constructs one directly needs an enclosing
     * DriverManagementBean instance, as in outer.new Drivers().
     */
    public class Drivers {
        /**
         * Primitive long, so an id that was never set reads as 0 rather than null.
         */
        private long driver_id;
        private String auto_number;
        private String driver_group_name;
        private String driver_name;
        private String mobile;
        /**
         * Primitive int flag that defaults to 0 when never set; no values are checked here.
         */
        private int readonly;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public long getDriver_id() {
            return driver_id;
        }

        public void setDriver_id(long driver_id) {
            this.driver_id = driver_id;
        }

        public int getReadonly() {
            return readonly;
        }

        public void setReadonly(int readonly) {
            this.readonly = readonly;
        }

        public String getAuto_number() {
            return auto_number;
        }

        public void setAuto_number(String auto_number) {
            this.auto_number = auto_number;
        }

        public String getDriver_group_name() {
            return driver_group_name;
        }

        public void setDriver_group_name(String driver_group_name) {
            this.driver_group_name = driver_group_name;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public void setDriver_name(String driver_name) {
            this.driver_name = driver_name;
        }
    }
}
