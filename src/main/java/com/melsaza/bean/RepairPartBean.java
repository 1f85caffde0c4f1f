/*
 * Holds pagination data plus a list of PartsBean entries. Each entry describes a part with ids,
 * names, price, quantity, classification codes, labour cost and a contract flag. The outer bean
 * writes pagination as a tagged value and the parts through writeTypedList. Its Parcel constructor
 * reads them back in that order, rebuilding each part through PartsBean.CREATOR. Every PartsBean
 * field must sit at the same position in that class's write method and read constructor.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RepairPartBean implements Parcelable {

    /**
     * pagination : {"per_page":10,"total_pages":1,"total_count":10}
     * parts : [{"auto_brand_name":"奥迪/1/A4/2008/6MT/发动机/cea","number":1,"parts_id":"7064040","auto_brand_id":"2418597","price":"27","name":"附件皮带"}]
     */

    private PaginationBean pagination;
    /**
     * May be null after unparceling if it was null when written. writeTypedList marks a null list,
     * and createTypedArrayList returns null for that mark.
     */
    private List<PartsBean> parts;

    public List<PartsBean> getParts() {
        return parts;
    }

    public void setParts(List<PartsBean> parts) {
        this.parts = parts;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public RepairPartBean() {
    }

    protected RepairPartBean(Parcel in) {
        // readValue needs PaginationBean's class loader to resolve the type recorded by
        // writeValue. This read must come before the parts because writeToParcel writes pagination
        // first.
        this.pagination = (PaginationBean) in.readValue(PaginationBean.class.getClassLoader());
        this.parts = in.createTypedArrayList(PartsBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.pagination);
        dest.writeTypedList(this.parts);
    }

    public static final Parcelable.Creator<RepairPartBean> CREATOR = new Parcelable.Creator<RepairPartBean>() {
        @Override
        public RepairPartBean createFromParcel(Parcel source) {
            return new RepairPartBean(source);
        }

        @Override
        public RepairPartBean[] newArray(int size) {
            return new RepairPartBean[size];
        }
    };


    /**
     * Fields are declared in two places in the class body, above and below CREATOR. The Parcel
     * layout is set only by writeToParcel and the matching constructor.
     */
    public static class PartsBean implements Parcelable {
        /**
         * auto_brand_name : 奥迪/1/A4/2008/6MT/发动机/cea
         * number : 1
         * parts_id : 7064040
         * auto_brand_id : 2418597
         * price : 27
         * name : 附件皮带
         */
        private boolean is_contract;
        private String parts_name;//配件名称
        private String part_source;   //'配件来源 0 副厂件 1 原厂正厂件 2   原厂件',
        private String part_type;  //'配件类型 0材料 1配件',
        private String part_ascription;//配件归属 0 免费件 1  收费件
        private String work_hour_cost;//人工费用

        /**
         * A primitive, so it defaults to false and cannot represent a missing value.
         */
        public boolean isIs_contract() {
            return is_contract;
        }

        public void setIs_contract(boolean is_contract) {
            this.is_contract = is_contract;
        }

        public String getParts_name() {
            return parts_name;
        }

        public void setParts_name(String parts_name) {
            this.parts_name = parts_name;
        }

        public String getWork_hour_cost() {
            return work_hour_cost;
        }

        public void setWork_hour_cost(String work_hour_cost) {
            this.work_hour_cost = work_hour_cost;
        }

        public String getPart_ascription() {
            return part_ascription;
        }

        public void setPart_ascription(String part_ascription) {
            this.part_ascription = part_ascription;
        }

        public String getPart_source() {
            return part_source;
        }

        public void setPart_source(String part_source) {
            this.part_source = part_source;
        }

        public String getPart_type() {
            return part_type;
        }

        public void setPart_type(String part_type) {
            this.part_type = part_type;
        }

        public String getVpps() {
            return vpps;
        }

        public void setVpps(String vpps) {
            this.vpps = vpps;
        }

        private String vpps;
        private String order_info_id;

        public String getOrder_info_id() {
            return order_info_id;
        }

        public void setOrder_info_id(String order_info_id) {
            this.order_info_id = order_info_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Thirteen strings are written first, in an order unrelated to declaration order, and
            // the contract flag goes last as a single byte.
            dest.writeString(this.parts_id);
            dest.writeString(this.order_info_id);
            dest.writeString(this.name);
            dest.writeString(this.auto_brand_id);
            dest.writeString(this.number);
            dest.writeString(this.auto_brand_name);
            dest.writeString(this.price);
            dest.writeString(this.work_hour_cost);
            dest.writeString(this.part_ascription);
            dest.writeString(this.parts_name);
            dest.writeString(this.part_type);
            dest.writeString(this.vpps);
            dest.writeString(this.part_source);
            // Encoded as byte 1 for true and 0 for false. The constructor treats any non-zero byte
            // as true.
            dest.writeByte(this.is_contract ? (byte) 1 : (byte) 0);
        }

        public PartsBean() {
        }

        protected PartsBean(Parcel in) {
            this.parts_id = in.readString();
            this.order_info_id = in.readString();
            this.name = in.readString();
            this.auto_brand_id = in.readString();
            this.number = in.readString();
            this.auto_brand_name = in.readString();
            this.price = in.readString();
            this.work_hour_cost = in.readString();
            this.part_ascription = in.readString();
            this.parts_name = in.readString();
            this.part_type = in.readString();
            this.vpps = in.readString();
            this.part_source = in.readString();
            // Read last to match its position at the end of writeToParcel.
            this.is_contract = in.readByte() != 0;
        }

        public static final Parcelable.Creator<PartsBean> CREATOR = new Parcelable.Creator<PartsBean>() {
            @Override
            public PartsBean createFromParcel(Parcel source) {
                return new PartsBean(source);
            }

            @Override
            public PartsBean[] newArray(int size) {
                return new PartsBean[size];
            }
        };

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Although declared after CREATOR, these fields are part of the parceled state and are
         * filled by the Parcel constructor above.
         */
        private String price;
        private String parts_id;
        private String name;
        private String auto_brand_id;
        private String number;//实际数量
        private String auto_brand_name;

        public String getParts_id() {
            return parts_id;
        }

        public void setParts_id(String parts_id) {
            this.parts_id = parts_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAuto_brand_id() {
            return auto_brand_id;
        }

        public void setAuto_brand_id(String auto_brand_id) {
            this.auto_brand_id = auto_brand_id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getAuto_brand_name() {
            return auto_brand_name;
        }

        public void setAuto_brand_name(String auto_brand_name) {
            this.auto_brand_name = auto_brand_name;
        }
    }
}
