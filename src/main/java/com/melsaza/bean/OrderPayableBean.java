/*
 * Carries an order's payable figures as strings and makes them Parcelable so they can be passed
 * between Android components. The figures are a per-kilometre price, the previous and current
 * mileage, the mileage over the free allowance and an other-payable amount.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderPayableBean implements Parcelable {
    /**
     * Declared first but written and read last. Its position in the Parcel is set by
     * writeToParcel, not by this declaration.
     */
    private String other_payable;
    private String kilometer_price;//公里单价
    private String last_mileage;//上次里程
    private String mileage;//当前里程
    private String payable_mileage;//超出免费里程的公里 0 正常>0 超公里

    public String getOther_payable() {
        return other_payable;
    }

    public void setOther_payable(String other_payable) {
        this.other_payable = other_payable;
    }

    public String getKilometer_price() {
        return kilometer_price;
    }

    public void setKilometer_price(String kilometer_price) {
        this.kilometer_price = kilometer_price;
    }

    public String getLast_mileage() {
        return last_mileage;
    }

    public void setLast_mileage(String last_mileage) {
        this.last_mileage = last_mileage;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getPayable_mileage() {
        return payable_mileage;
    }

    public void setPayable_mileage(String payable_mileage) {
        this.payable_mileage = payable_mileage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The five strings go in the order kilometer_price, last_mileage, mileage,
        // payable_mileage, other_payable. The Parcel constructor mirrors this order, so the two
        // methods must change together.
        parcel.writeString(this.kilometer_price);
        parcel.writeString(this.last_mileage);
        parcel.writeString(this.mileage);
        parcel.writeString(this.payable_mileage);
        parcel.writeString(this.other_payable);
    }

    public OrderPayableBean(){

    }

    protected OrderPayableBean(Parcel in) {
        this.kilometer_price=in.readString();
        this.last_mileage=in.readString();
        this.mileage=in.readString();
        this.payable_mileage=in.readString();
        this.other_payable=in.readString();
    }

    public static final Parcelable.Creator<OrderPayableBean> CREATOR=new Parcelable.Creator<OrderPayableBean>() {

        @Override
        public OrderPayableBean createFromParcel(Parcel source) {
            return new OrderPayableBean(source);
        }

        @Override
        public OrderPayableBean[] newArray(int size) {
            return new OrderPayableBean[size];
        }
    };
}
