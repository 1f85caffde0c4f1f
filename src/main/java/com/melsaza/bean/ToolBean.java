/*
 * Pairs a tool's name with its count as text and moves both through a Parcel, name first, then
 * number.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tool that goes with a vehicle or trailer at handover, with how many there are.
 */
public class ToolBean implements Parcelable {

    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Only the count can be changed after the object exists; the name stays whatever it was filled
     * with.
     */
    public void setNumber(String number) {
        this.number = number;
    }

    public ToolBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.number);
    }

    /**
     * Reads name before number to match writeToParcel.
     */
    protected ToolBean(Parcel in) {
        this.name = in.readString();
        this.number = in.readString();
    }

    public static final Creator<ToolBean> CREATOR = new Creator<ToolBean>() {
        @Override
        public ToolBean createFromParcel(Parcel source) {
            return new ToolBean(source);
        }

        @Override
        public ToolBean[] newArray(int size) {
            return new ToolBean[size];
        }
    };
}
