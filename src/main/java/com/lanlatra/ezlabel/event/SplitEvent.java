/*
 * Carries a single boolean split flag, fixed when the event is built.
 */
package com.lanlatra.ezlabel.event;

public class SplitEvent {
    private final boolean split;

    public SplitEvent(boolean split) {
        this.split = split;
    }

    public boolean isSplit() {
        return split;
    }
}
