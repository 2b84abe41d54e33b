package com.lanlatra.ezlabel.bean;

/**
 * Filter for the local template list, parsed from JavaScript's JSON: width is "min,max".
 */
public class QueryInfo {
    private String groupId;
    private String name;
    private String width;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
