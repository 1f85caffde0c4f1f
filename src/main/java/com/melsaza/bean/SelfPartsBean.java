/*
 * Wraps a list of OwnPartsBean items and their PaginationBean. It can be written to an Android
 * Parcel with writeToParcel and rebuilt from one through CREATOR and the protected Parcel
 * constructor.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SelfPartsBean implements Parcelable {
    private List<OwnPartsBean> parts;
    private PaginationBean pagination;

    public List<OwnPartsBean> getParts() {
        return parts;
    }

    public void setParts(List<OwnPartsBean> parts) {
        this.parts = parts;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SelfPartsBean() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The list is written first and the pagination second, and the Parcel constructor must
        // read them in that same order. A null list is written as a -1 length and comes back as
        // null.
        parcel.writeTypedList(this.parts);
        parcel.writeValue(this.pagination);
    }

    protected SelfPartsBean(Parcel in) {
        this.parts = in.createTypedArrayList(OwnPartsBean.CREATOR);
        // readValue needs a class loader that can see PaginationBean to rebuild what writeValue
        // stored, and a null pagination reads back as null.
        this.pagination = (PaginationBean) in.readValue(PaginationBean.class.getClassLoader());
    }

    public static final Creator<SelfPartsBean> CREATOR = new Creator<SelfPartsBean>() {
        @Override
        public SelfPartsBean createFromParcel(Parcel source) {
            return new SelfPartsBean(source);
        }

        @Override
        public SelfPartsBean[] newArray(int size) {
            return new SelfPartsBean[size];
        }
    };
}
