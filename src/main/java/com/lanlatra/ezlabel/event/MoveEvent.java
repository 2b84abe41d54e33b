/*
 * Carries an int type plus an optional float scale and int X and Y distances; any field a
 * constructor leaves unset keeps Java's zero default.
 */
package com.lanlatra.ezlabel.event;

public class MoveEvent {
    private final int type;
    private float scale;
    private int distanceX;
    private int distanceY;

    public MoveEvent(int type) {
        this.type = type;
    }

    public MoveEvent(int type, int distanceX, int distanceY) {
        this.type = type;
        this.distanceX = distanceX;
        this.distanceY = distanceY;
    }

    /**
     * Chains to the distance constructor, then sets scale; the getters expose only type, scale and
     * the two distances.
     */
    public MoveEvent(int type, float scale, int controlX, int controlY, int offsetX, int offsetY, int distanceX, int distanceY) {
        this(type, distanceX, distanceY);
        this.scale = scale;
    }

    public int getType() {
        return type;
    }

    public float getScale() {
        return scale;
    }

    public int getDistanceX() {
        return distanceX;
    }

    public int getDistanceY() {
        return distanceY;
    }
}
