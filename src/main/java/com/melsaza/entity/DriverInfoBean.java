/*
 * Maps a licence record from JSON. Gson fills each camelCase field from the snake_case key named
 * in its SerializedName annotation, and the plain getters and setters read and change it.
 */
package com.melsaza.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike the other beans here, it does not implement Parcelable, so it cannot go into an Intent or
 * Bundle as a Parcelable.
 */
public class DriverInfoBean {
    /**
     * The annotation value, not the field name, is the JSON key. Renaming a Java field is
     * harmless, but changing a value stops it matching the payload, and the field then stays null.
     */
    @SerializedName("licence_desc")
    private String licenceDesc;
    @SerializedName("licence_register_date")
    private String licenceRegisterDate;
    @SerializedName("licence_archives_no")
    private String licenceArchivesNo;
    @SerializedName("licence_type")
    private String licenceType;
    @SerializedName("licence_expired_date")
    private String licenceExpiredDate;
    @SerializedName("licence_num")
    private String licenceNum;
    @SerializedName("licence_photo_front")
    private String licencePhotoFront;
    /**
     * Photo fields keep whatever string the payload sends; no format is checked here.
     */
    @SerializedName("licence_photo_back")
    private String licencePhotoBack;

    public String getLicenceDesc() {
        return licenceDesc;
    }

    public void setLicenceDesc(String licenceDesc) {
        this.licenceDesc = licenceDesc;
    }

    public String getLicenceRegisterDate() {
        return licenceRegisterDate;
    }

    public void setLicenceRegisterDate(String licenceRegisterDate) {
        this.licenceRegisterDate = licenceRegisterDate;
    }

    public String getLicenceArchivesNo() {
        return licenceArchivesNo;
    }

    public void setLicenceArchivesNo(String licenceArchivesNo) {
        this.licenceArchivesNo = licenceArchivesNo;
    }

    public String getLicenceType() {
        return licenceType;
    }

    public void setLicenceType(String licenceType) {
        this.licenceType = licenceType;
    }

    public String getLicenceExpiredDate() {
        return licenceExpiredDate;
    }

    public void setLicenceExpiredDate(String licenceExpiredDate) {
        this.licenceExpiredDate = licenceExpiredDate;
    }

    public String getLicenceNum() {
        return licenceNum;
    }

    public void setLicenceNum(String licenceNum) {
        this.licenceNum = licenceNum;
    }

    public String getLicencePhotoFront() {
        return licencePhotoFront;
    }

    public void setLicencePhotoFront(String licencePhotoFront) {
        this.licencePhotoFront = licencePhotoFront;
    }

    public String getLicencePhotoBack() {
        return licencePhotoBack;
    }

    public void setLicencePhotoBack(String licencePhotoBack) {
        this.licencePhotoBack = licencePhotoBack;
    }
}
