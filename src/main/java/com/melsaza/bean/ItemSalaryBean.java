/*
 * Holds one salary record, with id, driver name, pay time, total wages, worked days and absent
 * days, for mapping with Gson. Each @SerializedName fixes the JSON key, so a Java field can be
 * renamed without changing the key it is matched to. For example, the key "total_wages" fills
 * totalWages. Wages and day counts are kept as strings exactly as received.
 */
package com.melsaza.bean;

import com.google.gson.annotations.SerializedName;

public class ItemSalaryBean {

    /**
     * Primitive int, so a record that lacks "id" keeps the default 0 rather than null.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("drivername")
    private String drivername;
    @SerializedName("paytime")
    private String paytime;
    /**
     * Changing an annotation value, not the field name, is what changes which JSON key is read.
     */
    @SerializedName("total_wages")
    private String totalWages;
    @SerializedName("work_days")
    private String workDays;
    @SerializedName("absence_days")
    private String absenceDays;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDrivername() {
        return drivername;
    }

    public void setDrivername(String drivername) {
        this.drivername = drivername;
    }

    public String getPaytime() {
        return paytime;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public String getTotalWages() {
        return totalWages;
    }

    public void setTotalWages(String totalWages) {
        this.totalWages = totalWages;
    }

    public String getWorkDays() {
        return workDays;
    }

    public void setWorkDays(String workDays) {
        this.workDays = workDays;
    }

    public String getAbsenceDays() {
        return absenceDays;
    }

    public void setAbsenceDays(String absenceDays) {
        this.absenceDays = absenceDays;
    }
}
