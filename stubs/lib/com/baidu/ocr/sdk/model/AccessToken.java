// Stand-in for the Baidu OCR Android SDK's AccessToken (the OCR service can't be had, so none is
// ever issued).
package com.baidu.ocr.sdk.model;

public class AccessToken {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
