/*
 * Describes one trailer record as eight strings plus two boolean flags, select and isTrailer. The
 * code never derives these flags from the other fields; callers set them. The whole object, flags
 * included, can be written to an Android Parcel and rebuilt from one, so the flags are kept when
 * the record is passed along. After the no-arg constructor the strings are null and both flags are
 * false.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TrailerBean implements Parcelable {

    private String trailer_id;
    private String company_id;
    private String trailer_number;
    private String trailer_brand;
    private String status;
    private String trailer_register_date;
    private String trailer_have;
    private String trailer_vin;
    /**
     * select starts false and changes only through setSelect or when it is read back from a
     * Parcel.
     */
    private boolean select;

    public boolean isTrailer() {
        return isTrailer;
    }

    public void setTrailer(boolean trailer) {
        isTrailer = trailer;
    }

    /**
     * This field is declared after its accessors. Field order in the class has no effect on the
     * Parcel layout, which writeToParcel alone fixes.
     */
    private boolean isTrailer ;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getTrailer_id() {
        return trailer_id;
    }

    public void setTrailer_id(String trailer_id) {
        this.trailer_id = trailer_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getTrailer_number() {
        return trailer_number;
    }

    public void setTrailer_number(String trailer_number) {
        this.trailer_number = trailer_number;
    }

    public String getTrailer_brand() {
        return trailer_brand;
    }

    public void setTrailer_brand(String trailer_brand) {
        this.trailer_brand = trailer_brand;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTrailer_register_date() {
        return trailer_register_date;
    }

    public void setTrailer_register_date(String trailer_register_date) {
        this.trailer_register_date = trailer_register_date;
    }

    public String getTrailer_have() {
        return trailer_have;
    }

    public void setTrailer_have(String trailer_have) {
        this.trailer_have = trailer_have;
    }

    public String getTrailer_vin() {
        return trailer_vin;
    }

    public void setTrailer_vin(String trailer_vin) {
        this.trailer_vin = trailer_vin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ten values go out in a fixed order: the eight strings, then select, then isTrailer. The
        // Parcel constructor reads them back in exactly this order, so a new field must be added
        // at the same position in both places.
        dest.writeString(this.trailer_id);
        dest.writeString(this.company_id);
        dest.writeString(this.trailer_number);
        dest.writeString(this.trailer_brand);
        dest.writeString(this.status);
        dest.writeString(this.trailer_register_date);
        dest.writeString(this.trailer_have);
        dest.writeString(this.trailer_vin);
        // Each boolean is written as one byte, 1 for true and 0 for false. For example,
        // select=true writes 1 and isTrailer=false writes 0.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTrailer ? (byte) 1 : (byte) 0);
    }

    public TrailerBean() {
    }

    protected TrailerBean(Parcel in) {
        this.trailer_id = in.readString();
        this.company_id = in.readString();
        this.trailer_number = in.readString();
        this.trailer_brand = in.readString();
        this.status = in.readString();
        this.trailer_register_date = in.readString();
        this.trailer_have = in.readString();
        this.trailer_vin = in.readString();
        // Any non-zero byte reads back as true, so the 1 or 0 written above returns the same flag
        // value.
        this.select = in.readByte() != 0;
        this.isTrailer = in.readByte() != 0;
    }

    public static final Creator<TrailerBean> CREATOR = new Creator<TrailerBean>() {
        @Override
        public TrailerBean createFromParcel(Parcel source) {
            return new TrailerBean(source);
        }

        @Override
        public TrailerBean[] newArray(int size) {
            return new TrailerBean[size];
        }
    };
}
