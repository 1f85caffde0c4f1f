/*
 * Holds an order's total price, total labour figure and total material cost as strings, and makes
 * them Parcelable. The three values are written and read in declaration order.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderTotalSumBean implements Parcelable {
    private String total_price;
    private String total_work;
    private String total_material;//材料费用

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getTotal_work() {
        return total_work;
    }

    public void setTotal_work(String total_work) {
        this.total_work = total_work;
    }

    public String getTotal_material() {
        return total_material;
    }

    public void setTotal_material(String total_material) {
        this.total_material = total_material;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Values stay as strings, so no numeric parsing or rounding happens here. A null total is
        // written and read back as null.
        parcel.writeString(this.total_price);
        parcel.writeString(this.total_work);
        parcel.writeString(this.total_material);
    }

    public OrderTotalSumBean() {
    }

    protected OrderTotalSumBean(Parcel in) {
        this.total_price=in.readString();
        this.total_work=in.readString();
        this.total_material=in.readString();
    }

    public static final Parcelable.Creator<OrderTotalSumBean> CREATOR=new Creator<OrderTotalSumBean>() {
        @Override
        public OrderTotalSumBean createFromParcel(Parcel parcel) {
            return new OrderTotalSumBean(parcel);
        }

        @Override
        public OrderTotalSumBean[] newArray(int i) {
            return new OrderTotalSumBean[i];
        }
    };
}
