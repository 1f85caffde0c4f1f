/*
 * Holds a company's identity, contact, region, location, licence and status fields, all as
 * strings, and passes between screens as a Parcelable. writeToParcel writes the 24 fields in
 * declaration order, and the Parcel constructor, reached through CREATOR, reads them in that same
 * order, so the two must change together. There are no setters, so after construction the shown
 * code changes no field.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A fleet ("team") or service station ("service") company as the admin screens show and edit it.
 * Licence fields hold image URLs.
 */
public class CompanyBean implements Parcelable {

    private String company_id;
    private String name;
    /**
     * The bean does not check this against the two values named in the class comment, so any
     * string passes through.
     */
    private String type;
    private String contact_name;
    private String contact_tel;
    /**
     * Each region level keeps its id and name as separate fields, and nothing here keeps a pair
     * consistent.
     */
    private String province_id;
    private String province_name;
    private String city_id;
    private String city_name;
    private String district_id;
    private String district_name;
    private String address;
    /**
     * The coordinates are strings, so a caller must parse them and handle null or non-numeric text
     * before using them as numbers.
     */
    private String lat;
    private String lng;
    /**
     * "1" normal, "2" suspended.
     */
    private String manage_status;
    /**
     * Licence images are kept as URL strings and are null until set.
     */
    private String business_license;
    private String road_license;
    /**
     * Like the other number-like fields, the deposit is kept as text, so the bean does no rounding
     * or parsing.
     */
    private String deposit;
    /**
     * "1".."3" grade, "4" none.
     */
    private String qualification;
    private String repair_brand;
    private String tax_number;
    /**
     * "1" entity, "2" emergency.
     */
    private String nature;
    private String describe;
    /**
     * Verification: "0" no, "1" yes, "2" under way, "3" refused.
     */
    private String v;

    public String getCompany_id() {
        return company_id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getContact_tel() {
        return contact_tel;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getManage_status() {
        return manage_status;
    }

    public String getBusiness_license() {
        return business_license;
    }

    public String getRoad_license() {
        return road_license;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getQualification() {
        return qualification;
    }

    public String getRepair_brand() {
        return repair_brand;
    }

    public String getTax_number() {
        return tax_number;
    }

    public String getNature() {
        return nature;
    }

    public String getDescribe() {
        return describe;
    }

    public String getV() {
        return v;
    }

    public CompanyBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format. Null strings are written as well, since writeString
        // accepts null.
        dest.writeString(this.company_id);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.contact_name);
        dest.writeString(this.contact_tel);
        dest.writeString(this.province_id);
        dest.writeString(this.province_name);
        dest.writeString(this.city_id);
        dest.writeString(this.city_name);
        dest.writeString(this.district_id);
        dest.writeString(this.district_name);
        dest.writeString(this.address);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        // Swapping two adjacent writes, for example manage_status and business_license, raises no
        // error. The reader would just put the licence URL into manage_status and the status code
        // into business_license.
        dest.writeString(this.manage_status);
        dest.writeString(this.business_license);
        dest.writeString(this.road_license);
        dest.writeString(this.deposit);
        dest.writeString(this.qualification);
        dest.writeString(this.repair_brand);
        dest.writeString(this.tax_number);
        dest.writeString(this.nature);
        dest.writeString(this.describe);
        dest.writeString(this.v);
    }

    /**
     * Mirrors writeToParcel with 24 reads in the same order. A new field needs a write and a read
     * at the same position.
     */
    protected CompanyBean(Parcel in) {
        this.company_id = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        this.contact_name = in.readString();
        this.contact_tel = in.readString();
        this.province_id = in.readString();
        this.province_name = in.readString();
        this.city_id = in.readString();
        this.city_name = in.readString();
        this.district_id = in.readString();
        this.district_name = in.readString();
        this.address = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.manage_status = in.readString();
        this.business_license = in.readString();
        this.road_license = in.readString();
        this.deposit = in.readString();
        this.qualification = in.readString();
        this.repair_brand = in.readString();
        this.tax_number = in.readString();
        this.nature = in.readString();
        this.describe = in.readString();
        this.v = in.readString();
    }

    /**
     * Lets Parcel rebuild the bean from intent extras or bundles. newArray only allocates, leaving
     * every slot null.
     */
    public static final Creator<CompanyBean> CREATOR = new Creator<CompanyBean>() {
        @Override
        public CompanyBean createFromParcel(Parcel source) {
            return new CompanyBean(source);
        }

        @Override
        public CompanyBean[] newArray(int size) {
            return new CompanyBean[size];
        }
    };
}
