/*
 * Flat holder of one driver's details: a numeric driver id plus name, auto number, group, company
 * and current mileage as strings. Values are stored and returned unchanged, with no validation.
 */
package com.melsaza.bean;

public class ApplyDriverInformationBean {

    /**
     * Primitive long, so an unset id reads as 0 rather than null.
     */
    private long driver_id;
    private String name;
    private String auto_number;
    private String driver_group_name;
    private String company_name;
    /**
     * Mileage stays a string; callers must parse it before comparing or summing.
     */
    private String auto_current_mileage;

    public long getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(long driver_id) {
        this.driver_id = driver_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuto_number() {
        return auto_number;
    }

    public void setAuto_number(String auto_number) {
        this.auto_number = auto_number;
    }

    public String getDriver_group_name() {
        return driver_group_name;
    }

    public void setDriver_group_name(String driver_group_name) {
        this.driver_group_name = driver_group_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getAuto_current_mileage() {
        return auto_current_mileage;
    }

    public void setAuto_current_mileage(String auto_current_mileage) {
        this.auto_current_mileage = auto_current_mileage;
    }
    
}
