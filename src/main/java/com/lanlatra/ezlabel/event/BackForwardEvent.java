/*
 * Immutable event carrying an edit position and a list size, both fixed at construction.
 */
package com.lanlatra.ezlabel.event;

public class BackForwardEvent {
    private final int editPos;
    private final int listSize;

    public BackForwardEvent(int editPos, int listSize) {
        this.editPos = editPos;
        this.listSize = listSize;
    }

    public int getEditPos() {
        return editPos;
    }

    public int getListSize() {
        return listSize;
    }
}
