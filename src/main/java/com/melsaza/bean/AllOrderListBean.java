package com.melsaza.bean;

import java.util.List;

/**
 * One page of work orders with its pagination.
 */
public class AllOrderListBean {

    private PaginationBean pagination;
    private List<OrdersBean> orders;

    public PaginationBean getPagination() {
        return pagination;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }
}
