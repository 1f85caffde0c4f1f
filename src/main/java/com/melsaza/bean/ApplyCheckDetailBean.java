/*
 * Groups the three parts of one detail record: an AppyForBean with refusal, explanation and
 * proposal text, an AutoBaseBean describing a vehicle and its driver, and a list of attachment
 * strings. Each part sits behind a plain getter and setter. Nothing is derived or checked, so any
 * part stays null until it is set. Both nested types are inner (non-static) classes, so creating
 * one in code needs an enclosing instance, as in detail.new AutoBaseBean().
 */
package com.melsaza.bean;

import java.util.List;

public class ApplyCheckDetailBean {

    /**
     * Holds the refusal, explanation and proposal texts; it stays null until setAppy_for is
     * called.
     */
    private AppyForBean appy_for;
    /**
     * Reached only through getAuto_base and setAuto_base, so the accessor name and the field name
     * differ; a search for uses has to cover both names.
     */
    private AutoBaseBean base;
    /**
     * Attachment entries are kept as plain strings with no parsing. The setter stores the given
     * list reference as is, whether it is empty or null.
     */
    private List<String> attachment;

    public AutoBaseBean getAuto_base() {
        return base;
    }

    public void setAuto_base(AutoBaseBean base) {
        this.base = base;
    }

    public AppyForBean getAppy_for() {
        return appy_for;
    }

    public void setAppy_for(AppyForBean appy_for) {
        this.appy_for = appy_for;
    }

    public List<String> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<String> attachment) {
        this.attachment = attachment;
    }

    /**
     * Vehicle and driver snapshot. Every value is stored as given, and coordinate is not converted
     * to or from the separate longitude and latitude strings.
     */
    public class AutoBaseBean {

        private String coordinate;
        private String driver_group_name;
        private String position;
        /**
         * The only numeric field here; it reads 0 until set, whereas the string fields read null.
         */
        private long auto_id;
        private String auto_number;
        private String type;
        private String auto_style;
        private String auto_serie;
        private String auto_brand;
        private String auto_cate;
        private String longitude;
        private String latitude;
        /**
         * Mileage is held as text, so any arithmetic needs the caller to parse it first.
         */
        private String auto_current_mileage;
        private String driver_name;
        private String mobile;

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getDriver_group_name() {
            return driver_group_name;
        }

        public void setDriver_group_name(String driver_group_name) {
            this.driver_group_name = driver_group_name;
        }

        public String getAuto_current_mileage() {
            return auto_current_mileage;
        }

        public void setAuto_current_mileage(String auto_current_mileage) {
            this.auto_current_mileage = auto_current_mileage;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public void setDriver_name(String driver_name) {
            this.driver_name = driver_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCoordinate() {
            return coordinate;
        }

        public void setCoordinate(String coordinate) {
            this.coordinate = coordinate;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public long getAuto_id() {
            return auto_id;
        }

        public void setAuto_id(long auto_id) {
            this.auto_id = auto_id;
        }

        public String getAuto_number() {
            return auto_number;
        }

        public void setAuto_number(String auto_number) {
            this.auto_number = auto_number;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAuto_style() {
            return auto_style;
        }

        public void setAuto_style(String auto_style) {
            this.auto_style = auto_style;
        }

        public String getAuto_serie() {
            return auto_serie;
        }

        public void setAuto_serie(String auto_serie) {
            this.auto_serie = auto_serie;
        }

        public String getAuto_brand() {
            return auto_brand;
        }

        public void setAuto_brand(String auto_brand) {
            this.auto_brand = auto_brand;
        }

        public String getAuto_cate() {
            return auto_cate;
        }

        public void setAuto_cate(String auto_cate) {
            this.auto_cate = auto_cate;
        }
    }

    /**
     * Carries the refuse, abnormal_explanation and propose texts. Like AutoBaseBean, it is an
     * inner class and needs an enclosing ApplyCheckDetailBean to be instantiated.
     */
    public class AppyForBean {
        private String refuse;
        private String abnormal_explanation;
        private String propose;

        public String getRefuse() {
            return refuse;
        }

        public void setRefuse(String refuse) {
            this.refuse = refuse;
        }

        public String getAbnormal_explanation() {
            return abnormal_explanation;
        }

        public void setAbnormal_explanation(String abnormal_explanation) {
            this.abnormal_explanation = abnormal_explanation;
        }

        public String getPropose() {
            return propose;
        }

        public void setPropose(String propose) {
            this.propose = propose;
        }
    }
}
