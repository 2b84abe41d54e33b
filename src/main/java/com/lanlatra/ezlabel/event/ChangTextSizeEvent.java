/*
 * Event whose fields are all static, so every instance reports the same shared values.
 */
package com.lanlatra.ezlabel.event;

public class ChangTextSizeEvent {
    private static boolean ISChangSize = true;
    private static int type;
    private static boolean dSelect;

    /**
     * Constructing an event overwrites the shared flag for all readers; the flag starts as true.
     */
    public ChangTextSizeEvent(boolean isChangSize) {
        ISChangSize = isChangSize;
    }

    public static boolean getISChangSize() {
        return ISChangSize;
    }

    public static int getType() {
        return type;
    }

    public static void setType(int type) {
        ChangTextSizeEvent.type = type;
    }

    public static void setdSelect(boolean dSelect) {
        ChangTextSizeEvent.dSelect = dSelect;
    }
}
