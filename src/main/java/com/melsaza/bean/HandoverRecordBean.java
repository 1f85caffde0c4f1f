package com.melsaza.bean;

/**
 * One vehicle or trailer handover: who handed over (original) and who took over (driver).
 */
public class HandoverRecordBean {

    private String id;
    private String auto_number;
    private String trailer_number;
    private String driver_id;
    private String driver_name;
    private String original_id;
    private String original_name;
    private String created_at;

    public String getId() {
        return id;
    }

    public String getAuto_number() {
        return auto_number;
    }

    public String getTrailer_number() {
        return trailer_number;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public String getOriginal_id() {
        return original_id;
    }

    public String getOriginal_name() {
        return original_name;
    }

    public String getCreated_at() {
        return created_at;
    }
}
