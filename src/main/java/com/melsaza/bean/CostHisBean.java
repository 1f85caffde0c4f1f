/*
 * Carries a list of cost records, each with its own list of cost line items, and lets the whole
 * list travel in an Android Parcel or through Java serialization. Writing goes through
 * writeToParcel. Reading goes through the CREATOR, which calls the protected Parcel constructor,
 * and both sides handle the single list field. The nested CostDataBean and CostListBean are
 * Serializable but not Parcelable, so the Parcel stores each record by Java serialization. A few
 * getters turn null or empty strings into an empty string, while the other getters return the
 * stored value, null included.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CostHisBean implements Parcelable, Serializable {
    /**
     * May be null. A null list goes into the Parcel as a length of -1 and comes back from the
     * Parcel constructor as an empty list, not null.
     */
    private List<CostDataBean> data;

    public List<CostDataBean> getData() {
        return data;
    }

    public void setData(List<CostDataBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // Reports no special contents, since no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes the size and then each element through writeValue. Because CostDataBean
        // is Serializable, each record and the CostListBean items inside it go through Java
        // serialization.
        dest.writeList(this.data);
    }

    public CostHisBean() {
    }

    protected CostHisBean(Parcel in) {
        // readList appends into an existing list, so a fresh ArrayList must be created first, or
        // the read would fail on a null list. The class loader lets the Parcel resolve the
        // serialized record classes.
        this.data = new ArrayList<CostDataBean>();
        in.readList(this.data, CostDataBean.class.getClassLoader());
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel and to make arrays of them, so
     * it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<CostHisBean> CREATOR = new Parcelable.Creator<CostHisBean>() {
        @Override
        public CostHisBean createFromParcel(Parcel source) {
            return new CostHisBean(source);
        }

        @Override
        public CostHisBean[] newArray(int size) {
            return new CostHisBean[size];
        }
    };

    /**
     * One cost line item. All twelve values, including amounts and times, are strings held as set,
     * with no parsing.
     */
    public class CostListBean implements Serializable {

        private String pk_waybill_cost_list, config_name, item_name, confirm_amount, fk_waybill_cost,
                fk_cost_config, fk_cost_config_item, amount, img, remark, create_userid, create_time;

        public String getConfirm_amount() {
            return confirm_amount;
        }

        public void setConfirm_amount(String confirm_amount) {
            this.confirm_amount = confirm_amount;
        }

        public String getPk_waybill_cost_list() {
            return pk_waybill_cost_list;
        }

        public void setPk_waybill_cost_list(String pk_waybill_cost_list) {
            this.pk_waybill_cost_list = pk_waybill_cost_list;
        }

        public String getFk_waybill_cost() {
            return fk_waybill_cost;
        }

        public void setFk_waybill_cost(String fk_waybill_cost) {
            this.fk_waybill_cost = fk_waybill_cost;
        }

        public String getFk_cost_config() {
            return fk_cost_config;
        }

        public void setFk_cost_config(String fk_cost_config) {
            this.fk_cost_config = fk_cost_config;
        }

        public String getFk_cost_config_item() {
            return fk_cost_config_item;
        }

        public void setFk_cost_config_item(String fk_cost_config_item) {
            this.fk_cost_config_item = fk_cost_config_item;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreate_userid() {
            return create_userid;
        }

        public void setCreate_userid(String create_userid) {
            this.create_userid = create_userid;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getConfig_name() {
            return config_name;
        }

        public void setConfig_name(String config_name) {
            this.config_name = config_name;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }
    }

    /**
     * One cost record, with its line items in list. totalAmount and totalConfirmAmount are stored
     * as set and are not summed from the items, so nothing here keeps them in step with list.
     */
    public class CostDataBean implements Serializable {

        private String totalConfirmAmount, totalAmount, pk_waybill_cost, auto_number, complete_time,
                create_time, check_userid, waybill_id, company_id, check_time,
                state, create_userid;
        private List<CostListBean> list;

        public String getTotalConfirmAmount() {
            return totalConfirmAmount;
        }

        public void setTotalConfirmAmount(String totalConfirmAmount) {
            this.totalConfirmAmount = totalConfirmAmount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }


        public String getPk_waybill_cost() {
            return pk_waybill_cost;
        }

        public String getComplete_time() {
            // TextUtils.isEmpty is true for both null and an empty string, so a missing time reads
            // as "". For example, null gives "", and "9" stays "9".
            return TextUtils.isEmpty(complete_time) ? "" : complete_time;
        }

        public void setComplete_time(String complete_time) {
            this.complete_time = complete_time;
        }

        public void setPk_waybill_cost(String pk_waybill_cost) {
            this.pk_waybill_cost = pk_waybill_cost;
        }

        public String getWaybill_id() {
            return waybill_id;
        }

        public void setWaybill_id(String waybill_id) {
            this.waybill_id = waybill_id;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCheck_userid() {
            return check_userid;
        }

        public void setCheck_userid(String check_userid) {
            this.check_userid = check_userid;
        }

        public String getCheck_time() {
            // Same rule as getComplete_time: a null or empty check_time returns "", and any other
            // text is returned unchanged.
            return TextUtils.isEmpty(check_time) ? "" : check_time;
        }

        public void setCheck_time(String check_time) {
            this.check_time = check_time;
        }

        public String getCreate_userid() {
            return create_userid;
        }

        public void setCreate_userid(String create_userid) {
            this.create_userid = create_userid;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        /**
         * Returns the stored list itself, which may be null, so callers cannot count on an empty
         * list.
         */
        public List<CostListBean> getList() {
            return list;
        }

        public void setList(List<CostListBean> list) {
            this.list = list;
        }

        public String getAuto_number() {
            // Only null is replaced here: null gives "", and an empty string is returned as it is,
            // so the result matches the time getters by a different test.
            return auto_number == null ? "" : auto_number;
        }

        public void setAuto_number(String auto_number) {
            this.auto_number = auto_number;
        }
    }
}
