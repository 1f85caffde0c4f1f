/*
 * Holds a vehicle brand's id and display name, read only.
 */
package com.melsaza.bean;

/**
 * A vehicle brand.
 */
public class AutoBrandsBean {

    private String auto_brand_id;
    private String name;

    public String getAuto_brand_id() {
        return auto_brand_id;
    }

    public String getName() {
        return name;
    }
}
