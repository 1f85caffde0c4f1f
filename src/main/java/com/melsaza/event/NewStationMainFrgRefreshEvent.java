/*
 * Carries nothing beyond its type, which is the only signal it gives.
 */
package com.melsaza.event;

public class NewStationMainFrgRefreshEvent {
}
