/*
 * Holds one vehicle or trailer handover. The first fields identify the vehicle and both drivers,
 * and the detail fields add phones, the earlier trailer number, a remark, and lists of photos,
 * documents, tools and tyres. All fields are read only through getters.
 */
package com.melsaza.bean;

import java.util.List;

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
    /**
     * Kept as the string received, and no date parsing happens here.
     */
    private String created_at;
    // 详情：双方电话、原挂车号、备注、照片和交接的证件、工具、轮胎
    private String driver_mobile;
    private String original_mobile;
    private String original_trailer_number;
    private String remark;
    /**
     * Each detail list is null until set, so check for null before iterating.
     */
    private List<String> material;
    private List<CardBean> cards;
    /**
     * The getters return these lists themselves, not copies, so a caller that changes one changes
     * the record.
     */
    private List<ToolBean> tools;
    private List<TyreBean> tyres;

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

    public String getDriver_mobile() {
        return driver_mobile;
    }

    public String getOriginal_mobile() {
        return original_mobile;
    }

    public String getOriginal_trailer_number() {
        return original_trailer_number;
    }

    public String getRemark() {
        return remark;
    }

    public List<String> getMaterial() {
        return material;
    }

    public List<CardBean> getCards() {
        return cards;
    }

    public List<ToolBean> getTools() {
        return tools;
    }

    public List<TyreBean> getTyres() {
        return tyres;
    }
}
