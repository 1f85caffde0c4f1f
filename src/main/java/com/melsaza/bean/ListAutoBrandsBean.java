/*
 * Wraps a list of AutoBrandsBean in the single field data, with no pagination.
 */
package com.melsaza.bean;

import java.util.List;

public class ListAutoBrandsBean {
    private List<AutoBrandsBean> data;

    public List<AutoBrandsBean> getData() {
        return data;
    }

    public void setData(List<AutoBrandsBean> data) {
        this.data = data;
    }

}
