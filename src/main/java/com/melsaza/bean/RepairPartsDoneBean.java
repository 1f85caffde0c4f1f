/*
 * Holds one repair part line and makes it Parcelable. The line has an order info id, name, part
 * id, price, quantity, labour cost and part classification codes as strings, plus a nested list of
 * TwoRepairPartsDoneBean entries. The eight strings are written in declaration order and followed
 * by the list. The Parcel constructor reads them back the same way, rebuilding each list entry
 * with TwoRepairPartsDoneBean.CREATOR.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RepairPartsDoneBean implements Parcelable {
    /**
     * order_info_id : 4727041
     * name : 3#缸火花塞
     * parts_id : 288885
     * price : 30000
     * number : 1
     * work_hour_cost : 0.0
     */

    private String order_info_id;
    private String name;
    private String parts_id;
    private String price;
    private String number;
    private String work_hour_cost;
    private String part_source;//配件来源 0 副厂件 1 原厂正厂件 2   原厂件'
    private String part_ascription;//配件归属 0 免费件 1  收费件

    /**
     * Sent with writeTypedList, so the element type must be Parcelable with a CREATOR. A null list
     * comes back as null, not as an empty list.
     */
    private List<TwoRepairPartsDoneBean> has_many_maintain_order_info;

    public List<TwoRepairPartsDoneBean> getHas_many_maintain_order_info() {
        return has_many_maintain_order_info;
    }

    public void setHas_many_maintain_order_info(List<TwoRepairPartsDoneBean> has_many_maintain_order_info) {
        this.has_many_maintain_order_info = has_many_maintain_order_info;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrder_info_id() {
        return order_info_id;
    }

    public void setOrder_info_id(String order_info_id) {
        this.order_info_id = order_info_id;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written first in declaration order. A new string field must be inserted at
        // the same spot here and in the constructor.
        dest.writeString(this.order_info_id);
        dest.writeString(this.name);
        dest.writeString(this.parts_id);
        dest.writeString(this.price);
        dest.writeString(this.number);
        dest.writeString(this.work_hour_cost);
        dest.writeString(this.part_source);
        dest.writeString(this.part_ascription);
        dest.writeTypedList(this.has_many_maintain_order_info);
    }

    public RepairPartsDoneBean() {
    }

    protected RepairPartsDoneBean(Parcel in) {
        this.order_info_id = in.readString();
        this.name = in.readString();
        this.parts_id = in.readString();
        this.price = in.readString();
        this.number = in.readString();
        this.work_hour_cost = in.readString();
        this.part_source = in.readString();
        this.part_ascription = in.readString();
        // Must stay the last read, matching the last write. Reading it earlier would take string
        // data as the list length.
        this.has_many_maintain_order_info = in.createTypedArrayList(TwoRepairPartsDoneBean.CREATOR);
    }

    public static final Parcelable.Creator<RepairPartsDoneBean> CREATOR = new Parcelable.Creator<RepairPartsDoneBean>() {
        @Override
        public RepairPartsDoneBean createFromParcel(Parcel source) {
            return new RepairPartsDoneBean(source);
        }

        @Override
        public RepairPartsDoneBean[] newArray(int size) {
            return new RepairPartsDoneBean[size];
        }
    };
}
