/*
 * Represents one technician plus two device-side flags and moves all five fields through a Parcel.
 * writeToParcel writes user_id, name, mobile, then select and main as single bytes, and the
 * protected Parcel constructor reads them back in exactly that order.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A technician of a station. select and main (the lead technician of an order) are set on the
 * device only.
 */
public class TechnicianBean implements Parcelable {

    private String user_id;
    private String name;
    private String mobile;
    private boolean select;
    private boolean main;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isMain() {
        return main;
    }

    /**
     * Setting main changes neither select nor any other technician; keeping only one lead per
     * order is left to the caller.
     */
    public void setMain(boolean main) {
        this.main = main;
    }

    public TechnicianBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        dest.writeByte(this.main ? (byte) 1 : (byte) 0);
    }

    protected TechnicianBean(Parcel in) {
        this.user_id = in.readString();
        this.name = in.readString();
        this.mobile = in.readString();
        // Each flag comes back true for any non-zero byte, matching the 1 or 0 written by
        // writeToParcel.
        this.select = in.readByte() != 0;
        this.main = in.readByte() != 0;
    }

    public static final Creator<TechnicianBean> CREATOR = new Creator<TechnicianBean>() {
        @Override
        public TechnicianBean createFromParcel(Parcel source) {
            return new TechnicianBean(source);
        }

        @Override
        public TechnicianBean[] newArray(int size) {
            return new TechnicianBean[size];
        }
    };
}
