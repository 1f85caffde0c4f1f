package com.melsaza.bean;

import java.util.List;

/**
 * One entry of an order's operation log. type: 1 order placed, 2 assigned, 3 finished, 4 confirmed,
 * 5 first confirm, 6 final confirm, 7 sent back, 8 refused, 9 closed, 10 system.
 */
public class OrderOperationLogBean {

    private String type;
    private String user_name;
    private String accounts_payable;
    private String remark;
    private String created_at;
    private List<OrderInfoBean> order_info;

    public String getType() {
        return type;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getAccounts_payable() {
        return accounts_payable;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreated_at() {
        return created_at;
    }

    public List<OrderInfoBean> getOrder_info() {
        return order_info;
    }

    /**
     * An order line as it stood at that entry. peijian_style: "1" normal part, "2" special contract part.
     */
    public static class OrderInfoBean {
        private String option_name;
        private String peijian_style;
        private String number;
        private String price;
        private String work_hour_cost;

        public String getOption_name() {
            return option_name;
        }

        public String getPeijian_style() {
            return peijian_style;
        }

        public String getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
        }

        public String getWork_hour_cost() {
            return work_hour_cost;
        }
    }
}
