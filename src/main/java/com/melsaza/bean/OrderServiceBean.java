package com.melsaza.bean;

import java.util.List;

/**
 * A station of the order filter (value: service id) with its second-level stations as children.
 */
public class OrderServiceBean {

    private String label;
    private String value;
    private List<OrderServiceBean> children;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public List<OrderServiceBean> getChildren() {
        return children;
    }
}
