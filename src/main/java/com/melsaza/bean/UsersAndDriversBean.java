package com.melsaza.bean;

/**
 * One account linked to the same WeChat user. type is "team", "service" or "driver"; id and type
 * are what switch and unbind send back.
 */
public class UsersAndDriversBean {

    private String id;
    private String type;
    private String name;
    private String mobile;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }
}
