/*
 * Holds no state; receivers distinguish it purely by its class.
 */
package com.melsaza.event;

public class TechnicianUpdateEvent {
}
