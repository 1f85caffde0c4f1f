/*
 * Holds one page of driver-group rows together with the pagination state that came with them. It
 * is a plain holder with no parsing or checks, so every field stays null until its setter runs.
 * Each row is a RouteLineBean, a non-static inner class, so each row keeps a reference to an
 * enclosing RouteBindingBean.
 */
package com.melsaza.bean;

import java.util.List;

public class RouteBindingBean {

    private PaginationBean paginationBean;
    private List<RouteLineBean> driverGroup;

    public List<RouteLineBean> getDriverGroup() {
        return driverGroup;
    }

    public void setDriverGroup(List<RouteLineBean> driverGroup) {
        this.driverGroup = driverGroup;
    }

    public PaginationBean getPaginationBean() {
        return paginationBean;
    }

    public void setPaginationBean(PaginationBean paginationBean) {
        this.paginationBean = paginationBean;
    }

    /**
     * As an inner class, a RouteLineBean can only be constructed from an existing RouteBindingBean
     * instance, for example outer.new RouteLineBean().
     */
    public class RouteLineBean {

        private long driver_group_id;
        private String name;
        private String create_time;

        public long getDriver_group_id() {
            return driver_group_id;
        }

        public void setDriver_group_id(long driver_group_id) {
            this.driver_group_id = driver_group_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
