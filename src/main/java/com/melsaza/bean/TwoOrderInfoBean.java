/*
 * Holds eleven string fields: ids, a name, part source and ascription, part name and number, a
 * count, a price, a work-hour cost and a total. Because everything is text, no numeric parsing or
 * total calculation happens here. writeToParcel emits the eleven strings in one fixed sequence,
 * and the Parcel constructor reads them back in that same sequence to rebuild an equal object.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TwoOrderInfoBean implements Parcelable {

    private String order_info_id;
    private String name;
    private String part_source;
    private String part_ascription;
    private String parts_name;
    private String parts_number;
    private String number;
    /**
     * price, work_hour_cost and total_prices are kept as text. Nothing in this class checks that
     * total_prices agrees with the other values, so whatever is set is what gets returned and
     * parcelled.
     */
    private String price;
    private String work_hour_cost;
    private String total_prices;
    private String parts_id;


    /**
     * The accessors appear in a different order from the Parcel layout. Only writeToParcel and the
     * Parcel constructor define the stream order.
     */
    public String getParts_id() {
        return parts_id;
    }

    public void setParts_id(String parts_id) {
        this.parts_id = parts_id;
    }

    public String getTotal_prices() {
        return total_prices;
    }

    public void setTotal_prices(String total_prices) {
        this.total_prices = total_prices;
    }

    public String getWork_hour_cost() {
        return work_hour_cost;
    }

    public void setWork_hour_cost(String work_hour_cost) {
        this.work_hour_cost = work_hour_cost;
    }

    public String getOrder_info_id() {
        return order_info_id;
    }

    public void setOrder_info_id(String order_info_id) {
        this.order_info_id = order_info_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPart_source() {
        return part_source;
    }

    public void setPart_source(String part_source) {
        this.part_source = part_source;
    }

    public String getPart_ascription() {
        return part_ascription;
    }

    public void setPart_ascription(String part_ascription) {
        this.part_ascription = part_ascription;
    }

    public String getParts_name() {
        return parts_name;
    }

    public void setParts_name(String parts_name) {
        this.parts_name = parts_name;
    }

    public String getParts_number() {
        return parts_number;
    }

    public void setParts_number(String parts_number) {
        this.parts_number = parts_number;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is order_info_id, name, part_source, part_ascription, parts_name,
        // parts_number, number, price, work_hour_cost, total_prices, parts_id. Parcel strings are
        // matched by position only, with no keys, so swapping two reads silently swaps their
        // values; for example, price would come back in number.
        parcel.writeString(this.order_info_id);
        parcel.writeString(this.name);
        parcel.writeString(this.part_source);
        parcel.writeString(this.part_ascription);
        parcel.writeString(this.parts_name);
        parcel.writeString(this.parts_number);
        parcel.writeString(this.number);
        parcel.writeString(this.price);
        parcel.writeString(this.work_hour_cost);
        parcel.writeString(this.total_prices);
        parcel.writeString(this.parts_id);
    }

    public TwoOrderInfoBean() {
    }

    protected TwoOrderInfoBean(Parcel in) {
        // Reads the eleven strings in the order they were written. A field that was null when
        // written with writeString reads back as null.
        this.order_info_id = in.readString();
        this.name = in.readString();
        this.part_source = in.readString();
        this.part_ascription = in.readString();
        this.parts_name = in.readString();
        this.parts_number = in.readString();
        this.number = in.readString();
        this.price = in.readString();
        this.work_hour_cost = in.readString();
        this.total_prices = in.readString();
        this.parts_id = in.readString();
    }

    public static final Creator<TwoOrderInfoBean> CREATOR = new Creator<TwoOrderInfoBean>() {
        @Override
        public TwoOrderInfoBean createFromParcel(Parcel source) {
            return new TwoOrderInfoBean(source);
        }

        @Override
        public TwoOrderInfoBean[] newArray(int size) {
            return new TwoOrderInfoBean[size];
        }
    };
}
