/*
 * Holds eight string fields for a part entry: ids, a name, a price, a number, a work-hour cost, a
 * part source and an ascription. The object can be written to an Android Parcel and rebuilt from
 * one. It shares several field names with TwoOrderInfoBean, but the two Parcel layouts differ, so
 * their streams are not interchangeable.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TwoRepairPartsDoneBean implements Parcelable {

    private String order_info_id;
    private String name;
    private String parts_id;
    /**
     * Numeric-looking values such as price and number are stored as text, with no conversion or
     * validation.
     */
    private String price;
    private String number;
    private String work_hour_cost;
    private String part_source;
    private String part_ascription;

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

    public String getParts_id() {
        return parts_id;
    }

    public void setParts_id(String parts_id) {
        this.parts_id = parts_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getWork_hour_cost() {
        return work_hour_cost;
    }

    public void setWork_hour_cost(String work_hour_cost) {
        this.work_hour_cost = work_hour_cost;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight strings are written in a fixed order: order_info_id, name, parts_id, price,
        // number, work_hour_cost, part_source, part_ascription. Unlike TwoOrderInfoBean, parts_id
        // comes third here.
        dest.writeString(this.order_info_id);
        dest.writeString(this.name);
        dest.writeString(this.parts_id);
        dest.writeString(this.price);
        dest.writeString(this.number);
        dest.writeString(this.work_hour_cost);
        dest.writeString(this.part_source);
        dest.writeString(this.part_ascription);
    }

    public TwoRepairPartsDoneBean() {
    }

    protected TwoRepairPartsDoneBean(Parcel in) {
        // These reads must mirror writeToParcel position by position. For example, moving the
        // price read before parts_id would load the parts id into price.
        this.order_info_id = in.readString();
        this.name = in.readString();
        this.parts_id = in.readString();
        this.price = in.readString();
        this.number = in.readString();
        this.work_hour_cost = in.readString();
        this.part_source = in.readString();
        this.part_ascription = in.readString();
    }

    /**
     * CREATOR is the public static field the Parcel framework looks up to rebuild single instances
     * and, through newArray, arrays of them.
     */
    public static final Creator<TwoRepairPartsDoneBean> CREATOR = new Creator<TwoRepairPartsDoneBean>() {
        @Override
        public TwoRepairPartsDoneBean createFromParcel(Parcel source) {
            return new TwoRepairPartsDoneBean(source);
        }

        @Override
        public TwoRepairPartsDoneBean[] newArray(int size) {
            return new TwoRepairPartsDoneBean[size];
        }
    };
}
