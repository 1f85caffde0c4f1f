package com.melsaza.bean;

import java.util.List;

/**
 * The signed-in account as login/switch return it, kept as JSON by SpUserUtil. role: 0 driver,
 * 1 fleet manager, 2 service station, 3 technician, 4 system admin. Ids are snake_case keys read
 * through camelCase accessors.
 */
public class LoginUserBean {

    private String token;
    private int role;
    private String name;
    private String mobile;
    private String login_type;
    private String wx_user;
    private String wx_name;
    private String avatar;
    private String email;
    private String internal_num;
    private String company_id;
    private String driver_id;
    private String user_id;
    /**
     * "0" single-level station, "1" master station with second-level stations.
     */
    private String services;
    private List<UsersAndDriversBean> usersAndDrivers;

    public String getToken() {
        return token;
    }

    public int getRole() {
        return role;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLogin_type() {
        return login_type;
    }

    public String getWx_user() {
        return wx_user;
    }

    public String getWx_name() {
        return wx_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEmail() {
        return email;
    }

    public String getInternalNum() {
        return internal_num;
    }

    public String getCompanyId() {
        return company_id;
    }

    public String getDriverId() {
        return driver_id;
    }

    public String getUserId() {
        return user_id;
    }

    public String getServices() {
        return services;
    }

    public List<UsersAndDriversBean> getUsersAndDrivers() {
        return usersAndDrivers;
    }
}
