/*
 * Pairs an int resource value with a section name in public fields filled by the single
 * constructor.
 */
package com.melsaza.bean;

public class SectionBean {
    public SectionBean(int sectionRes, String sectionName) {
        this.sectionRes = sectionRes;
        this.sectionName = sectionName;
    }

    public int sectionRes;
    public String sectionName;
}
