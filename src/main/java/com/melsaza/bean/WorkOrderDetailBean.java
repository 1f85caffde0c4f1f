/*
 * Holds the detail of a work order as three parts and moves them between Android components inside
 * a Parcel. The three parts are a flat record of mostly string fields, an application record of
 * three strings, and a list of attachment strings. Each of the three classes writes its fields in
 * writeToParcel and reads them back, in the same order, in its protected Parcel constructor, which
 * its CREATOR calls. The outer class nests the two inner records through writeValue/readValue, and
 * the class loaders let the Parcel find each inner CREATOR. Read order must match write order
 * field for field, or every later value shifts into the wrong field.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Any of the three fields may be null, since the no-arg constructor leaves them unset and the
 * setters accept any value.
 */
public class WorkOrderDetailBean implements Parcelable {

    private BaseBean base;
    private AppyForBean appy_for;
    private List<String> attachment;

    public BaseBean getBase() {
        return base;
    }

    public void setBase(BaseBean base) {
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
     * Returns 0 because no field holds a file descriptor; the contents are only strings, longs, a
     * byte and nested beans of the same kind.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue first writes a type tag and, for a Parcelable, its class name, then the
        // bean's own writeToParcel output; a null base or appy_for is written as a null tag and
        // read back as null.
        dest.writeValue(this.base);
        dest.writeValue(this.appy_for);
        // writeList writes the size and then each element as a tagged value; a null list is
        // written with size -1.
        dest.writeList(this.attachment);
    }

    public WorkOrderDetailBean() {
    }

    /**
     * Reads base, appy_for and attachment in exactly the order writeToParcel wrote them;
     * readArrayList gives back null when the list was written as null.
     */
    protected WorkOrderDetailBean(Parcel in) {
        this.base = (BaseBean) in.readValue(BaseBean.class.getClassLoader());
        this.appy_for = (AppyForBean) in.readValue(AppyForBean.class.getClassLoader());
        this.attachment = in.readArrayList(String.class.getClassLoader());
    }

    /**
     * The platform looks this field up by the exact name CREATOR when unparcelling, so it must
     * stay public, static and named this way.
     */
    public static final Parcelable.Creator<WorkOrderDetailBean> CREATOR = new Parcelable.Creator<WorkOrderDetailBean>() {
        @Override
        public WorkOrderDetailBean createFromParcel(Parcel source) {
            return new WorkOrderDetailBean(source);
        }

        @Override
        public WorkOrderDetailBean[] newArray(int size) {
            // The new array's elements all start as null; the caller fills them.
            return new WorkOrderDetailBean[size];
        }
    };

    /**
     * Flat record of twelve strings, two long ids and one boolean. Its fields are declared in
     * scattered places, but only the fixed order in writeToParcel and the Parcel constructor
     * decides the parcel layout.
     */
    public static class BaseBean implements Parcelable {
        private String auto_number;
        private String type;
        private String driver_group_name;
        private String auto_current_mileage;
        private String driver_name;
        private String mobile;
        private String auto_brand;
        private String auto_serie;
        private String auto_style;
        private String auto_cate;
        private String coordinate;
        private String position;
        private long auto_id;

        public long getDriver_id() {
            return driver_id;
        }

        public void setDriver_id(long driver_id) {
            this.driver_id = driver_id;
        }

        private long driver_id;

        public long getAuto_id() {
            return auto_id;
        }

        public void setAuto_id(long auto_id) {
            this.auto_id = auto_id;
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

        public String getAuto_brand() {
            return auto_brand;
        }

        public void setAuto_brand(String auto_brand) {
            this.auto_brand = auto_brand;
        }

        public String getAuto_serie() {
            return auto_serie;
        }

        public void setAuto_serie(String auto_serie) {
            this.auto_serie = auto_serie;
        }

        public String getAuto_style() {
            return auto_style;
        }

        public void setAuto_style(String auto_style) {
            this.auto_style = auto_style;
        }

        public String getAuto_cate() {
            return auto_cate;
        }

        public void setAuto_cate(String auto_cate) {
            this.auto_cate = auto_cate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Layout: twelve strings, then auto_id and driver_id as longs, then latitude,
            // longitude and appy_for_date, the flag as one byte, and company_id last. A new field
            // must go in at the same position here and in the Parcel constructor.
            dest.writeString(this.auto_number);
            dest.writeString(this.type);
            dest.writeString(this.driver_group_name);
            dest.writeString(this.auto_current_mileage);
            dest.writeString(this.driver_name);
            dest.writeString(this.mobile);
            dest.writeString(this.auto_brand);
            dest.writeString(this.auto_serie);
            dest.writeString(this.auto_style);
            dest.writeString(this.auto_cate);
            dest.writeString(this.coordinate);
            dest.writeString(this.position);
            dest.writeLong(this.auto_id);
            dest.writeLong(this.driver_id);
            dest.writeString(this.latitude);
            dest.writeString(this.longitude);
            dest.writeString(this.appy_for_date);
            // The flag is encoded as a single byte, 1 for true and 0 for false.
            dest.writeByte(this.is_trusteeship ? (byte) 1 : (byte) 0);
            dest.writeString(this.company_id);
        }

        public BaseBean() {
        }

        /**
         * Mirror of writeToParcel; reading one field out of order would shift every field read
         * after it.
         */
        protected BaseBean(Parcel in) {
            this.auto_number = in.readString();
            this.type = in.readString();
            this.driver_group_name = in.readString();
            this.auto_current_mileage = in.readString();
            this.driver_name = in.readString();
            this.mobile = in.readString();
            this.auto_brand = in.readString();
            this.auto_serie = in.readString();
            this.auto_style = in.readString();
            this.auto_cate = in.readString();
            this.coordinate = in.readString();
            this.position = in.readString();
            this.auto_id = in.readLong();
            this.driver_id = in.readLong();
            this.latitude = in.readString();
            this.longitude = in.readString();
            this.appy_for_date = in.readString();
            // Only the byte 1 gives true: a parcel carrying 1 sets the flag, while 0, or any other
            // byte value, clears it.
            this.is_trusteeship = in.readByte() == 1;
            this.company_id = in.readString();
        }

        /**
         * Same lookup-by-name contract as the outer CREATOR; readValue in the outer constructor
         * reaches this through BaseBean's class loader.
         */
        public static final Creator<BaseBean> CREATOR = new Creator<BaseBean>() {
            @Override
            public BaseBean createFromParcel(Parcel source) {
                return new BaseBean(source);
            }

            @Override
            public BaseBean[] newArray(int size) {
                return new BaseBean[size];
            }
        };

        private String latitude;

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        private String longitude;

        public String getAppy_for_date() {
            return appy_for_date;
        }

        public void setAppy_for_date(String appy_for_date) {
            this.appy_for_date = appy_for_date;
        }

        private String appy_for_date;

        public boolean isIs_trusteeship() {
            return is_trusteeship;
        }

        public void setIs_trusteeship(boolean is_trusteeship) {
            this.is_trusteeship = is_trusteeship;
        }

        private boolean is_trusteeship;

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        private String company_id;
    }

    /**
     * Three nullable strings parcelled as abnormal_explanation, propose, refuse; refuse is
     * declared below its accessors but is still written and read last.
     */
    public static class AppyForBean implements Parcelable {
        private String abnormal_explanation;
        private String propose;

        public String getRefuse() {
            return refuse;
        }

        public void setRefuse(String refuse) {
            this.refuse = refuse;
        }

        private String refuse;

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


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.abnormal_explanation);
            dest.writeString(this.propose);
            dest.writeString(this.refuse);
        }

        public AppyForBean() {
        }

        /**
         * Reads the three strings in the order writeToParcel wrote them; a null string round-trips
         * as null.
         */
        protected AppyForBean(Parcel in) {
            this.abnormal_explanation = in.readString();
            this.propose = in.readString();
            this.refuse = in.readString();
        }

        public static final Parcelable.Creator<AppyForBean> CREATOR = new Parcelable.Creator<AppyForBean>() {
            @Override
            public AppyForBean createFromParcel(Parcel source) {
                return new AppyForBean(source);
            }

            @Override
            public AppyForBean[] newArray(int size) {
                return new AppyForBean[size];
            }
        };
    }
}
