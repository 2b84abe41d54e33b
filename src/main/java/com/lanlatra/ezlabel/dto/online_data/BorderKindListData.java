/*
 * Pairs a border kind id and name with a select flag that callers can toggle, for example to mark
 * one kind as chosen.
 */
package com.lanlatra.ezlabel.dto.online_data;

import java.io.Serializable;

public class BorderKindListData implements Serializable {
    /**
     * Boxed Integer rather than int, so the id can be null and comparisons should use equals, not
     * ==.
     */
    private Integer borderKindId;
    private String borderKindName;
    private boolean select;

    /**
     * Two-argument form leaves select at its default false.
     */
    public BorderKindListData(Integer borderKindId, String borderKindName) {
        this.borderKindId = borderKindId;
        this.borderKindName = borderKindName;
    }

    /**
     * Lets a caller create an entry already marked selected, such as the first kind shown.
     */
    public BorderKindListData(Integer borderKindId, String borderKindName, boolean select) {
        this.borderKindId = borderKindId;
        this.borderKindName = borderKindName;
        this.select = select;
    }

    public Integer getBorderKindId() {
        return borderKindId;
    }

    public void setBorderKindId(Integer borderKindId) {
        this.borderKindId = borderKindId;
    }

    public String getBorderKindName() {
        return borderKindName;
    }

    public void setBorderKindName(String borderKindName) {
        this.borderKindName = borderKindName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
