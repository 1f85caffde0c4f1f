package com.melsaza.http.param;

/**
 * One request parameter: a key and its value.
 */
public class Param {

    public String key;
    public String value;

    public Param(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
