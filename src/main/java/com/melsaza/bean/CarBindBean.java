/*
 * One page of vehicles: a PaginationBean plus a list of CarBean entries, each carrying a numeric
 * auto id, an auto number and a group name.
 */
package com.melsaza.bean;

import java.util.List;

public class CarBindBean {

    private PaginationBean pagination;
    private List<CarBean> autos;

    public List<CarBean> getAutos() {
        return autos;
    }

    public void setAutos(List<CarBean> autos) {
        this.autos = autos;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    /**
     * Inner, non-static class, so a CarBean created in code needs an enclosing CarBindBean, as in
     * bind.new CarBean().
     */
    public class CarBean {

        /**
         * Primitive long, which reads 0 when never set, while the two strings read null.
         */
        private long auto_id;
        private String auto_number;
        private String auto_driver_group_name;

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

        public long getAuto_id() {
            return auto_id;
        }

        public void setAuto_id(long auto_id) {
            this.auto_id = auto_id;
        }
    }
}
