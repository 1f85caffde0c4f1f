/*
 * Holds the fields of a new service order as plain strings and carries them between Android
 * components as a Parcelable. Setters fill the fields one at a time. writeToParcel flattens all
 * twenty fields in one fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. Nothing is validated or converted, so mileage, dates, coordinates
 * and ids stay as whatever text the caller set. Any field may also be null.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateOrderBean implements Parcelable {

    private String maintain_mileage; //维修里程
    private String contact_name;//联系人
    private String contact_tel;//联系电话
    private String maintain_date;//维修日期
    private String auto_address;//地址
    private String maintain_way;//维修方式
    private String meta;//元数据
    private String way_line;//途径路线
    private String m_type;//保养方式
    private String auto_id;
    private String service_id;
    private String app_for_driver_id;
    /**
     * is_first is text rather than a boolean, so whatever string the caller sets is parcelled and
     * returned unchanged.
     */
    private String is_first;
    private String driver_id;
    /**
     * Coordinates are kept as text, so callers that need numbers must parse latitude and longitude
     * themselves; a null value passes through the parcel as null.
     */
    private String latitude;
    private String longitude;
    private String payable_type;//费用来源
    private String trailer_id;//挂车id

    private String timeout_id; //超时服务id

    /**
     * Written last to the parcel, right after timeout_id, and read last in the Parcel constructor.
     */
    private String second_service_id;

    public String getSecond_service_id() {
        return second_service_id;
    }

    public void setSecond_service_id(String second_service_id) {
        this.second_service_id = second_service_id;
    }

    public String getTimeout_id() {
        return timeout_id;
    }

    public void setTimeout_id(String timeout_id) {
        this.timeout_id = timeout_id;
    }

    public String getTrailer_id() {
        return trailer_id;
    }

    public void setTrailer_id(String trailer_id) {
        this.trailer_id = trailer_id;
    }

    public String getPayable_type() {
        return payable_type;
    }

    public void setPayable_type(String payable_type) {
        this.payable_type = payable_type;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getIs_first() {
        return is_first;
    }

    public void setIs_first(String is_first) {
        this.is_first = is_first;
    }

    public String getApp_for_driver_id() {
        return app_for_driver_id;
    }

    public void setApp_for_driver_id(String app_for_driver_id) {
        this.app_for_driver_id = app_for_driver_id;
    }

    public String getMaintain_mileage() {
        return maintain_mileage;
    }

    public void setMaintain_mileage(String maintain_mileage) {
        this.maintain_mileage = maintain_mileage;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_tel() {
        return contact_tel;
    }

    public void setContact_tel(String contact_tel) {
        this.contact_tel = contact_tel;
    }

    public String getMaintain_date() {
        return maintain_date;
    }

    public void setMaintain_date(String maintain_date) {
        this.maintain_date = maintain_date;
    }

    public String getAuto_address() {
        return auto_address;
    }

    public void setAuto_address(String auto_address) {
        this.auto_address = auto_address;
    }

    public String getMaintain_way() {
        return maintain_way;
    }

    public void setMaintain_way(String maintain_way) {
        this.maintain_way = maintain_way;
    }

    public String getMeta() {
        return meta;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    public String getWay_line() {
        return way_line;
    }

    public void setWay_line(String way_line) {
        this.way_line = way_line;
    }

    public String getM_type() {
        return m_type;
    }

    public void setM_type(String m_type) {
        this.m_type = m_type;
    }

    public String getAuto_id() {
        return auto_id;
    }

    public void setAuto_id(String auto_id) {
        this.auto_id = auto_id;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    /**
     * Returns 0 because every field is a plain string, so the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel stores values only by position, with no names, so the Parcel constructor must read
     * exactly this sequence; a new field has to go into the same slot on both sides. writeString
     * accepts null, and the matching readString gives null back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.maintain_mileage);
        dest.writeString(this.contact_name);
        dest.writeString(this.contact_tel);
        dest.writeString(this.maintain_date);
        dest.writeString(this.auto_address);
        dest.writeString(this.maintain_way);
        dest.writeString(this.meta);
        dest.writeString(this.way_line);
        dest.writeString(this.m_type);
        dest.writeString(this.auto_id);
        dest.writeString(this.service_id);
        dest.writeString(this.app_for_driver_id);
        dest.writeString(this.is_first);
        dest.writeString(this.driver_id);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.payable_type);
        dest.writeString(this.trailer_id);
        dest.writeString(this.timeout_id);
        dest.writeString(this.second_service_id);
    }

    /**
     * Leaves every field null until a setter is called.
     */
    public CreateOrderBean() {
    }

    /**
     * Each readString takes the next string in writeToParcel's sequence, so swapping two lines
     * here silently moves values into the wrong fields; for example, swapping the first two reads
     * would put the contact name into maintain_mileage.
     */
    protected CreateOrderBean(Parcel in) {
        this.maintain_mileage = in.readString();
        this.contact_name = in.readString();
        this.contact_tel = in.readString();
        this.maintain_date = in.readString();
        this.auto_address = in.readString();
        this.maintain_way = in.readString();
        this.meta = in.readString();
        this.way_line = in.readString();
        this.m_type = in.readString();
        this.auto_id = in.readString();
        this.service_id = in.readString();
        this.app_for_driver_id = in.readString();
        this.is_first = in.readString();
        this.driver_id = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.payable_type = in.readString();
        this.trailer_id = in.readString();
        this.timeout_id = in.readString();
        this.second_service_id = in.readString();
    }

    /**
     * The framework finds this public static field by the name CREATOR when unparcelling; newArray
     * only allocates a null-filled array of the requested size.
     */
    public static final Parcelable.Creator<CreateOrderBean> CREATOR = new Parcelable.Creator<CreateOrderBean>() {
        @Override
        public CreateOrderBean createFromParcel(Parcel source) {
            return new CreateOrderBean(source);
        }

        @Override
        public CreateOrderBean[] newArray(int size) {
            return new CreateOrderBean[size];
        }
    };
}
