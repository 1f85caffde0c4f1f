package com.melsaza.bean;

/**
 * Response envelope {status, code, message, data} with data parsed into T.
 */
public class ResultBean<T> {

    private String status;
    private String code;
    private String message;
    private T data;

    /**
     * The envelope's status, "200" when the call succeeded.
     */
    public String getState() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
