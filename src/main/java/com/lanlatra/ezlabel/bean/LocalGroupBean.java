/*
 * Maps one template group to a LitePal table row, with each private field as a column that LitePal
 * fills on load and writes on save; callers set everything but the id through the setters.
 */
package com.lanlatra.ezlabel.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A template group kept on the device (LitePal table), listed to JavaScript as JSON.
 */
public class LocalGroupBean extends LitePalSupport {
    /**
     * No setter: LitePal assigns this row id when the row is saved and fills it when the row is
     * loaded.
     */
    private long id;
    private String name;
    private int userId;
    private int groupId;
    private int localGroupId;
    private int isLocal;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getLocalGroupId() {
        return localGroupId;
    }

    public void setLocalGroupId(int localGroupId) {
        this.localGroupId = localGroupId;
    }

    public int getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(int isLocal) {
        this.isLocal = isLocal;
    }
}
