/*
 * Represents a tyre entry and can be written to and rebuilt from an Android Parcel. It holds ids,
 * an auto/trailer id and type, in and out binding records, a part name, a tyre number, an int
 * status, a use_status string and a tireSelect flag. Writing and reading follow one fixed
 * sequence: nine strings, an int, a boxed boolean, then a final string.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TyreBean implements Parcelable {

    private String id;
    private String part_id;
    private String company_id;
    private String auto_trailer_id;
    private String auto_trailer_type;
    private String bound_record_in;
    private String bound_record_out;
    private String part_name;
    private String tyre_num;
    /**
     * status is a primitive int, so it defaults to 0 when unset and is parcelled with writeInt and
     * readInt.
     */
    private int status;
    /**
     * tireSelect defaults to false and changes only through setTireSelect or when it is read from
     * a Parcel.
     */
    private boolean tireSelect ;
    private String use_status;

    public String getUse_status() {
        return use_status;
    }

    public void setUse_status(String use_status) {
        this.use_status = use_status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }



    public boolean isTireSelect() {
        return tireSelect;
    }

    public void setTireSelect(boolean tireSelect) {
        this.tireSelect = tireSelect;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPart_id() {
        return part_id;
    }

    public void setPart_id(String part_id) {
        this.part_id = part_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getAuto_trailer_id() {
        return auto_trailer_id;
    }

    public void setAuto_trailer_id(String auto_trailer_id) {
        this.auto_trailer_id = auto_trailer_id;
    }

    public String getAuto_trailer_type() {
        return auto_trailer_type;
    }

    public void setAuto_trailer_type(String auto_trailer_type) {
        this.auto_trailer_type = auto_trailer_type;
    }

    public String getBound_record_in() {
        return bound_record_in;
    }

    public void setBound_record_in(String bound_record_in) {
        this.bound_record_in = bound_record_in;
    }

    public String getBound_record_out() {
        return bound_record_out;
    }

    public void setBound_record_out(String bound_record_out) {
        this.bound_record_out = bound_record_out;
    }

    public String getPart_name() {
        return part_name;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
    }

    public String getTyre_num() {
        return tyre_num;
    }

    public void setTyre_num(String tyre_num) {
        this.tyre_num = tyre_num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TyreBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.part_id);
        dest.writeString(this.company_id);
        dest.writeString(this.auto_trailer_id);
        dest.writeString(this.auto_trailer_type);
        dest.writeString(this.bound_record_in);
        dest.writeString(this.bound_record_out);
        dest.writeString(this.part_name);
        dest.writeString(this.tyre_num);
        // status is written as an int between the strings and the flag, so the reader must call
        // readInt at exactly this point.
        dest.writeInt(this.status);
        // writeValue autoboxes the boolean to Boolean and writes a type tag before it, which takes
        // more space than the single byte TrailerBean uses for its flags. The reader must use
        // readValue to match.
        dest.writeValue(this.tireSelect);
        // use_status is written after the boolean, so it is the last item read back.
        dest.writeString(this.use_status);
    }

    protected TyreBean(Parcel in) {
        this.id = in.readString();
        this.part_id = in.readString();
        this.company_id = in.readString();
        this.auto_trailer_id = in.readString();
        this.auto_trailer_type = in.readString();
        this.bound_record_in = in.readString();
        this.bound_record_out = in.readString();
        this.part_name = in.readString();
        this.tyre_num = in.readString();
        this.status = in.readInt();
        // readValue returns an Object, and the cast to Boolean followed by auto-unboxing restores
        // the primitive. Since a boxed primitive was written, the value read here is not null.
        this.tireSelect = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.use_status = in.readString();
    }

    public static final Creator<TyreBean> CREATOR = new Creator<TyreBean>() {
        @Override
        public TyreBean createFromParcel(Parcel source) {
            return new TyreBean(source);
        }

        @Override
        public TyreBean[] newArray(int size) {
            return new TyreBean[size];
        }
    };
}
