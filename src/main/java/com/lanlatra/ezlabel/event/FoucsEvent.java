/*
 * Carries a touch MotionEvent with an int type code; both are fixed at construction and read back
 * through getters.
 */
package com.lanlatra.ezlabel.event;

import android.view.MotionEvent;

public class FoucsEvent {
    private final MotionEvent event;
    private final int type;

    public FoucsEvent(MotionEvent event, int type) {
        this.event = event;
        this.type = type;
    }

    public MotionEvent getEvent() {
        return event;
    }

    public int getType() {
        return type;
    }
}
