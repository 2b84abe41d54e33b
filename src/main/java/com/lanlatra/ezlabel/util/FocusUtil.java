package com.lanlatra.ezlabel.util;

/**
 * Touch state shared by the editor's views: fingers down on an element and whether an element may move.
 */
public class FocusUtil {

    private static final FocusUtil instance = new FocusUtil();

    private int downFinger = 0;
    private boolean hasAllowView = false;

    public static FocusUtil getInstance() {
        return instance;
    }

    public void setDownFinger(int downFinger) {
        this.downFinger = downFinger;
    }

    public void setHasAllowView(boolean hasAllowView) {
        this.hasAllowView = hasAllowView;
    }
}
