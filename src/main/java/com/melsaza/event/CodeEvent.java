package com.melsaza.event;

/**
 * Carries the WeChat sign-in code from WXEntryActivity to SignInActivity.
 */
public class CodeEvent {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
