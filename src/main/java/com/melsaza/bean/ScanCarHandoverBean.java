package com.melsaza.bean;

/**
 * The vehicle a scanned QR code names: its id and plate number.
 */
public class ScanCarHandoverBean {

    private String id;
    private String number;

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }
}
