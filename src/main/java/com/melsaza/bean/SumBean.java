/*
 * Holds an order's totals as five strings and flattens them through a Parcel. writeToParcel and
 * the protected Parcel constructor walk the fields in the same order, number, order_total,
 * accounts_payable, work, other_payable, and CREATOR rebuilds the object from that stream.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Totals of an order: parts count, order total, amount payable, labour and other charges.
 */
public class SumBean implements Parcelable {

    /**
     * Amounts are kept as text, so any sum or comparison needs parsing first; a null field stays
     * null through the parcel.
     */
    private String number;
    private String order_total;
    private String accounts_payable;
    private String work;
    private String other_payable;

    public String getNumber() {
        return number;
    }

    public String getOrder_total() {
        return order_total;
    }

    public String getAccounts_payable() {
        return accounts_payable;
    }

    public String getWork() {
        return work;
    }

    public String getOther_payable() {
        return other_payable;
    }

    public SumBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.number);
        dest.writeString(this.order_total);
        dest.writeString(this.accounts_payable);
        dest.writeString(this.work);
        dest.writeString(this.other_payable);
    }

    protected SumBean(Parcel in) {
        this.number = in.readString();
        this.order_total = in.readString();
        this.accounts_payable = in.readString();
        this.work = in.readString();
        this.other_payable = in.readString();
    }

    /**
     * The field must be public, static, final and named CREATOR for the platform to unparcel this
     * type.
     */
    public static final Creator<SumBean> CREATOR = new Creator<SumBean>() {
        @Override
        public SumBean createFromParcel(Parcel source) {
            return new SumBean(source);
        }

        @Override
        public SumBean[] newArray(int size) {
            return new SumBean[size];
        }
    };
}
