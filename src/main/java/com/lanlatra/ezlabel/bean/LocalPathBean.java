/*
 * Records a file picked for import as a LitePal row: its display name, path, time text and type,
 * with a row id that LitePal manages.
 */
package com.lanlatra.ezlabel.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A file picked for import (LitePal table); type is the file suffix it was picked for.
 */
public class LocalPathBean extends LitePalSupport {
    /**
     * Read only; LitePal sets it from the table's primary key.
     */
    private long id;
    private String name;
    private String path;
    /**
     * Kept as text, so whatever time format a caller stores comes back unchanged.
     */
    private String time;
    private String type;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
