/*
 * Holds one list's paging as three ints and moves them through a Parcel as three ints in the order
 * total, pg, ps.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The paging of a list: all rows there are, the page number (from 1) and the page size.
 */
public class PaginationBean implements Parcelable {

    /**
     * Each of the three stays 0 unless filled, so a missing pagination reads as no rows, page 0
     * and size 0.
     */
    private int total;
    private int pg;
    private int ps;

    public int getTotal() {
        return total;
    }

    public int getPg() {
        return pg;
    }

    public int getPs() {
        return ps;
    }

    public PaginationBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeInt(this.pg);
        dest.writeInt(this.ps);
    }

    /**
     * Must read the ints in the order they were written; a mismatch silently swaps the page number
     * and the page size.
     */
    protected PaginationBean(Parcel in) {
        this.total = in.readInt();
        this.pg = in.readInt();
        this.ps = in.readInt();
    }

    public static final Parcelable.Creator<PaginationBean> CREATOR = new Parcelable.Creator<PaginationBean>() {
        @Override
        public PaginationBean createFromParcel(Parcel source) {
            return new PaginationBean(source);
        }

        @Override
        public PaginationBean[] newArray(int size) {
            return new PaginationBean[size];
        }
    };
}
