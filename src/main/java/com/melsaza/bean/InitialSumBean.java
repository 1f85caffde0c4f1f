/*
 * Carries five amounts as strings and makes them Parcelable: initial work, price, material, other,
 * and the amount payable. Values are stored exactly as given, with no arithmetic and no derived
 * total. A caller that needs numbers must parse them and handle null or non-numeric text itself.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InitialSumBean implements Parcelable {
    private String initial_work;
    private String initial_price;
    private String initial_material;
    /**
     * This field has no getter or setter under its own name; it is read and written through
     * getOther_payable and setOther_payable.
     */
    private String initial_other;
    private String accounts_payable;

    public String getAccounts_payable() {
        return accounts_payable;
    }

    public void setAccounts_payable(String accounts_payable) {
        this.accounts_payable = accounts_payable;
    }

    /**
     * Returns initial_other, the fourth value in the parcel.
     */
    public String getOther_payable() {
        return initial_other;
    }

    public void setOther_payable(String other_payable) {
        this.initial_other = other_payable;
    }

    public String getInitial_work() {
        return initial_work;
    }

    public void setInitial_work(String initial_work) {
        this.initial_work = initial_work;
    }

    public String getInitial_price() {
        return initial_price;
    }

    public void setInitial_price(String initial_price) {
        this.initial_price = initial_price;
    }

    public String getInitial_material() {
        return initial_material;
    }

    public void setInitial_material(String initial_material) {
        this.initial_material = initial_material;
    }

    /**
     * Returns 0 because only strings are written, so the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes initial_work, initial_price, initial_material, initial_other and accounts_payable, in
     * that order. The Parcel constructor must read them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.initial_work);
        parcel.writeString(this.initial_price);
        parcel.writeString(this.initial_material);
        parcel.writeString(this.initial_other);
        parcel.writeString(this.accounts_payable);
    }

    /**
     * Leaves all five amounts null; a null amount stays null through a parcel round trip.
     */
    public InitialSumBean() {
    }

    /**
     * Reads the five strings back in writeToParcel's order.
     */
    protected InitialSumBean(Parcel in) {
        this.initial_work = in.readString();
        this.initial_price = in.readString();
        this.initial_material = in.readString();
        this.initial_other = in.readString();
        this.accounts_payable = in.readString();
    }

    /**
     * The framework locates this static field by name to rebuild instances; newArray only
     * allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<InitialSumBean> CREATOR = new Parcelable.Creator<InitialSumBean>() {
        @Override
        public InitialSumBean createFromParcel(Parcel source) {
            return new InitialSumBean(source);
        }

        @Override
        public InitialSumBean[] newArray(int size) {
            return new InitialSumBean[size];
        }
    };
}
