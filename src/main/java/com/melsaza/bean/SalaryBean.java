/*
 * Carries a tag name, a name and a value as public strings, filled either directly or through the
 * three-argument constructor.
 */
package com.melsaza.bean;

public class SalaryBean {

    public SalaryBean(String tagName, String name, String value) {
        this.tagName = tagName;
        this.name = name;
        this.value = value;
    }

    public SalaryBean() {
    }

    public String tagName;
    public String name;
    public String value;

}
