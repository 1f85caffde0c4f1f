/*
 * Wraps a single String code, supplied through the only constructor, in a public field.
 */
package com.melsaza.event;

public class QrCodeEvent {
    public QrCodeEvent(String code) {
        this.code = code;
    }

    public String code;

}
