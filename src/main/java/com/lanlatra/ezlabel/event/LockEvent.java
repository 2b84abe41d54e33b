/*
 * Holds one boxed Boolean, lean, set once and possibly null.
 */
package com.lanlatra.ezlabel.event;

public class LockEvent {
    private final Boolean lean;

    public LockEvent(Boolean lean) {
        this.lean = lean;
    }

    public Boolean getLean() {
        return lean;
    }
}
