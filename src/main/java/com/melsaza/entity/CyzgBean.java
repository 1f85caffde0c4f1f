/*
 * Holds five certificate strings (first day, expiry date, department, front and back photo) and
 * passes them between Android components as a Parcelable. writeToParcel writes the fields to a
 * Parcel. CREATOR rebuilds an instance through the protected Parcel constructor, which must read
 * the fields in the same order.
 */
package com.melsaza.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CyzgBean implements Parcelable {
    private String certificate_firstday;
    private String certificate_expired_date;
    private String certificate_department;
    private String certificate_photo_front;
    private String certificate_photo_back;

    public String getCertificate_firstday() {
        return certificate_firstday;
    }

    public void setCertificate_firstday(String certificate_firstday) {
        this.certificate_firstday = certificate_firstday;
    }

    public String getCertificate_expired_date() {
        return certificate_expired_date;
    }

    public void setCertificate_expired_date(String certificate_expired_date) {
        this.certificate_expired_date = certificate_expired_date;
    }

    public String getCertificate_department() {
        return certificate_department;
    }

    public void setCertificate_department(String certificate_department) {
        this.certificate_department = certificate_department;
    }

    public String getCertificate_photo_front() {
        return certificate_photo_front;
    }

    public void setCertificate_photo_front(String certificate_photo_front) {
        this.certificate_photo_front = certificate_photo_front;
    }

    public String getCertificate_photo_back() {
        return certificate_photo_back;
    }

    public void setCertificate_photo_back(String certificate_photo_back) {
        this.certificate_photo_back = certificate_photo_back;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format. The Parcel constructor reads strings back in exactly
        // this order, so any field added, removed or moved here must change there too, or each
        // later string lands in the wrong field.
        dest.writeString(this.certificate_firstday);
        dest.writeString(this.certificate_expired_date);
        dest.writeString(this.certificate_department);
        dest.writeString(this.certificate_photo_front);
        dest.writeString(this.certificate_photo_back);
    }

    /**
     * Builds an empty bean to be filled through the setters; every field starts null.
     */
    public CyzgBean() {
    }

    protected CyzgBean(Parcel in) {
        this.certificate_firstday = in.readString();
        this.certificate_expired_date = in.readString();
        this.certificate_department = in.readString();
        this.certificate_photo_front = in.readString();
        this.certificate_photo_back = in.readString();
    }

    /**
     * Android finds this public static field by name when unparcelling; newArray returns an array
     * of nulls of the requested size.
     */
    public static final Creator<CyzgBean> CREATOR = new Creator<CyzgBean>() {
        @Override
        public CyzgBean createFromParcel(Parcel source) {
            return new CyzgBean(source);
        }

        @Override
        public CyzgBean[] newArray(int size) {
            return new CyzgBean[size];
        }
    };
}
