package com.melsaza.bean;

import java.util.List;

/**
 * A cost group with its items. cost_type "fuel_cost" asks for litres and unit price.
 */
public class CostTypeBean {

    private String id;
    private String name;
    private String cost_type;
    private List<ListBean> list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCost_type() {
        return cost_type;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One cost item. tag (the group name) and cost_type are copied from its group on the device.
     */
    public static class ListBean {
        private String pk_cost_config_item;
        private String name;
        private String cost_type;
        private String tag;

        public String getPk_cost_config_item() {
            return pk_cost_config_item;
        }

        public String getName() {
            return name;
        }

        public String getCost_type() {
            return cost_type;
        }

        public void setCost_type(String cost_type) {
            this.cost_type = cost_type;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
