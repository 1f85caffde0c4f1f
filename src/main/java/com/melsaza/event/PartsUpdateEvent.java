/*
 * Empty event class whose type alone carries its meaning to receivers.
 */
package com.melsaza.event;

public class PartsUpdateEvent {
}
