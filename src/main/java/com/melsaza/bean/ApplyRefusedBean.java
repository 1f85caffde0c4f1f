/*
 * Same shape as ApplyCheckBean: a PaginationBean plus a list of AppyCheckDriverBean rows. Plain
 * accessors assign and return the references directly.
 */
package com.melsaza.bean;

import java.util.List;

public class ApplyRefusedBean {

    private PaginationBean pagination;
    private List<AppyCheckDriverBean> appyForDriver;

    public List<AppyCheckDriverBean> getAppyForDriver() {
        return appyForDriver;
    }

    public void setAppyForDriver(List<AppyCheckDriverBean> appyForDriver) {
        this.appyForDriver = appyForDriver;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

}
