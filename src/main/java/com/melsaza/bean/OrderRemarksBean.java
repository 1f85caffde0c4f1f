/*
 * Keeps one free-text remark string for each order stage named by its field, and carries the eight
 * remarks across Android components as a Parcelable. The remarks go into the Parcel and come back
 * out in declaration order. writeToParcel and the Parcel constructor must therefore list the
 * fields identically, or each remark would land in its neighbour's field.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderRemarksBean implements Parcelable {
    private String create;
    private String assign;
    private String done;
    private String confirm;//业务部确认分配
    private String first_confirm;//工单初审备注
    private String final_confirm;//工单终审备注
    private String recede;
    private String refuse;

    public String getCreate() {
        return create;
    }

    public void setCreate(String create) {
        this.create = create;
    }

    public String getAssign() {
        return assign;
    }

    public void setAssign(String assign) {
        this.assign = assign;
    }

    public String getDone() {
        return done;
    }

    public void setDone(String done) {
        this.done = done;
    }

    public String getConfirm() {
        return confirm;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public String getFirst_confirm() {
        return first_confirm;
    }

    public void setFirst_confirm(String first_confirm) {
        this.first_confirm = first_confirm;
    }

    public String getFinal_confirm() {
        return final_confirm;
    }

    public void setFinal_confirm(String final_confirm) {
        this.final_confirm = final_confirm;
    }

    public String getRecede() {
        return recede;
    }

    public void setRecede(String recede) {
        this.recede = recede;
    }

    public String getRefuse() {
        return refuse;
    }

    public void setRefuse(String refuse) {
        this.refuse = refuse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeString accepts null, so a stage with no remark round-trips as null rather than as
        // an empty string.
        parcel.writeString(this.create);
        parcel.writeString(this.assign);
        parcel.writeString(this.done);
        parcel.writeString(this.confirm);
        parcel.writeString(this.first_confirm);
        parcel.writeString(this.final_confirm);
        parcel.writeString(this.recede);
        parcel.writeString(this.refuse);
    }

    public OrderRemarksBean() {
    }

    /**
     * Reads the eight strings in the same sequence they were written. Because all are strings, a
     * mismatch would not fail, it would only misplace text.
     */
    protected OrderRemarksBean(Parcel in) {
        this.create=in.readString();
        this.assign=in.readString();
        this.done=in.readString();
        this.confirm=in.readString();
        this.first_confirm=in.readString();
        this.final_confirm=in.readString();
        this.recede=in.readString();
        this.refuse=in.readString();
    }

    /**
     * Uses the bare Creator type, which resolves to Parcelable.Creator because the class inherits
     * that nested interface from Parcelable.
     */
    public static final Creator<OrderRemarksBean> CREATOR =new Creator<OrderRemarksBean>() {
        @Override
        public OrderRemarksBean createFromParcel(Parcel parcel) {
            return new OrderRemarksBean(parcel);
        }

        @Override
        public OrderRemarksBean[] newArray(int i) {
            return new OrderRemarksBean[i];
        }
    };
}
