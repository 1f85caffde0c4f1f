/*
 * Holds a user record read from JSON by Gson, with vehicle and trailer details and a list of
 * TrailerBean entries, and passes it between Android components as a Parcelable. Several fields
 * take their JSON key from SerializedName rather than from their own name. writeToParcel writes
 * eleven strings, a byte for the handover flag and the typed trailer list. The protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.melsaza.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.melsaza.bean.TrailerBean;

import java.util.List;

public class UserBean implements Parcelable {
    /**
     * Here the field names differ from the JSON keys: "name" fills driver_name, "company_name"
     * fills team and "driver_group_name" fills route. Searching the payload for the field name
     * will not find them.
     */
    @SerializedName("name")
    private String driver_name;
    /**
     * mobile and head_photo have no annotation, so Gson matches them by their exact field names.
     */
    private String mobile;
    @SerializedName("company_name")
    private String team;
    @SerializedName("driver_group_name")
    private String route;
    @SerializedName("driver_companyName")
    private String driver_companyName;
    @SerializedName("auto_id")
    private String auto_id;
    @SerializedName("auto_number")
    private String auto_number;
    @SerializedName("auto_current_mileage")
    private String auto_current_mileage;
    @SerializedName("trailer_id")
    private String trailer_id;
    @SerializedName("trailer_number")
    private String trailer_number;
    /**
     * Primitive boolean, so a missing key leaves it false.
     */
    @SerializedName("can_trailer_handover")
    private boolean can_trailer_handover;
    private String head_photo;
    /**
     * Stays null when the key is absent from the JSON, and parcelling keeps that null.
     */
    @SerializedName("trailer_list")
    private List<TrailerBean> trailer_list;

    public String getAuto_id() {
        return auto_id;
    }

    public void setAuto_id(String auto_id) {
        this.auto_id = auto_id;
    }

    public List<TrailerBean> getTrailer_list() {
        return trailer_list;
    }

    public void setTrailer_list(List<TrailerBean> trailer_list) {
        this.trailer_list = trailer_list;
    }

    public boolean isCan_trailer_handover() {
        return can_trailer_handover;
    }

    public void setCan_trailer_handover(boolean can_trailer_handover) {
        this.can_trailer_handover = can_trailer_handover;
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

    public String getDriver_companyName() {
        return driver_companyName;
    }

    public void setDriver_companyName(String driver_companyName) {
        this.driver_companyName = driver_companyName;
    }

    public String getAuto_number() {
        return auto_number;
    }

    public void setAuto_number(String auto_number) {
        this.auto_number = auto_number;
    }

    public String getAuto_current_mileage() {
        return auto_current_mileage;
    }

    public void setAuto_current_mileage(String auto_current_mileage) {
        this.auto_current_mileage = auto_current_mileage;
    }

    public String getHead_photo() {
        return head_photo;
    }

    public void setHead_photo(String head_photo) {
        this.head_photo = head_photo;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // head_photo is written first although it is declared later. The wire order is this
        // method's order, not declaration order, and the Parcel constructor mirrors it exactly.
        dest.writeString(this.head_photo);
        dest.writeString(this.driver_name);
        dest.writeString(this.mobile);
        dest.writeString(this.team);
        dest.writeString(this.route);
        dest.writeString(this.driver_companyName);
        dest.writeString(this.auto_number);
        dest.writeString(this.auto_id);
        dest.writeString(this.auto_current_mileage);
        dest.writeString(this.trailer_id);
        dest.writeString(this.trailer_number);
        // The flag travels as byte 1 for true and 0 for false; the reader treats any non-zero byte
        // as true.
        dest.writeByte(this.can_trailer_handover ? (byte) 1 : (byte) 0);
        // Writes the size and then each TrailerBean through its own writeToParcel; a null list
        // becomes a -1 size marker. The reader must therefore use TrailerBean.CREATOR to stay in
        // step.
        dest.writeTypedList(this.trailer_list);
    }

    public UserBean() {
    }

    protected UserBean(Parcel in) {
        this.head_photo = in.readString();
        this.driver_name = in.readString();
        this.mobile = in.readString();
        this.team = in.readString();
        this.route = in.readString();
        this.driver_companyName = in.readString();
        this.auto_number = in.readString();
        this.auto_id = in.readString();
        this.auto_current_mileage = in.readString();
        this.trailer_id = in.readString();
        this.trailer_number = in.readString();
        this.can_trailer_handover = in.readByte() != 0;
        // Must stay the last read, matching the last write; it returns a new ArrayList, or null if
        // a null list was written.
        this.trailer_list = in.createTypedArrayList(TrailerBean.CREATOR);
    }

    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
}
