/*
 * Generic response wrapper exposing status, code, message and a typed data payload as public
 * fields.
 */
package com.melsaza.bean;

public class Result<T> {
    public String status;
    public String code;
    public String message;
    public T data;
}
