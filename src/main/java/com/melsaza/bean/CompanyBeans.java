package com.melsaza.bean;

import java.util.List;

/**
 * One page of companies with its pagination.
 */
public class CompanyBeans {

    private PaginationBean pagination;
    private List<CompanyBean> data;

    public PaginationBean getPagination() {
        return pagination;
    }

    public List<CompanyBean> getData() {
        return data;
    }
}
