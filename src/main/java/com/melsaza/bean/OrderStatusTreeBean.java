package com.melsaza.bean;

import java.util.List;

/**
 * A node of a filter tree (order statuses, or cost types): label shown, value sent, children below.
 */
public class OrderStatusTreeBean {

    private String label;
    private String value;
    private List<OrderStatusTreeBean> children;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public List<OrderStatusTreeBean> getChildren() {
        return children;
    }
}
