/*
 * One row of a driver-side list: a numeric id, auto number, type, explanation, the apply and
 * handle dates, a refuse text and a state, each with its own getter and setter.
 */
package com.melsaza.bean;

public class AppyCheckDriverBean {

    /**
     * Primitive long, so a row whose id was never set reports 0.
     */
    private long appy_for_driver_id;
    private String auto_number;
    private String type;
    private String abnormal_explanation;
    /**
     * Both dates are kept as raw strings and no format is enforced here, so ordering or comparing
     * them requires parsing by the caller.
     */
    private String appy_for_date;
    private String handle_date;
    private String refuse;
    /**
     * State is free text, not an enum; any value passed to setState is stored as is.
     */
    private String state;

    public String getHandle_date() {
        return handle_date;
    }

    public void setHandle_date(String handle_date) {
        this.handle_date = handle_date;
    }

    public String getRefuse() {
        return refuse;
    }

    public void setRefuse(String refuse) {
        this.refuse = refuse;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public long getAppy_for_driver_id() {
        return appy_for_driver_id;
    }

    public void setAppy_for_driver_id(long appy_for_driver_id) {
        this.appy_for_driver_id = appy_for_driver_id;
    }

    public String getAuto_number() {
        return auto_number;
    }

    public void setAuto_number(String auto_number) {
        this.auto_number = auto_number;
    }

    public String getAbnormal_explanation() {
        return abnormal_explanation;
    }

    public void setAbnormal_explanation(String abnormal_explanation) {
        this.abnormal_explanation = abnormal_explanation;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAppy_for_date() {
        return appy_for_date;
    }

    public void setAppy_for_date(String appy_for_date) {
        this.appy_for_date = appy_for_date;
    }


}
