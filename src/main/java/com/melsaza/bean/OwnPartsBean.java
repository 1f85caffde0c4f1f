/*
 * Carries one stock part between components as a Parcelable. writeToParcel flattens the seven
 * fields in a fixed order, the protected Parcel constructor reads them back in that same order,
 * and CREATOR is the entry point the platform uses to rebuild the object. The device-only
 * optionName and select travel in the parcel too, so they survive the round trip.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A part of the fleet's own stock. optionName (the project name typed for it) and select are
 * set on the device only.
 */
public class OwnPartsBean implements Parcelable {

    private String parts_id;
    private String name;
    private String number;
    /**
     * Stock on hand.
     */
    private String num;
    private String price;
    private String optionName;
    private boolean select;

    public String getParts_id() {
        return parts_id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public OwnPartsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.parts_id);
        dest.writeString(this.name);
        dest.writeString(this.number);
        dest.writeString(this.num);
        dest.writeString(this.price);
        dest.writeString(this.optionName);
        // A boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads must keep the exact order of writeToParcel; swapping two reads would put, for example,
     * the name into parts_id without any error.
     */
    protected OwnPartsBean(Parcel in) {
        this.parts_id = in.readString();
        this.name = in.readString();
        this.number = in.readString();
        this.num = in.readString();
        this.price = in.readString();
        this.optionName = in.readString();
        this.select = in.readByte() != 0;
    }

    public static final Creator<OwnPartsBean> CREATOR = new Creator<OwnPartsBean>() {
        @Override
        public OwnPartsBean createFromParcel(Parcel source) {
            return new OwnPartsBean(source);
        }

        @Override
        public OwnPartsBean[] newArray(int size) {
            return new OwnPartsBean[size];
        }
    };
}
