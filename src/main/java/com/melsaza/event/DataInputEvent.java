/*
 * Carries one int position, set by the only constructor, in a public field.
 */
package com.melsaza.event;

public class DataInputEvent {
    public DataInputEvent(int position) {
        this.position = position;
    }

    public int position;

}
