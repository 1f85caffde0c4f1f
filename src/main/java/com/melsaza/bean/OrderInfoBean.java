/*
 * Describes one line of an order together with its nested TwoOrderInfoBean sub-items, and makes it
 * Parcelable so that DriverOrderDetailBean can carry a list of them. A line has a name, part
 * details, a quantity, a price, a labour cost and a total. All amounts are strings stored as
 * given; nothing here computes total_prices from price and number. The parcel layout follows its
 * own order rather than the field declarations. writeToParcel and the Parcel constructor must
 * therefore be changed together.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderInfoBean implements Parcelable {

    private String name; //支出名称
    private String order_info_id;
    private String parts_id;
    private String parts_name;
    private String number;
    private String price;
    private String work_hour_cost;
    private String type;
    private String total_prices;
    private String parts_number;
    /**
     * Parcelled as a typed list between part_type and is_first, so TwoOrderInfoBean's CREATOR must
     * consume exactly what its writeToParcel wrote, or every later field here shifts.
     */
    private List<TwoOrderInfoBean> item;
    private String is_first;
    private String part_type; //类型
    private String part_source; //来源
    /**
     * Declared last but parcelled sixth, directly after number and before price.
     */
    private String part_ascription;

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

    public String getIs_first() {
        return is_first;
    }

    public void setIs_first(String is_first) {
        this.is_first = is_first;
    }

    public List<TwoOrderInfoBean> getItem() {
        return item;
    }

    public void setItem(List<TwoOrderInfoBean> item) {
        this.item = item;
    }

    public String getPart_type() {
        return part_type;
    }

    public void setPart_type(String part_type) {
        this.part_type = part_type;
    }

    public String getParts_number() {
        return parts_number;
    }

    public void setParts_number(String parts_number) {
        this.parts_number = parts_number;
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

    public String getParts_name() {
        return parts_name;
    }

    public void setParts_name(String parts_name) {
        this.parts_name = parts_name;
    }

    public String getTotal_prices() {
        return total_prices;
    }

    public void setTotal_prices(String total_prices) {
        this.total_prices = total_prices;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getWork_hour_cost() {
        return work_hour_cost;
    }

    public void setWork_hour_cost(String work_hour_cost) {
        this.work_hour_cost = work_hour_cost;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Returns 0; the contents are strings and a typed list, with no file descriptors written here.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written sequence: name, order_info_id, parts_id, parts_name, number, part_ascription, price,
     * work_hour_cost, type, total_prices, parts_number, part_type, the item list, is_first,
     * part_source. A new field must take the same position in this method and in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.order_info_id);
        parcel.writeString(this.parts_id);
        parcel.writeString(this.parts_name);
        parcel.writeString(this.number);
        parcel.writeString(this.part_ascription);
        parcel.writeString(this.price);
        parcel.writeString(this.work_hour_cost);
        parcel.writeString(this.type);
        parcel.writeString(this.total_prices);
        parcel.writeString(this.parts_number);
        parcel.writeString(this.part_type);
        // A null item list is written as a marker that the reading side turns back into null, not
        // into an empty list.
        parcel.writeTypedList(this.item);
        parcel.writeString(this.is_first);
        parcel.writeString(this.part_source);
    }

    /**
     * Leaves every field null, including the item list, until set.
     */
    public OrderInfoBean() {
    }

    /**
     * Mirrors the written sequence one read per write. createTypedArrayList returns null for a
     * list written as null; otherwise it builds each sub-item through TwoOrderInfoBean.CREATOR.
     */
    protected OrderInfoBean(Parcel in) {
        this.name = in.readString();
        this.order_info_id = in.readString();
        this.parts_id = in.readString();
        this.parts_name = in.readString();
        this.number = in.readString();
        this.part_ascription = in.readString();
        this.price = in.readString();
        this.work_hour_cost = in.readString();
        this.type = in.readString();
        this.total_prices = in.readString();
        this.parts_number = in.readString();
        this.part_type = in.readString();
        this.item = in.createTypedArrayList(TwoOrderInfoBean.CREATOR);
        this.is_first = in.readString();
        this.part_source = in.readString();
    }

    /**
     * DriverOrderDetailBean passes this CREATOR to createTypedArrayList to rebuild its info list;
     * newArray only allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<OrderInfoBean> CREATOR = new Parcelable.Creator<OrderInfoBean>() {
        @Override
        public OrderInfoBean createFromParcel(Parcel source) {
            return new OrderInfoBean(source);
        }

        @Override
        public OrderInfoBean[] newArray(int size) {
            return new OrderInfoBean[size];
        }
    };
}
