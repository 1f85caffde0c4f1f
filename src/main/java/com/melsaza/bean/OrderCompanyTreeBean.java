package com.melsaza.bean;

/**
 * A company of the order filter: label shown, value its company id.
 */
public class OrderCompanyTreeBean {

    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
