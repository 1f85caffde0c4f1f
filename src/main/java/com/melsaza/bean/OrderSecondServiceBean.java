/*
 * Holds a station's id, name, phone, address, score and coordinates, and passes between components
 * as a Parcelable. writeToParcel writes the seven strings in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that order.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The station, or second-level station, of an order.
 */
public class OrderSecondServiceBean implements Parcelable {

    private String service_id;
    private String service_name;
    private String mobile;
    private String address;
    /**
     * Score and coordinates are text, so parse them before doing arithmetic or map work, and
     * expect null when they are unset.
     */
    private String score;
    private String latitude;
    private String longitude;

    public String getService_id() {
        return service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getScore() {
        return score;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public OrderSecondServiceBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.service_id);
        dest.writeString(this.service_name);
        dest.writeString(this.mobile);
        dest.writeString(this.address);
        // Order matters here: writing latitude before score would raise no error, but the reader
        // would put the latitude into score and the score into latitude.
        dest.writeString(this.score);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
    }

    /**
     * Keep these reads aligned one for one with writeToParcel.
     */
    protected OrderSecondServiceBean(Parcel in) {
        this.service_id = in.readString();
        this.service_name = in.readString();
        this.mobile = in.readString();
        this.address = in.readString();
        this.score = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
    }

    /**
     * newArray returns an array of nulls, which Parcel then fills.
     */
    public static final Creator<OrderSecondServiceBean> CREATOR = new Creator<OrderSecondServiceBean>() {
        @Override
        public OrderSecondServiceBean createFromParcel(Parcel source) {
            return new OrderSecondServiceBean(source);
        }

        @Override
        public OrderSecondServiceBean[] newArray(int size) {
            return new OrderSecondServiceBean[size];
        }
    };
}
