/*
 * Carries an is_force flag, a last_version string, tips text and an app_url string, with plain
 * getters and setters and no logic. is_force defaults to false and the strings stay null until
 * set.
 */
package com.melsaza.bean;

public class UpdateVersionBean {
    private boolean is_force;
    private String last_version;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    private String tips;

    public boolean isIs_force() {
        return is_force;
    }

    public void setIs_force(boolean is_force) {
        this.is_force = is_force;
    }

    public String getLast_version() {
        return last_version;
    }

    public void setLast_version(String last_version) {
        this.last_version = last_version;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    private String app_url;
}
