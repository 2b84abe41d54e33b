/*
 * Immutable record pairing a BaseControlViewImpact with four int edges, so an element's position
 * can be kept and read back later.
 */
package com.lanlatra.ezlabel.page.impact;

/**
 * Where an element sat (left, top, right, bottom) when positions were recorded.
 */
public class View76Positon {
    /**
     * Holds the view itself, not a copy; the edges are plain ints, and nothing checks that right
     * is at least left or bottom at least top.
     */
    private final BaseControlViewImpact baseControlView;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public View76Positon(BaseControlViewImpact baseControlView, int left, int top, int right, int bottom) {
        this.baseControlView = baseControlView;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public BaseControlViewImpact getBaseControlView() {
        return baseControlView;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
