/*
 * Carries a float size, an int element type, a notify flag and a BaseControlView.
 * EditTemplateModuleFragmentImpact acts only on element type 1, moving its size bar to the step
 * that matches getSize().
 */
package com.lanlatra.ezlabel.event;

import com.lanlatra.ezlabel.widget.BaseControlView;

public class SizeChangeEvent {
    private final float size;
    private final int elementType;
    private final boolean notify;
    private final BaseControlView baseControlView;

    public SizeChangeEvent(float size, int elementType, boolean notify, BaseControlView baseControlView) {
        this.size = size;
        this.elementType = elementType;
        this.notify = notify;
        this.baseControlView = baseControlView;
    }

    public float getSize() {
        return size;
    }

    public int getElementType() {
        return elementType;
    }

    public boolean isNotify() {
        return notify;
    }

    public BaseControlView getBaseControlView() {
        return baseControlView;
    }
}
