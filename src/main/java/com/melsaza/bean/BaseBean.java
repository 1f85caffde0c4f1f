/*
 * Carries one order record between Android components by implementing Parcelable. Plain getters
 * and setters hold the order, vehicle, driver, contact and service fields. writeToParcel flattens
 * them into a Parcel, and the protected Parcel constructor, reached through CREATOR, rebuilds an
 * instance. The write and read sequences form a positional contract: a Parcel stores values
 * without names, so the constructor must read each value from exactly the slot where writeToParcel
 * wrote it. Adding or moving a field means changing both methods in step; otherwise every later
 * value shifts into the wrong field.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BaseBean implements Parcelable {

    /**
     * Identifiers such as order_id, auto_id, driver_id and service_id are strings here, unlike the
     * long ids in the other beans, so they travel through the parcel with writeString.
     */
    private String order_id;
    private String order_number;
    private String status;
    /**
     * Exposed through getOrder_type and setOrder_type rather than getType; in the parcel it is the
     * fourth value written.
     */
    private String type;
    private String create_date;
    private String maintain_date;
    private String auto_number;
    private String auto_serie;
    private String auto_style;
    private String auto_cate;
    private String driver_name;
    private String driver_mobile;
    private String auto_address;
    private String latitude;
    private String longitude;
    private String maintain_way;
    /**
     * Stored in the parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean is_trusteeship;
    private String second_service_id;
    private String auto_id;
    private String payable_type;
    private String trailer_id;
    private String trailer_number;
    private boolean can_store;
    private String contact_name;
    private String contact_tel;
    private String meta;
    private String create_user_name;
    private String create_user_mobile;
    private String refuse_reason;
    private String recede_reason;
    private String mileage;
    private String service_id;
    private String driver_id;
    private String last_mileage;
    private String auto_brand;
    private String info;
    /**
     * The element type must be Parcelable, because writeTypedList and createTypedArrayList with
     * ArtificerBean.CREATOR only accept Parcelable elements.
     */
    private List<ArtificerBean> artificer;

    public String getAuto_brand() {
        return auto_brand;
    }

    public void setAuto_brand(String auto_brand) {
        this.auto_brand = auto_brand;
    }

    public String getLast_mileage() {
        return last_mileage;
    }

    public void setLast_mileage(String last_mileage) {
        this.last_mileage = last_mileage;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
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

    public String getMeta() {
        return meta;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    public String getCreate_user_name() {
        return create_user_name;
    }

    public void setCreate_user_name(String create_user_name) {
        this.create_user_name = create_user_name;
    }

    public String getCreate_user_mobile() {
        return create_user_mobile;
    }

    public void setCreate_user_mobile(String create_user_mobile) {
        this.create_user_mobile = create_user_mobile;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public void setRefuse_reason(String refuse_reason) {
        this.refuse_reason = refuse_reason;
    }

    public String getRecede_reason() {
        return recede_reason;
    }

    public void setRecede_reason(String recede_reason) {
        this.recede_reason = recede_reason;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public boolean isCan_store() {
        return can_store;
    }

    public void setCan_store(boolean can_store) {
        this.can_store = can_store;
    }

    public String getTrailer_id() {
        return trailer_id;
    }

    public void setTrailer_id(String trailer_id) {
        this.trailer_id = trailer_id;
    }

    public String getTrailer_number() {
        return trailer_number;
    }

    public void setTrailer_number(String trailer_number) {
        this.trailer_number = trailer_number;
    }

    public String getPayable_type() {
        return payable_type;
    }

    public void setPayable_type(String payable_type) {
        this.payable_type = payable_type;
    }

    public String getAuto_id() {
        return auto_id;
    }

    public void setAuto_id(String auto_id) {
        this.auto_id = auto_id;
    }

    public String getSecond_service_id() {
        return second_service_id;
    }

    public void setSecond_service_id(String second_service_id) {
        this.second_service_id = second_service_id;
    }

    public boolean isIs_trusteeship() {
        return is_trusteeship;
    }

    public void setIs_trusteeship(boolean is_trusteeship) {
        this.is_trusteeship = is_trusteeship;
    }

    public String getMaintain_way() {
        return maintain_way;
    }

    public void setMaintain_way(String maintain_way) {
        this.maintain_way = maintain_way;
    }

    public String getAuto_address() {
        return auto_address;
    }

    public void setAuto_address(String auto_address) {
        this.auto_address = auto_address;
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

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getDriver_mobile() {
        return driver_mobile;
    }

    public void setDriver_mobile(String driver_mobile) {
        this.driver_mobile = driver_mobile;
    }

    public String getAuto_number() {
        return auto_number;
    }

    public void setAuto_number(String auto_number) {
        this.auto_number = auto_number;
    }

    public String getAuto_serie() {
        return auto_serie;
    }

    public void setAuto_serie(String auto_serie) {
        this.auto_serie = auto_serie;
    }

    public String getAuto_style() {
        return auto_style;
    }

    public void setAuto_style(String auto_style) {
        this.auto_style = auto_style;
    }

    public String getAuto_cate() {
        return auto_cate;
    }

    public void setAuto_cate(String auto_cate) {
        this.auto_cate = auto_cate;
    }

    public List<ArtificerBean> getArtificer() {
        return artificer;
    }

    public void setArtificer(List<ArtificerBean> artificer) {
        this.artificer = artificer;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getMaintain_date() {
        return maintain_date;
    }

    public void setMaintain_date(String maintain_date) {
        this.maintain_date = maintain_date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Reads the field named type; there is no getType, so callers must use this name.
     */
    public String getOrder_type() {
        return type;
    }

    public void setOrder_type(String type) {
        this.type = type;
    }

    /**
     * Returns 0, so no CONTENTS_FILE_DESCRIPTOR flag is reported for this bean.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire layout: order_id, order_number, status, type, create_date and
        // maintain_date, then the artificer list, then the vehicle and driver strings. It follows
        // neither the field declarations nor the getter order, and the constructor below mirrors
        // it exactly.
        dest.writeString(this.order_id);
        dest.writeString(this.order_number);
        dest.writeString(this.status);
        dest.writeString(this.type);
        dest.writeString(this.create_date);
        dest.writeString(this.maintain_date);
        // The list goes in the seventh slot, between maintain_date and auto_number, not at the end
        // where the field is declared. writeTypedList records the size first, so a null list is
        // rebuilt as null by createTypedArrayList.
        dest.writeTypedList(this.artificer);
        dest.writeString(this.auto_number);
        dest.writeString(this.auto_serie);
        dest.writeString(this.auto_style);
        dest.writeString(this.auto_cate);
        dest.writeString(this.driver_name);
        dest.writeString(this.driver_mobile);
        dest.writeString(this.auto_address);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.maintain_way);
        // A true flag becomes byte 1 and false becomes byte 0; the constructor turns any nonzero
        // byte back into true.
        dest.writeByte(this.is_trusteeship ? (byte) 1 : (byte) 0);
        dest.writeString(this.second_service_id);
        dest.writeString(this.auto_id);
        dest.writeString(this.payable_type);
        dest.writeString(this.trailer_id);
        dest.writeString(this.trailer_number);
        dest.writeByte(this.can_store ? (byte) 1 : (byte) 0);
        dest.writeString(this.contact_name);
        dest.writeString(this.contact_tel);
        dest.writeString(this.meta);
        dest.writeString(this.create_user_name);
        dest.writeString(this.create_user_mobile);
        dest.writeString(this.refuse_reason);
        dest.writeString(this.recede_reason);
        dest.writeString(this.mileage);
        dest.writeString(this.service_id);
        dest.writeString(this.driver_id);
        dest.writeString(this.last_mileage);
        // auto_brand closes both sequences. A value appended after it must be added to
        // writeToParcel and to the constructor together.
        dest.writeString(this.auto_brand);
    }

    /**
     * Empty constructor for building an instance field by field through the setters; every string
     * starts null and both booleans start false.
     */
    public BaseBean() {
    }

    /**
     * Reads values in the same sequence writeToParcel wrote them. Example: for an order written
     * with order_id "7", order_number "A1" and status "B2", the first three readString calls
     * return "7", "A1" and "B2". Reading status before order_number would silently swap them,
     * since the parcel carries no field names.
     */
    protected BaseBean(Parcel in) {
        this.order_id = in.readString();
        this.order_number = in.readString();
        this.status = in.readString();
        this.type = in.readString();
        this.create_date = in.readString();
        this.maintain_date = in.readString();
        // Must come right after maintain_date to match the write side; the CREATOR passed in
        // builds each ArtificerBean from its own part of the parcel.
        this.artificer = in.createTypedArrayList(ArtificerBean.CREATOR);
        this.auto_number = in.readString();
        this.auto_serie = in.readString();
        this.auto_style = in.readString();
        this.auto_cate = in.readString();
        this.driver_name = in.readString();
        this.driver_mobile = in.readString();
        this.auto_address = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.maintain_way = in.readString();
        // Any nonzero byte counts as true, so the 1 written for true and the 0 written for false
        // restore the original flag.
        this.is_trusteeship = in.readByte() != 0;
        this.second_service_id = in.readString();
        this.auto_id = in.readString();
        this.payable_type = in.readString();
        this.trailer_id = in.readString();
        this.trailer_number = in.readString();
        this.can_store = in.readByte() != 0;
        this.contact_name = in.readString();
        this.contact_tel = in.readString();
        this.meta = in.readString();
        this.create_user_name = in.readString();
        this.create_user_mobile = in.readString();
        this.refuse_reason = in.readString();
        this.recede_reason = in.readString();
        this.mileage = in.readString();
        this.service_id = in.readString();
        this.driver_id = in.readString();
        this.last_mileage = in.readString();
        this.auto_brand = in.readString();
    }

    /**
     * Android's Parcelable contract finds this public static CREATOR field by name to rebuild
     * BaseBean instances; createFromParcel hands the parcel to the protected constructor.
     */
    public static final Creator<BaseBean> CREATOR = new Creator<BaseBean>() {
        @Override
        public BaseBean createFromParcel(Parcel source) {
            return new BaseBean(source);
        }

        @Override
        public BaseBean[] newArray(int size) {
            return new BaseBean[size];
        }
    };
}
