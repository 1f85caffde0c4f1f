/*
 * Holds one page of tyre records plus their pagination info, and makes both Parcelable.
 * writeToParcel writes the list first and the pagination second, which is the reverse of the field
 * declaration order. The Parcel constructor reads them in that written order, not in declaration
 * order.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ListTireBean implements Parcelable {


    private PaginationBean pagination;
    private List<TyreBean> data;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public List<TyreBean> getData() {
        return data;
    }

    public void setData(List<TyreBean> data) {
        this.data = data;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public ListTireBean() {
    }

    /**
     * writeTypedList writes a count and then each TyreBean, and a null list reads back as null.
     * writeValue tags pagination with its type so that readValue can rebuild it using
     * PaginationBean's class loader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.data);
        dest.writeValue(this.pagination);
    }

    /**
     * Must stay in step with writeToParcel: list first, pagination second.
     */
    protected ListTireBean(Parcel in) {
        this.data = in.createTypedArrayList(TyreBean.CREATOR);
        this.pagination = (PaginationBean) in.readValue(PaginationBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ListTireBean> CREATOR = new Parcelable.Creator<ListTireBean>() {
        @Override
        public ListTireBean createFromParcel(Parcel source) {
            return new ListTireBean(source);
        }

        @Override
        public ListTireBean[] newArray(int size) {
            return new ListTireBean[size];
        }
    };
}
