/*
 * Holds identity-card details (driver_name, name, idnumber, idnation, hukou_type, idaddress,
 * idexpire, front and back photos) plus a numeric driver_id, and passes them between Android
 * components as a Parcelable. writeToParcel writes nine strings followed by one long. The
 * protected Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.melsaza.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class IdCardBean implements Parcelable {
    /**
     * driver_name and name are separate fields with separate accessors and are parcelled
     * separately; setting one leaves the other unchanged.
     */
    private String driver_name;
    private String name;
    private String idnumber;
    private String idnation;
    private String hukou_type;
    private String idaddress;
    private String idexpire;
    private String idnumber_photo_front;
    private String idnumber_photo_back;
    /**
     * Primitive long, so an unset id is 0 rather than null, and it always travels through the
     * Parcel as a number.
     */
    private long driver_id;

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

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }

    public String getIdnation() {
        return idnation;
    }

    public void setIdnation(String idnation) {
        this.idnation = idnation;
    }

    public String getHukou_type() {
        return hukou_type;
    }

    public void setHukou_type(String hukou_type) {
        this.hukou_type = hukou_type;
    }

    public String getIdaddress() {
        return idaddress;
    }

    public void setIdaddress(String idaddress) {
        this.idaddress = idaddress;
    }

    public String getIdexpire() {
        return idexpire;
    }

    public void setIdexpire(String idexpire) {
        this.idexpire = idexpire;
    }

    public String getIdnumber_photo_front() {
        return idnumber_photo_front;
    }

    public void setIdnumber_photo_front(String idnumber_photo_front) {
        this.idnumber_photo_front = idnumber_photo_front;
    }

    public String getIdnumber_photo_back() {
        return idnumber_photo_back;
    }

    public void setIdnumber_photo_back(String idnumber_photo_back) {
        this.idnumber_photo_back = idnumber_photo_back;
    }

    public IdCardBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nine strings come first and driver_id last. The constructor calls readLong only
        // after all nine readString calls, so moving the long or any string on one side alone
        // shifts every later value.
        dest.writeString(this.driver_name);
        dest.writeString(this.name);
        dest.writeString(this.idnumber);
        dest.writeString(this.idnation);
        dest.writeString(this.hukou_type);
        dest.writeString(this.idaddress);
        dest.writeString(this.idexpire);
        dest.writeString(this.idnumber_photo_front);
        dest.writeString(this.idnumber_photo_back);
        dest.writeLong(this.driver_id);
    }

    /**
     * Restores the fields strictly in write order; a null written by writeString comes back as
     * null.
     */
    protected IdCardBean(Parcel in) {
        this.driver_name = in.readString();
        this.name = in.readString();
        this.idnumber = in.readString();
        this.idnation = in.readString();
        this.hukou_type = in.readString();
        this.idaddress = in.readString();
        this.idexpire = in.readString();
        this.idnumber_photo_front = in.readString();
        this.idnumber_photo_back = in.readString();
        this.driver_id = in.readLong();
    }

    /**
     * Android uses this field to rebuild instances and typed arrays; newArray returns nulls in an
     * array of the requested size.
     */
    public static final Creator<IdCardBean> CREATOR = new Creator<IdCardBean>() {
        @Override
        public IdCardBean createFromParcel(Parcel source) {
            return new IdCardBean(source);
        }

        @Override
        public IdCardBean[] newArray(int size) {
            return new IdCardBean[size];
        }
    };
}
