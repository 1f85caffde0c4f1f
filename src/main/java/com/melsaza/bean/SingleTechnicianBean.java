/*
 * Bundles one page of TechnicianBean entries with its PaginationBean so the pair can be flattened
 * into an Android Parcel and restored by CREATOR. Although pagination is declared first, the
 * Parcel layout puts the technician list first.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SingleTechnicianBean implements Parcelable {
    private PaginationBean pagination;
    private List<TechnicianBean> technicians;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public List<TechnicianBean> getTechnicians() {
        return technicians;
    }

    public void setTechnicians(List<TechnicianBean> technicians) {
        this.technicians = technicians;
    }

    public SingleTechnicianBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here fixes the stream layout: the list first, then the pagination as a
        // tagged value. The Parcel constructor below must follow it exactly.
        dest.writeTypedList(this.technicians);
        dest.writeValue(this.pagination);
    }

    protected SingleTechnicianBean(Parcel in) {
        // Each element is rebuilt through TechnicianBean.CREATOR. A list written as null comes
        // back as null rather than as an empty list.
        this.technicians = in.createTypedArrayList(TechnicianBean.CREATOR);
        this.pagination = (PaginationBean) in.readValue(PaginationBean.class.getClassLoader());
    }

    public static final Creator<SingleTechnicianBean> CREATOR = new Creator<SingleTechnicianBean>() {
        @Override
        public SingleTechnicianBean createFromParcel(Parcel source) {
            return new SingleTechnicianBean(source);
        }

        @Override
        public SingleTechnicianBean[] newArray(int size) {
            return new SingleTechnicianBean[size];
        }
    };
}
