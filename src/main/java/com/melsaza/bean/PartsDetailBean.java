/*
 * Describes one catalogue part as read-only text fields and a list of image addresses. The class
 * has only getters, so callers read whatever values the object was filled with, and any field may
 * be null when it was never filled.
 */
package com.melsaza.bean;

import java.util.ArrayList;

/**
 * A part of the station's catalogue. part_type "service" marks the station's own parts.
 */
public class PartsDetailBean {

    private String parts_id;
    private String name;
    /**
     * vpps_id links the part to a third-level leaf of the parts tree, whose id carries the same
     * value.
     */
    private String vpps_id;
    private String vpps;
    private String auto_brand_id;
    private String auto_brand_name;
    private String part_type;
    private String number;
    private String supplier_code;
    private String supplier_name;
    private String period;
    private String price;
    private String format_unit;
    private String format;
    private String meta;
    private String agent_name;
    /**
     * Image URLs.
     */
    private ArrayList<String> imgs;

    public String getParts_id() {
        return parts_id;
    }

    public String getName() {
        return name;
    }

    public String getVpps_id() {
        return vpps_id;
    }

    public String getVpps() {
        return vpps;
    }

    public String getAuto_brand_id() {
        return auto_brand_id;
    }

    public String getAuto_brand_name() {
        return auto_brand_name;
    }

    public String getPart_type() {
        return part_type;
    }

    public String getNumber() {
        return number;
    }

    public String getSupplier_code() {
        return supplier_code;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public String getPeriod() {
        return period;
    }

    public String getPrice() {
        return price;
    }

    public String getFormat_unit() {
        return format_unit;
    }

    public String getFormat() {
        return format;
    }

    public String getMeta() {
        return meta;
    }

    public String getAgent_name() {
        return agent_name;
    }

    /**
     * Returns this same list, not a copy, so a caller that adds or removes an address changes this
     * part's list.
     */
    public ArrayList<String> getImgs() {
        return imgs;
    }
}
