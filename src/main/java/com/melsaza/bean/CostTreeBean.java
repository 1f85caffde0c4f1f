/*
 * Pairs a list of OrderStatusTreeBean entries with a start value that reads false until set; both
 * accessors pass values through unchanged.
 */
package com.melsaza.bean;

import java.util.List;

public class CostTreeBean {
    private List<OrderStatusTreeBean> list;
    private boolean start;

    public List<OrderStatusTreeBean> getList() {
        return list;
    }

    public void setList(List<OrderStatusTreeBean> list) {
        this.list = list;
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }


}
