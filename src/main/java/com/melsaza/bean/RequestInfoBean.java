/*
 * A plain holder for one requested item with getters and setters only. It stores an info id, a
 * part id, a price, a quantity, an option name, a labour cost and part classification codes.
 * Unlike the neighbouring beans it does not implement Parcelable, so it cannot travel in a Bundle
 * or Intent as a Parcelable.
 */
package com.melsaza.bean;

public class RequestInfoBean {
    /**
     * Every field is a String, so numeric values such as price and number are left unparsed, and
     * any field is null until its setter is called.
     */
    private String m_project_info_id;

    public String getPart_ascription() {
        return part_ascription;
    }

    public void setPart_ascription(String part_ascription) {
        this.part_ascription = part_ascription;
    }

    public String getPart_source() {
        return part_source;
    }

    public void setPart_source(String part_source) {
        this.part_source = part_source;
    }

    public String getParts_id() {
        return parts_id;
    }

    public void setParts_id(String parts_id) {
        this.parts_id = parts_id;
    }

    private String parts_id;//配件id
    private String price;
    private String number;//收费配件数量 或维修项目所需工时

    private String option_name;
    private String work_hour_cost;
    private String part_source;//配件来源 0 副厂件 1 原厂正厂件 2   原厂件'
    private String part_ascription;//配件归属 0 免费件 1  收费件

    public String getOption_name() {
        return option_name;
    }

    public void setOption_name(String option_name) {
        this.option_name = option_name;
    }


    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getWork_hour_cost() {
        return work_hour_cost;
    }

    public void setWork_hour_cost(String work_hour_cost) {
        this.work_hour_cost = work_hour_cost;
    }


    public String getM_project_info_id() {
        return m_project_info_id;
    }

    public void setM_project_info_id(String m_project_info_id) {
        this.m_project_info_id = m_project_info_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }


}
