/*
 * Declares two no-argument callbacks, onRequestBefore and onRequestLater, for implementers to
 * supply.
 */
package com.melsaza.utils;

public interface onRequestPermissionsListener {
    void onRequestBefore();

    void onRequestLater();
}
