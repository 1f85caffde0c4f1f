/*
 * Holds one page of records: a PaginationBean describing the page plus a list of
 * AppyCheckDriverBean rows, each reached through a plain getter and setter pair.
 */
package com.melsaza.bean;

import java.util.List;

public class ApplyCheckBean {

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
