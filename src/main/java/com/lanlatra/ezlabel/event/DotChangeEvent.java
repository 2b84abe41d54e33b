/*
 * Immutable event carrying a type code, layout params, position, size and rotation angle for an
 * element.
 */
package com.lanlatra.ezlabel.event;

import android.widget.RelativeLayout;

public class DotChangeEvent {
    private final int type;
    /**
     * The LayoutParams object is kept as passed, not copied, so later changes to it show through
     * getLayoutParams.
     */
    private final RelativeLayout.LayoutParams layoutParams;
    private final int x;
    private final int y;
    private final int width;
    private final int heigh;
    /**
     * Stored as given; no range such as 0 to 360 is enforced here.
     */
    private final int rotationAngle;

    public DotChangeEvent(int type, RelativeLayout.LayoutParams layoutParams, int x, int y, int width, int heigh, int rotationAngle) {
        this.type = type;
        this.layoutParams = layoutParams;
        this.x = x;
        this.y = y;
        this.width = width;
        this.heigh = heigh;
        this.rotationAngle = rotationAngle;
    }

    public int getType() {
        return type;
    }

    public RelativeLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeigh() {
        return heigh;
    }

    public int getRotationAngle() {
        return rotationAngle;
    }
}
