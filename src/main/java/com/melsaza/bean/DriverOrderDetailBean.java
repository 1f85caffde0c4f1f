/*
 * Collects the sections of a driver's order detail and makes the whole tree Parcelable: service,
 * base info, line items, sums, image paths, second service, remarks, payable data and assigned
 * technicians. writeToParcel writes single objects with writeValue, which tags each one with its
 * type. It writes lists with writeTypedList or writeStringList. The Parcel constructor reads the
 * sections back in the same nine-step order. One type, OrderSecondServiceBean, backs both service
 * and second_service.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DriverOrderDetailBean implements Parcelable {

    /**
     * Shares its type with second_service; only their positions in the parcel, first and sixth,
     * keep them apart when reading.
     */
    private OrderSecondServiceBean service;
    private BaseBean base;//基本信息
    private List<OrderInfoBean> info;
    private SumBean sum;
    private List<String> order_imgs;
    private OrderSecondServiceBean second_service;
    private OrderRemarksBean remarks; //备注
    private OrderPayableBean payable;
    private List<TechnicianBean> users; //工单分配

    public List<TechnicianBean> getUsers() {
        return users;
    }

    public void setUsers(List<TechnicianBean> users) {
        this.users = users;
    }

    public SumBean getSum() {
        return sum;
    }

    public void setSum(SumBean sum) {
        this.sum = sum;
    }

    public OrderPayableBean getPayable() {
        return payable;
    }

    public void setPayable(OrderPayableBean payable) {
        this.payable = payable;
    }

    public OrderRemarksBean getRemarks() {
        return remarks;
    }

    public void setRemarks(OrderRemarksBean remarks) {
        this.remarks = remarks;
    }

    public OrderSecondServiceBean getSecond_service() {
        return second_service;
    }

    public void setSecond_service(OrderSecondServiceBean second_service) {
        this.second_service = second_service;
    }

    public List<String> getOrder_imgs() {
        return order_imgs;
    }

    public void setOrder_imgs(List<String> order_imgs) {
        this.order_imgs = order_imgs;
    }

    public OrderSecondServiceBean getService() {
        return service;
    }

    public void setService(OrderSecondServiceBean service) {
        this.service = service;
    }

    public BaseBean getBase() {
        return base;
    }

    public void setBase(BaseBean base) {
        this.base = base;
    }

    public List<OrderInfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<OrderInfoBean> info) {
        this.info = info;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue puts a type tag before each object, so readValue needs a class loader that can
     * resolve that type. Typed and string lists are written with a length first, and a null list
     * is written as a marker that reads back as null rather than as an empty list.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(this.service);
        parcel.writeValue(this.base);
        parcel.writeTypedList(info);
        parcel.writeValue(this.sum);
        parcel.writeStringList(this.order_imgs);
        parcel.writeValue(this.second_service);
        parcel.writeValue(this.remarks);
        parcel.writeValue(this.payable);
        parcel.writeTypedList(this.users);
    }

    public DriverOrderDetailBean() {
    }

    /**
     * Reads in exactly the sequence written above; each cast matches the object written at that
     * position, so reordering either side can end in a cast failure or in data landing in the
     * wrong field.
     */
    protected DriverOrderDetailBean(Parcel in) {
        this.service = (OrderSecondServiceBean) in.readValue(OrderSecondServiceBean.class.getClassLoader());
        this.base = (BaseBean) in.readValue(BaseBean.class.getClassLoader());
        // Each OrderInfoBean is rebuilt through its own CREATOR, which must consume exactly what
        // OrderInfoBean.writeToParcel wrote, or every later section here is misread.
        this.info = in.createTypedArrayList(OrderInfoBean.CREATOR);
        this.sum = (SumBean) in.readValue(SumBean.class.getClassLoader());
        this.order_imgs = in.createStringArrayList();
        this.second_service = (OrderSecondServiceBean) in.readValue(OrderSecondServiceBean.class.getClassLoader());
        this.remarks = (OrderRemarksBean) in.readValue(OrderRemarksBean.class.getClassLoader());
        this.payable = (OrderPayableBean) in.readValue(OrderPayableBean.class.getClassLoader());
        this.users = in.createTypedArrayList(TechnicianBean.CREATOR);
    }

    public static final Parcelable.Creator<DriverOrderDetailBean> CREATOR = new Parcelable.Creator<DriverOrderDetailBean>() {
        @Override
        public DriverOrderDetailBean createFromParcel(Parcel source) {
            return new DriverOrderDetailBean(source);
        }

        @Override
        public DriverOrderDetailBean[] newArray(int size) {
            return new DriverOrderDetailBean[size];
        }
    };
}
