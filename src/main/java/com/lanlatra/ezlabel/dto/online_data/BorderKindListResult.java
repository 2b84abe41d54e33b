/*
 * Adds a list of BorderKindListData items to the inherited DefaultResult fields; items stays null
 * until setItems is called.
 */
package com.lanlatra.ezlabel.dto.online_data;

import com.lanlatra.ezlabel.config.DefaultResult;

import java.util.List;

public class BorderKindListResult extends DefaultResult {
    private List<BorderKindListData> items;

    public List<BorderKindListData> getItems() {
        return items;
    }

    public void setItems(List<BorderKindListData> items) {
        this.items = items;
    }
}
