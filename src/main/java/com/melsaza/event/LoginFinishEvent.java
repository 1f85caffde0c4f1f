/*
 * Has no fields; its class alone is the whole message it carries.
 */
package com.melsaza.event;

public class LoginFinishEvent {
}
