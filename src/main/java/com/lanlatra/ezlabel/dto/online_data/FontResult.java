/*
 * Adds a list of FontData entries to the inherited DefaultResult fields; list stays null until
 * set.
 */
package com.lanlatra.ezlabel.dto.online_data;

import com.lanlatra.ezlabel.config.DefaultResult;

import java.util.List;

public class FontResult extends DefaultResult {
    private List<FontData> list;

    public List<FontData> getList() {
        return list;
    }

    public void setList(List<FontData> list) {
        this.list = list;
    }

}
