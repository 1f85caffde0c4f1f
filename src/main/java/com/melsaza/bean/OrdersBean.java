/*
 * Holds one work order row as read-only text fields plus two flags. The class has only getters, so
 * nothing in it sets or checks these values, and every code, such as order_type or status, arrives
 * and leaves as a String.
 */
package com.melsaza.bean;

/**
 * One row of a work order list. order_type: "1" repair, "2" upkeep. status is the order status
 * code as text ("1", "-5", "11", ...).
 */
public class OrdersBean {

    private String order_id;
    private String order_number;
    private String order_type;
    private String status;
    private String auto_number;
    private String contact_tel;
    private String create_time;
    private String option_name;
    private String service_name;
    private String service_id;
    private String second_service_id;
    /**
     * "0" created by a manager, "1" from a driver's application.
     */
    private String order_source;
    private String company_name;
    private boolean is_second;
    private boolean can_store;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getStatus() {
        return status;
    }

    public String getAuto_number() {
        return auto_number;
    }

    public String getContact_tel() {
        return contact_tel;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getOption_name() {
        return option_name;
    }

    public String getService_name() {
        return service_name;
    }

    public String getService_id() {
        return service_id;
    }

    public String getSecond_service_id() {
        return second_service_id;
    }

    public String getOrder_source() {
        return order_source;
    }

    public String getCompany_name() {
        return company_name;
    }

    /**
     * The getter name doubles the prefix because the boolean field is itself named is_second and
     * the is-getter pattern adds another is.
     */
    public boolean isIs_second() {
        return is_second;
    }

    /**
     * Returns false when can_store was never filled, since a boolean field defaults to false.
     */
    public boolean isCan_store() {
        return can_store;
    }
}
