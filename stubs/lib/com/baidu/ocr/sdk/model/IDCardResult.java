// Stand-in for the Baidu OCR Android SDK's IDCardResult (the OCR service can't be had): the
// recognised fields of an ID card, each a WordSimple.
package com.baidu.ocr.sdk.model;

public class IDCardResult {

    private WordSimple name;
    private WordSimple idNumber;
    private WordSimple address;
    private WordSimple ethnic;
    private WordSimple gender;
    private WordSimple expiryDate;

    public WordSimple getName() {
        return name;
    }

    public WordSimple getIdNumber() {
        return idNumber;
    }

    public WordSimple getAddress() {
        return address;
    }

    public WordSimple getEthnic() {
        return ethnic;
    }

    public WordSimple getGender() {
        return gender;
    }

    public WordSimple getExpiryDate() {
        return expiryDate;
    }

    @Override
    public String toString() {
        return "IDCardResult{name=" + name + ", idNumber=" + idNumber + ", address=" + address
                + ", ethnic=" + ethnic + ", gender=" + gender + ", expiryDate=" + expiryDate + "}";
    }
}
