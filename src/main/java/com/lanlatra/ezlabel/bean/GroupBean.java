package com.lanlatra.ezlabel.bean;

/**
 * A row of the move-to-group list; type 2 is the "create group" row, 1 and 3 are groups.
 */
public class GroupBean {
    private final long id;
    private final String name;
    private final int type;
    private boolean selected;

    public GroupBean(long id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
