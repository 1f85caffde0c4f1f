/*
 * Holds a technician's id, name, phone and master flag, and passes between Android components as a
 * Parcelable. writeToParcel writes the four fields in order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A technician on an order (BaseBean.artificer).
 */
public class ArtificerBean implements Parcelable {

    private String user_id;
    private String name;
    private String mobile;
    private boolean is_master;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isIs_master() {
        return is_master;
    }

    public ArtificerBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        // The flag is written as byte 1 or 0, and the constructor reads any nonzero byte back as
        // true.
        dest.writeByte(this.is_master ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads must match writeToParcel one for one, because moving a field shifts every value after
     * it.
     */
    protected ArtificerBean(Parcel in) {
        this.user_id = in.readString();
        this.name = in.readString();
        this.mobile = in.readString();
        this.is_master = in.readByte() != 0;
    }

    public static final Creator<ArtificerBean> CREATOR = new Creator<ArtificerBean>() {
        @Override
        public ArtificerBean createFromParcel(Parcel source) {
            return new ArtificerBean(source);
        }

        @Override
        public ArtificerBean[] newArray(int size) {
            return new ArtificerBean[size];
        }
    };
}
