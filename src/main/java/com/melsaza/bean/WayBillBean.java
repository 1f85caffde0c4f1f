/*
 * Carries a waybill id and a waybill cost id as strings, and can be written to and rebuilt from an
 * Android Parcel.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WayBillBean implements Parcelable {

    private String waybill_id;
    private String waybill_costid;

    public String getWaybill_id() {
        return waybill_id;
    }

    public void setWaybill_id(String waybill_id) {
        this.waybill_id = waybill_id;
    }

    public String getWaybill_costid() {
        return waybill_costid;
    }

    public void setWaybill_costid(String waybill_costid) {
        this.waybill_costid = waybill_costid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // waybill_id is written first and waybill_costid second. The Parcel constructor reads them
        // in the same order because Parcel strings carry no names.
        dest.writeString(this.waybill_id);
        dest.writeString(this.waybill_costid);
    }

    public WayBillBean() {
    }

    protected WayBillBean(Parcel in) {
        this.waybill_id = in.readString();
        this.waybill_costid = in.readString();
    }

    /**
     * This field is typed as Parcelable.Creator, the same interface the other beans refer to as
     * Creator. The Parcel framework finds it through this public static CREATOR field.
     */
    public static final Parcelable.Creator<WayBillBean> CREATOR = new Parcelable.Creator<WayBillBean>() {
        @Override
        public WayBillBean createFromParcel(Parcel source) {
            return new WayBillBean(source);
        }

        @Override
        public WayBillBean[] newArray(int size) {
            return new WayBillBean[size];
        }
    };
}
