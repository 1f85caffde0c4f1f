/*
 * Immutable value holding one driver's id, token, mobile, name and internal number, all fixed at
 * construction. DriverManager.signIn copies each of them into preferences through the getters.
 */
package com.melsaza.driver.model;

public class Driver {
    private final int driver_id;
    private final String token;
    private final String mobile;
    private final String name;
    private final String internal_num;

    /**
     * Arguments are stored exactly as given, with no null or range checks.
     */
    public Driver(int driver_id, String token, String mobile, String name, String internal_num) {
        this.driver_id = driver_id;
        this.token = token;
        this.mobile = mobile;
        this.name = name;
        this.internal_num = internal_num;
    }

    public int getDriverId() {
        return driver_id;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getInternalNum() {
        return internal_num;
    }

    /**
     * Lists all five fields in declaration order, token included, with the string values in single
     * quotes.
     */
    @Override
    public String toString() {
        return "Driver{" +
                "driver_id=" + driver_id +
                ", token='" + token + '\'' +
                ", mobile='" + mobile + '\'' +
                ", name='" + name + '\'' +
                ", internal_num='" + internal_num + '\'' +
                '}';
    }
}
