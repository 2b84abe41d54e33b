/*
 * Describes one label category: a fixed id, name and file name, plus a selection flag that is the
 * only state changed after construction.
 */
package com.lanlatra.ezlabel.bean;

public class LabelClassifyBean {
    private final int id;
    private final String name;
    private final String fileName;
    /**
     * Starts false and changes only through setSelected.
     */
    private boolean selected;

    public LabelClassifyBean(int id, String name, String fileName) {
        this.id = id;
        this.name = name;
        this.fileName = fileName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
