/*
 * Wraps one page of the station list: pagination tells where the page sits and how many rows
 * exist, and services holds the stations on that page.
 */
package com.melsaza.bean;

import java.util.List;

/**
 * One page of service stations with its pagination.
 */
public class SecondStationBean {

    private PaginationBean pagination;
    private List<ServicesBean> services;

    public PaginationBean getPagination() {
        return pagination;
    }

    public List<ServicesBean> getServices() {
        return services;
    }

    /**
     * is_master: the station has second-level stations of its own.
     */
    public static class ServicesBean {
        private String company_id;
        private String name;
        private String address;
        private String mobile;
        private boolean is_master;

        public String getCompany_id() {
            return company_id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * False unless filled, so a station without the flag counts as having no second-level
         * stations.
         */
        public boolean isIs_master() {
            return is_master;
        }
    }
}
