package com.melsaza.bean;

/**
 * One province, city or district of the region tree.
 */
public class AreaTreeBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
