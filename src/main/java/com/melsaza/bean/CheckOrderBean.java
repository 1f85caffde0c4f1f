/*
 * Holds one page of driver application entries, pairing pagination data with a list of
 * AppyForDriverBean items. Each item is a flat set of strings plus a long id, stored and returned
 * without checks. AppyForDriverBean is an inner class, so new on it needs a CheckOrderBean
 * instance.
 */
package com.melsaza.bean;

import java.util.List;

public class CheckOrderBean {

    private PaginationBean pagination;
    private List<AppyForDriverBean> appyForDriver;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public List<AppyForDriverBean> getAppyForDriver() {
        return appyForDriver;
    }

    public void setAppyForDriver(List<AppyForDriverBean> appyForDriver) {
        this.appyForDriver = appyForDriver;
    }


    public class AppyForDriverBean {
        /**
         * The date is kept as raw text; no parsing or formatting happens in this class.
         */
        private String appy_for_date;
        private String abnormal_explanation;
        /**
         * A primitive long, so an entry with no id reads as 0 and cannot be told apart from an id
         * of 0.
         */
        private long appy_for_driver_id;
        private String auto_number;
        private String driver_name;

        public String getRefuse() {
            return refuse;
        }

        public void setRefuse(String refuse) {
            this.refuse = refuse;
        }

        /**
         * Declared below its accessors; like every other string here, it reads as null until set.
         */
        private String refuse;

        public long getAppy_for_driver_id() {
            return appy_for_driver_id;
        }

        public void setAppy_for_driver_id(long appy_for_driver_id) {
            this.appy_for_driver_id = appy_for_driver_id;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public void setDriver_name(String driver_name) {
            this.driver_name = driver_name;
        }

        public String getAuto_number() {
            return auto_number;
        }

        public void setAuto_number(String auto_number) {
            this.auto_number = auto_number;
        }

        public String getAbnormal_explanation() {
            return abnormal_explanation;
        }

        public void setAbnormal_explanation(String abnormal_explanation) {
            this.abnormal_explanation = abnormal_explanation;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        private String type;

        public String getAppy_for_date() {
            return appy_for_date;
        }

        public void setAppy_for_date(String appy_for_date) {
            this.appy_for_date = appy_for_date;
        }
    }

}
