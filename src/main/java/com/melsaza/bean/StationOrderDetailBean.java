/*
 * Groups the detail of one order: base data, a sum, a list of technicians, a refusal reason, a
 * list of image strings, remarks, second-service and payable data, and a list of info rows. It
 * only stores and returns these values, with no derivation between them and no Parcel support,
 * unlike several of the neighbouring beans.
 */
package com.melsaza.bean;

import java.util.List;

public class StationOrderDetailBean {

    private BaseBean base;
    private SumBean sum;
    /**
     * The list getters and setters pass the same list reference in and out. Changes made through a
     * returned list therefore show up in this bean, and a list handed to a setter stays shared
     * with the caller.
     */
    private List<TechnicianBean> users;
    private String refuse_reason;
    private List<String> order_imgs;
    private OrderRemarksBean remarks;
    private OrderSecondServiceBean second_service;
    private OrderPayableBean payable;
    private List<OrderInfoBean> info;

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

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public void setRefuse_reason(String refuse_reason) {
        this.refuse_reason = refuse_reason;
    }

    public List<String> getOrder_imgs() {
        return order_imgs;
    }

    public void setOrder_imgs(List<String> order_imgs) {
        this.order_imgs = order_imgs;
    }

    public List<TechnicianBean> getUsers() {
        return users;
    }

    public void setUsers(List<TechnicianBean> users) {
        this.users = users;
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

    public SumBean getSum() {
        return sum;
    }

    public void setSum(SumBean sum) {
        this.sum = sum;
    }

}
