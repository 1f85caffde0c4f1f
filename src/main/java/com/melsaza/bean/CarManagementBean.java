/*
 * Holds one page of cars for a listing: pagination data beside a list of AutoBean entries, each a
 * short summary of one car. Accessors store and return references unchanged. AutoBean is an inner
 * class, so building one with new needs an enclosing CarManagementBean instance.
 */
package com.melsaza.bean;

import java.util.List;

public class CarManagementBean {


    private PaginationBean pagination;
    /**
     * getAutos returns the same list that was set, not a copy; null until setAutos is called.
     */
    private List<AutoBean> autos;


    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public List<AutoBean> getAutos() {
        return autos;
    }

    public void setAutos(List<AutoBean> autos) {
        this.autos = autos;
    }


    public class AutoBean {

        private String auto_brand;
        private String auto_number;
        /**
         * A primitive long, so an entry whose id was never set reads as 0.
         */
        private long auto_id;
        private String company_name;

        public String getIs_operate() {
            return is_operate;
        }

        public void setIs_operate(String is_operate) {
            this.is_operate = is_operate;
        }

        private String is_operate;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        private String status;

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

        public String getDriver_group_name() {
            return driver_group_name;
        }

        public void setDriver_group_name(String driver_group_name) {
            this.driver_group_name = driver_group_name;
        }

        private String driver_group_name;
        /**
         * Both default to false when never set; their getters use the is prefix.
         */
        private boolean trusteeship_maintain_id;
        private boolean trusteeship_repair_id;

        public long getAuto_id() {
            return auto_id;
        }

        public void setAuto_id(long auto_id) {
            this.auto_id = auto_id;
        }

        /**
         * This accessor pair is spelled getAuto_numner and setAuto_numner but reads and writes the
         * field auto_number. Callers must use that spelling, and field-based and accessor-based
         * mapping see different names.
         */
        public String getAuto_numner() {
            return auto_number;
        }

        public void setAuto_numner(String auto_numner) {
            this.auto_number = auto_numner;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getAuto_brand() {
            return auto_brand;
        }

        public void setAuto_brand(String auto_brand) {
            this.auto_brand = auto_brand;
        }
    }

}
