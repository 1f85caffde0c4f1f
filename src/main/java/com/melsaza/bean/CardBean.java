/*
 * Holds a handover document's name and a presence flag. Only the flag can be changed after
 * creation, through setNumber. The bean passes between components as a Parcelable: it writes the
 * name and then the flag, and reads them back in that order.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A document that goes with a vehicle or trailer at handover; number tells whether it is there.
 */
public class CardBean implements Parcelable {

    private String name;
    private boolean number;

    public String getName() {
        return name;
    }

    public boolean isNumber() {
        return number;
    }

    public void setNumber(boolean number) {
        this.number = number;
    }

    public CardBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // Written as byte 1 or 0 and read back as true for any nonzero byte, so a value set
        // through setNumber before parcelling survives the trip.
        dest.writeByte(this.number ? (byte) 1 : (byte) 0);
    }

    protected CardBean(Parcel in) {
        this.name = in.readString();
        this.number = in.readByte() != 0;
    }

    public static final Creator<CardBean> CREATOR = new Creator<CardBean>() {
        @Override
        public CardBean createFromParcel(Parcel source) {
            return new CardBean(source);
        }

        @Override
        public CardBean[] newArray(int size) {
            return new CardBean[size];
        }
    };
}
