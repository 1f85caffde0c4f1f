/*
 * Holds one page of uploaded maintenance photos: pagination plus entries that each carry a type,
 * time, remark and image.
 */
package com.melsaza.bean;

import java.util.List;

/**
 * One page of the maintenance record photos a driver uploaded.
 */
public class HistoryMaintenanceRecordBean {

    private PaginationBean pagination;
    private List<OrderImgsBean> orders;

    public PaginationBean getPagination() {
        return pagination;
    }

    public List<OrderImgsBean> getOrders() {
        return orders;
    }

    /**
     * type: "1" repair, "0" upkeep.
     */
    public static class OrderImgsBean {
        /**
         * Kept as the text "1" or "0", and any other value passes through unchecked.
         */
        private String type;
        private String created_at;
        private String remark;
        /**
         * One image per entry.
         */
        private String img;

        public String getType() {
            return type;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getRemark() {
            return remark;
        }

        public String getImg() {
            return img;
        }
    }
}
