package com.melsaza.bean;

import java.util.List;

/**
 * One page of trailers with its pagination.
 */
public class TrailerListBean {

    private PaginationBean pagination;
    private List<TrailerBean> data;

    public PaginationBean getPagination() {
        return pagination;
    }

    public List<TrailerBean> getData() {
        return data;
    }
}
