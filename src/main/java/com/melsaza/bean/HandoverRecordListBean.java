package com.melsaza.bean;

import java.util.List;

/**
 * One page of handover records with its pagination.
 */
public class HandoverRecordListBean {

    private PaginationBean pagination;
    private List<HandoverRecordBean> data;

    public PaginationBean getPagination() {
        return pagination;
    }

    public List<HandoverRecordBean> getData() {
        return data;
    }
}
