package com.melsaza.bean;

import java.util.List;

/**
 * One page of a station's technicians with its pagination.
 */
public class TechnicianListBean {

    private PaginationBean pagination;
    private List<TechnicianBean> data;

    public PaginationBean getPagination() {
        return pagination;
    }

    public List<TechnicianBean> getData() {
        return data;
    }
}
