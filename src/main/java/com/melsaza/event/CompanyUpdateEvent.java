/*
 * Holds no data; only its class distinguishes it from other events.
 */
package com.melsaza.event;

public class CompanyUpdateEvent {
}
